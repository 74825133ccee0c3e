package ctrip.android.reactnative.preloadv2;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import ctrip.android.pkg.PackageDownloadListener;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preload steps for a CRN instance, each an OperationRunnable that hands its entity to the next
 * step by posting it on the current handler.
 */
@ProguardKeep
public class CRNInstanceManagerV2 {
    /**
     * Prepare business package (bundle) operation
     */
    public static class PrepareBusinessPackageOperation extends OperationRunnable {

        @Override
        public void run() {
            // A step that already failed must not go on, so the pipeline stops here without
            // posting any further operation.
            if (mInstanceEntity.hasErrorFinished) {
                Log.e("CRNReactNative", "Preload operation finished with error step1");
                return;
            }
            markTaskDescription(1);

            CRNURL url = mInstanceEntity.mCRNURL;
            String productName = mInstanceEntity.mProductName;
            // When download and install are disabled for this URL, only the test package for the
            // build id is installed and none of the checks below run.
            if (PackageManager.disablePackageDownloadAndInstall(url.getUrl())) {
                installTestPackageByBuildId();
                return;
            }

            markTaskDescription(2);

            int minPackageId = url.minUseablePkgId();
            boolean isExistingProduct = PackageUtil.isExistWorkDirForProduct(productName);

            // A product already loaded by another instance is left as it is and the pipeline goes
            // on with whatever is installed, since reinstalling would replace files in use.
            boolean disableProductInUse = isExistingProduct && CRNInstanceManager.isProductInUse(productName);
            if (disableProductInUse) {
                markTaskDescription(12);
                finishToNextOperation(false, false);
                return;
            }

            // Reinstall only when a work directory exists, its in-use id is below the minimum
            // usable id, and the product is not busy in this manager. For example, in-use "100"
            // with a minimum of 105 and an idle product needs a reinstall.
            boolean needToReinstallBundle = isExistingProduct && (minPackageId > StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)))
                    && !CRNInstanceManagerV2.isProductBusy(CRNInstanceManagerV2.getInstance(), productName);
            
            markTaskDescription(3);
            if (PackageManager.hasCachedResponsePackageModelFroProductName(productName)) {
                PackageModel model = PackageManager.packageModelFromServerResponse(productName);
                boolean isExist = PackageUtil.isExistWorkDirForProduct(productName);
                boolean enableLocalFirst = CRNConfig.enableLocalFirst();
                // The flag is the cached model's local-first setting; without a model it is false.
                boolean isDebug = model != null ? model.isLocalFirst() : false;

                traceDownloadStrategy(isExist, enableLocalFirst, isDebug, productName, needToReinstallBundle);

                // Local-first keeps the current work directory and fetches the newer package into
                // the backup location for a later launch, so the current launch is not delayed by
                // a download.
                boolean canDownloadToBak = enableLocalFirst && isDebug && isExist && !needToReinstallBundle;
                if (canDownloadToBak) {
                    downloadBusinessToBak(productName);
                    markTaskDescription(11);
                    finishToNextOperation(false, false);
                    return;
                } else {
                    // A cached server model newer than the minimum usable id is downloaded and
                    // installed right away, and that path posts the next operation itself.
                    if (model != null && model.getPkgIdAsInter() > minPackageId) {
                        downloadAndInstallNewestPackage(productName);
                        return;
                    }
                }
            }

            markTaskDescription(4);
            // A reinstall is needed when the installed package is too old or no work directory
            // exists.
            boolean existingNeedReinstall = needToReinstallBundle || !PackageUtil.isExistWorkDirForProduct(productName);

            // The check and the install share one lock so that concurrent preloads cannot install
            // the same product at once.
            synchronized (CRNInstanceManagerV2.getSyncBusinessObj()) {
                // Another preload may have installed a new enough package while this one waited
                // for the lock, so that result is used and the install is skipped.
                if (existingNeedReinstall && PackageUtil.isExistWorkDirForProduct(productName)
                        && StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)) >= minPackageId) {
                    finishToNextOperation(false, false);
                    return;
                }
                boolean isPackageInstalled = PackageInstallManager.installPackageForProduct(productName);
                // The install counts only if a work directory now exists with an in-use id at or
                // above the minimum; otherwise the package is downloaded below.
                if (PackageUtil.isExistWorkDirForProduct(productName)
                        && StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)) >= minPackageId) {
                    finishToNextOperation(false, isPackageInstalled);
                    return;
                }
            }

            markTaskDescription(5);
            downloadAndInstallNewestPackage(productName);
        }

        private PrepareBusinessPackageOperation(@NonNull CRNPreloadInstanceEntity entity) {
            super(entity);
        }

        private void finishToErrorCallbackOperation(int errorCode, String errorDetail, boolean isPackageDownload, int subCode) {
            mInstanceEntity.mErrorCode = errorCode;
            mInstanceEntity.mSubCode = subCode;
            mInstanceEntity.mErrorMessage = "Prepare rn_business.bundle failed.";
            mInstanceEntity.mErrorDetail = errorDetail;
            mInstanceEntity.isPackageDownload = isPackageDownload;
            mInstanceEntity.isPackageInstalled = false;
            mInstanceEntity.isPackageDownloading = false;
            getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
        }

        /**
         * Records the outcome on the entity and posts the common dependency step. In
         * pkgInstallOrDownloadInfo, bit 1 means downloaded and bit 2 means installed; the bits are
         * ORed, so earlier bits are kept.
         */
        private void finishToNextOperation(boolean isPackageDownload, boolean isPackageInstalled, boolean hasDeletePkg, boolean ignoreRNRes) {
            mInstanceEntity.isPackageDownloading = false;

            if (isPackageDownload) {
                mInstanceEntity.pkgInstallOrDownloadInfo |= 1;
            }

            if (isPackageInstalled) {
                mInstanceEntity.pkgInstallOrDownloadInfo |= 2;
            }
            mFinishOperationTime = System.currentTimeMillis();
            mInstanceEntity.businessPkgDownloadTime = mFinishOperationTime;
            mInstanceEntity.isPackageDownload = isPackageDownload;
            mInstanceEntity.isPackageInstalled = isPackageInstalled;
            // Cost of this step, measured from the entry time of the operation to now.
            mInstanceEntity.mInstallBusinessPkgCost = mFinishOperationTime - mEntryOperationTime;
            mInstanceEntity.mBusinessPackageId = PackageUtil.inUsePkgIdForProduct(mInstanceEntity.mProductName);
            mInstanceEntity.hasDeletePkg = hasDeletePkg;
            mInstanceEntity.ignoreRNRes = ignoreRNRes;
            getCurrentHandler().post(new PrepareBusinessCommonPackageOperation(mInstanceEntity));
        }
    }

    /**
     * Prepare business common package operation
     */
    public static class PrepareBusinessCommonPackageOperation extends OperationRunnable {

        @Override
        public void run() {
            markTaskDescription(1);
            List<String> buDependencies = buDependencies();
            if (buDependencies != null && buDependencies.size() > 0) {
                boolean isInstallDependency = CRNInstanceManager.installDependencyPackagesIfNeed(mInstanceEntity.mCRNURL);
                if (isInstallDependency) {
                    // Bit 8 of pkgInstallOrDownloadInfo records that dependency packages were
                    // installed.
                    mInstanceEntity.pkgInstallOrDownloadInfo |= 8;
                }
                List<String> needDownloadItems = needDownloadDependencies(buDependencies);
                boolean needDownload = (needDownloadItems != null && needDownloadItems.size() > 0);
                List<String> hasDownloadProductNames = hasDownloadCacheDependencies(needDownloadItems, buDependencies);
                boolean hasDownloadProduct = (hasDownloadProductNames != null && hasDownloadProductNames.size() > 0);

                markTaskDescription(3);
                // When some dependencies have no work directory, the pipeline waits for their
                // download. Those with a cached server model that are not in the missing list are
                // also fetched to the backup location in the background.
                if (needDownload) {
                    if (hasDownloadProduct) {
                        markTaskDescription(6);
                        addBuCommonIgnore(hasDownloadProductNames);
                        downloadBusinessCommonDependenciesToBak(hasDownloadProductNames);
                    } else {
                        markTaskDescription(7);
                    }
                    downloadBusinessCommonDependencies(needDownloadItems);
                } else {
                    // All dependencies already have work directories, so none is installed
                    // straight into its work directory, and the pipeline goes on without waiting
                    // for any backup downloads.
                    addBuCommonIgnore(buDependencies);
                    if (hasDownloadProduct) {
                        markTaskDescription(4);
                        downloadBusinessCommonDependenciesToBak(hasDownloadProductNames);
                    } else {
                        markTaskDescription(5);
                    }
                    finishToNextOperation();
                }
            } else {
                markTaskDescription(2);
                finishToNextOperation();
            }
        }

        /**
         * Returns null when the entity has no URL and an empty list when the URL names no
         * dependencies; the caller treats both as "nothing to prepare".
         */
        private List<String> buDependencies() {
            if (mInstanceEntity.mCRNURL == null) {
                markTaskDescription(8);
                return null;
            }
            String dependencies = mInstanceEntity.mCRNURL.getDependencyPackagesStr(true);
            List<String> buDependenciesList = new ArrayList<>();
            if (!TextUtils.isEmpty(dependencies)) {
                markTaskDescription(9);
                buDependenciesList = mInstanceEntity.mCRNURL.getDependencyPackagesList();
            }
            return buDependenciesList;
        }

        // 筛选出本地尚无工作目录的依赖项
        private List<String> needDownloadDependencies(List<String> buDependencies) {
            if (buDependencies != null && buDependencies.size() > 0) {
                List<String> needDownloadItems = new ArrayList<>();
                for (String item: buDependencies) {
                    if (!PackageUtil.isExistWorkDirForProduct(item)) {
                        needDownloadItems.add(item);
                    }
                }
                return needDownloadItems;
            }
            return null;
        }

        /**
         * Takes the dependencies that have a cached server model, leaving out those in the first
         * list. Returns null when the second list is null or empty.
         */
        private List<String> hasDownloadCacheDependencies(List<String> ignoreCacheProductNames,
                                                          List<String> needDownloadDependencies) {
            if (needDownloadDependencies == null || needDownloadDependencies.size() <= 0) {
                return null;
            }
            List<String> hasDownloadCacheProductNames = new ArrayList<>();
            for (String productName : needDownloadDependencies) {
                if (PackageManager.hasCachedResponsePackageModelFroProductName(productName)) {
                    if (ignoreCacheProductNames == null
                            || !ignoreCacheProductNames.contains(productName)) {
                        hasDownloadCacheProductNames.add(productName);
                    }
                }
            }
            return hasDownloadCacheProductNames;
        }

        private void addBuCommonIgnore(List<String> ignoreList) {
            if (ignoreList != null && ignoreList.size() > 0) {
                for (String productName : ignoreList) {
                    PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
                }
            }
        }

        /**
         * Runs in the background: its result is only logged and never moves the pipeline forward
         * or fails it.
         */
        private void downloadBusinessCommonDependenciesToBak(List<String> needDownloadItems) {
            PackageManager.downloadNewestPackageForProducts(needDownloadItems, true,
                    new PackageDownloadListener() {
                        @Override
                        public void onPackagesDownloadCallback(List<PackageModel> success, List<ctrip.android.pkg.Error> errors) {
                            super.onPackagesDownloadCallback(success, errors);
                            if (errors != null && errors.size() >= 1) {
                                ctrip.android.pkg.Error error = errors.get(errors.size() - 1);
                                Map<String, Object> map = new HashMap<>();
                                map.put("productName", mInstanceEntity.mProductName);
                                map.put("source", "cache");
                                map.put("needDownloadItems", needDownloadItems);
                                map.put("errors", errors);
                                UBTLogUtil.logDevTrace("o_crn_download_dependencies_fail", map);
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("source", "cache");
                                map.put("productName", mInstanceEntity.mProductName);
                                map.put("needDownloadItems", needDownloadItems);
                                UBTLogUtil.logDevTrace("o_crn_download_dependencies_success", map);
                            }
                        }
                    });
        }

        /**
         * The pipeline waits for this download. The handler is captured first so that the result,
         * which may arrive on another thread, is posted back to the operation's own handler.
         */
        private void downloadBusinessCommonDependencies(List<String> needDownloadItems) {
            final Handler currentHandler = getCurrentHandler();
            PackageManager.downloadNewestPackageForProducts(needDownloadItems, true,
                    new PackageDownloadListener() {
                        @Override
                        public void onPackagesDownloadCallback(List<PackageModel> success, List<ctrip.android.pkg.Error> errors) {
                            super.onPackagesDownloadCallback(success, errors);
                            if (errors != null && errors.size() >= 1) {
                                markTaskDescription(8);
                                ctrip.android.pkg.Error error = errors.get(errors.size() - 1);
                                // The last error's code is used; a missing error or code 0 becomes
                                // -1011, so a failure never reports 0. That value is passed as the
                                // error code while the sub code stays 0.
                                int errorCode = error != null ? error.code : 0;
                                int subCode = errorCode;
                                subCode = errorCode == 0 ? -1011 : subCode;

                                Map<String, Object> map = new HashMap<>();
                                map.put("productName", mInstanceEntity.mProductName);
                                map.put("needDownloadItems", needDownloadItems);
                                map.put("source", "work");
                                map.put("errors", errors);
                                UBTLogUtil.logDevTrace("o_crn_download_dependencies_fail", map);

                                final int finalSubCode = subCode;
                                currentHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishToErrorCallbackOperation(finalSubCode, "下载依赖项失败", true);
                                    }
                                });
                            } else {
                                markTaskDescription(9);
                                // The downloaded dependencies are marked so they are not installed
                                // straight into their work directories.
                                addBuCommonIgnore(needDownloadItems);
                                Map<String, Object> map = new HashMap<>();
                                map.put("productName", mInstanceEntity.mProductName);
                                map.put("needDownloadItems", needDownloadItems);
                                map.put("source", "work");
                                UBTLogUtil.logDevTrace("o_crn_download_dependencies_success", map);

                                currentHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishToNextOperation(true, true);
                                    }
                                });
                            }
                        }
                    });
        }

        private void finishToNextOperation(boolean isPackageDownload, boolean isPackageInstalled) {
            mInstanceEntity.isPackageDownload = isPackageDownload;
            mInstanceEntity.isPackageInstalled = isPackageInstalled;
            if (isPackageDownload) {
                // Bit 4 of pkgInstallOrDownloadInfo records that dependencies were downloaded.
                mInstanceEntity.pkgInstallOrDownloadInfo |= 4;
            }
            finishToNextOperation();
        }

        private void finishToNextOperation() {
            getCurrentHandler().post(new PrepareReactInstanceOperation(mInstanceEntity));
        }

        private void finishToErrorCallbackOperation(int errorCode, String errorDetail, boolean isPackageDownload) {
            finishToErrorCallbackOperation(errorCode, errorDetail, isPackageDownload, 0);
        }

        private void finishToErrorCallbackOperation(int errorCode, String errorDetail, boolean isPackageDownload, int subCode) {
            mInstanceEntity.mErrorCode = errorCode;
            mInstanceEntity.mSubCode = subCode;
            mInstanceEntity.mErrorMessage = "Prepare bu_common rn_business.bundle failed.";
            mInstanceEntity.mErrorDetail = errorDetail;
            mInstanceEntity.isPackageDownload = isPackageDownload;
            mInstanceEntity.isPackageInstalled = false;
            mInstanceEntity.isPackageDownloading = false;
            getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
        }

        public PrepareBusinessCommonPackageOperation(@NonNull CRNPreloadInstanceEntity entity) {
            super(entity);
        }
    }
}
