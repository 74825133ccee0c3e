package common.android.ui.myxlistview.libraries;

/**
 * Told when a pull-to-refresh list is pulled to refresh, or reaches its end and loads more.
 */
public interface IRListViewListener {
    void onRefresh();

    /**
     * Not called again until stopLoadMore clears the loading flag.
     */
    void onLoadMore();
}
