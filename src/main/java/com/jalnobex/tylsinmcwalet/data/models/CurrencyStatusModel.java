/*
 * Wraps the currency list reply as a status flag, a message and a list of CurrencyViewModel
 * entries.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of currency/get_currency: {status, msg, data: [currency]}.
 */
public class CurrencyStatusModel {

    /**
     * Null when the key is absent, because the field is a boxed Boolean.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Starts empty, so a reply without data yields an empty list.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<CurrencyViewModel> data = new ArrayList<>();

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<CurrencyViewModel> getData() {
        return data;
    }
}
