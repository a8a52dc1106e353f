/*
 * All state is static and shared by every call. Ad calls use the activity that
 * WrapperApplicationManager reports as current at the moment of the call. Lifecycle calls use the
 * activity recorded by onCreate, so onCreate must run first or the other lifecycle calls do
 * nothing. sInited becomes true only after a successful initSDK, and canShowAd and hideFloatBar
 * depend on it. Each ad kind remembers the id and listener of its last load so that the calls
 * without a position can reuse them. The banner container lives in one activity and is rebuilt
 * when the current activity changes.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlara.sdkwrapper.mmy.VGameHelper;
import com.garlara.sdkwrapper.utils.UIUtils;
import com.garlara.sdkwrapper.vivo.VivoHelper;
import com.umeng.analytics.MobclickAgent;
import com.valtevio.ad.ydadlib.OnBannerAdListener;
import com.valtevio.ad.ydadlib.OnFullScreenVideoAdListener;
import com.valtevio.ad.ydadlib.OnInitListener;
import com.valtevio.ad.ydadlib.OnInteractionAdListener;
import com.valtevio.ad.ydadlib.OnNativeAdListener;
import com.valtevio.ad.ydadlib.OnRewardVideoAdListener;
import com.valtevio.ad.ydadlib.OnSplashAdListener;
import com.valtevio.ad.ydadlib.PolySDK;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * What SDKWrapper hands on: ads go to PolySDK with the current activity, sign-in and exit to
 * VivoHelper when the vivo option is on, lifecycle events to PolySDK with the game's activity.
 * Each SDKWrapper listener is adapted from the ad library's. The calls that take no position use
 * the position of the last load of that kind.
 */
public class SDKHelper {
    /**
     * Told the result of the VGame rewarded ad that showMgRewardedAd starts.
     */
    public static SDKWrapper.OnRewardedVideoListener sListerner;

    /**
     * Banner refresh time in seconds when the caller gives none.
     */
    private static final int BANNER_REFRESH_TIME = 20;

    /**
     * A weak reference lets a finished activity be collected. Until onCreate sets it, the
     * reference is empty and the lifecycle calls are no-ops.
     */
    private static WeakReference<Activity> sGameActivity = new WeakReference<>(null);
    /**
     * Only a successful ad-library init sets this. With ads off it stays false.
     */
    private static boolean sInited;
    /**
     * This guards the one-time analytics setup in reportUM.
     */
    private static boolean sUmInited;

    private static FrameLayout sBannerContainer;
    /**
     * The banner starts out closed. Showing it clears the flag, while hiding it or a dismiss sets
     * it again.
     */
    private static boolean sBannerClosed = true;
    /**
     * This is true while the native banner is up, so hideBannerAd knows whether it also has to
     * hide that position.
     */
    private static boolean sNativeBannerShown;

    /**
     * Each kind keeps its last loaded position id, empty until the first load, along with its
     * listener. The calls without a position show that last id.
     */
    private static String sInterstitialId = "";
    private static SDKWrapper.OnInterstitialAdListener sInterstitialListener;
    private static String sFullscreenId = "";
    private static SDKWrapper.OnFullScreenVideoAdListener sFullscreenListener;
    private static String sRewardedId = "";
    /**
     * This map holds one adapter per position, so the load and the later show of a position share
     * a single forwarding object.
     */
    private static final Map<String, RewardedAdapter> sRewardedAdapters = new HashMap<>();
    private static String sNativeId = "";
    private static SDKWrapper.OnNativeAdListener sNativeListener;
    /**
     * These are the layout params of the last native load. showNativeAd and the listener-only
     * loadNativeAd reuse them.
     */
    private static FrameLayout.LayoutParams sNativeLayoutParams;

    private static Activity currentActivity() {
        return WrapperApplicationManager.getInstance().getCurrentActivity();
    }

    /**
     * Called once per process start. The second helper is always initialised, whatever the
     * isUseVivo setting.
     */
    public static void initApp() {
        Application application = WrapperApplicationManager.getInstance().getApplication();
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseVivo()) {
            VivoHelper.initSDK(application, config.isLoggable());
            // Consent given on an earlier run is reported again to the newly started SDK.
            if (Utils.hasAgreePrivacyAgreement(application)) {
                VivoHelper.agreePrivacy(application);
            }
        }
        VGameHelper.initApp();
    }

    /**
     * True until the first initSDK has run on this install.
     */
    public static boolean isFirstRun() {
        // A stored time of 0 means no first-launch time has been saved yet. initSDK saves it the
        // first time it runs.
        return Utils.getFirstLaunchTime(WrapperApplicationManager.getInstance().getApplication()) == 0;
    }

    /**
     * Starts the ad library and tells the result to the current activity when it is an
     * SDKWrapper.OnInitListener. With ads off there is nothing to start and success is told at once.
     */
    public static void initSDK() {
        Activity activity = currentActivity();
        // Without an activity the method returns before anything is recorded, and no init result
        // is reported.
        if (activity == null) {
            LogUtils.i("initSDK: no current activity");
            return;
        }
        if (isFirstRun()) {
            // The first run is recorded before the no-ads check, so a run with ads off still
            // counts as the first.
            Utils.setFirstLaunchTime(activity);
        }
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        // Success is reported at once, but sInited stays false, so canShowAd keeps returning
        // false.
        if (config.isNoAds()) {
            reportInit(true);
            return;
        }
        PolySDK poly = PolySDK.instance();
        poly.setDebug(config.isLoggable());
        // The screen width in px is converted to dp for the banner width. For example, 1080 px at
        // density 3.0 gives 360 dp, so the banner is 360×50.
        int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels
                / activity.getResources().getDisplayMetrics().density);
        PolySDK.BannerParams bannerParams = new PolySDK.BannerParams();
        bannerParams.expressViewWidth = widthDp;
        bannerParams.expressViewHeight = 50;
        poly.setBannerParam(bannerParams);
        PolySDK.IntersitialAdParams intersitialAdParams = new PolySDK.IntersitialAdParams();
        // Interstitials use a fixed 300×300 express size, whatever the screen size.
        intersitialAdParams.expressViewWidth = 300;
        intersitialAdParams.expressViewHeight = 300;
        poly.setIntersitialParam(intersitialAdParams);
        poly.initSDK(activity, config.getGameId(), false, new OnInitListener() {
            @Override
            public void onSuccess() {
                sInited = true;
                reportInit(true);
            }

            @Override
            public void onFailure() {
                reportInit(false);
            }
        });
    }

    private static void reportInit(boolean success) {
        LogUtils.i("initSDK result:" + success);
        // The activity is read when the result arrives, so it can differ from the one init started
        // with. It is told the result only if it implements SDKWrapper.OnInitListener.
        Activity activity = currentActivity();
        if (activity instanceof SDKWrapper.OnInitListener) {
            SDKWrapper.OnInitListener listener = (SDKWrapper.OnInitListener) activity;
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    public static boolean canShowAd() {
        return sInited && !SDKWrapperConfig.getInstance().isNoAds();
    }

    public static long getLastDisplayTime(String positionId) {
        return PolySDK.instance().getLastDisplayTime(positionId);
    }

    /**
     * Sets UMeng up once, then reports the configured event.
     */
    public static void reportUM() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (!sUmInited) {
            sUmInited = true;
            // The full name avoids a clash with this package's own Utils class.
            com.dorbetor.Utils.initvm(config.getUmAppKey());
        }
        // The event is sent on every call, while the setup above runs only on the first.
        MobclickAgent.onEvent(WrapperApplicationManager.getInstance().getApplication(), config.getUmCid());
    }

    public static void login() {
        if (SDKWrapperConfig.getInstance().isUseVivo()) {
            VivoHelper.login();
        } else {
            LogUtils.i("login: no sign-in channel configured");
        }
    }

    public static void exit() {
        if (SDKWrapperConfig.getInstance().isUseVivo()) {
            // With the vivo channel on, leaving is handed to VivoHelper and the current activity
            // is not finished here.
            VivoHelper.exit();
            return;
        }
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // The vivo channel asks before leaving the game on back.
        if (keyCode == KeyEvent.KEYCODE_BACK && SDKWrapperConfig.getInstance().isUseVivo()) {
            VivoHelper.exit();
            // Returning true tells the caller that the back key was handled.
            return true;
        }
        return false;
    }

    // ---- lifecycle: SDKWrapper's calls come from the game's activity, recorded in onCreate ----

    public static void onCreate() {
        // This records whichever activity is current at onCreate. Later lifecycle calls keep
        // targeting it even if another activity comes to the front.
        sGameActivity = new WeakReference<>(currentActivity());
    }

    public static void onStart() {
        Activity activity = sGameActivity.get();
        if (activity != null) {
            PolySDK.instance().onActivityStart(activity);
        }
    }

    public static void onResume() {
        Activity activity = sGameActivity.get();
        if (activity != null) {
            PolySDK.instance().onActivityResume(activity);
        }
    }

    public static void onPause() {
        Activity activity = sGameActivity.get();
        if (activity != null) {
            PolySDK.instance().onActivityPause(activity);
        }
    }

    public static void onStop() {
        Activity activity = sGameActivity.get();
        if (activity != null) {
            PolySDK.instance().onActivityStop(activity);
        }
    }

    public static void onDestroy() {
        Activity activity = sGameActivity.get();
        if (activity != null) {
            PolySDK.instance().onActivityDestroy(activity);
        }
    }

    // ---- splash ----

    public static void showSplashAd(String positionId, SplashAdFloorLevelConfig flConfig) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        OnSplashAdListener listener = new OnSplashAdListener() {
            @Override
            public void onSplashAdLoad() {
                LogUtils.d("splash loaded");
            }

            @Override
            public void onAdSkip() {
                LogUtils.d("splash skipped");
            }

            @Override
            public void onTimeout() {
                LogUtils.d("splash timeout");
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.d("splash error:" + code + " " + message);
            }
        };
        // With a floor-level config, its network, app and slot values go to the library as well.
        // Without one, only the position is used.
        if (flConfig != null) {
            PolySDK.instance().showSplashAd(activity, positionId, flConfig.getAdNetworkType(),
                    flConfig.getAppId(), flConfig.getAppKey(), flConfig.getSlotId(), listener);
        } else {
            PolySDK.instance().showSplashAd(activity, positionId, listener);
        }
    }

    // ---- banner: a container along the bottom of the current activity ----

    private static FrameLayout bannerContainer(Activity activity) {
        // A new container is built when there is none yet or when it belongs to another activity.
        // The old one is first removed from its parent so it does not stay in that activity's
        // layout.
        if (sBannerContainer == null || sBannerContainer.getContext() != activity) {
            if (sBannerContainer != null && sBannerContainer.getParent() != null) {
                ((ViewGroup) sBannerContainer.getParent()).removeView(sBannerContainer);
            }
            sBannerContainer = new FrameLayout(activity);
            activity.addContentView(sBannerContainer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return sBannerContainer;
    }

    private static FrameLayout.LayoutParams bannerLayoutParams() {
        // Fresh params are built on each call, so the library never shares one params object
        // between ads.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static boolean isBannerClosed() {
        return sBannerClosed;
    }

    public static void showBannerAd(SDKWrapper.OnBannerAdListener listener) {
        showBanner(BANNER_REFRESH_TIME, listener);
    }

    /**
     * Shows the banner refreshing at the interval the ad library holds for its position.
     */
    public static void showBannerAdInterval() {
        int interval = PolySDK.instance().getInterval(SDKWrapperConfig.getInstance().getBannerId());
        // For example, a library interval of 15 gives a 15 s refresh. An interval of 0 or below
        // falls back to 20 s.
        showBanner(interval > 0 ? interval : BANNER_REFRESH_TIME, null);
    }

    private static void showBanner(int refreshTime, final SDKWrapper.OnBannerAdListener listener) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        FrameLayout container = bannerContainer(activity);
        container.setVisibility(View.VISIBLE);
        // The flag is cleared before the library reports anything. onAdShow clears it again, and
        // onAdDissmiss sets it.
        sBannerClosed = false;
        PolySDK.instance().showBannerAd(activity, container, bannerLayoutParams(),
                SDKWrapperConfig.getInstance().getBannerId(), refreshTime, new OnBannerAdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        sBannerClosed = false;
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDissmiss() {
                        sBannerClosed = true;
                        if (listener != null) {
                            listener.onAdDissmiss();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /**
     * The native banner is a native ad of the "nbn" position laid along the bottom; hideBannerAd
     * hides it with the banner.
     */
    public static void showNativeBannerAd(final SDKWrapper.OnBannerAdListener listener) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        String positionId = SDKWrapperConfig.getInstance().getNativeBannerId();
        // Both flags are set as soon as the load is requested. Only a dismiss or hideBannerAd
        // resets them.
        sNativeBannerShown = true;
        sBannerClosed = false;
        PolySDK.instance().loadNativeAd(activity, positionId, bannerLayoutParams(), true, true, new OnNativeAdListener() {
            @Override
            public void onAdDissmiss() {
                sNativeBannerShown = false;
                sBannerClosed = true;
                if (listener != null) {
                    listener.onAdDissmiss();
                }
            }
        });
    }

    public static void displayBannerAd() {
        // This only makes an existing container visible again. It requests no ad and does not
        // bring back the native banner.
        if (sBannerContainer != null) {
            sBannerContainer.setVisibility(View.VISIBLE);
            sBannerClosed = false;
        }
    }

    public static void hideBannerAd() {
        if (sBannerContainer != null) {
            sBannerContainer.setVisibility(View.GONE);
        }
        if (sNativeBannerShown) {
            sNativeBannerShown = false;
            Activity activity = currentActivity();
            if (activity != null) {
                PolySDK.instance().hideNativeAd(activity, SDKWrapperConfig.getInstance().getNativeBannerId());
            }
        }
        // The banner counts as closed after a hide, even when there was no container or native
        // banner to hide.
        sBannerClosed = true;
    }

    // ---- interstitial ----

    public static void loadInterstitialAd(String customId, SDKWrapper.OnInterstitialAdListener listener) {
        // The id and listener are stored even when there is no activity, so a later
        // showInterstitialAd() still has a position to use.
        sInterstitialId = customId;
        sInterstitialListener = listener;
        Activity activity = currentActivity();
        if (activity != null) {
            PolySDK.instance().loadInterstitialAd(activity, customId, adapt(listener));
        }
    }

    public static void showInterstitialAd() {
        showInterstitialAd(sInterstitialId);
    }

    public static void showInterstitialAd(String position) {
        Activity activity = currentActivity();
        if (activity != null) {
            // The show hands over the listener of the last loadInterstitialAd, whatever position
            // is being shown.
            PolySDK.instance().showIntersitialAd(activity, position, adapt(sInterstitialListener));
        }
    }

    private static OnInteractionAdListener adapt(final SDKWrapper.OnInterstitialAdListener l) {
        if (l == null) {
            // A null wrapper listener becomes a null library listener.
            return null;
        }
        return new OnInteractionAdListener() {
            @Override
            public void onAdLoaded() {
                l.onAdLoaded();
            }

            @Override
            public void onAdFailed(String message, int code) {
                // The library gives the message first and the code second. The wrapper listener
                // takes them the other way round.
                l.onAdFailed(code, message);
            }

            @Override
            public void onAdShow() {
                l.onAdShow();
            }

            @Override
            public void onAdClicked() {
                l.onAdClicked();
            }

            @Override
            public void onAdDissmiss() {
                l.onAdDissmiss();
            }

            @Override
            public void onError(int code, String message) {
                l.onError(code, message);
            }
        };
    }

    // ---- full-screen video and interstitial full ----

    public static void loadFullscreenAd(String customId, SDKWrapper.OnFullScreenVideoAdListener listener) {
        sFullscreenId = customId;
        sFullscreenListener = listener;
        Activity activity = currentActivity();
        if (activity != null) {
            PolySDK.instance().loadFullscreenVideoAd(activity, customId, adapt(listener));
        }
    }

    public static void showFullscreenAd() {
        showFullscreenAd(sFullscreenId);
    }

    public static void showFullscreenAd(String positionId) {
        Activity activity = currentActivity();
        if (activity != null) {
            // As with interstitials, the listener of the last loadFullscreenAd is passed,
            // whichever position is being shown.
            PolySDK.instance().showFullscreenVideoAd(activity, positionId, adapt(sFullscreenListener));
        }
    }

    public static void loadInterstitialFullAd(String customId, SDKWrapper.OnFullScreenVideoAdListener listener) {
        // Unlike loadFullscreenAd, this stores neither the id nor the listener, so
        // showFullscreenAd() without a position is not affected.
        Activity activity = currentActivity();
        if (activity != null) {
            PolySDK.instance().loadInterstitialFullAd(activity, customId, adapt(listener));
        }
    }

    public static void showInterstitialFullAd(String positionId) {
        Activity activity = currentActivity();
        if (activity != null) {
            // No listener is passed here. The only listener this path gives the library is the one
            // handed over at load.
            PolySDK.instance().showInterstitialFullAd(activity, positionId);
        }
    }

    private static OnFullScreenVideoAdListener adapt(final SDKWrapper.OnFullScreenVideoAdListener l) {
        if (l == null) {
            return null;
        }
        return new OnFullScreenVideoAdListener() {
            @Override
            public void onFullScreenAdLoaded() {
                l.onFullScreenAdLoaded();
            }

            @Override
            public void onFullScreenAdFailed() {
                l.onFullScreenAdFailed();
            }

            @Override
            public void onFullScreenAdShow() {
                l.onFullScreenAdShow();
            }

            @Override
            public void onFullScreenAdVideoBarClick() {
                l.onFullScreenAdVideoBarClick();
            }

            @Override
            public void onFullScreenAdVideoComplete() {
                l.onFullScreenAdVideoComplete();
            }

            @Override
            public void onFullScreenAdSkippedVideo() {
                l.onFullScreenAdSkippedVideo();
            }

            @Override
            public void onFullScreenAdClose() {
                l.onFullScreenAdClose();
            }

            @Override
            public void onError(int code, String message) {
                l.onError(code, message);
            }
        };
    }

    // ---- rewarded ----

    /**
     * One per position, handed to the ad library at load. Its target is the SDKWrapper listener
     * of the last load or show, so a show with its own listener is told that show's events.
     */
    private static class RewardedAdapter implements OnRewardVideoAdListener {
        /**
         * When the target is null, every event is dropped.
         */
        SDKWrapper.OnRewardedVideoListener target;

        @Override
        public void onRewardedVideoAdLoaded() {
            if (target != null) {
                target.onRewardedVideoAdLoaded();
            }
        }

        @Override
        public void onAdFailed() {
            if (target != null) {
                target.onAdFailed();
            }
        }

        @Override
        public void onAdShow() {
            if (target != null) {
                target.onAdShow();
            }
        }

        @Override
        public void onAdVideoClick() {
            if (target != null) {
                target.onAdVideoClick();
            }
        }

        @Override
        public void onVideoComplete() {
            if (target != null) {
                target.onVideoComplete();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (target != null) {
                target.onSkippedVideo();
            }
        }

        @Override
        public void onVideoError() {
            if (target != null) {
                target.onVideoError();
            }
        }

        @Override
        public void onAdClose() {
            if (target != null) {
                target.onAdClose();
            }
        }

        @Override
        public void onError(int code, String message) {
            if (target != null) {
                target.onError(code, message);
            }
        }
    }

    private static RewardedAdapter rewardedAdapter(String positionId) {
        RewardedAdapter adapter = sRewardedAdapters.get(positionId);
        // The adapter is created on first use for a position and kept from then on.
        if (adapter == null) {
            adapter = new RewardedAdapter();
            sRewardedAdapters.put(positionId, adapter);
        }
        return adapter;
    }

    public static void loadRewardedAd(String customId, SDKWrapper.OnRewardedVideoListener listener) {
        sRewardedId = customId;
        RewardedAdapter adapter = rewardedAdapter(customId);
        // The adapter is retargeted before the load, so the load's events go to this listener.
        adapter.target = listener;
        Activity activity = currentActivity();
        if (activity != null) {
            PolySDK.instance().loadRewardedAd(activity, customId, adapter);
        }
    }

    public static boolean isRewardedVideoAdReady() {
        return isRewardedVideoAdReady(sRewardedId);
    }

    public static boolean isRewardedVideoAdReady(String position) {
        return PolySDK.instance().isRewardedVideoAdReady(position);
    }

    public static void showRewardedAd() {
        showRewardedAd(sRewardedId);
    }

    public static void showRewardedAd(String positionId) {
        Activity activity = currentActivity();
        if (activity != null) {
            PolySDK.instance().showRewardAd(activity, positionId);
        }
    }

    public static void showRewardedAd(SDKWrapper.OnRewardedVideoListener listener) {
        // The show passes no listener, so this changes where the adapter handed over at load
        // forwards to, for the last loaded position.
        rewardedAdapter(sRewardedId).target = listener;
        showRewardedAd(sRewardedId);
    }

    /**
     * The VGame rewarded ad: its result goes to sListerner.
     */
    public static void showMgRewardedAd(SDKWrapper.OnRewardedVideoListener listener) {
        sListerner = listener;
        VGameHelper.showRewardAd();
    }

    // ---- native ----

    private static FrameLayout.LayoutParams nativeLayoutParams(Activity activity, int gravity, int width, int height,
                                                               int left, int top, int right, int bottom,
                                                               boolean stretchWidth, boolean stretchHeight) {
        // A stretched direction fills its parent. Otherwise a size above 0 is converted from dp,
        // and a size of 0 or below wraps the content.
        int w = stretchWidth ? FrameLayout.LayoutParams.MATCH_PARENT
                : width > 0 ? UIUtils.dp2px(activity, width) : FrameLayout.LayoutParams.WRAP_CONTENT;
        int h = stretchHeight ? FrameLayout.LayoutParams.MATCH_PARENT
                : height > 0 ? UIUtils.dp2px(activity, height) : FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h, gravity);
        lp.setMargins(UIUtils.dp2px(activity, left), UIUtils.dp2px(activity, top),
                UIUtils.dp2px(activity, right), UIUtils.dp2px(activity, bottom));
        return lp;
    }

    private static FrameLayout.LayoutParams nativeLayoutParams() {
        if (sNativeLayoutParams == null) {
            // When no native load has run yet, a centred wrap-content layout is used.
            sNativeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        return sNativeLayoutParams;
    }

    private static OnNativeAdListener adapt(final String position, final SDKWrapper.OnNativeAdListener l) {
        // Only dismiss is forwarded, tagged with the position captured here. A null listener is
        // tolerated.
        return new OnNativeAdListener() {
            @Override
            public void onAdDissmiss() {
                if (l != null) {
                    l.onAdDissmiss(position);
                }
            }
        };
    }

    private static void loadNative(String position, FrameLayout.LayoutParams lp, boolean show,
                                   SDKWrapper.OnNativeAdListener listener) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        // Nothing is recorded when there is no activity, unlike the interstitial and full-screen
        // loads, which record before the activity check.
        sNativeId = position;
        sNativeListener = listener;
        sNativeLayoutParams = lp;
        PolySDK.instance().loadNativeAd(activity, position, lp, true, show, adapt(position, listener));
    }

    public static void loadNativeAd(String position, boolean showImmediatly, int gravity, int width, int height,
                                    int horizontalMargin, int verticalMargin, int leftRightAdapt, int topBottomAdapt,
                                    SDKWrapper.OnNativeAdListener listener) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        // The horizontal margin is used for both left and right, and the vertical margin for both
        // top and bottom. Only an adapt value of exactly 1 stretches that direction.
        loadNative(position, nativeLayoutParams(activity, gravity, width, height, horizontalMargin, verticalMargin,
                horizontalMargin, verticalMargin, leftRightAdapt == 1, topBottomAdapt == 1), showImmediatly, listener);
    }

    /**
     * The older form: four margins and no adapt flags; the ad shows on load only when both
     * showImmediatly and reallyShow are set.
     */
    public static void loadNativeAd(String position, boolean showImmediatly, boolean reallyShow, int gravity,
                                    int width, int height, int leftMargin, int topMargin, int rightMargin,
                                    int bottomMargin, SDKWrapper.OnNativeAdListener listener) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        loadNative(position, nativeLayoutParams(activity, gravity, width, height, leftMargin, topMargin,
                rightMargin, bottomMargin, false, false), showImmediatly && reallyShow, listener);
    }

    public static void loadNativeAd(NativeAdParams params, SDKWrapper.OnNativeAdListener listener) {
        loadNativeAd(params.position, params.showImmediatly, params.gravity, params.width, params.height,
                params.horizontalMargin, params.verticalMargin, params.leftRightAdapt, params.topBottomAdapt, listener);
    }

    /**
     * Loads the last native position again, laid out as before, without showing it.
     */
    public static void loadNativeAd(SDKWrapper.OnNativeAdListener listener) {
        // The last position is loaded again with the last layout params, without showing. It does
        // nothing useful before the first native load.
        loadNative(sNativeId, nativeLayoutParams(), false, listener);
    }

    public static void showNativeAd(String position, boolean showImmediatly, SDKWrapper.OnNativeAdListener listener) {
        Activity activity = currentActivity();
        if (activity != null) {
            // Every position is shown with the layout params of the last native load, not its own.
            PolySDK.instance().showNativeAd(activity, nativeLayoutParams(), position, showImmediatly, adapt(position, listener));
        }
    }

    /**
     * Shows one position and loads the next one to show.
     */
    public static void showNativeAd(String showedPosition, boolean showImmediatly, String loadedPosition,
                                    SDKWrapper.OnNativeAdListener listener) {
        showNativeAd(showedPosition, showImmediatly, listener);
        // loadNative makes loadedPosition the stored position, so the next show without a position
        // shows it.
        loadNative(loadedPosition, nativeLayoutParams(), false, listener);
    }

    /**
     * Shows the last loaded native position, or the backup position when none was loaded.
     */
    public static void showNativeAd(String backupPosition, SDKWrapper.OnNativeAdListener listener) {
        // The stored position is used unless it is empty, which is the case before any native
        // load.
        showNativeAd(TextUtils.isEmpty(sNativeId) ? backupPosition : sNativeId, true, listener);
    }

    public static void showNativeAd(SDKWrapper.OnNativeAdListener listener) {
        showNativeAd(sNativeId, true, listener);
    }

    public static void showNativeAd() {
        showNativeAd(sNativeId, true, sNativeListener);
    }

    public static void hideNativeAd(String nativeAdPosID) {
        Activity activity = currentActivity();
        if (activity != null) {
            PolySDK.instance().hideNativeAd(activity, nativeAdPosID);
        }
    }

    // ---- float bar and popup bonus ----

    public static void showFloatBar() {
        // The float bar is placed at the top end corner and sized to its content.
        PolySDK.instance().showFloatBar(SDKWrapperConfig.getInstance().getFloatBarId(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public static void hideFloatBar() {
        // The ad library keeps the float bar's activity from its init.
        if (sInited) {
            PolySDK.instance().hideFloatBar();
        }
    }

    /**
     * No ad shown yet is the game's launch (type 0), later calls a finished level (type 1) whose
     * number is the bonus progress.
     */
    public static void popupBonus(int showAdTimes, int showHBProgress) {
        // For example, showAdTimes 3 gives type 1 and showAdTimes 0 gives type 0. showHBProgress
        // is passed through unchanged.
        PolySDK.instance().popupBonus(SDKWrapperConfig.getInstance().getPopupBonusId(),
                showAdTimes > 0 ? 1 : 0, showHBProgress);
    }
}
