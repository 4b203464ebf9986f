/*
 * Loads and shows one full-screen video ad at a time through the mediation SDK. The ad object, a
 * loaded flag, the host activity and the ad unit id sit in static fields that every caller shares.
 * init must run first to set the activity and unit id. loadFullVideo then loads at once if the SDK
 * config is present, or registers a callback that loads when the config arrives. The load callback
 * sets or clears the flag and retries on failure. show displays the ad only when it is loaded and
 * ready, otherwise it starts a load; the show listener reports stats and starts the next load.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import stats.AdShowInfo;
import stats.AdStatsReporter;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class FullVideoManager {

    /**
     * Replaced by each loadAd call, so show, the listeners and the load callbacks always act on
     * the most recent ad object.
     */
    private static GMFullVideoAd fullVideoAd;
    /**
     * Set true by the load and cache callbacks and false by load failure; show also checks
     * isReady, so true alone does not allow a show.
     */
    private static boolean loaded;
    private static AppActivity activity;
    private static String codeId;
    /**
     * Runs from init; loadAd passes codeId to the ad constructor, so loading before init uses a
     * null unit id.
     */
    private static void initCodeId() {
        codeId = "FULL_VIDEO_AD_UNIT_ID";
    }

    private static void requestLoad() {
        loadWhenConfigReady();
    }

    /**
     * A single static instance, registered only when the config is not yet loaded; configLoad then
     * starts the load that was put off.
     */
    private static GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e("FullVideoActivity", "load ad 在config 回调中加载广告");
            loadAd();
        }
    };

    //load ad when config is ready
    private static void loadWhenConfigReady() {
        // If config is present, the load happens now on this call; otherwise nothing loads until
        // configLoad fires.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e("TTMediationSDK", "load ad 当前config配置存在，直接加载广告");
            loadAd();
        } else {
            Log.e("TTMediationSDK", "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private static void loadAd() {
        // Uses the activity and codeId set by init; a new ad object is made for every request.
        fullVideoAd = new GMFullVideoAd(activity, codeId);
        // The slot asks for orientation 1 with a fixed user id and default GDT and Baidu options.
        GMAdSlotFullVideo adSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("user123")
                .setOrientation(1)
                .build();
        fullVideoAd.loadAd(adSlotFullVideo, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                loaded = true;
                //log the multi-level bidding information
                List<GMAdEcpmInfo> multiBiddingEcpmInfos = fullVideoAd.getMultiBiddingEcpm();
                // The SDK lists can be null, so each loop runs only when a list was returned;
                // these blocks only log.
                if (multiBiddingEcpmInfos != null) {
                    for (GMAdEcpmInfo adEcpmInfo : multiBiddingEcpmInfos) {
                        Log.e("TMediationSDK_DEMO_Full", "***多阶+client相关信息***" + " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }

                GMAdEcpmInfo showEcpm = fullVideoAd.getBestEcpm();//Get the load information with the highest price
                if (showEcpm != null) {
                    Log.e("TMediationSDK_DEMO_Full", "***实时填充/缓存池中价格最优的代码位信息***" + " AdNetworkPlatformId" + showEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + showEcpm.getAdNetworkRitId()
                            + "  ReqBiddingType:" + showEcpm.getReqBiddingType() + "  PreEcpm:" + showEcpm.getPreEcpm() + "  LevelTag:" + showEcpm.getLevelTag() + "  ErrorMsg:" + showEcpm.getErrorMsg());
                }
                //log every entry of the load cache pool
                List<GMAdEcpmInfo> adEcpmInfoList = fullVideoAd.getCacheList();
                if (adEcpmInfoList != null) {
                    for (GMAdEcpmInfo adEcpmInfo : adEcpmInfoList) {
                        Log.e("TMediationSDK_DEMO_Full", "***缓存池的全部信息***" + " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }
                Log.d("TMediationSDK_DEMO_Full", "onFullVideoAdLoad....加载成功！");

                if (fullVideoAd != null) {
                    Log.d("TMediationSDK_DEMO_Full", "ad load infos: " + fullVideoAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onFullVideoCached() {
                loaded = true;
                Log.d("TMediationSDK_DEMO_Full", "onFullVideoCached....缓存成功！");
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Clearing the flag first makes show refuse the old ad; loadFullVideo then goes
                // through the config check again, so every failure starts a new request.
                loaded = false;
                Log.e("FullVideoActivity", "onFullVideoLoadFail....全屏加载失败！code=" + adError.code + ",msg=" + adError.message);

                // 加载失败自动重试
                FullVideoManager.loadFullVideo();
                if (fullVideoAd != null) {
                    Log.e("FullVideoActivity", "ad load infos: " + fullVideoAd.getAdLoadInfoList());
                }
            }
        });
    }

    /**
     * Public entry for loading; it has the same effect as requestLoad.
     */
    public static void loadFullVideo() {
        Log.d("TMediationSDK_DEMO_Full", "loadFullVideo");
        requestLoad();
    }

    /**
     * Must be called before loadFullVideo or show, since both use the activity stored here.
     */
    public static void init(AppActivity activity) {
        Log.d("TMediationSDK_DEMO_Full", "setContext");
        FullVideoManager.activity = activity;
        initCodeId();
    }

    /**
     * Attached in show, right before display, not at load time.
     */
    private static GMFullVideoAdListener adListener = new GMFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            Log.d("TMediationSDK_DEMO_Full", "onFullVideoAdShow");

            //ad reports
            AdShowInfo info = new AdShowInfo();
            info.setCodeId(codeId);
            info.setShown(true);
            // Reads the network fields from fullVideoAd while it is still the ad on screen; the
            // loadAd below replaces it, skipping the config check.
            info.setAdNetworkPlatformId(fullVideoAd.getAdNetworkPlatformId());
            info.setAdNetworkRitId(fullVideoAd.getAdNetworkRitId());
            info.setPreEcpm(fullVideoAd.getPreEcpm());
            AdStatsReporter.report(activity, info);

            //request the next ad as soon as this one is shown
            loadAd();
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            Log.d("TMediationSDK_DEMO_Full", "onFullVideoAdShowFail");
        }

        @Override
        public void onFullVideoAdClick() {
            Log.d("TMediationSDK_DEMO_Full", "onFullVideoAdClick");
        }

        @Override
        public void onVideoComplete() {
            Log.d("TMediationSDK_DEMO_Full", "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d("TMediationSDK_DEMO_Full", "onVideoError");
        }

        @Override
        public void onFullVideoAdClosed() {
            Log.d("TMediationSDK_DEMO_Full", "onFullVideoAdClosed");
        }

        @Override
        public void onSkippedVideo() {
            Log.d("TMediationSDK_DEMO_Full", "onSkippedVideo");
        }

        @Override
        public void onRewardVerify(@NonNull final RewardItem rewardItem) {

        }
    };

    public static void show() {
        Log.d("TMediationSDK_DEMO_Full", "showFullVideo");
        // Any failed condition turns show into a load request. Example: loaded is true but
        // isReady() returns false, so loadFullVideo runs, nothing is shown, and a later show call
        // is needed.
        if (!loaded || fullVideoAd == null || !fullVideoAd.isReady()) {
            loadFullVideo();
            return;
        }

        //attach the listener before showing
        fullVideoAd.setFullVideoAdListener(adListener);

        //Display video ad
        fullVideoAd.showFullAd(activity);

        // Logs the network id, network slot id and price of the ad just displayed.
        Logger.e("TTMediationSDK", "adNetworkPlatformId: " + fullVideoAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + fullVideoAd.getAdNetworkRitId()+ "   preEcpm: " + fullVideoAd.getPreEcpm());
    }
}
