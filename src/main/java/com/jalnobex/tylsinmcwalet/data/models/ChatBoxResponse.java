/*
 * Gson fills these fields from the socket JSON; status stays false when its key is absent, and
 * getChatBoxData returns null when "data" is missing.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "chatBoxChildAdded" / "chatBoxChildUpdated" socket payload: {status, data: {chat-list row}}.
 */
public class ChatBoxResponse {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private ChatBoxData chatBoxData;

    public boolean getStatus() {
        return status;
    }

    public ChatBoxData getChatBoxData() {
        return chatBoxData;
    }
}
