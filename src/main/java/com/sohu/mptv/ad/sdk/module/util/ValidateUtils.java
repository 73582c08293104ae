/*
 * Argument guards that throw IllegalArgumentException with the given message when their check
 * fails and return normally otherwise. Null or empty collections and strings, a false flag and a
 * null object all fail.
 */
package com.sohu.mptv.ad.sdk.module.util;

import ad.utils.CollectionUtils;

import android.text.TextUtils;

import java.util.Collection;

public final class ValidateUtils {

    public static void checkCollection(Collection<?> collection, String msg) {
        if (CollectionUtils.isEmpty(collection)) {
            throwException(msg);
        }
    }

    public static void checkEmpty(String str, String msg) {
        if (TextUtils.isEmpty(str)) {
            throwException(msg);
        }
    }

    public static void checkEnable(boolean enable, String msg) {
        if (!enable) {
            throwException(msg);
        }

    }

    public static void checkNull(Object obj, String msg) {
        if (obj == null) {
            throwException(msg);
        }
    }

    public static void throwException(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
