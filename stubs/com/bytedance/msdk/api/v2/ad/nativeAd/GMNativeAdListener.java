// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    /**
     * The express view is drawn: getExpressView can be placed.
     */
    void onRenderSuccess();

    void onAdShow();
}
