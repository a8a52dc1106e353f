/*
 * Keeps the SDK's small flags in one shared-preferences file: a first-launch marker, an app
 * version code set by callers, and whether the drawables have been written. It also reads the
 * qd_source meta-data from the application's manifest entry.
 */
package com.selnorio.plugin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The SDK's saved state: first launch, the app version whose images were written, and the source
 * (channel) id the app declares.
 */
public class GameUtils {

    private static final String PREFS = "game_sdk_configs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
    }

    public static void setNotFirstLaunchApp(Context context) {
        // apply writes asynchronously; a read that follows in the same process already sees the
        // new value.
        prefs(context).edit().putBoolean("first_launch", false).apply();
    }

    public static int getCPVersionCode(Context context) {
        // -1 means no version has been recorded yet, so any real version code differs from it.
        return prefs(context).getInt("cp_version_code", -1);
    }

    public static void setCPVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt("cp_version_code", versionCode).apply();
    }

    public static boolean getPersonalityImageResourceFinish(Context context) {
        return prefs(context).getBoolean("personality_image_finish", false);
    }

    public static void setPersonalityImageResourceFinish(Context context) {
        prefs(context).edit().putBoolean("personality_image_finish", true).apply();
    }

    /**
     * The "qd_source" meta-data of the application, or "" when it declares none.
     */
    public static String getSourceId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("qd_source") != null) {
                // String.valueOf turns a numeric meta-data value, which the manifest parser stores
                // as an Integer, into text; for example 1001 becomes "1001".
                return String.valueOf(info.metaData.get("qd_source"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            GameLog.log_e("GameUtils getSourceId " + e);
        }
        return "";
    }
}
