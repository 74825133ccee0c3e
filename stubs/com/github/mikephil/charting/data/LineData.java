// Stand-in for MPAndroidChart: not the vendor's code; the line data sets of a line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(toList(dataSets));
    }

    private static ArrayList<LineDataSet> toList(LineDataSet[] dataSets) {
        ArrayList<LineDataSet> list = new ArrayList<>();
        if (dataSets != null) {
            for (LineDataSet set : Arrays.asList(dataSets)) {
                if (set != null) {
                    list.add(set);
                }
            }
        }
        return list;
    }
}
