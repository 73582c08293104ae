package com.sohu.commonLib.net;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET 请求的地址上补上通用参数(应用名、版本、系统、本机标识); POST 的请求体已经带着这些参数
 */
public class CommonParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url().newBuilder()
                    .setQueryParameter("appName", CommonLibrary.getInstance().getAppName())
                    .setQueryParameter("appVersion", CommonLibrary.getInstance().getAppVersion())
                    .setQueryParameter("os", CommonLibrary.getInstance().getOS())
                    .setQueryParameter("did", DeviceUtil.getInstance().getCid2())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
