/*
 * Contract for the ChatMessage store: writes return Completable and the full read returns Single,
 * so callers control timing and threading.
 */
package com.jalnobex.tylsinmcwalet.repo.localRepo.chatMessageRepo;

import com.jalnobex.tylsinmcwalet.data.models.ChatMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;

public interface ChatMsgLocalStorageSource {

    Completable addChatBox(ChatMessage message);

    Completable updateChatBox(ChatMessage message);

    Single<ArrayList<ChatMessage>> fetchAllChats();

    Completable clearDB();
}
