/*
 * Tests the privacy gate, the start of services on agreement, the CSJ and GDT splash branches and
 * the warm-start splash. Activities are built directly, and results are handed back by hand. The
 * state under test lives in the UserModel singleton and in static fields of TTAdSdk, GDTAdSdk,
 * PhoneEngine and TTAdManagerHolder, so flags are reset around every test. Outcomes are read back
 * as statistics events through TestSupport.events.
 */
package com.velmeria.amj;

import static com.velmeria.amj.TestSupport.events;
import static com.velmeria.amj.TestSupport.idleFor;
import static com.velmeria.amj.TestSupport.startNext;
import static com.velmeria.amj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.velmeria.amj.ad.SplashActivity_CSJ;
import com.velmeria.amj.ad.SplashActivity_CSJ_;
import com.velmeria.amj.ad.SplashActivity_GDT;
import com.velmeria.amj.ad.SplashActivity_GDT_;
import com.velmeria.amj.ad.TTAdManagerHolder;
import com.velmeria.amj.engine.PhoneEngine;
import com.velmeria.amj.global.BaseLocationApplication;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.ui.activity.HomeMediaActivity_;
import com.velmeria.amj.ui.activity.SearchMovieActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** Privacy gate, service start on agreement, CSJ/GDT splash branches and the warm-start ad. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySplashTest {
    /**
     * The singleton's flags outlive a single test, which is why reset clears them.
     */
    private final UserModel um = UserModel.getInstance();

    /**
     * Runs both before and after each test, so neither a failing test nor an earlier class can
     * leave flags set for the next one.
     */
    @Before
    @After
    public void reset() {
        um.sAPPBackGround = false;
        um.sAPPInitSplashFinish = false;
        um.sSplashADFail = false;
        um.sSplashADTooHigh = false;
        TTAdSdk.loadErrorCode = 0;
        TTAdSdk.splashAdMissing = false;
        GDTAdSdk.loadErrorCode = 0;
    }

    /** Starts the privacy screen the splash opened, clicks the given button and hands its result back. */
    private static int privacy(Activity splash, int button) {
        // Takes the screen the splash started last, and fails if it started none.
        Activity p = startNext(splash);
        p.findViewById(button).performClick();
        int code = shadowOf(p).getResultCode();
        // Returns the code so callers can assert it while the splash reacts to the same value.
        shadowOf(splash).receiveResult(p.getIntent(), code, null);
        return code;
    }

    @Test
    public void decliningPrivacyClosesTheApp() {
        Activity home = Robolectric.buildActivity(HomeMediaActivity_.class).setup().get();
        Activity splash = startNext(home);
        // With the flags cleared, the home page opens the CSJ splash rather than the GDT one.
        assertTrue(splash instanceof SplashActivity_CSJ_);
        // Declining gives result code 886. The splash passes that code on unchanged, and home
        // finishes when it receives it.
        assertEquals(886, privacy(splash, R.id.tv_privacy_disagree));
        assertTrue(splash.isFinishing());
        assertEquals(886, shadowOf(splash).getResultCode());
        shadowOf(home).receiveResult(splash.getIntent(), 886, null);
        assertTrue(home.isFinishing());
        assertFalse(um.getUserPrivacyAgree());

        // The GDT splash applies the same gate when it is built on its own.
        Activity gdt = Robolectric.buildActivity(SplashActivity_GDT_.class).setup().get();
        privacy(gdt, R.id.tv_privacy_disagree);
        assertTrue(gdt.isFinishing());
        assertEquals(886, shadowOf(gdt).getResultCode());
    }

    @Test
    public void agreeingStartsTheServices() throws Exception {
        // sInit is private and static; it is cleared by reflection so that the device report can
        // be sent again in this test.
        Field f = PhoneEngine.class.getDeclaredField("sInit");
        f.setAccessible(true);
        f.setBoolean(null, false);
        // Drains tasks already due on the main looper before baselines are taken.
        idleFor(0);
        TTAdManagerHolder.sCsjInit = false;
        um.setDevOaid(null);
        // Baseline count, because CSJ init events from earlier work may already be in the log; the
        // check below expects exactly one more.
        int csjEvents = events("CSJ_INIT_EVENT_1030").size();

        Activity splash = Robolectric.buildActivity(SplashActivity_CSJ_.class).setup().get();
        assertEquals(Activity.RESULT_OK, privacy(splash, R.id.tv_privacy_agree));
        assertTrue(um.getUserPrivacyAgree());
        // Agreement queues the service start on the main looper; idleFor(0) runs what is due
        // without moving the clock.
        idleFor(0);
        String oaid = um.getDevOaid();
        assertNotNull(oaid);
        // Exactly one OAID event, and it carries the value stored in UserModel.
        assertEquals(List.of(oaid), events("ANDROID_DEVICE_OAID_1030"));
        assertTrue(TTAdManagerHolder.sCsjInit);
        List<String> csj = events("CSJ_INIT_EVENT_1030");
        assertEquals(csjEvents + 1, csj.size());
        assertEquals("穿山甲初始化成功", csj.get(csjEvents));

        // A further privacyServiceInit after agreement must not repeat the device report; exactly
        // one PHONE_DEVICES_USER event remains.
        BaseLocationApplication.privacyServiceInit();
        idleFor(0);
        assertEquals(1, events("PHONE_DEVICES_USER_1030").size());
    }

    /** The screen the activity started for result 4814 (taken off both started queues). */
    private static String splashStarted(Activity a) {
        // The request code must be 4814; the class name is taken from the plain started queue, so
        // both queues advance together.
        assertEquals(4814, shadowOf(a).getNextStartedActivityForResult().requestCode);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private Activity csjSplash(int errorCode) {
        // With privacy already agreed, the splash goes straight to loading its ad.
        um.setUserPrivacyAgree(true);
        // Set before setup, because the load begins while the activity is being created.
        TTAdSdk.loadErrorCode = errorCode;
        Activity s = Robolectric.buildActivity(SplashActivity_CSJ_.class).setup().get();
        // Delivers the load callback that the SDK class posts.
        idleFor(0);
        return s;
    }

    @Test
    public void csjSplashErrorsAlternateAndTooFrequentStops() {
        // The first 20001 error sets both flags, starts the GDT splash for result, finishes within
        // 1000 ms and logs one LOAD_AD_FAIL event.
        Activity a = csjSplash(20001);
        assertTrue(um.sSplashADTooHigh);
        assertTrue(um.sSplashADFail);
        assertEquals(SplashActivity_GDT_.class.getName(), splashStarted(a));
        idleFor(1000);
        assertTrue(a.isFinishing());
        assertEquals(1, events("LOAD_AD_FAIL_1030").size());

        // A second 20001 while sSplashADTooHigh is still true gives no fallback. It adds the
        // stopped message as the second splash-fail event and leaves the LOAD_AD_FAIL count at 1.
        Activity b = csjSplash(20001);
        idleFor(1000);
        assertEquals("穿山甲-开屏-10086过于频繁，主动停止", events("LOAD_AD_SPLASH_FAIL_1030").get(1));
        assertEquals(1, events("LOAD_AD_FAIL_1030").size());
        assertTrue(um.sSplashADFail);
        assertNull(shadowOf(b).getNextStartedActivity());
        assertTrue(b.isFinishing());

        // With the flag cleared, a 40000 error sets neither flag and starts nothing, but the
        // splash still finishes within 1000 ms.
        um.sSplashADTooHigh = false;
        Activity c = csjSplash(40000);
        assertFalse(um.sSplashADFail);
        assertFalse(um.sSplashADTooHigh);
        assertNull(shadowOf(c).getNextStartedActivity());
        idleFor(1000);
        assertTrue(c.isFinishing());

        // 加载成功但没有广告对象：返回键被忽略，所以开屏页须自己结束
        TTAdSdk.splashAdMissing = true;
        // Finishes during setup itself, with no idle needed, and returns
        // SPLASH_CSJ_AD_FINISH_DOUBLE.
        Activity d = csjSplash(0);
        assertTrue(d.isFinishing());
        assertEquals(SplashActivity_CSJ.SPLASH_CSJ_AD_FINISH_DOUBLE, shadowOf(d).getResultCode());
    }

    @Test
    public void gdtZoomOutFinishesTheSplash() {
        um.setUserPrivacyAgree(true);
        // waitUntil is needed because the finish comes from a later callback.
        Activity gdt = Robolectric.buildActivity(SplashActivity_GDT_.class).setup().get();
        waitUntil(gdt::isFinishing);
        assertEquals(SplashActivity_GDT.SPLASH_GDT_AD_FINISH_DOUBLE, shadowOf(gdt).getResultCode());
        List<String> ev = events("LOAD_AD_SPLASH_EVENT_1030");
        // The first event is a show event; ending through zoom-out never logs a dismissal event.
        assertTrue(ev.get(0).startsWith("展示："));
        assertTrue(ev.stream().noneMatch(e -> e.startsWith("消失：")));
    }

    @Test
    public void warmStartShowsTheSplashOnlyOnItsScreens() {
        um.setUserPrivacyAgree(true);
        // With the initial splash marked finished, home starts no splash when created, as asserted
        // next.
        um.sAPPInitSplashFinish = true;
        ActivityController<HomeMediaActivity_> home = Robolectric.buildActivity(HomeMediaActivity_.class).setup();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        // Stopping home and delivering TRIM_MEMORY_UI_HIDDEN puts the app into the background
        // state.
        home.pause().stop();
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

        // Coming back to the foreground through the search screen leaves the background flag set,
        // starts no splash and logs no wake event.
        Activity search = Robolectric.buildActivity(SearchMovieActivity_.class).setup().get();
        assertTrue(um.sAPPBackGround);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(events("APP_LIFE_CYCLE_1030").contains("APP被唤醒到前台"));

        // Only when home returns is the flag cleared, the wake event logged and the CSJ splash
        // started for result 4814.
        home.restart().start().resume();
        assertFalse(um.sAPPBackGround);
        assertTrue(events("APP_LIFE_CYCLE_1030").contains("APP被唤醒到前台"));
        assertEquals(SplashActivity_CSJ_.class.getName(), splashStarted(home.get()));
    }
}
