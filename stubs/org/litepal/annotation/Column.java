/*
 * Stand-in for LitePal's @Column annotation: marks a model field's column as unique or as left out
 * of the table. Written from the app's callers in this tree; it does no network.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only unique and ignore here; LitePal's Column also has nullable and defaultValue.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** The column takes each value once; a save that repeats a value stores nothing and returns false. */
    boolean unique() default false;

    /** The field gets no column. */
    boolean ignore() default false;
}
