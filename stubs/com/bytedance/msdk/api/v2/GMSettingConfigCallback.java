package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the mediation ad SDK's callback that tells when its config has arrived.
 */
public interface GMSettingConfigCallback {
    void configLoad();
}
