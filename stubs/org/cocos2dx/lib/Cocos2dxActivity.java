package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity. There is no GL thread here, so GL tasks run on
 * the UI thread.
 */
public class Cocos2dxActivity extends Activity {
    /**
     * This stub runs the task on the UI thread, while Cocos2d-x queues it to the GL thread.
     */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
