package com.iqiyi.sdk.platform;

/**
 * What PermissionCheckActivity reports once the user has answered.
 */
public interface GamePlatformCheckPermissionListener {
    void onAllow();

    void onDeny();
}
