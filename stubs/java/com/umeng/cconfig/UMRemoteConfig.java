// Stand-in for the Umeng statistics SDK (com.umeng, a reporting service): online parameters answer only the
// local defaults file (res/xml, <defaultsMap><entry><key/><value/></entry></defaultsMap>); nothing is fetched.
package com.umeng.cconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();
    private final Map<String, String> mValues = new HashMap<>();
    private RemoteConfigSettings mSettings;
    /** 尚未解析的默认值文件（setDefaults 可能早于 UMConfigure.preInit 调用）。 */
    private int mPendingXml;

    private UMRemoteConfig() {
    }

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfigSettings(RemoteConfigSettings settings) {
        // The settings are stored but never read, so auto-update mode has no effect here.
        mSettings = settings;
    }

    /** Parses now if UMConfigure already has a context, otherwise on the first getConfigValue after it. */
    public synchronized void setDefaults(int xmlResId) {
        mPendingXml = xmlResId;
        loadPending();
    }

    public synchronized String getConfigValue(String key) {
        loadPending();
        return mValues.get(key);
    }

    private void loadPending() {
        Context context = UMConfigure.getContext();
        if (mPendingXml == 0 || context == null) return;
        int id = mPendingXml;
        mPendingXml = 0;
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(id);
            String tag = null, key = null, value = null;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) key = value = null;
                } else if (e == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText().trim();
                } else if (e == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) mValues.put(key, value == null ? "" : value);
                    tag = null;
                }
            }
        } catch (Exception ex) {
            Log.w("UMRemoteConfig", "defaults not read: " + ex);
        } finally {
            if (parser != null) parser.close();
        }
    }
}
