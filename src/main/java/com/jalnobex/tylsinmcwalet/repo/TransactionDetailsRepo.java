/*
 * Keeps local transaction details in the app database. The constructor asks the DAO once for the
 * all-transactions LiveData, and getmAllTransactions hands out that same instance, so every caller
 * observes one query. insert, update and delete each start an AsyncTask that makes the DAO call in
 * the background and return at once. Because execute runs tasks serially, an insert followed by a
 * delete is applied in that order.
 */
package com.jalnobex.tylsinmcwalet.repo;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.jalnobex.tylsinmcwalet.data.dao.TransactionDetailsDao;
import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailLocalModel;
import com.jalnobex.tylsinmcwalet.database.AppDatabase;

import java.util.List;

public class TransactionDetailsRepo {

    private TransactionDetailsDao transactionDetailsDao;
    private LiveData<List<TranscationDetailLocalModel>> transactionDetailsModel;

    public TransactionDetailsRepo(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        transactionDetailsDao = db.transactionDetailsDao();
        // Fetched once here; later reads reuse this instance instead of building new queries.
        transactionDetailsModel = transactionDetailsDao.getAllTransactions();

    }

    public LiveData<List<TranscationDetailLocalModel>> getmAllTransactions() {
        return transactionDetailsModel;
    }

    public void insert(TranscationDetailLocalModel transaction) {
        new insertAsyncTask(transactionDetailsDao).execute(transaction);
    }

    public void update(TranscationDetailLocalModel transaction) {
        new updateAsyncTask(transactionDetailsDao).execute(transaction);
    }

    public void delete(){
        new deleteAsynTask(transactionDetailsDao).execute();
    }

    /**
     * Writes only params[0]; update always passes exactly one transaction.
     */
    private static class updateAsyncTask extends AsyncTask<TranscationDetailLocalModel, Void, Void> {

        private TransactionDetailsDao mAsyncTaskDao;

        updateAsyncTask(TransactionDetailsDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final TranscationDetailLocalModel... params) {
            mAsyncTaskDao.update(params[0]);
            return null;
        }
    }

    /**
     * Writes only params[0]; insert always passes exactly one transaction.
     */
    private static class insertAsyncTask extends AsyncTask<TranscationDetailLocalModel, Void, Void> {

        private TransactionDetailsDao mAsyncTaskDao;

        insertAsyncTask(TransactionDetailsDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final TranscationDetailLocalModel... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    /**
     * Removes every transaction row through deleteAll on a background thread.
     */
    private static class deleteAsynTask extends AsyncTask<Void, Void, Void> {

        private TransactionDetailsDao mAsyncTaskDao;

        public deleteAsynTask(TransactionDetailsDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... v) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }
}
