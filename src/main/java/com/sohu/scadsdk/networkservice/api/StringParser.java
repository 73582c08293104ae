package com.sohu.scadsdk.networkservice.api;

/**
 * Turns the response body into the request's result type.
 */
public interface StringParser<T> {
    T parse(String result) throws Exception;
}
