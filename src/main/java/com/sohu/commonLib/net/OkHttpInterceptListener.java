/*
 * Callback that receives an intercepted response together with its request.
 */
package com.sohu.commonLib.net;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口拦截
 */
public interface OkHttpInterceptListener {
    void onIntercepted(Response response, Request request);
}
