/*
 * Immutable carrier of one outgoing chat message: the text, both parties' contact numbers, a
 * timestamp string and the sender's user id, all fixed at construction.
 */
package com.jalnobex.tylsinmcwalet.data.models;

/**
 * A chat message to emit as "sendMessage"; ChatEventHandler maps it to the payload keys.
 */
public class SendMessageModel {

    /**
     * All fields are final and set once by the constructor, so to change any part a new message
     * must be built.
     */
    private final String userMessage;
    private final String senderContactNumber;
    private final String receiverContactNumber;
    private final String timeStamp;
    private final int userId;

    /**
     * Stores the arguments as given without checks; null text or null numbers pass through
     * unchanged.
     */
    public SendMessageModel(String userMessage, String senderContactNumber, String receiverContactNumber, String timeStamp, int userId) {
        this.userMessage = userMessage;
        this.senderContactNumber = senderContactNumber;
        this.receiverContactNumber = receiverContactNumber;
        this.timeStamp = timeStamp;
        this.userId = userId;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public String getSenderContactNumber() {
        return senderContactNumber;
    }

    public String getReceiverContactNumber() {
        return receiverContactNumber;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getUserId() {
        return userId;
    }
}
