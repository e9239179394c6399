/*
 * Walks the sign-up, log-in, other-device code check, password reset and contact sync screens
 * under Robolectric against a StubServer started for each test, which hands out the verification
 * codes through server.lastCode. Each flow fills fields with type, clicks the real buttons and
 * follows the started activities with open and next. Most flows end in assertLoggedInAndSynced,
 * which checks the stored session and that FetchContactActivity handed over to the tab host.
 * FakeContacts serves a one-contact address book whose number is set through a static field before
 * it is registered; ChatTest uses it too.
 */
package com.jalnobex.tylsinmcwalet;

import static com.jalnobex.tylsinmcwalet.TestServers.next;
import static com.jalnobex.tylsinmcwalet.TestServers.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.servies.notificationsHandler.MyFirebaseMessagingService;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.FetchContactActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ForgetPasswordActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.LandingActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.LoginActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.LoginVerificationCode;
import com.jalnobex.tylsinmcwalet.ui.activities.NewPasswordActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.PasswordActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.SignupActivity;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Sign up, log in (and the code check on another device), forgotten password, contact sync, a push message. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private static final String PASSWORD = "Secret#123";
    /**
     * Kept so tests can read the last code sent to a number.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServers.start();
        Shadows.shadowOf(App.the()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void signUpLogsInAndOpensTabs() {
        // A number with no account yet, for a fresh sign-up.
        String number = TestServers.newNumber();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.btnSignup).performClick();
        SignupActivity signup = open(SignupActivity.class);
        // Fills the sign-up form and waits until the code field is shown.
        sendSignupCode(signup, number);
        // Typing the whole code is enough; the next screen opens without another button press.
        type(signup, R.id.firstPinView, server.lastCode(number));

        PasswordActivity password = open(PasswordActivity.class);
        type(password, R.id.editTextPassword, PASSWORD);
        type(password, R.id.editTextCPassword, PASSWORD);
        password.findViewById(R.id.btnSignup).performClick();
        assertLoggedInAndSynced(open(FetchContactActivity.class));
    }

    @Test
    public void logInAndOnAnotherDeviceWithCode() {
        String number = TestServers.newUser("Ann", PASSWORD);
        // First login from this device goes straight on to the contact sync.
        logIn(number);
        next(FetchContactActivity.class);
        assertTrue(new SessionManager(App.the()).isLoggedIn());

        // A different ANDROID_ID, together with the cleared login flag, makes the next login come
        // from another device.
        Settings.Secure.putString(App.the().getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        new SessionManager(App.the()).setLoggined(false);
        logIn(number);
        // A login from a new device first shows an alert; its positive button leads to the code
        // screen.
        TestServers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginVerificationCode code = open(LoginVerificationCode.class);
        type(code, R.id.firstPinView, server.lastCode(number));
        assertLoggedInAndSynced(open(FetchContactActivity.class));
    }

    @Test
    public void forgotPasswordSetsNewOneAndLogsIn() {
        String number = TestServers.newUser("Bob", PASSWORD);
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btnForgetPassword).performClick();
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        // The number field takes the number without its first two characters, as every typing
        // helper here does.
        type(forget, R.id.editText_usernumber, number.substring(2));
        forget.findViewById(R.id.btnSendCode).performClick();

        NewPasswordActivity reset = open(NewPasswordActivity.class);
        // Runs a minute of main-looper time so the resend countdown ends and its button is
        // enabled.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));   // the countdown ends
        assertTrue(reset.findViewById(R.id.btnSendAgain).isEnabled());
        // Counting toasts first lets the wait detect the new one, even if its text matches an
        // earlier toast.
        int toasts = ShadowToast.shownToastCount();
        reset.findViewById(R.id.btnSendAgain).performClick();
        TestServers.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("A new code was sent", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.editTextC, server.lastCode(number));
        type(reset, R.id.editTextPassword, "Newer#456");
        type(reset, R.id.editTextCPassword, "Newer#456");
        reset.findViewById(R.id.btnSignup).performClick();
        next(BottomNavigationActivity.class);
        assertTrue(new SessionManager(App.the()).isLoggedIn());
        // The old password no longer logs in once the new one is set.
        assertFalse(TestServers.post("user/login", "contactno", number, "password", PASSWORD).get("status").getAsBoolean());
    }

    @Test
    public void contactSyncStoresAppUsersAndOpensTabs() {
        String friend = TestServers.newUser("Cy", PASSWORD);
        // Writes the friend's number as a formatted phone-book entry, for example "+1
        // 555-000-1111" from characters 2 to 4, 5 to 7 and 8 onward, so the sync must match it
        // back to the stored number.
        FakeContacts.number = "+1 " + friend.substring(2, 5) + "-" + friend.substring(5, 8) + "-" + friend.substring(8);
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        // Starts the app so the chat socket is connected before the sync needs it.
        Robolectric.buildActivity(LandingActivity.class).setup();   // the first screen: App opens the chat socket
        TestServers.waitFor(() -> ChatEventHandler.getInstance().getSocket().connected());
        // Logs in outside the screens; only the sync activity is driven through the UI here.
        TestServers.logIn(TestServers.newUser("Di", PASSWORD), PASSWORD);
        assertLoggedInAndSynced(Robolectric.buildActivity(FetchContactActivity.class).setup().get());
        ContactNumberModel stored = ContactsLocalStorage.getInstance().findContact(friend).blockingGet();
        assertEquals(friend, stored.getContactNo());
        // The friend has an account, so the stored contact is marked available.
        assertTrue(stored.isAvailable());
    }

    @Test
    public void emptyFieldsAndWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the number field shows the empty error.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.error_empty),
                ((EditText) login.findViewById(R.id.editText_usernumber)).getError().toString());
        type(login, R.id.editText_usernumber, "5550001111");
        login.findViewById(R.id.btnLogin).performClick();
        // With a number but no password the error moves to the password's input layout.
        assertEquals(login.getString(R.string.error_empty),
                ((TextInputLayout) login.findViewById(R.id.textInputLayout)).getError().toString());

        String number = TestServers.newNumber();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        sendSignupCode(signup, number);
        String code = server.lastCode(number);
        // Changes only the first digit, "1" to "2" and anything else to "1", so the typed code
        // always differs.
        type(signup, R.id.firstPinView, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        TestServers.waitFor(() -> "Wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no next screen.
        assertNull(Shadows.shadowOf(App.the()).getNextStartedActivity());
    }

    @Test
    public void pushMessageReachesMessagingService() {
        // The broadcast action and extras that the messaging service turns into a RemoteMessage.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender").putExtra("text", "Hi");
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(push);
        // The service logs "From: " followed by the message object's default text, the class name
        // and an "@".
        assertTrue(ShadowLog.getLogsForTag("FCM Service").get(0).msg.startsWith("From: " + RemoteMessage.class.getName() + "@"));
    }

    private void sendSignupCode(SignupActivity signup, String number) {
        type(signup, R.id.editText_usernumber, number.substring(2));
        type(signup, R.id.editTextName, "Eve");
        type(signup, R.id.editTextEmail, "eve@mail.example");
        signup.findViewById(R.id.btnSendCode).performClick();
        TestServers.waitFor(() -> signup.findViewById(R.id.layoutCode).getVisibility() == View.VISIBLE);
    }

    private static void logIn(String number) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText_usernumber, number.substring(2));
        type(login, R.id.editTextPassword, PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Logged in with a session token; the contact sync has ended on the tab host. */
    private static void assertLoggedInAndSynced(FetchContactActivity sync) {
        SessionManager session = new SessionManager(App.the());
        assertTrue(session.isLoggedIn());
        assertNotNull(session.getKeyUserId());
        // The stored user id also equals what App returns from getJsonData.
        assertEquals(session.getKeyUserId(), App.the().getJsonData());
        next(BottomNavigationActivity.class);
        // The sync screen finishes once it has handed over to the tabs.
        assertTrue(sync.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The phone's address book: one contact with one number. */
    public static class FakeContacts extends ContentProvider {
        /**
         * Static because Robolectric creates the provider; tests set the number before registering
         * it.
         */
        static String number;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection, so each query is expected to ask for two
            // columns, an id and a value.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Queries on a phones path get the number; any other query gets the name "Cy".
            cursor.addRow(uri.getPath().contains("phones") ? new Object[]{1L, number} : new Object[]{1L, "Cy"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
