package com.bytedance.msdk.api.reward;

import java.util.Map;

/**
 * Stand-in for the mediation ad SDK's reward: the custom data of the network that paid it.
 */
public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
