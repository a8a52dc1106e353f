// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import java.util.Collections;

/**
 * Loads one native ad for its code id.
 */
public class GMUnifiedNativeAd extends com.bytedance.msdk.api.v2.ad.GMBaseAd {
    public GMUnifiedNativeAd(Context context, String codeId) {
        super(context, codeId);
    }

    public void loadAd(GMNativeAdLoadCallback callback) {
        load(() -> callback.onAdLoaded(Collections.singletonList(new GMNativeAd(context, codeId))),
                () -> callback.onAdLoadedFail(loadError()));
    }
}
