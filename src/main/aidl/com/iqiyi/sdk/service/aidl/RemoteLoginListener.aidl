package com.iqiyi.sdk.service.aidl;

import com.iqiyi.sdk.platform.GameUser;

interface RemoteLoginListener {
    void loginResult(int errorCode, in GameUser gameUser);
    void changeAccountCancle();
    void changeAccountSuccess(int errorCode, in GameUser gameUser);
    void logout();
    void exitGame();
}
