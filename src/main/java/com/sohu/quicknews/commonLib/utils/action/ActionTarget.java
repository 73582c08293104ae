package com.sohu.quicknews.commonLib.utils.action;

import android.content.Context;
import android.os.Bundle;

import com.sohu.quicknews.commonLib.utils.action.handler.ActionHandler;
import com.sohu.quicknews.commonLib.utils.action.handler.HandlerCallback;

/**
 * An ActionTarget is used as last handler, it holds the caller s extra data.
 * usually, callers should call {@link #getExtras()} to retrieve their needed data.
 */
public abstract class ActionTarget implements ActionHandler{

    public Context context;
    public int targetId = -1;
    public Bundle extras;


    public ActionTarget(Context context, int targetId) {
        this.targetId = targetId;
        this.context = context;
    }

    public ActionTarget(Context context, int targetId, Bundle extras) {
        this.targetId = targetId;
        this.context = context;
        this.extras = extras;
    }

    public int getTargetId() {
        return targetId;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Replaces the whole bundle; earlier extras are not merged in.
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public abstract void run();

    /**
     * Called from ActionCall.cancel(); by default it does nothing.
     */
    public void release() {}

    /**
     * As the last handler it runs its work and passes, so reaching it ends the chain without a
     * block.
     */
    @Override
    public void handle(ActionTarget target, HandlerCallback callback) {
        run();
        callback.onPass();
    }
}
