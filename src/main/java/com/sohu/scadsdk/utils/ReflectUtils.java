package com.sohu.scadsdk.utils;

import java.lang.reflect.Method;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Calls a public static method by name; a missing class or method throws, so callers can fall
     * back.
     */
    public static Object invokeStaticMethod(String className, String methodName, Class[] paramTypes, Object[] args)
            throws Exception {
        Class<?> clazz = Class.forName(className);
        Method method = clazz.getMethod(methodName, paramTypes);
        return method.invoke(null, args);
    }
}
