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
import ctrip.android.ui.view.CtripTitleView;
import ctrip.android.calendar.R;
import ctrip.android.reactnative.views.CtripLoadingLayout;
import ctrip.base.component.CtripServiceFragment;
import ctrip.android.component.dialog.CtripHandleDialogFragmentEvent;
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

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import ctrip.base.ui.ctcalendar.dateselection.OnDateSelectionSelectedListener;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionDisplayModel;
import ctrip.base.ui.ctcalendar.model.CalendarTopTabModel;
import ctrip.base.ui.ctcalendar.model.ConfirmTopInfoModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import android.annotation.SuppressLint;
import android.os.Build;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.base.ui.ctcalendar.util.CalendarTextUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.foundation.util.RomUtil;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.json.JSONObject;
import android.app.Activity;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.Pair;
import android.widget.HeaderViewListAdapter;
import com.alibaba.fastjson.JSON;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.base.ui.ctcalendar.model.CalendarLocalFestival;
import ctrip.base.ui.ctcalendar.timepicker.CalendarTimeSelectHolderView;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectCallbackData;
import ctrip.base.ui.ctcalendar.timepicker.v2.CalendarTimeSelectHolderViewV2;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import android.os.Bundle;
import ctrip.android.bus.Bus;
import android.graphics.drawable.GradientDrawable;
import android.util.MonthDisplayHelper;
import android.view.Gravity;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmUpdateInfo;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmDescribeResult;
import ctrip.base.ui.ctcalendar.model.CalendarSelectFlexInfo;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.crouter.CTRouter;
import java.util.Objects;
import android.util.TypedValue;
import ctrip.base.ui.ctcalendar.model.WorkDayConfigModel;
import ctrip.business.imageloader.listener.DrawableLoadListener;
/**
 * Description: Calendar View Base
 */
public class CtripCalendarViewBase extends CtripServiceFragment implements CtripSingleDialogFragmentCallBack, CtripHandleDialogFragmentEvent {
    /**
     * Static redirect hook shared by the whole class. Most methods below first pass their
     * arguments, boxed (booleans as Byte, ints as Integer), and a numeric id to PatchProxy.proxy;
     * when the returned PatchProxyResult reports isSupported they return at once, handing back its
     * result where the method has one, so the body that follows runs only when no redirect takes
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dismiss reasons stored in dismissType and sent with the close log by onClosePagerLog.
     * setDismissType lets a closebtn or physics value, once recorded, block every later reason.
     */
    public static String DISMISSTYPE_CLOSEBTN = "closebtn";
    public static String DISMISSTYPE_LAYER = "layer";
    public static String DISMISSTYPE_CONFIRMBTN = "confirmbtn";
    public static String DISMISSTYPE_PHYSICS = "physics";
    protected static final int DAYS_PER_WEEK = 7;
    /**
     * Row kinds; the literal types WeeksAdapter computes match them: 0 is a month title row, 1 a
     * week row of seven day cells, 2 the festival or month-icon row that can end a month, and 3
     * the text row of a collapsed month.
     */
    protected static final int MONTHTITLE = 0;
    public static final int DAYSNUMBER = 1;
    public static final int MONTHFESTIVAL = 2;
    public static final int MONTHEMPTY = 3;
    /**
     * Business type copied from the model. It goes into every log map as biztype and must equal a
     * LocalFestival entry's bizType in getFestivalList, so an empty value means no local festivals
     * are found.
     */
    String bizType;
    /**
     * Why the calendar closed; written only through setDismissType, and onDestroyView logs it
     * through onClosePagerLog only when it is non-null.
     */
    String dismissType;
    CtripCalendarModel mCalendarModel;
    /**
     * Preferred scroll target from the model; scrollToSelectedDate tries it before the first date
     * it is given.
     */
    Calendar anchorDate;
    CtripCalendarModel.ConfirmSelectedTypeEnum confirmSelectedTypeEnum;
    String mSelectedStyleTypeTips;
    String toastMessage;
    /**
     * Set only by getOldStyleConfirmView. It stays null when the new-style confirm view is used,
     * and then updateConfirmBtnText and the old-button branch of setComfimBtnClickAble do nothing.
     */
    TextView comfimBtnView;
    /**
     * Theme color selector passed to CalendarUtils for the tab color and the type-1 tips icon.
     */
    int mThemeColorType;
    /**
     * Time picker placed in mFloatViewContainer; addCoverFloatView builds it only when
     * initTimeSelectConfig is present, and updateTimeSelectData and closeExtendTimeSelecView are
     * no-ops without it.
     */
    CalendarTimeSelectHolderBaseView timeSelectHolderView;
    /**
     * Time picker settings from the model. When non-null, onCreateView gives the list a deeper
     * background, addCoverFloatView shows the picker, and scrollToSelectedDate scrolls to the
     * first date itself instead of a computed week start.
     */
    CalendarTimeSelectConfig initTimeSelectConfig;
    /**
     * Confirm-describe widget, created at most once and only for interval calendars that carry
     * mInitConfirmDescribeConfig; the left/right selection methods below feed it the chosen dates
     * through setSelectedDate.
     */
    CalendarConfirmDescribeWidget mConfirmDescribeWidget;
    private CalendarConfirmDescribeConfig mInitConfirmDescribeConfig;

    /**
     * Quick date-range selection settings. innerInitTopCustomView builds dateRangeSelectionHelper
     * from them only for interval calendars whose config shows date selection, and onDateSelected
     * clears the helper's highlighted item when a day is tapped by hand.
     */
    private CalendarDateSelectionConfig dateSelectionConfig;
    protected CalendarDateSelectionHelper dateRangeSelectionHelper;

    /**
     * Calendar SingleSelect Interface
     */
    public interface OnCalendarSingleSelectListener {

        void onCalendarSingleSelected(Calendar day);
}

    /**
     * Day under the finger at ACTION_DOWN, recorded by WeeksAdapter.onTouch only when the list has
     * a touch listener and the touched row is a week row; that week view is redrawn right after so
     * it can show the press.
     */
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

    /**
     * Passed to getFestivalList as isCtripLocal; when false that method returns null, so
     * setContentData adds no festival rows.
     */
    private boolean isLocalFestival;

    /**
     * Day-cell bitmaps held for other classes through the getters and setters further down;
     * nothing in this class draws them.
     */
    private Bitmap normalBitmap;
    private Bitmap selectBitmap;
    private Bitmap selectBackBitmap;
    private Bitmap restBitmap;
    private Bitmap duringBitmap;
    private Bitmap workBitmap;

    /**
     * When false, getNewStyleConfimView passes null instead of the model's current date to
     * ConfirmBtnTopView.setData.
     */
    public boolean mIsShowToday = true;


    /**
     * Interval Calendar Panel
     */
    protected LinearLayout mTopContainer;
    /**
     * Festival banner at the top of the layout; the isShowTopFestivalIcon result computed from it
     * at the end of onCreateView decides whether changeCalendarMaginTop adds the banner's extra
     * height to the floating spacer.
     */
    private CalendarTopFestivalView topFestivalView;
    private boolean isShowTopFestivalIcon;
    /**
     * Read by scrollToPosition: false selects smoothScrollToPosition, true the immediate jump of
     * scrollToPositionNoAnimal.
     */
    private boolean mShowWithoutAnimation;

    /**
     * Older tab list; createTopTabTitleView falls back to it only when mTopTabConfig holds no
     * tabs.
     */
    private List<Object> mTopTabNames;
    /**
     * Newer tab config. When it holds tabs, createTopTabTitleViewV2 builds the tab bar from it and
     * mTopTabNames is not used.
     */
    private CalendarTopTabConfig mTopTabConfig;
    protected CalendarTopTabLayout mTabTitleView;
    protected FrameLayout mTopTabsHolder;
    private FrameLayout mTitleViewHolder;
    /**
     * One CRN container manager per tab index, so a tab's page is added to mCustomCoverContainer
     * the first time that tab is selected and simply shown again on later selections.
     */
    private final Map<Integer, CtripCalendarCRNContainerManager> mTabCRNContainerManagerMap = new HashMap<>();
    /**
     * Cover laid over the calendar that hosts the CRN pages of V2 tabs after the first; it is
     * hidden whenever tab 0 is selected.
     */
    protected FrameLayout mCustomCoverContainer;
    protected FrameLayout mTopCustomView;
    /**
     * Toast popup currently on screen, if any; showSinglePopupWindow creates a new one only when
     * this one is null or no longer showing.
     */
    private CalendarToastPopupWindow singlePopupWindow;
    FrameLayout mFloatViewContainer;
    /**
     * Bottom area holding either the confirm-describe widget or a confirm view; each add clears it
     * first, so whichever is added last is the one shown.
     */
    protected FrameLayout mBottomViewContainer;
    private View bottomShadowView;
    private ConfirmBtnTopView mConfirmBtnTopView;
    /**
     * Used by dismissCalendar to close the calendar when it is not hosted by
     * CalendarSelectActivity.
     */
    private CtripCalendarDialogDelegate mCalendarDialogDelegate;
    private CalendarInvokFromPlatform mPlatform;
    private CalendarLocateInfo locateInfo;
    /**
     * Blank spacer above the title in floating mode. changeCalendarMaginTop sets its height, and a
     * tap on it records the layer reason and dismisses the calendar.
     */
    private View mCalendarViewTitle;
    protected LinearLayout mContent;
    protected CtripLoadingLayout mPartProcessLayout;
    /**
     * Last row view touched, set in WeeksAdapter.onTouch and cleared in onDestroyView.
     */
    protected View currenTouchView;
    /**
     * Read from a dimension resource in onCreateView.
     */
    private int calendarLineMargin;

    /**
     * Top tips
     */
    protected TextView mTipTextView;
    /**
     * Tips bar holding the optional left icon, the text and the optional right link arrow;
     * setTipText hides the whole bar when the text is empty.
     */
    private RelativeLayout mTopTipsContainer;
    private View mTipsIconLayout;
    private ImageView mTipsCustomIv;
    private ImageView mTipsLinkUrlIv;
    private int tipsAlignmentType;

    /**
     * Footer tips
     */
    private View footTipsLayout;
    /**
     * Footer text; initListViewFooterTips adds a footer row for it only when it is non-empty.
     */
    private String footerTips;

    /**
     * Interval Month Title
     */
    protected FrameLayout mMonthTitleLayout;
    /**
     * Per-month settings keyed by yyyyMM strings such as 201905. They decide whether a month is
     * collapsed (a title row plus an optional text row instead of its weeks), its title
     * description and an icon row at its end, so any change must be followed by a rebuild of the
     * adapter's row table, as updateMonthConfigModelMap does.
     */
    private Map<String, MonthConfigModel> monthConfigModelMap;
    /**
     * Interval Calendar List
     */
    protected WeeksAdapter weeksAdapter;
    /**
     * The calendar list; each row is a month title, a week, a festival or icon row, or a collapsed
     * month's text row, as WeeksAdapter decides.
     */
    CalendarCustomListView mListView;
    /**
     * Popup view for the last tapped day; WeeksAdapter.onTouch stores the tapped cell's left edge
     * and the row's screen y in its tag.
     */
    private View selectDayView;
    /**
     * Calendar theme
     */
    protected CtripCalendarTheme mCalendarTheme;

    /**
     * TitleButton
     */
    protected CtripTitleView mTitleView;
    /**
     * When true, createTitleView replaces the left button drawable with the back-arrow drawable.
     */
    private boolean isBackIconArrow;
    /**
     * 1 selects the white title bar layout in page mode; onCreateView forces 1 in floating mode.
     */
    protected int mTitleBarColor;
    /**
     * True for floating layer mode, false for full page. onCreateView reads it from the model, and
     * it then chooses the title layout, the tab close button, the log mode, the status bar
     * handling and the top spacer.
     */
    private boolean isOpenViewCalendar = false;
    protected String calendarContainerId;

    /**
     * Top margin of the floating calendar, in percent of the window height
     */
    private int floatingTopPrecent;
    /**
     * Bounds for floatingTopPrecent: changeCalendarMaginTop clamps the percent into 10 to 40.
     */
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
    /**
     * Passed to every CtripWeekViewBase built by getCtripWeekView.
     */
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

    /**
     * Passed to WeeksAdapter and each week view; scrollToDay also uses it to pick the row height
     * for its scroll offset.
     */
    protected boolean mIsShowFourLines = false;

    protected boolean bIsLeft = true;

    /**
     * display months
     */
    protected int nTotalMonth = 12;

    /**
     * When true, onCreateView keeps the loading layout and skips loadData. prepareData reads it
     * from the extra data, and only when no model was passed in.
     */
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
    /**
     * A positive value is passed as the duration to smoothScrollToPositionFromTop in scrollToDay;
     * the default -1 leaves the list's own duration.
     */
    private int scrollDuration = -1;

    /**
     * whether close calendar when a wrong date is selected
     */
    protected boolean isUnSelectedClose;
    protected boolean isUnChangeSelectedState;
    /**
     * A default; onCreateView replaces it with a dimension. It is the floating month title's
     * height, used for the push-up effect and for scroll offsets.
     */
    private int monthTitleHeight = DeviceUtil.getPixelFromDip(34);
    /**
     * True until onCreateView has finished its first refreshCalendarData; after that every
     * refreshCalendarData call is treated as a reload.
     */
    private boolean isFirstLoad = true;
    /**
     * Top row seen by the last changeTitleWhenScroll; -1 forces the next call to recompute the
     * floating title.
     */
    private int mLastFirstVisibleItem = -1;
    private int scrollToDayPosition = -1;
    /**
     * Month text currently on the floating title, so the title is rewritten only when the month
     * changes.
     */
    private String lastMonthStr = "";
    /**
     * True only while refreshCalendarData is reloading with a new model; scrollToSelectedDate then
     * delays its scroll, and skips it entirely when isUnScrollToDayAfterReload is set.
     */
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
    /**
     * Row a long smooth scroll is heading for. onScrollStopChange jumps there once scrolling goes
     * idle; smoothScrollToPosition clears it two seconds after starting in any case.
     */
    private Integer isNeedContinueScrollPosition = null;
    /**
     * When true, scrollToSelectedDate does nothing.
     */
    protected boolean cancleCommonInitScroll = false;
    private ImageView mTipsIconIv;

    /**
     * Visible range last reported by getStartAndEndVisiableDay, so onVisiableDateChange fires only
     * when an edge changes.
     */
    private Calendar lastVisiableStartCalendar = null;

    private Calendar lastVisiableEndCalendar = null;

    /**
     * The floating spacer may start between 10 and 40 percent down the window;
     * changeCalendarMaginTop clamps to these bounds.
     */
    public CtripCalendarViewBase() {
        floatingTopPrecentMin = 10;
        floatingTopPrecentMax = 40;
        floatingTopPrecentDefault = 10;
    }

    /**
     * Static accessors through which WeeksAdapter and anonymous listeners reach private fields and
     * methods of the given instance.
     */
    static List<FestivalInfo> getFestivalList2(CtripCalendarViewBase base) {
        return base.festivalList;
    }

    static List<FestivalInfo> getFestivalListOf(CtripCalendarViewBase base) {
        return base.festivalList;
    }

    static ImageView accessTipsIconIv(CtripCalendarViewBase base) {
        return base.mTipsIconIv;
    }

    static void accessResetTipsLayoutParams(CtripCalendarViewBase base, boolean isTipsWithIcon, boolean isTipsHaveLink) {
        base.resetTipsLayoutParams(isTipsWithIcon, isTipsHaveLink);
    }

    static View getSelectDayViewOf(CtripCalendarViewBase base) {
        return base.selectDayView;
    }

    static void dispatchStopScroll(CtripCalendarViewBase base) {
        base.stopScroll();
    }

    static void dispatchSelectedTabLog(CtripCalendarViewBase base) {
        base.onSelectedTabLog();
    }

    static void dispatchTabV2Selected(CtripCalendarViewBase base, List<CalendarTopTabModel> topTabModelList, int selectedTabIndex) {
        base.onTabV2Selected(topTabModelList, selectedTabIndex);
    }

    static void triggerScrollStopChange(CtripCalendarViewBase base) {
        base.onScrollStopChange();
    }

    static void dispatchScrollToPosition(CtripCalendarViewBase base, int position) {
        base.scrollToPosition(position);
    }

    static void dispatchSetMonthTitleView(CtripCalendarViewBase base, TextView monthTitle, TextView descText, View descLayout, Map<String, MonthConfigModel> modelMap, String monthText) {
        base.setMonthTitleView(monthTitle, descText, descLayout, modelMap, monthText);
    }

    /**
     * Turns a month title such as 2019年5月 into the yyyyMM key 201905 used by monthConfigModelMap;
     * a string already in yyyyMM form comes back unchanged.
     */
    static String formatYearMonthStr(String yearMonth) {
        return getYearMothStr(yearMonth);
    }

    static Integer getNeedContinueScrollPosition(CtripCalendarViewBase base) {
        return base.isNeedContinueScrollPosition;
    }

    static ImageView getTipsIconIv(CtripCalendarViewBase base) {
        return base.mTipsIconIv;
    }

    /**
     * Keeps the floating month title over the list in step with scrolling. When the top row
     * changes it looks up the month at that row's month start and rewrites the title only if the
     * text changed. While the top row is the last row of its month, or the row of a collapsed
     * month without text, it shifts the title up by however far the top row's bottom has risen
     * above the title's height, so the next month's title row appears to push it off.
     */
    private void changeTitleWhenScroll(AbsListView view, int firstVisibleItem) {
        if (changeQuickRedirect != null) {
            Class[] clsArr = {AbsListView.class, Integer.TYPE};
            if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem)}, this, changeQuickRedirect, false, 30202, clsArr).isSupported) {
                return;
            }
        }
        // Start row of the month after the top row; it equals firstVisibleItem + 1 exactly when
        // the top row is the last row of its month.
        int nextFirstVisibleItem = WeeksAdapter.nextMonthPositionOf(this.weeksAdapter, firstVisibleItem);
        // The month is read at the month's start row, so every row of one month yields the same
        // text and the title is not touched while scrolling within a month.
        if (mLastFirstVisibleItem != firstVisibleItem) {
            int currrentMonthPosition = WeeksAdapter.currentMonthPositionOf(weeksAdapter, firstVisibleItem);
            String monthStr = WeeksAdapter.currentPositionMonthOf(weeksAdapter, currrentMonthPosition);
            // Reset the push-up offset before the checks below may set it again.
            mMonthTitleLayout.setTranslationY(0);
            if (!TextUtils.isEmpty(monthStr) && !lastMonthStr.equals(monthStr)) {
                // update Title
                setFloatTitleView(monthStr);
            }
            lastMonthStr = monthStr;
        }
        // A collapsed month without text has only its title row, and for that row the next-month
        // check above returns the row itself rather than row + 1, hence the extra condition.
        final String key = getYearMothStr(WeeksAdapter.currentPositionMonthOf(weeksAdapter, firstVisibleItem));
        final MonthConfigModel monthConfigModel = this.monthConfigModelMap == null || monthConfigModelMap.isEmpty() ? null : this.monthConfigModelMap.get((key));
        boolean isMonthTitleBarGone = monthConfigModel != null && monthConfigModel.isCollapsed && TextUtils.isEmpty(monthConfigModel.collapsedString);
        if (nextFirstVisibleItem == firstVisibleItem + 1 || isMonthTitleBarGone) {
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                // Distance from the list top to the bottom of the top row, divider included.
                // Example: title height 100px, row bottom at 60px, no divider: the title moves up
                // 40px; once the bottom is at or below 100px it sits at 0 again.
                int seventhbottom = firstView.getBottom() + ((ListView) view).getDividerHeight();
                if (seventhbottom < monthTitleHeight) {
                    mMonthTitleLayout.setTranslationY(seventhbottom - monthTitleHeight);
                } else {
                    mMonthTitleLayout.setTranslationY(0);
                }
            }
        }
        mLastFirstVisibleItem = firstVisibleItem;
    }

    /**
     * Sets the height of the blank spacer above the floating calendar so the calendar begins a
     * given percent down the window. It does nothing in page mode, when the spacer is missing or
     * hidden, or without resources. With the top festival banner shown, the banner height minus
     * the title height is added on top.
     */
    private void changeCalendarMaginTop() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30249, new Class[0]).isSupported) {
            return;
        }
        if (!isOpenViewCalendar || mCalendarViewTitle == null || mCalendarViewTitle.getVisibility() != View.VISIBLE || getResources() == null) {
            return;
        }
        int topMargin;
        // Clamp: zero, negative and values under 10 become 10, values over 40 become 40; for
        // example 25 stays 25 and 60 becomes 40.
        int maginTopPartcet = floatingTopPrecent > 0 && floatingTopPrecent >= floatingTopPrecentMin ? floatingTopPrecent : floatingTopPrecentMin;
        maginTopPartcet = maginTopPartcet > floatingTopPrecentMax ? floatingTopPrecentMax : maginTopPartcet;
        ViewGroup.LayoutParams params = mCalendarViewTitle.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        topMargin = 0;
        if (isShowTopFestivalIcon) {
            topMargin = getResources().getDimensionPixelOffset(R.dimen.calendar_top_festival_icon_height) - getResources().getDimensionPixelOffset(R.dimen.calendar_title_height);
        }
        // Percent of the window height minus the status bar; e.g. window 2000px, 25 percent,
        // status bar 60px gives 500 - 60 = 440px.
        topMargin += (int) ((DeviceUtil.getWindowHeight() * (maginTopPartcet / 100f))) - DeviceUtil.getStatusBarHeight(FoundationContextHolder.getContext());
        params.height = topMargin;

        mCalendarViewTitle.setLayoutParams(params);
    }

    /**
     * Inflates the plain title bar. Floating mode uses the open-view bar with the rounded title
     * background and empty left text; page mode uses the white bar when mTitleBarColor is 1 and
     * the blue bar otherwise.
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
        calendarTitleView.setLeftButtonBack(false);

        return calendarTitleView;
    }

    /**
     * Returns the tab bar for the title holder, or null when no tabs are configured so
     * onCreateView falls back to mTitleView. The V2 config wins when it builds a bar; the older
     * name list gets a close button and rounded background only in floating mode.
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
            tabTitleView.addTabsData(mTopTabNames, 0);
            if (isHalfCalendar) {
                tabTitleView.showCloseBtn(false);
            } else {
                tabTitleView.showCloseBtn(true);
                tabTitleView.setBackgroundCorners(getResources().getDrawable(R.drawable.common_calendar_title_bg));
            }
            // Order on a tab tap: the model's listener is told first, any fling is stopped so the
            // list does not keep moving, the subclass hook onTabSelected runs, then the tap is
            // logged.
            tabTitleView.setOnTabSelectedListener(new CalendarTopTabLayout.OnTabSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void tabSelected(CalendarTopTabItem tabData, int position) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{tabData, new Integer(position)}, this, changeQuickRedirect, false, 30264, new Class[]{CalendarTopTabItem.class, Integer.TYPE}).isSupported) {
                        return;
                    }
                    if (mCalendarModel != null && mCalendarModel.getOnTabSelectedListener() != null) {
                        mCalendarModel.getOnTabSelectedListener().tabSelected(tabData, position);
                    }
                    dispatchStopScroll(CtripCalendarViewBase.this);
                    CtripCalendarViewBase.this.onTabSelected(position);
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
                    CtripCalendarViewBase.this.onViewCalendarCloseButtonClick();

                }
            });
            return tabTitleView;
        }
    }

    /**
     * Adds the confirm-describe widget to the bottom area, only for interval calendars that carry
     * a describe config and only once. Its events are routed back to this fragment: its log base
     * is getLogMap, confirm taps and flexible-date picks go to the private hooks, and toast
     * requests use the shared popup.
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
        // Built only once; later calls keep the existing widget and the config it already has.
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
            // Replaces whatever the bottom area held. addBottomConfirmView calls this first and
            // then swaps in a confirm view when the model has confirm text, so that view wins over
            // the widget.
            mBottomViewContainer.removeAllViews();
            mBottomViewContainer.setVisibility(View.VISIBLE);
            mBottomViewContainer.addView(mConfirmDescribeWidget);
            bottomShadowView.setVisibility(View.VISIBLE);

            if (isIntervalViewType) {
                CtripCalendarViewForInterval intervalView = (CtripCalendarViewForInterval) this;
                // Seeds the widget with the interval view's current left and return dates before
                // the config is applied.
                mConfirmDescribeWidget.setSelectedDate(intervalView.getRelLeftSelectedDate(), intervalView.mReturnSelectedDate);
            }
            updateConfirmDescribeInfo(mInitConfirmDescribeConfig);
        }
    }

    /**
     * Builds the V2 tab bar from mTopTabConfig, or returns null when it has no tabs. It selects
     * the configured tab, logs that tab's exposure, applies that tab's cover at once and, on later
     * taps, notifies the model's listener, switches the cover through onTabV2Selected and logs the
     * click with the tab's name.
     */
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
        // An out-of-range selected index falls back to 0; e.g. index 3 with two tabs selects tab
        // 0, and so does a negative index.
        if(mTopTabConfig.getSelectedIndex() >= 0 && mTopTabConfig.getSelectedIndex() < tabModels.size()){
            selectedIndex = mTopTabConfig.getSelectedIndex();
        }
        for (int i = 0; i < tabModels.size(); i++) {
            CalendarTopTabModel tabModel = tabModels.get(i);
            localTabNames.add(tabModel.getTabName());
            // Exposure is logged once, only for the initially selected tab.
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
        // Applies the initial tab's cover state right away; onCreateView has already found
        // mCustomCoverContainer, which onTabV2Selected writes to.
        onTabV2Selected(tabModels, selectedIndex);

        tabLayout.setOnTabSelectedListener(new CalendarTopTabLayout.OnTabSelectedListener() {
            @Override
            public void tabSelected(CalendarTopTabItem tabItem, int index) {
                if (mCalendarModel != null && mCalendarModel.getOnTabSelectedListener() != null) {
                    mCalendarModel.getOnTabSelectedListener().tabSelected(tabItem, index);
                }
                dispatchTabV2Selected(CtripCalendarViewBase.this, tabModels, index);

                Map<String, Object> logMap = getLogMap();
                logMap.put("index", index);
                // localTabNames runs parallel to tabModels, so the click index gives the tapped
                // tab's name.
                logMap.put("name", localTabNames.get(index));
                UBTLogUtil.logTrace("c_platform_calendar_tab_click",  logMap);
            }

            @Override
            public void onCloseClick() {
                if (mCalendarModel != null && mCalendarModel.getOnTabSelectedListener() != null) {
                    mCalendarModel.getOnTabSelectedListener().onCloseClick();
                }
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

    /**
     * Builds the new-style confirm area from confirmTopInfo. It returns null when the bottom
     * container or the model is missing, and addBottomConfirmView then leaves the bottom area
     * alone. A click records the confirm reason through onConfirmButtonClick and then logs the
     * action.
     */
    private View getNewStyleConfimView(final ConfirmTopInfoModel confirmTopInfo) {
        if (mBottomViewContainer == null || mCalendarModel == null) {
            return null;
        }

        mConfirmBtnTopView = new ConfirmBtnTopView(mBottomViewContainer.getContext(), confirmTopInfo.isShowVertical);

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

    /**
     * Inflates the plain confirm button with the model's confirm text plus an optional bottom info
     * line under it, and keeps the button in comfimBtnView so later text and enabled-state updates
     * reach it. With no info text the line is hidden and loses its click handler.
     */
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
            // The info line uses the theme blue when its state is 1 or it has a URL, and a gray
            // otherwise.
            if (mCalendarModel.getBottomInfoState() == 1 || StringUtil.isNotEmpty(url)) {
                bottomInfoTextView.setTextColor(CtripCalendarTheme.CALENDAR_BLUE);
            } else {
                bottomInfoTextView.setTextColor(Color.parseColor("#555555"));
            }

            bottomInfoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBottomInfoClick();
                    // The subclass hook always runs, but only a URL makes the tap open the link
                    // and then close the calendar through a UI-thread post.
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
            bottomInfoTextView.setOnClickListener(null);
        }

        return confirmBtnHolderView;
    }

    /**
     * Finds the first and last in-month day now on screen and reports them to onVisiableDateChange
     * when they differ from the last report. Any exception is caught, printed and logged.
     */
    private void getStartAndEndVisiableDay() {
        try {
            Calendar startCalendarVisiable = null;
            Calendar endCalendarVisiable = null;
            Integer startPosition = null;
            Integer endPosition = null;
            // Rows without a week view (titles, festival rows, the footer) are skipped, so start
            // and end become the first and last week rows on screen.
            for (int i = mListView.getFirstVisiblePosition(); i <= mListView.getLastVisiblePosition(); i++) {
                CtripWeekViewBase mWeekView = findWeekViewFromItemView(mListView.getChildAt(i - mListView.getFirstVisiblePosition()));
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

                // Takes the first in-month day of the top week row and the last in-month day of
                // the bottom one, so days from neighboring months that fill those rows are
                // ignored.
                for (int i = 0; i < startList.size(); i++) {
                    CalendarSelectViewHelper.CalendarModel calendarModel = startList.get(i);
                    if (calendarModel.isWithinCurrentMonth()) {
                        startCalendarVisiable = calendarModel.getCalendar();
                        break;
                    }
                }
                for (int i = 0; i < endList.size(); i++) {
                    CalendarSelectViewHelper.CalendarModel calendarModel = endList.get(i);
                    if (calendarModel.isWithinCurrentMonth()) {
                        endCalendarVisiable = calendarModel.getCalendar();
                    }
                }
            }
            // Reports only when either edge changed and at least one edge is known.
            if (!CalendarUtils.calendarsIsSameDay(startCalendarVisiable, lastVisiableStartCalendar)
                    || !CalendarUtils.calendarsIsSameDay(endCalendarVisiable, lastVisiableEndCalendar)) {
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
            // Trace: 2019年5月 becomes 20195, the first four characters give 2019 and the rest gives
            // 5, padded to 05, so 201905; a month of 12 gives 201912. Anything too short or not
            // numeric falls to the empty result below.
            String temp = yearMonth.replace("年", "").replace("月", "");
            int year = Integer.parseInt(temp.substring(0, 4));
            int month = Integer.parseInt(temp.substring(4, temp.length()));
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

    /**
     * Adds the footer tips row under the last month when footer text is set. It needs the list,
     * the adapter and an activity, and returns early without any of them.
     */
    private void initListViewFooterTips() {
        if(mListView == null || weeksAdapter == null || getActivity() == null){
            return;
        }
        // A transparent selector, so a tapped row shows no list highlight.
        mListView.setSelector(new ColorDrawable(0));
        mListView.setFooterDividersEnabled(false);
        if (StringUtil.isNotEmpty(footerTips)) {
            // The footer is inflated and added once; later calls only change its text.
            if (footTipsLayout == null) {
                footTipsLayout = LayoutInflater.from(getActivity()).inflate(R.layout.common_calendar_foottips_layout, null);
                mListView.addFooterView(footTipsLayout);
            }
            TextView textView = (TextView) footTipsLayout.findViewById(R.id.calendar_foottips_tv);
            textView.setText(footerTips);
        }
    }

    /**
     * Sets the floating month title for the current data and attaches the scroll listener that
     * keeps it updated. On the first load it shows the month of row 0; on reloads it resets
     * mLastFirstVisibleItem so changeTitleWhenScroll recomputes from the current top row.
     */
    private void initMonthTitle() {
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

        // Each call replaces the list's scroll listener, so reloads do not stack listeners.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                onListviewScrollStateChanged(absListView, scrollState);
                onScrollCalendar();
                // When scrolling goes idle, any pending long smooth scroll is completed by
                // onScrollStopChange.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    triggerScrollStopChange(CtripCalendarViewBase.this);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating title is updated on every scroll frame, before the subclass hook
                // sees the frame.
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

    /**
     * Runs only on the first load; refreshCalendarData skips it on reloads so the time picker is
     * not rebuilt.
     */
    private void initShowView() {
        addCoverFloatView();
    }

    /**
     * Adds the quick date-range selector into mTopCustomView for interval calendars whose date
     * selection config is enabled; other calendars, or a missing model or holder, get nothing.
     */
    private void innerInitTopCustomView() {
        if (!(this instanceof CtripCalendarViewForInterval) || mCalendarModel == null || mTopCustomView == null) {
            return;
        }
        if (dateSelectionConfig != null && dateSelectionConfig.isShowDateSelection()) {
            CtripCalendarViewForInterval calendarViewForInterval = (CtripCalendarViewForInterval) this;
            dateRangeSelectionHelper = new CalendarDateSelectionHelper();
            dateRangeSelectionHelper.addView(mTopCustomView, calendarViewForInterval.mMinDate, calendarViewForInterval.mMaxDate, mCalendarModel.getCurrentDate(), dateSelectionConfig.getDateSelectionData(), new OnDateSelectionSelectedListener() {
                @Override
                public void onItemSelected(CalendarDateSelectionDisplayModel model) {
                    // A display model with an anchor date only scrolls to that date; one without
                    // an anchor scrolls to its start date and hands the range to
                    // privateOnRangeDateSelected.
                    if (model != null) {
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

    /**
     * Fixed tips bar sizes: 12dp horizontal and 8dp vertical padding, a 14dp square link arrow
     * with a 12dp gap, and 4dp on the icon area's right.
     */
    private void initTipsParams() {
        ViewGroup.LayoutParams layoutParams = mTopTipsContainer.getLayoutParams();
        int widthPadding = DeviceUtil.getPixelFromDip(12.0F);
        int heightPadding = DeviceUtil.getPixelFromDip(8.0F);
        mTopTipsContainer.setLayoutParams(layoutParams);
        mTopTipsContainer.setPadding(widthPadding, heightPadding, widthPadding, heightPadding);

        RelativeLayout.LayoutParams tipsLinkUrlIvParams = (RelativeLayout.LayoutParams) mTipsLinkUrlIv.getLayoutParams();
        tipsLinkUrlIvParams.width = DeviceUtil.getPixelFromDip(14.0F);
        tipsLinkUrlIvParams.height = DeviceUtil.getPixelFromDip(14.0F);
        tipsLinkUrlIvParams.leftMargin = DeviceUtil.getPixelFromDip(12.0F);
        mTipsLinkUrlIv.setLayoutParams(tipsLinkUrlIvParams);

        mTipsIconLayout.setPadding(0, 0, DeviceUtil.getPixelFromDip(4.0F), 0);
    }

    /**
     * 记录日历重新加载时的配置参数
     */
    private static void logReloadParams(CtripCalendarModel model) {
        if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 30245, new Class[]{CtripCalendarModel.class}).isSupported) {
            return;
        }
        // The whole model is logged as one configuration string; refreshCalendarData does this
        // before its null checks, so even calls it then ignores are logged.
        Map map = new HashMap();
        map.put("configuration", CalendarUtils.getConfigurationString(model));
        UBTLogUtil.logTrace("o_platform_calendar_reload", map);
    }

    /**
     * 选中日期日志
     *
     * @param startDate
     * @param endDate
     */
    private String logSelectedDateDetail(Calendar startDate, Calendar endDate) {
        // Builds a comma-separated log of the selected days, in list order, from startDate up to
        // endDate, using each day's toLogString. It returns null when startDate is null or never
        // found among the in-month days of allDates.
        Object[] objArr = {startDate, endDate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Calendar.class;
        clsArr[1] = Calendar.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 30240, clsArr);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (startDate == null) {
            return null;
        } else {
            String log = null;
            int selectedDays = 0;//已记录天数，最多10条
            for (ArrayList<CalendarSelectViewHelper.CalendarModel> weekList : this.allDates) {
                for (CalendarSelectViewHelper.CalendarModel dayModule : weekList) {
                    if (dayModule != null) {
                        if (dayModule.isWithinCurrentMonth()) {
                            // Once the start day is found, every later in-month day is appended;
                            // it stops at endDate or at the tenth entry. Example: start on the 1st
                            // and end on the 3rd of one month gives three entries; a 15-day range
                            // stops after ten.
                            if (log != null) {
                                log = log + dayModule.toLogString() + ",";
                                selectedDays++;
                                if (selectedDays < 10) {
                                    if (CtripCalendarUtil.calendarsIsSameDay(endDate, dayModule.getCalendar())) {
                                        return log;
                                    }
                                } else {
                                    return log;
                                }
                            } else if (CtripCalendarUtil.calendarsIsSameDay(startDate, dayModule.getCalendar())) {
                                log = dayModule.toLogString() + ",";
                                selectedDays++;
                                // With no end date only the start day is logged.
                                if (endDate == null) {
                                    return log;
                                }
                            }
                        }
                    }
                }
            }
            // Also reached when endDate lies beyond the last day of allDates while fewer than ten
            // days were collected.
            return null;
        }
    }

    /**
     * 滚动停止后，补偿定位到连续滑动的目标位置
     */
    private void onScrollStopChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30230, new Class[0]).isSupported) {
            return;
        }
        // The 50ms post lets the list settle first; the runnable then stops any leftover fling and
        // jumps to the pending row without animation, and clears the target so the jump happens
        // only once.
        if (this.isNeedContinueScrollPosition != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30273, new Class[0]).isSupported) {
                        return;
                    }
                    if (CtripCalendarViewBase.this.isNeedContinueScrollPosition != null) {
                        CtripCalendarViewBase.this.stopScroll();
                        CtripCalendarViewBase ctripCalendarViewBase = CtripCalendarViewBase.this;
                        ctripCalendarViewBase.scrollToPositionNoAnimal(ctripCalendarViewBase.isNeedContinueScrollPosition.intValue());
                        CtripCalendarViewBase.this.isNeedContinueScrollPosition = null;
                    }
                }
            }, 50);
        }
    }

    /**
     * 选择tab日志
     */
    private void onSelectedTabLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30242, new Class[0]).isSupported) {
            return;
        }
        Map map = getLogMap();
        map.put("scroll", "v");
        UBTLogUtil.logAction("c_platform_calendar_tab", map);
    }

    /**
     * 处理tab数据 V2
     *
     * @param topTabModelList
     * @param selectedTabIndex
     */
    private void onTabV2Selected(List<CalendarTopTabModel> topTabModelList, int selectedTabIndex) {
        if (PatchProxy.proxy(new Object[]{topTabModelList, new Integer(selectedTabIndex)}, this, changeQuickRedirect, false, 30178, new Class[]{List.class, Integer.TYPE}).isSupported) {
            return;
        }
        // Tab 0 hides the cover and shows the calendar. A later tab with a CRN URL shows a white
        // cover and adds its page only once, through the manager kept in
        // mTabCRNContainerManagerMap. A later tab without a URL leaves the cover container as it
        // is.
        if (selectedTabIndex > 0) {
            CalendarTopTabModel topTabModel = topTabModelList.get(selectedTabIndex);
            if (!TextUtils.isEmpty(topTabModel.getCrnUrl())) {
                this.mCustomCoverContainer.setVisibility(View.VISIBLE);
                this.mCustomCoverContainer.setBackgroundColor(0xffffffff);
                if (this.mTabCRNContainerManagerMap.get(Integer.valueOf(selectedTabIndex)) == null) {
                    CtripCalendarCRNContainerManager manager = new CtripCalendarCRNContainerManager();
                    manager.addCrnView(this, topTabModel.getCrnUrl(), this.mCustomCoverContainer.getId());
                    this.mTabCRNContainerManagerMap.put(Integer.valueOf(selectedTabIndex), manager);
                }
            }
        } else {
            this.mCustomCoverContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 注册事件
     */
    private void registerEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30256, new Class[0]).isSupported) {
            return;
        }
        // The dismiss_common_calendar_tag event closes the calendar from elsewhere in the app;
        // onDestroyView unregisters it, pairing each onCreateView registration.
        CtripEventCenter.getInstance().register(this, "dismiss_common_calendar_tag", new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String messageName, JSONObject message) {
                if (PatchProxy.proxy(new Object[]{messageName, message}, this, changeQuickRedirect, false, 30281, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                CtripCalendarViewBase.this.finishActivity();
            }
        });
    }

    /**
     * 重置tips layout 参数，以适应不同场景下的展示
     *
     * @param isTipsWithIcon
     * @param isTipsHaveLink
     */
    private void resetTipsLayoutParams(boolean isTipsWithIcon, boolean isTipsHaveLink) {
        // Called from setTipText, and again from the image callback once a custom tips image has
        // arrived, to place the text between whatever icon and link are present.
        Object[] objArr = {new Byte(isTipsWithIcon ? (byte) 1 : 0), new Byte(isTipsHaveLink ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        Class cls = Boolean.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 30218, clsArr).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mTipTextView.getLayoutParams();
        if (isTipsWithIcon) {
            // Only one of RIGHT_OF and ALIGN_PARENT_LEFT is kept, so the text either follows the
            // icon or starts at the parent's left edge.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.calendar_tip_icon_layout);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.removeRule(RelativeLayout.RIGHT_OF);
        }
        if (isTipsHaveLink) {
            // Likewise only one of LEFT_OF and ALIGN_PARENT_RIGHT is kept, so the text either
            // stops at the link or reaches the right edge.
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.calendar_tips_link);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.removeRule(RelativeLayout.LEFT_OF);
        }
        this.mTipTextView.setLayoutParams(layoutParams);
    }

    /**
     * 滚动到具体列表项
     *
     * @param position
     */
    private void scrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30227, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // Animation is used unless the model asked to show without it.
        if (!this.mShowWithoutAnimation) {
            smoothScrollToPosition(position);
        } else {
            scrollToPositionNoAnimal(position);
        }
    }

    /**
     * 不带动画滚动到具体列表项
     *
     * @param position
     */
    private void scrollToPositionNoAnimal(int position) {
        // Jumps the list so row position is placed under the floating month title. A month title
        // row goes flush to the top, where it lines up with the floating title. It does nothing
        // without the list or adapter, and for other rows it also needs a bound week view to know
        // the row height.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30229, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        CalendarCustomListView calendarCustomListView = this.mListView;
        if (!(calendarCustomListView == null || this.weeksAdapter == null)) {
            if (this.weeksAdapter.getPositionType(position) == 0) {
                this.mListView.setSelectionFromTop(position, 0);
            } else if (this.weeksAdapter.getTmpView() != null) {
                // The offset is monthTitleHeight minus the row height, so the row at position ends
                // exactly at the floating title's bottom and the next row starts just below it.
                // Example: title 100px, row 150px gives -50px, so that row spans -50 to 100px.
                this.mListView.setSelectionFromTop(position, this.monthTitleHeight - this.weeksAdapter.getTmpView().getItemHeight());
            }
        }
    }

    /**
     * 设置悬浮月份标题样式
     *
     * @param monthText
     */
    private void setFloatTitleView(String monthText) {
        // Reuses setMonthTitleView on the floating title's own views so it looks like the month
        // title rows in the list.
        if (PatchProxy.proxy(new Object[]{monthText}, this, changeQuickRedirect, false, 30203, new Class[]{String.class}).isSupported) {
            return;
        }
        TextView monthTitle = (TextView) this.mMonthTitleLayout.findViewById(R.id.calendar_month_title_left_tv);
        TextView descText = (TextView) this.mMonthTitleLayout.findViewById(R.id.calendar_month_title_describe_tv);
        setMonthTitleView(monthTitle, descText, this.mMonthTitleLayout.findViewById(R.id.calendar_month_title_describe_layout), this.monthConfigModelMap, monthText);
    }

    /**
     * 设置月份抬头
     *
     * @param monthTitle   月份标题
     * @param descText     描述文本
     * @param descLayout
     * @param modelMap
     * @param monthText    月份文本
     */
    private void setMonthTitleView(TextView monthTitle, TextView descText, View descLayout, Map<String, MonthConfigModel> modelMap, String monthText) {
        // Fills a month title row or the floating title: bold month text and, when the month has a
        // description in modelMap, that description styled by the month's type and made tappable
        // to sectionRightTap. The title text is turned into a yyyyMM key for the lookup.
        String monthDescribeText;
        if (PatchProxy.proxy(new Object[]{monthTitle, descText, descLayout, modelMap, monthText}, this, changeQuickRedirect, false, 30204, new Class[]{TextView.class, TextView.class, View.class, Map.class, String.class}).isSupported) {
            return;
        }
        monthTitle.setText(monthText);
        CalendarTextUtil.setTextBold(monthTitle);
        // With no month settings the description area is hidden but keeps its space, since
        // INVISIBLE still takes part in layout.
        if (modelMap == null || modelMap.size() <= 0) {
            descLayout.setVisibility(View.INVISIBLE);
            descLayout.setOnClickListener(null);
            return;
        }
        final String monthKey = getYearMothStr(monthText);
        final MonthConfigModel monthConfigModel = modelMap.get(monthKey);
        int tmpType = 0;
        if (monthConfigModel != null) {
            monthDescribeText = monthConfigModel.monthDescribe;
            tmpType = monthConfigModel.type;
            // Storing the key on the model lets sectionRightTap know which month's description was
            // tapped.
            monthConfigModel.monthStr = monthKey;
        } else {
            monthDescribeText = "";
        }
        if (StringUtil.isNotEmpty(monthDescribeText)) {
            descText.setText(monthDescribeText);
            descLayout.setVisibility(View.VISIBLE);
            descText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30291, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    CtripCalendarViewBase.this.sectionRightTap(monthConfigModel);
                }
            });
            // Type 1: background drawable, white 15dp text and a white arrow. Type 2: full-width,
            // left-aligned gray 13dp text, no background, no arrow. Any other type: right-aligned
            // theme-blue 15dp text with a blue arrow.
            if (tmpType == 1) {
                descText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                descText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                descText.setBackgroundResource(R.drawable.common_calendar_title_describe_bg);
                descText.setPadding(DeviceUtil.getPixelFromDip(20.0f), DeviceUtil.getPixelFromDip(2.0f), DeviceUtil.getPixelFromDip(8.0f), DeviceUtil.getPixelFromDip(2.0f));
                descText.setTextColor(Color.parseColor("#FFFFFF"));
                descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.common_calendar_senction_arrow_white);
                rightDrawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(5.5f), DeviceUtil.getPixelFromDip(9.0f));
                descText.setCompoundDrawables(null, null, rightDrawable, null);
            } else if (tmpType == 2) {
                descText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                descText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                descText.setBackground(null);
                descText.setTextColor(Color.parseColor("#555555"));
                descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                descText.setPadding(0, DeviceUtil.getPixelFromDip(2.0f), 0, DeviceUtil.getPixelFromDip(2.0f));
                descText.setCompoundDrawables(null, null, null, null);
            } else {
                descText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                descText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                descText.setBackground(null);
                descText.setPadding(0, DeviceUtil.getPixelFromDip(2.0f), 0, DeviceUtil.getPixelFromDip(2.0f));
                descText.setTextColor(CtripCalendarTheme.CALENDAR_BLUE);
                descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.common_calendar_senction_arrow_blue);
                rightDrawable.setBounds(0, 1, DeviceUtil.getPixelFromDip(9.0f), DeviceUtil.getPixelFromDip(9.0f));
                descText.setCompoundDrawables(null, null, rightDrawable, null);
            }
        } else {
            descLayout.setVisibility(View.INVISIBLE);
            descLayout.setOnClickListener(null);
        }
    }

    /**
     * 在日历Activity中打开时，设置透明状态栏
     */
    private void setTransparentStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30183, new Class[0]).isSupported) {
            return;
        }
        if (this.isOpenViewCalendar && isInCalendarActivity()) {
            try {
                // Failures are ignored and the status bar is left as it was.
                CtripStatusBarUtil.setTransparent(getActivity());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 带动画滑动到指定位置
     *
     * @param position
     */
    private void smoothScrollToPosition(int position) {
        // Smooth-scrolls to a row with the same placement rules as scrollToPositionNoAnimal and
        // records far targets so a jump can complete them when the scroll stops.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30228, new Class[]{Integer.TYPE}).isSupported || this.mListView == null || this.weeksAdapter == null) {
            return;
        }
        int itemViewType = this.weeksAdapter.getPositionType(position);
        // Distance in rows from the current top row, used only to shorten the duration.
        int selectedPosition = Math.abs(position - this.mListView.getFirstVisiblePosition());
        int smoothTime = 250;
        // EMUI 9 及以上，滑动距离越远，滑动时间越短
        try {
            // Default 250ms; on EMUI at API 28 or later, 6 to 10 rows take 180ms and more than 10
            // take 110ms, so a 12-row move runs in 110ms. Errors while checking the ROM keep
            // 250ms.
            if (RomUtil.isEmui()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (selectedPosition > 5 && selectedPosition <= 10) {
                        smoothTime = 180;
                    }
                    if (selectedPosition > 10) {
                        smoothTime = 110;
                    }
                }
            }
        } catch (Exception e) {
        }
        if (itemViewType == 0) {
            this.mListView.smoothScrollToPositionFromTop(position, 0, smoothTime);
        } else if (this.weeksAdapter.getTmpView() != null) {
            this.mListView.smoothScrollToPositionFromTop(position, this.monthTitleHeight - this.weeksAdapter.getTmpView().getItemHeight(), smoothTime);
        }
        // Targets from row 2 onward are recorded so onScrollStopChange can finish the scroll if
        // the smooth scroll stops short; the record is dropped 2000ms later whether or not it was
        // used.
        if (position >= 2) {
            this.isNeedContinueScrollPosition = Integer.valueOf(position);
        }
        this.mListView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                CtripCalendarViewBase.this.isNeedContinueScrollPosition = null;
            }
        }, 2000);
    }

    /**
     * 通过反射结束列表的惯性滑动
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private void stopScroll() {
        // Reads AbsListView's private mFlingRunnable field by reflection and calls endFling on its
        // value to halt a fling. If the field or method cannot be found, method stays null and
        // nothing is done; a failing invoke is only printed. Tab switches and the compensating
        // jump call it first.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30231, new Class[0]).isSupported) {
            return;
        }
        Field field = null;
        Method method = null;
        try {
            field = AbsListView.class.getDeclaredField("mFlingRunnable");
            field.setAccessible(true);
            // getType returns the field's declared class, on which endFling is then looked up.
            Object flingRunnable = field.getType();
            Method endFlingMethod = ((Class) flingRunnable).getDeclaredMethod("endFling", new Class[0]);
            endFlingMethod.setAccessible(true);
            method = endFlingMethod;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (method != null) {
            try {
                method.invoke(field.get(this.mListView), new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注销事件
     */
    private void unRegisterEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30257, new Class[0]).isSupported) {
            return;
        }
        CtripEventCenter.getInstance().unregister(this, "dismiss_common_calendar_tag");
    }

    /**
     * 添加底部确定按钮
     */
    void addBottomConfirmView() {
        // Fills the bottom area. The describe widget is added first; then, if the model has
        // confirm text, a confirm view replaces it: the new-style view when there is top info or a
        // multiple-selection count, otherwise the old-style button. The shadow above it is shown
        // with it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30188, new Class[0]).isSupported) {
            return;
        }
        addBottomConfirmDescribeWidgetIfNeed();
        if (this.mCalendarModel != null && !StringUtil.isEmpty(this.mCalendarModel.getBottomConfirmText())) {
            ConfirmTopInfoModel confirmTopInfo = this.mCalendarModel.getConfirmTopInfo();
            // A non-null multiple-selection count replaces the model's top info with one carrying
            // only that count, which also forces the new style.
            if (getMultipleSelectedCount() != null) {
                confirmTopInfo = new ConfirmTopInfoModel();
                confirmTopInfo.multipleSelectedCount = getMultipleSelectedCount();
            }
            View confirmView = confirmTopInfo != null ? getNewStyleConfimView(confirmTopInfo) : getOldStyleConfirmView();
            if (confirmView != null) {
                this.mBottomViewContainer.removeAllViews();
                this.mBottomViewContainer.addView(confirmView);
                this.mBottomViewContainer.setVisibility(View.VISIBLE);
                this.bottomShadowView.setVisibility(View.VISIBLE);
            }
        }
    }

  /**
   * Alias that only calls dismissCalendar.
   */
  @Deprecated
  public void finishActivity() {
    dismissCalendar();
  }

  /**
   * Closes the calendar the way it was opened: finishing CalendarSelectActivity, otherwise asking
   * mCalendarDialogDelegate. A detached fragment, or a missing delegate, makes this a no-op.
   */
  public void dismissCalendar() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30259, new Class[0]).isSupported) {
      return;
    }
    Activity mActivity = getActivity();
    if (mActivity != null) {
      if (isInCalendarActivity()) {
        mActivity.finish();
      } else {
        if (mCalendarDialogDelegate != null)
          mCalendarDialogDelegate.dismissCalendar();
      }
    }
  }

  /**
   * After a configuration change the floating spacer is recomputed, the confirm button refits its
   * width, and rows are rebound so they measure for the new size.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 30248, new Class[]{Configuration.class}).isSupported) {
      return;
    }
    super.onConfigurationChanged(newConfig);
    changeCalendarMaginTop();
    if (null != mConfirmBtnTopView) {
      mConfirmBtnTopView.adaptaConfimBtnWidth();
    }
    requestAdapterDataChange();
  }

  /**
   * Inflates the root layout; onCreateView then looks up all its views by id, so an override must
   * provide the same ids.
   */
  public void initContentView(LayoutInflater inflater) {
    if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 30181, new Class[]{LayoutInflater.class}).isSupported) {
      return;
    }
    mContent = (LinearLayout) inflater.inflate(R.layout.common_calendar_layout_v2, null);
  }

  /**
   * Creates and attaches the WeeksAdapter on the first call and only notifies it on later calls,
   * then sets up the footer tips. The adapter's data observer asks the list for a new layout after
   * each change.
   */
  public void initWeekApapter() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30220, new Class[0]).isSupported) {
      return;
    }
    if (null == mListView) {
      return;
    }
    if (null == weeksAdapter) {
      weeksAdapter = new WeeksAdapter(getActivity(), allDates, nTotalMonth, mIsShowFourLines);
      weeksAdapter.registerDataSetObserver(new DataSetObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30268, new Class[0]).isSupported) {
            return;
          }
          super.onChanged();
          if (mListView != null)
            mListView.requestLayout();
        }
      });
      // A zero-height footer is added before setAdapter when there is none. With a footer present
      // the list wraps the adapter in HeaderViewListAdapter, which scrollTo, scrollToDay and the
      // visible-date methods cast to, so this must stay ahead of setAdapter.
      if (mListView.getFooterViewsCount() < 1) {
        View view = new View(getActivity());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        view.setBackgroundColor(getResources().getColor(R.color.main_bg));
        mListView.addFooterView(view);
      }
      mListView.setAdapter(weeksAdapter);
    } else {
      weeksAdapter.notifyDataSetChanged();
    }
    initListViewFooterTips();
  }

  /**
   * In this class it only records the confirm reason.
   */
  void onConfirmButtonClick() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30198, new Class[0]).isSupported) {
      return;
    }
    setDismissType(DISMISSTYPE_CONFIRMBTN);
  }

  public void onConfirmButtonClickFinishActivity() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30200, new Class[0]).isSupported) {
      return;
    }
    dismissCalendar();
  }

  /**
   * Sliding-selection tips apply only when tip text exists and sliding selection is on, which
   * prepareData allows only for interval calendars.
   */
  boolean isSupportSlidingSelectedStyleTypeTips() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30252, new Class[0]);
    if (result.isSupported)
      return (Boolean) result.result;

    return !TextUtils.isEmpty(mSelectedStyleTypeTips) && isSupportSlidingSelection;
  }

  /**
   * Fills the tips bar from the model's tip text, color and icon type.
   */
  public void initToday() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30206, new Class[0]).isSupported) {
      return;
    }
    if (null == mCalendarModel)
      return;
    mCalendarModel.getCurrentDate();
    setTipText(mCalendarModel.getTipsMessage(),
            mCalendarModel.getTipsMessageColor(), mCalendarModel.getTipsIconType());
  }

  /**
   * Creates a fresh week row view; WeeksAdapter.getView calls it for each new week row. It returns
   * null when detached from an activity and throws when no theme was configured.
   */
  public CtripWeekViewBase getCtripWeekView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30210, new Class[0]);
    if (result.isSupported) {
      return (CtripWeekViewBase) result.result;
    }
    if (getActivity() != null) {
      if (mCalendarTheme == null) {
        throw new NullPointerException("calendar theme can not be null");
      }
      return new CtripWeekViewBase(getActivity(), mCalendarTheme, mIsShowFourLines, mIsDefaultDisable, mCalendarModel, this);
    }
    return null;
  }

  /**
   * Returns {first, last} in-month dates over the visible week rows; either may be null, and both
   * are null when the list or adapter is missing or no week row with dates is visible.
   */
  public Calendar[] getVisibleDateRange() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30263, new Class[0]);
    if (result.isSupported) {
      return (Calendar[]) result.result;
    }
    if (mListView == null || mListView.getAdapter() == null) {
      return new Calendar[]{null, null};
    }
    // The list's adapter is the HeaderViewListAdapter wrapper because initWeekApapter adds a
    // footer before setAdapter; the real WeeksAdapter is inside it.
    WeeksAdapter wrappedAdapter = (WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter();

    Calendar startCalendar = null;
    Calendar endCalendar = null;
    int firstVisiblePosition = mListView.getFirstVisiblePosition();
    int lastVisiblePosition = mListView.getLastVisiblePosition();
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
      ArrayList<CalendarModel> tempList = new ArrayList<CalendarModel>();
      int status = WeeksAdapter.getDatesAtPosition(wrappedAdapter, i, tempList);

      // 1 marks a row that holds dates
      if (status == 1) {
        if (!tempList.isEmpty()) {
          for (CalendarModel model : tempList) {
            if (model.isWithinCurrentMonth()) {
              if (startCalendar == null)
                startCalendar = model.getCalendar();

              endCalendar = model.getCalendar();
            }

          }
        }
      }
    }

    return new Calendar[]{startCalendar, endCalendar};
  }

  /**
   * For each visible position returns the row type from getDatesAtPosition with the dates it
   * filled; only week rows get dates, other rows come with an empty list.
   */
  public List<Pair<Integer, List<CalendarModel>>> getCurrentVisibleItemList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30262, new Class[0]);
    if (result.isSupported) {
      return (List) result.result;
    }
    if (mListView == null || mListView.getAdapter() == null) {
      return new ArrayList<Pair<Integer, List<CalendarModel>>>();
    }
    WeeksAdapter wrappedAdapter = (WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter();
    List<Pair<Integer, List<CalendarModel>>> arrayList = new ArrayList<Pair<Integer, List<CalendarModel>>>();

    int firstVisiblePosition = mListView.getFirstVisiblePosition();
    int lastVisiblePosition = mListView.getLastVisiblePosition();
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
      ArrayList<CalendarModel> tempList = new ArrayList<CalendarModel>();
      int status = WeeksAdapter.getDatesAtPosition(wrappedAdapter, i, tempList);
      Pair<Integer, List<CalendarModel>> pair = new Pair<Integer, List<CalendarModel>>(status, tempList);
      arrayList.add(pair);
    }
    return arrayList;
  }

  /**
   * Only week rows that carry dates are included; title, festival and collapsed rows are dropped.
   */
  public List<ArrayList<CalendarModel>> getCurrentVisibleDates() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30261, new Class[0]);
    if (result.isSupported) {
      return (List) result.result;
    }
    if (mListView == null || mListView.getAdapter() == null) {
      return new ArrayList<ArrayList<CalendarModel>>();
    }
    WeeksAdapter wrappedAdapter = (WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter();
    List<ArrayList<CalendarModel>> arrayList = new ArrayList<ArrayList<CalendarModel>>();

    int firstVisiblePosition = mListView.getFirstVisiblePosition();
    int lastVisiblePosition = mListView.getLastVisiblePosition();
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
      ArrayList<CalendarModel> tempList = new ArrayList<CalendarModel>();
      int status = WeeksAdapter.getDatesAtPosition(wrappedAdapter, i, tempList);

      if (status == 1) {
        if (!tempList.isEmpty()) {
          arrayList.add(tempList);
        }
      }
    }
    return arrayList;
  }

  /**
   * True when hosted by CalendarSelectActivity; otherwise the calendar is shown through
   * mCalendarDialogDelegate and is closed through it too.
   */
  boolean isInCalendarActivity() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30258, new Class[0]);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return getActivity() instanceof CalendarSelectActivity;
  }

  void onCloseButtonClickLog() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30243, new Class[0]).isSupported) {
      return;
    }
    Map<String, Object> logMap = getLogMap();
    logMap.put("scroll", "v");
    UBTLogUtil.logMetric("o_bbz_calendar_btn_close", 0.0f, logMap);
  }

  /**
   * Base fields shared by all calendar logs: biztype and mode, which is layer in floating mode and
   * page otherwise. A new map is returned each call, so callers may add their own keys.
   */
  public Map<String, Object> getLogMap() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30244, new Class[0]);
    if (result.isSupported) {
      return (Map<String, Object>) result.result;
    }
    Map<String, Object> logMap = new HashMap<String, Object>();
    logMap.put("biztype", bizType);
    if (isOpenViewCalendar) {
      logMap.put("mode", "layer");
    } else {
      logMap.put("mode", "page");
    }
    return logMap;
  }

  /**
   * Logs the close only when a reason was recorded; onDestroyView calls it last.
   */
  void onClosePagerLog() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30241, new Class[0]).isSupported) {
      return;
    }
    if (dismissType != null) {
      Map<String, Object> logMap = getLogMap();
      logMap.put("scroll", "v");
      logMap.put("dismissType", dismissType);
      UBTLogUtil.logAction("c_platform_calendar_close", logMap);
    }
  }

  /**
   * Shows the time picker when the model asked for one. Type 1 uses the V2 picker as is. Other
   * types first replace a missing or colon-less start time with the current hour formatted as
   * HH:00, and an invalid end time with the start time, writing both back into
   * initTimeSelectConfig.
   */
  void addCoverFloatView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30189, new Class[0]).isSupported) {
      return;
    }
    if (this.initTimeSelectConfig == null) {
      return;
    }
    UBTLogUtil.logTrace("o_platform_time_call", null);
    mFloatViewContainer.setVisibility(View.VISIBLE);
    if (this.initTimeSelectConfig.type == 1) {
      timeSelectHolderView = new CalendarTimeSelectHolderViewV2(mFloatViewContainer.getContext());
    } else {
      if (TextUtils.isEmpty(this.initTimeSelectConfig.startTime) || !this.initTimeSelectConfig.startTime.contains(":")) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:00");
        dateFormat.setTimeZone(TimeZone.getDefault());
        this.initTimeSelectConfig.startTime = dateFormat.format(DateUtil.getCurrentCalendar().getTime());
      }
      if (TextUtils.isEmpty(this.initTimeSelectConfig.endTime) || !this.initTimeSelectConfig.endTime.contains(":")) {
        this.initTimeSelectConfig.endTime = this.initTimeSelectConfig.startTime;
      }
      timeSelectHolderView = new CalendarTimeSelectHolderView(mFloatViewContainer.getContext());
    }
    mFloatViewContainer.removeAllViews();
    mFloatViewContainer.addView(timeSelectHolderView);
  }

  /**
   * 0 when the bottom area is absent or not visible.
   */
  int getBottomViewContainerHeight() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30199, new Class[0]);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    int specialDateTipsContainerHeight = 0;
    if ( mBottomViewContainer != null && mBottomViewContainer.getVisibility() == View.VISIBLE) {
      specialDateTipsContainerHeight = mBottomViewContainer.getHeight();
    }
    return specialDateTipsContainerHeight;
  }

  /**
   * 关闭扩展状态的滑动选时组件
   */
  void closeExtendTimeSelecView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30192, new Class[0]).isSupported) {
      return;
    }
    if (this.timeSelectHolderView != null) {
      this.timeSelectHolderView.onExtendStateChange(false);
    }
  }

  /**
   * Week rows are either a CtripWeekViewBase itself or the FrameLayout built in getView whose tag
   * is a WeekViewHolder; any other view, including null, yields null.
   */
  CtripWeekViewBase findWeekViewFromItemView(View top) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{top}, this, changeQuickRedirect, false, 30233, new Class[]{View.class});
    if (result.isSupported) {
      return (CtripWeekViewBase) result.result;
    }
    CtripWeekViewBase weekViewBase = null;
    if (top instanceof CtripWeekViewBase) {
      weekViewBase = (CtripWeekViewBase) top;
    } else if(top!=null&&top.getTag() instanceof WeeksAdapter.WeekViewHolder){
      weekViewBase = ((WeeksAdapter.WeekViewHolder) top.getTag()).weekView;
    }
    return weekViewBase;
  }


  /**
   * Builds allDates only when it is empty, so later calls keep the existing months. The range
   * comes from the model in the extra data; without a current date the present time is used as the
   * center.
   */
  public void loadData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30219, new Class[0]).isSupported) {
      return;
    }

    if (getActivity() == null) {
      return;
    }
    if (allDates.size() == 0) {
      CtripCalendarModel calendarModel = null;
      Calendar minCalendar = null;
      Calendar maxCalendar = null;
      Calendar currentCalendar = null;
      if (mExtraData != null) {
        calendarModel = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
      }
      if (calendarModel != null) {
        minCalendar = calendarModel.getmMinDate();
        maxCalendar = calendarModel.getmMaxDate();
        currentCalendar = calendarModel.getCurrentDate();
      }

      allDates = CalendarSelectViewHelper.getInstance().getAllDates(
              currentCalendar == null ? CtripTime.getCurrentCalendar() : currentCalendar, minCalendar,
              maxCalendar);

    }
  }

  public void onCalendarTimeSelectConfimClickCallback(
          CalendarTimeSelectCallbackData data) {
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30191, new Class[]{CalendarTimeSelectCallbackData.class}).isSupported) {
      return;
    }
    setDismissType(DISMISSTYPE_CONFIRMBTN);
  }


  void dimssSinglePopupWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30251, new Class[0]).isSupported) {
      return;
    }
    try {
      if (singlePopupWindow != null && singlePopupWindow.isShowing()) {
        singlePopupWindow.dismiss();
      }
    } catch (Exception e) {
    }
  }


  /**
   * 获得要显示PopupWindow的parentView
   *
   * @return
   */
  View getPopupWindowParentView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30260, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    if (getView() == null) {
      return mContent;
    }
    return getView();
  }

  /**
   * Picks the local festival list for this bizType and place from the LocalFestival mobile config,
   * parsed with fastjson. It returns null when local festivals are off, the config or list is
   * missing or empty, bizType is empty, or nothing matches. info must not be null here;
   * prepareData calls it only with a non-null one.
   */
  public List<FestivalInfo> getFestivalList(boolean isCtripLocal, CalendarLocateInfo info) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isCtripLocal ? (byte) 1 : (byte) 0), info}, this, changeQuickRedirect, false, 30253, new Class[]{boolean.class, CalendarLocateInfo.class});
    if (proxyResult.isSupported) {
      return (List<FestivalInfo>) proxyResult.result;
    }

    if (isCtripLocal) {
      List<FestivalInfo> result = new ArrayList<FestivalInfo>();
      CtripMobileConfigManager.CtripMobileConfigModel calendarConfig = CtripMobileConfigManager.getMobileConfigModelByCategory("LocalFestival");
      if (calendarConfig != null) {
        String festivalString = calendarConfig.configJSON().optString("LocalFestival");
        if (!TextUtils.isEmpty(festivalString)) {
          List<CalendarLocalFestival> localFestivalList = JSON.parseArray(festivalString, CalendarLocalFestival.class);
          if (localFestivalList != null && !localFestivalList.isEmpty() && !TextUtils.isEmpty(this.bizType)) {

            // Matching goes from the narrowest place to the widest: city, then province, then
            // country; the first entry with the same bizType and id wins, and its list is returned
            // even if that list is null.
            if (!TextUtils.isEmpty(info.cityId)) {
              for (int i = 0; i < localFestivalList.size(); i++) {
                CalendarLocalFestival temp = localFestivalList.get(i);
                if (!TextUtils.isEmpty(temp.bizType) && temp.bizType.equals(bizType)) {
                  if (!TextUtils.isEmpty(temp.cityId) && temp.cityId.equals(info.cityId)) {
                    return temp.festivalList;
                  }
                }
              }
            }

            if (!TextUtils.isEmpty(info.provinceId)) {
              for (int i = 0; i < localFestivalList.size(); i++) {
                CalendarLocalFestival temp = localFestivalList.get(i);
                if (!TextUtils.isEmpty(temp.bizType) && temp.bizType.equals(bizType)) {
                  if (!TextUtils.isEmpty(temp.provinceId) && temp.provinceId.equals(info.provinceId)) {
                    return temp.festivalList;
                  }
                }
              }
            }

            if (!TextUtils.isEmpty(info.countryId)) {
              for (int i = 0; i < localFestivalList.size(); i++) {
                CalendarLocalFestival temp = localFestivalList.get(i);
                if (!TextUtils.isEmpty(temp.bizType) && temp.bizType.equals(bizType)) {
                  if (!TextUtils.isEmpty(temp.countryId) && temp.countryId.equals(info.countryId)) {
                    return temp.festivalList;
                  }
                }
              }
            }
          }

        }
      }
    }
    return null;
  }
    /**
     * When true, onDestroyView resets the shared CalendarSelectViewHelper data.
     */
    protected boolean isResetDataAtDestroy = true;

    /**
     * Builds the view tree. Order matters: the dismiss event is registered, dimensions read and
     * the model loaded before the mode flag is taken from it; views are found before the tab bar
     * and refreshCalendarData use them; and isFirstLoad is cleared only after the first
     * refreshCalendarData, so later calls count as reloads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 30179, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        registerEvent();
        monthTitleHeight = getResources().getDimensionPixelOffset(R.dimen.calendar_v_month_title_hight);
        calendarLineMargin = getResources().getDimensionPixelOffset(R.dimen.calendar_v_line_margin_left_right);
        // prepareData must run before the mode is read, since the mode comes from the model it
        // loads; with no model the calendar is treated as floating.
        prepareData();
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

                // Tapping the blank spacer records the layer reason, runs the subclass hook,
                // dismisses and then logs the close click.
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
        mTitleViewHolder.removeAllViews();
        // A tab bar, when configured, takes the title holder's place instead of the plain title
        // bar.
        mTabTitleView = createTopTabTitleView();
        if (mTabTitleView != null) {
            mTitleViewHolder.addView(mTabTitleView);
        } else {
            mTitleViewHolder.addView(mTitleView);
        }
        ViewGroup.LayoutParams titleLp = mTitleViewHolder.getLayoutParams();
        // Title height: a dimension resource in floating mode, 50dp in page mode.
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
        // With jump-first set, the loading layout stays and the month data is not built here.
        if (!bIsJumpFirst) {
            mPartProcessLayout.hideLoading();
            loadData();
        }
        // isFirstLoad is still true here, so refreshCalendarData does not treat this first call as
        // a reload.
        refreshCalendarData(mCalendarModel);
        initTopCustomView();
        innerInitTopCustomView();
        isFirstLoad = false;
        isShowTopFestivalIcon = topFestivalView.isShowTopFestivalIcon(isOpenViewCalendar && mTitleViewHolder.getVisibility() == View.VISIBLE);
        return mContent;
    }

    /**
     * 选定日期 监听
     */
    public void onDateSelected(CalendarSelectViewHelper.CalendarModel calendarModel) {
        // Base reaction to a tapped in-month day: redraw the visible week rows and clear the quick
        // range selection, since a manual tap replaces it.
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30207, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) {
            return;
        }
        LogUtil.d("base--setSelectedDay");

        refreshListView();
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

    /**
     * Tears down the view: unregisters the dismiss event, optionally resets the shared helper
     * data, stops auto-scroll, drops view references, closes the toast and finally logs the close
     * reason. Methods that null-check these fields then do nothing after teardown.
     */
    @Override
    public void onDestroyView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30232, new Class[0]).isSupported) {
            return;
        }

        unRegisterEvent();
        if (isResetDataAtDestroy) {
            CalendarSelectViewHelper.getInstance().resetCalendarModel();
        }
        if (mListView != null) {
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
        onClosePagerLog();
    }

    /**
     * 左侧日期被选中 调用的方法 private控制
     */
    void onLeftDateSelectedPrivate(CtripCalendarSelectModel selectModel) {

        // A new left date clears the right date in both confirm views until a right date is
        // chosen.
        if (PatchProxy.proxy(new Object[]{selectModel}, this, changeQuickRedirect, false, 30171, new Class[]{CtripCalendarSelectModel.class}).isSupported) {
            return;
        }

        if (mConfirmBtnTopView != null) {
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
        // The error-with-call dialog closes the activity on the negative button, and only when
        // hosted in CalendarSelectActivity.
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
            // Gets the channel number over the bus and passes it to call/goCall, then closes
            // CalendarSelectActivity if that is the host.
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

    /**
     * Logged as a metric; a failure while building selectDatesDetail is ignored so the other
     * fields are still logged.
     */
    void onSelectedLog2(String fromType, CalendarSelectViewHelper.CalendarModel calendarModel, Calendar startDate, Calendar endDate) {
        if (PatchProxy.proxy(new Object[]{fromType, calendarModel, startDate, endDate}, this, changeQuickRedirect, false, 30239, new Class[]{String.class, CalendarSelectViewHelper.CalendarModel.class, Calendar.class, Calendar.class}).isSupported) {
            return;
        }


        Map<String, Object> diagnoseMap = getLogMap();
        diagnoseMap.put("fromType", fromType);
        if (calendarModel != null) {
            diagnoseMap.put("dateDetail", calendarModel.toLogString());
        }
        diagnoseMap.put("leftSelectDate", CtripCalendarUtil.calendar2yyyyMMdd(startDate));
        diagnoseMap.put("rightSelectDate", CtripCalendarUtil.calendar2yyyyMMdd(endDate));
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
        // Single selection has one date, so only key1 is updated.
        if (PatchProxy.proxy(new Object[]{singleSelectModel}, this, changeQuickRedirect, false, 30174, new Class[]{CtripCalendarSingleSelectModel.class}).isSupported) {
            return;
        }

        //单选时，只有一个值
        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateKey1Value(singleSelectModel.selectedDate);
        }
    }


    /**
     * Records closebtn first, so no later reason can replace it, then logs and dismisses.
     */
    public void onViewCalendarCloseButtonClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 30246, new Class[]{}).isSupported) {
            return;
        }

        setDismissType(DISMISSTYPE_CLOSEBTN);
        onCloseButtonClickLog();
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
        // Applies a calendar model. On the first load it only sets up the view pieces; on later
        // calls it first replaces mCalendarModel, re-reads its settings and marks the pass as a
        // reload. Then, in order: time picker (first load only), bottom confirm area, adapter,
        // floating title, subclass initView and tips. A detached fragment or a null model stops it
        // after the reload log.
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30184, new Class[]{CtripCalendarModel.class}).isSupported) {
            return;
        }

        // Logged before the checks below, so even an ignored call is recorded.
        logReloadParams(calendarModel);
        if (getActivity() == null || calendarModel == null) {
            return;
        }
        if (!isFirstLoad) {
            isFromRefresh = true;
            mCalendarModel = calendarModel;
            prepareData();
        }
        // isFromRefresh stays true while initView and initToday run and is cleared at the end of
        // the call.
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

    /**
     * Only redraws the visible week rows with the data they already hold; requestAdapterDataChange
     * is needed when rows must be rebound.
     */
    public void refreshListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30209, new Class[0]).isSupported) {
            return;
        }

        if (mListView == null) {
            return;
        }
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

    /**
     * Jumps, without animation, to the start row of the month containing calendar. It does nothing
     * without a list, an adapter or a first month of more than eight cells, and any exception is
     * printed.
     */
    public void scrollTo(Calendar calendar) {
        if (PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 30223, new Class[]{Calendar.class}).isSupported) {
            return;
        }

        if (calendar == null) {
            return;
        }
        try {
            int row = 0;
            if (mListView != null && mListView.getAdapter() != null) {
                WeeksAdapter weeksAdapter = (WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter();
                List<ArrayList<CalendarSelectViewHelper.CalendarModel>> listArray = weeksAdapter.getCalendarModelLists();

                // Cell 7 of the first month list gives the first shown month, so at least one
                // month with more than eight cells is required.
                if (listArray.size() <= 0 || listArray.get(0).size() <= 8) {
                    return;
                }

                // Months are counted as year*12 + month so differences work across years; e.g. a
                // target two months after the first shown month gives index 2, which reads that
                // month's start row.
                int month = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
                Calendar cal = listArray.get(0).get(7).getCalendar();
                int firstMonth = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
                int index = month - firstMonth;

                int[] indexs = weeksAdapter.getIndex();
                // An index outside the adapter's offset table leaves row at 0, so an out-of-range
                // month scrolls to the top instead of failing.
                if (index >= 0 && index < indexs.length) {
                    row = indexs[index];
                }
                Calendar today = DateUtil.getCurrentCalendar();
                int currentMonth = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH);
                // When the target is next month and today is the last day of the current month,
                // the row moves up by one; a result below 0 is not applied.
                if (month - currentMonth == 1) {
                    int max = today.getActualMaximum(Calendar.DATE);
                    int dayOfMonth = today.get(Calendar.DATE);
                    if (dayOfMonth >= max) {
                        row--;
                    }
                }
                if (row >= 0) {
                    mListView.setSelection(row);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a centered toast popup with tipStr and closes it two seconds later; while one is
     * showing, new requests are dropped. Empty text or a null activity shows nothing, and a
     * failure to show is ignored.
     */
    void showSinglePopupWindow(Activity activity, String tipStr) {
        if (PatchProxy.proxy(new Object[]{activity, tipStr}, this, changeQuickRedirect, false, 30250, new Class[]{Activity.class, String.class}).isSupported) return;
        if (StringUtil.isEmpty(tipStr) || activity == null)
            return;

        if (this.singlePopupWindow == null || !this.singlePopupWindow.isShowing()) {
            TextView contentView = CalendarUtils.createToastView(activity, tipStr);
            this.singlePopupWindow = new CalendarToastPopupWindow(activity, contentView);
            try {
                this.singlePopupWindow.showAtLocation(getPopupWindowParentView(),
                        Gravity.CENTER, 0, 0);
            } catch (Exception ex) {

            }
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30274, new Class[0]).isSupported)
                        return;
                    dimssSinglePopupWindow();
                }
            }, 2000);
        }
    }

    public void setTitleViewHolderGone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30175, new Class[0]).isSupported)
            return;
        if (mTitleViewHolder != null) {
            mTitleViewHolder.setVisibility(View.GONE);
            if (topFestivalView != null)
                topFestivalView.setVisibility(View.GONE);
        }
    }

    /**
     * Gray text without an icon.
     */
    public void setTipText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 30214, new Class[]{String.class}).isSupported)
            return;
        setTipText(text, Color.parseColor("#555555"), 0);
    }

    /**
     * Only the non-null fields are applied, and nothing happens without the new-style confirm
     * view.
     */
    public void updateConfirmBtnData(CalendarConfirmUpdateInfo updateInfo) {
        if (PatchProxy.proxy(new Object[]{updateInfo}, this, changeQuickRedirect, false, 30195, new Class[]{CalendarConfirmUpdateInfo.class}).isSupported)
            return;
        if (mConfirmBtnTopView != null && updateInfo != null) {
            if (updateInfo.value3 != null)
                mConfirmBtnTopView.updateValue3(updateInfo.value3);
            if (updateInfo.describe != null)
                mConfirmBtnTopView.updateDescribe(updateInfo.describe);
        }
    }

    public void updateConfirmBtnText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 30196, new Class[]{String.class}).isSupported)
            return;
        if (comfimBtnView != null) {
            comfimBtnView.setText(text);
        }
    }

    void updateSingleMessageSelectedCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 30197, new Class[]{Integer.TYPE}).isSupported)
            return;
        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateSingleMessageSelectedCount(count);
        }
    }

    public void updateConfirmDescribeInfo(CalendarConfirmDescribeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 30255, new Class[]{CalendarConfirmDescribeConfig.class}).isSupported)
            return;
        if (mConfirmDescribeWidget != null) {
            mConfirmDescribeWidget.setConfig(config);
        }
    }

    public void updateTimeSelectData(CalendarTimeSelectConfig timeSelectConfig) {
        if (PatchProxy.proxy(new Object[]{timeSelectConfig}, this, changeQuickRedirect, false, 30190, new Class[]{CalendarTimeSelectConfig.class}).isSupported)
            return;
        if (timeSelectHolderView != null) {
            timeSelectHolderView.updateTimeSelectViewShow(timeSelectConfig);
        }
    }

    /**
     * Month settings change how many rows a month takes, so the adapter's row table is rebuilt
     * from allDates before notifying the list.
     */
    public void updateMonthConfigModelMap(Map<String, MonthConfigModel> monthConfigModelMap) {
        if (PatchProxy.proxy(new Object[]{monthConfigModelMap}, this, changeQuickRedirect, false, 30216, new Class[]{Map.class}).isSupported)
            return;
        this.monthConfigModelMap = monthConfigModelMap;
        if (weeksAdapter != null) {
            weeksAdapter.updateContentData(allDates, nTotalMonth);
            weeksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A closebtn or physics reason, once recorded, is never replaced; e.g. after closebtn, a later
     * confirmbtn is ignored, while a confirmbtn can still be replaced by closebtn.
     */
    void setDismissType(String dismissType) {
        if (PatchProxy.proxy(new Object[]{dismissType}, this, changeQuickRedirect, false, 30170, new Class[]{String.class}).isSupported)
            return;
        if (DISMISSTYPE_CLOSEBTN.equals(this.dismissType) || DISMISSTYPE_PHYSICS.equals(this.dismissType))
            return;
        this.dismissType = dismissType;
    }

    /**
     * The old-style button is enabled, with a 4dp-rounded theme-blue background, when isClickAble
     * or isConfirmButtonKeepEnabled holds, and gray and disabled otherwise; the new-style view
     * receives isClickAble as passed.
     */
    @SuppressLint("WrongConstant")
    void setComfimBtnClickAble(boolean isClickAble) {
        if (PatchProxy.proxy(new Object[]{new Byte(isClickAble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30201, new Class[]{Boolean.TYPE}).isSupported)
            return;
        if (comfimBtnView != null) {
            boolean realClickable = isConfirmButtonKeepEnabled ? true : isClickAble;
            GradientDrawable background = new GradientDrawable();
            background.setGradientType(GradientDrawable.RECTANGLE);
            background.setCornerRadius(DeviceUtil.getPixelFromDip(4.f));
            background.setColor(realClickable ? CtripCalendarTheme.CALENDAR_BLUE : Color.parseColor("#CCCCCC"));
            comfimBtnView.setEnabled(realClickable);
            comfimBtnView.setBackground(background);
        }

        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateComfimBtnStyle(isClickAble);
        }
    }

    /**
     * Pushes both selected dates into whichever confirm views exist.
     */
    void updateConfirmSelectedDateShow(CtripCalendarSelectModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30173, new Class[]{CtripCalendarSelectModel.class}).isSupported)
            return;
        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateKey1AndKey2Value(model.leftSelectDate, model.rightSelectDate);
        }
        if (mConfirmDescribeWidget != null) {
            mConfirmDescribeWidget.setSelectedDate(model.leftSelectDate, model.rightSelectDate);
        }
    }


    /**
     * Smooth-scrolls so the week holding date sits just under the floating month title. The row is
     * the month's start row from the adapter's index table plus the date's 0-based week in
     * MonthDisplayHelper's grid for that month, which starts its weeks on Sunday. It does nothing
     * for a null date, without a list or adapter, or without a usable first month.
     */
    public void scrollToDay(final Calendar date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 30224, new Class[]{Calendar.class}).isSupported) {
            return;
        }

        if (date == null) {
            return;
        }

        if (mListView == null || mListView.getAdapter() == null) {
            return;
        }

        WeeksAdapter adapter = ((WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter());
        List<ArrayList<CalendarSelectViewHelper.CalendarModel>> calendarModelArrayList = adapter.getCalendarModelLists();

        if (calendarModelArrayList.size() <= 0 || calendarModelArrayList.get(0).size() <= 8)
            return;

        int targetYear = date.get(Calendar.YEAR);
        int targetMonth = date.get(Calendar.MONTH);
        int targetSYM = targetYear * 12 + targetMonth;

        // First shown month as year*12 + month, from cell 7 of the first month list.
        int adapterSYM = calendarModelArrayList.get(0).get(7).getCalendar().get(Calendar.YEAR) * 12 + calendarModelArrayList.get(0).get(7).getCalendar().get(Calendar.MONTH);
        int distance = targetSYM - adapterSYM;
        int base = 0;
        int[] indexs = adapter.getIndex();
        // A month outside the table leaves base at 0, so the scroll goes to the top of the list.
        if (distance >= 0 && distance < indexs.length) {
            base = indexs[distance];
        }
        MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(targetYear, targetMonth);
        int targetDay = date.get(Calendar.DAY_OF_MONTH);
        // Example: a month whose 1st is a Wednesday has offset 3, so day 10 is in week (10 + 3 -
        // 1) / 7 = 1 and position is the month's start row plus 1.
        int rowOf = monthDisplayHelper.getRowOf(targetDay);
        final int position = base + rowOf;
        if (position < 0) {
            return;
        }

        // Posted so it runs after pending layout; the target row is recorded first.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30269, new Class[0]).isSupported) {
                    return;
                }
                if (mListView == null) {
                    return;
                }
                setScrollToDayPosition(CtripCalendarViewBase.this, position);
                int offset = 0;
                // Rows other than month titles get an offset that ends the row at the floating
                // title's bottom, so the next row starts just below it.
                if (WeeksAdapter.typeFromPositionOf(weeksAdapter, position) != 0) {
                    offset = getMonthTitleHeight(CtripCalendarViewBase.this) - CalendarUtils.getCurrLineHeight(mIsShowFourLines);
                }

                if (getScrollDuration(CtripCalendarViewBase.this) > 0) {
                    mListView.smoothScrollToPositionFromTop(position, offset, getScrollDuration(CtripCalendarViewBase.this));
                }
                else
                    mListView.smoothScrollToPositionFromTop(position, offset);
            }
        });
    }


    /**
     * Scrolls the list at setup so the selection is in view. It picks a target day, turns it into
     * the date to scroll to, and scrolls, delayed on reloads. It does nothing when
     * cancleCommonInitScroll is set, or on a reload with isUnScrollToDayAfterReload.
     */
    void scrollToSelectedDate(Calendar firstDate, Calendar selectedDate) {

        if (PatchProxy.proxy(new Object[]{firstDate, selectedDate}, this, changeQuickRedirect, false, 30225, new Class[]{Calendar.class, Calendar.class}).isSupported)
            return;

        if (cancleCommonInitScroll)
            return;
        if (isFromRefresh && isUnScrollToDayAfterReload)
            return;
        Calendar scrollPosDay = anchorDate != null ? anchorDate : firstDate;
        // Uses anchorDate, else firstDate, and falls back to selectedDate when neither exists or
        // CtripCalendarUtil.dayBeforeOtherByDay(scrollPosDay, selectedDate) holds.
        if (scrollPosDay == null || CtripCalendarUtil.dayBeforeOtherByDay(scrollPosDay, selectedDate)) {
            scrollPosDay = selectedDate;
        }
        if (scrollPosDay != null && selectedDate != null) {
            Calendar resultCalendar;
            // When the target shares selectedDate's month, start at the first date of the week
            // before the selection, or at the month's first day if that date falls outside the
            // month; for another month, start at that month's first day.
            if (CtripCalendarUtil.calendarsIsSameMonth(selectedDate, scrollPosDay)) {
                resultCalendar = CalendarUtils.getPreviousWeekFirstDate(selectedDate);
                if (resultCalendar == null || !CtripCalendarUtil.calendarsIsSameMonth(resultCalendar, selectedDate)) {
                    resultCalendar = CalendarUtils.getFirstDayOfMonth(scrollPosDay);
                }
            } else {
                resultCalendar = CalendarUtils.getFirstDayOfMonth(scrollPosDay);
            }
            //时间选择器，总是以firstDay的月份来定滚轮的位置
            if (initTimeSelectConfig != null && firstDate != null) {
                resultCalendar = (Calendar) firstDate.clone();
            }
            //刷新情况下延时滚动
            if (isFromRefresh) {
                final Calendar finalResultCalendar = resultCalendar;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30270, new Class[0]).isSupported)
                            return;
                        scrollToDayInternal(finalResultCalendar, false);
                    }
                }, 300);
            } else
                scrollToDayInternal(resultCalendar, true);
        }
    }

    /**
     * Finds the row for date exactly as scrollToDay does and scrolls through scrollToPosition, so
     * the model's animation choice applies.
     */
    void scrollToDayInternal(final Calendar date, boolean animateJustEnd) {
        if (PatchProxy.proxy(new Object[]{date, new Byte(animateJustEnd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30226, new Class[]{Calendar.class, Boolean.TYPE}).isSupported) {
            return;
        }

        if (date == null) {
            return;
        }

        if (mListView == null || mListView.getAdapter() == null) {
            return;
        }

        WeeksAdapter adapter = ((WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter());
        List<ArrayList<CalendarSelectViewHelper.CalendarModel>> calendarModelArrayList = adapter.getCalendarModelLists();

        if (calendarModelArrayList.size() <= 0 || calendarModelArrayList.get(0).size() <= 8)
            return;

        int targetYear = date.get(Calendar.YEAR);
        int targetMonth = date.get(Calendar.MONTH);
        int targetSYM = targetYear * 12 + targetMonth;

        int adapterSYM = calendarModelArrayList.get(0).get(7).getCalendar().get(Calendar.YEAR) * 12 + calendarModelArrayList.get(0).get(7).getCalendar().get(Calendar.MONTH);
        int distance = targetSYM - adapterSYM;
        int base = 0;
        int[] indexs = adapter.getIndex();
        if (distance >= 0 && distance < indexs.length) {
            base = indexs[distance];
        }
        MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(targetYear, targetMonth);
        int targetDay = date.get(Calendar.DAY_OF_MONTH);
        int rowOf = monthDisplayHelper.getRowOf(targetDay);

        final int position = base + rowOf;
        if (position < 0) {
            return;
        }
        // The list and title are hidden until the posted scroll has run, so the first frame does
        // not show the list at its start position.
        if (animateJustEnd) {
            mTitleView.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.INVISIBLE);

            mListView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30271, new Class[0]).isSupported)
                        return;
                    dispatchScrollToPosition(CtripCalendarViewBase.this, position);
                    mListView.setVisibility(View.VISIBLE);
                    mTitleView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Reload path: scroll after 100ms without hiding anything.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30272, new Class[0]).isSupported)
                        return;
                    dispatchScrollToPosition(CtripCalendarViewBase.this, position);
                }
            }, 100);
        }
    }


    /**
     * Hook called by refreshCalendarData after the adapter and floating title are set up; empty
     * here.
     */
    public void initView() {

    }

    public void finishAnimation() {

    }

    /**
     * Called by WeeksAdapter.getView with each week row view before it is bound to its dates;
     * empty here.
     */
    public void setValue(CtripWeekViewBase view) {

    }

    /**
     * Called in onCreateView right before innerInitTopCustomView; empty here.
     */
    public void initTopCustomView() {

    }

    /**
     * Called by getStartAndEndVisiableDay when the visible edges change; empty here.
     */
    public void onVisiableDateChange(Calendar newFocusMonthLeft, Calendar newFocusMonthRight) {

    }

    /**
     * Called by the older tab bar after the model's listener and the fling stop; empty here.
     */
    public void onTabSelected(int index) {

    }

    /**
     * Called on every scroll state change, after onListviewScrollStateChanged; empty here.
     */
    public void onScrollCalendar() {

    }

    /**
     * Called when the bottom info line is tapped; its return value is not used here.
     */
    public String onBottomInfoClick() {
        return null;
    }

    /**
     * Called when the floating spacer is tapped, before the calendar is dismissed; empty here.
     */
    public void onTopBlankViewClick() {

    }

    /**
     * A non-null count makes addBottomConfirmView build a new-style confirm view carrying only
     * that count.
     */
    Integer getMultipleSelectedCount() {
        return null;
    }

    /**
     * Copies the model's settings into fields. A null argument falls back to the model serialized
     * in the extra data under key_CtripCalendarModel; if neither exists, nothing changes. Later
     * steps read only these fields, so a new model takes effect only after this runs, as
     * refreshCalendarData does on reloads.
     */
    private void prepareData(CtripCalendarModel calendarModel) {
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30212,
                new Class[]{CtripCalendarModel.class}).isSupported) {
            return;
        }
        CtripCalendarModel calendarModelFromFragment = calendarModel;
        if (calendarModelFromFragment == null) {
            if (mExtraData != null) {
                // The jump-first flag is read only from the extra data and only when no model was
                // passed.
                bIsJumpFirst = mExtraData.getBoolean("key_calendar_jumpfirst");
                calendarModelFromFragment = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
            }
        }
        if (calendarModelFromFragment != null) {
            mShowVacationIcon = calendarModelFromFragment.getShowVacationIcon();
            mShowHolidayBar = calendarModelFromFragment.getShowHolidayBar();
            mIsShowToday = calendarModelFromFragment.getShowToday();
            mCalendarTheme = calendarModelFromFragment.getCalendarTheme();
            mTitleBarColor = calendarModelFromFragment.getTitleBarColor();
            bizType = calendarModelFromFragment.getBizType();
            mIsShowFourLines = calendarModelFromFragment.getIsShowFourLines();
            mIsDefaultDisable = calendarModelFromFragment.getIsDefaultDisable();
            mTopTabNames = calendarModelFromFragment.getTopTabNames();
            mTopTabConfig = calendarModelFromFragment.getTopTabConfig();
            mThemeColorType = calendarModelFromFragment.getThemeColorType();
            isUnScrollToDayAfterReload = calendarModelFromFragment.isUnScrollToDayAfterReload();
            isUnChangeSelectedState = calendarModelFromFragment.isUnChangeSelectedState();
            isUnSelectedClose = calendarModelFromFragment.isUnSelectedClose();
            toastMessage = calendarModelFromFragment.getToastMessage();
            confirmSelectedTypeEnum = calendarModelFromFragment.getConfirmSelectedTypeEnum();
            monthConfigModelMap = calendarModelFromFragment.getMonthConfig();
            locateInfo = calendarModelFromFragment.getLocateInfo();
            isLocalFestival = calendarModelFromFragment.isLocalFestival();
            floatingTopPrecent = calendarModelFromFragment.getFloatingTopPrecent();
            tipsAlignmentType = calendarModelFromFragment.getTipsAlignmentType();
            footerTips = calendarModelFromFragment.getFooterTips();
            mCalendarModel = calendarModelFromFragment;
            isFromH5View = calendarModelFromFragment.isFromH5View();
            // The platform is kept from the first model that supplied one.
            if (mPlatform == null) {
                mPlatform = calendarModelFromFragment.getInvokFromPlatform();
            }
            isConfirmButtonKeepEnabled = calendarModelFromFragment.isConfirmButtonKeepEnabled();
            initTimeSelectConfig = calendarModelFromFragment.getTimeSelectConfig();
            anchorDate = calendarModelFromFragment.getAnchorDate();
            // Only interval calendars can turn sliding selection on.
            if (calendarModelFromFragment.isSlidingSelection() && this instanceof CtripCalendarViewForInterval) {
                isSupportSlidingSelection = true;
            }
            mSelectedStyleTypeTips = calendarModelFromFragment.getSelectedStyleTypeTips();
            // Festival rows need a locate info; without one festivalList keeps whatever it held.
            if (locateInfo != null) {
                festivalList = getFestivalList(isLocalFestival, locateInfo);
            }
            mSelectDisableDayTips = calendarModelFromFragment.getSelectDisableDayTips();
            mShowWithoutAnimation = calendarModelFromFragment.getShowWithoutAnimation();
            isBackIconArrow = calendarModelFromFragment.isBackIconArrow();
            calendarContainerId = calendarModelFromFragment.getCalendarContainerId();
            mInitConfirmDescribeConfig = calendarModelFromFragment.getConfirmDescribeConfig();
            dateSelectionConfig = calendarModelFromFragment.getDateSelectionConfig();
        }

    }

    public void setTipText(String text, int textColor) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(textColor)}, this, changeQuickRedirect, false, 30215,
                new Class[]{String.class, int.class}).isSupported) {
            return;
        }
        setTipText(text, textColor, 0);
    }

    /**
     * Fills the top tips bar: a right link arrow when the model has a tips link, a left icon
     * chosen by a custom image, a custom icon or tipsType, then the text at a fixed 12dp with its
     * color and background. The text's layout rules are set last from whether an icon and a link
     * are present. It returns before styling when resources are gone.
     */
    private void setTipText(String text, int textColor, int tipsType) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(textColor), new Integer(tipsType)}, this, changeQuickRedirect,
                false, 30217, new Class[]{String.class, int.class, int.class}).isSupported) {
            return;
        }
        if (StringUtil.emptyOrNull(text)) {
            mTopTipsContainer.setVisibility(View.GONE);
        } else {
            mTopTipsContainer.setVisibility(View.VISIBLE);
            if (getResources() == null) {
                return;
            }
            ViewGroup.LayoutParams tipsIconIvParams = mTipsIconIv.getLayoutParams();
            // written from the image load callback as well
            boolean[] hasLeft = {false};
            boolean hasRight;
            if (mCalendarModel != null && !TextUtils.isEmpty(mCalendarModel.getTipsLinkUrl())) {
                mTipsLinkUrlIv.setVisibility(View.VISIBLE);
                // The link arrow gets one tint for tip type 2 and a gray tint otherwise.
                mTipsLinkUrlIv.setColorFilter(Color.parseColor(tipsType == 2 ? "#FF5500" : "#555555"));
                mTopTipsContainer.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30266,
                                new Class[]{View.class}).isSupported) {
                            return;
                        }
                        // The URL is read again at tap time from the current model.
                        if (!TextUtils.isEmpty(CtripCalendarViewBase.this.mCalendarModel.getTipsLinkUrl())) {
                            CTRouter.openUri(CtripCalendarViewBase.this.getContext(),
                                    CtripCalendarViewBase.this.mCalendarModel.getTipsLinkUrl());
                        }
                    }
                });
                hasRight = true;
            } else {
                mTipsLinkUrlIv.setVisibility(View.GONE);
                mTopTipsContainer.setClickable(false);
                hasRight = false;
            }
            // A custom image makes the bar wrap its content, centers the icon area vertically and
            // sizes the image to 24dp high, at most 125dp wide, stretched to fit.
            if (mCalendarModel != null && !TextUtils.isEmpty(mCalendarModel.getCustomizeTipsImgUrl())) {
                mTopTipsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) mTipsIconLayout.getLayoutParams();
                iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mTipsIconLayout.setLayoutParams(iconLayoutParams);
                tipsIconIvParams.height = DeviceUtil.getPixelFromDip(24.0F);
                mTipsIconIv.setMaxWidth(DeviceUtil.getPixelFromDip(125.0F));
                mTipsIconIv.setScaleType(ImageView.ScaleType.FIT_XY);
                boolean finalHasRight = hasRight;
                CtripImageLoader.getInstance()
                        .loadBitmap(mCalendarModel.getCustomizeTipsImgUrl(), new ImageLoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadingComplete(String url, ImageView view, Bitmap bitmap) {
                        if (PatchProxy.proxy(new Object[]{url, view, bitmap}, this, changeQuickRedirect, false, 30267,
                                new Class[]{String.class, ImageView.class, Bitmap.class}).isSupported) {
                            return;
                        }
                        if (bitmap != null) {
                            // keep the image's aspect ratio at a fixed height
                            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                            // Example: a 200x50 bitmap has ratio 4, giving a width of 96dp.
                            tipsIconIvParams.width = (int) (ratio * DeviceUtil.getPixelFromDip(24.0F));
                            CtripCalendarViewBase.accessTipsIconIv(CtripCalendarViewBase.this).setLayoutParams(tipsIconIvParams);
                            CtripCalendarViewBase.accessTipsIconIv(CtripCalendarViewBase.this).setImageBitmap(bitmap);
                            hasLeft[0] = true;
                            // The final resetTipsLayoutParams below runs before the image arrives,
                            // with no left icon; this call re-applies the rules with the icon once
                            // it is there.
                            CtripCalendarViewBase.accessResetTipsLayoutParams(CtripCalendarViewBase.this, true, finalHasRight);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String url, ImageView view, Throwable e) {}

                    @Override
                    public void onLoadingStarted(String url, ImageView view) {}
                });
            } else {
                int iconSize;
                // tipsType 3 with a non-empty custom icon loads that icon, type 1 uses the theme's
                // icon and type 2 the common_calendar_orange_tip_icon_unselected drawable, all at
                // 14dp; any other case hides the icon area and sizes it 0.
                if (tipsType == 3 && !Objects.equals(mCalendarModel.getCustomizeTipsIcon(), "")) {
                    CtripImageLoader.getInstance().displayImage(mCalendarModel.getCustomizeTipsIcon(), mTipsIconIv);
                    mTipsIconLayout.setVisibility(View.VISIBLE);
                    mTipsIconIv.setVisibility(View.VISIBLE);
                    iconSize = DeviceUtil.getPixelFromDip(14.0F);
                    hasLeft[0] = true;
                } else if (tipsType == 1) {
                    int iconResIdByType = CalendarUtils.getIconResIdByType(mThemeColorType);
                    mTipsIconLayout.setVisibility(View.VISIBLE);
                    mTipsIconIv.setImageResource(iconResIdByType);
                    mTipsIconIv.setVisibility(View.VISIBLE);
                    iconSize = DeviceUtil.getPixelFromDip(14.0F);
                    hasLeft[0] = true;
                } else if (tipsType == 2) {
                    mTipsIconLayout.setVisibility(View.VISIBLE);
                    mTipsIconIv.setImageDrawable(getResources()
                            .getDrawable(R.drawable.common_calendar_orange_tip_icon_unselected));
                    mTipsIconIv.setVisibility(View.VISIBLE);
                    iconSize = DeviceUtil.getPixelFromDip(14.0F);
                    hasLeft[0] = true;
                } else {
                    mTipsIconLayout.setVisibility(View.GONE);
                    hasLeft[0] = false;
                    iconSize = 0;
                }
                tipsIconIvParams.width = iconSize;
                tipsIconIvParams.height = iconSize;
            }
            mTipTextView.setVisibility(View.VISIBLE);
            mTipTextView.setTextColor(textColor);
            mTipTextView.setText(text);
            mTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
            mTipTextView.setBackgroundColor(Color.TRANSPARENT);
            // Highlight-colored text gets its own bar background; every other text color shares
            // one.
            mTopTipsContainer.setBackgroundColor(Color.parseColor(textColor == CtripCalendarTheme.CALENDAR_HIGHTLIGHT
                    ? "#FFF8F2" : "#F5F5F5"));
            mTipsIconIv.setLayoutParams(tipsIconIvParams);
            resetTipsLayoutParams(hasLeft[0], hasRight);
        }
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public boolean isbIsLeft() {
        return bIsLeft;
    }

    public void setbIsLeft(boolean bIsLeft) {
        this.bIsLeft = bIsLeft;
    }

    void setCalendarDialogDelegate(CtripCalendarDialogDelegate calendarDialogDelegate) {
        this.mCalendarDialogDelegate = calendarDialogDelegate;
    }

    CtripCalendarDialogDelegate getCalendarDialogDelegate() {
        return this.mCalendarDialogDelegate;
    }

    public Bitmap getWorkBitmap() {
        return workBitmap;
    }

    public void setWorkBitmap(Bitmap workBitmap) {
        this.workBitmap = workBitmap;
    }

    public Bitmap getRestBitmap() {
        return restBitmap;
    }

    public void setRestBitmap(Bitmap restBitmap) {
        this.restBitmap = restBitmap;
    }

    public Bitmap getDuringBitmap() {
        return duringBitmap;
    }

    public void setDuringBitmap(Bitmap duringBitmap) {
        this.duringBitmap = duringBitmap;
    }

    public Bitmap getSelectBackBitmap() {
        return selectBackBitmap;
    }

    public void setSelectBackBitmap(Bitmap selectBackBitmap) {
        this.selectBackBitmap = selectBackBitmap;
    }

    public Bitmap getSelectBitmap() {
        return selectBitmap;
    }

    public void setSelectBitmap(Bitmap selectBitmap) {
        this.selectBitmap = selectBitmap;
    }

    public Bitmap getNormalBitmap() {
        return normalBitmap;
    }

    public void setNormalBitmap(Bitmap normalBitmap) {
        this.normalBitmap = normalBitmap;
    }

    public boolean isFromH5View() {
        return isFromH5View;
    }

    public CalendarInvokFromPlatform getInvokFromPlatform() {
        return mPlatform;
    }

    public void setOpenViewCalendar(boolean openViewCalendar) {
        isOpenViewCalendar = openViewCalendar;
    }

    public void onLeftDateSelected(CtripCalendarSelectModel model) {

    }

    public void onRightDataSelected(CtripCalendarSelectModel model) {

    }

    public void onConfirmButtonClickCallBack(CtripCalendarConfirmSelectModel model) {

    }

    /**
     * Called by the date-selection listener with a range that has no anchor date; empty here.
     */
    void privateOnRangeDateSelected(CalendarDateSelectionDisplayModel model) {

    }

    /**
     * Called when the confirm-describe widget's confirm button is tapped; empty here.
     */
    void privateOnConfirmDescribeConfirmBtnClick(CalendarFlexibleDateModel model) {

    }

    public void onFlexInfoSelectCallback(CalendarSelectFlexInfo calendarFlexInfo) {
        //子类重写实现
    }

    /**
     * Called when a flexible date is picked in the confirm-describe widget; empty here.
     */
    void privateOnFlexInfoSelect(CalendarFlexibleDateModel model) {

    }

    public void setCalendarSingleSelectListener(OnCalendarSingleSelectListener listener) {
        this.calendarSingleSelectListener = listener;
    }

    public void setCalendarSingleSelectDateModelListener(OnCalendarSingleSelectDateModelListener listener) {
        this.calendarSingleSelectDateModelListener = listener;
    }

    @Deprecated
    public void setCalendarDoubleSelectListener(OnCalendarDoubleSelectListener listener) {
        this.calendarDoubleSelectListener = listener;
    }

    public void setCalendarIntervalSelectListener(OnCalendarIntervalSelectListener listener) {
        this.calendarIntervalSelectListener = listener;
    }

    /**
     * Called when a month description is tapped, with the model whose monthStr setMonthTitleView
     * has just set; empty here.
     */
    public void sectionRightTap(MonthConfigModel model) {

    }

    public void onConfirmDescribeSelectedCallback(CalendarConfirmDescribeResult result) {

    }

    public void onCalendarTimeSelectTimePickChangedCallback(CalendarTimeSelectCallbackData callbackData) {

    }

    /**
     * Called from the list's onScroll after the floating title update; empty here.
     */
    public void onListviewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Called first on each scroll state change; empty here.
     */
    public void onListviewScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Adapter that maps list rows to the months in calendarModelLists. setContentData builds
     * index, each month's first row, and the total row count; the lookups below turn a row back
     * into its month and its number within that month, where 0 is the title, then come the weeks
     * and, last, an optional festival or icon row, or for a collapsed month its text row. It also
     * turns taps on week rows into date selections through a GestureDetector.
     */
    public class WeeksAdapter extends BaseAdapter implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Month lists in use: a view of the first nTotalMonth entries of the data passed in, not a
         * copy.
         */
        private List<ArrayList<CalendarSelectViewHelper.CalendarModel>> calendarModelLists = new ArrayList<>();
        /**
         * First week view bound in getView; its height is the row height used by the scroll
         * offsets.
         */
        private CtripWeekViewBase mTmpView;
        private int mTotalWeekCount; // 总周数
        private boolean mIsShowfourLines;
        /**
         * index[i] is the row of month i's title; rows from index[i] up to index[i + 1] - 1 belong
         * to month i.
         */
        private int[] index;

        /**
         * totalWeekCount is the number of months to keep, not a count of weeks.
         */
        public WeeksAdapter(Context context, ArrayList<ArrayList<CalendarSelectViewHelper.CalendarModel>> calendarModelLists, int totalWeekCount, boolean isShowFourLines) {
            this.mGestureDetector = new GestureDetector(context, new CalendarGestureListener());
            setContentData(calendarModelLists, totalWeekCount);
            mIsShowfourLines = isShowFourLines;
        }

        static int accessArrayListFromPosition(WeeksAdapter adapter, int position, ArrayList list) {
            return adapter.getArrayListFromPosition(position, list);
        }

        static int getDatesAtPosition(WeeksAdapter adapter, int position, ArrayList<CalendarModel> list) {
            return adapter.getArrayListFromPosition(position, list);
        }

        /**
         * Fills a fresh list and copies it into the caller's, so any List implementation may be
         * passed.
         */
        static int fillDaysOfPosition(WeeksAdapter adapter, Integer position, List<CalendarModel> list) {
            ArrayList<CalendarModel> days = new ArrayList<>();
            int type = adapter.getArrayListFromPosition(position, days);
            list.addAll(days);
            return type;
        }

        static int nextMonthPositionOf(WeeksAdapter adapter, int position) {
            return adapter.getNextMonthPosition(position);
        }

        static int currentMonthPositionOf(WeeksAdapter adapter, int position) {
            return adapter.getCurrentMonthPosition(position);
        }

        static String currentPositionMonthOf(WeeksAdapter adapter, int position) {
            return adapter.getCurrentPositionMonth(position);
        }

        static int typeFromPositionOf(WeeksAdapter adapter, int position) {
            return adapter.getTypeFromPosition(position);
        }

        int getPositionType(int position) {
            return getTypeFromPosition(position);
        }


        private GestureDetector mGestureDetector;

        /**
         * Only a single tap reports handled, so onTouch treats taps as selections and leaves
         * scrolls, flings and long presses to the list.
         */
        public class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
            public static ChangeQuickRedirect changeQuickRedirect;

            CalendarGestureListener() {}

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                return false;

            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
}

        /**
         * Returns the festival to show on a row, or null. Only a month's last row qualifies, and
         * only when that month has no custom icon with tips; the first festival whose year and
         * month match the month is returned.
         */
        private FestivalInfo getCurrentPositionFestival(int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30303, new Class[]{Integer.TYPE});
            if(patchProxyResult.isSupported) {
                return (FestivalInfo) patchProxyResult.result;
            }
            int currentMonthPosition = 0;
            int currentMonthNumber = 0;

            // Finds the row's month: the first i with position < index[i] gives month i - 1, and a
            // row at or past the last month's start belongs to the last month. Example with index
            // {0, 6, 13}: row 8 is month 1, number 2; row 15 is month 2, number 2.
            for (int i = 0; i < index.length; i++) {
                if (position < index[i]) {
                    currentMonthPosition = i - 1;

                    if (currentMonthPosition >= 0) {
                        currentMonthNumber = position - index[currentMonthPosition];
                    } else {
                        currentMonthNumber = position;
                    }

                    break;
                } else if (position < index[index.length - 1]) {
                    continue;
                }

                currentMonthPosition = index.length - 1;

                if (currentMonthPosition >= 0) {
                    currentMonthNumber = position - index[currentMonthPosition];
                } else {
                    currentMonthNumber = position;
                }
                break;
            }
            // Number 0 is the month's title row, which never shows a festival.
            if (currentMonthNumber == 0) {
                return null;
            }
            // 只有每个月的最后一行才显示节日
            if ((position == mTotalWeekCount - 1) // 最后一周
                    || (currentMonthPosition + 1 < index.length && position == (index[currentMonthPosition + 1] - 1)) //跨月情况，本月最后一行
                    ) {
            } else {
                return null;
            }
            // 判断是否自定义Icon
            String tmpCurrentMonthStr = getCurrentPositionMonth(position);
            // A month icon with tips takes that row, so no festival is shown there.
            if (monthConfigModelMap != null && monthConfigModelMap.size() > 0) {
                MonthConfigModel currentMonthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));
                if (currentMonthConfigModel != null
                        && !TextUtils.isEmpty(currentMonthConfigModel.monthIconUrl)
                        && !TextUtils.isEmpty(currentMonthConfigModel.monthTips)) {
                    return null;
                }
            }
            // 判断是否为节日，没有自定义tips
            int currentYear;
            int currentMonth;
            if (getFestivalList2(CtripCalendarViewBase.this) != null && !getFestivalList2(CtripCalendarViewBase.this).isEmpty()) {
                for (int i = 0; i < getFestivalList2(CtripCalendarViewBase.this).size(); i++) {
                    if (calendarModelLists.size() > 0) {
                        // Festival year and month strings are parsed as integers and compared with
                        // cell 7, which is taken as a date inside the month.
                        if(calendarModelLists.get(currentMonthPosition).size() > 7) {
                            if ((getFestivalList2(CtripCalendarViewBase.this).get(i) != null)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).month)) {
                                currentYear = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR);
                                currentMonth = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1;
                                if ((currentYear == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).year)) && (currentMonth == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).month))) {
                                    return getFestivalList2(CtripCalendarViewBase.this).get(i);
                                }
                            }
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Returns the row type used by getItemViewType: 3 for a collapsed month's text row, 0 for
         * a title row, 2 for the festival or icon row that ends a month, 1 for week rows. The
         * month lookup is the same as in getCurrentPositionFestival.
         */
        private int getTypeFromPosition(int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30301, new Class[]{Integer.TYPE});
            if(patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            int currentMonthPosition = 0;
            int currentMonthNumber = 0;
            String tmpCurrentMonthStr = getCurrentPositionMonth(position);

            for (int i = 0; i < index.length; i++) {
                if (position < index[i]) {
                    currentMonthPosition = i - 1;

                    if (currentMonthPosition >= 0) {
                        currentMonthNumber = position - index[currentMonthPosition];
                    } else {
                        currentMonthNumber = position;
                    }

                    break;
                } else if (position < index[index.length - 1]) {
                    continue;
                }

                currentMonthPosition = index.length - 1;

                if (currentMonthPosition >= 0) {
                    currentMonthNumber = position - index[currentMonthPosition];
                } else {
                    currentMonthNumber = position;
                }
                break;
            }


            MonthConfigModel currentMonthConfigModel = null;
            if (monthConfigModelMap != null
                    && !monthConfigModelMap.isEmpty()) {
                currentMonthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));
            }

            // single type view
            if (currentMonthConfigModel != null
                    && currentMonthConfigModel.isCollapsed
                    && !TextUtils.isEmpty(currentMonthConfigModel.collapsedString)
                    && currentMonthNumber != 0) {
                // A collapsed month with text has exactly one row after its title, and it shows
                // that text.
                return 3;
            }

            if (currentMonthNumber == 0) {
                return 0;
            }

            // 只有每个月的最后一行才可能是type 2
            if ((position == mTotalWeekCount - 1) // 最后一周
                    || (currentMonthPosition + 1 < index.length && position == (index[currentMonthPosition + 1] - 1)) //跨月情况，本月最后一行
                    ) {

            } else {
                // Rows before the month's last row are always week rows.
                return 1;
            }

            // 判断是否自定义Icon
            if (monthConfigModelMap != null && monthConfigModelMap.size() > 0) {
                MonthConfigModel monthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));

                if (monthConfigModel != null
                        && !TextUtils.isEmpty(monthConfigModel.monthIconUrl)
                        && !TextUtils.isEmpty(monthConfigModel.monthTips)) {
                    return 2;
                }
            }
            // 判断是否为节日，没有自定义tips
            int currentYear;
            int currentMonth;
            if (getFestivalList2(CtripCalendarViewBase.this) != null && !getFestivalList2(CtripCalendarViewBase.this).isEmpty()) {
                for (int i = 0; i < getFestivalList2(CtripCalendarViewBase.this).size(); i++) {
                    if (calendarModelLists.size() > 0) {
                        if(calendarModelLists.get(currentMonthPosition).size() > 7) {
                            if ((getFestivalList2(CtripCalendarViewBase.this).get(i) != null)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).month)) {
                                currentYear = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR);
                                currentMonth = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1;
                                if ((currentYear == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).year))
                                        && (currentMonth == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).month))) {
                                    return 2;
                                }
                            }
                        }
                    }
                }
            }


            // Reached for a month's last row when it has neither icon nor festival; setContentData
            // gave such a month no extra row, so this last row is a week row.
            return 1;
        }

        /**
         * Returns the same type as getTypeFromPosition and, for a week row, adds that week's seven
         * day cells to singleList. Title, collapsed and festival rows add nothing.
         */
        private int getArrayListFromPosition(int position, ArrayList<CalendarModel> singleList) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), singleList}, this, changeQuickRedirect, false, 30302, new Class[]{Integer.TYPE, ArrayList.class});
            if(patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            int currentMonthPosition = 0;
            int currentMonthNumber = 0;
            for (int i = 0; i < index.length; i++) {
                if (position < index[i]) {
                    currentMonthPosition = i - 1;

                    if (currentMonthPosition >= 0) {
                        currentMonthNumber = position - index[currentMonthPosition];
                    } else {
                        currentMonthNumber = position;
                    }

                    break;
                } else if (position < index[index.length - 1]) {
                    continue;
                }

                currentMonthPosition = index.length - 1;

                if (currentMonthPosition >= 0) {
                    currentMonthNumber = position - index[currentMonthPosition];
                } else {
                    currentMonthNumber = position;
                }
                break;
            }


            String tmpCurrentMonthStr = getCurrentPositionMonth(position);
            MonthConfigModel currentMonthConfigModel = null;
            if (monthConfigModelMap != null
                    && !monthConfigModelMap.isEmpty()) {
                currentMonthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));
            }

            // single type view
            if (currentMonthConfigModel != null
                    && currentMonthConfigModel.isCollapsed
                    && !TextUtils.isEmpty(currentMonthConfigModel.collapsedString)
                    && currentMonthNumber != 0) {
                return 3;
            }

            if (currentMonthNumber == 0) {
                return 0;
            }

            // 只有每个月的最后一行才可能是type 2
            boolean isMonthLastWeek = (position == mTotalWeekCount - 1) // 最后一周
                    || (currentMonthPosition + 1 < index.length && position == (index[currentMonthPosition + 1] - 1)); //跨月情况，本月最后一行

            // Same last-row test as in getTypeFromPosition; the month bounds are checked here
            // before any list access.
            if (isMonthLastWeek) {
                // 判断是否自定义Icon
                if (monthConfigModelMap != null && monthConfigModelMap.size() > 0) {
                    MonthConfigModel monthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));

                    if (monthConfigModel != null
                            && !TextUtils.isEmpty(monthConfigModel.monthIconUrl)
                            && !TextUtils.isEmpty(monthConfigModel.monthTips)) {
                        return 2;
                    }
                }
                // 判断是否为节日，没有自定义tips
                int currentYear;
                int currentMonth;
                if (getFestivalList2(CtripCalendarViewBase.this) != null && !getFestivalList2(CtripCalendarViewBase.this).isEmpty()) {
                    for (int i = 0; i < getFestivalList2(CtripCalendarViewBase.this).size(); i++) {
                        if (calendarModelLists.size() > 0) {
                            if(!(currentMonthPosition < 0) && !(currentMonthPosition >= calendarModelLists.size()) && calendarModelLists.get(currentMonthPosition).size() > 7) {
                                if ((getFestivalList2(CtripCalendarViewBase.this).get(i) != null)
                                        && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                        && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).month)) {
                                    currentYear = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR);
                                    currentMonth = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1;
                                    if ((currentYear == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).year))
                                            && (currentMonth == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).month))) {
                                        return 2;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (currentMonthNumber >= 1) {
                if (!isMonthLastWeek) {
                    // 非最后一行也查找自定义Icon和节日，但不改变type
                    boolean hasCustomIcon = false;
                    if (monthConfigModelMap != null && monthConfigModelMap.size() > 0) {
                        MonthConfigModel monthConfigModel = monthConfigModelMap.get(formatYearMonthStr(getCurrentPositionMonth(position)));
                        hasCustomIcon = monthConfigModel != null
                                && !TextUtils.isEmpty(monthConfigModel.monthIconUrl)
                                && !TextUtils.isEmpty(monthConfigModel.monthTips);
                    }
                    if (!hasCustomIcon && getFestivalList2(CtripCalendarViewBase.this) != null && !getFestivalList2(CtripCalendarViewBase.this).isEmpty()) {
                        for (int i = 0; i < getFestivalList2(CtripCalendarViewBase.this).size(); i++) {
                            if (calendarModelLists.size() > 0
                                    && !(currentMonthPosition < 0) && !(currentMonthPosition >= calendarModelLists.size())
                                    && calendarModelLists.get(currentMonthPosition).size() > 7
                                    && (getFestivalList2(CtripCalendarViewBase.this).get(i) != null)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).month)
                                    && calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR) == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                    && calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1 == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).month)) {
                                break;
                            }
                        }
                    }
                }

                if (currentMonthPosition >= 0 && currentMonthPosition < calendarModelLists.size()) {
                    ArrayList<CalendarModel> currentMonthDataList = calendarModelLists.get(currentMonthPosition);
                    // Week n of the month, counting from 1, holds cells (n - 1) * 7 to n * 7 - 1;
                    // e.g. week 2 is cells 7 to 13. A row past the month's cells adds nothing but
                    // still returns 1.
                    int beginIndex = (currentMonthNumber - 1) * 7;
                    int endIndex = currentMonthNumber * 7 - 1;

                    if (beginIndex >= 0 && (endIndex < currentMonthDataList.size())) {
                        List<CalendarModel> weekTMpDataList = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            weekTMpDataList.add(currentMonthDataList.get(beginIndex + i));
                        }

                        singleList.addAll(weekTMpDataList);
                    }
                }
            }
            return 1;
        }

        // 当前position所在月份的起始position
        private int getCurrentMonthPosition(int position) {
            // Scans from the last month down and returns the largest month start at or before the
            // row; e.g. index {0, 6, 13} and row 8 give 6, and an empty table gives 0.
            for (int i = index.length - 1; i >= 0; i--) {
                int monthStartPosition = index[i];
                if (position >= monthStartPosition) {
                    return monthStartPosition;
                }
            }
            return 0;
        }


        private String getCurrentPositionMonth(int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30300, new Class[]{Integer.TYPE});
            if(patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }

            int currentMonthPosition = 0;
            for (int i = 0; i < index.length; i++) {
                if (position < index[i]) {
                    currentMonthPosition = i - 1;
                    break;
                } else if (position < index[index.length - 1]) {
                    continue;
                }

                currentMonthPosition = index.length - 1;
                break;
            }

            int currentMonthNumber;
            String returnStr = "";
            // Built from cell 7 as year + 年 + month + 月, the format getYearMothStr expects; empty
            // when the month lookup fails or the month has seven cells or fewer.
            if (currentMonthPosition >= 0 && currentMonthPosition < calendarModelLists.size()
                    && calendarModelLists.get(currentMonthPosition).size() > 7) {
                currentMonthNumber = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1;
                returnStr = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR) + "年" + currentMonthNumber + "月";
            }

            return returnStr;
        }

        /**
         * 获取当月的年月字符串，格式yyyyMM
         */
        private String getMonthStrFromData(ArrayList<CalendarModel> currentMonthData) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{currentMonthData}, this, changeQuickRedirect, false, 30292, new Class[]{ArrayList.class});
            if(patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // yyyyMM from cell 7, e.g. 201905; empty when the month has seven cells or fewer.
            // setContentData uses it as the monthConfigModelMap key.
            if (currentMonthData.size() > 7) {
                Calendar mCalendar = currentMonthData.get(7).getCalendar();

                int currentYear = mCalendar.get(Calendar.YEAR);
                int currentMonth = mCalendar.get(Calendar.MONTH) + 1;

                return String.format("%04d%02d", currentYear, currentMonth);
            } else {
                return "";
            }
        }

        // 下一个月份的起始position
        private int getNextMonthPosition(int position) {
            // Start row of the month after the one holding position; a row equal to a month start
            // is counted with the previous month, so a title row returns its own position. Example
            // with index {0, 6, 13}: row 8 gives 13, row 6 gives 6; a single month gives 0.
            if (index.length == 1) {
                return 0;
            }
            for (int i = index.length - 2; i >= 0; i--) {
                if (position > index[i]) {
                    return index[i + 1];
                }
            }
            return 0;
        }

        /**
         * Single calendars log the tap as exclusive before the day goes to onDateSelected; a
         * failing log does not stop the selection.
         */
        private void onDateTapped(CalendarModel calendarModel) {
            if(PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30305, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) return;

            try {
                if (CtripCalendarViewBase.this instanceof CtripCalendarViewForSingle) {
                    CtripCalendarViewBase.this.onSelectedLog("exclusive");
                    CtripCalendarViewBase.this.onSelectedLog2("exclusive", calendarModel, null, null);
                }
            } catch (Exception e) {
            }
            CtripCalendarViewBase.this.onDateSelected(calendarModel);
        }

        // 长按日期，交给具体的日历实现类处理
        private void onDateTappedLong(CalendarSelectViewHelper.CalendarModel mcalendarModel) {
            if(PatchProxy.proxy(new Object[]{mcalendarModel}, this, changeQuickRedirect, false, 30306, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) return;
            CtripCalendarViewBase.this.onDateSelectedLong(mcalendarModel);
        }

        public CtripWeekViewBase getTmpView() {
            return mTmpView;
        }

        /**
         * Marks every cell whose Calendar equals a key, so keys must equal the cells' Calendar
         * values exactly. Matched cells get the name, the color and date type 3; a null map or
         * null entry changes nothing.
         */
        public void setLeaveDayNameMap(Map<Calendar, WorkDayConfigModel> map) {
            if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 30298, new Class[]{Map.class}).isSupported) {
                return;
            }
            if (map != null) {
                for (ArrayList<CalendarModel> arrayList : calendarModelLists) {
                    for (CalendarModel model : arrayList) {
                        if (map.containsKey(model.getCalendar())) {
                            WorkDayConfigModel workDayConfigModel = map.get(model.getCalendar());
                            if (workDayConfigModel != null) {
                                model.setLeaveName(workDayConfigModel.name);
                                model.setLeaveColor(workDayConfigModel.color);
                                // 3 marks a leave / work-day entry
                                model.setDateType(3);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Resets every type 3 cell to -1, removing the marks setLeaveDayNameMap added.
         */
        public void clearLeaveDayNameMap() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30299, new Class[0]).isSupported) {
                return;
            }
            if (calendarModelLists != null) {
                for (ArrayList<CalendarModel> arrayList : calendarModelLists) {
                    for (CalendarModel model : arrayList) {
                        if (model.getDateType() == 3)
                            model.setDateType(-1);
                    }
                }
            }
        }

        public List<ArrayList<CalendarModel>> getCalendarModelLists() {
            return calendarModelLists;
        }

        /**
         * Rebuilds the row table for new data; callers notify the list afterwards, as
         * updateMonthConfigModelMap does.
         */
        public void updateContentData(ArrayList<ArrayList<CalendarModel>> contentData, int size) {
            if (PatchProxy.proxy(new Object[]{contentData, size}, this, changeQuickRedirect, false, 30294,
                    new Class[]{ArrayList.class, int.class}).isSupported) {
                return;
            }
            setContentData(contentData, size);
        }

        /**
         * Keeps the first size month lists and rebuilds index and the row count from them, the
         * month settings and the festival list. Example: two expanded months of 35 and 42 cells,
         * the second with a festival, give index {0, 6} and 6 + (7 + 1) = 14 rows.
         */
        private void setContentData(ArrayList<ArrayList<CalendarModel>> contentData, int size) {
            if (PatchProxy.proxy(new Object[]{contentData, size}, this, changeQuickRedirect, false, 30293,
                    new Class[]{ArrayList.class, int.class}).isSupported) {
                return;
            }
            // A negative size, or one larger than the data, keeps the whole list.
            if (contentData != null && size >= 0 && contentData.size() >= size) {
                this.calendarModelLists = contentData.subList(0, size);
            } else {
                this.calendarModelLists = contentData;
            }

            mTotalWeekCount = 0;
            index = new int[calendarModelLists.size()];
            for (int i = 0; i < calendarModelLists.size(); i++) {
                index[i] = mTotalWeekCount;
                String month = getMonthStrFromData(calendarModelLists.get(i));
                MonthConfigModel monthConfigModel = null;
                if (getMonthConfigModelMap(CtripCalendarViewBase.this) != null && !getMonthConfigModelMap(CtripCalendarViewBase.this).isEmpty()) {
                    monthConfigModel = (MonthConfigModel) getMonthConfigModelMap(CtripCalendarViewBase.this).get(month);
                }
                if (monthConfigModel == null || !monthConfigModel.isCollapsed) {
                    // Title row plus one row per seven cells; e.g. 35 cells take 6 rows.
                    mTotalWeekCount = mTotalWeekCount + (calendarModelLists.get(i).size() / 7 + 1);
                    boolean hasMonthIcon = false;
                    if (getMonthConfigModelMap(CtripCalendarViewBase.this) != null && getMonthConfigModelMap(CtripCalendarViewBase.this).size() > 0) {
                        String monthStr = formatYearMonthStr(month);
                        MonthConfigModel model = (MonthConfigModel) getMonthConfigModelMap(CtripCalendarViewBase.this).get(monthStr);
                        if (model != null && !TextUtils.isEmpty(model.monthIconUrl) && !TextUtils.isEmpty(model.monthTips)) {
                            hasMonthIcon = true;
                        }
                    }
                    boolean hasFestival = false;
                    // A festival row is counted only when there is no month icon, so a month gains
                    // at most one extra row.
                    if (!hasMonthIcon && CtripCalendarViewBase.getFestivalListOf(CtripCalendarViewBase.this) != null && !getFestivalListOf(CtripCalendarViewBase.this).isEmpty()) {
                        for (int j = 0; j < getFestivalListOf(CtripCalendarViewBase.this).size(); j++) {
                            if (calendarModelLists.size() > 0 && calendarModelLists.get(i).size() > 7
                                    && getFestivalListOf(CtripCalendarViewBase.this).get(j) != null
                                    && !TextUtils.isEmpty(((FestivalInfo) getFestivalListOf(CtripCalendarViewBase.this).get(j)).year)
                                    && !TextUtils.isEmpty(((FestivalInfo) getFestivalListOf(CtripCalendarViewBase.this).get(j)).month)
                                    && calendarModelLists.get(i).get(7).getCalendar().get(Calendar.YEAR)
                                    == Integer.parseInt(((FestivalInfo) getFestivalListOf(CtripCalendarViewBase.this).get(j)).year)
                                    && calendarModelLists.get(i).get(7).getCalendar().get(Calendar.MONTH) + 1
                                    == Integer.parseInt(((FestivalInfo) getFestivalListOf(CtripCalendarViewBase.this).get(j)).month)) {
                                hasFestival = true;
                                break;
                            }
                        }
                    }
                    if (hasFestival) {
                        mTotalWeekCount = mTotalWeekCount + 1;
                    }
                    if (hasMonthIcon) {
                        mTotalWeekCount = mTotalWeekCount + 1;
                    }
                } else {
                    // Collapsed month: its title row, plus one text row when collapsedString is
                    // set.
                    mTotalWeekCount = mTotalWeekCount + 1;
                    if (!TextUtils.isEmpty(monthConfigModel.collapsedString)) {
                        mTotalWeekCount = mTotalWeekCount + 1;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return mTotalWeekCount;
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 30295,
                    new Class[]{int.class});
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Must agree with the type getView builds, because the list hands back convertView by view
         * type and getView casts its tag to that type's holder.
         */
        @Override
        public int getItemViewType(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 30297,
                    new Class[]{int.class});
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return getTypeFromPosition(position);
        }

        /**
         * Types 0 to 3, as returned by getTypeFromPosition.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        /**
         * Builds or reuses the view for a row by its type; reuse works because getItemViewType
         * returns the same type, so each convertView carries the matching holder tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this,
                    changeQuickRedirect, false, 30296, new Class[]{int.class, View.class, ViewGroup.class});
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            int type;
            // getArrayListFromPosition both decides the row type and fills week with its seven
            // days.
            ArrayList<CalendarModel> week = new ArrayList<CalendarModel>();
            type = getArrayListFromPosition(position, week);
            String month = getCurrentPositionMonth(position);
            LogUtil.d("zhiji_calendar", "type = " + type + "  month = " + month + "  position = " + position);
            String monthStr = formatYearMonthStr(month);
            MonthConfigModel monthConfigModel = null;
            if (getMonthConfigModelMap(CtripCalendarViewBase.this) != null && !getMonthConfigModelMap(CtripCalendarViewBase.this).isEmpty()) {
                monthConfigModel = (MonthConfigModel) getMonthConfigModelMap(CtripCalendarViewBase.this).get(monthStr);
            }
            boolean isCollapse = false;
            if (monthConfigModel != null) {
                isCollapse = monthConfigModel.isCollapsed;
            }

            // 3: collapsed month placeholder, 0: month title, 2: festival row, otherwise: week row
            if (type == 3) {
                MonthEmptyHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_empty_layout, parent, false);
                    holder = new MonthEmptyHolder();
                    holder.monthEmptyTv = convertView.findViewById(R.id.calendar_month_empty_tv);
                    holder.monthEmptyTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    convertView.setTag(holder);
                } else {
                    holder = (MonthEmptyHolder) convertView.getTag();
                }
                holder.monthEmptyTv.setText(monthConfigModel.collapsedString);
                return convertView;
            } else if (type == 0) {
                MonthTitleHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_title_layout, parent, false);
                    holder = new MonthTitleHolder();
                    holder.monthTitleLeftTv = convertView.findViewById(R.id.calendar_month_title_left_tv);
                    holder.monthTitleDescribeTv = convertView.findViewById(R.id.calendar_month_title_describe_tv);
                    holder.describeLayout = convertView.findViewById(R.id.calendar_month_title_describe_layout);
                    holder.monthTitleContentLL = convertView.findViewById(R.id.calendar_month_title_content_ll);
                    convertView.setTag(holder);
                } else {
                    holder = (MonthTitleHolder) convertView.getTag();
                }

                dispatchSetMonthTitleView(CtripCalendarViewBase.this, holder.monthTitleLeftTv, holder.monthTitleDescribeTv, holder.describeLayout, getMonthConfigModelMap(CtripCalendarViewBase.this), month);
                return convertView;
            } else if (type == 2) {
                MonthFestivalHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_festival_layout, parent, false);
                    holder = new MonthFestivalHolder();
                    holder.monthFestivalTitle = convertView.findViewById(R.id.calendar_month_festival_title);
                    holder.monthFestivalSubtitleLL = convertView.findViewById(R.id.calendar_month_festival_subTitle_ll);
                    convertView.setTag(holder);
                } else {
                    holder = (MonthFestivalHolder) convertView.getTag();
                }
                // A reused row is cleared before subtitles are added again.
                holder.monthFestivalSubtitleLL.removeAllViews();
                if (getMonthConfigModelMap(CtripCalendarViewBase.this) != null && !getMonthConfigModelMap(CtripCalendarViewBase.this).isEmpty()) {
                    String monthStr2 = formatYearMonthStr(month);
                    MonthConfigModel model = (MonthConfigModel) getMonthConfigModelMap(CtripCalendarViewBase.this).get(monthStr2);
                    // A month icon with tips fills the row alone and hides the festival title; if
                    // the icon fails to load the oval drawable is shown instead.
                    if (model != null && !TextUtils.isEmpty(model.monthIconUrl) && !TextUtils.isEmpty(model.monthTips)) {
                        holder.monthFestivalTitle.setVisibility(View.GONE);
                        LinearLayout subItem = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_festival_subtitle_layout, parent, false);
                        subItem.setPadding(
                                0,
                                0,
                                DeviceUtil.getPixelFromDip(20),
                                DeviceUtil.getPixelFromDip(6));
                        TextView textView = subItem.findViewById(R.id.calendar_month_festival_subtitle);
                        ImageView icon = subItem.findViewById(R.id.calendar_month_festival_subtitle_icon);

                        textView.setText(model.monthTips);
                        textView.setTextColor(Color.parseColor("#111111"));
                        textView.setMaxLines(99);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
                        params.width = DeviceUtil.getPixelFromDip(12);
                        params.height = DeviceUtil.getPixelFromDip(12);
                        params.gravity = Gravity.TOP;
                        params.topMargin = DeviceUtil.getPixelFromDip(3);
                        icon.setLayoutParams(params);

                        CtripImageLoader.getInstance().displayImage(model.monthIconUrl, icon, new DrawableLoadListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLoadingStarted(String imageUri, ImageView imageView) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable) {
                                if (PatchProxy.proxy(new Object[]{imageUri, imageView, throwable}, this, changeQuickRedirect, false, 30307,
                                        new Class[]{String.class, ImageView.class, Throwable.class}).isSupported) {
                                    return;
                                }

                                imageView.setImageDrawable(CtripCalendarViewBase.this.getResources().getDrawable(R.drawable.common_calendar_festival_subtitle_oval));
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, ImageView imageView, Drawable drawable) {
                            }
                        });
                        holder.monthFestivalSubtitleLL.addView(subItem);
                        return convertView;
                    }
                }

                // Otherwise one subtitle line per entry of the festival's subTitle list, each
                // limited to one line.
                FestivalInfo festivalInfo = getCurrentPositionFestival(position);
                if (festivalInfo != null) {
                    holder.monthFestivalTitle.setVisibility(View.VISIBLE);
                    holder.monthFestivalTitle.setText(festivalInfo.title);
                    for (int i = 0; i < festivalInfo.subTitle.size(); i++) {
                        LinearLayout subItem = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_festival_subtitle_layout, parent, false);
                        subItem.setPadding(0, DeviceUtil.getPixelFromDip(5), DeviceUtil.getPixelFromDip(0), DeviceUtil
                                .getPixelFromDip(10));
                        TextView textView = subItem.findViewById(R.id.calendar_month_festival_subtitle);
                        textView.setTextColor(Color.parseColor("#555555"));
                        textView.setText(festivalInfo.subTitle.get(i));
                        textView.setMaxLines(1);
                        ImageView icon = subItem.findViewById(R.id.calendar_month_festival_subtitle_icon);
                        icon.setImageDrawable(CtripCalendarViewBase.this.getResources().getDrawable(R.drawable.common_calendar_festival_subtitle_oval));
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
                        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        icon.setLayoutParams(params);
                        holder.monthFestivalSubtitleLL.addView(subItem);
                    }
                }
                return convertView;
            } else {
                WeekViewHolder holder = null;
                if (convertView == null) {
                    // A new week row wraps the week view in a FrameLayout with 5dp side and bottom
                    // margins; findWeekViewFromItemView reaches it through the WeekViewHolder tag.
                    CtripWeekViewBase weekView = CtripCalendarViewBase.this.getCtripWeekView();
                    FrameLayout item = new FrameLayout(parent.getContext());
                    convertView = item;

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = DeviceUtil.getPixelFromDip(5);
                    params.rightMargin = DeviceUtil.getPixelFromDip(5);
                    params.bottomMargin = DeviceUtil.getPixelFromDip(5);

                    item.addView(weekView, params);

                    if (weekView != null) {
                        weekView.setCalendarViewBase(CtripCalendarViewBase.this);
                    }
                    holder = new WeekViewHolder();
                    holder.weekView = weekView;
                    convertView.setTag(holder);
                } else {
                    holder = (WeekViewHolder) convertView.getTag();
                }
                CtripWeekViewBase weekViewBase = holder.weekView;
                // The subclass hook runs before the view is bound to this row's dates.
                CtripCalendarViewBase.this.setValue(weekViewBase);

                if (weekViewBase != null) {
                    weekViewBase.init(position, week, type, month);
                    weekViewBase.setOnTouchListener(this);
                    weekViewBase.setClickable(true);
                    weekViewBase.bindPosition(position);
                }
                // The first bound week view is kept to measure the row height.
                if (mTmpView == null) {
                    mTmpView = weekViewBase;
                }
                return convertView;
            }

        }

        /**
         * Handles touches on week rows. It records the touched row and, on ACTION_DOWN when the
         * list has a touch listener, the pressed day. When the gesture detector reports a single
         * tap and the list is enabled, it stores the tapped day's popup view and position and
         * selects the day if it belongs to the month.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 30304,
                    new Class[]{View.class, MotionEvent.class});
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            currenTouchView = v;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mListView != null && mListView.getOnListViewTouchListener() != null) {
                    CtripWeekViewBase wvb = findWeekViewFromItemView(v);
                    if (wvb != null && wvb.getType() == 1) {
                        CalendarModel model = wvb.getDateFromOffset(event.getX());
                        if (model != null && model.getCalendar() != null) {
                            currentSlidPressDate = model.getCalendar();
                            wvb.invalidate();
                        }
                    }
                }
            }

            boolean result = mGestureDetector.onTouchEvent(event);

            if (mListView != null && mListView.isEnabled() && result) {
                CtripWeekViewBase wvb = findWeekViewFromItemView(v);
                if (wvb != null && wvb.getType() == 1) {
                    CalendarModel model = wvb.getDateFromOffset(event.getX());
                    setSelectDayView((CtripCalendarViewBase.this), wvb.getSelectDayPopView(event.getX()));
                    int itemWidth = wvb.getItemWidth();
                    // Column from the x position; e.g. cell width 100px and x 250px give column 2
                    // with left edge 200px. The tag keeps that left edge and the row's screen y.
                    int position = (int) (event.getX() / itemWidth);
                    int left = position * itemWidth;
                    int[] location = new int[2];
                    wvb.getLocationOnScreen(location);
                    location[0] = left;
                    (getSelectDayViewOf(CtripCalendarViewBase.this)).setTag(location);
                    // Days shown from neighboring months are not selectable.
                    if (model != null && model.isWithinCurrentMonth()) {
                        onDateTapped(model);
                    }
                }
                // Consumes the tap; everything else goes back to the list.
                return true;
            } else {
                return false;
            }
        }


        public class MonthTitleHolder {
            TextView monthTitleLeftTv;
            TextView monthTitleDescribeTv;
            View describeLayout;
            LinearLayout monthTitleContentLL;

            MonthTitleHolder() {
            }
        }

        public class MonthFestivalHolder {
            TextView monthFestivalTitle;
            LinearLayout monthFestivalSubtitleLL;

            MonthFestivalHolder() {
            }
        }

        public class MonthEmptyHolder {
            TextView monthEmptyTv;

            MonthEmptyHolder() {
            }
        }

        public class WeekViewHolder {
            CtripWeekViewBase weekView;

            WeekViewHolder() {
            }
        }

        public View getSelectDayView() {
            return getSelectDayViewOf(CtripCalendarViewBase.this);
        }

        public int[] getIndex() {
            return index;
        }

        public void setIndex(int[] index) {
            this.index = index;
        }
}
}
