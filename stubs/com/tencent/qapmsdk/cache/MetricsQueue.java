// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the queue of page load
// reports that the SDK's WebView bridge fills. The stand-in has no bridge, so the queue stays
// empty.
package com.tencent.qapmsdk.cache;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MetricsQueue {
    private static final MetricsQueue INSTANCE = new MetricsQueue();

    private final ConcurrentLinkedQueue<JSONObject> queue = new ConcurrentLinkedQueue<>();

    private MetricsQueue() {
    }

    public static MetricsQueue getInstance() {
        return INSTANCE;
    }

    public ConcurrentLinkedQueue<JSONObject> getQueue() {
        return queue;
    }

    /** Ends a pass over the queue; nothing waits on it here. */
    public void finishPolling() {
    }
}
