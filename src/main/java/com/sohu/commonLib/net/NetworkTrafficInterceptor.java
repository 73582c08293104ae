package com.sohu.commonLib.net;

import com.sohu.commonLib.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录每次网络请求发出和收到的字节数; 长度未知时记为 -1
 */
public class NetworkTrafficInterceptor implements Interceptor {

    private static final String TAG = "NetworkTraffic";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long sent = request.body() == null ? 0 : request.body().contentLength();
        Response response = chain.proceed(request);
        long received = response.body() == null ? 0 : response.body().contentLength();
        LogUtil.d(TAG, request.url().host() + " sent=" + sent + " received=" + received);
        return response;
    }
}
