/*
 * Events a reward-video object reports back: close, an error with code and message, and the
 * reward.
 */
package com.velmeria.amj.ad;

/**
 * 激励视频事件回调
 */
public interface OnRewardEventListener {

    void onAdClose_amj();

    void onVideoError_amj(int code, String message, boolean isExpressAd);

    void onVideoReward_amj();
}
