// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk), which no registry serves:
// the hooks its build plugin puts around clicks and key presses. The stand-in measures nothing.
package com.tencent.qapmsdk.impl.instrumentation;

import android.view.View;

public final class QAPMActionInstrumentation {
    private QAPMActionInstrumentation() {
    }

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onItemSelectedEnter(View view, int position, Object listener) {
    }

    public static void onItemSelectedExit() {
    }

    public static void onKeyDownAction(int keyCode, String activityName) {
    }
}
