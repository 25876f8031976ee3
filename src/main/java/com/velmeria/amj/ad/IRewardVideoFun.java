/*
 * Common contract for reward-video objects from either platform: load, show with a source tag,
 * then tear down.
 */
package com.velmeria.amj.ad;

import android.app.Activity;

/**
 * 激励视频广告（穿山甲、广点通共用）
 */
public interface IRewardVideoFun {

    void loadingRewardVideo(Activity activity, boolean isExpress);

    void showRewardVideo(Activity activity, String fromWhere);

    void tearDown();
}
