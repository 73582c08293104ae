/*
 * An abstract lifecycle wrapper that passes only activity-resume events to onResumed, so
 * subclasses implement that single method.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.app.Activity;

import com.sohu.businesslibrary.commonLib.ActivityLifecycleCallbackWrapper;

public abstract class MActivityLifecycleCallbacks extends ActivityLifecycleCallbackWrapper {
    @Override
    public void onActivityResumed(Activity activity) {
        onResumed(activity);
    }

    public abstract void onResumed(Activity activity);
}
