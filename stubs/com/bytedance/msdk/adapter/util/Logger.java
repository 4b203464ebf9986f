package com.bytedance.msdk.adapter.util;

import android.util.Log;

/**
 * Stand-in for the mediation ad SDK's logger: it writes to android.util.Log.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
