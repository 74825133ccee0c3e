/*
 * Runtime-retained class annotation holding one string resource ID for a page title.
 */
package com.android.common.app.annotation;

import androidx.annotation.StringRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  可以使用此注解设置页面标题。
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EbkTitle {

	// -1 means no title resource; @StringRes lets lint flag IDs of other resource types.
	@StringRes
	int value() default -1;
}
