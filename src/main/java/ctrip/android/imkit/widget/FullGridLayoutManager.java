/*
 * Grid layout manager that sizes its RecyclerView to fit the content instead of filling the
 * parent. onMeasure loops over every adapter position and asks measureScrapChild to measure an
 * item into the shared mMeasuredDimension array. It then adds one item extent per row (vertical)
 * or per column (horizontal), and takes the cross size from the first item. An EXACTLY spec
 * overrides the computed size. The PatchProxy early return and the AppMethodBeat bracketing follow
 * the same pattern as the other managers here.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FullGridLayoutManager extends GridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds width and height including margins, and is overwritten by each measure. It keeps its
     * previous values when a measurement is skipped or throws.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    private void measureScrapChild
            (RecyclerView.Recycler recycler, int position, int widthSpec,
             int heightSpec, int[] measuredDimension) {
        if (PatchProxy.proxy(new Object[]{recycler, new Integer(position), new Integer(widthSpec), new Integer(heightSpec), measuredDimension}, this, changeQuickRedirect, false, 19197, new Class[]{RecyclerView.Recycler.class, int.class, int.class, int.class, int[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16579);
        // Positions at or beyond the item count leave the array untouched.
        if (position < getItemCount()) {
            try {
                // always measures the first item
                View view = recycler.getViewForPosition(0);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Child specs subtract the manager's padding and honour the item's layout
                    // width and height.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    // Margins are included so each entry is the full space an item occupies.
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view is handed back so the following layout pass can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any failure is printed and swallowed, and the caller then reads the stale array;
                // the first time through, that means zeros.
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(16579);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 19196, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, int.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16577);
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        // Every item reports the first item's size, so the totals below assume uniform cells.
        for (int i = 0; i < itemCount; i++) {
            measureScrapChild(
                    recycler, i,
                    View.MeasureSpec
                            .makeMeasureSpec(i,
                                    View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec
                            .makeMeasureSpec(i,
                                    View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);
            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each column adds width. For example, 10 items with
                // spanCount 4 add at i = 0, 4 and 8, giving 3 columns.
                if (i % spanCount == 0) {
                    width = width + mMeasuredDimension[0];
                }
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                // Example: 10 items, spanCount 4 and 100 px cells add at i = 0, 4 and 8, giving a
                // height of 300.
                if (i % spanCount == 0) {
                    height = height + mMeasuredDimension[1];
                }
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // EXACTLY falls through after taking the spec size. AT_MOST and UNSPECIFIED keep the
        // content-based width even when it exceeds widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        // Reports the computed or exact size without calling the superclass measure.
        setMeasuredDimension(width, height);
        AppMethodBeat.o(16577);
    }
}
