/*
 * Searches orders by a typed keyword on an Android screen, switching between a list of past search
 * keys and a paged list of results. Typing updates keyword and shows the history list. The
 * editor's search action or a tap on a history entry calls searchKeyword, which resets the
 * results, cancels any running Loader and starts a new one; Loader fetches a page in the
 * background and handleQueryResult merges it into orderAdapter, sets the total header and footer,
 * and records the search in history. Scrolling to the last row starts silent loads of later pages
 * while canLoadMore holds, and pageIndex, reachedEnd, keyword and loader are the state these paths
 * share.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.utils.ImeUtils;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.order.adapter.OrderListAdapter;
import com.ctrip.minotro.aphone.ui.order.adapter.OrderSearchHisKeysListViewAdapter;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.api.loader.GetOrderChannelLoader;
import com.ctrip.minotro.common.api.loader.LoaderCallback;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.ApiResultData;
import com.ctrip.minotro.common.model.GetOrderChannelResultData;
import com.ctrip.minotro.common.model.OrderInfo;
import com.ctrip.minotro.common.model.OrderQueryResult;
import com.ctrip.minotro.common.model.OrderSearchItem;
import com.ctrip.minotro.common.storage.Storage;

/**
 * 订单搜索界面
 */
@Deprecated
public class OrderListSearchActivity extends EbkBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.order_search_listView)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.order_search_hiskeys_listview)
    ListView mOrderSearchHisKeysListView;
    @BindView(R.id.et_key_words)
    EditText mSearchEText;
    @BindView(R.id.iv_clear)
    ImageView mClearImg;

    /**
     * Starts true for order type Q or E; the channel lookup in onCreate can also turn it on. When
     * set, an empty result shows a toast naming the channel.
     */
    private boolean showChannelTips;
    /**
     * Number of pages received since the last first-page load; the Loader constructor sets it to 0
     * for non-silent loads and handleQueryResult increments it per result.
     */
    private int pageIndex;
    private String keyword;
    private OrderListAdapter orderAdapter;
    private EbkListViewFooter footerView;
    private OrderSearchHisKeysListViewAdapter historyAdapter;
    /**
     * Set once a page returns fewer than 20 orders or the list is empty, which stops canLoadMore
     * from starting further page loads.
     */
    private boolean reachedEnd;
    private TextView totalCountView;
    /**
     * The only loader in flight; loadOrders refuses to start another while this one is running.
     */
    private Loader loader;
    private String orderType;

    /**
     * One page request. isRefresh is the silent flag from loadOrders and means "append the next
     * page" rather than "load the first page".
     */
    public class Loader extends MinoTroLoader {

        private boolean isRefresh;
        private boolean showProgress;
        private long orderCursor;

        public Loader(Activity activity, boolean isRefresh, boolean showProgress) {
            super(activity, R.string.log_order_list_search);
            this.isRefresh = isRefresh;
            this.showProgress = showProgress;

            // A silent load continues after the last loaded form id, while any other load starts
            // over with cursor 0 and pageIndex 0, so the next result counts as the first page.
            if (isRefresh && orderAdapter != null) {
                orderCursor = orderAdapter.getLastFormId();
            } else {
                orderCursor = 0;
                pageIndex = 0;
            }
        }

        @Override
        public OrderQueryResult doInBackground(Object... params) {
            // The page number only advances past 1 when a cursor exists. After one received page,
            // pageIndex is 1, so a silent load with a cursor asks for page 2.
            int pageNo = 1;
            if (orderCursor > 0) {
                pageNo += pageIndex;
            }

            return MinoTroApi.getSearchOrderList(getApplicationContext(), (String) params[0], pageNo,
                    orderCursor, orderType);
        }

        @Override
        public boolean onPostExecute(Object result) {
            return handleQueryResult((OrderQueryResult) result);
        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            return handleQueryResult((OrderQueryResult) result);
        }

        public boolean handleQueryResult(OrderQueryResult result) {
            // The screen may be gone by the time the request returns; returning true here touches
            // no views.
            if (getContext() == null || isFinishingOrDestroyed()) {
                return true;
            }

            // A silent load showed the footer as its loading indicator, so that footer is hidden;
            // other loads end the pull-to-refresh state instead.
            if (isRefresh) {
                if (footerView != null) {
                    footerView.hide();
                }
            } else {
                if (mPullToRefreshListView != null) {
                    mPullToRefreshListView.onRefreshComplete();
                }
            }
            // If the base handler reports the result as handled, nothing below runs and pageIndex
            // is not advanced.
            if (super.onPostExecute(result)) {
                return true;
            }
            if (getContext() == null || isFinishingOrDestroyed()) {
                return true;
            }

            showHistory(false);

            // The increment has to happen before firstPage is computed. After a reset the count
            // goes from 0 to 1, so this page replaces the list instead of being appended.
            pageIndex++;
            boolean firstPage = pageIndex == 1;
            // 20 is taken as the page size. For example, a page of 7 orders means no further pages
            // will be requested.
            reachedEnd = result.getOrderList().size() < 20;

            if (orderAdapter != null) {
                if (firstPage) {
                    orderAdapter.clearOrders();
                }
                orderAdapter.addOrders(result.getOrderList());
                orderAdapter.notifyDataSetChanged();
                if (firstPage) {
                    // A short first page is all there is, so its own size is shown. For example, 7
                    // orders shows 7, while a full page of 20 shows the server's total count, such
                    // as 53.
                    if (reachedEnd) {
                        totalCountView.setText(getString(R.string.order_search_total,
                                result.getOrderList().size() + ""));
                    } else {
                        totalCountView.setText(getString(R.string.order_search_total,
                                result.getTotalCount() + ""));
                    }
                    // Only a first page with results records the keyword in history, typed by what
                    // the first order matched.
                    if (!orderAdapter.isEmpty()) {
                        addSearchHistory(orderAdapter.getOrder(0));
                    }
                }
            }

            // An empty list blocks further loads, hides the total header and shows the empty
            // message in the footer.
            if (orderAdapter == null || orderAdapter.isEmpty()) {
                reachedEnd = true;
                totalCountView.setVisibility(View.GONE);
                footerView.show(false, getString(R.string.order_search_empty));

                if (showChannelTips) {
                    // E and Q get their own channel names; C and any other value fall to the
                    // default branch and name the Ctrip channel.
                    switch (StringUtils.changeNull(orderType)) {
                        case "E":
                            ToastUtils.show(getApplicationContext(), getString(R.string.orderSearch_ChannelTips, getString(R.string.orderChannel_Elong)));
                            break;
                        case "Q":
                            ToastUtils.show(getApplicationContext(), getString(R.string.orderSearch_ChannelTips, getString(R.string.orderChannel_Qunar)));
                            break;
                        case "C":
                        default:
                            ToastUtils.show(getApplicationContext(), getString(R.string.orderSearch_ChannelTips, getString(R.string.orderChannel_Ctrip)));
                            break;
                    }
                }
            } else {
                if (reachedEnd) {
                    footerView.show(false, getString(R.string.load_no_more));
                } else {
                    footerView.show(false, getString(R.string.more_info));
                }
                totalCountView.setVisibility(View.VISIBLE);
            }
            return true;
        }

        @Override
        public boolean canExecute() {
            // A silent load shows the footer before it runs, so the user sees loading progress at
            // the bottom.
            if (isRefresh) {
                if (footerView != null) {
                    footerView.show();
                }
            }
            return super.canExecute();
        }

        @Override
        public boolean isShowProgress() {
            // Silent page loads never show the progress dialog, whatever showProgress holds.
            return !isRefresh && showProgress;
        }
    }

    private void addFooter(ListView lv) {
        footerView = new EbkListViewFooter(this);
        footerView.hide();
        // The footer is not selectable, so tapping it does not count as an order click.
        lv.addFooterView(footerView, null, false);
    }

    /**
     * The header and footer are added before the adapter is set. The final settings leave the list
     * with pull-to-refresh disabled and no divider.
     */
    private void initResultList() {
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ListView lv = mPullToRefreshListView.getRefreshableView();
        lv.setCacheColorHint(0);
        lv.setDivider(ContextCompat.getDrawable(getApplicationContext(), com.ctrip.ebk.ui.R.drawable.divider_line));
        lv.setDividerHeight(UnitConverterUtils.dip2px(this, 0.5f));
        lv.setFadingEdgeLength(0);
        lv.setOnScrollListener(scrollListener);
        lv.setDividerHeight(0);
        lv.setDivider(null);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View head = inflater.inflate(R.layout.order_search_header, null);
        lv.addHeaderView(head);

        addFooter(lv);

        // The header layout's root is itself the TextView that shows the total count; it stays
        // hidden until a page with results arrives.
        totalCountView = (TextView) head;
        totalCountView.setVisibility(View.GONE);

        orderAdapter = new OrderListAdapter(this, null, false);
        mPullToRefreshListView.setAdapter(orderAdapter);
        mPullToRefreshListView.setOnItemClickListener(this);
        // The hotel description is only shown when storage enables it and the order header is not
        // hidden.
        if (Storage.isHideOrderHeader(FEbkBaseApplicationImpl.mContext)) {
            orderAdapter.setHasHeader(false);
        }
        if (Storage.isShowHotelDesc(getApplicationContext()) && !Storage.isHideOrderHeader(getApplicationContext())) {
            orderAdapter.setShowHotelDesc(true);
        } else {
            orderAdapter.setShowHotelDesc(false);
        }

        mPullToRefreshListView.setOnRefreshListener(base -> onPullRefresh(base));
    }

    private void initHistoryList() {
        historyAdapter = new OrderSearchHisKeysListViewAdapter(getApplicationContext());
        mOrderSearchHisKeysListView.setAdapter(historyAdapter);
        mOrderSearchHisKeysListView.setOnItemClickListener((parent, view, position, id) ->
                onHistoryItemClick(parent, view, position, id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_search_activity);
        orderType = getExtras().getString("extra_type");
        StatusBarUtils.setTitleBarPadding(findViewById(R.id.toolbar));

        // The initial value comes from the type passed in the "extra_type" extra; a null type
        // leaves the tips off.
        showChannelTips = "Q".equals(orderType) || "E".equals(orderType);
        initResultList();
        initHistoryList();
        mSearchEText.requestFocus();
        bindListeners();

        // The history list is shown at start only if saved history exists; otherwise the empty
        // result list is shown.
        showHistory(!historyAdapter.isEmpty());

        //渠道详细信息查询
        new GetOrderChannelLoader(getApplicationContext(), new LoaderCallback<ApiResultData<GetOrderChannelResultData>>() {
            @Override
            public boolean success(ApiResultData<GetOrderChannelResultData> result) {
                if (isFinishingOrDestroyed()) {
                    return false;
                }

                // Once tips are already on, or the response lacks data, the lookup changes
                // nothing. Otherwise tips are turned on if either the Qunar or the Elong channel
                // is shown.
                if (showChannelTips || result == null || result.data == null) {
                    return false;
                }

                if (result.data.IsShowQunar || result.data.IsShowElong) {
                    showChannelTips = true;
                }

                return false;
            }
        }).execute();
    }

    @Override
    public void onDestroy() {
        // Clears the order-search flag in storage when the screen is destroyed.
        Storage.setOrderSearchFlag(getApplicationContext(), false);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position counts the header row, so the adapter id is used as the index into the orders.
        if (this.orderAdapter == null || orderAdapter.isEmpty()) {
            return;
        }
        OrderInfo order = orderAdapter.getOrder((int) id);
        if (order == null) {
            return;
        }
        // Request code 39319 is matched in onActivityResult, so a detail screen that returns
        // RESULT_OK triggers a fresh search.
        EbkActivityFactory.openOrderDetailActivity(getActivity(), order.FormID, order.Hotel, order.OrderSource, null, 39319);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ImeUtils.isImeShow(getActivity())) {
            ImeUtils.hideIme(mSearchEText);
        }
    }

    private boolean isLoading() {
        return loader != null && loader.isRunning();
    }

    private void finishRefresh() {
        mPullToRefreshListView.onRefreshComplete();
    }

    private void onPullRefresh(PullToRefreshBase base) {
        // Without a keyword, or while a request is running, there is nothing to reload. The
        // spinner is closed after 200 ms instead of staying open.
        if (isLoading() || TextUtils.isEmpty(keyword)) {
            // 延迟手动结束下拉刷新状态
            base.postDelayed(() -> finishRefresh(), 200l);
            return;
        }
        // A pull reloads the first page with no progress dialog, so the pull-to-refresh header
        // itself shows the progress.
        if (mPullToRefreshListView.isHeaderShown()) {
            loadOrders(keyword, false, false);
        }
    }

    private void onHistoryItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImeUtils.hideIme(mSearchEText);
        OrderSearchItem searchItem = historyAdapter.getSearchItem((int) id);
        if (searchItem == null || TextUtils.isEmpty(searchItem.searchKey)) {
            return;
        }
        // Setting the text fires the TextWatcher, which updates keyword before the search starts.
        // The cursor is moved to the end of the text.
        mSearchEText.setText(searchItem.searchKey);
        mSearchEText.setSelection(mSearchEText.getText().length());
        //点击自动搜索
        searchKeyword(searchItem.searchKey, true);
        //把点击过的放到记录最上面
        historyAdapter.addHistoryFirst(searchItem);
        historyAdapter.notifyDataSetChanged();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearClick(View view) {
        EditText editText = (EditText) findViewById(R.id.et_key_words);
        editText.setText("");
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        ImeUtils.hideIme(mSearchEText);

        // An empty keyword does nothing beyond hiding the keyboard. Returning false lets the
        // editor still run its default handling of the action.
        if (!TextUtils.isEmpty(keyword)) {
            searchKeyword(keyword, true);
            //添加到搜索记录最上面
            OrderSearchItem searchItem = new OrderSearchItem();
            searchItem.searchKey = keyword;
            historyAdapter.addHistoryFirst(searchItem);
            historyAdapter.notifyDataSetChanged();
        }
        return false;
    }

    private void loadOrders(String filter, boolean showProgressDialog, boolean silent) {
        // A call made while a request runs is dropped, not queued. searchKeyword cancels the old
        // loader first, so a new search is never lost this way.
        if (isLoading()) {
            return;
        }

        loader = new Loader(this, silent, showProgressDialog);
        loader.execute(filter);
    }

    private boolean canLoadMore() {
        return !reachedEnd && orderAdapter != null && !orderAdapter.isEmpty() && !isLoading();
    }

    private void searchKeyword(String filter, boolean showProgressDialog) {
        // The list is emptied and reachedEnd cleared before the new request, so stale orders never
        // mix with the new first page.
        resetResults();
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
        loadOrders(filter, showProgressDialog, false);
    }

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (!canLoadMore()) {
                return;
            }

            // getCount includes the header and footer rows. For example, a header, 20 orders and a
            // footer give 22 rows, so the load starts once position 21, the footer, is visible.
            if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                loadOrders(keyword, false, true);
            }
        }
    };

    private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick(view));

        findViewById(R.id.iv_clear).setOnClickListener(view -> onClearClick(view));

        mSearchEText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even clearing the field, switches to the history list. Through
                // showHistory, that also empties the result adapter.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    mClearImg.setVisibility(View.GONE);

                } else {
                    keyword = s.toString();
                    mClearImg.setVisibility(View.VISIBLE);
                }
                showHistory(true);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mSearchEText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    private void resetResults() {
        footerView.hide();
        reachedEnd = false;
        if (orderAdapter != null) {
            orderAdapter.clearOrders();
            orderAdapter.notifyDataSetChanged();
        }
    }

    private void addSearchHistory(OrderInfo orderInfo) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (orderInfo == null) {
            return;
        }

        OrderSearchItem searchItem = new OrderSearchItem();
        searchItem.searchKey = keyword;
        // The history type records what the keyword matched: the order id first, then the booking
        // number, and otherwise a user name.
        if (StringUtils.equalsStr(searchItem.searchKey, orderInfo.OrderID, true)) {
            searchItem.searchType = getString(R.string.order_search_type_orderid);

        } else if (StringUtils.equalsStr(keyword, orderInfo.BookingNo, true)) {
            searchItem.searchType = getString(R.string.order_search_type_bookingno);

        } else {
            searchItem.searchType = getString(R.string.order_search_type_username);
        }

        if (historyAdapter == null) {
            return;
        }

        // An empty history gets the item prepended; otherwise updateHistory decides where it goes.
        // Either way the history is saved at once.
        if (historyAdapter.isEmpty()) {
            historyAdapter.addHistoryFirst(searchItem);

        } else {
            historyAdapter.updateHistory(searchItem);
        }

        historyAdapter.notifyDataSetChanged();
        historyAdapter.saveHistory();
    }

    private void showHistory(boolean showHistory) {
        if (showHistory) {
            mPullToRefreshListView.setVisibility(View.GONE);
            mOrderSearchHisKeysListView.setVisibility(View.VISIBLE);
            // Showing history scrolls it to the top and drops any loaded orders, so returning to
            // results always takes a new first-page load.
            mOrderSearchHisKeysListView.setSelection(0);

            if (orderAdapter != null && !orderAdapter.isEmpty()) {
                orderAdapter.clearOrders();
                orderAdapter.notifyDataSetChanged();
            }
        } else {
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            mOrderSearchHisKeysListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the order detail screen is passed on to this screen's caller,
        // and the current keyword is searched again from page one.
        if (requestCode == 39319 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);

            if (loader != null) {
                loader.cancel();
                loader = null;
            }

            searchKeyword(keyword, true);
        }
    }

    @Override
    public void onStop() {
        // Saves history on every stop, which also stores entries that a history tap moved to the
        // top.
        historyAdapter.saveHistory();
        super.onStop();
    }
}
