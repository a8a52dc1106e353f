/*
 * Static helpers that read device, app and network facts from Android and keep the library's
 * values in one private preferences file. Most take a Context. getPreferences uses the one stored
 * by setContext, and YunData's display records go through it, so setContext must run first or
 * prefs(null) throws a NullPointerException. Every write uses apply, so a value is readable at
 * once and reaches disk later. Several reads turn Android failures, such as an unknown package or
 * no wlan0 interface, into "" or 0.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;
import java.util.UUID;

/**
 * Device, app and network facts read from Android, and the values the ad library keeps in its
 * preferences (OAID, server time, UUID, display records).
 */
public class YunTools {
    private static final String PREFS = "yun_ad_sdk";
    /**
     * One generator, shared by every randomBooleanByProbability call.
     */
    private static final Random RANDOM = new Random();
    private static Context sContext;

    public static void setContext(Context context) {
        // Only the application context is stored, so this static field keeps no activity alive.
        sContext = context.getApplicationContext();
    }

    /**
     * The ad library's preferences, through the context given to setContext.
     */
    public static SharedPreferences getPreferences() {
        return prefs(sContext);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getOaid(Context context) {
        return prefs(context).getString("oaid", "");
    }

    public static void setOAID(Context context, String oaid) {
        prefs(context).edit().putString("oaid", oaid).apply();
    }

    public static void setServerTime(Context context, long serverTime) {
        prefs(context).edit().putLong("server_time", serverTime).apply();
    }

    /**
     * Made once and kept.
     */
    public static String getUUID(Context context) {
        String uuid = prefs(context).getString("uuid", "");
        // An empty stored value counts as none, so the first call creates and stores a UUID and
        // later calls return that same value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs(context).edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * The Android id, or the kept UUID where there is none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getUUID(context) : id;
    }

    /**
     * The UMENG_CHANNEL meta-data of the application, or "".
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. The value goes through
            // toString because Android stores a numeric meta-data value as a number, so a channel
            // of 1001 comes back as "1001".
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPakcageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName may be absent from the manifest; both that case and an unreadable package
        // give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for a package that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNo() {
        return Build.SERIAL;
    }

    /**
     * The wlan0 hardware address, or "" where Android gives none.
     */
    public static String getMac(Context context) {
        try {
            // Takes the first interface named wlan0 that reports a hardware address. Any exception
            // while listing interfaces falls through to "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if ("wlan0".equals(nif.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two lower-case hex digits, joined by colons. %02x
                        // formats a Byte within its own 8 bits, so the bytes 0x0a and -1 give
                        // "0a:ff".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            YunLogUtils.d("mac", e);
        }
        return "";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Width x height in pixels, e.g. "1080x1920".
     */
    public static String getScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * "wifi", "mobile", "other" or "none".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service, no active network and a network not yet connected all
        // read as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }

    /**
     * Whether the time falls on the device's current calendar day.
     */
    public static boolean isToday(long time) {
        // Compares year and day of year in the default time zone, so 23:59 and 00:01 of the next
        // day count as different days. A stored time of 0, the default when nothing was saved,
        // falls in 1970 and is never today, which is how YunData's count resets.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True with the given chance in percent.
     */
    public static boolean randomBooleanByProbability(int percent) {
        // nextInt(100) gives 0 to 99, so 30 is true for 30 of the 100 values. A percent of 0 or
        // less is never true, and 100 or more is always true.
        return RANDOM.nextInt(100) < percent;
    }
}
