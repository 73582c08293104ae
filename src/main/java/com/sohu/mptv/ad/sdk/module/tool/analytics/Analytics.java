/*
 * Entry point for analytics events. init builds the singleton with a Tracker, but only in the main
 * process, and track then forwards events to that Tracker. Before init, or in other processes,
 * INSTANCE stays an empty object whose track only logs. Callers can therefore call
 * getInstance().track at any time without a null check.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.Tracker;

public class Analytics {

    public static final String TAG = "Analytics";

    public static volatile Analytics INSTANCE = new Analytics();

    public static volatile boolean sInited = false;

    public final Context appContext;

    public final Tracker tracker;

    public Analytics() {
        appContext = null;
        tracker = null;
    }

    public Analytics(Context context) {
        appContext = context;
        tracker = new Tracker(appContext);
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static void init(final Context context) {
        try {
            // sInited makes init take effect once; later calls and null contexts are ignored. Any
            // exception is logged rather than thrown.
            if (context != null && !sInited) {

                if (AnalyticsUtil.isMainProcess(context)) {
                    AnalyticsUtil.log(TAG, "INIT");
                    INSTANCE = new Analytics(context.getApplicationContext());
                    INSTANCE.setup();
                    // This is set only after setup, so isInited stays false until the tracker has
                    // been set up.
                    sInited = true;
                } else {
                    AnalyticsUtil.log(TAG, "NOT main process");
                }

            }
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    private boolean isInited() {
        return appContext != null && tracker != null && sInited;
    }

    private void setup() {
        if (tracker != null) {
            tracker.setup();
        }
    }

    public void track(BaseEvent event) {
        try {
            // A null event is dropped with the same log as an uninitialised instance.
            if (!isInited() || event == null) {
                AnalyticsUtil.log(TAG, "NOT INITED");
                return;
            }
            AnalyticsUtil.log(TAG, "track: " + event);
            tracker.accept(event);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

}
