/*
 * Shows a paged list of used group tickets fetched through MinoTroApi, narrowed to a day range
 * chosen in a bottom dialog. Loads start from three places: onResume and pull-to-refresh reset to
 * page one, scrolling to the end of the list moves to the next page, and picking a range sets
 * filterDays and then reloads from page one. Every load goes through loadHistory, which starts a
 * GetHistoryListLoader. Its background fetch reads the shared pageIndex and filterDays, and its
 * result handler replaces or extends histories and refreshes HistoryListAdapter. A failed load
 * restores the page and all-loaded state saved from the last successful one.
 */
package com.ctrip.minotro.aphone.ui.group.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.utils.StatusBarUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GroupTicketHistoryResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * The header starts with title_group_ticket_history0. A successful response switches it to
 * title_group_ticket_history1 and shows the total count, and a failed one switches it back and
 * hides the count.
 */
@EbkTitle(R.string.title_group_ticket_history0)
public class GroupTicketHistoryActivity extends EbkBaseActivity implements View.OnClickListener {
    /**
     * PatchProxy reads this static field. Most methods below first ask it whether the call is
     * redirected, and when the answer is supported they return the redirected result instead of
     * running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page numbers start at one. processResult compares pageIndex with this value to decide
     * whether a response replaces the list or extends it.
     */
    private static final int DEFAULT_PAGE = 1;
    /**
     * Rows requested per page. With a server total of 45, pages 1, 2 and 3 bring the list to 20,
     * 40 and 45 rows.
     */
    private static final int PAGE_SIZE = 20;
    private int pageIndex = 1;
    /**
     * Holds the page of the last successful response, restored when a load fails so the next
     * scroll asks for the same page again.
     */
    private int previousPageIndex = 1;

    /**
     * Day range sent with every request. The filter dialog sets it to 30, 7, 3 or 0, and it is
     * kept across resumes and refreshes.
     */
    private int filterDays = 30;

    private TextView titleView, countView;

    private PullToRefreshListView refreshListView;

    /**
     * Stays null until the first result gets past the base loader's handling. isShowProgress
     * relies on that null to show progress only for the very first load.
     */
    private ArrayList<GroupTicketHistoryResult.Data.History> histories;
    private GetHistoryListLoader historyLoader;

    private HistoryListAdapter historyAdapter;
    private FilterDialog filterDialog;

    /**
     * Set once the list holds as many rows as the server's total. The scroll listener skips
     * load-more while it is true.
     */
    private boolean allLoaded = false;

    private boolean previousAllLoaded = false;

    /**
     * Added as a non-selectable list footer. It is shown while a further page loads, or with the
     * no-more text after an empty later page.
     */
    private EbkListViewFooter footerView;

    /**
     * This stays true from execute until the loader stops running or is cancelled. Load-more and
     * pull-to-refresh check it; loadHistory cancels the running loader.
     */
    private boolean isLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10095, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return
                (historyLoader != null && historyLoader.isRunning());
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10093, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_ticket_history_activity);
        StatusBarUtils.setTitleBarPadding(findViewById(R.id.toolbar));

        findViewById(R.id.iv_filter).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        countView = (TextView) findViewById(R.id.tv_count);

        refreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv);
        // Only the pull from the top is enabled. Further pages come from the scroll listener, not
        // from a pull at the end.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ((ListView) refreshListView.getRefreshableView()).setDivider(new ColorDrawable(0));
        ((ListView) refreshListView.getRefreshableView()).setSelector(new ColorDrawable(0));
        footerView = new EbkListViewFooter(this);
        footerView.hide();
        ((ListView) refreshListView.getRefreshableView()).addFooterView(footerView, null, false);
        historyAdapter = new HistoryListAdapter();
        refreshListView.setAdapter(historyAdapter);
        ((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 10101, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The list view's count includes the added footer, so this fires once the last row
                // or the footer is in view. The guard skips load-more while a load runs, before
                // any rows exist and after all rows are loaded, so an empty list never requests
                // page two.
                if (view.getLastVisiblePosition() >= view.getCount() - 1 && !isLoading() && histories != null && !histories.isEmpty() && !allLoaded) {
                    footerView.show();
                    // The page is advanced before loading because fetchHistory reads pageIndex
                    // only when it runs. If that load fails, processResult puts pageIndex back to
                    // previousPageIndex.
                    pageIndex++;
                    loadHistory();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 10102, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A pull during a running load only closes the pull indicator. The running load is
                // left to finish and is not replaced.
                if (isLoading()) {
                    refreshListView.onRefreshComplete();
                    return;
                }

                resetPaging();
                loadHistory();
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Each resume, including the one right after onCreate, reloads from page one with the
        // current range, so pages loaded further down are dropped on return.
        resetPaging();
        loadHistory();
    }

    private void loadHistory() {
        // A running loader is cancelled before the new one starts, so overlapping page requests
        // cannot both write into histories and the newest filter and page are the ones loaded.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLoading()) {
            historyLoader.cancel();
        }

        historyLoader = new GetHistoryListLoader(this);
        historyLoader.execute();
    }

    /**
     * doInBackground delegates to fetchHistory. Both onPostExecute overloads cast the result to
     * GroupTicketHistoryResult and pass it to processResult, so one path handles every response.
     */
    public class GetHistoryListLoader extends MinoTroLoader {
        public GetHistoryListLoader(Activity activity) {
            super(activity, R.string.log_group_ticket_used_list);

        }

        public GroupTicketHistoryResult fetchHistory(Object... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10105, new Class[]{Object[].class}, GroupTicketHistoryResult.class);
            if (proxyResult.isSupported) {
                return (GroupTicketHistoryResult) proxyResult.result;
            }
            // The arguments are read at run time, not when the loader is built, so the request
            // uses whatever pageIndex and filterDays hold when the background work runs.
            return MinoTroApi.getGroupTicketHistory(GroupTicketHistoryActivity.this, filterDays, pageIndex, PAGE_SIZE);
        }

        public boolean processResult(GroupTicketHistoryResult historyResult) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{historyResult}, this, changeQuickRedirect, false, 10106, new Class[]{GroupTicketHistoryResult.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // The pull indicator, footer and empty view are reset first, so they are cleared even
            // when the base handling below ends processing early.
            refreshListView.onRefreshComplete();
            footerView.hide();
            findViewById(R.id.layout_empty).setVisibility(View.GONE);
            // This calls the base loader's onPostExecute, not the overrides below. When it returns
            // true, processing stops here and histories, paging and the header are left as they
            // were.
            if (super.onPostExecute(historyResult)) {
                return true;
            }

            if (histories == null) {
                histories = new ArrayList<GroupTicketHistoryResult.Data.History>();
            }

            if (historyResult.isSuccess() && historyResult.data != null) {
                // Count is the server's total across all pages, not the size of this page. It
                // drives the header text and allLoaded.
                int total = historyResult.data.Count;
                titleView.setText(R.string.title_group_ticket_history1);
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.format(getString(R.string.total_x_num), String.valueOf(total)));
                if (historyResult.data.TicketUsedDetail != null && historyResult.data.TicketUsedDetail.size() > 0) {
                    // A first-page response replaces the list, which covers both refresh and a
                    // range change. Later pages are appended.
                    if (pageIndex == DEFAULT_PAGE && !histories.isEmpty()) {
                        histories.clear();
                    }
                    histories.addAll(historyResult.data.TicketUsedDetail);
                    historyAdapter.notifyDataSetChanged();
                } else {

                    // An empty first page means the range has no records, so the empty view is
                    // shown and stale rows are cleared. An empty later page only changes the
                    // footer text.
                    if (pageIndex == DEFAULT_PAGE) {
                        findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
                        if (!histories.isEmpty()) {
                            histories.clear();
                            historyAdapter.notifyDataSetChanged();
                        }
                    } else {
                        footerView.show(false, getString(R.string.load_no_more));
                    }
                }
                // For a total of 45 and pages of 20, 20 and 5 rows, the size reaches 45 after page
                // 3 and load-more stops. An empty first page with a total of 0 also sets this to
                // true.
                allLoaded = histories.size() == total;
                // These are saved only on success, so the failure branch below can roll back to
                // them.
                previousAllLoaded = allLoaded;
                previousPageIndex = pageIndex;
                return true;
            }
            // Failure path: the page advance made by the scroll listener is undone and allLoaded
            // returns to its last successful value, so the next scroll retries the same page.
            pageIndex = previousPageIndex;
            allLoaded = previousAllLoaded;
            titleView.setText(R.string.title_group_ticket_history0);
            countView.setVisibility(View.GONE);
            return true;

        }

        @Override
        public boolean isShowProgress() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10104, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // Progress is shown only while no result has been processed yet. Later loads rely on
            // the pull indicator or the footer instead.
            return histories == null;
        }

        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10109, new Class[]{Object[].class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return fetchHistory(params);
        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10107, new Class[]{ApiResult.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return processResult((GroupTicketHistoryResult) result);
        }

        @Override
        public boolean onPostExecute(Object result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10108, new Class[]{Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return processResult((GroupTicketHistoryResult) result);

        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10097, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_filter: {
                // The dialog is created on the first tap and then reused. Its constructor
                // registers this activity as the click listener for the four range rows, so the
                // layout cases below only arrive once filterDialog exists.
                if (filterDialog == null) {
                    filterDialog = new FilterDialog(this);
                }
                if (!filterDialog.isShowing()) {
                    filterDialog.show();
                }
            }
            break;

            // Tab 0 maps to 30 days, tab 1 to 7, tab 2 to 3 and tab 3 to 0. Each case highlights
            // its tab, closes the dialog, shows the refresh indicator and reloads from page one.
            case R.id.layout0: {
                filterDays = 30;
                filterDialog.selectTab(0);
                filterDialog.dismiss();
                refreshListView.setRefreshing(true);
                resetPaging();
                loadHistory();
            }
            break;

            case R.id.layout1: {
                filterDays = 7;
                filterDialog.selectTab(1);
                filterDialog.dismiss();
                refreshListView.setRefreshing(true);
                resetPaging();
                loadHistory();
            }
            break;

            case R.id.layout2: {
                filterDays = 3;
                filterDialog.selectTab(2);
                filterDialog.dismiss();
                refreshListView.setRefreshing(true);
                resetPaging();
                loadHistory();
            }
            break;

            case R.id.layout3: {
                filterDays = 0;
                filterDialog.selectTab(3);
                filterDialog.dismiss();
                refreshListView.setRefreshing(true);
                resetPaging();
                loadHistory();
            }
            break;
        }

    }


    /**
     * Only paging state is cleared. histories stays until the first-page response replaces or
     * clears it, so old rows remain visible during the reload. previousPageIndex is not touched,
     * so if this reload fails, pageIndex returns to the page of the last success.
     */
    private void resetPaging() {
        pageIndex = DEFAULT_PAGE;
        allLoaded = false;
    }

    /**
     * Backed directly by histories. getCount is zero while histories is null, and getView reads
     * histories without a null check because it relies on getCount.
     */
    public class HistoryListAdapter extends BaseAdapter {

        private HistoryListAdapter() {
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10110, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            return histories != null ? histories.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10111, new Class[]{Integer.TYPE}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return histories != null ? histories.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 10112, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            GroupTicketHistoryResult.Data.History history = histories.get(position);
            ViewHolder viewHolder = null;
            // Rows are recycled. A new row is inflated, and its four TextViews are cached in a
            // ViewHolder tag, only when convertView is null; otherwise the cached holder is
            // reused.
            if (convertView == null) {
                // Inflating with a null root drops the layout params declared on the row's root
                // element, and the ListView supplies its own.
                convertView = LayoutInflater.from(GroupTicketHistoryActivity.this).inflate(R.layout.group_ticket_history_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.ticketNo = (TextView) convertView.findViewById(R.id.tv_ticket_no);
                viewHolder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.ticketNo.setText(history.TicketNo);
            viewHolder.productName.setText(history.ProductName);
            viewHolder.time.setText(history.Time);
            viewHolder.price.setText(history.Price);
            return convertView;
        }

        /**
         * Keeps a row's four text views so that getView does not look them up on every bind.
         */
        public class ViewHolder {
            TextView ticketNo;

            TextView productName;

            TextView time;
            TextView price;

            ViewHolder() {
            }
        }
    }

    public class FilterDialog extends Dialog {
        private TextView tabText0, tabText1, tabText2, tabText3;
        private View tabIndicator0, tabIndicator1, tabIndicator2, tabIndicator3;
        private int selectedColor, normalColor;

        public FilterDialog(Context context) {
            super(context, R.style.DIALOG_THEME);
            // Touching outside the dialog closes it without changing filterDays or reloading.
            setCanceledOnTouchOutside(true);

            View view = LayoutInflater.from(GroupTicketHistoryActivity.this).inflate(R.layout.group_ticket_history_filter_dialog, null);
            view.findViewById(R.id.layout0).setOnClickListener(GroupTicketHistoryActivity.this);
            view.findViewById(R.id.layout1).setOnClickListener(GroupTicketHistoryActivity.this);
            view.findViewById(R.id.layout2).setOnClickListener(GroupTicketHistoryActivity.this);
            view.findViewById(R.id.layout3).setOnClickListener(GroupTicketHistoryActivity.this);
            tabText0 = (TextView) view.findViewById(R.id.tv0);
            tabText1 = (TextView) view.findViewById(R.id.tv1);
            tabText2 = (TextView) view.findViewById(R.id.tv2);
            tabText3 = (TextView) view.findViewById(R.id.tv3);
            tabIndicator0 = view.findViewById(R.id.iv0);
            tabIndicator1 = view.findViewById(R.id.iv1);
            tabIndicator2 = view.findViewById(R.id.iv2);
            tabIndicator3 = view.findViewById(R.id.iv3);
            setContentView(view);

            Window win = this.getWindow();
            // The dialog is anchored to the bottom, dims the activity behind it, slides in with
            // the given animation and spans the full width. The window attributes object is
            // changed in place.
            win.setGravity(Gravity.BOTTOM);
            win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            win.setWindowAnimations(R.style.ANIMATIONS_SLIDE_FROM_BOTTOM);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.alpha = 0.9876f;
            lp.dimAmount = 0.6789f;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            // The selected tab uses the shared blue_sky colour, and unselected tabs use black.
            selectedColor = GroupTicketHistoryActivity.this.getResources().getColor(com.ctrip.ebk.ui.R.color.blue_sky);
            normalColor = Color.BLACK;
        }

        /**
         * The chosen tab gets the selected colour and a visible indicator. The other three go back
         * to black with INVISIBLE indicators, which keep their space so the layout does not shift.
         * An index outside 0 to 3 changes nothing, and until the first call the layout's own
         * initial look applies.
         */
        public void selectTab(int index) {
            if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10103, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            switch (index) {
                case 0: {
                    tabText0.setTextColor(selectedColor);
                    tabText1.setTextColor(normalColor);
                    tabText2.setTextColor(normalColor);
                    tabText3.setTextColor(normalColor);
                    tabIndicator0.setVisibility(View.VISIBLE);
                    tabIndicator1.setVisibility(View.INVISIBLE);
                    tabIndicator2.setVisibility(View.INVISIBLE);
                    tabIndicator3.setVisibility(View.INVISIBLE);
                }
                break;

                case 1: {
                    tabText1.setTextColor(selectedColor);
                    tabText0.setTextColor(normalColor);
                    tabText2.setTextColor(normalColor);
                    tabText3.setTextColor(normalColor);
                    tabIndicator1.setVisibility(View.VISIBLE);
                    tabIndicator0.setVisibility(View.INVISIBLE);
                    tabIndicator2.setVisibility(View.INVISIBLE);
                    tabIndicator3.setVisibility(View.INVISIBLE);
                }
                break;

                case 2: {
                    tabText2.setTextColor(selectedColor);
                    tabText0.setTextColor(normalColor);
                    tabText1.setTextColor(normalColor);
                    tabText3.setTextColor(normalColor);
                    tabIndicator2.setVisibility(View.VISIBLE);
                    tabIndicator0.setVisibility(View.INVISIBLE);
                    tabIndicator1.setVisibility(View.INVISIBLE);
                    tabIndicator3.setVisibility(View.INVISIBLE);


                }
                break;

                case 3: {
                    tabText3.setTextColor(selectedColor);
                    tabText0.setTextColor(normalColor);
                    tabText1.setTextColor(normalColor);
                    tabText2.setTextColor(normalColor);
                    tabIndicator3.setVisibility(View.VISIBLE);
                    tabIndicator0.setVisibility(View.INVISIBLE);
                    tabIndicator1.setVisibility(View.INVISIBLE);
                    tabIndicator2.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }

}
