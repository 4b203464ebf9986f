package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for the mediation ad SDK's listener of a full-screen video being shown.
 */
public interface GMFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onFullVideoAdClick();

    void onVideoComplete();

    void onVideoError();

    void onFullVideoAdClosed();

    void onSkippedVideo();

    void onRewardVerify(RewardItem rewardItem);
}
