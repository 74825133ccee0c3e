package ctrip.android.pkg;

import android.text.TextUtils;

import ctrip.android.pkg.common.download.DownloadStrategy;
import ctrip.android.pkg.common.install.PathConfig;
import ctrip.android.pkg.util.PackageLogUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNURL;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads the newest packages of products. The package service's answers (the newest package of each
 * product, with its URL) are kept by product; a download (DownloadStrategy) takes the kept answer when it
 * is new enough (not older than the page's minimum package id), else the APK's package or a new request
 * to the service; the chosen package is fetched into the download dir and installed
 * (PackageInstallManager).
 */
public class PackageManager {
    private static final String TAG = "PackageManager";
    /**
     * Ten seconds: the default download timeout, and the connect and read timeout of each fetch.
     */
    private static final int DEFAULT_TIMEOUT_MS = 10 * 1000;

    /** The package service's newest package of each product. */
    private static final Map<String, PackageModel> g_ResponsePackagesDict = new ConcurrentHashMap<>();
    /** The products whose business instances were loaded ahead (name: ""). */
    public static final Map<String, String> preloadBusinessLoadMap = new ConcurrentHashMap<>();
    private static volatile boolean sDownloadPackageSwitch = true;
    private static volatile boolean sMinPkgDisable = false;

    /**
     * This returns the live map, so changes through it change the kept answers.
     */
    public static Map<String, PackageModel> getG_ResponsePackagesDict() {
        return g_ResponsePackagesDict;
    }

    /** Whether packages are downloaded at all (a debug switch turns it off). */
    public static boolean getDownloadPackageSwitch() {
        return sDownloadPackageSwitch;
    }

    public static void setDownloadPackageSwitch(boolean on) {
        sDownloadPackageSwitch = on;
    }

    /** Whether the pages' minimum package ids are ignored. */
    public static boolean isMinPkgDisable() {
        return sMinPkgDisable;
    }

    public static void setMinPkgDisable(boolean disable) {
        sMinPkgDisable = disable;
    }

    public static boolean hasCachedResponsePackageModelFroProductName(String productName) {
        return !TextUtils.isEmpty(productName) && g_ResponsePackagesDict.containsKey(productName);
    }

    public static PackageModel packageModelFromServerResponse(String productName) {
        return TextUtils.isEmpty(productName) ? null : g_ResponsePackagesDict.get(productName);
    }

    public static void removeCachedResponseForProduct(String productName) {
        if (!TextUtils.isEmpty(productName)) {
            g_ResponsePackagesDict.remove(productName);
        }
    }

    /** The build id of the package a page URL runs from ("" when none is installed). */
    public static String getPkgBuildId(String url) {
        String productName = CRNURL.getProductName(url);
        if (TextUtils.isEmpty(productName)) {
            return "";
        }
        return PackageUtil.getBuildIdByInstallPath(PackageUtil.getHybridModuleDirectoryPath(productName));
    }

    /** A page used the product's installed package (logged once per page when asked). */
    public static void reportPackageUsage(String productName, boolean needReport) {
        if (!needReport || TextUtils.isEmpty(productName)) {
            return;
        }
        Map<String, Object> tags = new HashMap<>();
        tags.put("productName", productName);
        tags.put("pkgId", PackageUtil.inUsePkgIdForProduct(productName));
        UBTLogUtil.logMetric("o_package_usage", 1, tags);
    }

    /**
     * Pages that must not have their package downloaded or installed: those served online (a debug
     * server) and products whose work dir holds a preview package.
     */
    public static boolean disablePackageDownloadAndInstall(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        CRNURL crnurl = new CRNURL(url);
        return crnurl.getRnSourceType() == CRNURL.SourceType.Online
                || PackageInstallManager.isIgnoreInstallForProduct(crnurl.getProductName());
    }

    /** Deletes the product's work dir when it has no package info (an install broke off), unless a page uses it. */
    public static void cleanInvalidCurrentWorkIfNeed(String productName) {
        if (TextUtils.isEmpty(productName) || !PackageUtil.isExistWorkDirForProduct(productName)) {
            return;
        }
        if (PackageUtil.getInUsePackageIfo(productName) == null
                && !ctrip.android.pkg.util.PackageCacheUtil.isProductInUse(productName)) {
            FileUtil.deleteFolderAndFile(new File(PackageUtil.getHybridModuleDirectoryPath(productName)));
        }
    }

    /** With package downloads on, asks for the newest packages of the business's products and downloads them. */
    public static void requestAndDownloadNewestPackagesIfNeed() {
        if (!getDownloadPackageSwitch()) {
            return;
        }
        // A copy of the business dependencies; with no listener, results are not reported to
        // anyone.
        downloadNewestPackageForProducts(new ArrayList<>(PackageUtil.g_businessDepsSet()), false, null);
    }

    /** Downloads the product's newest package ahead. */
    public static void preDownloadPackageForProduct(String productName) {
        // It uses the kept answer, with no minimum package id and no listener.
        downloadNewestPackageForProduct(productName, true, 0, null);
    }

    public static void downloadNewestPackageWithTimeoutForProduct(String productName, boolean useCachedResponse,
                                                                  PackageDownloadListener listener) {
        downloadNewestPackageWithTimeoutForProduct(productName, useCachedResponse, DEFAULT_TIMEOUT_MS, listener);
    }

    /** As downloadNewestPackageForProduct; a listener not answered within the timeout hears Error.TIMEOUT. */
    public static void downloadNewestPackageWithTimeoutForProduct(String productName, boolean useCachedResponse, int timeoutMs,
                                                                  PackageDownloadListener listener) {
        // The timer and the download both answer the OnceListener. The first one through is passed
        // on and the other is dropped. The timer is never cancelled, so it still fires after a
        // finished download.
        final OnceListener once = new OnceListener(listener);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                once.onPackageDownloadCallback(null, new Error(Error.TIMEOUT, "package download timed out"));
            }
        }, timeoutMs <= 0 ? DEFAULT_TIMEOUT_MS : timeoutMs);
        // The minimum package id is always 0 on this path.
        download(productName, useCachedResponse, 0, once);
    }

    public static void downloadNewestPackageForProduct(String productName, boolean useCachedResponse, int minPkgId,
                                                       PackageDownloadListener listener) {
        download(productName, useCachedResponse, minPkgId, listener);
    }

    public static void downloadNewestPackageForDynamicSo(String productName, int timeoutMs, PackageDownloadListener listener) {
        downloadNewestPackageWithTimeoutForProduct(productName, true, timeoutMs, listener);
    }

    /** Downloads several products; the listener hears the installed models and the errors together. */
    public static void downloadNewestPackageForProducts(final List<String> productNames, final boolean useCachedResponse,
                                                        final PackageDownloadListener listener) {
        final List<PackageModel> models = new ArrayList<>();
        final List<Error> errors = new ArrayList<>();
        // A null or empty list is answered at once, on the caller's thread, with two empty lists.
        if (productNames == null || productNames.isEmpty()) {
            if (listener != null) {
                listener.onPackagesDownloadCallback(models, errors);
            }
            return;
        }
        final int total = productNames.size();
        for (String productName : productNames) {
            download(productName, useCachedResponse, 0, new PackageDownloadListener() {
                @Override
                public void onPackageDownloadCallback(PackageModel model, Error error) {
                    super.onPackageDownloadCallback(model, error);
                    boolean done;
                    // Products answer on different threads, so adding and counting share one lock.
                    // The answer that brings the count to total reports the lists.
                    synchronized (models) {
                        if (error != null) {
                            errors.add(error);
                        } else if (model != null) {
                            models.add(model);
                        }
                        done = models.size() + errors.size() >= total;
                    }
                    if (done && listener != null) {
                        // The listener gets the shared lists themselves, outside the lock.
                        listener.onPackagesDownloadCallback(models, errors);
                    }
                }
            });
        }
    }

    /**
     * The package service's answer for several products: kept, and the models that carry a listener
     * installed (downloaded first unless it is the APK's own package), the listener told on the main thread.
     */
    public static void handleResponsePackageListForBusiness(List<PackageModel> models, boolean onlyCache) {
        if (models == null) {
            return;
        }
        for (final PackageModel model : models) {
            if (model == null || TextUtils.isEmpty(model.productName)) {
                continue;
            }
            // The APK's own package is never kept as a service answer.
            if (model.installSource != PackageModel.InstallSource.FromInApp) {
                g_ResponsePackagesDict.put(model.productName, model);
            }
            if (onlyCache || model.downloadCallback == null) {
                continue;
            }
            final PackageDownloadListener listener = model.downloadCallback;
            // Cleared before the install starts, so handling the same model again neither
            // reinstalls it nor answers the listener a second time.
            model.downloadCallback = null;
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    final Error error = installModel(model);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the listener gets the model; on failure it gets null and
                            // the error.
                            listener.onPackageDownloadCallback(error == null ? model : null, error);
                        }
                    });
                }
            });
        }
    }

    /** Through the download strategy: the kept answer, the APK's package or a new request, whichever fits. */
    private static void download(final String productName, final boolean useCachedResponse, final int minPkgId,
                                 final PackageDownloadListener listener) {
        if (TextUtils.isEmpty(productName) || !sDownloadPackageSwitch) {
            // Answered at once, on the caller's thread, with DOWNLOAD_DISABLED; no worker is
            // started.
            if (listener != null) {
                listener.onPackageDownloadCallback(null, new Error(Error.DOWNLOAD_DISABLED, "package download is off"));
            }
            return;
        }
        // With minimum ids disabled, any kept answer is new enough.
        final int min = sMinPkgDisable ? 0 : minPkgId;
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // A null listener is replaced by one that does nothing, so the strategy always has
                // one.
                DownloadStrategy.INSTANCE.download(productName, useCachedResponse, min,
                        listener == null ? new PackageDownloadListener() {
                        } : listener, PathConfig.Webapp);
            }
        });
    }

    /** Installs the model: the APK's package from the assets, any other downloaded first. Null when it is installed. */
    private static Error installModel(PackageModel model) {
        String productName = model.productName;
        // Interned names share one lock, so installs of one product run one at a time; other
        // products are not held up.
        synchronized (productName.intern()) {
            if (model.installSource != PackageModel.InstallSource.FromInApp) {
                // The package is already in use, so there is nothing to fetch and this counts as
                // success.
                if (model.getPkgId() != null && model.getPkgId().equals(PackageUtil.inUsePkgIdForProduct(productName))) {
                    return null;
                }
                String savePath = PackageUtil.toBeSavedDownloadPathForPackageV2(model);
                if (!fetch(model.pkgURL, savePath, DEFAULT_TIMEOUT_MS)) {
                    // A partial file is deleted, so it is not taken for a downloaded package.
                    FileUtil.delFile(savePath);
                    return new Error(Error.DOWNLOAD_FAILED, "download failed: " + model.pkgURL);
                }
                model.isDownloadedFromServer = true;
                // Saved before the install, so the download stays recorded even if the install
                // then fails.
                PackageDBUtil.saveDownloadedHybridPackageModel(model);
                PackageLogUtil.xlgLog("downloaded " + productName + "-" + model.getPkgId());
            }
            // The install's result is not used. Success is judged by what exists afterwards, and a
            // waiting bak dir counts too.
            PackageInstallManager.installPackageForProduct(productName);
            if (!PackageUtil.isExistWorkDirForProduct(productName) && !PackageUtil.isExistWorkBakDirForProduct(productName)) {
                return new Error(Error.INSTALL_FAILED, "install failed: " + productName);
            }
            return null;
        }
    }

    /** Hands the first answer on; later ones (a late download after its timeout) are dropped. */
    private static final class OnceListener extends PackageDownloadListener {
        private final PackageDownloadListener mListener;
        private final AtomicBoolean mAnswered = new AtomicBoolean();

        OnceListener(PackageDownloadListener listener) {
            mListener = listener;
        }

        @Override
        public void onPackageDownloadCallback(PackageModel model, Error error) {
            super.onPackageDownloadCallback(model, error);
            if (mAnswered.compareAndSet(false, true) && mListener != null) {
                mListener.onPackageDownloadCallback(model, error);
            }
        }
    }

    private static boolean fetch(String url, String savePath, int timeoutMs) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // Any status but 200 counts as failed and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File target = new File(savePath);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked; if the folder is still missing, opening the
                // file throws and fetch returns false.
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "fetch " + url, e);
            return false;
        } finally {
            if (connection != null) {
                // Disconnects on every path, the failed ones included.
                connection.disconnect();
            }
        }
    }
}
