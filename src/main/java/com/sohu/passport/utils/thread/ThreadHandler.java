/*
 * Handler that runs ThreadCallBack tasks on the looper it was built with, sending each task as the
 * obj of a WHAT_RUN message.
 */
package com.sohu.passport.utils.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ThreadHandler extends Handler {
    public static final int WHAT_RUN = 1;

    public ThreadHandler(Looper looper) {
        super(looper);
    }

    public void scheduleRun(ThreadCallBack callBack) {
        sendMessage(obtainMessage(WHAT_RUN, callBack));
    }

    public void scheduleRunDelayed(ThreadCallBack callBack, long delay) {
        // delay is in milliseconds from now.
        sendMessageDelayed(obtainMessage(WHAT_RUN, callBack), delay);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with another what code or with an obj that isn't a ThreadCallBack are ignored.
        if (msg.what == WHAT_RUN && msg.obj != null && msg.obj instanceof ThreadCallBack) {
            final ThreadCallBack callBack = (ThreadCallBack) msg.obj;
            callBack.run();
        }
    }
}
