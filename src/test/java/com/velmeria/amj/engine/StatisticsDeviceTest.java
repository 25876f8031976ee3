/*
 * Checks the statistics events from PhoneEngine, AMapLocationEngine and BaseLocationApplication by
 * reading them back from the log. The Geo shadow returns one fixed address for reverse geocoding,
 * while Robolectric's shadows supply network, location and process info. reset clears
 * PhoneEngine's private sInit flag by reflection, along with UserModel values and the ad-holder
 * init flags, because all of them are static or singleton state.
 */
package com.velmeria.amj.engine;

import static com.velmeria.amj.TestSupport.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.velmeria.amj.TestSupport;
import com.velmeria.amj.ad.GDTAdManagerHolder;
import com.velmeria.amj.ad.TTAdManagerHolder;
import com.velmeria.amj.global.BaseLocationApplication;
import com.velmeria.amj.global.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Statistics events: device report, network state, location audit, OAID, and the Application's small calls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StatisticsDeviceTest.Geo.class)
public class StatisticsDeviceTest {

    /** Geocoder answering with one set address (the built-in shadow keeps its answer per instance). */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Null gives an empty result, which the first location call relies on.
         */
        static Address sAddr;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // Ignores the coordinates and max, so any position resolves to the same address.
            return sAddr == null ? Collections.emptyList() : Collections.singletonList(sAddr);
        }
    }

    /**
     * The cast requires the manifest's application class to be BaseLocationApplication.
     */
    private final BaseLocationApplication app = (BaseLocationApplication) RuntimeEnvironment.getApplication();
    private final UserModel um = UserModel.getInstance();

    @After
    public void reset() throws Exception {
        setInit(false);
        Geo.sAddr = null;
        um.setDevOaid(null);
        um.setLocation(0, 0);
        um.setUserPrivacyAgree(false);
        TTAdManagerHolder.sCsjInit = false;
        GDTAdManagerHolder.sGDTInit = false;
    }

    private static void setInit(boolean v) throws Exception {
        // sInit is private; clearing it lets requestPhoneInfo send its report again.
        Field f = PhoneEngine.class.getDeclaredField("sInit");
        f.setAccessible(true);
        f.set(null, v);
    }

    private static NetworkInfo net(int type, boolean up) {
        // Builds an available NetworkInfo of the given type with subtype 0, fully connected or
        // fully disconnected.
        return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void deviceReportSentOnceWithTheNetworkState() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Four cases: no active network, Wi-Fi down, mobile up and Wi-Fi up. want holds the
        // expected label at the same index, and the first two share a label.
        NetworkInfo[] infos = {null, net(ConnectivityManager.TYPE_WIFI, false),
                net(ConnectivityManager.TYPE_MOBILE, true), net(ConnectivityManager.TYPE_WIFI, true)};
        String[] want = {"手机网络不可用", "手机网络不可用", "自费流量", "无线Wi-Fi"};
        for (int i = 0; i < infos.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(infos[i]);
            // Re-arms sInit and clears the log each round, so counts see only this round.
            setInit(false);
            ShadowLog.clear();
            PhoneEngine.requestPhoneInfo();
            // The second call in a row sends nothing, leaving exactly one device, version and
            // lifecycle event.
            PhoneEngine.requestPhoneInfo();
            assertEquals(1, events("PHONE_DEVICES_USER_1030").size());
            List<String> v = events("PHONE_VERSION_USER_1030");
            assertEquals(1, v.size());
            assertTrue(v.get(0), v.get(0).endsWith(" 包名：com.velmeria.amj 版本名称：1.0.30 版本号：1030"));
            assertEquals(Collections.singletonList("APP被开启：" + want[i]), events("APP_LIFE_CYCLE_1030"));
        }
    }

    @Test
    public void locationSetsUserModelAndSendsAuditEvents() {
        TimeZone tz = TimeZone.getDefault();
        // The audit time is formatted in the default zone, so the zone is pinned here and restored
        // in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            audit();
        } finally {
            TimeZone.setDefault(tz);
        }
    }

    private void audit() {
        LocationManager lm = app.getSystemService(LocationManager.class);
        ShadowLog.clear();
        // Without a last known location, the call sends no audit events.
        AMapLocationEngine.getInstance().initAMapLocation(app);
        assertTrue(events("MARKET_AUDIT_1030").isEmpty() && events("MARKET_AUDIT_DETAIL_1030").isEmpty());

        // The instant is built in the pinned zone, so it formats back as the same yyyyMMdd-HH:mm
        // wall-clock value.
        long t = LocalDateTime.of(2024, 3, 5, 7, 9).atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(30.25);
        l.setLongitude(120.5);
        l.setTime(t);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("浙江省");
        a.setLocality("杭州市");
        a.setAddressLine(0, "文三路1号");
        Geo.sAddr = a;
        // Reads the GPS last known location and stores its latitude and longitude in UserModel. It
        // resolves the address through Geo and sends one event with province and city, and one
        // detail event that starts with a space.
        AMapLocationEngine.getInstance().initAMapLocation(app);
        assertEquals(30.25, um.getLatitude(), 0);
        assertEquals(120.5, um.getLongitude(), 0);
        String head = "渠道：" + um.getUmengChannel() + " 版本：1.0.30 时间：20240305-07:09";
        assertEquals(Collections.singletonList(head + " 省份：浙江省 城市：杭州市"), events("MARKET_AUDIT_1030"));
        assertEquals(Collections.singletonList(" " + head + " 地址：文三路1号"), events("MARKET_AUDIT_DETAIL_1030"));
    }

    @Test
    public void processNameStringAndFontScale() {
        // A null context gives null; otherwise the process whose pid matches this one is chosen,
        // and with no match the result is null.
        assertNull(app.getProcessName(null));
        ActivityManager am = app.getSystemService(ActivityManager.class);
        RunningAppProcessInfo other = new RunningAppProcessInfo("other", Process.myPid() + 1, null);
        RunningAppProcessInfo me = new RunningAppProcessInfo("me", Process.myPid(), null);
        shadowOf(am).setProcesses(Arrays.asList(other, me));
        assertEquals("me", app.getProcessName(app));
        shadowOf(am).setProcesses(Collections.singletonList(other));
        assertNull(app.getProcessName(app));

        // Null or empty input falls back to the default, and anything else is returned as is.
        assertEquals("d", app.getString(null, "d"));
        assertEquals("d", app.getString("", "d"));
        assertEquals("p", app.getString("p", "d"));

        Resources r = app.getBaseContext().getResources();
        Configuration c = new Configuration(r.getConfiguration());
        c.fontScale = 1.5f;
        // Raising the font scale on the base resources leaves app.getResources() at 1, as the
        // final assertion shows.
        r.updateConfiguration(c, r.getDisplayMetrics());
        assertEquals(1.5f, r.getConfiguration().fontScale, 0);
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0);
    }

    @Test
    public void oaidStoredBeforeItsEventAfterAgreement() {
        ShadowLog.clear();
        // Without agreement, no OAID is stored and no event is logged; after agreement, the stored
        // value and the single event match.
        BaseLocationApplication.privacyServiceInit();
        TestSupport.idleFor(100);
        assertNull(um.getDevOaid());
        assertTrue(events("ANDROID_DEVICE_OAID_1030").isEmpty());

        um.setUserPrivacyAgree(true);
        BaseLocationApplication.privacyServiceInit();
        TestSupport.idleFor(100);
        assertNotNull(um.getDevOaid());
        assertEquals(Collections.singletonList(um.getDevOaid()), events("ANDROID_DEVICE_OAID_1030"));
    }
}
