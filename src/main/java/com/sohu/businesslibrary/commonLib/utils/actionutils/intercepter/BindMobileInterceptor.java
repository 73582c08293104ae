package com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter;

import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.commonLib.utils.actionutils.intercepter.InterceptorCallback;

public class BindMobileInterceptor implements IInterceptor {
    @Override
    public void intercept(ActionTarget target, InterceptorCallback callback) {
        // When logged in, the route is blocked and page 41 opens in its place. When logged out,
        // neither callback method is called here.
        if (UserInfoManager.isLoggedIn()) {
            //禁止路由跳转
            callback.onBlocked();
            ActionUtils.openPage(target.context, 41);
        } else {
            // InterceptorUtils.cancelAll() runs instead of proceed() or onBlocked().
            InterceptorUtils.cancelAll();
        }
    }
}
