package ctrip.android.view.h5.url;

import android.text.TextUtils;

import ctrip.android.pkg.util.PackageUtil;

/**
 * URLs of the hybrid pages installed from packages on this device.
 */
public class H5URL {

    /** The hybrid work directory's absolute path. */
    public static String getHybridWebappAbsolutePath() {
        return PackageUtil.getHybridWebappAbsolutePath();
    }

    /** The folder the hybrid modules are installed in. */
    public static String getHybridModleFolderPath() {
        return PackageUtil.getHybridModleFolderPath();
    }

    /**
     * The file URL of a module's folder in the hybrid work directory, ending with "/"; with no
     * module, the URL of the work directory itself.
     */
    public static String getHybridModuleURL(String moduleName) {
        String root = PackageUtil.getHybridWebappAbsolutePath();
        if (root == null) {
            root = "";
        }
        // The slash is added only when absent, so a root that already ends with one is not
        // doubled.
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        String url = "file://" + root;
        if (!TextUtils.isEmpty(moduleName)) {
            url = url + moduleName + "/";
        }
        return url;
    }
}
