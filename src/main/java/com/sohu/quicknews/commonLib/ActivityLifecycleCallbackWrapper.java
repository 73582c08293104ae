package com.sohu.quicknews.commonLib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sohu.quicknews.commonLib.utils.ActivityStack;

/**
 * Lifecycle callbacks with nothing to do by default, so subclasses override only what they need.
 * Every created activity is kept in ActivityStack until it is destroyed, so ActivityStack.finishAll
 * can close the whole app.
 */
public abstract class ActivityLifecycleCallbackWrapper implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }
}
