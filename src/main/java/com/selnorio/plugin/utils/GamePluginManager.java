/*
 * Answers questions about the plugin apk: its folder on external storage, the MD5 of any file, the
 * version code and name read from the apk file itself, and whether external storage has room. What
 * was recorded about the plugin, its MD5, SDK version and version code, sits in one
 * shared-preferences file. Callers can compare those saved values with what the file on disk
 * reports. The getters return "" when nothing is saved or readable.
 */
package com.selnorio.plugin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where the plugin apk lives, what was saved about it when it was copied, and what the file on
 * disk says about itself.
 */
public class GamePluginManager {

    private static final String PREFS = "game_plugin_info";
    /**
     * Room the plugin and the images written beside it need.
     */
    private static final long MIN_FREE_SPACE = 20L * 1024 * 1024;

    public static String getPluginPath() {
        return FileUtils.getExternalStorageDirectory().getAbsolutePath() + "/iqiyigame/plugin";
    }

    /**
     * Lower-case hex MD5 of the file, or "" when it cannot be read.
     */
    public static String getFileMD5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB chunks, so a large apk is never held in memory whole.
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the file, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                digest.update(buffer, 0, length);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masks each byte to 0..255 and pads it to two digits, so 0x0a gives "0a". The
                // 16-byte digest then always gives 32 characters.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            GameLog.log_e("GamePluginManager getFileMD5 " + e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process has written
        // it, since the app's process and the service's own may both touch these values.
        return context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
    }

    public static void savePluginMd5(Context context, String md5, String sdkVersion) {
        // commit writes synchronously, so the MD5 and SDK version are stored together before the
        // call returns.
        prefs(context).edit().putString("plugin_md5", md5).putString("plugin_sdk_version", sdkVersion).commit();
    }

    public static String getPluginMd5(Context context) {
        return prefs(context).getString("plugin_md5", "");
    }

    public static String getPluginSdkVersion(Context context) {
        return prefs(context).getString("plugin_sdk_version", "");
    }

    public static void savePluginVersionCode(Context context, String versionCode) {
        prefs(context).edit().putString("plugin_version_code", versionCode).commit();
    }

    public static String getPluginVersionCode(Context context) {
        return prefs(context).getString("plugin_version_code", "");
    }

    /**
     * The version code the plugin apk on disk declares, or "" when there is no readable apk.
     */
    public static String getPluginFileVersionCode(Context context) {
        PackageInfo info = pluginFileInfo(context);
        // versionCode is an int; it is turned into a string so it can be compared with the saved
        // string value.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getPluginFileVersionName(Context context) {
        PackageInfo info = pluginFileInfo(context);
        // The apk may declare no versionName, so null is turned into "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo pluginFileInfo(Context context) {
        // getPackageArchiveInfo parses the apk file without installing it and returns null when
        // the file is missing or is not a valid package.
        return context.getPackageManager().getPackageArchiveInfo(GameConfigs.getPluginApkPath(), 0);
    }

    public static boolean isAvaiableSpace() {
        StatFs statFs = new StatFs(FileUtils.getExternalStorageDirectory().getPath());
        // True only when more than 20 MB are free, counting the bytes available to the app.
        return statFs.getAvailableBytes() > MIN_FREE_SPACE;
    }
}
