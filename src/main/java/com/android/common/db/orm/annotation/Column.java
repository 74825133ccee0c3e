package com.android.common.db.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of an entity as a table column. The id column (isId) is filled by the database
 * when autoGen is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /**
     * The column's name in the table.
     */
    String name();

    boolean isId() default false;

    /**
     * Only meaningful on the id column: when true the database fills the id.
     */
    boolean autoGen() default true;
}
