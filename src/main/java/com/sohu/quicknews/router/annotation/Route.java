package com.sohu.quicknews.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Route meta.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    /**
     * 路由分组头信息
     */
    String group() default "";

    /**
     * 路由匹配的path
     */
    String path();

    /**
     * 路由名称
     */
    String name() default "undefined";

    /**
     * 路由优先级
     */
    int priority() default -1;

    /**
     * #0x80000000是Integer中的最小值
     */
    int extras() default Integer.MIN_VALUE;
}
