package ctrip.android.minotro.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out children in a grid of fixed-size cells, left to right and then down. Each child is
 * centred in its cell.
 */
public class EbkChatRichTextEditorGridView extends ViewGroup {
    private int mCellWidth;
    private int mCellHeight;

    public EbkChatRichTextEditorGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EbkChatRichTextEditorGridView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A cell width must be set before layout. onLayout divides the width by it, so 0 throws.
     */
    public void setCellWidth(final int cellWidth) {
        this.mCellWidth = cellWidth;
        requestLayout();
    }

    public void setCellHeight(final int cellHeight) {
        this.mCellHeight = cellHeight;
        requestLayout();
    }

    public void setCellWH(final int cellWidth, final int cellHeight) {
        this.mCellWidth = cellWidth;
        this.mCellHeight = cellHeight;
        requestLayout();
    }

    /**
     * The given id replaces any id the view already has.
     */
    public void addView(int id, View v) {
        v.setId(id);
        addView(v);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        int cellWidth = mCellWidth;
        int cellHeight = mCellHeight;

        int columnCount = (r - l) / cellWidth; // Number of columns
        // The smallest allowed number of columns is one.
        if (columnCount < 0) {
            columnCount = 1;
        }

        final int length = getChildCount(); // Number of children

        // Position of the next cell to lay out.
        int x = 0;
        int y = 0;

        // Column number of the next cell to lay out.
        int curColumn = 0;

        for (int i = 0; i < length; i++) {
            final View child = getChildAt(i);

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // Centring example: a cell of 100 and a child of 60 give an offset of 20. A child
            // wider than the cell gets a negative offset.
            int childLeft = x + (cellWidth - childWidth) / 2;
            int childTop = y + (cellHeight - childHeight) / 2;

            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

            if (curColumn >= (columnCount - 1)) {
                // Reset it to the first column and move the current position
                // one row down.
                curColumn = 0;
                x = 0;
                y += cellHeight;
            } else {
                // We just move one cell right.
                curColumn++;
                x += cellWidth;
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Children are measured AT_MOST one cell, so a child that honours the spec never exceeds
        // its cell.
        final int widthSpecMode = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
        final int heightSpecMode = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);

        // Row count example: 9 children in 4 columns give 9/4 = 2 rows plus 1 for the remainder,
        // so 3 cell heights. The requested width is count cells in one row, capped by resolveSize
        // against the parent spec.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.measure(widthSpecMode, heightSpecMode);
        }

        // Height counts as many cells per row as fit in the measured width, as onLayout does.
        final int width = resolveSize(mCellWidth * count, widthMeasureSpec);
        final int columnCount = Math.max(1, width / mCellWidth);
        setMeasuredDimension(width,
                resolveSize(mCellHeight * ((count / columnCount) + (count % columnCount != 0 ? 1 : 0)), heightMeasureSpec));
    }
}
