// Stand-in for Baidu Map SDK: not the vendor's code; one driving route: its distance (m) and duration (s).
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {

    private int distance;
    private int duration;

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
