/*
 * Gives access to stored chat messages in the app database. Reads return LiveData for one receiver
 * straight from the DAO. Inserts and deletions each run in an AsyncTask, so the caller returns
 * before the write happens. AsyncTask.execute runs tasks one after another, so writes take effect
 * in call order.
 */
package com.jalnobex.tylsinmcwalet.repo;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.jalnobex.tylsinmcwalet.data.dao.ChatMessagesDao;
import com.jalnobex.tylsinmcwalet.data.models.ChatMessageEntity;
import com.jalnobex.tylsinmcwalet.database.AppDatabase;

import java.util.List;

public class ChatMessegesRepo {

    private ChatMessagesDao chatMessagesDao;
    private LiveData<List<ChatMessageEntity>> chatMessegesEntity;

    public ChatMessegesRepo(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        chatMessagesDao = db.chatMessagesDao();

    }

    /**
     * Asks the DAO for a new LiveData on every call, filtered by receiverId; nothing is cached
     * here.
     */
    public LiveData<List<ChatMessageEntity>> getmAllMesseges(int receiverId) {
        return chatMessagesDao.getUserMesseges(receiverId);
    }

    /**
     * Clears every stored message through deleteAll, off the calling thread.
     */
    public void delete(){
        new deleteAsynTask(chatMessagesDao).execute();
    }


    public void insert(ChatMessageEntity chatMessageEntity) {
        new insertAsyncTask(chatMessagesDao).execute(chatMessageEntity);
    }

    /**
     * Static, so the task holds only the DAO and no reference to the repository.
     */
    private static class insertAsyncTask extends AsyncTask<ChatMessageEntity, Void, Void> {

        private ChatMessagesDao chatMessagesDao;

        insertAsyncTask(ChatMessagesDao dao) {
            chatMessagesDao = dao;
        }

        @Override
        protected Void doInBackground(final ChatMessageEntity... params) {
            // All entities passed to execute go to the DAO in a single call.
            chatMessagesDao.insertAllMesseges(params);
            return null;
        }
    }

    private static class deleteAsynTask extends AsyncTask<Void, Void, Void> {

        private ChatMessagesDao mAsyncTaskDao;

        public deleteAsynTask(ChatMessagesDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... v) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }
}
