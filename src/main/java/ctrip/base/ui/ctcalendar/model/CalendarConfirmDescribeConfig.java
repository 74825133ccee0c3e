/*
 * Serializable holder for the texts and switches shown in a date picker's selection summary and
 * confirm area, plus a nested flexible-search config. It has no logic of its own: each field is
 * read and written through a plain getter and setter, and nothing here checks or combines the
 * values. Every instance field except isShowDateDescribe starts as null, so callers must treat
 * null as unset.
 */
package ctrip.base.ui.ctcalendar.model;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleSearchConfig;

import java.io.Serializable;

/**
 * 日历选择结果描述配置项
 */
public class CalendarConfirmDescribeConfig implements Serializable {
    /**
     * Static, so it is never part of the serialized form of this object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed and defaulting to true, but the setter accepts null, so code that unboxes
     * getIsShowDateDescribe must guard against null.
     */
    private Boolean isShowDateDescribe = true; // 是否显示日期描述
    /**
     * 第一个日期。
     */
    private String fromDate;

    /**
     * fromDate 的占位文本，比如：选择入住日期。
     */
    private String fromDatePlaceHolder;

    /**
     * fromDate 的描述，比如：今天入住、明天入住等。
     */
    private String fromDateDescribe;

    /**
     * 第二个日期。
     */
    private String toDate;

    /**
     * toDate 的占位文本，比如：选择离店日期。
     */
    private String toDatePlaceHolder;

    /**
     * toDate 的描述，比如：明天离店。
     */
    private String toDateDescribe;

    /**
     * 确认按钮文案。
     */
    private String confirmText;

    /**
     * 未选满时点击确认的 toast 内容。
     */
    private String notEnoughSelectedConfirmToast;

    /**
     * 完全不选择情况下，点击确认的toast内容：比如：请选择入住离店日期。
     */
    private String emptySelectedConfirmToast;
    /**
     * 是否不使用出发日到达日默认值
     */
    private Boolean ignoreDefaultText;

    /**
     * Serialized together with this object when set, so its class must be Serializable or writing
     * this object throws NotSerializableException.
     */
    private CalendarFlexibleSearchConfig flexibleSearchConfig;

    public String getConfirmText() {
        return confirmText;
    }

    public String getEmptySelectedConfirmToast() {
        return emptySelectedConfirmToast;
    }

    public CalendarFlexibleSearchConfig getFlexibleSearchConfig() {
        return flexibleSearchConfig;
    }

    /**
     * Dates are kept as plain strings and are neither parsed nor validated here, so their format
     * is whatever the caller supplied.
     */
    public String getFromDate() {
        return fromDate;
    }

    public String getFromDateDescribe() {
        return fromDateDescribe;
    }

    public String getFromDatePlaceHolder() {
        return fromDatePlaceHolder;
    }

    /**
     * Returns null until set; nothing here defaults it to false, so callers unboxing it must
     * handle null.
     */
    public Boolean getIgnoreDefaultText() {
        return ignoreDefaultText;
    }

    public Boolean getIsShowDateDescribe() {
        return isShowDateDescribe;
    }

    /**
     * Like the other toast texts, null here means no message was configured; this class supplies
     * no fallback text.
     */
    public String getNotEnoughSelectedConfirmToast() {
        return notEnoughSelectedConfirmToast;
    }

    public String getToDate() {
        return toDate;
    }

    public String getToDateDescribe() {
        return toDateDescribe;
    }

    public String getToDatePlaceHolder() {
        return toDatePlaceHolder;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setEmptySelectedConfirmToast(String emptySelectedConfirmToast) {
        this.emptySelectedConfirmToast = emptySelectedConfirmToast;
    }

    /**
     * Stores the reference as given, so later changes to the passed config are seen through this
     * object.
     */
    public void setFlexibleSearchConfig(CalendarFlexibleSearchConfig flexibleSearchConfig) {
        this.flexibleSearchConfig = flexibleSearchConfig;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromDateDescribe(String fromDateDescribe) {
        this.fromDateDescribe = fromDateDescribe;
    }

    public void setFromDatePlaceHolder(String fromDatePlaceHolder) {
        this.fromDatePlaceHolder = fromDatePlaceHolder;
    }

    public void setIgnoreDefaultText(Boolean ignoreDefaultText) {
        this.ignoreDefaultText = ignoreDefaultText;
    }

    public void setIsShowDateDescribe(Boolean isShowDateDescribe) {
        this.isShowDateDescribe = isShowDateDescribe;
    }

    public void setNotEnoughSelectedConfirmToast(String notEnoughSelectedConfirmToast) {
        this.notEnoughSelectedConfirmToast = notEnoughSelectedConfirmToast;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setToDateDescribe(String toDateDescribe) {
        this.toDateDescribe = toDateDescribe;
    }

    public void setToDatePlaceHolder(String toDatePlaceHolder) {
        this.toDatePlaceHolder = toDatePlaceHolder;
    }
}
