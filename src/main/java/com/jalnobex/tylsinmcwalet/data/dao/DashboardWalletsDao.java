/*
 * Declares the reads and writes on wallets_table: a LiveData list of all rows, an insert that
 * replaces a row with the same symbol, an update matched by symbol, and a full wipe.
 */
package com.jalnobex.tylsinmcwalet.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalnobex.tylsinmcwalet.data.models.CoinDashboardLocalModel;

import java.util.List;

/**
 * The dashboard coins stored in wallets_table.
 */
@Dao
public interface DashboardWalletsDao {

    @Query("SELECT * FROM wallets_table")
    LiveData<List<CoinDashboardLocalModel>> getAllWallets();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CoinDashboardLocalModel coinDashboardLocalModel);

    /**
     * Changes only a row that already has this symbol; a coin not yet stored stays absent.
     */
    @Update
    void UpdateCoins(CoinDashboardLocalModel coinDashboardLocalModel);

    @Query("DELETE FROM wallets_table")
    void deleteAll();
}
