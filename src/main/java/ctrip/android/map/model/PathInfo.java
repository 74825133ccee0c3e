package ctrip.android.map.model;

import java.util.List;

import ctrip.android.map.CtripMapLatLng;

/** A found route: its length in metres, its duration in seconds and the points of its line. */
public class PathInfo {
    /**
     * Metres, held in an int, so the longest length it can hold is about 2.1 million km.
     */
    private int distance;
    /**
     * Seconds; 0 until set.
     */
    private int duration;
    /**
     * Holds the list it is given, null until set.
     */
    private List<CtripMapLatLng> linePointList;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<CtripMapLatLng> getLinePointList() {
        return linePointList;
    }

    public void setLinePointList(List<CtripMapLatLng> linePointList) {
        this.linePointList = linePointList;
    }
}
