/*
 * Declares the Room database over three entity tables and hands out one shared instance per
 * process through getDatabase, from which the three DAOs are reached. Raising version 8 after an
 * entity changes triggers the destructive fallback, so stored rows are deleted.
 */
package com.jalnobex.tylsinmcwalet.database;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jalnobex.tylsinmcwalet.data.dao.ChatMessagesDao;
import com.jalnobex.tylsinmcwalet.data.dao.DashboardWalletsDao;
import com.jalnobex.tylsinmcwalet.data.dao.TransactionDetailsDao;
import com.jalnobex.tylsinmcwalet.data.models.ChatMessageEntity;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashboardLocalModel;
import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailLocalModel;

/**
 * The app's Room database (wallets, chats, transactions). AppDatabase_Impl is its implementation.
 */
@Database(entities = {CoinDashboardLocalModel.class, ChatMessageEntity.class, TranscationDetailLocalModel.class}, version = 8, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile makes an instance written inside the lock visible to threads that read it in the
    // unlocked first check.
    private static volatile AppDatabase INSTANCE;

    public abstract DashboardWalletsDao dashboardWalletsDao();

    public abstract ChatMessagesDao chatMessagesDao();

    public abstract TransactionDetailsDao transactionDetailsDao();

    // The outer check skips the lock once the database exists; the inner check stops a thread that
    // waited on the lock from building a second database. Taking an Application keeps the instance
    // from holding a shorter-lived context.
    public static AppDatabase getDatabase(Application application) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // No migrations are given, so an older schema is dropped and rebuilt.
                    INSTANCE = Room.databaseBuilder(application, AppDatabase.class, "app_database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
