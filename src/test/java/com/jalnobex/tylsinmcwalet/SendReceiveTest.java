/*
 * Drives the send, receive and contact-profile screens of the wallet under Robolectric, against a
 * server that TestServers starts before each test. The wallet helper signs a user up and logs in,
 * either on this device or under another udid. It then reads the user id from the token's JWT
 * payload and opens a BTC account, whose public address is what other users send to. Screens are
 * built from intents with the extras the app passes. Results are checked on the views and by
 * reading balances and transactions back from the server. Server replies arrive asynchronously, so
 * checks that depend on them go through TestServers.waitFor.
 */
package com.jalnobex.tylsinmcwalet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.CoinDashBoardModel;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.ContactToSendActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ProfileView;
import com.jalnobex.tylsinmcwalet.ui.activities.QrActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.SendActivity;
import com.jalnobex.tylsinmcwalet.utils.Constants;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Crypto;

/** Send from a coin's detail (typed, scanned, picked; payment password and 2FA), receive QR, a contact's profile. */
@RunWith(RobolectricTestRunner.class)
public class SendReceiveTest {
    /**
     * Every user in this class signs up with this one password, so wallet() and the second login
     * in the authenticator test can share it.
     */
    private static final String PASSWORD = "Secret#123";

    /** A user with a BTC account (opening balance 10) on the server. */
    private static final class Wallet {
        /**
         * Filled in by wallet(): the number the server returned on sign-up, the session token and
         * the BTC public address; id comes from the decoded token and stays 0 until then.
         */
        String number, token, address;
        int id;
    }

    @Before
    public void setUp() {
        TestServers.start();
        // TestServers.logIn posts the device id, which Robolectric leaves unset
        Settings.Secure.putString(App.the().getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
    }

    @Test
    public void sendsToTypedAddressAndRefusesEmptyOrTooLargeAmount() {
        // Ann is created last and logged in on this device, so her login holds the session the
        // screens act for; Bea gets a token from a login under another udid.
        Wallet b = wallet("Bea", false), a = wallet("Ann", true);
        // Three refusals come before any transfer: no amount and a lone point both give
        // error_empty on the field, and 11 is above Ann's balance of 10, so only a toast appears
        // and the later balances show no transfer happened.
        SendActivity send = openSend(a);
        type(send, R.id.editTextAddress, b.address);
        send.findViewById(R.id.btnSend).performClick();
        assertEquals(send.getString(R.string.error_empty), ((EditText) send.findViewById(R.id.editText_amount)).getError().toString());
        type(send, R.id.editText_amount, ".");   // a point typed first
        send.findViewById(R.id.btnSend).performClick();
        assertEquals(send.getString(R.string.error_empty), ((EditText) send.findViewById(R.id.editText_amount)).getError().toString());
        type(send, R.id.editText_amount, "11");
        send.findViewById(R.id.btnSend).performClick();
        assertEquals(send.getString(R.string.error_amount), ShadowToast.getTextOfLatestToast().toString());

        // Typing the amount updates the cash field without a button press; the value is 1.5 BTC
        // priced in dollars.
        type(send, R.id.editText_amount, "1.5");
        assertEquals("$ 90000.00000", text(send, R.id.textViewCash));
        send.findViewById(R.id.btnSend).performClick();
        // The screen finishing marks the transfer as done; Ann then holds 10 - 1.5 = 8.5 and Bea
        // 10 + 1.5 = 11.5.
        TestServers.waitFor(send::isFinishing);
        assertEquals("Sent 1.5 BTC", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(8.5, coins(a).get(0).getAmount(), 1e-9);
        assertEquals(11.5, coins(b).get(0).getAmount(), 1e-9);
        // Each side records the transfer from its own view: Ann's entry is a send naming Bea's
        // address, and Bea's entry is a receive naming Ann's.
        assertTx(a, "send", b.address);
        assertTx(b, "receive", a.address);
    }

    @Test
    public void scannedOrPickedRecipientFillsAddressAndSheetSwitchesToContactsCoin() {
        Wallet b = wallet("Bea", false), a = wallet("Ann", true);
        // Both users open an ETH account too, and only Bea's ETH address is kept, because
        // switching the sheet to ETH must land on it.
        account(a, "eth");
        String bEth = account(b, "eth");
        SendActivity send = openSend(a);
        // The QR button starts a scanner activity; handing back a ZXing result with the QR_CODE
        // format puts the scanned text into the address field.
        send.findViewById(R.id.imageButtonQr).performClick();
        Intent scan = Shadows.shadowOf(send).getNextStartedActivity();
        Shadows.shadowOf(send).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, b.address).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        assertEquals(b.address, text(send, R.id.editTextAddress));

        // The address is cleared and the local contact table is reset to exactly Bea, so row 0 of
        // the picker is her.
        type(send, R.id.editTextAddress, "");
        ContactsLocalStorage.getInstance().clearDB().blockingAwait();
        ContactsLocalStorage.getInstance().addContact(new ContactNumberModel(b.number, "", "Bea", 1, true)).blockingAwait();
        send.findViewById(R.id.btnContact).performClick();
        Intent pick = Shadows.shadowOf(send).getNextStartedActivity();
        assertEquals(ContactToSendActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the intent SendActivity started, and its result code and intent
        // are passed back by hand with receiveResult.
        ContactToSendActivity contacts = Robolectric.buildActivity(ContactToSendActivity.class, pick).setup().get();
        tap(contacts.findViewById(R.id.recyclerViewContacts), 0);
        TestServers.waitFor(contacts::isFinishing);
        Shadows.shadowOf(send).receiveResult(pick, Shadows.shadowOf(contacts).getResultCode(), Shadows.shadowOf(contacts).getResultIntent());
        assertEquals(b.address, text(send, R.id.editTextAddress));
        assertEquals("Bea", text(send, R.id.editTextContact));

        // Tapping the coin header opens a sheet of Ann's coins; row 1 is ETH, and with Bea already
        // picked the address switches to her ETH address.
        send.findViewById(R.id.constraintLayout).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.recylerViewReceiveList), 1);
        assertEquals("ETH", text(send, R.id.textViewCoinsymbol));
        assertEquals(bEth, text(send, R.id.editTextAddress));

        SendActivity other = openSend(a);   // the coin switched first, then the contact picked
        other.findViewById(R.id.constraintLayout).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.recylerViewReceiveList), 1);
        // The contact is picked after the switch, and the address must still be the ETH one.
        other.findViewById(R.id.btnContact).performClick();
        Intent pickEth = Shadows.shadowOf(other).getNextStartedActivity();
        ContactToSendActivity again = Robolectric.buildActivity(ContactToSendActivity.class, pickEth).setup().get();
        tap(again.findViewById(R.id.recyclerViewContacts), 0);
        TestServers.waitFor(again::isFinishing);
        Shadows.shadowOf(other).receiveResult(pickEth, Shadows.shadowOf(again).getResultCode(), Shadows.shadowOf(again).getResultIntent());
        assertEquals(bEth, text(other, R.id.editTextAddress));
    }

    @Test
    public void paymentPasswordAndAuthenticatorCodeAreAskedAndWrongOnesRefused() {
        Wallet b = wallet("Bea", false), a = wallet("Ann", true);
        // Ann sets a payment password and turns on the authenticator, using the secret the server
        // generated and a code computed from it for the current time.
        TestServers.post("user/setPaymentPassword", "token", a.token, "payPassword", "Pay#12345");
        String secret = TestServers.post("user/Google_Authenticator_Genereate_Secret", "token", a.token, "contactno", a.number)
                .get("secretKey").getAsString();
        TestServers.post("user/enableGoogle2FA", "token", a.token, "google2FEnabled", "true", "otpSecretKey", secret,
                "otpToken", Crypto.totp(secret, System.currentTimeMillis()));
        // She logs in again after both changes, and the session flag marks the payment password as
        // set.
        TestServers.logIn(a.number, PASSWORD);
        new SessionManager(App.the()).isSetPaymentPass(true);

        SendActivity send = openSend(a);
        type(send, R.id.editTextAddress, b.address);
        type(send, R.id.editText_amount, "1");
        // With an amount of 1, Send first asks for the payment password; a wrong one only sets an
        // error on the field, and the dialog stays open.
        send.findViewById(R.id.btnSend).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText pass = pay.findViewById(R.id.editTextPayPass);
        pass.setText("Wrong#12345");
        pay.findViewById(R.id.btnEnterCode).performClick();
        assertEquals(send.getString(R.string.error_notmatch), pass.getError().toString());
        pass.setText("Pay#12345");
        pay.findViewById(R.id.btnEnterCode).performClick();

        // The right password brings up a second, separate dialog for the authenticator code.
        Dialog otp = ShadowDialog.getLatestDialog();
        assertNotSame(pay, otp);
        TextView pin = otp.findViewById(R.id.pinView);
        // A code computed an hour ahead belongs to another TOTP time step, so it is refused with a
        // toast.
        pin.setText(Crypto.totp(secret, System.currentTimeMillis() + 3_600_000));
        otp.findViewById(R.id.btnEnterCode).performClick();
        TestServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && "Wrong or missing authenticator code".equals(ShadowToast.getTextOfLatestToast().toString()));
        pin.setText(Crypto.totp(secret, System.currentTimeMillis()));
        otp.findViewById(R.id.btnEnterCode).performClick();
        TestServers.waitFor(send::isFinishing);
        // Only the current code lets the transfer through: Bea ends at 10 + 1 = 11.
        assertEquals(11.0, coins(b).get(0).getAmount(), 1e-9);
    }

    @Test
    public void receiveShowsOwnAddressAndQrCode() {
        Wallet b = wallet("Bea", true);
        // QrActivity receives Bea's first dashboard coin as the ReceiveMarket extra; the address
        // text arrives asynchronously, hence the wait.
        Intent intent = new Intent(App.the(), QrActivity.class).putExtra("ReceiveMarket", coins(b).get(0));
        QrActivity qr = Robolectric.buildActivity(QrActivity.class, intent).setup().get();
        TestServers.waitFor(() -> b.address.equals(text(qr, R.id.textViewAddress)));
        // The barcode view holds a bitmap drawable once the QR image has been drawn.
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageViewBarcode)).getDrawable()).getBitmap());
    }

    @Test
    public void profileListsContactCoinsAndTapSendsToContact() {
        Wallet b = wallet("Bea", false), a = wallet("Ann", true);
        // The profile gets Ann's coins and a chat entry carrying Bea's number; the list waits for
        // its single row, BTC, the only coin either user has here.
        ChatBoxData chat = new ChatBoxData(1, "Bea", "", b.number, "", "", 0, true);
        Intent intent = new Intent(App.the(), ProfileView.class).putExtra("coinsModel", coins(a))
                .putExtra("fullname", "Bea").putExtra("ChatBox", chat);
        ProfileView profile = Robolectric.buildActivity(ProfileView.class, intent).setup().get();
        RecyclerView list = profile.findViewById(R.id.recylerViewReceiveList);
        TestServers.waitFor(() -> list.getChildCount() == 1);
        assertEquals("btc", ((TextView) list.getChildAt(0).findViewById(R.id.textViewCoinsymbol)).getText().toString());
        // Tapping that row starts SendActivity with Bea's BTC address and her name already filled
        // in.
        list.getChildAt(0).findViewById(R.id.constraintLayout).performClick();

        Intent next = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), next.getComponent().getClassName());
        SendActivity send = Robolectric.buildActivity(SendActivity.class, next).setup().get();
        assertEquals(b.address, text(send, R.id.editTextAddress));
        assertEquals("Bea", text(send, R.id.editTextContact));
    }

    /** Signs a user up with a BTC account; the one "on this device" is also logged in here. */
    private static Wallet wallet(String name, boolean onThisDevice) {
        Wallet w = new Wallet();
        w.number = TestServers.newUser(name, PASSWORD);
        // A user who is not on this device gets a token from a plain login under the udid
        // "elsewhere", and TestServers.logIn is not called for that user.
        w.token = onThisDevice ? TestServers.logIn(w.number, PASSWORD)
                : TestServers.post("user/login", "contactno", w.number, "password", PASSWORD, "udid", "elsewhere").get("token").getAsString();
        try {
            // The decoded JWT payload parses as a UserModel, and its id is what the account and
            // transaction endpoints take; a parse failure becomes an AssertionError, so no test
            // runs on with id 0.
            w.id = new Gson().fromJson(JWTUtils.decoded(w.token), UserModel.class).getId();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        w.address = account(w, "btc");
        return w;
    }

    /** Opens the user's account for the coin; its address. */
    private static String account(Wallet w, String symbol) {
        // Accounts are created per coin symbol; the reply's publicaddress is the address to send
        // to.
        return TestServers.post(symbol + "/create_account", "userid", "" + w.id, "token", w.token).get("publicaddress").getAsString();
    }

    /** The user's coins as the assets dashboard reads them. */
    private static ArrayList<CoinDashBoardModel> coins(Wallet w) {
        // The reply's data array maps onto CoinDashBoardModel and is kept as an ArrayList so it
        // can go into intent extras; the BTC account is the first entry here.
        JsonObject reply = TestServers.post("account/createdAccounts", "userId", "" + w.id, "token", w.token, "currency", "USD");
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(reply.get("data"), CoinDashBoardModel[].class)));
    }

    private static void assertTx(Wallet w, String type, String other) {
        // Only the first entry of the BTC list is checked: its type, the 1.5 amount and the
        // counterpart address in sendedTo.
        JsonObject tx = TestServers.post("transaction/get_all_transactions", "userid", "" + w.id, "symbol", "btc", "token", w.token)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(type, tx.get("transactionType").getAsString());
        assertEquals(1.5, tx.get("amount").getAsDouble(), 1e-9);
        assertEquals(other, tx.get("sendedTo").getAsString());
    }

    /** SendActivity as TranscationActivity's btnSend opens it for the coin tapped on the assets tab. */
    private static SendActivity openSend(Wallet w) {
        // The static Constants.coinPosition is set to the first coin before the activity is built,
        // alongside the list, the symbol and the same coin passed as extras.
        ArrayList<CoinDashBoardModel> coins = coins(w);
        Constants.coinPosition = coins.get(0);
        Intent intent = new Intent(App.the(), SendActivity.class).putExtra("coinsModel", coins)
                .putExtra("coinSymbol", "btc").putExtra("User", coins.get(0));
        return Robolectric.buildActivity(SendActivity.class, intent).setup().get();
    }

    /** A finger tap on a row, for lists that listen through RecyclerItemClickListener. */
    private static void tap(RecyclerView list, int position) {
        // Rows are laid out asynchronously, so this waits until the row at the position exists;
        // TestServers.tap then acts on that row's view.
        TestServers.waitFor(() -> list.getChildCount() > position);
        TestServers.tap(list, list.getChildAt(position));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Also reads EditTexts, since EditText is a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
