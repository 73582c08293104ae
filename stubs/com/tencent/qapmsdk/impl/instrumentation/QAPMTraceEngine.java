// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the start of a traced
// activity. The stand-in traces nothing.
package com.tencent.qapmsdk.impl.instrumentation;

public final class QAPMTraceEngine {
    private QAPMTraceEngine() {
    }

    public static void startTracing(String name) {
    }
}
