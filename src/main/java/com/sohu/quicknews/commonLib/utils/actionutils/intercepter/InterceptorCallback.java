package com.sohu.quicknews.commonLib.utils.actionutils.intercepter;

/**
 * An interceptor answers with one of these: onContinue hands on to the next link, onInterrupt
 * holds the call until ActionUtils.reStartBreakIntercept resumes it.
 */
public interface InterceptorCallback {
    void onContinue();

    void onInterrupt();
}
