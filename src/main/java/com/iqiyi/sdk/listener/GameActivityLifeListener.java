/*
 * Forwards the resume, pause and destroy lifecycle events of one activity class to a GamePlatform,
 * matching on the activity's fully qualified class name; the other callbacks do nothing.
 */
package com.iqiyi.sdk.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.iqiyi.sdk.platform.GamePlatform;

public class GameActivityLifeListener implements Application.ActivityLifecycleCallbacks {
    private String gameActivityName;
    private GamePlatform mGamePlatform;

    public GameActivityLifeListener(GamePlatform sdk, String gameActivityName) {
        this.mGamePlatform = sdk;
        this.gameActivityName = gameActivityName;
    }

    /**
     * Exact string match against getClass().getName(), so an activity that subclasses the named
     * one has a different name and is not forwarded.
     */
    public void onActivityResumed(Activity activity) {
        if (this.gameActivityName.equals(activity.getClass().getName())) {
            this.mGamePlatform.onActivityResume();
        }
    }

    public void onActivityPaused(Activity activity) {
        if (this.gameActivityName.equals(activity.getClass().getName())) {
            this.mGamePlatform.onActivityPause();
        }
    }

    public void onActivityDestroyed(Activity activity) {
        if (this.gameActivityName.equals(activity.getClass().getName())) {
            this.mGamePlatform.onActivityDestroy();
        }
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
