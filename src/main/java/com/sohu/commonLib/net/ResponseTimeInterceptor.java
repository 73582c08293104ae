package com.sohu.commonLib.net;

import com.sohu.commonLib.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 记录每次网络请求的耗时(不含缓存命中)
 */
public class ResponseTimeInterceptor implements Interceptor {

    private static final String TAG = "ResponseTime";

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.nanoTime();
        Response response = chain.proceed(chain.request());
        long costMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        LogUtil.d(TAG, chain.request().url() + " " + response.code() + " " + costMs + "ms");
        return response;
    }
}
