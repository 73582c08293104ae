/*
 * A JSON request whose response body is decoded with the header charset and deserialized by Gson
 * into the Type given at construction. Parse failures come back as an error response, not as a
 * thrown exception.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley.service.base;

import com.google.gson.Gson;
import app.net.request.NetworkResponse;
import app.net.request.Response2;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;
import app.net.auth.HttpHeaderParser;
import app.net.auth.JsonRequest;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * description: 支持处理Json
 */
public class SohuJsonRequest<T> extends JsonRequest<T> {

    public static final String TAG = "SohuJsonRequest";
    /**
     * One static Gson is shared by every instance.
     */
    public static final Gson sGson = new Gson();
    /**
     * A reflect Type rather than a Class, so generic targets can be described; VolleyService
     * passes ResponseEntity.class.
     */
    public Type type;

    public SohuJsonRequest(int method, String url, String requestBody, Response2.Listener<T> listener, Response2.ErrorListener errorListener, Type type) {
        super(method, url, requestBody, listener, errorListener);
        this.type = type;
    }

    @Override
    public Response2<T> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the header charset is not supported, the bytes are decoded with the platform
            // default charset.
            parsed = new String(response.data);
        }

        if (LogUtil.DEBUG) {
            LogUtil.i(TAG, "parsed = " + parsed);
        }

        try {

            // 支持泛型解析
            T result = sGson.fromJson(parsed, type);
            // Cache metadata for the success result comes from the response headers.
            return Response2.success(result, HttpHeaderParser.parseCacheHeaders(
                    response));

        } catch (Exception je) {
            // Any exception from Gson, such as malformed JSON or a type mismatch, is wrapped in a
            // VolleyError and delivered to the error listener.
            return Response2.error(new VolleyError(je));
        }
    }


}
