package com.iqiyi.iflex.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * Runs work on the main thread, where components such as receivers must be created.
 */
public class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs at once when already on the main thread; otherwise posts it and, with wait, blocks
     * until it has run.
     */
    public static void execute(Runnable runnable, boolean wait) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        if (!wait) {
            MAIN.post(runnable);
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final Runnable work = runnable;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Log.e("ThreadUtil", "execute interrupted", e);
            Thread.currentThread().interrupt();
        }
    }
}
