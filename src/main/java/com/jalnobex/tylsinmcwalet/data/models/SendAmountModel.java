/*
 * Parses the send reply: status, message, the transaction id as text and a manualTransaction flag.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of transaction/send_transaction: {status, msg, data (the tx id), manualTransaction}.
 */
public class SendAmountModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Holds the tx id as a plain string, not as an object.
     */
    @SerializedName("data")
    @Expose
    private String data;
    /**
     * A primitive, so it reads false when the reply omits the key.
     */
    @SerializedName("manualTransaction")
    @Expose
    private boolean manualTransaction;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public boolean getManualTrnsaction() {
        return manualTransaction;
    }
}
