package com.sohu.passport.callback;

/**
 * return data as a specific data model
 * @param <T> data model
 */

public interface ResultCallback<T> {
    /**
     * Receives the parsed model on success; failures go to onError instead.
     */
    void onSuccess(T data);

    void onError(Exception e);
}
