/*
 * After AnalyticsUtils.startupDelay milliseconds on the main thread, sets the shared launched flag
 * and fires the listener once.
 */
package app.upload;

import analytics.tracker.AnalyticsUtils;

import android.os.Handler;
import android.os.Looper;

public class StartupTrigger extends UploadTrigger {

	public final static String TAG = "e";

	public static volatile boolean launched;

	@Override
	public void start() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// launched is set before the listener call and even when there is no listener,
					// so LifecycleTrigger begins firing either way.
					launched = true;
					AnalyticsUtils.logDebug(getTag(), "Trigger upload");
					if (listener != null) {
						listener.onTrigger();
					}
				}
				catch (Throwable e) {
					AnalyticsUtils.logError(getTag(), e);
				}
			}
		}, AnalyticsUtils.startupDelay);
	}

	public static String getTag() {
		return TAG;
	}

}
