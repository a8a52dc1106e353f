package com.unigame.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.iqiyi.sdk.service.GamePlatformService;
import com.selnorio.plugin.utils.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Stands for what a device gives the game platform client, for the start host and the tests:
 * the service stand-in behind bindService (Robolectric starts no service and has one process)
 * and free storage. As on a device, unbinding calls no onServiceDisconnected (only a dying
 * service does); Robolectric's default would. No permission is granted here: the start host
 * answers the app's requests, and tests grant what they need.
 */
public class GamePlatformDevice {

    /**
     * Call once after the Application is created.
     */
    public static void setUp(Application app) {
        GamePlatformService service = Robolectric.setupService(GamePlatformService.class);
        Intent intent = new Intent(app, GamePlatformService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, GamePlatformService.class), service.onBind(intent));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        ShadowStatFs.registerStats(FileUtils.getExternalStorageDirectory(), 100000, 100000, 100000);
    }
}
