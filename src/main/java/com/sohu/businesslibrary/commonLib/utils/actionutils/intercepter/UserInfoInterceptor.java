package com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.commonLib.utils.actionutils.intercepter.InterceptorCallback;

public class UserInfoInterceptor implements IInterceptor {
    @Override
    public void intercept(ActionTarget target, InterceptorCallback callback) {
        // Logged-out users are blocked and sent to the login page, which gets the original
        // target's bundle. Logged-in users go on to the next step.
        if (!UserInfoManager.isLoggedIn()) {
            //禁止路由跳转
            callback.onBlocked();
            Actions.build("infonews://sohu.com/native/login")
                    .withContext(target.context)
                    .withBundleParams(target.bundle)
                    .navigationWithoutResult();
        } else {
            callback.proceed();
        }
    }
}
