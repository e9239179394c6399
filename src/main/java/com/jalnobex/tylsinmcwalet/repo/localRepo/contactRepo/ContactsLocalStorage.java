/*
 * Saves contacts (ContactNumberModel) to the shared local Realm file, keyed by contact number, and
 * reads them back as detached copies. Each public method wraps a private worker or a lambda in a
 * Completable or Single, so the database is touched only on subscription. Every worker opens its
 * own Realm and closes it in finally.
 */
package com.jalnobex.tylsinmcwalet.repo.localRepo.contactRepo;

import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ContactsLocalStorage implements contactsLocalStorageSource {
    /**
     * Lazily created shared instance; the public constructor can still create others that use the
     * same file.
     */
    private static ContactsLocalStorage instance = null;

    public ContactsLocalStorage() {
    }

    public static ContactsLocalStorage getInstance()
    {
        if(instance==null)
            instance = new ContactsLocalStorage();
        return instance;
    }

    @Override
    public Completable addContact(ContactNumberModel model)
    {
        return Completable.fromAction(() -> putIn(model));
    }

    @Override
    public Completable clearDB()
    {
        return Completable.fromAction(() -> clear());
    }

    /**
     * Clears contacts and chat summary rows together in one transaction, the same two tables that
     * ChatboxLocalStorage.clear deletes.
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

    private void putIn(ContactNumberModel model)
    {
        Realm realm = null;
        try {
            realm = getRealmInstance();

            // contactNo is the primary key passed to createObject, so a number that is already
            // stored is skipped rather than updated. This class has no update path.
            ContactNumberModel storedContact = realm.where(ContactNumberModel.class)
                    .equalTo("contactNo", model.getContactNo())
                    .findFirst();

            if (storedContact == null)
                realm.executeTransaction(thisRealm -> {
                    ContactNumberModel contact = thisRealm.createObject(ContactNumberModel.class,
                            model.getContactNo());

                    contact.setUserName(model.getUserName());
                    contact.setConversationId(model.getConversationId());
                    contact.setImageUrl(model.getImageUrl());
                    contact.setAvailable(model.isAvailable());
                });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    @Override
    public Single<ArrayList<ContactNumberModel>> fetchAll()
    {
        return Single.fromCallable(() -> {
            ArrayList<ContactNumberModel> contacts = new ArrayList<>();
            Realm realm = null;
            try
            {
                realm = getRealmInstance();
                // Ordered by userName ascending. Each managed row is copied before the Realm
                // closes, and an empty table gives an empty list.
                RealmResults<ContactNumberModel> userRealmResults = realm.where(ContactNumberModel.class)
                        .sort("userName", Sort.ASCENDING).findAll();
                int len = userRealmResults.size();
                for (int i=0;i < len;i++) {

                    ContactNumberModel item = userRealmResults.get(i);

                    if(item != null)
                        contacts.add(new ContactNumberModel(item.getContactNo(),
                                item.getImageUrl(),item.getUserName(),item.getConversationId(),item.isAvailable()));
                }
            } finally {
                if (realm != null){
                    realm.close();
                }
            }

            return contacts;
        });
    }

    @Override
    public Single<ContactNumberModel> findContact(String contactNo) {
        return Single.fromCallable(() -> {
            ContactNumberModel storedContact = new ContactNumberModel();
            Realm realm = null;
            try
            {
                realm = getRealmInstance();
                // Substring match on contactNo: a partial number returns the first stored contact
                // that contains it. If nothing matches, storedContact is null and the Single ends
                // with an error.
                storedContact = realm.where(ContactNumberModel.class)
                        .contains("contactNo",contactNo).findFirst();

                return new ContactNumberModel(storedContact.getContactNo(),
                        storedContact.getImageUrl(),storedContact.getUserName(),storedContact.getConversationId(),storedContact.isAvailable());

            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

        });
    }

    /**
     * Same file name and schema version 1 as the chat storage classes, so contacts live in the
     * same database.
     */
    private Realm getRealmInstance()
    {
        return Realm.getInstance(new RealmConfiguration.Builder()
                .name("Tyslin.realm")
                .schemaVersion(1).build());
    }
}
