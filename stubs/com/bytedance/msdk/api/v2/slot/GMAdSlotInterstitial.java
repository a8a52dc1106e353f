// Stand-in for the mediation ad SDK (com.bytedance.msdk, outside code these machines cannot have).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    public static class Builder extends GMAdSlotBuilder<Builder> {
        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
