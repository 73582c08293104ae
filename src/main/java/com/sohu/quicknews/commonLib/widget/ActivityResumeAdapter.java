/*
 * Lets subclasses react only to activity resumes by forwarding onActivityResumed to the abstract
 * onResumed, leaving the other callbacks to the wrapper.
 */
package com.sohu.quicknews.commonLib.widget;

import android.app.Activity;

import com.sohu.quicknews.commonLib.ActivityLifecycleCallbackWrapper;

public abstract class ActivityResumeAdapter extends ActivityLifecycleCallbackWrapper {
    @Override
    public void onActivityResumed(Activity activity) {
        onResumed(activity);
    }

    public abstract void onResumed(Activity activity);
}
