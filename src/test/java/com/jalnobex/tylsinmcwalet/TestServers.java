package com.jalnobex.tylsinmcwalet;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnobex.tylsinmcwalet.database.AppDatabase;
import com.jalnobex.tylsinmcwalet.utils.OSUtil;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub servers once for the test JVM, and the manifest's providers as Android does;
 * makes accounts on the server for tests that begin behind sign-up; drives the screens.
 */
public final class TestServers {

    private static StubServer server;
    private static final AtomicLong numbers = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L);

    private TestServers() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(18080, 18081);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.jalnobex.tylsinmcwalet.lifecycle-process");
        // a device always has its id; Robolectric's starts empty
        if (OSUtil.getMacAddr() == null) {
            Settings.Secure.putString(App.the().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        }
        // Robolectric keeps the app's statics from test to test, so AppDatabase would still hold
        // the last test's coins, chats and transactions; a new install has none. Room refuses
        // this on the main thread.
        Thread clear = new Thread(() -> AppDatabase.getDatabase(App.the()).clearAllTables());
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** A phone number that no account has yet, with its country code. */
    public static String newNumber() {
        return "+1" + (5_000_000_000L + numbers.incrementAndGet() % 1_000_000_000L);
    }

    /** Signs up a user on the server with a verified code and returns the number. */
    public static String newUser(String name, String password) {
        String number = newNumber();
        post("user/send_verification_code", "contact_no", number, "full_name", name, "email", "");
        post("user/verify_verification_code", "contactNo", number, "code", server.lastCode(number));
        post("user/create", "contactno", number, "password", password);
        return number;
    }

    /** Logs the user in on this device as LoginActivity does, and keeps the session. */
    public static String logIn(String number, String password) {
        String token = post("user/login", "contactno", number, "password", password, "udid", OSUtil.getMacAddr())
                .get("token").getAsString();
        SessionManager session = new SessionManager(App.the());
        session.setKeyUserId(token);
        session.setLoggined(true);
        App.the().setJsonData(token);
        return token;
    }

    /** A form POST to the stub REST server; the JSON reply. */
    public static JsonObject post(String path, String... fields) {
        return call(path, fields).getAsJsonObject();
    }

    /** A form POST to the stub REST server; the JSON reply, an object or a list. */
    public static JsonElement call(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonElement.class);
            }
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /** Waits for the next screen the app starts and checks that it is this one. */
    public static Intent next(Class<? extends Activity> screen) {
        waitFor(() -> Shadows.shadowOf(App.the()).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(App.the()).getNextStartedActivity();
        Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next screen the app starts, which must be this one. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    /** A finger tap on a list row, for lists that listen through RecyclerItemClickListener. */
    public static void tap(RecyclerView list, View row) {
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
