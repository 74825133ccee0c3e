/*
 * Lays out radio buttons in wrapping rows instead of a single line. onMeasure measures every child
 * and packs them left to right, starting a new row when the next child plus horizontal padding
 * would exceed the available width, and it adds up the tallest child of each row to get the
 * height. onLayout repeats the same wrap test to place each child. Both methods cast each child's
 * layout params to MarginLayoutParams, and RadioGroup's own params satisfy that cast.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MultiLineRadioGroup extends RadioGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // If a loaded Robust patch supports this call, it replaces the whole layout pass.
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 12877, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int childCount = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        View childView;
        MarginLayoutParams lp;
        for (int i = 0; i < childCount; i++) {
            childView = getChildAt(i);
            lp = (MarginLayoutParams) childView.getLayoutParams();
            //换行处理
            if ((left + lp.leftMargin + childView.getMeasuredWidth() + lp.rightMargin + getPaddingRight()) > (r - l)) {
                left = getPaddingLeft();
                top = top + lineHeight;
                // The new row's height starts from this child alone.
                lineHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                //取当前子View高度与lineHeight的大者
                lineHeight = Math.max(lineHeight, childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            int cr = cl + childView.getMeasuredWidth();
            int cb = ct + childView.getMeasuredHeight();
            childView.layout(cl, ct, cr, cb);
            // The next child starts just after this child's right margin.
            left = cl + lp.rightMargin + childView.getMeasuredWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 12876, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        // Children are measured with the group's own specs before the loop reads their measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        View childView;
        MarginLayoutParams lp;
        for (int i = 0; i < childCount; i++) {
            childView = getChildAt(i);
            lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //换行
            if ((lineWidth + childWidth + getPaddingLeft() + getPaddingRight()) > sizeWidth) {
                width = Math.max(lineWidth, width);
                lineWidth = childWidth;
                height = height + lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            //处理最后一个子view
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        width = width + getPaddingLeft() + getPaddingRight();
        height = height + getPaddingTop() + getPaddingBottom();
        // For EXACTLY the parent's size wins; for AT_MOST and UNSPECIFIED the computed content
        // size is used as is.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }
}
