/*
 * Shows a paged list of orders in three modes chosen by tabs, with a top date and channel panel
 * that slides down and, in the third mode only, a row of filter tabs that open a status list, a
 * type list or a date panel over a dimming mask. Date and channel taps go into pendingFilter and
 * are copied into appliedFilter on confirm. The status, type and date choices go into
 * allOrderFilter. reloadOrders cancels any running loader, clears paging and calls startSearch,
 * which starts an OrderListSearchLoader only when none is running; the scroll listener appends
 * pages through loadOrders. Order counts for the first two tab badges come from a separate
 * AsyncTask when Storage allows it. Nearly every method first calls PatchProxy.proxy and, when the
 * result reports isSupported, returns that result instead of running its own body.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.AllOrderListFilterEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListFilterEntity;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.rx.bus.event.EbkMessageEventReload;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.EbkListViewFooter;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.order.adapter.OrderListAdapter;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.api.loader.GetOrderChannelLoader;
import com.ctrip.minotro.common.api.loader.LoaderCallback;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.ApiResultData;
import com.ctrip.minotro.common.model.GetOrderChannelResultData;
import com.ctrip.minotro.common.model.OrderInfo;
import com.ctrip.minotro.common.model.OrderQueryResult;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.minotro.common.widget.EbkFilterListView;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * Activity over an EbkViewModel; addTab reads that model through getData to pick a smaller tab
 * text size for some languages, and initPrepare creates it when the base class has none.
 */
@Deprecated
public class OrderListActivity extends EbkBaseActivity<EbkViewModel>
{
    /**
     * These values equal the tab positions, because onTabSelected stores the selected tab's
     * position directly in listMode. getPageCode, the loader and the badge code compare listMode
     * against the literals 0, 1 and 2, so any change here must keep the tab order in step.
     */
    public static final int ORDER_LIST_MODE_UNPROCESS = 0;
    public static final int ORDER_LIST_MODE_TODAY = 1;
    public static final int ORDER_LIST_MODE_ALL = 2;
    /**
     * Redirect target passed to every PatchProxy.proxy call made by the activity's own methods;
     * the inner classes each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the status list, the type list and the date panel as children 0, 1 and 2, in the order
     * initFilterLists adds them. showFilterContent shows the child whose index equals the chosen
     * filter tab index, so tab order and child order must match.
     */
    @BindView(R.id.filtersContainer_layout)
    FrameLayout filtersContainerLayout;
    /**
     * Dimming layer shown behind the open filter container; a tap on it closes the container
     * through onMaskClicked.
     */
    @BindView(R.id.maskLayer_bg)
    View maskLayer;
    /**
     * Row of filter tabs, visible only in mode 2. Each tab is a ViewGroup whose child 0 is the
     * title TextView and child 1 the arrow ImageView; several loops cast by these positions.
     */
    @BindView(R.id.order_list_filter_layout)
    LinearLayout orderListFilterLayout;
    /**
     * The filter tab whose content is showing, or null when the container is hidden;
     * toggleFilterPanel compares the tapped tab with it to decide between closing and switching.
     */
    View currentFilterView;
    /**
     * The single loader started by startSearch; set to null after a cancel so isSearchRunning
     * reports false and a new search can start.
     */
    private OrderListSearchLoader searchLoader;
    /**
     * Read from the intent extra "orderID" and passed unchanged to every order query.
     */
    private String orderId;
    /**
     * Current mode, 0 to 2. It comes from the intent or saved state first and is then overwritten
     * by each tab selection.
     */
    private int listMode;
    /**
     * Date string sent with every order query. Each tab selection replaces it: mode 1 gets today's
     * date as yyyy-MM-dd, the other modes get an empty string.
     */
    private String extraDate;
    private TabLayout tabLayout;
    private LinearLayout dateOptionLayout;
    private LinearLayout dateClassificationLayout;
    private Button confirmButton;
    private Button clearButton;
    private OrderListAdapter orderAdapter;
    private PullToRefreshListView refreshListView;
    private EbkFilterListView statusFilterList;
    private EbkFilterListView typeFilterList;
    private View filterPanelView;
    /**
     * Number of pages added since the last reset. The loader constructor resets it to 0 for a
     * fresh load, and each successful result adds one, so a value of 1 marks the first page.
     */
    private int pageNumber;
    private EbkListViewFooter footerView;
    /**
     * Set when a page returns fewer than 20 orders or the list ends up empty; while set,
     * canLoadMore stops the scroll listener from requesting more pages.
     */
    private boolean noMoreData;
    /**
     * Tracks whether the top date and channel panel is open; setFilterPanelShown ignores calls
     * that would not change it.
     */
    private boolean filterPanelShown;
    /**
     * Status, type, date classification and date option selections for mode 2, and the index of
     * the filter tab whose title is rewritten; the whole object is passed to the all-orders query.
     */
    private AllOrderListFilterEntity allOrderFilter;
    /**
     * Labels for the status filter list; a checked position indexes this array to build the tab
     * title.
     */
    private String[] statusNames;
    private String[] typeNames;
    /**
     * Date and channel selection that has been confirmed. getDateRangeDays and getChannelCode read
     * only this object, so queries never see unconfirmed taps.
     */
    private final OrderListFilterEntity appliedFilter;
    /**
     * Date and channel selection being edited in the top panel. The confirm button copies it into
     * appliedFilter, and popHide copies appliedFilter back into it when the panel closes.
     */
    private final OrderListFilterEntity pendingFilter;
    /**
     * True until the first search starts; startSearch uses it to turn on the hotel description in
     * the adapter once.
     */
    private boolean firstLoad;
    private final int initialOffset;
    private final int initialLimit;
    /**
     * Scroll listener installed on the inner ListView by initOrderList; it drives page appending.
     */
    private final AbsListView.OnScrollListener scrollListener;

    /**
     * Both filters exist from construction so that every later method can dereference them;
     * listMode starts at mode 0 until readIntentExtras runs.
     */
    public OrderListActivity() {
        appliedFilter = new OrderListFilterEntity();
        pendingFilter = new OrderListFilterEntity();
        listMode = 0;
        firstLoad = true;
        initialOffset = 0;
        initialLimit = 0;
        scrollListener = new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // onScroll fires on every scroll frame. canLoadMore and the running check in
                // startSearch together make sure that staying at the bottom starts at most one
                // page load at a time.
                if (!PatchProxy.proxy(new Object[] { absListView, firstVisibleItem, visibleItemCount, totalItemCount }, this, changeQuickRedirect, false, 12246, new Class[] { AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported) {
                    if (OrderListActivity.this.canLoadMore()) {
                        // reached the last row: fetch the next page
                        if (absListView.getLastVisiblePosition() >= absListView.getCount() - 1) {
                            // Passes loadMore as true, so the loader continues from the adapter's
                            // last form id without a progress dialog and keeps the existing rows.
                            OrderListActivity.this.loadOrders(false, true);
                        }
                    }
                }
            }
        };
    }

    /**
     * Writes a count badge on the tab at tabIndex. It needs the tab's custom view with an itemTv
     * badge view, as addTab builds it; a missing tab, view or badge leaves everything unchanged.
     */
    private void updateTabBadge(final int tabIndex, final int count) {
        if (!PatchProxy.proxy(new Object[] { tabIndex, count }, this, changeQuickRedirect, false, 12164, new Class[] { Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported) {
            if (this.tabLayout == null) {
                return;
            }
            BGABadgeTextView bgaBadgeTextView = null;
            final TabLayout.Tab tab = this.tabLayout.getTabAt(tabIndex);
            View customView;
            if (tab != null) {
                customView = tab.getCustomView();
            }
            else {
                customView = null;
            }
            if (customView != null) {
                bgaBadgeTextView = (BGABadgeTextView)customView.findViewById(R.id.itemTv);
            }
            if (bgaBadgeTextView != null) {
                // A count of zero or less passes an empty string rather than the number, so for
                // example 0 is not shown as "0", while 5 shows as 5.
                if (count <= 0) {
                    bgaBadgeTextView.showTextBadge("");
                }
                else {
                    bgaBadgeTextView.showTextBadge(count);
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private boolean loadOrderCounts() {
        final PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12176, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (!Storage.isShowOrderCounts(this.getApplicationContext())) {
            return false;
        }
        // Raw AsyncTask: doInBackground calls fetchOrderCounts on a worker thread, and
        // onPostExecute hands the string to showOrderCounts on the main thread.
        new AsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private long startTime;

            @Override
            public void onPreExecute() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12247, new Class[0], Void.TYPE).isSupported) {
                    super.onPreExecute();
                    this.startTime = System.currentTimeMillis();
                }
            }

            public String fetchOrderCounts(final String... params) {
                final PatchProxyResult result = PatchProxy.proxy(new Object[] { params }, this, changeQuickRedirect, false, 12248, new Class[] { String[].class }, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // getDateRangeDays runs on the worker thread here, so the counts use whatever
                // appliedFilter holds when the task starts running.
                return MinoTroApi.getOrderCounts(OrderListActivity.this.getApplicationContext(), OrderListActivity.this.getDateRangeDays());
            }

            public void showOrderCounts(final String s) {
                if (!PatchProxy.proxy(new Object[] { s }, this, changeQuickRedirect, false, 12249, new Class[] { String.class }, Void.TYPE).isSupported) {
                    super.onPostExecute(s);
                    // The response may arrive after the activity has finished, so the badges are
                    // only touched while it is still alive.
                    if (OrderListActivity.this.isFinishingOrDestroyed()) {
                        return;
                    }
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    try {
                        // Expects a JSON object with a "Data" object holding two integer fields. A
                        // missing key, a wrong type or malformed text throws, the error is logged,
                        // and neither badge changes.
                        final JSONObject jsonObject = new JSONObject(s).getJSONObject("Data");
                        // Tab 0 gets the unprocessed count and tab 1 the check-in count, matching
                        // the mode order of the tabs.
                        OrderListActivity.this.updateTabBadge(0, jsonObject.getInt("UnProcOrderCount"));
                        OrderListActivity.this.updateTabBadge(1, jsonObject.getInt("TodayCheckingInCount"));
                    }
                    catch (Exception ex) {
                        Logger.d(ex);
                    }
                }
            }

            @Override
            public void onPostExecute(final Object o) {
                if (!PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 12250, new Class[] { Object.class }, Void.TYPE).isSupported) {
                    this.showOrderCounts((String)o);
                }
            }

            @Override
            public Object doInBackground(final Object[] params) {
                final PatchProxyResult result = PatchProxy.proxy(new Object[] { params }, this, changeQuickRedirect, false, 12251, new Class[] { Object[].class }, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return this.fetchOrderCounts((String[])params);
            }
        }.execute(new String[0]);
        return true;
    }

    /**
     * Saved state takes priority over the intent for the date and the mode, so a recreated
     * activity keeps the mode the user was on; orderId always comes from the intent.
     */
    private void readIntentExtras() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12144, new Class[0], Void.TYPE).isSupported) {
            final Intent intent = this.getIntent();
            this.orderId = this.getIntent().getStringExtra("orderID");
            this.extraDate = this.getIntent().getStringExtra("extra_date");
            // An intent without "extra_type" starts in mode 0.
            this.listMode = intent.getIntExtra("extra_type", 0);
            if (this.savedInstanceState != null) {
                this.extraDate = this.savedInstanceState.getString("extra_date");
                this.listMode = this.savedInstanceState.getInt("extra_type", 0);
            }
        }
    }

    /**
     * Builds the pull-to-refresh list: pulling is allowed from the top only, the adapter header
     * follows the Storage setting, and the footer and scroll listener go on the inner ListView.
     */
    private void initOrderList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12146, new Class[0], Void.TYPE).isSupported) {
            (this.refreshListView = (PullToRefreshListView)this.findViewById(R.id.order_listView)).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            (this.orderAdapter = new OrderListAdapter(this, null, false)).setHasHeader(true);
            if (Storage.isOrderHeaderHidden(FEbkBaseApplicationImpl.mContext)) {
                this.orderAdapter.setHasHeader(false);
            }
            this.refreshListView.setAdapter(this.orderAdapter);
            // Item clicks go to onOrderItemClick, which resolves the order through the adapter.
            this.refreshListView.setOnItemClickListener((adapterView, view, position, id) -> this.onOrderItemClick(adapterView, view, position, id));
            final ListView listView = (ListView)this.refreshListView.getRefreshableView();
            listView.setCacheColorHint(0);
            listView.setDivider(ContextCompat.getDrawable(this.getApplicationContext(), com.ctrip.ebk.ui.R.drawable.divider_line));
            listView.setDividerHeight(UnitConverterUtils.dip2px(this.getApplicationContext(), 0.5f));
            listView.setFadingEdgeLength(0);
            // Page appending depends on this listener; without it only pull-to-refresh and reloads
            // would fetch data.
            listView.setOnScrollListener(this.scrollListener);
            listView.setDividerHeight(0);
            listView.setDivider(null);
            this.addLoadMoreFooter(listView);
        }
    }

    /**
     * Opens the detail screen for the clicked order; a null adapter or an id the adapter cannot
     * resolve does nothing.
     */
    private void onOrderItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        if (PatchProxy.proxy(new Object[] { adapterView, view, position, id }, this, changeQuickRedirect, false, 12233, new Class[] { AdapterView.class, View.class, Integer.TYPE, Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        OrderInfo order;
        if (this.orderAdapter != null) {
            order = this.orderAdapter.getOrder((int)id);
        }
        else {
            order = null;
        }
        if (order != null) {
            // The request code 39319 is the value onActivityResult checks before reloading the
            // list, so both places must keep the same number.
            EbkActivityFactory.openOrderDetailActivity(this.getActivity(), order.FormID, order.Hotel, order.OrderSource, null, 39319);
        }
    }

    /**
     * The footer starts hidden and is added as not selectable, so tapping it never reaches
     * onOrderItemClick; the loader later shows it with loading, more or no-data text.
     */
    private void addLoadMoreFooter(final ListView listView) {
        if (!PatchProxy.proxy(new Object[] { listView }, this, changeQuickRedirect, false, 12167, new Class[] { ListView.class }, Void.TYPE).isSupported) {
            (this.footerView = new EbkListViewFooter(this)).hide();
            listView.addFooterView(this.footerView, null, false);
        }
    }

    /**
     * Marks the tab at index, and its title, as selected only when index equals selectedIndex.
     * equals compares the boxed values; == on Integer objects would compare references.
     */
    private void updateTabSelected(final Integer selectedIndex, final Integer index) {
        if (!PatchProxy.proxy(new Object[] { selectedIndex, index }, this, changeQuickRedirect, false, 12190, new Class[] { Integer.class, Integer.class }, Void.TYPE).isSupported) {
            final ViewGroup viewGroup = (ViewGroup)this.orderListFilterLayout.getChildAt(index);
            viewGroup.setSelected(selectedIndex.equals(index));
            ((TextView)viewGroup.getChildAt(0)).setSelected(selectedIndex.equals(index));
        }
    }

    /**
     * For each tab, turns its arrow up when the tab's id equals the tapped view's id and down
     * otherwise. For the matching tab it also shows the container child with the same index, so
     * tab ids must be distinct.
     */
    private void updateTabSelected(final View view, final Integer tabIndex) {
        if (!PatchProxy.proxy(new Object[] { view, tabIndex }, this, changeQuickRedirect, false, 12182, new Class[] { View.class, Integer.class }, Void.TYPE).isSupported) {
            final ViewGroup viewGroup = (ViewGroup)this.orderListFilterLayout.getChildAt(tabIndex);
            Stream.range(0, viewGroup.getChildCount()).forEach(childIndex -> {
                if (PatchProxy.proxy(new Object[] { viewGroup, view, childIndex }, null, changeQuickRedirect, true, 12184, new Class[] { ViewGroup.class, View.class, Integer.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Child 1 of each filter tab is the arrow ImageView.
                if (1 == childIndex.intValue()) {
                    ((ImageView)viewGroup.getChildAt(childIndex)).setImageResource(viewGroup.getId() == view.getId() ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                }
            });
            if (this.orderListFilterLayout.getChildAt(tabIndex).getId() == view.getId()) {
                // showFilterContent runs once per container child with the matching tab index, so
                // exactly one child stays visible.
                Stream.range(0, this.filtersContainerLayout.getChildCount()).forEach(index -> this.showFilterContent(tabIndex, index));
            }
        }
    }

    /**
     * The listener is registered before the tabs are added, so adding the tab whose index equals
     * listMode with setSelected true fires onTabSelected, and that starts the first order load.
     * The list and footer must therefore exist before this runs.
     */
    private void initTabs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12147, new Class[0], Void.TYPE).isSupported) {
            this.tabLayout = (TabLayout)this.findViewById(com.android.common.R.id.tab_layout);
            final String[] titles = { this.getString(R.string.order_list_tab_0), this.getString(R.string.order_list_tab_1), this.getString(R.string.order_list_tab_2) };
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    if (!PatchProxy.proxy(new Object[] { tab }, this, changeQuickRedirect, false, 12242, new Class[] { TabLayout.Tab.class }, Void.TYPE).isSupported) {
                        // The tab position becomes the mode directly, so tab order must stay
                        // unprocessed, today, all.
                        OrderListActivity.this.listMode = (short)tab.getPosition();
                        // Visibility 0 is VISIBLE and 8 is GONE: the filter tab row appears only
                        // in mode 2.
                        if (OrderListActivity.this.listMode == 2) {
                            ViewUtils.setVisibility(OrderListActivity.this.orderListFilterLayout, 0);
                        }
                        else {
                            ViewUtils.setVisibility(OrderListActivity.this.orderListFilterLayout, 8);
                        }
                        // Closes an open filter container so it does not stay over the list of a
                        // different mode.
                        if (OrderListActivity.this.filtersContainerLayout.getVisibility() == 0) {
                            OrderListActivity.this.hideFilterPanel();
                        }
                        OrderListActivity.this.ubtStatisticsPageView();
                        // Replaces any date read from the intent. Example: selecting tab 1 sets
                        // today's date as yyyy-MM-dd, and selecting tab 0 or 2 sets an empty
                        // string.
                        OrderListActivity.this.extraDate = ((OrderListActivity.this.listMode == 1) ? TimeUtils.formatMilliseconds(System.currentTimeMillis(), "yyyy-MM-dd") : "");
                        // Full reload with a progress indicator; it cancels any running load
                        // first.
                        OrderListActivity.this.reloadOrders(true);
                    }
                }

                @Override
                public void onTabUnselected(final TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(final TabLayout.Tab tab) {
                    if (!PatchProxy.proxy(new Object[] { tab }, this, changeQuickRedirect, false, 12243, new Class[] { TabLayout.Tab.class }, Void.TYPE).isSupported) {
                        // Reselecting the current tab reloads only when the list is empty or has
                        // no adapter; a filled list is left as it is.
                        if (OrderListActivity.this.orderAdapter == null || OrderListActivity.this.orderAdapter.isEmpty()) {
                            this.onTabSelected(tab);
                        }
                    }
                }
            });
            final LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
            // Tabs are added in title order, so index matches the mode values.
            Stream.of(titles).forEachIndexed((index, title) -> this.addTab(inflater, index, title));
        }
    }

    /**
     * Builds one tab with a badge-capable text view. Text size unit 0 is pixels and getTextSize
     * returns pixels, so for example a 42 px size becomes 40 px for Japanese and 38 px for
     * Vietnamese.
     */
    private void addTab(final LayoutInflater inflater, final int index, final String title) {
        if (PatchProxy.proxy(new Object[] { inflater, index, title }, this, changeQuickRedirect, false, 12232, new Class[] { LayoutInflater.class, Integer.TYPE, String.class }, Void.TYPE).isSupported) {
            return;
        }
        final View view = inflater.inflate(R.layout.tab_item, this.tabLayout, false);
        final BGABadgeTextView textView = (BGABadgeTextView)view.findViewById(R.id.itemTv);
        textView.setText(title);
        textView.setAllCaps(false);
        if (this.getData() != null) {
            if (this.getData().isJapanese()) {
                textView.setTextSize(0, textView.getTextSize() - 2.0f);
            }
            else if (this.getData().isVietnamese()) {
                textView.setTextSize(0, textView.getTextSize() - 4.0f);
            }
        }
        // Selecting here, while the listener is already attached, triggers the initial load for
        // the starting mode.
        this.tabLayout.addTab(this.tabLayout.newTab().setCustomView(view), index == this.listMode);
    }

    @Override
    public String getPageCode() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12142, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        switch (this.listMode) {
            default: {
                return null;
            }
            case 0: {
                return this.getString(R.string.page_OrderListActivity_UnProcess);
            }
            case 1: {
                return this.getString(R.string.page_OrderListActivity_Today);
            }
            case 2: {
                return this.getString(R.string.page_OrderListActivity_All);
            }
        }
    }

    /**
     * Wires the top date and channel panel. It marks the pending selection, binds date and channel
     * clicks and the confirm button, hides the channel area, and then asks the server whether any
     * channel choice should appear.
     */
    private void updateFilterViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A tap on the panel's background closes the panel, and popHide then discards unconfirmed
        // choices.
        this.findViewById(R.id.date_filter_llayout).setOnClickListener(view -> this.onDateFilterBackgroundClicked(view));

        // Rows of date option views; each row is a ViewGroup and each child one option.
        final ViewGroup dateGroup = (ViewGroup)this.findViewById(R.id.dateFilterContentView);
        final ViewGroup channelGroup = (ViewGroup)this.findViewById(2131296805);
        final ViewGroup channelLayout = (ViewGroup)this.findViewById(R.id.channelFilter_ll);

        final Button button = (Button)this.findViewById(2131297668);
        final TextView textView = (TextView)this.findViewById(R.id.tv_duration);
        // The confirm button copies the pending filter into the applied one and reloads; see
        // onChannelConfirmClicked.
        ViewUtils.setOnClickListener(button, view -> this.onChannelConfirmClicked(textView, view));

        final OrderListFilterEntity pendingFilter = this.pendingFilter;
        // Re-applies the pending selection without confirming, so the matching date and channel
        // views are marked and pendingFilter gets their text and tags.
        this.applyFilter(pendingFilter.mFilterDatePIndex, pendingFilter.mFilterDateIndex, pendingFilter.mFilterChannelResId, false);
        // Visibility 0 means VISIBLE; the label text depends on whether the confirm button is
        // showing.
        ViewUtils.setText(textView, this.pendingFilter.getDisplayFilterText(button.getVisibility() == 0));
        Stream.range(0, dateGroup.getChildCount()).forEach(index -> this.bindDateGroupClicks(dateGroup, index));
        Stream.range(0, channelGroup.getChildCount()).forEach(index -> this.bindChannelClick(channelGroup, index));
        // The duration area stays hidden until the channel loader reports at least one channel
        // flag.
        ViewUtils.setVisibility(this.findViewById(R.id.duration_layout), false);
        new GetOrderChannelLoader(this.getApplicationContext(), new LoaderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean success(final ApiResult apiResult) {
                final PatchProxyResult result = PatchProxy.proxy(new Object[] { apiResult }, this, changeQuickRedirect, false, 12245, new Class[] { ApiResult.class }, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return this.handleOrderChannels((ApiResultData)apiResult);
            }

            public boolean handleOrderChannels(final ApiResultData<GetOrderChannelResultData> apiResultData) {
                final PatchProxyResult result = PatchProxy.proxy(new Object[] { apiResultData }, this, changeQuickRedirect, false, 12244, new Class[] { ApiResultData.class }, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The callback may run after the activity has finished, in which case no view is
                // touched.
                if (OrderListActivity.this.isFinishingOrDestroyed()) {
                    return false;
                }
                if (apiResultData != null) {
                    // The channel area is shown only when the result and its data exist and at
                    // least one of the two channel flags is set.
                    if (apiResultData.data != null && (apiResultData.data.IsShowQunar || apiResultData.data.IsShowElong)) {
                        ViewUtils.setVisibility(OrderListActivity.this.findViewById(R.id.duration_layout), true);
                        ViewUtils.setVisibility(button, true);

                        ViewUtils.setVisibility(channelLayout, true);
                        // Each channel item uses INVISIBLE rather than GONE when its flag is off,
                        // so it keeps its space in the row.
                        ViewUtils.setVisibility(OrderListActivity.this.findViewById(2131296809), apiResultData.data.IsShowQunar ? View.VISIBLE : View.INVISIBLE);
                        ViewUtils.setVisibility(OrderListActivity.this.findViewById(R.id.channelFilterItemElong_tv), apiResultData.data.IsShowElong ? 0 : 4);
                        // Recomputed here because the confirm button's visibility has just
                        // changed, and the label depends on it.
                        ViewUtils.setText(textView, OrderListActivity.this.pendingFilter.getDisplayFilterText(button.getVisibility() == 0));
                        return false;
                    }
                }
                // Reached for a null result, null data or both flags off: the confirm button, the
                // channel row and the duration area are hidden together.
                ViewUtils.setVisibility(button, false);
                ViewUtils.setVisibility(channelLayout, false);
                ViewUtils.setVisibility(OrderListActivity.this.findViewById(R.id.duration_layout), false);
                return false;
            }
        }).execute(new String[0]);
    }

    /**
     * Binds every option in one date row, giving each its row index and its position within the
     * row.
     */
    private void bindDateGroupClicks(final ViewGroup group, final Integer index) {
        if (PatchProxy.proxy(new Object[] { group, index }, this, changeQuickRedirect, false, 12227, new Class[] { ViewGroup.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup row = (ViewGroup)group.getChildAt(index);
        Stream.range(0, row.getChildCount()).forEach(childIndex -> this.bindDateItemClick(row, index, childIndex));
    }

    private void bindDateItemClick(final ViewGroup group, final Integer index, final Integer childIndex) {
        if (PatchProxy.proxy(new Object[] { group, index, childIndex }, this, changeQuickRedirect, false, 12228, new Class[] { ViewGroup.class, Integer.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        // A tap selects that date option and confirms at once when the confirm button is not on
        // screen; see applyFilter.
        group.getChildAt(childIndex).setOnClickListener(view -> this.sureDateTime(index, childIndex, view));
    }

    private void bindChannelClick(final ViewGroup group, final Integer index) {
        if (PatchProxy.proxy(new Object[] { group, index }, this, changeQuickRedirect, false, 12225, new Class[] { ViewGroup.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        // The tapped view's id becomes the pending channel id, so each channel item's id must be
        // one that getChannelCode and updateOrderChannel know.
        group.getChildAt(index).setOnClickListener(view -> this.sureChannel(view));
    }

    /**
     * Confirms the top panel: it records a click event, copies pending into applied, updates the
     * label, requests new badge counts, closes the panel and reloads.
     */
    private void onChannelConfirmClicked(final TextView textView, final View view) {
        if (PatchProxy.proxy(new Object[] { textView, view }, this, changeQuickRedirect, false, 12230, new Class[] { TextView.class, View.class }, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_sure);
        this.appliedFilter.copy(this.pendingFilter);
        // Passes whether the confirm button is on screen, which changes the label text returned by
        // the filter entity.
        ViewUtils.setText(textView, this.appliedFilter.getDisplayFilterText(view.isShown()));
        final boolean countsLoading = this.loadOrderCounts();
        this.setFilterPanelShown(false);
        // When counts were requested, the loader sleeps 1500 ms on its worker thread before
        // fetching orders, for example delay 1500 when Storage shows counts and 0 otherwise.
        this.reloadOrders(true, countsLoading ? 1500L : 0L);
    }

    /**
     * Background tap closes the top panel; setFilterPanelShown ignores it when the panel is
     * already closed.
     */
    private void onDateFilterBackgroundClicked(final View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12231, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        this.setFilterPanelShown(false);
    }

    /**
     * Must run before initFilterLists, which hands these arrays to the two filter lists.
     */
    private void loadFilterStrings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12149, new Class[0], Void.TYPE).isSupported) {
            this.statusNames = this.getResources().getStringArray(R.array.order_status_array);
            this.typeNames = this.getResources().getStringArray(R.array.order_type_array);
        }
    }

    /**
     * Adds the status list, the type list and the date panel to the container in that order,
     * matching filter tabs 0, 1 and 2. The container starts hidden.
     */
    private void initFilterLists() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12150, new Class[0], Void.TYPE).isSupported) {
            // swallow clicks so they do not reach the mask below
            this.filtersContainerLayout.setOnClickListener(view -> {});
            this.filtersContainerLayout.setVisibility(View.GONE);
            (this.statusFilterList = new EbkFilterListView(this)).setCenterModel(false);
            this.statusFilterList.init(this.statusNames, 0);
            // Item padding of 10 dp, converted to pixels for the current screen density.
            this.statusFilterList.setListItemViewPadding(UnitConverterUtils.dip2px(this, 10.0f));
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.statusFilterList.getListView().getLayoutParams();
            // Margins are zeroed so the list spans the full container width.
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            this.filtersContainerLayout.addView(this.statusFilterList);
            (this.typeFilterList = new EbkFilterListView(this)).setCenterModel(false);
            this.typeFilterList.init(this.typeNames, 0);
            this.typeFilterList.setListItemViewPadding(UnitConverterUtils.dip2px(this, 10.0f));
            final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)this.typeFilterList.getListView().getLayoutParams();
            layoutParams2.leftMargin = 0;
            layoutParams2.rightMargin = 0;
            this.filtersContainerLayout.addView(this.typeFilterList);
            // Inflated with the container as parent but not attached, so it receives FrameLayout
            // layout params, which the cast below relies on.
            this.filterPanelView = LayoutInflater.from(this).inflate(R.layout.order_filter_date, this.filtersContainerLayout, false);
            this.dateClassificationLayout = (LinearLayout) this.filterPanelView.findViewById(R.id.order_list_date_classification_layout);
            this.dateOptionLayout = (LinearLayout) this.filterPanelView.findViewById(R.id.order_list_date_layout);
            this.clearButton = (Button) this.filterPanelView.findViewById(R.id.order_filter_clear);
            this.confirmButton = (Button) this.filterPanelView.findViewById(R.id.order_filter_confirm);
            // Date options start disabled; choosing a classification enables them through
            // resetDateBtn.
            Stream.range(0, this.dateOptionLayout.getChildCount()).forEach(index -> this.disableDateOptionRow(index));
            final FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams)this.filterPanelView.getLayoutParams();
            layoutParams3.leftMargin = 0;
            layoutParams3.rightMargin = 0;
            this.filtersContainerLayout.addView(this.filterPanelView);
        }
    }

    /**
     * Disables every option in one row of date options.
     */
    private void disableDateOptionRow(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12223, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup row = (ViewGroup)this.dateOptionLayout.getChildAt(index);
        Stream.range(0, row.getChildCount()).forEach(childIndex -> {
            if (PatchProxy.proxy(new Object[] { row, childIndex }, null, changeQuickRedirect, true, 12224, new Class[] { ViewGroup.class, Integer.class }, Void.TYPE).isSupported) {
                return;
            }
            row.getChildAt(childIndex).setEnabled(false);
        });
    }

    /**
     * Closes the filter container and the mask, turns every tab arrow down and clears
     * currentFilterView, so the next tab tap opens rather than closes. It returns early when the
     * container view is absent.
     */
    private void hideFilterPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.filtersContainerLayout == null) {
            return;
        }
        this.maskLayer.setVisibility(View.GONE);
        this.filtersContainerLayout.setVisibility(View.GONE);
        // Every tab is reset, not only the open one, because the open tab is not tracked
        // separately from the arrows.
        Stream.range(0, this.orderListFilterLayout.getChildCount()).forEach(index -> this.resetFilterTabArrow(index));
        this.currentFilterView = null;
        this.maskLayer.setAnimation(AnimationUtils.loadAnimation(this, com.ctrip.ebk.ui.R.anim.menu_fade_out));
        this.filtersContainerLayout.setAnimation(AnimationUtils.loadAnimation(this, com.ctrip.ebk.ui.R.anim.menu_fade_out));
    }

    /**
     * Deselects one filter tab and turns its arrow, child 1, down.
     */
    private void resetFilterTabArrow(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12188, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup tab = (ViewGroup)this.orderListFilterLayout.getChildAt(index);
        tab.setSelected(false);
        Stream.range(0, tab.getChildCount()).forEach(childIndex -> {
            if (PatchProxy.proxy(new Object[] { tab, childIndex }, null, changeQuickRedirect, true, 12189, new Class[] { ViewGroup.class, Integer.class }, Void.TYPE).isSupported) {
                return;
            }
            if (1 == childIndex.intValue()) {
                ((ImageView)tab.getChildAt(childIndex)).setImageResource(R.mipmap.arrow_down);
            }
        });
    }

    /**
     * Before showing the container it restores the classification and date option views from
     * allOrderFilter, so taps that were never confirmed are dropped on reopen; it then marks the
     * tapped tab and shows its content.
     */
    private void showFilterPanel(final View filterView) {
        if (!PatchProxy.proxy(new Object[] { filterView }, this, changeQuickRedirect, false, 12161, new Class[] { View.class }, Void.TYPE).isSupported) {
            if (this.filtersContainerLayout == null) {
                return;
            }
            // The classification whose index equals the committed one is selected and all others
            // are deselected.
            Stream.range(0, this.dateClassificationLayout.getChildCount()).forEach(index -> this.restoreDateClassificationSelection(index));
            // Date options become enabled only when a date row has been committed, and the
            // committed row and child are selected.
            Stream.range(0, this.dateOptionLayout.getChildCount()).forEach(index -> this.updateDateChecked(index));
            // For each tab, updates its arrow and, for the tab matching filterView, shows its
            // content.
            Stream.range(0, this.orderListFilterLayout.getChildCount()).forEach(index -> this.updateTabSelected(filterView, index));
            this.maskLayer.setVisibility(View.VISIBLE);
            this.filtersContainerLayout.setVisibility(View.VISIBLE);
            this.maskLayer.setAnimation(AnimationUtils.loadAnimation(this, com.ctrip.ebk.ui.R.anim.menu_fade_in_short));
            this.filtersContainerLayout.setAnimation(AnimationUtils.loadAnimation(this, com.ctrip.ebk.ui.R.anim.menu_down_in_short));
        }
    }

    /**
     * Selected only when this index equals the committed classification index.
     */
    private void restoreDateClassificationSelection(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12187, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        this.dateClassificationLayout.getChildAt(index).setSelected(this.allOrderFilter.mOrderDateClassificationIndex == index.intValue());
    }

    /**
     * Example: with selectedIndex 1, container children 0 and 2 become GONE, child 1 becomes
     * VISIBLE and currentFilterView is set to filter tab 1.
     */
    private void showFilterContent(final Integer selectedIndex, final Integer index) {
        if (PatchProxy.proxy(new Object[] { selectedIndex, index }, this, changeQuickRedirect, false, 12183, new Class[] { Integer.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        if (selectedIndex.equals(index)) {
            this.currentFilterView = this.orderListFilterLayout.getChildAt(selectedIndex);
        }
        this.filtersContainerLayout.getChildAt(index).setVisibility(!selectedIndex.equals(index) ? 8 : 0);
    }

    /**
     * Clears all mode 2 filters in the views and in allOrderFilter. Only the third tab's title
     * text is reset, and date options end disabled until a classification is chosen again.
     */
    private void resetFilters() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12155, new Class[0], Void.TYPE).isSupported) {
            Stream.range(0, this.dateClassificationLayout.getChildCount()).forEach(index -> this.deselectDateClassification(index));
            Stream.range(0, this.dateOptionLayout.getChildCount()).forEach(index -> this.resetDateChecked(index));
            Stream.range(0, this.orderListFilterLayout.getChildCount()).forEach(index -> this.resetFilterTabTitle(index));
            // Null check on allOrderFilter before clearing it.
            if (this.allOrderFilter != null) {
                this.allOrderFilter.clear();
            }
        }
    }

    private void deselectDateClassification(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12200, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        ((TextView)this.dateClassificationLayout.getChildAt(index)).setSelected(false);
    }

    /**
     * Resets the title of the tab at index, but only tab 2's title TextView is changed.
     */
    private void resetFilterTabTitle(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12196, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup tab = (ViewGroup)this.orderListFilterLayout.getChildAt(index);
        Stream.range(0, tab.getChildCount()).forEach(childIndex -> {
            if (PatchProxy.proxy(new Object[] { index, tab, childIndex }, null, changeQuickRedirect, true, 12197, new Class[] { Integer.class, ViewGroup.class, Integer.class }, Void.TYPE).isSupported) {
                return;
            }
            // Matches only the third tab's child 0, its title TextView.
            if (index.intValue() == 2 && childIndex.intValue() == 0) {
                ((TextView)tab.getChildAt(childIndex)).setText(R.string.order_duration_not_limited1);
            }
        });
    }

    /**
     * Records the tapped tab in allOrderFilter so a later status, type or date choice rewrites
     * that tab's title, marks the tapped tab as selected, then opens or closes its content.
     */
    private void selectDateTabAt(final Integer index) {
        if (!PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12158, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            this.allOrderFilter.mAllOrderTypeLimitIndex = index;
            Stream.range(0, this.orderListFilterLayout.getChildCount()).forEach(tabIndex -> this.updateTabSelected(index, tabIndex));
            this.toggleFilterPanel(this.orderListFilterLayout.getChildAt(index));
        }
    }

    /**
     * Tapping the tab whose content is already showing closes the container; tapping any other tab
     * opens it or switches to that tab's content.
     */
    private void toggleFilterPanel(final View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12159, new Class[] { View.class }, Void.TYPE).isSupported) {
            // Visibility 0 is VISIBLE; the reference comparison matches the exact tab view stored
            // by showFilterContent.
            if (this.filtersContainerLayout.getVisibility() == 0 && this.currentFilterView == view) {
                this.hideFilterPanel();
            }
            else {
                this.showFilterPanel(view);
            }
        }
    }

    /**
     * False when the last page was short, when there is no adapter or it is empty, or while a load
     * is running. An empty list therefore never appends; its first page comes from a reload.
     */
    private boolean canLoadMore() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12165, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !this.noMoreData && this.orderAdapter != null && !this.orderAdapter.isEmpty() && !this.isSearchRunning();
    }

    /**
     * Starts a load without delay. Unlike reloadOrders it neither cancels a running load nor
     * clears the list, so it is dropped while a load runs.
     */
    private void loadOrders(final boolean showProgress, final boolean loadMore) {
        if (PatchProxy.proxy(new Object[] { (byte) (showProgress ? 1 : 0), (byte) (loadMore ? 1 : 0) }, this, changeQuickRedirect, false, 12171, new Class[] { Boolean.TYPE, Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        this.startSearch(showProgress, loadMore, 0L);
    }

    /**
     * Reload with no delay.
     */
    private void reloadOrders(final boolean showProgress) {
        if (!PatchProxy.proxy(new Object[] { (byte) (showProgress ? 1 : 0) }, this, changeQuickRedirect, false, 12169, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            this.reloadOrders(showProgress, 0L);
        }
    }

    /**
     * Example: after confirming a filter with counts on, this runs with delay 1500, so the cleared
     * list waits that long in the background before the new query.
     */
    private void reloadOrders(final boolean showProgress, final long delayMillis) {
        if (!PatchProxy.proxy(new Object[] { (byte) (showProgress ? 1 : 0), delayMillis }, this, changeQuickRedirect, false, 12170, new Class[] { Boolean.TYPE, Long.TYPE }, Void.TYPE).isSupported) {
            // The running search is cancelled so the reload is not dropped. Clearing the list and
            // cursor state before starting makes the new loader treat the request as page 1.
            if (this.searchLoader != null) {
                this.searchLoader.cancel();
                this.searchLoader = null;
            }
            // Must run before startSearch so the new loader starts from an empty adapter and page
            // count 0.
            this.resetSearchState();
            this.startSearch(showProgress, false, delayMillis);
        }
    }

    /**
     * Hides the footer, allows more pages again, sets the page count to 0 so the next successful
     * result counts as page 1, and empties the adapter.
     */
    private void resetSearchState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12173, new Class[0], Void.TYPE).isSupported) {
            this.footerView.hide();
            this.noMoreData = false;
            this.pageNumber = 0;
            if (this.orderAdapter != null) {
                this.orderAdapter.clearOrders();
                this.orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * At most one search runs at a time. A call made while a search is running is dropped, not
     * queued, so reloadOrders cancels the running search before it calls this.
     */
    private void startSearch(final boolean showProgress, final boolean loadMore, final long delayMillis) {
        if (!PatchProxy.proxy(new Object[] { (byte) (showProgress ? 1 : 0), (byte) (loadMore ? 1 : 0), delayMillis }, this, changeQuickRedirect, false, 12172, new Class[] { Boolean.TYPE, Boolean.TYPE, Long.TYPE }, Void.TYPE).isSupported) {
            if (!this.isSearchRunning()) {
                // The hotel description is turned on only for the first search and only when the
                // header is not hidden; later searches leave the adapter flag unchanged.
                if (this.firstLoad && !Storage.isOrderHeaderHidden(this.getApplicationContext())) {
                    this.orderAdapter.setShowHotelDesc(true);
                }
                // Cleared whether or not the description was turned on, so the check never runs
                // again.
                this.firstLoad = false;
                (this.searchLoader = new OrderListSearchLoader(this, loadMore, showProgress)).execute(new Object[] { delayMillis });
            }
        }
    }

    /**
     * Marks the order list as not open in Storage before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12174, new Class[0], Void.TYPE).isSupported) {
            Storage.setOrderListOpened(this.getApplicationContext(), false);
            super.onDestroy();
        }
    }

    /**
     * Maps the applied date row and column to the day count sent with queries. Row 0 gives -1, 3
     * or 7 for columns 0, 1 and any other; any other row gives 21, 30 or 90. Example: row 1,
     * column 1 gives 30.
     */
    private int getDateRangeDays() {
        int days;
        if (this.appliedFilter.mFilterDatePIndex == 0) {
            final int mFilterDateIndex = this.appliedFilter.mFilterDateIndex;
            if (mFilterDateIndex == 0) {
                days = -1;
            }
            else if (mFilterDateIndex == 1) {
                days = 3;
            }
            else {
                days = 7;
            }
        }
        else {
            final int mFilterDateIndex2 = this.appliedFilter.mFilterDateIndex;
            if (mFilterDateIndex2 == 0) {
                days = 21;
            }
            else if (mFilterDateIndex2 == 1) {
                days = 30;
            }
            else {
                days = 90;
            }
        }
        return days;
    }

    /**
     * Maps the applied channel view id to a one-letter channel code for the queries and the search
     * screen; any other id gives null.
     */
    private String getChannelCode() {
        switch (this.appliedFilter.mFilterChannelResId) {
            default: {
                return null;
            }
            case R.id.channelFilterItemCtrip_tv: {
                return "C";
            }
            case R.id.channelFilterItemElong_tv: {
                return "E";
            }
            case R.id.channelFilterItemQunar_tv: {
                return "Q";
            }
        }
    }

    /**
     * Reacts only to the detail screen's request code, which onOrderItemClick passes when it opens
     * an order.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (!PatchProxy.proxy(new Object[] { requestCode, resultCode, intent }, this, changeQuickRedirect, false, 12175, new Class[] { Integer.TYPE, Integer.TYPE, Intent.class }, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only an OK result from the detail screen is passed back to this screen's
            // caller. The running search is cancelled so the forced reload is not dropped by the
            // single-search check in startSearch.
            if (requestCode == 39319 && resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK);
                if (this.searchLoader != null) {
                    this.searchLoader.cancel();
                    this.searchLoader = null;
                }
                this.reloadOrders(true);
            }
        }
    }

    /**
     * Opens the search screen with the current applied channel code, which may be null.
     */
    private void openSearch(final View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12220, new Class[] { View.class }, Void.TYPE).isSupported) {
            EbkActivityFactory.openOrderListSearchActivity(this.getActivity(), this.getChannelCode());
        }
    }

    /**
     * Closes the mode 2 filter container first, so it and the top panel are never open together,
     * then toggles the top panel.
     */
    private void onDurationLayoutClicked(final View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12222, new Class[] { View.class }, Void.TYPE).isSupported) {
            EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_entrance);
            this.hideFilterPanel();
            this.setFilterPanelShown(!this.filterPanelShown);
        }
    }

    /**
     * Same behaviour as a tap on the duration area, so the arrow and the area act as one control.
     */
    private void onDurationArrowClicked(final View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12221, new Class[] { View.class }, Void.TYPE).isSupported) {
            EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_entrance);
            this.hideFilterPanel();
            this.setFilterPanelShown(!this.filterPanelShown);
        }
    }

    /**
     * A tap on the dimming layer closes the filter container without applying anything.
     */
    private void onMaskClicked(final View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12219, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        this.hideFilterPanel();
    }

    /**
     * Makes sure a view model exists; addTab also checks getData for null before its language
     * checks.
     */
    @Override
    public void initPrepare() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12143, new Class[0], Void.TYPE).isSupported) {
            super.initPrepare();
            if (this.getData() == null) {
                this.setData(new EbkViewModel());
            }
        }
    }

    /**
     * True only while a loader exists and reports that it is running; a cancelled loader is set to
     * null, so it counts as not running.
     */
    private boolean isSearchRunning() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12168, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.searchLoader != null && this.searchLoader.isRunning();
    }

    /**
     * The call order matters: readIntentExtras sets listMode before initTabs selects a tab, and
     * initOrderList builds the adapter and footer before that selection triggers the first reload.
     * loadFilterStrings runs before initFilterLists, and setListener runs last because it binds
     * views created there.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        if (!PatchProxy.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, 12141, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            // Both filters and allOrderFilter are cleaned before any view reads them.
            this.appliedFilter.clean();
            this.pendingFilter.clean();
            (this.allOrderFilter = new AllOrderListFilterEntity(this)).clean();
            this.setContentView(R.layout.order_list_activity);
            StatusBarUtils.setTitleBarPadding(this.findViewById(R.id.toolbar));
            // Forced to true so the next call changes state and runs the hide path, which slides
            // the panel up and, once the animation time has passed, runs popHide.
            this.filterPanelShown = true;
            this.setFilterPanelShown(false);
            this.readIntentExtras();
            this.initOrderList();
            this.initTabs();
            // The returned flag is ignored here because the first load starts from tab selection,
            // not from this method.
            this.loadOrderCounts();
            this.updateFilterViews();
            this.currentFilterView = null;
            this.filterPanelView = null;
            this.loadFilterStrings();
            this.initFilterLists();
            this.setListener();
        }
    }

    /**
     * Saves the mode and the date so readIntentExtras restores them ahead of the intent values
     * after recreation.
     */
    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        if (!PatchProxy.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, 12145, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            if (bundle != null) {
                bundle.putInt("extra_type", this.listMode);
                bundle.putString("extra_date", this.extraDate);
            }
            super.onSaveInstanceState(bundle);
        }
    }

    /**
     * Binds the top panel controls, the mask, the filter tabs, the date views, both filter lists,
     * confirm and clear, and pull-to-refresh. It relies on views created by initFilterLists, so it
     * must run after it.
     */
    private void setListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12151, new Class[0], Void.TYPE).isSupported) {
            this.findViewById(R.id.duration_layout).setOnClickListener(view -> this.onDurationLayoutClicked(view));
            this.findViewById(R.id.iv_duration_arrow).setOnClickListener(view -> this.onDurationArrowClicked(view));
            this.findViewById(R.id.order_search_bg).setOnClickListener(view -> this.openSearch(view));
            this.maskLayer.setOnClickListener(view -> this.onMaskClicked(view));
            // Each filter tab gets its own index for selectDateTabAt.
            Stream.range(0, this.orderListFilterLayout.getChildCount()).forEach(index -> this.bindFilterTabClick(index));
            Stream.range(0, this.dateClassificationLayout.getChildCount()).forEach(index -> this.bindDateClassificationClick(index));
            Stream.range(0, this.dateOptionLayout.getChildCount()).forEach(index -> this.bindDateOptionRow(index));
            this.statusFilterList.setOnCheckedChangeListener(position -> this.onStatusFilterChecked(position));
            this.typeFilterList.setOnCheckedChangeListener(position -> this.onTypeFilterChecked(position));
            this.confirmButton.setOnClickListener(view -> this.onConfirmClicked(view));
            this.clearButton.setOnClickListener(view -> this.onClearClicked(view));
            // A pull from the top goes to onPullRefresh.
            this.refreshListView.setOnRefreshListener(base -> this.onPullRefresh(base));
        }
    }

    /**
     * Binds one filter tab so that a tap selects it by index.
     */
    private void bindFilterTabClick(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12217, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        this.orderListFilterLayout.getChildAt(index).setOnClickListener(view -> this.onFilterTabClicked(index, view));
    }

    private void onFilterTabClicked(final Integer index, final View view) {
        if (PatchProxy.proxy(new Object[] { index, view }, this, changeQuickRedirect, false, 12218, new Class[] { Integer.class, View.class }, Void.TYPE).isSupported) {
            return;
        }
        this.selectDateTabAt(index);
    }

    /**
     * Binds one date classification item to its index.
     */
    private void bindDateClassificationClick(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12215, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        this.dateClassificationLayout.getChildAt(index).setOnClickListener(view -> this.onDateClassificationClicked(index, view));
    }

    private void onDateClassificationClicked(final Integer index, final View view) {
        if (PatchProxy.proxy(new Object[] { index, view }, this, changeQuickRedirect, false, 12216, new Class[] { Integer.class, View.class }, Void.TYPE).isSupported) {
            return;
        }
        this.selectDateClassification(index);
    }

    /**
     * Selects one classification and deselects the rest, then enables and deselects every date
     * option. Each resetDateBtn call also reselects row 0, child 0, so that option ends up as the
     * default.
     */
    private void selectDateClassification(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12157, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        Stream.range(0, this.dateClassificationLayout.getChildCount()).forEach(itemIndex -> this.selectDateClassificationItem(index, itemIndex));
        Stream.range(0, this.dateOptionLayout.getChildCount()).forEach(rowIndex -> this.resetDateBtn(rowIndex));
    }

    /**
     * Only the item whose index equals selectedIndex ends up selected.
     */
    private void selectDateClassificationItem(final Integer selectedIndex, final Integer index) {
        if (PatchProxy.proxy(new Object[] { selectedIndex, index }, this, changeQuickRedirect, false, 12193, new Class[] { Integer.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        ((TextView)this.dateClassificationLayout.getChildAt(index)).setSelected(selectedIndex.equals(index));
    }

    /**
     * Binds each option in one row of the mode 2 date panel with its row and child indexes.
     */
    private void bindDateOptionRow(final Integer rowIndex) {
        if (PatchProxy.proxy(new Object[] { rowIndex }, this, changeQuickRedirect, false, 12212, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup row = (ViewGroup)this.dateOptionLayout.getChildAt(rowIndex);
        Stream.range(0, row.getChildCount()).forEach(childIndex -> this.bindDateOptionClick(row, rowIndex, childIndex));
    }

    private void bindDateOptionClick(final ViewGroup row, final Integer rowIndex, final Integer childIndex) {
        if (PatchProxy.proxy(new Object[] { row, rowIndex, childIndex }, this, changeQuickRedirect, false, 12213, new Class[] { ViewGroup.class, Integer.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        row.getChildAt(childIndex).setOnClickListener(view -> this.onDateOptionClicked(rowIndex, childIndex, view));
    }

    private void onDateOptionClicked(final Integer rowIndex, final Integer childIndex, final View view) {
        if (PatchProxy.proxy(new Object[] { rowIndex, childIndex, view }, this, changeQuickRedirect, false, 12214, new Class[] { Integer.class, Integer.class, View.class }, Void.TYPE).isSupported) {
            return;
        }
        this.selectDateOption(rowIndex, childIndex);
    }

    /**
     * Makes the tapped option the only selected one across all rows. Nothing is saved to
     * allOrderFilter until confirm calls saveDateSelection.
     */
    private void selectDateOption(final Integer selectedRow, final Integer selectedChild) {
        if (PatchProxy.proxy(new Object[] { selectedRow, selectedChild }, this, changeQuickRedirect, false, 12156, new Class[] { Integer.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        Stream.range(0, this.dateOptionLayout.getChildCount()).forEach(rowIndex -> this.selectDateOptionRow(selectedRow, selectedChild, rowIndex));
    }

    /**
     * Example: with selectedRow 1 and selectedChild 2, only the third option of the second row
     * becomes selected.
     */
    private void selectDateOptionRow(final Integer selectedRow, final Integer selectedChild, final Integer rowIndex) {
        if (PatchProxy.proxy(new Object[] { selectedRow, selectedChild, rowIndex }, this, changeQuickRedirect, false, 12194, new Class[] { Integer.class, Integer.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup row = (ViewGroup)this.dateOptionLayout.getChildAt(rowIndex);
        Stream.range(0, row.getChildCount()).forEach(childIndex -> {
            if (PatchProxy.proxy(new Object[] { row, selectedRow, rowIndex, selectedChild, childIndex }, null, changeQuickRedirect, true, 12195, new Class[] { ViewGroup.class, Integer.class, Integer.class, Integer.class, Integer.class }, Void.TYPE).isSupported) {
                return;
            }
            ((TextView)row.getChildAt(childIndex)).setSelected(selectedRow.equals(rowIndex) && selectedChild.equals(childIndex));
        });
    }

    /**
     * Stores the checked status, writes its label into the tab recorded by selectDateTabAt, closes
     * the container and reloads.
     */
    private void onStatusFilterChecked(final int position) {
        if (PatchProxy.proxy(new Object[] { position }, this, changeQuickRedirect, false, 12211, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        this.allOrderFilter.mFromStatusIndex = position;
        this.updateFilterTitle(this.statusNames[position]);
        this.applyFiltersAndReload();
    }

    /**
     * Same flow as the status list, using the type index and label.
     */
    private void onTypeFilterChecked(final int position) {
        if (PatchProxy.proxy(new Object[] { position }, this, changeQuickRedirect, false, 12210, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        this.allOrderFilter.mFromTypeIndex = position;
        this.updateFilterTitle(this.typeNames[position]);
        this.applyFiltersAndReload();
    }

    /**
     * Saves the selected date views into allOrderFilter, puts the chosen classification's text on
     * the current tab, and reloads.
     */
    private void onConfirmClicked(final View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12208, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        // Must run before the title loop, which reads the classification index this call stores.
        this.saveDateSelection();
        // Only the classification whose index matches the saved one changes the title.
        Stream.range(0, this.dateClassificationLayout.getChildCount()).forEach(index -> this.applyClassificationTitle(index));
        this.applyFiltersAndReload();
    }

    /**
     * Sets the tab title to this classification's text when it is the committed one.
     */
    private void applyClassificationTitle(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12209, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        if (this.allOrderFilter.mOrderDateClassificationIndex == index.intValue()) {
            this.updateFilterTitle(((TextView)this.dateClassificationLayout.getChildAt(index)).getText().toString());
        }
    }

    /**
     * Clears every mode 2 filter, closes the container and reloads from page 1.
     */
    private void onClearClicked(final View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12207, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        this.resetFilters();
        this.hideFilterPanel();
        this.reloadOrders(true);
    }

    /**
     * A pull during a running load ends the pull at once without starting another load.
     */
    private void onPullRefresh(final PullToRefreshBase base) {
        if (PatchProxy.proxy(new Object[] { base }, this, changeQuickRedirect, false, 12206, new Class[] { PullToRefreshBase.class }, Void.TYPE).isSupported) {
            return;
        }
        if (this.isSearchRunning()) {
            this.refreshListView.onRefreshComplete();
            return;
        }
        // Reloads without clearing: the loader constructor resets the page count to 0, so the
        // result counts as page 1, and the adapter is cleared and refilled only when data arrives,
        // keeping old rows visible meanwhile.
        if (this.refreshListView.isHeaderShown()) {
            this.loadOrders(false, false);
        }
    }

    /**
     * Closes the filter container when it is visible and always reloads with a progress indicator.
     */
    private void applyFiltersAndReload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.filtersContainerLayout.getVisibility() == 0) {
            this.hideFilterPanel();
        }
        this.reloadOrders(true);
    }

    /**
     * Only the tab recorded in allOrderFilter as the current one changes; the loop checks each tab
     * index against it.
     */
    private void updateFilterTitle(final String title) {
        if (PatchProxy.proxy(new Object[] { title }, this, changeQuickRedirect, false, 12154, new Class[] { String.class }, Void.TYPE).isSupported) {
            return;
        }
        Stream.range(0, this.orderListFilterLayout.getChildCount()).forEach(index -> this.updateFilterTabTitle(title, index));
    }

    /**
     * Rewrites the title of the tab whose index equals the recorded tab index.
     */
    private void updateFilterTabTitle(final String title, final Integer index) {
        if (PatchProxy.proxy(new Object[] { title, index }, this, changeQuickRedirect, false, 12201, new Class[] { String.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        if (index.intValue() == this.allOrderFilter.mAllOrderTypeLimitIndex) {
            final ViewGroup tab = (ViewGroup)this.orderListFilterLayout.getChildAt(index);
            Stream.range(0, tab.getChildCount()).forEach(childIndex -> this.setFilterTabTitle(tab, title, childIndex));
        }
    }

    /**
     * Only child 0, the title TextView, gets the new text.
     */
    private void setFilterTabTitle(final ViewGroup tab, final String title, final Integer childIndex) {
        if (PatchProxy.proxy(new Object[] { tab, title, childIndex }, this, changeQuickRedirect, false, 12202, new Class[] { ViewGroup.class, String.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        if (childIndex.intValue() == 0) {
            final TextView textView = (TextView)tab.getChildAt(childIndex);
            // Centered or left-aligned, chosen by the language setting.
            textView.setGravity(EbkLanguage.isTitleCentered(this) ? Gravity.CENTER : Gravity.LEFT);
            textView.setText(title);
        }
    }

    /**
     * Reloads only for a non-blank tag equal to the fixed prefix followed by the canonical class
     * name of getActivity(), and only while the activity is alive.
     */
    @Override
    public void onReLoadServiceEventBus(final EbkMessageEventReload reload) {
        if (!PatchProxy.proxy(new Object[] { reload }, this, changeQuickRedirect, false, 12152, new Class[] { EbkMessageEventReload.class }, Void.TYPE).isSupported) {
            if (reload != null && !StringUtils.isNullOrWhiteSpace(reload.tag) && !this.isFinishingOrDestroyed()) {
                if (!StringUtils.isEquals(reload.tag, "EbkEventMessageReloadService" + this.getActivity().getClass().getCanonicalName())) {
                    return;
                }
                this.reloadOrders(true);
            }
        }
    }

    /**
     * Updates every option in one row of the top date group.
     */
    private void updateOrderSel(final ViewGroup group, final int datePIndex, final int dateIndex, final Integer rowIndex) {
        if (!PatchProxy.proxy(new Object[] { group, datePIndex, dateIndex, rowIndex }, this, changeQuickRedirect, false, 12179, new Class[] { ViewGroup.class, Integer.TYPE, Integer.TYPE, Integer.class }, Void.TYPE).isSupported) {
            final ViewGroup row = (ViewGroup)group.getChildAt(rowIndex);
            Stream.range(0, row.getChildCount()).forEach(childIndex -> this.updateDateSel(row, rowIndex, datePIndex, dateIndex, childIndex));
        }
    }

    /**
     * Marks only the option at the given row and child as selected and copies its text, and its
     * tag when the tag is a String, into pendingFilter. If no option matches, the earlier text and
     * tag stay.
     */
    private void updateDateSel(final ViewGroup row, final Integer rowIndex, final int datePIndex, final int dateIndex, final Integer childIndex) {
        if (PatchProxy.proxy(new Object[] { row, rowIndex, datePIndex, dateIndex, childIndex }, this, changeQuickRedirect, false, 12180, new Class[] { ViewGroup.class, Integer.class, Integer.TYPE, Integer.TYPE, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        final TextView textView = (TextView)row.getChildAt(childIndex);
        textView.setSelected(rowIndex.intValue() == datePIndex && childIndex.intValue() == dateIndex);
        if (rowIndex.intValue() == datePIndex && childIndex.intValue() == dateIndex) {
            this.pendingFilter.mFilterDateText = textView.getText().toString();
            if (textView.getTag() instanceof String) {
                this.pendingFilter.mFilterDateTag = (String)textView.getTag();
            }
            else {
                // A tag that is missing or not a String clears the pending date tag.
                this.pendingFilter.mFilterDateTag = null;
            }
        }
    }

    /**
     * Marks only the channel item whose id equals channelResId and copies its id, text and String
     * tag into pendingFilter. A click event is recorded for the matched channel on every pass,
     * including passes made by applyFilter during setup and popHide.
     */
    private void updateOrderChannel(final ViewGroup group, final int channelResId, final Integer index) {
        if (!PatchProxy.proxy(new Object[] { group, channelResId, index }, this, changeQuickRedirect, false, 12181, new Class[] { ViewGroup.class, Integer.TYPE, Integer.class }, Void.TYPE).isSupported) {
            final TextView text = (TextView)group.getChildAt(index);
            text.setSelected(text.getId() == channelResId);
            if (text.getId() == channelResId) {
                this.pendingFilter.mFilterChannelResId = text.getId();
                this.pendingFilter.mFilterChannelText = text.getText().toString();
                if (text.getTag() instanceof String) {
                    this.pendingFilter.mFilterChannelTag = (String)text.getTag();
                }
                else {
                    // A tag that is missing or not a String clears the pending channel tag.
                    this.pendingFilter.mFilterChannelTag = null;
                }
                switch (channelResId) {
                    case R.id.channelFilterItemQunar_tv: {
                        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_qunar);
                        break;
                    }
                    case R.id.channelFilterItemElong_tv: {
                        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_elong);
                        break;
                    }
                    case R.id.channelFilterItemCtrip_tv: {
                        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_ctrip);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Copies the selected classification and date option from the views into allOrderFilter. When
     * nothing is selected, the previous indexes stay.
     */
    private void saveDateSelection() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12153, new Class[0], Void.TYPE).isSupported) {
            Stream.range(0, this.dateClassificationLayout.getChildCount()).forEach(index -> this.saveDateClassification(index));
            Stream.range(0, this.dateOptionLayout.getChildCount()).forEach(index -> this.saveDateOptionRow(index));
        }
    }

    /**
     * Stores this classification's index only when its view is selected.
     */
    private void saveDateClassification(final Integer index) {
        if (PatchProxy.proxy(new Object[] { index }, this, changeQuickRedirect, false, 12205, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        if (((TextView)this.dateClassificationLayout.getChildAt(index)).isSelected()) {
            this.allOrderFilter.mOrderDateClassificationIndex = index;
        }
    }

    /**
     * Checks every option in one row for the selected state.
     */
    private void saveDateOptionRow(final Integer rowIndex) {
        if (PatchProxy.proxy(new Object[] { rowIndex }, this, changeQuickRedirect, false, 12203, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        final ViewGroup row = (ViewGroup)this.dateOptionLayout.getChildAt(rowIndex);
        Stream.range(0, row.getChildCount()).forEach(childIndex -> this.saveDateOption(row, rowIndex, childIndex));
    }

    /**
     * Stores the row and child of a selected option; the loops visit every option, so the last
     * selected one wins.
     */
    private void saveDateOption(final ViewGroup row, final Integer rowIndex, final Integer childIndex) {
        if (PatchProxy.proxy(new Object[] { row, rowIndex, childIndex }, this, changeQuickRedirect, false, 12204, new Class[] { ViewGroup.class, Integer.class, Integer.class }, Void.TYPE).isSupported) {
            return;
        }
        if (((TextView)row.getChildAt(childIndex)).isSelected()) {
            this.allOrderFilter.mOrderDateIndex = rowIndex;
            this.allOrderFilter.mOrderDateChildIndex = childIndex;
        }
    }

    /**
     * A date tap keeps the pending channel and asks applyFilter to confirm when the confirm button
     * is hidden.
     */
    private void sureDateTime(final Integer datePIndex, final Integer dateIndex, final View view) {
        if (PatchProxy.proxy(new Object[] { datePIndex, dateIndex, view }, this, changeQuickRedirect, false, 12229, new Class[] { Integer.class, Integer.class, View.class }, Void.TYPE).isSupported) {
            return;
        }
        this.applyFilter(datePIndex, dateIndex, this.pendingFilter.mFilterChannelResId, true);
    }

    /**
     * A channel tap keeps the pending date and never confirms by itself; the confirm button
     * submits it.
     */
    private void sureChannel(final View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12226, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        this.applyFilter(this.pendingFilter.mFilterDatePIndex, this.pendingFilter.mFilterDateIndex, view.getId(), false);
    }

    /**
     * Writes the indexes and channel id into pendingFilter and then refreshes the selected state
     * of both groups. updateOrderChannel and updateDateSel also copy the matching view's text and
     * tag.
     */
    private void applyFilter(final int datePIndex, final int dateIndex, @IdRes final int channelResId, final boolean confirm) {
        if (!PatchProxy.proxy(new Object[] { datePIndex, dateIndex, channelResId, (byte) (confirm ? 1 : 0) }, this, changeQuickRedirect, false, 12163, new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE }, Void.TYPE).isSupported) {
            final ViewGroup dateGroup = (ViewGroup)this.findViewById(R.id.dateFilterContentView);
            final ViewGroup channelGroup = (ViewGroup)this.findViewById(2131296805);
            final Button button = (Button)this.findViewById(2131297668);
            this.pendingFilter.mFilterChannelResId = channelResId;
            this.pendingFilter.mFilterDatePIndex = datePIndex;
            this.pendingFilter.mFilterDateIndex = dateIndex;
            Stream.range(0, channelGroup.getChildCount()).forEach(index -> this.updateOrderChannel(channelGroup, channelResId, index));
            Stream.range(0, dateGroup.getChildCount()).forEach(index -> this.updateOrderSel(dateGroup, datePIndex, dateIndex, index));
            // When the confirm button is not on screen, for example because the channel loader hid
            // it, performClick runs its listener anyway, so a date tap is applied at once.
            if (confirm && !button.isShown()) {
                button.performClick();
            }
        }
    }

    /**
     * Syncs one row of mode 2 date options with allOrderFilter when the container opens.
     */
    private void updateDateChecked(final Integer rowIndex) {
        if (!PatchProxy.proxy(new Object[] { rowIndex }, this, changeQuickRedirect, false, 12185, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            final ViewGroup row = (ViewGroup)this.dateOptionLayout.getChildAt(rowIndex);
            Stream.range(0, row.getChildCount()).forEach(childIndex -> this.setDateChecked(row, rowIndex, childIndex));
        }
    }

    /**
     * A negative committed date row disables every option; otherwise each is enabled, and only the
     * committed row and child are selected.
     */
    private void setDateChecked(final ViewGroup row, final Integer rowIndex, final Integer childIndex) {
        if (!PatchProxy.proxy(new Object[] { row, rowIndex, childIndex }, this, changeQuickRedirect, false, 12186, new Class[] { ViewGroup.class, Integer.class, Integer.class }, Void.TYPE).isSupported) {
            row.getChildAt(childIndex).setEnabled(this.allOrderFilter.mOrderDateIndex >= 0);
            row.getChildAt(childIndex).setSelected(this.allOrderFilter.mOrderDateIndex == rowIndex.intValue() && this.allOrderFilter.mOrderDateChildIndex == childIndex.intValue());
        }
    }

    /**
     * Enables and deselects every option in the row, then selects row 0, child 0 as the default.
     */
    private void resetDateBtn(final Integer rowIndex) {
        if (!PatchProxy.proxy(new Object[] { rowIndex }, this, changeQuickRedirect, false, 12191, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            final ViewGroup row = (ViewGroup)this.dateOptionLayout.getChildAt(rowIndex);
            Stream.range(0, row.getChildCount()).forEach(childIndex -> {
                if (PatchProxy.proxy(new Object[] { row, childIndex }, null, changeQuickRedirect, true, 12192, new Class[] { ViewGroup.class, Integer.class }, Void.TYPE).isSupported) {
                    return;
                }
                row.getChildAt(childIndex).setEnabled(true);
                row.getChildAt(childIndex).setSelected(false);
            });
            ((ViewGroup)this.dateOptionLayout.getChildAt(0)).getChildAt(0).setSelected(true);
        }
    }

    /**
     * Disables and deselects every option in the row, so no date option can be tapped until a
     * classification is chosen again.
     */
    private void resetDateChecked(final Integer rowIndex) {
        if (!PatchProxy.proxy(new Object[] { rowIndex }, this, changeQuickRedirect, false, 12198, new Class[] { Integer.class }, Void.TYPE).isSupported) {
            final ViewGroup row = (ViewGroup)this.dateOptionLayout.getChildAt(rowIndex);
            Stream.range(0, row.getChildCount()).forEach(childIndex -> {
                if (PatchProxy.proxy(new Object[] { row, childIndex }, null, changeQuickRedirect, true, 12199, new Class[] { ViewGroup.class, Integer.class }, Void.TYPE).isSupported) {
                    return;
                }
                row.getChildAt(childIndex).setEnabled(false);
                row.getChildAt(childIndex).setSelected(false);
            });
        }
    }

    /**
     * Runs after the show animation; the arrow turns up only once the panel is down.
     */
    private void setArrowUp() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12178, new Class[0], Void.TYPE).isSupported) {
            ((ImageView)this.findViewById(R.id.iv_duration_arrow)).setImageResource(R.mipmap.arrow_up_blue);
        }
    }

    /**
     * Runs after the hide animation: it hides the date filter area, turns the arrow down and
     * restores the pending filter and marked views from appliedFilter.
     */
    private void popHide(final View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 12177, new Class[] { View.class }, Void.TYPE).isSupported) {
            view.setVisibility(View.GONE);
            ((ImageView)this.findViewById(R.id.iv_duration_arrow)).setImageResource(R.mipmap.arrow_down_blue);
            // discard unconfirmed choices and show the applied filter again
            this.pendingFilter.copy(this.appliedFilter);
            // Passes confirm false so restoring the applied selection can never trigger the
            // confirm button.
            this.applyFilter(this.appliedFilter.mFilterDatePIndex, this.appliedFilter.mFilterDateIndex, this.appliedFilter.mFilterChannelResId, false);
        }
    }

    /**
     * Slides the top panel in or out over the system medium animation time. Follow-up work is
     * posted with the same delay, so it runs once the slide has finished.
     */
    private void setFilterPanelShown(final boolean filterPanelShown) {
        if (!PatchProxy.proxy(new Object[] { (byte) (filterPanelShown ? 1 : 0) }, this, changeQuickRedirect, false, 12166, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            if (this.filterPanelShown == filterPanelShown) {
                return;
            }
            this.filterPanelShown = filterPanelShown;
            final View dateFilterLayout = this.findViewById(R.id.date_filter_llayout);
            final View filterPanel = this.findViewById(R.id.filterPanel_ll);
            final View dateFilterPanel = this.findViewById(R.id.date_filter_panel_llyout);
            final long duration = this.getResources().getInteger(android.R.integer.config_mediumAnimTime);
            // The inner date panel is hidden on every change of state.
            dateFilterPanel.setVisibility(View.GONE);
            if (filterPanelShown) {
                dateFilterLayout.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.VISIBLE);
                // Shown panels slide back to their resting position at translation 0.
                ViewPropertyAnimator.animate(filterPanel).translationY(0.0f).setDuration(duration);
                filterPanel.postDelayed(() -> this.setArrowUp(), duration);
            }
            else {
                // Hidden panels slide up by a fixed 660 pixels, not density-independent units;
                // popHide then removes them from layout.
                ViewPropertyAnimator.animate(filterPanel).translationY(-660.0f).setDuration(duration);
                filterPanel.postDelayed(() -> this.popHide(dateFilterLayout), duration);
            }
        }
    }

    /**
     * Loads one page of orders. The isRefresh field holds the loadMore flag from startSearch, so
     * it is true when appending; the result is handled by handleQueryResult on the main thread.
     */
    public class OrderListSearchLoader extends MinoTroLoader
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean isRefresh;
        private boolean showProgress;
        private long nextCursor;

        /**
         * When appending with an adapter, the cursor is the adapter's last form id. Otherwise the
         * cursor is 0 and the activity's page count is reset to 0, so the next result counts as
         * page 1.
         */
        public OrderListSearchLoader(final Activity activity, final boolean isRefresh, final boolean showProgress) {
            super(activity);
            this.isRefresh = isRefresh;
            this.showProgress = showProgress;
            if (isRefresh) {
                if (OrderListActivity.this.orderAdapter != null) {
                    this.nextCursor = OrderListActivity.this.orderAdapter.getLastFormId();
                }
                else {
                    this.nextCursor = 0L;
                    OrderListActivity.this.pageNumber = 0;
                }
            }
            else {
                this.nextCursor = 0L;
                OrderListActivity.this.pageNumber = 0;
            }
        }

        @Override
        public boolean canExecute() {
            final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12252, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this.isRefresh && OrderListActivity.this.footerView != null) {
                OrderListActivity.this.footerView.show();
            }
            return super.canExecute();
        }

        /**
         * Runs on the worker thread: it sleeps for the optional delay, works out the page index
         * and calls the query for the current mode with a page size of 20.
         */
        public OrderQueryResult loadOrderPage(final Object... params) {
            final PatchProxyResult result = PatchProxy.proxy(new Object[] { params }, this, changeQuickRedirect, false, 12253, new Class[] { Object[].class }, OrderQueryResult.class);
            if (result.isSupported) {
                return (OrderQueryResult) result.result;
            }
            try {
                long delayMillis;
                if (params != null && params.length != 0) {
                    delayMillis = (Long)params[0];
                }
                else {
                    delayMillis = 0L;
                }
                // A failed or interrupted sleep is logged and the load continues without the rest
                // of the delay.
                if (delayMillis > 0L) {
                    Thread.sleep(delayMillis);
                }
            }
            catch (Exception ex) {
                Logger.d(ex);
            }
            int pageIndex;
            // Example: after two pages, with a last form id of 5210, the page index is 3; a cursor
            // of 0 always asks for page 1.
            if (this.nextCursor > 0L) {
                pageIndex = OrderListActivity.this.pageNumber + 1;
            }
            else {
                pageIndex = 1;
            }
            // Reads appliedFilter on the worker thread, so a filter confirmed during the sleep
            // delay is used.
            final int date = OrderListActivity.this.getDateRangeDays();
            final String channelCode = OrderListActivity.this.getChannelCode();
            // Only mode 2 sends allOrderFilter. Mode 1 uses the today query, and mode 0 or any
            // other value falls through to the unprocessed query.
            if (OrderListActivity.this.listMode == 2) {
                this.initLogBean(R.string.log_order_list_all);
                return MinoTroApi.getAllOrderList(OrderListActivity.this.getApplicationContext(), pageIndex, 20, this.nextCursor, OrderListActivity.this.orderId, OrderListActivity.this.extraDate, "UP", date, channelCode, OrderListActivity.this.allOrderFilter);
            }
            if (OrderListActivity.this.listMode == 1) {
                this.initLogBean(R.string.log_order_list_today);
                return MinoTroApi.getOrderListToday(OrderListActivity.this.getApplicationContext(), pageIndex, 20, this.nextCursor, OrderListActivity.this.orderId, OrderListActivity.this.extraDate, "UP", date, channelCode, null);
            }
            this.initLogBean(R.string.log_order_list_unproc);
            return MinoTroApi.getUnProcOrderList(OrderListActivity.this.getApplicationContext(), pageIndex, 20, this.nextCursor, OrderListActivity.this.orderId, OrderListActivity.this.extraDate, "UP", date, channelCode, null);
        }

        @Override
        public boolean isShowProgress() {
            // Appends never show a progress dialog; fresh loads show one when the caller asked for
            // it.
            return !this.isRefresh && this.showProgress;
        }

        /**
         * Stops if the activity is finishing, ends the footer or the pull indicator, and then
         * updates the list only when the base class's onPostExecute returns false.
         */
        public boolean handleQueryResult(final OrderQueryResult orderQueryResult) {
            final PatchProxyResult result = PatchProxy.proxy(new Object[] { orderQueryResult }, this, changeQuickRedirect, false, 12254, new Class[] { OrderQueryResult.class }, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (OrderListActivity.this.isFinishing()) {
                return true;
            }
            if (this.isRefresh) {
                if (OrderListActivity.this.footerView != null) {
                    OrderListActivity.this.footerView.hide();
                }
            }
            else if (OrderListActivity.this.refreshListView != null) {
                OrderListActivity.this.refreshListView.onRefreshComplete();
            }
            if (!super.onPostExecute(orderQueryResult) && !OrderListActivity.this.isFinishing()) {
                // On failure, a non-empty list keeps its rows and shows the more or no-more
                // footer; an empty list is marked as having no more data and shows the no-data
                // footer.
                if (!orderQueryResult.isSuccess()) {
                    if (OrderListActivity.this.orderAdapter != null && !OrderListActivity.this.orderAdapter.isEmpty()) {
                        OrderListActivity.this.footerView.show(false, OrderListActivity.this.getString(R.string.more_info));
                        if (OrderListActivity.this.noMoreData) {
                            OrderListActivity.this.footerView.show(false, OrderListActivity.this.getString(R.string.load_no_more));
                        }
                    }
                    else {
                        OrderListActivity.this.noMoreData = true;
                        OrderListActivity.this.footerView.show(false, OrderListActivity.this.getString(R.string.load_no_data));
                    }
                    return true;
                }
                // Counted only on success, so a failed append can be retried with the same page
                // index.
                ++OrderListActivity.this.pageNumber;
                final boolean firstPage = OrderListActivity.this.pageNumber == 1;
                // Example: 20 orders keep paging open; 13 orders set noMoreData and the footer
                // shows the no-more text.
                OrderListActivity.this.noMoreData = (orderQueryResult.getOrderList().size() < 20);
                // Only the first page of modes 0 and 1 updates its badge, using the tab index
                // equal to the mode.
                if ((OrderListActivity.this.listMode == 0 || OrderListActivity.this.listMode == 1) && firstPage) {
                    OrderListActivity.this.updateTabBadge(OrderListActivity.this.listMode, orderQueryResult.getTotalCount());
                }
                if (OrderListActivity.this.orderAdapter != null) {
                    // The first page replaces the rows, which lets pull-to-refresh keep old rows
                    // on screen until new data arrives.
                    if (firstPage) {
                        OrderListActivity.this.orderAdapter.clearOrders();
                    }
                    OrderListActivity.this.orderAdapter.addOrders(orderQueryResult.getOrderList());
                    OrderListActivity.this.orderAdapter.notifyDataSetChanged();
                }
                // A list still empty after adding the page is marked as having no more data and
                // shows the no-data footer.
                if (OrderListActivity.this.orderAdapter != null && !OrderListActivity.this.orderAdapter.isEmpty()) {
                    if (OrderListActivity.this.noMoreData) {
                        OrderListActivity.this.footerView.show(false, OrderListActivity.this.getString(R.string.load_no_more));
                    }
                    else {
                        OrderListActivity.this.footerView.show(false, OrderListActivity.this.getString(R.string.more_info));
                    }
                }
                else {
                    OrderListActivity.this.noMoreData = true;
                    OrderListActivity.this.footerView.show(false, OrderListActivity.this.getString(R.string.load_no_data));
                }
            }
            return true;
        }

        /**
         * Both onPostExecute overloads route to handleQueryResult with a cast to OrderQueryResult.
         */
        @Override
        public boolean onPostExecute(final ApiResult apiResult) {
            final PatchProxyResult result = PatchProxy.proxy(new Object[] { apiResult }, this, changeQuickRedirect, false, 12255, new Class[] { ApiResult.class }, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return this.handleQueryResult((OrderQueryResult)apiResult);
        }

        @Override
        public boolean onPostExecute(final Object o) {
            final PatchProxyResult result = PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 12256, new Class[] { Object.class }, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return this.handleQueryResult((OrderQueryResult) o);
        }

        /**
         * Hands the parameters, including the optional delay, to loadOrderPage on the worker
         * thread.
         */
        @Override
        public Object doInBackground(final Object[] params) {
            final PatchProxyResult result = PatchProxy.proxy(new Object[] { params }, this, changeQuickRedirect, false, 12257, new Class[] { Object[].class }, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return this.loadOrderPage(params);
        }
    }
}
