/*
 * Starts the mediation ad SDK once per process and builds the configuration it needs. init passes
 * straight to doInit, which calls buildV2Config and GMMediationAdSdk.initialize only while the
 * static flag is unset. buildV2Config gathers the app name, an Android ID, a channel and the
 * READ_PHONE_STATE grant, and folds them into a GMAdConfig with fixed Pangle options.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.lang.reflect.Method;

public class GMAdManagerHolder {
    /**
     * Set after the first initialize call; later init calls do nothing, even with a different app
     * ID, debug flag or channel.
     */
    private static boolean sInit;

    public static void initUnitySdkBanner(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }

    public static void init(Context context, String appid, boolean debug, boolean async, String channel) {
        doInit(context, appid, debug, async, channel);
    }


    private static void doInit(Context context, String appid, boolean debug, boolean async, String channel) {
        if (!sInit) {
            //Pangle
            GMMediationAdSdk.initialize(context, buildV2Config(context, appid, debug, async, channel));
            sInit = true;
        }
    }


    public static GMAdConfig buildV2Config(Context context, String appid, boolean debug, boolean async, String channel) {
        String appName = YunTools.getAppName(context);
        YunLogUtils.i("app name:" + appName);

        GMPangleOption pangleOption = new GMPangleOption.Builder()
                .setIsPaid(false)
                //落地页主题 标题栏主题设置
                .setTitleBarTheme(1)
                .setAllowShowNotify(true)
                .setAllowShowPageWhenScreenLock(true)
                //允许直接下载的网络状态集合
                .setDirectDownloadNetworkType(4, 3)
                .setIsUseTextureView(true)
                .setNeedClearTaskReset()
                .build();

        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        userInfo.setUserId(getAndroidId(context));
        if (!TextUtils.isEmpty(channel)) {
            userInfo.setChannel(channel);
        }

        // Fetched by reflection, and any Throwable from the lookup or the call is caught and
        // logged, leaving the value empty.
        String humeChannel = "";
        try {
            Class<?> clazz = HumeSDK.class;
            Method md = clazz.getDeclaredMethod("getChannel", Context.class);
            humeChannel = (String) md.invoke(clazz, context);
        } catch (Throwable e) {
            YunLogUtils.d("", e);
        }
        YunLogUtils.i("hume channel:" + humeChannel);
        // A non-empty value here replaces the channel argument set on userInfo above.
        if (!TextUtils.isEmpty(humeChannel)) {
            userInfo.setChannel(humeChannel);
        }

        // Before Android 6.0 permissions are granted at install, so phone state counts as allowed;
        // from 6.0 on the runtime grant is checked once, when this config is built.
        boolean canUsePhoneState = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canUsePhoneState = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        }

        // Copied into a final local because the anonymous GMPrivacyConfig must capture a variable
        // that is not reassigned; its answer is fixed for the life of this config.
        final boolean finalCanUsePhoneState = canUsePhoneState;
        return new GMAdConfig.Builder()
                .setAppId(appid)
                .setAppName(appName)
                .setDebug(debug)
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfo)
                .setPangleOption(pangleOption)
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return finalCanUsePhoneState;//允许获取imei
                    }
                })
                .build();
    }


    /**
     * Returns null if the lookup throws; the same value serves as both user ID and publisher
     * device ID in buildV2Config.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

}
