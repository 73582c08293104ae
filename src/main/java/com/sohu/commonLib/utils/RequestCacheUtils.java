/*
 * Caches HTTP requests and their responses in a local database through the RequestCache DAO, keyed
 * by URL path. insertEmptyCache creates a record for a key on a new thread. cacheRequest and
 * cacheResponse only update a record that already exists, so a path is cached only after it has
 * been registered that way. cacheRequest stores the request body and resets the response to state
 * 0. cacheResponse stores the reply with state 1 only for a 200 whose JSON errorCode is 0 or -1.
 */
package com.sohu.commonLib.utils;

import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Observable;

import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import com.sohu.commonLib.db.cache.RequestCache;
import com.sohu.commonLib.db.entity.RequestRecord;

public class RequestCacheUtils {
    public static RequestCache cacheDao = new RequestCache();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 异步插入空值
     *
     * @param key
     */
    public synchronized static void insertEmptyCache(final String key) {
        // The lookup and save run on a new thread and this method returns at once. The observer's
        // handlers do nothing with the result, so the caller gets nothing back.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                //查询本地是否有缓存
                if(cacheDao.query(key) == null) {
                    // Only a missing key gets a new record, so calling this again does not wipe a
                    // response that is already cached.
                    RequestRecord rr = new RequestRecord();
                    rr.setRequestUrl(key);
                    cacheDao.save(rr);
                }
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(String value) {
                onResult(value);
            }

            public void onResult(String value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 保存request请求参数到数据库
     *
     * @param request
     * @throws IOException
     */
    public synchronized static void cacheRequest(Request request) throws IOException {
        String requestBody = readRequestBody(request.body());
        // Records are matched on the path alone, so requests that differ only in host or query
        // string share one record.
        RequestRecord rr = cacheDao.query(request.url().uri().getPath());
        if (rr != null) {
            rr.setRequestUrl(request.url().uri().getPath());
            rr.setRequestBody(requestBody);
            rr.setRequestTime(DateUtils.getCurrentServerTime());
            //先设为空
            rr.setResponseBody("");
            rr.setResponseTime(0L);
            // State 0 marks a request whose response has not been stored yet; cacheResponse sets
            // it to 1.
            rr.setState(0);
            cacheDao.save(rr);
        }
    }

    /**
     * 保存response到数据库
     *
     * @param response
     * @throws IOException
     */
    public synchronized static void cacheResponse(Response response) throws IOException {
        // Saves only when the record exists, the body is non-empty, the HTTP code is 200 and the
        // JSON errorCode is 0 or -1. Another errorCode is logged. A body that is not JSON or lacks
        // errorCode throws JSONException, which is printed. In both cases the record keeps the
        // state cacheRequest gave it.
        String responseBody = readResponseBody(response);
        RequestRecord rr = cacheDao.query(response.request().url().uri().getPath());
        if (rr != null) {
            if(!TextUtils.isEmpty(responseBody)) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject ob = new JSONObject(responseBody);
                        int code = ob.getInt("errorCode");
                        if(code == 0 || code == -1){
                            rr.setResponseBody(responseBody);
                            rr.setResponseTime(DateUtils.getCurrentServerTime());
                            rr.setState(1);
                            cacheDao.save(rr);
                        }else{
                            LogUtil.e("kami_ReqResponseUtil", "url = " + response.request().url() + ", errorCode = " + code);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies the body into a buffer and decodes it with the charset named in its content type.
     * With no body, no content type, or no charset in the content type, it returns an empty
     * string.
     */
    private static String readRequestBody(RequestBody body) throws IOException {
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset();
                if (charset != null) {
                    return buffer.readString(charset);
                }
            }
        }
        return "";
    }

    /**
     * Returns an empty string for a body with any Content-Encoding other than identity, for an
     * unsupported charset, for a body that does not look like text, and for a declared length of
     * 0. request(Long.MAX_VALUE) buffers the whole body, and reading from clone() leaves the
     * buffered bytes for the real consumer of the response. A length of -1 (unknown) is still
     * read.
     */
    private static String readResponseBody(Response response) throws IOException {
        String responseBodyString = "";
        ResponseBody responseBody = response.body();
        final long contentLength = responseBody.contentLength();
        if (!isEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF_8);
                } catch (UnsupportedCharsetException e) {
                    return "";
                }
            }

            if(!isPrintable(buffer)) {
                responseBodyString = "";
            }else if(contentLength != 0) {
                responseBodyString = buffer.clone().readString(charset);
            }
        }

        return responseBodyString;
    }

    private static boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Decodes up to 16 code points from the first 64 bytes. Any control character that is not
     * whitespace marks the buffer as binary. An empty buffer counts as printable. Example: a JSON
     * body starting with "{" passes, while a NUL among its first characters fails.
     */
    private static boolean isPrintable(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
