package com.android.common.app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该界面 强制亮色模式
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EbkThemeLight {
    /**
     * 启用强制亮色模式
     *
     * @return 默认true
     */
    boolean value() default true;
}
