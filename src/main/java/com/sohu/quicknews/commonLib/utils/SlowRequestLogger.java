/*
 * Detects slow HTTP exchanges from an OkHttp response and its request and turns each one into an
 * ErrorLogBean record. Records go into a static list that is reported through ReportUtil in
 * batches of ten. reportSlowRequest measures size and elapsed time and fills the record, and
 * addErrorLog manages the shared batch under the class lock.
 */
package com.sohu.quicknews.commonLib.utils;

import com.sohu.quicknews.reportModel.bean.ErrorLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 慢请求日志工具
 */
public class SlowRequestLogger {

    private static ArrayList<ErrorLogBean> slowRequestLog = new ArrayList();

    public synchronized static void addErrorLog(ErrorLogBean errorLogBean) {
        slowRequestLog.add(errorLogBean);
        // The batch is reported and then cleared once it reaches ten entries.
        if (slowRequestLog.size() >= 10) {
            ReportUtil.getInstance().reportErrorList(slowRequestLog, null);
            slowRequestLog.clear();
        }
    }

    public static void reportSlowRequest(Response response, Request request) throws IOException {
        long responseLength;
        long size;
        ResponseBody cloneBody = response.body();
        responseLength = cloneBody.contentLength();
        // A length of -1 means the length is unknown, e.g. a chunked response. The whole body is
        // then pulled into the source's buffer to count its bytes, and the bytes remain buffered
        // for later readers of the same source.
        if (responseLength == -1L) {
            BufferedSource source = cloneBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            size = buffer.size();
        } else {
            size = responseLength;
        }
        // Milliseconds between sending the request and receiving the response headers. Zero is
        // raised to 1 so the speed division cannot divide by zero.
        long time = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        if (time == 0) {
            time = 1;
        }
        // Speed is bytes per millisecond: 20000 bytes over 800 ms gives 25, which is logged as
        // slow. The same size over 400 ms is skipped because the time is not above 500.
        int speed = (int) (size / time);
        if (time > 500L && speed < 50) {
        } else {
            return;
        }
        ErrorLogBean slowRequest = new ErrorLogBean();
        slowRequest.responseTime = (int) time;
        slowRequest.serverIp = "";
        slowRequest.host = request.url().toString();
        // The request body is written into a buffer and recorded only when its content type
        // declares a charset, e.g. application/json; charset=utf-8. Otherwise resource stays
        // unset.
        if (request.body() != null) {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset utf8 = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                Charset charset = contentType.charset();
                if (charset != null) {
                    String postParams = buffer.readString(charset);
                    slowRequest.resource = postParams;
                }
            }
        }
        slowRequest.clientCode = 1;
        List<String> encodedPathSegments = request.url().pathSegments();
        // Requests to the path /log/report are left out, so uploading the reports does not create
        // records of its own.
        if (encodedPathSegments.size() == 2 && "log".equals(encodedPathSegments.get(0)) && "report".equals(encodedPathSegments.get(1))) {
        } else {
            SlowRequestLogger.addErrorLog(slowRequest);
        }
    }
}
