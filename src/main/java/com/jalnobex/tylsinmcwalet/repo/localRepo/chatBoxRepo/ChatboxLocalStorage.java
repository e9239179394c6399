/*
 * Stores chat summary rows (ChatBoxData) in the local Realm file and returns them through RxJava
 * types. Each public method only wraps a private worker in Completable.fromAction or
 * Single.fromCallable, so the database is not touched until something subscribes, and the work
 * runs on the subscribing thread. Every worker opens its own Realm through getRealmInstance and
 * closes it in a finally block, so no Realm instance outlives one call. Reads return detached
 * copies that are built before the Realm closes.
 */
package com.jalnobex.tylsinmcwalet.repo.localRepo.chatBoxRepo;

import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ChatboxLocalStorage implements ChatboxLocalStorageSource {

    /**
     * Shared instance, created lazily by getInstance. The constructor is public, so separate
     * instances can also exist; they hold no state of their own and reach the same database file.
     */
    private static ChatboxLocalStorage instance = null;

    public ChatboxLocalStorage() {
    }

    public static ChatboxLocalStorage getInstance()
    {
        if(instance==null)
            instance = new ChatboxLocalStorage();
        return instance;
    }

    @Override
    public Completable addChatBox(ChatBoxData chatBoxData)
    {
        // Insert only: if a row with the same conversationId already exists, putIn leaves it
        // unchanged and the Completable still completes. Use updateChatBox to overwrite a row.
        return Completable.fromAction(() -> putIn(chatBoxData));
    }

    @Override
    public Completable clearDB() {
        return Completable.fromAction(() -> clear());
    }

    @Override
    public Completable updateChatBox(ChatBoxData chatBoxData) {
        return Completable.fromAction(() -> updateChat(chatBoxData));
    }

    /**
     * Both tables are emptied in one transaction, so either both are cleared or neither is.
     */
    private void clear(){
        Realm realm = null;
        try {
            realm = getRealmInstance();
            realm.executeTransaction(thisRealm-> {
                thisRealm.delete(ContactNumberModel.class);
                thisRealm.delete(ChatBoxData.class);
            });

        } finally {
            if (realm != null){
                realm.close();
            }
        }
    }

    private void putIn(ChatBoxData boxData) {

        Realm realm = null;
        try {
            realm = getRealmInstance();
            // conversationId is passed to createObject as the primary key, and creating a second
            // row with an existing key would throw. This lookup, done before the transaction,
            // avoids that.
            ChatBoxData storedChat = realm.where(ChatBoxData.class)
                    .equalTo("conversationId", boxData.getConversationId())
                    .findFirst();

            if (storedChat == null)
                realm.executeTransaction(thisRealm -> {
                    ChatBoxData object = thisRealm.createObject(ChatBoxData.class,
                            boxData.getConversationId());
                            object.setSenderName(boxData.getSenderName());
                            object.setLastMessage(boxData.getLastMessage());
                            object.setLoginStatus(boxData.getLoginStatus());
                            object.setSenderImage(boxData.getSenderImage());
                            object.setMessageCount(boxData.getMessageCount());
                            object.setMessageTime(boxData.getMessageTime());
                            object.setUserContactNumber(boxData.getUserContactNumber());
                });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Creates the row when nothing matches the conversationId; otherwise it overwrites each copied
     * field of the stored row. The key itself is never changed.
     */
    private void updateChat(ChatBoxData boxData){

        Realm realm = null;
        try {
            realm = getRealmInstance();
            ChatBoxData storedChat = realm.where(ChatBoxData.class)
                    .equalTo("conversationId",boxData.getConversationId())
                    .findFirst();

            if (storedChat == null)
                realm.executeTransaction(thisRealm -> {
                    ChatBoxData object = thisRealm.createObject(ChatBoxData.class,
                            boxData.getConversationId());
                    object.setSenderName(boxData.getSenderName());
                    object.setLastMessage(boxData.getLastMessage());
                    object.setLoginStatus(boxData.getLoginStatus());
                    object.setSenderImage(boxData.getSenderImage());
                    object.setMessageCount(boxData.getMessageCount());
                    object.setMessageTime(boxData.getMessageTime());
                    object.setUserContactNumber(boxData.getUserContactNumber());
                });

            else
                realm.executeTransaction(thisRealm -> {

                    // storedChat belongs to this same open Realm, so changing it inside the
                    // transaction writes the stored row directly.
                    storedChat.setSenderName(boxData.getSenderName());
                    storedChat.setLastMessage(boxData.getLastMessage());
                    storedChat.setLoginStatus(boxData.getLoginStatus());
                    storedChat.setSenderImage(boxData.getSenderImage());
                    storedChat.setMessageCount(boxData.getMessageCount());
                    storedChat.setMessageTime(boxData.getMessageTime());
                    storedChat.setUserContactNumber(boxData.getUserContactNumber());
                });


        } finally {
            if (realm != null)
                realm.close();
        }

    }

    @Override
    public Single<ArrayList<ChatBoxData>> fetchAllChats()
    {
        // Managed rows can no longer be used after the Realm closes, so each one is copied into a
        // plain ChatBoxData before the finally block runs. An empty table gives an empty list, not
        // an error.
        return Single.fromCallable(() -> {
            ArrayList<ChatBoxData> chats = new ArrayList<>();
            Realm realm = null;
            try
            {
                realm = getRealmInstance();
                RealmResults<ChatBoxData> userRealmResults =
                        realm.where(ChatBoxData.class).sort("conversationId", Sort.ASCENDING).findAll();

                int len = userRealmResults.size();

                for (int i=0;i < len;i++) {

                    ChatBoxData item = userRealmResults.get(i);

                    if(item != null)
                        chats.add(new ChatBoxData(item.getConversationId(),
                                item.getSenderName(),item.getSenderImage(),item.getUserContactNumber(),
                                item.getLastMessage(),item.getMessageTime(),item.getMessageCount(),item.getLoginStatus()));
                }


            } finally {
                if (realm != null){
                    realm.close();
                }
            }

            return chats;
        });
    }

    @Override
    public Single<ChatBoxData> findContact(String contactNo) {
        // contains is a substring match: a query of 5551 would match a stored +15551234, and the
        // first matching row is used. If nothing matches, findFirst returns null and the Single
        // ends with an error instead of a value.
        return Single.fromCallable(() -> {
            ChatBoxData storedChat = new ChatBoxData();
            Realm realm = null;
            try
            {
                realm = getRealmInstance();
                storedChat = realm.where(ChatBoxData.class)
                        .contains("contactNo", contactNo).findFirst();

                return new ChatBoxData(storedChat.getConversationId(),
                        storedChat.getSenderName(),storedChat.getSenderImage(),storedChat.getUserContactNumber(),
                        storedChat.getLastMessage(),storedChat.getMessageTime(),storedChat.getMessageCount(),storedChat.getLoginStatus());

            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

        });
    }

    /**
     * Builds the configuration on each call for the file Tyslin.realm at schema version 1.
     * ChatMsgLocalStorage and ContactsLocalStorage use the same name and version, so all three
     * classes share one database.
     */
    private Realm getRealmInstance()
    {
        return Realm.getInstance(new RealmConfiguration.Builder()
                .name("Tyslin.realm")
                .schemaVersion(1).build());
    }
}
