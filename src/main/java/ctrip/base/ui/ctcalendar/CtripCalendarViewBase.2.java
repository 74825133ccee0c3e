package ctrip.base.ui.ctcalendar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import ctrip.android.calendar.R;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.dateselection.CalendarDateSelectionHelper;
import ctrip.base.ui.ctcalendar.dateselection.OnDateSelectionSelectedListener;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionConfig;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionDisplayModel;
import ctrip.base.ui.ctcalendar.model.CalendarTopTabConfig;
import ctrip.base.ui.ctcalendar.model.CalendarTopTabModel;
import ctrip.base.ui.ctcalendar.model.ConfirmTopInfoModel;
import ctrip.base.ui.ctcalendar.tabview.CalendarTopTabItem;
import ctrip.base.ui.ctcalendar.tabview.CalendarTopTabLayout;
import ctrip.base.ui.ctcalendar.view.CalendarCustomListView;
import ctrip.base.ui.ctcalendar.view.ConfirmBtnTopView;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * ctrip calendar base
 */
public class CtripCalendarViewBase extends CtripServiceFragment
        implements CtripSingleDialogFragmentCallBack,
        CtripHandleDialogFragmentEvent {

    private int scrollDuration = -1;
    private int monthTitleHeight = DeviceUtil.getPixelFromDip(34.0F);
    private boolean isFirstLoad = true;
    private Integer isNeedContinueScrollPosition = null;
    private int mLastFirstVisibleItem = -1;
    private int scrollToDayPosition = -1;
    TextView comfimBtnView;
    private View footTipsLayout;
    private String footerTips;
    private View mTipsIconLayout;
    private ImageView mTipsLinkUrlIv;
    private RelativeLayout mTopTipsContainer;

    private CalendarDateSelectionConfig dateSelectionConfig;
    protected CalendarDateSelectionHelper dateRangeSelectionHelper;

    private Calendar lastVisiableStartCalendar = null;
    private Calendar lastVisiableEndCalendar = null;

    protected FrameLayout mBottomViewContainer;
    CtripCalendarModel mCalendarModel;
    CalendarCustomListView mListView;
    int mThemeColorType;
    private Map<String, MonthConfigModel> monthConfigModelMap;
    private View selectDayView;
    protected WeeksAdapter weeksAdapter;
    protected Calendar mMinDate = null;
    protected Calendar mMaxDate = null;
    public boolean mIsShowToday = true;

    private CalendarTopTabConfig mTopTabConfig;

    private CalendarTopTabLayout createTopTabTitleViewV2() {
        if (mTopTabConfig == null || mTopTabConfig.getTabs() == null || mTopTabConfig.getTabs().size() == 0) {
            return null;
        }

        CalendarTopTabLayout tabLayout = new CalendarTopTabLayout(getContext());
        tabLayout.setStyleType(1);
        tabLayout.setTabColor(CalendarUtils.getThemeColorByType(mThemeColorType));
        final List<String> localTabNames = new ArrayList<>();
        int selectedIndex = 0;
        final List<CalendarTopTabModel> tabModels = mTopTabConfig.getTabs();
        // An out-of-range selected index from the config falls back to the first tab rather than
        // failing.
        if(mTopTabConfig.getSelectedIndex() >= 0 && mTopTabConfig.getSelectedIndex() < tabModels.size()){
            selectedIndex = mTopTabConfig.getSelectedIndex();
        }
        for (int i = 0; i < tabModels.size(); i++) {
            CalendarTopTabModel tabModel = tabModels.get(i);
            localTabNames.add(tabModel.getTabName());
            // Only the initially selected tab is logged as exposed. The other tabs are merely
            // added by name.
            if(selectedIndex == i){
                Map<String, Object> logMap = getLogMap();
                logMap.put("index", i);
                logMap.put("name", tabModel.getTabName());
                UBTLogUtil.logTrace("o_platform_calendar_tab_exposure",  logMap);
            }
        }
        tabLayout.addTabsData(tabModels, selectedIndex);
        tabLayout.showCloseBtn(true);
        tabLayout.setBackgroundCorners(getResources().getDrawable(R.drawable.common_calendar_title_bg));
        // The initial tab selection is applied directly when the layout is built. The listener is
        // attached afterwards, so no click event is logged for it.
        onTabV2Selected(tabModels, selectedIndex);

        tabLayout.setOnTabSelectedListener(new CalendarTopTabLayout.OnTabSelectedListener() {
            @Override
            public void tabSelected(CalendarTopTabItem tabItem, int index) {
                if (mCalendarModel != null && mCalendarModel.getOnTabSelectedListener() != null) {
                    mCalendarModel.getOnTabSelectedListener().tabSelected(tabItem, index);
                }
                // The caller's listener runs before the internal tab handling. The index is then
                // used to look up the tab name captured when the layout was built.
                dispatchTabV2Selected(CtripCalendarViewBase.this, tabModels, index);

                Map<String, Object> logMap = getLogMap();
                logMap.put("index", index);
                logMap.put("name", localTabNames.get(index));
                UBTLogUtil.logTrace("c_platform_calendar_tab_click",  logMap);
            }

            @Override
            public void onCloseClick() {
                if (mCalendarModel != null && mCalendarModel.getOnTabSelectedListener() != null) {
                    mCalendarModel.getOnTabSelectedListener().onCloseClick();
                }
                // The caller's close callback runs first, then the calendar's own close handling.
                onViewCalendarCloseButtonClick();
            }
        });
        return tabLayout;
    }

    static Map getMonthConfigModelMap(CtripCalendarViewBase base) {
        return base.monthConfigModelMap;
    }

    static int getMonthTitleHeight(CtripCalendarViewBase base) {
        return base.monthTitleHeight;
    }

    static int getScrollDuration(CtripCalendarViewBase base) {
        return base.scrollDuration;
    }

    static View getSelectDayView(CtripCalendarViewBase base) {
        return base.selectDayView;
    }

    private View getNewStyleConfimView(final ConfirmTopInfoModel confirmTopInfo) {
        // Returns null when there is no bottom container or model yet. The caller must cope with
        // no confirm view being created.
        if (mBottomViewContainer == null || mCalendarModel == null) {
            return null;
        }

        mConfirmBtnTopView = new ConfirmBtnTopView(mBottomViewContainer.getContext(), confirmTopInfo.isShowVertical);

        // When today is hidden, null is passed so the confirm view shows no today marker.
        Calendar today = mIsShowToday ? mCalendarModel.getCurrentDate() : null;
        mConfirmBtnTopView.setData(confirmTopInfo, today);

        mConfirmBtnTopView.setOnComfimBtnClickListener(new ConfirmBtnTopView.OnComfimBtnClickListener() {
            @Override
            public void onClick() {
                onConfirmButtonClick();
                UBTLogUtil.logAction("c_platform_calendar_confirm", getLogMap());
            }
        });
        return mConfirmBtnTopView;
    }

    private ConfirmBtnTopView mConfirmBtnTopView;

    private View getOldStyleConfirmView() {
        View confirmBtnHolderView = LayoutInflater.from(getContext()).inflate(R.layout.calendar_comfim_button_holder_view, null);
        comfimBtnView = (TextView) confirmBtnHolderView.findViewById(R.id.calendar_comfim_btn);

        comfimBtnView.setText(mCalendarModel.getBottomConfirmText());

        comfimBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmButtonClick();
                UBTLogUtil.logAction("c_platform_calendar_confirm", getLogMap());
            }
        });
        TextView bottomInfoTextView = (TextView) confirmBtnHolderView.findViewById(R.id.calendar_bottominfo_tv);
        final String info = mCalendarModel.getBottomInfo();
        if (StringUtil.isNotEmpty(info)) {
            bottomInfoTextView.setText(info);
            bottomInfoTextView.setVisibility(View.VISIBLE);
            final String url = mCalendarModel.getBottomInfoUrl();
            // The text is shown in the link colour when the state is 1 or a link URL exists.
            // Otherwise it is shown in plain grey.
            if (mCalendarModel.getBottomInfoState() == 1 || StringUtil.isNotEmpty(url)) {
                bottomInfoTextView.setTextColor(CtripCalendarTheme.CALENDAR_BLUE);
            } else {
                bottomInfoTextView.setTextColor(Color.parseColor("#555555"));
            }

            bottomInfoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBottomInfoClick();
                    // The page is finished only when a URL was opened. A click without a URL just
                    // reports through onBottomInfoClick.
                    if (StringUtil.isNotEmpty(url)) {
                        CalendarUtils.openUrl(getContext(), url);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishActivity();
                            }
                        });
                    }
                }
            });
        } else {
            bottomInfoTextView.setVisibility(View.GONE);
            // The listener is cleared too, so the hidden text holds no click handler.
            bottomInfoTextView.setOnClickListener(null);
        }

        return confirmBtnHolderView;
    }

    private void getStartAndEndVisiableDay() {
        try {
            Calendar startCalendarVisiable = null;
            Calendar endCalendarVisiable = null;
            Integer startPosition = null;
            Integer endPosition = null;
            // Walks only the rows currently attached to the list. Child indexes are relative to
            // the first visible position, so the offset is subtracted before each lookup.
            for (int i = mListView.getFirstVisiblePosition(); i <= mListView.getLastVisiblePosition(); i++) {
                CtripWeekViewBase mWeekView = findWeekViewFromItemView(mListView.getChildAt(i - mListView.getFirstVisiblePosition()));
                // Rows with no week view, such as the footer tips row, are skipped. The range
                // therefore spans only the first and last rows that hold real weeks.
                if (mWeekView != null) {
                    if (startPosition == null) {
                        startPosition = i;
                    }
                    endPosition = i;
                }
            }
            if (startPosition != null && endPosition != null) {
                List<CalendarSelectViewHelper.CalendarModel> startList = new ArrayList<>();
                WeeksAdapter.fillDaysOfPosition(weeksAdapter, startPosition, startList);
                List<CalendarSelectViewHelper.CalendarModel> endList = new ArrayList<>();
                WeeksAdapter.fillDaysOfPosition(weeksAdapter, endPosition, endList);

                // The first day of the top week that belongs to its own month is taken as the
                // visible start. Days padded in from the neighbouring month are ignored.
                for (int i = 0; i < startList.size(); i++) {
                    CalendarSelectViewHelper.CalendarModel calendarModel = startList.get(i);
                    if (calendarModel.isWithinCurrentMonth()) {
                        startCalendarVisiable = calendarModel.getCalendar();
                        break;
                    }
                }
                // Unlike the start loop, this one does not break, so it keeps the last in-month
                // day of the bottom week as the visible end.
                for (int i = 0; i < endList.size(); i++) {
                    CalendarSelectViewHelper.CalendarModel calendarModel = endList.get(i);
                    if (calendarModel.isWithinCurrentMonth()) {
                        endCalendarVisiable = calendarModel.getCalendar();
                    }
                }
            }
            // The listener is notified only when either end has moved to a different day. Repeated
            // scroll callbacks over the same range therefore report nothing.
            if (!CalendarUtils.calendarsIsSameDay(startCalendarVisiable, lastVisiableStartCalendar)
                    || !CalendarUtils.calendarsIsSameDay(endCalendarVisiable, lastVisiableEndCalendar)) {
                // When both ends resolved to null, the cached range is kept and no change is
                // reported, so an empty layout pass does not clear the last known range.
                if (startCalendarVisiable != null || endCalendarVisiable != null) {
                    lastVisiableStartCalendar = startCalendarVisiable;
                    lastVisiableEndCalendar = endCalendarVisiable;
                    onVisiableDateChange(startCalendarVisiable, endCalendarVisiable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("visibility_Date  erro");
        }
    }

    /**
     * 把 "2019年5月" 这类标题转成 "201905"，解析失败时返回空串
     *
     * @param yearMonth
     * @return
     */
    private static String getYearMothStr(String yearMonth) {
        if (yearMonth == null) {
            return "";
        }
        try {
            // Both Chinese markers are stripped first, so "2019年5月" becomes "20195": the first
            // four characters are the year and everything after them is the month.
            String temp = yearMonth.replace("年", "").replace("月", "");
            // A result shorter than four characters, or a non-numeric year or month, throws here
            // and falls through to the empty-string return below.
            int year = Integer.parseInt(temp.substring(0, 4));
            int month = Integer.parseInt(temp.substring(4, temp.length()));
            // The month is zero-padded to two digits so that, for example, year 2019 and month 5
            // give "201905" and month 12 gives "201912".
            String monthStr = (month >= 10) ? (month + "") : ("0" + month);
            return year + monthStr;
        } catch (Exception e) {

        }
        return "";
    }

    static void setIsNeedContinueScrollPosition(CtripCalendarViewBase base, Integer isNeedContinueScrollPosition) {
        base.isNeedContinueScrollPosition = isNeedContinueScrollPosition;
    }

    static void setScrollToDayPosition(CtripCalendarViewBase base, int position) {
        base.scrollToDayPosition = position;
    }

    private void initListViewFooterTips() {
        if(mListView == null || weeksAdapter == null || getActivity() == null){
            return;
        }
        mListView.setSelector(new ColorDrawable(0));
        mListView.setFooterDividersEnabled(false);
        // The footer is inflated and added only once. Later calls with tips just update its text,
        // so the list never gets a second footer.
        if (StringUtil.isNotEmpty(footerTips)) {
            if (footTipsLayout == null) {
                footTipsLayout = LayoutInflater.from(getActivity()).inflate(R.layout.common_calendar_foottips_layout, null);
                mListView.addFooterView(footTipsLayout);
            }
            TextView textView = (TextView) footTipsLayout.findViewById(R.id.calendar_foottips_tv);
            textView.setText(footerTips);
        }
    }

    private void initMonthTitle() {
        // On the first load the title is taken from position 0. On later loads the last-seen first
        // item is reset to -1, which forces the title to be recomputed for the current scroll
        // position.
        if (isFirstLoad) {
            String string = WeeksAdapter.currentPositionMonthOf(weeksAdapter, 0);
            if (!TextUtils.isEmpty(string)) {
                setFloatTitleView(string);
            }
        } else {
            mLastFirstVisibleItem = -1;
            if (mListView != null) {
                changeTitleWhenScroll(mListView, mListView.getFirstVisiblePosition());
            }
        }

        // Setting this listener replaces any earlier one on the list, so each call leaves exactly
        // one scroll listener in place.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                onListviewScrollStateChanged(absListView, i);
                onScrollCalendar();
                // The scroll-stop hook runs only when scrolling has fully settled, not during
                // flings.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    triggerScrollStopChange(CtripCalendarViewBase.this);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                relayChangeTitleWhenScroll(CtripCalendarViewBase.this, view, firstVisibleItem);
                onListviewScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    static void relayChangeTitleWhenScroll(CtripCalendarViewBase base, AbsListView view, int firstVisibleItem) {
        base.changeTitleWhenScroll(view, firstVisibleItem);
    }

    static void setSelectDayView(CtripCalendarViewBase base, View selectDayView) {
        base.selectDayView = selectDayView;
    }

    private void initShowView() {
        addCoverFloatView();
    }

    /**
     * 展示日历顶部日期筛选的view
     */

    protected FrameLayout mTopCustomView;

    private void innerInitTopCustomView() {
        // The date-selection strip applies only to the interval calendar. The other calendar
        // types, or a missing model or container, leave the top view untouched.
        if (!(this instanceof CtripCalendarViewForInterval) || mCalendarModel == null || mTopCustomView == null) {
            return;
        }
        if (dateSelectionConfig != null && dateSelectionConfig.isShowDateSelection()) {
            CtripCalendarViewForInterval calendarViewForInterval = (CtripCalendarViewForInterval) this;
            dateRangeSelectionHelper = new CalendarDateSelectionHelper();
            dateRangeSelectionHelper.addView(mTopCustomView, calendarViewForInterval.mMinDate, calendarViewForInterval.mMaxDate, mCalendarModel.getCurrentDate(), dateSelectionConfig.getDateSelectionData(), new OnDateSelectionSelectedListener() {
                @Override
                public void onItemSelected(CalendarDateSelectionDisplayModel model) {
                    if (model != null) {
                        // An anchor date only scrolls the list. Without an anchor, the list
                        // scrolls to the range start and the range is also applied as a selection.
                        if (model.anchorCalendar != null) {
                            scrollToDay(model.anchorCalendar);
                        } else {
                            scrollToDay(model.startCalendar);
                            privateOnRangeDateSelected(model);
                        }
                    }
                }

                @Override
                public Map<String, Object> getBaseLogMap() {
                    return getLogMap();
                }
            });

        }
    }

    private void initTipsParams() {
        ViewGroup.LayoutParams layoutParams = mTopTipsContainer.getLayoutParams();
        int widthPadding = DeviceUtil.getPixelFromDip(12.0F);
        int heightPadding = DeviceUtil.getPixelFromDip(8.0F);
        // The container's existing layout params are re-applied unchanged. Only the padding is
        // actually changed here.
        mTopTipsContainer.setLayoutParams(layoutParams);
        mTopTipsContainer.setPadding(widthPadding, heightPadding, widthPadding, heightPadding);

        RelativeLayout.LayoutParams tipsLinkUrlIvParams = (RelativeLayout.LayoutParams) mTipsLinkUrlIv.getLayoutParams();
        tipsLinkUrlIvParams.width = DeviceUtil.getPixelFromDip(14.0F);
        tipsLinkUrlIvParams.height = DeviceUtil.getPixelFromDip(14.0F);
        tipsLinkUrlIvParams.leftMargin = DeviceUtil.getPixelFromDip(12.0F);
        mTipsLinkUrlIv.setLayoutParams(tipsLinkUrlIvParams);

        mTipsIconLayout.setPadding(0, 0, DeviceUtil.getPixelFromDip(4.0F), 0);
    }
}
