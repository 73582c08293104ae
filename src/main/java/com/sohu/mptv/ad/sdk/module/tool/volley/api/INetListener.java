package com.sohu.mptv.ad.sdk.module.tool.volley.api;

import com.sohu.mptv.ad.sdk.module.tool.volley.VolleyError;

/**
 * Result of an asynchronous request, delivered on the main thread.
 */
public interface INetListener<T> {
    void onSuccess(T response);

    void onError(VolleyError error);
}
