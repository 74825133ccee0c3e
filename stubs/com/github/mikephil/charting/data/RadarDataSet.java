// Stand-in for MPAndroidChart: not the vendor's code; the values of one radar web, with its fill and highlight style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {

    private boolean drawHighlightCircleEnabled;

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }

    public boolean isDrawHighlightCircleEnabled() {
        return drawHighlightCircleEnabled;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        drawHighlightCircleEnabled = enabled;
    }
}
