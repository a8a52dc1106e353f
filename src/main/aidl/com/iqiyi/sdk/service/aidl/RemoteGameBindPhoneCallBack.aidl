package com.iqiyi.sdk.service.aidl;

interface RemoteGameBindPhoneCallBack {
    void onAlreadyBind();
    void onBindPhoneSuccess(String phone);
    void onBindPhoneFail();
}
