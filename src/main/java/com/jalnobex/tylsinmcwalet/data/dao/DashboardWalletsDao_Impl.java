/*
 * Implements DashboardWalletsDao on a RoomDatabase. The constructor builds three writers once: an
 * INSERT OR REPLACE adapter, an UPDATE OR ABORT adapter keyed by symbol, and a shared DELETE. Both
 * adapters fill their first eight placeholders through bindWallet, so the column order in the two
 * SQL strings must match it. getAllWallets returns LiveData whose Callable maps each row back to a
 * CoinDashboardLocalModel and restores keyStore through its setter, because no constructor takes
 * it.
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

import com.jalnobex.tylsinmcwalet.data.models.CoinDashboardLocalModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of DashboardWalletsDao over wallets_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardWalletsDao_Impl implements DashboardWalletsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoinDashboardLocalModel> __insertionAdapterOfCoinDashboardLocalModel;

  private final EntityDeletionOrUpdateAdapter<CoinDashboardLocalModel> __updateAdapterOfCoinDashboardLocalModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DashboardWalletsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoinDashboardLocalModel = new EntityInsertionAdapter<CoinDashboardLocalModel>(__db) {
      @Override
      public String createQuery() {
        // Inserting a symbol that is already stored deletes the old row and writes the new one
        // whole, so any field left null in the new object becomes NULL.
        return "INSERT OR REPLACE INTO `wallets_table`(`symbol`,`name`,`keyStore`,`image`,`amount`,`price`,`status`,`explorerLink`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoinDashboardLocalModel value) {
        bindWallet(stmt, value);
      }
    };
    this.__updateAdapterOfCoinDashboardLocalModel = new EntityDeletionOrUpdateAdapter<CoinDashboardLocalModel>(__db) {
      @Override
      public String createQuery() {
        // If no row has the given symbol, zero rows change and no error is raised: updating BTC
        // when only ETH is stored leaves the table as it was. OR ABORT undoes only this statement
        // if a constraint fails.
        return "UPDATE OR ABORT `wallets_table` SET `symbol` = ?,`name` = ?,`keyStore` = ?,`image` = ?,`amount` = ?,`price` = ?,`status` = ?,`explorerLink` = ? WHERE `symbol` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoinDashboardLocalModel value) {
        bindWallet(stmt, value);
        // The WHERE key is the ninth argument.
        stmt.bindString(9, value.getSymbol());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wallets_table";
        return _query;
      }
    };
  }

  /**
   * Binds the eight columns in table order; null values are bound as NULL.
   */
  private static void bindWallet(SupportSQLiteStatement stmt, CoinDashboardLocalModel value) {
    // symbol is bound with no null check; it is the @NonNull primary key, so callers must never
    // pass a coin without one.
    stmt.bindString(1, value.getSymbol());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getKeyStore() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getKeyStore());
    }
    if (value.getImage() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getImage());
    }
    if (value.getAmount() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindDouble(5, value.getAmount());
    }
    if (value.getPrice() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindDouble(6, value.getPrice());
    }
    final Integer _tmp;
    // The nullable Boolean maps to three stored states: true to 1, false to 0, null to NULL;
    // getAllWallets reverses this mapping.
    _tmp = value.getStatus() == null ? null : (value.getStatus() ? 1 : 0);
    if (_tmp == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp);
    }
    if (value.getExplorerLink() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getExplorerLink());
    }
  }

  @Override
  public void insert(final CoinDashboardLocalModel coinDashboardLocalModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoinDashboardLocalModel.insert(coinDashboardLocalModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void UpdateCoins(final CoinDashboardLocalModel coinDashboardLocalModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update for this one entity; the surrounding transaction commits it only if
      // no exception was thrown.
      __updateAdapterOfCoinDashboardLocalModel.handle(coinDashboardLocalModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed from the shared statement and returned in finally, after endTransaction, so it goes
    // back even if the delete fails.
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
  public LiveData<List<CoinDashboardLocalModel>> getAllWallets() {
    final String _sql = "SELECT * FROM wallets_table";
    // Zero placeholders, since this query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query on a background thread each time wallets_table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"wallets_table"}, false, new Callable<List<CoinDashboardLocalModel>>() {
      @Override
      public List<CoinDashboardLocalModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyStore = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStore");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExplorerLink = CursorUtil.getColumnIndexOrThrow(_cursor, "explorerLink");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<CoinDashboardLocalModel> _result = new ArrayList<CoinDashboardLocalModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoinDashboardLocalModel _item;
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final String _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final Double _tmpAmount = _cursor.isNull(_cursorIndexOfAmount) ? null : _cursor.getDouble(_cursorIndexOfAmount);
            final Double _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getDouble(_cursorIndexOfPrice);
            // NULL stays null; zero reads back as false and any other integer as true, so a stored
            // 1 becomes true.
            final Boolean _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus) != 0;
            final String _tmpExplorerLink = _cursor.getString(_cursorIndexOfExplorerLink);
            _item = new CoinDashboardLocalModel(_tmpName,_tmpSymbol,_tmpImage,_tmpAmount,_tmpPrice,_tmpStatus,_tmpExplorerLink);
            // keyStore is set after construction because the constructor has no parameter for it;
            // without this line every loaded coin would have a null keyStore.
            _item.setKeyStore(_cursor.getString(_cursorIndexOfKeyStore));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back to Room's pool only when this Callable is garbage-collected,
      // so the query stays usable for every refresh until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
