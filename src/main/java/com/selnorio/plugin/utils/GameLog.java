/*
 * Thin static wrappers over android.util.Log that log every message under one tag, at debug, info,
 * warning or error level.
 */
package com.selnorio.plugin.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class GameLog {

    private static final String TAG = "GameSDK";

    public static void log_d(String msg) {
        Log.d(TAG, msg);
    }

    public static void log_i(String msg) {
        Log.i(TAG, msg);
    }

    public static void log_w(String msg) {
        Log.w(TAG, msg);
    }

    public static void log_e(String msg) {
        Log.e(TAG, msg);
    }
}
