/*
 * Lazily created singleton whose only action logs the package name and the milliseconds since boot
 * when init starts.
 */
package com.selnorio.plugin.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * Statistics of the SDK's start: logs when init began.
 */
public class PingBackController {

    private static PingBackController instance;

    /**
     * synchronized, so two threads calling it first cannot create two instances.
     */
    public static synchronized PingBackController getInstance() {
        if (instance == null) {
            instance = new PingBackController();
        }
        return instance;
    }

    public void beginInitPB(Context context) {
        GameLog.log_d("PingBack init begin " + context.getPackageName() + " at " + SystemClock.elapsedRealtime());
    }
}
