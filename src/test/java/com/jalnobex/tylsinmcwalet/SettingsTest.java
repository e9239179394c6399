/*
 * Exercises the Settings tab of the bottom-navigation home screen and the activities and dialogs
 * it opens, under Robolectric, against a server started before each test. Most tests sign up and
 * log in one user through user() and build the home screen on that tab with settings(). They then
 * click a row and follow the screens with TestServers.open and next. Results are checked on the
 * views, in SessionManager, in the local database and on the server. The server handle from setUp
 * lets recover() read the verification code it issued. Asynchronous work is awaited with
 * TestServers.waitFor or by idling the main looper.
 */
package com.jalnobex.tylsinmcwalet;

import static com.jalnobex.tylsinmcwalet.TestServers.next;
import static com.jalnobex.tylsinmcwalet.TestServers.open;
import static com.jalnobex.tylsinmcwalet.TestServers.tap;
import static com.jalnobex.tylsinmcwalet.TestServers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.database.AppDatabase;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.BiometricRecognitionActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ChangePasswordActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.CoinPinCodeSet;
import com.jalnobex.tylsinmcwalet.ui.activities.ConfirmNewPincode;
import com.jalnobex.tylsinmcwalet.ui.activities.ForgetPinPassCode;
import com.jalnobex.tylsinmcwalet.ui.activities.LandingActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.MyProfileActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.PaymentPasswordActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.PaymentPasswordConfirm;
import com.jalnobex.tylsinmcwalet.ui.activities.PaymentPasswordUpdate;
import com.jalnobex.tylsinmcwalet.ui.activities.PinCodeActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.PrivacyPolicyActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.TermsConditionsActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.TouchIDVerificationActivity;
import com.jalnobex.tylsinmcwalet.ui.dialogs.GoogleOtpSetSecretKeyDialog;
import com.jalnobex.tylsinmcwalet.utils.HelperMethods;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.Crypto;
import stubserver.StubServer;

/** The Settings tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Every user here signs up with this password; logsIn checks that it stops working after a
     * change.
     */
    private static final String PASSWORD = "Secret#123";
    /**
     * Kept from setUp so recover() can ask for the last code sent to a number.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServers.start();
        Settings.Secure.putString(App.the().getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        // The chat socket is connected only when none exists yet, so later tests in the same
        // process reuse it.
        if (ChatEventHandler.getInstance().getSocket() == null) {
            ChatEventHandler.getInstance().connect();   // App does this when its first screen starts
        }
    }

    @Test
    public void currencyChoiceShowsDashboardInIt() {
        user();
        // Ann gets a BTC account, with the session value from getJsonData passed as the token, so
        // the assets list has one row to price.
        TestServers.post("btc/create_account", "userid", "" + me().getId(), "token", App.the().getJsonData());
        BottomNavigationActivity home = settings().get();
        // The currency row opens a dialog of four currencies; row 1 is EURO and is tapped with a
        // touch.
        home.findViewById(R.id.layoutCurrency).performClick();
        RecyclerView currencies = ShadowDialog.getLatestDialog().findViewById(R.id.recylerViewReceiveList);
        TestServers.waitFor(() -> currencies.getChildCount() == 4);
        View euro = currencies.getChildAt(1);
        assertEquals("EURO", text(euro, R.id.textViewCurrency));
        tap(currencies, euro);

        // The choice is stored in the session as a name and a sign, and the Settings label shows
        // the name at once.
        SessionManager session = new SessionManager(App.the());
        assertEquals("EURO", session.getCurrencyName());
        assertEquals("€", session.getCurrencySign());
        assertEquals("EURO", text(home.findViewById(android.R.id.content), R.id.textViewname6));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_assets);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView coins = home.findViewById(R.id.recyclreViewCoinDetails);
        TestServers.waitFor(() -> coins.getChildCount() == 1);
        assertEquals("€ 552000.00", text(coins.getChildAt(0), R.id.textViewcoinmarket));
    }

    @Test
    public void myAccountShowsAndRenamesAndPasswordChanges() {
        String number = user();
        // The My Account row opens MyProfileActivity, which loads the name from the server, hence
        // the wait before checking it.
        settings().get().findViewById(R.id.layoutMyAccount).performClick();
        MyProfileActivity profile = open(MyProfileActivity.class);
        EditText name = profile.findViewById(R.id.editTextName);
        TestServers.waitFor(() -> name.getText().toString().equals("Ann"));
        assertEquals(number, ((TextView) profile.findViewById(R.id.textViewNumber)).getText().toString());
        assertNotNull(((ImageView) profile.findViewById(R.id.profileImage)).getDrawable());   // no picture: the placeholder stays
        // The save is checked on the server: user/userInfo is polled until the name reads Anna.
        name.setText("Anna");
        profile.findViewById(R.id.btnSave).performClick();
        TestServers.waitFor(() -> "Anna".equals(TestServers.post("user/userInfo", "token", App.the().getJsonData())
                .getAsJsonObject("data").get("name").getAsString()));

        profile.findViewById(R.id.btnChangePassword).performClick();
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        // A wrong current password with matching new ones is refused, and the server's message
        // shows as a toast.
        type(change, R.id.currentPass, "Wrong#123");
        type(change, R.id.editText_password, "Newer#456");
        type(change, R.id.txt_confirmPass, "Newer#456");
        change.findViewById(R.id.btnPassSave).performClick();
        TestServers.waitFor(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // All three fields are filled again before the second try; on success the app returns to
        // the tabs, and after that only the new password logs in.
        type(change, R.id.currentPass, PASSWORD);
        type(change, R.id.editText_password, "Newer#456");
        type(change, R.id.txt_confirmPass, "Newer#456");
        change.findViewById(R.id.btnPassSave).performClick();
        next(BottomNavigationActivity.class);
        assertTrue(logsIn(number, "Newer#456"));
        assertFalse(logsIn(number, PASSWORD));
    }

    @Test
    public void pinSetTurnedOffAndOnChangedAndRecovered() {
        String number = user();
        // With no PIN yet, the PIN row leads to CoinPinCodeSet, and setting one turns the
        // session's PIN status text to Enabled.
        settings().get().findViewById(R.id.layoutChangePin).performClick();
        setPin("123456");
        assertEquals("Enabled", new SessionManager(App.the()).getKeyIsPinCodeEnabledText());

        // Once a PIN exists, the same row opens PinCodeActivity. Each flip of the switch asks for
        // the PIN in a dialog, and only after it is entered do the switch and the session flag
        // change: off first, then on again.
        settings().get().findViewById(R.id.layoutChangePin).performClick();
        PinCodeActivity screen = open(PinCodeActivity.class);
        SwitchCompat lock = screen.findViewById(R.id.switchEnabled);
        for (boolean on : new boolean[]{false, true}) {
            assertEquals(!on, lock.isChecked());
            lock.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            type(confirm, R.id.pinView, "123456");
            confirm.findViewById(R.id.btnEnterCode).performClick();
            assertEquals(on, lock.isChecked());
            assertEquals(on, new SessionManager(App.the()).getPinCode());
        }

        // A PIN change starts by confirming the current PIN on the same screen; ConfirmNewPincode
        // then takes the new PIN twice.
        screen.findViewById(R.id.layoutUpdatePinOpen).performClick();
        type(screen, R.id.setPinViewConfirm, "123456");
        screen.findViewById(R.id.btnContinue).performClick();
        ConfirmNewPincode change = open(ConfirmNewPincode.class);
        type(change, R.id.newPinView, "654321");
        type(change, R.id.confirmPinView, "654321");
        change.findViewById(R.id.btnContinue).performClick();
        next(BottomNavigationActivity.class);
        // pin() reads it back through HelperMethods from the session user's data.
        assertEquals("654321", pin());

        // Forget PIN on a freshly built PinCodeActivity goes through recover() and then straight
        // to setting a new PIN.
        Robolectric.setupActivity(PinCodeActivity.class).findViewById(R.id.btnForgetPin).performClick();
        recover(number);
        setPin("111111");
        assertEquals("111111", pin());
    }

    @Test
    public void paymentPasswordSetTurnedOffChangedAndRecovered() {
        String number = user();
        // With no payment password yet, the row leads to PaymentPasswordActivity through setPay.
        settings().get().findViewById(R.id.layoutPaymentPass).performClick();
        setPay("Pay#1234");
        assertEquals("Pay#1234", pay());

        // With a password set, the row opens PaymentPasswordConfirm with the switch on; turning it
        // off needs the password in a dialog, and it clears the session flag.
        settings().get().findViewById(R.id.layoutPaymentPass).performClick();
        PaymentPasswordConfirm screen = open(PaymentPasswordConfirm.class);
        SwitchCompat lock = screen.findViewById(R.id.switchEnable);
        assertTrue(lock.isChecked());
        lock.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        type(confirm, R.id.editText_paypassword, "Pay#1234");
        confirm.findViewById(R.id.btnEnterCode).performClick();
        assertFalse(lock.isChecked());
        assertFalse(new SessionManager(App.the()).getPaymentPass());

        // A change still works after the switch is off: the current password goes in on the
        // confirm screen, then PaymentPasswordUpdate takes the new one twice.
        screen.findViewById(R.id.layoutUpdatePassOpen).performClick();
        type(screen, R.id.editText_password, "Pay#1234");
        screen.findViewById(R.id.btnConfirm).performClick();
        PaymentPasswordUpdate update = open(PaymentPasswordUpdate.class);
        type(update, R.id.editTextPassword, "Pay#5678");
        type(update, R.id.editTextCPassword, "Pay#5678");
        update.findViewById(R.id.btnconfirm).performClick();
        next(BottomNavigationActivity.class);
        assertEquals("Pay#5678", pay());

        // Recovery works as it does for the PIN: the code the server sent, then a fresh password.
        Robolectric.setupActivity(PaymentPasswordConfirm.class).findViewById(R.id.btnForgetPPass).performClick();
        recover(number);
        setPay("Pay#9999");
        assertEquals("Pay#9999", pay());
    }

    @Test
    public void googleAuthenticatorOnWithCodeFromSecretAndOffAgain() {
        user();
        // With the feature off, the switch shows GoogleOtpSetSecretKeyDialog, found by type among
        // the shown dialogs. The secret arrives from the server, so the test waits for the text,
        // and the QR image is checked after it.
        settings().get().findViewById(R.id.swtichGoogle).performClick();
        TestServers.waitFor(() -> setupDialog() != null);
        GoogleOtpSetSecretKeyDialog setup = setupDialog();
        TextView secretView = setup.findViewById(R.id.textViewSecret);
        TestServers.waitFor(() -> secretView.length() > 0);
        String secret = secretView.getText().toString();
        assertNotNull(((ImageView) setup.findViewById(R.id.imageViewQr)).getDrawable());

        EditText code = setup.findViewById(R.id.editTextCode);
        // A code an hour ahead falls in another TOTP time step; it only sets a field error, so the
        // dialog stays up and no activity starts.
        code.setText(Crypto.totp(secret, System.currentTimeMillis() + 3_600_000L));
        setup.findViewById(R.id.btnSubmit).performClick();
        TestServers.waitFor(() -> code.getError() != null);
        assertTrue(setup.isShowing());
        assertNull(shadowOf(App.the()).peekNextStartedActivity());
        // The current code enables the feature and returns to the tabs, and the session user then
        // reports it on.
        code.setText(Crypto.totp(secret, System.currentTimeMillis()));
        setup.findViewById(R.id.btnSubmit).performClick();
        next(BottomNavigationActivity.class);
        assertTrue(me().isGoogleEnable());

        // A new home screen shows the switch on; turning it off asks for a current code in a plain
        // dialog, and the session user changes asynchronously.
        SwitchCompat google = settings().get().findViewById(R.id.swtichGoogle);
        assertTrue(google.isChecked());
        google.performClick();
        Dialog off = ShadowDialog.getLatestDialog();
        type(off, R.id.pinView, Crypto.totp(secret, System.currentTimeMillis()));
        off.findViewById(R.id.btnEnterCode).performClick();
        TestServers.waitFor(() -> !me().isGoogleEnable());

        google.performClick();   // on again from the same screen: the secret is kept, so the code dialog
        // This waits until a dialog other than the off dialog, one with a code button, is the
        // latest shown.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != off && ShadowDialog.getLatestDialog().findViewById(R.id.btnEnterCode) != null);
        Dialog on = ShadowDialog.getLatestDialog();
        type(on, R.id.pinView, Crypto.totp(secret, System.currentTimeMillis()));
        on.findViewById(R.id.btnEnterCode).performClick();
        TestServers.waitFor(() -> me().isGoogleEnable());
        assertTrue(google.isChecked());
    }

    @Test
    public void touchIdSwitchTurnsBiometricLockOnAfterVerification() {
        user();
        // Fingerprint hardware and a secure lock screen are set on the shadows before the home
        // screen is built.
        shadowOf(App.the().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(App.the().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ActivityController<BottomNavigationActivity> home = settings();
        SwitchCompat touch = home.get().findViewById(R.id.swtichTouchID);
        // The click leaves the switch off and only starts BiometricRecognitionActivity for a
        // result.
        touch.performClick();
        assertFalse(touch.isChecked());
        ShadowActivity.IntentForResult bio = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(BiometricRecognitionActivity.class.getName(), bio.intent.getComponent().getClassName());

        // Robolectric's biometric prompt shadow reports success; after idling, the prompt activity
        // finishes with RESULT_OK.
        BiometricRecognitionActivity prompt = Robolectric.buildActivity(BiometricRecognitionActivity.class, bio.intent).setup().get();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());

        // The result is delivered between pause and resume, as on a return from another activity;
        // it turns on the session's bio flag and the switch, and the label reads Enabled.
        home.pause();
        shadowOf(home.get()).receiveResult(bio.intent, Activity.RESULT_OK, null);
        home.resume();
        assertTrue(new SessionManager(App.the()).getBioRecognition());
        assertTrue(touch.isChecked());
        assertEquals("Enabled", text(home.get().findViewById(android.R.id.content), R.id.textViewTouchEnable));

        // Below API 28 the fingerprint screen does the same through FingerPrintHandler.
        ShadowFingerprintManager sensor = Shadow.extract(App.the().getSystemService(FingerprintManager.class));
        // The sensor shadow gets hardware, one enrolled fingerprint and the permission before the
        // activity starts; idling one second runs what the success posts.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(App.the()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        TouchIDVerificationActivity finger = Robolectric.setupActivity(TouchIDVerificationActivity.class);
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(finger.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finger).getResultCode());
    }

    @Test
    public void referralSupportPrivacyAndTermsFromSettings() throws Exception {
        user();
        BottomNavigationActivity home = settings().get();
        // The referral row starts a chooser whose wrapped ACTION_SEND text is the invite string
        // followed directly by the user's referral code from the server, with the string ending in
        // a colon and a space.
        home.findViewById(R.id.layoutRefferel).performClick();
        Intent share = shadowOf(App.the()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String referral = TestServers.post("user/userInfo", "token", App.the().getJsonData())
                .getAsJsonObject("data").get("referrelCode").getAsString();
        assertEquals(home.getString(R.string.invite_friend) + referral, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(home.getString(R.string.invite_friend).endsWith(": "));

        // The support row starts a chooser around a mailto URI whose to parameter holds the
        // support address.
        home.findViewById(R.id.layoutSupport).performClick();
        Uri mail = ((Intent) shadowOf(App.the()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("mailto", mail.getScheme());
        assertEquals("support@company.example", mail.getQueryParameter("to"));

        // Each entry gives a row id, the activity it opens, the asset its WebView loads and a
        // phrase the asset must contain, so the URL and the bundled file are both checked.
        Object[][] pages = {{R.id.layoutPrivacyPolicy, PrivacyPolicyActivity.class, "aladdinprivacy.html", "Privacy policy"},
                {R.id.layoutServiceAgreement, TermsConditionsActivity.class, "aladdinterms.html", "Terms and conditions"}};
        for (Object[] p : pages) {
            home.findViewById((Integer) p[0]).performClick();
            WebView web = open(((Class<?>) p[1]).asSubclass(Activity.class)).findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + p[2], shadowOf(web).getLastLoadedUrl());
            try (InputStream in = App.the().getAssets().open((String) p[2])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains((String) p[3]));
            }
        }
    }

    @Test
    public void logoutFreesDeviceClearsEverythingAndLands() throws Exception {
        String number = user();
        // The database is opened directly so rows can be written and counted with raw SQL.
        SupportSQLiteDatabase db = AppDatabase.getDatabase(App.the()).getOpenHelper().getWritableDatabase();
        // rows with the values that the screens read, as the app writes them: a screen of an
        // earlier test that still observes its table shows them
        db.execSQL("INSERT OR REPLACE INTO wallets_table (symbol, status) VALUES (?, ?)", new Object[]{"btc", 0});
        db.execSQL("INSERT OR REPLACE INTO chats_table (id, read_status) VALUES (?, ?)", new Object[]{1, 0});
        db.execSQL("INSERT OR REPLACE INTO transactions_table (tx_id, fee, amount, transactionType, timestamp, confirmations)"
                + " VALUES (?, ?, ?, ?, ?, ?)", new Object[]{"0x1", 0.0, 1.0, "send", "1700000000000", 1.0});
        // A contact is added through the contacts store, so logout has to clear that store too.
        ContactsLocalStorage.getInstance().addContact(new ContactNumberModel(number, "", "Bo", 1, true)).blockingAwait();

        // Confirming the logout dialog lands on LandingActivity with NEW_TASK and CLEAR_TASK both
        // set.
        settings().get().findViewById(R.id.btnLogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent landing = next(LandingActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                landing.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The tables and the contacts are emptied asynchronously; the wait ends when the three
        // counts sum to zero and no contact is left.
        TestServers.waitFor(() -> rows(db, "wallets_table") + rows(db, "chats_table") + rows(db, "transactions_table") == 0
                && ContactsLocalStorage.getInstance().fetchAll().blockingGet().isEmpty());
        // After logout the session is logged out with an empty user id, and a login of the same
        // number from another udid succeeds.
        SessionManager session = new SessionManager(App.the());
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getKeyUserId());
        assertTrue(TestServers.post("user/login", "contactno", number, "password", PASSWORD, "udid", "other-device")
                .get("status").getAsBoolean());
    }

    /**
     * Signs Ann up and logs her in on this device; login and recovery calls take the returned
     * number.
     */
    private static String user() {
        String number = TestServers.newUser("Ann", PASSWORD);
        TestServers.logIn(number, PASSWORD);
        return number;
    }

    /** The tab host with the Settings tab shown. */
    private static ActivityController<BottomNavigationActivity> settings() {
        ActivityController<BottomNavigationActivity> home = Robolectric.buildActivity(BottomNavigationActivity.class).setup();
        ((BottomNavigationView) home.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        // Idling the main looper lets the tab switch finish before the caller looks up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** CoinPinCodeSet (the next screen) sets the PIN; back on the tabs. */
    private static void setPin(String pin) {
        CoinPinCodeSet set = open(CoinPinCodeSet.class);
        type(set, R.id.setPinView, pin);
        type(set, R.id.setPinViewConfirm, pin);
        set.findViewById(R.id.btnSetCode).performClick();
        next(BottomNavigationActivity.class);
    }

    /**
     * The payment-password version of setPin: PaymentPasswordActivity takes the password twice,
     * then the app returns to the tabs.
     */
    private static void setPay(String password) {
        PaymentPasswordActivity set = open(PaymentPasswordActivity.class);
        type(set, R.id.editText_password, password);
        type(set, R.id.editText_confirmPass, password);
        set.findViewById(R.id.btnSavePaymentPass).performClick();
        next(BottomNavigationActivity.class);
    }

    /** ForgetPinPassCode (the next screen) takes the code the server texted. */
    private void recover(String number) {
        ForgetPinPassCode forgot = open(ForgetPinPassCode.class);
        // lastCode returns the code the server issued for this number.
        type(forgot, R.id.pinView, server.lastCode(number));
        forgot.findViewById(R.id.btnVerify).performClick();
    }

    private static UserModel me() {
        // A new SessionManager on each call, so the user parsed from it reflects the latest saved
        // state.
        return HelperMethods.getUserModel(new SessionManager(App.the()));
    }

    private static String pin() {
        // The second argument joins the user's id and contact number with an underscore.
        return HelperMethods.getPinCode(me().getData(), me().getId() + "_" + me().getContactno());
    }

    private static String pay() {
        // Reads the payment password the same way pin() reads the PIN.
        return HelperMethods.getPaymentPass(me().getData(), me().getId() + "_" + me().getContactno());
    }

    private static boolean logsIn(String number, String password) {
        // Logs in under this device's udid and returns the server's status flag.
        return TestServers.post("user/login", "contactno", number, "password", password, "udid", "this-device")
                .get("status").getAsBoolean();
    }

    private static GoogleOtpSetSecretKeyDialog setupDialog() {
        // Looks through every dialog shown so far; null until the setup dialog appears, which is
        // what waitFor polls on.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof GoogleOtpSetSecretKeyDialog) return (GoogleOtpSetSecretKeyDialog) d;
        }
        return null;
    }

    private static int rows(SupportSQLiteDatabase db, String table) {
        // The table name is joined into the SQL text, so it is only ever one of the fixed names
        // the test passes.
        try (Cursor c = db.query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * An overload for dialog fields, since the confirmation dialogs hold their own EditTexts.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

}
