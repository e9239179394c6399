/*
 * Stores chat-list rows (ChatBoxData) in the Realm file "Tyslin.realm". Each public method wraps a
 * private helper in an RxJava Completable or Single, so the work runs only when subscribed and on
 * the subscribing thread. Each helper opens its own Realm instance and closes it in a finally
 * block. Rows are keyed by conversationId: adding skips an existing row, while updating inserts or
 * overwrites it. Reads copy fields into new unmanaged ChatBoxData objects, so results stay usable
 * after the Realm is closed.
 */
package com.jalnobex.tylsinmcwalet.repository.localRepo.chatBoxRepo;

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
     * All callers share this instance; it holds no Realm state, since every operation opens and
     * closes its own.
     */
    private static ChatboxLocalStorage instance;
    public static ChatboxLocalStorage getInstance(){
        if(instance == null){
            instance = new ChatboxLocalStorage();
        }
        return instance;
    }

    @Override
    public Completable addChatBox(ChatBoxData chatBoxData) {
        // Errors thrown by putIn, such as a Realm failure, reach the subscriber as onError.
        return Completable.fromAction(() ->{
            putIn(chatBoxData);
        });
    }

    @Override
    public Completable clearDB() {
        return Completable.fromAction(() -> {
            clear();
        });
    }

    @Override
    public Completable updateChatBox(ChatBoxData chatBoxData) {
        return Completable.fromAction(() -> updateChat(chatBoxData));
    }

    /**
     * Both classes are emptied in one transaction, so either both deletions happen or neither
     * does.
     */
    private void clear() {
        Realm realm = null;
        try {
            realm = getRealmInstance();
            // executeTransaction commits on its own
            realm.executeTransaction((transactionRealm) -> {
                transactionRealm.delete(ContactNumberModel.class);
                transactionRealm.delete(ChatBoxData.class);
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private void putIn(ChatBoxData chatBoxData){
        Realm realm = null;
        try{
            realm = getRealmInstance();
            // The lookup runs outside any transaction; if a row with this conversationId exists,
            // nothing is written. Adding the same conversationId twice keeps the first row's
            // fields unchanged.
            ChatBoxData storedRow = realm.where(ChatBoxData.class).equalTo("conversationId", chatBoxData.getConversationId()).findFirst();
            if (storedRow == null) {
                realm.executeTransaction((transactionRealm) ->{
                    // The conversationId is passed as the primary-key value at creation, and the
                    // remaining fields are copied one by one.
                    ChatBoxData dbRow = transactionRealm.createObject(ChatBoxData.class, chatBoxData.getConversationId());
                    dbRow.setSenderName(chatBoxData.getSenderName());
                    dbRow.setLastMessage(chatBoxData.getLastMessage());
                    dbRow.setLoginStatus(chatBoxData.getLoginStatus());
                    dbRow.setSenderImage(chatBoxData.getSenderImage());
                    dbRow.setMessageCount(chatBoxData.getMessageCount());
                    dbRow.setMessageTime(chatBoxData.getMessageTime());
                    dbRow.setUserContactNumber(chatBoxData.getUserContactNumber());
                });
            }
        }finally {
            if(realm!=null){
                realm.close();
            }
        }
    }

    private void updateChat(ChatBoxData chatBoxData){
        Realm realm = null;
        try{
            realm = getRealmInstance();
            // Unlike putIn, this inserts when the row is missing and otherwise overwrites every
            // copied field.
            ChatBoxData storedRow = realm.where(ChatBoxData.class).equalTo("conversationId", chatBoxData.getConversationId()).findFirst();
            if (storedRow == null) {
                realm.executeTransaction((transactionRealm) ->{
                    ChatBoxData dbRow = transactionRealm.createObject(ChatBoxData.class, chatBoxData.getConversationId());
                    dbRow.setSenderName(chatBoxData.getSenderName());
                    dbRow.setLastMessage(chatBoxData.getLastMessage());
                    dbRow.setLoginStatus(chatBoxData.getLoginStatus());
                    dbRow.setSenderImage(chatBoxData.getSenderImage());
                    dbRow.setMessageCount(chatBoxData.getMessageCount());
                    dbRow.setMessageTime(chatBoxData.getMessageTime());
                    dbRow.setUserContactNumber(chatBoxData.getUserContactNumber());
                });
            }else {
                // storedRow is managed by this same Realm, so its setters write straight to the
                // database inside this transaction.
                realm.executeTransaction((transactionRealm) ->{
                    storedRow.setSenderName(chatBoxData.getSenderName());
                    storedRow.setLastMessage(chatBoxData.getLastMessage());
                    storedRow.setLoginStatus(chatBoxData.getLoginStatus());
                    storedRow.setSenderImage(chatBoxData.getSenderImage());
                    storedRow.setMessageCount(chatBoxData.getMessageCount());
                    storedRow.setMessageTime(chatBoxData.getMessageTime());
                    storedRow.setUserContactNumber(chatBoxData.getUserContactNumber());
                });
            }

        }finally {
            if(realm!=null){
                realm.close();
            }
        }
    }

    @Override
    public Single<ArrayList<ChatBoxData>> fetchAllChats() {
        return Single.fromCallable(()->{
            ArrayList<ChatBoxData> list = new ArrayList<>();
            Realm realm = null;
            try{
                realm = getRealmInstance();
                // Rows come back ordered by conversationId ascending; with no rows the method
                // returns an empty list.
                RealmResults<ChatBoxData> realmResult = realm.where(ChatBoxData.class)
                        .sort("conversationId", Sort.ASCENDING)
                        .findAll();
                for(int i = 0, n = realmResult.size(); i<n; i++){
                    final ChatBoxData row = realmResult.get(i);
                    // Null entries are skipped, so the list can hold fewer items than the result
                    // size.
                    if (row == null) {
                        continue;
                    }
                    // Rows are copied into unmanaged objects because managed rows become invalid
                    // once the finally block closes the Realm.
                    list.add(new ChatBoxData(row.getConversationId(),
                            row.getSenderName(),
                            row.getSenderImage(),
                            row.getUserContactNumber(),
                            row.getLastMessage(),
                            row.getMessageTime(),
                            row.getMessageCount(),
                            row.getLoginStatus()));
                }
            }finally {
                if(realm!=null){
                    realm.close();
                }
            }
            return list;
        });
    }

    @Override
    public Single<ChatBoxData> findContact(String contactNumber) {
        return Single.fromCallable(()->{
            ChatBoxData chatBoxData = new ChatBoxData();
            Realm realm = null;
            try{
                realm = getRealmInstance();
                // The "contactNo" field is matched as a substring, and only the first matching row
                // is used.
                ChatBoxData realmResult = realm.where(ChatBoxData.class)
                        .contains("contactNo", contactNumber)
                        .findFirst();
                // When nothing matches, realmResult is null and this call throws
                // NullPointerException, which the Single delivers as an error.
                chatBoxData = new ChatBoxData(realmResult.getConversationId(),
                        realmResult.getSenderName(),
                        realmResult.getSenderImage(),
                        realmResult.getUserContactNumber(),
                        realmResult.getLastMessage(),
                        realmResult.getMessageTime(),
                        realmResult.getMessageCount(),
                        realmResult.getLoginStatus());
            }finally {
                if(realm!=null){
                    realm.close();
                }
            }
            return chatBoxData;
        });
    }

    /**
     * Every helper opens the same file through this configuration, and each instance returned must
     * be closed by its caller.
     */
    private Realm getRealmInstance() {
        return Realm.getInstance(
                new RealmConfiguration.Builder()
                        .name("Tyslin.realm") // overriding the default Realm name "default.realm"
                        .schemaVersion(1) // Must be bumped when the schema changes
                        .build()
        );
    }

}
