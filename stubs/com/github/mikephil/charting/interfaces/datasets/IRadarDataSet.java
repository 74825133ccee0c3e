// Stand-in for MPAndroidChart: not the vendor's code; the type of the data sets of a radar chart.
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet {
}
