// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the hook its build plugin
// puts in activities' onStart and onStop. The stand-in measures nothing.
package com.tencent.qapmsdk.impl.background;

public final class QAPMApplicationStateMonitor {
    private static final QAPMApplicationStateMonitor INSTANCE = new QAPMApplicationStateMonitor();

    private QAPMApplicationStateMonitor() {
    }

    public static QAPMApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String activityName) {
    }

    public void activityStopped(String activityName) {
    }
}
