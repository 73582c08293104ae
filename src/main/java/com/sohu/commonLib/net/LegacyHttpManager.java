/*
 * Builds Retrofit instances for two client modes: a default one and a signed proxy one.
 * createClient configures an OkHttpClient for the mode, createBuilder adds the shared FastJson
 * converter, RxJava2 call adapter and base URL, and the getters combine the two. getRetrofit
 * caches one default builder and its client, changing only the base URL. The no-cache, host and
 * port getters build a new client on every call.
 */
package com.sohu.commonLib.net;

import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Http请求管理器
 */
public class LegacyHttpManager {
    /**
     * These values belong to this class alone. MODE_PROXY is 1 here, so passing
     * HttpManager.MODE_PROXY (4) falls to the default branch and gets no signing interceptor.
     */
    public static final int MODE_DEFAULT  = 0;
    public static final int MODE_PROXY = 1;
    private final static String TAG = LegacyHttpManager.class.getSimpleName();

    private Retrofit.Builder retrofitDefault;
    private Retrofit.Builder retrofitHost;

    private static class InstanceHolder {
        private static LegacyHttpManager INSTANCE = new LegacyHttpManager();
    }

    public static LegacyHttpManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class ConverterHolder {
        private static FastJsonConverterFactory FACTORY = FastJsonConverterFactory.create();
    }

    private static class RetrofitHolder {
        private static RxJava2CallAdapterFactory FACTORY = RxJava2CallAdapterFactory.create();
    }

    private LegacyHttpManager() {
    }

    public OkHttpClient createClient(int mode) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new NetworkTrafficInterceptor());
        builder.addInterceptor(new CommonParamInterceptor());
        // Both branches add LoggingInterceptor and use 5, 5 and 20 second connect, write and read
        // timeouts. Only MODE_PROXY also goes through RequestSigner.
        switch (mode) {
            case MODE_PROXY:
                builder.addInterceptor(new LoggingInterceptor());
                RequestSigner.configureClient(builder, BaseApplication.mContext);
                builder.addInterceptor(RequestSigner.signingInterceptor());
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
            default:
                builder.addInterceptor(new LoggingInterceptor());
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
        }
        // Added last among the application interceptors, so the debug body log shows the request
        // as the earlier ones changed it.
        if (CommonLibrary.getInstance().isDebug()) {
            HttpLoggingInterceptor loggingInterceptor;
            loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    private Retrofit.Builder createBuilder(String host) {
        return new Retrofit.Builder().addConverterFactory(ConverterHolder.FACTORY)
                .addCallAdapterFactory(RetrofitHolder.FACTORY)
                .baseUrl(host);
    }

    public Retrofit getRetrofit(String host) {
        // Built only once; each call sets its own host on it.
        if(retrofitDefault == null) {
            retrofitDefault = createBuilder(host).client(createClient(MODE_DEFAULT));
        }
        return retrofitDefault.baseUrl(host).build();
    }

    /**
     * Same settings as getRetrofit, but with a fresh builder and client each time, so it never
     * changes the base URL of the cached default builder.
     */
    public Retrofit getRetrofitNoCache(String host) {
        return createBuilder(host).client(createClient(MODE_DEFAULT)).build();
    }

    public Retrofit getHostRetrofit(String host) {
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host not allowed null !!!");
        }

        int buildType = SpUtil.getInstance()
                .getIntWithDefault("build_type", 0);
        boolean enableHttps = buildType != 1
                && buildType != 2;

        if (!host.startsWith("https") && enableHttps) {
            int schemeEnd = host.indexOf("://");
            host = "https://" + (schemeEnd >= 0 ? host.substring(schemeEnd + 3) : host);
        }
        retrofitHost = createBuilder(host).client(createClient(MODE_PROXY));
        LogUtil.info(TAG, "host_url : " + host);
        return retrofitHost.build();
    }

    public Retrofit getRetrofitWithPort(String host, int port) {
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host not allowed null !!!");
        }
        String hostWithPort = host + ":" + port;
        retrofitHost = createBuilder(hostWithPort).client(createClient(MODE_PROXY));
        LogUtil.info(TAG, "host_url : " + hostWithPort);
        return retrofitHost.build();
    }
}
