// Stand-in for the dkplayer video player library (com.dueeeke, not served): playback position store contract.
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {

    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
