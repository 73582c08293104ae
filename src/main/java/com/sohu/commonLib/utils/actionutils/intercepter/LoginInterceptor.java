/*
 * Lets an action through only when a user is logged in; otherwise it reports the action as blocked
 * and opens the login page, using the target's context to navigate.
 */
package com.sohu.commonLib.utils.actionutils.intercepter;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.actionutils.ActionTarget;

public class LoginInterceptor implements IInterceptor {
    @Override
    public void intercept(ActionTarget target, InterceptorCallback callback) {
        if (UserInfoManager.isLoggedIn()) {
            callback.proceed();
        } else {
            // onBlocked fires before the login navigation starts.
            callback.onBlocked();
            Actions.build("infonews://sohu.com/native/login")
                    .withContext(target.context)
                    .navigationWithoutResult();
        }
    }
}
