/*
 * Callback that ResponseDispatcher.dispatch invokes with each response and the request that
 * produced it.
 */
package com.sohu.commonLib.net;

import okhttp3.Request;
import okhttp3.Response;

public interface ResponseListener {
    void onResponse(Response rep, Request req);
}
