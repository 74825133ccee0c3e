/*
 * Shows a paged list of income batches, grouped under pinned date headers, loaded from the
 * booking-state batch list service. The inflated view is the list itself. initListView attaches a
 * tip header, a footer, the adapter, a scroll listener for load-more and a pull-to-refresh
 * listener. The first resume, a pull refresh, reloadData and a bus event each start a fresh load
 * from page one, while scrolling to the end appends the next page. The loading, pageIndex and
 * noMoreData fields are shared by these paths and the request callback, so only one request runs
 * at a time and paging stops after a short or empty page.
 */
package com.ctrip.minotro.aphone.ui.bill.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.settlement.GetBookingStateBatchListRequest;
import com.Hotel.MinoTro.sender.model.response.settlement.GetBookingStateBatchListResponse;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.utils.NetWorkUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.aphone.ui.bill.adapter.IncomePinnedListAdapter;
import com.ctrip.minotro.common.model.BookingStateBatchListResult;
import com.ctrip.minotro.common.model.BookingStateBatchs;
import com.ctrip.minotro.common.storage.Storage;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.android.ui.myxlistview.SPPinnedSectionedListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation registers this fragment with the event bus that delivers onBookingStateEvent.
 */
@EbkUseRxBus
public class BillListIncomePinnedListFragment extends EbkBaseFragment {

    private SPPinnedSectionedListView listView;

    private EbkListViewFooter footer;
    private IncomePinnedListAdapter adapter;
    /**
     * Set when a response is null or empty, or holds fewer than 20 date groups; canLoadMore
     * refuses while it is set, and reloadData clears it.
     */
    private boolean noMoreData;
    //日期
    private List<String> dates;
    //日期下标与List<BookingStateBatchs>的map
    private Map<Integer, List<BookingStateBatchs>> batchMap;

    /**
     * Makes the first onResume after attaching do a full load instead of the lighter Storage
     * refresh.
     */
    private boolean needInitLoad = true;
    private boolean pendingRefresh = true;

    /**
     * True from sending a request until its success or failure callback; every load path checks it
     * so that requests never overlap.
     */
    private boolean loading = false;

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both flags are reset on each attach, so a re-attached fragment loads again on its next
        // resume.
        pendingRefresh = true;
        needInitLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout root is cast straight to the pinned list view, so it must be that type;
        // inflating with a null parent gives no layout params, so they are set by hand.
        View v = inflater.inflate(R.layout.common_list_sppininned_section, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView = (SPPinnedSectionedListView) v;
        initListView();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume loads the list; later resumes ask Storage to refresh, and only
        // when the network is up and no request is running.
        if (needInitLoad) {
            loadData(true, false);
            needInitLoad = false;
        } else {
            if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                if (!isLoading()) {
                    Storage.refreshOnResume(this.getActivity());
                }
            }
        }

    }

    private void initListView() {
        listView.setSubHeaderText("");
        listView.setPullRefreshEnable(true);
        listView.addHeaderView(createHeaderView());
        addFooter(listView);

        adapter = new IncomePinnedListAdapter((EbkBaseActivity) getActivity());
        listView.setAdapter(adapter);

        listView.setOnScrollListener(scrollListener);

        // Pull-to-refresh goes through onPullRefresh, so it respects the loading guard.
        listView.setPListViewListener(() -> BillListIncomePinnedListFragment.this.onPullRefresh());
    }

    private View createHeaderView() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bill_list_income_header, null);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        // The tips array needs at least three strings; the middle one is shown in orange between
        // two dark grey parts.
        String[] strs = getResources().getStringArray(R.array.income_tips);
        tvTips.setText(Html.fromHtml(new StringBuffer().append("<font color='#333333'>")
                .append(strs[0])
                .append("</font>")
                .append("<font color='#FF9A14'>")
                .append(strs[1])
                .append("</font>")
                .append("<font color='#333333'>")
                .append(strs[2])
                .append("</font>")
                .toString()));
        return view;
    }

    private void finishRefresh() {
        listView.completeRefresh();
    }

    private void onPullRefresh() {
        // While a request runs, a pull does not start another one; the refresh spinner is simply
        // closed after 100 ms.
        if (isLoading()) {
            listView.postDelayed(() -> finishRefresh()
                    , 100);
        } else {
            loadData(false, false);
        }
    }

    private void loadData(boolean needLoadCache, boolean isLoadMore) {
        if (isLoading()) {
            return;
        }
        pendingRefresh = false;

        requestList(isLoadMore);
    }


    /**
     * Load-more needs rows already shown, more pages expected and no request in flight; with an
     * empty adapter the first page is left to the other load paths.
     */
    private boolean canLoadMore() {
        if (noMoreData) {
            return false;
        }

        if (adapter == null || adapter.isEmpty() || isLoading()) {
            return false;
        }

        return true;
    }


    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (!canLoadMore()) {
                return;
            }

            // Fires once the last position, footer included, is visible; onScroll keeps firing
            // while scrolling, so canLoadMore's loading check stops repeat requests.
            if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                loadData(false, true);
            }
        }
    };

    private void addFooter(ListView lv) {

        footer = new EbkListViewFooter(getActivity().getApplicationContext());
        footer.hide();
        // Added as a non-selectable footer with no data object; it starts hidden and later shows
        // loading or end-of-list text.
        lv.addFooterView(footer, null, false);
    }

    /**
     * The next page to request, counted from 1.
     */
    private int pageIndex = 1;

    private void requestList(boolean isLoadMore) {

        if (isLoadMore) {
            if (footer != null) {
                footer.show();
            }
        } else {
            // A fresh load always restarts at page one; load-more keeps the index the previous
            // response left.
            pageIndex = 1;
            if (footer != null) {
                footer.hide();
            }
        }

        // Set before sending, so scroll and pull events that arrive meanwhile are ignored.
        loading = true;
        GetBookingStateBatchListRequest requestWraper = new GetBookingStateBatchListRequest();
        requestWraper.pageIndex = pageIndex;
        requestWraper.pageSize = 20;
        EbkSender.sendGetBookingStateBatchListService(getApplicationContext(), requestWraper, new EbkSenderCallback<GetBookingStateBatchListResponse>() {

            public boolean handleResponse(Context context, @NonNull GetBookingStateBatchListResponse response) {
                loading = false;

                // Each response builds new collections; a batchMap key equals the position of its
                // date in dates, and null entries are skipped without gaps, so data [A, null, B]
                // gives dates [A, B] and keys 0 and 1.
                dates = new ArrayList<>();
                batchMap = new HashMap<>();
                if (response.bkStateList != null && !response.bkStateList.isEmpty()) {
                    int index = 0;

                    for (BookingStateBatchListResult.Data data : response.changeRspToOldEntity().getData()) {
                        if (null == data)
                            continue;

                        dates.add(data.getStrEndDate());
                        batchMap.put(index, data.getBookingStateBatchs());
                        index++;
                    }
                }

                // If the host is going away, the parsed data is dropped before any view is
                // touched.
                if (isFinishingOrDestroyed()) {
                    return false;
                }

                if (isLoadMore) {
                    if (footer != null) {
                        footer.hide();
                    }
                } else {
                    if (listView != null) {
                        listView.completeRefresh();
                    }
                }

                if (response.bkStateList == null) {
                    noMoreData = true;
                } else {
                    try {
                        // The index follows the server's current page and is moved one past it
                        // below, so after page 3 the next load-more asks for page 4.
                        pageIndex = response.changeRspToOldEntity().getCurrPageIndex();
                        noMoreData = response.changeRspToOldEntity().getData().isEmpty();
                        if (!isLoadMore) {
                            // A fresh load replaces the adapter contents; load-more appends to
                            // them.
                            adapter.setData(dates, batchMap);
                        } else {
                            adapter.appendData(dates, batchMap);
                        }
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                        // Against the page size of 20, fewer than 20 date groups counts as the
                        // last page; 12 groups ends paging even though the data list was not
                        // empty.
                        if (batchMap.size() < 20) {
                            noMoreData = true;
                        }
                    } catch (Exception e) {
                        // Errors while reading the page or filling the adapter are only logged,
                        // not shown to the user.
                        Logger.d(e);
                    }
                }

                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                if (isFinishingOrDestroyed()) {
                    return false;
                }

                // The footer reports the final state: no data when the adapter is empty, which
                // also resets paging; otherwise end of list, or the prompt for more.
                if (adapter == null || adapter.isEmpty()) {
                    noMoreData = true;
                    pageIndex = 1;
                    footer.show(false, getString(R.string.load_no_data));
                } else {
                    if (noMoreData) {
                        footer.show(false, getString(R.string.load_no_more));
                    } else {
                        footer.show(false, getString(R.string.more_info));
                    }
                }
                return super.onComplete(context);
            }

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                // Clearing the flag lets the user retry by pulling or scrolling; only a fresh load
                // has a spinner to close.
                loading = false;
                if (!isLoadMore && listView != null && !isFinishingOrDestroyed()) {
                    listView.completeRefresh();
                }
                // While the host is finishing, the failure is reported as handled without calling
                // the base handler.
                return isFinishingOrDestroyed() || super.onFail(context, ex);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull GetBookingStateBatchListResponse response) {
                // Success goes through handleResponse for both fresh loads and load-more.
                return handleResponse(context, (GetBookingStateBatchListResponse) response);
            }

        });
    }

    /**
     * Clears the shown rows and paging state before a fresh load, so the empty list shows while
     * the request runs; it does nothing while a request is in flight.
     */
    public void reloadData(boolean needLoadCache) {
        if (isLoading()) {
            return;
        }

        footer.hide();

        noMoreData = false;
        pageIndex = 1;
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        loadData(needLoadCache, false);
    }

    @EbkSubscribe(
            code = 20,
            tagClass = true,
            thread = EbkEventThread.MAIN_THREAD
    )
    public void onBookingStateEvent(Boolean refresh) {
        // Only a true payload reloads; null or false is ignored, and unlike reloadData the current
        // rows stay until the new page replaces them.
        if (refresh != null && refresh) {
            loadData(true,false);
        }
    }
}
