package ctrip.android.basebusiness.env;

/**
 * The network environment the app talks to (production, UAT, FAT test, Baolei). The start sets it
 * with saveNetworkEnv; the first one saved is the package's own environment.
 */
public class Env {

    public enum eNetworkEnvType {
        PRD("PRD"),
        UAT("UAT"),
        FAT("FAT"),
        BAOLEI("BAOLEI");

        private final String name;

        eNetworkEnvType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * PRD until saveNetworkEnv is first called.
     */
    private static volatile eNetworkEnvType networkEnvType = eNetworkEnvType.PRD;
    private static volatile eNetworkEnvType originalEnvType;

    public static void saveNetworkEnv(eNetworkEnvType envType) {
        if (envType == null) {
            return;
        }
        // Only the first non-null save sets this; later saves change only the current environment.
        if (originalEnvType == null) {
            originalEnvType = envType;
        }
        networkEnvType = envType;
    }

    public static eNetworkEnvType getNetworkEnvType() {
        return networkEnvType;
    }

    public static eNetworkEnvType getOriginalEnvType() {
        // Before any save this is the current environment, PRD.
        return originalEnvType == null ? networkEnvType : originalEnvType;
    }

    public static boolean isProductEnv() {
        return networkEnvType == eNetworkEnvType.PRD;
    }

    public static boolean isProEnv() {
        return isProductEnv();
    }

    /**
     * True for UAT, FAT and BAOLEI alike.
     */
    public static boolean isTestEnv() {
        return !isProductEnv();
    }

    public static boolean isFAT() {
        return networkEnvType == eNetworkEnvType.FAT;
    }

    public static boolean isUAT() {
        return networkEnvType == eNetworkEnvType.UAT;
    }

    public static boolean isBaolei() {
        return networkEnvType == eNetworkEnvType.BAOLEI;
    }
}
