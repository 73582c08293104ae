/*
 * Base class for the final action of an interceptor chain. Its intercept runs execute and then
 * proceeds, which moves ActionCall past the end of the list. It holds a context, the id that
 * ActionCall.getTargetId reports, and an optional Bundle that proceedWithBundle can replace before
 * execution. ActionCall.cancel calls onCancel, which does nothing unless a subclass overrides it.
 */
package com.sohu.commonLib.utils.actionutils;

import android.content.Context;
import android.os.Bundle;

import com.sohu.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.commonLib.utils.actionutils.intercepter.InterceptorCallback;

public abstract class ActionTarget implements IInterceptor {
    public int targetId = -1;
    public Bundle bundle;
    public Context context;

    public ActionTarget(Context context, int targetId) {
        this.targetId = targetId;
        this.context = context;
    }

    @Override
    public void intercept(ActionTarget actionTarget, InterceptorCallback interceptorCallback) {
        // execute runs before proceed; proceed then advances the index past the last interceptor,
        // which ends dispatch.
        execute();
        interceptorCallback.proceed();
    }

    public int getTargetId() {
        return targetId;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void onCancel() {
        //do nothing
    }

    public abstract void execute();

    /**
     * Same as the two-argument constructor, but also presets the bundle.
     */
    public ActionTarget(Context context, int targetId, Bundle bundle) {
        this.targetId = targetId;
        this.context = context;
        this.bundle = bundle;
    }

}
