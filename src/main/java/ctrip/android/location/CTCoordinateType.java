package ctrip.android.location;

/**
 * Coordinate system of a located point.
 */
public enum CTCoordinateType {
    UNKNOWN(0), WGS84(1), GCJ02(2), BD09LL(3);

    private final int value;

    CTCoordinateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
