/*
 * Turns the onActivityResumed callback into the abstract onResumed, so subclasses implement just
 * that hook and inherit the wrapper's other callbacks.
 */
package com.sohu.quicknews.commonLib.widget;

import android.app.Activity;

import com.sohu.quicknews.commonLib.ActivityLifecycleCallbackWrapper;

public abstract class MActivityLifecycleCallbacks extends ActivityLifecycleCallbackWrapper {

    @Override
    public void onActivityResumed(Activity activity) {
        onResumed(activity);
    }
    public abstract void onResumed(Activity activity);
}
