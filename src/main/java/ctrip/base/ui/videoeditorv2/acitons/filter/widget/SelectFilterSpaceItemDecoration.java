/*
 * Gives every item a left gap of the configured size and gives only the last item a matching right
 * gap, so the list has equal spacing before each item and after the final one.
 */
package ctrip.base.ui.videoeditorv2.acitons.filter.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectFilterSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gap in pixels, used as the left offset of every item and the right offset of the last item.
     */
    private int spaceSize;

    public SelectFilterSpaceItemDecoration(int space) {
        this.spaceSize = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // When PatchProxy reports the call as supported, the method returns without setting any
        // offsets.
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 34193, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        int lastItemPosition = parent.getAdapter().getItemCount() - 1;
        outRect.left = spaceSize;
        // With five items only position 4 gets the right gap, so the trailing edge matches the
        // four gaps between items.
        if (itemPosition == lastItemPosition) {
            outRect.right = spaceSize;
        }
    }
}
