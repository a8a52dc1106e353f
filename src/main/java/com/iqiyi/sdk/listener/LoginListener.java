package com.iqiyi.sdk.listener;

import com.iqiyi.sdk.platform.GameUser;

/**
 * Login, account change, logout and exit as GamePlatform reports them on the UI thread.
 */
public interface LoginListener {
    void loginResult(int errorCode, GameUser gameUser);

    void changeAccountCancle();

    void changeAccountSuccess(int errorCode, GameUser gameUser);

    void logout();

    void exitGame();
}
