package ctrip.business.pic.album.model;

import java.io.Serializable;

/**
 * Where a picture was taken (or the device was when the photo was shot): latitude and longitude.
 */
public class CoordinateInfo implements Serializable {
    /**
     * Public and mutable, so they can change after construction; the getters read them directly.
     */
    public double latitude;
    public double longitude;

    public CoordinateInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
