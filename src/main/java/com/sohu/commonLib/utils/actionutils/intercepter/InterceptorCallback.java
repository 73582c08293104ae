/*
 * Receives an interceptor's decision: continue with the action, or stop it.
 */
package com.sohu.commonLib.utils.actionutils.intercepter;

public interface InterceptorCallback {
    void proceed();

    void onBlocked();
}
