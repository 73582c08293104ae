/*
 * Handler that passes each message to a callback held only through a weak reference, so a pending
 * message does not keep the callback's owner reachable. After the callback has been collected,
 * messages are dropped silently. The constructor without a looper binds to the calling thread's
 * Looper.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<IHandlerCallback> refHandlerCallback;

    public WeakHandler(IHandlerCallback refHandlerCallback) {
        this.refHandlerCallback = new WeakReference<IHandlerCallback>(refHandlerCallback);
    }

    public WeakHandler(Looper looper, IHandlerCallback refHandlerCallback) {
        super(looper);
        this.refHandlerCallback = new WeakReference<IHandlerCallback>(refHandlerCallback);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandlerCallback refCallback = this.refHandlerCallback.get();
        if (refCallback != null && msg != null) {
            refCallback.handleMessage(msg);
        }
    }

    public interface IHandlerCallback {

        public void handleMessage(Message msg);
    }
}
