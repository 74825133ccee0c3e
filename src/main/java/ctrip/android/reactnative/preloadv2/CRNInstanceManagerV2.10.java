package ctrip.android.reactnative.preloadv2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.pkg.PackageDownloadListener;
import ctrip.android.pkg.PackageError;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.util.PackageDebugUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNURL;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;

@ProguardKeep
public class CRNInstanceManagerV2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class PrepareBusinessPackageOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private void downloadAndInstallNewestPackage(String productName) {
            if (PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 25442,
                    new Class[]{String.class}).isSupported) {
                return;
            }
            mInstanceEntity.isPackageDownloading = true;
            CRNURL crnurl = mInstanceEntity.mCRNURL;
            int minUsedPkgId = crnurl.minUseablePkgId();
            final Handler currentHandler = CRNInstanceManagerV2.getCurrentHandler();
            //下载热备资源
            this.downloadAndInstallBackupOption(productName, minUsedPkgId);

            // -1 means no timeout was given; an invalid or missing query value keeps -1 because
            // the parse error is caught.
            int pkgDownloadTimeout = -1;
            if (!TextUtils.isEmpty(crnurl.urlStr) && crnurl.urlStr.contains("pkgDownloadTimeout")) {
                try {
                    pkgDownloadTimeout = Integer.parseInt(Uri.parse(crnurl.urlStr).getQueryParameter("pkgDownloadTimeout"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final int pkgDownloadTimeoutInner = pkgDownloadTimeout;

            PackageDownloadListener packageDownloadListener = new PackageDownloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPackageDownloadCallback(final PackageModel model, final ctrip.android.pkg.Error error) {
                    if (PatchProxy.proxy(new Object[]{model, error}, this, changeQuickRedirect, false, 25451,
                            new Class[]{PackageModel.class, ctrip.android.pkg.Error.class}).isSupported) {
                        return;
                    }
                    // A listener that has already been invoked ignores later callbacks, so each
                    // download produces at most one result.
                    if (isInvoked()) {
                        return;
                    }
                    super.onPackageDownloadCallback(model, error);
                    markTaskDescription(6);
                    // A download counts as successful only when the model came from the server and
                    // no error was reported; a model read from the local cache does not count.
                    final boolean downloadSuccess = model != null && model.isDownloadedFromServer && error == null;
                    if (downloadSuccess) {
                        CRNInstanceManagerV2.PrepareBusinessPackageOperation.getUseDownloadedPkgStatus(CRNInstanceManagerV2.PrepareBusinessPackageOperation.this).set(true);
                    }
                    markTaskDescription(7);
                    boolean isTimeoutError = error != null && error.code == -401;
                    // The outcome is handled on the handler captured when the download started,
                    // not on the thread that delivered the callback.
                    currentHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25452, new Class[0]).isSupported) {
                                return;
                            }
                            // When the backup package has already been accepted, this callback
                            // stops so the operation is not finished a second time.
                            if (CRNInstanceManagerV2.PrepareBusinessPackageOperation.getUseBackupPkgStatus(CRNInstanceManagerV2.PrepareBusinessPackageOperation.this).get()) {
                                // 热备包可用时 不走通用流程
                                return;
                            }
                            markTaskDescription(8);
                            boolean hasDeletePkg = false;
                            boolean ignoreRNRes = false;
                            if (model != null) {
                                hasDeletePkg = model.hasDeletePkg;
                                ignoreRNRes = model.ignoreRNRes;
                            }
                            boolean isOldPkgIdForProduct = false;
                            try {
                                boolean isExistWorkDirForProduct;
                                int inUsePkgIdForProduct;
                                isExistWorkDirForProduct = PackageUtil.isExistWorkDirForProduct(productName);
                                inUsePkgIdForProduct = StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName));
                                // A successful download is enough only when the package already in
                                // use is at least as new as the downloaded one; an older in-use id
                                // falls through to the install attempt below.
                                if (downloadSuccess && isExistWorkDirForProduct && inUsePkgIdForProduct >= model.getPkgIdAsInter()) {
                                    finishToNextOperation(true, false, hasDeletePkg, ignoreRNRes);
                                    return;
                                }
                                // The installed package counts as too old only when a work
                                // directory exists, its id is positive and it is below the URL's
                                // minimum usable id; for example, installed 90 against a minimum
                                // of 100 sets the flag, while an unparsable id that yields 0 or
                                // less does not.
                                isOldPkgIdForProduct = isExistWorkDirForProduct
                                        && inUsePkgIdForProduct > 0
                                        && minUsedPkgId > inUsePkgIdForProduct;

                                // 尝试安装磁盘上已下载的包
                                markTaskDescription(9);
                                // The work directory is checked again here because the first check
                                // ran before this block, and another path may have installed the
                                // package in between.
                                isExistWorkDirForProduct = PackageUtil.isExistWorkDirForProduct(productName);
                                // The install attempt runs under the shared business lock so that
                                // only one path at a time installs into the work directory and
                                // reads its package id.
                                synchronized (CRNInstanceManagerV2.getSyncBusinessObj()) {
                                    // When the directory was missing before the lock was taken but
                                    // exists once it is held, another holder has just installed
                                    // it, so its id is accepted or rejected without installing
                                    // again.
                                    if (!isExistWorkDirForProduct) {
                                        if (PackageUtil.isExistWorkDirForProduct(productName)) {
                                            inUsePkgIdForProduct = StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName));
                                            if (inUsePkgIdForProduct > 0 && inUsePkgIdForProduct >= minUsedPkgId) {
                                                finishToNextOperation(downloadSuccess, false, hasDeletePkg, ignoreRNRes);
                                                return;
                                            }
                                            isOldPkgIdForProduct = true;
                                        }
                                    }

                                    // Any package already on disk is installed into the work
                                    // directory; the result is passed on as the installed flag
                                    // only when the id that ends up in use meets the minimum.
                                    boolean needToInstallPkg = PackageInstallManager.installPackageForProduct(productName);
                                    if (PackageUtil.isExistWorkDirForProduct(productName)) {
                                        inUsePkgIdForProduct = StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName));
                                        if (inUsePkgIdForProduct > 0 && inUsePkgIdForProduct >= minUsedPkgId) {
                                            finishToNextOperation(downloadSuccess, needToInstallPkg, hasDeletePkg, ignoreRNRes);
                                            return;
                                        }
                                        isOldPkgIdForProduct = true;
                                    }
                                }
                            } catch (Throwable throwable) {
                            }
                            markTaskDescription(10);

                            mInstanceEntity.isPackageDownloading = false;
                            // A -401 error from the download is reported as -404 ahead of every
                            // other check.
                            if (isTimeoutError) {
                                finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -404, "Fail to download&install(" + productName + ") package. Timeout Error: errorCode:" + error.code + ", errorMessage:" + error.desc, true, 0);
                                return;
                            } else if (error == null || error.code == -1) {
                                int code = (error != null) ? error.code : 0;
                                runDeletePkgWhenError(PrepareBusinessPackageOperation.this, productName);
                                finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -407, "Fail to download&install(" + productName + ") package. Unknown Error", true, code);
                                return;
                            }
                            // A stale installed package and the error codes -1011, -30002 and
                            // -30003 are all reported as -402, before the switch below can treat
                            // them as download failures.
                            if (isOldPkgIdForProduct || error.code == -1011 || error.code == -30002 || error.code == -30003) {
                                finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -402, "Fail to download&install(" + productName + ") package. Wrong Version: errorCode:" + error.code + ", errorMessage:" + error.desc, true, error.code);
                                return;
                            }
                            // The remaining download error codes are grouped into result codes
                            // -401, -405, -406 and -403, and each keeps the original code as its
                            // sub code.
                            switch (error.code) {
                                case -1013:
                                case -1012:
                                case -106:
                                case -105:
                                case -104:
                                case -103:
                                case -102:
                                    finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -401, "Fail to download(" + productName + ") package. Download fail: errorCode:" + error.code + ", errorMessage:" + error.desc, true, error.code);
                                    return;
                                case -1015:
                                case -1003:
                                case -1002:
                                    finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -405, "Fail to download(" + productName + ") package. Download fail: errorCode:" + error.code + ", errorMessage:" + error.desc, true, error.code);
                                    return;
                                case -10019:
                                case -10018:
                                    finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -406, "Fail to download(" + productName + ") package. Download fail: errorCode:" + error.code + ", errorMessage:" + error.desc, true, error.code);
                                    return;
                                default:
                                    finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -403, "Fail to download(" + productName + ") package. Download fail: errorCode:" + error.code + ", errorMessage:" + error.desc, true, error.code);
                                    return;
                            }
                        }
                    });
                }

            };

            // When the URL sets a minimum package id, the download uses that id and the timeout is
            // ignored; only without one (-1) is the timeout applied.
            if (minUsedPkgId != -1) {
                PackageManager.downloadNewestPackageForProduct(productName, true, minUsedPkgId, packageDownloadListener);
            } else {
                PackageManager.downloadNewestPackageWithTimeoutForProduct(productName, true, pkgDownloadTimeoutInner, packageDownloadListener);
            }
        }

        private void downloadBusinessToBak(String productName) {
            if (PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 25438, new Class[]{String.class}).isSupported) {
                return;
            }
            // 忽略直接安装到工作目录
            PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
            CRNURL crnurl = mInstanceEntity.mCRNURL;
            int minUsedPkgId = crnurl.minUseablePkgId();
            PackageManager.downloadNewestPackageForProduct(productName, true, minUsedPkgId, new PackageDownloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPackageDownloadCallback(PackageModel model, ctrip.android.pkg.Error error) {
                    if (PatchProxy.proxy(new Object[]{model, error}, this, changeQuickRedirect, false, 25446,
                            new Class[]{PackageModel.class, ctrip.android.pkg.Error.class}).isSupported) {
                        return;
                    }
                    super.onPackageDownloadCallback(model, error);
                    HashMap<String, Object> tags = new HashMap<>();
                    tags.put("productName", mInstanceEntity.mProductName);
                    if (error != null){
                        // A non-null error with code 0 is reported as -1011 so that a failure
                        // never appears with a zero code.
                        int errCode = error.code == 0 ? -1011 : error.code;
                        tags.put("errorCode", errCode);
                        tags.put("isSuccess", "0");
                    }
                    else{
                        tags.put("isSuccess", "1");
                    }
                    UBTLogUtil.logMetric("o_crn_download_delay", 0, tags);
                }
            });
        }

        private void traceDownloadStrategy(boolean isExistPkg, boolean enableLocalFirst, boolean isLocalFirst, String productName, boolean illegalPackage) {
            if (PatchProxy.proxy(new Object[]{
                            Byte.valueOf(isExistPkg ? (byte) 1 : (byte) 0),
                            Byte.valueOf(enableLocalFirst ? (byte) 1 : (byte) 0),
                            Byte.valueOf(isLocalFirst ? (byte) 1 : (byte) 0),
                            productName,
                            Byte.valueOf(illegalPackage ? (byte) 1 : (byte) 0)
                    }, this, changeQuickRedirect, false, 25445,
                    new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}).isSupported) {
                return;
            }
            try {
                HashMap<String, Object> tags = new HashMap<>();
                tags.put("productName", productName);
                tags.put("isExistPkg", isExistPkg ? "1" : "0");
                tags.put("enableLocalFirst", enableLocalFirst ? "1" : "0");
                tags.put("isLocalFirst", isLocalFirst ? "1" : "0");
                tags.put("illegalPackage", illegalPackage ? "1" : "0");
                // The strategy is "local" only when a package exists and both local-first flags
                // are set; any other combination is "remote".
                String strategy = isExistPkg && enableLocalFirst && isLocalFirst ? "local" : "remote";
                tags.put("strategy", strategy);
                UBTLogUtil.logMetric("o_crn_package_strategy", 0, tags);
            } catch (Exception e) {
            }
        }

        private void installTestPackageByBuildId() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25439, new Class[0]).isSupported) {
                return;
            }
            final CRNURL crnurl = mInstanceEntity.mCRNURL;
            final Context context = FoundationContextHolder.context;
            final String buildid = PackageManager.getPkgBuildId(crnurl.getUrl());
            PackageDebugUtil.fetchPkgInfoDatasByBuildId(buildid, new PackageDebugUtil.FetchPackageDataCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFetchPkgInfoDatas(ArrayList<PackageDebugUtil.PackageDevModel> pkgModels, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{pkgModels, errorMsg}, this, changeQuickRedirect, false, 25447,
                            new Class[]{ArrayList.class, String.class}).isSupported) {
                        return;
                    }
                    // Only the first fetched model is used, and a null list is reported as a fetch
                    // error (-2001).
                    if (pkgModels != null && pkgModels.get(0) != null) {
                        PackageDebugUtil.PackageDevModel pkgDevModel = pkgModels.get(0);
                        String currentBuildID = PackageDebugUtil.getCurrentBuildId(pkgDevModel.packageCode);
                        // The string "null" counts as having no current build id, so the package
                        // is downloaded again.
                        if (!"null".equalsIgnoreCase(currentBuildID) && pkgDevModel.buildId.equals(currentBuildID)) {
                            finishToNextOperation(true, false);
                        } else {
                            // The old work directory is deleted before the test package is
                            // downloaded, so an outdated build cannot stay in use.
                            runDeleteWorkDirAndUploadDeleteMetrics(PrepareBusinessPackageOperation.this, crnurl.getProductName(),"TestPackageByBuildIdV2");
                            PackageDebugUtil.downloadPackageAndInstall(pkgDevModel, new PackageDebugUtil.DownloadAndInstallPkgCallBack() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onCompleteInstall(PackageError installError, String errorMsg) {
                                    if (PatchProxy.proxy(new Object[]{installError, errorMsg}, this, changeQuickRedirect, false, 25449,
                                            new Class[]{PackageError.class, String.class}).isSupported) {
                                        return;
                                    }
                                    boolean needToDeleteLastTime = false;
                                    // When the direct install fails, the packages bundled for the
                                    // URL are installed instead, and their result decides whether
                                    // the operation can continue.
                                    if (installError != PackageError.None) {
                                        needToDeleteLastTime = PackageInstallManager.installPackagesForURL(context, crnurl.urlStr);
                                    } else {
                                        needToDeleteLastTime = true;
                                    }
                                    if (needToDeleteLastTime) {
                                        finishToNextOperation(true, true);
                                    } else {
                                        String productName = crnurl.getProductName();
                                        boolean isExistWorkDirForProduct = PackageUtil.isExistWorkDirForProduct(productName);
                                        // The product package is installed only when no work
                                        // directory exists; an existing directory is checked as it
                                        // is.
                                        if (!isExistWorkDirForProduct) {
                                            needToDeleteLastTime = PackageInstallManager.installPackageForProduct(productName);
                                            isExistWorkDirForProduct = PackageUtil.isExistWorkDirForProduct(productName);
                                        }
                                        if (isExistWorkDirForProduct) {
                                            String inUsePkgId = PackageUtil.inUsePkgIdForProduct(productName);
                                            Log.e("ReactNative", "Install test packageID:" + inUsePkgId + ", needToInstallPkgID:" + buildid);
                                            // The installed package is accepted only when its id
                                            // matches the requested build id, ignoring case;
                                            // anything else fails with -2003.
                                            if (inUsePkgId != null && inUsePkgId.equalsIgnoreCase(buildid)) {
                                                finishToNextOperation(true, needToDeleteLastTime);
                                                return;
                                            }
                                        }
                                        finishWithError(PrepareBusinessPackageOperation.this, -2003, "Fail to download test package. url:" + crnurl.getUrl() + ";buildid:" + buildid, true);
                                    }
                                }

                                @Override
                                public void onDownloadFailure(String errorMsg) {
                                    if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 25448,
                                            new Class[]{String.class}).isSupported) {
                                        return;
                                    }
                                    finishWithError(PrepareBusinessPackageOperation.this, -2002, "Fail to download test package. url:" + crnurl.getUrl() + ";buildid:" + buildid, false);
                                }
                            });
                        }
                    } else {
                        finishWithError(PrepareBusinessPackageOperation.this, -2001, "Fetch test package error. url:" + crnurl.getUrl() + ";buildid:" + buildid + ";errorMsg:" + errorMsg, false);
                    }

                }
            });
        }

        /**
         * This overload finishes without the delete-package and ignore-resource flags, passing
         * false for both.
         */
        private void finishToNextOperation(boolean isPackageDownload, boolean isPackageInstalled) {
            if (PatchProxy.proxy(new Object[]{
                            Byte.valueOf(isPackageDownload ? (byte) 1 : (byte) 0),
                            Byte.valueOf(isPackageInstalled ? (byte) 1 : (byte) 0)
                    }, this, changeQuickRedirect, false, 25434,
                    new Class[]{Boolean.TYPE, Boolean.TYPE}).isSupported) {
                return;
            }
            finishToNextOperation(isPackageDownload, isPackageInstalled, false, false);
        }

        /**
         * This overload reports the error with a sub code of 0.
         */
        private void finishToErrorCallbackOperation(int code, String message, boolean isPackageDownload) {
            if (PatchProxy.proxy(new Object[]{
                            Integer.valueOf(code),
                            message,
                            Byte.valueOf(isPackageDownload ? (byte) 1 : (byte) 0)
                    }, this, changeQuickRedirect, false, 25436,
                    new Class[]{Integer.TYPE, String.class, Boolean.TYPE}).isSupported) {
                return;
            }
            finishToErrorCallbackOperation(code, message, isPackageDownload, 0);
        }

        /**
         * These static helpers let the anonymous callbacks call the private finish methods through
         * the given operation.
         */
        static void finishWithError(PrepareBusinessPackageOperation op, int code, String message, boolean isPackageDownload) {
            op.finishToErrorCallbackOperation(code, message, isPackageDownload);
        }

        static void finishWithErrorAndSubCode(PrepareBusinessPackageOperation op, int code, String message, boolean isPackageDownload, int errorCode) {
            op.finishToErrorCallbackOperation(code, message, isPackageDownload, errorCode);
        }

        static void finishNext(PrepareBusinessPackageOperation op, boolean isPackageDownload, boolean isPackageInstalled) {
            op.finishToNextOperation(isPackageDownload, isPackageInstalled);
        }

        static void finishNextWithFlags(PrepareBusinessPackageOperation op, boolean isPackageDownload, boolean isPackageInstalled, boolean hasDeletePkg, boolean ignoreRNRes) {
            op.finishToNextOperation(isPackageDownload, isPackageInstalled, hasDeletePkg, ignoreRNRes);
        }
    }
}
