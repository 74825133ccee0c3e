package ctrip.android.pkg;

import android.text.TextUtils;

import ctrip.android.pkg.util.PackageUtil;

/**
 * Names of the local hybrid package (sandbox) folders that pages are loaded from.
 */
public class PackageFilePath {

    /** The sandbox (package module) a local page URL belongs to; "" for an empty URL. */
    public static String getSandboxNameByPageURL(String pageURL) {
        if (TextUtils.isEmpty(pageURL)) {
            return "";
        }
        // A null module name also turns into "", so callers never get null.
        String name = PackageUtil.getHybridModuleNameByURL(pageURL);
        return name == null ? "" : name;
    }
}
