/*
 * Contract for the contact store: adding and clearing return Completable, while listing all
 * contacts and looking one up by number return Single.
 */
package com.jalnobex.tylsinmcwalet.repo.localRepo.contactRepo;

import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;

public interface contactsLocalStorageSource {

    Completable addContact(ContactNumberModel model);

    Single<ArrayList<ContactNumberModel>> fetchAll();

    Completable clearDB();

    Single<ContactNumberModel> findContact(String contactNo);
}
