/*
 * Realm-persisted token metadata, namely decimal count, symbol, name and a time added, with one
 * row per token address.
 */
package com.jalnobex.tylsinmcwalet.repository.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmTokenInfo extends RealmObject {
    private int decimals;
    private String symbol;
    private String name;
    /**
     * Address is the primary key, so two rows cannot share an address, and a row is looked up or
     * replaced by it.
     */
    @PrimaryKey
    private String address;
    private long addedTime;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public RealmTokenInfo() {
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }
}
