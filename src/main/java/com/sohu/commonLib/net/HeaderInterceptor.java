package com.sohu.commonLib.net;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上通用请求头: 应用名、版本、系统和本机标识
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("appName", String.valueOf(CommonLibrary.getInstance().getAppName()))
                .header("appVersion", String.valueOf(CommonLibrary.getInstance().getAppVersion()))
                .header("os", String.valueOf(CommonLibrary.getInstance().getOS()))
                .header("did", String.valueOf(DeviceUtil.getInstance().getCid2()))
                .build();
        return chain.proceed(request);
    }
}
