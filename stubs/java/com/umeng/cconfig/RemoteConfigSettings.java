// Stand-in for the Umeng statistics SDK (com.umeng, a reporting service): online-parameter settings holder.
package com.umeng.cconfig;

public final class RemoteConfigSettings {
    private final boolean mAutoUpdateModeEnabled;

    private RemoteConfigSettings(boolean autoUpdate) {
        mAutoUpdateModeEnabled = autoUpdate;
    }

    public boolean isAutoUpdateModeEnabled() {
        return mAutoUpdateModeEnabled;
    }

    public static final class Builder {
        private boolean mAutoUpdate;

        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            mAutoUpdate = enabled;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(mAutoUpdate);
        }
    }
}
