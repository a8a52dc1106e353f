package com.garlara.sdkwrapper;

import android.content.Intent;

/**
 * The Quick channel's lifecycle hooks, standing in for the Quick SDK's: each hook only records the
 * event in the log; SDKWrapper calls them only when the config turns Quick on.
 */
public class QkHelper {
    public static void onCreate() {
        LogUtils.d("QkHelper onCreate");
    }

    public static void onStart() {
        LogUtils.d("QkHelper onStart");
    }

    public static void onRestart() {
        LogUtils.d("QkHelper onRestart");
    }

    public static void onResume() {
        LogUtils.d("QkHelper onResume");
    }

    public static void onNewIntent(Intent intent) {
        LogUtils.d("QkHelper onNewIntent " + intent);
    }

    public static void onPause() {
        LogUtils.d("QkHelper onPause");
    }

    public static void onStop() {
        LogUtils.d("QkHelper onStop");
    }

    public static void onDestroy() {
        LogUtils.d("QkHelper onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("QkHelper onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
    }
}
