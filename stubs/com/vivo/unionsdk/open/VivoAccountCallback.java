package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK's sign-in callback (com.vivo.unionsdk.open.VivoAccountCallback).
 */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String authToken, String userName);

    void onVivoAccountLogout(int errorCode);

    void onVivoAccountLoginCancel();
}
