/*
 * Holds a process-wide tracker that sends events through an AnalyticsClient. init builds the real
 * tracker once, in the main process only, and flushes its client. Until then getInstance returns
 * an empty tracker whose track calls only log.
 */
package analytics.tracker;

import app.analytics.dispatch.AnalyticsClient;
import app.analytics.event.BaseEvent2;

import android.content.Context;

import androidx.annotation.NonNull;

public class AnalyticsTracker {

    public static final String TAG = "a";

    public final Context appContext;
    public final AnalyticsClient dispatcher;

    /**
     * Starts as an empty tracker so getInstance never returns null, even before init.
     */
    public volatile static AnalyticsTracker instance = new AnalyticsTracker();
    public volatile static boolean initialized = false;

    public AnalyticsTracker() {
        appContext = null;
        dispatcher = null;
    }

    public AnalyticsTracker(Context context) {
        this.appContext = context;
        this.dispatcher = new AnalyticsClient(context);
    }

    @NonNull
    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (context != null && !initialized) {
            try {
                if (AnalyticsUtils.isMainProcess(context)) {
                    AnalyticsUtils.logDebug(TAG, "INIT");
                    instance = new AnalyticsTracker(context.getApplicationContext());
                    // If the flush throws, instance has already been replaced but initialized
                    // stays false, so track drops events and a later init builds another tracker.
                    instance.startDispatcher();

                    initialized = true;
                } else {
                    AnalyticsUtils.logDebug(TAG, "NOT main process");
                }
            } catch (Throwable t) {
                AnalyticsUtils.logError(TAG, t);
            }
        }
    }

    private boolean isReady() {
        // All three must hold; the empty default tracker fails the null checks.
        return appContext != null && dispatcher != null && initialized;
    }

    private void startDispatcher() {
        if (dispatcher != null) {
            dispatcher.flush();
        }
    }

    public void track(BaseEvent2 event) {
        try {
            if (!isReady() || event == null) {
                AnalyticsUtils.logDebug(TAG, "NOT INITED");
                return;
            }
            AnalyticsUtils.logDebug(TAG, "track: " + event);
            dispatcher.track(event);
        } catch (Throwable t) {
            AnalyticsUtils.logError(TAG, t);
        }
    }
}
