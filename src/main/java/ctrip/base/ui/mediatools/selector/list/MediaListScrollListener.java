/*
 * Watches a grid list's scrolling and asks its listener for the next page once the last visible
 * item is within three rows of the end of the adapter. The threshold is checked on every scroll
 * callback, so the listener may be called many times while the condition holds.
 */
package ctrip.base.ui.mediatools.selector.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * recyclerview 滚动监听
 * 处理加载分页逻辑
 */
public class MediaListScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept between callbacks. If the layout manager is not a GridLayoutManager, the value from an
     * earlier call is reused and spanCount stays 0.
     */
    private int mLastVisibleItemPosition;
    private final OnListScrollEventListener mListener;
    public interface OnListScrollEventListener {
        void onScrollToLoadNexPage();
    }

    public MediaListScrollListener(OnListScrollEventListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // If a redirect is installed and reports itself supported, the body is skipped. Otherwise
        // this only delegates to the superclass.
        if(PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 33829, new Class[]{RecyclerView.class, Integer.TYPE}).isSupported) return;

        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if(PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 33830, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}).isSupported) return;

        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int spanCount = 0 ;
        if (layoutManager instanceof GridLayoutManager) {
            mLastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With 4 columns, the last visible item at 30 and 42 items, 30 + 4 * 3 = 42 >= 42, so the
        // next page is requested. Without a grid, the check reduces to the last visible position
        // reaching the item count.
        if (adapter != null && mLastVisibleItemPosition + spanCount * 3 >= adapter.getItemCount()) {
            // 滑动到底部加载更多
            if(null != mListener){
                mListener.onScrollToLoadNexPage();
            }
        }
    }
}
