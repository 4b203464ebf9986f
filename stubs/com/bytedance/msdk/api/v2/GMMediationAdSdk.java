package com.bytedance.msdk.api.v2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the mediation ad SDK's entry point. There is no ad server here: initialize() starts
 * the config fetch, and the config arrives shortly afterwards on the main looper.
 */
public class GMMediationAdSdk {
    public static final long CONFIG_DELAY_MS = 500;
    private static final String tag = "GMMediationAdSdk";
    private static boolean configLoaded;
    private static final Set<GMSettingConfigCallback> configCallbacks = new LinkedHashSet<>();

    /**
     * The context is ignored in this stub; the real SDK uses it to start up.
     */
    public static void initialize(Context context, String appId) {
        Log.d(tag, "initialize appId=" + appId);
        configLoaded = false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            configLoaded = true;
            for (GMSettingConfigCallback callback : configCallbacks) {
                callback.configLoad();
            }
            configCallbacks.clear();
        }, CONFIG_DELAY_MS);
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }

    public static void requestPermissionIfNecessary(Context context) {
        if (context instanceof Activity
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }
}
