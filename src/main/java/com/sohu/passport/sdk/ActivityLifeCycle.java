/*
 * Receives activity lifecycle callbacks, logs each one, and tracks which activities are started
 * but not yet stopped. onActivityStarted checks whether that list is empty, sends the app-start
 * event through PassportEventInfo if so, then adds the activity; onActivityStopped removes it.
 */
package com.sohu.passport.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sohu.passport.utils.log.LogPrint;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks
{
    private static final String TAG = "ActivityLifeCycle";
    private static final String APP_STOP_TIME = "app_stop_time";

    private long mStartTime = 0;
    /**
     * One entry per onActivityStarted not yet matched by onActivityStopped; empty means nothing is
     * visible.
     */
    private List<Activity> mVisibleActivityList = new ArrayList<Activity>();// 可见的Activity

    public ActivityLifeCycle()
    {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        LogPrint.Info_Print(TAG, activity.getClass().getSimpleName() + ": onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        checkAppStart(activity);
        LogPrint.Info_Print(TAG, activity.getClass().getSimpleName() + ": onActivityStarted");
    }

    /**
     * The emptiness check must run before the add, or the list is never empty here and no start
     * event fires. Returning from background with an empty list sends one event; starting a second
     * activity while one is visible sends none.
     */
    private void checkAppStart(Activity activity)
    {
        // 第一个Activity可见时视为应用启动
        if (mVisibleActivityList.size() == 0)
        {
            // Passes the application context, so the queued task holds no reference to the
            // activity.
            PassportEventInfo.sendAppStartEvent(activity.getApplicationContext());
        }

        this.mVisibleActivityList.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        LogPrint.Info_Print(TAG, activity.getClass().getSimpleName() + ": onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        LogPrint.Info_Print(TAG, activity.getClass().getSimpleName() + ": onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        checkAppStop(activity);
        LogPrint.Info_Print(TAG, activity.getClass().getSimpleName() + ": onActivityStopped");
    }

    private void checkAppStop(Activity activity)
    {
        // ArrayList.remove drops only the first equal entry and ignores an absent one, so each
        // stop undoes exactly one start.
        mVisibleActivityList.remove(activity);
        mVisibleActivityList.size();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        LogPrint.Info_Print(TAG, activity.getClass().getSimpleName() + ": onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        LogPrint.Info_Print(TAG, activity.getClass().getSimpleName() + ": onActivityDestroyed");
    }
}
