package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x JavaScript bridge. There is no JavaScript engine here: each script
 * is written to the log under this tag, which shows what reached the game.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * This stub only logs the script, while Cocos2d-x evaluates it in the JavaScript engine.
     */
    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
