package ctrip.base.ui.ctcalendar;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.android.calendar.R;
import ctrip.android.view.loading.CtripLoadingLayout;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.confirmdescribe.CalendarConfirmDescribeEventListener;
import ctrip.base.ui.ctcalendar.confirmdescribe.CalendarConfirmDescribeWidget;
import ctrip.base.ui.ctcalendar.dateselection.CalendarDateSelectionHelper;
import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmDescribeConfig;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionConfig;
import ctrip.base.ui.ctcalendar.model.CalendarLocateInfo;
import ctrip.base.ui.ctcalendar.model.CalendarTopTabConfig;
import ctrip.base.ui.ctcalendar.model.FestivalInfo;
import ctrip.base.ui.ctcalendar.tabview.CalendarTopTabItem;
import ctrip.base.ui.ctcalendar.tabview.CalendarTopTabLayout;
import ctrip.base.ui.ctcalendar.timepicker.CalendarTimeSelectHolderBaseView;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;
import ctrip.base.ui.ctcalendar.view.CalendarCustomListView;
import ctrip.base.ui.ctcalendar.view.CalendarTopFestivalView;
import ctrip.base.ui.ctcalendar.view.ConfirmBtnTopView;
import ctrip.business.plugin.CalendarInvokFromPlatform;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: Calendar View Base
 */
public class CtripCalendarViewBase extends CtripServiceFragment implements CtripSingleDialogFragmentCallBack, CtripHandleDialogFragmentEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String DISMISSTYPE_CLOSEBTN = "closebtn";
    public static String DISMISSTYPE_LAYER = "layer";
    public static String DISMISSTYPE_CONFIRMBTN = "confirmbtn";
    public static String DISMISSTYPE_PHYSICS = "physics";
    protected static final int DAYS_PER_WEEK = 7;
    protected static final int MONTHTITLE = 0;
    public static final int DAYSNUMBER = 1;
    public static final int MONTHFESTIVAL = 2;
    public static final int MONTHEMPTY = 3;
    String bizType;
    String dismissType;
    CtripCalendarModel mCalendarModel;
    Calendar anchorDate;
    CtripCalendarModel.ConfirmSelectedTypeEnum confirmSelectedTypeEnum;
    String mSelectedStyleTypeTips;
    String toastMessage;
    TextView comfimBtnView;
    int mThemeColorType;
    CalendarTimeSelectHolderBaseView timeSelectHolderView;
    CalendarTimeSelectConfig initTimeSelectConfig;
    CalendarConfirmDescribeWidget mConfirmDescribeWidget;
    private CalendarConfirmDescribeConfig mInitConfirmDescribeConfig;

    private CalendarDateSelectionConfig dateSelectionConfig;
    protected CalendarDateSelectionHelper dateRangeSelectionHelper;

    /**
     * Calendar SingleSelect Interface
     */
    public interface OnCalendarSingleSelectListener {

        void onCalendarSingleSelected(Calendar day);

    }

    Calendar currentSlidPressDate;

    public interface OnCalendarSingleSelectDateModelListener {

        void onCalendarSingleSelectedDateModel(CtripCalendarSingleSelectModel dateModel);
    }

    /**
     * Calendar Interval SelectListener
     */
    public interface OnCalendarIntervalSelectListener {

        void onLeftDateSelected(CtripCalendarSelectModel calendarSelectModel);

        void onRightDataSelected(CtripCalendarSelectModel calendarSelectModel);
    }

    /**
     * 滑动日历支持左右点击
     */
    boolean isSupportSlidingSelection;


    /**
     * Calendar Double SelectListener
     */
    @Deprecated
    public interface OnCalendarDoubleSelectListener {
        /**
         * @param leftCalendar
         * @param rightCalendar
         */
        void onCalendarDoubleSelected(Calendar leftCalendar, Calendar rightCalendar);
    }


    /**
     * FestivalInfolist
     */
    private List<FestivalInfo> festivalList;

    private boolean isLocalFestival;

    private Bitmap normalBitmap;
    private Bitmap selectBitmap;
    private Bitmap selectBackBitmap;
    private Bitmap restBitmap;
    private Bitmap duringBitmap;
    private Bitmap workBitmap;

    public boolean mIsShowToday = true;


    /**
     * Interval Calendar Panel
     */
    protected LinearLayout mTopContainer;
    private CalendarTopFestivalView topFestivalView;
    private boolean isShowTopFestivalIcon;
    private boolean mShowWithoutAnimation;

    private List<Object> mTopTabNames;
    private CalendarTopTabConfig mTopTabConfig;
    protected CalendarTopTabLayout mTabTitleView;
    protected FrameLayout mTopTabsHolder;
    private FrameLayout mTitleViewHolder;
    private final Map<Integer, CtripCalendarCRNContainerManager> mTabCRNContainerManagerMap = new HashMap<>();
    protected FrameLayout mCustomCoverContainer;
    protected FrameLayout mTopCustomView;
    private CalendarToastPopupWindow singlePopupWindow;
    FrameLayout mFloatViewContainer;
    protected FrameLayout mBottomViewContainer;
    private View bottomShadowView;
    private ConfirmBtnTopView mConfirmBtnTopView;
    private CtripCalendarDialogDelegate mCalendarDialogDelegate;
    private CalendarInvokFromPlatform mPlatform;
    private CalendarLocateInfo locateInfo;
    private View mCalendarViewTitle;
    protected LinearLayout mContent;
    protected CtripLoadingLayout mPartProcessLayout;
    protected View currenTouchView;
    private int calendarLineMargin;

    /**
     * Top tips
     */
    protected TextView mTipTextView;
    private RelativeLayout mTopTipsContainer;
    private View mTipsIconLayout;
    private ImageView mTipsCustomIv;
    private ImageView mTipsLinkUrlIv;
    private int tipsAlignmentType;

    /**
     * Footer tips
     */
    private View footTipsLayout;
    private String footerTips;

    /**
     * Interval Month Title
     */
    protected FrameLayout mMonthTitleLayout;
    private Map<String, MonthConfigModel> monthConfigModelMap;
    /**
     * Interval Calendar List
     */
    protected WeeksAdapter weeksAdapter;
    CalendarCustomListView mListView;
    private View selectDayView;
    /**
     * Calendar theme
     */
    protected CtripCalendarTheme mCalendarTheme;

    /**
     * TitleButton
     */
    protected CtripTitleView mTitleView;
    private boolean isBackIconArrow;
    protected int mTitleBarColor;
    private boolean isOpenViewCalendar = false;
    protected String calendarContainerId;

    /**
     * Top margin of the floating calendar, in percent of the window height
     */
    private int floatingTopPrecent;
    private final int floatingTopPrecentMin;
    private final int floatingTopPrecentMax;
    private final int floatingTopPrecentDefault;

    /**
     * Minimum Date
     */
    protected Calendar mMinDate = null;

    /**
     * Maximum Date
     */
    protected Calendar mMaxDate = null;
    protected boolean mIsDefaultDisable;

    /**
     * Single Select
     */
    protected OnCalendarSingleSelectListener calendarSingleSelectListener = null;
    protected OnCalendarSingleSelectDateModelListener calendarSingleSelectDateModelListener = null;


    /**
     * Interval Select
     */
    @Deprecated
    protected OnCalendarDoubleSelectListener calendarDoubleSelectListener = null;
    protected OnCalendarIntervalSelectListener calendarIntervalSelectListener = null;

    protected boolean mIsShowFourLines = false;

    protected boolean bIsLeft = true;

    /**
     * display months
     */
    protected int nTotalMonth = 12;

    protected boolean bIsJumpFirst = false;

    /**
     * display vacation icon
     */
    public boolean mShowVacationIcon = true;

    public boolean mShowHolidayBar = false;

    /**
     * tips shown when a disabled day is selected
     */
    protected String mSelectDisableDayTips;

    /**
     * All calendar data
     */
    protected ArrayList<ArrayList<CalendarSelectViewHelper.CalendarModel>> allDates = new ArrayList<>();
    private int scrollDuration = -1;

    /**
     * whether close calendar when a wrong date is selected
     */
    protected boolean isUnSelectedClose;
    protected boolean isUnChangeSelectedState;
    private int monthTitleHeight = DeviceUtil.getPixelFromDip(34);
    private boolean isFirstLoad = true;
    private int mLastFirstVisibleItem = -1;
    private int scrollToDayPosition = -1;
    private String lastMonthStr = "";
    private boolean isFromRefresh = false;

    /**
     * whether opened from H5
     */
    private boolean isFromH5View = false;
    private boolean isUnScrollToDayAfterReload;
    /**
     * whether the confirm button stays enabled
     */
    boolean isConfirmButtonKeepEnabled;
    private Integer isNeedContinueScrollPosition = null;
    protected boolean cancleCommonInitScroll = false;
    private ImageView mTipsIconIv;

    private Calendar lastVisiableStartCalendar = null;

    private Calendar lastVisiableEndCalendar = null;

    /**
     * These bounds are final and fixed here: 10% minimum, 40% maximum and 10% default for the
     * floating top margin.
     */
    public CtripCalendarViewBase() {
        floatingTopPrecentMin = 10;
        floatingTopPrecentMax = 40;
        floatingTopPrecentDefault = 10;
    }

    /**
     * Static accessors give code in the same package read access to private state.
     */
    static List getFestivalList2(CtripCalendarViewBase base) {
        return base.festivalList;
    }

    static Integer getNeedContinueScrollPosition(CtripCalendarViewBase base) {
        return base.isNeedContinueScrollPosition;
    }

    static ImageView getTipsIconIv(CtripCalendarViewBase base) {
        return base.mTipsIconIv;
    }

    private void changeTitleWhenScroll(AbsListView view, int firstVisibleItem) {
        if (changeQuickRedirect != null) {
            Class[] clsArr = {AbsListView.class, Integer.TYPE};
            if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem)}, this, changeQuickRedirect, false, 30202, clsArr).isSupported) {
                return;
            }
        }
        // nextMonthPositionOf equal to firstVisibleItem + 1 means the row right below the first
        // visible one starts a new month, so the pinned month title must be pushed up as that row
        // approaches.
        int nextFirstVisibleItem = WeeksAdapter.nextMonthPositionOf(this.weeksAdapter, firstVisibleItem);
        // The month text is recomputed only when the first visible row changes. This keeps
        // repeated scroll callbacks for the same row from redrawing the title.
        if (mLastFirstVisibleItem != firstVisibleItem) {
            int currrentMonthPosition = WeeksAdapter.currentMonthPositionOf(weeksAdapter, firstVisibleItem);
            String monthStr = WeeksAdapter.currentPositionMonthOf(weeksAdapter, currrentMonthPosition);
            // The translation is reset before any push-up below is applied, so a title that was
            // shifted for the previous month never stays offset.
            mMonthTitleLayout.setTranslationY(0);
            // An empty month string keeps the current title, and the same month is not set again.
            if (!TextUtils.isEmpty(monthStr) && !lastMonthStr.equals(monthStr)) {
                // update Title
                setFloatTitleView(monthStr);
            }
            lastMonthStr = monthStr;
        }
        final String key = getYearMothStr(WeeksAdapter.currentPositionMonthOf(weeksAdapter, firstVisibleItem));
        // A null or empty config map means no month is collapsed.
        final MonthConfigModel monthConfigModel = this.monthConfigModelMap == null || monthConfigModelMap.isEmpty() ? null : this.monthConfigModelMap.get((key));
        boolean isMonthTitleBarGone = monthConfigModel != null && monthConfigModel.isCollapsed && TextUtils.isEmpty(monthConfigModel.collapsedString);
        // The title is also pushed when the current month is collapsed with no collapsed text,
        // because that month shows no title bar of its own to hand over to.
        if (nextFirstVisibleItem == firstVisibleItem + 1 || isMonthTitleBarGone) {
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                // Bottom edge of the first visible row plus the list divider, in pixels, measured
                // from the top of the list.
                int seventhbottom = firstView.getBottom() + ((ListView) view).getDividerHeight();
                // While that edge is above the title height, the title slides up by the
                // difference. Example: title 34dp rendered as 102px and edge at 60px gives a
                // translation of -42px. Otherwise the title stays at 0.
                if (seventhbottom < monthTitleHeight) {
                    mMonthTitleLayout.setTranslationY(seventhbottom - monthTitleHeight);
                } else {
                    mMonthTitleLayout.setTranslationY(0);
                }
            }
        }
        // This is saved last so the comparison above always runs against the row from the previous
        // call.
        mLastFirstVisibleItem = firstVisibleItem;
    }

    private void changeCalendarMaginTop() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30249, new Class[0]).isSupported) {
            return;
        }
        // This applies only to the floating calendar with a visible title spacer. Any other state
        // leaves the layout as it is.
        if (!isOpenViewCalendar || mCalendarViewTitle == null || mCalendarViewTitle.getVisibility() != View.VISIBLE || getResources() == null) {
            return;
        }
        int topMargin;
        // The floating top percent is clamped to [floatingTopPrecentMin, floatingTopPrecentMax],
        // which is 10..40 by default. Zero, negative or too-small values become the minimum.
        int maginTopPartcet = floatingTopPrecent > 0 && floatingTopPrecent >= floatingTopPrecentMin ? floatingTopPrecent : floatingTopPrecentMin;
        maginTopPartcet = maginTopPartcet > floatingTopPrecentMax ? floatingTopPrecentMax : maginTopPartcet;
        ViewGroup.LayoutParams params = mCalendarViewTitle.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        topMargin = 0;
        if (isShowTopFestivalIcon) {
            // When the festival icon is shown, the spacer grows by how much taller the icon is
            // than the regular title.
            topMargin = getResources().getDimensionPixelOffset(R.dimen.calendar_top_festival_icon_height) - getResources().getDimensionPixelOffset(R.dimen.calendar_title_height);
        }
        // The spacer height is that percent of the window height minus the status bar height.
        // Example: a 2000px window at 20% with an 80px status bar gives 320px, plus the festival
        // icon delta when it is shown.
        topMargin += (int) ((DeviceUtil.getWindowHeight() * (maginTopPartcet / 100f))) - DeviceUtil.getStatusBarHeight(FoundationContextHolder.getContext());
        // The computed height can come out negative when the status bar is taller than the percent
        // share. The value is passed on unchanged.
        params.height = topMargin;

        mCalendarViewTitle.setLayoutParams(params);
    }

    /**
     * Builds the title bar. The floating calendar gets a rounded background and an empty left
     * button text. The half-screen calendar picks a white or blue layout from mTitleBarColor,
     * where 1 means white.
     */
    private CtripTitleView createTitleView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30186, new Class[0]);
            if (proxyResult.isSupported) {
                return (CtripTitleView) proxyResult.result;
            }
        }
        CtripTitleView calendarTitleView;
        if (isOpenViewCalendar) {
            calendarTitleView = (CtripTitleView) LayoutInflater.from(getContext()).inflate(R.layout.common_calendar_open_view_titlebar, null);
            calendarTitleView.setBackground(getResources().getDrawable(R.drawable.common_calendar_title_bg));
            calendarTitleView.setTitleLeftButtonText("");
        } else {
            int resourceId = mTitleBarColor == 1 ? R.layout.common_calendar_white_titlebar : R.layout.common_calendar_blue_titlebar;
            calendarTitleView = (CtripTitleView) LayoutInflater.from(getContext()).inflate(resourceId, null);
            calendarTitleView.setTitleBtnVisibleIfNull(false);
        }
        if (isBackIconArrow) {
            Drawable drawable = getResources().getDrawable(R.drawable.common_calendar_back_arrow);
            calendarTitleView.setBtnLeftDrawable(drawable);
        }
        // The left button is told not to act as a back button. Closing is handled by this
        // fragment.
        calendarTitleView.setLeftButtonBack(false);

        return calendarTitleView;
    }

    /**
     * The V2 tab bar takes precedence when it returns one. Otherwise tabs are built only from a
     * non-empty mTopTabNames, and null is returned when there are no tabs.
     */
    private CalendarTopTabLayout createTopTabTitleView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30176, new Class[0]);
            if (proxyResult.isSupported) {
                return (CalendarTopTabLayout) proxyResult.result;
            }
        }
        CalendarTopTabLayout topTabsTitleView = createTopTabTitleViewV2();
        if (topTabsTitleView != null) {
            return topTabsTitleView;
        }
        CalendarTopTabLayout tabTitleView;
        if (mTopTabNames == null || mTopTabNames.size() == 0) {
            return null;
        } else {
            boolean isHalfCalendar = !isOpenViewCalendar;
            tabTitleView = new CalendarTopTabLayout(getContext());
            tabTitleView.setTabColor(CalendarUtils.getThemeColorByType(mThemeColorType));
            // The first tab, at index 0, is selected initially.
            tabTitleView.addTabsData(mTopTabNames, 0);
            // Only the floating calendar shows a close button on the tab bar. The half-screen one
            // has no close button there.
            if (isHalfCalendar) {
                tabTitleView.showCloseBtn(false);
            } else {
                tabTitleView.showCloseBtn(true);
                tabTitleView.setBackgroundCorners(getResources().getDrawable(R.drawable.common_calendar_title_bg));
            }
            tabTitleView.setOnTabSelectedListener(new CalendarTopTabLayout.OnTabSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void tabSelected(CalendarTopTabItem tabData, int position) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{tabData, new Integer(position)}, this, changeQuickRedirect, false, 30264, new Class[]{CalendarTopTabItem.class, Integer.TYPE}).isSupported) {
                        return;
                    }
                    // The caller's tab listener runs first, then any scrolling is stopped before
                    // the tab switch, so a running fling does not land on stale data.
                    if (mCalendarModel != null && mCalendarModel.getOnTabSelectedListener() != null) {
                        mCalendarModel.getOnTabSelectedListener().tabSelected(tabData, position);
                    }
                    dispatchStopScroll(CtripCalendarViewBase.this);
                    CtripCalendarViewBase.this.onTabSelected(position);
                    // The selection log is sent after onTabSelected has applied the new tab.
                    dispatchSelectedTabLog(CtripCalendarViewBase.this);
                }

                @Override
                public void onCloseClick() {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30265, new Class[0]).isSupported) {
                        return;
                    }
                    if (mCalendarModel != null && mCalendarModel.getOnTabSelectedListener() != null) {
                        mCalendarModel.getOnTabSelectedListener().onCloseClick();
                    }
                    // The caller is notified first, then the calendar handles the close.
                    CtripCalendarViewBase.this.onViewCalendarCloseButtonClick();

                }
            });
            return tabTitleView;
        }
    }

    /**
     * Adds the confirm-describe widget to the bottom container. It is built at most once, only for
     * interval calendars that have an initial confirm-describe config, and only while attached to
     * a context.
     */
    private void addBottomConfirmDescribeWidgetIfNeed() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30254, new Class[0]).isSupported) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        boolean isIntervalViewType = this instanceof CtripCalendarViewForInterval;
        if (!isIntervalViewType || mInitConfirmDescribeConfig == null) {
            return;
        }
        if (mConfirmDescribeWidget == null) {
            mConfirmDescribeWidget = new CalendarConfirmDescribeWidget(getContext());
            mConfirmDescribeWidget.setIgnoreDefaultTextIfNotNull(mInitConfirmDescribeConfig.getIgnoreDefaultText());
            mConfirmDescribeWidget.setCalendarConfirmDescribeEventListener(new CalendarConfirmDescribeEventListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Map<String, Object> getBaseLogMap() {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30280, new Class[0]);
                        if (proxyResult.isSupported) {
                            return (Map<String, Object>) proxyResult.result;
                        }
                    }
                    return CtripCalendarViewBase.this.getLogMap();
                }

                @Override
                public void onConfirmDescribeConfirmBtnClick(CalendarFlexibleDateModel flexibleDateModel) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{flexibleDateModel}, this, changeQuickRedirect, false, 30278, new Class[]{CalendarFlexibleDateModel.class}).isSupported) {
                        return;
                    }
                    privateOnConfirmDescribeConfirmBtnClick(flexibleDateModel);
                }

                @Override
                public void onFlexibleDateSelect(CalendarFlexibleDateModel dateModel) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{dateModel}, this, changeQuickRedirect, false, 30277, new Class[]{CalendarFlexibleDateModel.class}).isSupported) {
                        return;
                    }
                    privateOnFlexInfoSelect(dateModel);
                }

                @Override
                public void showCalendarToast(String showMsg) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{showMsg}, this, changeQuickRedirect, false, 30279, new Class[]{String.class}).isSupported) {
                        return;
                    }
                    showSinglePopupWindow(getActivity(), showMsg);
                }
            });
            // The widget replaces anything already in the bottom container.
            mBottomViewContainer.removeAllViews();
            mBottomViewContainer.setVisibility(View.VISIBLE);
            mBottomViewContainer.addView(mConfirmDescribeWidget);
            bottomShadowView.setVisibility(View.VISIBLE);

            if (isIntervalViewType) {
                CtripCalendarViewForInterval intervalView = (CtripCalendarViewForInterval) this;
                // The widget starts with the interval view's current left date and return date
                // before the initial config is applied.
                mConfirmDescribeWidget.setSelectedDate(intervalView.getRelLeftSelectedDate(), intervalView.mReturnSelectedDate);
            }
            updateConfirmDescribeInfo(mInitConfirmDescribeConfig);
        }
    }

}
