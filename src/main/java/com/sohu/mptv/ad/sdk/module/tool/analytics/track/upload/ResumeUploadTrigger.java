/*
 * Requests an upload whenever the whole app process moves to the foreground or the background. It
 * watches ProcessLifecycleOwner start and stop events, but only after LaunchUploadTrigger has
 * fired.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * App的进入前台和退入后台事件时触发
 */
public class ResumeUploadTrigger extends BaseUploadTrigger {

    public static final String TAG = "ResumeUploadTrigger";

    /**
     * Kept in a field, and still registered with the process lifecycle after init, so the trigger
     * stays reachable.
     */
    public GenericLifecycleObserver lifecycleObserver;

    @Override
    public void init() {

        lifecycleObserver = new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                // app moved to foreground or background
                if (Lifecycle.Event.ON_START == event
                        || Lifecycle.Event.ON_STOP == event) {
                    try {
                        // Events before the launch delay are dropped, so foreground changes right
                        // after startup never start an early upload.
                        if (!LaunchUploadTrigger.sLaunched) {
                            AnalyticsUtil.log(TAG, "Not launched");
                            return;
                        }
                        AnalyticsUtil.log(TAG, "Trigger upload");
                        if (null != uploadListener) {
                            uploadListener.needUpload();
                        }
                    } catch (Throwable t) {
                        AnalyticsUtil.loge(TAG, t);
                    }
                }
            }
        };

        // Runs inside the constructor, so any event delivered during this call comes before
        // registerListener and finds a null listener.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

    }

}
