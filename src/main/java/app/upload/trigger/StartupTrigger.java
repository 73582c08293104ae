/*
 * Once AnalyticsUtils.startupDelay milliseconds have passed, a task runs on the main looper that
 * sets launched and calls the listener a single time. Any throwable is logged.
 */
package app.upload.trigger;

import analytics.AnalyticsUtils;

import android.os.Handler;
import android.os.Looper;

public class StartupTrigger extends UploadTrigger {

    public static final String TAG = "e";

    /**
     * The field is volatile because it is written on the main thread and read by
     * LifecycleTrigger's observer when events arrive.
     */
    public static volatile boolean launched = false;

    @Override
    public void startTrigger() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    // launched is set before the listener runs, so later lifecycle events are
                    // accepted even if this upload throws.
                    launched = true;
                    AnalyticsUtils.log(TAG, "Trigger upload");
                    if (listener != null) {
                        listener.onTrigger();
                    }
                } catch (Throwable e) {
                    AnalyticsUtils.logError(TAG, e);
                }
            }

        }, AnalyticsUtils.startupDelay);
    }
}
