// Stand-in for MPAndroidChart: not the vendor's code; one value of a radar chart (its x is the axis index).
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
