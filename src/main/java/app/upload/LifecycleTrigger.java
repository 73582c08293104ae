/*
 * Fires the upload listener each time the whole app process reaches ON_START or ON_STOP, but only
 * after StartupTrigger has set its launched flag; earlier transitions are ignored.
 */
package app.upload;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import analytics.tracker.AnalyticsUtils;

import androidx.lifecycle.Lifecycle;

public class LifecycleTrigger extends UploadTrigger {

	public final static String TAG = "g";

	public GenericLifecycleObserver observer;

	@Override
	public void start() {
		// start runs from the UploadTrigger constructor, before setListener, so listener is read
		// only when an event arrives. Exceptions from the listener are logged, not thrown.
		observer = new GenericLifecycleObserver() {

			@Override
			public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
				if (Lifecycle.Event.ON_START == event || Lifecycle.Event.ON_STOP == event) {
					try {
						if (!StartupTrigger.launched) {
							AnalyticsUtils.logDebug(getTag(), "Not launched");
							return;
						}
						AnalyticsUtils.logDebug(getTag(), "Trigger upload");
						if (listener != null) {
							listener.onTrigger();
						}
					}
					catch (Throwable e) {
						AnalyticsUtils.logError(getTag(), e);
					}
				}
			}
		};
		ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
	}

	public static String getTag() {
		return TAG;
	}
}
