// Stand-in for MPAndroidChart: not the vendor's code; the data sets of a chart, with their y range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    private final List<T> dataSets;
    private float yMin = Float.MAX_VALUE;
    private float yMax = -Float.MAX_VALUE;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
        notifyDataChanged();
    }

    /** Recomputes the y range after the entries changed. */
    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                DataSet<?> dataSet = (DataSet<?>) set;
                dataSet.calcMinMax();
                if (dataSet.getEntryCount() > 0) {
                    yMin = Math.min(yMin, dataSet.getYMin());
                    yMax = Math.max(yMax, dataSet.getYMax());
                }
            }
        }
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextSize(size);
            }
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextColor(color);
            }
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setDrawValues(enabled);
            }
        }
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
