package com.garlara.sdkwrapper.huawei;

import android.content.Intent;

import com.garlara.sdkwrapper.LogUtils;

/**
 * The Huawei channel's activity-result hook, standing in for the Huawei SDK's: the result is only
 * recorded in the log; SDKWrapper calls it only when the config turns Huawei on.
 */
public class HuaweiHelper {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("HuaweiHelper onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
    }
}
