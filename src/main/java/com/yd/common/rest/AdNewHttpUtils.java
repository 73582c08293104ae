/*
 * Keeps a single lazily built HTTP helper and gives it request headers holding the sdkVersion pair
 * from CommConstant and apiVersion 4.4.
 */
package com.yd.common.rest;

import com.yd.common.util.CommConstant;
import com.yd.config.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AdNewHttpUtils extends HttpUtils {

    /**
     * volatile lets a thread that skips the lock see a fully constructed object.
     */
    private static volatile AdNewHttpUtils instance;
    public static AdNewHttpUtils getInstance(){
        if (instance==null){
            synchronized (AdNewHttpUtils.class){
                if (instance==null) {
                    instance = new AdNewHttpUtils();
                }
            }
        }
        return instance;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call, so a caller can change its copy without affecting later
        // requests.
        Map<String, String> headers = new HashMap<>();
        headers.put(CommConstant.SdkVersion.SDK_VERSION_KEY, CommConstant.SdkVersion.SDK_VERSION_VALUE);
        headers.put("apiVersion", "4.4");
        return headers;
    }
}
