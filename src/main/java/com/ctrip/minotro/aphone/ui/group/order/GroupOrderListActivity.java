package com.ctrip.minotro.aphone.ui.group.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.aphone.ui.order.OrderSearchActivity;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetOrderDetailResult;
import com.ctrip.minotro.common.model.OrderInfo;
import com.ctrip.minotro.common.model.OrderQueryResult;
import com.ctrip.minotro.common.storage.Storage;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

@EbkTitle(R.string.group_order_list_title)
public class GroupOrderListActivity extends EbkBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    //订单初始化页
    public static final int ORDER_LIST_MODE_NORMAL = 0;
    //待处理订单查看
    public static final int ORDER_LIST_MODE_UNPROCESS = 1;
    //订单查询
    public static final int ORDER_LIST_MODE_SEARCH = 2;

    public static final String EXTRA_ORDERID = "orderID";
    public static final String EXTRA_FORM_STATUS = "FormStatus";
    public static final String EXTRA_CHECKIN_DATE = "CheckInStarDateTime";

    private TextView titleView;

    private View searchButton;
    private PullToRefreshListView listView;
    private EbkListViewFooter footer;
    private OrderListAdapter orderAdapter;

    private final int defaultMode = ORDER_LIST_MODE_NORMAL;
    private int listMode;
    private String filterOrderId;
    private String filterFormStatus;
    private String filterCheckInDate;

    private Loader loader;
    private ArrayList<OrderInfo> orders = new ArrayList<>();//集中管理数据

    private long lastFormId = 0;
    private boolean hasMorePages;
    private boolean allLoaded;

    private void addFooter(ListView listView) {
        // footer
        footer = new EbkListViewFooter(this);
        footer.hide();
        // The footer is not selectable, so it never opens a detail screen.
        listView.addFooterView(footer, null, false);
    }

    private void applyIntent() {
        // init mode
        listMode = getIntent().getIntExtra("extra_type", defaultMode);

        // Filters are read only in search mode; other modes keep whatever was read before.
        if (listMode == ORDER_LIST_MODE_SEARCH) {
            filterOrderId = getIntent().getStringExtra(EXTRA_ORDERID);
            filterFormStatus = getIntent().getStringExtra(EXTRA_FORM_STATUS);
            filterCheckInDate = getIntent().getStringExtra(EXTRA_CHECKIN_DATE);
        }

        if (listMode == ORDER_LIST_MODE_NORMAL) {
            titleView.setText(R.string.group_order_list_title);
            searchButton.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(R.string.group_order_list_search_title);
            searchButton.setVisibility(View.INVISIBLE);
        }

        // 重置搜索条件
        {
            // A new intent may change mode and filters, so any running request built with the old
            // ones is dropped before the list is cleared.
            if (loader != null) {
                loader.cancel();
                loader = null;
            }

            resetList();

        }
    }
    /**
     * The cursor value 0 stands for "no page loaded yet".
     */
    private boolean isCursorEmpty(long onOrderId) {
        return 0 == onOrderId;
    }

    private boolean isLoading() {
        return (loader != null && loader.isRunning());
    }
    private void loadOrders(boolean bNext) {
        // Only one list request runs at a time; callers that must replace a running request cancel
        // it first.
        if (isLoading()) {
            return;
        }

        loader = new Loader(this, bNext);
        loader.execute();
    }

    private void loadNextPage() {
        // check current request finish
        if (isLoading()) {
            return;
        }

        // check all load finished
        if (allLoaded || isCursorEmpty(lastFormId)) {
            return;
        }

        // load new page
        loadOrders(true);
    }

    private void resetList() {
        footer.hide();

        hasMorePages = false;
        allLoaded = false;

        lastFormId = 0;

        orders.clear();
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 39319 is the request code used for both the search screen and the detail screen; a
        // RESULT_OK from either is passed up and reloads the list from the start.
        if (requestCode == 39319 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);

            if (loader != null) {
                loader.cancel();
                loader = null;
            }

            resetList();
            // After resetList the cursor is 0, so this paging request fetches the first page
            // again.
            loadOrders(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (findViewById(R.id.layout_order_guide).getVisibility() == View.VISIBLE) {
            findViewById(R.id.layout_order_guide).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        switch (v.getId()) {
            case R.id.order_search: {
                OrderSearchActivity.startOrderSearchActivity(this, true, true, 39319);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_order_list_activity);

        StatusBarUtils.setTitleBarPadding(findViewById(R.id.toolbar));

        titleView = (TextView)findViewById(butterknife.R.id.title);

        searchButton = findViewById(R.id.order_search);
        searchButton.setOnClickListener(this);

        // set adapter
        listView = (PullToRefreshListView) findViewById(R.id.order_listView);
        orderAdapter = new OrderListAdapter(this, orders);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(this);

        // sub-style
        ListView view = listView.getRefreshableView();
        view.setCacheColorHint(0);
        view.setDivider(getResources().getDrawable(com.ctrip.ebk.ui.R.color.dividerColor));
        view.setDividerHeight(UnitConverterUtils.dip2px(this, 0.5f));
        view.setFadingEdgeLength(0);
        view.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // hasMorePages is set only after a full page, so scrolling to the bottom of a
                // short list never requests more.
                if (!hasMorePages) {
                    return;
                }

                // Paging starts when the last position, which includes the footer, comes into
                // view.
                if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadNextPage();
                }
            }

        });
        addFooter(view);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        orderAdapter.setListener(new OrderListAdapter.ProcesseInteractionListener() {
            @Override
            public void onAccept(String formId) {
                // The process type passed with the form id is 1 for accept, 2 for refuse and 0 for
                // cancel; it is sent on to GroupOrderProcessActivity.
                new GetDetailLoader(GroupOrderListActivity.this).execute(formId, 1);

            }

            @Override
            public void onRefuse(String formId) {
                new GetDetailLoader(GroupOrderListActivity.this).execute(formId, 2);
            }

            @Override
            public void onCancel(String formId) {
                new GetDetailLoader(GroupOrderListActivity.this).execute(formId, 0);
            }
        });


        // set listener
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh while a load is running is ended at once so the pull header does not
                // stay open.
                if (isLoading()) {
                    listView.onRefreshComplete();
                    return;
                }

                if (listView.isHeaderShown()) {
                    // load latest page
                    loadOrders(false);
                }
            }
        });

        // init param
        applyIntent();

        // show guide
        if (Storage.isShowOrderGuide(getApplicationContext())) {
            final View guideView = findViewById(R.id.layout_order_guide);
            guideView.setVisibility(View.VISIBLE);
            guideView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    guideView.setVisibility(View.GONE);
                    Storage.setShowOrderGuide(getApplicationContext(), false);
                }
            });
        }

        // auto load
        if (isCursorEmpty(lastFormId)) {
            loadOrders(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving this screen turns the guide off for later visits even if it was never tapped.
        Storage.setShowOrderGuide(this, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // A tap while a row is swiped open only closes it; closeAllPending is cleared a second
        // later so the tap is not also taken as opening the detail.
        if (orderAdapter.hasOpenItem()) {
            orderAdapter.closeAllItems();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    orderAdapter.closeAllPending = false;
                }
            },1000);

        } else {
            OrderInfo orderInfo = (OrderInfo)adapterView.getItemAtPosition(position);
            Intent intent = new Intent(this, GroupOrderDetailActivity.class);
            intent.putExtra("formID", ((OrderInfo)orderInfo).FormID);
            startActivityForResult(intent, 39319);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // init param
        applyIntent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // sync new order
        if (Storage.hasNewOrder(getApplicationContext())) {
            resetList();
            loadOrders(true);

            Storage.setHasNewOrder(getApplicationContext(), false);
        }
    }

    public class Loader extends MinoTroLoader {
        private boolean refreshing;
        private long startFormId;

        public Loader(Activity activity, boolean refreshing) {
            super(activity, R.string.log_order_list_group_all);
            this.refreshing = refreshing;
            // setup cursor
            if (refreshing) {
                startFormId = lastFormId;
            } else {
                startFormId = 0;
            }
        }

        @Override
        public OrderQueryResult doInBackground(Object... params) {
            return queryOrders(params);
        }

        public boolean handleOrderList(OrderQueryResult result) {
            // stop animation
            if (refreshing) {
                if (footer != null) {
                    footer.hide();
                }
            } else {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
            }

            // A true result from the base class means it has already handled the response, so the
            // list is left as is.
            if (super.onPostExecute(result)) {
                return true;
            }

            // A null OrderList is treated as an empty page.
            int count = (null==result.data.OrderList)? 0:result.data.OrderList.size();
            Logger.d("total:" + result.data.PageCount + ",currentPageCount:" + count);

            if (refreshing) {
                // check cursor empty or not
                if (isCursorEmpty(startFormId) && count <= 0) {
                    // no data at all
                    if (footer != null) {
                        if (listMode == ORDER_LIST_MODE_NORMAL) {
                            footer.show(false, getString(R.string.order_load_no_data));
                        } else {
                            footer.show(false, getString(R.string.order_search_empty));
                        }
                    }

                    allLoaded = true;

                    return true;
                }

                // load done or not
                if (count >= 20 && result.data.PageCount > 1) {
                    hasMorePages = true;
                } else {
                    // show load finish
                    if (!isCursorEmpty(lastFormId) && footer != null) {
                        footer.show(false, getString(R.string.load_no_more));
                    }

                    allLoaded = true;
                }

                if (count > 0) {
                    // Advance the cursor to the last row of this page; the next page request
                    // starts from this FormID, so rows must be appended in server order.
                    lastFormId = result.data.OrderList.get(result.data.OrderList.size() - 1).FormID;
                    orders.addAll(result.data.OrderList);

                    orderAdapter.notifyDataSetChanged();
                }

                return true;
            }

            // clear current list before showing the latest page
            resetList();

            // no more data
            if (count <= 0) {
                if (footer != null) {
                    if (listMode == ORDER_LIST_MODE_NORMAL) {
                        footer.show(false, getString(R.string.order_load_no_data));
                    } else {
                        footer.show(false, getString(R.string.order_search_empty));
                    }
                }

                allLoaded = true;

                return true;
            }

            // load done or not
            if (count >= 20 && result.data.PageCount > 1) {
                hasMorePages = true;
            } else {
                allLoaded = true;
            }

            // rein data
            orders.addAll(result.data.OrderList);
            orderAdapter.notifyDataSetChanged();

            lastFormId = result.data.OrderList.get(result.data.OrderList.size() - 1).FormID;

            return true;
        }

        @Override
        public boolean isShowProgress() {
            // The blocking progress dialog is shown only for the first page; later pages use the
            // list footer and refresh uses the pull header.
            if (refreshing && isCursorEmpty(startFormId)) {
                return true;
            }

            return false;
        }

        @Override
        public boolean onPostExecute(ApiResult result) {

            return handleOrderList((OrderQueryResult) result);
        }

        @Override
        public boolean canExecute() {
            if (refreshing) {
                // The footer spinner is shown only when appending to rows already on screen.
                if (!isCursorEmpty(startFormId)) {
                    if (footer != null) {
                        footer.show();
                    }
                }
            }

            return super.canExecute();
        }

        public OrderQueryResult queryOrders(Object... params){
            if(listMode == ORDER_LIST_MODE_UNPROCESS)
                return MinoTroApi.getUnProcGroupOrderList(GroupOrderListActivity.this, 1, 20, startFormId, "UP", false);
            else
                return MinoTroApi.getAllGroupOrderList(GroupOrderListActivity.this, 1, 20, startFormId, filterFormStatus, filterOrderId, filterCheckInDate, "UP", false);
        }
    }

    public class GetDetailLoader extends MinoTroLoader {
        int processType;
        public GetDetailLoader(Activity activity) {
            super(activity, R.string.log_group_order_detail);
        }

        @Override
        public GetOrderDetailResult doInBackground(Object... params) {
            return fetchDetail(params);
        }

        public GetOrderDetailResult fetchDetail(Object... params){

            String formId = (String) params[0];
            processType = (Integer) params[1];
            return MinoTroApi.getOrderDetail(GroupOrderListActivity.this, formId, "", true);
        }

        public boolean handleDetail(GetOrderDetailResult result){

            if (super.onPostExecute(result)) {
                return true;
            }

            // A missing data body is treated as a failure; the server message is shown when
            // present, else a default text.
            if (!result.isSuccess() || result.data == null) {
                ToastUtils.show(GroupOrderListActivity.this, TextUtils.isEmpty(result.Msg) ?
                        getString(R.string.failed_to_get_order_detail) : result.Msg);
                return true;
            }

            Intent intent = new Intent(GroupOrderListActivity.this, GroupOrderProcessActivity.class);
            intent.putExtra("order", result.data.CurrOrder);
            intent.putExtra("process", processType);
            startActivity(intent);

            return true;

        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            return handleDetail((GetOrderDetailResult)result);
        }

        @Override
        public boolean canExecute() {
            return super.canExecute();
        }

    }
}
