package com.selnorio.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iqiyi.sdk.service.GamePlatformService;

/**
 * Stand-in for the receiver that the SDK's plugin apk declares (build/plugin/AndroidManifest.xml):
 * news pushed to the device as a broadcast (extra "news": one JSON object, or several joined by
 * "@@@") go to the running service, which shows them in the lantern.
 */
public class PluginReceiver extends BroadcastReceiver {

    public static final String ACTION_LANTERN = "com.selnorio.sdk.action.LANTERN";

    @Override
    public void onReceive(Context context, Intent intent) {
        GamePlatformService.receiveNews(intent.getStringExtra("news"));
    }
}
