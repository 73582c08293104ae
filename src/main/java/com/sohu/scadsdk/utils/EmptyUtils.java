package com.sohu.scadsdk.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * null, a zero-length CharSequence, an empty collection and an empty map are empty; any other
     * object is not.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
