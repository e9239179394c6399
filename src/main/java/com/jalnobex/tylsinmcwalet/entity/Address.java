package com.jalnobex.tylsinmcwalet.entity;

public class Address {
    /** 40 hex digits, with or without "0x", in any case; the mixed-case checksum is not checked. */
    public static boolean isAddress(String address) {
        return address != null && address.matches("(?i)^(0x)?[0-9a-f]{40}$");
    }
}
