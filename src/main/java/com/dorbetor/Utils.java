/*
 * Decides whether ad positions may load or show, and starts the analytics SDK. Each position
 * string is a key into the wrapper config's JSON; a non-empty value there marks the position as
 * configured and is the ad id passed to the wrapper's load calls. Show decisions combine the poly
 * SDK's per-position interval with the wrapper's last display time and the game start time. Load
 * calls are throttled per position through one shared map, so a quick second request is dropped
 * rather than queued.
 */
package com.dorbetor;

import android.content.Context;

import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valtevio.ad.ydadlib.PolySDK;

import java.util.HashMap;
import java.util.Map;

public class Utils {


    /**
     * Epoch millis used as the reference point for the first-show delay in isToshow233Full; while
     * it stays 0, elapsed time since it is huge and that part of the check always passes.
     */
    public static long gamestarttime = 0;
    public static boolean rewardshown = false;
    public static boolean fullscreenshown = false;
    public static long videoovertime = 0;

    /**
     * True only when the config JSON maps the position to a non-empty string; a missing key, an
     * empty value or any exception while reading the config gives false.
     */
    public static boolean isvau(String position) {
        try {
            String id = SDKWrapperConfig.getInstance().getJsonObject().optString(position);
            if (id != null && !id.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * A null or empty position is refused up front; otherwise both the time gate and the poly
     * SDK's enabled flag must pass, and any exception from either gives false.
     */
    public static boolean Check233ToShow(String position) {
        try {
            if (position != null && position.length() > 0) {
                //多少秒后才展示
                if (isToshow233Full(position) && PolySDK.instance().isPositionEnabled(position)) {
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }


    /**
     * The interval is in seconds and both timestamps are in millis, so delta is converted to whole
     * seconds before comparing.
     */
    public static boolean isToshow233Full(String position) {
        long interval = PolySDK.instance().getInterval(position);
        long lastDisplayTime = SDKWrapper.getLastDisplayTime(position);
        // Math.abs keeps delta non-negative even if the stored display time lies ahead of the
        // clock.
        long delta = Math.abs(System.currentTimeMillis() - lastDisplayTime) / 1000;

        Logger.log("positionId:" + position + ",lastDisplayTime：" + lastDisplayTime + ",delta:" + delta + ",interval:" + interval);
        Logger.log("距离开始时间:" + (System.currentTimeMillis() - gamestarttime) / 1000 + "\n上次展示时间:" + lastDisplayTime);

        // Example with an interval of 30: last shown 20 s ago gives delta 20, so the check fails.
        // For a position never shown, lastDisplayTime is 0, so delta is large and passes, but the
        // second clause then needs at least 30 s since gamestarttime.
        if (delta >= interval
                && (System.currentTimeMillis() - gamestarttime >= interval * 1000 || lastDisplayTime != 0)
        ) {
            return true;
        } else {
            Logger.log("isToshow:position " + position + " time interval too short：" + lastDisplayTime);
            return false;
        }

    }

    /**
     * Maps a position to the epoch millis of its last accepted load request. The fullscreen,
     * interstitial and interstitial-full loaders all share this one map, so a load of any of those
     * kinds blocks the others for the same position for 4 s.
     */
    static Map<String, Long> lastLoadTime = new HashMap<>();

    public static void loadRv(String position, SDKWrapper.OnRewardedVideoListener listener) {
        // Unconfigured positions are only logged; the listener is not called.
        if (isvau(position)) {
            Logger.log(position + "-激励加载:" + SDKWrapperConfig.getInstance().getJsonObject().optString(position, ""));
            // A request within 8 s of the time recorded for this position returns without loading.
            if (lastLoadTime.containsKey(position) && System.currentTimeMillis() - lastLoadTime.get(position) < 8000) {
                Logger.log(position + "--激励加载:" + SDKWrapperConfig.getInstance().getJsonObject().optString(position, "") + "加载太频繁，静默8秒");
                return;
            }
            SDKWrapper.loadRewardedAd(SDKWrapperConfig.getInstance().getJsonObject().optString(position, ""), listener);
        } else {
            Logger.log(position + "---none");
        }
    }

    public static void loadFv(String position, SDKWrapper.OnFullScreenVideoAdListener listener) {
        if (isvau(position)) {
            Logger.log(position + "--全屏加载:" + SDKWrapperConfig.getInstance().getJsonObject().optString(position, ""));

            // Example: accepted at t=0, a call at t=3000 is dropped, and a call at t=4000 goes
            // through because the check is strictly less than 4000.
            if (lastLoadTime.containsKey(position) && System.currentTimeMillis() - lastLoadTime.get(position) < 4000) {
                Logger.log(position + "--全屏加载:" + SDKWrapperConfig.getInstance().getJsonObject().optString(position, "") + "加载太频繁，静默4秒");
                return;
            }
            // The time is stored before the load starts, so the window holds even if the load
            // later fails.
            lastLoadTime.put(position, System.currentTimeMillis());
            SDKWrapper.loadFullscreenAd(SDKWrapperConfig.getInstance().getJsonObject().optString(position, ""), listener);


        } else {
            Logger.log(position + "---none");
        }
    }

    public static void loadIn(String position, SDKWrapper.OnInterstitialAdListener listener) {
        if (isvau(position)) {
            Logger.log(position + "--插屏加载:" + SDKWrapperConfig.getInstance().getJsonObject().optString(position, ""));

            if (lastLoadTime.containsKey(position) && System.currentTimeMillis() - lastLoadTime.get(position) < 4000) {
                Logger.log(position + "--插屏加载:" + SDKWrapperConfig.getInstance().getJsonObject().optString(position, "") + "加载太频繁，静默4秒");
                return;
            }

            lastLoadTime.put(position, System.currentTimeMillis());
            SDKWrapper.loadInterstitialAd(SDKWrapperConfig.getInstance().getJsonObject().optString(position, ""), listener);


        } else {
            Logger.log(position + "---none");
        }
    }

    public static void loadInFv(String position, SDKWrapper.OnFullScreenVideoAdListener listener) {
        if (isvau(position)) {
            Logger.log(position + "--插全屏加载:" + SDKWrapperConfig.getInstance().getJsonObject().optString(position, ""));

            if (lastLoadTime.containsKey(position) && System.currentTimeMillis() - lastLoadTime.get(position) < 4000) {
                Logger.log(position + "--插全屏加载:" + SDKWrapperConfig.getInstance().getJsonObject().optString(position, "") + "加载太频繁，静默4秒");
                return;
            }
            lastLoadTime.put(position, System.currentTimeMillis());
            SDKWrapper.loadInterstitialFullAd(SDKWrapperConfig.getInstance().getJsonObject().optString(position, ""), listener);


        } else {
            Logger.log(position + "---none");
        }
    }

    /**
     * Pre-init runs synchronously first; full init is then started on a background thread.
     */
    public static void initvm(String um) {
        preInitUM(um);
        initUMSDK(um);
    }

    private static void preInitUM(String umAppKey) {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        try {
            // Both steps do nothing when the config has ads turned off or no application context
            // exists yet, and exceptions are swallowed.
            if (!config.isNoAds()) {
                Context context = WrapperApplicationManager.getInstance().getApplication();
                if (context != null) {
                    String appChannel = config.getTdChannel();
                    UMConfigure.preInit(context, umAppKey, appChannel);
                }
            }
        } catch (Exception e) {

        }
    }

    private static void initUMSDK(String umAppKey) {

        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (!config.isNoAds()) {
            final Context context = WrapperApplicationManager.getInstance().getApplication();
            if (context != null) {
                try {
                    String appChannel = config.getTdChannel();
                    final String secretKey = config.getUmPushSecretKey();
                    // The thread captures the key, channel and push secret read here; init,
                    // process events and automatic page collection are all set up on that thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UMConfigure.init(context, umAppKey, appChannel, UMConfigure.DEVICE_TYPE_PHONE, secretKey);
                            UMConfigure.setProcessEvent(true);
                            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                        }
                    }).start();
                } catch (Exception e) {

                }
            }
        }
    }
}
