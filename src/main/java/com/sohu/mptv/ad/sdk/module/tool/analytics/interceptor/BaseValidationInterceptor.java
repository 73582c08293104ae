/*
 * Turns a yes/no check into an interceptor: intercept passes the event on when isValid holds and
 * returns null otherwise, which InterceptorManager treats as a drop.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.interceptor;

import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

/**
 * Description: 校验拦截器基类：校验不通过的事件被丢弃，不上报
 */

public abstract class BaseValidationInterceptor implements IInterceptor {

    public abstract boolean isValid(BaseEvent event);

    @Override
    public BaseEvent intercept(BaseEvent event) {
        return isValid(event) ? event : null;
    }

}
