package ctrip.android.reactnative.preloadv2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.runtime.BridgelessReactContext;
import com.facebook.react.runtime.ReactHostImpl;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.utils.CRNLogUtil;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.CRNLoadReportListener;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.remote.RemotePackageEffectiveTraceManager;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@ProguardKeep
public class CRNInstanceManagerV2 {

    private static final String TAG = "CRNReactNative";
    private static final String PRELOAD_SEND_EVENT = "PreloadInstanceEvent";
    private static final String TOGGLE_LOAD_MODULE = "ToggleLoadModule";

    private static final int MAX_COST_VALUE = 20 * 1000;

    private final ConcurrentHashMap<String, CRNPreloadInstanceEntity> mPreloadInstanceMap;
    private volatile long mLastCreateReadyInstance = 0;
    private final List<ReactHostImpl> mReadyInstanceList;
    private final HashMap<String, ICRNPreloadInstanceCallback> mCallbackMap;
    private final ConcurrentHashMap<String, ICRNPreloadOptCallback> mOptCallbackMap;

    private final List<ICRNPreloadUsageCallback> mPreloadUsageCallback;
    private final List<String> mCurrentBundleLoadingList;

    private static final CRNLoadReportListener mPerformanReportListener = new CRNLoadReportListener() {
        @Override
        public void onLoadComponentTime(ReactInstanceManager instanceManager, long costTime,
                long delayTime) {
        }

        @Override
        public void onLoadComponentTime(ReactHostImpl instanceManager, long costTime,
                long delayTime) {
            CRNInstanceInfo info = instanceManager.getCRNInstanceInfo();
            if (info == null) {
                return;
            }

            String businessName = CRNURL.getProductName(info.businessURL);
            double jsCostTime = (info.renderDoneTime - info.enterViewTime);
            // Delay is subtracted only when it is positive and smaller than the measured time, so
            // render time never goes negative. For example, 1500 ms with a 300 ms delay gives 1200
            // ms, but a 2000 ms delay leaves it at 1500 ms.
            if (delayTime > 0 && jsCostTime > (double) delayTime) {
                jsCostTime -= (double) delayTime;
            }

            if (!Env.isProductEnv() || LogUtil.xlgEnabled()) {
                // Millisecond costs are divided by 1000.0 and printed as seconds with two
                // decimals. The line is logged only outside the production environment or when xlg
                // logging is enabled.
                LogUtil.e(String.format("[CRN Performance -" + info.jsExecutorType + "]-%s:pkgLoadTime=[%.2f], loadCommonCostTime=[%.2f], getCommonCostTime=[%.2f], bizRenderTime=[%.2f], totalTime=[%.2f]",
                        businessName,
                        (info.mInstallCommonPkgCost + info.mInstallBusinessPkgCost) / 1000.0,
                        (info.mPrepareInstanceCost + info.mCreateCommonInstanceCost) / 1000.0,
                        info.mAllPreloadInstanceCost / 1000.0,
                        jsCostTime / 1000.0,
                        (info.mAllPreloadInstanceCost + jsCostTime) / 1000.0));
            }

            // The metrics map keeps raw millisecond values, unlike the log line above, which
            // prints seconds.
            HashMap<String, Object> metricMap = new HashMap<>();
            metricMap.put("renderTime", jsCostTime);
            metricMap.put("delayAppearTime", delayTime);
            metricMap.put("pkgLoadTime", info.mInstallCommonPkgCost + info.mInstallBusinessPkgCost);
            metricMap.put("getInstanceTime", info.mAllPreloadInstanceCost);
            metricMap.put("commonPreLoadTime", info.mPrepareInstanceCost + info.mCreateCommonInstanceCost);
            metricMap.put("totalTime", info.mAllPreloadInstanceCost + jsCostTime);
            metricMap.put("from", "CRNBaseFragmentV2");
            CRNLogUtil.logCRNMetrics(instanceManager, null, "o_crn_load_success", jsCostTime, metricMap);
            // 远程包计算的traceId
            RemotePackageEffectiveTraceManager.traceCRNRemotePackageEffectiveSuccess(getTraceId(businessName), businessName,
                    info.businessURL, info.inUseProductPkgId);

            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("time", jsCostTime);
            getInstance().emitDeviceEventMessage(instanceManager, "CRNLoadSuccessEvent", writableMap);
            // This passes seconds (jsCostTime / 1000), while the metrics above use milliseconds;
            // 1200 ms arrives as 1.2.
            logLoadSuccessStep(instanceManager, info, jsCostTime / 1000);
        }

        // The step defaults to "crn_load_success". Nothing is recorded without a current activity,
        // its watch entry and the info. Runtime extras are set only when the host still has
        // instance info.
        private void logLoadSuccessStep(ReactHostImpl instanceManager, CRNInstanceInfo info, double loadComponentTime) {
            Activity activity = FoundationContextHolder.getCurrentActivity();
            String crnloadStep = "crn_load_success";
            if (activity != null) {
                WatchEntry entry = CTUIWatch.getInstance().getWatchEntry(activity);
                if (entry != null) {
                    if (info != null) {
                        entry.setCrnFCPTime(loadComponentTime);
                        if (info.instanceState != CRNInstanceState.Dirty) {
                            crnloadStep = "crn_load_fail";
                        }
                        entry.setCrnLoadStep(crnloadStep);
                        if (null != instanceManager) {
                            CRNInstanceInfo instanceInfo = instanceManager.getCRNInstanceInfo();
                            if (instanceInfo == null) {
                                return;
                            }
                            Map<String, String> extInfo = new HashMap<>();
                            extInfo.put("jsRuntime", info.jsExecutorType.name());
                            instanceManager.isCombineBundleMode();
                            String businessType = "v5";
                            if (info.jsExecutorType == JSExecutorType.HERMES) {
                                businessType = "v6";
                            }
                            entry.setCRNLoadBusinessType(businessType);
                            entry.setExtParams(extInfo);
                        }
                    }
                }
            }
        }

    };

    private void postCRNPreloadOptCallback(String productName, CRNPreloadInstanceEntity entity,
            PreloadOperation operation) {
        // The callback runs only for products that registered one. An empty product name does
        // nothing.
        if (StringUtil.isNotEmpty(productName) && mOptCallbackMap != null) {
            if (!mOptCallbackMap.containsKey(productName)) {
                return;
            }
            ICRNPreloadOptCallback callback = mOptCallbackMap.get(productName);
            if (callback != null) {
                callback.onCallback(entity, operation);
            }
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, giving one lazily created
     * instance without explicit locking.
     */
    public static  class CRNReactInstanceManagerHolder {
        private static final CRNInstanceManagerV2 mReactHost = new CRNInstanceManagerV2();
        private CRNReactInstanceManagerHolder() {}
    }

    @ProguardKeep
    public static CRNInstanceManagerV2 getInstance() {
        return CRNReactInstanceManagerHolder.mReactHost;
    }

    /**
     * A failure in setupBusinessDependencyStr is swallowed, and the dependency list is still
     * merged afterwards. The set is created on first use and drops duplicate package names.
     * Nothing happens when the dependency string is empty.
     */
    private void attachDependenciesList(@NonNull CRNURL crnurl, @NonNull ReactHostImpl instanceManager) {
        String dependenciesStr = crnurl.getDependencyPackagesStr(true);
        List<String> dependenciesList;
        if (!TextUtils.isEmpty(dependenciesStr)) {
            try {
                instanceManager.setupBusinessDependencyStr(dependenciesStr);
            } catch (Throwable throwable) {
            }
            dependenciesList = crnurl.getDependencyPackagesList();
            if (dependenciesList != null) {
                if (instanceManager.getCRNInstanceInfo().buCommonDependenciesList == null) {
                    instanceManager.getCRNInstanceInfo().buCommonDependenciesList = new HashSet<>();
                }
                instanceManager.getCRNInstanceInfo().buCommonDependenciesList.addAll(dependenciesList);
            }
        }
    }

    // Counts ready instances and drops entries that are null or have no instance info
    private int countReadyReactInstanceManager(JSExecutorType type) {
        int count = 0;
        // Takes the same lock as getReadyReactInstanceManager, so counting and taking a host never
        // interleave.
        synchronized (mSyncPreloadCommonObj) {
            for (ReactHostImpl item : mReadyInstanceList) {
                if (item != null && item.getCRNInstanceInfo() != null) {
                    if (item.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
                        count++;
                    }
                    continue;
                }
                mReadyInstanceList.remove(item);
            }
        }
        return count;
    }

    @UiThread
    private CRNPreloadInstanceEntity getPreloadInstanceEntity(String activityName,
            String productName) {
        if (TextUtils.isEmpty(activityName) || TextUtils.isEmpty(productName)) {
            return null;
        }

        // An entry matches only when both the activity code and the product name agree and its
        // instance is still present. Null values in the map are skipped.
        synchronized (mSyncRunPreloadObj) {
            for (Map.Entry<String, CRNPreloadInstanceEntity> entry : mPreloadInstanceMap.entrySet()) {
                CRNPreloadInstanceEntity item = entry.getValue();
                if (item == null) {
                    continue;
                }

                String activityName2 = item.mActivityIdentifyCode;
                String productName2 = item.mProductName;
                if (activityName.equals(activityName2) && productName.equals(productName2)
                        && isPreloadInstanceExist(item.mMarkInstanceKey, productName2)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Hands out the first host in Ready state and removes it from the list, so each ready host is
     * given out once. Returns null when the list is empty or nothing is Ready.
     */
    private ReactHostImpl getReadyReactInstanceManager(JSExecutorType type) {
        ReactHostImpl readyInstance = null;
        synchronized (mSyncPreloadCommonObj) {
            if (mReadyInstanceList == null || mReadyInstanceList.isEmpty()) {
                return null;
            }
            for (ReactHostImpl item : mReadyInstanceList) {
                if (item != null && item.getCRNInstanceInfo() != null) {
                    if (item.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
                        readyInstance = item;
                        // The requested executor type overwrites whatever the host recorded before
                        // it is handed out.
                        readyInstance.getCRNInstanceInfo().jsExecutorType = type;
                        break;
                    }
                }
            }
            // When no Ready host was found, this removes null, which leaves the list unchanged.
            mReadyInstanceList.remove(readyInstance);
        }

        return readyInstance;
    }

    private static final Object mSyncCommmonObj = new Object();

    private static boolean isLoaded = false;

    @NonNull
    private static Handler getCurrentThreadHandler() {
        // The handler posts to the looper of the calling thread.
        return new Handler(Looper.myLooper());
    }

   /**
    * isLoaded becomes true only after all four libraries load. If an exception stops the sequence,
    * the flag stays false and the next call tries all four again.
    */
   private static void loadcompoentSo() {
       if (isLoaded) {
           return;
       }

       try {
           System.loadLibrary("crncore_modules");
           System.loadLibrary("gesturehandler");
           System.loadLibrary("reanimated");
           System.loadLibrary("worklets");
           isLoaded = true;
       } catch (Exception e) {
           Log.e("crn error", "so bug!!!!!!");
       }
    }

    @ProguardKeep
    @SuppressLint("VisibleForTests")
    private boolean emitDeviceEventMessage(ReactHostImpl instanceManager, String eventName, WritableMap writableMap) {
        if (instanceManager != null && instanceManager.getCRNInstanceInfo() != null) {
            try {
                BridgelessReactContext currentReactContext = (BridgelessReactContext) instanceManager.getCurrentReactContext();
                currentReactContext.emitDeviceEvent(eventName, writableMap);
            } catch (Exception exception) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The executor type is ignored, so every type gets the same common bundle path.
     */
    private String getCommonBundlePath(JSExecutorType type) {
        return CRNURL.COMMON_BUNDLE_PATH;
    }

    private static final ConcurrentHashMap<String, Long> mRemoteTraceIdMap = new ConcurrentHashMap<>();

    /**
     * The first call for a product stores the current time as its trace id, and later calls return
     * that same value. Every remote-package trace for one product therefore shares one id for the
     * life of the process. An empty name or any exception yields 0. Being synchronized keeps the
     * containsKey/put pair from racing.
     */
    private static synchronized long getTraceId(String productN) {
        if (TextUtils.isEmpty(productN)) {
            return 0;
        }
        try {
            long traceId = System.currentTimeMillis();
            if (mRemoteTraceIdMap.containsKey(productN)) {
                traceId = mRemoteTraceIdMap.get(productN).longValue();
            } else {
                mRemoteTraceIdMap.put(productN, traceId);
            }
            return traceId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private boolean isBusinessBundleLoading(String businessName) {
        synchronized (mSyncBundleStateObj) {
            return getInstance().mCurrentBundleLoadingList.contains(businessName);
        }
    }

    /**
     * The common package counts as present only when the in-use "rn_common" package info exists
     * and both the bundle file and its version file are on disk.
     */
    private boolean isCRNCommonPackageExist() {
        return PackageUtil.getInUsePackageIfo("rn_common") != null
                && FileUtil.isFileExistPlus(CRNURL.COMMON_BUNDLE_PATH)
                && FileUtil.isFileExistPlus(CRNURL.COMMON_BUNDL_VERISON_PATH);
    }

    private static final Object mSyncBusinessObj = new Object();
    private static final Object mSyncBundleStateObj = new Object();
    private static final Object mSyncPreloadCommonObj = new Object();
    private static final Object mSyncLoadBundleObj = new Object();
    private static final Object mSyncRunPreloadObj = new Object();
}
