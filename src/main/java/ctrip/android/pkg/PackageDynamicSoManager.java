package ctrip.android.pkg;

import android.text.TextUtils;

import ctrip.android.pkg.util.PackageUtil;

/**
 * The packages of dynamically loaded native SDKs (product "&lt;abi&gt;.&lt;sdk&gt;"): they are not installed into a
 * work dir; the downloaded full package is unpacked by the dynamic loader itself.
 */
public class PackageDynamicSoManager {

    /** A downloaded dynamic SO package: its package id and the path of its file. */
    public static class DynamicPackageInfo {
        public String pkgId;
        public String filePath;

        public DynamicPackageInfo(String pkgId, String filePath) {
            this.pkgId = pkgId;
            this.filePath = filePath;
        }
    }

    /** The product's downloaded full package, null when none is downloaded. */
    public static DynamicPackageInfo getPkginfoFromDownload(String productName) {
        // An empty product name gives null without touching the download dir.
        if (TextUtils.isEmpty(productName)) {
            return null;
        }
        String path = PackageUtil.inDownloadDirFullPathForProduct(productName);
        // An empty path means no full package is downloaded, so no info is built.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The id and the path are looked up separately, both in the product's download dir.
        return new DynamicPackageInfo(PackageUtil.inDownloadDirFullPkgIdForProduct(productName), path);
    }
}
