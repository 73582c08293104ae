/*
 * Provides one lazily created HTTP helper per process; its getHeaders override builds a map
 * carrying the SDK version pair from CommConstant plus apiVersion 4.4.
 */
package com.yd.common.rest;

import com.yd.common.util.CommConstant;
import com.yd.config.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AdHttpUtils extends HttpUtils {

    private static volatile AdHttpUtils instance;
    /**
     * Null is checked twice: the outer check skips locking once the helper exists, and the inner
     * one stops two threads that both passed it from creating two instances.
     */
    public static AdHttpUtils getInstance() {
        if (instance == null) {
            synchronized (AdHttpUtils.class) {
                if (instance == null) {
                    instance = new AdHttpUtils();
                }
            }
        }
        return instance;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(CommConstant.SdkVersion.SDK_VERSION_KEY, CommConstant.SdkVersion.SDK_VERSION_VALUE);
        headers.put("apiVersion", "4.4");
        return headers;
    }
}
