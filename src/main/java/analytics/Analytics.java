/*
 * Provides one process-wide analytics entry point: init builds a context-backed instance, creates
 * its EventDispatcher and starts it, and track then hands events to that dispatcher. Until init
 * succeeds in the main process, the static instance is a placeholder with no context or tracker,
 * so track only logs. Calls must come in the order init, then track, because events tracked
 * earlier are dropped rather than queued.
 */
package analytics;

import analytics.dispatch.EventDispatcher;
import analytics.event.Event;

import android.content.Context;

public class Analytics {
    public static final String tag = "a";
    /**
     * Starts as the no-argument placeholder, so getInstance never returns null before init.
     */
    public static volatile Analytics instance = new Analytics();
    public static volatile boolean initialized = false;

    public final Context context;
    public final EventDispatcher tracker;

    public Analytics() {
        context = null;
        tracker = null;
    }

    public Analytics(Context context) {
        this.context = context;
        tracker = new EventDispatcher(context);
    }

    public static Analytics getInstance() {
        return instance;
    }

    /**
     * Initializes tracking once, only in the main process.
     */
    public static void init(Context context) {
        if (context != null && !initialized) {
            try {
                if (AnalyticsUtils.isMainProcess(context)) {
                    AnalyticsUtils.log(tag, "INIT");
                    // The application context is stored so the instance does not hold on to the
                    // caller's Activity or Service.
                    instance = new Analytics(context.getApplicationContext());
                    instance.startTracker();
                    // Set last, after the tracker has started, and isReady checks it, so track
                    // does nothing until this point; a throw above leaves it false, so a later
                    // init call runs again.
                    initialized = true;
                } else {
                    AnalyticsUtils.log(tag, "NOT main process");
                }
            } catch (Throwable e) {
                AnalyticsUtils.logError(tag, e);
            }
        }
    }

    private void startTracker() {
        if (tracker != null) {
            tracker.start();
        }
    }

    private boolean isReady() {
        return (context != null && tracker != null && initialized);
    }

    public void track(Event event) {
        try {
            if (isReady() && event != null) {
                AnalyticsUtils.log(tag, "track: " + event);
                tracker.dispatch(event);
            } else {
                AnalyticsUtils.log(tag, "NOT INITED");
            }
        } catch (Throwable e) {
            AnalyticsUtils.logError(tag, e);
        }
    }
}
