/*
 * Shows a paged list of commission batches, twenty per request: a pull from the top reloads page
 * one, and scrolling to the last position appends the next page. loadData is the one request path.
 * It sets the page and raises the loading flag that blocks overlapping requests, and its callback
 * fills the adapter, updates the paging state and picks the footer message. onResume makes the
 * first load once per attach and later refreshes when storage marks the list as needing it. The
 * batch IDs and token from each successful response are kept for the next request and for the
 * detail screen opened by onClick.
 */
package com.ctrip.minotro.aphone.ui.bill.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.settlement.GetHotelCommissionBatchListRequestType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetHotelCommissionBatchListResponseType;
import com.android.common.app.EbkBaseFragment;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.utils.NetWorkUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.ebk.ui.R;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.bill.adapter.BillNeedPayListAdapter;
import com.ctrip.minotro.common.model.HotelCommissionBatchListResult;
import com.ctrip.minotro.common.storage.Storage;

import common.android.sender.retrofit2.RetApiException;

import java.util.ArrayList;

/**
 * Acts as the click listener the adapter receives, so taps on list rows reach onClick.
 */
public class BillNeedPayListFragment extends EbkBaseFragment implements View.OnClickListener {
    private PullToRefreshListView pullToRefreshListView;
    private BillNeedPayListAdapter adapter;
    private EbkListViewFooter loadMoreFooter;
    /**
     * Set again in onAttach, so each attach triggers one initial load in onResume.
     */
    private boolean firstLoad = true;
    /**
     * Page sent with the next request; it starts at 1 and is reset to 1 whenever the list turns
     * out empty.
     */
    private int pageIndex = 1;
    /**
     * Once true, canLoadMore blocks scroll-triggered paging until reload or a successful response
     * clears it.
     */
    private boolean loadCompleted;
    /**
     * Sent as the request filter and replaced by the IDs in every successful response, so the
     * server's list drives later pages.
     */
    private ArrayList<Integer> commissionBatchIds;
/**
 * Raised by loadData and cleared only in the request callback's onComplete, so one request runs at
 * a time.
 */
private boolean loading;

    /**
     * 主动刷新
     */
    private void onPullRefresh(final PullToRefreshBase refreshView) {
        // A pull during a running request starts nothing, but the indicator is closed after 100 ms
        // so it does not stay open.
        if (isLoading()) {
            refreshView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    finishRefresh();
                }
            }, 100);
            return;
        }

        // Only the top header starts a reload; the bottom of the list pages through the scroll
        // listener instead.
        if (pullToRefreshListView.isHeaderShown()) {
            loadData(false,false);
        }
    }

    /**
     * An empty or null adapter never pages, so the first page comes only from onResume, a pull or
     * reload.
     */
    private boolean canLoadMore() {
        if (!loadCompleted && adapter != null && !adapter.isEmpty()) {
            if (isLoading()) {
                return false;
            }
            return true;
        }

        return false;
    }

    private void addLoadMoreFooter(ListView lv) {
        loadMoreFooter = new EbkListViewFooter(getActivity().getApplicationContext());
        loadMoreFooter.hide();
        // Passing false makes the footer unselectable, so taps on it are not handled as list
        // items.
        lv.addFooterView(loadMoreFooter, null, false);
    }

    /**
     * Must run after pullToRefreshListView is assigned in onCreateView.
     */
    private void setupListView() {
        // listview 配置
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView lv = pullToRefreshListView.getRefreshableView();
        lv.setFadingEdgeLength(0);
        lv.setCacheColorHint(0);// 去掉点击时的黑色背景
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去掉点击时的颜色变化
        lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_ee)));
        lv.setDividerHeight(getResources().getDimensionPixelOffset(com.Hotel.MinoTro.R.dimen.divider_line_h));
        addLoadMoreFooter(lv);

        adapter = new BillNeedPayListAdapter(this);
        pullToRefreshListView.setAdapter(adapter);

        // listener
        lv.setOnScrollListener(scrollListener);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                onPullRefresh(refreshView);
            }
        });
    }


    private void finishRefresh() {
        pullToRefreshListView.onRefreshComplete();
    }

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        // Fires on every scroll, so canLoadMore and the loading flag keep it from sending repeated
        // requests.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 处理滚动到底部时加载数据
            if (!canLoadMore()) {
                return;
            }

            int last = view.getLastVisiblePosition();

            // ListView.getCount includes views added with addFooterView, such as the load-more
            // footer. With 20 rows plus that footer the count is 21, so the load starts once
            // position 20 is visible.
            if (last >= view.getCount() - 1) {
                loadData(false,true);
            }
        }
    };

    public void loadData(final boolean needLoading, final boolean loadMore) {
        if (isLoading()) {
            return;
        }
        if(loadMore){
            // The page number is raised before the request; onSuccess later overwrites it with the
            // page the server reports, and onFail steps it back.
            pageIndex += 1;
        }else{
            pageIndex = 1;
        }
        loading = true;
        GetHotelCommissionBatchListRequestType getHotelCommissionBatchListRequestType = new GetHotelCommissionBatchListRequestType();
        getHotelCommissionBatchListRequestType.pageSize = 20;
        getHotelCommissionBatchListRequestType.pageIndex = pageIndex;
        getHotelCommissionBatchListRequestType.selDetail = "T";
        getHotelCommissionBatchListRequestType.commissiomBatchIdList = commissionBatchIds;
        EbkSender.sendGetHotelCommissionBatchListService(getApplicationContext(),getHotelCommissionBatchListRequestType,new EbkSenderCallback<GetHotelCommissionBatchListResponseType>() {
            // Without this reset, isLoading would stay true and every later load, pull and reload
            // would be ignored.
            @Override
            public boolean onComplete(Context context) {
                loading = false;
                return super.onComplete(context);
            }

            // A failed page load gives back the page number it took. If rows are already shown,
            // the footer offers more; otherwise paging stops and shows the no-data text.
            @Override
            public boolean onFail(Context context, RetApiException e) {
                if (loadMore) {
                    pageIndex -= 1;
                } else if (pullToRefreshListView != null) {
                    pullToRefreshListView.onRefreshComplete();
                }
                if (adapter != null && !adapter.isEmpty()) {
                    loadMoreFooter.show(false, getApplicationContext().getString(com.Hotel.MinoTro.R.string.more_info));
                } else {
                    loadCompleted = true;
                    pageIndex = 1;
                    loadMoreFooter.show(false, getApplicationContext().getString(com.Hotel.MinoTro.R.string.load_no_data));
                }
                return !isVisible;
            }

            // The footer is hidden or the pull indicator closed before the isDestroy check, so the
            // view state is reset even when the result is dropped.
            @Override
            public boolean onSuccess(Context context, @NonNull GetHotelCommissionBatchListResponseType response) {
                if (loadMore) {
                    if (loadMoreFooter != null) loadMoreFooter.hide();
                } else {
                    if (pullToRefreshListView != null) pullToRefreshListView.onRefreshComplete();
                }
                if (isDestroy()) {
                    return true;
                }
                HotelCommissionBatchListResult result = response.changeRspToOldEntity();
                pageIndex = result.getCurrPageIndex();
                loadCompleted = result.isLoadCompleted();
                commissionBatchIds = result.getCommissiomBatchIDs();
                token = result.getToken(getActivity());
                // Only a first-page result clears the adapter, so later pages are appended to the
                // rows already shown.
                if (result.isFirstPage()) {
                    adapter.clearBatches();
                }
                for (HotelCommissionBatchListResult.Data data : result.getData()) {
                    adapter.addBatches(data.getBookingCommisionBatchs());
                }
                adapter.notifyDataSetChanged();

                // The footer text follows from the final state: no rows shows no data, a finished
                // list shows no more, and anything else invites more loading.
                if (adapter == null || adapter.isEmpty()) {
                    loadCompleted = true;
                    pageIndex = 1;
                    loadMoreFooter.show(false, getApplicationContext().getString(com.Hotel.MinoTro.R.string.load_no_data));
                } else if (loadCompleted) {
                    loadMoreFooter.show(false, getApplicationContext().getString(com.Hotel.MinoTro.R.string.load_no_more));
                } else {
                    loadMoreFooter.show(false, getApplicationContext().getString(com.Hotel.MinoTro.R.string.more_info));
                }
                return false;
            }
        });
    }

    /**
     * Clears the rows and paging state at once, so the list is empty until page one arrives; a
     * call made while loading is ignored.
     */
    public void reload(final boolean needLoading) {
        if (isLoading()) {
            return;
        }
        loadMoreFooter.hide();
        loadCompleted = false;
        pageIndex = 1;
        if (adapter != null) {
            adapter.clearBatches();
            adapter.notifyDataSetChanged();
        }
        loadData(needLoading, false);
    }

    /**
     * Takes effect on the next request only; a successful response will overwrite it.
     */
    public void setCommissionBatchIds(ArrayList<Integer> commissionBatchIds) {
        this.commissionBatchIds = commissionBatchIds;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        firstLoad = true;
    }

    private String token;
    private String billNo;

    @Override
    public void onClick(View view) {
        if (view == null) return;
        if (view.getId() == com.Hotel.MinoTro.R.id.needpay_detail_llyout) {
            // The token passed here is the one stored from the most recent successful response.
            EbkActivityFactory.openBillNeedPaySumDetailActivity(getActivity(), billNo, commissionBatchIds, token);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The view is inflated without a parent, so no layout params come from the container and
        // they are set explicitly below.
        View view = inflater.inflate(com.Hotel.MinoTro.R.layout.bill_list_frag, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        pullToRefreshListView = (PullToRefreshListView) view.findViewById(com.Hotel.MinoTro.R.id.ptrlv);
        setupListView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstLoad) {
            loadData(true,false);
            firstLoad = false;
        } else if (NetWorkUtils.isNetworkAvailable(getActivity()) && !isLoading() && Storage.needRefreshBillList(getActivity())) {
            pullToRefreshListView.performRefresh();
        }
    }



    public ArrayList<Integer> getCommissionBatchIds() {
        return commissionBatchIds;
    }
}
