/*
 * Each test launches AppActivity under Robolectric, which starts the stub SDK's config fetch and
 * sets up both managers. It then calls the managers' static load and show methods as the game's
 * JavaScript would. It moves the main looper's fake clock by the stub's CONFIG_DELAY_MS and
 * LOAD_DELAY_MS so the queued config and load answers run. Finally it checks the scripts logged
 * under the bridge tag and the counts AdStatsReporter kept.
 */
package app.ads;

import static com.bytedance.msdk.api.v2.GMMediationAdSdk.CONFIG_DELAY_MS;
import static com.bytedance.msdk.api.v2.ad.GMBaseAd.LOAD_DELAY_MS;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stats.AdStatsReporter;

/**
 * The video ad jobs as the game's JavaScript drives them, through AppActivity as the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdJobsTest {
    private static final String REWARD = "REWARD_VIDEO_AD_UNIT_ID";
    private static final String FULL = "FULL_VIDEO_AD_UNIT_ID";
    private static final String PLAY_END = "ty.AdManager.rewardedVideoAdPlayEnd();";
    private static final String FAILED = "ty.AdManager.rewardedVideoAdFailed();";

    private AppActivity activity;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, so onCreate has already
        // queued the config and handed the activity to both managers.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Drops the launch's log lines so js() sees only what each test's own calls send.
        ShadowLog.clear();
    }

    /**
     * Runs every main-looper task due within ms of fake time; idleFor(0) runs only tasks already
     * due, such as the play that a show posts.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * The scripts in the order they reached the stub bridge, which logs each one under its tag.
     */
    private static List<String> js() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The count AdStatsReporter kept for the code id, or 0 when it has kept nothing.
     */
    private int shows(String codeId) {
        return stats().getInt(codeId + ".shows", 0);
    }

    private SharedPreferences stats() {
        return activity.getSharedPreferences(AdStatsReporter.PREFS, Context.MODE_PRIVATE);
    }

    @Test
    public void rewardedVideoWaitsForConfigShowsReportsAndPreloadsTheNext() {
        RewardVideoManager.loadVideo();
        // 500 + 1000 ms: the config arrives at 500 ms, and a load started then answers 1000 ms
        // later.
        idleFor(CONFIG_DELAY_MS + LOAD_DELAY_MS);
        RewardVideoManager.show();
        idleFor(0);
        // The stub plays show, video complete, reward and closed; two of these end the play for
        // JS, and the close follows.
        assertEquals(asList(PLAY_END, PLAY_END, "ty.AdManager.rewardedVideoAdClosed();"), js());
        assertEquals(1, shows(REWARD));

        // the next ad is still loading: this only starts a load, and JS hears nothing
        RewardVideoManager.show();
        idleFor(0);
        // Still the three scripts from the first show, with no new show counted.
        assertEquals(3, js().size());
        assertEquals(1, shows(REWARD));

        // One load delay later the next ad is filled, so this show plays and is counted.
        idleFor(LOAD_DELAY_MS);
        RewardVideoManager.show();
        idleFor(0);
        assertEquals(2, shows(REWARD));
        // The stub fills with ADN_PLATFORM_ID and a rit id of "gdt-" plus the unit id, and the
        // reporter keeps the latest of each.
        assertEquals(GMBaseAd.ADN_PLATFORM_ID, stats().getInt(REWARD + ".platformId", 0));
        assertEquals("gdt-" + REWARD, stats().getString(REWARD + ".ritId", null));
    }

    @Test
    public void startFetchesConfigThenFullVideoShowsAndReports() {
        // The config is still queued 500 ms out when launch returns.
        assertFalse(GMMediationAdSdk.configLoadSuccess());
        // Launch asked for READ_PHONE_STATE, which the stub requests only when it is not granted.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        idleFor(CONFIG_DELAY_MS);
        assertTrue(GMMediationAdSdk.configLoadSuccess());

        FullVideoManager.loadFullVideo();
        idleFor(LOAD_DELAY_MS);
        FullVideoManager.show();
        // The first show already cleared the stub's ready flag, so this one fails instead of
        // playing twice; one close and one count prove it.
        FullVideoManager.show();
        idleFor(0);
        assertEquals(1, shows(FULL));
        assertEquals(1, ShadowLog.getLogsForTag("TMediationSDK_DEMO_Full").stream().filter(item -> item.msg.equals("onFullVideoAdClosed")).count());
        // Full-screen video events send nothing to JS.
        assertTrue(js().isEmpty());
    }

    @Test
    public void failedLoadsLeaveNothingToShowAndRetryUntilTheNetworkIsBack() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, every stub load fails when it answers.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        idleFor(CONFIG_DELAY_MS);
        RewardVideoManager.loadVideo();
        FullVideoManager.loadFullVideo();
        idleFor(LOAD_DELAY_MS);
        RewardVideoManager.show();
        FullVideoManager.show();
        // Both loads have failed, so both shows fail and nothing is counted.
        idleFor(LOAD_DELAY_MS);
        assertEquals(0, shows(REWARD) + shows(FULL));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // One more load delay is enough for the retried loads to fill both units now that the
        // network is back.
        idleFor(LOAD_DELAY_MS);
        RewardVideoManager.show();
        FullVideoManager.show();
        idleFor(0);
        assertEquals(1, shows(REWARD));
        assertEquals(1, shows(FULL));
    }

    @Test
    public void otherRewardedEventsReachJsUnderTheirOwnNames() throws Exception {
        // The field is private and static, so it is made accessible and read with a null receiver.
        Field field = RewardVideoManager.class.getDeclaredField("rewardListener");
        field.setAccessible(true);
        GMRewardedAdListener listener = (GMRewardedAdListener) field.get(null);
        // Expected mapping: click gives PlayClicked; skip and both show failures, one with a null
        // error, give Failed; a video error gives PlayFailed; the reward gives PlayEnd.
        listener.onRewardClick();
        listener.onSkippedVideo();
        listener.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_NOT_READY, "ad is not ready"));
        listener.onRewardedAdShowFail(null);
        listener.onVideoError();
        // a reward whose custom data names no network still ends the play
        listener.onRewardVerify(new RewardItem(new HashMap<>()));
        // Runs anything the listener calls posted to the main looper before the scripts are
        // checked.
        idleFor(0);
        assertEquals(asList("ty.AdManager.rewardedVideoAdPlayClicked();", FAILED, FAILED, FAILED,
                "ty.AdManager.rewardedVideoAdPlayFailed();", PLAY_END), js());
    }
}
