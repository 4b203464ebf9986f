package org.cocos2dx.javascript;

import android.os.Bundle;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.ads.FullVideoManager;
import app.ads.RewardVideoManager;

/**
 * The game's activity. It starts the mediation ad SDK and hands itself to both ad managers.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * The SDK's config fetch starts here and arrives CONFIG_DELAY_MS later; the managers get this
     * activity only afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GMMediationAdSdk.initialize(this, "MEDIATION_APP_ID");
        RewardVideoManager.init(this);
        FullVideoManager.init(this);
    }
}
