/*
 * Generic result callback: onSuccess gets the typed result, onFailure gets a
 * ResultDetailException.
 */
package com.sohu.passport.common;

import com.sohu.passport.exception.ResultDetailException;

public interface QuickCallBack<T> {
    void onSuccess(T result);

    void onFailure(ResultDetailException exception);
}
