// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, () -> callback.onRewardVideoLoadFail(loadError()));
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Plays to the end: show, reward, video complete, close.
     */
    public void showRewardAd(Activity activity) {
        // The activity goes unused, whereas the real SDK plays the video in it; the reward item
        // carries nothing.
        GMRewardedAdListener l = listener;
        play(l::onRewardedAdShow, () -> l.onRewardVerify(new RewardItem() {
        }), l::onVideoComplete, l::onRewardedAdClosed);
    }
}
