package com.ss.union.game.sdk.v.ad.callback;

/**
 * Stand-in for the VGame SDK's ad result callback (com.ss.union.game.sdk.v.ad.callback).
 */
public interface IAdListener {
    void onError(int code, String message);

    void onSuccess(int type, String name, int rewardAmount, int adStyle, String rewardTip);
}
