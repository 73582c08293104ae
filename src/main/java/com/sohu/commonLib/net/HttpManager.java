/*
 * Builds Retrofit instances over OkHttp clients whose timeouts and interceptors depend on an
 * integer mode. createClient turns a mode into an OkHttpClient, createBuilder adds the shared
 * FastJson converter, the RxJava2 call adapter and a base URL, and each getter pairs the two. The
 * slow, http, https and long getters each keep one builder and reuse its client, changing only the
 * base URL. The other getters build a fresh client on every call.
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
@Deprecated
public class HttpManager {
    private final static String TAG = HttpManager.class.getSimpleName();

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_UPLOAD = 1;
    public static final int MODE_LONG = 2;
    public static final int MODE_SLOW = 3;

    public static final int MODE_PROXY = 4;
    public static final int MODE_PROXY_LONG = 5;

    private Retrofit.Builder retrofitDefault;
    private Retrofit.Builder retrofitSlow;
    private Retrofit.Builder retrofitHttp;
    private Retrofit.Builder retrofitHttps;
    private Retrofit.Builder retrofitLong;
    private Retrofit.Builder retrofitHost;

    /**
     * The singleton is created when getInstance first loads this holder, and the JVM initializes a
     * class only once.
     */
    private static class InstanceHolder {
        private static HttpManager INSTANCE = new HttpManager();
    }

    public static HttpManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class ConverterHolder {
        private static FastJsonConverterFactory FACTORY = FastJsonConverterFactory.create();
    }

    private static class RetrofitHolder {
        private static RxJava2CallAdapterFactory FACTORY = RxJava2CallAdapterFactory.create();
    }

    private HttpManager() {
    }

    /**
     * Every mode uses a 5 second connect timeout and differs in write and read timeouts and in
     * interceptors. Any value outside 1 to 5, for example 7, takes the default branch: 5 second
     * writes, 20 second reads, plus LoggingInterceptor.
     */
    public OkHttpClient createClient(int mode) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new NetworkTrafficInterceptor());
        // Application interceptors run in the order they are added, so this one runs ahead of the
        // mode-specific ones and the debug logger.
        builder.addInterceptor(new CommonParamInterceptor());
        switch (mode) {
            case MODE_UPLOAD:
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(60, TimeUnit.SECONDS);
                builder.readTimeout(5, TimeUnit.SECONDS);
                break;
            case MODE_LONG:
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(60, TimeUnit.SECONDS);
                break;
            case MODE_SLOW:
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(30, TimeUnit.SECONDS);
                break;
            case MODE_PROXY:
                builder.addInterceptor(new LoggingInterceptor());
                RequestSigner.configureClient(builder, BaseApplication.mContext);
                builder.addInterceptor(RequestSigner.signingInterceptor());
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
            // Calls configureClient as MODE_PROXY does, but adds neither LoggingInterceptor nor
            // the signing interceptor.
            case MODE_PROXY_LONG:
                RequestSigner.configureClient(builder, BaseApplication.mContext);
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(60, TimeUnit.SECONDS);
                builder.readTimeout(5, TimeUnit.SECONDS);
                break;
            default:
                builder.addInterceptor(new LoggingInterceptor());
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
        }
        builder.retryOnConnectionFailure(true);
        // Added after every other application interceptor, so the BODY log shows the request as
        // those interceptors left it. It is added only when CommonLibrary reports a debug build.
        if (CommonLibrary.getInstance().isDebug()) {
            HttpLoggingInterceptor loggingInterceptor;
            loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    /**
     * Retrofit throws IllegalArgumentException for a base URL that is not http or https, or whose
     * path lacks a trailing "/", so every host passed to the getters must meet that.
     */
    private Retrofit.Builder createBuilder(String host) {
        return new Retrofit.Builder().addConverterFactory(ConverterHolder.FACTORY)
                .addCallAdapterFactory(RetrofitHolder.FACTORY)
                .baseUrl(host);
    }

    /**
     * Makes a new client on every call, and retrofitDefault only keeps the latest builder.
     */
    public Retrofit getRetrofit(String host) {
        retrofitDefault = createBuilder(host).client(createClient(MODE_DEFAULT));
        return retrofitDefault.build();
    }

    public Retrofit getSlowRetrofit(String host) {
        // Built only once; each call sets its own host on it.
        if (retrofitSlow == null) {
            retrofitSlow = createBuilder(host).client(createClient(MODE_SLOW));
        }
        return retrofitSlow.baseUrl(host).build();
    }

    /**
     * Uses the MODE_UPLOAD timeouts: 60 second writes and 5 second reads.
     */
    public Retrofit getHttpRetrofit(String host) {
        if (retrofitHttp == null) {
            retrofitHttp = createBuilder(host).client(createClient(MODE_UPLOAD));
        }
        return retrofitHttp.baseUrl(host).build();
    }

    /**
     * Keeps its own cached builder, apart from getHttpRetrofit; each call sets its own host on it.
     */
    public Retrofit getHttpsRetrofit(String host) {
        if (!host.startsWith("https")) {
            int schemeEnd = host.indexOf("://");
            host = "https://" + (schemeEnd >= 0 ? host.substring(schemeEnd + 3) : host);
        }
        // The first call fixes the MODE_PROXY_LONG client, so every later Retrofit from this
        // getter shares that one client.
        if (retrofitHttps == null) {
            retrofitHttps = createBuilder(host).client(createClient(MODE_PROXY_LONG));
        }
        return retrofitHttps.baseUrl(host).build();
    }

    public Retrofit getLongRetrofit(String host) {
        if (retrofitLong == null) {
            retrofitLong = createBuilder(host).client(createClient(MODE_LONG));
        }
        return retrofitLong.baseUrl(host).build();
    }

    public Retrofit getHostRetrofit(String host) {
        // isEmpty rejects both null and "".
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host not allowed null !!!");
        }
        boolean enableHttps = false;

        // Build types 1 and 2 stay on plain http once their version timestamp has passed
        int buildType = SpUtil.getInstance()
                .getIntWithDefault("build_type", 0);
        // build_type 0, which is also the default when unset, enables https. build_type 1 with
        // ver_timestamp unset (0) enables it too. build_type 2 with a timestamp already in the
        // past leaves the host's scheme alone.
        if (buildType == 1
                || buildType == 2) {
            long timestamp = SpUtil.getInstance().getLongWithDefault("ver_timestamp", 0L);
            if (timestamp <= 0
                    || System.currentTimeMillis() <= timestamp) {
                enableHttps = true;
            }
        } else {
            enableHttps = true;
        }

        // A host that already starts with "https" is never rewritten.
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
