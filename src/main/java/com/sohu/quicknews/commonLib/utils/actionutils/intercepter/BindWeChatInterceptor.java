/*
 * Route interceptor: for a logged-in user it stops the pending route and opens the page that
 * ActionUtils.startActivity resolves for code 13, with the target's context. For a logged-out user
 * it hands off to ActionUtils.cancelBreakIntercept.
 */
package com.sohu.quicknews.commonLib.utils.actionutils.intercepter;

import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;

public class BindWeChatInterceptor implements IInterceptor {
    @Override
    public void process(ActionTarget target, InterceptorCallback callback) {
        if (UserInfoManager.isLoggedIn()) {
            //禁止路由跳转
            callback.onInterrupt();
            ActionUtils.startActivity(target.context, 13);
        } else {
            // ActionUtils.cancelBreakIntercept() runs instead of onContinue() or onInterrupt().
            ActionUtils.cancelBreakIntercept();
        }
    }
}
