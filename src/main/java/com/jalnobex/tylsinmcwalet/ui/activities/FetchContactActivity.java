/*
 * Counts numbers sent against replies received before leaving for BottomNavigationActivity. asked
 * counts numbers sent, answered counts replies, and allAsked marks the end of the contact stream.
 * These three, the opened flag and the timeout all meet on the main looper through handler.
 * openHome is the single exit, reached from several paths.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.eventListners.contactServiceHandler.ContactSearchListner;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.utils.CountryCodeUtil;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import de.ulrichraab.rxcontacts.Contact;
import de.ulrichraab.rxcontacts.RxContacts;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Contact sync after login and sign-up, as ContactsFragment's refresh does it: every phone contact
 * is asked of the chat server ("isTyslinUser"), the app's users among the replies
 * ("addressBookChildAdded") are stored, then the tab host opens once all replies are in or after
 * WAIT_FOR_REPLIES.
 */
public class FetchContactActivity extends AppCompatActivity implements ContactSearchListner {
    private static final int REQUEST_READ_CONTACTS = 1;
    /**
     * Counted in milliseconds from the end of the contact stream. For example, with 10 asked and 7
     * answered then, home opens on the tenth reply or 2 seconds later, whichever comes first.
     */
    private static final long WAIT_FOR_REPLIES = 2000;

    /**
     * answered, allAsked and opened change only on the main thread. removeCallbacksAndMessages in
     * openHome cancels whatever is still queued here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UserModel userModel;
    private ContactsLocalStorage contactsLocalStorage;
    /**
     * asked grows on the contact-reading thread. It is read only after allAsked is set, since the
     * check in addressBookChildAdded short-circuits on allAsked first.
     */
    private int asked, answered;
    private boolean allAsked, opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_contact);
        userModel = HelperMethods.getUserModel(new SessionManager(this));
        contactsLocalStorage = ContactsLocalStorage.getInstance();
        // Registered before any number is sent, so early replies already reach
        // addressBookChildAdded.
        ChatEventHandler.getInstance().setAddressBookObserver(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            fetchContacts();
        } else {
            // The answer arrives in onRequestPermissionsResult; nothing is read until then.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as refused, and home
        // opens with no sync at all.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchContacts();
        } else {
            openHome();
        }
    }

    private void fetchContacts() {
        // Contacts are read on a new thread and the observer's callbacks run there too.
        // onCompleted and onError therefore hop to the main thread through handler before touching
        // state.
        RxContacts.fetch(this).subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Contact>() {
                    @Override
                    public void onCompleted() {
                        handler.post(() -> {
                            allAsked = true;
                            if (answered >= asked) {
                                openHome();
                            } else {
                                handler.postDelayed(FetchContactActivity.this::openHome, WAIT_FOR_REPLIES);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("onError", String.valueOf(throwable.getLocalizedMessage()));
                        // A read error still leads home, with whatever replies were saved so far.
                        handler.post(FetchContactActivity.this::openHome);
                    }

                    @Override
                    public void onNext(Contact contact) {
                        // Only the first number of a contact is asked, without dashes or country code.
                        if (contact.phoneNumbers.size() != 0) {
                            String number = contact.phoneNumbers.iterator().next();
                            // For example, "555-123-4567" becomes "5551234567" before
                            // CountryCodeUtil sees it.
                            number = number.replace("-", "");
                            number = CountryCodeUtil.removeCountryCode(number, FetchContactActivity.this);
                            ContactNumberModel contactNumberModel = new ContactNumberModel();
                            // The outgoing model is always marked unavailable; what is stored
                            // depends on the isAvailable flag of the parsed reply.
                            contactNumberModel.setAvailable(false);
                            contactNumberModel.setImageUrl("");
                            contactNumberModel.setUserName(contact.displayName);
                            contactNumberModel.setContactNo(number);
                            // Only contacts with a number are counted, so contacts without one
                            // never hold up the wait.
                            asked++;
                            ChatEventHandler.getInstance().emitteContactNumber(contactNumberModel,
                                    userModel.getContactno(), userModel.getId());
                        }
                    }
                });
    }

    @Override
    public void addressBookChildAdded(Object[] args) {
        // Expects args[0] to be a JSONObject shaped like {"data": {"user": {...}}}.
        String data = null;
        try {
            // Only the inner user object is handed to Gson.
            data = ((JSONObject) ((JSONObject) args[0]).get("data")).get("user").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContactNumberModel contactNumberModel = new Gson().fromJson(data, ContactNumberModel.class);
        // addContact has no scheduler of its own, so the contact is stored before subscribe returns.
        if (contactNumberModel.isAvailable())
            contactsLocalStorage.addContact(contactNumberModel)
                    .subscribe(() -> Log.d("onSaved", "data saved"), e -> Log.d("Error", String.valueOf(e.getLocalizedMessage())));
        // Every reply counts toward answered, available or not, and the count happens on the main
        // looper where allAsked is read.
        handler.post(() -> {
            answered++;
            // Replies that arrive before the stream ends only raise the count. The decision waits
            // for allAsked, which onCompleted sets.
            if (allAsked && answered >= asked) {
                openHome();
            }
        });
    }

    private void openHome() {
        // The last reply, the timeout, onCompleted, onError and a refused permission can all call
        // this, so this flag lets only the first one through.
        if (opened)
            return;
        opened = true;
        // Cancels the pending timeout and queued counts, so none of them runs after finish.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(getApplicationContext(), BottomNavigationActivity.class));
        finish();
    }
}
