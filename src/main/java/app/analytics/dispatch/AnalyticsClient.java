/*
 * Gives callers one entry point that owns a background looper thread and forwards tracked events
 * and flush requests to the handler running on it.
 */
package app.analytics.dispatch;

import app.upload.UploadController;
import app.analytics.event.BaseEvent2;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Process;

public class AnalyticsClient {

    public static final String TAG = "b";

    public final UploadController handler;

    public final HandlerThread thread;

    public AnalyticsClient(Context context) {
        thread = new HandlerThread("mptvanalytics", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper(), or there is no looper to bind the handler
        // to.
        thread.start();

        handler = new AnalyticsHandler(context, thread.getLooper());
    }

    public void flush() {
        handler.stop();
    }

    public void track(final BaseEvent2 event) {
        handler.track(event);
    }

}
