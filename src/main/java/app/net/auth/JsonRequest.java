/*
 * Base class for requests whose body is a JSON string, sent as UTF-8 with a JSON content type.
 * Subclasses supply parseNetworkResponse, and deliverResponse hands the parsed value to mListener.
 * The body getter and the post-body getter encode the same string.
 */
package app.net.auth;

import app.net.request.NetworkResponse;
import app.net.request.Response2;
import app.net.request.VolleyLog;

import com.sohu.mptv.ad.sdk.module.tool.volley.Request;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest<T> extends Request<T> {
    /** Default charset for JSON request. */
    public static final String PROTOCOL_CHARSET = "utf-8";

    /** Content type for request. */
    public static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    public final Response2.SuccessListener<T> mListener;
    public final String mRequestBody;


    public JsonRequest(String url, String requestBody, Response2.SuccessListener<T> listener,
                       Response2.ErrorListener errorListener) {
        this(-1, url, requestBody, listener, errorListener);
    }

    public JsonRequest(int method, String url, String requestBody, Response2.SuccessListener<T> listener,
                       Response2.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mRequestBody = requestBody;
    }

    @Override
    public void deliverResponse(T response) {
        // mListener must not be null here, or delivery throws NullPointerException.
        mListener.onResponse(response);
    }

    @Override
    public abstract Response2<T> parseNetworkResponse(NetworkResponse response);

    @Override
    public byte[] getBody() {
        try {
            // A null body yields null rather than an empty array, so no body bytes are produced.
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
    }


    /**
     * Delegates so the post-body path sends the same UTF-8 bytes, with the same content type, as
     * getBody.
     */
    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public String getPostBodyContentType() {
        return getBodyContentType();
    }
}
