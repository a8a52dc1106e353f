// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public static class Builder extends GMAdSlotBuilder<Builder> {
        public GMAdSlotBanner build() {
            return new GMAdSlotBanner();
        }
    }
}
