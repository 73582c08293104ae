/*
 * Reports whether an OkHttp connection attempt produced a response or failed.
 */
package com.sohu.commonLib.utils.download;

import okhttp3.Response;

public interface ConnectCallback {
    void onConnected(Response response);

    void onConnectFailed();
}
