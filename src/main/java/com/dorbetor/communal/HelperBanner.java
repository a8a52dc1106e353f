/*
 * Shows and hides the wrapper's banner ad, optionally after a delay, and can re-show it a set time
 * after each hide. A java.util.Timer can also rotate the banner on a fixed period. Each tick
 * alternates between the "nbn" native banner and the "bn" banner, using whichever of them is
 * configured. The timer, its task and the rotation flag are static and shared by all calls. Hiding
 * the banner always cancels the rotation timer.
 */
package com.dorbetor.communal;

import android.os.Handler;

import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.dorbetor.Logger;
import com.dorbetor.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class HelperBanner {
    /**
     * Non-null only while rotation is running. showLunBanner creates it and stopBannertask clears
     * it.
     */
    private static Timer timer = null;
    private static TimerTask timerTask = null;
    /**
     * dt and hiderestart are both in millis. With a dt of 0 the banner is requested at once on the
     * calling thread; any other value posts the same request to a Handler bound to the calling
     * thread's Looper.
     */
    public static void showBannerAd(long dt,long hiderestart) {
        try {
            if (dt == 0) {
                SDKWrapper.isBannerClosed();
                Logger.log("----showBannerAd----" + SDKWrapperConfig.getInstance().getBannerId());
                SDKWrapper.showBannerAd(new SDKWrapper.OnBannerAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Logger.log("----showBannerAd----onError" + message);
                    }

                    @Override
                    public void onAdLoaded() {
                        Logger.log("----showBannerAd----onAdLoaded");
                    }

                    @Override
                    public void onAdShow() {
                        Logger.log("----showBannerAd----onAdShow");
                    }

                    @Override
                    public void onAdClicked() {
                        Logger.log("----showBannerAd----onAdClicked");
                        // A click or a dismiss hides the banner. With a positive hiderestart it
                        // returns after that delay, and the same value is passed on, so the cycle
                        // repeats.
                        hideBannerAd(hiderestart);
                    }

                    @Override
                    public void onAdDissmiss() {
                        Logger.log("----showBannerAd----onAdDissmiss");
                        hideBannerAd(hiderestart);
                    }
                });
            } else {
                // new Handler() needs a Looper on the calling thread; without one it throws and
                // the catch below absorbs it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SDKWrapper.isBannerClosed();
                        Logger.log("----showBannerAd----" + SDKWrapperConfig.getInstance().getBannerId());
                        SDKWrapper.showBannerAd(new SDKWrapper.OnBannerAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                Logger.log("----showBannerAd----onError" + message);
                            }

                            @Override
                            public void onAdLoaded() {
                                Logger.log("----showBannerAd----onAdLoaded");
                            }

                            @Override
                            public void onAdShow() {
                                Logger.log("----showBannerAd----onAdShow");
                            }

                            @Override
                            public void onAdClicked() {
                                Logger.log("----showBannerAd----onAdClicked");
                                hideBannerAd(hiderestart);
                            }

                            @Override
                            public void onAdDissmiss() {
                                Logger.log("----showBannerAd----onAdDissmiss");
                                hideBannerAd(hiderestart);
                            }
                        });
                    }
                }, dt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stopping the rotation timer comes first, so any hide ends rotation until showLunBanner is
     * called again.
     */
    public static void hideBannerAd(final long hiderestart) {
        Logger.log("----hideBannerAd----");
        try {
            stopBannertask();
            SDKWrapper.hideBannerAd();
            // For a hiderestart of 5000, the banner is shown again 5 s later with the same 5000,
            // which keeps the hide and re-show loop going. A value of 0 or less ends the loop.
            if (hiderestart > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //需要轮循
                        HelperBanner.showBannerAd(0,hiderestart);
                    }
                }, hiderestart);
            }
        } catch (Exception e) {
        }

    }

    /**
     * intervalSeconds is in seconds: the first tick comes after 1 s, then one every intervalSeconds
     * s. Example: 30 ticks at 1 s, 31 s, 61 s. Calls are ignored while a timer exists; call
     * stopBannertask first to change the period.
     */
    public static void showLunBanner(long intervalSeconds) {
        // Zero or negative periods are ignored, which keeps a non-positive period from ever
        // reaching Timer.schedule.
        if (intervalSeconds > 0) {
            Logger.log("showLunBanner sf inter:" + intervalSeconds);

            if (timer == null) {
                timer = new Timer();
                timerTask = new TimerTaskBanner();
                timer.schedule(timerTask, 1000, intervalSeconds * 1000);
            }
        }
    }

    /**
     * A cancelled Timer cannot take new tasks, so the field is nulled; this lets showLunBanner
     * build a fresh one next time.
     */
    public static void stopBannertask() {
        Logger.log("TimerTaskFullscreenDelay---stoptask---");
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Flips on every rotation tick and picks which banner kind is preferred next.
     */
    static boolean lunbanner = false;

    /**
     * With both positions configured, ticks alternate: the first shows "bn", the next "nbn", then
     * "bn" again. If only one is configured, it is shown on every tick. If neither is, nothing is
     * shown, but the flag still flips. The current banner is hidden before each show.
     */
    static void lunBanner() {
        if (lunbanner) {
            lunbanner = false;
            if (Utils.isvau("nbn")) {
                Logger.log("-lunBanner----showNativeBannerAd----");
                SDKWrapper.hideBannerAd();
                SDKWrapper.showNativeBannerAd();
                return;
            } else if (Utils.isvau("bn")) {
                Logger.log("-lunBanner----showBannerAd----");
                SDKWrapper.hideBannerAd();
                showBannerAd(0,0);
                return;
            }

        } else {
            lunbanner = true;
            if (Utils.isvau("bn")) {
                Logger.log("-lunBanner----showBannerAd----");
                SDKWrapper.hideBannerAd();
                showBannerAd(0,0);
                return;
            } else if (Utils.isvau("nbn")) {
                Logger.log("--lunBanner---showNativeBannerAd----");
                SDKWrapper.hideBannerAd();
                SDKWrapper.showNativeBannerAd();
                return;
            }

        }
    }

    static class TimerTaskBanner extends TimerTask {
        @Override
        public void run() {
            try {
                // Exceptions are caught here because an uncaught one would end the Timer's thread
                // and stop all further ticks.
                lunBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
