package com.sohu.quicknews.commonLib.utils.actionutils.intercepter;

import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;

/**
 * Guards the splash page that a return from a long stay in the background opens: it shows again
 * only while ads are switched on. Otherwise neither callback is called, so the call ends without
 * its target and the user stays on the current page.
 */
public class HotRebootInterceptor implements IInterceptor {
    @Override
    public void process(ActionTarget target, InterceptorCallback callback) {
        if (ConfigurationUtil.getInstance().isAdOpen()) {
            callback.onContinue();
        }
    }
}
