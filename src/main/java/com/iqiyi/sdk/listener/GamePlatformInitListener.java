package com.iqiyi.sdk.listener;

/**
 * Result of GamePlatform.initPlatform, called on the UI thread.
 */
public interface GamePlatformInitListener {
    void onSuccess();

    void onFail(String msg);
}
