/*
 * A Handler bound to one Activity. Constructing it registers it with ActivityLifecycleSubject,
 * which clears its queued messages and drops it once that activity, or any finishing activity, is
 * destroyed.
 */
package com.sohu.uilib.util.lifebinding;

import android.app.Activity;
import android.os.Handler;

public class LifeBindingHandler extends Handler {
    private Activity activity;

    public LifeBindingHandler(Activity bindingActivity) {
        if (bindingActivity == null) {
            throw new IllegalArgumentException("参数bindingActivity不可为空");
        }
        activity = bindingActivity;
        // An Activity is a non-null Context, so this call creates the shared subject when none
        // exists yet.
        ActivityLifecycleSubject subject = ActivityLifecycleSubject.getInstance(bindingActivity);
        if (subject != null) {
            subject.addHandler(this);
        }
    }

    Activity getActivity() {
        return activity;
    }
}
