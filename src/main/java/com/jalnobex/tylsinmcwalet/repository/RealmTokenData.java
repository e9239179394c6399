/*
 * Realm-stored record of a token's address, symbol, name, decimals and the time it was added, read
 * and written through plain getters and setters.
 */
package com.jalnobex.tylsinmcwalet.repository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmTokenData extends RealmObject
{
    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public RealmTokenData() {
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

    private int decimals;
    private String symbol;
    private String name;
    /**
     * The address is the primary key, so Realm holds at most one row per address.
     */
    @PrimaryKey
    private String address;
    private long addedTime;
}
