/*
 * A smaller factory with the same converter and call adapter and two client types: default
 * timeouts, or pinned TLS plus request signing. getDefaultRetrofit creates its client on the first
 * call and afterwards only changes the base URL. newRetrofit, the HTTPS getter and the port getter
 * build a new client every time. For build_type 1 or 2 the HTTPS getter never upgrades the scheme,
 * and applySslSettings alone decides the TLS setup.
 */
package com.sohu.commonLib.net;

import android.text.TextUtils;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.log.HttpLogInterceptor;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class RetrofitClientX {

    /**
     * These codes differ from RetrofitClient's: here 1 means HTTPS, not upload.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HTTPS = 1;

    private Retrofit.Builder defaultBuilder;
    private Retrofit.Builder httpsBuilder;

    private static final String TAG = RetrofitClientX.class.getSimpleName();

    private Retrofit.Builder createBuilder(String url) {
        return new Retrofit.Builder()
                .addConverterFactory(ConverterHolder.converterFactory)
                .addCallAdapterFactory(CallAdapterHolder.callAdapterFactory)
                .baseUrl(url);
    }

    public static RetrofitClientX getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static RetrofitClientX instance = new RetrofitClientX();
    }

    private RetrofitClientX() {
    }

    //Building converter
    private static class ConverterHolder {
        private static FastJsonConverterFactory converterFactory = FastJsonConverterFactory.create();
    }

    // Building Adapter
    private static class CallAdapterHolder {
        private static RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    /**
     * 获取Retrofit 对象
     */
    public Retrofit getDefaultRetrofit(String url) {
        // Created once; later URLs only replace the base URL on the cached builder.
        if (defaultBuilder == null) {
            defaultBuilder = createBuilder(url).client(createOkHttpClient(TYPE_DEFAULT));
        }
        return defaultBuilder.baseUrl(url).build();
    }


    /**
     * 构建OkHttpClient
     */
    public OkHttpClient createOkHttpClient(int type) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addNetworkInterceptor(new ResponseTimeInterceptor());
        // Headers are added before signing and logging, so a signed request passes through the
        // header interceptor first.
        builder.addInterceptor(new HeaderInterceptor());

        switch (type) {
            case TYPE_DEFAULT:
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
            case TYPE_HTTPS:
                HttpsUtil.applySslSettings(builder, BaseApplication.mContext);
                builder.addInterceptor(HttpsUtil.createSigningInterceptor());
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
            default:
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
        }

        File debugTrue = new File(CommonLibrary.getInstance().getApplication().getExternalFilesDir(null), "debug4321_true.txt");


        // Logging is added before retryOnConnectionFailure is set; the order of these two calls
        // does not change the client that is built.
        if (CommonLibrary.getInstance().isDebug() || debugTrue.exists()) {
            builder.addInterceptor(new HttpLogInterceptor.Builder().build());
        }

        builder.retryOnConnectionFailure(true);

        return builder.build();
    }


    /**
     * 获取新的Retrofit 对象
     */
    public Retrofit newRetrofit(String url) {
        // Not cached: every call builds a separate OkHttp client with its own connection pool.
        return createBuilder(url).client(createOkHttpClient(TYPE_DEFAULT)).build();
    }

    /**
     * 获取Retrofit 对象 支持https
     */
    public Retrofit getHttpsRetrofit(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("host not allowed null !!!");
        }

        int liveMode = SPUtil.INSTANCE.getInt("build_type", 0);
        boolean inSSL = true;

        // Unlike RetrofitClient, ver_timestamp is not checked here. build_type 1 or 2 always keeps
        // the given scheme, while the client's pinning still depends on the timestamp inside
        // applySslSettings.
        if (liveMode == 1 || liveMode == 2) {
            inSSL = false;
        }

        if (!url.startsWith("https") && inSSL) {
            int schemeEnd = url.indexOf("://");
            url = "https://" + (schemeEnd >= 0 ? url.substring(schemeEnd + 3) : url);
        }

        httpsBuilder = createBuilder(url).client(createOkHttpClient(TYPE_HTTPS));
        LogUtil.logWarnWithTag(TAG, "host_url : " + url);
        return httpsBuilder.build();
    }

    public Retrofit getRetrofitWithPort(String url, int port) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("host not allowed null !!!");
        }

        url = url + ":" + port;

        httpsBuilder = createBuilder(url).client(createOkHttpClient(TYPE_HTTPS));
        LogUtil.logWarnWithTag(TAG, "host_url : " + url);
        return httpsBuilder.build();
    }


}
