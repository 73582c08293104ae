package app.upload;

import app.lifecycle.AppLifecycle;
import app.lifecycle.LifecycleCallback;
import app.lifecycle.LifecycleSource;

import analytics.tracker.AnalyticsUtils;

import com.sohu.mptv.ad.sdk.module.tool.arch.Lifecycle;

public class LifecycleTrigger extends UploadTrigger {

	public final static String TAG = "g";

	public LifecycleCallback observer;

	@Override
	public void start() {
		observer = new LifecycleCallback() {

			@Override
			public void onStateChanged(LifecycleSource owner, Lifecycle.Event event) {
				// Only start and stop transitions trigger an upload.
				if (Lifecycle.Event.ON_START == event || Lifecycle.Event.ON_STOP == event) {
					try {
						// Lifecycle events are ignored until the delayed startup trigger has
						// fired.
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
		AppLifecycle.get().getLifecycle().a(observer);
	}

	public static String getTag() {
		return TAG;
	}
}
