/*
 * Draws solid separator bars between RecyclerView items after the items are drawn. onDrawOver
 * picks the direction from orientation, then drawHorizontal or drawVertical loops over the
 * currently attached children and paints one bar of thickness size beside each, using the shared
 * paint whose color setColor sets.
 */
package ctrip.android.imkit.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    /**
     * Note the mapping: VERTICAL lists get horizontal bars below each item, HORIZONTAL lists get
     * vertical bars to the right.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int orientation;
    private int color;
    /**
     * Bar thickness in pixels; at the default 0 every bar has zero height or width, so nothing is
     * visible until setSize is called.
     */
    private int size;

    /**
     * Until setColor runs, the Paint keeps its default color.
     */
    private Paint paint;


    public RecyclerViewDecoration() {
        this(VERTICAL);
    }

    public RecyclerViewDecoration(int orientation) {
        AppMethodBeat.i(16665);
        this.orientation = orientation;
        paint = new Paint();
        AppMethodBeat.o(16665);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 19216, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16666);
        super.onDrawOver(c, parent, state);
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
        AppMethodBeat.o(16666);
    }


    /**
     * Each bar spans the parent's height inside its top and bottom padding and starts just past
     * the child's right margin; e.g. right 250, rightMargin 4 and size 2 give a bar from x = 254
     * to 256.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 19218, new Class[]{Canvas.class, RecyclerView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16672);
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            c.drawRect(left, top, right, bottom, paint);

        }
        AppMethodBeat.o(16672);
    }

    /**
     * Each bar spans the parent's width inside its left and right padding and starts below the
     * child's bottom margin; e.g. bottom 300, bottomMargin 8 and size 2 give a bar from y = 308 to
     * 310.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 19219, new Class[]{Canvas.class, RecyclerView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16677);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + size;
            c.drawRect(left, top, right, bottom, paint);
        }
        AppMethodBeat.o(16677);
    }

    /**
     * Stores the color and pushes it into paint, which both drawing methods share.
     */
    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 19217, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16668);
        this.color = color;
        paint.setColor(color);
        AppMethodBeat.o(16668);
    }

    public void setSize(int size) {
        this.size = size;
    }
}
