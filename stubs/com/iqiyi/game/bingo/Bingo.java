package com.iqiyi.game.bingo;

import android.content.Context;
import android.util.Log;

import com.iqiyi.game.bingo.generic.CrashReportParams;

/**
 * Stand-in for the crash reporter: on an uncaught exception it logs the report (with
 * CrashReportParams) instead of uploading it, then hands the exception on.
 */
public class Bingo {

    private static final Bingo INSTANCE = new Bingo();

    private boolean installed;

    public static Bingo getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("Bingo", "crash report: " + CrashReportParams.getInstance(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
