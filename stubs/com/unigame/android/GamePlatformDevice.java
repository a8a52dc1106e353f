package com.unigame.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.iqiyi.sdk.service.GamePlatformService;
import com.selnorio.plugin.utils.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Stands for what a device gives the game platform client, for the start host and the tests:
 * the service stand-in behind bindService (Robolectric starts no service and has one process),
 * granted storage and phone permissions, and free storage.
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
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowStatFs.registerStats(FileUtils.getExternalStorageDirectory(), 100000, 100000, 100000);
    }
}
