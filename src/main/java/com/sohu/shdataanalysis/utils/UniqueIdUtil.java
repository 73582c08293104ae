package com.sohu.shdataanalysis.utils;

import java.util.UUID;

/**
 * unique_id 生成工具
 */
public class UniqueIdUtil {

    /**
     * A new random id on every call.
     */
    public static String generateUniqueId() {
        return UUID.randomUUID().toString();
    }
}
