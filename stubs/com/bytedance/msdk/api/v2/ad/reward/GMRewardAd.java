package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the mediation ad SDK's rewarded video ad. A shown ad plays through at once: show,
 * video complete, the reward, closed.
 */
public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The activity argument is ignored here; the real SDK shows the ad over it.
     */
    public void showRewardAd(Activity activity) {
        show(() -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            Map<String, Object> customData = new HashMap<>();
            customData.put("adnName", ADN_NAME);
            customData.put("transId", UUID.randomUUID().toString());
            listener.onRewardVerify(new RewardItem(customData));
            listener.onRewardedAdClosed();
        }, adError -> listener.onRewardedAdShowFail(adError));
    }
}
