/*
 * A plain chat-list row with no Gson or Realm mapping, filled by the six-argument constructor or
 * field by field through setters. Unlike ChatBoxData it uses primitives, so an unset count or icon
 * reads as 0 and an unset online flag reads as false. Its image is an int, not a string.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import java.io.Serializable;

public class ChatBoxModel implements Serializable {

    private String chatName;
    private String chatLastMsg;
    private String timeStamp;
    private int messageCount;
    private int chatIcon;
    /**
     * Package-private, unlike the other fields, so classes in this package can read and write it
     * directly as well as through isOnline() and setOnline().
     */
    boolean isOnline;

    public ChatBoxModel(){

    }

    public ChatBoxModel(String chatName, String chatLastMsg, String timeStamp, int messageCount,
                        int chatIcon, boolean isOnline) {
        this.chatName = chatName;
        this.chatLastMsg = chatLastMsg;
        this.timeStamp = timeStamp;
        this.messageCount = messageCount;
        this.chatIcon = chatIcon;
        this.isOnline = isOnline;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatLastMsg() {
        return chatLastMsg;
    }

    public void setChatLastMsg(String chatLastMsg) {
        this.chatLastMsg = chatLastMsg;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(int chatIcon) {
        this.chatIcon = chatIcon;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
