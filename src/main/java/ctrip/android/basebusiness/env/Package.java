package ctrip.android.basebusiness.env;

/**
 * What kind of package this build is: a release-pipeline (MCD) package built for production, or a
 * developer package for a test environment.
 */
public class Package {

    /**
     * A package pre-installed by a device maker (push and zero-delivery options start off).
     */
    public static boolean isPreInstallPackage = false;

    private static String packageBuildID = "";

    public static String getPackageBuildID() {
        return packageBuildID;
    }

    /**
     * isAutomationPackage always returns false, so every build counts as an MCD package.
     */
    public static boolean isMCDPackage() {
        return !isAutomationPackage();
    }

    public static boolean isMCDReleasePackage() {
        return isMCDPackage() && Env.getOriginalEnvType() == Env.eNetworkEnvType.PRD;
    }

    /**
     * Any build that is not an MCD package on the production environment counts as a developer
     * package.
     */
    public static boolean isDEVPackage() {
        return !isMCDReleasePackage();
    }

    public static boolean isAutomationPackage() {
        return false;
    }
}
