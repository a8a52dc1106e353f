package com.garlara.sdkwrapper;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The wrapper's settings: one JSON object read from the asset sdkwrapper_config.json on first use.
 * The typed getters read its keys each time, so a missing key gives false, 0 or "".
 */
public class SDKWrapperConfig {
    private static final String FILE_NAME = "sdkwrapper_config.json";
    private static SDKWrapperConfig sInstance;

    private final JSONObject mJsonObject;

    private SDKWrapperConfig(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    /**
     * Reads the asset through the registered application. Before one is registered an empty
     * config is returned and nothing is kept, so the next call reads again.
     */
    public static synchronized SDKWrapperConfig getInstance() {
        if (sInstance == null) {
            Context context = WrapperApplicationManager.getInstance().getApplication();
            if (context == null) {
                return new SDKWrapperConfig(new JSONObject());
            }
            sInstance = new SDKWrapperConfig(read(context));
        }
        return sInstance;
    }

    private static JSONObject read(Context context) {
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            // LogUtils reads this config, so the failure goes to the log directly.
            Log.e(LogUtils.TAG, "config read failed", e);
            return new JSONObject();
        }
    }

    public JSONObject getJsonObject() {
        return mJsonObject;
    }

    public boolean isNoAds() {
        return mJsonObject.optBoolean("noAds");
    }

    public boolean isLoggable() {
        return mJsonObject.optBoolean("loggable");
    }

    /**
     * The game id the ad library sends to its config server.
     */
    public String getGameId() {
        return mJsonObject.optString("gameId");
    }

    public String getTdChannel() {
        return mJsonObject.optString("tdChannel");
    }

    /**
     * The UMeng app key is the "um" key, the one the strategy layer checks before reporting.
     */
    public String getUmAppKey() {
        return mJsonObject.optString("um");
    }

    public String getUmCid() {
        return mJsonObject.optString("umCid");
    }

    public String getUmPushSecretKey() {
        return mJsonObject.optString("umPushSecretKey");
    }

    /**
     * The banner position is the "bn" key, the one the strategy layer checks before showing a
     * banner; "nbn" is the native banner's.
     */
    public String getBannerId() {
        return mJsonObject.optString("bn");
    }

    public String getNativeBannerId() {
        return mJsonObject.optString("nbn");
    }

    public String getFloatBarId() {
        return mJsonObject.optString("floatBarId");
    }

    public String getPopupBonusId() {
        return mJsonObject.optString("popupBonusId");
    }

    public boolean isPopupPrivacy() {
        return mJsonObject.optBoolean("popupPrivacy");
    }

    public String getStartupSplashId() {
        return mJsonObject.optString("startupSplashId");
    }

    public int getFlAdNetworkType() {
        return mJsonObject.optInt("flAdNetworkType");
    }

    public String getFlAdNetworkAppId() {
        return mJsonObject.optString("flAdNetworkAppId");
    }

    public String getFlAdNetworkAppKey() {
        return mJsonObject.optString("flAdNetworkAppKey");
    }

    public String getFlAdNetworkSlotId() {
        return mJsonObject.optString("flAdNetworkSlotId");
    }

    public int getPopBoxTime() {
        return mJsonObject.optInt("popBoxTime");
    }

    public boolean isUseQuick() {
        return mJsonObject.optBoolean("useQuick");
    }

    public boolean isUseHuawei() {
        return mJsonObject.optBoolean("useHuawei");
    }

    public boolean isUseVivo() {
        return mJsonObject.optBoolean("useVivo");
    }

    public boolean isUseHeyTap() {
        return mJsonObject.optBoolean("useHeyTap");
    }

    public String getVivoAppId() {
        return mJsonObject.optString("vivoAppId");
    }
}
