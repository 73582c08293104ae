/*
 * Marks a field with an optional name and description. The annotation is deprecated and is kept in
 * class files only, not at run time.
 */
package com.sohu.quicknews.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FieldNote {

    String name() default "";

    String description() default "No desc.";

}
