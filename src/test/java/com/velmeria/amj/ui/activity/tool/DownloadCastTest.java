/*
 * Drives the episode download and Wi-Fi display screens under Robolectric and checks what they
 * show, start, broadcast and log. Download tests open DownloadVideoActivity_ through its generated
 * intent builder. They then advance the clock with idleFor, so the delayed reward flow, dialogs
 * and toasts run at known moments. Cast tests register settings packages with the shadow package
 * manager before tapping the cast button.
 */
package com.velmeria.amj.ui.activity.tool;

import static com.velmeria.amj.TestSupport.events;
import static com.velmeria.amj.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velmeria.amj.R;
import com.velmeria.amj.engine.MiracastWidgetProvider;
import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.bean.MediaEpisodesBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Episode download and Wi-Fi cast screens behind the reward gate, and the cast widget. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCastTest {
    /**
     * The cast button prefers WIFI and falls back to CAST, as the two cast tests show.
     */
    private static final String WIFI = "android.settings.WIFI_DISPLAY_SETTINGS", CAST = "android.settings.CAST_SETTINGS";
    /**
     * Exactly 15 characters, the longest title that still gets the " · 下载" suffix.
     */
    private static final String T15 = "一二三四五六七八九十一二三四五";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // TTAdSdk.loadErrorCode is static, so a value left by one test would change ad loading in
        // the next.
        TTAdSdk.loadErrorCode = 0;
        // Drains cutRewardVideoNumber until it returns false, so reward credit from one test never
        // reaches the next.
        while (UserModel.getInstance().cutRewardVideoNumber()) {
        }
    }

    private static ArrayList<MediaEpisodesBean> eps(int n) {
        ArrayList<MediaEpisodesBean> l = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            MediaEpisodesBean b = new MediaEpisodesBean();
            b.setName("第" + i + "集");
            b.setUrl("http://v.test/ep" + i + ".mp4");
            l.add(b);
        }
        return l;
    }

    /**
     * The 100 ms idle lets posted work, such as the empty-list toast, run before the caller
     * checks.
     */
    private ActivityController<DownloadVideoActivity_> download(ArrayList<MediaEpisodesBean> l, String title) {
        Intent i = DownloadVideoActivity_.intent(app).mEpisodeDetailBeanList(l).mVideoTitle(title).get();
        ActivityController<DownloadVideoActivity_> c = Robolectric.buildActivity(DownloadVideoActivity_.class, i).setup();
        idleFor(100);
        return c;
    }

    @Test
    public void chosenEpisodeShowsItsAddressAfterTheReward() {
        DownloadVideoActivity_ a = download(eps(2), "长河").get();
        RecyclerView rv = a.findViewById(R.id.rv_resources_video);
        rv.getChildAt(1).performClick();
        // At 590 ms there is neither a dialog nor any ad event. By 610 ms the play, complete,
        // reward and close events are logged, so the ad delay ends between the two checks.
        idleFor(590);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, events("LOAD_AD_REWARD_EVENT_1030").size());
        idleFor(20);
        assertEquals("[播放：穿山甲-激励视频-5889, 播放完成穿山甲-激励视频-5889, 奖励：穿山甲-激励视频-5889, 关闭：穿山甲-激励视频-5889]",
                events("LOAD_AD_REWARD_EVENT_1030").toString());
        // The reward was spent on this address, so no credit is left.
        assertFalse(UserModel.getInstance().cutRewardVideoNumber());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog message is the tapped episode's URL: child 1 is ep2.
        assertEquals("http://v.test/ep2.mp4", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void emptyListWarnsAndCloses() {
        ActivityController<DownloadVideoActivity_> c = download(new ArrayList<>(), "长河");
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        // Empty data makes the activity finish itself.
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void titleRuleAndSourceSwitch() {
        // A 15-character title gets " · 下载", a 16-character one is shown alone, and null leaves
        // just "下载".
        assertEquals(T15 + " · 下载", title(download(eps(1), T15)));
        assertEquals(T15 + "六", title(download(eps(1), T15 + "六")));
        assertEquals("下载", title(download(eps(1), null)));

        ArrayList<MediaEpisodesBean> l = eps(2);
        l.get(0).setChoose(true);
        DownloadVideoActivity_ a = download(l, "长河").get();
        RecyclerView rv = a.findViewById(R.id.rv_resources_video);
        assertTrue(rv.getChildAt(0).findViewById(R.id.tv_episode_name).isSelected());
        // Picking source 2 colours that tab blue and the other three pale, and clears the chosen
        // episode.
        a.findViewById(R.id.tv_resources_2).performClick();
        idleFor(100);
        int[] ids = {R.id.tv_resources_0, R.id.tv_resources_1, R.id.tv_resources_2, R.id.tv_resources_3};
        for (int id : ids) {
            int want = a.getColor(id == R.id.tv_resources_2 ? R.color.blue_24A5FF : R.color.rgb_237_244_255);
            assertEquals(want, ((TextView) a.findViewById(id)).getCurrentTextColor());
        }
        assertFalse(rv.getChildAt(0).findViewById(R.id.tv_episode_name).isSelected());
    }

    private static String title(ActivityController<DownloadVideoActivity_> c) {
        return ((TextView) c.get().findViewById(R.id.tv_activity_title)).getText().toString();
    }

    /**
     * Installs pkg, as a system app when system is true, and makes action resolve to pkg.Settings;
     * the flag steers which screen the cast button opens.
     */
    private void settings(String action, String pkg, boolean system) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Settings";
        ri.activityInfo.applicationInfo = ai;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), ri);
    }

    /**
     * The tap starts nothing at once. After 100 ms a toast, a widget update broadcast and the
     * settings intent with NEW_TASK | CLEAR_TOP have all appeared, and that intent is returned.
     */
    private Intent castTap() {
        DisplayWifiActivity_ a = Robolectric.buildActivity(DisplayWifiActivity_.class).setup().get();
        idleFor(100);
        a.findViewById(R.id.tv_display_wifi).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        idleFor(100);
        assertEquals("请打开开关，扫描即将开始，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, shadowOf(app).getBroadcastIntents().get(0).getAction());
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, it.getFlags());
        return it;
    }

    @Test
    public void castOpensSystemWifiDisplay() {
        settings(WIFI, "com.android.settings", true);
        settings(CAST, "com.android.cast", true);
        assertEquals("com.android.settings.Settings", castTap().getComponent().getClassName());
    }

    @Test
    public void castFallsBackToCastSettings() {
        // The Wi-Fi display handler is not a system app, so cast settings is opened instead.
        settings(WIFI, "com.example.display", false);
        settings(CAST, "com.android.cast", true);
        assertEquals("com.android.cast.Settings", castTap().getComponent().getClassName());
    }

    @Test
    public void widgetClickOpensCastScreen() {
        // The widget click must start DisplayWifiActivity_ with EXTRA_WIDGET_LAUNCH true; the
        // false default makes a missing extra fail the test.
        ShadowAppWidgetManager m = shadowOf(AppWidgetManager.getInstance(app));
        int id = m.createWidget(MiracastWidgetProvider.class, R.layout.widget_miracast);
        m.getViewFor(id).findViewById(R.id.tv_widget_miracast).performClick();
        Intent it = shadowOf(app).getNextStartedActivity();
        assertEquals(DisplayWifiActivity_.class.getName(), it.getComponent().getClassName());
        assertTrue(it.getBooleanExtra(DisplayWifiActivity.EXTRA_WIDGET_LAUNCH, false));
    }
}
