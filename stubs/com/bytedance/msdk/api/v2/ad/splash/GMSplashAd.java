// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, () -> callback.onSplashAdLoadFail(loadError()));
    }

    /**
     * Puts the ad's view in the container, then reports it shown and dismissed.
     */
    public void showAd(ViewGroup container) {
        container.addView(placeholder("Splash", 0xFFEF6C00));
        GMSplashAdListener l = listener;
        play(l::onAdShow, l::onAdDismiss);
    }
}
