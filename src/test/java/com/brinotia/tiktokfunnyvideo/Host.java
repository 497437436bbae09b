/*
 * Helpers shared by AppTest, ScreensTest and Launch. startFeed must be called before the app makes
 * requests. openNext removes the next started intent and builds that activity. idleUntil is the
 * loop both rely on, letting queued main-thread work and background callbacks run in real time.
 */
package com.brinotia.tiktokfunnyvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import videofeed.FeedServer;

/**
 * The host's part of running the app under Robolectric: the feed stand-in, and the main looper
 * turned until the app's callbacks have arrived (the proxy and ad-id settings are in pom.xml).
 */
public class Host {

    /** Starts the feed stand-in on a free loopback port and points the HTTP proxy (pom.xml: 127.0.0.1) at it. */
    public static HttpServer startFeed(File data) throws Exception {
        // Port 0 is passed, and the port actually bound is read back from the server's address.
        HttpServer server = FeedServer.start(data, 0);
        // A system property, so HTTP connections opened afterwards in this JVM use it; it stays
        // set after the call.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Turns the main looper until the condition holds or ten seconds have passed; tells which. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline, not a loop count, so slow machines still get the full ten
        // seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the looper's clock by 50 ms and runs whatever became due, so posted delays
            // such as a splash timer fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The short real sleep gives background threads, such as network calls, time to post
            // their results.
            Thread.sleep(20);
        }
    }

    /** Waits for the app to start an activity and builds it as Android would; null when none is started. */
    @SuppressWarnings("unchecked")
    public static Activity openNext() throws Exception {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // The result of the wait is ignored: after ten seconds with no start, the call below
        // returns null.
        idleUntil(() -> application.peekNextStartedActivity() != null);
        // This removes the intent, so each started activity is opened only once.
        Intent intent = application.getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent lets the built activity see its extras; setup() takes it up to
        // resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Adds rows to table TikTok, three values (Name, Videos, Category) a row. */
    public static void insertRows(String... values) {
        // Going through DatabaseAdapter makes sure the table exists before inserting.
        SQLiteDatabase database = new DatabaseAdapter(RuntimeEnvironment.getApplication()).database;
        for (int i = 0; i < values.length; i += 3) {
            // Values are bound as arguments; if the count is not a multiple of three, copyOfRange
            // pads the last row with nulls.
            database.execSQL("INSERT INTO TikTok(Name, Videos, Category) VALUES (?, ?, ?)", Arrays.copyOfRange(values, i, i + 3));
        }
    }
}
