package ctrip.business.crn.newmap.model;

import java.util.List;

import ctrip.android.crnmap.model.Coordinate;

/** A line a CRN page asks the map to draw: its identify, points, colour, width, dash and priority. */
public class Line {
    private String identify;
    /**
     * Points in drawing order; the setter stores the list it is given rather than a copy of it.
     */
    private List<Coordinate> coordinateList;
    private int lineColor;
    private int width;
    private boolean isDash;
    private int priority;

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public List<Coordinate> getCoordinateList() {
        return coordinateList;
    }

    public void setCoordinateList(List<Coordinate> coordinateList) {
        this.coordinateList = coordinateList;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The getter is isIsDash and the setter is setIsDash, and both keep the same "IsDash" form so
     * they stay a matched pair.
     */
    public boolean isIsDash() {
        return isDash;
    }

    public void setIsDash(boolean isDash) {
        this.isDash = isDash;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
