package com.sohu.passport.callback;

import java.util.Map;

/**
 * the request sender which perform the http request
 */
public interface RequestSender {

    /**
     * send request with url, params and headers
     *
     * @param url    url
     * @param params params
     * @param headers headers
     * @return data returned from server side
     * @throws Exception http request exception
     */
    String send(String url, Map<String, String> params, Map<String, String> headers) throws Exception;

}
