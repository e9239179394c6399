/*
 * Contract for the chat summary store: writes return Completable and reads return Single, so
 * callers choose when and on which thread the work runs.
 */
package com.jalnobex.tylsinmcwalet.repo.localRepo.chatBoxRepo;

import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;

public interface ChatboxLocalStorageSource {

    Completable addChatBox(ChatBoxData chatBoxData);

    Completable updateChatBox(ChatBoxData chatBoxData);

    Single<ArrayList<ChatBoxData>> fetchAllChats();

    Completable clearDB();

    Single<ChatBoxData> findContact(String contactNo);

}
