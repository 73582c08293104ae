package com.sohu.commonLib.net.log;

import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * HttpLogInterceptor 的输出: BASIC 打印方法、地址、状态码和耗时, HEADERS 再加请求头/响应头, BODY 再加请求体和响应体
 */
class NetLogPrinter {

    /**
     * 响应体最多读取这么多字节, 读取不影响调用方再读
     */
    private static final long MAX_BODY_BYTES = 64 * 1024;

    static void printRequest(HttpLogInterceptor.Builder builder, RequestBody body, String url, Headers headers, String method) {
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(method).append(' ').append(url);
        LogLevel level = builder.getLogLevel();
        if (level == LogLevel.HEADERS || level == LogLevel.BODY) {
            sb.append('\n').append(headers);
        }
        if (level == LogLevel.BODY && body != null) {
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                sb.append('\n').append(buffer.readUtf8());
            } catch (IOException e) {
                sb.append("\n(body unreadable: ").append(e.getMessage()).append(')');
            }
        }
        I.log(builder.getRequestTag(), sb.toString());
    }

    static void printResponse(HttpLogInterceptor.Builder builder, long timeMs, boolean success, int code,
                              Headers headers, Response response, List<String> segments, String message, String url) {
        StringBuilder sb = new StringBuilder();
        sb.append("<-- ").append(code).append(' ').append(message).append(' ').append(url)
                .append(" (").append(timeMs).append("ms)");
        LogLevel level = builder.getLogLevel();
        if (level == LogLevel.HEADERS || level == LogLevel.BODY) {
            sb.append('\n').append(headers);
        }
        if (level == LogLevel.BODY) {
            try {
                sb.append('\n').append(response.peekBody(MAX_BODY_BYTES).string());
            } catch (IOException e) {
                sb.append("\n(body unreadable: ").append(e.getMessage()).append(')');
            }
        }
        if (success) {
            I.log(builder.getResponseTag(), sb.toString());
        } else {
            E.log(builder.getResponseTag(), sb.toString());
        }
    }

    static void printError(String tag, String message) {
        E.log(tag, "<-- HTTP FAILED: " + message);
    }
}
