package com.android.common.app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 确认布局中含义TitleBar布局
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EbkAddTitleBar {
    /**
     * 是否要添加一个headerView
     */
    boolean value() default true;

    /**
     * 是否设置当前容器可以填充内容
     */
    boolean setFitsSystemWindows() default false;
}
