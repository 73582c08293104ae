package com.sohu.quicknews.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由分组
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouteGroup {

    /**
     * 分组标识
     *
     * @return 分组标识
     */
    int group();

    /**
     * 分组名称
     *
     * @return 分组名称
     */
    String title() default "Default";

}
