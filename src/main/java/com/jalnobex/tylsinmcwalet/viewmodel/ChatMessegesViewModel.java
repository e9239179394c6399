/*
 * Gives the UI the chat messages held by ChatMessegesRepo. Reads come back as LiveData for one
 * chat ID, and insert and deleteAll pass straight through to the repository.
 */
package com.jalnobex.tylsinmcwalet.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jalnobex.tylsinmcwalet.data.models.ChatMessageEntity;
import com.jalnobex.tylsinmcwalet.repo.ChatMessegesRepo;

import java.util.List;

public class ChatMessegesViewModel extends AndroidViewModel {

    private ChatMessegesRepo chatMessegesRepo;
    private LiveData<List<ChatMessageEntity>> chatMessagesEntity;

    public ChatMessegesViewModel(@NonNull Application application) {
        super(application);
        // The repository is built from the Application context, which this view model may hold for
        // its whole lifetime.
        chatMessegesRepo = new ChatMessegesRepo(application);
    }
    /**
     * Nothing is cached here: each call asks the repository again for that chatID's LiveData.
     */
    public LiveData<List<ChatMessageEntity>> getAllChatMesseges(int chatID) { return chatMessegesRepo.getmAllMesseges(chatID); }
    public void insert(ChatMessageEntity entity) { chatMessegesRepo.insert(entity); }
    public void deleteAll() { chatMessegesRepo.delete(); }
}
