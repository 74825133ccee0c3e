/*
 * A LinearLayout that reports the soft keyboard showing and hiding by watching its own height on
 * each measure pass. Before the parent class measures, it compares the height measured last time
 * with the height now offered. A drop means the window shrank, which it reports as shown; anything
 * else is reported as hidden.
 */
package com.ctrip.minotro.aphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyboardLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnKeyboardListener keyboardListener;

    public interface OnKeyboardListener {
        void onShown();

        void onHidden();
    }

    public final void setOnKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context) {
        super(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 14005, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Callbacks fire on every measure pass, not only when the state changes, so listeners may
        // be told the same state repeatedly.
        if (keyboardListener != null) {
            int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
            // Read before super.onMeasure, which overwrites it with the new size. Example: 1800
            // last time and 1000 offered gives onShown, while 1800 and 1800 gives onHidden. On the
            // first pass this height is 0, so onHidden is reported.
            final int actualHeight = getMeasuredHeight();
            if (actualHeight > proposedheight) {
                keyboardListener.onShown();
            } else {
                keyboardListener.onHidden();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
