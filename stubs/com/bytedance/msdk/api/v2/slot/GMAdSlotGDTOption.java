package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the mediation ad SDK's GDT network options: the defaults, with nothing to set.
 */
public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
