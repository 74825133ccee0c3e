/*
 * Sets the horizontal gaps of the template list: each item gets leftSpace on its left, the first
 * item gets 12dp instead, and the last item also gets 12dp on its right.
 */
package ctrip.base.ui.imageeditor.multipleedit.template;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.foundation.util.DeviceUtil;

public class TemplateSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;

    public TemplateSpaceItemDecoration(int leftSpace) {
        this.leftSpace = leftSpace;
    }



    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position yields -1, so it gets only leftSpace unless the list is
        // empty, where -1 also matches the last index.
        int itemPosition = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();
        outRect.left = leftSpace;
        if (itemPosition == totalCount - 1) {
            outRect.right = DeviceUtil.getPixelFromDip(12.0f);
        }

        if (itemPosition == 0) {
            outRect.left = DeviceUtil.getPixelFromDip(12.0f);
        }

    }

}
