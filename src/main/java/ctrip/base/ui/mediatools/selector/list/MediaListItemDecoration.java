/*
 * Adds 1dp gaps between media grid cells. Each item outside the first row gets SPACE above it, and
 * each item outside the first column gets SPACE on its left, so gaps only ever fall between cells.
 * Once the adapter reports isNoMore and a positive margin has been set through
 * updateLastRowMarginBottom, items in the final row also get that margin below them.
 */
package ctrip.base.ui.mediatools.selector.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.foundation.util.DeviceUtil;

public class MediaListItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One density-independent pixel converted to pixels, computed once when the class loads.
     */
    public static final int SPACE = DeviceUtil.getPixelFromDip(1.0F);

    private final int mSpanCount;
    private int mLastRowMarginBottom;

    public MediaListItemDecoration(int spanCount) {
        mSpanCount = spanCount;
    }

    /**
     * Finds where the final row starts. With 10 items and 4 columns, 10 % 4 = 2, so the row starts
     * at 8 and holds 8 and 9. With 8 items the remainder is 0, so it starts at 8 - 4 = 4 and holds
     * 4 to 7.
     */
    private boolean isLastRow(int itemCount, int spanCount, int childAdapterPosition) {
        int lastRowItemRowIndex;
        int diffColumn = itemCount % spanCount;
        if (diffColumn > 0) {
            lastRowItemRowIndex = (itemCount / spanCount) * spanCount;
        } else {
            lastRowItemRowIndex = itemCount - spanCount;
        }
        return childAdapterPosition >= lastRowItemRowIndex && childAdapterPosition < lastRowItemRowIndex + spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 33828, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) return;

        // Offsets stay at zero for any other adapter, because isNoMore is only read from
        // MediaListAdapter.
        if (!(parent.getAdapter() instanceof MediaListAdapter)) {
            return;
        }
        MediaListAdapter adapter = (MediaListAdapter) parent.getAdapter();
        int itemCount = adapter.getItemCount();
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        // With 4 columns, position 5 is not in the first row (5 >= 4) and not in the first column
        // (5 % 4 = 1), so it gets both the top and the left gap.
        if (childAdapterPosition >= mSpanCount) {
            outRect.top = SPACE;
        }

        if (childAdapterPosition % mSpanCount != 0) {
            outRect.left = SPACE;
        }

        if (mLastRowMarginBottom > 0 && adapter.isNoMore() && isLastRow(itemCount, mSpanCount, childAdapterPosition)) {
            outRect.bottom = mLastRowMarginBottom;
        }
    }

    /**
     * Only stored. getItemOffsets reads it the next time offsets are computed, and this method
     * does not request a new layout itself.
     */
    public void updateLastRowMarginBottom(int marginBottom) {
        mLastRowMarginBottom = marginBottom;
    }
}
