package com.ctrip.minotro.common.model;

import java.io.Serializable;

/**
 * A point on the map, in degrees.
 */
public class LatLng implements Serializable {
    /**
     * The fields are final, so a point never changes; make a new one to move it.
     */
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
