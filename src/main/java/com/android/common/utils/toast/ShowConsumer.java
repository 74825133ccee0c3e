/*
 * Holds the arguments of one toast request. When accept receives an Integer, it forwards them
 * together with that value to ToastUtils.showToast. ToastUtils subscribes it to a main-thread
 * Observable, so the toast is built on that thread.
 */
package com.android.common.utils.toast;

import android.content.Context;

import io.reactivex.functions.Consumer;

public final class ShowConsumer implements Consumer {
    public final Context context;
    public final CharSequence text;
    public final Integer textGravity;
    public final int gravity;
    public final int xOffset;
    public final int yOffset;
    public final int duration;

    public ShowConsumer(Context context, CharSequence text, Integer textGravity, int gravity, int xOffset, int yOffset, int duration) {
        this.context = context;
        this.text = text;
        this.textGravity = textGravity;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.duration = duration;
    }

    @Override
    public final void accept(Object result) {
        // The cast expects the emitted item to be an Integer. ToastUtils emits 0 here.
        ToastUtils.showToast(this.context, this.text, this.textGravity, this.gravity, this.xOffset, this.yOffset, this.duration, (Integer) result);
    }
}
