/*
 * Draws a horizontal divider under each item of a list. getItemOffsets reserves a strip the
 * divider's intrinsic height below every item, and onDrawOver paints the drawable into that strip
 * across the RecyclerView's padded width, on top of the item views. The drawable comes from a
 * resource or a given Drawable, with the theme's listDivider as the fallback when it is null. A
 * flag, set at construction or through the setter, skips the bar under the last attached child.
 */
package com.minotro.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    /**
     * This flag is read on every draw, so a change shows from the next redraw. It affects drawing
     * only, not the reserved offsets.
     */
    private boolean isRemoveBottomDivider;

    /**
     * Uses the divider_line drawable and keeps the bottom divider.
     */
    public EbkDividerItemDecoration(Context context) {
        this(context, false);
    }

    public EbkDividerItemDecoration(Context context, @DrawableRes int resId) {
        this(context, resId, false);
    }

    public EbkDividerItemDecoration(Context context, boolean removeBottomDivider) {
        this(context, R.drawable.divider_line, removeBottomDivider);
    }

    public EbkDividerItemDecoration(Context context, @DrawableRes int resId, boolean removeBottomDivider) {
        this(context, ContextCompat.getDrawable(context,resId), removeBottomDivider);
        AppMethodBeat.i(8800);
        AppMethodBeat.o(8800);
    }

    public EbkDividerItemDecoration(Context context, Drawable drawable, boolean isRemoveBottomDivider){
        AppMethodBeat.i(8801);
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = (drawable == null? a.getDrawable(0): drawable);
        a.recycle();
        this.isRemoveBottomDivider = isRemoveBottomDivider;
        AppMethodBeat.o(8801);
    }

    public void setRemoveBottomDivider(boolean removeBottomDivider) {
        isRemoveBottomDivider = removeBottomDivider;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 12193, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8802);
        super.onDrawOver(c, parent, state);
        // Left and right come from the parent, not the child, so each bar spans the list's padded
        // width regardless of item margins.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        int count = childCount;
        // Only the last child currently attached is skipped, which need not be the adapter's last
        // item. With no children, count becomes -1 and the loop does not run.
        if (isRemoveBottomDivider) {
            // 移除底部分割线
            count = childCount - 1;
        }
        for(int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 300, bottom margin 8 and a divider 1 pixel high gets a
            // bar from y 308 to 309.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        AppMethodBeat.o(8802);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 12194, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8803);
        // super sets outRect to zero first, then the bottom inset replaces it. Every item, the
        // last one included, keeps this strip whatever isRemoveBottomDivider says.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        AppMethodBeat.o(8803);
    }

}
