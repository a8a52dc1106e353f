/*
 * Singleton that fetches remote ad configuration and then drives a mediation SDK to load and show
 * splash, banner, interstitial, full-screen, reward video, native and floating ads by position id.
 * init gathers device data, waiting for an OAID on newer systems, and posts it through
 * requestConfig. The response supplies YunData, initializes the mediation SDK when the vendor app
 * id is all digits, and reports success once AdPositionManager is filled. Each ad kind keeps a
 * per-position bean map holding the loaded ad and its listener. Load methods wait on a config
 * callback until the SDK config is present; show methods first check YunData, isDisplayAd and the
 * SDK flag.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.uuch.adlibrary.AdManager;
import com.valtevio.ad.ydadlib.OnBannerAdListener;
import com.valtevio.ad.ydadlib.OnFullScreenVideoAdListener;
import com.valtevio.ad.ydadlib.OnInitListener;
import com.valtevio.ad.ydadlib.OnInteractionAdListener;
import com.valtevio.ad.ydadlib.OnNativeAdListener;
import com.valtevio.ad.ydadlib.OnRewardVideoAdListener;
import com.valtevio.ad.ydadlib.OnSplashAdListener;
import com.valtevio.ad.ydadlib.PolySDK;
import com.valtevio.ad.ydadlib.YunSplashActivity;
import com.valtevio.ad.ydadlib.network.Callback;
import com.valtevio.ad.ydadlib.network.YunAdPosition;
import com.valtevio.ad.ydadlib.network.YunConfigInfo;
import com.valtevio.ad.ydadlib.network.YunData;
import com.valtevio.ad.ydadlib.network.YunHttpManager;
import com.valtevio.ad.ydadlib.poly.utils.AdPositionManager;
import com.valtevio.ad.ydadlib.poly.utils.CTelephoneInfo;
import com.valtevio.ad.ydadlib.poly.utils.GMAdManagerHolder;
import com.valtevio.ad.ydadlib.poly.utils.YunLogUtils;
import com.valtevio.ad.ydadlib.poly.utils.YunTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every load and show path shares the fields of this one instance, so a listener kept in a field
 * such as mOnSplashAdListener or mOnBannerAdListener belongs to the most recent caller that set
 * it.
 */
public class YunAdManager {
    private static final int SPLASH_AD_TIMOUT = 4000;
    /**
     * Values for popupBonus's type argument; any other type makes popupBonus do nothing after its
     * display check.
     */
    private static final int GAME_LAUNCH = 0;
    private static final int LEVEL_COMPLETE = 1;

    /**
     * Created eagerly when the class loads; instance() returns this object, and the static nested
     * callbacks and listeners reach the manager through it.
     */
    private static YunAdManager sManager = new YunAdManager();

    /**
     * Set on each init call; callInitFinish takes its main looper, and OAID results are stored
     * through it.
     */
    private Context mContext;

    private OnSplashAdListener mOnSplashAdListener;
    private OnFullScreenVideoAdListener mFullScreenVideoAdListener;
    private OnBannerAdListener mOnBannerAdListener;

    /**
     * Server time from the last config response, also written to YunTools in requestConfig.
     */
    private long mServerTime;

    /**
     * Both flags are read only inside the config response, so setDebug and setAsync must be called
     * before init to affect mediation SDK setup.
     */
    private boolean isDebug;
    private boolean isAsync;

    /**
     * Null until a config request answers; most show methods treat null as ads off and return
     * early, while the in-thread loaders require it to be set.
     */
    private YunData mYunData;
    /**
     * Created by init from the activity; the floating bar and popupBonus draw through it.
     */
    private AdManager mAdManager;

    /**
     * Per-position holder pairing the loaded interstitial with the listener from the latest load
     * call; show methods read the listener from here rather than from their own argument.
     */
    static class InterstitialAdBean {
       public GMInterstitialAd interstitialAd;
       public OnInteractionAdListener onInteractionAdListener;
    }

    /**
     * Per-position holder; rewardedAd is set at load time and nulled by YunRewardedAdListener
     * after close, show failure or video error.
     */
    static class RewardedVideoAdBean {
        public GMRewardAd rewardedAd;
        public OnRewardVideoAdListener onRewardVideoAdListener;
    }

    /**
     * Per-position holder for full-screen video; the ad is set by loadFullscreenVideoInThread and
     * nulled by YunFullVideoListener on close, show failure or video error.
     */
    static class FullscreenAdBean {
        public GMFullVideoAd fullVideoAd;
        public OnFullScreenVideoAdListener onFullScreenVideoAdListener;
    }

    /**
     * Per-position holder for interstitial-full ads, filled by loadInterstitialFullAdInThread and
     * emptied by YunInterstitialFullListener.
     */
    static class InterstitialFullAdBean {
        public GMInterstitialFullAd interstitialFullAd;
        public OnFullScreenVideoAdListener onFullScreenVideoAdListener;
    }

    /**
     * Registered when the mediation config is not ready yet; when the SDK calls configLoad it
     * retries loadRewardVideo with the saved arguments, which checks config state again. Each such
     * load call builds and registers a new instance.
     */
    static class RewardVdieoAdSettingConfigCallback implements GMSettingConfigCallback {
        private Activity activity;
        private String positionId;
        private boolean showImmediatly;
        private OnRewardVideoAdListener listener;

        public RewardVdieoAdSettingConfigCallback(Activity activity, String positionId, OnRewardVideoAdListener l) {
            this.activity = activity;
            this.positionId = positionId;
            this.showImmediatly = false;
            this.listener = l;
        }

        @Override
        public void configLoad() {
            YunLogUtils.i("load reward video ad 在config 回调中加载激励广告");
            YunAdManager.instance().loadRewardVideo(activity, positionId, listener);
        }
    }

    /**
     * Retries loadFullscreenVideo with the saved activity, position and listener once the
     * mediation config has loaded.
     */
    static class FullscreenVideoAdSettingConfigCallback implements GMSettingConfigCallback {
        private Activity activity;
        private String positionId;
        private boolean showImmediatly;
        private OnFullScreenVideoAdListener listener;

        public FullscreenVideoAdSettingConfigCallback(Activity activity, String positionId, OnFullScreenVideoAdListener l) {
            this.activity = activity;
            this.positionId = positionId;
            this.showImmediatly = showImmediatly;
            this.listener = l;
        }

        @Override
        public void configLoad() {
            YunLogUtils.i("load fullscreen video ad 在config 回调中加载全屏广告");
            YunAdManager.instance().loadFullscreenVideo(activity, positionId, listener);
        }
    }

    /**
     * Retries loadInterstitialAd with the saved arguments when the mediation config arrives.
     */
    static class InterstitialAdSettingConfigCallback implements GMSettingConfigCallback {
        private Activity activity;
        private String positionId;
        private boolean showImmediatly;
        private OnInteractionAdListener listener;

        public InterstitialAdSettingConfigCallback(Activity activity, String positionId, OnInteractionAdListener l) {
            this.activity = activity;
            this.positionId = positionId;
            this.showImmediatly = showImmediatly;
            this.listener = l;
        }

        @Override
        public void configLoad() {
            YunLogUtils.i("load interstitial ad 在config 回调中加载插屏广告");
            YunAdManager.instance().loadInterstitialAd(activity, positionId, listener);
        }
    }

    /**
     * Retries loadInterstitialFullAd with the saved arguments when the mediation config arrives.
     */
    static class InterstitialFullAdSettingConfigCallback implements GMSettingConfigCallback {
        private Activity activity;
        private String positionId;
        private boolean showImmediatly;
        private OnFullScreenVideoAdListener listener;

        public InterstitialFullAdSettingConfigCallback(Activity activity, String positionId, OnFullScreenVideoAdListener l) {
            this.activity = activity;
            this.positionId = positionId;
            this.showImmediatly = showImmediatly;
            this.listener = l;
        }

        @Override
        public void configLoad() {
            YunLogUtils.i("load interstitial ad 在config 回调中加载插屏广告");
            YunAdManager.instance().loadInterstitialFullAd(activity, positionId, listener);
        }
    }

    /**
     * Non-static, unlike the other config callbacks, because it calls the enclosing instance's
     * private five-argument loadBannerAd; that path skips the close-interval check made in
     * showBannerAd.
     */
    class BannerAdSettingConfigCallback implements GMSettingConfigCallback {
        private Activity activity;
        private FrameLayout container;
        private FrameLayout.LayoutParams layoutParams;
        private String positionId;
        private int refreshTime;

        public BannerAdSettingConfigCallback(
                Activity activity, FrameLayout container, FrameLayout.LayoutParams layoutParams,
                String positionId, int refreshTime) {
            this.activity = activity;
            this.container = container;
            this.layoutParams = layoutParams;
            this.positionId = positionId;
            this.refreshTime = refreshTime;
        }

        @Override
        public void configLoad() {
            YunLogUtils.i("load banner ad 在config 回调中加载 banner 广告");
            loadBannerAd(activity, container, layoutParams, positionId, refreshTime);
        }
    }

    /**
     * Set by the first init call only, since both init overloads check for null, so a later init
     * with another activity keeps the first one. showFloatBar, hideFloatBar and popupBonus use it
     * and do nothing once the activity has been collected.
     */
    private WeakReference<Activity> mActivityWeakReference;

    /**
     * Banner views this class added, so clearBannerView can remove exactly those from a container
     * without touching its other children.
     */
    private List<View> mBannerViewList;

    /**
     * Keyed by position id; each entry is created on the first load for that id and reused, with
     * its listener overwritten by every later load.
     */
    private Map<String, RewardedVideoAdBean> mRewardedVideoAds;
    private Map<String, FullscreenAdBean> mFullscreenVideoAds;
    private Map<String, InterstitialAdBean> mInterstitialAds;
    private Map<String, InterstitialFullAdBean> mInterstitialFullAds;
    /**
     * Kept so onActivityDestroy can unregister it; showBannerAd creates it only once, so it
     * carries the arguments of the first call that found the config missing.
     */
    private GMSettingConfigCallback mBannerSettingConfigCallback;
    /**
     * Main-looper handler created in init; the 500 ms delayed reloads post through it, so they
     * need init to have run.
     */
    private Handler mHandler;
    /**
     * Set only when the config response carries a digits-only vendor app id and the mediation SDK
     * was initialized; most show paths refuse to show without it.
     */
    private boolean mbInitedTTSDK = false;
    /**
     * Also read inside the banner load callback for logging and to take the banner view, so that
     * callback sees whatever banner is current when it fires, not necessarily the one that started
     * the load.
     */
    private GMBannerAd mBannerAd;

    /**
     * Private so instance() is the only way in; the maps and the view list start empty rather than
     * null.
     */
    private YunAdManager() {
        mBannerViewList = new ArrayList<>();
        mRewardedVideoAds = new HashMap<>();
        mFullscreenVideoAds = new HashMap<>();
        mInterstitialAds = new HashMap<>();
        mInterstitialFullAds = new HashMap<>();
    }

    public static YunAdManager instance() {
        return sManager;
    }

    /**
     * Convenience entry that passes isRequestPermission as true, so on Android M and above the
     * OAID step runs before the config request.
     */
    public void init(Activity activity, String pid, boolean alwayRequest, OnInitListener listener) {
        YunLogUtils.i("YunAdManager initSDK");
        if (mActivityWeakReference == null) {
            mActivityWeakReference = new WeakReference<Activity>(activity);
        }
        init(activity, pid, true, alwayRequest, listener);
    }

    /**
     * Prepares shared state (context, handler, AdManager) before any network work. With
     * isRequestPermission set on Android M and above it goes through the OAID step; otherwise it
     * goes straight to requestConfig.
     */
    public void init(Activity activity, String pid, boolean isRequestPermission, boolean alwayRequest, OnInitListener listener) {
        YunLogUtils.i("YunAdManager initSDK " + "isRequestPermission:" + isRequestPermission);
        this.mContext = activity;
        YunTools.setContext(activity);
        if (mActivityWeakReference == null) {
            mActivityWeakReference = new WeakReference<Activity>(activity);
        }
        // Recreated on each init; runnables posted through an earlier handler still run, since
        // both use the same main looper.
        mHandler = new Handler(activity.getMainLooper());
        mAdManager = new AdManager(activity);

        if (isRequestPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            init(activity, pid, listener);
        } else {
            requestConfig(activity, pid, listener);
        }
    }

    /**
     * Fetches an OAID only when none is stored, the system is Android Q or newer and the device
     * supports it. Both the success and the error callback continue to requestConfig, so a failed
     * OAID lookup still lets initialization go on.
     */
    private void init(Context context, String appid, OnInitListener listener) {
        if (TextUtils.isEmpty(YunTools.getOaid(context)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && DeviceID.supportedOAID(context)) {
            YunLogUtils.i("init oaid null");
            DeviceID.getOAID(context, new IGetter() {
                @Override
                public void onOAIDGetComplete(String result) {
                    YunLogUtils.i("init start request:" + result);
                    // Stored before requestConfig so that its getOaid read puts the new value into
                    // the request parameters.
                    YunTools.setOAID(mContext, result);
                    requestConfig(context, appid, listener);
                }

                @Override
                public void onOAIDGetError(Exception error) {
                    YunLogUtils.i("onOAIDGetError:" + error);
                    requestConfig(context, appid, listener);
                }
            });
        } else {
            YunLogUtils.i("init oaid no empty start request");
            requestConfig(context, appid, listener);
        }
    }

    /**
     * AdPositionManager.init runs on the cached thread pool, off the caller's thread; the success
     * listener is posted back to the main looper only after it finishes.
     */
    private void initAdPositionManager(YunData data, OnInitListener listener) {
        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                AdPositionManager.instance().init(data);
                callInitFinish(listener);
            }
        });
    }

    /**
     * Cached pool, so threads are made on demand and reused; within this class only
     * initAdPositionManager submits to it.
     */
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();

    /**
     * Posts to mContext's main looper, so OnInitListener.onSuccess runs on the UI thread.
     * mbRequesting is cleared only after the listener returns, so a requestConfig call made from
     * inside onSuccess is still ignored.
     */
    private void callInitFinish(OnInitListener listener) {
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onSuccess();
                }
                mbRequesting = false;
            }
        });
    }

    /**
     * Guarded by mbRequesting: while a request is in flight, further calls return at once without
     * calling their listener. Each completion path clears the flag, the failure paths directly and
     * the success path through callInitFinish.
     */
    private void requestConfig(Context context, String appid, OnInitListener listener) {
        YunLogUtils.i("requestConfig");
        if (mbRequesting) {
            return;
        }
        YunLogUtils.i("start requestConfig");
        mbRequesting = true;
        String channel = YunTools.getChannel(context);
        String udid = "";
        // Hardware identifiers are collected only below Android Q; from Q on, udid stays empty and
        // the request carries oaid and uuid instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            CTelephoneInfo cTelephoneInfo = CTelephoneInfo.getInstance(context);
            cTelephoneInfo.setCTelephoneInfo();
            udid = cTelephoneInfo.getImeiSIM1();
            // When the first SIM slot returns this literal, the second slot's value is sent
            // instead, whatever that is.
            if ("000000000000000".equals(udid)) {
                udid = cTelephoneInfo.getImeiSIM2();
            }
            YunLogUtils.i("udid:" + udid);
        }
        String packageName = YunTools.getPakcageName(context);
        String sn = YunTools.getSerialNo();
        String mac = YunTools.getMac(context);
        String versionName = YunTools.getAppVersion(context);
        int versionCode = YunTools.getAppVersionCode(context);
        String deviceModel = YunTools.getDeviceModel();
        int av = YunTools.getApiLevel();
        String os = YunTools.getOsVersion();
        String screen = YunTools.getScreen(context);
        String network = YunTools.getNetworkState(context);

        // All values go as strings; chn is fixed here, while the channel read from YunTools above
        // goes only to the mediation SDK init.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pid", appid);
        params.put("package_name", packageName);
        params.put("chn", "default");
        params.put("udid", udid);
        params.put("sn", sn);
        params.put("mac", mac);
        params.put("app_version", versionName);
        params.put("vc", String.valueOf(versionCode));
        params.put("model", deviceModel);
        params.put("nt", network);
        params.put("screen", screen);
        params.put("os_version", os);
        params.put("av", String.valueOf(av));
        String oaid = YunTools.getOaid(context);
        Log.i("Yun", "oaid:" + oaid);
        YunLogUtils.d("oaid:" + oaid);
        params.put("oaid", oaid);
        params.put("uuid", YunTools.getUUID(context));
        params.put("sdkver", "2000048");
        // The success path hands listener delivery to the main looper, while the two failure paths
        // call the listener directly on whatever thread runs this callback.
        YunHttpManager.instance().requestConfig(context, params, new Callback() {
            @Override
            public void onSuccess(YunConfigInfo response) {
                mServerTime = response.getServerTime();
                YunLogUtils.i("server time:" + mServerTime);
                // In debug mode the device clock replaces the server time before it is stored.
                if (isDebug) {
                    mServerTime = System.currentTimeMillis();
                }
                // Persisted through YunTools as well as kept in mServerTime, after the debug
                // substitution, so in debug mode the device time is what gets stored.
                YunTools.setServerTime(context, mServerTime);
                // Stored even when the response code is not 200, so isDisplayAd-based checks can
                // see this data while mbInitedTTSDK stays false.
                mYunData = response.getYunData();

                // Example: a 200 response with data but an empty or non-numeric vendor app id
                // still fills AdPositionManager and reports success, yet mbInitedTTSDK stays
                // false, so the show methods that check it stay inactive.
                if (response.getCode() == 200 && mYunData != null) {
                    String appid = mYunData.getVendorAppId();
                    if (!TextUtils.isEmpty(appid) && TextUtils.isDigitsOnly(appid)) {
                        GMAdManagerHolder.init(context, appid, isDebug, isAsync, channel);
                        // The cast requires context to be an Activity; both init overloads pass
                        // their Activity down to this point.
                        GMAdManagerHolder.initUnitySdkBanner((Activity)context);
                        mbInitedTTSDK = true;
                    }
                    initAdPositionManager(mYunData, listener);
                } else {
                    if (null != listener) {
                        listener.onFailure();
                    }
                    mbRequesting = false;
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (null != listener) {
                    listener.onFailure();
                }
                mbRequesting = false;
            }
        });
    }

    public void loadAd(Activity activity) {

    }

    /**
     * Show the splash screen
     * @param activity
     */
    public void showSplashAd(Activity activity, String positionId) {
        // Skips rather than failing: with no config, a position not allowed to display, or no
        // mediation SDK, the stored splash listener gets onAdSkip and nothing loads.
        if (mYunData == null || !mYunData.isDisplayAd(positionId) || !mbInitedTTSDK) {
            if (null != mOnSplashAdListener) {
                mOnSplashAdListener.onAdSkip();
            }
            return;
        }
        // loadSplashAd starts an activity, so the call is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadSplashAd(activity, positionId);
            }
        });
    }

    /**
     * Show the splash screen
     * @param activity
     */
    public void showSplashAd(Activity activity, String positionId, int adNetworkType, String appId, String appKey, String slotId) {
        // This overload applies none of the display checks; only loadSplashAd's own checks for a
        // null activity, missing config and an empty code id remain.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadSplashAd(activity, positionId, adNetworkType, appId, appKey, slotId);
            }
        });
    }

    /**
     * Replaces the shared splash listener before showing, so it also receives events for later
     * splash calls that pass no listener.
     */
    public void showSplashAd(Activity activity, String positionId, OnSplashAdListener listener) {
        this.mOnSplashAdListener = listener;
        showSplashAd(activity, positionId);
    }

    public void showSplashAd(Activity activity, String positionId, int adNetworkType, String appId, String appKey, String slotId, OnSplashAdListener listener) {
        this.mOnSplashAdListener = listener;
        showSplashAd(activity, positionId, adNetworkType, appId, appKey, slotId);
    }

    public void showIntersitialAd(Activity activity, String positionId) {
        showIntersitialAd(activity, positionId, null);
    }

    /**
     * Without a bean, meaning no earlier loadInterstitialAd for this id, it returns without
     * loading or notifying anyone; if the ad is not ready it reloads instead of showing. The
     * listener argument is used only when ads are off; otherwise events go to the bean's listener
     * from the last load.
     */
    public void showIntersitialAd(Activity activity, String positionId, OnInteractionAdListener listener) {
        if (mYunData != null && PolySDK.instance().getIntersitialParm() != null && mYunData.isDisplayAd(positionId) && mbInitedTTSDK) {
            InterstitialAdBean bean = mInterstitialAds.get(positionId);
            if (bean != null) {
                // This flag is shared by all interstitial positions, so a load finishing for one
                // id sets it for every id; isReady below is the per-ad check.
                if (mIsInterstitialAdLoaded) {
                    if (bean.interstitialAd != null && bean.interstitialAd.isReady()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bean.interstitialAd.showAd(activity);
                                YunLogUtils.i("showIntersitialAd " + "adNetworkPlatformId: " + bean.interstitialAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + bean.interstitialAd.getAdNetworkRitId() + "   preEcpm: " + bean.interstitialAd.getPreEcpm());
                            }
                        });
                    } else {
                        loadInterstitialAd(activity, positionId, bean.onInteractionAdListener);
                    }
                } else {
                    loadInterstitialAd(activity, positionId, bean.onInteractionAdListener);
                }
            }

            return;
        }

        if (null != listener) {
            listener.onAdDissmiss();
        }
    }

    /**
     * Replaces the shared banner listener, which every banner callback and the ads-off path in
     * showBannerAd report to.
     */
    public void showBannerAd(Activity activity, FrameLayout container, FrameLayout.LayoutParams layoutParams, String positionId, int refreshTime, OnBannerAdListener listener) {
        this.mOnBannerAdListener = listener;
        showBannerAd(activity, container, layoutParams, positionId, refreshTime);
    }

    /**
     * Tears down the banner, its pending config callback, and the interstitial, full-screen and
     * reward ads. The beans stay in their maps and keep their ad fields, and native ads are handed
     * to YunNativeAdManager.
     */
    public void onActivityDestroy(Activity activity) {
        if(this.mBannerSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(this.mBannerSettingConfigCallback);
        }

        if (mBannerAd != null) {
            mBannerAd.destroy();
        }

        if (mInterstitialAds != null) {
            for (Map.Entry<String, InterstitialAdBean> entry : mInterstitialAds.entrySet()) {
                InterstitialAdBean bean = entry.getValue();
                if (bean != null) {
                    if(bean.interstitialAd != null) {
                        bean.interstitialAd.destroy();
                    }
                }
            }
        }

        if (mFullscreenVideoAds != null) {
            for (Map.Entry<String, FullscreenAdBean> entry : mFullscreenVideoAds.entrySet()) {
                FullscreenAdBean bean = entry.getValue();
                if (bean != null) {
                    if(bean.fullVideoAd != null) {
                        bean.fullVideoAd.destroy();
                    }
                }
            }
        }

        if (mRewardedVideoAds != null) {
            for (Map.Entry<String, RewardedVideoAdBean> entry : mRewardedVideoAds.entrySet()) {
                RewardedVideoAdBean bean = entry.getValue();
                if (bean != null) {
                    if(bean.rewardedAd != null) {
                        bean.rewardedAd.destroy();
                    }
                }
            }
        }

        YunNativeAdManager.getInstance().onActivityDestroy(activity);
    }

    public void onActivityPause(Activity activity) {
        YunNativeAdManager.getInstance().onActivityPause(activity);
    }

    public void onActivityResume(Activity activity) {
        YunNativeAdManager.getInstance().onActivityResume(activity);
    }

    /**
     * Gates on config, PolySDK banner parameters, isDisplayAd and the SDK flag; when ads are off,
     * the shared banner listener hears onAdDissmiss.
     */
    public void showBannerAd(Activity activity, FrameLayout container, FrameLayout.LayoutParams layoutParams, String positionId, int refreshTime) {
        if (mYunData == null || PolySDK.instance().getBannerParams() == null || !mYunData.isDisplayAd(positionId) || !mbInitedTTSDK) {
            if (null != mOnBannerAdListener) {
                mOnBannerAdListener.onAdDissmiss();
            }

            return;
        }
        //请求广告，调用banner广告加载接口
        if(GMMediationAdSdk.configLoadSuccess()){
            // 展示之前，配置加载是成功是的
            YunLogUtils.i("load banner ad 当前config配置存在，直接加载广告");
            // This interval comes from PolySDK and gets 10 added, while delta is in milliseconds.
            // Example: an interval of 20 gives 30, so the load is skipped until more than 30000 ms
            // have passed since mLastCloseBannerAdTime. A null activity or container, or a GONE
            // container, also skips silently.
            int interval = PolySDK.instance().getInterval(positionId) + 10;
            long delta = System.currentTimeMillis() - mLastCloseBannerAdTime;
            if (activity == null || container == null || container.getVisibility() == View.GONE ||
                    delta <= interval * 1000) {
                return;
            }
            loadBannerAd(activity, container, layoutParams, positionId, refreshTime);
        }else{
            // 配置没加载回来，先加载config配置
            // 注册配置加载回调， 在config 配置加载完成后会进行回调
            YunLogUtils.i("load banner ad 当前config配置不存在，正在请求config配置....");
            // Only the first call that finds the config missing builds the callback; later calls
            // re-register that same object with its original activity, container and position.
            if(mBannerSettingConfigCallback == null) {
                mBannerSettingConfigCallback =
                        new BannerAdSettingConfigCallback(activity, container, layoutParams, positionId, refreshTime);
            }
            GMMediationAdSdk.registerConfigCallback(mBannerSettingConfigCallback);
        }
    }

    /**
     * Recomputes readiness on every call and leaves the answer in the isRewardedVideoAdReady
     * field. It is false when no bean exists or when its ad was nulled after a close or an error.
     */
    public boolean isRewardedVideoAdReady(String positionId) {
        YunLogUtils.i("isRewardedVideoAdReady id:" + positionId);
        isRewardedVideoAdReady = false;
        final RewardedVideoAdBean rewardVideoAdBean = mRewardedVideoAds.get(positionId);
        if (rewardVideoAdBean != null) {
            if (rewardVideoAdBean.rewardedAd != null) {
                isRewardedVideoAdReady = rewardVideoAdBean.rewardedAd.isReady();
            }
        }

        return isRewardedVideoAdReady;
    }

    /**
     * Returns silently, without telling any listener, when config is missing, the position may not
     * display, or the SDK is not set up. Nothing is shown either when the ad is not ready, so
     * showing needs an earlier loadRewardVideo for this id.
     */
    public void showRewardAd(Activity activity, String positionId) {
        if (mYunData == null || !mYunData.isDisplayAd(positionId) || !mbInitedTTSDK) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YunLogUtils.i("showRewardAd");
                if (isRewardedVideoAdReady(positionId)) {
                    // The show listener is attached only now, at show time, and is built from the
                    // listener stored in the bean by the last load.
                    final RewardedVideoAdBean rewardVideoAdBean = mRewardedVideoAds.get(positionId);
                    if (rewardVideoAdBean != null) {
                        if (rewardVideoAdBean.rewardedAd != null) {
                            YunLogUtils.i("showRewardAd " + "adNetworkPlatformId: " + rewardVideoAdBean.rewardedAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + rewardVideoAdBean.rewardedAd.getAdNetworkRitId() + "   preEcpm: " + rewardVideoAdBean.rewardedAd.getPreEcpm() + " listener:" + rewardVideoAdBean.onRewardVideoAdListener);
                            //设置激励视频广告的展示监听
                            rewardVideoAdBean.rewardedAd.setRewardAdListener(new YunRewardedAdListener(activity, positionId, rewardVideoAdBean));
                            //展示激励视频广告
                            rewardVideoAdBean.rewardedAd.showRewardAd(activity);
                        }
                    }
                }
            }
        });
    }

    /**
     * Show-time listener for reward ads. It forwards events to the listener captured from the bean
     * at construction, counts each show through the manager, and destroys and nulls the bean's ad
     * on close, show failure or video error, so isRewardedVideoAdReady turns false. Nothing here
     * starts a reload.
     */
    static class YunRewardedAdListener implements GMRewardedAdListener {

        private Activity activity;
        private String positionId;
        private OnRewardVideoAdListener listener;
        private RewardedVideoAdBean bean;

        public YunRewardedAdListener(Activity activity, String positionId, RewardedVideoAdBean bean) {
            this.activity = activity;
            this.positionId = positionId;
            this.listener = bean.onRewardVideoAdListener;
            this.bean = bean;
        }

        @Override
        public void onRewardedAdShow() {
            YunLogUtils.i("onRewardedAdShow" + " listener:" + listener);
            if (null != listener) {
                listener.onAdShow();
            }
            // Counted through the manager's null-checked wrappers, whereas the full-screen
            // listeners call mYunData directly.
            YunAdManager.instance().updateCurrentShowCount(positionId);
            YunAdManager.instance().updateLastDisplayTime(positionId);
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
            //激励视频广告，展示失败回调
            YunLogUtils.i("onRewardedAdShowFail" + " error:" + error.toString());
            if (bean != null) {
                if (bean.rewardedAd != null) {
                    bean.rewardedAd.destroy();
                    bean.rewardedAd = null;
                }
            }

            if (null != listener) {
                listener.onError(error.code, error.message);
            }
        }

        @Override
        public void onRewardClick() {
            YunLogUtils.i("onRewardClick");
            if (null != listener) {
                listener.onAdVideoClick();
            }
        }

        @Override
        public void onRewardedAdClosed() {
            YunLogUtils.i("onRewardedAdClosed");
            if (bean != null) {
                if (bean.rewardedAd != null) {
                    bean.rewardedAd.destroy();
                    bean.rewardedAd = null;
                }
            }
            if (null != listener) {
                listener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            YunLogUtils.i("onVideoComplete");
        }

        @Override
        public void onVideoError() {
            YunLogUtils.i("onVideoError");
            if (bean != null) {
                if (bean.rewardedAd != null) {
                    bean.rewardedAd.destroy();
                    bean.rewardedAd = null;
                }
            }
            if (null != listener) {
                listener.onVideoError();
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            YunLogUtils.i("onRewardVerify");
            if (null != listener) {
                // The reward-verify event is what reaches the caller as onVideoComplete. The SDK's
                // own onVideoComplete above only logs.
                listener.onVideoComplete();
            }
        }

        @Override
        public void onSkippedVideo() {
            YunLogUtils.i("onSkippedVideo");
            if (null != listener) {
                listener.onSkippedVideo();
            }
        }
    }

    public void showFullscreenVideoAd(Activity activity, String positionId) {
        showFullscreenVideoAd(activity, positionId, null);
    }

    /**
     * Gated like the reward path, but reports onError(-1, "ad closed") to l when ads are off. Past
     * the gate, events go to the bean's listener from the last load rather than to l, and a
     * missing bean means nothing happens.
     */
    public void showFullscreenVideoAd(Activity activity, String positionId, OnFullScreenVideoAdListener l) {
        if (mYunData == null || !mYunData.isDisplayAd(positionId) || !mbInitedTTSDK) {
            if (l != null) {
                l.onError(-1, "ad closed");
            }
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FullscreenAdBean bean = mFullscreenVideoAds.get(positionId);
                if (bean != null) {
                    if (bean.fullVideoAd != null && bean.fullVideoAd.isReady()) {
                        YunLogUtils.i("showFullscreenVideoAd " + "adNetworkPlatformId: " + bean.fullVideoAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + bean.fullVideoAd.getAdNetworkRitId() + "   preEcpm: " + bean.fullVideoAd.getPreEcpm());
                        //全屏视频的展示监听
                        bean.fullVideoAd.setFullVideoAdListener(new YunFullVideoListener(activity, positionId, bean.onFullScreenVideoAdListener));
                        //展示全屏视频广告
                        bean.fullVideoAd.showFullAd(activity);
                    } else {
                        // When the ad is not ready, nothing is shown on this call; a fresh load
                        // starts, and a later show after onFullScreenAdLoaded can succeed.
                        loadFullscreenVideo(activity, positionId, bean.onFullScreenVideoAdListener);
                    }
                }
            }
        });
    }

    /**
     * Constructed at show time, and the bean is looked up then, so close and error handling
     * destroy the ad that was actually shown. It reports shows to mYunData directly and clears the
     * manager-wide mIsFullVideoLoaded flag on show, show failure, video error and skip.
     */
    static class YunFullVideoListener implements GMFullVideoAdListener {

        private Activity activity;
        private String positionId;
        private OnFullScreenVideoAdListener listener;
        private FullscreenAdBean bean;

        public YunFullVideoListener(Activity activity, String positionId, OnFullScreenVideoAdListener l) {
            this.activity = activity;
            this.positionId = positionId;
            this.listener = l;
            this.bean = YunAdManager.instance().mFullscreenVideoAds.get(positionId);
        }

        @Override
        public void onFullVideoAdShow() {
            //全屏视频广告的展示回调
            YunLogUtils.i("onFullVideoAdShow");

            // Reads mYunData through the singleton without a null check; show calls reach here
            // only after the gate found it non-null.
            YunAdManager.instance().mYunData.updateCurrentShowCount(positionId);
            YunAdManager.instance().mYunData.updateLastDisplayTime(positionId);

            if (null != listener) {
                listener.onFullScreenAdShow();
            }

            YunAdManager.instance().mIsFullVideoLoaded = false;
        }

        @Override
        public void onFullVideoAdShowFail(AdError error) {
            //全屏视频广告的展示失败回调
            YunLogUtils.i("onFullVideoAdShowFail");

            if (bean != null) {
                if (bean.fullVideoAd != null) {
                    bean.fullVideoAd.destroy();
                    bean.fullVideoAd = null;
                }
            }

            if (null != listener) {
                listener.onError(error.code, error.message);
            }

            YunAdManager.instance().mIsFullVideoLoaded = false;
        }

        @Override
        public void onFullVideoAdClick() {
            //全屏视频广告的点击回调
            YunLogUtils.i("onFullVideoAdClick");
            if (null != listener) {
                listener.onFullScreenAdVideoBarClick();
            }
        }

        @Override
        public void onFullVideoAdClosed() {
            //全屏视频广告关闭回调
            YunLogUtils.i("onFullVideoAdClosed");

            if (bean != null) {
                if (bean.fullVideoAd != null) {
                    bean.fullVideoAd.destroy();
                    bean.fullVideoAd = null;
                }
            }

            if (null != listener) {
                listener.onFullScreenAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            //视频播放完成回调
            YunLogUtils.i("onVideoComplete");
            if (null != listener) {
                listener.onFullScreenAdVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            //视频播放失败回调
            YunLogUtils.i("onVideoError");
            // Destroys the ad and clears the flag but sends nothing to the listener, whereas the
            // show-failure path reports onError.
            if (bean != null) {
                if (bean.fullVideoAd != null) {
                    bean.fullVideoAd.destroy();
                    bean.fullVideoAd = null;
                }
            }

            YunAdManager.instance().mIsFullVideoLoaded = false;
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
        }

        @Override
        public void onSkippedVideo() {
            //跳过视频
            YunLogUtils.i("onSkippedVideo");
            if (null != listener) {
                listener.onFullScreenAdSkippedVideo();
            }

            YunAdManager.instance().mIsFullVideoLoaded = false;
        }
    }

    public void showFeedAd(Activity activity, String positionId) {
    }

    /**
     * Read by showBannerAd's interval check; at 0, delta is the whole current time, so any
     * configured interval has long passed.
     */
    private long mLastCloseBannerAdTime = 0;

    public void setNativeButtonVisible(boolean naitveButtonVisible) {
        YunNativeAdManager.getInstance().setNativeButtonVisible(naitveButtonVisible);
    }

    public void setNativeOutsideClickable(boolean naitveOutsideClickable) {

    }

    public void loadNativeAd(Activity activity, String positionId, FrameLayout.LayoutParams l, boolean visible, boolean showImmediatly, OnNativeAdListener listener) {
        YunNativeAdManager.getInstance().loadNativeAd(activity, positionId, l, visible, showImmediatly, listener);
    }

    public void hideNativeAd(Activity activity) {
        YunNativeAdManager.getInstance().hideNativeAd(activity);
    }

    /**
     * Both native overloads check only config and isDisplayAd, not mbInitedTTSDK, before
     * delegating to YunNativeAdManager; when ads are off, the listener hears onAdDissmiss.
     */
    public void showNativeAd(Activity activity, FrameLayout.LayoutParams lp, String positionId, boolean closeable, String iconUrl, OnNativeAdListener listener) {
        if (mYunData == null || !mYunData.isDisplayAd(positionId)) {
            if (listener != null) {
                listener.onAdDissmiss();
            }
            return;
        }
        YunNativeAdManager.getInstance().showNativeAd(activity, lp, positionId, closeable, iconUrl, listener);
    }

    public void showNativeAd(Activity activity, FrameLayout.LayoutParams lp, String positionId, boolean immediatly, OnNativeAdListener listener) {
        if (mYunData == null || !mYunData.isDisplayAd(positionId)) {
            if (listener != null) {
                listener.onAdDissmiss();
            }
            return;
        }
        YunNativeAdManager.getInstance().showNativeAd(activity, lp, positionId, immediatly, listener);
    }

    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Removes every recorded banner view from the given container and forgets them all; a view
     * that had been added to a different container stays there but is no longer tracked.
     */
    private void clearBannerView(ViewGroup container) {
        if (mBannerViewList == null) {
            return;
        }

        if (mBannerViewList.size() > 0) {
            for (int i = 0; i < mBannerViewList.size(); i++) {
                View v = mBannerViewList.get(i);
                if (v != null) {
                    container.removeView(v);
                }
            }

            mBannerViewList.clear();
        }
    }

    /**
     * Passes zero and nulls for the network arguments; YunSplashActivity receives them unchanged.
     */
    private void loadSplashAd(Activity context, String positionId) {
        loadSplashAd(context, positionId, 0, null, null, null);
    }

    private void loadSplashAd(Activity context, String positionId, int adNetworkType, String appId, String appKey, String slostId) {
        if (context == null || mYunData == null) {
            return;
        }

        // The code id is only checked for emptiness and is not passed on; YunSplashActivity
        // receives the YunData and the position id. An empty id ends with onError(-1, ...) on the
        // stored splash listener instead of starting the activity.
        final String codeId = AdPositionManager.instance().getNextCodeId(1, positionId);
        if (TextUtils.isEmpty(codeId)) {
            if (null != mOnSplashAdListener) {
                mOnSplashAdListener.onError(-1, "id is empty");
            }
            return;
        }

        YunSplashActivity.startSplashActivity(context, mYunData, positionId, adNetworkType, appId, appKey, slostId, mOnSplashAdListener);
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.0 gives 100 + 0.5 = 100.5, truncated to 100.
     */
    private int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Falls back to density 1 when the reported density is not positive; 101 px at density 2.0
     * gives 50.5 + 0.5 = 51.
     */
    private int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            scale = 1.0f;
        }

        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Posts the banner load to the UI thread, so callers on any thread can use it; the width and
     * height arguments travel along to loadBannerAdInThread.
     */
    private void loadBannerAd(final Activity context, final FrameLayout container, final FrameLayout.LayoutParams layoutParams,
                              final String positionId, final float expresViewWidth, final float expressViewHeight, final int refreshTime) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBannerAdInThread(context, container, layoutParams, positionId, expresViewWidth, expressViewHeight, refreshTime);
            }
        });

    }
    /**
     * Builds a new banner for the position's next code id, attaches its event listener, sizes the
     * slot from layoutParams and loads it; the view is added to the container only in onAdLoaded.
     */
    private  void loadBannerAdInThread(Activity context, FrameLayout container, FrameLayout.LayoutParams layoutParams, String positionId, float expresViewWidth,
                                      float expressViewHeight, int refreshTime){
        String codeId = AdPositionManager.instance().getNextCodeId(2, positionId);
        YunLogUtils.i("banner code id:" + codeId);
        // Each load destroys and replaces mBannerAd; onActivityDestroy destroys the last one.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = new GMBannerAd(context, codeId);
        mBannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
                YunLogUtils.i("onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                YunLogUtils.i("onAdLeftApplication");
            }

            // Closing only notifies; the view stays in the container until the next load or a
            // click clears it.
            @Override
            public void onAdClosed() {
                YunLogUtils.i("onAdClosed");
                if (null != mOnBannerAdListener) {
                    mOnBannerAdListener.onAdDissmiss();
                }
            }

            @Override
            public void onAdClicked() {
                YunLogUtils.i("onAdClicked");
                if (null != mOnBannerAdListener) {
                    mOnBannerAdListener.onAdClicked();
                }
                // A click removes the banner view from the container after the listener has been
                // told.
                clearBannerView(container);
            }

            @Override
            public void onAdShow() {
                YunLogUtils.i("onAdShow");
                if (null != mOnBannerAdListener) {
                    mOnBannerAdListener.onAdShow();
                }
                // mYunData is used without a check; banners reach this point only after
                // showBannerAd found it non-null.
                mYunData.updateCurrentShowCount(positionId);
                mYunData.updateLastDisplayTime(positionId);
            }

            @Override
            public void onAdShowFail(AdError adError) {
                YunLogUtils.i("onAdShowFail");
                if (null != mOnBannerAdListener) {
                    mOnBannerAdListener.onError(adError.code, adError.message);
                }
            }
        });

        GMAdSlotBanner.Builder builder = new GMAdSlotBanner.Builder()
                .setAllowShowCloseBtn(true)
                .setRefreshTime(refreshTime)
                .setBannerSize(6);
        YunLogUtils.i("width:" + layoutParams.width + " height:" + layoutParams.height);
        // Converts the pixel size to dp only when both sides are positive, so MATCH_PARENT or
        // WRAP_CONTENT, which are negative, leave the SDK default. Example: 720 x 120 px at
        // density 2.0 becomes 360 x 60.
        if (layoutParams.width > 0 && layoutParams.height > 0) {
            float density = context.getResources().getDisplayMetrics().density;
            builder.setImageAdSize((int) (layoutParams.width / density), (int) (layoutParams.height / density));
        }
        GMAdSlotBanner adSlot = builder.build();

        mBannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                YunLogUtils.i("onAdFailedToLoad " + adError.toString());
                if (null != mOnBannerAdListener) {
                    mOnBannerAdListener.onError(adError.code, adError.message);
                }
                clearBannerView(container);
            }

            @Override
            public void onAdLoaded() {
                YunLogUtils.i("onAdLoaded: " + "adNetworkPlatformId: " + mBannerAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mBannerAd.getAdNetworkRitId() + "   preEcpm: " + mBannerAd.getPreEcpm());
                // Old views are removed before the new one is added, so this container holds at
                // most one banner view from this class at a time.
                clearBannerView(container);
                if (mBannerAd != null) {
                    View view = mBannerAd.getBannerView();
                    if (view != null) {
                        mBannerViewList.add(view);
                        // Set on the view and also passed to addView; the same layoutParams object
                        // was shared with every earlier banner view for this call chain.
                        view.setLayoutParams(layoutParams);
                        container.addView(view, layoutParams);
                    }
                }
                if (null != mOnBannerAdListener) {
                    mOnBannerAdListener.onAdLoaded();
                }
            }
        });
}


    /**
     * Does nothing when PolySDK has no banner parameters; showBannerAd already refuses in that
     * case, but the config-callback path relies on this check.
     */
    private void loadBannerAd(Activity context, FrameLayout container, FrameLayout.LayoutParams layoutParams,
                             String positionId, int refreshTime) {
        PolySDK.BannerParams bannerParamsObj = PolySDK.instance().getBannerParams();
        if(bannerParamsObj != null){
            loadBannerAd(context, container, layoutParams, positionId, bannerParamsObj.expressViewWidth, bannerParamsObj.expressViewHeight, refreshTime);
        }
    }

    /**
     * The transparent background is chosen by API level because the theme-taking getColor overload
     * exists only from Android M.
     */
    private ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            imageView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        } else {
            imageView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent, context.getTheme()));
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setTag("tt");
        return imageView;
    }

    /**
     * Only a refresh time above 10 with auto show enabled schedules anything. Any Timer and
     * TimerTask are cancelled first, then a main-looper post re-runs showBannerAd after
     * refreshTime seconds, so 30 gives 30000 ms. PolySDK banner parameters must be non-null here.
     */
    private void startTimer(Activity activity, FrameLayout container, FrameLayout.LayoutParams layoutParams,
                            String positionId, int refreshTime) {
        PolySDK.BannerParams bannerParamsObj = PolySDK.instance().getBannerParams();
        if (refreshTime > 10 && bannerParamsObj.isAutoShow) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        showBannerAd(activity, container, layoutParams, positionId, refreshTime);
                    }
                }
            }, refreshTime * 1000);
        }
    }
    /**
     * Picks the position id that YunData gives for type 2 and shows a banner only when it is
     * non-empty; without config it does nothing, and no listener is told.
     */
    public void showBanner(Activity activity, FrameLayout container, FrameLayout.LayoutParams layoutParams, int refreshTime) {
        if (mYunData != null) {
            String positionId = mYunData.getPositionIdByType(2);
            if (!TextUtils.isEmpty(positionId)) {
                showBannerAd(activity, container, layoutParams, positionId, refreshTime);
            }
        }
    }

    /**
     * Waits half a second, then reloads through loadInterstitialAd, so the config check runs
     * again; onInterstitialClosed uses this to prepare the next interstitial.
     */
    private void loadInterstitialAdDelay(final Activity context, final String positionId, final OnInteractionAdListener l) {
        YunLogUtils.i("loadInterstitialAdDelay");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInterstitialAd(context, positionId, l);
            }
        }, 500);
    }
    /**
     * Creates or reuses the position's bean and overwrites its listener before the UI-thread step,
     * so a show call made in the meantime already finds the bean. With mediation config present it
     * loads at once; otherwise a new InterstitialAdSettingConfigCallback is registered and repeats
     * this method when config arrives.
     */
    public void loadInterstitialAd(final Activity context, final String positionId, final OnInteractionAdListener l){
        YunLogUtils.i("loadIntersitialAd");
        InterstitialAdBean bean = mInterstitialAds.get(positionId);
        if (bean == null) {
            bean = new InterstitialAdBean();
            mInterstitialAds.put(positionId, bean);
        }
        bean.onInteractionAdListener = l;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(GMMediationAdSdk.configLoadSuccess()){
                    // 展示之前，配置加载是成功是的
                    YunLogUtils.i("load interstitial ad 当前config配置存在，直接加载广告");
                    loadIntersitialAdInThread(context, positionId, l);
                }else{
                    // 配置没加载回来，先加载config配置
                    // 注册配置加载回调， 在config 配置加载完成后会进行回调
                    YunLogUtils.i("load interstitial ad 当前config配置不存在，正在请求config配置....");
                    InterstitialAdSettingConfigCallback cb =
                            new InterstitialAdSettingConfigCallback(context, positionId, l);
                    GMMediationAdSdk.registerConfigCallback(cb);
                }
            }
        });
    }
    /**
     * Repeats the bean setup because the config-callback path reaches here later. It requires
     * PolySDK interstitial parameters, whose width and height size the slot; showIntersitialAd
     * checks them before any reload it triggers.
     */
    private void loadIntersitialAdInThread(final Activity context, final String positionId, final OnInteractionAdListener listener) {

        YunLogUtils.i("loadIntersitialAdInThread");

        InterstitialAdBean bean = mInterstitialAds.get(positionId);
        if (bean == null) {
            bean = new InterstitialAdBean();
            mInterstitialAds.put(positionId, bean);
        }
        bean.onInteractionAdListener = listener;

        String codeId = AdPositionManager.instance().getNextCodeId(3, positionId);
        YunLogUtils.i("interstitial code id:" + codeId);

        PolySDK.IntersitialAdParams intersitialAdParamsObj = PolySDK.instance().getIntersitialParm();

        final GMInterstitialAd interstitialAd = new GMInterstitialAd(context, codeId);
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setVolume(0.5f) //设置广告播放音量 0-1 仅对视频广告生效 可选
                .setImageAdSize(
                        (int) intersitialAdParamsObj.expressViewWidth, (int) intersitialAdParamsObj.expressViewHeight)
                .build();
        // Stored in the bean before the load finishes, replacing any earlier interstitial for this
        // id.
        bean.interstitialAd = interstitialAd;
        interstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                YunLogUtils.i("onInterstitialShow");
                if (null != listener) {
                    listener.onAdShow();
                }
                mYunData.updateCurrentShowCount(positionId);
                mYunData.updateLastDisplayTime(positionId);

                // Cleared on show, so the next showIntersitialAd reloads rather than showing the
                // same ad again.
                mIsInterstitialAdLoaded = false;
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                YunLogUtils.i("onInterstitialShowFail error:" + adError.toString());

                mIsInterstitialAdLoaded = false;

                if (null != listener) {
                    listener.onError(adError.code, adError.message);
                }
            }

            @Override
            public void onInterstitialAdClick() {
                YunLogUtils.i("onInterstitialAdClick");
                if (null != listener) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialClosed() {
                YunLogUtils.i("onInterstitialClosed");
                if (null != listener) {
                    listener.onAdDissmiss();
                }
                // Each close schedules the next load for the same position and listener, keeping
                // one interstitial in preparation.
                loadInterstitialAdDelay(context, positionId, listener);
            }

            @Override
            public void onAdOpened() {
                YunLogUtils.i("onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                YunLogUtils.i("onAdLeftApplication");
            }
        });

        interstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                YunLogUtils.i("onInterstitialLoadFail code:" + adError.code + " message:" + adError.message);
                if (null != listener) {
                    // Note the argument order here, message first and then code, unlike onError.
                    listener.onAdFailed(adError.message, adError.code);
                }
                mIsInterstitialAdLoaded = false;
            }

            @Override
            public void onInterstitialLoad() {
                //广告物料加载完成的回调，此时可以进行广告展示
                YunLogUtils.i("onInterstitialLoad " + "adNetworkPlatformId: " + interstitialAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + interstitialAd.getAdNetworkRitId() + "   preEcpm: " + interstitialAd.getPreEcpm());

                mIsInterstitialAdLoaded = true;
                if (null != listener) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Shared by every interstitial position; set by a successful load and cleared on show, show
     * failure and load failure.
     */
    private boolean mIsInterstitialAdLoaded = false;

    /**
     * Same bean-then-config pattern as loadInterstitialAd, for interstitial-full ads; the stored
     * listener later receives show-time events.
     */
    public void loadInterstitialFullAd(final Activity context, final String positionId, final OnFullScreenVideoAdListener l) {

        YunLogUtils.i("loadInterstitialFullAd");

        InterstitialFullAdBean bean = mInterstitialFullAds.get(positionId);
        if (bean == null) {
            bean = new InterstitialFullAdBean();
            mInterstitialFullAds.put(positionId, bean);
        }
        bean.onFullScreenVideoAdListener = l;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(GMMediationAdSdk.configLoadSuccess()){
                    // 展示之前，配置加载是成功是的
                    YunLogUtils.i("load interstitial full ad 当前config配置存在，直接加载广告");
                    loadInterstitialFullAdInThread(context, positionId, l);
                }else{
                    // 配置没加载回来，先加载config配置
                    // 注册配置加载回调， 在config 配置加载完成后会进行回调
                    YunLogUtils.i("load interstitial full ad 当前config配置不存在，正在请求config配置....");
                    InterstitialFullAdSettingConfigCallback cb =
                            new InterstitialFullAdSettingConfigCallback(context, positionId, l);
                    GMMediationAdSdk.registerConfigCallback(cb);
                }
            }
        });
    }

    /**
     * Goes straight to the in-thread loader after 500 ms, without the config check that
     * loadInterstitialFullAd makes.
     */
    private void loadInterstitialFullAdDelay(final Activity activity, final String positionId, final OnFullScreenVideoAdListener l) {
        YunLogUtils.i("loadInterstitialFullAdDelay");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInterstitialFullAdInThread(activity, positionId, l);
            }
        }, 500);
    }

    /**
     * Needs mYunData to be set. A missing position or an empty code id ends with onError(-1, "id
     * is empty") before any ad object is made. The ad listener is attached only at show time, so
     * load-phase events come only through the load callback here.
     */
    private void loadInterstitialFullAdInThread(final Activity activity, final String positionId, final OnFullScreenVideoAdListener listener) {
        InterstitialFullAdBean bean = mInterstitialFullAds.get(positionId);
        if (bean == null) {
            bean = new InterstitialFullAdBean();
            mInterstitialFullAds.put(positionId, bean);
        }
        bean.onFullScreenVideoAdListener = listener;

        YunAdPosition yunAdPosition = mYunData.getAdPostionById(positionId);
        String codeId = AdPositionManager.instance().getNextCodeId(15, positionId);
        YunLogUtils.i("interstitial full ad code id:" + codeId);
        if (yunAdPosition == null || TextUtils.isEmpty(codeId)) {
            if (null != listener) {
                listener.onError(-1, "id is empty");
            }
            return;
        }

        // 1: portrait, 2: landscape
        int orientation = 1;
        Resources resources = activity.getResources();
        if (resources != null) {
            // Any orientation other than portrait, including an undefined one, maps to 2.
            orientation = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        }

        // Must be non-null, since its size fields are read for the slot.
        PolySDK.IntersitialAdParams intersitialAdParamsObj = PolySDK.instance().getIntersitialParm();

        GMInterstitialFullAd interstitialFullAd = new GMInterstitialFullAd(activity, codeId);
        bean.interstitialFullAd = interstitialFullAd;
        GMAdSlotInterstitialFull adSlotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(
                        (int) intersitialAdParamsObj.expressViewWidth, (int) intersitialAdParamsObj.expressViewHeight)
                .setVolume(0.5f) // 设置广告播放音量 0-1 仅对视频广告生效 可选
                .setUserID("user_" + YunTools.getDeviceId(activity)) //用户id
                .setOrientation(orientation) //视频播放方向
                .build();

        interstitialFullAd.loadAd(adSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                YunLogUtils.i("onInterstitialFullLoadFail：code=" + adError.code + ",msg=" + adError.message);
                if (null != listener) {
                    // Load failure reports only onFullScreenAdFailed; the code and message go to
                    // the log alone.
                    listener.onFullScreenAdFailed();
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                YunLogUtils.i("onInterstitialFullAdLoad " + "adNetworkPlatformId: " + interstitialFullAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + interstitialFullAd.getAdNetworkRitId() + "   preEcpm: " + interstitialFullAd.getPreEcpm());

                if (null != listener) {
                    listener.onFullScreenAdLoaded();
                }
            }

            @Override
            public void onInterstitialFullCached() {
                YunLogUtils.i("onInterstitialFullCached");
            }
        });
    }

    /**
     * Display an interstitial full ad
     */
    public void showInterstitialFullAd(final Activity activity, final String positionId)  {
        showInterstitialFullAd(activity, positionId, null);
    }

    /**
     * Uses the position id that YunData gives for type 15. Without config, or when that id may not
     * display, l gets onError(-1, "no ads"); an empty id that passes that check does nothing.
     */
    public void showInterstitialFullAd(Activity activity, OnFullScreenVideoAdListener l) {
        String positionId = mYunData == null ? "" : mYunData.getPositionIdByType(15);
        if (mYunData == null || !mYunData.isDisplayAd(positionId)) {
            if (l != null) {
                l.onError(-1, "no ads");
            }
            return;
        }
        if (!TextUtils.isEmpty(positionId)) {
            showInterstitialFullAd(activity, positionId, l);
        }
    }

    /**
     * The gate runs inside the UI-thread task and only when a bean exists. Its error and all show
     * events go to the bean's listener rather than to l, and an ad that is not ready triggers a
     * reload instead of a show.
     */
    public void showInterstitialFullAd(final Activity activity, final String positionId, final OnFullScreenVideoAdListener l) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialFullAdBean bean = mInterstitialFullAds.get(positionId);
                if (bean != null) {
                    if (mYunData == null || !mYunData.isDisplayAd(positionId) || !mbInitedTTSDK) {
                        if (bean.onFullScreenVideoAdListener != null) {
                            bean.onFullScreenVideoAdListener.onError(-1, "ad closed");
                        }
                        return;
                    }
                    if (bean.interstitialFullAd != null && bean.interstitialFullAd.isReady()) {
                        YunLogUtils.i("showInterstitialFullAd " + "adNetworkPlatformId: " + bean.interstitialFullAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + bean.interstitialFullAd.getAdNetworkRitId() + "   preEcpm: " + bean.interstitialFullAd.getPreEcpm());
                        bean.interstitialFullAd.setAdInterstitialFullListener(new YunInterstitialFullListener(activity, positionId, bean.onFullScreenVideoAdListener));
                        bean.interstitialFullAd.showAd(activity);
                    } else {
                        loadInterstitialFullAd(activity, positionId, bean.onFullScreenVideoAdListener);
                    }
                }
            }
        });
    }

    /**
     * Same shape as YunFullVideoListener: the bean is fetched at show time, and the ad is
     * destroyed and nulled on close, show failure and video error. It also clears
     * mIsFullVideoLoaded on show and show failure.
     */
    static class YunInterstitialFullListener implements GMInterstitialFullAdListener {

        private Activity activity;
        private String positionId;
        private OnFullScreenVideoAdListener listener;
        private InterstitialFullAdBean bean;

        public YunInterstitialFullListener(Activity activity, String positionId, OnFullScreenVideoAdListener l) {
            this.activity = activity;
            this.positionId = positionId;
            this.listener = l;
            this.bean = YunAdManager.instance().mInterstitialFullAds.get(positionId);
        }

        @Override
        public void onInterstitialFullShow() {
            //插屏广告出现
            YunLogUtils.i("onInterstitialFullShow");

            YunAdManager.instance().mYunData.updateCurrentShowCount(positionId);
            YunAdManager.instance().mYunData.updateLastDisplayTime(positionId);

            if (null != listener) {
                listener.onFullScreenAdShow();
            }

            YunAdManager.instance().mIsFullVideoLoaded = false;
        }

        @Override
        public void onInterstitialFullShowFail(AdError adError) {
            //插屏广告出现失败
            YunLogUtils.i("onInterstitialFullShowFail");

            if (bean != null) {
                if (bean.interstitialFullAd != null) {
                    bean.interstitialFullAd.destroy();
                    bean.interstitialFullAd = null;
                }
            }

            if (null != listener) {
                listener.onError(adError.code, adError.message);
            }

            YunAdManager.instance().mIsFullVideoLoaded = false;
        }

        @Override
        public void onInterstitialFullClick() {
            //插屏广告被点击
            YunLogUtils.i("onInterstitialFullClick");
            if (null != listener) {
                listener.onFullScreenAdVideoBarClick();
            }
        }

        @Override
        public void onInterstitialFullClosed() {
            //插屏广告关闭
            YunLogUtils.i("onInterstitialFullClosed");
            if (bean != null) {
                if (bean.interstitialFullAd != null) {
                    bean.interstitialFullAd.destroy();
                    bean.interstitialFullAd = null;
                }
            }
            if (null != listener) {
                listener.onFullScreenAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            //插屏广告播放完成
            YunLogUtils.i("onVideoComplete");
            if (null != listener) {
                listener.onFullScreenAdVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            //插屏广告播放出错
            YunLogUtils.i("onVideoError");
            if (bean != null) {
                if (bean.interstitialFullAd != null) {
                    bean.interstitialFullAd.destroy();
                    bean.interstitialFullAd = null;
                }
            }
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {

        }

        @Override
        public void onSkippedVideo() {
            //插屏广告跳过视频
            YunLogUtils.i("onSkippedVideo");
            if (null != listener) {
                listener.onFullScreenAdSkippedVideo();
            }
        }
    }

    /**
     * The bean and its listener are set before the mYunData check, so even a call made before init
     * leaves a bean; that case reports onError(-1, "sdk isn't init") and stops.
     */
    public void loadRewardVideo(final Activity activity, final String positionId, final OnRewardVideoAdListener listener) {
        YunLogUtils.i("loadRewardVideo");
        RewardedVideoAdBean bean = mRewardedVideoAds.get(positionId);
        if (bean == null) {
            bean = new RewardedVideoAdBean();
            mRewardedVideoAds.put(positionId, bean);
        }
        bean.onRewardVideoAdListener = listener;

        if(mYunData == null){
            if (listener != null) {
                listener.onError(-1, "sdk isn't init");
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 请求广告，调用 loadAd 广告加载接口，其余回调会在该接口调用成功后 对应的回调方法中被调用
                if(GMMediationAdSdk.configLoadSuccess()){
                    // 展示之前，配置加载是成功是的
                    YunLogUtils.i("load reward ad 当前config配置存在，直接加载广告");
                    loadRewardVideoInThread(activity, positionId,false, listener);
                }else{
                    // 配置没加载回来，先加载config配置
                    // 注册配置加载回调， 在config 配置加载完成后会进行回调
                    YunLogUtils.i("load reward ad 当前config配置不存在，正在请求config配置....");
                    RewardVdieoAdSettingConfigCallback cb =
                            new RewardVdieoAdSettingConfigCallback(activity, positionId, listener);
                    GMMediationAdSdk.registerConfigCallback(cb);
                }
            }
        });
    }

    /**
     * Reloads through loadRewardVideo, so the config check runs again after the 500 ms delay.
     */
    private void loadRewardVideoDelay(final Activity activity, final String positionId, final OnRewardVideoAdListener l) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardVideo(activity, positionId, l);
            }
        }, 500);
    }

    /**
     * Positions whose reward load has started; each success or failure callback removes one
     * occurrence, so an id appears once per load still in flight.
     */
    private List<String> mLoadingRewardedPositions = new ArrayList<>();
    /**
     * Builds and loads one reward ad for the position's next code id, asked for with type 4. The
     * id enters mLoadingRewardedPositions before the position and code id checks.
     */
    private void loadRewardVideoInThread(final Activity activity, final String positionId, final boolean showImmediatly, final OnRewardVideoAdListener listener) {
        RewardedVideoAdBean bean = mRewardedVideoAds.get(positionId);
        if (bean == null) {
            bean = new RewardedVideoAdBean();
            mRewardedVideoAds.put(positionId, bean);
        }
        bean.onRewardVideoAdListener = listener;

        YunAdPosition yunAdPosition = mYunData.getAdPostionById(positionId);
        mLoadingRewardedPositions.add(positionId);
        String codeId = AdPositionManager.instance().getNextCodeId(4, positionId);
        YunLogUtils.i("reward video code id:" + codeId);
        if (yunAdPosition == null || TextUtils.isEmpty(codeId)) {
            if (null != listener) {
                listener.onError(-1, "code id empty");
            }
            return;
        }

        // 1: portrait, 2: landscape
        int orientation = 1;
        Resources resources = activity.getResources();
        if (resources != null) {
            orientation = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        }

        final GMRewardAd rewardAd = new GMRewardAd(activity, codeId);

        // Fixed per-network custom data, keyed by network name and sent with every reward slot.
        Map<String, String> customData =new HashMap<String, String>();
        customData.put("pangle","pangle media_extra");
        customData.put("gdt","gdt custom data");
        customData.put("ks","ks custom data");

        String rewardName = yunAdPosition.getRewardName();

        // The slot is muted with volume 0 and carries a reward of 1000, named by the position or
        // by the default text. Its user id is a prefix plus the device id, and the orientation is
        // the one computed above.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)  //是否静音
                .setVolume(0) //设置广告播放音量 0-1 仅对视频广告生效 可选
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setRewardName(TextUtils.isEmpty(rewardName) ? "金币或复活" : rewardName) //奖励的名称
                .setRewardAmount(1000) //奖励的数量
                .setCustomData(customData)
                .setUserID("user_" + YunTools.getDeviceId(activity)) //用户id
                .setOrientation(orientation) //视频播放方向
                .setUseSurfaceView(true)
                .build();

        // Set before loading, so isRewardedVideoAdReady asks the new ad; a previous ad for this id
        // is replaced in the bean.
        bean.rewardedAd = rewardAd;
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                YunLogUtils.i("onRewardVideoLoadFail :" + positionId + " ad error:" + adError.code + " message:" + adError.message);
                if (null != listener) {
                    // The failure callback carries no code or message; those reach only the log
                    // line above.
                    listener.onAdFailed();
                }
                mLoadingRewardedPositions.remove(positionId);
            }

            @Override
            public void onRewardVideoAdLoad() {
                YunLogUtils.i("onRewardVideoAdLoad :" + positionId + " adNetworkPlatformId: " + rewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + rewardAd.getAdNetworkRitId() + "   preEcpm: " + rewardAd.getPreEcpm());
                mLoadingRewardedPositions.remove(positionId);
                if (null != listener) {
                    listener.onRewardedVideoAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
                //广告加载成功后，激励视频广告的视频完全缓存成功回调这里
                YunLogUtils.i("onRewardVideoCached id:" + positionId);
            }
        });
    }

    /**
     * Manager-wide flag, set when a full-screen video loads or caches and cleared on load failure
     * and by both full-screen show listeners.
     */
    private boolean mIsFullVideoLoaded = false;

    /**
     * Skips loadFullscreenVideo's config check and goes straight to the in-thread loader.
     */
    private void loadFullscreenAdDelay(final Activity activity, final String positionId, final OnFullScreenVideoAdListener l) {
        YunLogUtils.i("loadFullscreenAdDelay");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFullscreenVideoInThread(activity, positionId, l);
            }
        }, 500);
    }

    /**
     * Same bean-then-config pattern as the other loaders; the listener stored here is the one
     * show-time events use.
     */
    public void loadFullscreenVideo(final Activity activity, final String positionId, final OnFullScreenVideoAdListener listener) {
        YunLogUtils.i("loadFullscreenVideo");
        FullscreenAdBean bean = mFullscreenVideoAds.get(positionId);
        if (bean == null) {
            bean = new FullscreenAdBean();
            mFullscreenVideoAds.put(positionId, bean);
        }
        bean.onFullScreenVideoAdListener = listener;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(GMMediationAdSdk.configLoadSuccess()){
                    // 展示之前，配置加载是成功是的
                    YunLogUtils.i("load full video ad 当前config配置存在，直接加载广告");
                    loadFullscreenVideoInThread(activity, positionId, listener);
                }else{
                    // 配置没加载回来，先加载config配置
                    // 注册配置加载回调， 在config 配置加载完成后会进行回调
                    YunLogUtils.i("load full video ad 当前config配置不存在，正在请求config配置....");
                    FullscreenVideoAdSettingConfigCallback cb =
                            new FullscreenVideoAdSettingConfigCallback(activity, positionId, listener);
                    GMMediationAdSdk.registerConfigCallback(cb);
                }
            }
        });
    }

    /**
     * Requires mYunData, and uses type 5 for the code id. A missing position or an empty code id
     * reports onError(-1, "id is empty"); no show listener is attached at load time.
     */
    private void loadFullscreenVideoInThread(final Activity activity, final String positionId, final OnFullScreenVideoAdListener listener) {
        FullscreenAdBean bean = mFullscreenVideoAds.get(positionId);
        if (bean == null) {
            bean = new FullscreenAdBean();
            mFullscreenVideoAds.put(positionId, bean);
        }
        bean.onFullScreenVideoAdListener = listener;

        YunAdPosition yunAdPosition = mYunData.getAdPostionById(positionId);
        String codeId = AdPositionManager.instance().getNextCodeId(5, positionId);
        YunLogUtils.i("fullscreen video code id:" + codeId);
        if (yunAdPosition == null || TextUtils.isEmpty(codeId)) {
            if (null != listener) {
                listener.onError(-1, "id is empty");
            }
            return;
        }

        // 1: portrait, 2: landscape
        int orientation = 1;
        Resources resources = activity.getResources();
        if (resources != null) {
            orientation = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        }

        final GMFullVideoAd fullVideoAd = new GMFullVideoAd(activity, codeId);
        bean.fullVideoAd = fullVideoAd;
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("user_" + YunTools.getDeviceId(activity)) //用户id
                .setOrientation(orientation) //视频播放方向
                .build();

        fullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                YunLogUtils.i("请先加载广告失败：code=" + adError.code + ",msg=" + adError.message);
                mIsFullVideoLoaded = false;
                if (null != listener) {
                    listener.onFullScreenAdFailed();
                }
            }

            @Override
            public void onFullVideoAdLoad() {
                YunLogUtils.i("onFullVideoAdLoad " + "adNetworkPlatformId: " + fullVideoAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + fullVideoAd.getAdNetworkRitId() + "   preEcpm: " + fullVideoAd.getPreEcpm());
                mIsFullVideoLoaded = true;
                if (null != listener) {
                    listener.onFullScreenAdLoaded();
                }
            }

            @Override
            public void onFullVideoCached() {
                YunLogUtils.i("onFullVideoCached");
                mIsFullVideoLoaded = true;
            }
        });
    }
    
    /**
     * Returns the position's vendor position id, or an empty string when the config or the
     * position is missing.
     */
    public String getGameId(String positionId) {
        String gameid = "";
        if (mYunData != null) {
            YunAdPosition p = mYunData.getAdPostionById(positionId);
            if (p != null) {
                gameid = p.getVendorPositionId();
            }
        }
        return gameid;
    }

    /**
     * Returns 0 when the config or the position is missing.
     */
    public float getProbability(String positionId) {
        float probability = 0f;
        if (mYunData != null) {
            YunAdPosition p = mYunData.getAdPostionById(positionId);
            if (p != null) {
                probability = p.getProbability();
            }
        }
        return probability;
    }

    /**
     * Returns the position's day click ratio, or 0 when the config or the position is missing.
     */
    public float getDcr(String positionId) {
        float dayClickRatio = 0f;
        if (mYunData != null) {
            YunAdPosition p = mYunData.getAdPostionById(positionId);
            if (p != null) {
                dayClickRatio = p.getDayClickRatio();
            }
        }
        return dayClickRatio;
    }

    /**
     * Checks only config and the SDK flag here; isDisplayAd is checked by the two-argument
     * overload, which calls onAdSkip if it fails. With an empty type-1 position id nothing happens
     * and no listener is told.
     */
    public void showSplashAd(Activity activity) {
        if (mYunData == null || !mbInitedTTSDK) {
            if (null != mOnSplashAdListener) {
                mOnSplashAdListener.onAdSkip();
            }
            return;
        }

        if (mYunData != null) {
            String positionId = mYunData.getPositionIdByType(1);
            if (!TextUtils.isEmpty(positionId)) {
                showSplashAd(activity, positionId);
            }
        }
    }

    /**
     * Resolves the type-5 position id. Missing config or a position not allowed to display gives
     * onError(-1, "no ads"), and an empty id past that check does nothing.
     */
    public void showFullscreenVideoAd(Activity activity, OnFullScreenVideoAdListener l) {
        String positionId = mYunData == null ? "" : mYunData.getPositionIdByType(5);
        if (mYunData == null || !mYunData.isDisplayAd(positionId)) {
            if (l != null) {
                l.onError(-1, "no ads");
            }
            return;
        }
        if (!TextUtils.isEmpty(positionId)) {
            showFullscreenVideoAd(activity, positionId, l);
        }
    }

    /**
     * Without config, or with an empty type-3 position id, it does nothing. Otherwise the
     * listener-less show path runs, so an ads-off result produces no callback.
     */
    public void showIntersitialAd(Activity activity) {
        if (mYunData != null) {
            String positionId = mYunData.getPositionIdByType(3);
            if (!TextUtils.isEmpty(positionId)) {
                showIntersitialAd(activity, positionId);
            }
        }
    }

    /**
     * Also switches YunLogUtils output; it affects the mediation SDK and the stored server time
     * only for a config response received after this call.
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        YunLogUtils.setLoggable(isDebug);
    }

    /**
     * Passed to the mediation SDK init inside the config response, so set it before init.
     */
    public void setAsync(boolean isAsync) {
        this.isAsync = isAsync;
    }

    /**
     * Returns false until config has loaded, so checks made before init finishes answer do not
     * show.
     */
    public boolean isDisplayAd(String posistionId) {
        if (mYunData != null) {
            return mYunData.isDisplayAd(posistionId);
        }
        return false;
    }

    /**
     * Returns 0 when no config has loaded yet.
     */
    public long getLastDisplayTime(String positionId) {
        if (mYunData != null) {
            return mYunData.getLastDisplayTime(positionId);
        }
        return 0;
    }

    /**
     * Returns false before config has loaded.
     */
    public boolean shouldLoadAd(String posistionId) {
        if (mYunData != null) {
            return mYunData.shouldLoadAd(posistionId);
        }
        return false;
    }

    /**
     * Silent no-op before config; the reward show listener counts shows through this wrapper and
     * updateCurrentShowCount.
     */
    public void updateLastDisplayTime(String positionId) {
        if (mYunData != null) {
            mYunData.updateLastDisplayTime(positionId);
        }
    }

    public void updateCurrentShowCount(String positionId) {
        if (mYunData != null) {
            mYunData.updateCurrentShowCount(positionId);
        }
    }

    /**
     * Returns the position's own interval, or 0 when unknown; showBannerAd uses PolySDK's interval
     * instead of this one.
     */
    public int getInterval(String positionId) {
        int interval = 0;
        if (mYunData != null) {
            YunAdPosition p = mYunData.getAdPostionById(positionId);
            if (p != null) {
                interval = p.getAdInterval();
            }
        }
        return interval;
    }

    /**
     * Returns the position's day limit, or 0 when the config or the position is missing.
     */
    public int getDayLimits(String positionId) {
        int limits = 0;
        if (mYunData != null) {
            YunAdPosition p = mYunData.getAdPostionById(positionId);
            if (p != null) {
                limits = p.getDayLimits();
            }
        }
        return limits;
    }

    /**
     * Returns null before config, unlike the string getters, which return an empty string.
     * Otherwise it asks AdPositionManager with the caller's type, the same call the loaders use to
     * pick a code id.
     */
    public String getVendorAdId(int adType, String positioniId) {
        if (mYunData != null) {
            return AdPositionManager.instance().getNextCodeId(adType, positioniId);
        }
        return null;
    }

    /**
     * Returns false before config has loaded.
     */
    public boolean isSlotEnabled(String positionId) {
        YunLogUtils.i("is enabled position id:" + positionId);
        if (mYunData != null) {
            return mYunData.isSlotEnabled(positionId);
        }
        return false;
    }

    /**
     * Needs init to have run, because it reads mActivityWeakReference and mAdManager, and the
     * config must allow the position. The float view is shown with lp on the UI thread of the
     * activity from the first init.
     */
    public void showFloatBar(final String positionId, final FrameLayout.LayoutParams lp) {
        if (mYunData == null || !mYunData.isDisplayAd(positionId)) {
            return;
        }

        YunLogUtils.i("showFloatBar");

        Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdManager.showFloatView(lp);
                }
            });
        }
    }

    /**
     * Routes the type-13 position id to the two-argument overload when it is non-empty.
     */
    public void showFloatAd(Activity activity) {
        if (mYunData != null) {
            String positionId = mYunData.getPositionIdByType(13);
            if (!TextUtils.isEmpty(positionId)) {
                showFloatAd(activity, positionId);
            }
        }
    }

    public void showFloatAd(Activity activity, String positionId) {

    }

    /**
     * Unlike showFloatBar, there is no config check; it reads mActivityWeakReference directly, so
     * init must have run first.
     */
    public void hideFloatBar() {
        YunLogUtils.i("hideFloatBar");
        Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdManager.hideFloatView();
                }
            });
        }
    }

    /**
     * Runs only when the position may display. GAME_LAUNCH shows once per day, by comparing the
     * position's last display time with today. LEVEL_COMPLETE always shows on level 1 and otherwise
     * depends on randomBooleanByProbability(30). Only the last display time is updated, not the
     * show count.
     */
    public void popupBonus(final String positionId, final int type, final int level) {
        YunLogUtils.i("position id:" + positionId + " type:" + type + " level:" + level);
        if (mYunData == null || !mYunData.isDisplayAd(positionId)) {
            return;
        }
        Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When type is GAME_LAUNCH and the position already displayed today, neither
                    // branch matches, because the else-if tests for LEVEL_COMPLETE; nothing shows.
                    if (type == GAME_LAUNCH && !YunTools.isToday(mYunData.getLastDisplayTime(positionId))) {
                        mAdManager.showAd(0);

                        mYunData.updateLastDisplayTime(positionId);
                    } else if (type == LEVEL_COMPLETE) {

                        boolean isCanPlay = false;
                        if (level == 1) {
                            YunLogUtils.i("run 1");
                            isCanPlay = true;
                        } else {
                            YunLogUtils.i("run 2");
                            // Every level other than 1, including 0 and negative values, takes
                            // this random branch.
                            isCanPlay = YunTools.randomBooleanByProbability(30);
                        }

                        if (isCanPlay) {
                            mAdManager.showAd(0);

                            mYunData.updateLastDisplayTime(positionId);
                        }
                    }
                }
            });

        }
    }

    /**
     * This and the following key getters return an empty string until config has loaded.
     */
    public String getVendorSecretKey() {
        String key = "";
        if (mYunData != null) {
            key = mYunData.getVendorSecretKey();
        }
        return key;
    }

    public String getTalkingDataKey() {
        String key = "";
        if (mYunData != null) {
            key = mYunData.getTalkingDataKey();
        }
        return key;
    }

    public String getChannel() {
        String channel = "";
        if (mYunData != null) {
            channel = mYunData.getChannel();
        }
        return channel;
    }

    public String getUMengKey() {
        String key = "";
        if (mYunData != null) {
            key = mYunData.getUMengKey();
        }
        return key;
    }

    public String getUMengSecretKey() {
        String key = "";
        if (mYunData != null) {
            key = mYunData.getUMengSecretKey();
        }
        return key;
    }

    /**
     * True from the start of requestConfig until a failure or the main-thread callInitFinish;
     * while it is true, requestConfig ignores calls.
     */
    private boolean mbRequesting = false;

    /**
     * Written by isRewardedVideoAdReady; it holds only the last answer, for whichever position was
     * asked last.
     */
    private boolean isRewardedVideoAdReady;
}
