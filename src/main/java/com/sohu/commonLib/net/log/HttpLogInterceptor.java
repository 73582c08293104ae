/*
 * OkHttp interceptor that logs each request before it is sent and each response after it arrives,
 * with the elapsed time in milliseconds, through NetLogPrinter. A Builder holds the level and
 * tags, and the interceptor keeps a reference to it, so later setter calls on that same Builder
 * still take effect. Failures from the chain are logged under the response tag and rethrown
 * unchanged.
 */
package com.sohu.commonLib.net.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogInterceptor implements Interceptor {

    private final Builder builder;
    public HttpLogInterceptor(Builder builder) {
        this.builder = builder;
    }

    private void logRequest(Request request) {
        NetLogPrinter.printRequest(this.builder, request.body(), request.url().toString(), request.headers(), request.method());
    }

    private void logResponse(long timeMS, Response response, Request request) {
        NetLogPrinter.printResponse(this.builder, timeMS,
                response.isSuccessful(), response.code(),
                response.headers(),
                response,
                request.url().encodedPathSegments(),
                response.message(),
                request.url().toString());
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // With NONE the request goes straight through: nothing is logged and no timing is taken.
        if(builder.getLogLevel() == LogLevel.NONE) return chain.proceed(chain.request()); // 如果没有log级别,不打印log信息
        logRequest(chain.request());
        // Timing starts after the request is logged, so printing time is not counted; nanoTime is
        // monotonic, unlike wall-clock time.
        long startTime = System.nanoTime();
        Response response = null;
        try {
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            NetLogPrinter.printError(this.builder.getResponseTag(), e.getMessage());
            // Rethrowing leaves OkHttp's failure handling intact, and no response is logged for a
            // failed call.
            throw e;
        }
        long timeMS = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
        logResponse(timeMS, response, chain.request());
        return response;
    }

    public static class Builder {
        private String logTag = "HttpLog";
        private String requestTag = null;
        private String responseTag = null;
        /**
         * BASIC is the default, so an interceptor built with no setters still logs.
         */
        private LogLevel logLevel = LogLevel.BASIC;
        public HttpLogInterceptor build() {
            return new HttpLogInterceptor(this);
        }

        LogLevel getLogLevel() {
            return logLevel;
        }

        @NonNull
        String getRequestTag() {
            // Null or empty tags fall back to logTag, so with the defaults both directions log
            // under "HttpLog".
            if(TextUtils.isEmpty(requestTag)) return logTag;
            return requestTag;
        }

        @NonNull
        String getResponseTag() {
            if(TextUtils.isEmpty(responseTag)) return logTag;
            return responseTag;
        }

        public Builder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder setRequestTag(String requestTag) {
            this.requestTag = requestTag;
            return this;
        }

        public Builder setResponseTag(String responseTag) {
            this.responseTag = responseTag;
            return this;
        }
    }
}
