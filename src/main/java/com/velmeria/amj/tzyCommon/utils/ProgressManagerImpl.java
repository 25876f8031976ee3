/*
 * Remembers video playback positions per URL in memory for the player. Entries are kept in
 * least-recently-used order and capped at 100. Positions are lost when the process ends.
 */
package com.velmeria.amj.tzyCommon.utils;

import com.dueeeke.videoplayer.player.ProgressManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 播放进度记录：按 url 保存在内存中，最多保留最近的 100 条
 */
public class ProgressManagerImpl extends ProgressManager {
    private static final int MAX_SIZE = 100;

    /**
     * The third argument makes the order follow access, so a read also moves that URL to the
     * newest position.
     */
    private final Map<String, Long> mProgressMap = new LinkedHashMap<String, Long>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            // Checked after each put. The 101st distinct URL evicts the one used least recently.
            return size() > MAX_SIZE;
        }
    };

    @Override
    public synchronized void saveProgress(String url, long progress) {
        if (url == null) {
            return;
        }
        mProgressMap.put(url, progress);
    }

    @Override
    public synchronized long getSavedProgress(String url) {
        Long progress = url == null ? null : mProgressMap.get(url);
        // An unknown or null URL returns 0, which means play from the start.
        return progress == null ? 0 : progress;
    }
}
