/*
 * Adds 1 dp gaps between cells of a grid: a cell below the first row gets a top gap and a cell
 * outside the first column gets a left gap, so gaps fall only between cells, never at the outer
 * edges. An extra bottom margin set through updateLastRowMarginBottom is applied to the last row;
 * it stays 0 until set and is used the next time offsets are requested.
 */
package ctrip.business.pic.album.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.foundation.util.DeviceUtil;

/**
 * 图片选择view分割线
 */

public class PicListSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int SPACE = DeviceUtil.getPixelFromDip(1f);
    private final int mSpanCount;
    private int mLastRowMarginBottom;

    public PicListSpaceItemDecoration(int mSpanCount) {
        this.mSpanCount = mSpanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 40292, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
            return;
        }
        //为item添加间隔
        if (!(parent.getAdapter() instanceof RecyclerView.Adapter)) return;
        int size = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // Row and column come from the adapter position and mSpanCount, which assumes every item
        // takes exactly one span.
        if (position >= mSpanCount) { //非第一行时 top留出空间
            outRect.top = SPACE;
        }
        if (position % mSpanCount != 0) { //非第一列 left留出空间
            outRect.left = SPACE;
        }
        if (mLastRowMarginBottom > 0 && isLastRow(size, mSpanCount, position)) { //最后一行Item 留出底部间距
            outRect.bottom = mLastRowMarginBottom;
        }
    }

    private boolean isLastRow(int count, int spanCount, int position) {
        int lastRowFirstItemPosition;
        // For 10 items in 4 columns, 10 % 4 = 2, so the last row starts at 8 and covers 8 and 9;
        // for 8 items the remainder is 0, so it starts at 8 - 4 = 4 and covers 4 to 7.
        if (count % spanCount > 0) {
            lastRowFirstItemPosition = count / spanCount * spanCount; //若有余数则索引不减，正常计算
        } else {
            lastRowFirstItemPosition = count - spanCount; //若无余数则索引减去一个spanCount 再计算
        }
        return position >= lastRowFirstItemPosition && position < lastRowFirstItemPosition + spanCount;
    }


    public void updateLastRowMarginBottom(int lastRowMarginBottom) {
        this.mLastRowMarginBottom = lastRowMarginBottom;
    }

}
