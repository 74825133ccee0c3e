package ctrip.android.pkg;

import java.util.List;

import ctrip.android.pkg.util.PackageLogUtil;

/**
 * Downloads and installs packages handed over whole (the dev tools' preview packages), ahead of the
 * package service's own answers.
 */
public class PackageDownloader {

    private static final PackageDownloader instance = new PackageDownloader();

    public static PackageDownloader getInstance() {
        return instance;
    }

    /** Downloads and installs each preview model at once; the result goes to the package log. */
    public void startDownloadHybridPackagesV2ForPreView(List<PackageModel> models) {
        // A null list logs and installs nothing.
        if (models == null) {
            return;
        }
        for (PackageModel model : models) {
            // Null entries are skipped here and again when the list is handled.
            if (model == null) {
                continue;
            }
            model.queuePriority = PackageModel.QueuePriority.VeryHigh;
            // Only a model that carries a listener gets downloaded and installed when the list is
            // handled; without one it would just be kept.
            model.downloadCallback = new PackageDownloadListener() {
                @Override
                public void onPackageDownloadCallback(PackageModel result, Error error) {
                    super.onPackageDownloadCallback(result, error);
                    PackageLogUtil.xlgLog("preview " + (error == null ? "installed " + result : "failed " + error));
                }
            };
        }
        // onlyCache false, so each model with a listener is installed. Each also replaces the kept
        // service answer for its product, unless it is the APK's own package.
        PackageManager.handleResponsePackageListForBusiness(models, false);
    }
}
