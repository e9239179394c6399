/*
 * Keeps the dashboard's coin list in the app database. One all-wallets LiveData is fetched from
 * the DAO in the constructor, and getAllCoins returns that same instance to every caller. insert,
 * update and delete each hand the DAO call to an AsyncTask and return at once. Because execute
 * runs tasks serially, the writes land in the order they were requested.
 */
package com.jalnobex.tylsinmcwalet.repo;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.jalnobex.tylsinmcwalet.data.dao.DashboardWalletsDao;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashboardLocalModel;
import com.jalnobex.tylsinmcwalet.database.AppDatabase;

import java.util.List;

public class WalletsRepo {

    private DashboardWalletsDao dashboardWalletsDao;
    private LiveData<List<CoinDashboardLocalModel>> coinDashboardModel;



    public WalletsRepo(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        dashboardWalletsDao = db.dashboardWalletsDao();
        // Fetched once; every getAllCoins call shares this query rather than starting a new one.
        coinDashboardModel = dashboardWalletsDao.getAllWallets();

    }

    public LiveData<List<CoinDashboardLocalModel>> getAllCoins() {
        return coinDashboardModel;
    }

    public void insert(CoinDashboardLocalModel coin) {
        new insertAsyncTask(dashboardWalletsDao).execute(coin);
    }

    public void update(CoinDashboardLocalModel coin) {
        new updateAsyncTask(dashboardWalletsDao).execute(coin);
    }

    public void delete(){
        new deleteAsynTask(dashboardWalletsDao).execute();
    }

    /**
     * Passes only params[0] to UpdateCoins; update always supplies exactly one coin.
     */
    private static class updateAsyncTask extends AsyncTask<CoinDashboardLocalModel, Void, Void> {

        private DashboardWalletsDao mAsyncTaskDao;

        updateAsyncTask(DashboardWalletsDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final CoinDashboardLocalModel... params) {
            mAsyncTaskDao.UpdateCoins(params[0]);
            return null;
        }
    }

    /**
     * Inserts only params[0]; insert always supplies exactly one coin.
     */
    private static class insertAsyncTask extends AsyncTask<CoinDashboardLocalModel, Void, Void> {

        private DashboardWalletsDao mAsyncTaskDao;

        insertAsyncTask(DashboardWalletsDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final CoinDashboardLocalModel... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    /**
     * Removes every coin row through deleteAll on a background thread.
     */
    private static class deleteAsynTask extends AsyncTask<Void, Void, Void> {

        private DashboardWalletsDao mAsyncTaskDao;

        public deleteAsynTask(DashboardWalletsDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... v) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }
}
