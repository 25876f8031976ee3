/*
 * Exercises ad routing in ADLoadRomUtils and the CSJ and GDT utilities. The SDK classes are
 * steered through static error codes, and the platform through the adPlatform value in
 * UMRemoteConfig. SlotSpy shadows AdSlot.Builder.build to record each slot's express width;
 * instrumentedPackages makes Robolectric instrument the CSJ package so that the shadow applies.
 * Splash fallbacks show up as activities started for result by the plain host activity a, and
 * tearDown restores the counters, flags and platform value.
 */
package com.velmeria.amj.ad;

import static com.velmeria.amj.TestSupport.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.cconfig.UMRemoteConfig;
import com.velmeria.amj.global.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Ad routing of ADLoadRomUtils and the reward, interstitial and banner utilities through the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.SlotSpy.class, instrumentedPackages = "com.bytedance.sdk.openadsdk")
public class AdsTest {
    private Activity a;
    /**
     * May be null, in which case platform removes the key on restore.
     */
    private String oldPlatform;
    /**
     * Names of listener callbacks, in the order they arrived.
     */
    private final List<String> got = new ArrayList<>();
    private final OnRewardEventListener l = new OnRewardEventListener() {
        public void onAdClose_amj() { got.add("close"); }
        public void onVideoError_amj(int c, String m, boolean e) { got.add("error"); }
        public void onVideoReward_amj() { got.add("reward"); }
    };

    /** Records the express width of each CSJ ad slot built (0 = plain slot). */
    @Implements(AdSlot.Builder.class)
    public static class SlotSpy {
        /**
         * Static because one shadow instance exists per builder; cleared in setUp.
         */
        static final List<Object> widths = new ArrayList<>();
        @RealObject AdSlot.Builder b;

        @Implementation
        protected AdSlot build() {
            // The @Direct reflector calls the real build, which bypasses this shadow and avoids
            // recursing into it.
            AdSlot s = reflector(D.class, b).build();
            // The private expressWidth is boxed, so the test compares it against Float values.
            widths.add(ReflectionHelpers.getField(s, "expressWidth"));
            return s;
        }

        @ForType(AdSlot.Builder.class)
        interface D {
            @Direct
            AdSlot build();
        }
    }

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        oldPlatform = UMRemoteConfig.getInstance().getConfigValue("adPlatform");
        SlotSpy.widths.clear();
        GDT_ADBannerUtils_Banner.GDT_BANNER_FAIL_TIMES = 0;
    }

    @After
    public void tearDown() {
        TTAdSdk.loadErrorCode = 0;
        GDTAdSdk.loadErrorCode = 0;
        GDT_ADBannerUtils_Banner.GDT_BANNER_FAIL_TIMES = 0;
        UserModel.getInstance().sSplashADFail = false;
        TTAdManagerHolder.sCsjInit = false;
        platform(oldPlatform);
    }

    private static void platform(String v) {
        // Writes straight into the private map of values, so getConfigValue returns the value
        // without any fetch.
        Map<String, String> m = ReflectionHelpers.getField(UMRemoteConfig.getInstance(), "mValues");
        if (v == null) m.remove("adPlatform"); else m.put("adPlatform", v);
    }

    private static void idle() {
        // Runs every task due on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "CSJ_" / "GDT_" for the splash screen started for result 4814, null when none. */
    private String splash() {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        if (r == null) return null;
        assertEquals(4814, r.requestCode);
        // Strips the shared class-name prefix, leaving "CSJ_" or "GDT_".
        return r.intent.getComponent().getClassName().replace("com.velmeria.amj.ad.SplashActivity_", "");
    }

    @Test
    public void showAdAndRewardObjectRouteByPlatformAndPosition() {
        // type, configured platform, sSplashADFail, expected splash network
        int[][] cases = {{2, 3, 1, 2}, {3, 2, 1, 3}, {1, 2, 0, 2}, {1, 3, 0, 3}, {1, 2, 1, 3}, {1, 3, 1, 2}};
        // Case 4, {1,2,1,3}: type 1 uses the configured platform 2, but sSplashADFail turns the
        // splash to GDT. Case 0, {2,3,1,2}: type 2 picks CSJ whatever the platform or flag.
        for (int i = 0; i < cases.length; i++) {
            int[] c = cases[i];
            platform(String.valueOf(c[1]));
            UserModel.getInstance().sSplashADFail = c[2] == 1;
            // The first position argument cycles through 10086, 10087 and 10088 via i % 3.
            ADLoadRomUtils.showAD(a, null, 10086 + i % 3, 10087, c[0]);
            assertEquals("case " + i, c[3] == 2 ? "CSJ_" : "GDT_", splash());
            IRewardVideoFun r = ADLoadRomUtils.getRewardVideoObject(a, 5889, 5890, c[0], l);
            // Reward rule: type 1 defers to the configured platform, otherwise the type decides,
            // with 2 giving CSJ and 3 giving GDT; the failure flag plays no part.
            assertEquals("case " + i, (c[0] == 1 ? c[1] : c[0]) == 2, r instanceof CSJ_RewardVideoUtils);
            assertEquals("case " + i, (c[0] == 1 ? c[1] : c[0]) == 3, r instanceof GDT_RewardVideoUtils);
        }
        FrameLayout box = new FrameLayout(a);
        // With a container, type 3 puts a GDT UnifiedBannerView into it; the show event is logged
        // only after the looper runs.
        ADLoadRomUtils.showAD(a, box, 0, 10012, 3);
        assertTrue(box.getChildAt(0) instanceof UnifiedBannerView);
        idle();
        assertEquals(List.of("展示：广点通-横幅-10012"), events("LOAD_AD_BANNER_EVENT_1030"));
    }

    @Test
    public void csjRewardRetriesThreeTimesThenLogsThenHandsOverToSplash() {
        // Every CSJ load fails with this code.
        TTAdSdk.loadErrorCode = 40000;
        IRewardVideoFun r = ADLoadRomUtils.getRewardVideoObject(a, 5889, 5890, 2, l);
        r.loadingRewardVideo(a, true);
        idle();
        // Four builds, one initial load and three retries, with widths alternating between 500 and
        // 0.
        assertEquals(List.of(500f, 0f, 500f, 0f), SlotSpy.widths);
        List<String> fails = events("LOAD_AD_REWARD_FAIL_1030");
        assertEquals(4, fails.size());
        for (int i = 0; i < 3; i++) assertTrue(fails.get(i).contains("第" + (i + 1) + "次重试"));
        assertTrue(fails.get(3).contains("超过请求次数"));
        // Once the retry limit is hit, this call opens no splash.
        assertNull(splash());
        for (int i = 0; i < 2; i++) {
            // Each further call builds one more slot and opens the CSJ splash, giving 4 + 2 = 6
            // slots; the listener is never called.
            r.loadingRewardVideo(a, true);
            idle();
            assertEquals("CSJ_", splash());
        }
        assertEquals(6, SlotSpy.widths.size());
        assertTrue(got.isEmpty());
    }

    @Test
    public void gdtBannerHidesFromFifthFailureInARowAndExposureResets() {
        FrameLayout box = new FrameLayout(a);
        // Every GDT banner load fails. The box stays VISIBLE for failures 1 to 4 and becomes GONE
        // on the fifth, with the banner view removed.
        GDTAdSdk.loadErrorCode = 1;
        for (int i = 1; i <= 5; i++) {
            ADLoadRomUtils.showAD(a, box, 0, 10012, 3);
            idle();
            assertEquals("failure " + i, i < 5 ? View.VISIBLE : View.GONE, box.getVisibility());
        }
        assertEquals(0, box.getChildCount());
        GDTAdSdk.loadErrorCode = 0;
        box.setVisibility(View.VISIBLE);
        // A successful load resets GDT_BANNER_FAIL_TIMES to 0, so four more failures keep the box
        // visible and its single banner attached.
        ADLoadRomUtils.showAD(a, box, 0, 10012, 3);
        idle();
        assertEquals(0, GDT_ADBannerUtils_Banner.GDT_BANNER_FAIL_TIMES);
        GDTAdSdk.loadErrorCode = 1;
        for (int i = 1; i <= 4; i++) {
            ADLoadRomUtils.showAD(a, box, 0, 10012, 3);
            idle();
        }
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void csjInterstitialFailureLoadsAndShowsGdt() {
        // The CSJ interstitial at 4814 fails, and the fallback loads and shows the GDT
        // interstitial at 4815. That show is logged in both the interstitial and the success
        // events.
        TTAdSdk.loadErrorCode = 40000;
        ADLoadRomUtils.showAD(a, null, 4814, 4815, 2);
        idle();
        assertTrue(events("LOAD_AD_INT_FAIL_1030").get(0).startsWith("穿山甲-插屏-4814"));
        assertEquals(List.of("展示：广点通-插屏-4815"), events("LOAD_AD_INT_EVENT_1030"));
        assertEquals(List.of("展示：广点通-插屏-4815"), events("LOAD_AD_SUCCESS_1030"));
    }

    @Test
    public void rewardVideoWatchedCallsRewardThenClose() {
        // Before CSJ init, showRewardVideo reports only the reward; after init and a load, showing
        // gives reward and then close.
        TTAdManagerHolder.sCsjInit = false;
        IRewardVideoFun r = ADLoadRomUtils.getRewardVideoObject(a, 5889, 5890, 2, l);
        r.showRewardVideo(a, "t");
        assertEquals(List.of("reward"), got);
        got.clear();
        TTAdManagerHolder.init(a.getApplicationContext());
        idle();
        assertTrue(TTAdManagerHolder.sCsjInit);
        r.loadingRewardVideo(a, true);
        idle();
        r.showRewardVideo(a, "t");
        idle();
        assertEquals(List.of("reward", "close"), got);
    }
}
