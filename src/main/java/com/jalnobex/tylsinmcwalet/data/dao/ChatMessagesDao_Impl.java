/*
 * Implements ChatMessagesDao on a RoomDatabase. The constructor prepares an INSERT OR REPLACE
 * adapter and a shared DELETE statement once. The write methods run them inside a transaction that
 * commits only after setTransactionSuccessful is reached. getUserMesseges binds the conversation
 * id into a pooled query and returns LiveData whose Callable turns each cursor row into a
 * ChatMessageEntity. The column order in each SQL string must match the bind indexes used with it.
 */
package com.jalnobex.tylsinmcwalet.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnobex.tylsinmcwalet.data.models.ChatMessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ChatMessagesDao over chats_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessagesDao_Impl implements ChatMessagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatMessageEntity> __insertionAdapterOfChatMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessageEntity = new EntityInsertionAdapter<ChatMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders filled by bind in this column order; adding or moving a column means
        // changing both the string and the indexes.
        return "INSERT OR REPLACE INTO `chats_table`(`id`,`reply`,`read_status`,`createdAt`,`updated_at`,`sender_id`,`conversation_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessageEntity value) {
        // id is a primitive int and is always bound; the nullable columns below bind SQL NULL
        // whenever their getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getReply() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReply());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reader turns any
        // non-zero value back into true.
        _tmp = value.isReadStatus() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSenderId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getConversationId());
        }
      }
    };
    // One compiled DELETE kept for reuse; deleteAll borrows it with acquire and must give it back
    // with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAllMesseges(final ChatMessageEntity... chatMessageEntities) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes a batch insert all-or-nothing: with three messages where the third
    // fails, endTransaction runs without the success flag and none of the three are stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessageEntity.insert(chatMessageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the statement goes back even when the delete
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatMessageEntity>> getUserMesseges(final int conversationId) {
    final String _sql = "SELECT * FROM chats_table WHERE conversation_id = ? ORDER BY id ASC";
    // The second argument is the number of placeholders, here one, for conversation_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    // Re-runs the query on a background thread each time chats_table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chats_table"}, false, new Callable<List<ChatMessageEntity>>() {
      @Override
      public List<ChatMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so if the table lacks one of these, for example after a
          // schema change, the query fails at once with an exception instead of reading a wrong
          // column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          // Sized to the row count; a conversation with no rows gives an empty list, not null.
          final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatMessageEntity _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpReply = _cursor.getString(_cursorIndexOfReply);
            final boolean _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus) != 0;
            final String _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            // getInt cannot report NULL, so isNull is checked first and a NULL column becomes a
            // null Integer instead of a number.
            final Integer _tmpSenderId = _cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getInt(_cursorIndexOfSenderId);
            final Integer _tmpConversationId = _cursor.isNull(_cursorIndexOfConversationId) ? null : _cursor.getInt(_cursorIndexOfConversationId);
            _item = new ChatMessageEntity(_tmpId,_tmpReply,_tmpReadStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpSenderId,_tmpConversationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object stays checked out while this Callable lives and goes back to
      // Room's pool only when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
