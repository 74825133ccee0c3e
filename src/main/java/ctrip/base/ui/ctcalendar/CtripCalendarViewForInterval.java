/*
 * Drives a two-date (start and end) range calendar built on CtripCalendarViewBase. prepareData
 * copies the start, end, min and max dates and the display options out of CtripCalendarModel, and
 * setValue hands those dates to every CtripWeekViewForInterval row. Three paths change the shared
 * mSelectedDate and mReturnSelectedDate fields: taps go through onDateSelected, which uses bIsLeft
 * to alternate between start and end; drags go through the list touch listener; and range picks go
 * through privateOnRangeDateSelected. Each path then asks the adapter to redraw and reports to
 * listeners and to overridable hooks. Three bubbles can show: a bottom tip laid out by
 * showTriangle and layoutPopup, a toast that follows a drag, and a floating label above the start
 * date. When nothing is chosen, the start date holds a 1970-01-01 placeholder, and the confirm
 * path and getRelLeftSelectedDate treat that placeholder as no selection.
 */
package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ui.view.CtripTitleView;
import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;
import ctrip.base.ui.ctcalendar.floattips.CalendarCellTopFloatTipsPopupWindow;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmDescribeResult;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionDisplayModel;
import ctrip.base.ui.ctcalendar.model.CalendarSelectFlexInfo;
import ctrip.base.ui.ctcalendar.model.CtripCalendarSelectedLableModel;
import ctrip.base.ui.ctcalendar.model.CtripCalendarSlideChangeModel;
import ctrip.base.ui.ctcalendar.model.WorkDayConfigModel;
import ctrip.base.ui.ctcalendar.timepicker.CalendarTimeSelectHolderView;
import ctrip.base.ui.ctcalendar.timepicker.CalendarTimeSelectListener;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectCallbackData;
import ctrip.base.ui.ctcalendar.timepicker.v2.CalendarTimeSelectHolderViewV2;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.base.ui.ctcalendar.view.CalendarCustomListView;
import ctrip.base.ui.ctcalendar.view.MaxWidthLayout;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CtripCalendarViewForInterval extends CtripCalendarViewBase {
    /**
     * Redirect holder for Robust's PatchProxy. Every method passes it to PatchProxy.proxy first,
     * and returns early or returns the proxied result when isSupported is true, so the body below
     * that check runs only when no redirect handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 滑动选择时日期上方的气泡
    private CalendarToastPopupWindow slideTopToastPopupWindow;
    /**
     * Label window shown above the start date cell with mSelectedStyleTypeTips.
     * showSlideFloatTopTips moves it while it is showing and builds a new one only when it is null
     * or hidden.
     */
    private CalendarCellTopFloatTipsPopupWindow mFloatTopTipsPopupWindow;

    protected String mLeftLable, mRightLable, mTitleStr, mSubTitleStr;
    //底部气泡提示四行文案
    protected String mLine4LeftLable, mLine4RightLable;
    protected String mLeftToast, mRightToast;
    /**
     * Departure text from getmDepartText. It is handed unchanged to each week row in setValue.
     */
    private String mText = "";
    protected String mClassName = "";
    protected Calendar mMinDate = null;      //选择的最小日期
    protected Calendar mMaxDate = null;      //选择的最大日期
    protected Calendar mBackMinDate = null;  //返程最小日期
    protected Calendar mBackMaxDate = null;  //返程最大日期
    protected Calendar mSelectedDate, mReturnSelectedDate = null; //选择的日期:mSelectedDate为出发日期mReturnSelectedDate返回日期
    /**
     * Snapshots of both dates, taken at the start of each drag move. After the move they are
     * compared with the live fields to tell whether the move changed the range. onAllTouchCancle
     * resets both to null.
     */
    private Calendar mLastSelectedDate = null, mLastReturnSelectedDate = null;
    protected boolean bCanChooseSameDay = true;   //是否可以选择同一天
    /**
     * Example: a start on the 1st of March with the default 100 gives mBackMaxDate = the 9th of
     * June, 100 days later. A value of 0 or less leaves mBackMaxDate untouched.
     */
    protected int nDelayOffset = 100;  //返程日期延迟偏移量(默认最多到离出发时间100天)
    //增加多段日历多选逻辑
    private List<Calendar> mMultipleSelectDates;
    /**
     * Raw Set of date strings that CalendarUtils builds from mMultipleSelectDates. Each week row
     * receives it in setValue to mark the chosen dates.
     */
    private Set mMultipleSelectDateSet;
    /**
     * Earliest date in the multi-select list. showSlideFloatTopTips uses it as the anchor when
     * there is no start date.
     */
    private Calendar mMinDateFromMultipleSelectDates;
    //动态配置：已选中的左时间名称标签
    private String mLeftSelectedLable;
    //动态配置：已选中的右时间名称标签
    private String mRightSelectedLable;
    //动态配置：选中部分日期标签
    private String mSomeSelectedLabel;

    /**
     * The limit applies only when this value is above 0 and selectedCountMaxToast is not empty;
     * see selectedCountMaxlimit.
     */
    private int selectedCountMax;//可选择区间的最大天数
    private String selectedCountMaxToast;//超过最大天数时的提示文案
    /**
     * Set only by the left-side tips setters. getLeftToastBottomDistance falls back to a computed
     * distance when it is 0 or below.
     */
    private int mToastBottomDistance;
    /**
     * Lets the first tap after a preloaded full range move the end date when the tap lands after
     * it. prepareData forces it to false unless both dates are preset, and onDateSelected clears
     * it after the first tap.
     */
    private boolean isSecondCanReselect;
    /**
     * Makes sure the drag trace is logged once per gesture. dragLog sets it and onAllTouchCancle
     * clears it.
     */
    private boolean hasSlidTouchForLog;

    private CalendarDelayTaskHandler mDelayDismissRightToastHandler = new CalendarDelayTaskHandler();//气泡延迟消失
    private int mDismissDelayTime;//填了右边日期后多少秒消失时长
    /**
     * Reused rectangles holding the global visible bounds of the list wrapper and of the touched
     * week row. Their top difference places the bottom bubble relative to the wrapper.
     */
    private Rect root = new Rect();
    private Rect tempRect = new Rect();
    private ImageView indicatorDown;
    private ImageView indicatorUP;
    private TextView tvPopup;
    private LinearLayout popupLayout;
    /**
     * Display width in pixels from getWindowWidth. layoutPopup compares it with the bubble centre
     * to decide whether to anchor left or right.
     */
    private int windowWidth;
    private int bubbleDuration = 0;  //底部浮层气泡出现后显示时长枚举，0-默认2s,1-10s, 2- 不消失
    private int delayTime = 2000; //默认延迟消失时长
    /**
     * Set by layoutPopup each time it runs. It chooses the down arrow when the bubble sits above
     * the row and the up arrow when it sits below.
     */
    private boolean useDownArrow = false;//气泡尖头是否朝下
    private FrameLayout calendarListWrapper;
    private static final int margin12 = DeviceUtil.getPixelFromDip(12.0f);
    private static final int margin5 = DeviceUtil.getPixelFromDip(5.0f);
    /**
     * Turned off when right-side tips arrive and an automatic close is scheduled. onDateSelected
     * ignores taps while it is false, and no shown code turns it back on.
     */
    protected boolean mCanSelectDate = true;
    /**
     * Side of the last tap selection: true for start, false for end, null before any tap.
     * showSelectTips needs it to be non-null, and prepareData resets it when nothing is preset.
     */
    private Boolean lastSelectedIsLeft =null;
    /**
     * Guards onResume so that onFirstResume runs only on the first resume.
     */
    boolean hasResume=false;

    /**
     * Title bar handler: a logo click closes the calendar and a button click does nothing.
     */
    private CtripTitleView.SimpleTitleClickListener mTitleClickListener = new CtripTitleView.SimpleTitleClickListener() {
        @Override
        public void onLogoClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30365, new Class[]{View.class}).isSupported) {
                return;
            }
            onViewCalendarCloseButtonClick();
        }

        public void onButtonClick(View view) {
        }
    };

    @Override
    public void initContentView(LayoutInflater inflater) {
        if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 30309, new Class[]{LayoutInflater.class}).isSupported) {
            return;
        }
        // Inflated with a null parent into mContent. initPopup later looks up the popup views
        // inside this layout, so it depends on this call having run.
        mContent = (LinearLayout) inflater.inflate(R.layout.common_calendar_layout_v2_interval, null); //初始化view
    }

    /**
     * 初始化界面UI控件
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30308, new Class[0]).isSupported) {
            return;
        }
        // The title falls back to "选择日期" and the subtitle to an empty string when the model leaves
        // them empty.
        mTitleView.setOnTitleClickListener(mTitleClickListener);

        //判断使用Title名字传过来的参数：若无参则显示默认参数”选择日期“
        if (!StringUtil.emptyOrNull(mTitleStr)) {
            mTitleView.setTitleText(mTitleStr);
        } else {
            mTitleView.setTitleText("选择日期");
        }
        //判断使用SubTitle名字传过来的参数：若无参则显示默认参数“”
        if (!StringUtil.emptyOrNull(mSubTitleStr)) {
            mTitleView.setSubTitleText(mSubTitleStr);
        } else {
            mTitleView.setSubTitleText("");
        }
        // Passes the start date and the min date to the base scroll helper so the opening month
        // matches the preset selection.
        scrollToSelectedDate(mSelectedDate, mMinDate);  //滑动到选择的日期
        // The drag listener is attached only when sliding is allowed and no multi-select dates
        // exist. The listener also calls isCanSlidingSelection again on every move, because
        // multi-select dates can be set after initView.
        if (isCanSlidingSelection()) {
            setListViewTouchListener();
        }
        // Any list move hides the bottom bubble and collapses the time-select extension, so
        // neither stays over rows that have scrolled away.
        mListView.setOnListviewTouchMove(new CalendarCustomListView.OnListviewTouchMove() {
            @Override
            public void onTouchMove() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30366, new Class[0]).isSupported) {
                    return;
                }
                dismissToastPopWindow();
                closeExtendTimeSelecView();
            }
        });
        // Logs the preset dates once as the initial selection.
        onSelectedLog2("initSelect", null, mSelectedDate, mReturnSelectedDate);
        // Must run before any tap, because showTriangle and layoutPopup write to popupLayout,
        // tvPopup and the indicators that this call looks up.
        initPopup();
        getWindowWidth(getContext());
    }

    private void getWindowWidth(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30311, new Class[]{Context.class}).isSupported) {
            return;
        }
        // If the WindowManager is null the Point stays at (0,0) and windowWidth becomes 0.
        // layoutPopup then takes its right-anchored branch for every bubble, because no centre is
        // below half of 0.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        }
        int width = size.x;
        windowWidth = width;
    }

    private void initPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30310, new Class[0]).isSupported) {
            return;
        }
        calendarListWrapper = mContent.findViewById(R.id.calendar_list_container);
        popupLayout = mContent.findViewById(R.id.popup);
        tvPopup = popupLayout.findViewById(R.id.calendar_popup_tv);
        indicatorUP = popupLayout.findViewById(R.id.hotel_calendar_popup_indicator_up);
        indicatorDown = popupLayout.findViewById(R.id.hotel_calendar_popup_indicator_down);
        // Both arrow images are forced to 10dp by 5dp so that the arrow offset maths in
        // layoutPopup can rely on their width.
        LinearLayout.LayoutParams upLayoutParams = (LinearLayout.LayoutParams) indicatorUP.getLayoutParams();
        upLayoutParams.width = DeviceUtil.getPixelFromDip(10.0f);
        upLayoutParams.height = DeviceUtil.getPixelFromDip(5.0f);
        indicatorUP.setLayoutParams(upLayoutParams);
        LinearLayout.LayoutParams downLayoutParams = (LinearLayout.LayoutParams) indicatorDown.getLayoutParams();
        downLayoutParams.width = DeviceUtil.getPixelFromDip(10.0f);
        downLayoutParams.height = DeviceUtil.getPixelFromDip(5.0f);
        indicatorDown.setLayoutParams(downLayoutParams);
        MaxWidthLayout maxLayout = (MaxWidthLayout) popupLayout.findViewById(R.id.calendar_maxLayout);
        // The 12dp side padding matches the margin12 that showTriangle adds on each side when it
        // estimates the bubble width.
        maxLayout.setPadding(margin12, DeviceUtil.getPixelFromDip(5.0f), margin12, DeviceUtil.getPixelFromDip(5.0f));
        tvPopup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        // Maps the bubble duration setting to a hide delay: 0 gives 2000 ms, 1 gives 10000 ms, and
        // 2 starts no timer because delayDismissRightToast returns early. Any other value keeps
        // the 2000 ms default.
        int duration = mCalendarModel.getBuilder().getBubbleDuration();
        bubbleDuration = duration;
        if (bubbleDuration == 2) {
            // 不消失，无需延迟时长
        } else if (bubbleDuration == 0) {
            delayTime = 2000;
        } else if (bubbleDuration == 1) {
            delayTime = 10000;
        }
    }

    @Override
    void onConfirmButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30318, new Class[0]).isSupported) {
            return;
        }
        super.onConfirmButtonClick();
        Calendar mSelectedDate = null;
        // get(1) is Calendar.YEAR. A 1970 start is the placeholder that setValue inserts, so it is
        // reported as no start date.
        if ((CtripCalendarViewForInterval.this.mSelectedDate != null) && (CtripCalendarViewForInterval.this.mSelectedDate.get(1) != 1970)) {
            mSelectedDate = CtripCalendarViewForInterval.this.mSelectedDate;
        }
        // The callback always receives the model. Only the mode decides whether the screen also
        // finishes: with only a start date it finishes in BOTH mode only; with both dates it
        // finishes in BOTH or DOUBLE mode; with no start it never finishes.
        CtripCalendarConfirmSelectModel confirmModel = new CtripCalendarConfirmSelectModel();
        confirmModel.leftSelectDate = mSelectedDate;
        confirmModel.rightSelectDate = mReturnSelectedDate;
        confirmModel.leftHolidayName = CtripHolidayUtil.getHolidayName(mSelectedDate);
        confirmModel.rightHolidayName = CtripHolidayUtil.getHolidayName(confirmModel.rightSelectDate);
        boolean isNeedHandleConfirmButtonClick = false;
        if ((confirmModel.leftSelectDate != null) && (confirmModel.rightSelectDate == null)) {
            if (confirmSelectedTypeEnum == CtripCalendarModel.ConfirmSelectedTypeEnum.BOTH) {
                isNeedHandleConfirmButtonClick = true;
            } else {
                isNeedHandleConfirmButtonClick = false;
            }
        } else if ((confirmModel.leftSelectDate != null) && (confirmModel.rightSelectDate != null)) {
            if ((confirmSelectedTypeEnum == CtripCalendarModel.ConfirmSelectedTypeEnum.BOTH)
                    || confirmSelectedTypeEnum == CtripCalendarModel.ConfirmSelectedTypeEnum.DOUBLE) {
                isNeedHandleConfirmButtonClick = true;
            } else {
                isNeedHandleConfirmButtonClick = false;
            }
        }
        this.onConfirmButtonClickCallBack(confirmModel);
        if (isNeedHandleConfirmButtonClick) {
            onConfirmButtonClickFinishActivity();
        }
    }

    @Override
    void addCoverFloatView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30345, new Class[0]).isSupported) {
            return;
        }
        super.addCoverFloatView();
        // Passing false updates whether time selection is enabled without scrolling or logging,
        // because this is setup and not a user pick.
        updateTimeSelectViewWhenDateSelected(false);
        updateTimeSelectData(this.initTimeSelectConfig);
        if (timeSelectHolderView != null) {
            timeSelectHolderView.setTimeSelectListener(new CalendarTimeSelectListener() {
                @Override
                public void onClickExtendBtn(boolean isExpand) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30377, new Class[]{Boolean.TYPE}).isSupported) {
                        return;
                    }
                    // Expanding the time picker scrolls back to the start month only when a full
                    // range exists.
                    if (isExpand) {
                        if ((CtripCalendarViewForInterval.this.mSelectedDate != null) && (CtripCalendarViewForInterval.this.mReturnSelectedDate != null)) {
                            scrollToDayInternal(mSelectedDate, false);
                        }
                    }
                }

                @Override
                public void onTimePickChanged(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30376, new Class[]{Integer.TYPE}).isSupported) {
                        return;
                    }
                    CalendarTimeSelectCallbackData callbackData = getCalendarTimeSelectCallbackData(position);
                    onCalendarTimeSelectTimePickChangedCallback(callbackData);
                }

                @Override
                public void onConfirmClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30375, new Class[0]).isSupported) {
                        return;
                    }
                    // Passing -1 leaves result.number at its default, because
                    // getCalendarTimeSelectCallbackData copies the position only when it is above
                    // 0.
                    CalendarTimeSelectCallbackData callbackData = getCalendarTimeSelectCallbackData(-1);
                    onCalendarTimeSelectConfimClickCallback(callbackData);
                }

                @Override
                public Map getCalendarBaseLog() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30378, new Class[0]);
                    return proxyResult.isSupported ? (Map) proxyResult.result : getLogMap();
                }
            });
        }
    }

    /**
     * Packs both dates as yyyyMMdd strings together with the holder's current start and end
     * values. Returns null when no time-select holder exists.
     */
    public CalendarTimeSelectCallbackData getCalendarTimeSelectCallbackData(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30346, new Class[]{Integer.TYPE});
        if (proxyResult.isSupported) {
            return (CalendarTimeSelectCallbackData) proxyResult.result;
        }
        if (timeSelectHolderView == null) {
            return null;
        }
        CalendarTimeSelectCallbackData result = new CalendarTimeSelectCallbackData();
        result.startDate = CtripCalendarUtil.calendar2yyyyMMdd(mSelectedDate);
        result.endDate = CtripCalendarUtil.calendar2yyyyMMdd(mReturnSelectedDate);
        result.startTime = timeSelectHolderView.getCurrentSelectedStartTime();
        // The V2 holder's end value is a duration, so it goes into endDuration. Any other holder
        // fills endTime.
        if (timeSelectHolderView instanceof CalendarTimeSelectHolderViewV2) {
            result.endDuration = timeSelectHolderView.getCurrentSelectedEndTime();
        } else {
            result.endTime = timeSelectHolderView.getCurrentSelectedEndTime();
        }
        if (position > 0) {
            result.number = position;
        }
        return result;
    }

    /**
     * The V1 holder needs both dates before it enables time picking, while the V2 holder needs
     * only a start. When asked to, it also scrolls to the start month and logs the time-select
     * trace.
     */
    private void updateTimeSelectViewWhenDateSelected(boolean isNeedScrollToSelectedDateMonth) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNeedScrollToSelectedDateMonth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30347, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        if (timeSelectHolderView != null) {
            if (timeSelectHolderView instanceof CalendarTimeSelectHolderView) {
                if ((mSelectedDate != null) && (mReturnSelectedDate != null)) {
                    timeSelectHolderView.onDateEnableChanged(true);
                    if (isNeedScrollToSelectedDateMonth) {
                        scrollToDayInternal(mSelectedDate, false);
                    }
                } else {
                    timeSelectHolderView.onDateEnableChanged(false);
                }
            } else if (timeSelectHolderView instanceof CalendarTimeSelectHolderViewV2) {
                if (mSelectedDate != null) {
                    timeSelectHolderView.onDateEnableChanged(true);
                    if (isNeedScrollToSelectedDateMonth) {
                        scrollToDayInternal(mSelectedDate, false);
                    }
                } else {
                    timeSelectHolderView.onDateEnableChanged(false);
                }
            }

            if (isNeedScrollToSelectedDateMonth) {
                UBTLogUtil.logTrace("o_platform_time_select", getLogMap());
            }
        }
    }

    @Override
    void addBottomConfirmView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30323, new Class[0]).isSupported) {
            return;
        }
        // DOUBLE mode makes confirm clickable only when both dates exist, and BOTH mode when at
        // least one exists. Any other mode leaves the base class's state.
        super.addBottomConfirmView();
        if (confirmSelectedTypeEnum == CtripCalendarModel.ConfirmSelectedTypeEnum.DOUBLE) {
            if ((mSelectedDate != null) && (mReturnSelectedDate != null)) {
                setComfimBtnClickAble(true);
            } else {
                setComfimBtnClickAble(false);
            }
        }
        if (confirmSelectedTypeEnum == CtripCalendarModel.ConfirmSelectedTypeEnum.BOTH) {
            if ((mSelectedDate == null) && (mReturnSelectedDate == null)) {
                setComfimBtnClickAble(false);
            } else {
                setComfimBtnClickAble(true);
            }
        }

        //时间初始化回传
        if (confirmSelectedTypeEnum != null) {
            if ((mSelectedDate != null) && (mReturnSelectedDate == null)) {
                CtripCalendarSelectModel model = new CtripCalendarSelectModel();
                model.leftSelectDate = mSelectedDate;
                model.isLeftDate = true;
                CtripCalendarViewForInterval.this.onLeftDateSelectedPrivate(model);
            }
            //时间选择回传
            if ((mSelectedDate != null) && (mReturnSelectedDate != null)) {
                CtripCalendarSelectModel model = new CtripCalendarSelectModel();
                model.leftSelectDate = mSelectedDate;
                model.rightSelectDate = mReturnSelectedDate;
                model.isLeftDate = false;
                CtripCalendarViewForInterval.this.onRightDateSelectedPrivate(model);
            }
        }

    }

    /**
     * 判断是否能滑动选中日期
     */
    boolean isCanSlidingSelection() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30312, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Dragging is turned off while multi-select dates are active, even when the model allows
        // sliding.
        return (isSupportSlidingSelection) && (!isMultipleSelectDatesExit());
    }

    private boolean isMultipleSelectDatesExit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30356, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // An empty list counts as no multi-select, the same as null.
        return (mMultipleSelectDates != null) && (mMultipleSelectDates.size() > 0);
    }

    /**
     * 读取日历入参
     */
    @Override
    public void prepareData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30322, new Class[0]).isSupported) {
            return;
        }
        super.prepareData();

        Bundle extraData = mExtraData;
        Calendar selDate = null, returnDate = null, minDate = null, maxDate = null;
        if (extraData != null) {
            // Uses the model already on the instance and reads the Bundle only when that is null.
            // The model read from the Bundle is used only for this copy and is not stored on the
            // field.
            CtripCalendarModel mCalendarModel = this.mCalendarModel;
            if (mCalendarModel == null) {
                mCalendarModel = (CtripCalendarModel) extraData.getSerializable("key_CtripCalendarModel");
            }
            if (mCalendarModel != null) {
                this.nTotalMonth = mCalendarModel.getnTotalMonth();
                selDate = mCalendarModel.getmSelectedDate();
                returnDate = mCalendarModel.getmReturnSelectedDate();
                minDate = mCalendarModel.getmMinDate();
                maxDate = mCalendarModel.getmMaxDate();
                mText = mCalendarModel.getmDepartText();
                mClassName = mCalendarModel.getmCodeTitle();
                mTitleStr = mCalendarModel.getmTitleText();
                mSubTitleStr = mCalendarModel.getSubTitleText();
                bCanChooseSameDay = mCalendarModel.getCanChooseSameDay();
                mIsDefaultDisable = mCalendarModel.getIsDefaultDisable();
                selectedCountMax = mCalendarModel.getSelectedCountMax();
                selectedCountMaxToast = mCalendarModel.getSelectedCountMaxToast();
                mLeftSelectedLable = mCalendarModel.getLeftSelectedLabel();
                mRightSelectedLable = mCalendarModel.getRightSelectedLabel();
                mSomeSelectedLabel = mCalendarModel.getSomeSelectedLabel();
                mDismissDelayTime = mCalendarModel.getDismissDelayTime();
                isSecondCanReselect = mCalendarModel.isSecondCanReselect();
            }
        }
        // Each incoming date is copied into a fresh calendar with hour, minute, second and
        // millisecond set to zero, so that same-day and before/after checks are not thrown off by
        // a time of day.
        if (selDate != null) {
            mSelectedDate = CtripTime.getCurrentCalendar();
            mSelectedDate.set(selDate.get(Calendar.YEAR), selDate.get(Calendar.MONTH),
                    selDate.get(Calendar.DATE), 0, 0, 0);
            mSelectedDate.set(Calendar.MILLISECOND, 0);
            // Silent mode sets the return-date bounds and sets bIsLeft to false without callbacks.
            // It also clears mReturnSelectedDate, so the left date must be set before the right
            // date below.
            setLeftSelectDate(mSelectedDate, true, null, null);
        } else {
            mSelectedDate = null;
        }

        if (returnDate != null) {
            mReturnSelectedDate = CtripTime.getCurrentCalendar();
            mReturnSelectedDate.set(returnDate.get(Calendar.YEAR), returnDate.get(Calendar.MONTH),
                    returnDate.get(Calendar.DATE), 0, 0, 0);
            mReturnSelectedDate.set(Calendar.MILLISECOND, 0);
            // The silent right setter still sets bIsLeft to true, so the next tap starts a new
            // range.
            setRightSelectDate(mReturnSelectedDate, true, null, null);
        } else {
            mReturnSelectedDate = null;
        }

        // When the model has no min or max, the fields keep their earlier values. If they stay
        // null, onDateSelected and onDateSelectedLong reject every tap.
        if (minDate != null) {
            mMinDate = CtripTime.getCurrentCalendar();
            mMinDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH),
                    minDate.get(Calendar.DATE), 0, 0, 0);
            mMinDate.set(Calendar.MILLISECOND, 0);
        }

        if (maxDate != null) {
            mMaxDate = CtripTime.getCurrentCalendar();
            mMaxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH),
                    maxDate.get(Calendar.DATE), 0, 0, 0);
            mMaxDate.set(Calendar.MILLISECOND, 0);
        }

        // Reselecting the end date needs a complete preset range, so the flag is dropped
        // otherwise.
        if ((mSelectedDate == null) || (mReturnSelectedDate == null)) {
            isSecondCanReselect = false;
        }
        // With nothing preset, the first tap picks the start and no side counts as last selected.
        if ((mSelectedDate == null) && (mReturnSelectedDate == null)) {
            bIsLeft = true;
            lastSelectedIsLeft=null;
        }
    }

    private void setLeftSelectDate(Calendar mSelectedDate, boolean isSilentMode, CalendarSelectViewHelper.CalendarModel model, String selectSource) {
        if (PatchProxy.proxy(new Object[]{mSelectedDate, new Byte(isSilentMode ? (byte) 1 : (byte) 0), model, selectSource}, this, changeQuickRedirect, false, 30314, new Class[]{Calendar.class, Boolean.TYPE, CalendarSelectViewHelper.CalendarModel.class, String.class}).isSupported) {
            return;
        }
        // Cloned so that later edits to the caller's Calendar do not change the selection.
        this.mSelectedDate = (Calendar) mSelectedDate.clone();
        // Picking a start always throws away the current end date.
        mReturnSelectedDate = null;
        //设置返回日期最大可选择日期
        if (nDelayOffset > 0) {
            mBackMaxDate = (Calendar) mSelectedDate.clone();
            mBackMaxDate.add(Calendar.DATE, nDelayOffset);
        }
        // The return date may not be earlier than the start. When same-day ranges are off, the
        // check at the end of this method pushes that limit one more day.
        mBackMinDate = (Calendar) mSelectedDate.clone();

        // The next plain tap now targets the end date.
        bIsLeft = false;
        if (!isSilentMode) {
            // The leave-day map is kept when the source is "rangeDateSelect", because
            // privateOnRangeDateSelected installs its own workday map just before this call.
            if ((selectSource == null) || (!selectSource.equals("rangeDateSelect"))) {
                if (weeksAdapter != null) {
                    weeksAdapter.clearLeaveDayNameMap();
                }
            }

            CtripCalendarSelectModel mLeftSelectDateModel = new CtripCalendarSelectModel();
            mLeftSelectDateModel.ctripCalendarView = this;
            mLeftSelectDateModel.leftSelectDate = CtripCalendarViewForInterval.this.mSelectedDate;
            mLeftSelectDateModel.isLeftDate = true;
            CtripHolidayUtil.getInstance();
            mLeftSelectDateModel.leftHolidayName = CtripHolidayUtil.getHolidayName(mLeftSelectDateModel.leftSelectDate);
            mLeftSelectDateModel.source = selectSource;

            // Order: the private hook, then the listener and the overridable hook (through
            // callbackLeftSelected), then both logs.
            onLeftDateSelectedPrivate(mLeftSelectDateModel);
            callbackLeftSelected(mLeftSelectDateModel);
            onSelectedLog("from");
            onSelectedLog2("selectLeft", model, mLeftSelectDateModel.leftSelectDate, mLeftSelectDateModel.rightSelectDate);

            // A start alone makes confirm clickable only in BOTH mode.
            if (confirmSelectedTypeEnum == CtripCalendarModel.ConfirmSelectedTypeEnum.BOTH) {
                setComfimBtnClickAble(true);
            } else {
                setComfimBtnClickAble(false);
            }

        }

        // Example: with a start on the 10th and same-day ranges off, mBackMinDate becomes the
        // 11th, so a later tap on the 10th counts as a new start in onDateSelected.
        if (!bCanChooseSameDay) {
            mBackMinDate.add(Calendar.DATE, 1);  //如果不能选择同一天：当前选择日期+1天
        }
    }

    private void setRightSelectDate(Calendar mReturnSelectedDate, boolean isSilentMode, CalendarSelectViewHelper.CalendarModel model, String selectSource) {
        if (PatchProxy.proxy(new Object[]{mReturnSelectedDate, new Byte(isSilentMode ? (byte) 1 : (byte) 0), model, selectSource}, this, changeQuickRedirect, false, 30315, new Class[]{Calendar.class, Boolean.TYPE, CalendarSelectViewHelper.CalendarModel.class, String.class}).isSupported) {
            return;
        }
        // Order against mSelectedDate is not checked here. onDateSelected calls this only for
        // dates not before mBackMinDate, while the range path relies on rangModel's order.
        this.mReturnSelectedDate = (Calendar) mReturnSelectedDate.clone();
        if (!isSilentMode) {
            CtripCalendarSelectModel mReturnSelectDateModel = new CtripCalendarSelectModel();
            mReturnSelectDateModel.ctripCalendarView = this;
            mReturnSelectDateModel.leftSelectDate = CtripCalendarViewForInterval.this.mSelectedDate;
            mReturnSelectDateModel.rightSelectDate = CtripCalendarViewForInterval.this.mReturnSelectedDate;
            mReturnSelectDateModel.isLeftDate = false;
            CtripHolidayUtil.getInstance();
            mReturnSelectDateModel.leftHolidayName = CtripHolidayUtil.getHolidayName(mReturnSelectDateModel.leftSelectDate);
            CtripHolidayUtil.getInstance();
            mReturnSelectDateModel.rightHolidayName = CtripHolidayUtil.getHolidayName(mReturnSelectDateModel.rightSelectDate);
            mReturnSelectDateModel.source = selectSource;

            onRightDateSelectedPrivate(mReturnSelectDateModel);
            callbackRightSelected(mReturnSelectDateModel);
            onSelectedLog("to");
            onSelectedLog2("selectRight", model, mReturnSelectDateModel.leftSelectDate, mReturnSelectDateModel.rightSelectDate);

            // Any complete range makes confirm clickable, whatever the mode.
            setComfimBtnClickAble(true);
            // Both branches set bIsLeft to true so the next tap begins a new range.
            bIsLeft = true;
        } else {
            bIsLeft = true;
        }
    }

    /**
     * 清除多选日期
     */
    public void clearMultipleSelectDates() {
        // Called after every single tap, so a tap takes the calendar out of multi-select mode.
        mMultipleSelectDates = null;
        mMultipleSelectDateSet = null;
        mMinDateFromMultipleSelectDates = null;
    }

    /**
     * 设置多选日期
     */
    public void setMultipleSelectDates(List<Calendar> multipleSelectDates) {
        if (PatchProxy.proxy(new Object[]{multipleSelectDates}, this, changeQuickRedirect, false, 30354, new Class[]{List.class}).isSupported) {
            return;
        }
        // Stores the caller's list itself, derives the earliest date and the string set from it,
        // drops any single selection, and redraws.
        mMultipleSelectDates = multipleSelectDates;
        mMinDateFromMultipleSelectDates = CalendarUtils.findMinDateFromCalendarList(mMultipleSelectDates);
        mMultipleSelectDateSet = CalendarUtils.getDateStrSetFromCalendarList(mMultipleSelectDates);
        mSelectedDate = null;
        mReturnSelectedDate = null;
        requestAdapterDataChange();
    }

    public List<Calendar> getCurrentMultipleSelectDates() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30355, new Class[0]);
        if (proxyResult.isSupported) {
            return (List<Calendar>) proxyResult.result;
        }
        if (mMultipleSelectDates == null) {
            return null;
        }
        // Returns a new ArrayList holding the same Calendar objects, so adding to or removing from
        // it does not change the stored list.
        return new ArrayList(mMultipleSelectDates);
    }

    /**
     * 更新已选中日期的标签文案
     */
    public void updateSelectedLableText(CtripCalendarSelectedLableModel mCtripCalendarSelectedLableModel) {
        // Each label is replaced only when the model and that field are non-null, so a partial
        // model keeps the other labels.
        if (mCtripCalendarSelectedLableModel != null && mCtripCalendarSelectedLableModel.leftSelectedLable != null) {
            mLeftSelectedLable = mCtripCalendarSelectedLableModel.leftSelectedLable;
        }
        if (mCtripCalendarSelectedLableModel != null && mCtripCalendarSelectedLableModel.rightSelectedLable != null) {
            mRightSelectedLable = mCtripCalendarSelectedLableModel.rightSelectedLable;
        }
        if (mCtripCalendarSelectedLableModel != null && mCtripCalendarSelectedLableModel.smeSelectedLabel != null) {
            mSomeSelectedLabel = mCtripCalendarSelectedLableModel.smeSelectedLabel;
        }
    }

    /**
     * 底部气泡文案
     */
    public void setSelectTips(String tips, String toast, boolean isLeft) {
        if (PatchProxy.proxy(new Object[]{tips, toast, new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30325, new Class[]{String.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // Left tips only store text. Right tips also block further taps at once and, unless
        // isUnSelectedClose is set, close the calendar on the UI thread after mDismissDelayTime
        // ms.
        if (isLeft) {
            mLeftLable = tips;
            mLeftToast = toast;
        } else {
            this.mRightLable = tips;
            this.mRightToast = toast;
            if (!this.isUnSelectedClose) {
                mCanSelectDate = false;
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30367, new Class[0]).isSupported) {
                            return;
                        }
                        dismissCalendar();
                    }
                }, mDismissDelayTime);
            }
        }
    }

    /**
     * 在当前选中的日期上显示提示气泡
     */
    public void showSelectTips(CtripCalendarSelectTipsModel tips) {
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 30334, new Class[]{CtripCalendarSelectTipsModel.class}).isSupported) {
            return;
        }
        // Needs a row that was touched earlier and a known last side, so it does nothing before
        // the first tap selection.
        if ((currenTouchView != null) && (lastSelectedIsLeft != null) && (tips != null) && (getActivity() != null)) {
            CtripWeekViewBase mCtripWeekView = findWeekViewFromItemView(currenTouchView);
            if (mCtripWeekView == null) {
                return;
            }
            ArrayList<CalendarSelectViewHelper.CalendarModel> cellList = mCtripWeekView.getmDayNumbers();
            if (cellList == null) {
                return;
            }
            // The tip text goes to the side that was picked last, and the other side is left null.
            String leftTips = lastSelectedIsLeft ? tips.tips : null;
            String rightTips = lastSelectedIsLeft ? null : tips.tips;
            Calendar selectDate = lastSelectedIsLeft ? mSelectedDate : mReturnSelectedDate;
            // Scans the touched row for the cell of that date and draws one bubble on it.
            // Exceptions from showTriangle are caught and printed.
            for (CalendarSelectViewHelper.CalendarModel cell : cellList) {
                if (CtripCalendarUtil.calendarsIsSameDay(cell.getCalendar(), selectDate)) {
                    try {
                        showTriangle(cell, lastSelectedIsLeft, leftTips, rightTips);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                }
            }

        }
    }

    public void setSelectTips(String tips, String toast, boolean isLeft, int toastBottomDistance) {
        if (PatchProxy.proxy(new Object[]{tips, toast, new Byte(isLeft ? (byte) 1 : (byte) 0), new Integer(toastBottomDistance)}, this, changeQuickRedirect, false, 30324, new Class[]{String.class, String.class, Boolean.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        // The bottom distance is recorded only for left-side tips. Right tips keep whatever
        // distance is already stored.
        if (isLeft) {
            mToastBottomDistance = toastBottomDistance;
        }
        this.setSelectTips(tips, toast, isLeft);
    }

    private void setListViewTouchListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30337, new Class[0]).isSupported) {
            return;
        }
        mListView.setOnListViewTouchListener(new CalendarCustomListView.OnListViewTouchListener() {
            // Handle held during the current drag: true for the start, false for the end, null
            // when the finger has not yet crossed a selected date. While it is null, moves are not
            // consumed.
            private Boolean isLeftPresss = null;

            @Override
            public boolean onTouchListener(CalendarSelectViewHelper.CalendarModel cell, CtripWeekViewForInterval weekView) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cell, weekView}, this, changeQuickRedirect, false, 30371, new Class[]{CalendarSelectViewHelper.CalendarModel.class, CtripWeekViewForInterval.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Checked on every move because multi-select can start after the listener is
                // attached.
                if (!isCanSlidingSelection()) {
                    return false;
                }
                boolean isDisable = weekView.isDateDisable(cell);

                Calendar cellCalendar = cell.getCalendar();

                if (cellCalendar == null) {
                    return false;
                }

                // Checked on each move until the finger passes over the start or end cell. From
                // then on the handle stays fixed for the rest of the gesture, except where a swap
                // below changes it.
                if (isLeftPresss == null) {
                    //只记录一次按住的是左边还是右边，通过按住的时间判断左/右
                    if ((mSelectedDate != null) && CtripCalendarUtil.calendarsIsSameDay(mSelectedDate, cellCalendar)) {
                        this.isLeftPresss = true;
                    } else if ((mReturnSelectedDate != null) && CtripCalendarUtil.calendarsIsSameDay(mReturnSelectedDate, cellCalendar)) {
                        this.isLeftPresss = false;
                    }
                }

                // Disabled cells are skipped without changing anything, but the handle stays set,
                // so dragging on past them keeps working.
                if (!isDisable && isLeftPresss != null) {
                    if (mSelectedDate != null) {
                        mLastSelectedDate = (Calendar) mSelectedDate.clone();
                    }
                    if (mReturnSelectedDate != null) {
                        mLastReturnSelectedDate = (Calendar) mReturnSelectedDate.clone();
                    }
                    if ((mSelectedDate != null) && (mReturnSelectedDate != null)) {
                        // Dragging the start: a cell before the end moves the start; the end cell
                        // itself collapses the range to one day if allowed and otherwise does
                        // nothing; a cell past the end makes the old end the new start and the
                        // cell the new end, and the handle becomes the end. Example: a range 5 to
                        // 10 dragged to 12 becomes 10 to 12.
                        if (isLeftPresss) {
                            if (CtripCalendarUtil.dayBeforeOtherByDay(cellCalendar, mReturnSelectedDate)) {
                                mSelectedDate = (Calendar) cellCalendar.clone();
                            } else if (CtripCalendarUtil.calendarsIsSameDay(mReturnSelectedDate, cellCalendar)) {
                                if (bCanChooseSameDay) {
                                    mSelectedDate = (Calendar) cellCalendar.clone();
                                    mReturnSelectedDate = (Calendar) cellCalendar.clone();
                                    isLeftPresss = true;
                                }
                            } else if (CtripCalendarUtil.dayBeforeOtherByDay(mReturnSelectedDate, cellCalendar)) {
                                mSelectedDate = (Calendar) mReturnSelectedDate.clone();
                                mReturnSelectedDate = (Calendar) cellCalendar.clone();
                                isLeftPresss = false;
                            }
                        } else {
                            // Dragging the end: past the end it extends; on the start it collapses
                            // if allowed; between the dates it shrinks; before the start the old
                            // start becomes the end and the cell becomes the start, and the handle
                            // becomes the start. A cell equal to the current end matches none of
                            // these and changes nothing.
                            if (CtripCalendarUtil.dayBeforeOtherByDay(mReturnSelectedDate, cellCalendar)) {
                                mReturnSelectedDate = (Calendar) cellCalendar.clone();
                            } else if (CtripCalendarUtil.calendarsIsSameDay(mSelectedDate, cellCalendar)) {
                                if (bCanChooseSameDay) {
                                    mSelectedDate = (Calendar) cellCalendar.clone();
                                    mReturnSelectedDate = (Calendar) cellCalendar.clone();
                                    isLeftPresss = true;
                                }
                            } else if ((CtripCalendarUtil.dayBeforeOtherByDay(mSelectedDate, cellCalendar)) && (CtripCalendarUtil.dayBeforeOtherByDay(cellCalendar, mReturnSelectedDate))) {
                                mReturnSelectedDate = (Calendar) cellCalendar.clone();
                            } else if (CtripCalendarUtil.dayBeforeOtherByDay(cellCalendar, mSelectedDate)) {
                                mReturnSelectedDate = (Calendar) mSelectedDate.clone();
                                mSelectedDate = (Calendar) cellCalendar.clone();
                                isLeftPresss = true;
                            }
                        }
                    } else if ((mSelectedDate != null) && (mReturnSelectedDate == null)) {
                        if (CtripCalendarUtil.dayBeforeOtherByDay(cellCalendar, mSelectedDate)) {
                            mReturnSelectedDate = (Calendar) mSelectedDate.clone();
                            mSelectedDate = (Calendar) cellCalendar.clone();
                        } else if (CtripCalendarUtil.calendarsIsSameDay(cellCalendar, mSelectedDate)) {
                            if (bCanChooseSameDay) {
                                mSelectedDate = (Calendar) cellCalendar.clone();
                                mReturnSelectedDate = (Calendar) cellCalendar.clone();
                                isLeftPresss = true;
                            }
                        } else {
                            isLeftPresss = false;
                            mReturnSelectedDate = (Calendar) cellCalendar.clone();
                        }
                    }

                    // Stored for the base class while the finger is down. onAllTouchCancle clears
                    // it and redraws the list.
                    currentSlidPressDate = cellCalendar;

                    // 处理选择区间超过一定天数的问题
                    boolean isSelectedOverForCount = selectedCountMaxlimit(isLeftPresss, cellCalendar);

                    // True when both dates equal their snapshots, that is, when the move changed
                    // nothing. The checks below act only when it is false.
                    boolean isChangeDate = CtripCalendarUtil.calendarsIsSameDayOrObject(mLastSelectedDate, mSelectedDate) && CtripCalendarUtil.calendarsIsSameDayOrObject(mLastReturnSelectedDate, mReturnSelectedDate);

                    // When the span is clamped, redraw only if something moved, replace the drag
                    // toast with the limit toast, and consume the move.
                    if (isSelectedOverForCount) {
                        if (!isChangeDate) {
                            requestAdapterDataChange();
                        }

                        dismissSlideTopToast();
                        showSinglePopupWindow(getActivity(), selectedCountMaxToast);

                        return true;
                    }

                    // The floating start label follows the start date when the style-type tips are
                    // on.
                    if (mSelectedDate != null && !isChangeDate && isSupportSlidingSelectedStyleTypeTips()) {
                        showSlideFloatTopTips(mSelectedDate);
                    }
                    // A real change fires the slide callback, redraws, logs the drag once per
                    // gesture, and shows the day toast over the cell under the finger.
                    if (isLeftPresss != null && !isChangeDate) {
                        whenSlideDataChange(isLeftPresss, mSelectedDate, mReturnSelectedDate);
                        requestAdapterDataChange();
                        dragLog(isLeftPresss);
                        showSlideTopToast(cell, weekView);
                    }

                    // Once a full range exists, the next plain tap starts a new range.
                    if (mSelectedDate != null && mReturnSelectedDate != null) {
                        bIsLeft = true;
                    }

                    // Moves are consumed only while a handle is held, so scrolling still works for
                    // drags that begin on unselected cells.
                    if (isLeftPresss != null) {
                        return true;
                    }
                }

                return false;
            }

            @Override
            public void onSelectedTouchCancle() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30372, new Class[0]).isSupported) {
                    return;
                }
                //滑动结束时，同步日历上已有日期
                if ((mReturnSelectedDate == null) || (mSelectedDate == null)) {
                    setComfimBtnClickAble(false);
                } else {
                    setComfimBtnClickAble(true);
                }

                CtripCalendarSelectModel model = new CtripCalendarSelectModel();
                model.leftSelectDate = mSelectedDate;
                model.rightSelectDate = mReturnSelectedDate;
                updateConfirmSelectedDateShow(model);
                // A start alone goes to the left callback. Every other state, including a missing
                // start, goes to the right callback.
                if ((mSelectedDate != null) && (mReturnSelectedDate == null)) {
                    model.isLeftDate = true;
                    callbackLeftSelected(model);
                } else {
                    model.isLeftDate = false;
                    callbackRightSelected(model);
                }
                weeksAdapter.clearLeaveDayNameMap();

                if (dateRangeSelectionHelper != null) {
                    dateRangeSelectionHelper.cleanSelected();
                }
            }

            @Override
            public void onAllTouchCancle() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30373, new Class[0]).isSupported) {
                    return;
                }
                // Resets all per-gesture state so the next drag has to cross a selected date
                // again.
                isLeftPresss = null;
                hasSlidTouchForLog = false;
                mLastSelectedDate = null;
                mLastReturnSelectedDate = null;
                // The list is redrawn only when a pressed date was marked, which avoids a redraw
                // on plain taps.
                if (currentSlidPressDate != null) {
                    currentSlidPressDate = null;
                    refreshListView();
                }
                dismissSlideTopToast();
            }

            @Override
            public CtripWeekViewBase findWeekView(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30374, new Class[]{View.class});
                if (proxyResult.isSupported) {
                    return (CtripWeekViewBase) proxyResult.result;
                }
                return findWeekViewFromItemView(view);
            }
        });
    }

    private void dragLog(Boolean isLeftPresss) {
        if (PatchProxy.proxy(new Object[]{isLeftPresss}, this, changeQuickRedirect, false, 30339, new Class[]{Boolean.class}).isSupported) {
            return;
        }
        // The drag trace is sent once per gesture with bizType and the held side.
        if (!hasSlidTouchForLog) {
            hasSlidTouchForLog = true;
            Map<String, Object> logMap = new HashMap<String, Object>();
            logMap.put("biztype", bizType);
            if (isLeftPresss != null) {
                logMap.put("type", isLeftPresss ? "from" : "to");
            }
            UBTLogUtil.logTrace("c_platform_calendar_drag", logMap);
        }
    }


    @Override
    public CtripWeekViewBase getCtripWeekView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30320, new Class[0]);
        if (proxyResult.isSupported) {
            return (CtripWeekViewBase) proxyResult.result;
        }
        // Returns null when the fragment has no activity, since a row cannot be built without a
        // Context.
        if (getActivity() != null) {
            return new CtripWeekViewForInterval(getActivity(), mCalendarTheme, mIsShowFourLines, mIsDefaultDisable, this.mCalendarModel, this);
        }
        return null;
    }

    @Override
    public void setValue(CtripWeekViewBase weekView) {
        if (PatchProxy.proxy(new Object[]{weekView}, this, changeQuickRedirect, false, 30321, new Class[]{CtripWeekViewBase.class}).isSupported) {
            return;
        }
        // 未选择时用 1970-01-01 占位
        if (!isMultipleSelectDatesExit() && mSelectedDate == null) {
            mSelectedDate = CtripTime.getCurrentCalendar();
            mSelectedDate.set(1970, 0, 1);
        }
        ((CtripWeekViewForInterval) weekView).initValue(mMinDate, mMaxDate, mSelectedDate, mReturnSelectedDate, mText,
                mLeftLable, mLeftToast, mRightLable, mRightToast, mLine4LeftLable, mLine4RightLable,
                mLeftSelectedLable, mRightSelectedLable, mSomeSelectedLabel, mMultipleSelectDateSet);
    }

    @Override
    public void onScrollCalendar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30336, new Class[0]).isSupported) {
            return;
        }
        super.onScrollCalendar();
        // 滑动时关闭滑动顶部气泡
        dismissSlideTopToast();
    }

    @Override
    public void onListviewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 30348, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        super.onListviewScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        onListviewScrollCallback();
    }

    @Override
    public void onListviewScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 30349, new Class[]{AbsListView.class, Integer.TYPE}).isSupported) {
            return;
        }
        super.onListviewScrollStateChanged(view, scrollState);
        onListviewScrollCallback();
    }


    /**
     * Both list scroll callbacks end here. They keep the floating start label showing only while
     * its row is on screen.
     */
    private void onListviewScrollCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30350, new Class[0]).isSupported) {
            return;
        }
        if (mListView == null || !isSupportSlidingSelectedStyleTypeTips()) {
            return;
        }
        int start = mListView.getFirstVisiblePosition();
        int end = mListView.getLastVisiblePosition();
        Integer position = getFloatTopTipsPopupWindowPosition(mSelectedDate);
        if (position != null) {
            // The test is strict on start, so once the start date's row becomes the first visible,
            // possibly part-hidden, row the label is hidden. A null position means the row is not
            // visible; showSlideFloatTopTips then finds no row and hides the label itself.
            if (start < position && end >= position) {
                this.showSlideFloatTopTips(mSelectedDate);
            } else {
                this.dismissSlideTopTipsPopupWindow();
            }
        } else {
            this.showSlideFloatTopTips(mSelectedDate);
        }
    }

    private Integer getFloatTopTipsPopupWindowPosition(Calendar targetDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetDate}, this, changeQuickRedirect, false, 30351, new Class[]{Calendar.class});
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        CtripWeekViewBase weekViewBase = findWeekViewByCalendar(targetDate);
        if (weekViewBase != null) {
            // Returns the adapter position bound to the visible row that holds the date, or null
            // when no visible row holds it.
            return weekViewBase.getBindPosition();
        }
        return null;
    }

    private void showSlideFloatTopTips(Calendar targetDate) {
        if (PatchProxy.proxy(new Object[]{targetDate}, this, changeQuickRedirect, false, 30342, new Class[]{Calendar.class}).isSupported) {
            return;
        }
        Calendar minCalendar = null;
        if (targetDate != null) {
            minCalendar = (Calendar) targetDate.clone();
        }
        // Without a start date, the label falls back to the earliest multi-select date.
        if (minCalendar == null && mMinDateFromMultipleSelectDates != null && isMultipleSelectDatesExit()) {
            minCalendar = mMinDateFromMultipleSelectDates;
        }
        try {
            int leftOffsetX = 0;
            CtripWeekViewBase weekViewBase = findWeekViewByCalendar(minCalendar);
            if (!isSupportSlidingSelectedStyleTypeTips() || weekViewBase == null) {
                dismissSlideTopTipsPopupWindow();
                return;
            }

            // leftOffsetX grows by itemWidth for each cell before the match. Example: match at
            // index 3, itemWidth 100 and left padding 20 give 0 + 300 + 20 = 320.
            for (CalendarSelectViewHelper.CalendarModel tempCalendarModel : weekViewBase.getmDayNumbers()) {
                if (CtripCalendarUtil.calendarsIsSameDay(tempCalendarModel.getCalendar(), minCalendar)) {
                    // A label already showing is reused and moved, so scrolling does not stack
                    // windows.
                    if (mFloatTopTipsPopupWindow == null || !mFloatTopTipsPopupWindow.isShowing()) {
                        mFloatTopTipsPopupWindow = new CalendarCellTopFloatTipsPopupWindow(weekViewBase.getContext(), mThemeColorType);
                    }
                    mFloatTopTipsPopupWindow.bindPosition(weekViewBase.getBindPosition());
                    mFloatTopTipsPopupWindow.bindCalendar(targetDate);
                    mFloatTopTipsPopupWindow.setShowText(this.mSelectedStyleTypeTips);
                    // The label is exactly one cell wide, so the centring term (gravityWidth -
                    // itemWidth) / 2 is 0.
                    int gravityWidth = weekViewBase.itemWidth;
                    mFloatTopTipsPopupWindow.setWidth(gravityWidth);
                    leftOffsetX = leftOffsetX + mPartProcessLayout.getPaddingLeft() - (gravityWidth - weekViewBase.itemWidth) / 2;

                    if (mFloatTopTipsPopupWindow.isShowing()) {
                        // The negative y offset lifts the label above the row by the cell height
                        // plus its own height.
                        mFloatTopTipsPopupWindow.update(weekViewBase, leftOffsetX, -(weekViewBase.itemHeight + mFloatTopTipsPopupWindow.mWindowHeight), -1, -1);
                        return;
                    }
                    mFloatTopTipsPopupWindow.showAsDropDown(weekViewBase, leftOffsetX, -(weekViewBase.itemHeight + mFloatTopTipsPopupWindow.mWindowHeight));
                    break;
                }
                leftOffsetX += weekViewBase.itemWidth;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private CtripWeekViewBase findWeekViewByCalendar(Calendar targetDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetDate}, this, changeQuickRedirect, false, 30353, new Class[]{Calendar.class});
        if (proxyResult.isSupported) {
            return (CtripWeekViewBase) proxyResult.result;
        }
        if (mListView == null || targetDate == null) {
            return null;
        }
        // Only rows now attached to the list are searched, so a date in an off-screen row gives
        // null.
        int start = mListView.getFirstVisiblePosition();
        int end = mListView.getLastVisiblePosition();
        for (int position = start; position <= end; position++) {
            View tempView = mListView.getChildAt(position - start);
            CtripWeekViewBase weekViewBase = findWeekViewFromItemView(tempView);
            // Only rows whose getType() is 1 are searched.
            if (weekViewBase != null && weekViewBase.getType() == 1) {
                ArrayList<CalendarSelectViewHelper.CalendarModel> cellList = weekViewBase.getmDayNumbers();
                if (cellList == null) {
                    continue;
                }
                for (CalendarSelectViewHelper.CalendarModel model : cellList) {
                    // Cells outside the row's own month are skipped, so the date maps to the row
                    // of the month it belongs to.
                    if (!model.isWithinCurrentMonth()) {
                        continue;
                    }
                    if (CtripCalendarUtil.calendarsIsSameDay(model.getCalendar(), targetDate)) {
                        return weekViewBase;
                    }
                }
            }
        }
        return null;
    }

    private void whenSlideDataChange(Boolean isLeftPresss, Calendar leftDate, Calendar rightDate) {
        if (PatchProxy.proxy(new Object[]{isLeftPresss, leftDate, rightDate}, this, changeQuickRedirect, false, 30340, new Class[]{Boolean.class, Calendar.class, Calendar.class}).isSupported) {
            return;
        }
        // The callback gets clones, so changes to the model's dates do not reach the selection
        // fields.
        CtripCalendarSlideChangeModel model = new CtripCalendarSlideChangeModel();
        if (leftDate != null) {
            model.leftDate = (Calendar) leftDate.clone();
        }
        if (rightDate != null) {
            model.rightDate = (Calendar) rightDate.clone();
        }
        onSlideDataChangeCallback(model);
    }

    /**
     * Empty hook. Subclasses override it to receive each range change during a drag.
     */
    public void onSlideDataChangeCallback(CtripCalendarSlideChangeModel mCtripCalendarSlideChangeModel) {
    }

    private void showSlideTopToast(CalendarSelectViewHelper.CalendarModel cell, CtripWeekViewBase weekViewBase) {
        if (PatchProxy.proxy(new Object[]{cell, weekViewBase}, this, changeQuickRedirect, false, 30341, new Class[]{CalendarSelectViewHelper.CalendarModel.class, CtripWeekViewBase.class}).isSupported) {
            return;
        }
        // Both the bottom bubble and the previous drag toast are hidden first, and a new toast
        // window is built on every call.
        dismissToastPopWindow();
        dismissSlideTopToast();
        if (getActivity() == null || mContent == null || weekViewBase == null || cell == null || cell.getCalendar() == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.common_calendar_slide_toast_view, null);
        slideTopToastPopupWindow = new CalendarToastPopupWindow(weekViewBase.getContext(), view);
        // 不做进出场动画
        slideTopToastPopupWindow.setAnimationStyle(0);
        // 对布局的子view 赋值
        try {
            String holidayName = CtripHolidayUtil.getHolidayName(cell.getCalendar());
            int dayInt = cell.getCalendar().get(Calendar.DAY_OF_MONTH);
            TextView tvHolidayName = view.findViewById(R.id.calendar_slide_toast_holidayname_tv);
            TextView tvDayInt = view.findViewById(R.id.calendar_slide_toast_daynum_tv);
            if (TextUtils.isEmpty(holidayName)) {
                tvHolidayName.setVisibility(View.GONE);
            } else {
                tvHolidayName.setVisibility(View.VISIBLE);
                tvHolidayName.setText(holidayName);
            }
            tvDayInt.setText("" + dayInt);
            int[] location = new int[2];
            weekViewBase.getLocationOnScreen(location);
            // Centres the toast on the cell. Example: index 2, itemWidth 100, left padding 20 and
            // toast width 140 give 220 - (140 - 100) / 2 = 200.
            int left = weekViewBase.itemWidth * weekViewBase.getmDayNumbers().indexOf(cell) + mPartProcessLayout.getPaddingLeft();
            left -= (slideTopToastPopupWindow.mWindowWidth - weekViewBase.itemWidth) / 2;
            // Lifts the toast above the row by the cell height plus the toast height, less 5dp of
            // overlap (half of 10dp).
            int yDistance = -(weekViewBase.itemHeight + slideTopToastPopupWindow.mWindowHeight - DeviceUtil.getPixelFromDip(10f) / 2);
            // When the floating start label sits on the same day, the toast rises by the label's
            // height too, so the two stack instead of overlapping.
            if (mFloatTopTipsPopupWindow != null && mFloatTopTipsPopupWindow.isShowing() && CtripCalendarUtil.calendarsIsSameDay(mFloatTopTipsPopupWindow.getCalendar(), cell.getCalendar())) {
                yDistance -= mFloatTopTipsPopupWindow.mWindowHeight;
            }
            slideTopToastPopupWindow.showAsDropDown(weekViewBase, left, yDistance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissSlideTopToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30343, new Class[0]).isSupported) {
            return;
        }
        if (slideTopToastPopupWindow != null && slideTopToastPopupWindow.isShowing()) {
            slideTopToastPopupWindow.dismiss();
        }
    }

    private void dismissSlideTopTipsPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30352, new Class[0]).isSupported) {
            return;
        }
        if (mFloatTopTipsPopupWindow != null && mFloatTopTipsPopupWindow.isShowing()) {
            mFloatTopTipsPopupWindow.dismiss();
        }
    }

    private boolean selectedCountMaxlimit(Boolean isLeftPresss, Calendar cellCalendar) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{isLeftPresss, cellCalendar}, this, changeQuickRedirect, false, 30338, new Class[]{Boolean.class, Calendar.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns false and changes nothing when no handle is held, the limit is 0 or below, or
        // the limit toast is empty.
        if (isLeftPresss == null || selectedCountMax <= 0 || TextUtils.isEmpty(selectedCountMaxToast)) {
            return false;
        }
        // The span is the absolute day difference between the cell and the fixed end: the end date
        // when dragging the start, the start date when dragging the end.
        int selectCount = Math.abs(isLeftPresss ? CalendarUtils.getDiffDayCount(cellCalendar, mReturnSelectedDate) : CalendarUtils.getDiffDayCount(mSelectedDate, cellCalendar));
        // Example: with a limit of 7, a start on the 1st and the end dragged to the 8th, the
        // difference is 7, so the end is set to the 1st + 6 = the 7th, seven days counting both
        // ends.
        if (selectCount >= selectedCountMax) {
            if (isLeftPresss) {
                Calendar copyCalendar = (Calendar) mReturnSelectedDate.clone();
                // Setting DATE below 1 depends on lenient Calendar rollover. An end on day 3 with
                // a limit of 7 sets DATE to -3, which moves into the previous month, to its 28th
                // when that month has 31 days.
                copyCalendar.set(Calendar.DATE, mReturnSelectedDate.get(Calendar.DATE) - (selectedCountMax - 1));
                mSelectedDate = copyCalendar;
            } else {
                Calendar copyCalendar = (Calendar) mSelectedDate.clone();
                copyCalendar.set(Calendar.DATE, mSelectedDate.get(Calendar.DATE) + (selectedCountMax - 1));
                mReturnSelectedDate = copyCalendar;
            }
            return true;
        }
        return false;
    }

    /**
     * 重写单个日单击合法性判断方法
     */
    @Override
    public void onDateSelected(CalendarSelectViewHelper.CalendarModel selectedCell) {
        if (PatchProxy.proxy(new Object[]{selectedCell}, this, changeQuickRedirect, false, 30313, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) {
            return;
        }
        // Taps are ignored once right-side tips have scheduled the calendar to close.
        if (!mCanSelectDate) {
            return;
        }
        boolean isDisable = selectedCell.isDisable();
        // In default-disable mode a day is usable only if it is explicitly enabled, and its
        // disabled flag is ignored.
        if (mIsDefaultDisable) {
            isDisable = !selectedCell.isEnable();
        }
        if (isDisable) {
            // Disabled taps show the disabled-day tip only when the cell allows it, and never
            // change the selection.
            if (selectedCell.isAllowSelectDisable()) {
                showSinglePopupWindow(getActivity(), mSelectDisableDayTips);
            }
            return;
        }
        Calendar cal = selectedCell.getCalendar();
        // A null min or max rejects every tap, and so does a date outside the range.
        if ((mMinDate == null) || cal.before(mMinDate)) {
            return;
        }
        if ((mMaxDate == null) || cal.after(mMaxDate)) {
            return;
        }
        // Once only, right after a preset range is loaded, a tap after the end date moves the end
        // instead of starting over.
        if ((mReturnSelectedDate != null) && (mSelectedDate != null) && isSecondCanReselect && CtripCalendarUtil.dayBeforeOtherByDay(mReturnSelectedDate, cal)
        ) {
            bIsLeft = false;
        }
        isSecondCanReselect = false;
        boolean isLeft = bIsLeft;
        // When the end is expected, a date before mBackMinDate restarts the range from that date.
        // Any other date becomes the end. If mBackMinDate is null neither setter runs, isLeft
        // stays false, and the bubble and redraw still follow.
        if (!isLeft) {
            if ((mBackMinDate != null) && cal.before(mBackMinDate)) {
                lastSelectedIsLeft = true;
                setLeftSelectDate(cal, false, selectedCell, null);
                isLeft = true;
            } else if (mBackMinDate != null) {
                lastSelectedIsLeft = false;
                setRightSelectDate(cal, false, selectedCell, null);
                isLeft = false;
            }
        } else {
            lastSelectedIsLeft = true;
            setLeftSelectDate(cal, false, selectedCell, null);
        }
        // The bottom bubble uses the side that was actually set, which may differ from bIsLeft
        // when a restart happened.
        drawTriangle(selectedCell, isLeft);
        if (isSupportSlidingSelectedStyleTypeTips()) {
            showSlideFloatTopTips(mSelectedDate);
        }
        // A single tap ends multi-select mode before the redraw.
        clearMultipleSelectDates();
        requestAdapterDataChange();
        // The base class is called last so that it sees the updated dates.
        super.onDateSelected(selectedCell);
    }

    public void drawTriangle(CalendarSelectViewHelper.CalendarModel selectedCell, boolean isLeft) {
        if (PatchProxy.proxy(new Object[]{selectedCell, new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30328, new Class[]{CalendarSelectViewHelper.CalendarModel.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // Shows the stored left or right toast text as the bottom bubble on the chosen cell.
        showTriangle(selectedCell, isLeft, mLeftToast, mRightToast);
    }

    public void setSelectLineFourTips(CtripCalendarSelectedTipsDataModel tipsDataModel) {
        if (PatchProxy.proxy(new Object[]{tipsDataModel}, this, changeQuickRedirect, false, 30326, new Class[]{CtripCalendarSelectedTipsDataModel.class}).isSupported) {
            return;
        }
        if (tipsDataModel == null) {
            return;
        }

        // Fills the fourth-line labels, unlike setSelectTips(model), which fills the
        // selected-state labels. Right-side data also blocks taps and schedules the close.
        if (tipsDataModel.isLeft) {
            mToastBottomDistance = tipsDataModel.toastBottomDistance;
            mLine4LeftLable = tipsDataModel.lable;
            mLeftToast = tipsDataModel.toast;
        } else {
            mLine4RightLable = tipsDataModel.lable;
            mRightToast = tipsDataModel.toast;
            if (!this.isUnSelectedClose) {
                mCanSelectDate = false;
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30368, new Class[0]).isSupported) {
                            return;
                        }
                        dismissCalendar();
                    }
                }, mDismissDelayTime);
            }
        }
    }

    @Override
    public void onDateSelectedLong(CalendarSelectViewHelper.CalendarModel cell) {
        if (PatchProxy.proxy(new Object[]{cell}, this, changeQuickRedirect, false, 30319, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) {
            return;
        }
        // Same min/max gate as a tap.
        Calendar calendar = cell.getCalendar();
        if ((mMinDate == null) || calendar.before(mMinDate)) {
            return;
        }
        if ((mMaxDate == null) || calendar.after(mMaxDate)) {
            return;
        }
        if (mSelectedDate == null) {
            mSelectedDate = DateUtil.getCurrentCalendar();
        }
        // Changes the start's year, month and day in place and keeps its time fields. It does not
        // touch the end date, bIsLeft or the callbacks, and a 1970 placeholder is simply
        // overwritten.
        mSelectedDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        super.onDateSelectedLong(cell);
    }

    public void setSelectTips(CtripCalendarSelectedTipsDataModel tipsDataModel) {
        if (PatchProxy.proxy(new Object[]{tipsDataModel}, this, changeQuickRedirect, false, 30327, new Class[]{CtripCalendarSelectedTipsDataModel.class}).isSupported) {
            return;
        }
        if (tipsDataModel == null) {
            return;
        }
        // Fills the selected-state labels that the rows show on chosen dates. Right-side data also
        // blocks taps and closes the calendar after mDismissDelayTime ms unless isUnSelectedClose
        // is set.
        if (tipsDataModel.isLeft) {
            mToastBottomDistance = tipsDataModel.toastBottomDistance;
            mLeftSelectedLable = tipsDataModel.lable;
            mLeftToast = tipsDataModel.toast;
        } else {
            mRightSelectedLable = tipsDataModel.lable;
            mRightToast = tipsDataModel.toast;
            if (!this.isUnSelectedClose) {
                mCanSelectDate = false;
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30369, new Class[0]).isSupported) {
                            return;
                        }
                        dismissCalendar();
                    }
                }, mDismissDelayTime);
            }
        }
    }

    @Override
    void privateOnRangeDateSelected(CalendarDateSelectionDisplayModel rangModel) {
        if (PatchProxy.proxy(new Object[]{rangModel}, this, changeQuickRedirect, false, 30362, new Class[]{CalendarDateSelectionDisplayModel.class}).isSupported) {
            return;
        }
        super.privateOnRangeDateSelected(rangModel);
        // Both ends are required. A half range from the helper is ignored after the base class has
        // handled it.
        if ((rangModel.startCalendar == null) || (rangModel.endCalendar == null)) {
            return;
        }
        // The old leave-day map is cleared and the range's workday config installed before the
        // setters. The "rangeDateSelect" source then stops setLeftSelectDate from clearing it
        // again.
        weeksAdapter.clearLeaveDayNameMap();
        List<WorkDayConfigModel> workDayConfigModelList = rangModel.baseData.workDayConfig;
        if (workDayConfigModelList != null) {
            updateWorkDayConfig(workDayConfigModelList);
        }
        // Clearing the touched row makes showTriangle return early, so a range pick shows no
        // bottom bubble.
        currenTouchView = null;
        // Left before right, because setLeftSelectDate clears the end date.
        setLeftSelectDate(rangModel.startCalendar, false, null, "rangeDateSelect");
        setRightSelectDate(rangModel.endCalendar, false, null, "rangeDateSelect");
        requestAdapterDataChange();
    }

    private void updateWorkDayConfig(List<WorkDayConfigModel> workDayConfigModelList) {
        if (PatchProxy.proxy(new Object[]{workDayConfigModelList}, this, changeQuickRedirect, false, 30363, new Class[]{List.class}).isSupported) {
            return;
        }
        if (workDayConfigModelList == null || workDayConfigModelList.isEmpty()) {
            return;
        }
        Map<Calendar, WorkDayConfigModel> map = new HashMap<Calendar, WorkDayConfigModel>();
        for (WorkDayConfigModel configModel : workDayConfigModelList) {
            if (configModel == null || configModel.date == null) {
                continue;
            }
            // Dashes are stripped before DateUtil parses the key. Null entries and null dates are
            // skipped, and a later entry replaces an earlier one whose parsed Calendar is equal.
            String tempDate = configModel.date.replace("-", "");
            map.put(DateUtil.getCalendarByDateStr(tempDate), configModel);
        }
        // The new map replaces the adapter's map outright instead of being merged into it.
        this.weeksAdapter.setLeaveDayNameMap(map);
    }

    public void setCanChooseSameDay(boolean canChoose) {
        bCanChooseSameDay = canChoose;
    }

    private void showTriangle(final CalendarSelectViewHelper.CalendarModel cell, final boolean isLeft, final String leftToast,
                              final String rightToast) {
        if (PatchProxy.proxy(new Object[]{cell, new Byte(isLeft ? (byte) 1 : (byte) 0), leftToast, rightToast}, this, changeQuickRedirect, false, 30329, new Class[]{CalendarSelectViewHelper.CalendarModel.class, Boolean.TYPE, String.class, String.class}).isSupported) {
            return;
        }
        if (getPopupWindowParentView() == null) {
            return;
        }
        if ((getActivity() == null) || (getResources() == null) || (mContent == null)) {
            return;
        }
        String toast;
        // The previous bubble is hidden first, even when this call then returns early for empty
        // text or a missing row.
        dismissToastPopWindow();
        if (currenTouchView == null) {
            return;
        }
        if (isLeft) {
            if (TextUtils.isEmpty(leftToast)) {
                return;
            } else {
                toast = leftToast;
            }
        } else if (TextUtils.isEmpty(rightToast)) {
            return;
        } else {
            toast = rightToast;
        }
        final CtripWeekViewBase weekView = findWeekViewFromItemView(currenTouchView);
        if (weekView == null) {
            return;
        }

        calendarListWrapper.getGlobalVisibleRect(root);

        // Cancels a pending hide from an earlier bubble so it cannot close this one.
        removeRightToastTimeOutRunnable();

        tvPopup.setText(toast);
        weekView.getGlobalVisibleRect(tempRect);
        // Width estimate: measured text width plus 12dp on each side, capped at 300dp. Example:
        // 150px of text at 3x density gives 150 + 72 = 222px.
        float contentWidth = tvPopup.getPaint().measureText(tvPopup.getText().toString());
        float maxWidth = contentWidth + margin12 * 2;
        if (maxWidth > DeviceUtil.getPixelFromDip(300f)) {
            maxWidth = DeviceUtil.getPixelFromDip(300f);
        }
        // Horizontal centre of the cell within the row: index times itemWidth, plus the layout's
        // left padding, plus 5dp, plus half a cell.
        final float left = weekView.itemWidth * weekView.getmDayNumbers().indexOf(cell)
                + mPartProcessLayout.getPaddingLeft() + DeviceUtil.getPixelFromDip(5) + weekView.itemWidth / 2.0f;

        // Laid out while invisible with the estimated width. After the next global layout the
        // listener places it again with the real width, shows it, removes itself and starts the
        // hide timer.
        popupLayout.setVisibility(View.INVISIBLE);
        popupLayout.getLayoutParams().width = (int) maxWidth;

        // Cells whose centre is in the left half of the window anchor the bubble from the left,
        // the rest from the right.
        layoutPopup(weekView, tempRect.top - root.top, left, maxWidth * 0.5f, left < windowWidth * 0.5f, cell);
        popupLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30370, new Class[0]).isSupported) {
                    return;
                }
                popupLayout.setVisibility(View.VISIBLE);
                layoutPopup(weekView, tempRect.top - root.top, left, popupLayout.getWidth() * 0.5f, left < windowWidth * 0.5f, cell);
                popupLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                delayDismissRightToast();
            }
        });

    }

    private void removeRightToastTimeOutRunnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30332, new Class[0]).isSupported) {
            return;
        }
        if (mDelayDismissRightToastHandler != null) {
            // Releasing the handler drops any queued hide task.
            mDelayDismissRightToastHandler.release();
        }
    }

    private void delayDismissRightToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30331, new Class[0]).isSupported) {
            return;
        }
        if (mDelayDismissRightToastHandler == null) {
            mDelayDismissRightToastHandler = new CalendarDelayTaskHandler();
        }
        // Duration setting 2 keeps the bubble until something else hides it.
        if (bubbleDuration == 2){
            return;
        }
        mDelayDismissRightToastHandler.delayTask(delayTime, () -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30364, new Class[0]).isSupported) {
                return;
            }
            dismissToastPopWindow();
        });
    }

    private int getLeftToastBottomDistance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30333, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (getPopupWindowParentView() == null) {
            return 0;
        }
        int bottomDistance;
        if (timeSelectHolderView != null) {
            // When a time-select holder exists, the bubble distance is half the screen height.
            // Otherwise it is the configured distance, or 50dp plus the bottom container height
            // when that is 0 or below.
            bottomDistance = DeviceUtil.getScreenHeight() / 2;
        } else {
            bottomDistance = mToastBottomDistance;
            if (bottomDistance <= 0) {
                bottomDistance = DeviceUtil.getPixelFromDip(50.0f) + getBottomViewContainerHeight();
            }
        }
        return bottomDistance;
    }

    public void dismissToastPopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30335, new Class[0]).isSupported) {
            return;
        }
        // Only hides popupLayout. The view stays in the layout for the next showTriangle.
        if (popupLayout != null) {
            popupLayout.setVisibility(View.GONE);
        }
    }

    private void layoutPopup(CtripWeekViewBase weekView, float top, float left, float halfMaxWidth, boolean isLeftBottom, CalendarSelectViewHelper.CalendarModel cell) {
        if (PatchProxy.proxy(new Object[]{weekView, new Float(top), new Float(left), new Float(halfMaxWidth), new Byte(isLeftBottom ? (byte) 1 : (byte) 0), cell}, this, changeQuickRedirect, false, 30330, new Class[]{CtripWeekViewBase.class, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE, CalendarSelectViewHelper.CalendarModel.class}).isSupported) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popupLayout.getLayoutParams();
        int titleViewHeight = 0;

        // In the left half, the bubble is pinned 5dp from the edge when half its width exceeds the
        // centre; otherwise its start margin centres it on the cell.
        if (isLeftBottom) {
            params.gravity = Gravity.LEFT;
            if (halfMaxWidth > left) {
                params.setMarginStart(margin5);
            } else {
                params.setMarginStart((int) (left - halfMaxWidth));
            }
        } else {
            params.gravity = Gravity.RIGHT;
            // In the right half, the end margin centres the bubble unless it would run off the
            // right edge; in that case it is pinned 5dp from the edge. Example: window 1080, half
            // width 150 and centre 1000: 1000 < 930 fails, so it is pinned.
            if (left < windowWidth - halfMaxWidth) {
                params.setMarginEnd((int) (windowWidth - halfMaxWidth - left));
            } else {
                params.setMarginEnd(margin5);
            }
        }
        if (mMonthTitleLayout != null) {
            titleViewHeight = mMonthTitleLayout.getHeight();
        }

        // Placed above the row, with a down arrow, when the space above exceeds the bubble height
        // plus the month title height; otherwise below the row, with an up arrow.
        if (top > popupLayout.getHeight() + titleViewHeight) {
            params.topMargin = (int) (top - popupLayout.getHeight());
            useDownArrow = true;
        } else {
            params.topMargin = (int) (weekView.getHeight() + top);
            useDownArrow = false;
        }
        popupLayout.setLayoutParams(params);

        View realView;
        if (useDownArrow) {
            indicatorUP.setVisibility(View.GONE);
            indicatorDown.setVisibility(View.VISIBLE);
            realView = indicatorDown;
        } else {
            indicatorUP.setVisibility(View.VISIBLE);
            indicatorDown.setVisibility(View.GONE);
            realView = indicatorUP;
        }

        // When the bubble is pinned to an edge, the arrow is offset to stay under the cell centre
        // (centre minus half the arrow width minus 5dp, measured from that edge); otherwise it is
        // centred. Both the plain margins and the start/end margins are set so they agree.
        LinearLayout.LayoutParams iparams = (LinearLayout.LayoutParams) realView.getLayoutParams();
        if (isLeftBottom) {
            if (halfMaxWidth > left) {
                iparams.gravity = Gravity.START;
                iparams.setMargins((int) left - realView.getWidth() / 2 - margin5, 0, 0, 0);
                iparams.setMarginStart((int) left - realView.getWidth() / 2 - margin5);
                iparams.setMarginEnd(0);
            } else {
                iparams.gravity = Gravity.CENTER_HORIZONTAL;
                iparams.setMargins(0, 0, 0, 0);
                iparams.setMarginStart(0);
                iparams.setMarginEnd(0);
            }
        } else {
            if (left < windowWidth - halfMaxWidth) {
                iparams.gravity = Gravity.CENTER_HORIZONTAL;
                iparams.setMargins(0, 0, 0, 0);
                iparams.setMarginStart(0);
                iparams.setMarginEnd(0);
            } else {
                iparams.gravity = Gravity.END;
                iparams.setMargins(0, 0, (int) (windowWidth - left - realView.getWidth() / 2 - margin5), 0);
                iparams.setMarginStart(0);
                iparams.setMarginEnd((int) (windowWidth - left - realView.getWidth() / 2 - margin5));
            }
        }
    }


    private void callbackLeftSelected(CtripCalendarSelectModel mDateSelectModel) {
        if (PatchProxy.proxy(new Object[]{mDateSelectModel}, this, changeQuickRedirect, false, 30317, new Class[]{CtripCalendarSelectModel.class}).isSupported) {
            return;
        }
        // Order: the external listener, then the overridable hook, then the time-select view
        // update with a scroll to the start month.
        if (calendarIntervalSelectListener != null) {
            calendarIntervalSelectListener.onLeftDateSelected(mDateSelectModel);
        }
        onLeftDateSelected(mDateSelectModel);
        updateTimeSelectViewWhenDateSelected(true);
    }

    private void callbackRightSelected(CtripCalendarSelectModel mDateSelectModel) {
        if (PatchProxy.proxy(new Object[]{mDateSelectModel}, this, changeQuickRedirect, false, 30316, new Class[]{CtripCalendarSelectModel.class}).isSupported) {
            return;
        }
        if (calendarIntervalSelectListener != null) {
            calendarIntervalSelectListener.onRightDataSelected(mDateSelectModel);
        }
        onRightDataSelected(mDateSelectModel);
        updateTimeSelectViewWhenDateSelected(true);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30358, new Class[0]).isSupported) {
            return;
        }
        super.onResume();
        // onFirstResume runs on the first resume only; later resumes just call the base class.
        if (!hasResume) {
            onFirstResume();
        }
        hasResume=true;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30344, new Class[0]).isSupported) {
            return;
        }
        // Cancels the hide timer and hides all three bubbles before the base class tears the view
        // down.
        removeRightToastTimeOutRunnable();
        dismissToastPopWindow();
        dismissSlideTopToast();
        dismissSlideTopTipsPopupWindow();
        super.onDestroy();
    }

    private void onFirstResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30357, new Class[0]).isSupported) {
            return;
        }
        if (mListView != null) {
            // The 300 ms delay gives the list time to attach its rows, since
            // findWeekViewByCalendar only searches rows on screen.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30379, new Class[0]).isSupported) {
                        return;
                    }
                    if (mListView != null && mSelectedDate != null && isSupportSlidingSelectedStyleTypeTips()) {
                        showSlideFloatTopTips(mSelectedDate);
                    }
                }
            }, 300);
        }
    }

    /**
     * Start date with the 1970 placeholder filtered out. Returns null when there is no real start.
     */
    Calendar getRelLeftSelectedDate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30361, new Class[0]);
        if (proxyResult.isSupported) {
            return (Calendar) proxyResult.result;
        }
        // 1970 年为未选择时的占位日期
        return (mSelectedDate != null && (mSelectedDate.get(Calendar.YEAR) != 1970)) ? mSelectedDate : null;
    }

    @Override
    void privateOnConfirmDescribeConfirmBtnClick(CalendarFlexibleDateModel selectedDate) {
        if (PatchProxy.proxy(new Object[]{selectedDate}, this, changeQuickRedirect, false, 30359, new Class[]{CalendarFlexibleDateModel.class}).isSupported) {
            return;
        }
        super.privateOnConfirmDescribeConfirmBtnClick(selectedDate);
        Calendar selDate = getRelLeftSelectedDate();
        // Needs both a real start and an end. If either is missing, only the base class's handling
        // runs and the screen stays open.
        if (selDate == null || mReturnSelectedDate == null) {
            return;
        }
        CalendarConfirmDescribeResult flexibleSelectResult = new CalendarConfirmDescribeResult();
        flexibleSelectResult.leftSelectDate = selDate;
        flexibleSelectResult.rightSelectDate = mReturnSelectedDate;
        flexibleSelectResult.selectedDateModel = selectedDate;
        onConfirmDescribeSelectedCallback(flexibleSelectResult);
        // The screen finishes only after the describe callback has received both dates and the
        // flexible choice.
        finishActivity();
    }

    @Override
    void privateOnFlexInfoSelect(CalendarFlexibleDateModel selectedDate) {
        if (PatchProxy.proxy(new Object[]{selectedDate}, this, changeQuickRedirect, false, 30360, new Class[]{CalendarFlexibleDateModel.class}).isSupported) {
            return;
        }
        // Forwards the flexible choice with no date check, so it works even before any date is
        // selected.
        CalendarSelectFlexInfo flexibleSelectResult = new CalendarSelectFlexInfo();
        flexibleSelectResult.selectedDateModel = selectedDate;
        onFlexInfoSelectCallback(flexibleSelectResult);
    }

    public Calendar getMinDate() {
        return mMinDate;
    }

}
