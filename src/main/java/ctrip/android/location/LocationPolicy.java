package ctrip.android.location;

/**
 * Which location SDKs are used: Baidu only, or AMap (Gaode) first with Baidu as the backup.
 */
public enum LocationPolicy {
    BD("baidu"), GD_BD("gaode_baidu");

    /**
     * The policy's name as text, such as "gaode_baidu" for GD_BD.
     */
    private final String description;

    LocationPolicy(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
