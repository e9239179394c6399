/*
 * Local chat-list storage: add, update and clear are Completables that emit no value; reads are
 * Singles returning every row or one looked-up row.
 */
package com.jalnobex.tylsinmcwalet.repository.localRepo.chatBoxRepo;

import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;

public interface ChatboxLocalStorageSource {
    Completable addChatBox(ChatBoxData chatBoxData);
    Completable clearDB();
    Completable updateChatBox(ChatBoxData chatBoxData);
    Single<ArrayList<ChatBoxData>> fetchAllChats();
    Single<ChatBoxData> findContact(String contactNumber);
}
