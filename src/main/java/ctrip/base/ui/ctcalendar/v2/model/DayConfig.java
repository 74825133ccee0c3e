/*
 * Holds optional per-day display settings for a calendar cell: price and label text with their
 * colors, a disabled flag, a grey day-text type, an icon flag, a background type and whether a
 * disabled day may be selected. DatePagerDayView reads the price, label, colors, icon type and
 * grey type when drawing a cell, and DayModel.toLogString reads the price, label and disabled
 * flag. The three boolean-taking or copying methods first ask PatchProxy, and when it reports the
 * call as supported they skip their own body. clone returns a field-by-field copy made by
 * Object.clone.
 */
package ctrip.base.ui.ctcalendar.v2.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.ctcalendar.CtripWeekViewBase;

import java.io.Serializable;

/**
 * 自定义月视图日期model
 */
public class DayConfig implements Serializable, Cloneable {

    /**
     * Static redirect handed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed so serialized instances stay readable when the class changes shape.
     */
    private static final long serialVersionUID = -7123211212354423481L;

    /**
     * 默认日期颜色
     */
    public static final int DAY_DEFAULT_COLOR_TYPE = 0;

    /**
     * 灰色日期颜色
     */
    public static final int DAY_GREY_COLOR_TYPE = 1;

    /**
     * 红粉底色
     */
    public static final int BG_COLOR_TYPE_FFEEED = 1;

    /**
     * 橙色
     */
    public static final int BG_COLOR_TYPE_FFF4EB = 2;

    /**
     * 绿色
     */
    public static final int BG_COLOR_TYPE_E6FAF3 = 3;

    /**
     * 无背景色
     */
    public static final int BG_COLOR_TYPE_NONE = 0;


    /**
     * 显示日期icon
     */
    public static final int SHOW_CELL_ICON = 1;
    /**
     * 隐藏日期icon
     */
    public static final int SHOW_CELL_ICON_HIDE = 0;

    /**
     * 自定义显示的价格
     */
    private String price = "";
    /**
     * 价格颜色
     */
    private int priceColor = CtripWeekViewBase.PRICE_DEFAULT;
    /**
     * 日期备注
     */
    private String label = "";
    /**
     * 日期备注颜色
     */
    private int labelColor = CtripWeekViewBase.LABEL_DEFAULT;

    /**
     * 是否禁用
     */
    private Boolean isDisable = null;

    /**
     * 日期文字颜色类型  0：默认 1：灰色
     */
    private int dayDefaultColorType = DAY_DEFAULT_COLOR_TYPE;

    /**
     * 是否允许选中disable状态的日期
     */
    private Boolean allowSelectDisable = false;

    /**
     * 日期icon是否显示标识
     */
    private int infoIconType;

    /**
     * 日期背景颜色类型
     */
    private int bgColorType = BG_COLOR_TYPE_NONE;

    /**
     * Boxed value that starts as false, not null.
     */
    public Boolean getAllowSelectDisable() {
        return allowSelectDisable;
    }

    /**
     * Holds one of the BG_COLOR_TYPE_* values; 0 (BG_COLOR_TYPE_NONE) by default.
     */
    public int getBgColorType() {
        return bgColorType;
    }

    /**
     * DAY_GREY_COLOR_TYPE makes DatePagerDayView draw an available, unselected day's number,
     * holiday line and price in the disabled grey.
     */
    public int getDayDefaultColorType() {
        return dayDefaultColorType;
    }

    /**
     * Defaults to 0 (SHOW_CELL_ICON_HIDE); only exactly SHOW_CELL_ICON (1) makes DatePagerDayView
     * show the icon.
     */
    public int getInfoIconType() {
        return infoIconType;
    }

    public String getLabel() {
        return label;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public String getPrice() {
        return price;
    }

    /**
     * A value of 0 counts as "not set" in DatePagerDayView, which then uses black, so a fully
     * transparent color cannot be chosen here.
     */
    public int getPriceColor() {
        return priceColor;
    }

    /**
     * Returns null until setDisable has been called, so callers that unbox it must handle null as
     * "not set" rather than false.
     */
    public Boolean isDisable() {
        return isDisable;
    }

    /**
     * The boolean is passed to the proxy as a Byte of 1 or 0; when a patch handles the call the
     * field keeps its old value.
     */
    public void setAllowSelectDisable(boolean allowSelectDisable) {
        if (PatchProxy.proxy(new Object[]{new Byte(allowSelectDisable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30675, new Class[]{boolean.class}).isSupported) {
            return;
        }
        this.allowSelectDisable = allowSelectDisable;
    }

    public void setBgColorType(int bgColorType) {
        this.bgColorType = bgColorType;
    }

    public void setDayDefaultColorType(int dayDefaultColorType) {
        this.dayDefaultColorType = dayDefaultColorType;
    }

    /**
     * After this runs without a patch, isDisable is never null again.
     */
    public void setDisable(boolean disable) {
        if (PatchProxy.proxy(new Object[]{new Byte(disable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30674, new Class[]{boolean.class}).isSupported) {
            return;
        }
        isDisable = disable;
    }

    public void setInfoIconType(int infoIconType) {
        this.infoIconType = infoIconType;
    }

    /**
     * Null and empty both make DatePagerDayView show an empty description.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * As with priceColor, 0 makes DatePagerDayView fall back to its default grey.
     */
    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    /**
     * Null and empty both make DatePagerDayView show no price.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    /**
     * Delegates to clone_2 so the typed copy and the Object-returning override share one
     * implementation.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30677, new Class[0]);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return clone_2();
    }

    public DayConfig clone_2() throws CloneNotSupportedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30676, new Class[0]);
        if (proxy.isSupported) {
            return (DayConfig) proxy.result;
        }
        // Copies every field by reference or value; the Strings and the Boolean are shared with
        // the original, which is harmless because they are immutable.
        return (DayConfig) super.clone();
    }
}
