package ctrip.geo.convert;

/**
 * A point (latitude, longitude) in a coordinate system.
 */
public class GeoPoint {
    public double latitude;
    public double longitude;
    /**
     * Defaults to UNKNOWN, not null, when no system is set.
     */
    public GeoType geoType = GeoType.UNKNOWN;
}
