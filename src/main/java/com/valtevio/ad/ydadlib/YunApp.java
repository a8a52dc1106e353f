/*
 * Application subclass that registers the OAID device-ID library with the app as soon as the
 * process is created.
 */
package com.valtevio.ad.ydadlib;

import android.app.Application;
import android.content.Context;

import com.github.gzuliyujiang.oaid.DeviceID;

/**
 * 获取 oaid
 */
public class YunApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 注册获取 oaid
        DeviceID.register(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

}
