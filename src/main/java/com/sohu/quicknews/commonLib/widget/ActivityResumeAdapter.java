package com.sohu.quicknews.commonLib.widget;

import android.app.Activity;

import com.sohu.quicknews.commonLib.BaseActivityLifecycleCallbacks;

/**
 * Forwards only resume callbacks, to onResumed.
 */
public abstract class ActivityResumeAdapter extends BaseActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        onResumed(activity);
    }

    public abstract void onResumed(Activity activity);
}
