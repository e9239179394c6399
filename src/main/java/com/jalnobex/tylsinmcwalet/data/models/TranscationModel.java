/*
 * Wraps the transactions reply: status, message and the list of TranscationDetailModel entries.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of transaction/get_all_transactions: {status, msg, data: [transaction]}, newest first.
 */
public class TranscationModel {

    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Starts empty, so a reply without data gives zero transactions instead of null; entries keep
     * the order received.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<TranscationDetailModel> data = new ArrayList<>();

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<TranscationDetailModel> getData() {
        return data;
    }
}
