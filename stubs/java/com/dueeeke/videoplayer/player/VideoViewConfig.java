// Stand-in for the dkplayer video player library (com.dueeeke, not served): immutable global player settings.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    public final boolean mIsEnableLog;
    public final PlayerFactory mPlayerFactory;
    public final boolean mEnableOrientation;
    public final boolean mEnableAudioFocus;
    public final int mScreenScaleType;
    public final boolean mAdaptCutout;
    public final boolean mPlayOnMobileNetwork;
    public final ProgressManager mProgressManager;

    private VideoViewConfig(Builder b) {
        mIsEnableLog = b.mIsEnableLog;
        // A null player factory stays null here, whereas dkplayer's config falls back to its
        // Android MediaPlayer factory.
        mPlayerFactory = b.mPlayerFactory;
        mEnableOrientation = b.mEnableOrientation;
        mEnableAudioFocus = b.mEnableAudioFocus;
        mScreenScaleType = b.mScreenScaleType;
        mAdaptCutout = b.mAdaptCutout;
        mPlayOnMobileNetwork = b.mPlayOnMobileNetwork;
        mProgressManager = b.mProgressManager;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean mIsEnableLog;
        private PlayerFactory mPlayerFactory;
        private boolean mEnableOrientation;
        private boolean mEnableAudioFocus = true;
        private int mScreenScaleType;
        private boolean mAdaptCutout = true;
        private boolean mPlayOnMobileNetwork = true;
        private ProgressManager mProgressManager;

        public Builder setLogEnabled(boolean enabled) {
            mIsEnableLog = enabled;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory factory) {
            mPlayerFactory = factory;
            return this;
        }

        public Builder setEnableOrientation(boolean enabled) {
            mEnableOrientation = enabled;
            return this;
        }

        public Builder setEnableAudioFocus(boolean enabled) {
            mEnableAudioFocus = enabled;
            return this;
        }

        public Builder setScreenScaleType(int type) {
            mScreenScaleType = type;
            return this;
        }

        public Builder setAdaptCutout(boolean adapt) {
            mAdaptCutout = adapt;
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean play) {
            mPlayOnMobileNetwork = play;
            return this;
        }

        public Builder setProgressManager(ProgressManager manager) {
            mProgressManager = manager;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
