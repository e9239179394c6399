/*
 * Wraps the coin and token list reply, keeping coins and tokens as two separate lists of
 * CoinDetail.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of coin/coinAndTokenList (and coin/find_all): {status, msg, coin: [...], token: [...]}.
 */
public class CoinDetailsModel {

    /**
     * Boxed, so it is null when the reply omits the key; unboxing it directly would throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Starts empty, so a reply without the key gives an empty list instead of null.
     */
    @SerializedName("coin")
    @Expose
    private ArrayList<CoinDetail> coins = new ArrayList<>();
    @SerializedName("token")
    @Expose
    private ArrayList<CoinDetail> tokens = new ArrayList<>();

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<CoinDetail> getCoins() {
        return coins;
    }

    public ArrayList<CoinDetail> getTokens() {
        return tokens;
    }
}
