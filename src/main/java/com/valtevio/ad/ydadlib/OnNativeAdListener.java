package com.valtevio.ad.ydadlib;

public interface OnNativeAdListener {
    /**
     * The native ad is gone: hidden, closed, declined or not loaded.
     */
    void onAdDissmiss();
}
