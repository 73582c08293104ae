/*
 * Marks a field with a name, a description and a hidden flag, which default to empty, "No desc."
 * and false. It is kept in class files only.
 */
package com.sohu.quicknews.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FieldOption {

    String name() default "";

    String description() default "No desc.";

    boolean hidden() default false;

}
