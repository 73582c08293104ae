package com.sohu.passport.sdk;

import com.google.common.util.concurrent.SimpleTimeLimiter;

import passport.onekey.core.util.common.HttpClient;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TimeoutHttpClient extends HttpClient {

    /**
     * Lets the anonymous Callable reach super.request, which it cannot name directly.
     */
    private String requestInternal(String url, Map<String, String> params, Map<String, String> headers) throws Exception {
        return super.request(url,params,headers);
    }

    @Override
    public String request(final String url, final Map<String, String> params, final Map<String, String> headers) throws Exception {
        // Caps each request at 15 seconds; on timeout the limiter throws instead of returning a
        // body. A new single-thread executor is created for every call and shut down after it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return SimpleTimeLimiter.create(executor).callWithTimeout(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return requestInternal(url,params,headers);
                }
            }, 15, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }



}
