/*
 * Adds a fixed gap of interval pixels after every item of a RecyclerView and paints a transparent
 * drawable over each gap, so the gaps appear as empty space. The orientation picks the axis:
 * VERTICAL_LIST puts the gap below each child and HORIZONTAL_LIST to its right. In horizontal mode
 * only, firstPadding adds space before the first item. getItemOffsets reserves the space, and
 * onDraw fills matching strips computed from each child's edge plus its margin.
 */
package com.android.common.shotfeedback.feedback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedbackDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{16843284};
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Drawable mDivider;
    private int mOrientation;
    private int interval;
    private int firstPadding;

    /**
     * firstPadding defaults to 0.
     */
    public FeedbackDividerItemDecoration(Context context, int orientation, int interval) {
        this(context, orientation, interval, 0);
    }

    public FeedbackDividerItemDecoration(Context context, int orientation, int interval, int firstPadding) {
        this.mDivider = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        this.setOrientation(orientation);
        this.interval = interval;
        this.firstPadding = firstPadding;
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted, and any other value throws IllegalArgumentException. This
        // also applies when the constructor calls it.
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(orientation)}, this, changeQuickRedirect, false, 4003, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
        } else if(orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.mOrientation = orientation;
        }
    }

    public void onDraw(Canvas c, RecyclerView parent) {
        if(!PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 4004, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            // Any value other than 1 draws horizontally. setOrientation keeps the value at 0 or 1.
            if(this.mOrientation == 1) {
                this.drawVertical(c, parent);
            } else {
                this.drawHorizontal(c, parent);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        if(!PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 4005, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            // Each strip spans the parent's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                RecyclerView recyclerView = new RecyclerView(parent.getContext());
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts just past the child's bottom margin. For example, bottom 200,
                // margin 8 and interval 16 give a strip from 208 to 224.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + this.interval;
                this.mDivider.setBounds(left, top, right, bottom);
                this.mDivider.draw(c);
            }

        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if(!PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 4006, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            // Each strip spans the parent's height inside its top and bottom padding.
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts past the child's right margin. For example, right 300, margin 4
                // and interval 10 give a strip from 304 to 314.
                int left = child.getRight() + params.rightMargin;
                int right = left + this.interval;
                this.mDivider.setBounds(left, top, right, bottom);
                this.mDivider.draw(c);
            }

        }
    }

    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if(!PatchProxy.proxy(new Object[]{outRect, Integer.valueOf(position), parent}, this, changeQuickRedirect, false, 4007, new Class[]{Rect.class, Integer.TYPE, RecyclerView.class}, Void.TYPE).isSupported) {
            if(this.mOrientation == 1) {
                // Vertical lists ignore firstPadding. Every item, the last included, gets interval
                // below it.
                outRect.set(0, 0, 0, this.interval);
            } else if(position == 0) {
                // Position 0 also gets firstPadding on its left. For example, firstPadding 24 and
                // interval 10 give a left offset of 24 and a right offset of 10.
                outRect.set(this.firstPadding, 0, this.interval, 0);
            } else {
                outRect.set(0, 0, this.interval, 0);
            }

        }
    }
}
