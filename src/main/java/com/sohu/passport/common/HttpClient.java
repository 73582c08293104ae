/*
 * Pluggable HTTP transport: GET takes params and headers, POST takes params plus a security
 * string, and both may return null.
 */
package com.sohu.passport.common;

import androidx.annotation.Nullable;

import java.util.Map;

public interface HttpClient {
    @Nullable
    String requestGet(String url, Map<String, String> params, Map<String, String> headers) throws Exception;

    @Nullable
    String requestPost(String url, Map<String, String> params, String security) throws Exception;
}
