/*
 * Runs ad request work on one dedicated foreground-priority HandlerThread, shared through a lazily
 * built singleton. Callers enqueue numbered messages whose obj is a RequestArgs, optionally
 * carrying up to two Serializable extras in a Bundle. They can also post Runnables onto the same
 * looper, so all work runs one item at a time in queue order. Pending messages are found and
 * removed by their what code together with the identity of their RequestArgs.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import app.ad.request.AdRequestHandler;
import app.ad.util.Logger2;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

import java.io.Serializable;

/**
 * 广告请求分发器
 */
public class AdRequestDispatcher implements UnConfusion {
    public static final String TAG = "SOHUSDK:AdRequestDispatcher";

    public static final String KEY_ARG1 = "key_arg1";
    public static final String KEY_ARG2 = "key_arg2";

    /**
     * Receives every message sent here; its looper also backs post and postDelay.
     */
    public Handler handler;

    public AdRequestDispatcher() {
        HandlerThread adRequestThread = new HandlerThread("AdRequestThread", Process.THREAD_PRIORITY_FOREGROUND);
        adRequestThread.start();
        handler = new AdRequestHandler(adRequestThread.getLooper());
        Logger2.debug("AdRequestDispatcher() init......");
    }

    /**
     * Handler.removeMessages compares obj by reference, so only messages built with this exact
     * RequestArgs instance are dropped.
     */
    public void removeTimeoutMessage(RequestArgs args) {
        if (Logger2.debuggable) {
            Logger2.debug("AdRequestDispatcher() removeTimeoutMessage timeout " + args);
        }
        handler.removeMessages(5, args);
    }

    //在AdRequestHandler线程中执行
    public void post(Runnable runnable) {
        // A new Handler on the same looper puts the runnable in the shared queue, but it runs as a
        // callback and never reaches AdRequestHandler.
        new Handler(handler.getLooper()).post(runnable);
    }

    public void postDelay(Runnable runnable, long delay) {
        new Handler(handler.getLooper()).postDelayed(runnable, delay);
    }

    public void removeAllMessage(RequestArgs args) {
        if (Logger2.debuggable) {
            Logger2.debug("AdRequestDispatcher() removeAllMessage args = " + args);
        }
        // Cancels pending codes 6, 5, 3 and 4 for these args, then queues code 2 to run without
        // delay.
        handler.removeMessages(6, args);
        handler.removeMessages(5, args);
        handler.removeMessages(3, args);
        handler.removeMessages(4, args);

        Message msg = Message.obtain();
        msg.obj = args;
        msg.what = 2;
        handler.sendMessage(msg);
    }

    public void sendMessage(int what, RequestArgs args) {
        Logger2.debug("AdRequestDispatcher() sendMessage");
        sendMessage1(what, args, null);
    }

    public void sendMessage1(int what, RequestArgs args, Serializable arg1) {
        if (Logger2.debuggable) {
            Logger2.debug("AdRequestDispatcher() sendMessage: what = " + what + ", arg1 = " + arg1);
        }
        sendMessage2(what, args, arg1, null);
    }

    public void sendMessage2(int what, RequestArgs args, Serializable arg1, Serializable arg2) {
        if (Logger2.debuggable) {
            Logger2.debug("AdRequestDispatcher() sendMessage: what = " + what + ", arg1 = " + arg1 + ", arg2 = " + arg2);
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = args;
        // The Bundle is attached only when at least one extra is non-null; readers fetch the
        // extras with KEY_ARG1 and KEY_ARG2.
        if (arg1 != null || arg2 != null) {
            Bundle data = new Bundle();
            if (arg1 != null) {
                data.putSerializable(KEY_ARG1, arg1);
            }
            if (arg2 != null) {
                data.putSerializable(KEY_ARG2, arg2);
            }
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }

    public void sendTimeoutMessage(RequestArgs args, long delayMillis) {
        if (Logger2.debuggable) {
            Logger2.debug("AdRequestDispatcher() sendMessage: timeout " + args);
        }
        // Replaces any pending timeout for the same args, so at most one is queued per instance;
        // e.g. calls with 3000 and then 5000 leave only the message due 5000 ms after the second
        // call.
        removeTimeoutMessage(args);
        Message msg = Message.obtain();
        msg.obj = args;
        msg.what = 5;
        handler.sendMessageDelayed(msg, delayMillis);
    }


    /**
     * Class initialization builds INSTANCE, and starts its thread, on the first getInstance call.
     */
    public static class DispatcherHolder {
        public static final AdRequestDispatcher INSTANCE = new AdRequestDispatcher();
    }

    public static AdRequestDispatcher getInstance() {
        return DispatcherHolder.INSTANCE;
    }
}
