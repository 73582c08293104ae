package com.sohu.commonLib.utils;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络状态判断, 以及下载文件、加载图片共用的 OkHttpClient
 */
public class NetUtil {

    private static volatile OkHttpClient okHttpClient;
    private static volatile OkHttpClient glideOkHttpClient;

    public static boolean checkNet() {
        return NetworkUtils.isNetworkAvailable();
    }

    public static boolean isWIFIConnected(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    public static boolean isMOBILEConnected(Context context) {
        return NetworkUtils.isMobileConnected(context);
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * 下载文件用, 读超时较长
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (NetUtil.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Glide 加载网络图片用
     */
    public static OkHttpClient getGlideOkHttpClient() {
        if (glideOkHttpClient == null) {
            synchronized (NetUtil.class) {
                if (glideOkHttpClient == null) {
                    glideOkHttpClient = getOkHttpClient().newBuilder()
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return glideOkHttpClient;
    }
}
