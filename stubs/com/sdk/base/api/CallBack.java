// Stand-in for the China Unicom login SDK (com.sdk), which no registry serves: the answer to a
// login request.
package com.sdk.base.api;

public interface CallBack<T> {
    void onSuccess(int code, String msg, int status, T response, String traceId);

    void onFailed(int code, int status, String msg, String traceId);
}
