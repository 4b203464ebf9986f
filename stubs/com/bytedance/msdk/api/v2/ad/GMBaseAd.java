package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for what the mediation ad SDK's ads have in common. There is no ad server here: a load
 * answers on the main looper after LOAD_DELAY_MS. Without an active network connection it fails,
 * else the one stand-in network fills it. A filled ad is ready until it is shown.
 */
public abstract class GMBaseAd {
    public static final long LOAD_DELAY_MS = 1000;
    public static final String ADN_NAME = "gdt";
    public static final int ADN_PLATFORM_ID = 1;
    private static final String ADN_PRE_ECPM = "1500";

    private final Activity activity;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> adLoadInfoList = new ArrayList<>();
    private GMAdEcpmInfo ecpmInfo;
    private boolean ready;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    protected void load(Runnable onLoad, Consumer<AdError> onFail) {
        handler.postDelayed(() -> {
            ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                adLoadInfoList.add(adUnitId + ": no network connection");
                onFail.accept(new AdError(AdError.ERROR_CODE_NETWORK_ERROR, "no network connection"));
                return;
            }
            ecpmInfo = new GMAdEcpmInfo(ADN_PLATFORM_ID, ADN_NAME + "-" + adUnitId, 0, ADN_PRE_ECPM, "P0");
            ready = true;
            adLoadInfoList.add(adUnitId + ": filled by " + ADN_NAME);
            onLoad.run();
        }, LOAD_DELAY_MS);
    }

    /**
     * Plays a ready ad, once, on the main looper; an ad that is not ready fails to show.
     */
    protected void show(Runnable play, Consumer<AdError> onFail) {
        boolean wasReady = ready;
        ready = false;
        handler.post(wasReady ? play : () -> onFail.accept(new AdError(AdError.ERROR_CODE_NOT_READY, "ad is not ready")));
    }

    public boolean isReady() {
        return ready;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return ecpmInfo == null ? Collections.emptyList() : Collections.singletonList(ecpmInfo);
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return ready ? getMultiBiddingEcpm() : Collections.emptyList();
    }

    public List<String> getAdLoadInfoList() {
        return adLoadInfoList;
    }

    public int getAdNetworkPlatformId() {
        return ecpmInfo == null ? 0 : ecpmInfo.getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return ecpmInfo == null ? null : ecpmInfo.getAdNetworkRitId();
    }

    public String getPreEcpm() {
        return ecpmInfo == null ? null : ecpmInfo.getPreEcpm();
    }
}
