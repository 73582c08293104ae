/*
 * Base class for the final step of an ActionCall chain. As an interceptor it performs its action
 * in proceed and then continues the chain, carrying the context, action id and optional bundle
 * that subclasses use.
 */
package com.sohu.quicknews.commonLib.utils.actionutils;

import android.content.Context;
import android.os.Bundle;

import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.InterceptorCallback;

/**
 * 跳转目标
 * context
 */
public abstract class ActionTarget implements IInterceptor {
    public int actionId = -1;
    public Context context;
    public Bundle bundle;

    public ActionTarget(Context context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    public ActionTarget(Context context, int actionId,Bundle bundle) {
        this.actionId = actionId;
        this.context = context;
        this.bundle = bundle;
    }

    public int getActionId() {
        return actionId;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void process(ActionTarget actionTarget, InterceptorCallback callback) {
        // proceed runs before onContinue, so the navigation happens first and the chain then moves
        // past the target and ends.
        proceed();
        callback.onContinue();
    }

    //执行跳转
    public abstract void proceed();

    public void cancel(){

    }


}
