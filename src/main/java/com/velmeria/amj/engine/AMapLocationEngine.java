/*
 * Reads the newest last-known position from the system LocationManager and stores its coordinates
 * in UserModel. It then reverse-geocodes the position to a province, city and address line and
 * passes these, with the fix time, to PhoneEngine.requestAuditInfo. Nothing is reported when no
 * position is known. A geocoding failure is logged, and the report still goes out with empty
 * strings. The engine keeps no state of its own, so each call to initAMapLocation repeats the
 * whole sequence.
 */
package com.velmeria.amj.engine;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.velmeria.amj.global.UserModel;
import com.velmeria.amj.tzyCommon.global.RecordBugEngine;

import java.io.IOException;
import java.util.List;

/**
 * 定位：取系统 LocationManager 最新的已知位置（不使用高德 SDK），交给 UserModel，并做一次审核上报
 */
public class AMapLocationEngine {
    private static final AMapLocationEngine INSTANCE = new AMapLocationEngine();

    public static AMapLocationEngine getInstance() {
        return INSTANCE;
    }

    /**
     * 没有已知位置时不上报；地址解析失败时省、市、地址为空串
     */
    public void initAMapLocation(Context context) {
        // Coordinates are saved before geocoding, so UserModel has them even when the address
        // lookup fails.
        Location location = getLastLocation(context);
        if (location == null) {
            return;
        }
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        UserModel.getInstance().setLocation(lat, lon);
        String province = "", city = "", address = "";
        try {
            // Geocoder throws IOException when the lookup fails and IllegalArgumentException for
            // coordinates out of range. Both land in the catch below.
            List<Address> list = new Geocoder(context).getFromLocation(lat, lon, 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                province = orEmpty(a.getAdminArea());
                city = orEmpty(a.getLocality());
                // getMaxAddressLineIndex returns -1 when the address has no lines, and
                // getAddressLine(0) would then be out of range.
                address = a.getMaxAddressLineIndex() >= 0 ? orEmpty(a.getAddressLine(0)) : "";
            }
        } catch (IOException | IllegalArgumentException e) {
            RecordBugEngine.recordBug(e);
        }
        // Location.getTime is the fix time in milliseconds since the epoch, not the time of this
        // call.
        PhoneEngine.requestAuditInfo(location.getTime(), province, city, address);
    }

    /**
     * 各定位源中时间最新的已知位置；无权限或无位置时为 null
     */
    private static Location getLastLocation(Context context) {
        LocationManager lm = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        // Each provider is tried on its own, so a provider that is denied or missing is skipped
        // and the rest are still compared.
        for (String provider : lm.getAllProviders()) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                // The strictly newer fix wins. For example, fixes at t=1000 (gps) and t=1500
                // (network) give the network fix. On a tie, the provider seen first is kept.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // 没有定位权限或该定位源不可用，跳过
            }
        }
        return best;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
