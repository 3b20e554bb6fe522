/*
 * Marks a type with a layout ID held as an int; it is kept at runtime so reflection can read it.
 */
package com.belvebex.library.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定视图布局
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewLayout
{
    int value();
}
