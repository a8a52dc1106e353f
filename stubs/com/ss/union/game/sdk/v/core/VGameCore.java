package com.ss.union.game.sdk.v.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.UUID;

/**
 * Stand-in for the VGame SDK core (com.ss.union.game.sdk.v.core.VGameCore), an ad and sign-in
 * service. Init posts success with a device id made once on this device
 * and kept in the app's preferences, and a new install id each start; without an application it
 * posts a failure.
 */
public class VGameCore {
    private static boolean sInited;

    public static boolean isInited() {
        return sInited;
    }

    public static void init(final Application application, final LGSdkInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (application == null) {
                    callback.onInitFailed(-1, "application is null");
                    return;
                }
                SharedPreferences sp = application.getSharedPreferences("vgame_sdk", Context.MODE_PRIVATE);
                String deviceId = sp.getString("device_id", null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    sp.edit().putString("device_id", deviceId).apply();
                }
                sInited = true;
                callback.onInitSuccess(deviceId, UUID.randomUUID().toString(), "", deviceId);
            }
        });
    }
}
