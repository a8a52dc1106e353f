// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * initialize marks the config loaded and calls the config callbacks registered before it.
 */
public class GMMediationAdSdk {
    private static boolean sConfigLoaded;
    private static final List<GMSettingConfigCallback> sCallbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        if (config.debug) {
            Log.i("GMMediationAdSdk", "initialize app id " + config.appId);
        }
        sConfigLoaded = true;
        List<GMSettingConfigCallback> callbacks = new ArrayList<>(sCallbacks);
        sCallbacks.clear();
        for (GMSettingConfigCallback callback : callbacks) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        sCallbacks.remove(callback);
    }

    /**
     * The stand-in's banners need no engine preparation.
     */
    public static void initUnityForBanner(Activity activity) {
    }
}
