/*
 * Implements TransactionDetailsDao on a RoomDatabase. The constructor prepares an INSERT OR
 * REPLACE adapter, an UPDATE OR ABORT adapter matched on tx_id, and a shared DELETE statement.
 * Both adapters fill eleven columns through bindTransaction, which uses bindString and bindDouble
 * to turn null values into SQL NULL. Each write runs in a transaction that commits only after
 * setTransactionSuccessful. getAllTransactions returns LiveData whose Callable rebuilds one
 * TranscationDetailLocalModel per row.
 */
package com.jalnobex.tylsinmcwalet.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailLocalModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of TransactionDetailsDao over transactions_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionDetailsDao_Impl implements TransactionDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TranscationDetailLocalModel> __insertionAdapterOfTranscationDetailLocalModel;

  private final EntityDeletionOrUpdateAdapter<TranscationDetailLocalModel> __updateAdapterOfTranscationDetailLocalModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TransactionDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranscationDetailLocalModel = new EntityInsertionAdapter<TranscationDetailLocalModel>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match bindTransaction's indexes 1 to 11, and the update
        // string below repeats the same order; changing one without the others shifts values into
        // the wrong columns.
        return "INSERT OR REPLACE INTO `transactions_table`(`tx_id`,`fee`,`amount`,`sendedTo`,`transactionType`,`timestamp`,`confirmations`,`createdAt`,`updatedAt`,`userId`,`accountId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranscationDetailLocalModel value) {
        bindTransaction(stmt, value);
      }
    };
    this.__updateAdapterOfTranscationDetailLocalModel = new EntityDeletionOrUpdateAdapter<TranscationDetailLocalModel>(__db) {
      @Override
      public String createQuery() {
        // tx_id appears in both SET and WHERE, so it is written back with its own value; if no row
        // has that tx_id, zero rows change and no error is raised.
        return "UPDATE OR ABORT `transactions_table` SET `tx_id` = ?,`fee` = ?,`amount` = ?,`sendedTo` = ?,`transactionType` = ?,`timestamp` = ?,`confirmations` = ?,`createdAt` = ?,`updatedAt` = ?,`userId` = ?,`accountId` = ? WHERE `tx_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranscationDetailLocalModel value) {
        bindTransaction(stmt, value);
        // The WHERE key is the twelfth argument.
        stmt.bindString(12, value.getTxId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM transactions_table";
        return _query;
      }
    };
  }

  /**
   * Binds the eleven columns in table order; null values are bound as NULL.
   */
  private static void bindTransaction(SupportSQLiteStatement stmt, TranscationDetailLocalModel value) {
    // tx_id is bound directly with no null check, so callers must supply a non-null id.
    stmt.bindString(1, value.getTxId());
    bindDouble(stmt, 2, value.getFee());
    bindDouble(stmt, 3, value.getAmount());
    bindString(stmt, 4, value.getSendedTo());
    bindString(stmt, 5, value.getTransactionType());
    bindString(stmt, 6, value.getTimestamp());
    // confirmations is a Double like fee and amount, so it goes through bindDouble and may be
    // stored as NULL.
    bindDouble(stmt, 7, value.getConfirmations());
    bindString(stmt, 8, value.getCreatedAt());
    bindString(stmt, 9, value.getUpdatedAt());
    // userId and accountId are nullable Integers bound as longs; null becomes NULL rather than 0.
    if (value.getUserId() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindLong(10, value.getUserId());
    }
    if (value.getAccountId() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, value.getAccountId());
    }
  }

  // A null string binds NULL instead of being passed to bindString.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // value is a boxed Double; calling stmt.bindDouble with null would unbox it and throw
  // NullPointerException, so null is routed to bindNull first.
  private static void bindDouble(SupportSQLiteStatement stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  @Override
  public void insert(final TranscationDetailLocalModel transcationDetailLocalModel) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, endTransaction runs without the success flag and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranscationDetailLocalModel.insert(transcationDetailLocalModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TranscationDetailLocalModel transcationDetailLocalModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle applies the update for this one entity inside the transaction opened above.
      __updateAdapterOfTranscationDetailLocalModel.handle(transcationDetailLocalModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed from the shared statement; release in finally, after endTransaction, returns it
    // even if the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TranscationDetailLocalModel>> getAllTransactions() {
    final String _sql = "SELECT * FROM transactions_table";
    // Zero placeholders, since this query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query on a background thread each time transactions_table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"transactions_table"}, false, new Callable<List<TranscationDetailLocalModel>>() {
      @Override
      public List<TranscationDetailLocalModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTxId = CursorUtil.getColumnIndexOrThrow(_cursor, "tx_id");
          final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSendedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "sendedTo");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfConfirmations = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmations");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<TranscationDetailLocalModel> _result = new ArrayList<TranscationDetailLocalModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TranscationDetailLocalModel _item;
            final String _tmpTxId = _cursor.getString(_cursorIndexOfTxId);
            final Double _tmpFee = _cursor.isNull(_cursorIndexOfFee) ? null : _cursor.getDouble(_cursorIndexOfFee);
            final Double _tmpAmount = _cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getDouble(_cursorIndexOfAmount);
            final String _tmpSendedTo = _cursor.getString(_cursorIndexOfSendedTo);
            final String _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            final String _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            // isNull is checked before getDouble, so a NULL confirmations column reads back as
            // null rather than 0.0.
            final Double _tmpConfirmations = _cursor.isNull(_cursorIndexOfConfirmations) ? null : _cursor.getDouble(_cursorIndexOfConfirmations);
            final String _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final Integer _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getInt(_cursorIndexOfUserId);
            final Integer _tmpAccountId = _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getInt(_cursorIndexOfAccountId);
            _item = new TranscationDetailLocalModel(_tmpTxId,_tmpFee,_tmpAmount,_tmpSendedTo,_tmpTransactionType,_tmpTimestamp,_tmpConfirmations,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAccountId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back to Room's pool only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
