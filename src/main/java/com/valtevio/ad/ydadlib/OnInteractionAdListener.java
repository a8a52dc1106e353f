/*
 * Load, show, click and dismiss events; onAdFailed takes the message before the code, unlike
 * onError.
 */
package com.valtevio.ad.ydadlib;

/**
 * Interstitial ad events.
 */
public interface OnInteractionAdListener {
    void onAdLoaded();

    void onAdFailed(String message, int code);

    void onAdShow();

    void onAdClicked();

    void onAdDissmiss();

    void onError(int code, String message);
}
