package ctrip.business.crn.newmap.model;

/** A coordinate given as "lat" and "lon" (GCJ02). */
public class SimpleCoordinate {
    /**
     * Primitive doubles, so a value that is never set reads as 0, not null.
     */
    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
