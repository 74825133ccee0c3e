package ctrip.android.location;

import java.util.HashSet;

/**
 * Location settings given by the app: the SDK policy and the config provider.
 */
public class CTLocationConfig {

    /** Remote settings of the location library. */
    public interface LocationConfigProvider {
        /** The business types allowed for the given config key, or null for the built-in list. */
        HashSet<String> getBizTypeList(String configKey);

        boolean disableForceDefaultLocation();
    }

    /**
     * Nothing in this class changes the policy.
     */
    private static LocationPolicy locationPolicy = LocationPolicy.GD_BD;
    /**
     * Null until the app sets it; readers must allow for null.
     */
    private static LocationConfigProvider locationConfigProvider;
    /**
     * Nothing in this class sets it, so it stays false here.
     */
    private static boolean overseaBackUpLocationEnable = false;

    public static LocationPolicy getLocationPolicy() {
        return locationPolicy;
    }

    public static LocationConfigProvider getLocationConfigProvider() {
        return locationConfigProvider;
    }

    public static void setLocationConfigProvider(LocationConfigProvider provider) {
        locationConfigProvider = provider;
    }

    /** Whether the backup SDK is tried when the first fails abroad. */
    public static boolean isOverseaBackUpLocationEnable() {
        return overseaBackUpLocationEnable;
    }
}
