/*
 * Decodes a response body into text with the charset named in its headers, then passes that text
 * to the subclass's parse to build a T.
 */
package com.sohu.mptv.ad.sdk.module.tool.volley.api;

import app.net.request.NetworkResponse;
import app.net.auth.HttpHeaderParser;

public abstract class StringParser<T> implements INetParser<T> {

    @Override
    public final T parse(NetworkResponse networkResponse)throws Exception{
        return parse(new String(networkResponse.data,
                HttpHeaderParser.parseCharset(networkResponse.headers)));
    }

    // 支持泛型，含有抽象泛型类型的方法
    public abstract T parse(String jsonString) throws Exception;
}
