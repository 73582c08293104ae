/*
 * Route interceptor that lets a route proceed only for a logged-in user. Otherwise it stops the
 * route and opens the login page, passing on the target's context and bundle.
 */
package com.sohu.quicknews.commonLib.utils.actionutils.intercepter;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;

public class UserInfoInterceptor implements IInterceptor {
    @Override
    public void process(ActionTarget target, InterceptorCallback callback) {
        if (!UserInfoManager.isLoggedIn()) {
            //禁止路由跳转
            callback.onInterrupt();
            LoginLoadingActivity.smartStartLoginPage(target.context, target.bundle);
        } else {
            callback.onContinue();
        }
    }
}
