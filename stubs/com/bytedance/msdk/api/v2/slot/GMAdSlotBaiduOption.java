package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the mediation ad SDK's Baidu network options: the defaults, with nothing to set.
 */
public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
