package com.sohu.quicknews.commonLib.utils.actionutils.intercepter;

import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;

/**
 * One link of an ActionCall chain. It decides whether the action on target goes on, and answers
 * through callback.
 */
public interface IInterceptor {
    void process(ActionTarget target, InterceptorCallback callback);
}
