package ctrip.business.crn.newmap.model;

import ctrip.geo.convert.GeoType;

/** A coordinate given as "latitude", "longitude" and its "type" (wgs84, gcj02, bd09). */
public class SimpleCoordinateV2 {
    private double latitude;
    private double longitude;
    private String type;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The type as a geo type; anything unknown is UNKNOWN. */
    public GeoType getGeoType() {
        if (type == null) {
            return GeoType.UNKNOWN;
        }
        // Lower-cased first, so "WGS84", "Gcj02" and "BD09" all match.
        String name = type.toLowerCase();
        // Only the prefix is checked: "wgs84" and "wgs-84" both give WGS84, and "bd09ll" gives
        // BD09.
        if (name.startsWith("wgs")) {
            return GeoType.WGS84;
        }
        if (name.startsWith("gcj")) {
            return GeoType.GCJ02;
        }
        if (name.startsWith("bd")) {
            return GeoType.BD09;
        }
        // An empty string or any other name, such as "utm", ends here.
        return GeoType.UNKNOWN;
    }
}
