// Stand-in for the dkplayer video player library (com.dueeeke, not served): holder of the global VideoViewConfig.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static volatile VideoViewConfig sConfig;

    private VideoViewManager() {
    }

    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }
}
