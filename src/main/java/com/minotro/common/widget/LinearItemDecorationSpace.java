/*
 * Adds a fixed gap after every item except the last one. In a vertical LinearLayoutManager the gap
 * goes below the item; otherwise it goes to the right. The gap defaults to 2 pixels, and the int
 * constructor can change it.
 */
package com.minotro.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecorationSpace extends RecyclerView.ItemDecoration {
    /**
     * This is a raw pixel value with no dp conversion, so its visual size varies with screen
     * density.
     */
    private int mSpanSpace = 2;

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        // Any layout manager that is not a LinearLayoutManager, including none, is treated as
        // horizontal.
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space after every item except the last one
        if (isVertical(parent)) {
            // For example, with 5 items, positions 0 to 3 get a bottom gap and position 4 gets
            // none. The rect is reset explicitly because it may hold earlier values.
            if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, 0, mSpanSpace);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, mSpanSpace, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    public LinearItemDecorationSpace() {
    }

    public LinearItemDecorationSpace(int mSpanSpace) {
        this.mSpanSpace = mSpanSpace;
    }
}
