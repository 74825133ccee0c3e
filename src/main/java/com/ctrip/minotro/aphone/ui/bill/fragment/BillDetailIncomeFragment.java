/*
 * Shows the settled order incomes of one settlement batch in a pull-to-refresh list, with a header
 * for the batch quantity and total amount and paging driven by scrolling. The arguments bundle
 * supplies the hotel and batch ids and, optionally, a JSON batch summary that fills the header
 * before any request runs. loadData picks one of two request paths by the "isNewBillIncomeDetail"
 * config: QueryBillDetailIncomeLoader, or loadBatchDetail through EbkSender with a page size of
 * 20. Both paths share pageIndex, noMoreData, the adapter and the footer, and they update them the
 * same way: a first page replaces the rows, later pages are appended, and the footer text reports
 * empty, more or no more.
 */
package com.ctrip.minotro.aphone.ui.bill.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.settlement.GetBookingStateBatchDetailRequestType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetBookingStateBatchDetailResponseType;
import com.android.common.app.EbkBaseFragment;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.aphone.ui.bill.BillDetailActivity;
import com.ctrip.minotro.aphone.ui.bill.adapter.BillDetailIncomeAdapter;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.ctrip.minotro.common.api.MinoTroPaymentApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.BookingStateBatchs;
import com.ctrip.minotro.common.model.GetBookingStateBatchDetailResult;
import com.ctrip.minotro.common.model.SettleDataIncome;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.List;

/**
 * 结算指定批次订单收入
 *
 */

public class BillDetailIncomeFragment extends EbkBaseFragment implements View.OnClickListener {
    /**
     * Methods of this class pass this field to PatchProxy.proxy; when the returned result
     * isSupported, the method returns at once, using that result where it returns a value, and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wrapper view; the real ListView from getRefreshableView holds the header, the rows and the
     * footer.
     */
    private PullToRefreshListView listView;

    private BillDetailIncomeAdapter adapter;
    /**
     * Shown with no text while a load-more runs, then with more_info, load_no_more or load_no_data
     * once a page finishes or fails.
     */
    private EbkListViewFooter footer;

    private View headerView;
    /**
     * Set on every attach and cleared after the first onResume load, so later resumes while still
     * attached do not reload.
     */
    private boolean needLoad = true;
    /**
     * Only the loadBatchDetail path uses this flag: it is set when the request is sent and cleared
     * in onFail or handleResponse.
     */
    private boolean loading = false;
    /**
     * Stops scroll paging through canLoadMore; reLoadData clears it, and so does a successful page
     * that reports more data.
     */
    private boolean noMoreData;
    /**
     * One-based index of the page requested or last received; each request path moves it before
     * sending and the response overwrites it.
     */
    private int pageIndex = 1;

    /**
     * Holds the latest old-path loader; once one exists, isLoading asks it instead of the loading
     * flag.
     */
    private QueryBillDetailIncomeLoader loader;
    /**
     * Both ids are read from the arguments in onCreateView and default to 0 when missing.
     */
    private long hotelId;
    private long batchId;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8284, new Class[]{Context.class}).isSupported)
            return;
        // AppMethodBeat.i and o with the same number bracket a method's body; each early return in
        // these methods calls o first so the pair stays balanced.
        AppMethodBeat.i(3791);
        super.onAttach(context);
        needLoad = true;
        AppMethodBeat.o(3791);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8285, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (proxyResult.isSupported)
            return (View) proxyResult.result;
        AppMethodBeat.i(3809);
        // The ids are read here, before any load, because onResume's first load and both request
        // paths use them.
        BaseBundle bundle = getArgument();
        hotelId = bundle.getLong("HotelId", 0);
        batchId = bundle.getLong("BatchId", 0);
        // Inflated with no parent, so the layout params are set by hand on the next line.
        View rootView = inflater.inflate(R.layout.common_pulltorefresh_list, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlv);
        // Must run after listView is assigned, because initListView adds the header, footer,
        // adapter and listeners to it.
        initListView(inflater);
        AppMethodBeat.o(3809);
        return rootView;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8287, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(3833);
        super.onResume();
        // The first resume after an attach loads page 1 with the progress dialog.
        if (needLoad) {
            loadData(true, false);
            needLoad = false;
        }
        AppMethodBeat.o(3833);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8286, new Class[]{View.class, Bundle.class}).isSupported)
            return;
        AppMethodBeat.i(3826);
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so headerView already exists for the summary methods.
        BaseBundle bundle = getArgument();
        try {
            // The summary is stored as JSON under the simple class name; an empty or missing
            // string leaves the header as inflated.
            String batchStr = bundle.getString(BookingStateBatchs.class.getSimpleName());
            if (!TextUtils.isEmpty(batchStr)) {
                BookingStateBatchs batch = new Gson().fromJson(batchStr, BookingStateBatchs.class);
                if (batch != null) {
                    showBatchSummary(batch);
                } else {
                    resetSummary();
                }
            }
        } catch (Exception e) {
            // Also catches failures thrown inside showBatchSummary, so a bad summary falls back to
            // zero values.
            resetSummary();
        }
        AppMethodBeat.o(3826);
    }

    /**
     * Clicks are ignored.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8295, new Class[0]);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        AppMethodBeat.i(3922);
        if (loader != null) {
            boolean loading = loader.isRunning();
            AppMethodBeat.o(3922);
            return loading;
        }
        AppMethodBeat.o(3922);
        return loading;
    }

    private void initListView(final LayoutInflater inflater) {
        if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 8288, new Class[]{LayoutInflater.class}).isSupported)
            return;
        AppMethodBeat.i(3853);
        // Only pull-from-top refresh is enabled; the scroll listener below handles loading from
        // the bottom.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView actualListView = listView.getRefreshableView();

        // Transparent cache hint and selector and no fading edge; the divider uses the gray_ee
        // color and the divider_line_h height.
        actualListView.setCacheColorHint(0);
        actualListView.setDivider(new ColorDrawable(getResources().getColor(com.ctrip.ebk.ui.R.color.gray_ee)));
        actualListView.setSelector(new ColorDrawable(0));
        actualListView.setFadingEdgeLength(0);
        actualListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_line_h));

        headerView = inflater.inflate(R.layout.bill_detail_header_income, null);
        // The header is added before setAdapter and counts as a list item, so getCount includes
        // it.
        actualListView.addHeaderView(headerView);
        TextView roomPrice = (TextView) headerView.findViewById(R.id.room_price_txt);
        // The room_price string is parsed as HTML, so it may carry markup.
        roomPrice.setText(Html.fromHtml(getString(R.string.room_price)));

        footer = new EbkListViewFooter(getActivity().getApplicationContext());
        footer.hide();
        // Added as a non-selectable footer; it is also counted in getCount, which the scroll check
        // depends on.
        actualListView.addFooterView(footer, null, false);

        adapter = new BillDetailIncomeAdapter(getActivity());
        listView.setAdapter(adapter);

        actualListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 8302, new Class[]{AbsListView.class, int.class, int.class, int.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3775);
                // onScroll fires often, so canLoadMore blocks paging while a page is loading,
                // after the last page, or before any rows exist.
                if (!canLoadMore()) {
                    AppMethodBeat.o(3775);
                    return;
                }
                // The footer is the last item, so this fires when it comes into view: with a
                // header, 20 rows and the footer, the count is 22 and the load starts when the
                // last visible position reaches 21.
                if (view.getLastVisiblePosition() >= (view.getCount() - 1)) {
                    loadData(false, true);
                }
                AppMethodBeat.o(3775);
            }
        });
        // Pull-to-refresh goes to onPullRefresh.
        listView.setOnRefreshListener(this::onPullRefresh);
        AppMethodBeat.o(3853);
    }

    /**
     * 结束刷新
     */
    private void completeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8298, new Class[0]).isSupported)
            return;
        // Hides the pull-to-refresh indicator.
        listView.onRefreshComplete();
    }

    /**
     * 下拉刷新
     */
    private void onPullRefresh(PullToRefreshBase<ListView> refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 8297, new Class[]{PullToRefreshBase.class}).isSupported)
            return;
        // While a request runs, the indicator is dismissed after 100 ms instead of starting a
        // second load.
        if (isLoading()) {
            refreshView.postDelayed(() -> completeRefresh(), 100);
            return;
        }
        if (listView.isHeaderShown()) {
            // Refreshes page 1 without the dialog; the current rows stay until the first-page
            // response replaces them.
            loadData(false, false);
        }
    }

    private void loadData(boolean showDialog, boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(showDialog ? (byte) 1 : (byte) 0), new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8292, new Class[]{boolean.class, boolean.class}).isSupported)
            return;
        AppMethodBeat.i(3894);
        // A request already in progress wins, so calls made during it are dropped, not queued.
        if (isLoading()) {
            AppMethodBeat.o(3894);
            return;
        }
        // A load-more never shows the progress dialog.
        if (isLoadMore) showDialog = false;
        // A missing config entry selects the loader path; only a stored true selects
        // loadBatchDetail.
        if (Storage.getEbkConfig("isNewBillIncomeDetail") != null
                && (Boolean) Storage.getEbkConfig("isNewBillIncomeDetail")) {
            loadBatchDetail(showDialog, isLoadMore);
        } else {
            // A new loader is made for each request; its canExecute sets pageIndex, which
            // doInBackground then sends.
            loader = new QueryBillDetailIncomeLoader(showDialog, isLoadMore);
            loader.execute();
        }
        AppMethodBeat.o(3894);
    }

    /**
     * Gates scroll paging: it is false after the last page, with an empty or missing adapter, or
     * while loading.
     */
    private boolean canLoadMore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8294, new Class[0]);
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        AppMethodBeat.i(3915);
        if (noMoreData) {
            AppMethodBeat.o(3915);
            return false;
        }
        if (adapter == null || adapter.isEmpty()) {
            AppMethodBeat.o(3915);
            return false;
        }
        if (isLoading()) {
            AppMethodBeat.o(3915);
            return false;
        }
        AppMethodBeat.o(3915);
        return true;
    }

    /**
     * Shows " 0" for quantity and the RMB currency string with " 0" for the total; used when the
     * summary JSON cannot be read.
     */
    private void resetSummary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8291, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(3883);
        TextView jianyeTxt = (TextView) headerView.findViewById(R.id.jianye_txt);
        TextView totalMoneyTxt = (TextView) headerView.findViewById(R.id.total_money_txt);
        if (jianyeTxt != null) {
            jianyeTxt.setText(" 0");
        }
        if (totalMoneyTxt != null) {
            totalMoneyTxt.setText(getString(R.string.currency_rmb) + " 0");
        }
        AppMethodBeat.o(3883);
    }

    /**
     * Fills the header from the arguments' batch summary: an empty quantity shows "0", and the
     * amount is formatted by SettlementFactoryKt.setAmountText with the batch's default currency.
     */
    private void showBatchSummary(BookingStateBatchs batch) {
        if (PatchProxy.proxy(new Object[]{batch}, this, changeQuickRedirect, false, 8289, new Class[]{BookingStateBatchs.class}).isSupported)
            return;
        AppMethodBeat.i(3864);
        if (headerView == null) {
            AppMethodBeat.o(3864);
            return;
        }
        if (batch == null) {
            AppMethodBeat.o(3864);
            return;
        }
        String currencyStr = batch.getDefaultCurrency();
        TextView jianyeTxt = (TextView) headerView.findViewById(R.id.jianye_txt);
        TextView totalMoneyTxt = (TextView) headerView.findViewById(R.id.total_money_txt);
        if (jianyeTxt != null) {
            String quantityStr = batch.getQuantity();
            if (TextUtils.isEmpty(quantityStr)) {
                quantityStr = "0";
            }
            jianyeTxt.setText(quantityStr);
        }
        if (totalMoneyTxt != null) {
            String amountStr = batch.getSettlementAmountStr();
            SettlementFactoryKt.setAmountText(getActivity().getApplicationContext(), totalMoneyTxt, currencyStr, amountStr);
        }
        AppMethodBeat.o(3864);
    }

    /**
     * Refreshes only the quantity, from each successful page; an empty value shows "0".
     */
    private void showQuantity(String quantity) {
        if (PatchProxy.proxy(new Object[]{quantity}, this, changeQuickRedirect, false, 8290, new Class[]{String.class}).isSupported)
            return;
        AppMethodBeat.i(3876);
        if (headerView == null) {
            AppMethodBeat.o(3876);
            return;
        }
        TextView jianyeTxt = (TextView) headerView.findViewById(R.id.jianye_txt);
        if (jianyeTxt != null) {
            if (TextUtils.isEmpty(quantity)) {
                quantity = "0";
            }
            jianyeTxt.setText(quantity);
        }
        AppMethodBeat.o(3876);
    }

    /**
     * 重新加载数据
     */
    public void reLoadData(boolean showDialog) {
        if (PatchProxy.proxy(new Object[]{new Byte(showDialog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8293, new Class[]{Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(3903);
        if (isLoading()) {
            AppMethodBeat.o(3903);
            return;
        }
        footer.hide();
        noMoreData = false;
        pageIndex = 1;
        if (adapter != null) {
            adapter.clearIncomes();
            adapter.notifyDataSetChanged();
        }
        loadData(showDialog, false);
        AppMethodBeat.o(3903);
    }

    /**
     * Old-path request for one page; a new instance is built per load, and loadMore is fixed at
     * construction.
     */
    public class QueryBillDetailIncomeLoader extends MinoTroLoader<Object, GetBookingStateBatchDetailResult> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private boolean loadMore;

        public QueryBillDetailIncomeLoader(boolean showDialog, boolean isLoadMore) {
            // The second argument and the log string resource have the meaning that MinoTroLoader
            // gives them.
            super(BillDetailIncomeFragment.this.getActivity(), true, showDialog, R.string.log_batch_list_booking_detail);
            AppMethodBeat.i(3785);
            this.loadMore = isLoadMore;
            AppMethodBeat.o(3785);
        }

        @Override
        public GetBookingStateBatchDetailResult doInBackground(Object... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8308, new Class[]{Object[].class});
            if (proxyResult.isSupported)
                return (GetBookingStateBatchDetailResult) proxyResult.result;
            AppMethodBeat.i(3806);
            GetBookingStateBatchDetailResult result = MinoTroPaymentApi.getBookingStateBatchDetail(BillDetailIncomeFragment.this.getActivity(), pageIndex, hotelId, batchId);
            AppMethodBeat.o(3806);
            return result;
        }

        @Override
        public boolean handleResult(GetBookingStateBatchDetailResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8309, new Class[]{GetBookingStateBatchDetailResult.class});
            if (proxyResult.isSupported)
                return (Boolean) proxyResult.result;
            AppMethodBeat.i(3865);
            // Ends the progress UI whatever the result: a load-more hides the footer and, on a
            // missing or failed result, undoes the page increment from canExecute; a refresh stops
            // the pull indicator.
            if (loadMore) {
                if (footer != null) {
                    footer.hide();
                }
                if (result == null || !result.isSuccess()) {
                    pageIndex--;
                }
            } else {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
            }
            // When the base class has handled the result, or the fragment is destroyed, no list or
            // header update is made.
            if (super.handleResult(result) || BillDetailIncomeFragment.this.isDestroy()) {
                AppMethodBeat.o(3865);
                return true;
            }
            if (!result.isSuccess()) {
                // On failure with rows showing, more_info lets the next scroll to the bottom try
                // again; with no rows, paging stops and load_no_data is shown.
                if (adapter != null && !adapter.isEmpty()) {
                    footer.show(false, BillDetailIncomeFragment.this.getString(R.string.more_info));
                } else {
                    noMoreData = true;
                    pageIndex = 1;
                    footer.show(false, BillDetailIncomeFragment.this.getString(R.string.load_no_data));
                }
                AppMethodBeat.o(3865);
                return true;
            }
            List<SettleDataIncome> result_list = result.getData().getSettlementDatas();
            boolean isFristPage = result.isFirstPage();
            // The server's page index and completion flag overwrite the local values.
            pageIndex = result.getCurrPageIndex();
            noMoreData = result.isLoadCompleted();
            showQuantity(result.getData().getQuantity());
            // The batch name goes to the host only when it is a BillDetailActivity and the name is
            // not empty.
            if (BillDetailIncomeFragment.this.getActivity() instanceof BillDetailActivity) {
                String batchName = result.getData().getBatchName();
                if (!TextUtils.isEmpty(batchName)) {
                    ((BillDetailActivity) BillDetailIncomeFragment.this.getActivity()).updateBatchName(batchName);
                }
            }
            // A first page replaces all rows and any later page is appended, so a refresh with
            // rows already showing still leaves one copy of page 1.
            if (isFristPage) {
                adapter.setIncomes(result_list);
            } else {
                adapter.addIncomes(result_list);
            }
            adapter.notifyDataSetChanged();
            // An empty list after the update stops paging and shows load_no_data; otherwise the
            // footer says whether more pages exist.
            if (adapter.isEmpty()) {
                noMoreData = true;
                pageIndex = 1;
                footer.show(false, BillDetailIncomeFragment.this.getString(R.string.load_no_data));
            } else if (noMoreData) {
                footer.show(false, BillDetailIncomeFragment.this.getString(R.string.load_no_more));
            } else {
                footer.show(false, BillDetailIncomeFragment.this.getString(R.string.more_info));
            }
            AppMethodBeat.o(3865);
            return true;
        }

        @Override
        public boolean canExecute() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8307, new Class[0]);
            if (proxyResult.isSupported)
                return (Boolean) proxyResult.result;
            AppMethodBeat.i(3796);
            if (loadMore) {
                pageIndex++;
                footer.show();
            } else {
                pageIndex = 1;
            }
            boolean canExecute = super.canExecute();
            AppMethodBeat.o(3796);
            return canExecute;
        }
    }

    /**
     * New-path request for one page through EbkSender; it keeps the same paging and footer rules
     * as the loader path, but it tracks progress with the loading flag.
     */
    private void loadBatchDetail(boolean showDialog, final boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(showDialog ? (byte)1 : (byte)0), new Byte(loadMore ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 8296, new Class[]{Boolean.TYPE, Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(3939);
        // Set before sending so isLoading and canLoadMore block overlapping requests until a
        // callback clears it.
        loading = true;

        // pageIndex is advanced before the request is sent and is later overwritten by the page
        // index the response reports. A failed load-more rolls it back, so the next load-more
        // asks for the same page again.
        if (loadMore) {
            pageIndex++;
            footer.show();
        } else {
            pageIndex = 1;
        }
        final GetBookingStateBatchDetailRequestType request = new GetBookingStateBatchDetailRequestType();
        // Only the batch id, narrowed to int, and the paging values are sent; hotelId is not part
        // of this request.
        request.batchId = (int)batchId;
        request.pageIndex = pageIndex;
        // The same size is used in handleResponse to decide whether this was the last page.
        request.pageSize = 20;
        EbkSender.sendGetBookingStateBatchDetailService(getActivity(), request, new EbkSenderCallback<GetBookingStateBatchDetailResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(Context context, @NonNull GetBookingStateBatchDetailResponseType response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8306, new Class[]{Context.class, IRetResponse.class});
                if (proxyResult.isSupported)
                    return (Boolean) proxyResult.result;
                // Success is handled in handleResponse, whose return value becomes this callback's
                // result.
                return handleResponse(context, (GetBookingStateBatchDetailResponseType) response);
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8305, new Class[]{Context.class});
                if (proxyResult.isSupported)
                    return (Boolean) proxyResult.result;
                AppMethodBeat.i(3836);
                boolean complete = super.onComplete(context);
                AppMethodBeat.o(3836);
                return complete;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 8304, new Class[]{Context.class, RetApiException.class});
                if (proxyResult.isSupported)
                    return (Boolean) proxyResult.result;
                AppMethodBeat.i(3832);
                // Clears loading first so a later refresh or scroll can retry.
                loading = false;
                if (!loadMore && listView != null) {
                    listView.onRefreshComplete();
                }
                // With rows showing, a failed load-more undoes its increment, so the next one asks
                // for the same page; with no rows, paging stops and load_no_data is shown.
                if (adapter != null && !adapter.isEmpty()) {
                    if (loadMore) {
                        pageIndex--;
                    }
                    footer.show(false, getApplicationContext().getString(R.string.more_info));
                } else {
                    noMoreData = true;
                    pageIndex = 1;
                    footer.show(false, getApplicationContext().getString(R.string.load_no_data));
                }
                AppMethodBeat.o(3832);
                return true;
            }

            public boolean handleResponse(Context context, @NonNull GetBookingStateBatchDetailResponseType responseType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, responseType}, this, changeQuickRedirect, false, 8303, new Class[]{Context.class, GetBookingStateBatchDetailResponseType.class});
                if (proxyResult.isSupported)
                    return (Boolean) proxyResult.result;
                AppMethodBeat.i(3814);
                // Clears loading and ends the progress UI before reading the data: a load-more
                // hides the footer, and a refresh stops the pull indicator.
                loading = false;
                if (loadMore) {
                    if (footer != null) {
                        footer.hide();
                    }
                } else {
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
                }
                // Converted to the old result type so the rest of the update can read the same
                // fields as the loader path.
                GetBookingStateBatchDetailResult result = responseType.changeRspToOldEntity();
                List<SettleDataIncome> resultList = result.getData().getSettlementDatas();
                boolean isFirstPage = result.isFirstPage();
                // The response's page index replaces the one incremented before sending.
                pageIndex = result.getCurrPageIndex();
                // Last page is inferred from size: with pageSize 20, 7 rows set noMoreData, while
                // 20 rows leave it false; if the final page has exactly 20 rows, one more request
                // returns 0 rows, and because the list is not empty the footer then shows
                // load_no_more.
                noMoreData = resultList.size() < request.pageSize;
                showQuantity(result.getData().getQuantity());
                if (getActivity() instanceof BillDetailActivity) {
                    String batchName = result.getData().getBatchName();
                    if (!TextUtils.isEmpty(batchName)) {
                        ((BillDetailActivity)getActivity()).updateBatchName(batchName);
                    }
                }

                // Same replace-or-append rule as the loader path, keyed on the converted result's
                // first-page flag.
                if (isFirstPage) {
                    adapter.setIncomes(resultList);
                } else {
                    adapter.addIncomes(resultList);
                }
                adapter.notifyDataSetChanged();
                // Footer choice matches the loader path: empty list, then the last page, then more
                // pages available.
                if (adapter.isEmpty()) {
                    noMoreData = true;
                    pageIndex = 1;
                    footer.show(false, getApplicationContext().getString(R.string.load_no_data));
                } else if (noMoreData) {
                    footer.show(false, getApplicationContext().getString(R.string.load_no_more));
                } else {
                    footer.show(false, getApplicationContext().getString(R.string.more_info));
                }
                AppMethodBeat.o(3814);
                return false;
            }

        });

        AppMethodBeat.o(3939);
    }
}
