package com.dornelia.common;

import android.content.Context;

import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.Utils;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.iqiyi.sdk.platform.GamePlatform;
import com.valtevio.ad.ydadlib.YunApp;

/**
 * The app's Application: registers the wrapper's application manager, then starts the wrapper
 * and the game platform.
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
        // The game platform's service runs in a process of its own: the SDKs start only in the app's.
        if (Utils.isMainProgress(this)) {
            SDKWrapper.initApp();
        }
        GamePlatform.getInstance().initApplication(this);
    }
}
