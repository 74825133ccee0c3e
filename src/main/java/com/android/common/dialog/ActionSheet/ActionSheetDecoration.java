/*
 * Draws a horizontal line under the rows of a vertical RecyclerView; ActionSheetChooseDialog uses
 * it. The constructor picks the drawable and its height. getItemOffsets reserves that height below
 * every row, and onDraw paints the line into that gap, skipping the last attached child.
 */
package com.android.common.dialog.ActionSheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.R;
import com.android.common.utils.UnitConverterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @类介绍：绘制RecyclerView 横向分割线（最后一项下方不绘制）
 */

public class ActionSheetDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    final int[] attrs = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private int dividerHeight;

    /***
     * @param context
     * @param dividerDrawable 分隔符
     */
    public ActionSheetDecoration(Context context, @DrawableRes int dividerDrawable) {

        final TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);

        // A custom drawable supplies its own intrinsic height. Any other id (-1 or 0) uses
        // divider_line and leaves the height at 0, so the 0.5dp fallback below sets it.
        if (dividerDrawable != -1 && dividerDrawable > 0) {
            divider = ContextCompat.getDrawable(context, dividerDrawable);
            dividerHeight = divider.getIntrinsicHeight();
        } else
            divider = ContextCompat.getDrawable(context, R.drawable.divider_line);

        //如果无法获取分隔线高度，则使用0.5dp
        if (dividerHeight <= 0)
            dividerHeight = UnitConverterUtils.dip2px(context, 0.5f);

        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    /***
     * @Description  每项底部留出分隔线高度
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 3492, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every row, including the last, gets dividerHeight of space below it.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 3493, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // One less than the attached children: with 5 rows on screen, lines are drawn under the
        // first 4 only.
        final int childCount = parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The line starts below the child's bottom margin and fills the reserved gap. For
            // example, a bottom of 100, a margin of 0 and a height of 2 give a line from 100 to
            // 102, spanning the list's padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
