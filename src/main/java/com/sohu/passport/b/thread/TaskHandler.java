/*
 * Delivers Task objects to the main thread as messages tagged WHAT_WORK, running each one's onWork
 * when the main looper dispatches it.
 */
package com.sohu.passport.b.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TaskHandler extends Handler {

    public static final int WHAT_WORK = 1;

    public TaskHandler(Looper mainLooper) {
        super(mainLooper);
    }

    public void postToMain(Task task) {
        sendMessage(obtainMessage(WHAT_WORK, task));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WHAT_WORK) {
            Object obj = msg.obj;
            // A null task still posts a message, but the message is dropped here without running
            // anything.
            if (obj != null && obj instanceof Task) {
                ((Task) obj).onWork();
            }
        }
    }

    public void postToMainDelayed(Task task, long delay) {
        sendMessageDelayed(obtainMessage(WHAT_WORK, task), delay);
    }
}
