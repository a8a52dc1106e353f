package com.iqiyi.sdk.platform;

/**
 * SDK-wide settings: the region whose texts are shown, the debug switch that skips the plugin
 * check, and the version of the plugin in use.
 */
public class GamePlatformConstans {

    public enum Country {
        China, Taiwan
    }

    public static Country defaultCountry = Country.China;

    /**
     * true loads the plugin on disk without checking its MD5 and versions.
     */
    public static boolean DEBUG = false;

    /**
     * Version name of the copied plugin apk; empty until it is checked or copied.
     */
    public static String SDKVERSION = "";
}
