package com.yd.base.http;

import com.yd.common.util.CommConstant;
import com.yd.config.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务服务端的请求
 */
public class HDHttpUtils extends HttpUtils {
    private static volatile HDHttpUtils instance;

    public static HDHttpUtils getInstance() {
        if (instance == null) {
            synchronized (HDHttpUtils.class) {
                if (instance == null) {
                    instance = new HDHttpUtils();
                }
            }
        }
        return instance;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(CommConstant.SdkVersion.SDK_VERSION_KEY, CommConstant.SdkVersion.SDK_VERSION_VALUE);
        return headers;
    }

    /**
     * Fetches raw bytes, e.g. an icon.
     */
    public void doGet(final String url, final HDHttpCallbackBytesListener listener) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] bytes = execute("GET", url, null);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(bytes);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }
}
