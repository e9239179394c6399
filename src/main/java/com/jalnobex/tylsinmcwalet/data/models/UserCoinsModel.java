package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of user/get_public_addresses: {status, msg, data: [account]} for a contact's number; each
 * account has name, symbol, image, price, status, explorerLink, PublicAddress (no amount).
 */
public class UserCoinsModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private ArrayList<CoinDashBoardModel> data = new ArrayList<>();

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<CoinDashBoardModel> getData() {
        return data;
    }
}
