package com.garlara.sdkwrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's Application and its live activities, fed by the Application through activity
 * lifecycle callbacks. The current activity is the newest live one that is not finishing, so a
 * screen that has just been told to finish already hands over to the one below it.
 */
public class WrapperApplicationManager implements Application.ActivityLifecycleCallbacks {
    private static final WrapperApplicationManager sInstance = new WrapperApplicationManager();

    private Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();

    public static WrapperApplicationManager getInstance() {
        return sInstance;
    }

    /**
     * Called from the Application's onCreate. A new registration replaces the old one.
     */
    public void register(Application application) {
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
        }
        mActivities.clear();
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    public Activity getCurrentActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity is the one in front.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
