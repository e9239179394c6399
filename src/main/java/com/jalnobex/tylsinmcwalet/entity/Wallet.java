/*
 * Serializable holder of one wallet address. sameAddress compares by exact, case-sensitive
 * String.equals, and throws if this wallet's address is null.
 */
package com.jalnobex.tylsinmcwalet.entity;

import java.io.Serializable;

public class Wallet implements Serializable {

    public final String address;

    public Wallet(String address) {
        this.address = address;
    }

    public boolean sameAddress(String address) {
        return this.address.equals(address);
    }
}
