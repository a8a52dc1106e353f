/*
 * Callbacks for a rewarded video from load through show, click, completion or skip, to close, with
 * separate video and coded errors.
 */
package com.valtevio.ad.ydadlib;

public interface OnRewardVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onAdFailed();

    void onAdShow();

    void onAdVideoClick();

    /**
     * The reward is earned.
     */
    void onVideoComplete();

    void onSkippedVideo();

    void onVideoError();

    void onAdClose();

    void onError(int code, String message);
}
