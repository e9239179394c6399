/*
 * Contract for the local contact store: add a contact, find one, list all of them, or clear the
 * database, each returned as a deferred RxJava Completable or Single.
 */
package com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo;

import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;

public interface contactsLocalStorageSource
{
	Completable addContact(ContactNumberModel contactNumberModel);

	Completable clearDB();

	Single<ArrayList<ContactNumberModel>> fetchAll();

	Single<ContactNumberModel> findContact(String contactNo);
}
