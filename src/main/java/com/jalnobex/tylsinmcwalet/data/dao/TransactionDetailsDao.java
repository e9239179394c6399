/*
 * Declares the reads and writes on transactions_table: a LiveData list of all rows, an insert that
 * replaces a conflicting row, a single-row update, and a full wipe.
 */
package com.jalnobex.tylsinmcwalet.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailLocalModel;

import java.util.List;

/**
 * The transactions stored in transactions_table.
 */
@Dao
public interface TransactionDetailsDao {

    @Query("SELECT * FROM transactions_table")
    LiveData<List<TranscationDetailLocalModel>> getAllTransactions();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TranscationDetailLocalModel transcationDetailLocalModel);

    /**
     * Matches the stored row by its key; if there is none, nothing changes.
     */
    @Update
    void update(TranscationDetailLocalModel transcationDetailLocalModel);

    @Query("DELETE FROM transactions_table")
    void deleteAll();
}
