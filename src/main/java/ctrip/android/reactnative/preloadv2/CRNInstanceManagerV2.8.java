package ctrip.android.reactnative.preloadv2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.common.annotations.UnstableReactNativeAPI;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.runtime.BindingsInstaller;
import com.facebook.react.runtime.JSRuntimeFactory;
import com.facebook.react.runtime.ReactHostDelegate;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortatia.crn.components.CRNCoreComponentsRegistry;
import com.dortatia.crn.modules.CRNCoreTurboModuleManagerDelegate;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.handler.CRNErrorHandler;
import ctrip.android.reactnative.utils.CRNLogUtil;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.crn.instance.CRNReactContextLoadedListener;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@ProguardKeep
public class CRNInstanceManagerV2 {

    public enum LoadInstanceType {
        NORMAL,
        ONLINE,
        PRELOAD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class CreateReactInstanceOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LoadInstanceType mLoadType;

        static LoadInstanceType getLoadType(CreateReactInstanceOperation operation) {
            return operation.mLoadType;
        }

        static void reportError(CreateReactInstanceOperation operation, int errorCode, String errorDetail) {
            operation.finishToErrorCallbackOperation(errorCode, errorDetail);
        }

        /**
         * Records the finish time and the error fields on the entity. It then posts
         * ErrorCallbackOperation on the current handler instead of calling back on this thread.
         * The message text is always the same; only the code and detail vary.
         */
        private void finishToErrorCallbackOperation(int mErrorCode, String mErrorDetail) {
            if (PatchProxy.proxy(new Object[]{new Integer(mErrorCode), mErrorDetail}, this, changeQuickRedirect, false,
                    25378, new Class[]{int.class, String.class}).isSupported) {
                return;
            }
            mFinishOperationTime = System.currentTimeMillis();
            CRNPreloadInstanceEntity mInstanceEntity = this.mInstanceEntity;
            mInstanceEntity.mErrorCode = mErrorCode;
            mInstanceEntity.mErrorMessage = "Create ReactInstance failed.";
            mInstanceEntity.mErrorDetail = mErrorDetail;
            CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(this.mInstanceEntity));
        }

        @Override
        @SuppressLint("UnsafeOptInUsageError")
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25379, new Class[0]).isSupported) {
                return;
            }
            // An entity that has already failed in an earlier step is not processed again. Running
            // it again would post a second error callback.
            if (mInstanceEntity.hasErrorFinished) {
                Log.e("CRNReactNative", "Preload operation finished with error step3");
                return;
            }
            run(null);
        }

        private CreateReactInstanceOperation(@NonNull CRNPreloadInstanceEntity entity, LoadInstanceType mLoadType) {
            super(entity);
            this.mLoadType = mLoadType;
        }

        @UnstableReactNativeAPI
        public void run(CRNReactContextLoadedListener loadedListener) {
            if (PatchProxy.proxy(new Object[]{loadedListener}, this, changeQuickRedirect, false, 25380,
                    new Class[]{CRNReactContextLoadedListener.class}).isSupported) {
                return;
            }
            // The step numbers passed to markTaskDescription record how far creation got: 1 to 5
            // on this thread, then 6 to 9 in the loaded callback.
            markTaskDescription(1);
            LoadInstanceType mLoadType = this.mLoadType;
            LoadInstanceType type = LoadInstanceType.NORMAL;
            // Only NORMAL loads need a product and its work directory. A missing name gives -4001
            // and a missing directory gives -4002, both before any host is built.
            if (mLoadType == type) {
                if (TextUtils.isEmpty(mInstanceEntity.mProductName)) {
                    finishToErrorCallbackOperation(-4001, "Fail to create ReactInstance, CRNURL is NULL.");
                    return;
                }
                String mProductName = mInstanceEntity.mProductName;
                if (!PackageUtil.isExistWorkDirForProduct(mProductName)) {
                    finishToErrorCallbackOperation(-4002,
                            "Fail to create ReactInstance, work directory(" + mProductName + ") NOT exist.");
                    return;
                }
                String mBusinessPackageId = mInstanceEntity.mBusinessPackageId;
                String inUsePkgId = PackageUtil.inUsePkgIdForProduct(mProductName);
                // An empty requested package id, or one equal to the package in use, is replaced
                // by the in-use id. Any other requested id is kept as it is.
                if (TextUtils.isEmpty(mBusinessPackageId) || mBusinessPackageId.equals(inUsePkgId)) {
                    mInstanceEntity.mBusinessPackageId = inUsePkgId;
                }
            }
            markTaskDescription(2);
            CRNURL crnurl = mInstanceEntity.mCRNURL;
            CtripEventCenter instance = CtripEventCenter.getInstance();
            Handler handler = null;
            instance.sendMessage("RN_Instance_Load_Begin", null);
            CRNInstanceInfo info = new CRNInstanceInfo();
            info.isUnbundle = true;
            info.jsExecutorType = mInstanceEntity.mAssignJSExecutorType;
            // The instance starts in Loading. The loaded callback later moves it to Ready, or
            // reads Error to choose a failure branch.
            info.originalInstanceStatus = info.instanceState = CRNInstanceState.Loading;
            info.loadReportListener = CRNInstanceManagerV2.getLoadReportListener();
            info.commonInstanceLoadStatTime = System.currentTimeMillis();
            info.errorReportListener = CRNErrorHandler.getErrorReportListener();
            info.inUseCommonPkgId = PackageUtil.inUsePkgIdForProduct("rn_common");
            info.businessURL = crnurl.urlStr;
            // The three timing fields start at zero. commonInstanceLoadFinishTime is filled only
            // when the context loads successfully.
            info.pkgDoneTime = 0L;
            info.commonInstanceReadyTime = 0L;
            info.commonInstanceLoadFinishTime = 0L;
            CRNInstanceManagerV2.setupInstanceInfo(CRNInstanceManagerV2.getInstance(), info);
            // Only NORMAL loads are bound to a product and a page. Preloaded instances stay
            // generic until they are used.
            if (this.mLoadType == type) {
                info.inUseProductPkgId = PackageUtil.inUsePkgIdForProduct(info.inUseProductName = mInstanceEntity.mProductName);
                info.crnPageInfo = CRNPageInfo.newCRNPageInfo("CRNBaseFragmentV2");
            }
            info.instanceUnionID = crnurl.getInstanceUnionID();
            CRNConfig.getContextConfig().registerBusinessTurboModule();
            ReactHostDelegate hostDelegate = new ReactHostDelegate() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @NonNull
                public JSBundleLoader getJsBundleLoader() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25383,
                            new Class[0]);
                    if (result.isSupported) {
                        return (JSBundleLoader) result.result;
                    }
                    // The common bundle path depends on the JS executor type chosen for the
                    // entity, so a host only runs with a matching common bundle.
                    return JSBundleLoader.createFileLoader(CRNInstanceManagerV2.getCommonBundlePath(CRNInstanceManagerV2.getInstance(),
                            CreateReactInstanceOperation.this.mInstanceEntity.mAssignJSExecutorType));
                }

                @Override
                @NonNull
                public JSRuntimeFactory getJsRuntimeFactory() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25382,
                            new Class[0]);
                    if (result.isSupported) {
                        return (JSRuntimeFactory) result.result;
                    }
                    return new HermesInstance();
                }

                @Override
                @NonNull
                public ReactNativeConfig getReactNativeConfig() {
                    return ReactNativeConfig.DEFAULT_CONFIG;
                }

                @Override
                @NonNull
                public List<ReactPackage> getReactPackages() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25381,
                            new Class[0]);
                    if (result.isSupported) {
                        return (List) result.result;
                    }
                    return CRNProvider.provideReactPackages();
                }

                @Override
                @NonNull
                public ReactPackageTurboModuleManagerDelegate.Builder getTurboModuleManagerDelegateBuilder() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25384,
                            new Class[0]);
                    if (result.isSupported) {
                        return (ReactPackageTurboModuleManagerDelegate.Builder) result.result;
                    }
                    return new CRNCoreTurboModuleManagerDelegate.Builder();
                }

                @Override
                public void handleInstanceException(@NonNull Exception e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 25385,
                            new Class[]{Exception.class}).isSupported) {
                        return;
                    }
                    // The exception is only wrapped in a Function1 that is never invoked. Instance
                    // exceptions are effectively ignored here.
                    new Function1() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Object invoke(Object arg) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect,
                                    false, 25387, new Class[]{Object.class});
                            if (result.isSupported) {
                                return result.result;
                            }
                            return invoke((Exception) arg);
                        }

                        public Unit invoke(Exception e) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect,
                                    false, 25386, new Class[]{Exception.class});
                            if (result.isSupported) {
                                return (Unit) result.result;
                            }
                            e.getMessage();
                            return null;
                        }
                    };
                }

                @Override
                @Nullable
                public BindingsInstaller getBindingsInstaller() {
                    return null;
                }

                @Override
                @NonNull
                public String getJsMainModulePath() {
                    return "";
                }
            };
            ComponentFactory factory = new ComponentFactory();
            // The components registry is prepared before core components are registered on the
            // factory, and both happen before the factory goes to ReactHostImpl.
            CRNInstanceManagerV2.prepareComponentsRegistry();
            CRNCoreComponentsRegistry.register(factory);
            ReactHostImpl reactHost = new ReactHostImpl(FoundationContextHolder.getApplication(), hostDelegate, factory, false, false,
                    CRNErrorHandler.getNativeExceptionHandler());
            reactHost.setCRNInstanceInfo(info);
            markTaskDescription(3);
            markTaskDescription(3);
            // The handler is captured only for NORMAL loads. It is used later to post the business
            // bundle step from the loaded callback.
            if (this.mLoadType == type) {
                handler = CRNInstanceManagerV2.getCurrentHandler();
            }
            // rn_common 未就绪时加锁安装，安装后仍未就绪则结束本次创建
            if (!CRNInstanceManagerV2.isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                Object installLock;
                installLock = CRNInstanceManagerV2.getInstallLock();
                synchronized (installLock) {
                    if (!CRNInstanceManagerV2.isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                        PackageInstallManager.installPackageForProduct("rn_common");
                        if (!CRNInstanceManagerV2.isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                            if (this.mLoadType == type && !TextUtils.isEmpty(mInstanceEntity.mProductName)) {
                                finishToErrorCallbackOperation(-4003,
                                        "Fail to install rn_common package, No such file or directory.");
                            }
                            return;
                        }
                    }
                }
            }
            markTaskDescription(4);
            // The module path is set only after rn_common is confirmed ready. The instance info is
            // set again so the host sees the final fields.
            reactHost.setModulePath(CRNURL.correctRNBusinessPath(info.jsExecutorType, info.businessURL));
            reactHost.setCRNInstanceInfo(info);
            Handler currentHandler = handler;
            reactHost.setReactContextLoadedListener(new CRNReactContextLoadedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // 只处理第一次回调
                boolean isInvoked = false;

                @Override
                public void onReactContextLoaded(ReactInstanceManager manager) {}

                @Override
                public void onReactContextLoaded(ReactHostImpl mReactHost) {
                    if (PatchProxy.proxy(new Object[]{mReactHost}, this, changeQuickRedirect, false, 25388,
                            new Class[]{ReactHostImpl.class}).isSupported) {
                        return;
                    }
                    // The host may report a loaded context more than once. Only the first call
                    // runs, so the business bundle is posted and the preloaded host is registered
                    // once per host.
                    if (isInvoked) {
                        return;
                    }
                    isInvoked = true;
                    CreateReactInstanceOperation.this.markTaskDescription(6);
                    // A null host or a host with no instance info falls through to the -4003
                    // branch below. Code -4004 is kept for a host whose info shows the Error
                    // state.
                    if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
                        if (mReactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
                            // A NORMAL load has a page waiting on the entity, so the failure goes
                            // through the error callback. Other load types have no waiter, so the
                            // host is torn down and the failure is only logged.
                            if (CreateReactInstanceOperation.getLoadType(CreateReactInstanceOperation.this)
                                    == LoadInstanceType.NORMAL) {
                                CreateReactInstanceOperation.reportError(CreateReactInstanceOperation.this, -4004,
                                        "Fail to create ReactInstance("
                                        + CreateReactInstanceOperation.this.mInstanceEntity.mProductName
                                        + "), error ReactInstance be created.");
                            } else {
                                try {
                                    mReactHost.onHostDestroy();
                                    mReactHost.destroy("fail to create", null);
                                } catch (Exception e) {}
                                LogUtil.e("CRNReactNative",
                                        "Fail to preload ready ReactInstance("
                                        + CreateReactInstanceOperation.this.mInstanceEntity.mProductName
                                        + "). error state, errorCode:-4004");
                            }
                            return;
                        }
                        CreateReactInstanceOperation.this.markTaskDescription(7);
                        CRNInstanceInfo crnInstanceInfo = mReactHost.getCRNInstanceInfo();
                        crnInstanceInfo.instanceState = CRNInstanceState.Ready;
                        // The same timestamp sets commonInstanceLoadFinishTime and gives the load
                        // cost. Example: a stat time of 1000 and a finish of 1350 give loadCost
                        // 350.
                        long loadCost = (crnInstanceInfo.commonInstanceLoadFinishTime = System.currentTimeMillis())
                                - crnInstanceInfo.commonInstanceLoadStatTime;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("status", 0 + "");
                        LoadInstanceType currentLoadType = CreateReactInstanceOperation.getLoadType(CreateReactInstanceOperation.this);
                        LoadInstanceType normalType = LoadInstanceType.NORMAL;
                        if (currentLoadType == normalType) {
                            CRNInstanceManagerV2.bindReactHostToURL(CRNInstanceManagerV2.getInstance(), crnurl, mReactHost);
                        }
                        map.put("from", "CRNBaseFragmentV2");
                        CRNLogUtil.logCRNMetrics(mReactHost, null, "o_crn_common_load_finished", Long.valueOf(loadCost), map);
                        CtripEventCenter.getInstance().sendMessage("RN_Instance_Load_Finish", null);
                        if (!Env.isProductEnv() || LogUtil.xlgEnabled()) {
                            LogUtil.e("CRN Performance o_crn_common_load_finished, instanceID:"
                                    + mReactHost.getCRNInstanceInfo().instanceID + ", "
                                    + mReactHost.getCRNInstanceInfo().jsExecutorType + ", " + loadCost);
                        }
                        // A NORMAL load hands the ready host to its entity and posts
                        // LoadBusinessBundleOperation on the handler captured before start. It
                        // then asks for another common-ready instance with the same executor type,
                        // so a later page can use a preloaded one.
                        if (CreateReactInstanceOperation.getLoadType(CreateReactInstanceOperation.this) == normalType) {
                            CreateReactInstanceOperation.this.mFinishOperationTime = System.currentTimeMillis();
                            OperationRunnable runnable = CreateReactInstanceOperation.this;
                            CRNPreloadInstanceEntity mInstanceEntity = runnable.mInstanceEntity;
                            mInstanceEntity.mReactHost = mReactHost;
                            mInstanceEntity.mCreateCommonInstanceCost = runnable.mFinishOperationTime
                                    - runnable.mEntryOperationTime;
                            runnable.markTaskDescription(9);
                            // currentHandler is set only for NORMAL loads, and this branch runs
                            // only for NORMAL loads, so it is not null here.
                            currentHandler.post(new LoadBusinessBundleOperation(CreateReactInstanceOperation.this.mInstanceEntity));
                            CRNInstanceManagerV2.getInstance()
                                    .preloadCommonReadyReactInstance(CreateReactInstanceOperation.this.mInstanceEntity.mAssignJSExecutorType);
                        } else {
                            // A preload or online load only adds the host to the preloaded pool.
                            // The caller's listener, if one was given, then receives the host. No
                            // business bundle is loaded here.
                            CreateReactInstanceOperation.this.markTaskDescription(8);
                            CRNInstanceManagerV2.addPreloadedReactHost(CRNInstanceManagerV2.getInstance(), mReactHost);
                            CRNReactContextLoadedListener listener = loadedListener;
                            if (listener != null) {
                                listener.onReactContextLoaded(mReactHost);
                            }
                        }
                        return;
                    }
                    if (CreateReactInstanceOperation.getLoadType(CreateReactInstanceOperation.this) == LoadInstanceType.NORMAL) {
                        if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
                            mReactHost.getCRNInstanceInfo().instanceState = CRNInstanceState.Error;
                        }
                        CreateReactInstanceOperation.reportError(CreateReactInstanceOperation.this, -4003,
                                "Fail to create ReactInstance("
                                + CreateReactInstanceOperation.this.mInstanceEntity.mProductName
                                + "), illegal ReactInstance be created.");
                    } else {
                        if (mReactHost != null) {
                            try {
                                mReactHost.onHostDestroy();
                                mReactHost.destroy("fail to create", null);
                            } catch (Exception e) {}
                        }
                        LogUtil.e("CRNReactNative",
                                "Fail to preload ready ReactInstance. errorCode:" + -4003);
                    }
                }
            });
            // start() is called last, after the listener is attached, so the first load event
            // cannot be missed.
            reactHost.start();
            markTaskDescription(5);
        }
    }
}
