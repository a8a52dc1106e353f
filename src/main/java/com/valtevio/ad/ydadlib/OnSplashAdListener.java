/*
 * Splash ad callbacks: loaded, skipped, timed out, or a coded error.
 */
package com.valtevio.ad.ydadlib;

public interface OnSplashAdListener {
    void onSplashAdLoad();

    void onAdSkip();

    void onTimeout();

    void onError(int code, String message);
}
