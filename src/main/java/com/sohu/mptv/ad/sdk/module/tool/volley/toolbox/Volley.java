package com.sohu.mptv.ad.sdk.module.tool.volley.toolbox;

import app.net.auth.DiskBasedCache;

import app.net.auth.BasicNetwork;

import app.net.auth.HurlStack;

import app.net.auth.HttpStack;

import android.content.Context;
import android.os.Build;

import app.net.request.RequestQueue;

import java.io.File;

/**
 * Volley帮助类
 */
@Deprecated
public class Volley {

    /** Default on-disk cache directory. */
    public static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * 创建默认的请求队列。
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack 一个 {@link HttpStack} 用来网络。
     * @return 一个 started {@link RequestQueue} 实例。
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        // Without a stack, API 9 and above get a HurlStack. Below API 9 this returns null instead
        // of a queue, so callers must handle null.
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new HurlStack();
            } else {
                return null;
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        // The queue is already started when it is returned.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        queue.start();

        return queue;
    }

    /**
     * 用默认的{@link HurlStack}创建一个默认的请求队列。
     * @param context A {@link Context} to use for creating the cache dir.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }
}
