package ctrip.android.location;

/**
 * Coordinate system of a located point; its name is the one the map code reads
 * (CtripMapLatLng.getMapTypeFromString: WGS84, GCJ02, BD09).
 */
public enum CTCoordinateType {
    /**
     * BD09LL's map name is "BD09", so getName() and name() differ for it. The values 0–3 are what
     * web pages receive as coordinateType.
     */
    UNKNOWN(0, "UNKNOWN"), WGS84(1, "WGS84"), GCJ02(2, "GCJ02"), BD09LL(3, "BD09");

    private final int value;
    private final String name;

    CTCoordinateType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
