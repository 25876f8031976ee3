/*
 * Helpers shared by the test classes, all driving Robolectric's paused main looper from the test
 * thread. startApi brings up ApiStubServer, and waitUntil polls for results posted from IO
 * threads. startNext turns a recorded start intent into a live activity, events parses statistics
 * lines logged under the MobclickAgent tag, and showsText searches a view tree for visible text.
 */
package com.velmeria.amj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.UncheckedIOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

/**
 * Shared test plumbing: the API stand-in, waiting on the main looper, started screens, logged events.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the API stand-in on the port of the app's setting api_base_url (once per JVM, across sandboxes). */
    public static void startApi() {
        try {
            // The port is read from api_base_url, so the app and the server agree on it.
            ApiStubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        } catch (UncheckedIOException e) {
            // A BindException means a server from an earlier start in this JVM already holds the
            // port, so it is ignored; any other IO failure propagates.
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; network replies come from IO threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // 15 s of wall-clock time. Each round moves the looper clock 50 ms and sleeps 10 ms, so IO
        // threads can post; a 1000 ms delayed task fires after about 20 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * idleFor(0) runs only the tasks already due and leaves the clock where it is.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates, starts and resumes the screen the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        // Pops the recorded intent, so each call consumes one started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Built with the same intent so that its extras reach the new activity; setup runs
            // create, start and resume.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Values of the statistics events with this id, in order. */
    public static List<String> events(String id) {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            // Lines have the form "ID = value". Matching with " = " included stops one ID from
            // matching another that extends it; for id "A" and line "A = x" the value is "x".
            if (item.msg.startsWith(id + " = ")) {
                values.add(item.msg.substring(id.length() + 3));
            }
        }
        return values;
    }

    /**
     * Requires an exact match of the whole text, and isShown, which needs the view and all its
     * ancestors visible; the search is depth first.
     */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
