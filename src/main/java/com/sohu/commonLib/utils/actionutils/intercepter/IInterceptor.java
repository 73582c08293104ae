/*
 * Checks an action target and reports its decision through a callback.
 */
package com.sohu.commonLib.utils.actionutils.intercepter;

import com.sohu.commonLib.utils.actionutils.ActionTarget;

public interface IInterceptor {
    void intercept(ActionTarget target, InterceptorCallback callback);
}
