package com.selnorio.plugin.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * Statistics of the SDK's start: marks when init began, so the time to a connected service can
 * be reported.
 */
public class PingBackController {

    private static PingBackController instance;

    private long initBeginTime;

    public static synchronized PingBackController getInstance() {
        if (instance == null) {
            instance = new PingBackController();
        }
        return instance;
    }

    public void beginInitPB(Context context) {
        initBeginTime = SystemClock.elapsedRealtime();
        GameLog.log_d("PingBack init begin " + context.getPackageName() + " at " + initBeginTime);
    }
}
