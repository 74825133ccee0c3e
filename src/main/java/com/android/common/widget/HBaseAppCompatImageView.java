/*
 * ImageView whose drawing swallows any Exception from the superclass onDraw and logs it with the
 * context and view class names instead of letting it propagate; the three constructors delegate
 * unchanged.
 */
package com.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 重写ImageView 修复Bitmap释放之后，重新绘制的问题。
 */

public class HBaseAppCompatImageView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HBaseAppCompatImageView(Context context) {
        super(context);
    }

    public HBaseAppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HBaseAppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5552, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18775);
        try {
            // When this throws, the rest of this view's drawing for that pass is skipped and the
            // error is only logged.
            super.onDraw(canvas);
        } catch (Exception e) {
            // The message joins the canonical class names of the context and of this view with a
            // plus sign, so a log line shows which screen and which view failed.
            Logger.e("it maybe try to use a recycled Bitmap " + getContext().getClass().getCanonicalName() + "+" + getClass().getCanonicalName(), e);
        }
        AppMethodBeat.o(18775);
    }

}
