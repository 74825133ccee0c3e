package ctrip.android.reactnative.preloadv2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.runtime.BindingsInstaller;
import com.facebook.react.runtime.BridgelessReactContext;
import com.facebook.react.runtime.JSRuntimeFactory;
import com.facebook.react.runtime.ReactHostDelegate;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.dortatia.crn.components.CRNCoreComponentsRegistry;
import com.dortatia.crn.modules.CRNCoreTurboModuleManagerDelegate;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.handler.CRNErrorHandler;
import ctrip.android.reactnative.utils.CRNLogUtil;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Class CRNInstanceManagerV2, for new react-native useage.
 *
 */
@ProguardKeep
public class CRNInstanceManagerV2 {

  /**
   * Builds a bridgeless Hermes React host that loads the bundle from crnurl, and records the
   * result on the instance entity; errors are reported by posting an ErrorCallbackOperation.
   */
  public static class OnlineReactInstanceOperation extends OperationRunnable {
    public OnlineReactInstanceOperation(@NonNull CRNPreloadInstanceEntity instanceEntitiy) {
      super(instanceEntitiy);
    }

    private void finishToErrorCallbackOperation(int errorCode, String errorMessage) {
      this.mFinishOperationTime = System.currentTimeMillis();
      this.mInstanceEntity.mErrorCode = errorCode;
      // The message is fixed, and the caller's text goes into mErrorDetail.
      this.mInstanceEntity.mErrorMessage = "Create online ReactInstance failed.";
      this.mInstanceEntity.mErrorDetail = errorMessage;

      CRNInstanceManagerV2.getCurrentHandler().post((new ErrorCallbackOperation(mInstanceEntity)));
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void run() {
      // A preload that already failed in an earlier step is not continued.
      if (mInstanceEntity.hasErrorFinished) {
        Log.e("CRNReactNative", "Preload operation finished with error step4");
        return;
      }

      // Step markers 1 through 6 trace progress; 3 is marked after start() returns, while 4 to 6
      // come from the async callback, so they may be recorded in either order relative to 3.
      markTaskDescription(1);

      final CRNURL crnurl = mInstanceEntity.mCRNURL;
      CRNInstanceManagerV2.getInstance().settleHermesDebuggerConfig(crnurl, true);

      CRNInstanceInfo crnInstanceInfo = new CRNInstanceInfo();

      crnInstanceInfo.businessURL = crnurl.getUrl();
      crnInstanceInfo.instanceState = CRNInstanceState.Loading;
      crnInstanceInfo.jsExecutorType = JSExecutorType.HERMES;
      crnInstanceInfo.originalInstanceStatus = crnInstanceInfo.instanceState;
      crnInstanceInfo.errorReportListener = CRNErrorHandler.getErrorReportListener();
      crnInstanceInfo.loadReportListener = CRNInstanceManagerV2.getPerformanReportListener();
      crnInstanceInfo.inUseCommonPkgId = PackageUtil.inUsePkgIdForProduct("rn_common");
      crnInstanceInfo.instanceUnionID = crnurl.getInstanceUnionID();

      CtripEventCenter.getInstance().sendMessage("RN_Instance_Load_Begin", null);
      CRNConfig.getContextConfig().registerBusinessTurboModule();

      ReactHostDelegate reactHostDelegate = new ReactHostDelegate() {
        @NonNull
        @Override
        public ReactNativeConfig getReactNativeConfig() {
          return ReactNativeConfig.DEFAULT_CONFIG;
        }

        @Nullable
        @Override
        public BindingsInstaller getBindingsInstaller() {
          return null;
        }

        @NonNull
        @Override
        public JSBundleLoader getJsBundleLoader() {
          // Loads the bundle from the business URL, synchronously or not according to the context
          // config.
          return JSBundleLoader.createFileLoader("{}", crnurl.getUrl(), CRNConfig.getContextConfig().syncLoadScript());
        }

        @NonNull
        @Override
        public JSRuntimeFactory getJsRuntimeFactory() {
          return new HermesInstance();
        }

        @NonNull
        @Override
        public List<ReactPackage> getReactPackages() {
          return CRNProvider.provideReactPackages();
        }

        @NonNull
        @Override
        public ReactPackageTurboModuleManagerDelegate.Builder getTurboModuleManagerDelegateBuilder() {
          return new CRNCoreTurboModuleManagerDelegate.Builder();
        }

        @NonNull
        @Override
        public String getJsMainModulePath() {
          return "index.android";
        }

        @Override
        public void handleInstanceException(@NonNull Exception ex) {
          // The exception is not reported; the function object is created but never invoked.
          new Function1<Exception, Unit>() {
            @Override
            public Unit invoke(Exception exception) {
              exception.getMessage();
              return null;
            }
          };
        }
      };

      // Build and Start new ReactInstance
      crnInstanceInfo.commonInstanceLoadStatTime = System.currentTimeMillis();

      // set debug server host into sharedpreference for RN Debug.
      Uri uri = Uri.parse(crnurl.getUrl());
      // A URL with no explicit port uses 80, for example host:80.
      int port = uri.getPort() == -1 ? 80 : uri.getPort();
      String debugHost = uri.getHost() + ":" + port;
      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(FoundationContextHolder.context);
      sp.edit().putString("debug_http_host", debugHost).apply();

      ComponentFactory componentFactory = new ComponentFactory();
      // Component native libraries are loaded before the core components are registered into the
      // factory.
      CRNInstanceManagerV2.loadComponentSo();
      CRNCoreComponentsRegistry.register(componentFactory);
      ReactHostImpl reactHost = new ReactHostImpl(
        FoundationContextHolder.getApplication(),
        reactHostDelegate,
        componentFactory,
        true /* allowPackagerServerAccess */,
        true /* useDevSupport */,
        null);
      markTaskDescription(2);

      reactHost.setModulePath(CRNURL.correctRNBusinessPath(crnInstanceInfo.jsExecutorType, crnurl.getUrl()));
      // The handler is captured now, so the callback posts to the thread that started the load.
      final Handler currentHandler = CRNInstanceManagerV2.getCurrentHandler();
      reactHost.addReactInstanceEventListener(new ReactInstanceEventListener() {
        // Guards against repeated callbacks; only the first bridgeless context is handled.
        boolean isInstanceLoaded = false;

        @SuppressLint("VisibleForTests")
        @Override
        public void onReactContextInitialized(@NonNull ReactContext context) {

          if (!(context instanceof BridgelessReactContext)) {
            return;
          }

          // This callback method may be invoked multi times, only first call has sense.
          if (isInstanceLoaded) {
            return;
          }

          BridgelessReactContext bridgelessReactContext = (BridgelessReactContext) context;
          isInstanceLoaded = true;
          markTaskDescription(4);
          // A context without instance info or without a React instance fails with -4011; a
          // non-null info is first marked Error.
          if (bridgelessReactContext == null ||
            bridgelessReactContext.getCRNInstanceInfo() == null || !bridgelessReactContext.hasReactInstance()) {
            if (bridgelessReactContext != null && bridgelessReactContext.getCRNInstanceInfo() != null) {
              bridgelessReactContext.getCRNInstanceInfo().instanceState = CRNInstanceState.Error;
            }
            finishToErrorCallbackOperation(-4011, "Fail to create online ReactInstance, illegal ReactInstance be created.");
            return;
          }
          if (bridgelessReactContext.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
            finishToErrorCallbackOperation(-4012, "Fail to create online ReactInstance, error ReactInstance be created.");
            return;
          }
          markTaskDescription(5);

          CRNInstanceInfo instanceInfo = bridgelessReactContext.getCRNInstanceInfo();
          // Error counters start from zero for the new instance before it is marked Dirty.
          bridgelessReactContext.getCRNInstanceInfo().countTimeoutError = 0;
          bridgelessReactContext.getCRNInstanceInfo().countJSFatalError = 0;
          bridgelessReactContext.getCRNInstanceInfo().countLogFatalError = 0;
          bridgelessReactContext.getCRNInstanceInfo().countNativeFatalError = 0;
          instanceInfo.instanceState = CRNInstanceState.Dirty;

          // Correct RNModulePath to remote and correct versions
          bridgelessReactContext.getReactInstance().setModulePath(CRNURL.correctRNBusinessPath(instanceInfo.jsExecutorType, crnurl.getUrl()));
          instanceInfo.commonInstanceLoadFinishTime = System.currentTimeMillis();
          long loadCost = instanceInfo.commonInstanceLoadFinishTime - instanceInfo.commonInstanceLoadStatTime;


          HashMap<String, Object> tags = new HashMap<>();
          tags.put("status", "" + 0);
          tags.put("from", "CRNBaseFragmentV2");
          CRNLogUtil.logCRNMetrics(bridgelessReactContext.getReactInstance(), null, "o_crn_common_load_finished",
            Long.valueOf(loadCost), tags);

          if (!Env.isProductEnv() || LogUtil.xlgEnabled()) {
            LogUtil.e("CRN Performance o_crn_common_load_finished, instanceID:" +
                bridgelessReactContext.getReactInstance().getCRNInstanceInfo().instanceID + ", " + bridgelessReactContext.getReactInstance().getCRNInstanceInfo().jsExecutorType + ", " + loadCost);
          }

          mFinishOperationTime = System.currentTimeMillis();
          mInstanceEntity.mReactHost = bridgelessReactContext.getReactInstance();
          mInstanceEntity.mProductName = crnurl.getModuleName();
          mInstanceEntity.mAssignJSExecutorType = JSExecutorType.HERMES;
          // Measured from mEntryOperationTime of the base operation to the end of this callback.
          mInstanceEntity.mCreateCommonInstanceCost = mFinishOperationTime - mEntryOperationTime;

          if (mInstanceEntity.mReactHost != null) {
            mInstanceEntity.mReactHost.setGlobalVariableJNI("__crn_default_cache_string_flag",
              "true");
          }

          // Rendering continues on the captured handler thread rather than in this callback.
          currentHandler.post((new EmitRenderMessageOperation(mInstanceEntity)));

          if (!Env.isProductEnv() || LogUtil.xlgEnabled()) {
            UiThreadUtil.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                CommonUtil.showToast("Preload Online CRNReactInstance Finished.");
              }
            });
          }

          markTaskDescription(6);

          CtripEventCenter.getInstance().sendMessage("RN_Instance_Load_Finish", null);
        }
      });
      // The instance info must be attached before start() so the context created from it can
      // return it.
      reactHost.setCRNInstanceInfo(crnInstanceInfo);
      reactHost.start();

      markTaskDescription(3);
    }
  }

  /**
   * Runs a preload on its own worker thread with its own Looper, hands that Looper to the waiting
   * caller through a future, then blocks in the loop until it is quit; the metrics and ready
   * notification below run only after that.
   */
  public static class StartCRNApplicationOperation extends OperationRunnable {
    private Runnable mCheckTimtoutRun;
    private final SimpleSettableFuture<Looper> mDataFuture;
    private final ICRNInstanceReadyNotify mInstanceNotify;
    private boolean isTaskCompleted;

    /**
     * Schedules a single timeout check on the UI thread; the runnable is created once and reused
     * when rescheduled.
     */
    private void runTimeoutCheckTask(final Looper looper, long timeoutMillis) {
      if (null == mCheckTimtoutRun) {
        mCheckTimtoutRun = new Runnable() {
          private boolean mHadRuned = false;
          @Override
          public void run() {
            if (isTaskCompleted) {
              return;
            }

            // For downloading sources, should extend timeout period
            if (!mHadRuned && mInstanceEntity.isPackageDownloading) {
              mHadRuned = true;
              runTimeoutCheckTask(looper, 7000);
              return;
            }

            // A preload that already reached a final status is left alone.
            if (mInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.SUCCESSED ||
                    mInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.FAILED) {
              return;
            }
            // -404 marks a timeout while a package was still downloading, and -1001 marks any
            // other timeout.
            if (mInstanceEntity.isPackageDownloading) {
              mInstanceEntity.mErrorCode = -404;
            } else {
              mInstanceEntity.mErrorCode = -1001;
            }
            mInstanceEntity.mErrorMessage = "Preload time-out error.";
            mInstanceEntity.mErrorDetail = "The Preload-Task was not finished quickly enough(>10s).";
            UiThreadUtil.runOnUiThread(new ErrorCallbackOperation(looper, mInstanceEntity, true));
          }
        };
      }

      // Online sources never get a timeout check, although the runnable is still created.
      if (mInstanceEntity.mCRNURL.getRnSourceType() == CRNURL.SourceType.Online) {
        return;
      }
      if (null != mCheckTimtoutRun) {
        UiThreadUtil.runOnUiThread(mCheckTimtoutRun, timeoutMillis);
      }
    }

    @Override
    public void run() {
      // On the UI thread this would prepare and block the main Looper, so the task does nothing
      // there.
      if (UiThreadUtil.isOnUiThread()) {
        return;
      }

      long beginTime = System.currentTimeMillis();

      // Looper.prepare throws if the thread already has a Looper, so it is only called when none
      // exists.
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }

      boolean isAutomation = ctrip.android.basebusiness.env.Package.isAutomationPackage();
      // The automation-package budget is 25000 ms and all others get 9000 ms; the timeout message
      // text still says 10s.
      final long TIME_OUT = isAutomation ? 25000 : 9000;
      Looper currentLooper = Looper.myLooper();
      runTimeoutCheckTask(currentLooper, TIME_OUT);
      // The future is set only after the Looper exists, so whoever waits on it can post to this
      // thread.
      mDataFuture.set(currentLooper);
      // Blocks until something quits this Looper; everything below runs once the preload has
      // ended.
      Looper.loop();
      // Set after the loop ends so a timeout check that fires later returns without reporting an
      // error.
      isTaskCompleted = true;
      long endTime = System.currentTimeMillis();
      mInstanceEntity.mAllPreloadInstanceCost = endTime - beginTime;

      HashMap<String, Object> maps = new HashMap<>();
      maps.put("preloadSuccess", mInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.SUCCESSED);
      maps.put("productName", mInstanceEntity.mProductName);
      maps.put("crnUrl", mInstanceEntity.mCRNURL.urlStr);
      // Each cost is capped at 20000 ms, so a stalled step reports 20000 rather than its real
      // duration.
      maps.put("commonPkgCost",Math.min(mInstanceEntity.mInstallCommonPkgCost, 20 * 1000));
      maps.put("bizPkgCost", Math.min(mInstanceEntity.mInstallBusinessPkgCost, 20 * 1000));
      maps.put("loadBundleCost", Math.min(mInstanceEntity.mLoadBusinessBundleCost, 20 * 1000));
      maps.put("emitRenderCost", Math.min(mInstanceEntity.mEmitRenderMessageCost, 20 * 1000));
      // Instance cost is the prepare cost plus the common-instance creation cost, for example 300
      // + 1200 = 1500 ms, then capped like the others.
      double finalInstanceCost = mInstanceEntity.mPrepareInstanceCost + mInstanceEntity.mCreateCommonInstanceCost;
      maps.put("instanceCost", Math.min(finalInstanceCost, 20 * 1000));
      maps.put("allPreloadCost", Math.min(mInstanceEntity.mAllPreloadInstanceCost, 20 * 1000));
      maps.put("from", "CRNBaseFragmentV2");
      maps.put("preloadSteps", mInstanceEntity.mAllTaskStepDesc);

      // The count is optional in the metrics; any failure reading the map leaves the key out.
      try {
        int preloadInstanceCount = CRNInstanceManagerV2.getPreloadInstanceMap(CRNInstanceManagerV2.getInstance()).size();
        maps.put("preloadRNCount", preloadInstanceCount);
      } catch (Exception ex) {}

      CRNLogUtil.logCRNMetrics(mInstanceEntity.mReactHost, null, "o_crn_preload_finish",
          Double.valueOf(mInstanceEntity.mAllPreloadInstanceCost), maps);

      // Drops a pending timeout check that has not yet fired.
      if (mCheckTimtoutRun != null) {
        ThreadUtils.removeCallback(mCheckTimtoutRun);
      }

      if (mInstanceNotify != null) {
        mInstanceNotify.onCRNInstanceReadyNotify(mInstanceEntity);
      }
    }

    private StartCRNApplicationOperation(
        @NonNull CRNPreloadInstanceEntity instanceEntity,
        @NonNull SimpleSettableFuture<Looper> future,
        ICRNInstanceReadyNotify notify
    ) {
        super(instanceEntity);
        mDataFuture = future;
        mInstanceNotify = notify;
        isTaskCompleted = false;
    }
  }

}
