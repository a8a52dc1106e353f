package com.ss.union.game.sdk.core.init.callback;

/**
 * Stand-in for the VGame SDK's init callback (com.ss.union.game.sdk.core.init.callback).
 */
public interface LGSdkInitCallback {
    void onInitSuccess(String deviceID, String installID, String ssID, String uuID);

    void onInitFailed(int code, String message);
}
