/*
 * Contract for the share target list: the presenter pages and refreshes conversations through a
 * pull-to-refresh layout and handles taps, and the view redraws the list and its header and
 * footer.
 */
package ctrip.android.imkit.contract;

import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;
import ctrip.android.imlib.sdk.model.IMConversation;

import java.util.List;

public interface ShareListContract {

    interface Presenter extends BasePresenter {
        void loadMore(PullToRefreshLayout ptrLayout);

        void refresh(PullToRefreshLayout ptrLayout);

        /**
         * The view declares an onClick with the same two parameters.
         */
        void onClick(android.view.View view, IMConversation shareListItemModel);
    }

    interface View extends BaseView {
        void refreshUI(List<IMConversation> chatListModels);

        void refreshHeaderAndFooter(boolean hasMore);

        void onClick(android.view.View view, IMConversation chatListItemModel);
    }
}
