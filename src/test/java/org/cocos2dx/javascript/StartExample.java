/*
 * Launches AppActivity, then loads and shows a rewarded video and then a full-screen video, giving
 * the main looper two seconds of fake time after each call so the queued config, load answers and
 * plays run. It then prints each script that reached the bridge and each kept stats entry.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.ads.FullVideoManager;
import app.ads.RewardVideoManager;
import stats.AdStatsReporter;

/**
 * The README's start, not a test: starts AppActivity under Robolectric and plays the game
 * JavaScript's part, then prints what reached the JS bridge and what the stats reporter kept.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        RewardVideoManager.loadVideo();
        // Two seconds covers the config at 500 ms and a load answering 1000 ms after it, so the
        // rewarded ad is ready for the show.
        letMainLooperRun();
        RewardVideoManager.show();
        letMainLooperRun();
        FullVideoManager.loadFullVideo();
        letMainLooperRun();
        FullVideoManager.show();
        letMainLooperRun();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            System.out.println("JS bridge: " + item.msg);
        }
        Map<String, ?> kept = activity.getSharedPreferences(AdStatsReporter.PREFS, Context.MODE_PRIVATE).getAll();
        // A TreeMap sorts the entries by key, so the printed order is the same on every run.
        for (Map.Entry<String, ?> entry : new TreeMap<>(kept).entrySet()) {
            System.out.println("stats: " + entry.getKey() + " = " + entry.getValue());
        }
    }

    private static void letMainLooperRun() {
        // Runs every main-looper task that falls due within the next two seconds of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }
}
