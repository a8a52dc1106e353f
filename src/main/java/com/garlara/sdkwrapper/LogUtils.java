/*
 * Every method writes to android.util.Log under one tag, and only while SDKWrapperConfig says the
 * log is on.
 */
package com.garlara.sdkwrapper;

import android.util.Log;

/**
 * The wrapper's log, written only when the config says loggable.
 */
public class LogUtils {
    /**
     * This single tag makes all of the wrapper's lines easy to filter together.
     */
    static final String TAG = "SDKWrapper";

    public static void i(String msg) {
        if (SDKWrapperConfig.getInstance().isLoggable()) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (SDKWrapperConfig.getInstance().isLoggable()) {
            Log.d(TAG, msg);
        }
    }

    public static void e(Throwable e) {
        if (SDKWrapperConfig.getInstance().isLoggable()) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
