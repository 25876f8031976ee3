// Stand-in for the dkplayer video player library (com.dueeeke, not served): holder of the global VideoViewConfig.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static volatile VideoViewConfig sConfig;

    private VideoViewManager() {
    }

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    /** The config set last, or a default one when none was set. */
    public static VideoViewConfig getConfig() {
        VideoViewConfig config = sConfig;
        if (config == null) {
            synchronized (VideoViewManager.class) {
                if (sConfig == null) sConfig = VideoViewConfig.newBuilder().build();
                config = sConfig;
            }
        }
        return config;
    }
}
