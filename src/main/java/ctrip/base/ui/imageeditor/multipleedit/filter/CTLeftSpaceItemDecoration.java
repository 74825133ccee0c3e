package ctrip.base.ui.imageeditor.multipleedit.filter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space left of every item of a horizontal list.
 */
public class CTLeftSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftSpace;

    public CTLeftSpaceItemDecoration(int leftSpace) {
        this.leftSpace = leftSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = leftSpace;
    }
}
