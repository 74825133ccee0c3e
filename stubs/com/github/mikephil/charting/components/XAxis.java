// Stand-in for MPAndroidChart: not the vendor's code; the x axis and where it is placed.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Bottom here; MPAndroidChart's x axis defaults to the top.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
