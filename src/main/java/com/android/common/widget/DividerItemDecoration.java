/*
 * A RecyclerView decoration that reserves space under each item and draws a divider drawable
 * there, on top of the item views. The drawable comes from a resource, which defaults to the
 * module's divider_line, or from the theme's listDivider when the given drawable is null. The
 * optional skip flag leaves the last laid-out child without a drawn line.
 */
package com.android.common.widget;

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

import com.android.common.utils.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Theme attribute read in the constructor; index 0 of the styled attributes maps to
     * listDivider.
     */
    private static final int[] themeAttrs = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private boolean skipLastItem;

    /**
     * the same as DividerItemDecoration(context,false)
     */
    public DividerItemDecoration(@NonNull Context context) {
        this(context, false);
    }

    public DividerItemDecoration(@NonNull Context context, boolean skipLastItem) {
        this(context, R.drawable.divider_line, skipLastItem);
    }

    public DividerItemDecoration(@NonNull Context context, @DrawableRes int resId, boolean skipLastItem) {
        this(context, ContextCompat.getDrawable(context, resId), skipLastItem);
        AppMethodBeat.i(18758);
        AppMethodBeat.o(18758);
    }

    /**
     * A null divider falls back to the theme's listDivider. The TypedArray is recycled right after
     * reading.
     */
    public DividerItemDecoration(@NonNull Context context, Drawable divider, boolean skipLastItem) {
        AppMethodBeat.i(18759);
        final TypedArray a = context.obtainStyledAttributes(themeAttrs);
        this.divider = divider != null ? divider : a.getDrawable(0);
        a.recycle();
        this.skipLastItem = skipLastItem;
        AppMethodBeat.o(18759);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 5527, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18761);
        super.getItemOffsets(outRect, view, parent, state);
        // Sets the bottom gap to the divider's intrinsic height for each item, including the last
        // one even when skipLastItem is set.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        AppMethodBeat.o(18761);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 5526, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18760);
        super.onDrawOver(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int count = parent.getChildCount();
        // Drops only the last child currently attached, which is the adapter's last item only when
        // that item is on screen.
        if (skipLastItem) --count;
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin. For example, bottom 200 with margin
            // 4 and a 2 px divider spans 204 to 206, which matches the gap from getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        AppMethodBeat.o(18760);
    }
}
