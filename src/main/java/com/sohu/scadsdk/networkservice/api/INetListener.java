package com.sohu.scadsdk.networkservice.api;

import com.android.volley.VolleyError;

public interface INetListener<T> {
    void onSuccess(T result);

    void onError(VolleyError error);
}
