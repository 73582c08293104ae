package com.sohu.quicknews.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由的描述
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouteMeta {

    /**
     * 路由标识。
     *
     * @return 路由
     */
    String path();

    /**
     * 路由描述。
     *
     * @return 路由描述
     */
    String extra() default "";

    /**
     * 路由的模式。
     *
     * @return 路由的模式
     */
    String scheme() default "undefined";

    /**
     * 跳转requestCode。
     *
     * @return 跳转时的requestCode
     */
    int requestCode() default Integer.MIN_VALUE;

    /**
     * Activity启动标记。
     *
     * @return Activity启动标记，默认值为 -1
     */
    int flags() default -1;

}
