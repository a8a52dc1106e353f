package com.iqiyi.sdk.listener;

/**
 * The game's answer to GamePlatform.launchPhoneBindView, called on the UI thread.
 */
public interface GameBindPhoneCallBack {
    void onAlreadyBind();

    void onBindPhoneSuccess(String phone);

    void onBindPhoneFail();
}
