/*
 * Static facade the game calls for SDK startup, ads, the floating bar, the bonus popup and
 * activity lifecycle forwarding; most methods simply log and delegate to SDKHelper. Startup has
 * two stages: initApp forwards to SDKHelper.initApp, then initSDK either opens the consent
 * activity or calls requestPermission. requestPermission reaches SDKHelper.initSDK only when
 * permissions were already requested or the request throws. SDKWrapperConfig.getInstance supplies
 * the shared settings, and WrapperApplicationManager supplies the current activity used for
 * UI-thread posting and permission requests. Lifecycle calls also reach QkHelper when the config
 * enables it, and activity results reach HuaweiHelper when that is enabled.
 */
package com.garlara.sdkwrapper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.garlara.sdkwrapper.huawei.HuaweiHelper;
import com.valtevio.ad.ydadlib.PolySDK;

import java.util.ArrayList;
import java.util.List;

public class SDKWrapper {
    /**
     * In this class VERSION appears only in the initSDK log message.
     */
    private static final String VERSION = "220321001";

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void attachBaseContext(Context context) {

    }

    public interface OnNativeAdLoadListener {
        void onLoaded();

        void onLoadFailed();
    }

    public interface OnInitListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * sdk 初始化
     */
    public static void initApp() {
        // Only logs and forwards. No UI is shown and no permissions are requested here; those
        // happen in initSDK.
        LogUtils.i("SDKWrapper initApp");
        SDKHelper.initApp();
    }

    public static void initSDK() {
        LogUtils.i("SDKWrapper initSDK version:" + VERSION);
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        // The consent activity is opened only when all three hold: the config enables the privacy
        // popup, SDKHelper reports a first run, and the permission-requested key is absent. For
        // example, popup enabled and first run but the key already saved leads straight to
        // requestPermission.
        if (config.isPopupPrivacy() && SDKHelper.isFirstRun() && !Utils.isRequestedPerm(activity)) {
            // With no current activity, this call does nothing at all: neither the consent screen
            // nor requestPermission nor SDKHelper.initSDK runs.
            if (activity != null) {
                activity.startActivity(new Intent(activity, WrapperGdprActivity.class));
            }
        } else {
            requestPermission();
        }
    }

    public static void reportUM() {
        SDKHelper.reportUM();
    }

    public static void login() {
        SDKHelper.login();
    }

    public static void exit() {
        SDKHelper.exit();
    }

    public static void showSplashAd() {
        LogUtils.d("showSplashAd");
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        // Builds the SplashAdFloorLevelConfig from the four getFlAdNetwork* config values and
        // passes it with the startup splash id. The showSplashAd(String) overload passes null
        // instead.
        SplashAdFloorLevelConfig flConfig = new SplashAdFloorLevelConfig.Builder()
                .setAdNetworkType(config.getFlAdNetworkType())
                .setAppId(config.getFlAdNetworkAppId())
                .setAppKey(config.getFlAdNetworkAppKey())
                .setSlotId(config.getFlAdNetworkSlotId())
                .build();
        SDKHelper.showSplashAd(config.getStartupSplashId(), flConfig);
    }

    /**
     * Banner广告是否已关闭
     */
    public static boolean isBannerClosed() {
        return SDKHelper.isBannerClosed();
    }

    public static void showBannerAd(final OnBannerAdListener listener) {
        LogUtils.d("showBannerAd");
        // The banner methods post their SDKHelper call to the current activity's UI thread through
        // runOnUiThread, so a current activity must exist when they are called.
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                SDKHelper.showBannerAd(listener);
            }
        });
    }

    public interface OnBannerAdListener {
        void onAdDissmiss();

        void onAdShow();

        void onAdClicked();

        void onAdLoaded();

        void onError(int code, String message);
    }

    /**
     * Same as the listener overload called with a null listener.
     */
    public static void showNativeBannerAd() {
        LogUtils.d("showNativeBannerAd");


        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                SDKHelper.showNativeBannerAd(null);
            }
        });

    }

    public static void showNativeBannerAd(final OnBannerAdListener listener) {
        LogUtils.d("showNativeBannerAd");


        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                SDKHelper.showNativeBannerAd(listener);
            }
        });
    }

    /**
     * displayBannerAd and hideBannerAd use the same UI-thread posting as showBannerAd and have the
     * same need for a current activity.
     */
    public static void displayBannerAd() {
        LogUtils.d("displayBannerAd");
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                SDKHelper.displayBannerAd();
            }
        });
    }

    public static void hideBannerAd() {
        LogUtils.d("hideBannerAd");
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                SDKHelper.hideBannerAd();
            }
        });
    }

    /**
     * This overload forwards an empty customId to the two-argument SDKHelper call.
     * loadFullscreenAd(listener) and loadRewardedAd(listener) do the same.
     */
    public static void loadInterstitialAd(final OnInterstitialAdListener listener) {
        SDKHelper.loadInterstitialAd("", listener);
    }

    public static void loadInterstitialAd(String customId, final OnInterstitialAdListener listener) {
        SDKHelper.loadInterstitialAd(customId, listener);
    }

    /**
     * Takes no position, unlike showInterstitialAd(String) further down; SDKHelper chooses what to
     * show.
     */
    public static void showInterstitialAd() {
        LogUtils.d("showInterstitialAd");
        SDKHelper.showInterstitialAd();
    }

    public static void showNativeAd() {

        LogUtils.d("showNativeAd");

        SDKHelper.showNativeAd();
    }

    public static void showNativeAd(String position, boolean showImmediatly, final OnNativeAdListener listener) {

        SDKHelper.showNativeAd(position, showImmediatly, listener);
    }

    public static void showNativeAd(String showedPosition, boolean showImmediatly, String loadedPosition, final OnNativeAdListener listener) {
        SDKHelper.showNativeAd(showedPosition, showImmediatly, loadedPosition, listener);
    }

    public static void showNativeAd(String backupPosition, final OnNativeAdListener listener) {
        SDKHelper.showNativeAd(backupPosition, listener);
    }

    /**
     * Size, gravity, margin and adapt values pass through unchanged; their units and meaning are
     * decided inside SDKHelper.loadNativeAd.
     */
    public static void loadNativeAd(String position, boolean showImmediatly, int gravity, int width, int height, int horizontalMargin, int verticalMargin, int leftRightAdapt, int topBottomAdapt, final OnNativeAdListener listener) {
        SDKHelper.loadNativeAd(position, showImmediatly, gravity, width, height, horizontalMargin, verticalMargin, leftRightAdapt, topBottomAdapt, listener);
    }

    /**
     * This older form takes four separate margins plus a reallyShow flag, instead of horizontal
     * and vertical margins with adapt flags.
     */
    @Deprecated
    public static void loadNativeAd(String position, boolean showImmediatly, boolean reallyShow, int gravity, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin, final OnNativeAdListener listener) {
        SDKHelper.loadNativeAd(position, showImmediatly, reallyShow, gravity, width, height, leftMargin, topMargin, rightMargin, bottomMargin, listener);
    }

    public interface OnNativeAdListener {
        void onAdDissmiss(String position);

        void onAdShow(String position);

        void onAdClicked(String position);

        void onAdLoaded(String position);

        void onAdFailed(String position, int errorCode, String errorMsg);

        void onError(int id, String msg, String position);
    }

    public static void loadNativeAd(NativeAdParams params, final OnNativeAdListener listener) {
        SDKHelper.loadNativeAd(params, listener);
    }

    public static void showNativeAd(OnNativeAdListener listener) {
        SDKHelper.showNativeAd(listener);
    }

    public static void loadNativeAd(final OnNativeAdListener listener) {
        SDKHelper.loadNativeAd(listener);
    }

    /**
     * 隐藏原生广告
     */
    public static void hideNativeAd(String nativeAdPosID) {
        LogUtils.d("hideNativeAd");
        SDKHelper.hideNativeAd(nativeAdPosID);
    }

    /**
     * Forwards a null position id to the same SDKHelper.hideNativeAd used by the one-argument
     * overload.
     */
    public static void hideNativeAd() {
        SDKHelper.hideNativeAd(null);
    }

    public static void showInterstitialAd(String position) {
        LogUtils.d("showInterstitialAd");
        SDKHelper.showInterstitialAd(position);
    }

    /**
     * 激励视频广告准备完毕
     */
    public static boolean isRewardedVideoAdReady() {
        return SDKHelper.isRewardedVideoAdReady();
    }

    public static boolean isRewardedVideoAdReady(String position) {
        return SDKHelper.isRewardedVideoAdReady(position);
    }

    public interface OnFullScreenVideoAdListener {
        void onFullScreenAdLoaded();

        void onFullScreenAdShow();

        void onFullScreenAdVideoBarClick();

        void onFullScreenAdClose();

        void onFullScreenAdVideoComplete();

        void onFullScreenAdSkippedVideo();

        void onFullScreenAdFailed();

        void onError(int errorCode, String message);
    }

    public interface OnInterstitialAdListener {
        void onAdLoaded();

        void onAdFailed(int errorCode, String errorMsg);

        void onAdShow();

        void onAdClicked();

        void onAdDissmiss();

        void onError(int errorCode, String message);
    }

    public interface OnRewardedVideoListener {
        void onRewardedVideoAdLoaded();

        void onAdFailed();

        void onAdShow();

        void onAdVideoClick();

        void onVideoComplete();

        void onSkippedVideo();

        void onAdClose();

        void onVideoError();

        void onError(int errorCode, String message);
    }

    public static void loadFullscreenAd(String customId, final OnFullScreenVideoAdListener listener) {
        SDKHelper.loadFullscreenAd(customId, listener);
    }

    public static void loadInterstitialFullAd(String customId, final OnFullScreenVideoAdListener listener) {
        SDKHelper.loadInterstitialFullAd(customId, listener);
    }

    public static void loadFullscreenAd(final OnFullScreenVideoAdListener listener) {
        SDKHelper.loadFullscreenAd("", listener);
    }

    public static void showFullscreenAd() {
        LogUtils.d("showFullscreenAd");
        SDKHelper.showFullscreenAd();
    }

    public static void showFullscreenAd(String positionId) {
        LogUtils.d("showFullscreenAd");
        SDKHelper.showFullscreenAd(positionId);
    }

    public static void showInterstitialFullAd(String positionId) {
        LogUtils.d("showInterstitialFullAd");
        SDKHelper.showInterstitialFullAd(positionId);
    }

    public static void showMgRewardedAd(OnRewardedVideoListener l) {
        LogUtils.d("showMgRewardedAd");
        SDKHelper.showMgRewardedAd(l);
    }

    public static void showRewardedAd() {
        LogUtils.d("showRewardedAd");
        SDKHelper.showRewardedAd();
    }

    /**
     * Passes a null listener; use the two-argument overload when load callbacks are needed.
     */
    public static void loadRewardedAd(String positionId) {
        LogUtils.d("loadRewardedAd");
        SDKHelper.loadRewardedAd(positionId, null);
    }

    public static void loadRewardedAd(String customId, final OnRewardedVideoListener listener) {
        SDKHelper.loadRewardedAd(customId, listener);
    }

    public static void loadRewardedAd(final OnRewardedVideoListener listener) {
        SDKHelper.loadRewardedAd("", listener);
    }

    public static void showRewardedAd(String positionId) {
        LogUtils.d("showRewardedAd id:" + positionId);
        SDKHelper.showRewardedAd(positionId);
    }

    public static void showRewardedAd(OnRewardedVideoListener l) {
        LogUtils.d("showRewardedAd");
        SDKHelper.showRewardedAd(l);
    }

    /**
     * 是否展示Banner
     */
    public static boolean isShowBanner() {
        // Asks PolySDK directly with the configured banner id rather than going through SDKHelper,
        // so the answer covers only that one banner id.
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        String positionId = config.getBannerId();
        return PolySDK.instance().isDisplayAd(positionId);
    }

    /**
     * Shows the splash without a floor-level config, unlike the no-argument showSplashAd, which
     * builds one from SDKWrapperConfig.
     */
    public static void showSplashAd(String logicalId) {
        SDKHelper.showSplashAd(logicalId, null);
    }

    /**
     * 获取弹框配置
     */
    public static int getPopBoxTime() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        return config.getPopBoxTime();
    }

    /**
     * 显示悬浮窗
     **/
    public static void showFloatBar() {
        SDKHelper.showFloatBar();
    }

    /**
     * 隐藏悬浮窗
     **/
    public static void hideFloatBar() {
        SDKHelper.hideFloatBar();
    }

    /**
     * 红包弹出
     **/
    public static void popupBonus(final int showAdTimes, int showHBProgress) {
        SDKHelper.popupBonus(showAdTimes, showHBProgress);
    }

    /**
     * Across the lifecycle methods, the order differs. onCreate, onResume, onPause and onDestroy
     * call QkHelper before SDKHelper. onStart and onStop call SDKHelper first. onRestart and
     * onNewIntent reach only QkHelper.
     */
    public static void onCreate() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onCreate();
        }
        SDKHelper.onCreate();
    }

    public static void onStart() {
        // SDKHelper runs before QkHelper here, the reverse of onCreate.
        SDKHelper.onStart();
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onStart();
        }
    }

    /**
     * There is no SDKHelper call, so with isUseQuick false this method does nothing.
     */
    public static void onRestart() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onRestart();
        }
    }

    public static void onResume() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onResume();
        }
        SDKHelper.onResume();
    }

    /**
     * Only QkHelper receives the intent, and only when isUseQuick is set.
     */
    public static void onNewIntent(Intent intent) {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onNewIntent(intent);
        }
    }

    public static void onPause() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onPause();
        }
        SDKHelper.onPause();
    }

    public static void onStop() {
        SDKHelper.onStop();
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onStop();
        }
    }

    public static void onDestroy() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onDestroy();
        }
        SDKHelper.onDestroy();
    }

    /**
     * The QkHelper and HuaweiHelper checks are independent, so both receive the result when both
     * flags are set. SDKHelper is not notified.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (config.isUseQuick()) {
            QkHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (config.isUseHuawei()) {
            HuaweiHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // The boolean comes straight from SDKHelper.onKeyDown. An Activity.onKeyDown that returns
        // it would treat true as the key having been handled.
        return SDKHelper.onKeyDown(keyCode, event);
    }

    public static void showBannerAdInterval() {
        SDKHelper.showBannerAdInterval();
    }

    public static void requestPermission() {
        LogUtils.i("requestPermission");
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        // Returning early here also skips SDKHelper.initSDK, so initialization waits for a later
        // call that has an activity.
        if (activity == null) {
            return;
        }

        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        try {
            // Only the presence of the stored key is checked, and this method never writes it.
            // Once the key exists, the request is skipped and SDKHelper.initSDK runs immediately.
            if (!Utils.isRequestedPerm(activity)) {
                LogUtils.i("request permission");
                List<String> permissions = new ArrayList<>();
                // READ_PHONE_STATE is requested only below Android 10 (API 29). On API 28 without
                // vivo, the list is phone state, storage and both location permissions (four
                // entries). On API 30 with vivo, only WRITE_EXTERNAL_STORAGE remains.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add(Manifest.permission.READ_PHONE_STATE);
                }
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // When the vivo config flag is set, both location permissions are left out of the
                // request.
                if (!config.isUseVivo()) {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                // toArray with a zero-length array returns a new array sized to the list.
                String[] perms = permissions.toArray(new String[0]);
                // The permission explanation stays over the game while the request is up.
                activity.startActivity(new Intent(activity, PrivacyDescriptionActivity.class));
                // The request code comes back through the activity's permission result callback.
                // This branch does not call SDKHelper.initSDK itself.
                ActivityCompat.requestPermissions(activity, perms, WrapperUnityPlayerActivity.REQUEST_CODE_PERMISSION);
            } else {
                // The permission step already happened earlier, so initialization proceeds
                // directly.
                SDKHelper.initSDK();
            }
        } catch (Exception e) {
            // Any exception in the request branch, including from starting the explanation
            // activity, is logged, and initialization still runs, so a failed request does not
            // stop SDK startup.
            LogUtils.e(e);
            SDKHelper.initSDK();
        }
    }

    public static long getLastDisplayTime(String positionId) {
        return SDKHelper.getLastDisplayTime(positionId);
    }

    public static boolean canShowAd() {
        return SDKHelper.canShowAd();
    }

    /**
     * Lets the caller supply its own floor-level config instead of the one the no-argument
     * overload builds from SDKWrapperConfig.
     */
    public static void showSplashAd(String positionId, SplashAdFloorLevelConfig flConfig) {
        SDKHelper.showSplashAd(positionId, flConfig);
    }
}
