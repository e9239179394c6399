/*
 * Holds one coin or token entry from a list reply, pairing four values Gson reads from JSON with
 * three flags the screens set themselves. The transient flags are skipped by Gson when reading and
 * writing, so they are false after parsing and are lost on any round trip through JSON.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One catalogue entry of coin/coinAndTokenList: name, symbol, image, status (the user has the
 * account and shows it). prasent, selected and accountStatus are screen state, not JSON.
 */
public class CoinDetail {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("symbol")
    @Expose
    private String symbol;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A primitive, so it reads false when the reply omits the key; setStatus lets the screen
     * change it after parsing.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    /**
     * Transient, so Gson never fills it; it stays false until its setter is called.
     */
    private transient boolean prasent;
    private transient boolean selected;
    private transient boolean accountStatus;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getImage() {
        return image;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isPrasent() {
        return prasent;
    }

    public void setPrasent(boolean prasent) {
        this.prasent = prasent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(boolean accountStatus) {
        this.accountStatus = accountStatus;
    }
}
