/*
 * Runtime-retained method annotation for RxBus subscribers: code picks which events the method
 * receives, thread picks where it runs (main thread by default), and tagClass defaults to false.
 */
package com.android.common.app.rx.bus.annotation;

import androidx.annotation.NonNull;

import com.android.common.app.rx.bus.event.EbkEventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EbkSubscribe {
    @NonNull int code(); // 必须设置, 自定义的EventBus code

    EbkEventThread thread() default EbkEventThread.MAIN_THREAD; // 设置在哪个线程中运行

    boolean tagClass() default false; // 可选项,是否根据EventBus类名进行区分
}
