package ctrip.base.ui.ctcalendar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.bus.Bus;
import ctrip.android.calendar.R;
import ctrip.android.view.loading.CtripLoadingLayout;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.confirmdescribe.CalendarConfirmDescribeWidget;
import ctrip.base.ui.ctcalendar.dateselection.CalendarDateSelectionHelper;
import ctrip.base.ui.ctcalendar.tabview.CalendarTopTabLayout;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.base.ui.ctcalendar.view.CalendarCustomListView;
import ctrip.base.ui.ctcalendar.view.CalendarTopFestivalView;
import ctrip.base.ui.ctcalendar.view.ConfirmBtnTopView;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CtripCalendarViewBase extends CtripServiceFragment implements CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static String DISMISSTYPE_CLOSEBTN = "closebtn";
    public static String DISMISSTYPE_LAYER = "layer";
    protected View currenTouchView;
    protected FrameLayout mCustomCoverContainer;
    protected FrameLayout mTopCustomView;
    protected FrameLayout mBottomViewContainer;
    FrameLayout mFloatViewContainer;
    protected FrameLayout mMonthTitleLayout;
    protected CalendarTopTabLayout mTabTitleView;
    protected CtripLoadingLayout mPartProcessLayout;
    protected int mTitleBarColor;
    protected TextView mTipTextView;
    protected CtripTitleView mTitleView;
    protected LinearLayout mContent;
    protected LinearLayout mTopContainer;
    protected FrameLayout mTopTabsHolder;
    protected boolean isResetDataAtDestroy = true;
    protected WeeksAdapter weeksAdapter;
    protected boolean bIsJumpFirst = false;
    protected CtripCalendarTheme mCalendarTheme;
    protected CalendarDateSelectionHelper dateRangeSelectionHelper;
    CalendarCustomListView mListView;
    CalendarTimeSelectConfig initTimeSelectConfig;
    CalendarConfirmDescribeWidget mConfirmDescribeWidget;
    CtripCalendarModel mCalendarModel;
    private CalendarTopFestivalView topFestivalView;
    private View selectDayView;
    private View bottomShadowView;
    private View mCalendarViewTitle;
    private FrameLayout mTitleViewHolder;
    private int monthTitleHeight = DeviceUtil.getPixelFromDip(34.0f);
    private int calendarLineMargin;
    private ImageView mTipsIconIv;
    private ImageView mTipsLinkUrlIv;
    private View mTipsIconLayout;
    private RelativeLayout mTopTipsContainer;
    private boolean isOpenViewCalendar = false;
    private boolean isShowTopFestivalIcon;
    private ConfirmBtnTopView mConfirmBtnTopView;
    private boolean isFirstLoad = true;
    private boolean isFromRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 30179, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        registerEvent();
        monthTitleHeight = getResources().getDimensionPixelOffset(R.dimen.calendar_v_month_title_hight);
        calendarLineMargin = getResources().getDimensionPixelOffset(R.dimen.calendar_v_line_margin_left_right);
        prepareData();
        // A null model falls back to the view-calendar layout, which shows the title wrapper and
        // marks the title bar color.
        isOpenViewCalendar = mCalendarModel != null ? mCalendarModel.getIsOpenCalendarView() : true;
        initContentView(inflater);

        //添加title包装
        mCalendarViewTitle = mContent.findViewById(R.id.view_calendar_title);
        if (isOpenViewCalendar) {
            mCalendarViewTitle.setVisibility(View.VISIBLE);
            mTitleBarColor = 1;
            changeCalendarMaginTop();
        } else {
            mCalendarViewTitle.setVisibility(View.GONE);
        }
        mCalendarViewTitle.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30282, new Class[]{View.class}).isSupported) {
                    return;
                }

                setDismissType(DISMISSTYPE_LAYER);
                onTopBlankViewClick();
                dismissCalendar();
                onCloseButtonClickLog();
            }
        });
        mCustomCoverContainer = (FrameLayout) mContent.findViewById(R.id.calendar_custom_cover_container);
        mTopCustomView = (FrameLayout) mContent.findViewById(R.id.calendar_top_custom_view_holder);
        mBottomViewContainer = (FrameLayout) mContent.findViewById(R.id.calendar_bottom_view_container);
        bottomShadowView = mContent.findViewById(R.id.calendar_bottom_view_container_shadow_view);
        mTitleViewHolder = (FrameLayout) mContent.findViewById(R.id.calendar_title_holder);
        mTitleView = createTitleView();
        setTransparentStatusBar();
        // The holder is cleared before adding so that it holds only one of the tab title or the
        // plain title, the tab title winning when one is created.
        mTitleViewHolder.removeAllViews();
        mTabTitleView = createTopTabTitleView();
        if (mTabTitleView != null) {
            mTitleViewHolder.addView(mTabTitleView);
        } else {
            mTitleViewHolder.addView(mTitleView);
        }
        ViewGroup.LayoutParams titleLp = mTitleViewHolder.getLayoutParams();
        // The view-calendar layout takes its title height from resources; the other layout uses a
        // fixed 50dp.
        if (isOpenViewCalendar) {
            titleLp.height = getResources().getDimensionPixelOffset(R.dimen.calendar_title_height);
        } else {
            titleLp.height = DeviceUtil.getPixelFromDip(50);
        }
        mTitleViewHolder.setLayoutParams(titleLp);
        //tip文案Container
        mTopContainer = (LinearLayout) mContent
                .findViewById(R.id.calendar_tips_id);
        mTopTipsContainer = mContent.findViewById(R.id.calendar_tips_container);
        mTipTextView = (TextView) mContent.findViewById(R.id.calendar_tip_tv);
        mTipsIconIv = mContent.findViewById(R.id.calendar_tip_icon_iv);
        mTipsIconLayout = mContent.findViewById(R.id.calendar_tip_icon_layout);
        mTipsLinkUrlIv = mContent.findViewById(R.id.calendar_tips_link);
        initTipsParams();
        mListView = (CalendarCustomListView) mContent.findViewById(R.id.calendar_list);
        if (initTimeSelectConfig != null) {
            mListView.setBackgroundColor(getResources().getColor(R.color.common_calendar_content_deep_bg));
        }
        mMonthTitleLayout = (FrameLayout) mContent.findViewById(R.id.calendar_month_title_layout);
        mPartProcessLayout = (CtripLoadingLayout) mContent.findViewById(R.id.calendar_partlayout);
        CtripWeekTitleView mWeekTitleView = (CtripWeekTitleView) mContent.findViewById(R.id.calendar_week_title_view);
        mFloatViewContainer = (FrameLayout) mContent.findViewById(R.id.calendar_float_view_container);
        //修改星期title样式
        mWeekTitleView.setTheme(mCalendarTheme);
        mTopTabsHolder = (FrameLayout) mContent.findViewById(R.id.calendar_top_tab_holder);
        topFestivalView = (CalendarTopFestivalView) mContent.findViewById(R.id.calendar_top_festivalview);
        // When bIsJumpFirst is set, the loading layout is left as is and loadData is skipped here.
        if (!bIsJumpFirst) {
            mPartProcessLayout.hideLoading();
            loadData();
        }
        refreshCalendarData(mCalendarModel);
        initTopCustomView();
        innerInitTopCustomView();
        // Cleared after the first refreshCalendarData, so any later refresh goes through the
        // model-replacing path.
        isFirstLoad = false;
        // Must run after the title holder gets its final visibility, since the festival icon
        // depends on it being visible in the view-calendar layout.
        isShowTopFestivalIcon = topFestivalView.isShowTopFestivalIcon(isOpenViewCalendar && mTitleViewHolder.getVisibility() == View.VISIBLE);
        return mContent;
    }

    /**
     * 选定日期 监听
     */
    public void onDateSelected(CalendarSelectViewHelper.CalendarModel calendarModel) {
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30207, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) {
            return;
        }
        LogUtil.d("base--setSelectedDay");

        refreshListView();
        // A single tap clears any range selection held by the helper, unlike a long press which
        // only redraws.
        if (dateRangeSelectionHelper != null) {
            dateRangeSelectionHelper.cleanSelected();
        }
    }

    public void onDateSelectedLong(CalendarSelectViewHelper.CalendarModel calendarModel) {
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30208, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) {
            return;
        }
        refreshListView();
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30247, new Class[0]).isSupported) {
            return;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30232, new Class[0]).isSupported) {
            return;
        }

        // Events are unregistered first so no callback reaches views that are nulled below.
        unRegisterEvent();
        // When isResetDataAtDestroy is left true, the shared CalendarSelectViewHelper model is
        // reset as the view goes away.
        if (isResetDataAtDestroy) {
            CalendarSelectViewHelper.getInstance().resetCalendarModel();
        }
        if (mListView != null) {
            // Auto scrolling is cancelled before the list reference is dropped.
            mListView.cacleAutoScroll();
        }
        currenTouchView = null;
        mCalendarViewTitle = null;
        mContent = null;
        mListView = null;
        mPartProcessLayout = null;
        mTipTextView = null;
        mTitleView = null;
        mTitleViewHolder = null;
        mTopContainer = null;
        mTopTabsHolder = null;
        selectDayView = null;
        dimssSinglePopupWindow();
        super.onDestroyView();
        // The close log runs after the super call, once view teardown has finished.
        onClosePagerLog();
    }

    /**
     * 左侧日期被选中 调用的方法 private控制
     */
    void onLeftDateSelectedPrivate(CtripCalendarSelectModel selectModel) {

        if (PatchProxy.proxy(new Object[]{selectModel}, this, changeQuickRedirect, false, 30171, new Class[]{CtripCalendarSelectModel.class}).isSupported) {
            return;
        }

        if (mConfirmBtnTopView != null) {
            // Only the left date is known at this point, so the second value is passed as null.
            mConfirmBtnTopView.updateKey1AndKey2Value(selectModel.leftSelectDate, null);
        }
        if (mConfirmDescribeWidget != null) {
            mConfirmDescribeWidget.setSelectedDate(selectModel.leftSelectDate, null);
        }
    }

    @Override
    public void onNegtiveBtnClick(String info) {

        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 30236, new Class[]{String.class}).isSupported) {
            return;
        }

        if (StringUtil.emptyOrNull(info)) {
            return;
        }
        // The activity is finished only for the call error dialog and only when it is a
        // CalendarSelectActivity.
        if ("error dialog with call".equals(info) && getActivity() != null && getActivity() instanceof CalendarSelectActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30213, new Class[0]).isSupported) {
            return;
        }

        super.onPause();
    }

    @Override
    public void onPositiveBtnClick(String info) {

        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 30235, new Class[]{String.class}).isSupported) {
            return;
        }

        if (StringUtil.emptyOrNull(info)) {
            return;
        }
        if ("error dialog with call".equals(info)) {
            // Starts a call to the channel number looked up through the Bus before the activity is
            // closed.
            Bus.callData(mCtripBaseActivity, "call/goCall", mCtripBaseActivity, Bus.callData(FoundationContextHolder.context, "call/getChannelNumber"), null, null);
            if (getActivity() != null && getActivity() instanceof CalendarSelectActivity) {
                getActivity().finish();
            }
        }
    }

    /**
     * 右侧日期被选中 调用的方法 private控制
     */
    void onRightDateSelectedPrivate(CtripCalendarSelectModel selectModel) {
        if (PatchProxy.proxy(new Object[]{selectModel}, this, changeQuickRedirect, false, 30172, new Class[]{CtripCalendarSelectModel.class}).isSupported) {
            return;
        }

        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateKey1AndKey2Value(selectModel.leftSelectDate, selectModel.rightSelectDate);
        }
        if (mConfirmDescribeWidget != null) {
            mConfirmDescribeWidget.setSelectedDate(selectModel.leftSelectDate, selectModel.rightSelectDate);
        }
    }

    void onSelectedLog(String dateText) {
        if (PatchProxy.proxy(new Object[]{dateText}, this, changeQuickRedirect, false, 30238, new Class[]{String.class}).isSupported) {
            return;
        }


        Map<String, Object> diagnoseMap = getLogMap();
        diagnoseMap.put("type", dateText);
        UBTLogUtil.logAction("c_platform_calendar_select", diagnoseMap);
    }

    void onSelectedLog2(String fromType, CalendarSelectViewHelper.CalendarModel calendarModel, Calendar startDate, Calendar endDate) {
        if (PatchProxy.proxy(new Object[]{fromType, calendarModel, startDate, endDate}, this, changeQuickRedirect, false, 30239, new Class[]{String.class, CalendarSelectViewHelper.CalendarModel.class, Calendar.class, Calendar.class}).isSupported) {
            return;
        }


        Map<String, Object> diagnoseMap = getLogMap();
        diagnoseMap.put("fromType", fromType);
        if (calendarModel != null) {
            diagnoseMap.put("dateDetail", calendarModel.toLogString());
        }
        // Start and end dates are logged as yyyyMMdd strings.
        diagnoseMap.put("leftSelectDate", CtripCalendarUtil.calendar2yyyyMMdd(startDate));
        diagnoseMap.put("rightSelectDate", CtripCalendarUtil.calendar2yyyyMMdd(endDate));
        // A failure while building the detailed date log is swallowed so the metric is still sent
        // without that field.
        try {
            diagnoseMap.put("selectDatesDetail", logSelectedDateDetail(startDate, endDate));
        } catch (Exception ignore) {

        }
        UBTLogUtil.logMetric("o_platform_calendar_select_date_detail", 0.0f, diagnoseMap);
    }

    /**
     * 单次点击方法
     */
    @Override
    public void onSingleBtnClick(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 30234, new Class[]{String.class}).isSupported) {
            return;
        }

        if (StringUtil.emptyOrNull(info)) {
            return;
        }
        // Only the plain error dialog closes the CalendarSelectActivity; any other info is
        // ignored.
        if (info.equals("error dialog")) {
            if (getActivity() != null && getActivity() instanceof CalendarSelectActivity) {
                getActivity().finish();
            }
        }
    }

    /**
     * 单选后 调用 private控制
     */
    void onSingleSelectedPrivate(CtripCalendarSingleSelectModel singleSelectModel) {
        if (PatchProxy.proxy(new Object[]{singleSelectModel}, this, changeQuickRedirect, false, 30174, new Class[]{CtripCalendarSingleSelectModel.class}).isSupported) {
            return;
        }

        //单选时，只有一个值
        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateKey1Value(singleSelectModel.selectedDate);
        }
    }


    public void onViewCalendarCloseButtonClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 30246, new Class[]{}).isSupported) {
            return;
        }

        setDismissType(DISMISSTYPE_CLOSEBTN);
        onCloseButtonClickLog();
        // The close button ends the whole activity, whereas a tap on the title layer goes through
        // dismissCalendar.
        finishActivity();
    }

    /**
     * 获取配置和数据
     */
    public void prepareData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 30211, new Class[]{}).isSupported) {
            return;
        }

        prepareData(mCalendarModel);
    }

    /**
     * 刷新列表数据
     */
    public void refreshCalendarData(CtripCalendarModel calendarModel) {
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30184, new Class[]{CtripCalendarModel.class}).isSupported) {
            return;
        }

        logReloadParams(calendarModel);
        // Logging of the reload parameters happens even when the call is then ignored for a
        // missing activity or null model.
        if (getActivity() == null || calendarModel == null) {
            return;
        }
        // Only later refreshes replace the model and rerun prepareData; the first call from
        // onCreateView relies on prepareData having already run there.
        if (!isFirstLoad) {
            isFromRefresh = true;
            mCalendarModel = calendarModel;
            prepareData();
        }
        // isFromRefresh is set just above on later calls, so initShowView runs only on the first
        // load; the flag is cleared at the end so the next call starts fresh.
        if (!isFromRefresh)
            // 初始化当前显示的视图
            initShowView();
        addBottomConfirmView();
        initWeekApapter();
        initMonthTitle();
        initView();
        initToday();
        isFromRefresh = false;
    }

    public void refreshListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30209, new Class[0]).isSupported) {
            return;
        }

        if (mListView == null) {
            return;
        }
        // Only the week views currently attached as list children are redrawn; rows scrolled off
        // screen redraw when they are bound again.
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View child = mListView.getChildAt(i);
            CtripWeekViewBase view = findWeekViewFromItemView(child);
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public void requestAdapterDataChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30222, new Class[0]).isSupported) {
            return;
        }

        if (weeksAdapter != null) {
            weeksAdapter.notifyDataSetChanged();
        }
    }

    public void scrollTo(Calendar calendar) {
        if (PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 30223, new Class[]{Calendar.class}).isSupported) {
            return;
        }

        if (calendar == null) {
            return;
        }
        // Any cast or lookup failure, such as an adapter not wrapped in HeaderViewListAdapter, is
        // caught and only printed, so scrolling never crashes the page.
        try {
            int j = 0;
            if (mListView != null && mListView.getAdapter() != null) {
                WeeksAdapter weeksAdapter = (WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter();
                List<ArrayList<CalendarSelectViewHelper.CalendarModel>> listArray = weeksAdapter.getCalendarModelLists();

                // Returns early unless there is a first week row with more than 8 entries, because
                // the base month is read from index 7 of that row.
                if (listArray.size() <= 0 || listArray.get(0).size() <= 8) {
                    return;
                }

                // Months are flattened to year*12+month so that a difference spans year ends, e.g.
                // January 2025 minus December 2024 gives 24301 - 24299... that is (2025*12+0) -
                // (2024*12+11) = 1.
                int month = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
                // Entry 7 of the first row is taken as the first shown month; its Calendar sets
                // the zero point for the index into the adapter's month offsets.
                Calendar cal = listArray.get(0).get(7).getCalendar();
                int firstMonth = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
                int index = month - firstMonth;

                int[] indexs = weeksAdapter.getIndex();
                // An index outside the adapter's offset table leaves j at 0, so an out-of-range
                // month scrolls to the top instead of failing.
                if (index >= 0 && index < indexs.length) {
                    j = indexs[index];
                }
                Calendar cal2 = DateUtil.getCurrentCalendar();
                int currentMonth = cal2.get(Calendar.YEAR) * 12 + cal2.get(Calendar.MONTH);
                // When the target is next month and today is the last day of the current month,
                // the row is moved up by one so the current week stays in view.
                if (month - currentMonth == 1) {
                    int max = cal2.getActualMaximum(Calendar.DATE);
                    int c = cal2.get(Calendar.DATE);
                    if (c >= max) {
                        j--;
                    }
                }
                // Guards against the decrement above turning row 0 into -1 before it is passed to
                // setSelection.
                if (j >= 0) {
                    mListView.setSelection(j);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
