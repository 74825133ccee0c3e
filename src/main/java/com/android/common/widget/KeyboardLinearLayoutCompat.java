/*
 * LinearLayoutCompat that infers soft-keyboard visibility from height changes: each measure pass
 * compares the height the parent now offers with the height measured on the previous pass, calls
 * the shown or hidden listener, and then measures normally.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class KeyboardLinearLayoutCompat extends LinearLayoutCompat {

    public static ChangeQuickRedirect changeQuickRedirect;

    private OnKeyboardShowingListener shownListener;
    private OnKeyboardHiddenListener hiddenListener;

    public KeyboardLinearLayoutCompat(Context context) {
        super(context);
    }

    public KeyboardLinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLinearLayoutCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnKeyboardHiddenListener {
        void onHidden();
    }

    public interface OnKeyboardShowingListener {
        void onShown();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 5570, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18794);
        // With no listener set, the comparison and logging are skipped.
        if (this.shownListener == null && this.hiddenListener == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            AppMethodBeat.o(18794);
            return;
        }

        int newSpec = View.MeasureSpec.getSize(heightMeasureSpec);
        // Read before super.onMeasure, so this is the previous pass's height; on the first pass it
        // is 0.
        int oldSpec = getMeasuredHeight();

        Logger.d("oldSpec=%d newSpec=%d", oldSpec, newSpec);
        // A drop in available height, such as 1800 before and 1100 now, counts as the keyboard
        // showing; every pass where it did not shrink, including the first and passes with no
        // change, calls the hidden listener, so listeners can fire repeatedly.
        if (oldSpec > newSpec) {
            if (shownListener != null) {
                shownListener.onShown();
            }
        } else {
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppMethodBeat.o(18794);
    }

    /**
     * Either setter accepts null; with both null the layout measures as a plain
     * LinearLayoutCompat.
     */
    public void setOnKeyboardHiddenListener(OnKeyboardHiddenListener hiddenListener) {
        this.hiddenListener = hiddenListener;
    }

    public void setOnKeyboardShowingListener(OnKeyboardShowingListener shownListener) {
        this.shownListener = shownListener;
    }
}
