/*
 * Callbacks through a full-screen ad's life: loaded or failed, shown, bar clicked, video completed
 * or skipped, closed, and coded errors.
 */
package com.valtevio.ad.ydadlib;

/**
 * Full-screen video and interstitial full ad events.
 */
public interface OnFullScreenVideoAdListener {
    void onFullScreenAdLoaded();

    void onFullScreenAdFailed();

    void onFullScreenAdShow();

    void onFullScreenAdVideoBarClick();

    void onFullScreenAdVideoComplete();

    void onFullScreenAdSkippedVideo();

    void onFullScreenAdClose();

    void onError(int code, String message);
}
