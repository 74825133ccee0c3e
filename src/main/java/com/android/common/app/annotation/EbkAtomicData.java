/*
 * Runtime-retained class annotation that marks a type with one boolean flag, which code can read
 * by reflection.
 */
package com.android.common.app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记项目中的共享数据类
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EbkAtomicData {
    // Unless a class sets it, this reads as false.
    boolean value() default false;
}
