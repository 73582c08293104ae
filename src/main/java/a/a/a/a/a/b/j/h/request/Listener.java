package a.a.a.a.a.b.j.h.request;

import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

/**
 * Receives the result or the error of an ApiRequest.
 */
public interface Listener<T> {

    /**
     * Called from ApiRequest.deliverResponse with the parsed result.
     */
    void onResponse(T response);

    void onErrorResponse(VolleyError error);
}
