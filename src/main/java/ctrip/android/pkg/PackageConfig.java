package ctrip.android.pkg;

/**
 * The app's settings of the package system: who installs the hot-fix packages it downloads.
 */
public class PackageConfig {
    /**
     * Null until init; a later init replaces the provider.
     */
    private static InstallProvider sInstallProvider;

    public static void init(InstallProvider installProvider) {
        sInstallProvider = installProvider;
    }

    public static InstallProvider getInstallProvider() {
        return sInstallProvider;
    }
}
