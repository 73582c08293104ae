/*
 * Hands out Retrofit instances that share one FastJson converter and one RxJava2 call adapter.
 * Each instance runs over an OkHttp client whose timeouts, TLS pinning and signing depend on a
 * type code. The slow-read, read, upload and HTTPS-upload getters create their builder and client
 * on the first call, and later calls only change the base URL. The default, HTTPS and port getters
 * build a new client on every call.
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

/**
 * 请求可以分为几类：
 * {{@link #getSlowReadRetrofit} ->  对应耗时较长的 {@link #TYPE_SLOW_READ}
 * {{@link #getDefaultRetrofit} ->  对应短耗时的 {@link #TYPE_DEFAULT}
 * {{@link #getUploadRetrofit} ->  对应上传请求的 {@link #TYPE_UPLOAD}
 */

@Deprecated
public class RetrofitClient {

    /**
     * These codes select a branch in createOkHttpClient. The notes give only the longer timeout;
     * the connect timeout is always 5 s.
     */
    public static final int TYPE_DEFAULT = 0; //读取：超时20s
    public static final int TYPE_UPLOAD = 1; //上传：超时60s
    public static final int TYPE_LONG_READ = 2;//长时间读取：超时60s
    public static final int TYPE_SLOW_READ = 3; //耗时较长请求：超时30s
    public static final int TYPE_HTTPS = 4; //https请求：超时20s
    public static final int TYPE_HTTPS_UPLOAD = 5; //https上传：超时60s

    /**
     * Cached builders keep their client for the life of the singleton. defaultBuilder and
     * httpsBuilder are overwritten on every call.
     */
    private Retrofit.Builder defaultBuilder;
    private Retrofit.Builder slowReadBuilder;
    private Retrofit.Builder sharedBuilder;
    private Retrofit.Builder httpsUploadBuilder;
    private Retrofit.Builder readBuilder;
    private Retrofit.Builder httpsBuilder;

    private static final String TAG = RetrofitClient.class.getSimpleName();

    private Retrofit.Builder createBuilder(String url) {
        return new Retrofit.Builder()
                .addConverterFactory(ConverterHolder.converterFactory)
                .addCallAdapterFactory(CallAdapterHolder.callAdapterFactory)
                .baseUrl(url);
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static RetrofitClient instance = new RetrofitClient();
    }

    private RetrofitClient() {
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
    public Retrofit getSlowReadRetrofit(String url) {
        // The first call fixes the client. Later calls only change baseUrl on the shared builder,
        // so the URL passed then does not affect the client.
        if (slowReadBuilder == null) {
            slowReadBuilder = createBuilder(url).client(createOkHttpClient(TYPE_SLOW_READ));

        }
        return slowReadBuilder.baseUrl(url).build();
    }


    public Retrofit getDefaultRetrofit(String url) {
        // Builds a new client and interceptor chain on every call, unlike the cached getters.
        defaultBuilder = createBuilder(url).client(createOkHttpClient(TYPE_DEFAULT));
        return defaultBuilder.build();
    }

    public Retrofit getReadRetrofit(String url) {
        if (readBuilder == null) {
            readBuilder = createBuilder(url).client(createOkHttpClient(TYPE_LONG_READ));
        }
        return readBuilder.baseUrl(url).build();
    }


    /**
     * 构建OkHttpClient
     */
    public OkHttpClient createOkHttpClient(int type) {

        // Application interceptors run in the order added: headers first, then signing for
        // TYPE_HTTPS, then logging last, so the log shows the final request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addNetworkInterceptor(new ResponseTimeInterceptor()); //计算SS耗时
        builder.addInterceptor(new HeaderInterceptor()); //通用请求头

        switch (type) {
            case TYPE_DEFAULT: //default
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
            case TYPE_UPLOAD: //upload
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(60, TimeUnit.SECONDS);
                builder.readTimeout(5, TimeUnit.SECONDS);
                break;
            case TYPE_LONG_READ://长期读取
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(60, TimeUnit.SECONDS);
                break;
            case TYPE_SLOW_READ: // slow read
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(30, TimeUnit.SECONDS);
                break;
            case TYPE_HTTPS:
                HttpsUtil.applySslSettings(builder, BaseApplication.mContext);
                builder.addInterceptor(HttpsUtil.createSigningInterceptor());
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
            // HTTPS upload gets pinned TLS and the host allowlist but no signing interceptor, so
            // uploads carry no mid, pid or sign.
            case TYPE_HTTPS_UPLOAD:
                HttpsUtil.applySslSettings(builder, BaseApplication.mContext);
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(60, TimeUnit.SECONDS);
                builder.readTimeout(5, TimeUnit.SECONDS);
                break;
            default: // default
                builder.connectTimeout(5, TimeUnit.SECONDS);
                builder.writeTimeout(5, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);
                break;
        }

        builder.retryOnConnectionFailure(true);

        File debugTrue = new File(CommonLibrary.getInstance().getApplication().getExternalFilesDir(null), "debug4321_true.txt");

        // Logging is on in debug builds, or when debug4321_true.txt exists in the app's external
        // files directory.
        if (CommonLibrary.getInstance().isDebug() || debugTrue.exists()) {
            builder.addInterceptor(new HttpLogInterceptor.Builder().build());
        }

        return builder.build();
    }


    /**
     * 获取Retrofit 对象
     * 上传使用https
     */
    public Retrofit getHttpsUploadRetrofit(String url) {
        if (!url.startsWith("https")) {
            int schemeEnd = url.indexOf("://");
            url = "https://" + (schemeEnd >= 0 ? url.substring(schemeEnd + 3) : url);
        }

        if (httpsUploadBuilder == null) {
            httpsUploadBuilder = createBuilder(url).client(createOkHttpClient(TYPE_HTTPS_UPLOAD));
        }
        return httpsUploadBuilder.baseUrl(url).build();
    }

    /**
     * 获取Retrofit 对象 支持https
     */
    public Retrofit getHttpsRetrofit(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("host not allowed null !!!");
        }

        // This is the same switch as in applySslSettings. Once it turns pinning off, the scheme is
        // also left alone, so an http URL stays http.
        int liveMode = SPUtil.INSTANCE.getInt("build_type", 0);
        boolean inSSL = true;

        if (liveMode == 1 || liveMode == 2) {
            long verTimestamp = SPUtil.INSTANCE.getLong("ver_timestamp", 0);
            if (verTimestamp > 0) {
                if (System.currentTimeMillis() > verTimestamp) {
                    inSSL = false;
                }
            }
        }

        if (!url.startsWith("https") && inSSL) {
            int schemeEnd = url.indexOf("://");
            url = "https://" + (schemeEnd >= 0 ? url.substring(schemeEnd + 3) : url);
        }

        httpsBuilder = createBuilder(url).client(createOkHttpClient(TYPE_HTTPS));
        LogUtil.logWarnWithTag(TAG, "host_url : " + url);
        return httpsBuilder.build();
    }

    public Retrofit getRetrofitWithPort(String url, int port){
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("host not allowed null !!!");
        }

        url = url + ":" + port;

        httpsBuilder = createBuilder(url).client(createOkHttpClient(TYPE_HTTPS));
        LogUtil.logWarnWithTag(TAG, "host_url : " + url);
        return httpsBuilder.build();
    }

    /**
     * 获取Retrofit 对象，默认使用sharedBuilder
     */
    public Retrofit getUploadRetrofit(String url) {
        // Cached like the slow-read builder: later calls only change the base URL.
        if (sharedBuilder == null) {
            sharedBuilder = createBuilder(url).client(createOkHttpClient(TYPE_UPLOAD));
        }
        return sharedBuilder.baseUrl(url).build();
    }
}
