package ctrip.android.reactnative.preloadv2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.bus.Bus;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.modules.NativePageModule;
import ctrip.android.reactnative.modules.NativeToastModule;
import ctrip.android.reactnative.modules.NativeUserBaseModule;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

@ProguardKeep
public class CRNInstanceManagerV2 {


    /**
     * Base step of the preload chain; records the step description on the entity.
     */
    public static class OperationRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected CRNPreloadInstanceEntity mInstanceEntity;
        protected long mEntryOperationTime;
        protected long mFinishOperationTime;

        /**
         * Constructor.
         *
         * @param instanceEntity composite param.
         */
        public OperationRunnable(@NonNull CRNPreloadInstanceEntity instanceEntity) {
            this.mInstanceEntity = instanceEntity;
            this.mEntryOperationTime = System.currentTimeMillis();
            // Before this step takes over, the previous step's description is appended to
            // mAllTaskStepDesc with "|" as the separator, with no leading separator on the first
            // entry. The current description is then reset to the class name without "Operation".
            // For example, "PrepareCommonPackage->1->2" is moved into the history when
            // PrepareBusinessPackageOperation is constructed, and the current description becomes
            // "PrepareBusinessPackage".
            if (!TextUtils.isEmpty(mInstanceEntity.mCurrentStepDesc)) {
                mInstanceEntity.mAllTaskStepDesc += (TextUtils.isEmpty(mInstanceEntity.mAllTaskStepDesc) ? "" : "|") + mInstanceEntity.mCurrentStepDesc;
            }
            mInstanceEntity.mCurrentStepDesc = getClass().getSimpleName().replace("Operation", "");
        }

        /**
         * Implements runnable.
         */
        @Override
        public void run() {

        }

        public void markTaskDescription(int desc) {
            // When the patch proxy reports isSupported, the replacement has already handled the
            // call and the body below is skipped. Every proxied method in this file follows the
            // same pattern.
            if (PatchProxy.proxy(new Object[]{new Integer(desc)}, this, changeQuickRedirect, false, 25412, new Class[]{Integer.TYPE}).isSupported) {
                return;
            }
            if (mInstanceEntity == null) {
                return;
            }
            // If the constructor's description was cleared, the full class name is used, including
            // any "Operation" suffix.
            if (TextUtils.isEmpty(mInstanceEntity.mCurrentStepDesc)) {
                mInstanceEntity.mCurrentStepDesc = getClass().getSimpleName();
            }
            // Each marker is appended as "->n", so the last number shows how far run() got before
            // it returned or posted the next step.
            mInstanceEntity.mCurrentStepDesc += "->" + desc;
        }

        public void postOptStep(PreloadOperation operation) {
            if (PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 25411, new Class[]{PreloadOperation.class}).isSupported) {
                return;
            }
            // The step is published only when the entity carries a mark key. Entities without one
            // are not tracked.
            final String preloadInstanceKey = mInstanceEntity.mMarkInstanceKey;
            if (StringUtil.isNotEmpty(preloadInstanceKey)) {
                CRNInstanceManagerV2.updateOperationStep(CRNInstanceManagerV2.getInstance(), preloadInstanceKey, mInstanceEntity, operation);
            }
        }
    }

    /**
     * PrepareCommonPackageOperation
     */
    public static class PrepareCommonPackageOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final boolean mFromPreloadCommon;

        /**
         * Constructor.
         * @param entity Composite param
         * @param type Load type; PRELOAD stops after rn_common is prepared.
         */
        private PrepareCommonPackageOperation(@NonNull CRNPreloadInstanceEntity entity, @NonNull LoadInstanceType type) {
            super(entity);
            // In PRELOAD mode only rn_common is prepared. Both the success path and the error path
            // then end without posting a further step.
            mFromPreloadCommon = (type == LoadInstanceType.PRELOAD);
        }

        private void doErrorCallbackOperation(int code, String errMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), errMsg}, this, changeQuickRedirect, false, 25454, new Class[]{Integer.TYPE, String.class}).isSupported) {
                return;
            }
            if (mFromPreloadCommon) {
                return;
            }
            // A failure zeroes the timing, so a failed install never reports a cost.
            mFinishOperationTime = 0;
            mInstanceEntity.mInstallCommonPkgCost = 0.0d;
            mInstanceEntity.mErrorCode = code;
            mInstanceEntity.mErrorMessage = "Prepare rn_common failed.";
            mInstanceEntity.mErrorDetail = errMsg;
            getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
        }

        private void finishToNextOperation() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25453, new Class[0]).isSupported) {
                return;
            }
            if (!mFromPreloadCommon) {
                // The in-use id is recorded before moving on to PrepareBusinessPackageOperation,
                // so that later steps see the rn_common version that was actually used.
                mInstanceEntity.mCommonPackageId = PackageUtil.inUsePkgIdForProduct("rn_common");
                mFinishOperationTime = System.currentTimeMillis();
                // The install cost is stored in milliseconds as a double. For example, an entry at
                // 1000 and a finish at 2200 give 1200.0.
                mInstanceEntity.mInstallCommonPkgCost = ((mFinishOperationTime - mEntryOperationTime) + 0.0d);
                getCurrentHandler().post(new PrepareBusinessPackageOperation(mInstanceEntity));
            }
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25455, new Class[0]).isSupported) {
                return;
            }

            String productName = "rn_common";
            boolean deletedCommonPkg = false;
            markTaskDescription(1);
            // work dir missing: reinstall, or drop the broken install and its download history
            if (!PackageUtil.isExistWorkDirForProduct(productName)) {
                // Each check runs again under the shared common-package lock, so that concurrent
                // preloads cannot install, or delete, rn_common at the same moment. Another thread
                // may have finished installing while this one waited for the lock.
                synchronized (CRNInstanceManagerV2.getSyncCommonObj()) {
                    if (isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                        finishToNextOperation();
                        return;
                    }

                    PackageInstallManager.installPackageForProduct(productName);

                    if (isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                        finishToNextOperation();
                        return;
                    }

                    // The work dir is removed only after a fresh install still leaves the package
                    // not ready. Clearing the download history with it, and setting
                    // deletedCommonPkg, makes the update branch below try the install again.
                    FileUtil.delDir(CRNURL.getRNBundleWorkPathByModuleName(productName));
                    PackageInstallManager.updateDownloadHistory(productName);
                    Map<String, String> variable = new HashMap<>();
                    variable.put("from", "PreloadInstance");
                    variable.put("productName", productName);
                    UBTLogUtil.logMetric("o_crn_delete_package", 1, variable);
                    deletedCommonPkg = true;
                }
            }
            markTaskDescription(2);

            String commonRemoteVersion = PackageUtil.inApkFullPkgIdForProduct(productName);

            PackageModel installedModel = PackageUtil.getInUsePackageIfo(productName);
            // install again when the package was just removed or the apk carries a newer version
            boolean needCheckUpdate = deletedCommonPkg;
            if (installedModel != null) {
                // Package ids are compared as integers. For example, an apk id of "2000" against
                // an installed "1500" forces a reinstall. If nothing is in use and nothing was
                // deleted, needCheckUpdate stays false and the chain continues without installing.
                needCheckUpdate |= StringUtil.isNotEmpty(commonRemoteVersion) && StringUtil.toInt(commonRemoteVersion) > StringUtil.toInt(installedModel.packageID);
            }
            markTaskDescription(3);
            if (needCheckUpdate) {
                synchronized (CRNInstanceManagerV2.getSyncCommonObj()) {
                    mInstanceEntity.mCommonPackageId = PackageUtil.inUsePkgIdForProduct("rn_common");
                    int inUseVersion = StringUtil.toInt(mInstanceEntity.mCommonPackageId);
                    // The reinstall is skipped when the ready in-use version is positive and
                    // already newer than the apk's version. The id is read again under the lock
                    // because another thread may have changed it.
                    if (isCommonPackageReady(CRNInstanceManagerV2.getInstance()) && inUseVersion > 0 && inUseVersion > StringUtil.toInt(commonRemoteVersion)) {
                        finishToNextOperation();
                        return;
                    }

                    markTaskDescription(4);
                    PackageInstallManager.installPackageForProduct(productName);

                    if (isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                        finishToNextOperation();
                    } else {
                        // Error -1002 is reported only when the package is still not ready after
                        // this install. In PRELOAD mode the error is dropped.
                        doErrorCallbackOperation(-1002, "Fail to install rn_common package.");
                    }
                }
            } else {
                markTaskDescription(5);
                finishToNextOperation();
            }
        }
    }

    /**
     * NORMAL, ONLINE and PRELOAD select the load path. Only PRELOAD changes behaviour in this
     * file.
     */
    public enum LoadInstanceType {
        NORMAL,
        ONLINE,
        PRELOAD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * This is the final step of the chain. It creates and pre-renders a surface on the prepared
     * host, then reports success or error through the current handler unless callbacks are
     * disabled.
     */
    public static class PreRenderReactOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final boolean mNeedCallback;

        /**
         * Constructor.
         * @param entity
         */
        public PreRenderReactOperation(@NonNull CRNPreloadInstanceEntity entity) {
            super(entity);
            mNeedCallback = true;
        }

        /**
         * Constructor.
         * @param entity
         * @param needCallback if needCallback
         */
        public PreRenderReactOperation(@NonNull CRNPreloadInstanceEntity entity, boolean needCallback) {
            super(entity);
            mNeedCallback = (needCallback);
        }

        private void finishToErrorCallbackOperation(int code, String errMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), errMsg}, this, changeQuickRedirect, false, 25413, new Class[]{Integer.TYPE, String.class}).isSupported) {
                return;
            }
            // When callbacks are disabled, errors are swallowed and the entity is left untouched.
            if (!mNeedCallback) {
                return;
            }
            mFinishOperationTime = 0;
            mInstanceEntity.mErrorCode = code;
            mInstanceEntity.mErrorMessage = "React PreRendering failed.";
            mInstanceEntity.mErrorDetail = errMsg;
            getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
        }

        private Bundle getLaunchOptions(ReactHostImpl reactHost,
                                        CRNURL crnurl,
                                        String containerSequenceId,
                                        Bundle initialProperties,
                                        boolean isFromRestoredAct) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                    reactHost,
                    crnurl,
                    containerSequenceId,
                    initialProperties,
                    new Byte(isFromRestoredAct ? (byte) 1 : (byte) 0)
            }, this, changeQuickRedirect, false, 25415, new Class[]{ReactHostImpl.class, CRNURL.class, String.class, Bundle.class, Boolean.TYPE});
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
            Bundle option = new Bundle();
            try {
                // The caller's initial properties go in first, so the fixed keys written
                // afterwards override any entries with the same name.
                if (null != initialProperties && !initialProperties.isEmpty()) {
                    option.putAll(initialProperties);
                }
            } catch (Exception e) {
            }
            option.putString("containerSequenceId", containerSequenceId);
            String launchTimestamp = String.valueOf(System.currentTimeMillis());
            option.putString("initTimestamp", launchTimestamp);
            option.putString("appLaunchId", FoundationContextHolder.APPLICATION_LAUNCH_ID);
            option.putBoolean("isRestoredBySystem", isFromRestoredAct);

            // Without a URL, only the sequence id, timestamps, launch id and restore flag are
            // passed.
            if (null == crnurl) return option;

            if (null != crnurl.getDependencyPackagesList() && !crnurl.getDependencyPackagesList().isEmpty()) {
                option.putString("dependencyPackages", crnurl.getDependencyPackagesStr(false));
            }
            int[] size = DeviceUtil.getScreenSize();
            if (null != size) {
                int viewPortWidth = size[0];
                int viewPortHeight = size[1];
                // Negative screen dimensions are left out instead of being passed on as sizes.
                if (viewPortWidth >= 0) option.putDouble("viewPortWidth", viewPortWidth);
                if (viewPortHeight >= 0) option.putDouble("viewPortHeight", viewPortHeight);
            }
            String currentModuleName = crnurl.getProductName();
            option.putString("webappPath", PackageUtil.getWebappWorkDirByModule(currentModuleName).getAbsolutePath());
            option.putBundle("urlQuery", ReactNativeJson.bundleFromMap(crnurl.getUrlQuery()));

            option.putString("url", crnurl.getUrl());
            option.putString("initialProperties", crnurl.initParams);

            option.putBoolean("forceSetFont", CRNConfig.forceSetFont(crnurl));

            option.putBoolean("reuseInstance", false);
            option.putString("jsRuntime", mInstanceEntity.mAssignJSExecutorType.name());
            // The cache flag is set in two places, on the launch options and on the host's
            // instance info, and only when that instance info exists.
            if (CRNConfig.enableFetchFromCache(currentModuleName)) {
                if (reactHost != null && reactHost.getCRNInstanceInfo() != null) {
                    option.putBoolean("__crn_fetch_from_cache", true);
                    reactHost.getCRNInstanceInfo().fetchFromCache = true;
                }
            }

            String hybridDir = PackageUtil.getHybridModuleDirectoryPath(currentModuleName);
            String buildId = PackageUtil.getBuildIdByInstallPath(hybridDir);
            option.putString("buildId", buildId);

            if (StringUtil.isNotEmpty(CRNConfig.getUiConfig().getLoadingFailedText())) {
                option.putString("__crn_network_error", CRNConfig.getUiConfig().getLoadingFailedText());
            }

            // Extra init params are added last, so for matching keys they override everything set
            // above.
            if (null != CRNConfig.contextConfig && null != CRNConfig.contextConfig.getExtInitParams(currentModuleName)) {
                option.putAll(CRNConfig.contextConfig.getExtInitParams(currentModuleName));
            }
            if (shouldSupportFold(crnurl)) {
                option.putBoolean("isFoldEmbedding", true);
            }
            return option;
        }

        private boolean matchFlightFoldAB(String productName) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 25417, new Class[]{String.class});
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            } else {
                return "rn_flight_list_dom_zelda".equals(productName) || "rn_flight_list".equals(productName) || "rn_flight_order".equals(productName) || "rn_flight_order_dom".equals(productName);
            }
        }

        /**
         * 判断机票AB开关是否打开
         *
         * @return
         */
        private boolean shouldEnableFlightFold() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25418, new Class[]{});
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            String busModuleName = "flight";
            String busMethodName = "enableFold";
            Context mContext = FoundationContextHolder.getContext();
            Object result = Bus.callData(mContext, busModuleName + "/" + busMethodName, new Object[0]);
            // A Boolean returned from the bus call is used as is. Any other value is logged and
            // treated as false.
            if (result instanceof Boolean) {
                return (boolean) result;
            } else if (result.equals(Boolean.TRUE)) {
                return true;
            } else if (result.equals(Boolean.FALSE)) {
                return false;
            }
            LogUtil.e("CRNBusObject", "shouldEnableFlightFold error, result is not boolean or Boolean");
            return false;
        }

        private boolean shouldSupportFold(@NonNull CRNURL crnurl) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, this, changeQuickRedirect, false, 25416, new Class[]{CRNURL.class});
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // The checks follow a fixed precedence. The global fold switch comes first, then the
            // URL's explicit opt-out, then the URL's opt-in, and finally the remote "FoldConfig"
            // product list.
            if (!FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
                return false;
            }
            if (crnurl.disableFoldEmbedding()) {
                return false;
            }
            if (crnurl.isFoldEmbedding()) {
                return true;
            }
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("FoldConfig");
            try {
                JSONArray array;
                org.json.JSONObject configJson;
                String productName = crnurl.getProductName();
                // Product names in "crnProducts" are matched case-insensitively. Any parsing
                // exception makes the answer false.
                if (configModel != null && null != (configJson = configModel.configJSON()) && null != (array = configJson.getJSONArray("crnProducts"))) {
                    for (int i = 0; i < array.length(); i++) {
                        String productStr = array.getString(i);
                        if (productStr != null && productStr.equalsIgnoreCase(productName)) {
                            // The listed flight products are also gated by the flight bus switch.
                            // Every other listed product is enabled directly.
                            if (matchFlightFoldAB(productStr)) {
                                if (shouldEnableFlightFold()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25414, new Class[0]).isSupported) {
                return;
            }
            markTaskDescription(1);
            ReactHostImpl reactHost = mInstanceEntity.mReactHost;
            // Any missing host or instance info, an earlier error code, or an instance already in
            // the Error state stops the chain with error -7001.
            if (reactHost == null || mInstanceEntity.mErrorCode != 0 || reactHost.getCRNInstanceInfo() == null || reactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
                if (mNeedCallback) {
                    finishToErrorCallbackOperation(-7001, "Illegal ReactInstanceManager");
                }
                return;
            }
            markTaskDescription(2);
            boolean isOnlineHTTPURL = CtripURLUtil.isOnlineHTTPURL(mInstanceEntity.mCRNURL.urlStr);
            // online pages and businesses not allowed to pre-render finish without a surface
            if (isOnlineHTTPURL || !CRNConfig.isAllowPreRenderBiz(mInstanceEntity.mCRNURL)) {
                if (mNeedCallback) {
                    getCurrentHandler().post(new SuccessCallbackOperation(mInstanceEntity));
                }
                return;
            }
            markTaskDescription(3);
            try {
                // If the UI manager is missing or throws, the step returns quietly and posts no
                // callback of either kind.
                if (reactHost.getUIManager() == null) return;
            } catch (Throwable e) {
                return;
            }
            markTaskDescription(4);
            ReactSurfaceImpl rootView = (ReactSurfaceImpl) reactHost.createSurface(FoundationContextHolder.context,
                    mInstanceEntity.mCRNURL.getModuleName(),
                    getLaunchOptions(reactHost, mInstanceEntity.mCRNURL, mInstanceEntity.mCRNPageInfo, mInstanceEntity.mInitialArgsBundle, mInstanceEntity.isFromRestoredAct),
                    CRNConfig.allowFixedPreRender()
            );
            // The surface must exist before the native modules below are put into pre-render mode.
            // Each module is set independently, so one failing does not stop the others.
            rootView.prerender();

            try {
                StatusBarModule statusBarModule = reactHost.getCurrentReactContext().getNativeModule(StatusBarModule.class);
                if (statusBarModule != null) statusBarModule.setPreRenderStatusBar(true);
            } catch (Throwable e) {
            }
            try {
                NativePageModule nativePageModule = reactHost.getCurrentReactContext().getNativeModule(NativePageModule.class);
                if (nativePageModule != null) nativePageModule.setPreRendering(true);
            } catch (Throwable e) {
            }
            try {
                NativeModule userModule = reactHost.getCurrentReactContext().getNativeModule("User");
                if (userModule instanceof NativeUserBaseModule) {
                    ((NativeUserBaseModule) userModule).setPreRendering(true);
                }
            } catch (Throwable e) {
            }
            try {
                NativeModule toastModule = reactHost.getCurrentReactContext().getNativeModule("Toast");
                if (toastModule instanceof NativeToastModule) {
                    ((NativeToastModule) toastModule).setPreRendering(true);
                }
            } catch (Throwable e) {

            }

            rootView.markEntryRootView(true);
            rootView.setAllowStatistic(true);
            markTaskDescription(5);
            // The surface is stored on the entity before the success callback is posted, so the
            // callback can pick it up.
            mInstanceEntity.mReactSurface = rootView;
            markTaskDescription(6);
            if (mNeedCallback) {
                getCurrentHandler().post(new SuccessCallbackOperation(mInstanceEntity));
            }
        }

    }


}
