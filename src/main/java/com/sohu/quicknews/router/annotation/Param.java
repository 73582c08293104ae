package com.sohu.quicknews.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注意：实验注解，不稳定
 */
@Deprecated
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface Param {
    /**
     * Name of param.
     */
    String name() default "";

    /**
     * Description of param
     */
    String desc() default "No desc.";
}
