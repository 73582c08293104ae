/*
 * Action interceptor that always halts the current action chain and instead calls
 * ActionUtils.startActivity with 2 and the bundle given at construction.
 */
package com.sohu.quicknews.guessModel.interceptor;

import android.os.Bundle;

import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.InterceptorCallback;

public class GuessRefreshInterceptor implements IInterceptor {
    private Bundle mBundle;

    public GuessRefreshInterceptor(Bundle bundle) {
        this.mBundle = bundle;
    }

    @Override
    public void process(ActionTarget target, InterceptorCallback callback) {
        // Interrupting first stops the chain from going on to its own target before the
        // replacement launch.
        callback.onInterrupt();
        ActionUtils.startActivity(target.context,2,mBundle);
    }
}
