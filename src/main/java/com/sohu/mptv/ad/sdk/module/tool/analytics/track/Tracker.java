/*
 * Owns a background-priority HandlerThread and a Dispatcher bound to its looper, and forwards
 * events and setup calls to that dispatcher.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Process;

import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload.IDispatcher;

public class Tracker {

    public static final String TAG = "Tracker";

    public final HandlerThread handlerThread = new HandlerThread("mptvanalytics", Process.THREAD_PRIORITY_BACKGROUND);

    public final IDispatcher dispatcher;

    public Tracker(Context context) {
        // The thread must be started first, because getLooper returns null for an unstarted thread
        // and otherwise waits until its looper exists.
        handlerThread.start();
        dispatcher = new Dispatcher(context, handlerThread.getLooper());
    }

    public void accept(BaseEvent event) {
        dispatcher.doTrack(event);
    }

    public void setup() {
        dispatcher.setup();
    }

}
