/*
 * Holds the settings for a calendar picker screen. A nested builder collects them through chained
 * setters, and creat() fills in a default theme and business type before wrapping the builder in a
 * model that the screen reads through getters. The model keeps no state of its own beyond its
 * reference to that builder, so every getter reads the builder's live field, and changes made to
 * the builder after creat() show through the model. Private builder fields are reached through the
 * builder's package-level static access methods and public ones are read directly. Some getters
 * first call PatchProxy.proxy and return its result instead when it reports isSupported.
 */
package ctrip.base.ui.ctcalendar;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.ctcalendar.model.CalendarConfirmDescribeConfig;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionConfig;
import ctrip.base.ui.ctcalendar.model.CalendarLocateInfo;
import ctrip.base.ui.ctcalendar.model.CalendarTopTabConfig;
import ctrip.base.ui.ctcalendar.model.ConfirmTopInfoModel;
import ctrip.base.ui.ctcalendar.tabview.CalendarTopTabLayout;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;
import ctrip.business.plugin.CalendarInvokFromPlatform;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CtripCalendarModel implements Serializable {
    /**
     * Values for the tips icon type returned by getTipsIconType: 1, then 2 and 3, each one more
     * than the last. The builder never initialises tipsIconType, so it starts at 0, which matches
     * none of these.
     */
    public static final int SHOW_TIPS_ICON = 1;
    public static final int SHOW_TIPS_ICON_STRONG_REMIND = SHOW_TIPS_ICON + 1; // 展示带强提醒ICON
    public static final int SHOW_TIPS_ICON_CUSTOMIZE = SHOW_TIPS_ICON_STRONG_REMIND + 1; // 展示自定义ICON
    /**
     * The only two title bar values setTitleBarColor accepts; any other int makes it throw. The
     * builder starts at 1, the white bar.
     */
    public static final int WHITE_TITLE_BAR = 1;
    public static final int BLUE_TITLE_BAR = 0;
    /**
     * Log tag string equal to the outer class's simple name.
     */
    public static final String TAG = "CtripCalendarModel";
    /**
     * Both the model and its builder are Serializable, and the builder is the model's only
     * instance field, so serializing a model writes out the whole builder with it. The static
     * changeQuickRedirect fields are not part of that serialized form.
     */
    private static final long serialVersionUID = 1058939016253735152L;
    /**
     * The model's only instance state. Every getter below dereferences it, so it must not be null;
     * the constructor checks this, setBuilder does not.
     */
    private CalendarSelectExchangeModelBuilder builder;
    /**
     * Theme color values for setThemeColorType, each derived from THEME_PRICE (0): orange is 1 and
     * alizarin red is 2. The builder leaves themeColorType uninitialised, so a builder that never
     * calls setThemeColorType reports THEME_PRICE.
     */
    public static final int THEME_PRICE = 0;
    public static final int THEME_COLOR_ALIZARINRED_TYPE = THEME_PRICE + 2;
    public static final int THEME_COLOR_ORANGE_TYPE = THEME_PRICE + 1;
    /**
     * Also evaluates to 1, the same int as THEME_COLOR_ORANGE_TYPE, so any comparison on the int
     * value alone treats the two the same.
     */
    public static final int THEME_HOLIDAY = CtripCalendarModel.THEME_PRICE + 1;
    /**
     * Passed to PatchProxy.proxy by this class's proxied getters; being static, it is shared by
     * every instance and is not serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Calendar getAnchorDate() {
        // Read through the builder's static accessor because anchorDate is private; null unless
        // setAnchorDate was called.
        return CalendarSelectExchangeModelBuilder.accessAnchorDate(this.builder);
    }

    public String getBizType() {
        // creat() replaces a null business type with "unknown", so a model built there returns
        // non-null unless setBizType(null) is called on the builder afterwards.
        return CalendarSelectExchangeModelBuilder.accessBizType(this.builder);
    }

    /**
     * 获取底部确认按钮文案
     */
    public String getBottomConfirmText() {
        // Null unless setBottomConfirmText was called; no fallback text is supplied in this class.
        return CalendarSelectExchangeModelBuilder.accessBottomConfirmText(this.builder);
    }

    public String getBottomInfo() {
        return CalendarSelectExchangeModelBuilder.accessBottomInfo(this.builder);
    }

    public int getBottomInfoState() {
        // A plain int that is 0 unless setBottomInfoState was called; no allowed range is checked
        // anywhere in this class.
        return CalendarSelectExchangeModelBuilder.accessBottomInfoState(this.builder);
    }

    public String getBottomInfoUrl() {
        return CalendarSelectExchangeModelBuilder.accessBottomInfoUrl(this.builder);
    }

    public String getCalendarContainerId() {
        return CalendarSelectExchangeModelBuilder.accessCalendarContainerId(this.builder);
    }

    public Class<?> getCalendarFragment() {
        // Public builder fields like this one are read directly instead of through an accessor.
        // The builder's no-arg constructor sets this one to null.
        return this.builder.mCalendarFragment;
    }

    CtripCalendarTheme getCalendarTheme() {
        // Package-private. creat() guarantees a theme, but a builder attached later through
        // setBuilder without passing through creat() can leave this null.
        return this.builder.mCalendarTheme;
    }

    public int getCalendarType() {
        // Set by the builder's one-argument constructor or by setCalendarType, and 0 otherwise.
        return this.builder.calendarType;
    }

    /**
     * 控制是否可以选择当天
     */
    public boolean getCanChooseSameDay() {
        // When the proxy reports isSupported, its result is cast and unboxed; a null result would
        // throw on booleanValue(). Otherwise the builder's value is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30156, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reads mCanChooseSameDay (default true, set by setCanChooseSameDayForInterval). That is a
        // different field from bCanChooseSameDay, which isbCanChooseSameDay reads (default false);
        // the two flags are independent.
        return this.builder.getCanChooseSameDay();
    }

    public int getCityID() {
        // 0 by default; the setter-free public field takes any int unchecked.
        return this.builder.nCityID;
    }

    public CalendarConfirmDescribeConfig getConfirmDescribeConfig() {
        return CalendarSelectExchangeModelBuilder.accessConfirmDescribeConfig(this.builder);
    }

    public ConfirmSelectedTypeEnum getConfirmSelectedTypeEnum() {
        // confirmSelectedTypeEnum has no default, so this is null until setConfirmSelectedTypeEnum
        // is called, not one of SINGLE, DOUBLE or BOTH.
        return CalendarSelectExchangeModelBuilder.accessConfirmSelectedTypeEnum(this.builder);
    }

    public ConfirmTopInfoModel getConfirmTopInfo() {
        return CalendarSelectExchangeModelBuilder.accessConfirmTopInfo(this.builder);
    }

    public Calendar getCurrentDate() {
        // Null by default; no fallback to the system date is made here, so readers must cope with
        // a null current date.
        return this.builder.mCurrentDate;
    }

    /**
     * 获取自定义提示icon
     */
    public String getCustomizeTipsIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30150, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // customizeTipsIcon defaults to an empty string in the builder constructor, not null.
        return this.builder.getCustomizeTipsIcon();
    }

    /**
     * 获取自定义提示图片
     */
    public String getCustomizeTipsImgUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30148, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The builder's setCustomizeTipsImgUrl returns void, so it cannot be chained with the
        // other setters.
        return this.builder.getCustomizeTipsImgUrl();
    }

    /**
     * 获取日期颜色
     */
    public Map<String, String> getDateColors() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30143, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Returns the caller's map itself, not a copy, and null when setDateColors was never
        // called; keys and values are not interpreted in this class.
        return this.builder.getDateColors();
    }

    public CalendarDateSelectionConfig getDateSelectionConfig() {
        return CalendarSelectExchangeModelBuilder.accessDateSelectionConfig(this.builder);
    }

    public Map<String, Object> getDayConfig() {
        return this.builder.dayConfig;
    }

    /**
     * 出发城市编码
     */
    public String getDepartCityCode() {
        return this.builder.mDepartCityCode;
    }

    /**
     * 消失延迟时间，限制在 0 到 1000 之间
     */
    public int getDismissDelayTime() {
        int dismissDelayTime = CalendarSelectExchangeModelBuilder.accessDismissDelayTime(this.builder);
        if (dismissDelayTime < 0) {
            dismissDelayTime = 0;
        }
        return dismissDelayTime > 1000 ? 1000 : dismissDelayTime;
    }

    public Map<String, String> getFirstSubTitlesColorForDates() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30144, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Same shape as getDateColors: the stored map reference or null, with no default.
        return this.builder.getFirstSubTitlesColorForDates();
    }

    public Map<String, String> getFirstSubTitlesForDates() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30145, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // The titles map and the colors map above are stored separately; nothing checks that their
        // keys line up.
        return this.builder.getFirstSubTitlesForDates();
    }

    public int getFloatingTopPrecent() {
        // 0 unless set; the int passes through unchecked, so no percentage range is enforced.
        return CalendarSelectExchangeModelBuilder.accessFloatingTopPrecent(this.builder);
    }

    /**
     * 底部提示
     */
    public String getFooterTips() {
        return CalendarSelectExchangeModelBuilder.accessFooterTips(this.builder);
    }

    public boolean getHasBeforedawnBusiness() {
        // Default false.
        return this.builder.mHasBeforedawnBusiness;
    }

    public String getId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30153, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The id field is public on the builder, so it can also be assigned without setId; null by
        // default.
        return this.builder.getId();
    }

    /**
     * 调用来源平台
     */
    public CalendarInvokFromPlatform getInvokFromPlatform() {
        // platform is private and written only by setInvokFromPlatform, which returns void.
        return CalendarSelectExchangeModelBuilder.accessPlatform(this.builder);
    }

    public boolean getIsDefaultDisable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30142, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // setIsDefaultDisable takes no argument and only ever sets this to true; apart from
        // writing the public field directly, nothing turns it back off.
        return this.builder.isDefaultDisable();
    }

    public boolean getIsInland() {
        // Defaults to true, one of the few boolean settings that start enabled.
        return this.builder.mIsInland;
    }

    public boolean getIsOnlyUpToDepartCityTimeZone() {
        return this.builder.isOnlyUpToDepartCityTimezone;
    }

    public boolean getIsOpenCalendarView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30154, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The model's getIsOpenCalendarView calls the builder's getIsOpenViewCalendar, which reads
        // mIsOpenCalenderView, written by setIsOpenViewCalendar; default false.
        return this.builder.getIsOpenViewCalendar();
    }

    public boolean getIsOpenViewDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30155, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Default false and independent of the calendar-view flag, so both may be true at once.
        return this.builder.getIsOpenViewDialog();
    }

    /**
     * 日历是否展示四行表现形式
     */
    public boolean getIsShowFourLines() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30141, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // mIsFourLines is not initialised in the builder constructor, so the Java default false
        // applies until setIsFourLines.
        return this.builder.isFourLines();
    }

    public String getLeftLabel() {
        // Unlike mTitleText, the left and right labels and tips have no empty-string default and
        // stay null until set.
        return this.builder.mLeftLabel;
    }

    public String getLeftSelectedLabel() {
        return CalendarSelectExchangeModelBuilder.accessLeftSelectedLabel(this.builder);
    }

    public String getLeftTips() {
        return this.builder.mLeftTips;
    }

    public CalendarLocateInfo getLocateInfo() {
        return CalendarSelectExchangeModelBuilder.accessLocateInfo(this.builder);
    }

    public int getMaxNumber() {
        // maxNumber and number both default to 0 and no relation between them is enforced;
        // setMaxNumber writes maxNumber and setNumber writes number.
        return this.builder.maxNumber;
    }

    /**
     * 获取月度配置
     */
    public Map<String, MonthConfigModel> getMonthConfig() {
        // The accessor returns a raw Map, so this typed return is an unchecked conversion; null
        // until setMonthConfig.
        return CalendarSelectExchangeModelBuilder.accessMonthConfig(this.builder);
    }

    public int getNumber() {
        return this.builder.number;
    }

    /**
     * 获取顶部点击tab监听
     */
    public CalendarTopTabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        // The listener is stored as given and handed back unchanged; the model itself never
        // invokes it.
        return CalendarSelectExchangeModelBuilder.accessOnTabSelectedListener(this.builder);
    }

    public String getRightLabel() {
        return this.builder.mRightLabel;
    }

    public String getRightSelectedLabel() {
        return CalendarSelectExchangeModelBuilder.accessRightSelectedLabel(this.builder);
    }

    public String getRightTips() {
        return this.builder.mRightTips;
    }

    public String getSelectDisableDayTips() {
        return CalendarSelectExchangeModelBuilder.accessSelectDisableDayTips(this.builder);
    }

    public int getSelectedCountMax() {
        // Defaults to 0; nothing here compares it with the size of the selected-dates list.
        return CalendarSelectExchangeModelBuilder.accessSelectedCountMax(this.builder);
    }

    /**
     * 已选满选择上限后点击提示语
     */
    public String getSelectedCountMaxToast() {
        // The setter's parameter name allows null, and a null is stored as is.
        return CalendarSelectExchangeModelBuilder.accessSelectedCountMaxToast(this.builder);
    }

    /**
     * 已选日期列表
     */
    public ArrayList<Calendar> getSelectedDates() {
        // Returns the same ArrayList passed to setSelectedDates, through a raw-typed accessor, so
        // edits to it are seen by every holder of the list; null when never set.
        return CalendarSelectExchangeModelBuilder.accessSelectedDates(this.builder);
    }

    public String getSelectedStyleTypeTips() {
        return CalendarSelectExchangeModelBuilder.accessSelectedStyleTypeTips(this.builder);
    }

    public boolean getShowHolidayBar() {
        // setShowHolidayBar is deprecated and ignores its argument, so this stays at the
        // constructor's false unless the public field is written directly.
        return this.builder.mShowHolidayBar;
    }

    public boolean getShowToday() {
        // Default true.
        return this.builder.mIsShowToday;
    }

    public boolean getShowVacationIcon() {
        // Default true.
        return this.builder.mShowVacationIcon;
    }

    /**
     * 展示时不使用动画
     */
    public boolean getShowWithoutAnimation() {
        return CalendarSelectExchangeModelBuilder.accessShowWithoutAnimation(this.builder);
    }

    public String getSomeSelectedLabel() {
        return CalendarSelectExchangeModelBuilder.accessSomeSelectedLabel(this.builder);
    }

    public String getSubTitleColorType() {
        // The builder has no setter for mSubTitleColorType; only a direct write to the public
        // field changes it from null.
        return this.builder.mSubTitleColorType;
    }

    public String getSubTitleText() {
        // Default empty string, set in the builder constructor.
        return this.builder.mSubTitleText;
    }

    public String getTag() {
        // setTag stores whatever is passed, including null, over the empty-string default.
        return this.builder.tag;
    }

    /**
     * 获取颜色主题
     */
    public int getThemeColorType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30152, new Class[0]);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Compared by readers against the THEME_* constants; left untouched it is 0, which equals
        // THEME_PRICE.
        return this.builder.getThemeColorType();
    }

    /**
     * 获取时间选择设置
     */
    public CalendarTimeSelectConfig getTimeSelectConfig() {
        // Written by setCalendarTimeSelectConfig, whose name differs from this getter's; null by
        // default.
        return CalendarSelectExchangeModelBuilder.accessTimeSelectConfig(this.builder);
    }

    public int getTipsAlignmentType() {
        return CalendarSelectExchangeModelBuilder.accessTipsAlignmentType(this.builder);
    }

    public int getTipsIconType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30151, new Class[0]);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The SHOW_TIPS_ICON constants run from 1 to 3, but the stored value is unchecked and
        // starts at 0.
        return this.builder.getTipsIconType();
    }

    /**
     * 获取提示链接地址
     */
    public String getTipsLinkUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30147, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null until setTipsLinkUrl, another void setter.
        return this.builder.getTipsLinkUrl();
    }

    /**
     * 获取提示信息
     */
    public String getTipsMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30146, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null by default; setTipsMessage returns void.
        return this.builder.getTipsMessage();
    }

    /**
     * 获取提示文本颜色
     */
    public int getTipsMessageColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30149, new Class[0]);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Starts as parseColor("#555555") and changes through highLightTipsMessage, which copies
        // the theme's tips primary color, or through a direct write to the public field.
        return this.builder.getTipsMessageColor();
    }

    int getTitleBarColor() {
        // Package-private. mTitleBarColor is private and only setTitleBarColor writes it after
        // construction, so the result is 0 (BLUE_TITLE_BAR) or 1 (WHITE_TITLE_BAR), default 1.
        return CalendarSelectExchangeModelBuilder.accessTitleBarColor(this.builder);
    }

    public String getToastMessage() {
        return CalendarSelectExchangeModelBuilder.accessToastMessage(this.builder);
    }

    public CalendarTopTabConfig getTopTabConfig() {
        return CalendarSelectExchangeModelBuilder.accessTopTabConfig(this.builder);
    }

    /**
     * 获取顶部导航tab名称列表
     */
    public List<Object> getTopTabNames() {
        // Returns the stored list itself or null; elements are untyped Objects left to the reader
        // to cast.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30158, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        return this.builder.getTopTabNames();
    }

    public int getViewWidth() {
        // Default -1, not 0.
        return this.builder.viewWidth;
    }

    public String getmArriveText() {
        return this.builder.mArriveText;
    }

    public int getmArriveTitle() {
        // Depart and arrive titles are ints defaulting to -1, unlike the depart and arrive texts,
        // which default to an empty string.
        return this.builder.mArriveTitle;
    }

    public String getmCodeTitle() {
        return this.builder.mCodeTitle;
    }

    public Calendar getmDepartSelectedDate() {
        return this.builder.mDepartSelectedDate;
    }

    public String getmDepartText() {
        return this.builder.mDepartText;
    }

    public int getmDepartTitle() {
        return this.builder.mDepartTitle;
    }

    public Calendar getmMaxDate() {
        // Min and max dates default to null and no order between them is checked, so a builder can
        // be given a min date after its max date.
        return this.builder.mMaxDate;
    }

    public Calendar getmMinDate() {
        return this.builder.mMinDate;
    }

    public Calendar getmReturnSelectedDate() {
        return this.builder.mReturnSelectedDate;
    }

    public Calendar getmSelectedDate() {
        return this.builder.mSelectedDate;
    }

    public String getmTitleText() {
        return this.builder.mTitleText;
    }

    public int getnDelayOffset() {
        // Default -1.
        return this.builder.nDelayOffset;
    }

    public int getnTotalMonth() {
        // Default 12; setnTotalMonth accepts any int, including 0 or negatives.
        return this.builder.nTotalMonth;
    }

    /**
     * 返回箭头
     */
    public boolean isBackIconArrow() {
        return CalendarSelectExchangeModelBuilder.accessBackIconArrow(this.builder);
    }

    public boolean isConfirmButtonKeepEnabled() {
        return CalendarSelectExchangeModelBuilder.accessConfirmButtonKeepEnabled(this.builder);
    }

    public boolean isFromH5View() {
        return CalendarSelectExchangeModelBuilder.accessFromH5View(this.builder);
    }

    public Boolean isGMT08() {
        // Unlike the boolean getters, the proxied result is cast to Boolean without unboxing, so a
        // null passes straight through.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30157, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Three states: true, false, or null when setGMT08 was never called. A caller that unboxes
        // it into a boolean gets a NullPointerException in the null case.
        return this.builder.isGMT08();
    }

    /**
     * 是否为当地特色节日
     */
    public boolean isLocalFestival() {
        return CalendarSelectExchangeModelBuilder.accessLocalFestival(this.builder);
    }

    public boolean isSecondCanReselect() {
        return CalendarSelectExchangeModelBuilder.accessSecondCanReselect(this.builder);
    }

    public boolean isShowAfterTomorrow() {
        return CalendarSelectExchangeModelBuilder.accessShowAfterTomorrow(this.builder);
    }

    public boolean isShowTomorrow() {
        return CalendarSelectExchangeModelBuilder.accessShowTomorrow(this.builder);
    }

    /**
     * 是否可滑动选择
     */
    public boolean isSlidingSelection() {
        return CalendarSelectExchangeModelBuilder.accessSlidingSelection(this.builder);
    }

    public boolean isTodayMidnight() {
        // Default false.
        return this.builder.todayMidnight;
    }

    /**
     * 是否不刷新已选日期的状态
     */
    public boolean isUnChangeSelectedState() {
        return CalendarSelectExchangeModelBuilder.accessUnChangeSelectedState(this.builder);
    }

    /**
     * 重新加载时不滚动到已选日期
     */
    public boolean isUnScrollToDayAfterReload() {
        return CalendarSelectExchangeModelBuilder.accessUnScrollToDayAfterReload(this.builder);
    }

    public boolean isUnSelectedClose() {
        return CalendarSelectExchangeModelBuilder.accessUnSelectedClose(this.builder);
    }

    public boolean isbCanChooseSameDay() {
        // bCanChooseSameDay defaults to false and is separate from mCanChooseSameDay (default
        // true), which getCanChooseSameDay reads.
        return this.builder.bCanChooseSameDay;
    }

    public boolean isbIsLeft() {
        // Default true.
        return this.builder.bIsLeft;
    }

    /**
     * 私有化构造函数
     *
     * @param builder
     */
    private CtripCalendarModel(CalendarSelectExchangeModelBuilder builder) {
        // The field is assigned before the null check, but the throw means no model escapes with a
        // null builder. The constructor is private, so creat() is the only way to make a model.
        this.builder = builder;
        if (builder == null) throw new RuntimeException("CitySelectExchangeModelBuilder can't be null");
    }

    public CalendarSelectExchangeModelBuilder getBuilder() {
        // Returns the live builder, not a copy: setters called on it change what this model's
        // getters return.
        return this.builder;
    }

    /**
     * 更新builder
     *
     * @param builder
     */
    public void setBuilder(CalendarSelectExchangeModelBuilder builder) {
        // Swaps the whole configuration at once. There is no null check and no creat() defaults
        // here, so the new builder must be non-null and should already have its theme and business
        // type, for example by having gone through creat().
        this.builder = builder;
    }

    /**
     * Mutable holder for every calendar setting. Most setters return this so calls can be chained,
     * and creat() then wraps the builder in a model without copying it, so the builder remains the
     * model's backing store afterwards.
     */
    public static class CalendarSelectExchangeModelBuilder implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = 8590347222786379688L;
        /**
         * Public fields from here on can be written directly as well as through setters; the
         * no-arg constructor gives many of them their defaults.
         */
        public int calendarType;
        public int nCityID;
        public boolean bIsLeft;
        public int viewWidth;
        public int nTotalMonth;
        public String tag;
        public Calendar mSelectedDate;
        public Calendar mReturnSelectedDate;
        public Calendar mMinDate;
        public Calendar mCurrentDate;
        public Calendar mMaxDate;
        public String mDepartText;
        public String mArriveText;
        public int nDelayOffset;
        public boolean bCanChooseSameDay;
        public int mDepartTitle;
        public int mArriveTitle;
        public boolean mHasBeforedawnBusiness;
        public String mDepartCityCode;
        public boolean isOnlyUpToDepartCityTimezone;
        public String mCodeTitle;
        public String customizeTipsImgUrl;
        public int tipsMessageColor;
        public boolean mIsFourLines;
        public boolean mIsDefaultDisable;
        public String tipsLinkUrl;
        public String tipsMessage;
        public Map<String, String> dateColors;
        public Map<String, String> firstSubTitlesColorForDates;
        public Map<String, String> firstSubTitlesForDates;
        public Map<String, Object> dayConfig;
        public CtripCalendarTheme mCalendarTheme;
        /**
         * Private fields like this one have no public builder getter and reach the model through
         * the static access methods below.
         */
        private String mBizType;
        /**
         * Holds 0 or 1 for the two title bar constants; only setTitleBarColor writes it after
         * construction.
         */
        private int mTitleBarColor;
        /**
         * 底部确认按钮日期显示模式
         */
        private ConfirmSelectedTypeEnum confirmSelectedTypeEnum;
        private ConfirmTopInfoModel confirmTopInfo;//确认按钮顶部提示
        private String bottomConfirmText;//确认按钮提示文字
        private String bottomInfo;
        private int bottomInfoState;
        private Calendar anchorDate;
        private String someSelectedLabel;
        private ArrayList<Calendar> selectedDates;
        private String rightSelectedLabel;
        private Map<String, MonthConfigModel> monthConfig;
        private String leftSelectedLabel;
        private CalendarInvokFromPlatform platform;
        private int themeColorType;
        private boolean isSecondCanReselect;
        private boolean isFromH5View;
        private CalendarConfirmDescribeConfig confirmDescribeConfig;
        private String footerTips;
        private String selectedStyleTypeTips;
        private CalendarDateSelectionConfig dateSelectionConfig;
        private boolean isLocalFestival;
        private CalendarTopTabLayout.OnTabSelectedListener onTabSelectedListener;
        private List<Object> topTabNames;
        private CalendarTopTabConfig topTabConfig;
        private boolean isConfirmButtonKeepEnabled;
        private boolean isSlidingSelection;
        private int tipsIconType;
        private String customizeTipsIcon;
        private int floatingTopPrecent;
        private String selectedCountMaxToast;
        private String bottomInfoUrl;
        private String calendarContainerId;
        private boolean isUnChangeSelectedState;
        private String selectDisableDayTips;
        private CalendarLocateInfo locateInfo;
        private boolean isBackIconArrow;
        private String toastMessage;
        public int maxNumber;
        public int number;
        public boolean todayMidnight;
        public Calendar mDepartSelectedDate;
        public String mTitleText;
        public String mSubTitleText;
        public boolean mIsInland;
        public boolean mShowVacationIcon;
        public boolean mShowHolidayBar;
        public boolean mIsShowToday;
        public Class<?> mCalendarFragment;
        public boolean mIsOpenCalenderView;
        public boolean mIsOpenViewDialog;
        public boolean mCanChooseSameDay;
        public String mLeftLabel;
        public String mRightLabel;

        private boolean showTomorrow;

        private boolean showAfterTomorrow;
        public String mSubTitleColorType;
        public String mRightTips;
        public String mLeftTips;
        public String id;
        /**
         * Boxed so it can be null, meaning never set; the getters pass that null on.
         */
        private Boolean isGMT08;
        /**
         * Defaults to 0, the value of BubbleDuration.SHORT; only setBubbleDuration and
         * getBubbleDuration touch it, and the model has no getter for it.
         */
        private int bubbleDuration;
        private int dismissDelayTime;
        private int tipsAlignmentType;
        private int selectedCountMax;
        private boolean showWithoutAnimation;
        private boolean isUnScrollToDayAfterReload;
        private CalendarTimeSelectConfig timeSelectConfig;
        private boolean isUnSelectedClose;

        public CalendarSelectExchangeModelBuilder() {
            // Sets defaults for the fields listed; every field not listed, such as the maps,
            // lists, labels and most private flags, keeps Java's null, 0 or false.
            this.maxNumber = 0;
            this.number = 0;
            this.todayMidnight = false;
            this.mDepartSelectedDate = null;
            this.mTitleText = "";
            this.mSubTitleText = "";
            this.mIsInland = true;
            this.mShowVacationIcon = true;
            this.mShowHolidayBar = false;
            this.mIsShowToday = true;
            this.mCalendarFragment = null;
            this.mIsOpenCalenderView = false;
            this.mIsOpenViewDialog = false;
            this.mCanChooseSameDay = true;
            this.customizeTipsImgUrl = "";
            // Color.parseColor turns the hex string into an opaque ARGB int; highLightTipsMessage
            // can later overwrite it.
            this.tipsMessageColor = Color.parseColor("#555555");
            this.mIsDefaultDisable = false;
            this.isGMT08 = null;
            this.bubbleDuration = 0;
            // 1000 is also the upper clamp in getDismissDelayTime, so an untouched builder yields
            // the longest delay the model reports.
            this.dismissDelayTime = 1000;
            this.customizeTipsIcon = "";
            this.calendarType = 0;
            this.bIsLeft = true;
            // -1 rather than 0, as are nDelayOffset, mDepartTitle and mArriveTitle below.
            this.viewWidth = -1;
            this.nTotalMonth = 12;
            this.tag = "";
            this.mSelectedDate = null;
            this.mReturnSelectedDate = null;
            this.mMinDate = null;
            this.mCurrentDate = null;
            this.mMaxDate = null;
            this.mDepartText = "";
            this.mArriveText = "";
            this.nDelayOffset = -1;
            this.nCityID = 0;
            this.bCanChooseSameDay = false;
            this.mDepartTitle = -1;
            this.mArriveTitle = -1;
            this.mHasBeforedawnBusiness = false;
            this.mDepartCityCode = "";
            this.isOnlyUpToDepartCityTimezone = false;
            this.mCodeTitle = "";
            // 1 is WHITE_TITLE_BAR.
            this.mTitleBarColor = 1;
        }

        public CalendarSelectExchangeModelBuilder(int calendarType) {
            // this() must run first so every default is in place before calendarType is
            // overridden; apart from that field the result matches the no-arg constructor.
            this();
            this.calendarType = calendarType;
        }

        /**
         * The access methods are package-level static getters for private fields, taking the
         * builder as an argument; none checks for null, so a null builder throws
         * NullPointerException. This one and accessSelectedDates return raw types.
         */
        static Map accessMonthConfig(CalendarSelectExchangeModelBuilder builder) {
            return builder.monthConfig;
        }

        static CalendarTopTabLayout.OnTabSelectedListener accessOnTabSelectedListener(CalendarSelectExchangeModelBuilder builder) {
            return builder.onTabSelectedListener;
        }

        static CalendarInvokFromPlatform accessPlatform(CalendarSelectExchangeModelBuilder builder) {
            return builder.platform;
        }

        static String accessRightSelectedLabel(CalendarSelectExchangeModelBuilder builder) {
            return builder.rightSelectedLabel;
        }

        static String accessSelectDisableDayTips(CalendarSelectExchangeModelBuilder builder) {
            return builder.selectDisableDayTips;
        }

        static int accessSelectedCountMax(CalendarSelectExchangeModelBuilder builder) {
            return builder.selectedCountMax;
        }

        static String accessSelectedCountMaxToast(CalendarSelectExchangeModelBuilder builder) {
            return builder.selectedCountMaxToast;
        }

        static ArrayList accessSelectedDates(CalendarSelectExchangeModelBuilder builder) {
            return builder.selectedDates;
        }

        static String accessSelectedStyleTypeTips(CalendarSelectExchangeModelBuilder builder) {
            return builder.selectedStyleTypeTips;
        }

        static boolean accessShowAfterTomorrow(CalendarSelectExchangeModelBuilder builder) {
            return builder.showAfterTomorrow;
        }

        static boolean accessShowTomorrow(CalendarSelectExchangeModelBuilder builder) {
            return builder.showTomorrow;
        }

        static boolean accessShowWithoutAnimation(CalendarSelectExchangeModelBuilder builder) {
            return builder.showWithoutAnimation;
        }

        static String accessSomeSelectedLabel(CalendarSelectExchangeModelBuilder builder) {
            return builder.someSelectedLabel;
        }

        static CalendarTimeSelectConfig accessTimeSelectConfig(CalendarSelectExchangeModelBuilder builder) {
            return builder.timeSelectConfig;
        }

        static int accessTipsAlignmentType(CalendarSelectExchangeModelBuilder builder) {
            return builder.tipsAlignmentType;
        }

        static String accessToastMessage(CalendarSelectExchangeModelBuilder builder) {
            return builder.toastMessage;
        }

        static CalendarTopTabConfig accessTopTabConfig(CalendarSelectExchangeModelBuilder builder) {
            return builder.topTabConfig;
        }

        static Calendar accessAnchorDate(CalendarSelectExchangeModelBuilder builder) {
            return builder.anchorDate;
        }

        static String accessBottomConfirmText(CalendarSelectExchangeModelBuilder builder) {
            return builder.bottomConfirmText;
        }

        static String accessBottomInfo(CalendarSelectExchangeModelBuilder builder) {
            return builder.bottomInfo;
        }

        static int accessBottomInfoState(CalendarSelectExchangeModelBuilder builder) {
            return builder.bottomInfoState;
        }

        static String accessBottomInfoUrl(CalendarSelectExchangeModelBuilder builder) {
            return builder.bottomInfoUrl;
        }

        static String accessCalendarContainerId(CalendarSelectExchangeModelBuilder builder) {
            return builder.calendarContainerId;
        }

        static CalendarConfirmDescribeConfig accessConfirmDescribeConfig(CalendarSelectExchangeModelBuilder builder) {
            return builder.confirmDescribeConfig;
        }

        static ConfirmSelectedTypeEnum accessConfirmSelectedTypeEnum(CalendarSelectExchangeModelBuilder builder) {
            return builder.confirmSelectedTypeEnum;
        }

        static ConfirmTopInfoModel accessConfirmTopInfo(CalendarSelectExchangeModelBuilder builder) {
            return builder.confirmTopInfo;
        }

        static CalendarDateSelectionConfig accessDateSelectionConfig(CalendarSelectExchangeModelBuilder builder) {
            return builder.dateSelectionConfig;
        }

        static int accessDismissDelayTime(CalendarSelectExchangeModelBuilder builder) {
            // Returns the raw stored value; the clamping to 0 through 1000 happens only in the
            // model's getDismissDelayTime.
            return builder.dismissDelayTime;
        }

        static int accessFloatingTopPrecent(CalendarSelectExchangeModelBuilder builder) {
            return builder.floatingTopPrecent;
        }

        static String accessFooterTips(CalendarSelectExchangeModelBuilder builder) {
            return builder.footerTips;
        }

        static boolean accessBackIconArrow(CalendarSelectExchangeModelBuilder builder) {
            return builder.isBackIconArrow;
        }

        static boolean accessConfirmButtonKeepEnabled(CalendarSelectExchangeModelBuilder builder) {
            return builder.isConfirmButtonKeepEnabled;
        }

        static boolean accessFromH5View(CalendarSelectExchangeModelBuilder builder) {
            return builder.isFromH5View;
        }

        static boolean accessLocalFestival(CalendarSelectExchangeModelBuilder builder) {
            return builder.isLocalFestival;
        }

        static boolean accessSecondCanReselect(CalendarSelectExchangeModelBuilder builder) {
            return builder.isSecondCanReselect;
        }

        static boolean accessSlidingSelection(CalendarSelectExchangeModelBuilder builder) {
            return builder.isSlidingSelection;
        }

        static boolean accessUnChangeSelectedState(CalendarSelectExchangeModelBuilder builder) {
            return builder.isUnChangeSelectedState;
        }

        static boolean accessUnScrollToDayAfterReload(CalendarSelectExchangeModelBuilder builder) {
            return builder.isUnScrollToDayAfterReload;
        }

        static boolean accessUnSelectedClose(CalendarSelectExchangeModelBuilder builder) {
            return builder.isUnSelectedClose;
        }

        static String accessLeftSelectedLabel(CalendarSelectExchangeModelBuilder builder) {
            return builder.leftSelectedLabel;
        }

        static CalendarLocateInfo accessLocateInfo(CalendarSelectExchangeModelBuilder builder) {
            return builder.locateInfo;
        }

        static String accessBizType(CalendarSelectExchangeModelBuilder builder) {
            return builder.mBizType;
        }

        static int accessTitleBarColor(CalendarSelectExchangeModelBuilder builder) {
            return builder.mTitleBarColor;
        }

        public int getBubbleDuration() {
            // BubbleDuration names 0, 1 and 2 as SHORT, LONG and ALWAYS, but the setter stores any
            // int.
            return this.bubbleDuration;
        }

        public boolean getCanChooseSameDay() {
            // The builder-level getter that the model's getCanChooseSameDay calls after its proxy
            // check.
            return this.mCanChooseSameDay;
        }

        public String getCustomizeTipsIcon() {
            return this.customizeTipsIcon;
        }

        public String getCustomizeTipsImgUrl() {
            return this.customizeTipsImgUrl;
        }

        public Map<String, String> getDateColors() {
            return this.dateColors;
        }

        public Map<String, String> getFirstSubTitlesColorForDates() {
            return this.firstSubTitlesColorForDates;
        }

        public Map<String, String> getFirstSubTitlesForDates() {
            return this.firstSubTitlesForDates;
        }

        public String getId() {
            return this.id;
        }

        public boolean getIsOpenViewCalendar() {
            return this.mIsOpenCalenderView;
        }

        public boolean getIsOpenViewDialog() {
            return this.mIsOpenViewDialog;
        }

        public String getLeftLabel() {
            return this.mLeftLabel;
        }

        public String getLeftTips() {
            return this.mLeftTips;
        }

        public int getMaxNumber() {
            return this.maxNumber;
        }

        public CalendarTopTabLayout.OnTabSelectedListener getOnTabSelectedListener() {
            return this.onTabSelectedListener;
        }

        public String getRightLabel() {
            return this.mRightLabel;
        }

        public String getRightTips() {
            return this.mRightTips;
        }

        public int getThemeColorType() {
            return this.themeColorType;
        }

        public int getTipsIconType() {
            return this.tipsIconType;
        }

        public String getTipsLinkUrl() {
            return this.tipsLinkUrl;
        }

        public String getTipsMessage() {
            return this.tipsMessage;
        }

        public int getTipsMessageColor() {
            return this.tipsMessageColor;
        }

        public List<Object> getTopTabNames() {
            return this.topTabNames;
        }

        public boolean isDefaultDisable() {
            return this.mIsDefaultDisable;
        }

        public boolean isFourLines() {
            return this.mIsFourLines;
        }

        public Boolean isGMT08() {
            return this.isGMT08;
        }

        public CalendarSelectExchangeModelBuilder setAnchorDate(Calendar anchorDate) {
            this.anchorDate = anchorDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setBackIconArrow(boolean backIconArrow) {
            this.isBackIconArrow = backIconArrow;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setBizType(String bizType) {
            this.mBizType = bizType;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setBottomConfirmText(String bottomConfirmText) {
            this.bottomConfirmText = bottomConfirmText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setBottomInfo(String bottomInfo) {
            this.bottomInfo = bottomInfo;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setBottomInfoState(int bottomInfoState) {
            this.bottomInfoState = bottomInfoState;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setBottomInfoUrl(String bottomInfoUrl) {
            this.bottomInfoUrl = bottomInfoUrl;
            return this;
        }

        /**
         * Returns void, unlike most setters, so it cannot be chained; no check against the
         * BubbleDuration values.
         */
        public void setBubbleDuration(int bubbleDuration) {
            this.bubbleDuration = bubbleDuration;
        }

        public CalendarSelectExchangeModelBuilder setCalendarContainerId(String calendarContainerId) {
            this.calendarContainerId = calendarContainerId;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCalendarFragment(Class<?> calendarFragment) {
            this.mCalendarFragment = calendarFragment;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCalendarTheme(int calendarTheme) {
            // When the proxy reports isSupported, its builder is returned and the theme below is
            // not assigned.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(calendarTheme)}, this, changeQuickRedirect, false, 30161, new Class[]{Integer.TYPE});
            if (result.isSupported) {
                return (CalendarSelectExchangeModelBuilder) result.result;
            }
            // calendarTheme is not read: each call replaces the theme with a new
            // CtripCalendarPriceTheme whatever int is passed, so 0 and 2 give the same result.
            this.mCalendarTheme = new CtripCalendarPriceTheme();
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCalendarTimeSelectConfig(CalendarTimeSelectConfig calendarconfig) {
            this.timeSelectConfig = calendarconfig;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCalendarType(int calendarType) {
            this.calendarType = calendarType;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCanChooseSameDayForInterval(boolean canChooseSameDay) {
            // Writes mCanChooseSameDay, which getCanChooseSameDay reads; setbCanChooseSameDay
            // writes the other, independent flag.
            this.mCanChooseSameDay = canChooseSameDay;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setConfirmButtonKeepEnabled(boolean confirmButtonKeepEnabled) {
            this.isConfirmButtonKeepEnabled = confirmButtonKeepEnabled;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setConfirmDescribeConfig(CalendarConfirmDescribeConfig config) {
            this.confirmDescribeConfig = config;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setConfirmSelectedTypeEnum(ConfirmSelectedTypeEnum confirmSelectedTypeEnum) {
            this.confirmSelectedTypeEnum = confirmSelectedTypeEnum;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setConfirmTopInfo(ConfirmTopInfoModel confirmTopInfo) {
            this.confirmTopInfo = confirmTopInfo;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCurrentDate(Calendar currentDate) {
            this.mCurrentDate = currentDate;
            return this;
        }

        public void setCustomizeTipsIcon(String customizeTipsIcon) {
            this.customizeTipsIcon = customizeTipsIcon;
        }

        public void setCustomizeTipsImgUrl(String customizeTipsImgUrl) {
            this.customizeTipsImgUrl = customizeTipsImgUrl;
        }

        /**
         * Stores the map reference, so later edits to the caller's map show through getDateColors.
         */
        public void setDateColors(Map<String, String> dateColors) {
            this.dateColors = dateColors;
        }

        public CalendarSelectExchangeModelBuilder setDateSelectionConfig(CalendarDateSelectionConfig dateSelectionConfig) {
            this.dateSelectionConfig = dateSelectionConfig;
            return this;
        }

        public void setDayConfig(Map<String, Object> dayConfig) {
            this.dayConfig = dayConfig;
        }

        public CalendarSelectExchangeModelBuilder setDepartCityCode(String departCityCode) {
            this.mDepartCityCode = departCityCode;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setDepartText(String departText) {
            this.mDepartText = departText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setDismissDelayTime(int dismissDelayTime) {
            // Stored unclamped; a value of 5000 is kept here and read back as 1000 by the model.
            this.dismissDelayTime = dismissDelayTime;
            return this;
        }

        public void setFirstSubTitlesColorForDates(Map<String, String> firstSubTitlesColorForDates) {
            this.firstSubTitlesColorForDates = firstSubTitlesColorForDates;
        }

        public void setFirstSubTitlesForDates(Map<String, String> firstSubTitlesForDates) {
            this.firstSubTitlesForDates = firstSubTitlesForDates;
        }

        public CalendarSelectExchangeModelBuilder setFloatingTopPrecent(int floatingTopPrecent) {
            this.floatingTopPrecent = floatingTopPrecent;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setFooterTips(String footerTips) {
            this.footerTips = footerTips;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setFromH5View(boolean fromH5View) {
            this.isFromH5View = fromH5View;
            return this;
        }

        /**
         * Passing null returns the setting to the unset state that isGMT08 reports as null.
         */
        public void setGMT08(Boolean GMT08) {
            this.isGMT08 = GMT08;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvokFromPlatform(CalendarInvokFromPlatform platform) {
            this.platform = platform;
        }

        public CalendarSelectExchangeModelBuilder setIsDefaultDisable() {
            // One-way switch: no argument and no matching setter to clear it again.
            this.mIsDefaultDisable = true;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsFourLines(boolean isFourLines) {
            this.mIsFourLines = isFourLines;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsInland(boolean mIsInland) {
            this.mIsInland = mIsInland;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsLocalFestival(boolean localFestival) {
            this.isLocalFestival = localFestival;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsOnlyUpToDepartCityTimezone(boolean onlyUpToDepartCityTimezone) {
            this.isOnlyUpToDepartCityTimezone = onlyUpToDepartCityTimezone;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsOpenViewCalendar(boolean isOpenCalenderView) {
            this.mIsOpenCalenderView = isOpenCalenderView;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsOpenViewDialog(boolean isOpenViewDialog) {
            this.mIsOpenViewDialog = isOpenViewDialog;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsSlidingSelection(boolean isSlidingSelection) {
            this.isSlidingSelection = isSlidingSelection;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsUnChangeSelectedState(boolean isUnChangeSelectedState) {
            this.isUnChangeSelectedState = isUnChangeSelectedState;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsUnScrollToDayAfterReload(boolean isUnScrollToDayAfterReload) {
            this.isUnScrollToDayAfterReload = isUnScrollToDayAfterReload;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setIsUnSelectedClose(boolean isUnSelectedClose) {
            this.isUnSelectedClose = isUnSelectedClose;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setLeftLabel(String labelText) {
            this.mLeftLabel = labelText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setLeftSelectedLabel(String leftSelectedLabel) {
            this.leftSelectedLabel = leftSelectedLabel;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setLeftTips(String leftTips) {
            this.mLeftTips = leftTips;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setLocateInfo(CalendarLocateInfo locateInfo) {
            this.locateInfo = locateInfo;
            return this;
        }

        /**
         * 设置最大数量
         *
         * @param number
         * @return
         */
        public CalendarSelectExchangeModelBuilder setMaxNumber(int number) {
            // Writes maxNumber; setNumber writes the separate number field.
            this.maxNumber = number;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setMonthConfig(Map<String, MonthConfigModel> monthConfig) {
            this.monthConfig = monthConfig;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setNumber(int number) {
            this.number = number;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setOnTabSelectedListener(CalendarTopTabLayout.OnTabSelectedListener onTabSelectedListener) {
            this.onTabSelectedListener = onTabSelectedListener;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setRightLabel(String labelText) {
            this.mRightLabel = labelText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setRightSelectedLabel(String rightSelectedLabel) {
            this.rightSelectedLabel = rightSelectedLabel;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setRightTips(String rightTips) {
            this.mRightTips = rightTips;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setSecondCanReselect(boolean secondCanReselect) {
            this.isSecondCanReselect = secondCanReselect;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setSelectDisableDayTips(String selectDisableDayTips) {
            this.selectDisableDayTips = selectDisableDayTips;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setSelectedCountMax(int selectedCountMax) {
            this.selectedCountMax = selectedCountMax;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setSelectedCountMaxToast(String selectedCountMaxToastOrNull) {
            this.selectedCountMaxToast = selectedCountMaxToastOrNull;
            return this;
        }

        /**
         * Keeps the caller's list, not a copy.
         */
        public CalendarSelectExchangeModelBuilder setSelectedDates(ArrayList<Calendar> dates) {
            this.selectedDates = dates;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setSelectedStyleTypeTips(String selectedStateTipsOrNull) {
            this.selectedStyleTypeTips = selectedStateTipsOrNull;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setShowAfterTomorrow(boolean showAfterTomorrow) {
            this.showAfterTomorrow = showAfterTomorrow;
            return this;
        }

        @Deprecated
        public CalendarSelectExchangeModelBuilder setShowHolidayBar(boolean showHolidayBar) {
            // The argument is dropped and mShowHolidayBar is left as it is, so getShowHolidayBar
            // keeps its default false.
            return this;
        }

        public CalendarSelectExchangeModelBuilder setShowToday(boolean isShowToday) {
            this.mIsShowToday = isShowToday;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setShowTomorrow(boolean showTomorrow) {
            this.showTomorrow = showTomorrow;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setShowVacationIcon(boolean showVacationIcon) {
            this.mShowVacationIcon = showVacationIcon;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setShowWithoutAnimation(boolean showWithoutAnimation) {
            this.showWithoutAnimation = showWithoutAnimation;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setSomeSelectedLabel(String someSelectedLabel) {
            this.someSelectedLabel = someSelectedLabel;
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

        public CalendarSelectExchangeModelBuilder setThemeColorType(int colorType) {
            // No range check; the THEME_* constants give the named values 0 to 2.
            this.themeColorType = colorType;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTipsAlignmentType(int tipsAlignmentType) {
            this.tipsAlignmentType = tipsAlignmentType;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTipsIconType(int tipsIconType) {
            // No range check against the SHOW_TIPS_ICON values.
            this.tipsIconType = tipsIconType;
            return this;
        }

        public void setTipsLinkUrl(String tipsLinkUrl) {
            this.tipsLinkUrl = tipsLinkUrl;
        }

        public void setTipsMessage(String tipsMessage) {
            this.tipsMessage = tipsMessage;
        }

        public CalendarSelectExchangeModelBuilder setToastMessage(String toastMessage) {
            this.toastMessage = toastMessage;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTodayMidnight(boolean todayMidnight) {
            this.todayMidnight = todayMidnight;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTopTabConfig(CalendarTopTabConfig topTabConfig) {
            this.topTabConfig = topTabConfig;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTopTabNames(List<Object> names) {
            this.topTabNames = names;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setViewWidth(int preferWidth) {
            // Any int is kept, including the -1 default.
            this.viewWidth = preferWidth;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setbCanChooseSameDay(boolean canChooseSameDay) {
            this.bCanChooseSameDay = canChooseSameDay;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setbIsLeft(boolean isLeft) {
            this.bIsLeft = isLeft;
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

        public CalendarSelectExchangeModelBuilder setmDepartSelectedDate(Calendar departSelectedDate) {
            this.mDepartSelectedDate = departSelectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmDepartTitle(int departTitle) {
            this.mDepartTitle = departTitle;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmHasBeforedawnBusiness(boolean HasBeforedawnBusiness) {
            this.mHasBeforedawnBusiness = HasBeforedawnBusiness;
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

        public CtripCalendarModel creat() {
            // When the proxy reports isSupported, its model is returned and the defaults below are
            // not applied to this builder.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30162, new Class[0]);
            if (result.isSupported) {
                return (CtripCalendarModel) result.result;
            }
            // Defaults are written into this builder itself, not a copy, so they persist for later
            // creat() calls and for getBuilder() readers; a theme set earlier by setCalendarTheme
            // is kept.
            if (this.mCalendarTheme == null) {
                this.mCalendarTheme = new CtripCalendarPriceTheme();
            }
            // Only null is replaced by "unknown"; any string given to setBizType is kept.
            if (this.mBizType == null) {
                this.mBizType = "unknown";
            }
            // Each call builds a new model around the same builder, so two models from one builder
            // agree until one is given another builder through setBuilder.
            return new CtripCalendarModel(this);
        }

        public void highLightTipsMessage() {
            // A supported proxy result ends the call without touching the color.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30159, new Class[0]).isSupported) {
                return;
            }
            // Reads mCalendarTheme, which is null until setCalendarTheme or creat() has run, so
            // calling this earlier throws NullPointerException. The color is copied once, and a
            // later theme change does not update tipsMessageColor.
            this.tipsMessageColor = this.mCalendarTheme.getTipsPrimaryColor();
        }

        public CalendarSelectExchangeModelBuilder setTitleBarColor(int titleBarColor) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(titleBarColor)}, this, changeQuickRedirect, false, 30160, new Class[]{Integer.TYPE});
            if (result.isSupported) {
                return (CalendarSelectExchangeModelBuilder) result.result;
            }
            // Worked cases: 0 or 1 are stored and the builder is returned; 2 or -1 skip the store
            // and reach the throw, leaving mTitleBarColor as it was.
            boolean isCorrect = titleBarColor == 0 || titleBarColor == 1;
            if (isCorrect) {
                this.mTitleBarColor = titleBarColor;
                return this;
            }
            // Throws instead of falling back, so a bad value surfaces while the builder is being
            // configured, not when the title bar is drawn.
            throw new IllegalStateException("not support title bar color: " + titleBarColor);
        }
    }

    /**
     * The builder leaves its field of this type null until setConfirmSelectedTypeEnum, so readers
     * see null by default, not SINGLE.
     */
    public enum ConfirmSelectedTypeEnum {
        SINGLE,
        DOUBLE,
        BOTH;
        /**
         * A static field, not a fourth constant; values() still returns only SINGLE, DOUBLE and
         * BOTH.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }


    /**
     * SOURCE retention drops the annotation at compile time, so it leaves nothing in the class
     * file and does not restrict the int passed to setBubbleDuration.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BubbleDuration {

        /**
         * The builder's bubbleDuration starts at 0, which is SHORT.
         */
        int SHORT = 0;
        int LONG = 1;
        int ALWAYS = 2;
    }
}
