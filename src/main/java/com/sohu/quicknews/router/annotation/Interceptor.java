/*
 * Marks a type as an interceptor with a required priority and a name that defaults to Default.
 * CLASS retention keeps it in class files but hides it from runtime reflection.
 */
package com.sohu.quicknews.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Interceptor {

    /**
     * The priority of interceptor.
     */
    int priority();

    /**
     * The name of interceptor.
     */
    String name() default "Default";
}
