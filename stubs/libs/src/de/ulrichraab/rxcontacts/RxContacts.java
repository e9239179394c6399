// Stand-in for RxContacts (de.ulrichraab:rxcontacts, JitPack): reads ContactsContract through the ContentResolver and emits each contact on an RxJava 1 Observable.
package de.ulrichraab.rxcontacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public final class RxContacts {

    private RxContacts() {
    }

    /**
     * Cold Observable: the provider is queried on the subscribing thread at each subscription.
     * Without READ_CONTACTS the SecurityException arrives through onError.
     */
    public static Observable<Contact> fetch(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ContentResolver resolver = app.getContentResolver();
        return Observable.defer(() -> Observable.from(read(resolver)));
    }

    private static ArrayList<Contact> read(ContentResolver resolver) {
        Map<Long, Contact> byId = new LinkedHashMap<>();
        Cursor people = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " ASC");
        if (people != null) {
            try {
                while (people.moveToNext()) {
                    byId.put(people.getLong(0), new Contact(people.getString(1)));
                }
            } finally {
                people.close();
            }
        }
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (phones != null) {
            try {
                while (phones.moveToNext()) {
                    Contact contact = byId.get(phones.getLong(0));
                    String number = phones.getString(1);
                    if (contact != null && number != null && !number.trim().isEmpty()) {
                        contact.phoneNumbers.add(number.trim());
                    }
                }
            } finally {
                phones.close();
            }
        }
        return new ArrayList<>(byId.values());
    }
}
