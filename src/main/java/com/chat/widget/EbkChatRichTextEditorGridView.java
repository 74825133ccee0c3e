/*
 * Lays out children in a grid of fixed-size cells, filled row by row from the top left, with each
 * child centred in its cell. The cell size comes from setCellWidth, setCellHeight or setCellWH,
 * and each of these requests a new layout. onMeasure limits every child to one cell and computes
 * the grid size. onLayout places the children with the same number of cells per row.
 */
package com.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 网格视图
 */
public class EbkChatRichTextEditorGridView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mCellWidth;
    private int mCellHeight;

    public EbkChatRichTextEditorGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EbkChatRichTextEditorGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the id before adding, so findViewById can find the child; it takes the next position in
     * grid order.
     */
    public void addView(int id, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), view}, this, changeQuickRedirect, false, 7061, new Class[]{Integer.TYPE, View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6895);
        view.setId(id);
        addView(view);
        AppMethodBeat.o(6895);
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 7062, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6908);
        final int cellWidth = mCellWidth;
        final int cellHeight = mCellHeight;

        // rowNum counts cells per row: 300 px wide with 100 px cells gives 3. Children 0 to 2 then
        // sit at x 0, 100 and 200, and child 3 starts the next row one cell height down. A width
        // narrower than one cell gives 0, and each child then gets a row of its own, matching the
        // single column onMeasure counts.
        int rowNum = (right - left) / cellWidth;
        if (rowNum < 0) {
            rowNum = 1;
        }
        // Child positions are relative to this view, so they start at 0 rather than at left and
        // top.
        int ll = 0;
        int tt = 0;
        int rl = ll;
        int rt = tt;
        int curcol = 0;
        for (int i = 0, count = getChildCount(); i < count; ++i) {
            final View childView = getChildAt(i);
            int w = childView.getMeasuredWidth();
            int h = childView.getMeasuredHeight();

            // A 60 px wide child in a 100 px cell starts 20 px in; a child wider than its cell
            // gets a negative offset and overflows equally on both sides.
            int tmpl = rl + (cellWidth - w) / 2;
            int tmpt = rt + (cellHeight - h) / 2;
            childView.layout(tmpl, tmpt, tmpl + w, tmpt + h);
            if (curcol >= rowNum - 1) {
                curcol = 0;
                rl = ll;
                rt += cellHeight;
            } else {
                ++curcol;
                rl += cellWidth;
            }
        }
        AppMethodBeat.o(6908);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 7063, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6922);
        // AT_MOST lets children be smaller than a cell, and onLayout then centres them.
        int cellWidth = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
        int cellHeight = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View childView = getChildAt(i);
            childView.measure(cellWidth, cellHeight);
        }
        // The width requested is the total of all cells in one row, and resolveSize then caps it
        // to the parent. The height counts as many cells per row as fit in that width, as onLayout does.
        int w = mCellWidth * count;
        int width = resolveSize(w, widthMeasureSpec);
        int cols = Math.max(1, width / mCellWidth);
        // Rows round up: 7 children at 3 per row need 3 rows, so 80 px cells ask for a height of
        // 240.
        int h = mCellHeight * ((count % cols == 0) ? (count / cols) : (count / cols + 1));
        setMeasuredDimension(width, resolveSize(h, heightMeasureSpec));
        AppMethodBeat.o(6922);
    }

    public void setCellHeight(int cellHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(cellHeight)}, this, changeQuickRedirect, false, 7059, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6880);
        mCellHeight = cellHeight;
        requestLayout();
        AppMethodBeat.o(6880);
    }

    public void setCellWH(int cellWidth, int cellHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(cellWidth), new Integer(cellHeight)}, this, changeQuickRedirect, false, 7060, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6888);
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
        requestLayout();
        AppMethodBeat.o(6888);
    }


    public void setCellWidth(int cellWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(cellWidth)}, this, changeQuickRedirect, false, 7058, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6873);
        mCellWidth = cellWidth;
        requestLayout();
        AppMethodBeat.o(6873);
    }

}
