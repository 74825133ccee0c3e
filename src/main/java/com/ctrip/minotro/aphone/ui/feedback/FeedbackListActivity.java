/*
 * Shows a pull-to-refresh, pageable list of guest feedback that can be narrowed by a date range
 * and a reply-status filter, and opens a detail screen for a tapped row. Every load goes through
 * requestFeedbacks, which starts one FeedbackListLoader at a time. The loader fetches a page, and
 * its result handler either replaces the list on a refresh or appends to it for a next page. The
 * fields lastFeedbackId, hasMorePages and allLoaded carry paging state between loads: a refresh
 * resets them, each page moves the cursor to its last row, and the scroll listener asks for the
 * next page only while rows remain. Dragging or pulling the list also slides the filter bar in and
 * out by changing its top margin.
 */
package com.ctrip.minotro.aphone.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.ebooking.aphone.ui.feedback.adapter.FeedbackListAdapter;
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetFeedbackListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 房客评价Activity
 */
@EbkTitle(R.string.feedback_list)
public class FeedbackListActivity extends EbkBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    /**
     * When this is non-null and PatchProxy reports support for a method's index, that method
     * returns the dispatched result and skips its own body; every method here starts with this
     * check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same keys carry the range into this screen, out to the date picker and back in its
     * result.
     */
    public static final String EXTRA_BEGIN_DATE = "EXTRA_BEGIN_DATE";
    public static final String EXTRA_END_DATE = "EXTRA_END_DATE";
    /**
     * When true in the starting intent, the screen opens in search mode with the unreplied filter
     * checked.
     */
    public static final String EXTRA_IS_SEARCH_UN_HANDLED = "EXTRA_IS_SEARCH_UN_HANDLED";
    // 日期选择
    private Date beginDate;
    /**
     * A null date means no bound on that side; fetchFeedbackList then sends an empty string for
     * it.
     */
    private Date endDate;
    /**
     * Used both for the range label and for the request parameters, so the label and the request
     * show the same day text.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request codes that let onActivityResult tell a picked range apart from a return from the
     * detail screen.
     */
    private final int durationRequestCode = 0x199;
    private final int detailRequestCode = 0x198;
    private PullToRefreshListView listView;
    private FeedbackListAdapter adapter;
    // 加载更多
    private EbkListViewFooter footer;
    /**
     * Latest loader started; isLoading checks it so that at most one request runs at a time.
     */
    private MinoTroLoader loader;
    /**
     * Set once a page shows that rows remain. The scroll listener loads the next page only while
     * it is true, and only resetList clears it.
     */
    private boolean hasMorePages;
    /**
     * Cursor value meaning no row has been loaded yet; a first-page request always sends it.
     */
    private final String initialCursor = "0";
    /**
     * Reply-status filter sent with every request: empty for all, "N" for unreplied, "Y" for
     * replied, set by the radio buttons.
     */
    private String replyFilter = "";
    /**
     * FeedBackID of the last row shown, used as the cursor for the next page. It holds
     * initialCursor until a non-empty page arrives, which keeps loadNextPage from running before
     * then.
     */
    private String lastFeedbackId = initialCursor;
    /**
     * Set when no more data can come; loadMoreIfIdle and loadNextPage then do nothing until
     * resetList or a new date range clears it.
     */
    private boolean allLoaded;
    /**
     * Chooses the empty-list message: the search-empty text when true, the no-data text otherwise.
     * Nothing here sets it back to false.
     */
    private boolean searching;
    /**
     * Blocking dialog shown by the search button and dismissed when a load result arrives.
     */
    private MyProgressDialog progressDialog;

    /**
     * 加载分页数据
     */
    public class FeedbackListLoader extends MinoTroLoader {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * True for a next-page request, false for a refresh of the first page.
         */
        private boolean loadMore;
        private String cursor;

        /**
         * The cursor is fixed here, so a later change to lastFeedbackId does not affect a loader
         * already built. Next-page loads start after the last loaded row; refreshes start from
         * initialCursor.
         */
        public FeedbackListLoader(Activity activity, boolean loadMore) {
            super(activity, R.string.log_feed_back_list);
            this.loadMore = loadMore;
            cursor = "";
            if (loadMore) {
                cursor = lastFeedbackId;
            } else {
                cursor = initialCursor;
            }
        }

        @Override
        public Object doInBackground(Object... params) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                    false, 9902, new Class[]{Object[].class}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 9902,
                        new Class[]{Object[].class}, Object.class);
            }
            // The typed result of fetchFeedbackList is what the two onPostExecute overloads below
            // cast back.
            return fetchFeedbackList(params);
        }

        /**
         * Reads the activity's date and filter fields when the fetch runs, not when the loader was
         * built.
         */
        public GetFeedbackListResult fetchFeedbackList(Object... params) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                    false, 9898, new Class[]{Object[].class}, GetFeedbackListResult.class)) {
                return (GetFeedbackListResult) PatchProxy.accessDispatch(new Object[]{params}, this,
                        changeQuickRedirect, false, 9898, new Class[]{Object[].class}, GetFeedbackListResult.class);
            }
            // A missing date becomes an empty string, and a set date becomes a yyyy-MM-dd string.
            String begin = "";
            String endDate = "";
            if (beginDate != null) {
                begin = dateFormat.format(beginDate);
            }
            if (FeedbackListActivity.this.endDate != null) {
                endDate = dateFormat.format(FeedbackListActivity.this.endDate);
            }
            // The fixed arguments 1, 20 and "UP" are passed unchanged; only the cursor, the two
            // dates and replyFilter vary between calls.
            return MinoTroApi.getFeedbackList(getContext(), 1, 20, cursor, "UP", begin, endDate, replyFilter);
        }

        @Override
        public boolean isShowProgress() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    9896, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9896,
                        new Class[0], Boolean.TYPE)).booleanValue();
            }
            // A refresh always starts at initialCursor, so this is true for every refresh and
            // false for every next-page load.
            return !loadMore && isInitialCursor(cursor);
        }

        @Override
        public boolean canExecute() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    9897, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9897,
                        new Class[0], Boolean.TYPE)).booleanValue();
            }
            // For a next-page load past the first page, the footer is shown before the base class
            // decides whether the load runs.
            if (loadMore) {
                if (!isInitialCursor(cursor)) {
                    if (footer != null) {
                        footer.show();
                    }
                }
            }
            return super.canExecute();
        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect,
                    false, 9900, new Class[]{ApiResult.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                        9900, new Class[]{ApiResult.class}, Boolean.TYPE)).booleanValue();
            }
            // Both overloads cast the result to GetFeedbackListResult and share one handler.
            return onFeedbackListLoaded((GetFeedbackListResult) result);
        }

        @Override
        public boolean onPostExecute(Object result) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect,
                    false, 9901, new Class[]{Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                        9901, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
            }
            return onFeedbackListLoaded((GetFeedbackListResult) result);
        }

        /**
         * Handles a result in this order: end the load indicator, close the dialog, let the base
         * class stop handling, then update the rows and the paging flags.
         */
        public boolean onFeedbackListLoaded(GetFeedbackListResult result) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{result},
                    this, changeQuickRedirect, false, 9899,
                    new Class[]{GetFeedbackListResult.class}, Boolean.TYPE))
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{result}, this,
                        changeQuickRedirect, false, 9899, new Class[]{GetFeedbackListResult
                                .class}, Boolean.TYPE)).booleanValue();
            else {
                // Ends whichever indicator this load started: the footer for a next page, or the
                // pull-to-refresh header for a refresh.
                if (loadMore) {
                    if (footer != null) {
                        footer.hide();
                    }
                } else {
                    if (listView != null)
                        listView.onRefreshComplete();
                }
                // This runs before the base class check, so the search dialog closes even when the
                // base class ends handling.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A true result from the base class ends handling here, after the dialog is
                // dismissed and before the list or the paging flags are touched.
                if (super.onPostExecute(result)) {
                    return true;
                }
                // A null list counts as zero rows.
                int count = 0;
                if (result.data.FeedBackList != null)
                    count = result.data.FeedBackList.size();
                if (loadMore) {
                    // A next-page load that began at the initial cursor and got no rows is handled
                    // like an empty list: show the empty message and stop paging.
                    if (isInitialCursor(cursor) && count <= 0) {
                        // 当前计划下无数据
                        if (footer != null) {
                            if (!searching)
                                footer.show(false, FeedbackListActivity.this.getString(R.string.feedback_no_data));
                            else
                                footer.show(false, FeedbackListActivity.this.getString(R.string.feedback_search_empty));
                        }
                        allLoaded = true;
                        return true;
                    }
                    // The cursor moves to the last returned row before filtering, so the next
                    // request starts after this page even when the filter keeps nothing.
                    if (count > 0) {
                        lastFeedbackId = result.data.FeedBackList.get(result.data.FeedBackList.size() - 1).FeedBackID;
                        // Rows up to and including the one whose ID equals the cursor are dropped,
                        // and every later row is kept. Example: IDs a, b, c, d with cursor b add c
                        // and d. If no row matches the cursor, pos stays -1 and nothing is added.
                        if (!cursor.equals(initialCursor)) {
                            // 过滤
                            ArrayList<GetFeedbackListResult.Data.Feedback> list = new ArrayList<>();
                            GetFeedbackListResult.Data.Feedback tempFeedback;
                            int pos = -1;
                            for (GetFeedbackListResult.Data.Feedback feedBack : result.data.FeedBackList) {
                                tempFeedback = feedBack;
                                if (tempFeedback.FeedBackID.equals(cursor)) {
                                    pos = 0;
                                    continue;
                                }
                                if (pos > -1 && pos < 20) {
                                    list.add(tempFeedback);
                                    continue;
                                }
                                if (pos == 20) {
                                    break;
                                }
                            }
                            adapter.addFeedbacks(list);
                        } else {
                            adapter.addFeedbacks(result.data.FeedBackList);
                        }
                        // Only a page with rows redraws the list; an empty page goes straight to
                        // the end-of-data check below.
                        adapter.notifyDataSetChanged();
                    }
                    // An empty page, or the list holding TotalCount rows once this page is added
                    // (a follow-up page repeats the cursor row), means nothing is left to fetch.
                    // Otherwise more pages remain, which lets the scroll listener ask for the next
                    // one.
                    if (count <= 0 || adapter.getCount() >= result.data.TotalCount) {
                        // The no-more-data text is shown only once a row has been loaded;
                        // otherwise the footer keeps whatever it already shows.
                        if (!isInitialCursor(lastFeedbackId)) {
                            if (footer != null) {
                                footer.show(false, FeedbackListActivity.this.getString(R.string.load_no_more));
                            }
                        }
                        allLoaded = true;
                    } else {
                        hasMorePages = true;
                    }
                } else {
                    // Clears the rows and the paging state before the first page is added, so a
                    // refresh never mixes with old rows.
                    resetList();
                    if (count <= 0) {
                        // 当前计划下无数据
                        if (footer != null) {
                            if (!searching)
                                footer.show(false, FeedbackListActivity.this.getString(R.string.feedback_no_data));
                            else
                                footer.show(false, FeedbackListActivity.this.getString(R.string.feedback_search_empty));
                        }
                        // An empty first page ends paging, and the footer keeps the empty-list
                        // message.
                        allLoaded = true;
                        return true;
                    }
                    // A first page that already holds TotalCount rows ends paging; any other count
                    // leaves more pages for the scroll listener.
                    if (count == result.data.TotalCount) {
                        allLoaded = true;
                    } else {
                        hasMorePages = true;
                    }
                    adapter.addFeedbacks(result.data.FeedBackList);
                    adapter.notifyDataSetChanged();
                    // The last row's ID becomes the cursor, which is what lets loadNextPage run
                    // afterwards.
                    lastFeedbackId = result.data.FeedBackList.get(result.data.FeedBackList.size() - 1).FeedBackID;
                }
                return true;
            }
        }
    }

    /**
     * Starts a refresh of the first page unless a load is running or everything is loaded. It is
     * used for the first load and after returning from the picker or the detail screen.
     */
    private void loadMoreIfIdle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9879,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9879, new Class[0], Void.TYPE);
            return;
        }
        if (isLoading()) {
            return;
        }
        if (allLoaded) {
            return;
        }
        requestFeedbacks(false);
    }

    /**
     * 添加分页控件
     */
    private void addFooter(ListView listView) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{listView}, this, changeQuickRedirect,
                false, 9878, new Class[]{ListView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listView}, this, changeQuickRedirect, false, 9878, new Class[]{
                    ListView.class}, Void.TYPE);
            return;
        }
        // The footer starts hidden and is added as a non-selectable view, so item clicks come only
        // from feedback rows.
        footer = new EbkListViewFooter(this);
        footer.hide();
        listView.addFooterView(footer, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, 9877, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    9877, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_list_activity);
        // The range label is filled only when both dates came with the intent; otherwise both stay
        // null and no date bound is sent.
        if (getIntent().hasExtra(EXTRA_BEGIN_DATE) && getIntent().hasExtra(EXTRA_END_DATE)) {
            beginDate = (Date) getIntent().getSerializableExtra(EXTRA_BEGIN_DATE);
            endDate = (Date) getIntent().getSerializableExtra(EXTRA_END_DATE);
            ((TextView) findViewById(R.id.tv_duration)).setText(dateFormat.format(beginDate) + "\n" + dateFormat
                    .format(endDate));
        }
        // OnCheckedChangeListener
        ((RadioButton) findViewById(R.id.rb_all)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rb_unreplied)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rb_replied)).setOnCheckedChangeListener(this);
        findViewById(R.id.layout_duration).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        // 未回复列表搜索
        if (getIntent().getBooleanExtra(EXTRA_IS_SEARCH_UN_HANDLED, false)) {
            // The radio listeners are attached above, so the setChecked below also sets
            // replyFilter to "N" before the first load.
            searching = true;
            ((RadioButton) findViewById(R.id.rb_unreplied)).setChecked(true);
        }
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv);
        adapter = new FeedbackListAdapter(this, null);
        listView.setAdapter(adapter);// 适配器
        // Only a pull from the top triggers a refresh; next pages come from the scroll listener
        // instead.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pull events slide the filter bar; a completed pull calls onRefreshStarted.
        listView.setOnPullEventListener((pulledListView, state, direction) -> adjustFilterOnPull(pulledListView, state, direction));
        listView.setOnRefreshListener(pulledListView -> onRefreshStarted(pulledListView));
        ListView myListView = (ListView) listView.getRefreshableView();
        addFooter(myListView);
        // The touch listener drags the filter bar with the finger.
        myListView.setOnTouchListener(this);
        myListView.setCacheColorHint(0);
        myListView.setDivider(new ColorDrawable(getResources()
                .getColor(com.ctrip.ebk.ui.R.color.dividerColor)));
        myListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_line_h));
        myListView.setFadingEdgeLength(0);
        myListView.setOnItemClickListener((parent, view, position, id) -> openFeedbackDetail(parent, view, position, id));
        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, scrollState}, this,
                        changeQuickRedirect, false, 9895, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, scrollState}, this, changeQuickRedirect, false,
                            9895, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Pages are requested only after a load has reported that rows remain.
                if (!hasMorePages) {
                    return;
                }
                // The count includes the footer, so this fires on a scroll-state change while the
                // last position, footer included, is visible.
                if (view.getLastVisiblePosition() >= view.getCount() - 1) {// 最后一条可见了
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Made before the first request, because the result handler calls isShowing on it without
        // a null check.
        progressDialog = new MyProgressDialog(this);
        progressDialog.setCancelable(false);
        // First load: a refresh of the first page with the range and filter set above.
        loadMoreIfIdle();
    }

    private void adjustFilterOnPull(PullToRefreshBase<ListView> pulledListView, PullToRefreshBase.State state,
            PullToRefreshBase.Mode direction) {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{pulledListView, state, direction}, this, changeQuickRedirect,
                        false, 9891, new Class[]{PullToRefreshBase.class, PullToRefreshBase.State.class,
                                PullToRefreshBase.Mode.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pulledListView, state, direction}, this, changeQuickRedirect,
                    false, 9891, new Class[]{PullToRefreshBase.class, PullToRefreshBase.State.class,
                            PullToRefreshBase.Mode.class},
                    Void.TYPE);
            return;
        }
        View layoutFilterView = findViewById(R.id.layout_filter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutFilterView.getLayoutParams();
        // hiddenMarginDp is -70 and shownMarginDp is 0, so here maxMarginTop is the hidden
        // (negative) margin and minMarginTop is the shown one.
        int maxMarginTop = UnitConverterUtils.dip2px(getApplicationContext(), hiddenMarginDp);
        int minMarginTop = UnitConverterUtils.dip2px(getApplicationContext(), shownMarginDp);// 上限
        if (direction == PullToRefreshBase.Mode.PULL_FROM_START && state == PullToRefreshBase.State.PULL_TO_REFRESH) {
            // While pulling, each event adds 5 px to the margin when it lies between hidden and
            // shown, then caps it at shown. Example: starting from the hidden margin, repeated
            // pull events step the bar down by 5 px until the margin reaches 0.
            if (layoutParams.topMargin >= maxMarginTop && layoutParams.topMargin < minMarginTop) {
                layoutParams.topMargin += 5;
            }
            if (layoutParams.topMargin > minMarginTop) {
                layoutParams.topMargin = minMarginTop;
            }
            layoutFilterView.requestLayout();
        } else if (state == PullToRefreshBase.State.OVERSCROLLING || state == PullToRefreshBase.State.REFRESHING) {
            layoutParams.topMargin = minMarginTop;
            layoutFilterView.requestLayout();
        }
    }

    private void onRefreshStarted(PullToRefreshBase<ListView> pulledListView) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pulledListView}, this, changeQuickRedirect,
                false, 9890, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pulledListView}, this, changeQuickRedirect, false, 9890, new Class[]{
                    PullToRefreshBase.class}, Void.TYPE);
            return;
        }
        // A pull during a running load is closed at once so the header does not stay open; the
        // running load continues.
        if (isLoading()) {
            listView.onRefreshComplete();
            return;
        }
        if (listView.isHeaderShown()) {
            // 下拉更新
            requestFeedbacks(false);
        }
    }

    private void openFeedbackDetail(AdapterView<?> parent, View view, int position, long id) {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this,
                        changeQuickRedirect, false, 9889, new Class[]{AdapterView.class, View.class,
                                int.class, long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this,
                    changeQuickRedirect, false, 9889, new Class[]{AdapterView.class, View.class, int.class,
                            long.class}, Void.TYPE);
            return;
        }
        // The item is cast to a Feedback row, and only its ID goes to the detail screen; that
        // screen's answer comes back under detailRequestCode.
        GetFeedbackListResult.Data.Feedback f = (GetFeedbackListResult.Data.Feedback) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), FeedbackDetailActivity.class);
        intent.putExtra("EXTRA_FEEDBACK_ID", f.FeedBackID);
        startActivityForResult(intent, detailRequestCode);
    }

    private boolean isInitialCursor(String cursor) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor}, this, changeQuickRedirect,
                false, 9887, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cursor}, this, changeQuickRedirect, false,
                    9887, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Uses initialCursor.equals, so a null cursor gives false.
        return initialCursor.equals(cursor);
    }

    private void requestFeedbacks(boolean loadMore) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(loadMore ? (byte) 1 :
                (byte) 0)}, this, changeQuickRedirect, false, 9886, new Class[]{boolean.class}, Void
                .TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(loadMore ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 9886, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // A request made while the previous loader runs is dropped, not queued.
        if (isLoading()) {
            return;
        }
        loader = new FeedbackListLoader(getActivity(), loadMore);
        loader.execute();
    }

    private boolean isLoading() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                9885, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9885,
                    new Class[0], Boolean.TYPE)).booleanValue();
        }
        // No loader yet means idle.
        return loader != null && loader.isRunning();
    }

    private void loadNextPage() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                9884, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9884, new Class[0],
                    Void.TYPE);
            return;
        }
        if (isLoading()) {
            return;
        }
        if (allLoaded) {
            return;
        }
        // Next pages need an idle loader, data left to fetch and a cursor past the first page.
        if (isInitialCursor(lastFeedbackId)) {
            return;
        }
        requestFeedbacks(true);
    }

    private void resetList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9888,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9888, new Class[0],
                    Void.TYPE);
            return;
        }
        // footer is used without a null check, so this relies on addFooter having run in onCreate.
        footer.hide();
        hasMorePages = false;
        allLoaded = false;
        lastFeedbackId = initialCursor;
        adapter.clearFeedbacks();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this,
                        changeQuickRedirect, false, 9882, new Class[]{int.class, int.class, Intent.class}, Void
                        .TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this,
                    changeQuickRedirect, false, 9882, new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == durationRequestCode) {
            // The picker may return either date alone; the branches below turn that into a full
            // range or no range.
            beginDate = (Date) data.getSerializableExtra(EXTRA_BEGIN_DATE);
            endDate = (Date) data.getSerializableExtra(EXTRA_END_DATE);
            TextView duration = (TextView) findViewById(R.id.tv_duration);
            if (beginDate != null && endDate != null) {
                duration.setText(dateFormat.format(beginDate) + "\n" + dateFormat.format(endDate));
            } else if (beginDate == null && endDate != null) {
                if (dateFormat.format(endDate).equals(dateFormat.format(new Date(System.currentTimeMillis())))) {
                    endDate = null;
                    duration.setText(R.string.feedback_duration_unlimited);
                } else {
                    beginDate = endDate;
                    duration.setText(dateFormat.format(beginDate) + "\n" + dateFormat.format(endDate));
                }
            } else if (beginDate != null && endDate == null) {
                // With only a begin date, the range becomes that single day.
                endDate = beginDate;
                duration.setText(dateFormat.format(beginDate) + "\n" + dateFormat.format(endDate));
            } else
                duration.setText(R.string.feedback_duration_unlimited);
            // Clears allLoaded so that loadMoreIfIdle is not blocked, then reloads from the first
            // page with the new range.
            allLoaded = false;
            loadMoreIfIdle();
        } else if (requestCode == detailRequestCode) {
            // A RESULT_OK return from the detail screen reloads the first page, unless everything
            // was already loaded or a load is running.
            loadMoreIfIdle();
        }
    }

    /**
     * Filter bar margins in dp: 0 shows the bar fully, and -70 is the hidden end used while
     * pulling.
     */
    private final int shownMarginDp = 0;
    private final int hiddenMarginDp = -70;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false,
                        9881, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect,
                    false, 9881, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE);
            return;
        }
        // Only the newly checked button acts; the uncheck event of the previous button is ignored.
        // Nothing reloads here, so the filter takes effect on the next request, such as the search
        // button's.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_all:
                    replyFilter = "";
                    break;
                case R.id.rb_unreplied:
                    replyFilter = "N";
                    break;
                case R.id.rb_replied:
                    replyFilter = "Y";
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                9880, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9880, new Class[]{View
                    .class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.layout_duration:
                // Opens the picker with the current range; its answer arrives in onActivityResult
                // under durationRequestCode.
                Intent in = new Intent(getActivity(), DateDurationPickerActivity.class);
                in.putExtra(EXTRA_BEGIN_DATE, beginDate);
                in.putExtra(EXTRA_END_DATE, endDate);
                startActivityForResult(in, durationRequestCode);
                break;
            case R.id.tv_search:
                // 查询
                searching = true;
                // Clears the rows at once and shows the blocking dialog, which the loader's result
                // handler dismisses.
                adapter.clearFeedbacks();
                adapter.notifyDataSetChanged();
                progressDialog.show();
                requestFeedbacks(false);
                break;
        }
    }

    /**
     * Raw screen Y of the last down or move event; onTouch uses it to get the finger's step
     * between events.
     */
    private float lastTouchY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect,
                false, 9883, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this, changeQuickRedirect
                    , false, 9883, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        View layoutFilterView = findViewById(R.id.layout_filter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutFilterView.getLayoutParams();
        int maxMarginTop = UnitConverterUtils.dip2px(this, shownMarginDp);// 上限
        int minMarginTop = UnitConverterUtils.dip2px(this, hiddenMarginDp);// 下限
        // The lower bound used below is the bar's own height negated, so the bar can slide fully
        // out of view.
        minMarginTop = -layoutFilterView.getHeight();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float moveDy = event.getRawY() - lastTouchY;
                // Upward moves raise the bar, but never past its full height; downward moves lower
                // it, but never below margin 0. Example: with margin 0 and a 120 px bar, a 30 px
                // upward move gives -30, and a further 200 px upward move stops at -120.
                if (moveDy < 0) {
                    layoutParams.topMargin = (int) Math.max(layoutParams.topMargin + moveDy, minMarginTop);
                    layoutFilterView.requestLayout();
                } else {
                    layoutParams.topMargin = (int) Math.min(layoutParams.topMargin + moveDy, maxMarginTop);
                    layoutFilterView.requestLayout();
                }
                lastTouchY = event.getRawY();
                // Returns false so the list still receives the touch and scrolls.
                return false;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;
        }
        return false;
    }
}
