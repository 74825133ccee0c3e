/*
 * Runtime-retained class annotation giving a class a layout resource ID and a boolean flag about
 * content height.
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
public @interface EbkContentViewRes {
	// The default of -1 is never a generated resource ID, so it stands for no layout given.
	@LayoutRes
	int value() default -1;

	/**
	 * 是否需要设置内容布局的高
	 */
	boolean needSetContentHeight() default false;
}
