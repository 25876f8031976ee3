/*
 * Drives a full cold start: it finds the launcher activity through the package manager and walks
 * the splash and privacy screens. Each screen a previous one started is built by hand, and its
 * result is handed back with receiveResult, because Robolectric only records started activities
 * and does not launch them. Once home shows two titles loaded from ApiStubServer, the decor view
 * is drawn into a PNG.
 */
package com.velmeria.amj;

import static com.velmeria.amj.TestSupport.showsText;
import static com.velmeria.amj.TestSupport.startNext;
import static com.velmeria.amj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app as a user starts it from the launcher: splash, privacy statement (agree), splash ad, home page
 * filled from the API stand-in. Also the start command of the README: it prints the statistics events and
 * writes target/screenshot-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherShowsHomePageFromTheApi() throws Exception {
        // Sends Log output, including the statistics events, to stdout so that a run prints them.
        ShadowLog.stream = System.out;
        TestSupport.startApi();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velmeria.amj");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        // The launcher started the splash, and the splash started the privacy screen; each
        // startNext call consumes one recorded start.
        Activity splash = startNext(home);
        Activity privacy = startNext(splash);
        privacy.findViewById(R.id.tv_privacy_agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        // The splash only moves on once it gets the privacy result; waitUntil then runs the looper
        // until the splash finishes.
        shadowOf(splash).receiveResult(privacy.getIntent(), Activity.RESULT_OK, null);
        waitUntil(splash::isFinishing);
        // Forwards whatever result code the splash set, so home reacts as it would on a device.
        shadowOf(home).receiveResult(splash.getIntent(), shadowOf(splash).getResultCode(), null);

        View root = home.getWindow().getDecorView();
        // Both texts must be visible; the second depends on API data posted from IO threads, hence
        // the polling wait.
        waitUntil(() -> showsText(root, "热播美剧") && showsText(root, "长河往事"));
        assertTrue(!home.isFinishing());

        // The size comes from the laid-out decor view, which the @Config qualifiers fix at
        // 360x640dp xhdpi; native graphics mode is what lets draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/screenshot-home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
