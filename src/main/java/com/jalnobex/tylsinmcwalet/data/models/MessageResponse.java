/*
 * Gson wrapper around the data object of a socket payload.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "chatChildAdded" socket payload: {data: {message: {...}, txStatus}}.
 */
public class MessageResponse {

    /**
     * Null when the payload lacks data, so check before reading the message.
     */
    @SerializedName("data")
    @Expose
    private MessageData data;

    public MessageData getData() {
        return data;
    }
}
