/*
 * Holds the settings a calendar view reads: the date range, preselected dates, display style,
 * theme, labels and callbacks. Callers fill a Builder, and its build() fills in defaults, repairs
 * a reversed range and drops preselected dates that break the single or double select rules. It
 * then copies every field into a new options object through the private constructor. The methods
 * that carry logic first ask PatchProxy.proxy whether a patch handles the call, and return that
 * result if so. clone() and cloneFields() give copies with their own Calendar objects but shared
 * maps, strings and listeners.
 */
package ctrip.base.ui.ctcalendar.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ui.calendar.CtripCalendarDateDoubleSelectListener;
import ctrip.android.ui.calendar.CtripCalendarDateSingleSelectListener;
import ctrip.base.ui.ctcalendar.v2.callback.CtripCalendarOnMonthSelectedListener;
import ctrip.base.ui.ctcalendar.v2.callback.CtripCalendarPagerHightChangeListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarDoubleSelectedListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarScrollListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarSingleSelectedListener;
import ctrip.base.ui.ctcalendar.v2.model.DayConfig;
import ctrip.base.ui.ctcalendar.v2.model.MonthSubTitleModel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

/**
 * Instances come from Builder.build(), getDefaultOptions() or clone(), because both constructors
 * are private.
 */
public class CtripCalendarOptions implements Serializable, Cloneable {
    public static final String TAG = "CtripCalendarOptions";
    /**
     * These four values match the themeColorType field comment. setThemeColorType does not check
     * its argument, so any other int is stored as given.
     */
    public static final int THEME_COLOR_DEFAULT_TYPE = 0;
    public static final int THEME_COLOR_ORANGE_TYPE = 1;
    public static final int THEME_COLOR_ROYALBLUE_TYPE = 2;
    public static final int THEME_COLOR_ALIZARINRED_TYPE = 3;
    public static final int MONTH_TOTAL_DAFAULT = 12;
    /**
     * Handed to PatchProxy.proxy in getDefaultOptions, clone and cloneFields. Builder keeps its
     * own field of the same name for build.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed value, so deserialization checks compare against this number and not one computed
     * from the class shape.
     */
    private static final long serialVersionUID = -7060211212354464481L;

    public static CtripCalendarOptions getDefaultOptions() {
        // If the proxy reports the call supported, its result replaces the normal body. Otherwise
        // an empty Builder is built. Traced through build, that gives SINGLE select, a start and
        // end both taken from the current moment, CENTER month display and VERTICAL style.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30629, new Class[0]);
        if (result.isSupported) {
            return (CtripCalendarOptions) result.result;
        }
        return new Builder().build();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This delegates to cloneFields, so Object.clone callers also get Calendars that are
        // separate from the original's.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30630, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        return cloneFields();
    }

    public enum CalendarStyle {
        HORIZONTAL,
        VERTICAL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum MonthDisPlayType {
        CENTER,
        HORIZONTAL_SCROLL,
        HORIZONTAL_SCROLL_SUBTITLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum DateSelectType {
        SINGLE, DOUBLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private Calendar startCalendar;//日历开始的时间
    private Calendar endCalendar; //日历结束的时间
    private Calendar currentCalendar;//初始时日历的位置

    private Calendar selectCalendarStart; //起始已经选择的时间   单日历里面含义表示已经选择的时间
    private Calendar selectCalendarEnd; //结束已经选择的时间 只有双日历才用的上

    private Map<String, MonthSubTitleModel> monthTitleConfigs;//月title的信息
    private Map<String, DayConfig> dayConfigs; //日信息

    private boolean isInland; //是否是国内 国内为true
    private boolean showVacationIcon; //是否显示节假日icon

    private boolean isShowToday;   //是否展示“今天文本”
    private boolean isFourLines;   //显示是否是四行

    /**
     * After build this is never null. A null from the Builder becomes SINGLE.
     */
    private DateSelectType dateSelectType;

    private MonthDisPlayType monthDisplayType; //月份显示的类型
    private CalendarStyle calendarStyle;//日历样式
    private CtripCalendarDateSingleSelectListener dateSingleSelectListener;//单日历的监听回调
    private CtripCalendarDateDoubleSelectListener dateDoubleSelectListener;//双日历的监听回调
    private CtripCalendarOnMonthSelectedListener onMonthSelectedListener;//月滚动的回调
    private CtripCalendarPagerHightChangeListener onPagerHightChangeListener;//日历自适应高度改变的回调

    private String biztype; //业务线的类型，判断是哪个产品线来使用

    private int themeColorType; //四种颜色主题类型 0默认，1橘黄色，2宝蓝色，3枣红色

    private boolean isGMT08;   //是否使用+8时区时间

    private boolean reverse; // 是否逆序
    private boolean canCancelSameDayOnSingleSelectType; //单选的情况下能否支持再次选择取消
    private OnViewCalendarSingleSelectedListener onViewCalendarDateSingleSelectListener;//单日历的日历视图选中回调
    private OnViewCalendarDoubleSelectedListener onViewCalendarDateDoubleSelectListener;//双日历的日历视图选中回调
    private OnViewCalendarScrollListener onScrollListener;//日历视图的滚动监听
    private boolean isUnScrollToDayAfterReload; // 本次重新创建Options的时候是否不滚动到对应的起始日期

    private String leftSelectedLabel;// 双日历左侧选中天显示文案
    private String rightSelectedLabel;// 双日历右侧选中天显示文案
    private String someSelectedLabel;// 单日历已选中天显示文案

    private boolean canChooseSameDay; // 双日历的起点终点日期可否为同一天

    private boolean isUnChangeSelectedState; // 双日历选中状态是否不需要切换

    private String toastMessage;

    /**
     * Stays false unless Builder.setShouldInterceptTouchEvent(true) is called.
     */
    private boolean shouldInterceptTouchEvent = false;//decide whether to intercept touch event

    private CtripCalendarOptions() {
    }

    public CtripCalendarOptions cloneFields() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30628, new Class[0]);
        if (result.isSupported) {
            return (CtripCalendarOptions) result.result;
        }
        // super.clone copies every field by reference, so the clone shares the maps, listeners and
        // strings with the original. Only the Calendars below get their own copies.
        CtripCalendarOptions clone = (CtripCalendarOptions) super.clone();
        // Each Calendar is cloned only when non-null, so an unset selection stays null in the
        // copy. Changing dates on the copy then leaves the original's dates as they were.
        if (this.startCalendar != null) {
            clone.startCalendar = (Calendar) this.startCalendar.clone();
        }
        if (this.endCalendar != null) {
            clone.endCalendar = (Calendar) this.endCalendar.clone();
        }
        if (this.currentCalendar != null) {
            clone.currentCalendar = (Calendar) this.currentCalendar.clone();
        }
        if (this.selectCalendarStart != null) {
            clone.selectCalendarStart = (Calendar) this.selectCalendarStart.clone();
        }
        if (this.selectCalendarEnd != null) {
            clone.selectCalendarEnd = (Calendar) this.selectCalendarEnd.clone();
        }
        return clone;
    }

    //返回是否为双日历
    public boolean isDoubleSelect() {
        // Built options always have a non-null dateSelectType, so exactly one of this and
        // isSingleSelect returns true.
        return dateSelectType == CtripCalendarOptions.DateSelectType.DOUBLE;
    }


    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Calendar startCalendar;//日历开始的时间
        private Calendar endCalendar; //日历结束的时间
        private Calendar currentCalendar;//初始时日历的位置

        private Calendar selectCalendarStart; //起始已经选择的时间   单日历里面含义表示已经选择的时间
        private Calendar selectCalendarEnd; //结束已经选择的时间

        private Map<String, MonthSubTitleModel> monthTitleConfigs;//月title的信息
        private Map<String, DayConfig> dayConfigs; //日信息

        /**
         * These defaults to true, together with canChooseSameDay, apply when the matching setter
         * is never called. themeColorType is left at 0, which equals THEME_COLOR_DEFAULT_TYPE.
         */
        private boolean isInland = true; //是否是国内 默认国内
        private boolean showVacationIcon = true; //是否显示节假日icon

        private boolean isShowToday = true;
        private boolean isFourLines; //是否是四行

        private DateSelectType dateSelectType;

        private MonthDisPlayType monthDisplayType; //月份显示的类型
        private CalendarStyle calendarStyle;//日历样式
        private CtripCalendarDateSingleSelectListener dateSingleSelectListener;//单日历的监听回调
        private CtripCalendarDateDoubleSelectListener dateDoubleSelectListener;//双日历的监听回调
        private CtripCalendarOnMonthSelectedListener onMonthSelectedListener;//月滚动的回调
        private CtripCalendarPagerHightChangeListener onPagerHightChangeListener;//日历自适应高度改变的回调

        private String biztype; //业务线的类型，判断是哪个产品线来使用的

        private int themeColorType; //四种颜色主题类型 0默认，1橘黄色，2宝蓝色，3枣红色

        private boolean isGMT08;   //是否使用+8时区时间

        private boolean reverse;
        private boolean canCancelSameDayOnSingleSelectType; //单选的情况下能否支持再次选择取消
        private OnViewCalendarSingleSelectedListener onViewCalendarDateSingleSelectListener;//单日历的日历视图选中回调
        private OnViewCalendarDoubleSelectedListener onViewCalendarDateDoubleSelectListener;//双日历的日历视图选中回调
        private OnViewCalendarScrollListener onScrollListener;//日历视图的滚动监听

        private boolean isUnScrollToDayAfterReload; // 本次重新创建Options的时候是否不滚动到对应的起始日期


        private String leftSelectedLabel;
        private String rightSelectedLabel;
        private String someSelectedLabel;

        private boolean canChooseSameDay = true;// 双日历的起点终点日期可否为同一天 默认可以为同一天

        private boolean isUnChangeSelectedState; // 双日历选中状态是否不需要切换

        private String toastMessage;

        private boolean shouldInterceptTouchEvent = false;

        /**
         * The boxed Boolean is unboxed on assignment, so the argument must not be null.
         */
        @Deprecated
        public Builder setGMT08(Boolean isGMT08) {
            this.isGMT08 = isGMT08;
            return this;
        }

        /**
         * If no start is set, build uses Calendar.getInstance(), so the range begins at the moment
         * build runs.
         */
        public Builder setStartCalendar(Calendar calendarStart) {
            this.startCalendar = calendarStart;
            return this;
        }

        /**
         * If this ends up before the start by day, build replaces it with a copy of the start.
         */
        public Builder setEndCalendar(Calendar calendarEnd) {
            this.endCalendar = calendarEnd;
            return this;
        }

        /**
         * build applies no range check to this value. It only passes through calendarInitClone.
         */
        public Builder setCurrentCalendar(Calendar currentCalendar) {
            this.currentCalendar = currentCalendar;
            return this;
        }

        /**
         * build may clear this value. In DOUBLE mode that happens if it is before the range start
         * or after the selected end. In SINGLE mode it happens if it is before the range start.
         */
        public Builder setSelectCalendarStart(Calendar selectCalendarStart) {
            this.selectCalendarStart = selectCalendarStart;
            return this;
        }

        /**
         * build keeps this only in DOUBLE mode and only when a selected start survives its checks.
         * SINGLE mode always discards it.
         */
        public Builder setSelectCalendarEnd(Calendar selectCalendarEnd) {
            this.selectCalendarEnd = selectCalendarEnd;
            return this;
        }

        @Deprecated
        public Builder setDateSingleSelectListener(CtripCalendarDateSingleSelectListener dateSingleSelectListener) {
            this.dateSingleSelectListener = dateSingleSelectListener;
            return this;
        }

        @Deprecated
        public Builder setDateDoubleSelectListener(CtripCalendarDateDoubleSelectListener dateDoubleSelectListener) {
            this.dateDoubleSelectListener = dateDoubleSelectListener;
            return this;
        }

        /**
         * A null style becomes VERTICAL in build.
         */
        public Builder setCalendarStyle(CalendarStyle calendarStyle) {
            this.calendarStyle = calendarStyle;
            return this;
        }

        public Builder setMonthTitleConfigs(Map<String, MonthSubTitleModel> monthTitleConfigs) {
            this.monthTitleConfigs = monthTitleConfigs;
            return this;
        }

        public Builder setDayConfigs(Map<String, DayConfig> dayConfigs) {
            this.dayConfigs = dayConfigs;
            return this;
        }

        @Deprecated
        public Builder setInland(boolean inland) {
            isInland = inland;
            return this;
        }

        /**
         * A null display type becomes CENTER in build.
         */
        public Builder setMonthDisplayType(MonthDisPlayType monthDisplayType) {
            this.monthDisplayType = monthDisplayType;
            return this;
        }

        public Builder setCalendarOnMonthSelectedListener(CtripCalendarOnMonthSelectedListener onMonthSelectedListener) {
            this.onMonthSelectedListener = onMonthSelectedListener;
            return this;
        }

        public Builder setBiztype(String biztype) {
            this.biztype = biztype;
            return this;
        }

        public Builder setThemeColorType(int themeColorType) {
            this.themeColorType = themeColorType;
            return this;
        }

        public Builder setIsFourLines(boolean isFourLines) {
            this.isFourLines = isFourLines;
            return this;
        }

        /**
         * Leaving this null makes build choose SINGLE.
         */
        public Builder setDateSelectType(DateSelectType dateSelectType) {
            this.dateSelectType = dateSelectType;
            return this;
        }

        public Builder setCalendarPagerHightChangeListener(CtripCalendarPagerHightChangeListener onPagerHightChangeListener) {
            this.onPagerHightChangeListener = onPagerHightChangeListener;
            return this;
        }

        public Builder setReverse(boolean reverse) {
            this.reverse = reverse;
            return this;
        }

        public Builder setCanCancelSameDayOnSingleSelectType(boolean canCancelSameDayOnSingleSelectType) {
            this.canCancelSameDayOnSingleSelectType = canCancelSameDayOnSingleSelectType;
            return this;
        }

        public Builder setShowVacationIcon(boolean showVacationIcon) {
            this.showVacationIcon = showVacationIcon;
            return this;
        }

        public Builder setViewCalendarSingleSelectedListener(OnViewCalendarSingleSelectedListener onViewCalendarDateSingleSelectListener) {
            this.onViewCalendarDateSingleSelectListener = onViewCalendarDateSingleSelectListener;
            return this;
        }

        public Builder setViewCalendarDoubleSelectedListener(OnViewCalendarDoubleSelectedListener onViewCalendarDateDoubleSelectListener) {
            this.onViewCalendarDateDoubleSelectListener = onViewCalendarDateDoubleSelectListener;
            return this;
        }

        public Builder setViewCalendarScrollListener(OnViewCalendarScrollListener onScrollListener) {
            this.onScrollListener = onScrollListener;
            return this;
        }

        public Builder setIsUnScrollToDayAfterReload(boolean unScrollToDayAfterReload) {
            this.isUnScrollToDayAfterReload = unScrollToDayAfterReload;
            return this;
        }

        /**
         * The left, right and some labels survive build only in DOUBLE mode. SINGLE mode sets all
         * three to null.
         */
        public Builder setLeftSelectedLabel(String leftSelectedLabel) {
            this.leftSelectedLabel = leftSelectedLabel;
            return this;
        }

        public Builder setRightSelectedLabel(String rightSelectedLabel) {
            this.rightSelectedLabel = rightSelectedLabel;
            return this;
        }

        /**
         * This value is cleared by build when the select type is SINGLE.
         */
        public Builder setSomeSelectedLabelbel(String someSelectedLabel) {
            this.someSelectedLabel = someSelectedLabel;
            return this;
        }

        public Builder setShowToday(boolean showToady) {
            isShowToday = showToady;
            return this;
        }

        /**
         * This only matters in DOUBLE mode. There, false makes build drop a selected end that
         * falls on the same day as the selected start.
         */
        public Builder setCanChooseSameDay(boolean canChooseSameDay) {
            this.canChooseSameDay = canChooseSameDay;
            return this;
        }

        public Builder setIsUnChangeSelectedState(boolean isUnChangeSelectedState) {
            this.isUnChangeSelectedState = isUnChangeSelectedState;
            return this;
        }

        public Builder setToastMessage(String toastMessage) {
            this.toastMessage = toastMessage;
            return this;
        }

        public Builder setShouldInterceptTouchEvent(boolean value) {
            this.shouldInterceptTouchEvent = value;
            return this;
        }

        public CtripCalendarOptions build() {
            // If the proxy supports the call, its options are returned and none of the defaults or
            // checks below run.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30631,
                    new Class[0]);
            if (result.isSupported) {
                return (CtripCalendarOptions) result.result;
            }
            // build writes its defaults and corrections back into the Builder's own fields, so a
            // second build on the same Builder starts from these normalized values.
            if (dateSelectType == null) {
                // 默认单日历
                dateSelectType = DateSelectType.SINGLE;
            }
            // With both ends unset, start and end come from two separate getInstance calls at
            // build time, which gives a one-day range.
            if (startCalendar == null) {
                startCalendar = Calendar.getInstance();
            }
            if (endCalendar == null) {
                endCalendar = Calendar.getInstance();
            }
            // This compares by day. For example, a start of the 10th and an end of the 5th makes
            // end a clone of start, so the range shrinks to the 10th alone. A separate clone keeps
            // the two fields from sharing one object.
            if (CtripCalendarUtil.dayBeforeOtherByDay(endCalendar, startCalendar)) {
                // 二者位置相反了
                endCalendar = (Calendar) startCalendar.clone();
            }
            if (dateSelectType == DateSelectType.DOUBLE) {
                //单日历selectCalendarStart具有已经选中的含义，双日历无论有无selectCalendarEnd selectCalendarStart 都表示双日历某一次已经选取的时间，如果没有设置都为空
                //对selectCalendarStart selectCalendarEnd进行如下检查
                if (selectCalendarStart == null) {
                    selectCalendarStart = null;
                    selectCalendarEnd = null;
                }
                // When this point is reached with a non-null end, the selected start is also
                // non-null, because the block above clears end whenever start is null. The day
                // comparison therefore never gets a null start here.
                if (selectCalendarEnd != null) {
                    if (CtripCalendarUtil.dayBeforeOtherByDay(selectCalendarEnd, selectCalendarStart)) {
                        //结束时间要大于等于 开始时间
                        selectCalendarStart = null;
                        selectCalendarEnd = null;
                    }
                }
                // This clears both dates, because an end without a start has no meaning in DOUBLE
                // mode. For example, with a range of the 1st to the 31st, a selection from the
                // last day of the previous month is dropped entirely.
                if (selectCalendarStart != null && CtripCalendarUtil.dayBeforeOtherByDay(selectCalendarStart, startCalendar)) {
                    //开始选中的时间要大于等于 日历可选的最开始时间
                    selectCalendarStart = null;
                    selectCalendarEnd = null;
                }
                // Only the end is dropped here and the start is kept. For example, with a range
                // ending on the 31st, a selection of the 5th to the 2nd of the next month becomes
                // the 5th with no end, which leaves a half-made selection.
                if (selectCalendarEnd != null) {
                    //结束选中的时间要小于等于 日历可选可选的最后时间
                    if (CtripCalendarUtil.dayBeforeOtherByDay(endCalendar, selectCalendarEnd)) {
                        selectCalendarEnd = null;
                    }
                }
                // 不支持起始日期为同一天
                if (!canChooseSameDay) {
                    // The checks nest so that calendarsIsSameDay receives two non-null Calendars.
                    // For example, a selection of the 5th to the 5th keeps the 5th as its start
                    // and loses its end.
                    if (selectCalendarStart != null) {
                        if (selectCalendarEnd != null) {
                            if (CtripCalendarUtil.calendarsIsSameDay(selectCalendarStart, selectCalendarEnd)) {
                                selectCalendarEnd = null;
                            }
                        }
                    }
                }
            } else if (dateSelectType == DateSelectType.SINGLE) {
                //selectCalendarEnd 在单日历中无用，设置为null
                selectCalendarEnd = null;
                // A selected start that falls before the range start is cleared. The range end is
                // not compared here.
                if (selectCalendarStart != null) {
                    //selectCalendarStart 已经选中的时间要大于等于 可选的最开始时间
                    if (CtripCalendarUtil.dayBeforeOtherByDay(selectCalendarStart, startCalendar)) {
                        selectCalendarStart = null;
                    }
                }
                //设置label为空
                this.leftSelectedLabel = null;
                // The labels are cleared together with leftSelectedLabel above, so getters on a
                // SINGLE options object return null for all three.
                this.rightSelectedLabel = null;
                this.someSelectedLabel = null;
            }

            // These defaults come after the select checks and do not depend on the select type.
            if (monthDisplayType == null) {
                // 加一个默认值 日期居中显示
                monthDisplayType = MonthDisPlayType.CENTER;
            }

            if (calendarStyle == null) {
                // 加一个默认值 日历样式为垂直
                calendarStyle = CalendarStyle.VERTICAL;
            }

            // calendarInitClone runs only after every comparison above. The validation therefore
            // compares the Calendar objects the caller passed in, and the stored fields receive
            // whatever the helper returns.
            startCalendar = CtripCalendarUtil.calendarInitClone(startCalendar);
            endCalendar = CtripCalendarUtil.calendarInitClone(endCalendar);
            // currentCalendar reaches the helper with no validation and may still be null here.
            currentCalendar = CtripCalendarUtil.calendarInitClone(currentCalendar);

            selectCalendarStart = CtripCalendarUtil.calendarInitClone(selectCalendarStart);
            selectCalendarEnd = CtripCalendarUtil.calendarInitClone(selectCalendarEnd);
            // The constructor copies the Builder's fields by reference. A later setter call on the
            // Builder reassigns its own field and leaves this object unchanged, but the maps stay
            // shared.
            return new CtripCalendarOptions(this);
        }

    }

    /**
     * A plain field-by-field copy. Every default and correction already happened in build, so this
     * constructor assumes normalized values.
     */
    private CtripCalendarOptions(Builder builder) {
        this.startCalendar = builder.startCalendar;
        this.endCalendar = builder.endCalendar;
        this.currentCalendar = builder.currentCalendar;

        this.selectCalendarStart = builder.selectCalendarStart;
        this.selectCalendarEnd = builder.selectCalendarEnd;

        this.monthTitleConfigs = builder.monthTitleConfigs;
        this.dayConfigs = builder.dayConfigs;
        this.isInland = builder.isInland;
        this.showVacationIcon = builder.showVacationIcon;

        this.isShowToday = builder.isShowToday;

        this.isFourLines = builder.isFourLines;
        this.dateSelectType = builder.dateSelectType;

        this.monthDisplayType = builder.monthDisplayType;
        this.calendarStyle = builder.calendarStyle;
        this.dateSingleSelectListener = builder.dateSingleSelectListener;
        this.dateDoubleSelectListener = builder.dateDoubleSelectListener;

        this.onMonthSelectedListener = builder.onMonthSelectedListener;
        this.onPagerHightChangeListener = builder.onPagerHightChangeListener;

        this.biztype = builder.biztype;
        this.themeColorType = builder.themeColorType;
        this.isGMT08 = builder.isGMT08;

        this.reverse = builder.reverse;
        this.canCancelSameDayOnSingleSelectType = builder.canCancelSameDayOnSingleSelectType;
        this.onViewCalendarDateSingleSelectListener = builder.onViewCalendarDateSingleSelectListener;
        this.onViewCalendarDateDoubleSelectListener = builder.onViewCalendarDateDoubleSelectListener;
        this.onScrollListener = builder.onScrollListener;

        this.isUnScrollToDayAfterReload = builder.isUnScrollToDayAfterReload;

        this.leftSelectedLabel = builder.leftSelectedLabel;
        this.rightSelectedLabel = builder.rightSelectedLabel;
        this.someSelectedLabel = builder.someSelectedLabel;

        this.canChooseSameDay = builder.canChooseSameDay;
        this.isUnChangeSelectedState = builder.isUnChangeSelectedState;
        this.toastMessage = builder.toastMessage;
        this.shouldInterceptTouchEvent = builder.shouldInterceptTouchEvent;
    }


    public boolean isSingleSelect() {
        return this.dateSelectType == DateSelectType.SINGLE;
    }

    /**
     * This is true unless the Builder set it false, and it is stored for both select types.
     */
    public boolean canChooseSameDay() {
        return canChooseSameDay;
    }

    public String getBiztype() {
        return biztype;
    }

    public CalendarStyle getCalendarStyle() {
        return calendarStyle;
    }

    /**
     * May return null when the Builder never set a current calendar and the helper kept it null.
     */
    public Calendar getCurrentCalendar() {
        return currentCalendar;
    }

    public CtripCalendarDateDoubleSelectListener getDateDoubleSelectListener() {
        return dateDoubleSelectListener;
    }

    public DateSelectType getDateSelectType() {
        return dateSelectType;
    }

    public CtripCalendarDateSingleSelectListener getDateSingleSelectListener() {
        return dateSingleSelectListener;
    }

    /**
     * Returns the stored map itself, so changes to it also show in this options object and in any
     * clone.
     */
    public Map<String, DayConfig> getDayConfigs() {
        return dayConfigs;
    }

    /**
     * Replaces the map after build. A clone made earlier keeps the old map reference.
     */
    public void setDayConfigs(Map<String, DayConfig> dayConfigs) {
        this.dayConfigs = dayConfigs;
    }

    public void setMonthTitleConfigs(Map<String, MonthSubTitleModel> monthTitleConfigs) {
        this.monthTitleConfigs = monthTitleConfigs;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public String getLeftSelectedLabel() {
        return leftSelectedLabel;
    }

    public MonthDisPlayType getMonthDisplayType() {
        return monthDisplayType;
    }

    public Map<String, MonthSubTitleModel> getMonthTitleConfigs() {
        return monthTitleConfigs;
    }

    public CtripCalendarOnMonthSelectedListener getOnMonthSelectedListener() {
        return onMonthSelectedListener;
    }

    public OnViewCalendarScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public CtripCalendarPagerHightChangeListener getPagerHightChangeListener() {
        return onPagerHightChangeListener;
    }

    public String getRightSelectedLabel() {
        return rightSelectedLabel;
    }

    /**
     * Returns the stored Calendar, so mutating it changes this options object. Clones are not
     * affected, because they hold their own copy.
     */
    public Calendar getSelectCalendarStart() {
        return selectCalendarStart;
    }

    /**
     * Assigns directly with none of build's range, order or same-day checks, so the caller must
     * keep the end within the range and not before the selected start.
     */
    public void setSelectCalendarEnd(Calendar selectCalendarEnd) {
        this.selectCalendarEnd = selectCalendarEnd;
    }

    /**
     * Like setSelectCalendarEnd, this skips build's checks and may leave a start outside the range
     * or after the stored end.
     */
    public void setSelectCalendarStart(Calendar selectCalendarStart) {
        this.selectCalendarStart = selectCalendarStart;
    }

    /**
     * Always null for SINGLE options built through the Builder, unless setSelectCalendarEnd
     * assigned it later.
     */
    public Calendar getSelectEndCalendar() {
        return selectCalendarEnd;
    }

    public String getSomeSelectedLabel() {
        return someSelectedLabel;
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    /**
     * Returns whatever int was set. Only 0 to 3 have constants defined above.
     */
    public int getThemeColorType() {
        return themeColorType;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public OnViewCalendarDoubleSelectedListener getViewCalendarDateDoubleSelectListener() {
        return onViewCalendarDateDoubleSelectListener;
    }

    public OnViewCalendarSingleSelectedListener getViewCalendarDateSingleSelectListener() {
        return onViewCalendarDateSingleSelectListener;
    }

    public boolean isCanCancelSameDayOnSingleSelectType() {
        return canCancelSameDayOnSingleSelectType;
    }

    public boolean isFourLines() {
        return isFourLines;
    }

    /**
     * Holds only what the deprecated setGMT08 stored, and is false when that setter was never
     * called.
     */
    public boolean isGMT08() {
        return isGMT08;
    }

    public boolean isInland() {
        return isInland;
    }

    public boolean isReverse() {
        return reverse;
    }

    public boolean isShowToday() {
        return isShowToday;
    }

    public boolean isShowVacationIcon() {
        return showVacationIcon;
    }

    public boolean isUnChangeSelectedState() {
        return isUnChangeSelectedState;
    }

    /**
     * A plain stored flag, false by default. build does not read it.
     */
    public boolean isUnScrollToDayAfterReload() {
        return isUnScrollToDayAfterReload;
    }

    /**
     * Returns the value given to Builder.setShouldInterceptTouchEvent, false when it was never
     * set.
     */
    public boolean shouldInterceptTouchEvent() {
        return shouldInterceptTouchEvent;
    }
}
