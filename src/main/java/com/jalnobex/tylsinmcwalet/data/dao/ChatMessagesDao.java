package com.jalnobex.tylsinmcwalet.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.jalnobex.tylsinmcwalet.data.models.ChatMessageEntity;

import java.util.List;

/**
 * The chat messages stored in chats_table.
 */
@Dao
public interface ChatMessagesDao {

    /**
     * One conversation's messages, oldest first.
     */
    @Query("SELECT * FROM chats_table WHERE conversation_id = :conversationId ORDER BY id ASC")
    LiveData<List<ChatMessageEntity>> getUserMesseges(int conversationId);

    /**
     * The server re-sends the history on every "getChat", so a message already stored is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllMesseges(ChatMessageEntity... chatMessageEntities);

    @Query("DELETE FROM chats_table")
    void deleteAll();
}
