/*
 * Loads and shows this strategy's ads through SDKWrapper. Each position is named by a key, and
 * id() turns the key into the ad position id held in the config JSON. load() starts the first
 * loads, and each listener reloads its own position after a close. The listeners keep three shared
 * Utils fields up to date: rewardshown, fullscreenshown and videoovertime. The timing task reads
 * those fields to skip a show while another full-screen or rewarded ad is up, or one ended too
 * recently. Native shows wait on the main-thread handler, and pendingNative lets a hide cancel a
 * show that has not run yet.
 */
package com.dorbetor.ess.strategyOne;

import android.os.Handler;
import android.os.Looper;

import com.dorbetor.Logger;
import com.dorbetor.Utils;
import com.dorbetor.communal.HelperBanner;
import com.dorbetor.config.Manage;
import com.dorbetor.config.Strategy;
import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.valtevio.ad.ydadlib.PolySDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad strategy of every gostyle; the other strategies reuse it as it is. Each show call names a
 * position key of the config JSON, whose value is the ad position id.
 */
public class EssOne extends Strategy {
    /** Rewarded video. */
    public static final String RV = "rv";
    /** Level-end interstitial. */
    public static final String LV = "lv";
    /** Interstitial full ad on other clicks. */
    public static final String OC = "oc";
    /** Full-screen video on other clicks. */
    public static final String OCF = "ocf";
    /** Full-screen video of the timing task; its interval (seconds) paces the task. */
    public static final String TM = "tm";
    /** Native ads: tiepian and the two chaping. */
    public static final String NTP = "ntp";
    public static final String NCP1 = "ncp1";
    public static final String NCP2 = "ncp2";

    /**
     * Every delayed native show and every timing-task run goes through this one main-thread
     * handler. removeCallbacks can only cancel runnables that were posted to this same instance.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null means no timing task is running. While it is set, it stops showTimingTask from starting
     * a second chain, and it is the runnable that stopTimingTask and resetTimingTime remove.
     */
    Runnable timingTask = null;

    static String id(String position) {
        // Gives an empty string when the config JSON has no such key. Each call reads the config
        // again, so it reflects whatever config is loaded at that moment.
        return SDKWrapperConfig.getInstance().getJsonObject().optString(position, "");
    }

    /**
     * A single rewarded listener serves every load of RV, including the reloads this listener
     * starts itself after a close.
     */
    final SDKWrapper.OnRewardedVideoListener rewardListener = new SDKWrapper.OnRewardedVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.log("rv loaded");
        }

        @Override
        public void onAdFailed() {
            Logger.log("rv failed");
        }

        @Override
        public void onAdShow() {
            // The timing task reads this flag and skips its show for as long as it is true.
            Utils.rewardshown = true;
        }

        @Override
        public void onAdVideoClick() {
        }

        @Override
        public void onVideoComplete() {
            Logger.log("rv complete: reward");
            // The reward is granted when the video completes, not when the ad closes. A skip goes
            // to onSkippedVideo, which grants nothing.
            Manage.notifyRewardCallback();
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onAdClose() {
            Utils.rewardshown = false;
            // This time is when the last full-screen or rewarded ad ended. The timing task waits a
            // whole interval after it before showing.
            Utils.videoovertime = System.currentTimeMillis();
            // Passing this listener keeps the next load reporting to these same callbacks, so a
            // fresh ad is loading for the next showReward.
            Utils.loadRv(RV, this);
        }

        @Override
        public void onVideoError() {
            // Without this reset, a show that errors and never closes would leave the flag true
            // and block the timing task for good.
            Utils.rewardshown = false;
            Logger.log("rv video error");
        }

        @Override
        public void onError(int code, String message) {
            Utils.rewardshown = false;
            Logger.log("rv error " + code + ":" + message);
        }
    };

    /**
     * This listener only logs. The level interstitial is loaded once in load() and is not reloaded
     * here.
     */
    final SDKWrapper.OnInterstitialAdListener levelListener = new SDKWrapper.OnInterstitialAdListener() {
        @Override
        public void onAdLoaded() {
            Logger.log("lv loaded");
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdDissmiss() {
            // The ad library loads the next interstitial itself.
        }

        @Override
        public void onAdFailed(int code, String message) {
            Logger.log("lv failed " + code + ":" + message);
        }

        @Override
        public void onError(int code, String message) {
            Logger.log("lv error " + code + ":" + message);
        }
    };

    /**
     * Full-screen listener of one position: marks the ad on screen, and reloads it after it closes
     * (the interstitial full kind for OC, the full-screen video kind for the others).
     */
    class FullListener implements SDKWrapper.OnFullScreenVideoAdListener {
        /**
         * This is the position key, not the ad id. It goes to the Utils loaders and appears in log
         * lines.
         */
        final String position;

        FullListener(String position) {
            this.position = position;
        }

        void load() {
            // OC is loaded as the interstitial-full kind to match showOtherClickAd's
            // showInterstitialFullAd. OCF and TM are loaded as full-screen video to match
            // showFullscreenAd.
            if (OC.equals(position)) {
                Utils.loadInFv(position, this);
            } else {
                Utils.loadFv(position, this);
            }
        }

        @Override
        public void onFullScreenAdLoaded() {
            Logger.log(position + " loaded");
        }

        @Override
        public void onFullScreenAdShow() {
            // All three FullListeners share this single flag, so any one of their ads being on
            // screen holds back the timing task.
            Utils.fullscreenshown = true;
        }

        @Override
        public void onFullScreenAdVideoBarClick() {
        }

        @Override
        public void onFullScreenAdClose() {
            Utils.fullscreenshown = false;
            Utils.videoovertime = System.currentTimeMillis();
            // The reload uses the same kind as the first load, because load() picks the kind from
            // this listener's position.
            load();
        }

        @Override
        public void onFullScreenAdVideoComplete() {
        }

        @Override
        public void onFullScreenAdSkippedVideo() {
        }

        @Override
        public void onFullScreenAdFailed() {
            Logger.log(position + " failed");
        }

        @Override
        public void onError(int errorCode, String message) {
            // The flag is cleared here for the same reason as in the rewarded listener: an errored
            // show must not block the timing task.
            Utils.fullscreenshown = false;
            Logger.log(position + " error " + errorCode + ":" + message);
        }
    }

    /**
     * There is one listener per position, so each close reloads only its own position.
     */
    final FullListener ocListener = new FullListener(OC);
    final FullListener ocfListener = new FullListener(OCF);
    final FullListener tmListener = new FullListener(TM);

    @Override
    public void load() {
        // Native positions are not preloaded here. Only the rewarded, level, OC, OCF and TM
        // positions are loaded.
        Utils.loadRv(RV, rewardListener);
        Utils.loadIn(LV, levelListener);
        ocListener.load();
        ocfListener.load();
        tmListener.load();
    }

    @Override
    public void showReward() {
        // Showing needs both the isvau switch for the RV key and the library's readiness for the
        // RV id. If the switch is on but no ad is loaded yet, the player gets a toast and a new
        // load starts instead.
        if (Utils.isvau(RV) && SDKWrapper.isRewardedVideoAdReady(id(RV))) {
            SDKWrapper.showRewardedAd(id(RV));
        } else {
            Manage.showToast("广告还没准备好，请稍后再试");
            // A fresh load is started so that a later tap may find an ad ready.
            Utils.loadRv(RV, rewardListener);
        }
    }

    @Override
    public void showLevelAd(long lv) {
        Logger.log("showLevelAd:" + lv);
        // Check233ToShow decides per id whether the level interstitial may show. The level number
        // is only logged.
        if (Utils.Check233ToShow(id(LV))) {
            SDKWrapper.showInterstitialAd(id(LV));
        }
    }

    @Override
    public void showOtherClickAd(long lv) {
        if (Utils.Check233ToShow(id(OC))) {
            SDKWrapper.showInterstitialFullAd(id(OC));
        }
    }

    @Override
    public void showOtherClickFullAd(long lv) {
        if (Utils.Check233ToShow(id(OCF))) {
            SDKWrapper.showFullscreenAd(id(OCF));
        }
    }

    /** The timing interval in milliseconds: the TM position's interval, 30 s when it has none. */
    long timingInterval() {
        // The interval is read again on every call, so an interval change in the library takes
        // effect from the next reschedule.
        int sec = PolySDK.instance().getInterval(id(TM));
        // For example, an interval of 45 gives 45000 ms. An interval of 0 or below falls back to
        // 30, giving 30000 ms.
        return (sec > 0 ? sec : 30) * 1000L;
    }

    /**
     * Every interval the TM full-screen video shows, unless another full-screen or rewarded ad is
     * on screen or one ended less than an interval ago. Runs until stopTimingTask.
     */
    @Override
    public void showTimingTask() {
        // The method returns when a task is already running, so repeated calls do not stack
        // runnables. It also returns when the TM key is switched off.
        if (timingTask != null || !Utils.isvau(TM)) {
            return;
        }
        timingTask = new Runnable() {
            @Override
            public void run() {
                long interval = timingInterval();
                // For example, with a 30 s interval, if a video closed 20 s ago this run shows
                // nothing and checks again 30 s later.
                if (!Utils.rewardshown && !Utils.fullscreenshown
                        && System.currentTimeMillis() - Utils.videoovertime >= interval
                        && PolySDK.instance().isPositionEnabled(id(TM))) {
                    Logger.log("timing task: show " + TM);
                    SDKWrapper.showFullscreenAd(id(TM));
                }
                // The runnable reposts itself whether or not it showed an ad. Only stopTimingTask
                // or resetTimingTime removing it breaks this chain.
                handler.postDelayed(this, interval);
            }
        };
        // The first show can come no sooner than one interval after the start.
        handler.postDelayed(timingTask, timingInterval());
    }

    @Override
    public void stopTimingTask() {
        if (timingTask != null) {
            handler.removeCallbacks(timingTask);
            // Clearing the field lets a later showTimingTask start a new chain.
            timingTask = null;
        }
    }

    /** Starts the interval over: a running task waits a whole interval from now. */
    @Override
    public void resetTimingTime() {
        // This does nothing when no task is running; it never starts one.
        if (timingTask != null) {
            // The pending run is removed first, so that after the repost exactly one run is
            // waiting.
            handler.removeCallbacks(timingTask);
            handler.postDelayed(timingTask, timingInterval());
        }
    }

    @Override
    public void showBannerAd(long btime, long hiderestart) {
        HelperBanner.showBannerAd(btime, hiderestart);
    }

    @Override
    public void showNativeBannerAd() {
        SDKWrapper.showNativeBannerAd();
    }

    @Override
    public void hideBannerAd(long btime) {
        HelperBanner.hideBannerAd(btime);
    }

    /**
     * A single listener serves all native positions. It only logs shows, dismisses and failures.
     */
    final SDKWrapper.OnNativeAdListener nativeListener = new SDKWrapper.OnNativeAdListener() {
        @Override
        public void onAdDissmiss(String position) {
            Logger.log("native dismiss " + position);
        }

        @Override
        public void onAdShow(String position) {
            Logger.log("native show " + position);
        }

        @Override
        public void onAdClicked(String position) {
        }

        @Override
        public void onAdLoaded(String position) {
        }

        @Override
        public void onAdFailed(String position, int errorCode, String errorMsg) {
            Logger.log("native failed " + position + " " + errorCode + ":" + errorMsg);
        }

        @Override
        public void onError(int id, String msg, String position) {
            Logger.log("native error " + position + " " + id + ":" + msg);
        }
    };

    /** Native shows still waiting for their delay, by position key. */
    final Map<String, Runnable> pendingNative = new HashMap<>();

    /** Shows the native ad of a position after delay milliseconds, unless it is hidden before. */
    void showNative(final String position, long delay) {
        // When the key is switched off there is no show, and any earlier pending show for this key
        // is left as it is.
        if (!Utils.isvau(position)) {
            Logger.log(position + "---none");
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The entry is removed before showing, so a hide that comes after the show finds
                // nothing pending and only hides the ad.
                pendingNative.remove(position);
                SDKWrapper.showNativeAd(id(position), true, nativeListener);
            }
        };
        // put returns the runnable this one replaces, or null when none was waiting. Removing the
        // old runnable keeps only the newest delay. For example, showNative(NCP1, 2000) followed
        // 500 ms later by showNative(NCP1, 1000) shows once, at 1500 ms.
        handler.removeCallbacks(pendingNative.put(position, show));
        handler.postDelayed(show, delay);
    }

    /** Hides the native ad of a position, and drops its show if it still waits for its delay. */
    void hideNative(String position) {
        // Any pending show is dropped first, so it cannot bring the ad back after the hide.
        handler.removeCallbacks(pendingNative.remove(position));
        SDKWrapper.hideNativeAd(id(position));
    }

    @Override
    public void showNativeTiepian(long btime) {
        showNative(NTP, btime);
    }

    @Override
    public void showNativeChaPing1(long btime) {
        showNative(NCP1, btime);
    }

    @Override
    public void showNativeChaPing2(long btime) {
        showNative(NCP2, btime);
    }

    @Override
    public void hideCenterNativeAd() {
        // Both center positions are hidden, and each one's pending show is dropped.
        hideNative(NCP1);
        hideNative(NCP2);
    }

    @Override
    public void hideCenterNativeAd(String id) {
        // The caller passes an ad id, not a key. The pending entries are kept by key, so each
        // center key's id is compared with the given id to find the entry to cancel.
        for (String position : new String[]{NCP1, NCP2}) {
            if (id(position).equals(id)) {
                handler.removeCallbacks(pendingNative.remove(position));
            }
        }
        // The hide uses the given id directly, whether or not it matched one of the center keys.
        SDKWrapper.hideNativeAd(id);
    }

    @Override
    public void hideTiePianNativeAds() {
        // The tiepian position is hidden, and its pending show is dropped.
        hideNative(NTP);
    }

    @Override
    public void showsplash() {
        // Both splash overloads are passed to Manage unchanged.
        Manage.showsplash();
    }

    @Override
    public void showsplash(long delaytime) {
        Manage.showsplash(delaytime);
    }
}
