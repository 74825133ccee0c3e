// Stand-in for MPAndroidChart: not the vendor's code; a y axis: its side, minimum width and direction.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency dependency;
    private float minWidth;
    private boolean inverted;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(float width) {
        minWidth = width;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
