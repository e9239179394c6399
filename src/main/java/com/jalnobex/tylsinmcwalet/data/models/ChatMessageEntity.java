/*
 * Maps one stored chat message to chats_table columns. The DAO builds each instance from a cursor
 * row through the all-arguments constructor. No setters exist, so the values never change after
 * construction.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Room table "chats_table": one chat message per server id. A reply and createdAt pair is unique.
 */
@Entity(tableName = "chats_table", indices = {@Index(value = {"reply", "createdAt"}, unique = true)})
public class ChatMessageEntity {

    // The key is the message's own id, not one Room generates, so a REPLACE insert with the same
    // id overwrites that row.
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    // Together with createdAt this must be unique: under REPLACE, a message with a new id but the
    // same reply and createdAt as a stored one deletes the stored row and then inserts the new
    // one.
    @ColumnInfo(name = "reply")
    private String reply;

    @ColumnInfo(name = "read_status")
    private boolean readStatus;

    @ColumnInfo(name = "createdAt")
    private String createdAt;

    @ColumnInfo(name = "updated_at")
    private String updatedAt;

    // A nullable Integer, so a missing sender is stored as NULL rather than 0.
    @ColumnInfo(name = "sender_id")
    private Integer senderId;

    @ColumnInfo(name = "conversation_id")
    private Integer conversationId;

    public ChatMessageEntity(int id, String reply, boolean readStatus, String createdAt, String updatedAt, Integer senderId, Integer conversationId) {
        this.id = id;
        this.reply = reply;
        this.readStatus = readStatus;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.senderId = senderId;
        this.conversationId = conversationId;
    }

    public int getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public Integer getConversationId() {
        return conversationId;
    }
}
