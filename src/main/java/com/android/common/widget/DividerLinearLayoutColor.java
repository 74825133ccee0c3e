/*
 * A RecyclerView decoration for linear lists that paints solid-color divider bars between items.
 * The constructor resolves the color and a pixel thickness once. getItemOffsets reserves that
 * thickness after each item, to the right for horizontal lists and below otherwise, and onDraw
 * fills the gap behind the items. Any orientation value other than LinearLayoutManager.HORIZONTAL
 * is treated as vertical.
 */
package com.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 使用纯适用于LinearLayout的横向及竖向分割线
 * 使用颜色，长度设置为LinearLayout的宽度减去两端Padding
 * 使用方法：
 * recyclerView.addItemDecoration(new DividerLinearLayoutColor(getActivity(), R.color.base_line, R.dimen.ui_0_5dp, LinearLayoutManager.HORIZONTAL));
 */
public class DividerLinearLayoutColor extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A single ColorDrawable reused for every bar; its bounds are reset before each draw.
     */
    private final Drawable divider;
    private final int dividerSize;
    private final int orientation;

    public DividerLinearLayoutColor(@NonNull Context context, @ColorRes int color, @DimenRes int dimen, int orient) {
        AppMethodBeat.i(18762);
        divider = new ColorDrawable(context.getResources().getColor(color));
        // Converted to whole pixels, e.g. 0.5dp at density 2 gives 1 px.
        dividerSize = context.getResources().getDimensionPixelSize(dimen);
        orientation = orient;
        AppMethodBeat.o(18762);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 5529, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18764);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every item gets the gap, the last one included, though onDraw paints no bar after
            // the last visible child.
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
        AppMethodBeat.o(18764);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 5528, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18763);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Horizontal bars span the parent's height inside its top and bottom padding.
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            // Stops one short of the child count, so no bar follows the last attached child.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar begins right after the child's right margin. For example, right edge
                // 300, margin 8 and size 2 give 308 to 310.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            // For vertical lists, bars span the width inside the left and right padding and sit
            // below each child's bottom margin.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
        AppMethodBeat.o(18763);
    }
}
