/*
 * Banner ad callbacks for load, show, click, dismiss, and errors with a code.
 */
package com.valtevio.ad.ydadlib;

public interface OnBannerAdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClicked();

    void onAdDissmiss();

    void onError(int code, String message);
}
