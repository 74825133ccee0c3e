/*
 * Arranges its children in a grid of equal cells whose size, in pixels, comes from the two
 * setters, and each setter requests a new layout. onMeasure gives every child at most one cell and
 * sizes the view from the child count. onLayout then places the children in index order, filling
 * each row left to right before starting the next. Both passes divide by the cell width, so a
 * positive width must be set before the view is first measured.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ChatMessageInputBarGridView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mCellHeight;
    private int mCellWidth;

    public ChatMessageInputBarGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChatMessageInputBarGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void addView(int id, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), view}, this, changeQuickRedirect, false, 19316, new Class[]{Integer.TYPE, View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17081);
        // The id is set before the view is appended, so the view becomes the last child and takes
        // the next free cell in row order.
        view.setId(id);
        addView(view);
        AppMethodBeat.o(17081);
    }

    /**
     * Places the children row by row in cells of the configured size, each child centred in its cell.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = Boolean.TYPE;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = Integer.TYPE;
        clsArr[4] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, redirect, false, 19317, clsArr).isSupported) {
            return;
        }
        AppMethodBeat.i(17086);
        int cellWidth = this.mCellWidth;
        int cellHeight = this.mCellHeight;
        // Uses the width actually given to this view, which can differ from the measured one. A
        // width narrower than one cell gives zero columns; the row test below is then always true,
        // so each child gets its own row.
        int columns = (right - left) / cellWidth;
        if (columns < 0) {
            columns = 1;
        }
        int childCount = getChildCount();
        int y = 0;
        int x = 0;
        int column = 0;
        int index = 0;
        while (index < childCount) {
            View childAt = getChildAt(index);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Centres the child by half the spare space, so a 100-pixel cell and a 60-pixel child
            // give an offset of 20. A child larger than its cell gets a negative offset and spills
            // into its neighbours.
            int childLeft = ((cellWidth - measuredWidth) / 2) + x;
            int childTop = ((cellHeight - measuredHeight) / 2) + y;
            childAt.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
            // With 4 columns, index 3 ends the row, and the cursor returns to x 0 one cell height
            // lower.
            if (column >= columns - 1) {
                y += cellHeight;
                column = 0;
                x = 0;
            } else {
                column++;
                x += cellWidth;
            }
            index++;
        }
        AppMethodBeat.o(17086);
    }

    /**
     * The measured height assumes four cells per row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, redirect, false, 19318, clsArr).isSupported) {
            return;
        }
        AppMethodBeat.i(17088);
        // Integer.MIN_VALUE has the bits of MeasureSpec.AT_MOST, so each child may take up to one
        // cell and no more.
        int childWidthSpec = ViewGroup.MeasureSpec.makeMeasureSpec(this.mCellWidth, Integer.MIN_VALUE);
        int childHeightSpec = ViewGroup.MeasureSpec.makeMeasureSpec(this.mCellHeight, Integer.MIN_VALUE);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            getChildAt(index).measure(childWidthSpec, childHeightSpec);
        }
        // The width asks for every child in a single row, clamped to the parent's spec. The height
        // rounds the row count up for as many cells per row as fit in that width, as onLayout does.
        int width = ViewGroup.resolveSize(this.mCellWidth * childCount, widthMeasureSpec);
        int columns = Math.max(1, width / this.mCellWidth);
        // Example: six children in 100 by 80 cells under a width limit of 400 give width 400, four
        // columns, two rows and height 160, before the height spec is applied.
        setMeasuredDimension(width, ViewGroup.resolveSize(this.mCellHeight * ((childCount / columns) + (childCount % columns != 0 ? 1 : 0)), heightMeasureSpec));
        AppMethodBeat.o(17088);
    }

    public void setCellHeight(int cellHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(cellHeight)}, this, changeQuickRedirect, false, 19315, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17079);
        // Any value is stored unchecked, and the layout request makes the next measure and layout
        // passes use it.
        this.mCellHeight = cellHeight;
        requestLayout();
        AppMethodBeat.o(17079);
    }

    public void setCellWidth(int cellWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(cellWidth)}, this, changeQuickRedirect, false, 19314, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17078);
        this.mCellWidth = cellWidth;
        requestLayout();
        AppMethodBeat.o(17078);
    }
}
