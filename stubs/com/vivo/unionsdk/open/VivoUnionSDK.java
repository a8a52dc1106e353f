package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the vivo union SDK (com.vivo.unionsdk.open.VivoUnionSDK), the vivo sign-in service.
 * Sign-in succeeds once the SDK is initialised and the privacy terms are agreed (at init or later),
 * with an account made on this device; otherwise it is cancelled.
 * Results are posted to the main thread like the real SDK's.
 */
public class VivoUnionSDK {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static String sAppId;
    private static boolean sPrivacyAgreed;
    private static VivoAccountCallback sAccountCallback;

    public static void initSdk(Context context, String appId, boolean isDebug, VivoConfigInfo info) {
        sAppId = appId;
        sPrivacyAgreed = info != null && info.passPrivacy;
    }

    public static void onPrivacyAgreed(Context context) {
        sPrivacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = sAccountCallback;
        final boolean ready = sAppId != null && sPrivacyAgreed;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ready) {
                    String openId = UUID.randomUUID().toString().replace("-", "");
                    callback.onVivoAccountLogin(openId, UUID.randomUUID().toString(), "vivo_" + openId.substring(0, 6));
                } else {
                    callback.onVivoAccountLoginCancel();
                }
            }
        });
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
