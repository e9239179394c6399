/*
 * Keeps individual chat messages (ChatMessage) in the same local Realm file, behind RxJava
 * wrappers that defer all work until subscription. Each worker opens a Realm through
 * getRealmInstance, runs one query or transaction, and closes the Realm in finally. Messages are
 * keyed by id. Adding skips ids that are already stored, while updating either creates the row or
 * overwrites it. Reads return detached copies, so callers never hold rows tied to a closed Realm.
 */
package com.jalnobex.tylsinmcwalet.repo.localRepo.chatMessageRepo;

import com.jalnobex.tylsinmcwalet.data.models.ChatMessage;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.User;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ChatMsgLocalStorage implements ChatMsgLocalStorageSource {

    /**
     * Lazily created shared instance. Nothing here stops the public constructor from creating
     * more, and all of them use the same file.
     */
    private static ChatMsgLocalStorage instance = null;
    private SessionManager sessionManager;
    private UserModel userModel;
    private int id;

    public ChatMsgLocalStorage() {
    }

    public static ChatMsgLocalStorage getInstance()
    {
        if(instance==null)
            instance = new ChatMsgLocalStorage();
        return instance;
    }

    @Override
    public Completable addChatBox(ChatMessage message)
    {
        return Completable.fromAction(() -> putIn(message));
    }

    @Override
    public Completable clearDB() {
        return Completable.fromAction(() -> clear());
    }

    @Override
    public Completable updateChatBox(ChatMessage message) {
        return Completable.fromAction(() -> updateChat(message));
    }

    /**
     * Deletes every contact row as well as every message, in one transaction. Chat summary rows
     * are left in place.
     */
    private void clear(){
        Realm realm = null;
        try {
            realm = getRealmInstance();
            realm.executeTransaction(thisRealm-> {
                thisRealm.delete(ContactNumberModel.class);
                thisRealm.delete(ChatMessage.class);
            });

        } finally {
            if (realm != null){
                realm.close();
            }
        }
    }

    private void putIn(ChatMessage message) {

        Realm realm = null;
        try {
            realm = getRealmInstance();
            // id is the primary key given to createObject, and reusing it would throw. An existing
            // message is therefore left as it is, and the Completable still completes.
            ChatMessage storedMessage = realm.where(ChatMessage.class)
                    .equalTo("id", message.getId())
                    .findFirst();

            if (storedMessage == null)
                realm.executeTransaction(thisRealm -> {
                    ChatMessage object = thisRealm.createObject(ChatMessage.class,
                            message.getId());
                            object.setReply(message.getReply());
                            object.setReadStatus(message.getReadStatus());
                            object.setCreatedAt(message.getCreatedAt());
                            object.setUpdatedAt(message.getUpdatedAt());
                            object.setConversationId(message.getConversationId());
                            object.setUser(message.getUser());
                });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Upsert by id: creates the message when it is missing, otherwise overwrites the stored row's
     * fields inside a transaction.
     */
    private void updateChat(ChatMessage message){

        Realm realm = null;
        try {
            realm = getRealmInstance();
            ChatMessage storedMessage = realm.where(ChatMessage.class)
                    .equalTo("id", message.getId())
                    .findFirst();

            if (storedMessage == null)
                realm.executeTransaction(thisRealm -> {
                    ChatMessage object = thisRealm.createObject(ChatMessage.class,
                            message.getId());
                    object.setReply(message.getReply());
                    object.setReadStatus(message.getReadStatus());
                    object.setCreatedAt(message.getCreatedAt());
                    object.setUpdatedAt(message.getUpdatedAt());
                    object.setConversationId(message.getConversationId());
                    object.setUser(message.getUser());
                });

            else
                realm.executeTransaction(thisRealm -> {

                    // storedMessage comes from this same open Realm, so these setters write the
                    // stored row within the transaction.
                    storedMessage.setReply(message.getReply());
                    storedMessage.setReadStatus(message.getReadStatus());
                    storedMessage.setCreatedAt(message.getCreatedAt());
                    storedMessage.setUpdatedAt(message.getUpdatedAt());
                    storedMessage.setConversationId(message.getConversationId());
                    storedMessage.setUser(message.getUser());
                });


        } finally {
            if (realm != null)
                realm.close();
        }

    }

    @Override
    public Single<ArrayList<ChatMessage>> fetchAllChats()
    {
        return Single.fromCallable(() -> {
            ArrayList<ChatMessage> messages = new ArrayList<>();
            Realm realm = null;
            try
            {
                realm = getRealmInstance();
                // Ordered by id ascending, the same key that the write paths match on.
                RealmResults<ChatMessage> userRealmResults =
                        realm.where(ChatMessage.class).sort("id", Sort.ASCENDING).findAll();

                int len = userRealmResults.size();

                for (int i=0;i < len;i++) {

                    ChatMessage item = userRealmResults.get(i);

                    if(item != null) {
                        // The user row is copied too, since it is also unusable once the Realm closes.
                        User user = null;
                        // A message with no linked user keeps a null user in the copy. For a
                        // linked user, only the id and full name are carried over; other User
                        // fields are not copied.
                        if (item.getUser() != null) {
                            user = new User();
                            user.setId(item.getUser().getId());
                            user.setFullName(item.getUser().getFullName());
                        }
                        messages.add(new ChatMessage(item.getId(),
                                item.getReply(),item.getReadStatus(),item.getCreatedAt(),
                                item.getUpdatedAt(),item.getSenderId(),item.getConversationId(),user,
                                item.isDelievered(),item.isCoinTagged(),item.getCoinImage()));
                    }
                }


            } finally {
                if (realm != null){
                    realm.close();
                }
            }

            return messages;
        });
    }

    /**
     * Same file name and schema version as the other two storage classes, so all of them open one
     * shared database.
     */
    private Realm getRealmInstance()
    {
        return Realm.getInstance(new RealmConfiguration.Builder()
                .name("Tyslin.realm")
                .schemaVersion(1).build());
    }
}
