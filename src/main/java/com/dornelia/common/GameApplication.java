package com.dornelia.common;

import android.content.Context;

import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.valtevio.ad.ydadlib.YunApp;

/**
 * The app's Application: registers the wrapper's application manager, then starts the wrapper.
 */
public class GameApplication extends YunApp {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SDKWrapper.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WrapperApplicationManager.getInstance().register(this);
        SDKWrapper.initApp();
    }
}
