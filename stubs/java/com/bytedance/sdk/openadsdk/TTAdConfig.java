// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Here: holds the init settings; TTAdSdk.init reads none of them.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId, appName;
    boolean useTextureView, allowShowNotify, allowShowPageWhenScreenLock, debug, supportMultiProcess, asyncInit;
    int titleBarTheme;
    int[] directDownloadNetworkType;
    String[] needClearTaskReset;
    TTCustomController customController;

    private TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean use) {
            mConfig.useTextureView = use;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            mConfig.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            mConfig.allowShowNotify = allow;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            mConfig.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            mConfig.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            mConfig.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            mConfig.supportMultiProcess = support;
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            mConfig.needClearTaskReset = activities;
            return this;
        }

        public Builder asyncInit(boolean async) {
            mConfig.asyncInit = async;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            mConfig.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
