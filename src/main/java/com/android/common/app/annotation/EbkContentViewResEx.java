/*
 * Runtime-retained class annotation naming two layout resources for a class, one for groups and
 * one for children.
 */
package com.android.common.app.annotation;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记该Activity的布局ID
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EbkContentViewResEx {
	// -1 is never a generated resource ID, so it means no group layout.
	@LayoutRes
	int groupResId() default -1;
	// Likewise, -1 means no child layout was given.
	@LayoutRes
	int childResId() default -1;
}
