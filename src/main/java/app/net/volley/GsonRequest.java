/*
 * Request that decodes a response body as JSON into the stored responseType, using one Gson
 * instance shared by all requests.
 */
package app.net.volley;

import app.net.request.NetworkResponse;
import app.net.request.Response2;
import app.net.auth.HttpHeaderParser;
import app.net.auth.JsonRequest;

import ad.utils.SdkLog;

import com.google.gson.Gson;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class GsonRequest<T> extends JsonRequest<T> {
    public static final String TAG = "SohuJsonRequest";
    public static final Gson GSON = new Gson();

    public Type responseType;

    public GsonRequest(int method, String url, String requestBody, Response2.Listener<T> listener, Response2.ErrorListener errorListener, Type responseType) {
        super(method, url, requestBody, listener, errorListener);
        this.responseType = responseType;
    }

    @Override
    public Response2<T> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response headers, and if that charset is not supported
            // the platform default charset is used instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        if (SdkLog.enabled) {
            SdkLog.logInfo(TAG, "parsed = " + parsed);
        }
        try {
            // Any Gson failure, such as malformed JSON, comes back as an error response rather
            // than a thrown exception, and the cache metadata is derived from the response
            // headers.
            return Response2.success(GSON.fromJson(parsed, responseType), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response2.error(new VolleyError(e));
        }
    }
}
