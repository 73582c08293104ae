/*
 * Keeps one process-wide Application activity-lifecycle observer that owns every registered
 * LifeBindingHandler. When any activity is destroyed, it clears the pending messages of each
 * handler whose activity is that one, or is finishing or already destroyed, and removes those
 * handlers from its list. Handlers add themselves through addHandler from their own constructor.
 * getInstance must first get a non-null Context to create and register the observer.
 */
package com.sohu.uilib.util.lifebinding;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class ActivityLifecycleSubject implements Application.ActivityLifecycleCallbacks {
    /**
     * Grows only through addHandler and shrinks only in onActivityDestroyed.
     */
    private final List<LifeBindingHandler> handlers = new ArrayList<>();
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private volatile static ActivityLifecycleSubject instance;

    private ActivityLifecycleSubject() {
    }

    /**
     * After the instance exists, the context argument is ignored. getApplicationContext() is cast
     * to Application so the callbacks can be registered once, for the whole process.
     */
    public static ActivityLifecycleSubject getInstance(Context context) {
        if (instance == null) {
            synchronized (ActivityLifecycleSubject.class) {
                if (instance == null) {
                    // With no instance yet and a null context, nothing is created or registered,
                    // and a later call with a real context can still create it.
                    if (context == null) {
                        return null;
                    }
                    instance = new ActivityLifecycleSubject();
                    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are not checked, so the same handler added twice is stored twice.
     */
    void addHandler(LifeBindingHandler handler) {
        handlers.add(handler);
    }

    /**
     * Only the destroy callback matters here, so the other lifecycle callbacks are left empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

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
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Matches are collected first because removing from handlers inside the for-each would
        // throw ConcurrentModificationException.
        List<LifeBindingHandler> waitRemoveList = new ArrayList<>();
        for (LifeBindingHandler handler : handlers) {
            // The test also sweeps handlers of other activities that are finishing, so their
            // messages are cleared even when their own destroy callback has not arrived yet.
            if (handler.getActivity() == activity
                    || handler.getActivity().isFinishing()) {
                waitRemoveList.add(handler);
            } else {
                // Activity.isDestroyed only exists from API 17, so older devices rely on the two
                // checks above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (handler.getActivity().isDestroyed()) {
                        waitRemoveList.add(handler);
                    }
                }
            }
        }
        for (LifeBindingHandler handler : waitRemoveList) {
            // A null token removes every pending runnable and message of the handler, so none runs
            // after its activity is gone.
            handler.removeCallbacksAndMessages(null);
            handlers.remove(handler);
        }
    }
}
