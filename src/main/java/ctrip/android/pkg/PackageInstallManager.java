package ctrip.android.pkg;

import android.content.Context;
import android.text.TextUtils;

import ctrip.android.pkg.common.install.InstallOperator;
import ctrip.android.pkg.common.install.PathConfig;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Installs hybrid/CRN packages into their work dirs: a newer full package waiting in the bak dir, a
 * downloaded one, or the one the APK ships, whichever is newest (see InstallOperator). Products marked
 * "ignore install" keep the package they have while a page uses it; listeners hear when a package is
 * about to be installed and when it is done.
 */
public class PackageInstallManager {
    private static final String TAG = "PackageInstallManager";
    private static final String DOWNLOAD_HISTORY_DOMAIN = "PackageDownloadHistory";

    public enum ePackageInstallState {
        Package_Not_Install("notInstall"),
        Package_Install_Success("success"),
        Package_Install_Failed("failed");

        public final String stateDesc;

        ePackageInstallState(String stateDesc) {
            this.stateDesc = stateDesc;
        }
    }

    /** Told before a package is installed into a work dir and when it is done. */
    public interface OnPackageInstallCallback {
        void installNewPackagesStart(String productName, String packageInfoPath, String sourceFile);

        void installNewPackagedDone(String productName, String packageInfoPath, String sourceFile);
    }

    /** Told when an async install has ended. */
    public interface OnInstallFinishCallback {
        void onFinish(String productName, boolean installed);
    }

    /** Whether installs run off the main thread as a whole (then a full package is moved in place there). */
    public static volatile boolean asyncInstall = false;

    /**
     * Copy-on-write, so an install can walk the listeners while others are added or removed on
     * other threads; each walk sees a snapshot.
     */
    private static final List<OnPackageInstallCallback> sInstallCallbacks = new CopyOnWriteArrayList<>();
    private static final Set<String> sIgnoreInstallWorkDirectly = new CopyOnWriteArraySet<>();
    private static final Set<String> sIgnoreInstall = new CopyOnWriteArraySet<>();

    public static void addPackageInstallCallbackList(OnPackageInstallCallback callback) {
        // Null is ignored, and a callback already in the list is not added twice.
        if (callback != null && !sInstallCallbacks.contains(callback)) {
            sInstallCallbacks.add(callback);
        }
    }

    public static void removePackageInstallCallback(OnPackageInstallCallback callback) {
        sInstallCallbacks.remove(callback);
    }

    /** A page uses the product's work dir: no install replaces it until the mark is removed. */
    public static void addIgnoreInstallWorkDirectlyForProduct(String productName) {
        if (!TextUtils.isEmpty(productName)) {
            sIgnoreInstallWorkDirectly.add(productName);
        }
    }

    public static void removeIgnoreInstallWorkDirectlyForProduct(String productName) {
        if (!TextUtils.isEmpty(productName)) {
            sIgnoreInstallWorkDirectly.remove(productName);
        }
    }

    /** The product is never installed (a preview package was put in its work dir by hand). */
    public static void addIgnoreInstallForProduct(String productName) {
        if (!TextUtils.isEmpty(productName)) {
            sIgnoreInstall.add(productName);
        }
    }

    public static boolean isIgnoreInstallForProduct(String productName) {
        return productName != null && sIgnoreInstall.contains(productName);
    }

    /**
     * Installs the newest package of the product into its work dir. True when a package was installed
     * now; false when nothing newer was there, the install failed, or the product is marked to keep
     * what it has while a work dir exists.
     */
    public static boolean installPackageForProduct(String productName) {
        // The ignore-install mark wins over everything, even a missing work dir.
        if (TextUtils.isEmpty(productName) || sIgnoreInstall.contains(productName)) {
            return false;
        }
        // This mark blocks only while a work dir exists and no bak dir waits. With no work dir the
        // page would have nothing, so the install goes on, and a waiting bak package is still
        // moved in.
        if (sIgnoreInstallWorkDirectly.contains(productName) && PackageUtil.isExistWorkDirForProduct(productName)
                && !PackageUtil.isExistWorkBakDirForProduct(productName)) {
            return false;
        }
        // Listeners hear the start with the work dir path and a null source. They hear it even
        // when nothing newer turns out to be there.
        String workPath = PackageUtil.getHybridModuleDirectoryPath(productName);
        for (OnPackageInstallCallback callback : sInstallCallbacks) {
            // A throwing listener is logged and skipped, so it stops neither the install nor the
            // other listeners.
            try {
                callback.installNewPackagesStart(productName, workPath, null);
            } catch (Exception e) {
                LogUtil.e(TAG, "installNewPackagesStart", e);
            }
        }
        boolean installed;
        try {
            installed = InstallOperator.INSTANCE.installPackageForProductV2(productName, PathConfig.Webapp);
        } catch (Exception e) {
            LogUtil.e(TAG, "install " + productName + " failed", e);
            installed = false;
        }
        return installed;
    }

    /** Installs on a worker thread; the callback, when given, hears the result on the main thread. */
    public static void installPackageForProductAsync(final String productName, final OnInstallFinishCallback callback) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; only the result crosses to the main thread.
                final boolean installed = installPackageForProduct(productName);
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish(productName, installed);
                        }
                    });
                }
            }
        });
    }

    /** Installs the package of a CRN or hybrid page URL and those it depends on; true when all of them are in place. */
    public static boolean installPackagesForURL(Context context, String url) {
        String productName = ctrip.android.reactnative.CRNURL.getProductName(url);
        // No product in the URL means nothing is installed.
        if (TextUtils.isEmpty(productName)) {
            return false;
        }
        // The install's result is not used: an existing work dir counts as ready even when nothing
        // new went in.
        installPackageForProduct(productName);
        boolean ready = PackageUtil.isExistWorkDirForProduct(productName);
        List<String> deps = new ctrip.android.reactnative.CRNURL(url).getDependencyPackagesList();
        if (deps != null) {
            for (String dep : deps) {
                installPackageForProduct(dep);
                // Every dependency is still installed after one is missing; ready stays false once
                // any work dir is missing.
                ready = ready && PackageUtil.isExistWorkDirForProduct(dep);
            }
        }
        return ready;
    }

    /** The result of installPackagesForURLV2: whether the URL's packages are in place, and the product's package id in use. */
    public interface OnInstallPackagesForURLCallback {
        void onResult(boolean isSuccess, String pkgId);
    }

    /** installPackagesForURL off the main thread; the callback is answered on the main thread. */
    public static void installPackagesForURLV2(final Context context, final String url, final OnInstallPackagesForURLCallback callback) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                final boolean success = installPackagesForURL(context, url);
                // Read after the install, so this is the id now in use, not the one before.
                final String pkgId = PackageUtil.inUsePkgIdForProduct(ctrip.android.reactnative.CRNURL.getProductName(url));
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(success, pkgId);
                    }
                });
            }
        });
    }

    /** A hybrid (web) package is installed like any other; true when its work dir is there afterwards. */
    public static boolean installHybridPackagesForProduct(Context context, String productName) {
        installPackageForProduct(productName);
        return PackageUtil.isExistWorkDirForProduct(productName);
    }

    /** Tells the listeners that a package was installed into path, from source. */
    public static void invokeInstallDone(String productName, String installPath, String source) {
        // Each listener is guarded, so a throwing one does not keep the rest from hearing it.
        for (OnPackageInstallCallback callback : sInstallCallbacks) {
            try {
                callback.installNewPackagedDone(productName, installPath, source);
            } catch (Exception e) {
                LogUtil.e(TAG, "installNewPackagedDone", e);
            }
        }
    }

    /**
     * Forgets the product's last download (its package was broken or is gone), so the next request asks
     * for the full newest package again.
     */
    public static void updateDownloadHistory(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return;
        }
        // Only the product's entry in the download history domain is removed; an empty name leaves
        // the storage as it is.
        CTKVStorage.getInstance().remove(DOWNLOAD_HISTORY_DOMAIN, productName);
    }
}
