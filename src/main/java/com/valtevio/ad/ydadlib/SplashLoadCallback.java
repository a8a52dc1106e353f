/*
 * Passes splash-ad load results from the mediation SDK's load callback to a YunSplashActivity. On
 * success it logs network details from the activity's static splash ad, tells the static listener
 * and asks the activity to show the ad. On failure or timeout it tells the listener and sends the
 * activity to its main screen.
 */
package com.valtevio.ad.ydadlib;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.valtevio.ad.ydadlib.poly.utils.YunLogUtils;

/**
 * 广告加载回调
 */
class SplashLoadCallback implements GMSplashAdLoadCallback {
    /**
     * Screen that receives the follow-up step, either showing the ad or moving on to the main
     * activity.
     */
    final YunSplashActivity activity;

    SplashLoadCallback(YunSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashAdLoadFail(AdError error) {

        YunLogUtils.i("onSplashAdLoadFail load splash ad error :" + error.message + " code:" + error.code);

        // The static listener is optional, so each callback checks it for null before use.
        if(YunSplashActivity.sListener != null) {
            YunSplashActivity.sListener.onError(error.code,error.message);
        }
        // Called after the listener is told, so the failure is reported before the screen changes.
        activity.goToMainActivity();
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // Reads YunSplashActivity.sTTSplashAd directly, so that static field has to hold the
        // loading ad by the time success fires.
        YunLogUtils.i("onSplashAdLoadSuccess adNetworkPlatformId: "
                + YunSplashActivity.sTTSplashAd.getAdNetworkPlatformId() + "   adNetworkRitId："
                + YunSplashActivity.sTTSplashAd.getAdNetworkRitId() + "   preEcpm: " + YunSplashActivity.sTTSplashAd.getPreEcpm());
        if(YunSplashActivity.sListener != null) {
            YunSplashActivity.sListener.onSplashAdLoad();
        }

        //加载广告成功之后弹出广告
        activity.showSplashAd();
    }

    @Override
    public void onAdLoadTimeout() {
        YunLogUtils.i("onSplashAdLoadSuccess");
        if(YunSplashActivity.sListener != null) {
            YunSplashActivity.sListener.onTimeout();
        }
        activity.goToMainActivity();
    }
}
