package com.jalnobex.tylsinmcwalet.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "chats")
public class ChatMessages {

    /**
     * With autoGenerate, inserting a row whose pKey is 0 lets SQLite assign the next key. A
     * nonzero value is written as given, so a duplicate key makes the insert conflict.
     */
    @PrimaryKey(autoGenerate = true)
    public int pKey;

    @ColumnInfo(name = "user_id")
    private int uid;

    @ColumnInfo(name = "sender_id")
    private int s_id;

    @ColumnInfo(name = "conversation_id")
    private int convo_id;

    @ColumnInfo(name = "reply")
    private String reply;

    /**
     * Timestamps are stored as text, so SQL ordering on them compares characters, not times.
     */
    @ColumnInfo(name = "updatedAt")
    private String updatedAt;

    @ColumnInfo(name = "createdAt")
    private String createdAt;

    /**
     * The conversation_id argument fills the convo_id field, which maps to the "conversation_id"
     * column.
     */
    public ChatMessages(int pKey,int uid, int s_id, int conversation_id, String reply, String updatedAt, String createdAt)
    {
        this.pKey = pKey;
        this.uid = uid;
        this.s_id = s_id;
        this.convo_id = conversation_id;
        this.reply = reply;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }

    public int getpKey() {
        return pKey;
    }

    public void setpKey(int pKey) {
        this.pKey = pKey;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public int getConvo_id() {
        return convo_id;
    }

    public void setConvo_id(int convo_id) {
        this.convo_id = convo_id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
