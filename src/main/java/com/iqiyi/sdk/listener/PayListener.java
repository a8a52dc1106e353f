package com.iqiyi.sdk.listener;

/**
 * Payment results as GamePlatform reports them on the UI thread.
 */
public interface PayListener {
    void leavePlatform();

    void paymentResult(int errorCode);
}
