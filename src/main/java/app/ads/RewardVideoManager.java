/*
 * Loads and shows a rewarded video ad through the mediation SDK, and forwards playback events to
 * the Cocos JavaScript layer. The ad, a loaded flag, the host activity and the unit id are static
 * fields shared by every caller. init must run first to store the activity and unit id and to ask
 * for the SDK's permissions. loadVideo loads at once when the SDK config exists, or registers a
 * callback that loads later. A failed load reloads directly. show plays the ad only when it is
 * loaded and ready, otherwise it loads. Each listener event is sent to JavaScript as a script
 * string evaluated on the GL thread.
 */
package app.ads;

import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import stats.AdShowInfo;
import stats.AdStatsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoManager {
    /**
     * Log tag for most messages here; the load callback uses a different literal tag.
     */
    private static String tag = "RewardVideoActivity.java";
    /**
     * Replaced on every loadAd call; show and the listener read whichever ad was made last.
     */
    private static GMRewardAd rewardAd;
    private static boolean loaded;
    private static AppActivity activity;
    private static String codeId;
/**
 * Reads codeId when the callback fires, not when it is registered, so init must have set it by
 * then; orientation is fixed at 1.
 */
private static GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
    @Override
    public void configLoad() {
        Log.e("RewardVideoActivity", "load ad 在config 回调中加载广告");
        //load ad when config is ready
        loadAd(codeId, 1);
    }
};

    /**
     * Every public load path ends here with codeId and orientation 1.
     */
    private static void requestLoad() {
        loadWhenReady(codeId, 1);
    }

    /**
     * The arguments are used only on the immediate path; the deferred path in configCallback uses
     * the codeId field and 1 instead.
     */
    private static void loadWhenReady(String adUnitId, int orientation) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e("TTMediationSDK", "load ad 当前config配置存在，直接加载广告");
            //load ad when config is ready
            loadAd(adUnitId, orientation);
        } else {
            Log.e("TTMediationSDK", "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Makes a new ad object each time, so a load started while another is pending replaces the one
     * the earlier callback reports on.
     */
    private static void loadAd(String adUnitId, int orientation) {
        Log.d(tag, "loadAd");
        //Step 1: Create a rewardVideoAd object
        rewardAd = new GMRewardAd(activity, adUnitId);
        //custom data passed to the ad networks
        Map<String, String> extraObj = new HashMap<>();
        // Extra data keyed by network name, passed to the slot through setCustomData.
        extraObj.put("pangle", "pangle media_extra");
        extraObj.put("gdt", "gdt custom data");
        extraObj.put("ks", "ks custom data");

        //Step 2: Create GMAdSlotRewardVideo configuration parameters
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) //mute the video
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setVolume(0.0f)
                .setCustomData(extraObj)
                .setRewardName("金币") //Reward name
                .setRewardAmount(3)  //Reward Quantity
                .setUserID("user123")
                .setUseSurfaceView(true) //play the video on a SurfaceView
                .setOrientation(orientation)//screen orientation
                .build();
        //Step 3: Load the ad
        rewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            // Runs when no network fills the request.
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Cleared before the retry so show will not use the failed ad meanwhile.
                loaded = false;
                Log.e("RewardVideoActivity", "load RewardVideo ad error : adUnitId=" + adUnitId + ", code=" + adError.code + ", " + adError.message);
                //Reload
                RewardVideoManager.loadAd(codeId, 1);

                if (rewardAd != null) {
                    Log.d("RewardVideoActivity", "reward ad loadinfos: " + rewardAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Set on load even before caching; show still requires isReady as well.
                loaded = true;
                //log the multi-level bidding information
                List<GMAdEcpmInfo> multiBiddingEcpmInfos = rewardAd.getMultiBiddingEcpm();
                if (multiBiddingEcpmInfos != null) {
                    for (GMAdEcpmInfo adEcpmInfo : multiBiddingEcpmInfos) {
                        Log.e("RewardVideoActivity", "多阶+client相关信息" + " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }

                GMAdEcpmInfo showEcpm = rewardAd.getBestEcpm();//Get the load information with the highest price
                if (showEcpm != null) {
                    Log.e("RewardVideoActivity", "***实时填充/缓存池中价格最优的代码位信息***" + " AdNetworkPlatformId" + showEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + showEcpm.getAdNetworkRitId()
                            + "  ReqBiddingType:" + showEcpm.getReqBiddingType() + "  PreEcpm:" + showEcpm.getPreEcpm() + "  LevelTag:" + showEcpm.getLevelTag() + "  ErrorMsg:" + showEcpm.getErrorMsg());
                }

                List<GMAdEcpmInfo> adEcpmInfoList = rewardAd.getCacheList();
                if (adEcpmInfoList != null) {
                    for (GMAdEcpmInfo adEcpmInfo : adEcpmInfoList) {
                        Log.e("RewardVideoActivity", "***缓存池的全部信息***" + " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }

                // Appends isReady() so the log shows whether the ad can already be shown at load
                // time.
                Log.e("RewardVideoActivity", "load RewardVideo ad success !" + rewardAd.isReady());

                if (rewardAd != null) {
                    Log.d("RewardVideoActivity", "reward ad loadinfos: " + rewardAd.getAdLoadInfoList());
                }
            }

            // Also sets loaded, so either load or cache is enough for the flag.
            @Override
            public void onRewardVideoCached() {
                Log.d("RewardVideoActivity", "onRewardVideoCached....缓存成功" + rewardAd.isReady());
                loaded = true;
                Logger.e(tag, "激励视频素材缓存成功");
            }
        });
    }

    public static void loadVideo() {
        Log.d(tag, "loadVideo");
        requestLoad();
    }

    /**
     * Must run before loadVideo or show: the config callback, loadAd and every listener use the
     * activity and codeId stored here.
     */
    public static void init(AppActivity activity) {
        Log.d(tag, "setContext");
        RewardVideoManager.activity = activity;

        codeId = "REWARD_VIDEO_AD_UNIT_ID";

        //request the optional permissions the SDK asks for
        GMMediationAdSdk.requestPermissionIfNecessary(activity);
    }

    /**
     * Each event posts a Runnable through runOnGLThread, so the JavaScript bridge call runs on the
     * game's GL thread and not on the SDK's callback thread.
     */
    private static GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d(tag, "onRewardedAdShow");

            //ad reports
            AdShowInfo info = new AdShowInfo();
            // Reports the network fields while rewardAd is still the ad on screen; loadVideo below
            // goes through the config check and replaces rewardAd.
            info.setCodeId(codeId);
            info.setShown(true);
            info.setAdNetworkPlatformId(rewardAd.getAdNetworkPlatformId());
            info.setAdNetworkRitId(rewardAd.getAdNetworkRitId());
            info.setPreEcpm(rewardAd.getPreEcpm());
            AdStatsReporter.report(activity, info);

            //request the next ad as soon as this one is shown
            loadVideo();
        }

        @Override
        public void onRewardClick() {
            Log.d(tag, "onRewardClick");
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("ty.AdManager.rewardedVideoAdPlayClicked();");
                }
            });
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // A null error gives code 0 and an empty message, so the log line is still built.
            int errCode;
            String errMsg;
            if (adError != null) {
                // Logs the third-party network's code and message, not adError.code as the
                // load-failure path does.
                errCode = adError.thirdSdkErrorCode;
                errMsg = adError.thirdSdkErrorMessage;
            } else {
                errCode = 0;
                errMsg = "";
            }
            Log.d(tag, "onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("ty.AdManager.rewardedVideoAdFailed();");
                }
            });
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            //log the transaction id of GDT rewards
            Map rewardInfos = rewardItem.getCustomData();
            // Custom data and its network name may be missing. Only gdt rewards have their transId logged.
            if (rewardInfos != null) {
                // A missing network name becomes "" because a switch on a null String throws
                // NullPointerException; "" falls to the default and is ignored.
                String adnName = (String) rewardInfos.get("adnName");
                switch (adnName == null ? "" : adnName) {
                    // Only the gdt case logs a transId; other networks pass through to the
                    // JavaScript notice below.
                    case "gdt":
                        Logger.d(tag, "rewardItem gdt: " + rewardInfos.get("transId"));
                        break;
                    default:
                        break;
                }
            }

            Log.d(tag, "onRewardVerify");
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Sends the same script as onVideoComplete; a view that gets both events calls
                    // it twice.
                    Cocos2dxJavascriptJavaBridge.evalString("ty.AdManager.rewardedVideoAdPlayEnd();");
                }
            });
        }

        @Override
        public void onVideoComplete() {
            Log.d(tag, "onVideoComplete");
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("ty.AdManager.rewardedVideoAdPlayEnd();");
                }
            });
        }

        @Override
        public void onVideoError() {
            Log.d(tag, "onVideoError");
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Sends rewardedVideoAdPlayFailed, while show failure and skipping send
                    // rewardedVideoAdFailed.
                    Cocos2dxJavascriptJavaBridge.evalString("ty.AdManager.rewardedVideoAdPlayFailed();");
                }
            });
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(tag, "onRewardedAdClosed");
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("ty.AdManager.rewardedVideoAdClosed();");
                }
            });
        }

        @Override
        public void onSkippedVideo() {
            Log.d(tag, "onSkippedVideo");
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // A skip is reported with the same script as a show failure.
                    Cocos2dxJavascriptJavaBridge.evalString("ty.AdManager.rewardedVideoAdFailed();");
                }
            });
        }
    };

    /**
     * Public entry called to play the ad; it loads instead when nothing is ready.
     */
    public static void show() {
        Log.d(tag, "showVideo");

        // show only a loaded and ready ad, otherwise load again
        if (loaded && rewardAd != null && rewardAd.isReady()) {
            Log.d(tag, "showVideo 001");
            //attach the listener before showing
            rewardAd.setRewardAdListener(rewardListener);
            // The listener is attached on the line above, before this call, so the show callbacks
            // reach rewardListener.
            rewardAd.showRewardAd(activity);

            Logger.e("TTMediationSDK", "adNetworkPlatformId: " + rewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + rewardAd.getAdNetworkRitId()+ "   preEcpm: " + rewardAd.getPreEcpm());
        } else {
            Log.d(tag, "showVideo 002");
            Logger.e(tag, "请先加载广告");
            // Example: loaded is true but isReady() is false. Nothing is shown, a new load starts,
            // and the caller must call show again after it completes.
            loadVideo();
        }
    }
}
