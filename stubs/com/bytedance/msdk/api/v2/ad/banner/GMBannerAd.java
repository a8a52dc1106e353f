// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * A loaded banner gives its view; onAdShow follows the load once that view is on screen.
 */
public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        load(() -> {
            bannerView = placeholder("Banner", 0xFF1565C0);
            callback.onAdLoaded();
            if (bannerView.getParent() != null && listener != null) {
                listener.onAdShow();
            }
        }, () -> callback.onAdFailedToLoad(loadError()));
    }

    public View getBannerView() {
        return bannerView;
    }
}
