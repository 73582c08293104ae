/*
 * Application interceptor that hands each request, and then its response, to RequestCacheUtils
 * around the call.
 */
package com.sohu.commonLib.net;

import com.sohu.commonLib.utils.RequestCacheUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Failures while caching are printed and swallowed, so they never fail the call. An
        // IOException from proceed still propagates.
        try {
            RequestCacheUtils.cacheRequest(request);
        }catch (Exception e) {
            e.printStackTrace();
        }
        Response response = chain.proceed(request);
        try {
            RequestCacheUtils.cacheResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
