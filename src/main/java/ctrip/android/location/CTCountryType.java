package ctrip.android.location;

/**
 * Whether a point lies in mainland China (Domestic) or not.
 */
public enum CTCountryType {
    /**
     * Unknown is 0, the same default value the other location enums use.
     */
    Unknown(0), Domestic(1), Oversea(2);

    private final int value;

    CTCountryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
