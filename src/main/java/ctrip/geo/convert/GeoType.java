package ctrip.geo.convert;

/**
 * Coordinate systems: WGS84 (GPS), GCJ02 (China's offset system), BD09 (Baidu's), or unknown.
 */
public enum GeoType {
    WGS84("WGS84"), GCJ02("GCJ02"), BD09("BD09"), UNKNOWN("UNKNOWN");

    private final String name;

    GeoType(String name) {
        this.name = name;
    }

    /**
     * Returns the same text as name() for every constant.
     */
    public String getName() {
        return name;
    }
}
