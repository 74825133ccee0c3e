/*
 * Lists hotel orders for audit under three status tabs and pages them from the server with a
 * cursor. The user can expand one row at a time to edit its guest name, confirmation and room
 * numbers, choose an outcome and a leave date, then save it or send a message about the order. Tab
 * changes and pull-to-refresh call reset and then loadData, while scrolling to the end calls
 * loadData alone; AuditListTask writes each page into auditInfoList, which the adapter draws. The
 * adapter owns the expanded row and a snapshot of its fields, and the leave date picked in a
 * separate activity returns through onActivityResult into the adapter.
 */
package com.ctrip.ebooking.aphone.ui.audit;

import android.app.Activity;
import com.ctrip.minotro.aphone.ui.audit.AuditLeaveDatePickerActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.utils.ImeUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.time.DateUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetAuditOrderListResult;
import com.ctrip.minotro.common.model.GetUnAuditOrdersCountResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity itself listens to the three tab radio buttons. Each tab change sets auditStatus,
 * which both the list request and every row binding read.
 */
@EbkTitle(R.string.examine_manage_title)
public class AuditActivity extends EbkBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Boolean intent extra read in onCreate; when it is true the unexamined tab is the starting
     * status, which is also the initial value of auditStatus.
     */
    public static final String EXTRA_IS_SHOW_UN_DEAL = "EXTRA_IS_SHOW_UN_DEAL";

    /**
     * Status codes sent as the status argument of the order-list request, and compared throughout
     * getView to choose which fields, radios and colors each row shows.
     */
    private final int STATUS_UNEXAMINED = 1;//未审核
    private final int STATUS_MODIFY = 2;//修改
    private final int STATUS_EXAMINED  = 3;//已审核
    /**
     * Page size sent with each list request, so each request asks for up to ten rows.
     */
    private final int PAGE_COUNT = 10;
    /**
     * Cursor value for the first page: a response to it replaces the list instead of appending,
     * and reset sets nextFGID back to it.
     */
    private final int START_FGID = 0;
    /**
     * An ETD that begins with this text is not handed to the leave-date picker as a preselected
     * date.
     */
    private final String EMPTY_DATE_TIME = "0001-01-01";
    /**
     * Request code given to the picker launch, so onActivityResult acts only on that result.
     */
    private final int REQ_CODE = 39318;

    private int auditStatus = STATUS_UNEXAMINED;
    /**
     * Cursor for the next page request. AuditListTask reads it when the request starts, and each
     * non-empty page replaces it with that page's NextFGID.
     */
    private int nextFGID = START_FGID;
    /**
     * Cursor and finish flag as the last successful response left them. handleResult puts them
     * back when a request fails, so paging resumes from the last good point.
     */
    private int nextFGIDCached = START_FGID;
    /**
     * Set once the held row count matches the server's TotalCount; while it is set, the scroll
     * listener loads no more pages.
     */
    private boolean isFinish;
    private boolean isFinishCached;
    /**
     * Stays null until the first list response is handled, so isShowProgress asks for progress
     * only during that first load; the adapter counts zero rows meanwhile.
     */
    private ArrayList<GetAuditOrderListResult.Data.AuditInfo> auditInfoList;
    private EbkListViewFooter footerView;
    private PullToRefreshListView ptrlv;
    private AuditInfoListAdapter adapter;
    private AuditListTask loader;
    /**
     * Edit field that last took focus in the expanded row; hideSoftInput sets it back to null.
     */
    private EditText currFocusEditText;
    /**
     * Cleared when a field in the expanded row gains focus, so hideSoftInput dismisses the
     * keyboard once per focus instead of on every scroll.
     */
    private boolean isHideSoftInput = true;
    private int targetPos = -1;//当前操作的pos

    /**
     * Wires the three tab buttons and the pull-to-refresh list with its footer and adapter, then
     * starts the first load for the starting tab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_activity);

        if(getIntent().getBooleanExtra(EXTRA_IS_SHOW_UN_DEAL, false)){
            this.auditStatus = STATUS_UNEXAMINED;
        }

        ((RadioButton) findViewById(R.id.rb_unexamined)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rb_modify)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rb_examined)).setOnCheckedChangeListener(this);

        // Pull-to-refresh works only from the top. The zero-color divider and selector drawables
        // draw no row lines or press highlight, and the footer is added as a non-selectable row
        // that shows loading and end-of-list text.
        ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.getRefreshableView().setDivider(new ColorDrawable(0));
        ptrlv.getRefreshableView().setSelector(new ColorDrawable(0));
        footerView = new EbkListViewFooter(this);
        footerView.hide();
        ptrlv.getRefreshableView().addFooterView(footerView, null, false);
        adapter = new AuditInfoListAdapter();
        ptrlv.setAdapter(adapter);
        ptrlv.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the keyboard. When the last visible position
                // reaches the final item, which counts the footer too, the next page loads unless
                // a load is running, nothing has been loaded yet, or the list is finished.
                hideSoftInput();
                if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                    if (!isLoading() && auditInfoList != null && !auditInfoList.isEmpty() && !isFinish) {
                        footerView.show();
                        loadData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                hideSoftInput();
                // A refresh that arrives while a load is running is ended at once rather than
                // queued. Otherwise paging restarts from the first cursor, and on the unexamined
                // tab the badge count is fetched again.
                if (isLoading()) {
                    ptrlv.onRefreshComplete();
                    return;
                }
                reset();
                loadData();
                if (auditStatus == STATUS_UNEXAMINED) {
                    new UnAuditCountTask(AuditActivity.this).execute();
                }
            }
        });
        loadData();

        // The badge count is fetched only when the starting tab is the unexamined one.
        if (auditStatus == STATUS_UNEXAMINED) {
            new UnAuditCountTask(this).execute();
        }
    }

    /**
     * Acts only after a focus listener has cleared isHideSoftInput. It then sets the flag back, so
     * later scrolls do nothing until another field gains focus.
     */
    private void hideSoftInput() {
        if (!isHideSoftInput) {
            isHideSoftInput = true;
            currFocusEditText = null;
            ImeUtils.hideIme(this);
        }
    }

    /**
     * Restarts paging without clearing auditInfoList: the old rows stay on screen until
     * handleResult replaces them with the first page. The date picked for the expanded row is
     * dropped as well.
     */
    private void reset() {
        nextFGID = START_FGID;
        isFinish = false;
        if (adapter != null) {
            adapter.setLeaveDate("");
        }
    }

    /**
     * A load counts as running while the last started AuditListTask reports isRunning; before any
     * task has been started it counts as idle.
     */
    private boolean isLoading() {
        return loader != null && loader.isRunning();
    }

    /**
     * Starts at most one list request at a time. A call made while a load is running does nothing,
     * and the stale check in handleResult then issues the request the caller wanted.
     */
    private void loadData() {
        if (!isLoading()) {
            loader = new AuditListTask(this);
            loader.execute();
        }
    }

    /**
     * Reacts only to a button becoming checked, so the unchecking of the previous tab is ignored.
     * Each tab sets auditStatus before reset and loadData, so the new request reads the new
     * status. If a load is already running, its result fails the stale check and a request for the
     * new tab follows.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_unexamined:
                    auditStatus = STATUS_UNEXAMINED;
                    ptrlv.setRefreshing(true);
                    reset();
                    loadData();
                    new UnAuditCountTask(this).execute();
                    break;
                case R.id.rb_modify:
                    auditStatus = STATUS_MODIFY;
                    ptrlv.setRefreshing(true);
                    reset();
                    loadData();
                    break;
                case R.id.rb_examined:
                    auditStatus = STATUS_EXAMINED;
                    ptrlv.setRefreshing(true);
                    reset();
                    loadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            String leaveDate = "";
            Calendar calendar = (Calendar) data.getSerializableExtra("SELECTED_LEAVE_CALENDAR");
            if (calendar != null && this.adapter != null) {
                leaveDate = DateUtils.formatChinese(calendar.getTime(), "yyyy-MM-dd");
                this.adapter.setLeaveDate(leaveDate);
            }
            // The row's text view is found by its tv_ tag and updated in place without a rebind.
            // If the row is not among the list's current children, no view is found and only the
            // adapter value changes.
            TextView textView = (TextView) ptrlv.findViewWithTag("tv_" + targetPos);
            if(textView != null){
                if(!StringUtils.isNullOrWhiteSpace(leaveDate)){
                    textView.setText(leaveDate);
                    textView.setTextColor(Color.BLACK);
                }
                else{
                    textView.setText(R.string.audit_hint_required);
                    textView.setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.textColorGray));
                }
            }
            targetPos = -1;
        }
    }

    /**
     * Loads one page of orders for the status and cursor that are current when the background work
     * starts, then merges the page into the list in handleResult.
     */
    private class AuditListTask extends MinoTroLoader {

        public AuditListTask(Activity activity) {
            super(activity, R.string.log_order_list_audit);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            String token = Storage.getToken(AuditActivity.this);
            // Keeps the status and cursor actually requested, so handleResult can tell whether the
            // tab or the cursor changed while the request was in flight.
            requestStatus = auditStatus;
            requestFGID = nextFGID;
            return MinoTroApi.getAuditOrderList(AuditActivity.this, token, requestStatus, PAGE_COUNT, requestFGID);
        }

        private int requestStatus;
        private int requestFGID;

        @Override
        protected boolean onPostExecute(ApiResult result) {
            return handleResult((GetAuditOrderListResult) result);
        }

        /**
         * Returns true only until the first handled response creates auditInfoList.
         */
        @Override
        public boolean isShowProgress() {
            return auditInfoList == null;
        }

        protected boolean handleResult(GetAuditOrderListResult result) {
            // A response for a tab or cursor that is no longer current is dropped, and the
            // current page is requested instead.
            if (requestStatus != auditStatus || requestFGID != nextFGID) {
                // The base handling still runs on the stale result, but its return value is
                // ignored and the list is left untouched.
                super.onPostExecute(result);
                loader = new AuditListTask(AuditActivity.this);
                loader.execute();
                return true;
            }
            // For a current response the refresh indicator and footer are cleared first. The list
            // changes only when the base loader's onPostExecute returns false.
            ptrlv.onRefreshComplete();
            footerView.hide();
            if (!super.onPostExecute(result)) {
                if (auditInfoList == null) {
                    auditInfoList = new ArrayList<>();
                }
                if (result.isSuccess() && result.data != null) {
                    // Compares the list size from before this page is added (zero for a first
                    // page, which replaces the list) with TotalCount. For
                    // example, with 20 rows held and TotalCount 20, the list is finished even
                    // though this response may still carry rows.
                    isFinish = (nextFGID == START_FGID ? 0 : auditInfoList.size()) == result.data.TotalCount;
                    isFinishCached = isFinish;
                    // An empty page for the first cursor clears any old rows, collapses any
                    // expanded row and shows the no-data footer. An empty later page keeps the
                    // rows and shows the no-more footer. The cursor does not move in either case.
                    if (result.data.AuditInfoList == null || result.data.AuditInfoList.size() <= 0) {
                        if (nextFGID == START_FGID) {
                            if (!auditInfoList.isEmpty()) {
                                auditInfoList.clear();
                                adapter.selectedPos = -1;
                                adapter.notifyDataSetChanged();
                            }
                            footerView.show(false, getString(R.string.load_no_data));
                        } else {
                            footerView.show(false, getString(R.string.load_no_more));
                        }
                    } else {
                        // A non-empty first page replaces the old rows and collapses any expanded
                        // row. Any non-empty page advances the cursor to NextFGID and is appended.
                        if (nextFGID == START_FGID && !auditInfoList.isEmpty()) {
                            auditInfoList.clear();
                            adapter.selectedPos = -1;
                        }
                        nextFGID = result.data.NextFGID;
                        auditInfoList.addAll(result.data.AuditInfoList);
                        adapter.notifyDataSetChanged();
                    }
                    // Remembers the cursor for the next request, so a later failure can go back
                    // to it.
                    nextFGIDCached = nextFGID;
                } else {
                    // Restores the state from the last good response. For example, if a refresh
                    // reset the cursor to 0 and then failed, the cursor returns to the value the
                    // last good page left, say 20, and isFinish returns to its last value.
                    nextFGID = nextFGIDCached;
                    isFinish = isFinishCached;
                }
            }
            return true;
        }
    }

    /**
     * Fetches the number of unaudited orders for the badge beside the tabs. It asks for no
     * progress indicator and turns off the base loader's error-toast hook.
     */
    private class UnAuditCountTask extends MinoTroLoader {

        public UnAuditCountTask(Activity activity) {
            super(activity, R.string.log_order_audit_count);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            String token = Storage.getToken(AuditActivity.this);
            return MinoTroApi.GetUnAuditOrdersCount(AuditActivity.this, token);
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            return handleResult((GetUnAuditOrdersCountResult) result);
        }

        @Override
        public boolean isShowProgress() {
            return false;
        }

        @Override
        public boolean isShowToastOnError() {
            return false;
        }

        protected boolean handleResult(GetUnAuditOrdersCountResult result) {
            if (!super.onPostExecute(result)) {
                // The badge is hidden first and shown again only for a successful count above
                // zero.
                TextView textView = (TextView) findViewById(R.id.tv_un_deal_count);
                textView.setVisibility(View.GONE);
                if (result.isSuccess() && result.Data > 0) {
                    textView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    // Places the badge near the right end of the first of three equal tab widths:
                    // screen width minus 20dp, divided by three, minus the badge width, minus 2dp.
                    // For example, a 1080px screen at three pixels per dp with a 48px badge gives
                    // (1080 - 60) / 3 - 48 - 6 = 286px.
                    params.leftMargin = ((getWindowManager().getDefaultDisplay()
                            .getWidth() - UnitConverterUtils.dip2px(AuditActivity.this, 20)) / 3 - params.width)
                            - UnitConverterUtils.dip2px(AuditActivity.this, 2);
                    textView.setLayoutParams(params);
                    // A count of 100 or more shows "...", while 42 shows "42".
                    textView.setText(result.Data > 99 ? "..." : (result.Data + ""));
                }
            }
            return true;
        }
    }

    /**
     * Binds auditInfoList rows and owns the single expanded row. selectedPos holds its index or
     * -1, and leaveDate holds the date picked for it. roomNo, clientName and htlConfirmNo hold the
     * values the row had when it was expanded; they are written back into the model when it
     * collapses or another row expands.
     */
    private class AuditInfoListAdapter extends BaseAdapter {

        private String leaveDate;
        private int selectedPos = -1;
        private int lastPos;
        private String roomNo;
        private String clientName;
        private String htlConfirmNo;

        public AuditInfoListAdapter() {
        }

        public Object getItem(int position) {
            return getAuditInfo(position);
        }

        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }

        public void setSelectedPos(int selectedPos) {
            this.selectedPos = selectedPos;
        }

        @Override
        public int getCount() {
            return auditInfoList != null ? auditInfoList.size() : 0;
        }

        /**
         * Returns null for a null list or an index out of range, because the exception from get is
         * swallowed; getView binds nothing for a null row.
         */
        public GetAuditOrderListResult.Data.AuditInfo getAuditInfo(int position) {
            GetAuditOrderListResult.Data.AuditInfo auditInfo = null;
            try{
                auditInfo = auditInfoList != null ? auditInfoList.get(position) : null;
            }
            catch (Exception e){
            }

            return auditInfo;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A view without a holder tag is inflated fresh; otherwise the recycled view's holder
            // is reused. A recycled view keeps the previous row's state for any property the bind
            // does not set again.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AuditActivity.this).inflate(R.layout.audit_list_item, null);

                holder.operateLayout = convertView.findViewById(R.id.layout_operate);
                holder.handlerLayout = convertView.findViewById(R.id.layout_handler);
                holder.handlerText = (TextView) convertView.findViewById(R.id.tv_handler);
                holder.handlerIcon = (ImageView) convertView.findViewById(R.id.iv_handler);
                holder.hotelName = (TextView) convertView.findViewById(R.id.tv_hotel_name);
                holder.orderIdText = (TextView) convertView.findViewById(R.id.order_id_txt);
                holder.roomName = (TextView) convertView.findViewById(R.id.tv_room_name);
                holder.arriveDate = (TextView) convertView.findViewById(R.id.tv_arrive_date);
                holder.titleLayout = convertView.findViewById(R.id.layout_title);
                holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
                holder.saveButton = convertView.findViewById(R.id.tv_save);
                holder.customerEdit = (EditText) convertView.findViewById(R.id.et_customer);
                holder.customerText = (TextView) convertView.findViewById(R.id.customer_txt);
                holder.arrivedRadio = (RadioButton) convertView.findViewById(R.id.rb_arrived);
                holder.unarrivedRadio = (RadioButton) convertView.findViewById(R.id.rb_unarrived);
                holder.leavedRadio = (RadioButton) convertView.findViewById(R.id.rb_leaved);
                holder.confirmUnarrivedRadio = (RadioButton) convertView.findViewById(R.id.rb_confirm_unarrived);
                holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.rg);
                holder.confirmIdEdit = (EditText) convertView.findViewById(R.id.et_confirm_id);
                holder.confirmIdText = (TextView) convertView.findViewById(R.id.confirm_id_txt);
                holder.roomIdEdit = (EditText) convertView.findViewById(R.id.et_room_id);
                holder.roomIdText = (TextView) convertView.findViewById(R.id.room_id_txt);
                holder.leaveDateText = (TextView) convertView.findViewById(R.id.tv_leave_date);
                holder.operateDateText = (TextView) convertView.findViewById(R.id.tv_operate_date);
                holder.operateUserText = (TextView) convertView.findViewById(R.id.tv_operate_user);
                holder.remarkEdit = (EditText) convertView.findViewById(R.id.et_remark);
                holder.remarkText = (TextView) convertView.findViewById(R.id.remark_txt);
                holder.confirmIdLine = convertView.findViewById(R.id.line_confirm_id);
                holder.confirmIdLayout = convertView.findViewById(R.id.layout_confirm_id);
                holder.roomIdLine = convertView.findViewById(R.id.line_room_id);
                holder.roomIdLayout = convertView.findViewById(R.id.layout_room_id);
                holder.leaveDateLine = convertView.findViewById(R.id.line_leave_date);
                holder.leaveDateLayout = convertView.findViewById(R.id.layout_leave_date);
                holder.msgIcon = convertView.findViewById(R.id.iv_msg);
                holder.leaveDateArrow = convertView.findViewById(R.id.iv_leave_date_arrow);
                holder.customerUnderLine = convertView.findViewById(R.id.customer_under_line);
                holder.summaryLayout = convertView.findViewById(R.id.layout_summary);
                holder.auditDateLayout = convertView.findViewById(R.id.layout_audit_date);
                holder.auditUserLayout = convertView.findViewById(R.id.layout_audit_user);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // On rows that are not expanded, the focus listeners are replaced with no-ops. The
            // added no-op text watchers leave earlier watchers attached, but those write to the
            // model only while the field's tag equals selectedPos and their own row is expanded.
            if (selectedPos == -1 || selectedPos != position) {
                holder.customerEdit.addTextChangedListener(new EmptyTextWatcher());
                holder.customerEdit.setOnFocusChangeListener((v, hasFocus) -> {
                });
                holder.confirmIdEdit.addTextChangedListener(new EmptyTextWatcher());
                holder.confirmIdEdit.setOnFocusChangeListener((v, hasFocus) -> {
                });
                holder.roomIdEdit.addTextChangedListener(new EmptyTextWatcher());
                holder.roomIdEdit.setOnFocusChangeListener((v, hasFocus) -> {
                });
            }

            final GetAuditOrderListResult.Data.AuditInfo auditInfo = getAuditInfo(position);
            if (auditInfo != null) {
                // Shows the hotel name only where a new hotel starts. For example, HotelIds 7, 7,
                // 9 show the name on rows 0 and 2.
                if (position == 0 || getAuditInfo(position - 1).HotelId != auditInfo.HotelId) {
                    holder.hotelName.setVisibility(View.VISIBLE);
                } else {
                    holder.hotelName.setVisibility(View.GONE);
                }
                holder.hotelName.setText(auditInfo.HotelName);
                holder.orderIdText.setText(String.valueOf(auditInfo.OrderID));
                holder.roomName.setText(auditInfo.RoomName);
                // Each edit field is tagged with its row position. The watchers attached on expand
                // compare this tag with selectedPos before writing, so a recycled field cannot
                // write into another row's model.
                holder.customerEdit.setTag(position);
                holder.customerEdit.setText(auditInfo.ClientName);
                holder.customerText.setText(auditInfo.ClientName);
                holder.confirmIdEdit.setTag(position);
                holder.confirmIdEdit.setText(auditInfo.HtlConfirmNo);
                holder.confirmIdText.setText(auditInfo.HtlConfirmNo);
                holder.roomIdEdit.setTag(position);
                holder.roomIdEdit.setText(auditInfo.RoomNo);
                holder.roomIdText.setText(auditInfo.RoomNo);
                holder.arriveDate.setText(StringUtils.subString(auditInfo.ETA, 0, 10));
                //到离日期
                String leaveDate = "";
                // On the two editable tabs the expanded row shows the date picked for it, even
                // when that date is empty. Other rows, and every row on the examined tab, show the
                // server ETD. Only the first ten characters are shown, so a value with a time part
                // shows just its yyyy-MM-dd part.
                if (auditStatus == STATUS_UNEXAMINED || auditStatus == STATUS_MODIFY) {
                    if (selectedPos != -1 && selectedPos == position) {
                        leaveDate = this.leaveDate;
                    }
                    else{
                        leaveDate = auditInfo.ETD;
                    }
                } else if (auditStatus == STATUS_EXAMINED) {
                    leaveDate = auditInfo.ETD;
                }
                holder.leaveDateText.setTag("tv_" + position);
                if(StringUtils.isNullOrWhiteSpace(leaveDate) && auditStatus != STATUS_EXAMINED){
                    holder.leaveDateText.setText(R.string.audit_hint_required);
                    holder.leaveDateText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorGray));
                }
                else if(!StringUtils.isNullOrWhiteSpace(leaveDate)){
                    holder.leaveDateText.setText(StringUtils.subString(leaveDate, 0, 10));
                    holder.leaveDateText.setTextColor(Color.BLACK);
                }

                //操作日期
                holder.operateDateText.setText(StringUtils.subString(auditInfo.AuditDate, 0, 10));
                // Audit date and auditor are shown only on the examined tab.
                holder.auditDateLayout.setVisibility(auditStatus == STATUS_EXAMINED ? View.VISIBLE : View.GONE);
                //操作人
                holder.operateUserText.setText(auditInfo.AuditUID);
                holder.auditUserLayout.setVisibility(auditStatus == STATUS_EXAMINED ? View.VISIBLE : View.GONE);
                //隐藏原因
                holder.radioGroup.setVisibility(View.GONE);
                holder.arrivedRadio.setVisibility(View.GONE);
                holder.unarrivedRadio.setVisibility(View.GONE);
                holder.leavedRadio.setVisibility(View.GONE);
                holder.confirmUnarrivedRadio.setVisibility(View.GONE);
                // The expanded row keeps a checked outcome across rebinds. Any other row, or an
                // expanded row with none of the four outcomes checked, starts with nothing checked
                // before the defaults below apply.
                if (selectedPos != -1 && selectedPos == position) {
                    int checkedRadioId = holder.radioGroup.getCheckedRadioButtonId();
                    if(checkedRadioId != R.id.rb_confirm_unarrived && checkedRadioId != R.id.rb_arrived
                        && checkedRadioId != R.id.rb_unarrived && checkedRadioId != R.id.rb_leaved){
                        holder.radioGroup.clearCheck();
                    }
                } else {
                    holder.radioGroup.clearCheck();
                }
                //备注
                holder.remarkEdit.setVisibility(View.GONE);
                //已审核时，已离开的订单显示确认单号、房号、离店日期布局
                if (auditStatus == STATUS_EXAMINED) {
                    if ("O".equals(auditInfo.CheckinType)) {
                        holder.confirmIdLayout.setVisibility(View.VISIBLE);
                        holder.roomIdLayout.setVisibility(View.VISIBLE);
                        holder.leaveDateLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.confirmIdLayout.setVisibility(View.GONE);
                        holder.roomIdLayout.setVisibility(View.GONE);
                        holder.leaveDateLayout.setVisibility(View.GONE);
                    }
                }
                //保存按钮
                holder.saveButton.setVisibility(auditStatus != STATUS_EXAMINED ? View.VISIBLE : View.GONE);
                //已审核时，确认单号、房号不可编辑
                if (auditStatus == STATUS_EXAMINED) {
                    holder.confirmIdEdit.setVisibility(View.GONE);
                    holder.confirmIdText.setVisibility(View.VISIBLE);
                    holder.customerEdit.setVisibility(View.GONE);
                    holder.customerText.setVisibility(View.VISIBLE);
                    holder.roomIdEdit.setVisibility(View.GONE);
                    holder.roomIdText.setVisibility(View.VISIBLE);
                } else {
                    holder.confirmIdEdit.setVisibility(View.VISIBLE);
                    holder.confirmIdText.setVisibility(View.GONE);
                    holder.customerEdit.setVisibility(View.VISIBLE);
                    holder.customerText.setVisibility(View.GONE);
                    holder.roomIdEdit.setVisibility(View.VISIBLE);
                    holder.roomIdText.setVisibility(View.GONE);
                }
                //离店日期箭头
                holder.leaveDateArrow.setVisibility(auditStatus != STATUS_EXAMINED ? View.VISIBLE : View.GONE);
                //标题
                if (auditStatus == STATUS_EXAMINED) {
                    holder.titleLayout.setBackgroundColor(Color.rgb(123, 203, 124));
                } else {
                    // The examined tab uses one title color. The other tabs use one color for
                    // CheckinType N and another color for every other code.
                    if ("N".equals(auditInfo.CheckinType)) {
                        holder.titleLayout.setBackgroundColor(Color.rgb(239, 140, 140));
                    } else {
                        holder.titleLayout.setBackgroundColor(Color.rgb(98, 167, 225));
                    }
                }
                //标题后面状态文字
                if ("N".equals(auditInfo.CheckinType)) {
                    holder.stateText.setText(R.string.audit_checkin_type_n);
                } else if ("U".equals(auditInfo.CheckinType)) {
                    holder.stateText.setText(R.string.audit_checkin_type_u);
                } else if ("I".equals(auditInfo.CheckinType)) {
                    holder.stateText.setText(R.string.audit_checkin_type_i);
                } else if ("O".equals(auditInfo.CheckinType)) {
                    holder.stateText.setText(R.string.audit_checkin_type_o);
                } else if ("T".equals(auditInfo.CheckinType)) {
                    holder.stateText.setText(R.string.audit_checkin_type_t);
                }
                //原因
                holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        holder.remarkEdit.setVisibility(View.GONE);
                        holder.confirmIdLayout.setVisibility(View.GONE);
                        holder.roomIdLine.setVisibility(View.GONE);
                        holder.roomIdLayout.setVisibility(View.GONE);
                        holder.leaveDateLine.setVisibility(View.GONE);
                        holder.leaveDateLayout.setVisibility(View.GONE);
                        holder.confirmIdLine.setVisibility(View.GONE);
                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.rb_arrived://已入住
                                holder.confirmIdLine.setVisibility(View.VISIBLE);
                                holder.confirmIdLayout.setVisibility(View.VISIBLE);
                                holder.roomIdLine.setVisibility(View.VISIBLE);
                                holder.roomIdLayout.setVisibility(View.VISIBLE);
                                break;
                            case R.id.rb_leaved://已离开
                                holder.confirmIdLine.setVisibility(View.VISIBLE);
                                holder.confirmIdLayout.setVisibility(View.VISIBLE);
                                holder.roomIdLine.setVisibility(View.VISIBLE);
                                holder.roomIdLayout.setVisibility(View.VISIBLE);
                                holder.leaveDateLine.setVisibility(View.VISIBLE);
                                holder.leaveDateLayout.setVisibility(View.VISIBLE);
                                break;
                            case R.id.rb_confirm_unarrived://确认未入住
                                holder.remarkEdit.setVisibility(View.VISIBLE);
                                break;
                            case R.id.rb_unarrived://未入住
                            default:
                                break;
                        }
                    }
                });
                //根据不同状态显示不同原因
                if (auditStatus == STATUS_UNEXAMINED) {
                    if ("N".equals(auditInfo.CheckinType)) {
                        holder.arrivedRadio.setChecked(true);
                        holder.radioGroup.setVisibility(View.VISIBLE);
                        holder.arrivedRadio.setVisibility(View.VISIBLE);
                        holder.leavedRadio.setVisibility(View.VISIBLE);
                        holder.unarrivedRadio.setVisibility(View.VISIBLE);
                    } else if ("I".equals(auditInfo.CheckinType)) {
                        holder.leavedRadio.setChecked(true);
                        holder.radioGroup.setVisibility(View.VISIBLE);
                        holder.leavedRadio.setVisibility(View.VISIBLE);
                    } else if ("T".equals(auditInfo.CheckinType)) {
                        holder.leavedRadio.setChecked(true);
                        holder.radioGroup.setVisibility(View.VISIBLE);
                        holder.leavedRadio.setVisibility(View.VISIBLE);
                        holder.confirmUnarrivedRadio.setVisibility(View.VISIBLE);
                    }
                } else if (auditStatus == STATUS_MODIFY) {
                    holder.radioGroup.setVisibility(View.VISIBLE);
                    holder.leavedRadio.setVisibility(View.VISIBLE);
                    holder.unarrivedRadio.setVisibility(View.VISIBLE);
                    if ("O".equals(auditInfo.CheckinType)) {
                        holder.leavedRadio.setChecked(true);
                    } else if ("U".equals(auditInfo.CheckinType)) {
                        holder.unarrivedRadio.setChecked(true);
                    }
                } else if (auditStatus == STATUS_EXAMINED) {
                }

                // The expanded row shows the operate panel, and on the editable tabs the customer
                // edit field replaces the plain text.
                if (position == selectedPos) {
                    holder.operateLayout.setVisibility(View.VISIBLE);
                    holder.handlerLayout.setBackgroundColor(0);
                    holder.handlerText.setText(R.string.collapse);
                    holder.handlerIcon.setImageResource(R.mipmap.arrow_down_blue);
                    if (auditStatus != STATUS_EXAMINED) {
                        holder.customerUnderLine.setVisibility(View.VISIBLE);
                        holder.customerEdit.setVisibility(View.VISIBLE);
                        holder.customerText.setVisibility(View.GONE);
                    } else {
                        holder.customerUnderLine.setVisibility(View.GONE);
                        holder.customerEdit.setVisibility(View.GONE);
                        holder.customerText.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.operateLayout.setVisibility(View.GONE);
                    holder.handlerLayout.setBackgroundColor(Color.WHITE);
                    holder.handlerText.setText(R.string.examine_operation);
                    holder.handlerIcon.setImageResource(R.mipmap.arrow_up_blue);
                    holder.customerUnderLine.setVisibility(View.GONE);
                    holder.customerEdit.setVisibility(View.GONE);
                    holder.customerText.setVisibility(View.VISIBLE);
                }
                holder.confirmIdLine.setVisibility(View.GONE);
                // The confirmation separator is always hidden here; the room and leave-date
                // separators show only on the editable tabs.
                holder.roomIdLine.setVisibility(auditStatus == STATUS_EXAMINED ? View.GONE : View.VISIBLE);
                holder.leaveDateLine.setVisibility(auditStatus == STATUS_EXAMINED ? View.GONE : View.VISIBLE);
                //点击事件
                holder.summaryLayout.setTag("summary_" + position);
                holder.handlerLayout.setTag("handler_" + position);
                // Shared by the handler bar and the summary area. Whether the row is expanded is
                // read from the operate panel's visibility, not from selectedPos.
                View.OnClickListener onHandlerClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.operateLayout.getVisibility() == View.VISIBLE) {
                            //先查看之前点击item是否有修改，如果有，恢复原样
                            if (selectedPos != -1) {
                                // Collapsing writes the snapshot taken on expand back into the
                                // model and into both views, so any unsaved edits are discarded.
                                // No-op focus listeners then replace the active ones, the picked
                                // date is cleared, and every row rebinds.
                                auditInfo.ClientName = clientName;
                                holder.customerText.setText(auditInfo.ClientName);
                                holder.customerEdit.setText(auditInfo.ClientName);
                                clientName = "";
                            }
                            if (selectedPos != -1) {
                                auditInfo.RoomNo = roomNo;
                                holder.roomIdText.setText(auditInfo.RoomNo);
                                holder.roomIdEdit.setText(auditInfo.RoomNo);
                                roomNo = "";
                            }
                            if (selectedPos != -1) {
                                auditInfo.HtlConfirmNo = htlConfirmNo;
                                holder.confirmIdText.setText(auditInfo.HtlConfirmNo);
                                holder.confirmIdEdit.setText(auditInfo.HtlConfirmNo);
                                htlConfirmNo = "";
                            }

                            holder.customerEdit.addTextChangedListener(new EmptyTextWatcher());
                            holder.customerEdit.setOnFocusChangeListener((v, hasFocus) -> {
                            });
                            holder.roomIdEdit.addTextChangedListener(new EmptyTextWatcher());
                            holder.roomIdEdit.setOnFocusChangeListener((v, hasFocus) -> {
                            });
                            holder.confirmIdEdit.addTextChangedListener(new EmptyTextWatcher());
                            holder.confirmIdEdit.setOnFocusChangeListener((v, hasFocus) -> {
                            });
                            if (selectedPos != -1 && !StringUtils.isNullOrWhiteSpace(AuditInfoListAdapter.this.leaveDate)) {
                                AuditInfoListAdapter.this.leaveDate = "";
                            }
                            selectedPos = -1;
                            holder.operateLayout.setVisibility(View.GONE);
                            holder.handlerLayout.setBackgroundColor(Color.WHITE);
                            holder.handlerText.setText(R.string.examine_operation);
                            holder.handlerIcon.setImageResource(R.mipmap.arrow_up_blue);
                            holder.customerUnderLine.setVisibility(View.GONE);
                            holder.customerEdit.setVisibility(View.GONE);
                            holder.customerText.setVisibility(View.VISIBLE);
                            if (auditStatus != STATUS_EXAMINED) {
                                // Any view in the window supplies the token needed to hide the
                                // keyboard; the room field's view is used here.
                                InputMethodManager imeManager = (InputMethodManager) AuditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imeManager.hideSoftInputFromWindow(holder.roomIdEdit.getWindowToken(), 0);
                            }
                            notifyDataSetChanged();
                        } else {
                            //之前有展开的item时，先恢复该Pos位置对象的原始数据
                            if (selectedPos != -1) {
                                // The previously expanded row gets its snapshot back and loses its
                                // picked date before this row's values become the new snapshot. If
                                // the order were reversed, the old row's edits would stay in its
                                // model.
                                GetAuditOrderListResult.Data.AuditInfo lastAuditInfo = getAuditInfo(selectedPos);
                                if (lastAuditInfo != null) {
                                    AuditInfoListAdapter.this.leaveDate = "";
                                    lastAuditInfo.RoomNo = roomNo;
                                    lastAuditInfo.ClientName = clientName;
                                    lastAuditInfo.HtlConfirmNo = htlConfirmNo;
                                }
                            }
                            //将信息存起来用于恢复原样
                            roomNo = auditInfo.RoomNo;
                            clientName = auditInfo.ClientName;
                            htlConfirmNo = auditInfo.HtlConfirmNo;
                            String tag = (String) view.getTag();
                            // The tags handler_ and summary_ are both eight characters long, so
                            // substring(8) yields the row index; for example, "summary_12" gives
                            // 12.
                            selectedPos = Integer.parseInt(tag.substring(8));
                            holder.operateLayout.setVisibility(View.VISIBLE);
                            holder.handlerLayout.setBackgroundColor(0);
                            holder.handlerText.setText(R.string.collapse);
                            holder.handlerIcon.setImageResource(R.mipmap.arrow_down_blue);
                            notifyDataSetChanged();

                            ((ListView)ptrlv.getRefreshableView()).setSelection(selectedPos + 1);

                            //监听
                            holder.customerEdit.addTextChangedListener(new AbstractTextWatcher() {

                                @Override
                                public void afterTextChanged(Editable s) {
                                    Object positionTag = holder.customerEdit.getTag();
                                    if (positionTag != null && NumberUtils.parseInt(positionTag.toString(), -2) == selectedPos && selectedPos == position) {
                                        auditInfo.ClientName = StringUtils.changeNullOrWhiteSpace(s).toString();
                                    }
                                }
                            });
                            // Focus on any of the three fields clears isHideSoftInput, so the next
                            // scroll or refresh hides the keyboard.
                            holder.customerEdit.setOnFocusChangeListener((v, hasFocus) -> {
                                if (hasFocus) {
                                    isHideSoftInput = false;
                                    currFocusEditText = holder.customerEdit;
                                }
                            });
                            holder.roomIdEdit.addTextChangedListener(new AbstractTextWatcher() {

                                @Override
                                public void afterTextChanged(Editable s) {
                                    Object positionTag = holder.roomIdEdit.getTag();
                                    if (positionTag != null && NumberUtils.parseInt(positionTag.toString(), -2) == selectedPos && selectedPos == position) {
                                        auditInfo.RoomNo = StringUtils.changeNullOrWhiteSpace(s).toString();
                                    }
                                }
                            });
                            holder.roomIdEdit.setOnFocusChangeListener((v, hasFocus) -> {
                                if (hasFocus) {
                                    isHideSoftInput = false;
                                    currFocusEditText = holder.roomIdEdit;
                                }
                            });
                            holder.confirmIdEdit.addTextChangedListener(new AbstractTextWatcher() {

                                @Override
                                public void afterTextChanged(Editable s) {
                                    Object positionTag = holder.confirmIdEdit.getTag();
                                    if (positionTag != null && NumberUtils.parseInt(positionTag.toString(), -2) == selectedPos && selectedPos == position) {
                                        auditInfo.HtlConfirmNo = StringUtils.changeNullOrWhiteSpace(s).toString();
                                    }
                                }
                            });
                            holder.confirmIdEdit.setOnFocusChangeListener((v, hasFocus) -> {
                                if (hasFocus) {
                                    isHideSoftInput = false;
                                    currFocusEditText = holder.confirmIdEdit;
                                }
                            });
                        }
                    }
                };
                holder.handlerLayout.setOnClickListener(onHandlerClickListener);
                holder.summaryLayout.setOnClickListener(onHandlerClickListener);
                //保存审核信息
                holder.saveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Checks run in order, and the first failure shows a toast and stops the
                        // save. Guest name is always required, room number for arrived or leaved,
                        // leave date for leaved, and remark for confirm-unarrived.
                        if (StringUtils.isNullOrWhiteSpace(auditInfo.ClientName)) {
                            ToastUtils.show(AuditActivity.this, getString(R.string.audit_error_customer));
                            return;
                        }
                        if (holder.arrivedRadio.isChecked() || holder.leavedRadio.isChecked()) {
                            if (StringUtils.isNullOrWhiteSpace(auditInfo.RoomNo)) {
                                ToastUtils.show(AuditActivity.this, getString(R.string.audit_error_room_id));
                                return;
                            }
                        }
                        // The date sent defaults to the server ETD. For leaved on the editable
                        // tabs the expanded row's picked date is used instead, so an expanded row
                        // with no picked date fails the check.
                        String leaveDate = auditInfo.ETD;
                        if (holder.leavedRadio.isChecked()) {
                            if (auditStatus == STATUS_UNEXAMINED || auditStatus == STATUS_MODIFY) {
                                if (selectedPos != -1 && selectedPos == position) {
                                    leaveDate = AuditInfoListAdapter.this.leaveDate;
                                }
                                else{
                                    leaveDate = auditInfo.ETD;
                                }
                            }
                            if (StringUtils.isNullOrWhiteSpace(leaveDate)) {
                                ToastUtils.show(AuditActivity.this, getString(R.string.audit_error_leave_date));
                                return;
                            }
                        }
                        String remark = holder.remarkEdit.getText().toString().trim();
                        if (holder.confirmUnarrivedRadio.isChecked() && StringUtils.isNullOrWhiteSpace(remark)) {
                            ToastUtils.show(AuditActivity.this, getString(R.string.audit_error_remark));
                            return;
                        }
                        // With no radio checked, getCheckinType returns the row's current
                        // CheckinType. The remove flag is false only for arrived, so an arrived
                        // row stays in the list after saving and every other outcome removes it on
                        // success.
                        String type = getCheckinType(auditInfo.CheckinType, holder.radioGroup.getCheckedRadioButtonId());
                        new SaveAuditInfoTask(AuditActivity.this).execute(auditInfo, type, remark, !holder.arrivedRadio.isChecked(), leaveDate);
                    }
                });
                holder.leaveDateText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Only the editable tabs open the picker. The tag prefix tv_ is three
                        // characters long, so "tv_7" makes row 7 the target.
                        if (auditStatus != STATUS_EXAMINED) {
                            String tag = (String) view.getTag();
                            targetPos = Integer.parseInt(tag.substring(3));

                            Intent intent = new Intent(AuditActivity.this, AuditLeaveDatePickerActivity.class);
                            try{
                                // ETA is passed as the arrive date only when ETD is non-empty, and
                                // ETD is passed as the preselected date unless it starts with
                                // EMPTY_DATE_TIME. parse reads the leading yyyy-MM-dd and ignores
                                // any trailing text; a parse failure is swallowed, and the picker
                                // still opens with whatever extras were already added.
                                if(!TextUtils.isEmpty(auditInfo.ETD)){
                                    Calendar arriveCalendar = Calendar.getInstance();
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                    arriveCalendar.setTime(format.parse(auditInfo.ETA));
                                    intent.putExtra("EXTRA_ARRIVE_CALENDAR", arriveCalendar);

                                    if(!auditInfo.ETD.startsWith(EMPTY_DATE_TIME)){
                                        Calendar leaveCalendar = Calendar.getInstance();
                                        leaveCalendar.setTime(format.parse(auditInfo.ETD));
                                        intent.putExtra("SELECTED_LEAVE_CALENDAR", leaveCalendar);
                                    }
                                }
                            }
                            catch (Exception e){
                            }
                            startActivityForResult(intent, REQ_CODE);
                        }
                    }
                });
                holder.msgIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new SendMessageDialog(AuditActivity.this, auditInfo).show();
                    }
                });
            }

            return convertView;
        }

        /**
         * Maps the checked radio to the code sent on save: arrived to I, leaved to O, and both
         * unarrived radios to U. No selection (-1) or any other id returns the code passed in.
         */
        private String getCheckinType(String checkinType, int checkedId) {
            switch (checkedId) {
                case R.id.rb_arrived://已入住
                    checkinType = "I";
                    break;
                case R.id.rb_leaved://已离开
                    checkinType = "O";
                    break;
                case R.id.rb_unarrived://未入住
                case R.id.rb_confirm_unarrived://确认未入住
                    checkinType = "U";
                    break;
                default:
                    break;
            }
            return checkinType;
        }

        /**
         * Holds the row's views after inflation, so a recycled row reuses them without another
         * findViewById.
         */
        class ViewHolder {
            View operateLayout, handlerLayout, auditDateLayout, auditUserLayout;
            View confirmIdLine, confirmIdLayout, roomIdLine, roomIdLayout, leaveDateLine, leaveDateLayout;
            View summaryLayout, customerUnderLine;
            View saveButton;
            View msgIcon;
            View titleLayout;
            View leaveDateArrow;
            TextView hotelName;
            TextView roomName;
            TextView customerText;
            TextView confirmIdText;
            TextView roomIdText;
            TextView leaveDateText;
            EditText customerEdit;
            TextView arriveDate, orderIdText;
            TextView handlerText;
            ImageView handlerIcon;
            TextView stateText;
            TextView operateDateText;
            TextView operateUserText;
            RadioButton arrivedRadio, leavedRadio, unarrivedRadio, confirmUnarrivedRadio;
            RadioGroup radioGroup;
            EditText confirmIdEdit;
            EditText roomIdEdit;
            EditText remarkEdit;
            TextView remarkText;
        }

        /**
         * Ignores every text callback; added to fields of rows that are not expanded, alongside
         * any watchers already attached.
         */
        private class EmptyTextWatcher implements TextWatcher {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }
    }

    /**
     * Saves the edited row with its outcome code, remark and leave date. The params are, in order:
     * the row, the type, the remark, whether to remove the row on success, and the leave date.
     */
    private class SaveAuditInfoTask extends MinoTroLoader {

        private GetAuditOrderListResult.Data.AuditInfo auditInfo;
        private boolean removeOnSuccess;

        public SaveAuditInfoTask(Activity activity) {
            super(activity, R.string.log_audit_info_save);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            auditInfo = (GetAuditOrderListResult.Data.AuditInfo) params[0];
            String type = (String) params[1];
            String remark = (String) params[2];
            removeOnSuccess = (Boolean) params[3];
            // String concatenation turns a null date into the text "null" before it is sent.
            String leaveDate = (String) (params[4] + "");
            return MinoTroApi.saveAuditInfo(AuditActivity.this, auditInfo.FGID, leaveDate, auditInfo.ClientName, auditInfo.HtlConfirmNo, auditInfo.RoomNo, type, auditInfo.ReCheck, remark);
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            // On success the server message is toasted. If the remove flag is set, the same row
            // object is removed from the list, the expansion and picked date are cleared, and the
            // list is redrawn.
            if (!super.onPostExecute(result) && result.isSuccess()) {
                ToastUtils.show(AuditActivity.this, result.Msg);
                if (removeOnSuccess) {
                    auditInfoList.remove(auditInfo);
                    adapter.setSelectedPos(-1);
                    adapter.setLeaveDate("");
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        }
    }

    /**
     * Sends the typed message for the row's hotel id and order id, and toasts on success.
     */
    private class SendMessageTask extends MinoTroLoader {

        public SendMessageTask(Activity activity) {
            super(activity, R.string.log_send_message);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            GetAuditOrderListResult.Data.AuditInfo auditInfo = (GetAuditOrderListResult.Data.AuditInfo) params[0];
            String message = (String) params[1];
            return MinoTroApi.sendAuditMessage(AuditActivity.this, auditInfo.HotelId, auditInfo.OrderID + "", message);
        }

        @Override
        protected boolean onPostExecute(ApiResult result) {
            if (!super.onPostExecute(result) && result.isSuccess()) {
                ToastUtils.show(AuditActivity.this, getString(R.string.audit_send_msg_success));
            }
            return true;
        }
    }

    /**
     * Supplies empty bodies for the first two callbacks, so the watchers only implement
     * afterTextChanged.
     */
    private abstract class AbstractTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * Centered, dimmed dialog with a message field: confirm passes the trimmed text to
     * SendMessageTask and closes the dialog, while cancel only closes it.
     */
    private class SendMessageDialog extends Dialog {

        private View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        dismiss();
                        break;
                    case R.id.tv_confirm: {
                        String message = messageEdit.getText().toString().trim();
                        if (!StringUtils.isNullOrWhiteSpace(message)) {
                            // Empty or whitespace-only text and text longer than 100 characters
                            // are rejected with a toast, and the dialog stays open. A message of
                            // exactly 100 characters is accepted.
                            if (message.length() > 100) {
                                ToastUtils.show(AuditActivity.this, getString(R.string.audit_send_message_error_too_long));
                            } else {
                                new SendMessageTask(AuditActivity.this).execute(auditInfo, message);
                                dismiss();
                            }
                        } else {
                            ToastUtils.show(AuditActivity.this, getString(R.string.audit_send_message_error_empty));
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };

        private EditText messageEdit;
        private GetAuditOrderListResult.Data.AuditInfo auditInfo;

        /**
         * Keeps the row so the send task knows the hotel and order; tapping outside the dialog
         * cancels it.
         */
        public SendMessageDialog(Context context, GetAuditOrderListResult.Data.AuditInfo auditInfo) {
            super(context, R.style.DIALOG_THEME);
            this.auditInfo = auditInfo;
            setCanceledOnTouchOutside(true);
            View v = LayoutInflater.from(AuditActivity.this).inflate(R.layout.audit_send_message_dialog, null);
            messageEdit = (EditText) v.findViewById(R.id.et_msg);
            v.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
            v.findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
            setContentView(v);

            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The alpha, dim amount and width are changed on the window's attribute object
            // returned by getAttributes.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.alpha = 0.9876f;
            wl.dimAmount = 0.6789f;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

}
