/*
 * Receives either parsed data of type T or a ResultDetailException.
 */
package com.sohu.passport.callback;

import com.sohu.passport.exception.ResultDetailException;

public interface DetailCallback<T> {
    void onSuccess(T data);

    void onError(ResultDetailException e);
}
