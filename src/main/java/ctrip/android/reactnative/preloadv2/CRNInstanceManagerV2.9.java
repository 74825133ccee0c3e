package ctrip.android.reactnative.preloadv2;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNBundleManager;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.manager.CRNJSExecutorManager;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  crn 实例管理器
 *  负责CRN容器的预加载，管理crn容器
 */
@ProguardKeep
public class CRNInstanceManagerV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum LoadInstanceType {
        NORMAL,
        ONLINE,
        PRELOAD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class PrepareReactInstanceOperation extends OperationRunnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        static List getBuDependencies(final PrepareReactInstanceOperation operation ) {
            return operation.buDependencies();
        }

        private List<String> buDependencies() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25459, new Class[0]);
            if (result.isSupported) {
                return (List) result.result;
            }
            final CRNURL crnURL = mInstanceEntity.mCRNURL;
            // With no CRN URL, the entity is marked with description 8 and null is returned.
            // Callers must handle a null list.
            if (crnURL == null) {
                markTaskDescription(8);
                return null;
            }
            final String depStr = crnURL.getDependencyPackagesStr(true);
            final List<String> dependencyPackages = new ArrayList<>();
            // An empty list is returned when the dependency string is empty, so a URL without
            // dependencies never yields null.
            return !TextUtils.isEmpty(depStr) ? mInstanceEntity.mCRNURL.getDependencyPackagesList() : dependencyPackages;
        }

        /**
         * 包安装完成之后需要做的事情
         */
        private void doSomethingAfterPkgInstalled() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25458, new Class[0]).isSupported) {
                return;
            }
            final CRNURL crnurl = mInstanceEntity.mCRNURL;
            if (TextUtils.isEmpty(crnurl.getProductName())) {
                return;
            }
            //在主线程安装ICON字体
            final String productName = crnurl.getProductName();
            UiThreadUtil.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25461, new Class[0]).isSupported) {
                        return;
                    }
                    CRNBundleManager.getInstance().installIconFont(productName, null);
                    // The flag value 8 is OR-ed into pkgInstallOrDownloadInfo only when dependency
                    // packages were actually installed.
                    if (CRNInstanceManager.installDependencyPackagesIfNeed(crnurl)) {
                        mInstanceEntity.pkgInstallOrDownloadInfo |= 8;
                    }
                }
            });
            //在UI线程执行prehermes编译操作
            UiThreadUtil.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25462, new Class[0]).isSupported) {
                        return;
                    }
                    // The product is precompiled first, then each dependency. A null or empty
                    // dependency list skips the dependency step.
                    CRNJSExecutorManager.INSTANCE().preHermesCompile(productName, "PrepareReactInstance", CRNJSExecutorManager.Source.BusinessLoad);
                    List<String> dependencies = PrepareReactInstanceOperation.getBuDependencies(PrepareReactInstanceOperation.this);
                    if (dependencies != null && !dependencies.isEmpty()) {
                        for (String dependency : dependencies) {
                            CRNJSExecutorManager.INSTANCE().preHermesCompile(dependency, "PrepareReactInstance", CRNJSExecutorManager.Source.BusinessLoad);
                        }
                    }
                }
            }, 100L);
        }

        private void finishToErrorCallbackOperation(int errorCode, String errorDetail) {
            if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorDetail}, this, changeQuickRedirect, false, 25457, new Class[]{Integer.TYPE, String.class}).isSupported) {
                return;
            }
            // A finish time of 0 and a prepare cost of 0 mark a failed prepare. The error callback
            // is posted rather than run inline.
            mFinishOperationTime = 0L;
            mInstanceEntity.mErrorCode = errorCode;
            mInstanceEntity.mErrorMessage = "Prepare ReactInstance failed.";
            mInstanceEntity.mErrorDetail = errorDetail;
            mInstanceEntity.mPrepareInstanceCost = 0L;
            getCurrentHandler().post(new CRNInstanceManagerV2.ErrorCallbackOperation(mInstanceEntity));
        }

        private void finishToNextOperation(String businessPackageId) {
            if (PatchProxy.proxy(new Object[]{businessPackageId}, this, changeQuickRedirect, false, 25456, new Class[]{String.class}).isSupported) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            mFinishOperationTime = currentTimeMillis;
            mInstanceEntity.mBusinessPackageId = businessPackageId;
            // The prepare cost is measured from the operation's entry time to this moment. For
            // example, entry at 1000 ms and now at 1250 ms gives 250 ms.
            mInstanceEntity.mPrepareInstanceCost = currentTimeMillis - mEntryOperationTime;
            getCurrentHandler().post(new CRNInstanceManagerV2.LoadBusinessBundleOperation(mInstanceEntity));
        }



        /**
         * 业务包准备好之后，寻找可复用的 Instance
         * 1. 工作目录不存在时，返回 error
         * 2. 确定 JSExecutor 类型和使用的包ID
         * 3. 折叠屏全屏时直接创建新 Instance
         * 4. 有可用的 Ready 状态 Instance 时复用它，否则创建新 Instance
         */
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25460, new Class[0]).isSupported) {
                return;
            }

            // An entity that already finished with an error is not processed again.
            if (mInstanceEntity.hasErrorFinished) {
                Log.e("CRNReactNative", "Preload operation finished with error step2");
                return;
            }

            // Prepare JSExecutor type
            JSExecutorType targetExecutorType;
            String targetPackageID;

            markTaskDescription(1);

            final CRNPreloadInstanceEntity entity = mInstanceEntity;

            final CRNURL url = entity.mCRNURL;

            String productName = entity.mProductName;

            // A missing work directory ends the operation with error -3001 before any package work
            // starts.
            boolean isFindPackage = PackageUtil.isExistWorkDirForProduct(productName);

            if (!isFindPackage) {
                // find no package, error
                finishToErrorCallbackOperation(-3001,
                        "Fail to prepare ReactInstance, work directory(" + productName + ") NOT exist.");
                return;
            }

            markTaskDescription(2);

            // This runs only after the work directory exists. It schedules icon font install and
            // Hermes precompilation on the UI thread without waiting for them.
            doSomethingAfterPkgInstalled();

            targetPackageID = PackageUtil.inUsePkgIdForProduct(productName);
            targetExecutorType = CRNJSExecutorManager
                    .INSTANCE().getJSExecutorTypeForProduct(url);

            if (targetExecutorType == JSExecutorType.HERMES) {
                // Hermes is kept only when the entity was not assigned MIXED and a V6 package ID
                // exists for the product. In that case the V6 package ID replaces the in-use
                // package ID. Otherwise the executor type drops to MIXED.
                if (mInstanceEntity.mAssignJSExecutorType != JSExecutorType.MIXED) {
                    // try to using hermes
                    String v6PkgID = RNUtils.getV6PackageID(url.getProductName());
                    if (TextUtils.isEmpty(v6PkgID)) {
                        targetExecutorType = JSExecutorType.MIXED;
                    } else {
                        targetPackageID = v6PkgID;
                    }
                } else {
                    targetExecutorType = JSExecutorType.MIXED;
                }
            }

            markTaskDescription(3);

            // fold condition
            if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
                if (url.isFoldFullScreen()) {
                    markTaskDescription(5);
                    // new instance
                    // finish task
                    mInstanceEntity.mPrepareInstanceCost = 0;
                    mInstanceEntity.mAssignJSExecutorType = targetExecutorType;
                    getCurrentHandler().post(new CreateReactInstanceOperation(mInstanceEntity, LoadInstanceType.NORMAL));
                    return;
                }
            }
            //寻找多容器的hold 句柄
            ReactHostImpl reactHost = getReactHostForExecutorType(getInstance(), targetExecutorType);

            boolean haveValidRNInstance = !(reactHost == null
                    || reactHost.getCRNInstanceInfo() == null
                    || reactHost.getCurrentReactContext() == null
                    || reactHost.isAttachedSurface()
                    || reactHost.getCRNInstanceInfo().instanceState != CRNInstanceState.Ready
            );

            if (haveValidRNInstance) {
                // 有可用的RNInstance
                // set count to 0
                reactHost.getCRNInstanceInfo().countTimeoutError = 0;
                reactHost.getCRNInstanceInfo().countJSFatalError = 0;
                reactHost.getCRNInstanceInfo().countLogFatalError = 0;
                reactHost.getCRNInstanceInfo().countNativeFatalError = 0;
                reactHost.getCRNInstanceInfo().businessURL = url.getUrl();
                reactHost.getCRNInstanceInfo().jsExecutorType = targetExecutorType;
                reactHost.getCRNInstanceInfo().inUseProductPkgId = targetPackageID;
                reactHost.getCRNInstanceInfo().inUseProductName = url.getProductName();
                reactHost.getCRNInstanceInfo().instanceUnionID = url.getInstanceUnionID();
                reactHost.getCRNInstanceInfo().originalInstanceStatus = CRNInstanceState.Ready;
                attachUrlToReactHost(getInstance(), url, reactHost);
                //存储Instance
                mInstanceEntity.mReactHost = reactHost;
                finishToNextOperation(targetPackageID);
                // Once the ready instance has been taken, another common ready instance of the
                // same executor type is preloaded for later loads.
                getInstance().preloadCommonReadyReactInstance(targetExecutorType);
                return;
            }

            // create task, CreateReactInstanceOperation
            markTaskDescription(4);
            // finish task
            mInstanceEntity.mPrepareInstanceCost = 0;
            mInstanceEntity.mAssignJSExecutorType = targetExecutorType;
            getCurrentHandler().post(new CreateReactInstanceOperation(mInstanceEntity, LoadInstanceType.NORMAL));
        }


        private PrepareReactInstanceOperation(@NonNull CRNPreloadInstanceEntity preloadInstanceEntity) {
            super(preloadInstanceEntity);
        }


    }

    /**
     * 准备业务包的任务
     */
    public static class PrepareBusinessPackageOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 启动超时，是否使用备份包的标志符，保证线程安全
         */
        private volatile AtomicBoolean mUseBackupPkgStatus = new AtomicBoolean(false);

        /**
         * 更新完成，是否使用更新包的标志符，保证线程安全
         */
        private volatile AtomicBoolean mUseDownloadedPkgStatus = new AtomicBoolean(false);

        static AtomicBoolean getUseBackupPkgStatus(PrepareBusinessPackageOperation operation) {
            return operation.mUseBackupPkgStatus;
        }

        static AtomicBoolean getUseDownloadedPkgStatus(PrepareBusinessPackageOperation operation) {
            return operation.mUseDownloadedPkgStatus;
        }

        static void runDeletePkgWhenError(PrepareBusinessPackageOperation operation, String productName) {
            operation.deletePkgWhenError(productName);
        }

        static void runDeleteWorkDirAndUploadDeleteMetrics(PrepareBusinessPackageOperation operation, String productName, String from) {
            operation.deleteWorkDirAndUploadDeleteMetrics(productName, from);
        }

        /**
         * Error 407 时删除该业务包
         */
        private void deletePkgWhenError(final String productName) {
            if (PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 25443, new Class[]{String.class}).isSupported) {
                return;
            }
            // The delete runs under the business sync object so it does not interleave with other
            // package operations. The cached response is dropped and the metric is logged even
            // when no work directory existed.
            synchronized (getSyncBusinessObj()) {
                if (PackageUtil.isExistWorkDirForProduct(productName)) {
                    FileUtil.delDir(CRNURL.getRNBundleWorkPathByModuleName(productName));
                }
                PackageManager.removeCachedResponseForProduct(productName);
                Map<String, Object> map = new HashMap<>();
                map.put("from", "error_407");
                map.put("productName", productName);
                UBTLogUtil.logMetric("o_crn_delete_package", Integer.valueOf(1), map);
            }
        }

        private void deleteWorkDirAndUploadDeleteMetrics(final String productName, final String from) {
            if (PatchProxy.proxy(new Object[]{productName, from}, this, changeQuickRedirect, false, 25440, new Class[]{String.class, String.class}).isSupported) {
                return;
            }
            boolean deleted = false;
            synchronized (getSyncBusinessObj()) {
                if (PackageUtil.isExistWorkDirForProduct(productName)) {
                    FileUtil.delDir(CRNURL.getRNBundleWorkPathByModuleName(productName));
                    deleted = true;
                }
            }
            // Download history and the metric are updated only when a directory was actually
            // deleted, and outside the lock.
            if (deleted) {
                PackageInstallManager.updateDownloadHistory(productName);
                Map<String, Object> map = new HashMap<>();
                map.put("from", from);
                map.put("productName", productName);
                UBTLogUtil.logMetric("o_crn_delete_package", Integer.valueOf(1), map);
            }
        }

        /**
         * 延迟后若更新包仍未就绪，尝试使用已有或备份的业务包
         */
        private void downloadAndInstallBackupOption(final String productName, final int minUsePkgId) {
            if (PatchProxy.proxy(new Object[]{productName, new Integer(minUsePkgId)}, this, changeQuickRedirect, false, 25441, new Class[]{String.class, Integer.TYPE}).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(productName)) {
                return;
            }
            Handler handler = getCurrentHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25450, new Class[0]).isSupported) {
                            return;
                        }
                        // Once the downloaded package has been claimed, the backup path must not
                        // run, so the timeout gives up here.
                        if (PrepareBusinessPackageOperation.getUseDownloadedPkgStatus(PrepareBusinessPackageOperation.this).get()) {
                            return;
                        }
                        // The backup flag is set before any install attempt, so the download path
                        // can see that the backup route has claimed this load. It is cleared again
                        // below if no usable package results.
                        PrepareBusinessPackageOperation.getUseBackupPkgStatus(PrepareBusinessPackageOperation.this).set(true);
                        PrepareBusinessPackageOperation.this.markTaskDescription(11);
                        try {
                            // An installed work directory is reused only if its in-use package ID,
                            // read as an int, is at least minUsePkgId. An older work directory
                            // falls through to the backup and built-in package options.
                            if (PackageUtil.isExistWorkDirForProduct(productName)
                                    && StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)) >= minUsePkgId) {
                                PrepareBusinessPackageOperation.this.markTaskDescription(12);
                                // Installing straight into the work directory is suppressed for
                                // this product while the existing package is being used.
                                PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
                                PrepareBusinessPackageOperation.finishNext(PrepareBusinessPackageOperation.this, false, false);
                                return;
                            }
                            PrepareBusinessPackageOperation.this.markTaskDescription(13);
                            // There are two fallback sources: a backup work directory, or a
                            // package ID other than "0" reported by inApkFullPkgIdForProduct.
                            if (PackageUtil.isExistWorkBakDirForProduct(productName)
                                    || !"0".equals(PackageUtil.inApkFullPkgIdForProduct(productName))) {
                                PrepareBusinessPackageOperation.this.markTaskDescription(14);
                                PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
                                boolean installPackageForProduct = PackageInstallManager.installPackageForProduct(productName);
                                // The install result alone is not trusted. The work directory and
                                // its package ID are checked again against minUsePkgId before
                                // moving on.
                                if (PackageUtil.isExistWorkDirForProduct(productName)
                                        && StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)) >= minUsePkgId) {
                                    PrepareBusinessPackageOperation.finishNext(PrepareBusinessPackageOperation.this, false, installPackageForProduct);
                                    return;
                                }
                            }
                        } catch (Throwable e) {
                            // 失败时走下面的重置逻辑
                        }
                        // No usable package was found. The backup flag and the install ignore mark
                        // are both cleared, so the downloaded package can still complete the load.
                        PrepareBusinessPackageOperation.this.markTaskDescription(15);
                        PrepareBusinessPackageOperation.getUseBackupPkgStatus(PrepareBusinessPackageOperation.this).set(false);
                        PackageInstallManager.removeIgnoreInstallWorkDirectlyForProduct(productName);
                    }
                }, 8000L);
            }
        }
    }
}
