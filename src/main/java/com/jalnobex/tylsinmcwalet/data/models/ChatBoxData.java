/*
 * A stored conversation summary that Gson fills from the JSON keys named in @SerializedName and
 * Realm persists as a row keyed by conversationId. Every field is a wrapper type, so a key missing
 * from the JSON leaves that field null rather than 0 or false. The full constructor sets all eight
 * fields. The public no-arg constructor is the one Realm and Gson instantiate.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class ChatBoxData extends RealmObject implements Serializable {

    /**
     * Primary key: Realm keeps one row per conversationId. Saving another object with the same id
     * either updates the existing row or is rejected, depending on which Realm insert call is
     * used.
     */
    @SerializedName("conversation_id")
    @Expose
    @PrimaryKey
    private Integer conversationId;
    @SerializedName("sender_name")
    @Expose
    private String senderName;
    @SerializedName("sender_image")
    @Expose
    private String senderImage;
    /**
     * Filled from the JSON key sender_contact_no, although the field and its accessors say user
     * contact number.
     */
    @SerializedName("sender_contact_no")
    @Expose
    private String userContactNumber;
    @SerializedName("last_message")
    @Expose
    private String lastMessage;
    @SerializedName("message_time")
    @Expose
    private String messageTime;
    /**
     * Integer wrapper: null when message_count is absent, so callers that unbox getMessageCount()
     * into an int must check for null first.
     */
    @SerializedName("message_count")
    @Expose
    private Integer messageCount;
    /**
     * Boolean wrapper: null when login_status is absent, and unboxing a null getLoginStatus() into
     * a boolean throws NullPointerException.
     */
    @SerializedName("login_status")
    @Expose
    private Boolean loginStatus;

    public ChatBoxData() {
    }

    public ChatBoxData(Integer conversationId, String senderName, String senderImage,String userContactNumber,
                       String lastMessage, String messageTime, Integer messageCount, Boolean loginStatus) {
        super();
        this.conversationId = conversationId;
        this.senderName = senderName;
        this.senderImage = senderImage;
        this.userContactNumber=userContactNumber;
        this.lastMessage = lastMessage;
        this.messageTime = messageTime;
        this.messageCount = messageCount;
        this.loginStatus = loginStatus;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String image) {
        this.senderImage = image;
    }


    public Integer getConversationId() {
        return conversationId;
    }

    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public Boolean getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(Boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getUserContactNumber() {
        return userContactNumber;
    }

    public void setUserContactNumber(String userContactNumber) {
        this.userContactNumber = userContactNumber;
    }
}
