/*
 * Holds one data series for a radar chart: the values, a text label per value, the fill and edge
 * colors, the label text size and padding, and a filled flag. Every constructor funnels into the
 * (name, values, color) one. A missing name becomes "data", and a missing color comes from a fresh
 * RandomColor. The values list is stored by reference, not copied, so AnimeUtil's zoom writes
 * scaled numbers straight into the caller's list.
 */
package com.ctrip.ebk.ui.radarview;

import com.android.common.hui.utils.HUIDisplayHelper;
import com.ctrip.ebk.ui.radarview.util.RandomColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage object for data set.
 */
public class RadarData {
    private String name;//数据的标签
    private List<Float> values;//需要显示的对应的数据值
    private List<String> labels;//每一级的文本标记
    private int color;//雷达网大面积的填充颜色
    private int lineColor;//区域的边线颜色
    private float textSize;//文本标记的字体大小
    private float labelPadding;//文本标记距离坐标轴的距离
    private boolean filled;//是否将需要显示的区域填充

    /**
     * 需要指定一串值.
     *
     * @param values 需要标记在雷达网上的对应的数据值.
     */
    public RadarData(List<Float> values) {
        // Each call builds a new RandomColor whose counts all start at zero, so separate RadarData
        // objects do not steer away from each other's colors.
        this("data", values, new RandomColor().nextColor());
    }

    /**
     * 需要指定一串值及对应数据的名称.
     *
     * @param name   这串数据名称
     * @param values 需要标记在雷达网上的对应的数据值
     */
    public RadarData(List<Float> values, String name) {
        this(name, values, new RandomColor().nextColor());
    }

    /**
     * 需要指定一串值, 及区域填充颜色.
     *
     * @param values 需要标记在雷达网上的对应的数据值
     * @param color  雷达网大面积的填充颜色
     */
    public RadarData(List<Float> values, int color) {
        this("data", values, color);
    }

    /**
     * 综合设置，需要指定一串值, 以及数据标签和区域填充颜色.
     *
     * @param name   这串数据的标签
     * @param values 需要标记在雷达网上的对应的数据值
     * @param color  雷达网大面积的填充颜色
     */
    public RadarData(String name, List<Float> values, int color) {
        this.name = name;
        this.values = values;
        this.color = color;
        // Labels are built only after values is assigned, and they need a non-null list with no
        // null elements, or toString throws.
        initLabels();
        lineColor = 0xFF9E9E9E;
        textSize = 30f;
        labelPadding = HUIDisplayHelper.dpToPx(0);
        filled = false;
    }

    /**
     * Builds one label per value from Float.toString, so values [1.0, 2.5] give labels "1.0" and
     * "2.5". The old list is replaced, not cleared.
     */
    private void initLabels() {
        labels = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            labels.add(values.get(i).toString());
        }
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public float getLabelPadding() {
        return labelPadding;
    }

    public List<Float> getValues() {
        return values;
    }

    public List<String> getLabels() {
        return labels;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getLineColor() {
        return lineColor;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabelPadding(float labelPadding) {
        this.labelPadding = labelPadding;
    }

    /**
     * Labels are rebuilt here, so any labels set earlier through setLabels are lost.
     */
    public void setValues(List<Float> values) {
        this.values = values;
        initLabels();
    }

    /**
     * Values are left untouched, so the labels and values lists can end up with different lengths.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
}
