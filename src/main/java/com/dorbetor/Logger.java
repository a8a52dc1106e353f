/*
 * Writes a message at error level under one fixed tag, only when the wrapper config says logging
 * is on. Any exception from that check is logged instead.
 */
package com.dorbetor;

import android.util.Log;

import com.garlara.sdkwrapper.SDKWrapperConfig;

public class Logger {
    private static final String TAG = "StrategyLog";
    private static final boolean DEBUG = true;

    public static void log(String log) {
        try {
            if (DEBUG) if (SDKWrapperConfig.getInstance().isLoggable()) Log.e(TAG, log);
        } catch (Exception e) {
            Log.e(TAG, "log:" + e);
        }
    }
}
