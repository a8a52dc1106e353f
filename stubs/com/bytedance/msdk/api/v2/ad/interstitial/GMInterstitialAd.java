// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoad, () -> callback.onInterstitialLoadFail(loadError()));
    }

    /**
     * The activity goes unused, whereas the real SDK shows the ad in it.
     */
    public void showAd(Activity activity) {
        GMInterstitialAdListener l = listener;
        play(l::onInterstitialShow, l::onInterstitialClosed);
    }
}
