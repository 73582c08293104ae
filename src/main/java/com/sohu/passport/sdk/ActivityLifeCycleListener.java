/*
 * Tracks which activities are currently started, so that a launch is reported each time the first
 * activity starts after all were stopped. Started activities are added to a list and stopped ones
 * are removed. When a start arrives while the list is empty, LoginTracker.reportLaunch fires
 * before the add. The other callbacks only log.
 */
package com.sohu.passport.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import passport.onekey.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "ActivityLifeCycle";
    /**
     * Holds each activity between its onActivityStarted and onActivityStopped calls; the list's
     * size, not its contents, decides when a launch is reported.
     */
    public List<Activity> activities = new ArrayList<>();
    public static final String APP_STOP_TIME = "app_stop_time";
    public long lastStopTime = 0;

    private void addActivity(Activity activity) {
        // Example: A starts (size 0, report), then B starts (size 1, no report). After both stop,
        // A starts again (size 0, report again). The check must come before the add, or the size
        // would never be 0 here.
        if (activities.size() == 0) {
            LoginTracker.reportLaunch(activity.getApplicationContext());
        }
        activities.add(activity);
    }

    private void removeActivity(Activity activity) {
        activities.remove(activity);
        activities.size();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + ": onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        addActivity(activity);
        Logger.debug(TAG, activity.getClass().getSimpleName() + ": onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + ": onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + ": onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        removeActivity(activity);
        Logger.debug(TAG, activity.getClass().getSimpleName() + ": onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + ": onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + ": onActivityDestroyed");
    }
}
