/*
 * Captures a context, twelve strings, a callback and a PassportSDKUtil at construction. When the
 * Task runs, onWork hands them unchanged, and in the same order, to runDetailLogin.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.b.thread.Task;
import com.sohu.passport.callback.DetailCallback;

public final class DetailLoginTask implements Task {

    private final Context context;
    private final String arg1;
    private final String arg2;
    private final String arg3;
    private final String arg4;
    private final String arg5;
    private final String arg6;
    private final String arg7;
    private final String arg8;
    private final String arg9;
    private final String arg10;
    private final String arg11;
    private final String arg12;
    /**
     * Raw DetailCallback type, so the result type it receives is not checked here.
     */
    private final DetailCallback callback;
    private final PassportSDKUtil util;

    /**
     * Every field is final and set only here, so a task always replays the same request; build a
     * new task for new values.
     */
    public DetailLoginTask(PassportSDKUtil _util, Context _ctx, String _arg1, String _arg2, String _arg3, String _arg4, String _arg5, String _arg6, String _arg7, String _arg8, String _arg9, String _arg10, String _arg11, String _arg12, DetailCallback _cb) {

        util = _util;
        context = _ctx;
        arg1 = _arg1;
        arg2 = _arg2;
        arg3 = _arg3;
        arg4 = _arg4;
        arg5 = _arg5;
        arg6 = _arg6;
        arg7 = _arg7;
        arg8 = _arg8;
        arg9 = _arg9;
        arg10 = _arg10;
        arg11 = _arg11;
        arg12 = _arg12;
        callback = _cb;

    }

    /**
     * Does no work itself. Because all twelve arguments are plain strings, their order must match
     * runDetailLogin's parameters; a swap would still compile.
     */
    @Override
    public final void onWork() {

        util.runDetailLogin(context, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, callback);
    }
}
