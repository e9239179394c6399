/*
 * Drives the app's chat screens under Robolectric against local test servers, with every other
 * user played by a Peer that holds its own socket.io connection and records what the server pushes
 * to it. Each test logs the app's user in with login, creates peers, calls foreground so the app's
 * chat socket connects, stores contacts through contact, and has peers send messages with say
 * before it builds activities and polls their lists with TestServers.waitFor. Rows are read
 * through row, which forces a layout pass, and box flattens a chat-list row into one comparable
 * string. Every peer is kept in peers so tearDown can disconnect it.
 */
package com.jalnobex.tylsinmcwalet;

import static com.jalnobex.tylsinmcwalet.TestServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.jalnobex.tylsinmcwalet.data.models.ChatBoxData;
import com.jalnobex.tylsinmcwalet.data.models.ContactNumberModel;
import com.jalnobex.tylsinmcwalet.data.models.UserModel;
import com.jalnobex.tylsinmcwalet.eventListners.chatHandlers.ChatEventHandler;
import com.jalnobex.tylsinmcwalet.repository.localRepo.contactRepo.ContactsLocalStorage;
import com.jalnobex.tylsinmcwalet.ui.activities.BottomNavigationActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ChatActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.LandingActivity;
import com.jalnobex.tylsinmcwalet.ui.activities.ProfileView;
import com.jalnobex.tylsinmcwalet.utils.JWTUtils;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;
import com.jalnobex.tylsinmcwalet.utils.TimeUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The chat list, contacts tab, a conversation, coins sent from a conversation. The other user is a raw socket.io client. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The app's user and every peer sign up with this one password, so logIn and the raw
     * user/login call can reuse it.
     */
    private static final String PASSWORD = "Secret#123";
    /**
     * Set by login; the coin test replaces myToken with a token issued after the payment password
     * was set.
     */
    private String myNumber, myToken;
    /**
     * Read from the decoded token payload; contact and the eth/create_account call both send it.
     */
    private int myId;
    /**
     * Filled by peer only; tearDown walks it to close each socket.
     */
    private final List<Peer> peers = new ArrayList<>();

    /** Another user of the app, on their own socket; keeps what the server sends them. */
    private static final class Peer {
        /**
         * number comes from TestServers.newUser and token from a user/login call made with the
         * udid "elsewhere".
         */
        String number, token;
        int id;
        Socket socket;
        /**
         * Socket callbacks add to these lists off the test thread while got and waitFor iterate
         * them, hence copy-on-write lists; got keeps only the "data" object of each
         * chatChildAdded, boxes keeps whole chatBoxChildAdded payloads.
         */
        final List<JSONObject> got = new CopyOnWriteArrayList<>(), boxes = new CopyOnWriteArrayList<>();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the servers up.
        TestServers.start();
        // Gives the app one fixed ANDROID_ID for the test.
        Settings.Secure.putString(App.the().getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        // Lets the screens that read the phone book query it in every test.
        Shadows.shadowOf(App.the()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // blockingAwait waits for the wipe, so contacts stored by an earlier test never appear in
        // this test's lists.
        ContactsLocalStorage.getInstance().clearDB().blockingAwait();
    }

    @After
    public void tearDown() {
        // The peer sockets are opened by peer with forceNew and are not shared, so each one is
        // closed here.
        for (Peer p : peers) p.socket.disconnect();
    }

    @Test
    public void chatListNewestFirstWithUnreadAndOnlineAndNewChatOpensContacts() throws Exception {
        login("Ann");
        Peer bea = peer("Bea"), cy = peer("Cy");
        // The returned Intent is the one that starts the tabs; it is reused for each
        // BottomNavigationActivity built below.
        Intent home = foreground();
        // Only Bea is stored as a contact, so Cy's chat row later shows his number where Bea's
        // shows her name.
        contact(bea, "Bea");
        say(bea, "hi");
        say(bea, "are you there?");
        // Cy speaks last, so his box should end up on top.
        say(cy, "hello from Cy");
        RecyclerView first = Robolectric.buildActivity(BottomNavigationActivity.class, home).setup().get().findViewById(R.id.recylerViewChatBox);
        // The first tab host only has to load both boxes; the second one built below is what the
        // asserts read.
        TestServers.waitFor(() -> first.getAdapter().getItemCount() == 2);
        // Started again: the stored conversations, each moved to the top as the server lists it
        ActivityController<BottomNavigationActivity> controller = Robolectric.buildActivity(BottomNavigationActivity.class, home).setup();
        BottomNavigationActivity tabs = controller.get();
        RecyclerView boxes = tabs.findViewById(R.id.recylerViewChatBox);
        // Expected row: Cy's number (he is not stored), his last text, one unread, and the online
        // dot while his socket is connected.
        TestServers.waitFor(() -> (cy.number + "|hello from Cy|1|online").equals(box(boxes, 0)));
        // Bea sent two messages that have not been read, so her badge reads 2.
        assertEquals("Bea|are you there?|2|online", box(boxes, 1));
        // Closing Cy's socket should clear his online dot, leaving the last field empty.
        cy.socket.disconnect();
        TestServers.waitFor(() -> (cy.number + "|hello from Cy|1|").equals(box(boxes, 0)));
        say(bea, "hello?");
        // A third message from Bea moves her box back to the top with the badge now at 3.
        TestServers.waitFor(() -> "Bea|hello?|3|online".equals(box(boxes, 0)));

        tabs.findViewById(R.id.btnnewchat).performClick();
        // The new-chat button only switches the bottom navigation to the contacts tab.
        assertEquals(R.id.navigation_contacts, ((BottomNavigationView) tabs.findViewById(R.id.navigation)).getSelectedItemId());
        BottomNavigationActivity turned = controller.recreate().get();   // turned: the list is made again, still for a new chat
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.frame_container)).getChildCount());   // and no chat list over it
        RecyclerView contacts = view(turned, R.id.recylerViewContacts);
        // Bea is the only stored contact here, so the first row is hers.
        tapContact(contacts);
        assertEquals("Bea", next(ChatActivity.class).getStringExtra("fullname"));
    }

    @Test
    public void contactsTabListsSearchesRefreshesAndSheetOpensChatOrProfile() throws Exception {
        login("Ann");
        Peer bea = peer("Bea"), cy = peer("Cy");
        Intent home = foreground();
        // The stored reply carries the conversation id checked later against the chat's ChatBox
        // extra.
        ContactNumberModel stored = contact(bea, "Bea");
        OnboardingTest.FakeContacts.number = cy.number;   // the phone book holds Cy ("Cy")
        // Registers FakeContacts under the contacts authority, so phone-book queries made by the
        // app are answered by it.
        Robolectric.setupContentProvider(OnboardingTest.FakeContacts.class, ContactsContract.AUTHORITY);
        ActivityController<BottomNavigationActivity> controller = Robolectric.buildActivity(BottomNavigationActivity.class, home).setup();
        BottomNavigationActivity tabs = controller.get();
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_contacts);
        RecyclerView list = view(tabs, R.id.recylerViewContacts);
        // Before a refresh the list holds only the stored contact, Bea.
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((SwipeRefreshLayout.OnRefreshListener) tabs.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onRefresh();
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 2 && "Cy".equals(text(row(list, 1), R.id.tv_text)));

        // The search bar is a compound view; its first focusable child is the EditText the user
        // types into.
        EditText search = (EditText) tabs.findViewById(R.id.searchBar).getFocusables(View.FOCUS_FORWARD).get(0);
        // "cY" still finds Cy, so the filter ignores case.
        search.setText("cY");
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 1 && "Cy".equals(text(row(list, 0), R.id.tv_text)));
        // Part of Bea's number, without its first four characters, also finds her, so the filter
        // matches numbers as well as names.
        search.setText(bea.number.substring(4));
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 1 && "Bea".equals(text(row(list, 0), R.id.tv_text)));

        tapContact(list);
        // The contact sheet is the latest dialog once it holds the chat button.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnChat) != null);
        Dialog before = ShadowDialog.getLatestDialog();
        controller.recreate();   // turned: the tab and the contact's sheet are made again
        // Comparing with the earlier dialog proves a new sheet was made after recreate, not that
        // the old one is still showing.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.btnChat) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(bea.number, ((TextView) sheet.findViewById(R.id.mobileNumber)).getText().toString());
        sheet.findViewById(R.id.btnChat).performClick();
        Intent chat = next(ChatActivity.class);
        // The chat is opened with the same conversation id the server gave when the contact was
        // stored.
        assertEquals(stored.getConversationId(), ((ChatBoxData) chat.getSerializableExtra("ChatBox")).getConversationId().intValue());
        ((ViewGroup) sheet.findViewById(R.id.rippleLayout)).getChildAt(0).performClick();   // the ripple layout gives its listener to its child
        assertEquals("Bea", next(ProfileView.class).getStringExtra("fullname"));
    }

    @Test
    public void conversationBothWaysWithTicksOlderPagesAndUnreadCounts() throws Exception {
        login("Ann");
        Peer bea = peer("Bea");   // no coin account opened by hand
        Intent home = foreground();
        ContactNumberModel stored = contact(bea, "Bea");   // a first chat, started from contacts
        // Six messages, one more than the first page shows.
        for (int i = 1; i <= 6; i++) say(bea, "m" + i);
        ActivityController<ChatActivity> controller = openChat(stored);
        ChatActivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.recyclerViewChat);
        // The first page holds the five newest, m2 to m6, with m6 at the bottom in row 4.
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 5 && "m6".equals(text(row(list, 4), R.id.textViewMessage)));
        // A pull to refresh loads the older page, putting m1 at row 0 for six rows.
        chat.onRefresh();
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 6 && "m1".equals(text(row(list, 0), R.id.textViewMessage)));

        ((EditText) chat.findViewById(R.id.editTextChat)).setText("hello Bea");
        chat.findViewById(R.id.btnSend).performClick();
        // Row 6 is the message just sent; it shows one tick until the server confirms it.
        assertEquals(R.drawable.ic_checkmark_single, tick(row(list, 6)));
        // The double tick appears once Bea's socket has received the message.
        TestServers.waitFor(() -> got(bea, "hello Bea") != null && tick(row(list, 6)) == R.drawable.ic_checkmark_double);
        EditText input = chat.findViewById(R.id.editTextChat);
        input.setText("");
        chat.findViewById(R.id.btnSend).performClick();
        // Sending empty text sets the error on the field and adds no row, so the count stays at 7.
        assertEquals(chat.getString(R.string.error_empty), input.getError().toString());
        assertEquals(7, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);   // the pull's spinner has stopped
        for (int i = 1; i <= 5; i++) say(bea, "n" + i);
        // Five more incoming messages take the list from 7 to 12 rows.
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Forces a layout pass so the layout manager reports what is visible now.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(11, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());   // scrolled to the newest
        // The chat is closed, so the next message from Bea counts as unread on the chat list.
        controller.pause().stop().destroy();

        say(bea, "how are you");
        BottomNavigationActivity tabs = Robolectric.buildActivity(BottomNavigationActivity.class, home).setup().get();
        RecyclerView boxes = tabs.findViewById(R.id.recylerViewChatBox);
        // One unread message since the chat was closed.
        TestServers.waitFor(() -> "Bea|how are you|1|online".equals(box(boxes, 0)));
        // Clearing first ensures the wait below sees a reply to this request, not an older push.
        bea.boxes.clear();
        // Asks the server for Bea's own chat boxes, as her app would.
        bea.socket.emit("getChatBox", new JSONObject().put("token", bea.token));
        TestServers.waitFor(() -> !bea.boxes.isEmpty());
        JSONObject beas = bea.boxes.get(bea.boxes.size() - 1).getJSONObject("data");
        assertEquals("how are you", beas.getString("last_message"));
        assertEquals(1, beas.getInt("message_count"));   // "hello Bea", not yet read by Bea
    }

    @Test
    public void coinsSentFromChatPanelAndCoinTagWithPaymentPassword() throws Exception {
        login("Ann");
        Peer bea = peer("Bea");
        // Both users get an ETH account so a transfer between them can be made.
        TestServers.post("eth/create_account", "userid", "" + myId, "token", myToken);
        TestServers.post("eth/create_account", "userid", "" + bea.id, "token", bea.token);
        TestServers.post("user/setPaymentPassword", "token", myToken, "payPassword", "Pay#12345");
        // Logs in again so myToken is issued after the payment password was set.
        myToken = TestServers.logIn(myNumber, PASSWORD);
        // Marks the session as having a payment password set.
        new SessionManager(App.the()).isSetPaymentPass(true);
        foreground();
        ChatActivity chat = openChat(contact(bea, "Bea")).get();
        Chip chip = chat.findViewById(R.id.chip_view);
        TestServers.waitFor(() -> "BTC".equals(chip.getText().toString()));   // Bea's default coin first

        chat.findViewById(R.id.open_coinImageView).performClick();
        // The coin panel lists coins in a row; position 1 is ETH here, as the chip then shows.
        tap(chat.findViewById(R.id.horizontal_recylerView), 1);
        assertEquals("ETH", chip.getText().toString());
        ((EditText) chat.findViewById(R.id.coinAmount_editText)).setText("0.5");
        chat.findViewById(R.id.btnSend_CoinChip).performClick();
        // A wrong password leaves the pay dialog open with a not-match error on its field.
        payWith("Wrong#12345");
        assertEquals(chat.getString(R.string.error_notmatch), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextPayPass)).getError().toString());
        payWith("Pay#12345");
        // Bea receives the transfer as a chat message whose text starts with the amount, coin and
        // a transaction id prefix.
        TestServers.waitFor(() -> got(bea, "0.5 eth has been transferred successfully.\nTx-ID: 0x") != null);
        assertTrue(got(bea, "0.5 eth").getBoolean("txStatus"));

        EditText input = chat.findViewById(R.id.editTextChat);
        // Typing "@" and then picking item 1 in the spinner fills the field with the coin tag
        // "@eth".
        input.setText("@");
        ((Spinner) chat.findViewById(R.id.spinner)).setSelection(1, false);   // Robolectric's setSelection(int) reports the pick twice
        TestServers.waitFor(() -> "@eth".equals(input.getText().toString()));
        chat.findViewById(R.id.btnSend).performClick();   // no amount typed: nothing is sent (not the panel's 0.5 again)
        payWith("Pay#12345");
        // The field now reads "@eth 0.25", a tag with an amount, which pays 0.25 ETH.
        input.append(" 0.25");
        chat.findViewById(R.id.btnSend).performClick();
        payWith("Pay#12345");
        TestServers.waitFor(() -> got(bea, "0.25 eth has been transferred successfully.\nTx-ID: 0x") != null);
        input.setText("thanks 2 u");   // plain text again: no payment
        chat.findViewById(R.id.btnSend).performClick();
        TestServers.waitFor(() -> got(bea, "thanks 2 u") != null);
        // Bea's ETH account sits at index 1 of her accounts; the two transfers, 0.5 and 0.25, add
        // 0.75 to it.
        assertEquals(10.75, TestServers.post("account/createdAccounts", "userId", "" + bea.id, "token", bea.token, "currency", "USD")
                .getAsJsonArray("data").get(1).getAsJsonObject().get("amount").getAsDouble(), 1e-9);
    }

    @Test
    public void conversationOpensWithContactWhoseCoinsAreAllHidden() throws Exception {
        login("Ann");
        Peer bea = peer("Bea");
        TestServers.call("account/update_account_status", "userid", "" + bea.id, "token", bea.token, "symbols", "btc", "status", "false");   // Bea hides her only coin
        foreground();
        ChatActivity chat = openChat(contact(bea, "Bea")).get();
        RecyclerView coins = chat.findViewById(R.id.horizontal_recylerView);
        // The adapter is set only when the coin list has loaded, so waiting for it avoids reading
        // an empty list too early.
        TestServers.waitFor(() -> coins.getAdapter() != null);
        // With every coin hidden the panel is empty, yet the chat screen still opened.
        assertEquals(0, coins.getAdapter().getItemCount());
    }

    @Test
    public void chatEventsAfterTheTabsAreClosedCrashNothing() throws Exception {
        login("Ann");
        Peer bea = peer("Bea");
        // The tab host is built and then destroyed, so its chat-list listeners outlive their
        // screen on the shared socket.
        Robolectric.buildActivity(BottomNavigationActivity.class, foreground()).setup().pause().stop().destroy();
        // The same socket the destroyed chat list listened on.
        Socket socket = ChatEventHandler.getInstance().getSocket();
        List<String> events = new CopyOnWriteArrayList<>();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Each listener records that its event arrived; they are added last, so they run after the
        // chat list's own.
        Emitter.Listener added = a -> events.add("added"), updated = a -> events.add("updated");
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Socket callbacks run on other threads, so any exception thrown there is collected here
        // instead of being lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            socket.on("chatBoxChildAdded", added).on("chatBoxChildUpdated", updated);   // after the chat list's own listeners
            say(bea, "hi");             // a new chat box
            say(bea, "still there?");   // the same box updated
            // Stops waiting as soon as both events were seen or something crashed.
            TestServers.waitFor(() -> events.containsAll(List.of("added", "updated")) || !crashes.isEmpty());
            assertEquals(List.of(), crashes);
        } finally {
            // The socket is a singleton shared by later tests, so the test listeners and the old
            // handler are restored even on failure.
            socket.off("chatBoxChildAdded", added).off("chatBoxChildUpdated", updated);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    private void login(String name) throws Exception {
        // newUser returns the new user's number; logIn returns a session token for it.
        myNumber = TestServers.newUser(name, PASSWORD);
        myToken = TestServers.logIn(myNumber, PASSWORD);
        // The user id is read from the token's decoded payload.
        myId = new Gson().fromJson(JWTUtils.decoded(myToken), UserModel.class).getId();
    }

    /** Signs a user up, logged in elsewhere, and connects their socket. */
    private Peer peer(String name) throws Exception {
        Peer p = new Peer();
        p.number = TestServers.newUser(name, PASSWORD);
        // Logs in with the udid "elsewhere", a device id that differs from the one the app uses.
        p.token = TestServers.post("user/login", "contactno", p.number, "password", PASSWORD, "udid", "elsewhere").get("token").getAsString();
        p.id = new Gson().fromJson(JWTUtils.decoded(p.token), UserModel.class).getId();
        IO.Options options = new IO.Options();
        // forceNew gives each peer its own socket.io connection instead of a shared one for the
        // same URL.
        options.forceNew = true;
        p.socket = IO.socket("http://127.0.0.1:18081/", options);
        p.socket.on("chatChildAdded", a -> p.got.add(((JSONObject) a[0]).optJSONObject("data")));
        p.socket.on("chatBoxChildAdded", a -> p.boxes.add((JSONObject) a[0]));
        p.socket.connect();
        // Tells the server which user this socket belongs to, so it delivers that user's events.
        p.socket.emit("clientCredentials", new JSONObject().put("token", p.token));
        peers.add(p);
        return p;
    }

    /** The peer sends me a message as the app would; returns once the server has it. */
    private void say(Peer p, String text) throws Exception {
        // The fields the server needs to route a message from the peer to the app's number.
        p.socket.emit("sendMessage", new JSONObject().put("userid", p.id).put("contact_no", p.number).put("to_contact_no", myNumber)
                .put("time_stamp", TimeUtils.getUTC()).put("message", text));
        // The server also pushes each message back to its sender, so the peer's own copy shows
        // that the server has it.
        TestServers.waitFor(() -> got(p, text) != null);
    }

    /** The first message the peer got that starts with this text, or null. */
    private static JSONObject got(Peer p, String start) {
        // Matches by prefix, so a message whose text starts with an earlier message's text would
        // be found at once.
        for (JSONObject d : p.got) if (d.optJSONObject("message").optString("reply").startsWith(start)) return d;
        return null;
    }

    /** Asks the chat server about the peer's number and stores the reply, as the contact sync does. */
    private ContactNumberModel contact(Peer p, String name) throws Exception {
        List<ContactNumberModel> reply = new CopyOnWriteArrayList<>();
        Socket socket = ChatEventHandler.getInstance().getSocket();
        // Keeps only the "user" part of each reply, read as a ContactNumberModel.
        Emitter.Listener listener = a -> reply.add(new Gson().fromJson(
                ((JSONObject) a[0]).optJSONObject("data").optJSONObject("user").toString(), ContactNumberModel.class));
        // The listener is added before the request, so a fast reply is not missed.
        socket.on("addressBookChildAdded", listener);
        ChatEventHandler.getInstance().emitteContactNumber(new ContactNumberModel(p.number, "", name, 0, false), myNumber, myId);
        TestServers.waitFor(() -> !reply.isEmpty());
        // Removed again so later calls do not add to an old list.
        socket.off("addressBookChildAdded", listener);
        // A nonzero conversation id shows the server set up a conversation for the pair.
        assertNotEquals(0, reply.get(0).getConversationId());
        // Storing the reply is what lets the contacts tab list Bea.
        ContactsLocalStorage.getInstance().addContact(reply.get(0)).blockingAwait();
        return reply.get(0);
    }

    /** The launcher as Android starts it: the app comes to the foreground (chat socket up); logged in, it goes on to the tabs. */
    private static Intent foreground() {
        // The landing screen starts the app; the wait ensures the chat socket is up before a test
        // uses it.
        Robolectric.buildActivity(LandingActivity.class).setup();
        TestServers.waitFor(() -> ChatEventHandler.getInstance().getSocket().connected());
        // A logged-in user goes on to the tabs, and that started Intent is returned.
        return next(BottomNavigationActivity.class);
    }

    /** ChatActivity as a tap on the stored contact opens it (PersonAdapter). */
    private static ActivityController<ChatActivity> openChat(ContactNumberModel c) {
        ChatBoxData box = new ChatBoxData(c.getConversationId(), c.getUserName(), "", c.getContactNo(), "", "", 0, true);
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent(App.the(), ChatActivity.class).putExtra("ChatBox", box).putExtra("fullname", c.getUserName())).setup();
    }

    private static void payWith(String password) {
        // Acts on the newest dialog, the pay prompt the last send opened.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.editTextPayPass)).setText(password);
        pay.findViewById(R.id.btnEnterCode).performClick();
    }

    private static <T extends View> T view(Activity activity, int id) {
        // Views added later by fragments are not there at first, so it waits for them.
        TestServers.waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** The list's row at this position, laid out now (replies still queued stay queued); null if none. */
    private static View row(RecyclerView list, int position) {
        // Scrolls and lays out by hand, at the list's current size, so the holder is bound without
        // running queued looper work.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position is not laid out, for instance while the list is still empty.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        // A null row gives a null text, so waits can compare without a null check.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A chat-list row: name|last message|unread badge|online dot. */
    private static String box(RecyclerView list, int position) {
        View r = row(list, position);
        // A hidden badge or dot gives an empty field, as in "Cy|hello from Cy|1|" once Cy is
        // offline.
        return r == null ? null : text(r, R.id.textViewName) + "|" + text(r, R.id.textViewDiscription) + "|"
                + (r.findViewById(R.id.textViewMsgCount).getVisibility() == View.VISIBLE ? text(r, R.id.textViewMsgCount) : "") + "|"
                + (r.findViewById(R.id.onlineView).getVisibility() == View.VISIBLE ? "online" : "");
    }

    /** A tap on the first contact row (its ripple layout gives the click listener to its child). */
    private static void tapContact(RecyclerView list) {
        TestServers.waitFor(() -> row(list, 0) != null);
        ((ViewGroup) row(list, 0)).getChildAt(0).performClick();
    }

    /** 0 while the row is not (yet) one of mine: the list is rebuilt from Room as replies come in. */
    private static int tick(View row) {
        ImageView tick = row == null ? null : row.findViewById(R.id.imageViewDelievery);
        // The shadow gives the drawable's resource id, which tests compare with R.drawable values.
        return tick == null ? 0 : Shadows.shadowOf(tick.getDrawable()).getCreatedFromResId();
    }

    /** A finger tap on a row, for lists that listen through RecyclerItemClickListener. */
    private static void tap(RecyclerView list, int position) {
        TestServers.waitFor(() -> row(list, position) != null);
        // Sends the tap through TestServers.tap with the bound row view.
        TestServers.tap(list, row(list, position));
    }
}
