/*
 * Shared Robolectric setup for the app tests, run on a 360x720dp screen. Before each test it
 * starts a fresh ApiServer and points the app at it through a system property, and after the test
 * it stops the server. Replies come from background threads and are posted to the main looper, so
 * waitFor and settle idle that looper by hand with short sleeps in between. running is static so
 * the static settle() can ask the current server whether requests are still in flight.
 */
package com.meltevo.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meltevo.gift.stub.ApiServer;
import com.meltevo.gift.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh API stand-in on loopback, which the app reaches through the
 * gift.api setting, and waits for replies that arrive on RxJava's io threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class AppTestBase {

    protected ApiServer server;
    /** The server that settle() waits for. */
    static ApiServer running;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        running = server;
        // Set before any activity of the test starts, so each test reaches its own server.
        System.setProperty("gift.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Runs what the test left posted, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Polls for at most 10 s, idling and then checking about every 20 ms; a condition that
        // never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives background threads time to deliver their replies between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Lets the pending requests finish and their replies run on the main thread. */
    public static void settle() {
        long start = System.currentTimeMillis();
        // Runs for at least 400 ms, then for as long as running.busy() reports work, capped at 10
        // s. For example, a server busy for 1 s makes settle return after about 1 s.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() - start < 10000
                && (System.currentTimeMillis() - start < 400 || running.busy()));
        // A last idle runs replies posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the seeded user demo through the given login screen, as a user does. */
    public static void logIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_username)).setText("demo");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo123");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ConstantFlag.getInstance().isLogin() && login.isFinishing());
        // Lets requests started after the login finish before the test goes on.
        settle();
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes this intent from the queue, so a second call sees an earlier started
        // activity, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the actual intent when nothing was started or a different screen was.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but got " + intent);
        }
        // Passing the intent gives the new screen its extras, as a real launch would.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
