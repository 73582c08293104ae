/*
 * Decodes a response body to text and turns it into an object of the given Type with Gson. The
 * charset comes from the response headers. A successful result also carries cache metadata parsed
 * from the same response, and any Gson failure becomes an error response, not a thrown exception.
 */
package app.net.service.volley;

import app.ad.util.Logger2;
import app.net.auth.HttpHeaderParser;
import app.net.auth.JsonRequest;
import app.net.request.NetworkResponse;
import app.net.request.Response2;

import com.google.gson.Gson;
import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * 处理返回的json的变量
 *
 */

public class TypedJsonRequest<T> extends JsonRequest<T> {
    public static final String TAG = "AcmeJsonRequest";


    public static final Gson GSON = new Gson();
    /**
     * Gson's target type. It is a Type, not a Class, so generic types such as a parameterized list
     * can also be decoded.
     */
    public Type mResponseType;

    public TypedJsonRequest(int requestType, String url, String entity, Response2.SuccessListener<T> responseListener, Response2.ErrorListener errorListener, Type responseType) {
        super(requestType, url, entity, responseListener, errorListener);
        mResponseType = responseType;
    }

    @Override
    public Response2<T> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default charset.
            parsed = new String(response.data);
        }

        if (Logger2.enabled)
            Logger2.log(TAG, "parsed = " + parsed);

        T result = null;
        try {
            result = GSON.fromJson(parsed, mResponseType);
            return Response2.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response2.error(new VolleyError(e));
        }

    }
}
