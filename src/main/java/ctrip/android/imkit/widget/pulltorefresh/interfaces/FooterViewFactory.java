package ctrip.android.imkit.widget.pulltorefresh.interfaces;

import android.view.View;

/**
 * Makes the "load more" footer of a pull-to-refresh list.
 */
public interface FooterViewFactory {

    /**
     * Called at most once per layout, when load more is first set up; the returned view then gets
     * every state change.
     */
    IFooterView madeLoadMoreView();

    /** The footer's states; onClickRefreshListener loads more when the footer is tapped. */
    interface IFooterView {
        /**
         * Called right after the view is made and before any show method; footViewHolder adds its
         * layout to the list.
         */
        void init(FootViewAdder footViewHolder, View.OnClickListener onClickRefreshListener);

        void showLoading();

        void showFail(Exception exception);

        void showNormal();

        void showNoMore();

        void setFooterVisibility(boolean visibility);
    }

    /** Adds the footer's layout below the list and answers the added view. */
    interface FootViewAdder {
        View addFootView(int layoutId);
    }

    interface LoadMoreListener {
        void loadMore();
    }
}
