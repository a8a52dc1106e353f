/*
 * Routes every Android log call through one static switch and writes all messages under a single
 * tag. Each level has a message-only form and a form that also hands a Throwable to Log.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.util.Log;

public class YunLogUtils {

    private static final String TAG = "Yun";

    /**
     * False by default, so nothing is logged until setLoggable(true) is called; each method reads
     * the flag on every call, so a change takes effect at once.
     */
    private static boolean sLoggable = false;

    public static void setLoggable(boolean loggable){
        sLoggable = loggable;
    }

    public static void i(String msg) {
        if (sLoggable) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (sLoggable) {
            Log.w(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (sLoggable) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (sLoggable) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (sLoggable) {
            Log.v(TAG, msg);
        }
    }

    public static void i(String msg, Throwable e) {
        if (sLoggable) {
            Log.i(TAG, msg, e);
        }
    }

    public static void w(String msg, Throwable e) {
        if (sLoggable) {
            Log.w(TAG, msg, e);
        }
    }

    public static void d(String msg, Throwable e) {
        if (sLoggable) {
            Log.d(TAG, msg, e);
        }
    }

    public static void e(String msg, Throwable e) {
        if (sLoggable) {
            Log.e(TAG, msg, e);
        }
    }

    public static void v(String msg, Throwable e) {
        if (sLoggable) {
            Log.v(TAG, msg, e);
        }
    }
}
