/*
 * Stores contacts in a local Realm file named "Tyslin.realm" and exposes each operation as an
 * RxJava Completable or Single, so no database work runs until a caller subscribes. Every
 * operation opens its own Realm through getRealmInstance and closes it in a finally block, so no
 * Realm stays open between calls. Reads copy each managed record into a plain ContactNumberModel
 * before the Realm closes, because Realm objects cannot be read after their Realm is closed.
 * Clearing also deletes every ChatBoxData record, so chat data goes along with the contacts.
 */
package com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo;

import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ContactsLocalStorage implements contactsLocalStorageSource
{
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ContactsLocalStorage instance;

	public static ContactsLocalStorage getInstance()
	{
		if (instance==null)
		{
			instance = new ContactsLocalStorage();
		}
		return instance;
	}

	@Override
	public Completable addContact(final ContactNumberModel contactNumberModel)
	{
		// fromAction defers putIn until subscription, so the write runs on whatever scheduler the
		// subscriber chooses.
		return Completable.fromAction(() -> {
			putIn(contactNumberModel);
		});
	}

	@Override
	public Completable clearDB()
	{
		return  Completable.fromAction(() -> {

			clear();
		});

	}

	private void clear()
	{
		Realm realm = null;
		try
		{
			realm = getRealmInstance();
			// executeTransaction commits on its own
			realm.executeTransaction(transactionRealm -> {

				transactionRealm.delete(ContactNumberModel.class);
				transactionRealm.delete(ChatBoxData.class);

			});
		}
		finally
		{
			if (realm != null)
			{
				realm.close();
			}
		}
	}

	private void putIn(final ContactNumberModel contactNumberModel)
	{
		Realm realm = null;
		try
		{
			realm = getRealmInstance();
			// A record with the same contactNo makes the call a no-op, so adding a duplicate
			// number keeps the first stored name, image, conversation id and availability rather
			// than updating them.
			ContactNumberModel contactRecord = realm.where(ContactNumberModel.class).equalTo("contactNo", contactNumberModel.getContactNo()).findFirst();
			if (contactRecord==null)
			{
				realm.executeTransaction(transactionRealm -> {

					// The contact number is passed as the primary key value to createObject, and
					// the remaining fields are then copied one by one into the managed object.
					ContactNumberModel contact = transactionRealm.createObject(ContactNumberModel.class,contactNumberModel.getContactNo());
					contact.setUserName(contactNumberModel.getUserName());
					contact.setConversationId(contactNumberModel.getConversationId());
					contact.setImageUrl(contactNumberModel.getImageUrl());
					contact.setAvailable(contactNumberModel.isAvailable());
				});

			}
		}
		finally
		{
			if (realm != null)
			{
				realm.close();
			}
		}
	}

	@Override
	public Single<ArrayList<ContactNumberModel>> fetchAll()
	{
		return Single.fromCallable(() -> {

			ArrayList<ContactNumberModel> list = new ArrayList<>();
			Realm realm = null;
			try
			{
				realm = getRealmInstance();
				// Sorting ascending by userName means the returned list comes back in name order.
				RealmResults<ContactNumberModel> storedContacts = realm
						.where(ContactNumberModel.class)
						.sort("userName", Sort.ASCENDING)
						.findAll();
				for (int i = 0; i < storedContacts.size(); i++)
				{
					ContactNumberModel contact = storedContacts.get(i);
					ContactNumberModel contactNumberModel = null;
					if (contact!=null)
					{
						// The copy is unmanaged, so the list stays usable after the Realm is
						// closed in the finally block.
						contactNumberModel = new ContactNumberModel(contact.getContactNo(), contact.getImageUrl(), contact.getUserName(),contact.getConversationId(), contact.isAvailable());
						list.add(contactNumberModel);
					}
				}
			}
			finally
			{
				if (realm != null)
				{
					realm.close();
				}
			}
			return list;

		});
	}


	@Override
	public Single<ContactNumberModel> findContact(String contactNo)
	{
		return Single.fromCallable(() -> {

			ContactNumberModel contactNumberModel = new ContactNumberModel();
			Realm realm = null;
			try
			{
				realm = getRealmInstance();
				// contains is a substring match, so the first record whose contactNo contains the
				// given text is returned; for example "123" would match "5551234".
				ContactNumberModel contact = realm.where(ContactNumberModel.class).contains("contactNo",contactNo).findFirst();
				contactNumberModel = new ContactNumberModel(contact.getContactNo(),contact.getImageUrl(),contact.getUserName(),contact.getConversationId(),contact.isAvailable());

			}
			finally
			{
				if (realm != null)
				{
					realm.close();
				}
			}
			return contactNumberModel;
		});
	}

	private Realm getRealmInstance()
	{
		// The configuration is rebuilt on each call with the same file name and schema version 1,
		// so every method in this class opens the same database.
		RealmConfiguration config = new RealmConfiguration.Builder()
				.name("Tyslin.realm")
				.schemaVersion(1)
				.build();
		return Realm.getInstance(config);
	}
}
