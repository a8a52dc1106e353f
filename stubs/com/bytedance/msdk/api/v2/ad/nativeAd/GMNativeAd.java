// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * An express native ad: the SDK draws it; render reports it drawn and shown.
 */
public class GMNativeAd extends GMBaseAd {
    private GMNativeAdListener listener;
    private View expressView;

    GMNativeAd(Context context, String codeId) {
        super(context, codeId);
    }

    public boolean isExpressAd() {
        return true;
    }

    /**
     * The image mode of a self-drawn ad; the stand-in draws none.
     */
    public int getAdImageMode() {
        return 0;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
    }

    public void render() {
        expressView = placeholder("Native ad", 0xFF2E7D32);
        GMNativeAdListener l = listener;
        play(l::onRenderSuccess, l::onAdShow);
    }

    public View getExpressView() {
        return expressView;
    }
}
