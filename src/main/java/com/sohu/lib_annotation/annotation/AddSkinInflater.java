/*
 * Type annotation carrying one required string, kept in class files but invisible to runtime
 * reflection.
 */
package com.sohu.lib_annotation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AddSkinInflater {
    String value();
}
