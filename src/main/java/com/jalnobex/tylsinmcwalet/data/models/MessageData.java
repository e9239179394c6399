/*
 * Wraps a ChatMessage from the message key together with the txStatus flag. Neither is stored by
 * Realm here.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageData {

    @SerializedName("message")
    @Expose
    private ChatMessage message;
    @SerializedName("txStatus")
    @Expose
    private Boolean tx=false;

    public ChatMessage getMessage() {
        return message;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    public Boolean getTx() {
        return tx;
    }

    public void setTx(Boolean tx) {
        this.tx = tx;
    }
}
