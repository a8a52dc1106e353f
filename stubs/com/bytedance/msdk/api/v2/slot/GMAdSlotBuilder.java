// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * The setters of every ad slot builder. A slot describes the request (sizes, sound, user, reward);
 * the stand-in's ads look the same whatever it asks, so the values are not kept.
 */
public abstract class GMAdSlotBuilder<B extends GMAdSlotBuilder<B>> {
    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
        return self();
    }

    public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
        return self();
    }

    public B setImageAdSize(int width, int height) {
        return self();
    }

    public B setVolume(float volume) {
        return self();
    }

    public B setMuted(boolean muted) {
        return self();
    }

    public B setUserID(String userId) {
        return self();
    }

    public B setOrientation(int orientation) {
        return self();
    }

    public B setRewardName(String name) {
        return self();
    }

    public B setRewardAmount(int amount) {
        return self();
    }

    public B setCustomData(Map<String, String> data) {
        return self();
    }

    public B setUseSurfaceView(boolean use) {
        return self();
    }

    public B setAllowShowCloseBtn(boolean allow) {
        return self();
    }

    public B setRefreshTime(int seconds) {
        return self();
    }

    public B setBannerSize(int size) {
        return self();
    }
}
