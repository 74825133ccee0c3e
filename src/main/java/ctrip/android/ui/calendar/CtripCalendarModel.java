/*
 * Holds the configuration for a calendar picker. Callers fill a CalendarSelectExchangeModelBuilder
 * through its setters, then call creat(), which supplies a holiday theme and an "unknown" biz type
 * when those are unset and wraps the builder in a CtripCalendarModel. The model has no instance
 * state besides the builder reference, and each getter reads the builder's current field, so
 * builder changes made after creat() still show through the model. Several methods first ask the
 * Robust PatchProxy whether a hot patch replaces them, and return the patched result when it does.
 * Both classes are Serializable, but the two listener fields are transient and come back null
 * after deserialization.
 */
package ctrip.android.ui.calendar;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.sotp.CtripBussinessExchangeModel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

/**
 * 日历组件配置Model
 */
public class CtripCalendarModel implements Serializable {

    public static final String TAG = "CtripCalendarModel";
    /**
     * A fixed serial version keeps earlier serialized forms of this class readable as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1058939016253735152L;
    /**
     * These are the only values setTitleBarColor accepts; any other int makes it throw
     * IllegalStateException.
     */
    public static final int BLUE_TITLE_BAR = 0;
    public static final int WHITE_TITLE_BAR = 1;
    public static final int THEME_PRICE = 0;
    public static final int THEME_HOLIDAY = 1;
    /**
     * Static hot-patch hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the only place model values live; the private constructor sets it from creat().
     */
    private CalendarSelectExchangeModelBuilder builder;

    /**
     * Returns the live builder rather than a snapshot, so setting a field on it changes what this
     * model reports.
     */
    public CalendarSelectExchangeModelBuilder getBuilder() {
        return builder;
    }

    /**
     * Replaces the whole configuration at once, because every getter below reads through this
     * field.
     */
    public void setBuilder(CalendarSelectExchangeModelBuilder builder) {
        this.builder = builder;
    }

    public CtripBussinessExchangeModel getBussinessSendExchangeModel() {
        return builder.bussinessSendExchangeModel;
    }

    /**
     * Returns a Class rather than an instance; it is null unless setCalendarFragment was called.
     */
    public Class<?> getCalendarFragment() {
        return builder.mCalendarFragment;
    }

    /**
     * Package-private. For a model made by creat() this starts non-null, because creat() installs
     * a holiday theme when none was set.
     */
    CtripCalendarTheme getCalendarTheme() {
        return builder.mCalendarTheme;
    }

    public int getCalendarType() {
        return builder.calendarType;
    }

    /**
     * When the proxy reports isSupported, the patched value is returned instead of the builder
     * lookup. Otherwise it returns mCanChooseSameDay, which defaults to true; isbCanChooseSameDay
     * reads the separate bCanChooseSameDay field, which defaults to false.
     */
    public boolean getCanChooseSameDay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29497, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return builder.getCanChooseSameDay();
    }

    public int getCityID() {
        return builder.nCityID;
    }

    public Calendar getCurrentDate() {
        return builder.mCurrentDate;
    }

    /**
     * Returns the builder's own map, not a copy; it is null until setDateColors is called.
     */
    public Map<String, String> getDateColors() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29489, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return builder.getDateColors();
    }

    public Map<String, Object> getDayConfig() {
        return builder.dayConfig;
    }

    public String getDepartCityCode() {
        return builder.mDepartCityCode;
    }

    /**
     * Like the other map getters, this returns the stored reference, which is null until its
     * builder setter runs.
     */
    public Map<String, String> getFirstSubTitlesColorForDates() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29490, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return builder.getFirstSubTitlesColorForDates();
    }

    public Map<String, String> getFirstSubTitlesForDates() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29491, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return builder.getFirstSubTitlesForDates();
    }

    public boolean getHasBeforedawnBusiness() {
        return builder.mHasBeforedawnBusiness;
    }

    /**
     * Unpatched, this returns whatever setId stored, or null if it was never called.
     */
    public String getId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29494, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return builder.getId();
    }

    /**
     * The builder keeps this listener in a transient field, so a model rebuilt from serialized
     * form returns null here.
     */
    public OnIntervalCalendarSelectListener getIntervalSelectListener() {
        return builder.mIntervalSelectListener;
    }

    /**
     * The builder setter can only turn this flag on, so it reads true after setIsDefaultDisable()
     * and false otherwise.
     */
    public boolean getIsDefaultDisable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29486, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return builder.isDefaultDisable();
    }

    /**
     * Defaults to true in the builder.
     */
    public boolean getIsInland() {
        return builder.mIsInland;
    }

    public boolean getIsOnlyUpToDepartCityTimeZone() {
        return builder.isOnlyUpToDepartCityTimezone;
    }

    /**
     * Reads mIsOpenCalenderView through the builder's getIsOpenViewCalendar(); defaults to false.
     */
    public boolean getIsOpenCalendarView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29496, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return builder.getIsOpenViewCalendar();
    }

    /**
     * Defaults to false until setIsFourLines(true).
     */
    public boolean getIsShowFourLines() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29485, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return builder.isFourLines();
    }

    public String getLeftLabel() {
        return builder.mLeftLabel;
    }

    public String getLeftTips() {
        return builder.mLeftTips;
    }

    /**
     * maxNumber and number both default to 0.
     */
    public int getMaxNumber() {
        return builder.maxNumber;
    }

    public int getNumber() {
        return builder.number;
    }

    public String getRightLabel() {
        return builder.mRightLabel;
    }

    public String getRightTips() {
        return builder.mRightTips;
    }

    public boolean getShowHolidayBar() {
        return builder.mShowHolidayBar;
    }

    /**
     * Defaults to true.
     */
    public boolean getShowToday() {
        return builder.mIsShowToday;
    }

    public boolean getShowVacationIcon() {
        return builder.mShowVacationIcon;
    }

    /**
     * This is also transient in the builder, so it is null after deserialization.
     */
    public OnCalendarSelectCallBackListener getSingleCallBackListener() {
        return builder.mSingleCallBackListener;
    }

    public String getSubTitleColorType() {
        return builder.mSubTitleColorType;
    }

    public String getSubTitleText() {
        return builder.mSubTitleText;
    }

    /**
     * Defaults to an empty string, not null.
     */
    public String getTag() {
        return builder.tag;
    }

    /**
     * Null unless setTipsMessage was called.
     */
    public String getTipsMessage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29492, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return builder.getTipsMessage();
    }

    /**
     * Returns a packed ARGB int. It starts as Color.parseColor("#666666") and changes only if
     * highLightTipsMessage copies the theme's primary color into it.
     */
    public int getTipsMessageColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29493, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return builder.getTipsMessageColor();
    }

    /**
     * Package-private. The result is BLUE_TITLE_BAR or WHITE_TITLE_BAR, because the private field
     * changes only through setTitleBarColor, which rejects other values; it defaults to
     * WHITE_TITLE_BAR.
     */
    int getTitleBarColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29488, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return builder.mTitleBarColor;
    }

    /**
     * Defaults to -1.
     */
    public int getViewWidth() {
        return builder.viewWidth;
    }

    public String getmArriveText() {
        return builder.mArriveText;
    }

    /**
     * Both int title fields default to -1.
     */
    public int getmArriveTitle() {
        return builder.mArriveTitle;
    }

    public String getmCodeTitle() {
        return builder.mCodeTitle;
    }

    /**
     * The date getters return the same Calendar instance the caller passed to the builder, so
     * mutating it later changes this configuration; each is null unless set.
     */
    public Calendar getmDepartSelectedDate() {
        return builder.mDepartSelectedDate;
    }

    public String getmDepartText() {
        return builder.mDepartText;
    }

    public int getmDepartTitle() {
        return builder.mDepartTitle;
    }

    public Calendar getmMaxDate() {
        return builder.mMaxDate;
    }

    public Calendar getmMinDate() {
        return builder.mMinDate;
    }

    public Calendar getmReturnSelectedDate() {
        return builder.mReturnSelectedDate;
    }

    public Calendar getmSelectedDate() {
        return builder.mSelectedDate;
    }

    public String getmTitleText() {
        return builder.mTitleText;
    }

    /**
     * Defaults to -1.
     */
    public int getnDelayOffset() {
        return builder.nDelayOffset;
    }

    /**
     * Defaults to 12.
     */
    public int getnTotalMonth() {
        return builder.nTotalMonth;
    }

    /**
     * Uses a boxed Boolean so null can mean not specified; the builder starts it as null.
     */
    public Boolean isGMT08() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29495, new Class[0], Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return builder.isGMT08();
    }

    /**
     * Defaults to false.
     */
    public boolean isTodayMidnight() {
        return builder.todayMidnight;
    }

    /**
     * Defaults to false and is independent of the interval flag behind getCanChooseSameDay.
     */
    public boolean isbCanChooseSameDay() {
        return builder.bCanChooseSameDay;
    }

    /**
     * Defaults to true.
     */
    public boolean isbIsLeft() {
        return builder.bIsLeft;
    }

    /**
     * Private, so instances come only from the builder's creat(). A null builder throws
     * RuntimeException.
     */
    private CtripCalendarModel(CalendarSelectExchangeModelBuilder builder) {
        this.builder = builder;
        if (builder == null) {
            throw new RuntimeException("CitySelectExchangeModelBuilder can't be null");
        }
    }

    /**
     * Package-private. For a model made by creat() this is non-null, because setBizType rejects
     * null and creat() substitutes "unknown" when nothing was set.
     */
    String getBizType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29487, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return builder.mBizType;
    }

    /**
     * Callback for a single-date pick; it receives the chosen Calendar and the hosting activity.
     */
    public interface OnCalendarSelectCallBackListener extends Serializable {

        public void onCalendarCallBack(Calendar time, CtripBaseActivity activity);
    }

    /**
     * Interval callbacks with no arguments, one for the left side and one for the right.
     */
    public interface OnIntervalCalendarSelectListener extends Serializable {

        public void onLeftSelectCallBack();

        public void onRightSelectCallBack();
    }

    /**
     * Mutable holder for every calendar option, with defaults set in the field initializers. Most
     * setters return this so calls can be chained. The setters for tips message, GMT flag, the
     * date maps, day config, id and labels return void and must be called as separate statements.
     */
    public static class CalendarSelectExchangeModelBuilder implements Serializable {

        private static final long serialVersionUID = 8590347222786379688L;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both listeners are transient, so serializing the builder or the model drops them and
         * they read null afterwards.
         */
        public transient OnCalendarSelectCallBackListener mSingleCallBackListener;
        public transient OnIntervalCalendarSelectListener mIntervalSelectListener;
        public int maxNumber = 0;
        public int number = 0;
        public boolean todayMidnight = false;
        public Calendar mDepartSelectedDate = null;
        public String mTitleText = "";
        public String mSubTitleText = "";
        public String mLeftTips;
        public String mRightTips;
        public String mLeftLabel;
        public String mRightLabel;
        /**
         * Null until setCalendarTheme or creat() assigns one.
         */
        public CtripCalendarTheme mCalendarTheme;
        public boolean mIsInland = true;
        public boolean mShowVacationIcon = true;
        public boolean mShowHolidayBar = false;
        public boolean mIsShowToday = true;
        public Class<?> mCalendarFragment = null;
        public boolean mIsOpenCalenderView = false;
        public boolean mCanChooseSameDay = true;
        public String tipsMessage;
        /**
         * Parsed once per builder into an ARGB int; highLightTipsMessage may overwrite it.
         */
        public int tipsMessageColor = Color.parseColor("#666666");
        public Map<String, String> firstSubTitlesForDates;
        public Map<String, String> firstSubTitlesColorForDates;
        public Map<String, String> dateColors;
        public Map<String, Object> dayConfig;
        public boolean mIsFourLines;
        public boolean mIsDefaultDisable = false;
        /**
         * Private and written only by setBizType, which rejects null, and by creat(), which fills
         * "unknown".
         */
        private String mBizType;
        /**
         * Three states: null means not specified, otherwise true or false.
         */
        private Boolean isGMT08 = null;
        public CtripBussinessExchangeModel bussinessSendExchangeModel;
        public String mSubTitleColorType;
        public String id;
        public int calendarType = 0;
        public boolean bIsLeft = true;
        public int viewWidth = -1;
        public int nTotalMonth = 12;
        public String tag = "";
        public Calendar mSelectedDate = null;
        public Calendar mReturnSelectedDate = null;
        public Calendar mMinDate = null;
        public Calendar mCurrentDate = null;
        public Calendar mMaxDate = null;
        public String mDepartText = "";
        public String mArriveText = "";
        public int nDelayOffset = -1;
        public int nCityID = 0;
        public boolean bCanChooseSameDay = false;
        public int mDepartTitle = -1;
        public int mArriveTitle = -1;
        public boolean mHasBeforedawnBusiness = false;
        public String mDepartCityCode = "";
        public boolean isOnlyUpToDepartCityTimezone = false;
        public String mCodeTitle = "";
        /**
         * Private so the value can only change through setTitleBarColor, which checks it.
         */
        private int mTitleBarColor = WHITE_TITLE_BAR; // 默认白色

        public CalendarSelectExchangeModelBuilder() {
        }

        /**
         * Same as the no-argument constructor but sets calendarType first; setCalendarType can
         * still change it later.
         */
        public CalendarSelectExchangeModelBuilder(int calendarType) {
            this.calendarType = calendarType;
        }

        public CalendarSelectExchangeModelBuilder setCalendarType(int calendarType) {
            this.calendarType = calendarType;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsFourLines(boolean isMore) {
            this.mIsFourLines = isMore;
            return this;
        }

        /**
         * Takes no argument and only ever sets the flag to true.
         */
        public CalendarSelectExchangeModelBuilder setIsDefaultDisable() {
            this.mIsDefaultDisable = true;
            return this;
        }

        public boolean isFourLines() {
            return mIsFourLines;
        }

        public boolean isDefaultDisable() {
            return mIsDefaultDisable;
        }

        public CtripBussinessExchangeModel getBussinessSendExchangeModel() {
            return bussinessSendExchangeModel;
        }

        public CalendarSelectExchangeModelBuilder setMaxNumber(int number) {
            this.maxNumber = number;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setNumber(int number) {
            this.number = number;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTodayMidnight(boolean todayMidnight) {
            this.todayMidnight = todayMidnight;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmDepartSelectedDate(Calendar date) {
            this.mDepartSelectedDate = date;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCalendarFragment(Class<?> clazz) {
            this.mCalendarFragment = clazz;
            return this;
        }

        public int getMaxNumber() {
            return maxNumber;
        }

        /**
         * After the patch check it validates the value. For example, setTitleBarColor(2) throws
         * IllegalStateException with "not support title bar color: 2", while 0 or 1 is stored and
         * the builder is returned for chaining.
         */
        public CalendarSelectExchangeModelBuilder setTitleBarColor(int type) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 29500, new Class[]{Integer.TYPE}, CalendarSelectExchangeModelBuilder.class);
            if (proxyResult.isSupported) {
                return (CalendarSelectExchangeModelBuilder) proxyResult.result;
            }

            if (!(type == BLUE_TITLE_BAR || type == WHITE_TITLE_BAR)) {
                throw new IllegalStateException("not support title bar color: " + type);
            }
            mTitleBarColor = type;
            return this;
        }

        /**
         * After the patch check, installs a new CtripCalendarPriceTheme and replaces any earlier
         * theme. Once a theme is set, creat() keeps it instead of the holiday default.
         */
        public CalendarSelectExchangeModelBuilder setCalendarTheme(int themeStyle) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(themeStyle)}, this, changeQuickRedirect, false, 29501, new Class[]{Integer.TYPE}, CalendarSelectExchangeModelBuilder.class);
            if (proxyResult.isSupported) {
                return (CalendarSelectExchangeModelBuilder) proxyResult.result;
            }
            this.mCalendarTheme = new CtripCalendarPriceTheme();
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsOpenViewCalendar(boolean isOpenCalenderView) {
            this.mIsOpenCalenderView = isOpenCalenderView;
            return this;
        }

        public boolean getIsOpenViewCalendar() {
            return mIsOpenCalenderView;
        }

        /**
         * Writes mCanChooseSameDay, which the model's getCanChooseSameDay reads;
         * setbCanChooseSameDay writes a different field.
         */
        public CalendarSelectExchangeModelBuilder setCanChooseSameDayForInterval(boolean canChooseSameDay) {
            this.mCanChooseSameDay = canChooseSameDay;
            return this;
        }

        public boolean getCanChooseSameDay() {
            return mCanChooseSameDay;
        }

        public void setTipsMessage(String message) {
            this.tipsMessage = message;
        }

        /**
         * Copies the current theme's primary color into tipsMessageColor at call time.
         * mCalendarTheme must already be set through setCalendarTheme, because creat() fills the
         * default theme only later, and a null theme throws NullPointerException here. A theme set
         * afterwards does not update the stored color.
         */
        public void highLightTipsMessage() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29498, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.tipsMessageColor = mCalendarTheme.getPrimaryColor();
        }

        public String getTipsMessage() {
            return tipsMessage;
        }

        public int getTipsMessageColor() {
            return tipsMessageColor;
        }

        /**
         * Accepts null to return the flag to the not-specified state.
         */
        public void setGMT08(Boolean isGMT08) {
            this.isGMT08 = isGMT08;
        }

        public Boolean isGMT08() {
            return isGMT08;
        }

        public Map<String, String> getFirstSubTitlesForDates() {
            return firstSubTitlesForDates;
        }

        /**
         * Stores the caller's map reference without copying, so later edits to that map show
         * through the model.
         */
        public void setFirstSubTitlesForDates(Map<String, String> firstSubTitles) {
            this.firstSubTitlesForDates = firstSubTitles;
        }

        public Map<String, String> getFirstSubTitlesColorForDates() {
            return firstSubTitlesColorForDates;
        }

        public void setFirstSubTitlesColorForDates(Map<String, String> firstSubTitlesColor) {
            this.firstSubTitlesColorForDates = firstSubTitlesColor;
        }

        public Map<String, String> getDateColors() {
            return dateColors;
        }

        public void setDateColors(Map<String, String> colors) {
            this.dateColors = colors;
        }

        public void setDayConfig(Map<String, Object> seatConfig) {
            this.dayConfig = seatConfig;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getLeftLabel() {
            return mLeftLabel;
        }

        public void setLeftLabel(String leftLabel) {
            this.mLeftLabel = leftLabel;
        }

        public String getRightLabel() {
            return mRightLabel;
        }

        public void setRightLabel(String rightLabel) {
            this.mRightLabel = rightLabel;
        }

        public String getLeftTips() {
            return mLeftTips;
        }

        public CalendarSelectExchangeModelBuilder setLeftTips(String leftTips) {
            this.mLeftTips = leftTips;
            return this;
        }

        public String getRightTips() {
            return mRightTips;
        }

        public CalendarSelectExchangeModelBuilder setRightTips(String rightTips) {
            this.mRightTips = rightTips;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setBussinessSendExchangeModel(CtripBussinessExchangeModel exchangeModel) {
            this.bussinessSendExchangeModel = exchangeModel;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCurrentDate(Calendar currentDate) {
            this.mCurrentDate = currentDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setDepartCityCode(String departCityCode) {
            this.mDepartCityCode = departCityCode;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setDepartText(String departText) {
            this.mDepartText = departText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIntervalSelectListener(OnIntervalCalendarSelectListener listener) {
            this.mIntervalSelectListener = listener;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsInland(boolean isInland) {
            this.mIsInland = isInland;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsOnlyUpToDepartCityTimezone(boolean isOnlyUpToDepartCityTimezone) {
            this.isOnlyUpToDepartCityTimezone = isOnlyUpToDepartCityTimezone;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setShowToday(boolean isShowToday) {
            this.mIsShowToday = isShowToday;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setShowVacationIcon(boolean showVacationIcon) {
            this.mShowVacationIcon = showVacationIcon;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setSingleCallBackListener(OnCalendarSelectCallBackListener listener) {
            this.mSingleCallBackListener = listener;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setSubTitleText(String subTitleText) {
            this.mSubTitleText = subTitleText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setViewWidth(int viewWidth) {
            this.viewWidth = viewWidth;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setbCanChooseSameDay(boolean bCanChooseSameDay) {
            this.bCanChooseSameDay = bCanChooseSameDay;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setbIsLeft(boolean bIsLeft) {
            this.bIsLeft = bIsLeft;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmArriveText(String arriveText) {
            this.mArriveText = arriveText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmArriveTitle(int arriveTitle) {
            this.mArriveTitle = arriveTitle;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmCodeTitle(String codeTitle) {
            this.mCodeTitle = codeTitle;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmDepartTitle(int departTitle) {
            this.mDepartTitle = departTitle;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmHasBeforedawnBusiness(boolean hasBeforedawnBusiness) {
            this.mHasBeforedawnBusiness = hasBeforedawnBusiness;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmMaxDate(Calendar maxDate) {
            this.mMaxDate = maxDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmMinDate(Calendar minDate) {
            this.mMinDate = minDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmReturnSelectedDate(Calendar returnSelectedDate) {
            this.mReturnSelectedDate = returnSelectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmSelectedDate(Calendar selectedDate) {
            this.mSelectedDate = selectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmTitleText(String titleText) {
            this.mTitleText = titleText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setnDelayOffset(int delayOffset) {
            this.nDelayOffset = delayOffset;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setnTotalMonth(int totalMonth) {
            this.nTotalMonth = totalMonth;
            return this;
        }

        @Deprecated
        public CalendarSelectExchangeModelBuilder setShowHolidayBar(boolean isShowHolidayBar) {
            return this;
        }

        public CalendarSelectExchangeModelBuilder setBizType(String bizType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizType}, this, changeQuickRedirect, false, 29499, new Class[]{String.class}, CalendarSelectExchangeModelBuilder.class);
            if (proxyResult.isSupported) {
                return (CalendarSelectExchangeModelBuilder) proxyResult.result;
            }
            Objects.requireNonNull(bizType, "calendar biz type is null");
            this.mBizType = bizType;
            return this;
        }

        /**
         * After the patch check, fills the missing defaults and wraps this builder. The model
         * keeps this builder rather than a copy, so calling creat() twice gives two models that
         * share one configuration.
         */
        public CtripCalendarModel creat() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29502, new Class[0], CtripCalendarModel.class);
            if (proxyResult.isSupported) {
                return (CtripCalendarModel) proxyResult.result;
            }

            // Fills the theme only when none was set, so a price theme from setCalendarTheme
            // survives; after this step the theme is non-null.
            if (mCalendarTheme == null) {
                mCalendarTheme = new CtripCalendarHolidayTheme();
            }

            // Gives getBizType a non-null fallback when setBizType was never called.
            if (mBizType == null) {
                mBizType = "unknown";
            }

            // Passes this builder itself; the constructor's null check cannot fail on this path.
            return new CtripCalendarModel(this);
        }
    }
}
