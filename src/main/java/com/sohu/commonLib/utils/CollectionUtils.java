/*
 * Null-safe emptiness check for lists, in a class that cannot be instantiated.
 */
package com.sohu.commonLib.utils;

import java.util.List;

/**
 * 集合工具
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * 判断空集合
     *
     * @param coll
     * @return
     */
    public static <T> boolean isEmpty(List<T> coll) {
        return coll == null || coll.isEmpty();
    }
}
