/*
 * Shows a paged list of feedback entries filtered by reply status and a date range, and opens a
 * detail screen for a tapped entry. After login, init checks the feedback permission and starts
 * the first load; when asked, LoadDataTask first fetches and saves data. LoadFeedbackTask calls
 * MinoTroApi.getFeedbackList with the current filters and merges the rows into feedbackList, which
 * the adapter renders. Paging is keyed by splitFormid, the ID of the last row received, where "0"
 * means the first page; isLoadFinish and isFooterEnabled decide whether reaching the bottom
 * fetches more. Pull events and touch moves shift the filter bar's top margin between two dp
 * limits.
 */
package com.ctrip.ebooking.aphone.ui.feedback;



import com.ctrip.minotro.aphone.ui.feedback.FeedbackDetailActivity;
import com.ctrip.minotro.aphone.ui.feedback.DateDurationPickerActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.ebooking.common.model.GetDataResult;
import com.ctrip.minotro.common.model.GetFeedbackListResult;
import com.ctrip.minotro.common.model.GetFeedbackListResult.Data.Feedback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 回访列表(V14)
 */
@EbkTitle(R.string.feedback_list)
public class FeedbackListActivity_V14 extends EbkBaseActivity
        implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Intent keys shared with the date picker screen: the dates go out to it under these names and
     * come back in its result under the same names.
     */
    public static final String EXTRA_BEGIN_DATE = "EXTRA_BEGIN_DATE";
    public static final String EXTRA_END_DATE = "EXTRA_END_DATE";
    public static final String EXTRA_IS_SEARCH_UN_HANDLED = "EXTRA_IS_SEARCH_UN_HANDLED";
    public static final String EXTRA_NEED_REQUEST_PERMISSION = "EXTRA_NEED_REQUEST_PERMISSION";
    /**
     * Request code that onActivityResult matches to take the picked date range.
     */
    private final int REQUEST_SET_DURATION = 0x9999;
    /**
     * Formats dates as yyyy-MM-dd for both the range label and the request parameters.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Paging anchor meaning the first page; isFirstPage compares against the same literal.
     */
    private final String SPLIT_FORMID_START = "0";
    
    private PullToRefreshListView ptrlv;

    private EbkListViewFooter footerView;
    /**
     * Set only after a load that leaves more rows on the server. The scroll listener fetches the
     * next page only while it is true, and reset clears it.
     */
    private boolean isFooterEnabled;

    private BaseAdapter adapter;
    /**
     * Filter sent with every load: empty for all, or "Y" or "N" from the radio buttons. Changing
     * it does not reload by itself.
     */
    private String replyStatus = "";            // 回访状态
    private Date beginDate;
    private Date endDate;
    /**
     * Holds the ID of the last row received; reset puts it back to the start value.
     */
    private String splitFormid = SPLIT_FORMID_START;        // 分页
    
    private ArrayList<Feedback> feedbackList = new ArrayList<Feedback>();

    /**
     * Set once there are no more rows for the current filters. It blocks init and loadNextPage
     * until reset runs.
     */
    private boolean isLoadFinish;       // 是否加载完毕
    /**
     * Chooses which empty-list message appears: the search-empty text instead of the no-data text.
     */
    private boolean isSearch;           // 是否是搜索
    
    /**
     * Raw screen Y of the previous touch event, so each move applies only the change since that
     * event.
     */
    private float lastY;
    private final int MAX_MARGIN_DP = 50;
    private final int MIN_MARGIN_DP = -26;
    
    /**
     * The one load in flight. isLoading checks it, so loadData never starts a second task while
     * this one runs.
     */
    private MinoTroLoader loader;
    private MyProgressDialog progressDialog;

    // ========================onCreate===========================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_list_activity_v14);

        // Both extras must be present before either date is read, so a caller can preset the range
        // together with its label.
        if (getIntent().hasExtra(EXTRA_BEGIN_DATE) && getIntent().hasExtra(EXTRA_END_DATE)) {
            beginDate = (Date) getIntent().getSerializableExtra(EXTRA_BEGIN_DATE);
            endDate = (Date) getIntent().getSerializableExtra(EXTRA_END_DATE);
            
        	((TextView) findViewById(R.id.tv_duration)).setText(sdf.format(beginDate) + "\n" + sdf.format(endDate));
        }

        ((RadioButton) findViewById(R.id.rb_all)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rb_unreplied)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rb_replied)).setOnCheckedChangeListener(this);
        findViewById(R.id.layout_duration).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        
        // The radio listeners are already registered at this point, so checking this button also
        // sets replyStatus to "N" for the first load.
        if (getIntent().getBooleanExtra(EXTRA_IS_SEARCH_UN_HANDLED, false)) {
            isSearch = true;
            ((RadioButton) findViewById(R.id.rb_unreplied)).setChecked(true);
        }

        ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
        adapter = new FeedbackListAdapter(this, feedbackList);
        ptrlv.setAdapter(adapter);
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {			
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				View filterView = findViewById(R.id.layout_filter);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) filterView.getLayoutParams();
				// The limits are converted to px on each event. At a density of 2 they are -52 px
				// and 100 px, so each PULL_TO_REFRESH event from the top adds 5 px while the
				// margin is in that range, and the result is clamped to 100. Overscrolling and
				// refreshing snap the margin straight to the maximum.
				int minMargin = UnitConverterUtils.dip2px(FeedbackListActivity_V14.this, MIN_MARGIN_DP);
				int maxMargin = UnitConverterUtils.dip2px(FeedbackListActivity_V14.this, MAX_MARGIN_DP);
				
				if (direction == PullToRefreshBase.Mode.PULL_FROM_START && state == PullToRefreshBase.State.PULL_TO_REFRESH) {
					// 下拉刷新
					if (lp.topMargin >= minMargin && lp.topMargin < maxMargin) {
						lp.topMargin += 5;
					}

					if (lp.topMargin > maxMargin) {
						lp.topMargin = maxMargin;
					}

					filterView.requestLayout();
				} else if (state == PullToRefreshBase.State.OVERSCROLLING) {
					lp.topMargin = maxMargin;
					filterView.requestLayout();
				} else if (state == PullToRefreshBase.State.REFRESHING) {
					lp.topMargin = maxMargin;
					filterView.requestLayout();
				}
			}
		});
        // 下拉刷新监听
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull during a running load ends at once instead of queuing a second load.
                // Otherwise loadData(false) restarts from the first page, and the result handler
                // resets the list.
                if (isLoading()) {
                    ptrlv.onRefreshComplete();
                } else if (ptrlv.isHeaderShown()) {
                	// 刷新数据
                    loadData(false);
                }
            }
        });

        ListView lv = ptrlv.getRefreshableView();
        lv.setOnTouchListener(this);
        // The footer must exist before any load result arrives, because the result handler and
        // reset both use it.
        addFooter(lv);

        lv.setCacheColorHint(0);
        lv.setDivider(getResources().getDrawable(R.color.dividerColor));
        lv.setDividerHeight(UnitConverterUtils.dip2px(this, 0.5f));
        lv.setFadingEdgeLength(0);

        // 监听条目点击
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer was added as unselectable, so every position that reaches this
                // handler is a feedback row.
                Feedback feedback = (Feedback) parent.getItemAtPosition(position);

                // 跳转详情
                Intent i = new Intent(FeedbackListActivity_V14.this, FeedbackDetailActivity.class);
                i.putExtra("EXTRA_FEEDBACK_ID", feedback.FeedBackID);
                startActivity(i);
            }
        });
        
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The check runs on each scroll state change. getCount includes the footer, so the
            // condition holds once the footer row is in view; loadNextPage then ignores the
            // first-page and finished states.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当滚到最后并Footer处于显示状态，则加载下一页
                if (isFooterEnabled && (view.getLastVisiblePosition() >= view.getCount() - 1))
                    loadNextPage();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int topVisibleItemCount) {
            }
        });
        
        // This non-cancelable dialog is shown by the search button and dismissed by the feedback
        // result handler.
        progressDialog = new MyProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        
        // LoadDataTask fetches and saves data, then calls init itself. The extra is then cleared,
        // so a later login skips this step.
        if (getIntent().getBooleanExtra(EXTRA_NEED_REQUEST_PERMISSION, false)) {
            new LoadDataTask(this).execute();
            getIntent().putExtra(EXTRA_NEED_REQUEST_PERMISSION, false);
        } else {
            init();
        }
    }

    private void init() {
        // Without the feedback permission, the screen shows a toast and closes. Otherwise the
        // first page loads only once: a finished load, or a list already past the first page,
        // keeps a repeat login from reloading.
        if (!AppGlobal.getEbkPermission().hasFeedbackPermission) {
            ToastUtils.show(this, getString(R.string.feedback_hasnot_permission));
            finish();
        } else if (!isLoading() && !isLoadFinish && isFirstPage(splitFormid)) {
            loadData(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_duration:
            Intent i = new Intent(this, DateDurationPickerActivity.class);
            // The current range is passed so the picker starts from it; the answer arrives in
            // onActivityResult.
            i.putExtra(EXTRA_BEGIN_DATE, beginDate);
            i.putExtra(EXTRA_END_DATE, endDate);
            startActivityForResult(i, REQUEST_SET_DURATION);
            break;
        case R.id.tv_search:
        	// Search discards the shown rows and reloads from the first page with the current
        	// status and dates. If a load is already running, loadData does nothing, and that
        	// load's handler still dismisses the dialog.
        	isSearch = true;
            
            // 首次加载数据
            feedbackList.clear();
            adapter.notifyDataSetChanged();
            progressDialog.show();
            loadData(false);
            break;
        }
    }

    @Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener also fires on unchecking; only the newly checked button sets the filter.
		if (!isChecked) {
			return;
		}

		switch (buttonView.getId()) {
		case R.id.rb_all:
			replyStatus = "";
			break;
		case R.id.rb_replied:
			replyStatus = "Y";
			break;
		case R.id.rb_unreplied:
			replyStatus = "N";
			break;
		}
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case REQUEST_SET_DURATION:
            if (resultCode == RESULT_OK) {
                // Missing dates are normalized so that a single date becomes a one-day range. With
                // only a begin date, the end copies it. With only an end date that formats the
                // same as today, the range is cleared to unlimited; otherwise the begin copies the
                // end. Nothing reloads until search is tapped.
                beginDate = (Date) data.getSerializableExtra(EXTRA_BEGIN_DATE);
                endDate = (Date) data.getSerializableExtra(EXTRA_END_DATE);
                TextView tvTitle = (TextView) findViewById(R.id.tv_duration);
                
                if (beginDate != null && endDate != null) {
                    tvTitle.setText(sdf.format(beginDate) + "\n" + sdf.format(endDate));
                }
                else if (beginDate == null && endDate != null) {
                    if (sdf.format(endDate).equals(sdf.format(new Date(System.currentTimeMillis())))) {
                        endDate = null;
                        tvTitle.setText(R.string.feedback_duration_unlimited);
                    } else {
                        beginDate = endDate;
                        tvTitle.setText(sdf.format(beginDate) + "\n" + sdf.format(endDate));
                    }
                }
                else if (beginDate != null && endDate == null) {
                    endDate = beginDate;
                    tvTitle.setText(sdf.format(beginDate) + "\n" + sdf.format(endDate));
                }
                else {
                    tvTitle.setText(R.string.feedback_duration_unlimited);
                }
            }
            break;
        }
    }

    private void loadNextPage() {
        // Paging continues only from a non-first anchor; the first page is loaded by init, search
        // or refresh.
        if (!isLoading() && !isLoadFinish && !isFirstPage(splitFormid)) {
            loadData(true);
        }
    }

    private boolean isLoading() {
        return loader != null && loader.isRunning();
    }

    /**
     * The flag becomes the task's refresh field: true continues from splitFormid and appends,
     * while false restarts from "0" and replaces the list.
     */
    private void loadData(boolean isLoadNextPage) {
        if (!isLoading()) {
            loader = new LoadFeedbackTask(this, isLoadNextPage);
            loader.execute();
        }
    }

    private boolean isFirstPage(String splitId) {
        return "0".equals(splitId);
    }

    /**
     * Loads one page of feedback for the filters as they stand when the request runs, then updates
     * the list, the paging anchor and the footer state on the UI side.
     */
    private class LoadFeedbackTask extends MinoTroLoader {
        private boolean refresh;
        private String startFormId;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchToData(params);
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            return handleDataResult((GetFeedbackListResult) result);
        }

        @Override
        public boolean onPostExecute(Object result) {
            return handleDataResult((GetFeedbackListResult) result);
        }
        
        public LoadFeedbackTask(Activity context, boolean refresh) {
            super(context, R.string.log_feed_back_list);
            this.refresh = refresh;
            this.startFormId = null;

            if (refresh) {
                startFormId = splitFormid;
            } else {
                startFormId = "0";
            }
        }

        @Override
        public boolean isShowProgress() {
            // The loader's progress is requested only for a first-page appending load, such as the
            // one init starts; pull and search loads use the pull header and the dialog instead.
            return refresh && isFirstPage(startFormId);
        }

        @Override
        public boolean canExecute() {
            // A next-page load shows the footer before the base class decides whether the task may
            // run.
            if (refresh && !isFirstPage(startFormId)) {
                if (footerView != null)
                    footerView.show();
            }
            return super.canExecute();
        }

        protected GetFeedbackListResult fetchToData(Object... params) {
            // Unset dates are sent as empty strings. The fields are read when the request runs,
            // not when the task was created.
            String bd = beginDate == null ? "" : sdf.format(beginDate);
            String ed = endDate == null ? "" : sdf.format(endDate);
            return MinoTroApi.getFeedbackList(FeedbackListActivity_V14.this, 1, 20, startFormId, "UP", bd, ed, replyStatus);
        }

        protected boolean handleDataResult(GetFeedbackListResult result) {
            // Loading indicators are cleared first, whatever the outcome: the footer for appending
            // loads and the pull header for restarts.
            if (refresh) {
                if (footerView != null)
                    footerView.hide();
            } else {
                if (ptrlv != null)
                    ptrlv.onRefreshComplete();
            }
            if(progressDialog.isShowing()){
            	progressDialog.dismiss();
            }
            // Rows are handled only when the base loader's onPostExecute returns false; this
            // method returns true either way.
            if (!super.onPostExecute(result)) {
                int count = 0;
                if (result.data.FeedBackList != null) {
                    count = result.data.FeedBackList.size();
                }
                
                if (refresh) {
                    if (count > 0) {
                        // 下一页分页ID
                        splitFormid = result.data.FeedBackList.get(result.data.FeedBackList.size() - 1).FeedBackID;

                        // A later page starts with the anchor row itself. Rows up to and including
                        // the one whose ID equals startFormId are skipped, and only the rows after
                        // it are appended. If the anchor is not in the page, nothing is added.
                        if(!startFormId.equals("0")){
                        	ArrayList<Feedback> feedbackList = new ArrayList<Feedback>();
                        	int pos = -1;
	                        for(Feedback feedback : result.data.FeedBackList) {
	                        	if(feedback.FeedBackID.equals(startFormId)){
	                        		pos = 0;
	                        		continue;
	                        	}
	                        	
	                        	if (pos > -1 && pos < 20) {
	                        		feedbackList.add(feedback);
								} else if (pos == 20) {
									break;
								}
							}
	                        
	                        FeedbackListActivity_V14.this.feedbackList.addAll(feedbackList);
                        }else{
                        	FeedbackListActivity_V14.this.feedbackList.addAll(result.data.FeedBackList);
                        }
                        
                        adapter.notifyDataSetChanged();
                    }
                    // An empty first page ends paging and shows either the no-data message or the
                    // search-empty message.
                    if (isFirstPage(startFormId) && count <= 0) {
                        if (footerView != null) {
                        	if(!isSearch){
	                            footerView.show(false,
	                                    getString(R.string.feedback_no_data));
                        	}else{
                        		footerView.show(false, getString(R.string.feedback_search_empty));
                        	}
                        }
                        isLoadFinish = true;
                    } else if (count <= 0 || feedbackList.size() >= result.data.TotalCount) {
                        // 加载更多: the list holds every row once this page is added (a later
                        // page repeats its anchor row).
                        if (!isFirstPage(startFormId) && footerView != null) {
                            footerView.show(false, getString(R.string.load_no_more));
                        }
                        isLoadFinish = true;
                    } else {
                        isFooterEnabled = true;
                    }
                } else {
                    // A restart clears the rows, the flags and the anchor before adding the new
                    // page.
                    reset();
                    
                    if (count <= 0) {
                        if (footerView != null) {
                        	if(!isSearch){
	                            footerView.show(false,
	                                    getString(R.string.feedback_no_data));
                        	}else{
                        		footerView.show(false, getString(R.string.feedback_search_empty));
                        	}
                        }
                        isLoadFinish = true;
                    } else {
                        // Worked case: 20 rows returned with TotalCount 20 ends paging. With
                        // TotalCount 35, the footer is enabled, and the next scroll to the bottom
                        // asks for rows after the 20th row's ID.
                        if (count == result.data.TotalCount) {
                            isLoadFinish = true;
                        } else {
                            isFooterEnabled = true;
                        }
                        feedbackList.addAll(result.data.FeedBackList);
                        adapter.notifyDataSetChanged();
                        
                     	// 下一页分页ID
                        splitFormid = result.data.FeedBackList.get(result.data.FeedBackList.size() - 1).FeedBackID;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Returns paging to its start state; only restart loads call it.
     */
    private void reset() {
        footerView.hide();
        isFooterEnabled = false;
        isLoadFinish = false;
        splitFormid = SPLIT_FORMID_START;
        feedbackList.clear();
        adapter.notifyDataSetChanged();
    }

    private void addFooter(ListView lv) {
        // The footer stays hidden until a load shows it, and it is added unselectable so item
        // clicks skip it.
        footerView = new EbkListViewFooter(this);
        footerView.hide();
        lv.addFooterView(footerView, null, false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	View filterView = findViewById(R.id.layout_filter);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) filterView.getLayoutParams();
		int maxMargin = UnitConverterUtils.dip2px(this, MAX_MARGIN_DP);
		int minMargin = UnitConverterUtils.dip2px(this, MIN_MARGIN_DP);

		// Moves the filter bar by the finger's vertical travel: upward travel lowers the margin
		// down to the minimum, and downward travel raises it up to the maximum. At a density of 2,
		// a margin of 40 with dy of -30 gives max(10, -52) = 10; the float sum is truncated to an
		// int.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getRawY() - lastY;

			if (dy < 0) {
				// 向上滚
				lp.topMargin = (int) Math.max(lp.topMargin + dy, minMargin);
				filterView.requestLayout();
			} else {
				lp.topMargin = (int) Math.min(lp.topMargin + dy, maxMargin);
				filterView.requestLayout();
			}

			lastY = event.getRawY();
			break;
		default:
			break;
		}
        // Returns false so the ListView still receives the touch and scrolls.
        return false;
    }

    /**
     * Renders the activity's own feedbackList, which the loaders change before calling
     * notifyDataSetChanged.
     */
    class FeedbackListAdapter extends BaseAdapter {
        private ArrayList<Feedback> feedbacks;
        private Context context;
        public FeedbackListAdapter(Context context, ArrayList<Feedback> feedbacks) {
            this.context = context;
            this.feedbacks = feedbacks;
        }

        @Override
        public int getCount() {
            return feedbacks != null ? feedbacks.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return feedbacks != null ? feedbacks.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // IDs are not used; item clicks read the row through getItemAtPosition.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FeedbackViewHolder holder = null;
            // A recycled row reuses the holder stored in its tag instead of looking up its views
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.feedback_list_item, null);

                holder = new FeedbackViewHolder();
                holder.date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.score = (TextView) convertView.findViewById(R.id.tv_score);
                holder.summary = (TextView) convertView.findViewById(R.id.tv_summary);
                holder.status = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(holder);
            } else {
                holder = (FeedbackViewHolder) convertView.getTag();
            }

            Feedback feedback = feedbacks.get(position);
            // The "T" separator becomes a space, and ".0" is removed so a score of "4.0" shows as
            // "4". Negative feedback gets a dark background and other rows light blue; only
            // ReplyStatus 0 shows the unreplied label.
            holder.date.setText(feedback.FeedBackDate.replace("T", " "));
            holder.score.setText(feedback.FeedBackScore.replace(".0", ""));
            holder.score.setBackgroundColor(feedback.IsNegativeFeedBack ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xb0, 0xe8, 0xff));
            holder.summary.setText(feedback.FeedBackSummary);
            holder.status.setText(feedback.ReplyStatus == 0 ? getString(R.string.feedback_unreplied) : "");
            return convertView;
        }

        class FeedbackViewHolder {
            TextView date;
            TextView score;
            TextView status;
            TextView summary;
        }
    }
    
    /**
     * Fetches data through MinoTroApi.getData, stores it with AppPrefs and then runs init for the
     * permission check and the first load.
     */
    private class LoadDataTask extends MinoTroLoader {

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchToData(params);
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            return handleDataResult((GetDataResult) result);
        }

        @Override
        public boolean onPostExecute(Object result) {
            return handleDataResult((GetDataResult) result);
        }

        public LoadDataTask(Activity activity) {
            super(activity, R.string.log_get_data);
        }

        protected GetDataResult fetchToData(Object... params) {
            return MinoTroApi.getData(FeedbackListActivity_V14.this);
        }

        protected boolean handleDataResult(GetDataResult resp) {
            // The result is saved and init runs only when the base loader's onPostExecute returns
            // false.
            if (!super.onPostExecute(resp)) {
                AppPrefs.saveDataResult(FeedbackListActivity_V14.this, resp);

                init();
            }
            return true;
        }
    }
}
