/*
 * Registers an observer on the lifecycle from LifecycleRegistry that fires the upload listener on
 * every ON_START and ON_STOP event. Events are ignored until StartupTrigger has set launched, so
 * no upload starts before the startup delay has passed. The observer is created inside the
 * UploadTrigger constructor, before setListener runs, which is why it reads listener at event
 * time. Any throwable is logged.
 */
package app.upload.trigger;

import analytics.AnalyticsUtils;

import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleOwner;
import app.lifecycle.LifecycleRegistry;

import androidx.lifecycle.Lifecycle;

public class LifecycleTrigger extends UploadTrigger {

    public static final String TAG = "g";

    public LifecycleObserver observer;

    @Override
    public void startTrigger() {
        observer = new LifecycleObserver() {

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (Lifecycle.Event.ON_START == event || Lifecycle.Event.ON_STOP == event) {
                    try {
                        // Events that arrive before the startup delay are dropped, not queued for
                        // later.
                        if (!StartupTrigger.launched) {
                            AnalyticsUtils.log(TAG, "Not launched");
                            return;
                        }
                        AnalyticsUtils.log(TAG, "Trigger upload");
                        // This reads the listener field as it is when the event arrives, because
                        // it is still null during registration.
                        if (listener != null) {
                            listener.onTrigger();
                        }
                    } catch (Throwable e) {
                        AnalyticsUtils.logError(TAG, e);
                    }
                }
            }

        };
        // The observer is kept in a field, so the same instance can later be identified on that
        // lifecycle.
        LifecycleRegistry.get().getLifecycle().addObserver(observer);
    }
}
