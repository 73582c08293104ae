// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the hooks its build plugin
// puts around an activity's lifecycle steps. The stand-in measures nothing.
package com.tencent.qapmsdk.impl.instrumentation;

public final class QAPMAppInstrumentation {
    private QAPMAppInstrumentation() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityRestartBeginIns(String activityName) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String activityName) {
    }

    public static void activityResumeEndIns() {
    }
}
