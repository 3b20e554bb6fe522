/*
 * Marks a field with a view ID held as an int; it is kept at runtime so reflection can read it.
 */
package com.belvebex.library.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 关联组件id
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewId
{
    int value();
}
