/*
 * Builds and opens the SQLite store behind Room for three tables: wallets_table, chats_table and
 * transactions_table. createOpenHelper wires a RoomOpenHelper delegate at schema version 8, whose
 * callbacks create, drop and check those tables, and hands the result to the configured
 * open-helper factory. createInvalidationTracker watches the same three tables so observers hear
 * about changes, and clearAllTables empties them in one transaction. Each DAO accessor lazily
 * builds one DAO per database instance and passes this object to it as its database. A table
 * change must be kept in step across createAllTables, dropAllTables, validateMigration, the
 * tracker and clearAllTables.
 */
package com.jalnobex.tylsinmcwalet.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalnobex.tylsinmcwalet.data.dao.ChatMessagesDao;
import com.jalnobex.tylsinmcwalet.data.dao.ChatMessagesDao_Impl;
import com.jalnobex.tylsinmcwalet.data.dao.DashboardWalletsDao;
import com.jalnobex.tylsinmcwalet.data.dao.DashboardWalletsDao_Impl;
import com.jalnobex.tylsinmcwalet.data.dao.TransactionDetailsDao;
import com.jalnobex.tylsinmcwalet.data.dao.TransactionDetailsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Filled lazily by dashboardWalletsDao(). It is volatile so that a thread reading it outside the
   * lock sees the instance that was fully built and published inside the lock.
   */
  private volatile DashboardWalletsDao _dashboardWalletsDao;

  private volatile ChatMessagesDao _chatMessagesDao;

  private volatile TransactionDetailsDao _transactionDetailsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 passed to Delegate is the schema version that RoomOpenHelper compares with the stored
    // version to choose between create, migrate and plain open. The two strings after the delegate
    // are hash values that RoomOpenHelper checks on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // symbol is the primary key and the only NOT NULL column, so every other wallet field may
        // be stored as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallets_table` (`symbol` TEXT NOT NULL, `name` TEXT, `keyStore` TEXT, `image` TEXT, `amount` REAL, `price` REAL, `status` INTEGER, `explorerLink` TEXT, PRIMARY KEY(`symbol`))");
        // The unique index on symbol repeats the primary key's uniqueness, but validateMigration
        // expects an index with exactly this name, so it must stay.
        _db.execSQL("CREATE UNIQUE INDEX `index_wallets_table_symbol` ON `wallets_table` (`symbol`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats_table` (`id` INTEGER NOT NULL, `reply` TEXT, `read_status` INTEGER NOT NULL, `createdAt` TEXT, `updated_at` TEXT, `sender_id` INTEGER, `conversation_id` INTEGER, PRIMARY KEY(`id`))");
        // Rows that share both reply and createdAt are rejected even when their ids differ. SQLite
        // treats NULLs as distinct in unique indexes, so rows with a null reply or createdAt are
        // not blocked.
        _db.execSQL("CREATE UNIQUE INDEX `index_chats_table_reply_createdAt` ON `chats_table` (`reply`, `createdAt`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transactions_table` (`tx_id` TEXT NOT NULL, `fee` REAL, `amount` REAL, `sendedTo` TEXT, `transactionType` TEXT, `timestamp` TEXT, `confirmations` REAL, `createdAt` TEXT, `updatedAt` TEXT, `userId` INTEGER, `accountId` INTEGER, PRIMARY KEY(`tx_id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_transactions_table_tx_id` ON `transactions_table` (`tx_id`)");
        // RoomOpenHelper reads row id 42 of this table on open and compares the string in it with
        // the first hash passed to it below. The string here and that argument must therefore be
        // changed together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0017a23526fa38fff1b11d878a0fa8b5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three app tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `wallets_table`");
        _db.execSQL("DROP TABLE IF EXISTS `chats_table`");
        _db.execSQL("DROP TABLE IF EXISTS `transactions_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check skips notification when no callback list is set. Otherwise each
        // registered callback's onCreate runs in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that later calls on the base class use this connection. The
        // invalidation tracker is set up before user callbacks run, so their onOpen can already
        // rely on table observation.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table this builds the expected schema and compares it with what TableInfo.read
        // finds in the migrated database, and the first mismatch throws with both schemas printed.
        // Each Column takes a name, a type affinity, a not-null flag and a primary-key position,
        // which is 1 for the key column and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsWalletsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsWalletsTable.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsWalletsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWalletsTable.put("keyStore", new TableInfo.Column("keyStore", "TEXT", false, 0));
        _columnsWalletsTable.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsWalletsTable.put("amount", new TableInfo.Column("amount", "REAL", false, 0));
        _columnsWalletsTable.put("price", new TableInfo.Column("price", "REAL", false, 0));
        _columnsWalletsTable.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsWalletsTable.put("explorerLink", new TableInfo.Column("explorerLink", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletsTable = new HashSet<TableInfo.Index>(1);
        _indicesWalletsTable.add(new TableInfo.Index("index_wallets_table_symbol", true, Arrays.asList("symbol")));
        final TableInfo _infoWalletsTable = new TableInfo("wallets_table", _columnsWalletsTable, _foreignKeysWalletsTable, _indicesWalletsTable);
        final TableInfo _existingWalletsTable = TableInfo.read(_db, "wallets_table");
        // Equality covers columns, foreign keys and indices. A migration that keeps all eight
        // columns but leaves out index_wallets_table_symbol therefore still fails here.
        if (! _infoWalletsTable.equals(_existingWalletsTable)) {
          throw new IllegalStateException("Migration didn't properly handle wallets_table(com.jalnobex.tylsinmcwalet.data.models.CoinDashboardLocalModel).\n"
                  + " Expected:\n" + _infoWalletsTable + "\n"
                  + " Found:\n" + _existingWalletsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsChatsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsChatsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChatsTable.put("reply", new TableInfo.Column("reply", "TEXT", false, 0));
        // read_status is marked not-null, matching createAllTables, so a migration that adds it as
        // a nullable column fails validation.
        _columnsChatsTable.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0));
        _columnsChatsTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsChatsTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsChatsTable.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", false, 0));
        _columnsChatsTable.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatsTable = new HashSet<TableInfo.Index>(1);
        // The index column list must be given in the same order as in its CREATE UNIQUE INDEX
        // statement, first reply and then createdAt.
        _indicesChatsTable.add(new TableInfo.Index("index_chats_table_reply_createdAt", true, Arrays.asList("reply","createdAt")));
        final TableInfo _infoChatsTable = new TableInfo("chats_table", _columnsChatsTable, _foreignKeysChatsTable, _indicesChatsTable);
        final TableInfo _existingChatsTable = TableInfo.read(_db, "chats_table");
        if (! _infoChatsTable.equals(_existingChatsTable)) {
          throw new IllegalStateException("Migration didn't properly handle chats_table(com.jalnobex.tylsinmcwalet.data.models.ChatMessageEntity).\n"
                  + " Expected:\n" + _infoChatsTable + "\n"
                  + " Found:\n" + _existingChatsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTransactionsTable = new HashMap<String, TableInfo.Column>(11);
        _columnsTransactionsTable.put("tx_id", new TableInfo.Column("tx_id", "TEXT", true, 1));
        _columnsTransactionsTable.put("fee", new TableInfo.Column("fee", "REAL", false, 0));
        _columnsTransactionsTable.put("amount", new TableInfo.Column("amount", "REAL", false, 0));
        _columnsTransactionsTable.put("sendedTo", new TableInfo.Column("sendedTo", "TEXT", false, 0));
        _columnsTransactionsTable.put("transactionType", new TableInfo.Column("transactionType", "TEXT", false, 0));
        _columnsTransactionsTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        _columnsTransactionsTable.put("confirmations", new TableInfo.Column("confirmations", "REAL", false, 0));
        _columnsTransactionsTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsTransactionsTable.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        _columnsTransactionsTable.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsTransactionsTable.put("accountId", new TableInfo.Column("accountId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionsTable = new HashSet<TableInfo.Index>(1);
        _indicesTransactionsTable.add(new TableInfo.Index("index_transactions_table_tx_id", true, Arrays.asList("tx_id")));
        final TableInfo _infoTransactionsTable = new TableInfo("transactions_table", _columnsTransactionsTable, _foreignKeysTransactionsTable, _indicesTransactionsTable);
        final TableInfo _existingTransactionsTable = TableInfo.read(_db, "transactions_table");
        if (! _infoTransactionsTable.equals(_existingTransactionsTable)) {
          throw new IllegalStateException("Migration didn't properly handle transactions_table(com.jalnobex.tylsinmcwalet.data.models.TranscationDetailLocalModel).\n"
                  + " Expected:\n" + _infoTransactionsTable + "\n"
                  + " Found:\n" + _existingTransactionsTable);
        }
      }

      // Nothing runs after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0017a23526fa38fff1b11d878a0fa8b5", "6191d0f9fa985133d9e92b3b77ba6141");
    // Builds the SQLite open configuration from the app context and the database name. Its
    // callback is the RoomOpenHelper above, so create, upgrade and open events are routed into the
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is taken from the configuration, so whoever built the database decides the
    // concrete SQLite helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning there are no FTS shadow tables and no views; only the three
    // named tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallets_table","chats_table","transactions_table");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction. setTransactionSuccessful is reached only if
      // every delete succeeds; otherwise endTransaction rolls everything back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `wallets_table`");
      _db.execSQL("DELETE FROM `chats_table`");
      _db.execSQL("DELETE FROM `transactions_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the log back into the main file.
      // The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, for example when the caller invoked clearAllTables inside
      // its own transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DashboardWalletsDao dashboardWalletsDao() {
    // Double-checked locking: once the field is set, the fast path returns without locking. Inside
    // the lock the field is checked again, so two threads racing on the first call create only one
    // DAO.
    if (_dashboardWalletsDao != null) {
      return _dashboardWalletsDao;
    } else {
      synchronized(this) {
        if(_dashboardWalletsDao == null) {
          _dashboardWalletsDao = new DashboardWalletsDao_Impl(this);
        }
        return _dashboardWalletsDao;
      }
    }
  }

  @Override
  public ChatMessagesDao chatMessagesDao() {
    // Same lazy, locked, single-instance pattern as dashboardWalletsDao, guarded by the same
    // monitor (this).
    if (_chatMessagesDao != null) {
      return _chatMessagesDao;
    } else {
      synchronized(this) {
        if(_chatMessagesDao == null) {
          _chatMessagesDao = new ChatMessagesDao_Impl(this);
        }
        return _chatMessagesDao;
      }
    }
  }

  @Override
  public TransactionDetailsDao transactionDetailsDao() {
    // Same pattern again. Because all three accessors lock on this, first-time creation of
    // different DAOs is serialized as well.
    if (_transactionDetailsDao != null) {
      return _transactionDetailsDao;
    } else {
      synchronized(this) {
        if(_transactionDetailsDao == null) {
          _transactionDetailsDao = new TransactionDetailsDao_Impl(this);
        }
        return _transactionDetailsDao;
      }
    }
  }
}
