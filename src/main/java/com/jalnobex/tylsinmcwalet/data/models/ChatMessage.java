/*
 * One chat message that Gson fills from JSON and Realm stores as a row keyed by id, including the
 * nested User. isDelievered, isCoinTagged and coinImage carry no @SerializedName or @Expose. Gson
 * skips them when it is built with excludeFieldsWithoutExposeAnnotation and otherwise reads them
 * under their field names. The eleven-argument constructor sets every field. The no-arg
 * constructor is the one Realm and Gson instantiate.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class ChatMessage extends RealmObject implements Serializable {

    @SerializedName("reply")
    @Expose
    private String reply;
    /**
     * Primitive boolean: a missing read_status key reads as false.
     */
    @SerializedName("read_status")
    @Expose
    private boolean readStatus;

    /**
     * Primary key: Realm keeps one row per id, so saving a message again with the same id targets
     * the existing row.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("sender_id")
    @Expose
    private Integer senderId;
    @SerializedName("conversation_id")
    @Expose
    private Integer conversationId;
    /**
     * The time_stamp key lands in updatedAt, while createdAt comes from the camel-case key
     * createdAt. The two timestamps use different key styles in the JSON.
     */
    @SerializedName("time_stamp")
    @Expose
    private String updatedAt;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * Read from the key "User" with a capital U. Gson key matching is case-sensitive, so a
     * lowercase "user" key would leave this null.
     */
    @SerializedName("User")
    @Expose
    private User user;

    /**
     * Gson calls the no-argument constructor, so this initializer runs and the field stays false
     * when the JSON does not set it.
     */
    private boolean isDelievered=false;
    private boolean isCoinTagged;
    /**
     * Initialized so getCoinImage() returns a non-null string until a setter or the constructor
     * replaces it.
     */
    private String coinImage="";


    public ChatMessage() {
    }

    public ChatMessage(Integer id, String reply, boolean readStatus, String createdAt, String updatedAt, Integer senderId, Integer conversationId,
                       User user, boolean isDelievered, boolean isCoinTagged, String coinImage ) {
        super();
        this.id = id;
        this.reply = reply;
        this.readStatus = readStatus;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.senderId = senderId;
        this.conversationId = conversationId;
        this.user=user;
        this.isDelievered=isDelievered;
        this.isCoinTagged=isCoinTagged;
        this.coinImage=coinImage;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Integer getConversationId() {
        return conversationId;
    }

    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isDelievered() {
        return isDelievered;
    }

    public void setDelievered(boolean delievered) {
        isDelievered = delievered;
    }

    public boolean isCoinTagged() {
        return isCoinTagged;
    }

    public void setCoinTagged(boolean coinTagged) {
        isCoinTagged = coinTagged;
    }

    public String getCoinImage() {
        return coinImage;
    }

    public void setCoinImage(String coinImage) {
        this.coinImage = coinImage;
    }



}
