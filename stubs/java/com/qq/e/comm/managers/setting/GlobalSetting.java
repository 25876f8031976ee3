// Stand-in for the GDT ad SDK (com.qq.e, not served): no network, no real ads.
// Global settings: the setters only store their values.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    private static volatile int sChannel;
    private static volatile boolean sEnableMediationTool;
    private static volatile Map<String, String> sPreloadAdapters;

    public static void setChannel(int channel) {
        sChannel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        sEnableMediationTool = enable;
    }

    public static void setPreloadAdapters(Map<String, String> adapters) {
        sPreloadAdapters = adapters;
    }
}
