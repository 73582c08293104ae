package com.sohu.quicknews.commonLib.utils.actionutils.intercepter;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;

/**
 * Lets logged-in users through. Others are held here while the login page opens; the login
 * pages resume the call once the user has logged in.
 */
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(ActionTarget target, InterceptorCallback callback) {
        if (UserInfoManager.isLoggedIn()) {
            callback.onContinue();
        } else {
            callback.onInterrupt();
            LoginLoadingActivity.smartStartLoginPage(target.context);
        }
    }
}
