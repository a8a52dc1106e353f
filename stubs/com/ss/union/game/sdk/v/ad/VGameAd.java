package com.ss.union.game.sdk.v.ad;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.core.VGameCore;

/**
 * Stand-in for the VGame SDK's ad service (com.ss.union.game.sdk.v.ad.VGameAd). A show posts
 * onSuccess with the reward it was given once the core is initialised, and onError before that.
 */
public class VGameAd {
    private static final VGameAd sService = new VGameAd();

    public static VGameAd getAdService() {
        return sService;
    }

    public void showAd(final int type, final String name, final int rewardAmount, final int adStyle,
                       final String rewardTip, final IAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!VGameCore.isInited()) {
                    listener.onError(-1, "sdk not init");
                } else {
                    listener.onSuccess(type, name, rewardAmount, adStyle, rewardTip);
                }
            }
        });
    }
}
