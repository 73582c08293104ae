/*
 * Type annotation with an int value defaulting to 3, kept in class files but not at run time.
 */
package com.sohu.lib_annotation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SkinCustomView {
    int value() default 3;
}
