/*
 * Runs the assets tab against the test servers under Robolectric: each test creates users and
 * accounts through TestServers, drives BottomNavigationActivity and the screens it opens, waits
 * with TestServers.waitFor until server replies reach the views, and checks both the views and
 * what the server then reports. setUp starts the servers, makes sure the chat socket exists and
 * fixes ANDROID_ID, which OSUtil.getMacAddr reads, so the app reports the same device id in every
 * test.
 */
package com.jalnobex.tylsinmcwalet;

import static com.jalnobex.tylsinmcwalet.TestServers.tap;
import static com.jalnobex.tylsinmcwalet.TestServers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jalnobex.tylsinmcwalet.data.models.TranscationDetailModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.ui.activities.AddWalletActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.BiometricRecognitionActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.TranscationActivity;
import com.jalnobex.tylsinmcwalet.ui.fragments.AssetsFragment;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The assets tab: its PIN or biometric gate, the dashboard, managing coins, a coin's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")   // a phone's screen: the dashboard's list sits below a 200dp pie chart
public class AssetsTest {
    /**
     * Every user in these tests signs up with this password, so wallet() can log each one in.
     */
    private static final String PASSWORD = "Secret#123";

    /** A user with accounts (opening balance 10 each) on the server. */
    private static final class Wallet {
        /**
         * address stays null when wallet() gets no symbols; id comes from the token's payload.
         */
        String token, address;
        int id;
    }

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        if (ChatEventHandler.getInstance().getSocket() == null) {
            ChatEventHandler.getInstance().connect();   // App does this when its first screen starts
        }
        Settings.Secure.putString(App.the().getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
    }

    @Test
    public void assetsTabAsksForPinOrBiometricsFirst() {
        Wallet a = wallet("Ann", true);
        // setPinCode answers with a new token, and the session and App are given that one rather
        // than a.token.
        String token = TestServers.post("user/setPinCode", "token", a.token, "pinCode", "123456", "pinEnabled", "true")
                .get("token").getAsString();
        SessionManager session = new SessionManager(App.the());   // as CoinPinCodeSet stores a new PIN
        session.isSetPinCode(true);
        session.setKeyUserId(token);
        App.the().setJsonData(token);

        BottomNavigationActivity home = Robolectric.setupActivity(BottomNavigationActivity.class);
        tab(home, R.id.navigation_assets);
        // With a PIN set, choosing the assets tab shows the PIN dialog instead of the fragment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView pin = dialog.findViewById(R.id.pinView);
        pin.setText("654321");
        dialog.findViewById(R.id.btnEnterCode).performClick();
        // 654321 differs from the 123456 set above, so this entry has to be rejected.
        assertEquals(home.getString(R.string.error_incorrect_pincode), pin.getError().toString());
        assertTrue(dialog.isShowing());
        assertFalse(shown(home) instanceof AssetsFragment);
        pin.setText("123456");
        dialog.findViewById(R.id.btnEnterCode).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shown(home) instanceof AssetsFragment);

        // With the PIN off and biometrics on, the same tab has to start
        // BiometricRecognitionActivity for a result instead.
        session.isSetPinCode(false);
        session.setBioRecognition(true);
        home = Robolectric.setupActivity(BottomNavigationActivity.class);
        tab(home, R.id.navigation_assets);
        ShadowActivity.IntentForResult bio = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BiometricRecognitionActivity.class.getName(), bio.intent.getComponent().getClassName());
        assertFalse(shown(home) instanceof AssetsFragment);
        // Returning RESULT_OK to that request is what opens the tab; nothing is shown before it.
        shadowOf(home).receiveResult(bio.intent, Activity.RESULT_OK, null);
        assertTrue(shown(home) instanceof AssetsFragment);
    }

    @Test
    public void dashboardListsCoinsWithTotalAndPieChart() {
        // Ann gets a btc and an eth account, each opening at 10.
        wallet("Ann", true, "btc", "eth");
        BottomNavigationActivity home = Robolectric.setupActivity(BottomNavigationActivity.class);
        tab(home, R.id.navigation_assets);
        RecyclerView list = home.findViewById(R.id.recyclreViewCoinDetails);
        PieChart pie = home.findViewById(R.id.chart1);
        // Rows and chart fill in only after server replies, so the test waits for both counts to
        // reach 2.
        TestServers.waitFor(() -> list.getChildCount() == 2 && pie.getData().getDataSet().getEntryCount() == 2);

        View btc = list.getChildAt(0);
        assertEquals("Bitcoin", text(btc, R.id.textViewTitle));
        assertEquals("Price: 60000.00", text(btc, R.id.textViewcoinprice));
        assertEquals("10.0000 BTC", text(btc, R.id.textViewTotal));
        // 10 × 60000 = 600000, shown with two decimals.
        assertEquals("$ 600000.00", text(btc, R.id.textViewcoinmarket));
        assertEquals("10.0000 ETH", text(list.getChildAt(1), R.id.textViewTotal));
        // The total uses four decimals, unlike the rows; 630000 − 600000 leaves 30000 for the 10
        // ETH.
        assertEquals("$ 630000.0000", text(home.findViewById(android.R.id.content), R.id.totalBalance));
        // Slices are percentages of the total: Bitcoin is 600000 × 100 / 630000 ≈ 95.238, and all
        // slices sum to 100.
        assertEquals(600000 * 100 / 630000f, pie.getData().getDataSet().getEntryForIndex(0).getY(), 1e-3);
        assertEquals(100, pie.getData().getYValueSum(), 1e-3);
    }

    @Test
    public void manageCoinsTurnsCoinOnAndOff() {
        Wallet a = wallet("Ann", true, "btc");
        // Built with a controller rather than setupActivity so toggleAndSave can pause and resume
        // it around the manage screen.
        ActivityController<BottomNavigationActivity> home = Robolectric.buildActivity(BottomNavigationActivity.class).setup();
        tab(home.get(), R.id.navigation_assets);
        RecyclerView list = home.get().findViewById(R.id.recyclreViewCoinDetails);
        TestServers.waitFor(() -> titles(list).equals(List.of("Bitcoin")));

        // Each Save also changes the server, which shownOnServer reads back as the symbols whose
        // status is true.
        toggleAndSave(home, "eth");
        TestServers.waitFor(() -> titles(list).equals(List.of("Bitcoin", "Ethereum")));
        assertEquals("btc eth", shownOnServer(a));
        toggleAndSave(home, "eth");
        TestServers.waitFor(() -> titles(list).equals(List.of("Bitcoin")));
        assertEquals("btc", shownOnServer(a));
        toggleAndSave(home, "btc", "usdx");   // a coin off and a new token on in one Save
        // Only usdx stays on, and its row title is Dollar Token.
        TestServers.waitFor(() -> titles(list).equals(List.of("Dollar Token")));
        assertEquals("usdx", shownOnServer(a));
    }

    @Test
    public void coinDetailShowsHistoryDetailsAndGraphAndHistoryOffline() {
        // Bea is logged in elsewhere and only supplies the receiving address; Ann, on this device,
        // sends 1.5 BTC to it.
        Wallet b = wallet("Bea", false, "btc"), a = wallet("Ann", true, "btc");
        // The reply's data is the transaction id later matched in the details dialog and in the
        // stored history.
        String txId = TestServers.post("transaction/send_transaction", "userid", "" + a.id, "token", a.token,
                "coinSymbol", "btc", "amount", "1.5", "to", b.address).get("data").getAsString();
        BottomNavigationActivity home = Robolectric.setupActivity(BottomNavigationActivity.class);
        tab(home, R.id.navigation_assets);
        RecyclerView coins = home.findViewById(R.id.recyclreViewCoinDetails);
        TestServers.waitFor(() -> coins.getChildCount() == 1);
        tap(coins, coins.getChildAt(0));
        // The intent the coin row started is replayed into three TranscationActivity instances
        // below.
        Intent open = shadowOf(home).getNextStartedActivity();

        Robolectric.buildActivity(TranscationActivity.class, open).create().destroy();   // left before its replies came
        TranscationActivity detail = Robolectric.buildActivity(TranscationActivity.class, open).setup().get();
        RecyclerView history = detail.findViewById(R.id.recyclerViewTranscations);
        LineChart graph = detail.findViewById(R.id.chart1);
        TestServers.waitFor(() -> history.getChildCount() == 1 && graph.getData() != null);
        assertEquals(7, graph.getData().getEntryCount());
        View row = history.getChildAt(0);
        // A send shows as SEND, and its amount has six decimals: 1.5 becomes 1.500000.
        assertEquals("SEND", text(row, R.id.textViewTo));
        assertEquals("1.500000", text(row, R.id.textViewCoinAmount));
        // Tapping the row opens a dialog with the id from the send call and Bea's address.
        row.findViewById(R.id.constraintLayout).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(txId, ((TextView) details.findViewById(R.id.txid)).getText().toString());
        assertEquals(b.address, ((TextView) details.findViewById(R.id.name)).getText().toString());

        // With no active network this activity has to fall back to history kept on the device from
        // the online run above.
        shadowOf((ConnectivityManager) App.the().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TranscationActivity offline = Robolectric.buildActivity(TranscationActivity.class, open).setup().get();
        RecyclerView stored = offline.findViewById(R.id.recyclerViewTranscations);
        TestServers.waitFor(() -> {
            for (int i = 0; i < stored.getChildCount(); i++) {
                // Each row's textViewFiat carries its TranscationDetailModel as its tag; a match
                // on the id and the lowercase type "send" ends the wait.
                TranscationDetailModel tx = (TranscationDetailModel) stored.getChildAt(i).findViewById(R.id.textViewFiat).getTag();
                if (tx.getTxId().equals(txId) && tx.getTransactionType().equals("send")) return true;
            }
            return false;
        });
    }

    /** Manage coins from the dashboard's add button: tap each coin's or token's card, Save, back on the dashboard. */
    private static void toggleAndSave(ActivityController<BottomNavigationActivity> home, String... symbols) {
        home.get().findViewById(R.id.btnAddWallet).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(AddWalletActivity.class.getName(), intent.getComponent().getClassName());
        // home is paused while AddWalletActivity runs and resumed after it finishes, as Android
        // does when another screen sits on top; the caller then waits for the dashboard to
        // refresh.
        home.pause();
        AddWalletActivity manage = Robolectric.buildActivity(AddWalletActivity.class, intent).setup().get();
        RecyclerView coins = manage.findViewById(R.id.recyclerViewaddWallet);
        RecyclerView tokens = manage.findViewById(R.id.recyclerViewTokens);
        // The manage screen is ready once 3 coin cards and 2 token cards are listed.
        TestServers.waitFor(() -> coins.getChildCount() == 3 && tokens.getChildCount() == 2);
        for (RecyclerView rows : List.of(coins, tokens)) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Cards are matched by the symbol in textViewSubTitle, and each match is tapped
                // once, which toggles it.
                if (List.of(symbols).contains(text(rows.getChildAt(i), R.id.textViewSubTitle))) {
                    rows.getChildAt(i).findViewById(R.id.card0).performClick();
                }
            }
        }
        manage.findViewById(R.id.btnSave_).performClick();
        // Save's work ends with the screen finishing, so the test polls for that.
        TestServers.waitFor(manage::isFinishing);
        home.resume();
    }

    /** Signs a user up with accounts; the one "on this device" is also logged in here. */
    private static Wallet wallet(String name, boolean onThisDevice, String... symbols) {
        Wallet w = new Wallet();
        String number = TestServers.newUser(name, PASSWORD);
        // A user not on this device logs in with another udid, leaving this device's session as it
        // was.
        w.token = onThisDevice ? TestServers.logIn(number, PASSWORD)
                : TestServers.post("user/login", "contactno", number, "password", PASSWORD, "udid", "elsewhere").get("token").getAsString();
        try {
            // A failure to read the user id from the token aborts the test as an AssertionError.
            w.id = new Gson().fromJson(JWTUtils.decoded(w.token), UserModel.class).getId();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (String symbol : symbols) {
            // Each create_account reply replaces address, so it ends as the last symbol's account
            // address.
            w.address = TestServers.post(symbol + "/create_account", "userid", "" + w.id, "token", w.token).get("publicaddress").getAsString();
        }
        return w;
    }

    /** The symbols the server's dashboard reply shows (status true). */
    private static String shownOnServer(Wallet w) {
        StringBuilder s = new StringBuilder();
        for (JsonElement e : TestServers.post("account/createdAccounts", "userId", "" + w.id, "token", w.token, "currency", "USD").getAsJsonArray("data")) {
            // Symbols are joined with single spaces in the server's order, e.g. "btc eth".
            if (e.getAsJsonObject().get("status").getAsBoolean()) s.append(s.length() == 0 ? "" : " ").append(e.getAsJsonObject().get("symbol").getAsString());
        }
        return s.toString();
    }

    private static void tab(BottomNavigationActivity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Idling the main looper runs the fragment transaction and any dialog or activity start
        // that the tab selection queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(BottomNavigationActivity home) {
        // Idling first lets a fragment change from an earlier click reach findFragmentById.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.textViewTitle));
        return titles;
    }

}
