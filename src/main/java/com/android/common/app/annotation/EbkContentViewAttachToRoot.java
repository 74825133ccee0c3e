/*
 * Runtime-retained class annotation carrying one boolean flag that can be read from the class by
 * reflection.
 */
package com.android.common.app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记该View是否绑定到父节点
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EbkContentViewAttachToRoot {
	// Unless a class sets it, this reads as false.
	boolean value() default false;
}
