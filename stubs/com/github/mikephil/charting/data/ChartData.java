// Stand-in for MPAndroidChart: not the vendor's code; the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
        notifyDataChanged();
    }

    /** Recomputes the data sets' y ranges after their entries changed. */
    public void notifyDataChanged() {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).calcMinMax();
            }
        }
    }

    public void setValueTextSize(float size) {
        // Sets that are not a DataSet are skipped here; the library styles every set.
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
}
