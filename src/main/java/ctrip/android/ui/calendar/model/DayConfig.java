/*
 * Per-day display settings for a calendar cell: holiday text, price, a label, their colors, and
 * whether the day can be picked. DatePagerDayView reads it to fill and color a cell, and treats a
 * color of 0 as unset.
 */
package ctrip.android.ui.calendar.model;

import java.io.Serializable;

public class DayConfig implements Serializable, Cloneable {

    private static final long serialVersionUID = -7123211212354423481L;

    private String holiday;//假日的文案

    private String price;//价格

    private String label;//具体每天的文案，比如退房日期显示退

    /**
     * A value of 0, the default, makes DatePagerDayView use its own holiday color; the two colors
     * below work the same way.
     */
    private int holidayColor;//假日文案的颜色

    private int priceColor;//价格颜色

    private int labelColor;//描述文案颜色

    /**
     * Days are selectable unless set otherwise.
     */
    private boolean isAble = true;//是否可选


    @Override
    public DayConfig clone() throws CloneNotSupportedException {
        return (DayConfig) super.clone();
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public int getHolidayColor() {
        return holidayColor;
    }

    public void setHolidayColor(int holidayColor) {
        this.holidayColor = holidayColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriceColor() {
        return priceColor;
    }

    public void setPriceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    public boolean isAble() {
        return isAble;
    }

    public void setAble(boolean able) {
        isAble = able;
    }

}
