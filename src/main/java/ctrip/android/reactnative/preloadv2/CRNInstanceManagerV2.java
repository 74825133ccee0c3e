/*
 * Prepares and hands out React Native hosts. A singleton keeps up to two warm hosts that have
 * loaded only the common bundle, and it tracks each page request as a CRNPreloadInstanceEntity
 * stored under a random instance key. Each request gets its own Looper thread and then moves
 * through posted OperationRunnable steps: common package, business package, dependency packages,
 * reusing or creating a host, loading the business script, emitting the render message, and
 * optional pre-rendering. Each step posts the next through getCurrentHandler, so the chain stays
 * on that looper. Success or error finishes on the main thread, quits the looper, and either calls
 * the callback registered for the key or stores the entity for later collection.
 */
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

import androidx.annotation.Nullable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.annotations.UnstableReactNativeAPI;
import com.facebook.react.runtime.ReactSurfaceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.basebusiness.activity.ActivityIdentifyInterface;
import ctrip.android.reactnative.manager.CRNReactHostCacheManager;
import ctrip.android.reactnative.tools.CRNDebugTool;
import ctrip.crn.instance.CRNReactContextLoadedListener;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.UUID;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.futures.SimpleSettableFuture;
import ctrip.android.pkg.PackageManager;
import ctrip.android.reactnative.manager.CRNInitializer;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.crn.instance.CRNLoadLibrariesEntry;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.UBTLogUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.runtime.BindingsInstaller;
import com.facebook.react.runtime.JSRuntimeFactory;
import com.facebook.react.runtime.ReactHostDelegate;
import com.facebook.react.runtime.hermes.HermesInstance;
import com.dortatia.crn.components.CRNCoreComponentsRegistry;
import com.dortatia.crn.modules.CRNCoreTurboModuleManagerDelegate;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.handler.CRNErrorHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import ctrip.android.bus.Bus;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageModel;
import ctrip.android.reactnative.modules.NativePageModule;
import ctrip.android.reactnative.modules.NativeToastModule;
import ctrip.android.reactnative.modules.NativeUserBaseModule;
import ctrip.foundation.util.DeviceUtil;
import org.json.JSONArray;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.facebook.react.modules.core.TimingModule;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.utils.FontUtils;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.android.reactnative.manager.CRNBundleManager;
import ctrip.android.reactnative.manager.CRNJSExecutorManager;
import java.util.concurrent.atomic.AtomicBoolean;
import ctrip.android.pkg.PackageDownloadListener;
import ctrip.android.pkg.PackageError;
import ctrip.android.pkg.util.PackageDebugUtil;
@ProguardKeep
public class CRNInstanceManagerV2 {

    /**
     * Log tag. The operations below repeat it as a literal string in their Log.e calls.
     */
    private static final String TAG = "CRNReactNative";
    /**
     * Same name as the literal event that runCRNApplication and doSendPreloadInstanceEvent emit to
     * JS with the page URL and its extra parameters.
     */
    private static final String PRELOAD_SEND_EVENT = "PreloadInstanceEvent";
    /**
     * Same name as the literal event that EmitRenderMessageOperation emits to make the warm host
     * load and render the business module.
     */
    private static final String TOGGLE_LOAD_MODULE = "ToggleLoadModule";

    /**
     * 20 seconds in milliseconds. It equals the 20 * 1000 cap that StartCRNApplicationOperation
     * applies to each cost value in its o_crn_preload_finish metric.
     */
    private static final int MAX_COST_VALUE = 20 * 1000;

    /**
     * Maps an instance key (a random UUID string) to its request entity, both while it is
     * processing and after it has finished. Compound read-then-write sequences on it hold
     * mSyncRunPreloadObj. ConcurrentHashMap allows removal during iteration, which
     * invalidAllCRNInstance and the activity-destroy callback rely on.
     */
    private final ConcurrentHashMap<String, CRNPreloadInstanceEntity> mPreloadInstanceMap;
    /**
     * Time of the last accepted preloadCommonReadyReactInstance call. Calls made within 500 ms of
     * it are dropped unless they are forced.
     */
    private volatile long mLastCreateReadyInstance = 0;
    /**
     * Pool of warm hosts whose state is Ready, newest at index 0, guarded by
     * mSyncPreloadCommonObj. CopyOnWriteArrayList lets the counting loop remove entries while it
     * iterates over a snapshot.
     */
    private final List<ReactHostImpl> mReadyInstanceList;
    /**
     * Instance key to the callback waiting for that request's outcome. SuccessCallbackOperation
     * and ErrorCallbackOperation read it on the main thread, and the entry is not removed when the
     * callback is called.
     */
    private final HashMap<String, ICRNPreloadInstanceCallback> mCallbackMap;
    /**
     * Step listeners. postCRNPreloadOptCallback looks them up by the entity's product name, so a
     * listener only hears steps when it is registered under that product name.
     */
    private final ConcurrentHashMap<String, ICRNPreloadOptCallback> mOptCallbackMap;

    /**
     * Listeners told, on a background thread, that an instance key has been used.
     * CopyOnWriteArrayList lets registration run while a notification iterates.
     */
    private final List<ICRNPreloadUsageCallback> mPreloadUsageCallback;
    /**
     * Product names whose business script is being loaded right now, guarded by
     * mSyncBundleStateObj. A name appears once per concurrent load, and each unregister removes a
     * single occurrence.
     */
    private final List<String> mCurrentBundleLoadingList;

    /**
     * Load-report listener attached to every CRNInstanceInfo built here. When a page finishes
     * rendering it logs timings, records a metric and trace, and sends the render time to JS.
     */
    private static final CRNLoadReportListener mPerformanReportListener = new CRNLoadReportListener() {
        @Override
        public void onLoadComponentTime(ReactInstanceManager instanceManager, long costTime,
                long delayTime) {
        }

        // Only this ReactHostImpl overload does any work. It combines the package, instance and
        // render costs saved on the host's info by SuccessCallbackOperation into one report.
        @Override
        public void onLoadComponentTime(ReactHostImpl instanceManager, long costTime,
                long delayTime) {
            // Hosts without instance info have nothing to report, so they are skipped.
            CRNInstanceInfo info = instanceManager.getCRNInstanceInfo();
            if (info == null) {
                return;
            }

            String businessName = CRNURL.getProductName(info.businessURL);
            // Render time is measured from entering the view to render done. For example,
            // renderDoneTime 5200 and enterViewTime 3700 give 1500 ms.
            double jsCostTime = (info.renderDoneTime - info.enterViewTime);
            // The appear delay is subtracted only when it is smaller than the render time. With
            // 1500 ms and a delay of 300, 1200 is reported. With a delay of 2000, the 1500 stays
            // unchanged.
            if (delayTime > 0 && jsCostTime > (double) delayTime) {
                jsCostTime -= (double) delayTime;
            }

            // The readable summary is only logged outside production or when xlg logging is on.
            // All values are divided by 1000 to print seconds with two decimals.
            if (!Env.isProductEnv() || LogUtil.xlgEnabled()) {
                LogUtil.e(String.format("[CRN Performance -" + info.jsExecutorType + "]-%s:pkgLoadTime=[%.2f], loadCommonCostTime=[%.2f], getCommonCostTime=[%.2f], bizRenderTime=[%.2f], totalTime=[%.2f]",
                        businessName,
                        (info.mInstallCommonPkgCost + info.mInstallBusinessPkgCost) / 1000.0,
                        (info.mPrepareInstanceCost + info.mCreateCommonInstanceCost) / 1000.0,
                        info.mAllPreloadInstanceCost / 1000.0,
                        jsCostTime / 1000.0,
                        (info.mAllPreloadInstanceCost + jsCostTime) / 1000.0));
            }

            // The metric keeps milliseconds. totalTime is the whole preload chain cost plus the
            // render time.
            HashMap<String, Object> metricMap = new HashMap<>();
            metricMap.put("renderTime", jsCostTime);
            metricMap.put("delayAppearTime", delayTime);
            metricMap.put("pkgLoadTime", info.mInstallCommonPkgCost + info.mInstallBusinessPkgCost);
            metricMap.put("getInstanceTime", info.mAllPreloadInstanceCost);
            metricMap.put("commonPreLoadTime", info.mPrepareInstanceCost + info.mCreateCommonInstanceCost);
            metricMap.put("totalTime", info.mAllPreloadInstanceCost + jsCostTime);
            metricMap.put("from", "CRNBaseFragmentV2");
            // Records o_crn_load_success with the render time as the metric value and the timing
            // breakdown as tags.
            CRNLogUtil.logCRNMetrics(instanceManager, null, "o_crn_load_success", jsCostTime, metricMap);
            // 远程包计算的traceId
            RemotePackageEffectiveTraceManager.traceCRNRemotePackageEffectiveSuccess(getTraceId(businessName), businessName,
                    info.businessURL, info.inUseProductPkgId);

            // JS receives CRNLoadSuccessEvent with the render time in milliseconds. A failed emit
            // only makes emitDeviceEventMessage return false, and the result is ignored here.
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("time", jsCostTime);
            getInstance().emitDeviceEventMessage(instanceManager, "CRNLoadSuccessEvent", writableMap);
            // Passes seconds, which become the first-contentful-paint time on the UI watch entry.
            logLoadSuccessStep(instanceManager, info, jsCostTime / 1000);
        }

        // Writes the load outcome, paint time, JS runtime name and business type onto the watch
        // entry of the current activity. It does nothing when there is no activity or no entry for
        // it.
        private void logLoadSuccessStep(ReactHostImpl instanceManager, CRNInstanceInfo info, double loadComponentTime) {
            Activity activity = FoundationContextHolder.getCurrentActivity();
            String crnloadStep = "crn_load_success";
            if (activity != null) {
                WatchEntry entry = CTUIWatch.getInstance().getWatchEntry(activity);
                if (entry != null) {
                    if (info != null) {
                        entry.setCrnFCPTime(loadComponentTime);
                        // Every state except Dirty is recorded as crn_load_fail. Dirty is the
                        // state set once the render message has been emitted, or once an online
                        // host's context is initialized.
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
                            // "v5" is recorded for every runtime except HERMES, which is recorded
                            // as "v6".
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

    /**
     * Delivers a step notification synchronously on the caller's thread. It does nothing when the
     * product name is empty or no listener is registered under that product name.
     */
    private void postCRNPreloadOptCallback(String productName, CRNPreloadInstanceEntity entity,
            PreloadOperation operation) {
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
     * Holder idiom: the singleton is built the first time this class is touched, and the JVM's
     * class initialization makes that happen once. Building it registers lifecycle callbacks on
     * the Application, so the Application must already exist.
     */
    public static  class CRNReactInstanceManagerHolder {
        private static final CRNInstanceManagerV2 mReactHost = new CRNInstanceManagerV2();
        private CRNReactInstanceManagerHolder() {}

        static CRNInstanceManagerV2 getInstance() {
            return mReactHost;
        }
}

    /**
     * Returns the one shared manager. Every operation and accessor below goes through it.
     */
    @ProguardKeep
    public static CRNInstanceManagerV2 getInstance() {
        return CRNReactInstanceManagerHolder.mReactHost;
    }

    /**
     * Copies the URL's dependency packages onto the host: the string form through
     * setupBusinessDependencyStr (any failure is swallowed) and the list form merged into
     * buCommonDependenciesList. Nothing happens when the URL has no dependency string. The caller
     * has already checked that the host's info is not null.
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
                // The set is created on first use. Being a HashSet, it drops duplicate names
                // across repeated attachments.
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
        // Holds the pool lock, so counting and pruning cannot interleave with
        // putReadyReactInstanceManager, getReadyReactInstanceManager or invalidAllCRNInstance.
        synchronized (mSyncPreloadCommonObj) {
            for (ReactHostImpl item : mReadyInstanceList) {
                if (item != null && item.getCRNInstanceInfo() != null) {
                    if (item.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
                        count++;
                    }
                    // Hosts with info in other states (Loading, Dirty, Error) stay in the list
                    // uncounted. Only null entries or entries without info reach the removal
                    // below.
                    continue;
                }
                mReadyInstanceList.remove(item);
            }
        }
        return count;
    }

    /**
     * Finds the live entity that a given activity already started for a product, so
     * runCRNApplication can reuse it. It returns null when either argument is empty or nothing
     * matches. With several matches, the first in the map's iteration order wins.
     */
    @UiThread
    private CRNPreloadInstanceEntity getPreloadInstanceEntity(String activityName,
            String productName) {
        if (TextUtils.isEmpty(activityName) || TextUtils.isEmpty(productName)) {
            return null;
        }

        synchronized (mSyncRunPreloadObj) {
            for (Map.Entry<String, CRNPreloadInstanceEntity> entry : mPreloadInstanceMap.entrySet()) {
                CRNPreloadInstanceEntity item = entry.getValue();
                if (item == null) {
                    continue;
                }

                String itemActivityName = item.mActivityIdentifyCode;
                String itemProductName = item.mProductName;
                // isPreloadInstanceExist takes mSyncRunPreloadObj again. Java monitors are
                // reentrant, so holding it here does not deadlock.
                if (activityName.equals(itemActivityName) && productName.equals(itemProductName)
                        && isPreloadInstanceExist(item.mMarkInstanceKey, itemProductName)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Takes the first Ready host (the newest, since puts go to index 0), stamps the requested
     * executor type on it, and removes it from the pool so it is handed out once. It returns null
     * for an empty pool.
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
                        readyInstance.getCRNInstanceInfo().jsExecutorType = type;
                        break;
                    }
                }
            }
            // When no host was Ready, readyInstance is null, and this only removes a null entry if
            // the list happens to hold one.
            mReadyInstanceList.remove(readyInstance);
        }

        return readyInstance;
    }

    /**
     * Serializes installing rn_common in PrepareCommonPackageOperation, so two chains do not
     * install or delete it at the same time.
     */
    private static final Object mSyncCommmonObj = new Object();

    /**
     * Set only after all four native libraries have loaded.
     */
    private static boolean isLoaded = false;

    /**
     * Needs a Looper on the current thread. getCurrentHandler checks this first and otherwise
     * falls back to the main looper.
     */
    @NonNull
    private static Handler getCurrentThreadHandler() {
        return new Handler(Looper.myLooper());
    }

   /**
    * Loads the native libraries that the core components need before any host is built. When one
    * of them throws an Exception, isLoaded stays false, so the next call tries all four again.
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

    /**
     * Sends a device event to JS through the host's bridgeless context. It returns true only when
     * the host has info and the emit did not throw; a null context or a context of another type
     * fails the cast or call and yields false. EmitRenderMessageOperation uses that false to
     * retry.
     */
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
     * Gives the same common bundle file for every executor type.
     */
    private String getCommonBundlePath(JSExecutorType type) {
        return CRNURL.COMMON_BUNDLE_PATH;
    }

    /**
     * Product name to trace id (a millisecond timestamp). No code here removes entries, so a
     * product keeps its first id for the life of the process.
     */
    private static final ConcurrentHashMap<String, Long> mRemoteTraceIdMap = new ConcurrentHashMap<>();

    /**
     * Returns a stable per-product trace id so the load-start and load-success traces of one
     * product share it. For example, the first call for a product at time 5000 stores and returns
     * 5000, and later calls return 5000 as well. It returns 0 for an empty name or on any
     * exception.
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

    /**
     * True while LoadBusinessBundleOperation is loading this product's script.
     * PrepareBusinessPackageOperation uses it to avoid reinstalling a package that is in use.
     */
    private boolean isBusinessBundleLoading(String businessName) {
        synchronized (mSyncBundleStateObj) {
            return getInstance().mCurrentBundleLoadingList.contains(businessName);
        }
    }

    /**
     * rn_common counts as ready only when the package has an in-use record, and the common bundle
     * and its version file both exist on disk.
     */
    private boolean isCRNCommonPackageExist() {
        return PackageUtil.getInUsePackageIfo("rn_common") != null
                && FileUtil.isFileExistPlus(CRNURL.COMMON_BUNDLE_PATH)
                && FileUtil.isFileExistPlus(CRNURL.COMMON_BUNDL_VERISON_PATH);
    }

    /**
     * Guards installing or deleting business packages, so a download callback, a backup install
     * and a normal install do not touch the same work directory together.
     */
    private static final Object mSyncBusinessObj = new Object();
    /**
     * Guards mCurrentBundleLoadingList.
     */
    private static final Object mSyncBundleStateObj = new Object();
    /**
     * Guards mReadyInstanceList for compound updates.
     */
    private static final Object mSyncPreloadCommonObj = new Object();
    /**
     * Allows only one loadBusinessScript call at a time across all hosts.
     */
    private static final Object mSyncLoadBundleObj = new Object();
    /**
     * Guards compound updates of mPreloadInstanceMap, such as remove-then-put and checked gets.
     */
    private static final Object mSyncRunPreloadObj = new Object();


    /**
     * Passed to every PatchProxy.proxy guard in this class. When the guard reports isSupported,
     * the method returns the guard's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * NORMAL runs a page request through the whole chain. PRELOAD builds a warm common-bundle host
     * for the pool and stops there.
     */
    public enum LoadInstanceType {
        NORMAL,
        ONLINE,
        PRELOAD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 预创建 rn_common 的 ReactHost 实例
     */
    @UnstableReactNativeAPI
    private void prepareReactInstanceIfNeed(final long delayTime) {
        // When PatchProxy claims this call, nothing is prepared.
        if(PatchProxy.proxy(new Object[]{delayTime},this,changeQuickRedirect,false,25345,new Class[]{long.class}).isSupported) return;
        //限定数量
        JSExecutorType assignJSExecutorType = JSExecutorType.MIXED;
        // Counts Ready hosts in the pool. Hosts still being created are not in the list yet, so
        // they are not counted.
        int readyCount = countReadyReactInstanceManager(assignJSExecutorType);
        // The pool is capped at two Ready hosts. For example, with two already Ready this call
        // only logs.
        if (readyCount >= 2) {
            LogUtil.e("CRNReactNative", "CRN Instance ready count = " + readyCount + " for " + assignJSExecutorType);
            return;
        }
        //折叠屏全屏模式，不预加载。
        if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
            Activity activeActivity = FoundationContextHolder.getCurrentActivity();
            if (activeActivity instanceof CRNBaseActivityV2ForFoldFullScreen || activeActivity instanceof CRNTransparentActivityV2ForFoldFullScreen) {
                return;
            }
        }
        // 在后台线程准备 rn_common 实例
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25371, new Class[0]).isSupported)
                    return;
                JSExecutorType executorType = JSExecutorType.MIXED;
                // The warm host is made for the common package URL. The entity is never put in
                // mPreloadInstanceMap, so no page request can find it by key.
                CRNURL crnurl = new CRNURL(getPackageName(executorType));
                final CRNPreloadInstanceEntity entity = new CRNPreloadInstanceEntity();
                entity.mCRNURL = crnurl;
                entity.mAssignJSExecutorType = executorType;
                entity.mProductName = "rn_common";
                // A fresh key that only feeds the step descriptions and listener lookups.
                entity.mMarkInstanceKey = UUID.randomUUID().toString();
                LoadInstanceType loadInstanceType = LoadInstanceType.PRELOAD;
                // PRELOAD makes this step install rn_common if needed and then stop; it posts
                // neither an error nor the next step. It runs synchronously on this background
                // thread.
                CRNInstanceManagerV2.PrepareCommonPackageOperation preModuleOperation = new CRNInstanceManagerV2.PrepareCommonPackageOperation(entity, loadInstanceType);
                preModuleOperation.run();
                // Creating a host without the common bundle on disk would fail, so the preload
                // ends here.
                if (!CRNInstanceManagerV2.getInstance().isEnableKeepCommonBundle()) {
                    return;
                }
                // The PRELOAD creation puts the host in the pool once its context loads, then
                // calls the listener. The listener schedules preloadCommonReadyReactInstance again
                // after delayTime, so the pool refills until the two-host cap makes later attempts
                // return early.
                CreateReactInstanceOperation reactInstanceOperation = new CreateReactInstanceOperation(entity, loadInstanceType);
                reactInstanceOperation.run(new CRNReactContextLoadedListener() {
                    @Override
                    public void onReactContextLoaded(ReactInstanceManager reactInstanceManager) {
                        if (PatchProxy.proxy(new Object[]{reactInstanceManager}, this, changeQuickRedirect, false, 25372, new Class[]{ReactInstanceManager.class}).isSupported)
                            return;
                        if (LogUtil.xlgEnabled()) {
                            JSExecutorType executorType = JSExecutorType.MIXED;
                            int countInstance = countReactInstanceManager(executorType);
                            LogUtil.d("ReactNative", "Preload rn_common ReactInstanceManager done, performance executorType:" + executorType + ", countInstance:" + countInstance);
                        }
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25374, new Class[0]).isSupported)
                                    return;
                                CRNInstanceManagerV2.this.preloadCommonReadyReactInstance(JSExecutorType.MIXED);
                            }
                        }, delayTime);
                    }

                    @Override
                    public void onReactContextLoaded(ReactHostImpl reactHost) {
                        if (PatchProxy.proxy(new Object[]{reactHost}, this, changeQuickRedirect, false, 25373, new Class[]{ReactHostImpl.class}).isSupported)
                            return;
                        if (LogUtil.xlgEnabled()) {
                            JSExecutorType executorType = JSExecutorType.MIXED;
                            int countInstance = countReactInstanceManager(executorType);
                            LogUtil.d("ReactNative", "Preload rn_common ReactInstanceManager done, performance executorType:" + executorType + ", countInstance:" + countInstance);
                        }
                        // Runs on the main thread after delayTime milliseconds. The 500 ms
                        // throttle in preloadCommonReadyReactInstance still applies to this call.
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25375, new Class[0]).isSupported)
                                    return;
                                CRNInstanceManagerV2.this.preloadCommonReadyReactInstance(JSExecutorType.MIXED);
                            }
                        }, delayTime);
                    }
                });
            }
        });
    }


    /**
     * Adds a host to the front of the pool only when its state is Ready and it is not already
     * there. Other states and duplicates are ignored.
     */
    private void putReadyReactInstanceManager(@NonNull ReactHostImpl reactHost) {
        if(PatchProxy.proxy(new Object[]{reactHost},this,changeQuickRedirect,false,25353,new Class[]{ReactHostImpl.class}).isSupported) return;
        synchronized (mSyncPreloadCommonObj) {
            CRNInstanceInfo instanceInfo = reactHost.getCRNInstanceInfo();
            if (instanceInfo != null && instanceInfo.instanceState == CRNInstanceState.Ready && mReadyInstanceList.contains(reactHost) == false) {
                mReadyInstanceList.add(0, reactHost);
            }
        }
    }

    /**
     * Marks the product's business script as loading. It is paired with
     * unregistBusinessBundleLoading after each load attempt.
     */
    private void registBusinessBundleLoading(String bundleId) {
        if(PatchProxy.proxy(new Object[]{bundleId},this,changeQuickRedirect,false,25348,new Class[]{String.class}).isSupported) return;
        synchronized (mSyncBundleStateObj) {
            CRNInstanceManagerV2.getInstance().mCurrentBundleLoadingList.add(bundleId);
        }
    }

    /**
     * Stores the entity under its instance key, replacing any earlier entity with the same key. It
     * does nothing for a null entity or an empty key.
     */
    private void registBusinessBundleProcessing(CRNPreloadInstanceEntity entity) {
        if(PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,25350,new Class[]{CRNPreloadInstanceEntity.class}).isSupported) return;
        if (entity == null) {
            return;
        }
        synchronized (mSyncRunPreloadObj) {
            String instanceKey = entity.mMarkInstanceKey;
            if (!TextUtils.isEmpty(instanceKey)) {
                // Removing first makes the put replace the entry rather than relying on overwrite
                // semantics, and both happen under the lock.
                mPreloadInstanceMap.remove(instanceKey);
                mPreloadInstanceMap.put(instanceKey, entity);
            }
        }
    }

    /**
     * Removes one occurrence of the product name, so overlapping loads of the same product keep it
     * busy until the last one finishes.
     */
    private void unregistBusinessBundleLoading(String bundleId) {
        if(PatchProxy.proxy(new Object[]{bundleId},this,changeQuickRedirect,false,25349,new Class[]{String.class}).isSupported) return;
        synchronized (mSyncBundleStateObj) {
            CRNInstanceManagerV2.getInstance().mCurrentBundleLoadingList.remove(bundleId);
        }
    }

    /**
     * Drops the entity's key from the map. It is null-safe and ignores an empty key.
     */
    private void unregistBusinessBundleProcessing(CRNPreloadInstanceEntity entity) {
        if(PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,25351,new Class[]{CRNPreloadInstanceEntity.class}).isSupported) return;
        synchronized (mSyncRunPreloadObj) {
            if (entity == null) {
                return;
            }
            String instanceKey = entity.mMarkInstanceKey;
            if (TextUtils.isEmpty(instanceKey)) {
                return;
            }
            mPreloadInstanceMap.remove(instanceKey);
        }
    }

    /**
     * Replaces extroInfo on a new host with two entries: __crn_common, a JSON string of the
     * instance id, common package id, app id, app version and environment; and __CRN_DEV__, "true"
     * or "false" depending on whether CRN logging is open.
     */
    private void setupCRNInstanceInfoExtroInfo(CRNInstanceInfo crnInstanceInfo) {
        if(PatchProxy.proxy(new Object[]{crnInstanceInfo},this,changeQuickRedirect,false,25356,new Class[]{CRNInstanceInfo.class}).isSupported) return;
        if (crnInstanceInfo == null) {
            return;
        }
        crnInstanceInfo.extroInfo = new ConcurrentHashMap<String, String>();
        Map<String, String> commonBundleIdInfoMap = new HashMap<String, String>();
        commonBundleIdInfoMap.put("instanceID", "" + crnInstanceInfo.instanceID);
        commonBundleIdInfoMap.put("commonPkgId", crnInstanceInfo.inUseCommonPkgId);
        commonBundleIdInfoMap.put("appID", AppInfoConfig.getAppId());
        commonBundleIdInfoMap.put("appVersion", AppInfoConfig.getAppInnerVersionCode());
        // FAT wins over UAT, and anything else is reported as "prod".
        String env = Env.isFAT() ? "fat" : (Env.isUAT() ? "uat" : "prod");
        commonBundleIdInfoMap.put("env", env);
        crnInstanceInfo.extroInfo.put("__crn_common", JSON.toJSONString(commonBundleIdInfoMap));
        String isCRNLogOpen = CRNDebugTool.isCRNLogOpen() ? "true" : "false";
        crnInstanceInfo.extroInfo.put("__CRN_DEV__", isCRNLogOpen);
    }

    /**
     * 使所有预加载的CRNInstance失效并释放
     */
    public void invalidAllCRNInstance() {
        // When PatchProxy claims this call, nothing is released.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,25341,new Class[0]).isSupported) return;
        try {
            synchronized (mSyncPreloadCommonObj) {
                for (ReactHostImpl reactHost : mReadyInstanceList) {
                    if(reactHost ==null || reactHost.getCRNInstanceInfo() ==null){
                        continue;
                    }
                    CRNInstanceInfo instanceInfo = reactHost.getCRNInstanceInfo();
                    // The host is marked Error before release, so any holder that checks state
                    // afterwards treats it as unusable.
                    instanceInfo.instanceState = CRNInstanceState.Error;
                    try {
                        CRNReactHostCacheManager.releaseReactInstance(reactHost);
                    }catch (Exception e){
                    }
                }
                // The pool is emptied even when a release threw, because each release has its own
                // try.
                mReadyInstanceList.clear();
            }
            synchronized (mSyncRunPreloadObj) {
                // Every entity is released, including ones still PROCESSING. ConcurrentHashMap
                // values are never null, and removing keys while iterating is allowed.
                for (Map.Entry<String, CRNPreloadInstanceEntity> entry : mPreloadInstanceMap.entrySet()) {
                    CRNPreloadInstanceEntity entity = entry.getValue();
                    unregistBusinessBundleProcessing(entity);
                    try {
                        ReactSurfaceImpl reactSurface = entity.mReactSurface;
                        if (reactSurface != null) {
                            reactSurface.stop();
                        }
                    } catch (Throwable e) {
                    }
                    try {
                        ReactHostImpl reactHost = entity.mReactHost;
                        CRNReactHostCacheManager.releaseReactInstance(reactHost);
                    }catch (Exception e){
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 判断预加载的CRNInstance是否正在下载业务包
     */
    @ProguardKeep
    @UiThread
    public boolean isPreloadInstanceDownloadingPackage(String instanceKey, @NonNull String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instanceKey,productName},this,changeQuickRedirect,false,25361,new Class[]{String.class,String.class});
        if(proxyResult.isSupported) return (boolean)proxyResult.result;
        if (TextUtils.isEmpty(instanceKey)) {
            return false;
        }
        CRNPreloadInstanceEntity preloadInstanceEntity = null;
        synchronized (mSyncRunPreloadObj) {
            if (mPreloadInstanceMap.containsKey(instanceKey)) {
                preloadInstanceEntity = mPreloadInstanceMap.get(instanceKey);
            }
        }
        // The product must match the stored entity, so a stale key reused with another product
        // reports false.
        if (preloadInstanceEntity != null) {
            if (productName.equals(preloadInstanceEntity.mProductName)) {
                boolean isPackageDownloading = preloadInstanceEntity.isPackageDownloading;
                return isPackageDownloading;
            }
        }
        return false;
    }

    /**
     * 判断预加载的CRNInstance是否存在（处理中或已成功创建）
     */
    @ProguardKeep
    @UiThread
    public boolean isPreloadInstanceExist(String instanceKey, @NonNull String productName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instanceKey,productName},this,changeQuickRedirect,false,25359,new Class[]{String.class,String.class});
        if(proxyResult.isSupported) return (boolean)proxyResult.result;
        if (TextUtils.isEmpty(instanceKey)) {
            return false;
        }

        CRNPreloadInstanceEntity preloadInstanceEntity = null;
        synchronized (mSyncRunPreloadObj) {
            if (mPreloadInstanceMap.containsKey(instanceKey) == false) {
                return false;
            }
            preloadInstanceEntity = mPreloadInstanceMap.get(instanceKey);
        }
        if (preloadInstanceEntity != null) {
            if (productName.equals(preloadInstanceEntity.mProductName)) {
                CRNPreloadInstanceEntity.InstancePreloadStatus status = preloadInstanceEntity.mInstancePreloadStatus;
                if (status == CRNPreloadInstanceEntity.InstancePreloadStatus.PROCESSING) {
                    return true;
                } else if (preloadInstanceEntity.mReactHost != null && preloadInstanceEntity.mErrorCode == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通知该 CRNInstanceKey 已被使用
     */
    public void notifyCRNPreloadUsageCallback(String instanceKey) {
        if(PatchProxy.proxy(new Object[]{instanceKey},this,changeQuickRedirect,false,25335,new Class[]{String.class}).isSupported) return;
        //异步回调
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,25367,new Class[0]).isSupported) return;
                if (StringUtil.isNotEmpty(instanceKey) && mPreloadUsageCallback !=null && mPreloadUsageCallback.size() > 0) {
                    for (ICRNPreloadUsageCallback usageCallcack : mPreloadUsageCallback) {
                        usageCallcack.onCallback(instanceKey);
                    }
                }
            }
        });
    }


    /**
     * 预加载Common ReactInstance，不强制执行
     */
    public void preloadCommonReadyReactInstance(@Nullable JSExecutorType assignJSExecutorType) {
        // Non-forced variant. It reaches the 200 ms default delay through the overload below.
        if(PatchProxy.proxy(new Object[]{assignJSExecutorType},this,changeQuickRedirect,false,25342,new Class[]{JSExecutorType.class}).isSupported) return;
        preloadCommonReadyReactInstance(assignJSExecutorType, false);
    }

    /**
     * 对处理中或已就绪的预加载实例执行预渲染
     */
    public void preloadRenderCRN(String instanceKey, CRNURL crnURL, @NonNull String productName, String crnPageInfo) {
        if(PatchProxy.proxy(new Object[]{instanceKey,crnURL,productName,crnPageInfo},this,changeQuickRedirect,false,25360,new Class[]{String.class,CRNURL.class,String.class,String.class}).isSupported) return;
        if (TextUtils.isEmpty(instanceKey)) {
            return;
        }
        CRNPreloadInstanceEntity preloadInstanceEntity = null;
        synchronized (mSyncRunPreloadObj) {
            if (mPreloadInstanceMap.containsKey(instanceKey)) {
                CRNPreloadInstanceEntity entity = mPreloadInstanceMap.get(instanceKey);
                if (entity != null && productName.equals(entity.mProductName)
                        && (entity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.PROCESSING
                        || (entity.mReactHost != null && entity.mErrorCode == 0))) {
                    preloadInstanceEntity = entity;
                }
            }
        }
        // The entity is picked under the lock, but the work below runs without it on the caller's
        // thread.
        if (preloadInstanceEntity != null) {
            if (crnURL != null) {
                preloadInstanceEntity.mCRNURL = crnURL;
            }
            preloadInstanceEntity.mCRNPageInfo = crnPageInfo;
            // Runs synchronously with callbacks off, so neither success nor failure is posted and
            // the request's outcome is left to its own chain. An entity still PROCESSING without a
            // host returns at PreRenderReactOperation's first check.
            new PreRenderReactOperation(preloadInstanceEntity, false).run();
        }
    }

    /**
     * Replaces any earlier listener under the same key. A null listener or an empty key is
     * ignored.
     */
    public void registCRNPreloadOptCallback(String instanceKey, ICRNPreloadOptCallback preloadInstanceCallback) {
        if(PatchProxy.proxy(new Object[]{instanceKey,preloadInstanceCallback},this,changeQuickRedirect,false,25333,new Class[]{String.class,ICRNPreloadOptCallback.class}).isSupported) return;
        if (preloadInstanceCallback == null || StringUtil.isEmpty(instanceKey)) {
            return;
        }
        if (mOptCallbackMap.containsKey(instanceKey)) {
            unregistCRNPreloadOptCallback(instanceKey);
        }
        mOptCallbackMap.put(instanceKey, preloadInstanceCallback);
    }


    /**
     * A list, so the same listener registered twice is called twice per notification.
     */
    public void registCRNPreloadUsageCallback(ICRNPreloadUsageCallback usageCallback) {
        if(PatchProxy.proxy(new Object[]{usageCallback},this,changeQuickRedirect,false,25334,new Class[]{ICRNPreloadUsageCallback.class}).isSupported) return;
        if (usageCallback == null) {
            return;
        }
        mPreloadUsageCallback.add(usageCallback);
    }


    /**
     * 注册预加载实例回调：实例已就绪时在主线程直接回调，否则等待实例就绪后回调
     */
    @UiThread
    public void registCRNReactInstanceCallback(String instanceKey, final ICRNPreloadInstanceCallback instanceCallback) {
        // When PatchProxy claims this call, no callback is registered.
        if(PatchProxy.proxy(new Object[]{instanceKey,instanceCallback},this,changeQuickRedirect,false,25339,new Class[]{String.class,ICRNPreloadInstanceCallback.class}).isSupported) return;
        if (TextUtils.isEmpty(instanceKey)) {
            return;
        }
        if (mCallbackMap.containsKey(instanceKey)) {
            unregistCRNReactInstanceCallback(instanceKey);
        }
        CRNPreloadInstanceEntity preloadInstanceEntity = null;
        synchronized (mSyncRunPreloadObj) {
            if (mPreloadInstanceMap.containsKey(instanceKey)) {
                // The entity is taken out of the map, so from now on the caller owns a finished
                // entity. A PROCESSING entity also disappears from the map until its success or
                // error callback finds this callback, or puts it back.
                preloadInstanceEntity = mPreloadInstanceMap.remove(instanceKey);
            }
        }
        if (preloadInstanceEntity != null) {
            CRNPreloadInstanceEntity.InstancePreloadStatus status = preloadInstanceEntity.mInstancePreloadStatus;
            // Still running: the success or error step on the main thread will find this callback
            // under the key.
            if (status == CRNPreloadInstanceEntity.InstancePreloadStatus.PROCESSING) {
                mCallbackMap.put(instanceKey, instanceCallback);
            } else {
                // 如果已经Ready的ReactInstance, 就通知使用方直接启动页面服务
                final CRNPreloadInstanceEntity instanceEntity = preloadInstanceEntity;
                // 切换到主线程处理
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,25368,new Class[0]).isSupported) return;
                        instanceCallback.onCRNInstanceReady(instanceEntity);
                    }
                });
            }
            return;
        } else {
            // No entity under this key (unknown, or already collected). The callback waits and
            // only fires if a later success or error step for this key runs.
            mCallbackMap.put(instanceKey, instanceCallback);
        }
    }

    /**
     * 运行CRNApplication，页面加载统一入口
     *
     * @param activity            activity容器
     * @param crnURL              CRNURL
     * @param mUpdateParamsJSON   参数
     */
    @ProguardKeep
    @UiThread
    public String runCRNApplication(@NonNull final ActivityIdentifyInterface activity, @NonNull CRNURL crnURL, @Nullable JSONObject mUpdateParamsJSON) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity,crnURL,mUpdateParamsJSON},this,changeQuickRedirect,false,25329,new Class[]{ActivityIdentifyInterface.class,CRNURL.class,JSONObject.class});
        if(proxyResult.isSupported) return (String)proxyResult.result;
        // The three-argument form is the same request without preload info.
        return runCRNApplication(activity, crnURL, mUpdateParamsJSON, null);
    }

    /**
     * Points the Hermes debugger at the host of an online URL. Nothing happens unless the debug
     * libraries are loaded.
     */
    public void settleHermesDebuggerConfig(CRNURL crnURL, boolean isOpenHermesDebugger) {
        if (PatchProxy.proxy(new Object[]{crnURL, new Byte(isOpenHermesDebugger ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                25363, new Class[]{CRNURL.class, boolean.class}).isSupported) {
            return;
        }
        if (!CRNLoadLibrariesEntry.isDebugLibsLoaded()) {
            return;
        }

        // A disabled debugger, a null URL or an empty URL clears the stored address.
        if (!isOpenHermesDebugger || crnURL == null || TextUtils.isEmpty(crnURL.urlStr)) {
            CRNLoadLibrariesEntry.setCurrentLoadIPAddress("");
            return;
        }

        if (crnURL.urlStr.startsWith("http")) {//只管在线url
            Uri uriCurrent = Uri.parse(crnURL.urlStr);
            // Only a host containing a dot is stored. A dotless host such as localhost, or a URL
            // without a host, is only logged.
            if (!TextUtils.isEmpty(uriCurrent.getHost()) && uriCurrent.getHost().contains(".")) {
                CRNLoadLibrariesEntry.setCurrentLoadIPAddress(uriCurrent.getHost());
            } else {
                LogUtil.e("无法解析当前CRNURL，可能导致当前无法进行CRN调试");
            }
        }
    }

    @UiThread
    public String startCRNApplication(@NonNull final String activityIdentifyCode, @NonNull CRNURL crnurl,
                                      @Nullable JSONObject jsonObject, ICRNInstanceReadyNotify notify, final CRNPreloadInfo crnPreloadInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activityIdentifyCode, crnurl, jsonObject, notify, crnPreloadInfo}, this,
                changeQuickRedirect, false, 25331,
                new Class[]{String.class, CRNURL.class, JSONObject.class, ICRNInstanceReadyNotify.class, CRNPreloadInfo.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // isFromRealActivity is false on this path, so the later event step does not take the
        // activity-only branch.
        return startCRNApplication(activityIdentifyCode, crnurl, jsonObject, notify, crnPreloadInfo, false);
    }

    public void unregistCRNPreloadOptCallback(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 25338, new Class[]{String.class}).isSupported) {
            return;
        }
        // Removes the step listener stored under this key, if any.
        mOptCallbackMap.remove(tag);
    }

    public void unregistCRNPreloadUsageCallback(ICRNPreloadUsageCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 25336,
                new Class[]{ICRNPreloadUsageCallback.class}).isSupported) {
            return;
        }
        // Removes one registration of this listener.
        mPreloadUsageCallback.remove(callback);
    }

    @UiThread
    public void unregistCRNReactInstanceCallback(String activityIdentify) {
        if (PatchProxy.proxy(new Object[]{activityIdentify}, this, changeQuickRedirect, false, 25340, new Class[]{String.class}).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(activityIdentify)) {
            return;
        }
        // Drops the waiting callback. A success or error step for that key will then store the
        // entity in the map instead.
        mCallbackMap.remove(activityIdentify);
    }
    private CRNInstanceManagerV2() {
        // Runs the one-time initializer before any field is used, and every host built later
        // depends on it.
        CRNInitializer.doInitializeOnce();
        mCallbackMap = new HashMap<>();
        mOptCallbackMap = new ConcurrentHashMap<>();
        mPreloadInstanceMap = new ConcurrentHashMap<>();
        mReadyInstanceList = new CopyOnWriteArrayList<>();
        mCurrentBundleLoadingList = new ArrayList<>();
        mPreloadUsageCallback = new CopyOnWriteArrayList<>();
        // On destroy of an activity with an identify code, the entities tied to it are released or
        // flagged. The other lifecycle methods do nothing.
        FoundationContextHolder.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Only containers implementing ActivityIdentifyInterface carry the identify code
                // that entities are tagged with.
                if (activity instanceof ActivityIdentifyInterface) {
                    String activityIdentifyCode = ((ActivityIdentifyInterface) activity).getActivityIdentifyCode();
                    if (TextUtils.isEmpty(activityIdentifyCode)) {
                        return;
                    }

                    synchronized (CRNInstanceManagerV2.getSyncRunPreloadObj()) {
                        try {
                            //全部遍历
                            Set<Map.Entry<String, CRNPreloadInstanceEntity>> entrySet = CRNInstanceManagerV2.getPreloadInstanceMap(CRNInstanceManagerV2.this).entrySet();
                            Iterator<Map.Entry<String, CRNPreloadInstanceEntity>> iterator = entrySet.iterator();

                            while (iterator.hasNext()) {
                                Map.Entry<String, CRNPreloadInstanceEntity> entry = iterator.next();
                                CRNPreloadInstanceEntity preloadInstanceEntity = entry.getValue();
                                // Java precedence makes this "same activity, OR (product
                                // rn_flight_list_dom_zelda or rn_flight_list AND MIXED executor)".
                                // So MIXED entities of those two products are released when any
                                // identified activity is destroyed.
                                if (preloadInstanceEntity != null
                                        && (activityIdentifyCode.equals(preloadInstanceEntity.mActivityIdentifyCode)
                                        || ("rn_flight_list_dom_zelda".equals(preloadInstanceEntity.mProductName) || "rn_flight_list".equals(preloadInstanceEntity.mProductName))
                                        && (preloadInstanceEntity.mAssignJSExecutorType == JSExecutorType.MIXED))) {
                                    // A chain still running cannot be stopped here. The flag makes
                                    // SuccessCallbackOperation or ErrorCallbackOperation release
                                    // the host when the chain ends.
                                    if (preloadInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.PROCESSING) {
                                        preloadInstanceEntity.isNotWorkingForBusiness = true;
                                    } else {
                                        // The marker with a timestamp lands in the step history
                                        // that is reported in o_crn_preload_finish.
                                        preloadInstanceEntity.mAllTaskStepDesc += "|releasedWithActivity1_" + System.currentTimeMillis();
                                        // Removing during iteration is allowed by
                                        // ConcurrentHashMap. Surface and host release follow, each
                                        // in its own try so one failure does not skip the other.
                                        unregistBusinessBundleProcessingFor(CRNInstanceManagerV2.this, preloadInstanceEntity);

                                        //释放sruface
                                        try {
                                            ReactSurfaceImpl surface = preloadInstanceEntity.mReactSurface;
                                            if (surface != null) {
                                                surface.stop();
                                            }
                                        } catch (Throwable e) {
                                        }

                                        //释放CRNInstance
                                        try {
                                            CRNReactHostCacheManager.releaseReactInstance(preloadInstanceEntity.mReactHost);
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        } catch (Throwable ignore) {

                        }
                    }
                }
            }
        });
    }

    @ProguardKeep
    @UiThread
    public void preloadCommonReadyReactInstance(@Nullable JSExecutorType jsExecutorType, boolean force) {
        if (PatchProxy.proxy(new Object[]{jsExecutorType, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                25343, new Class[]{JSExecutorType.class, boolean.class}).isSupported) {
            return;
        }
        // 200 ms is the default delay before the first warm-host creation. Remote config may
        // replace it.
        preloadCommonReadyReactInstance(jsExecutorType, force, 200);
    }

    @ProguardKeep
    @UiThread
    public String runCRNApplication(@NonNull ActivityIdentifyInterface activity, @NonNull CRNURL crnurl, @Nullable JSONObject mUpdateParamsJSON, CRNPreloadInfo crnPreloadInfo) {
        // Main entry for a page container. It returns the instance key the container later passes
        // to registCRNReactInstanceCallback, or "" when the request is refused.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, crnurl, mUpdateParamsJSON, crnPreloadInfo}, this,
                changeQuickRedirect, false, 25330,
                new Class[]{ActivityIdentifyInterface.class, CRNURL.class, JSONObject.class, CRNPreloadInfo.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Rejects empty URLs and any URL containing "../".
        if (TextUtils.isEmpty(crnurl.urlStr) || crnurl.urlStr.contains("../")) {
            return "";
        }
        // Only a real Activity counts as coming from an activity. Other ActivityIdentifyInterface
        // implementers pass false.
        boolean isFromRealActivity = activity instanceof Activity;
        String activityIdentifyCode = activity.getActivityIdentifyCode();
        if (TextUtils.isEmpty(activityIdentifyCode)) {
            return "";
        }

        // A round trip through an Intent normalizes the URL the same way a launched container
        // would read it.
        Intent intent = new Intent();
        RNUtils.fillIntentWithCRNURL(intent, crnurl);
        CRNURL rnurlFromIntent = RNUtils.getCRNURLFromIntent(intent);

        String identifyModuleName;
        // Online URLs are identified by module name, local ones by product name, matching what
        // startCRNApplication stores as mProductName.
        if (CtripURLUtil.isOnlineHTTPURL(rnurlFromIntent.urlStr)) {
            identifyModuleName = rnurlFromIntent.getModuleName();
        } else {
            identifyModuleName = rnurlFromIntent.getProductName();
        }

        if (TextUtils.isEmpty(identifyModuleName)) {
            return "";
        }

        // Records the product in the package manager's preload map with an empty value.
        PackageManager.preloadBusinessLoadMap.put(identifyModuleName, "");

        // The same activity asking for the same product again reuses its live request instead of
        // starting another.
        CRNPreloadInstanceEntity preloadInstanceEntity = getPreloadInstanceEntity(activityIdentifyCode, identifyModuleName);
        if (preloadInstanceEntity != null) {
            // A finished, error-free request already has its page running, so the new parameters
            // are sent straight to JS. The result of the emit is logged and the same key is
            // returned.
            if (preloadInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.SUCCESSED && preloadInstanceEntity.mReactHost != null && preloadInstanceEntity.mErrorCode == 0) {
                //传递PreloadInstanceEvent事件
                if (mUpdateParamsJSON != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("crnurl", preloadInstanceEntity.mCRNURL.urlStr);
                    // Environment label for JS: FAT, then UAT, then BAOLEI, otherwise PRD.
                    jsonObject.put("envType", Env.isFAT() ? "FAT" : (Env.isUAT() ? "UAT" : (Env.isBaolei() ? "BAOLEI" : "PRD")));
                    jsonObject.put("extra", mUpdateParamsJSON);
                    WritableNativeMap writableNativeMap = ReactNativeJson.convertJsonToMap(jsonObject);
                    boolean preloadInstance = emitDeviceEventMessage(preloadInstanceEntity.mReactHost, "PreloadInstanceEvent", writableNativeMap);
                    Map<String, Object> mapData = new HashMap<>();
                    mapData.put("result", preloadInstance);
                    mapData.put("crnurl", preloadInstanceEntity.mCRNURL.urlStr);
                    mapData.put("productName", preloadInstanceEntity.mProductName);
                    mapData.put("type", "sendUpdatePreload");
                    UBTLogUtil.logDevTrace("o_crn_preload_transfer_data", mapData);
                }
                return preloadInstanceEntity.mMarkInstanceKey;
            } else if (preloadInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.PROCESSING) {
                preloadInstanceEntity.mUpdateParamsJSON = mUpdateParamsJSON;
                return preloadInstanceEntity.mMarkInstanceKey;
            }
        }


        // Metric value 0 with type "create" marks that a new request is being started.
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("productName", identifyModuleName);
        mapData.put("type", "create");
        UBTLogUtil.logMetric("o_crn_preload_info", 0, mapData);

        // isFromRealActivity is forwarded so the event step knows whether an Activity owns the
        // request.
        return startCRNApplication(activityIdentifyCode, rnurlFromIntent, mUpdateParamsJSON, null, crnPreloadInfo, isFromRealActivity);
    }

    @UiThread
    public String startCRNApplication(@NonNull final String activityIdentifyCode, @NonNull CRNURL crnurl,
                                      @Nullable JSONObject jsonObject, ICRNInstanceReadyNotify notify, final CRNPreloadInfo crnPreloadInfo, boolean isFromRealActivity) {
        // Starts a new request and returns its key right after the first step is posted. The steps
        // then run on the new worker thread, and the outcome arrives through the callback map.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activityIdentifyCode, crnurl, jsonObject, notify, crnPreloadInfo,
                        new Byte(isFromRealActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25332,
                new Class[]{String.class, CRNURL.class, JSONObject.class, ICRNInstanceReadyNotify.class, CRNPreloadInfo.class, boolean.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Refuses URLs containing "../" before creating any state.
        if (crnurl.urlStr.contains("../")) {
            return "";
        }

        // The entity is filled on the caller's thread before the worker thread exists, so every
        // step sees these fields already set.
        CRNPreloadInstanceEntity preloadInstanceEntity = new CRNPreloadInstanceEntity();
        String markInstanceKey;

        //进行玄关CRNURL化
        Intent intent = new Intent();
        RNUtils.fillIntentWithCRNURL(intent, crnurl);
        CRNURL rnurlFromIntent = RNUtils.getCRNURLFromIntent(intent);

        try {
            // Random UUID, so every request gets its own key even for the same activity and
            // product.
            markInstanceKey = UUID.randomUUID().toString();

            preloadInstanceEntity.isFromActivity = isFromRealActivity;
            // An identify code containing "_crn_base_reload_" marks an existing container.
            // EmitRenderMessageOperation then pre-renders after 5 ms instead of 50.
            preloadInstanceEntity.isContainerExist = activityIdentifyCode.contains("_crn_base_reload_");
            // The page-info id later becomes containerSequenceId in the pre-render launch options.
            preloadInstanceEntity.mCRNPageInfo = crnPreloadInfo != null ? crnPreloadInfo.mCRNPageInfoId : "";
            // Pre-rendering is only requested when preload info exists and enables it.
            preloadInstanceEntity.mNeedInitialView = crnPreloadInfo != null && crnPreloadInfo.mEnablePreRender;
            preloadInstanceEntity.mMarkInstanceKey = markInstanceKey;
            preloadInstanceEntity.mActivityIdentifyCode = activityIdentifyCode;
            preloadInstanceEntity.mInstancePreloadStatus = CRNPreloadInstanceEntity.InstancePreloadStatus.PROCESSING;
            preloadInstanceEntity.mCRNURL = rnurlFromIntent;
            preloadInstanceEntity.mInitParamsJSON = jsonObject;
            preloadInstanceEntity.mInitialArgsBundle = crnPreloadInfo != null ? crnPreloadInfo.mInitialBundle : null;
            preloadInstanceEntity.isFromRestoredAct = crnPreloadInfo != null && crnPreloadInfo.isFromRestoredAct;

            //添加到业务数据处理完成列表
            CRNInstanceManagerV2.getInstance().registBusinessBundleProcessing(preloadInstanceEntity);

            String identifyModuleName;
            boolean isOnlineUrl = CtripURLUtil.isOnlineHTTPURL(rnurlFromIntent.urlStr);
            // Receives the worker thread's Looper from StartCRNApplicationOperation.
            final SimpleSettableFuture<Looper> simpleSettableFuture = new SimpleSettableFuture<>();
            if (isOnlineUrl) {
                identifyModuleName = rnurlFromIntent.getModuleName();
                preloadInstanceEntity.mProductName = identifyModuleName;
            } else {//产品包优先
                identifyModuleName = rnurlFromIntent.getProductName();
                preloadInstanceEntity.mProductName = identifyModuleName;
            }

            // The thread prepares a Looper, arms the timeout, publishes the Looper and then loops
            // until a success or error step quits it.
            new Thread(new StartCRNApplicationOperation(preloadInstanceEntity, simpleSettableFuture, notify)).start();
            // Blocks this caller until the worker publishes its Looper. A failure throws into the
            // catch below, which unregisters the entity.
            Looper looper = simpleSettableFuture.getOrThrow();
            if (looper == null) {
                return "";
            }

            // Posting the first step to the worker's looper makes every later getCurrentHandler
            // call in the chain return a handler on that same thread.
            Handler handler = new Handler(looper);
            //异步加载后续逻辑

            if (isOnlineUrl) {
                // Online URLs skip package preparation and go straight to building a host that
                // loads the URL.
                handler.post(new OnlineReactInstanceOperation(preloadInstanceEntity));
            } else { //产品包优先
                //创建完后，进行插件、业务js拉包
                handler.post(new PrepareCommonPackageOperation(preloadInstanceEntity, LoadInstanceType.NORMAL));
            }
        } catch (Exception e) {
            // A failed start must not leave a PROCESSING entity in the map that would never
            // finish.
            CRNInstanceManagerV2.getInstance().unregistBusinessBundleProcessing(preloadInstanceEntity);
            return "";
        }
        return markInstanceKey;
    }

    @ProguardKeep
    @UiThread
    public void preloadCommonReadyReactInstance(@Nullable JSExecutorType jsExecutorType, boolean force, long delayTime) {
        // When PatchProxy claims this call, no warm host is scheduled.
        if (PatchProxy.proxy(new Object[]{jsExecutorType, new Byte(force ? (byte) 1 : (byte) 0), new Long(delayTime)}, this, changeQuickRedirect, false,
                25344, new Class[]{JSExecutorType.class, boolean.class, long.class}).isSupported) {
            return;
        }
        //获取开关
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("HomeRNPreLoad");
        // Remote config can disable preloading with allowPreLoad and can override the delay with
        // loadDelayTime. Unparseable content leaves the defaults: allowed, with no override.
        org.json.JSONObject preLoadControlData = null;
        if (configModel != null && configModel.configContent != null) {
            try {
                preLoadControlData = new org.json.JSONObject(configModel.configContent);
            } catch (JSONException e) {

            }
        }
        // Defaults used when the config is absent or lacks a key.
        boolean allowPreLoad = true;
        long loadDelayTime = 0;
        if (preLoadControlData != null && preLoadControlData.has("allowPreLoad")) {
            allowPreLoad = preLoadControlData.optBoolean("allowPreLoad");
        }
        if (preLoadControlData != null && preLoadControlData.has("loadDelayTime")) {
            loadDelayTime = preLoadControlData.optLong("loadDelayTime");
        }

        // Only an override above 200 replaces the caller's delay. A configured 500 gives 500; a
        // configured 150 keeps the caller's 200.
        delayTime = loadDelayTime > 200 ? loadDelayTime : delayTime;
        if (!allowPreLoad) {
            return;
        }

        //对创建频率做控制
        if (!force && System.currentTimeMillis() - mLastCreateReadyInstance < 500) {
            return;
        }
        // Stamped before scheduling, so a second call within 500 ms is dropped even though this
        // call's work has not run yet.
        mLastCreateReadyInstance = System.currentTimeMillis();

        final long delayTimeTmp = delayTime;
        // First attempt, on the main thread after the delay. prepareReactInstanceIfNeed rechecks
        // the two-host cap itself.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CRNInstanceManagerV2.runDelayedPreload(CRNInstanceManagerV2.this, delayTimeTmp);
            }
        }, delayTime);
        // A second attempt at twice the delay, when forced or when the pool had no Ready host, so
        // an empty pool can gain two hosts.
        if (force || countReadyReactInstanceManager(JSExecutorType.MIXED) == 0) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CRNInstanceManagerV2.runDelayedPreload(CRNInstanceManagerV2.this, delayTimeTmp);
                }
            }, delayTime * 2);
        }
    }


  /**
   * Builds a Hermes host that loads the bundle straight from an online URL, with packager access
   * and dev support on. It skips every package step and continues at EmitRenderMessageOperation
   * once the context initializes.
   */
  public static class OnlineReactInstanceOperation extends OperationRunnable {
    public OnlineReactInstanceOperation(@NonNull CRNPreloadInstanceEntity instanceEntity) {
      super(instanceEntity);
    }

    /**
     * Records the failure on the entity and posts ErrorCallbackOperation on the calling thread's
     * looper. If that thread has no looper, it goes to the main thread.
     */
    private void finishToErrorCallbackOperation(int errorCode, String errorMessage) {
      this.mFinishOperationTime = System.currentTimeMillis();
      this.mInstanceEntity.mErrorCode = errorCode;
      this.mInstanceEntity.mErrorMessage = "Create online ReactInstance failed.";
      this.mInstanceEntity.mErrorDetail = errorMessage;

      // The message is fixed, and the passed text becomes the detail.
      CRNInstanceManagerV2.getCurrentHandler().post((new ErrorCallbackOperation(mInstanceEntity)));
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void run() {
      // A request that already failed, for example by timeout, does not start a host.
      if (mInstanceEntity.hasErrorFinished) {
        Log.e("CRNReactNative", "Preload operation finished with error step4");
        return;
      }

      markTaskDescription(1);

      final CRNURL crnurl = mInstanceEntity.mCRNURL;
      // Online requests always point the Hermes debugger at the URL's host.
      CRNInstanceManagerV2.getInstance().settleHermesDebuggerConfig(crnurl, true);

      CRNInstanceInfo crnInstanceInfo = new CRNInstanceInfo();

      // The info starts in Loading and is replaced by Dirty once the context is initialized.
      crnInstanceInfo.businessURL = crnurl.getUrl();
      crnInstanceInfo.instanceState = CRNInstanceState.Loading;
      // The online path always uses Hermes, and records HERMES as the entity's executor type when
      // done.
      crnInstanceInfo.jsExecutorType = JSExecutorType.HERMES;
      crnInstanceInfo.originalInstanceStatus = crnInstanceInfo.instanceState;
      crnInstanceInfo.errorReportListener = CRNErrorHandler.getErrorReportListener();
      crnInstanceInfo.loadReportListener = CRNInstanceManagerV2.getPerformanReportListener();
      crnInstanceInfo.inUseCommonPkgId = PackageUtil.inUsePkgIdForProduct("rn_common");
      crnInstanceInfo.instanceUnionID = crnurl.getInstanceUnionID();

      CtripEventCenter.getInstance().sendMessage("RN_Instance_Load_Begin", null);
      CRNConfig.getContextConfig().registerBusinessTurboModule();

      // The delegate supplies React Native's configuration for this host: a file loader for the
      // URL, a Hermes runtime, the app's packages and turbo-module delegate, and "index.android"
      // as the main module path.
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
          // Loads the script from the URL itself, with "{}" as the first argument. Whether loading
          // is synchronous comes from the context config.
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
      // A URL without an explicit port gets 80. For example, a host with no port becomes
      // "<host>:80".
      int port = uri.getPort() == -1 ? 80 : uri.getPort();
      String debugHost = uri.getHost() + ":" + port;
      // Stores the host and port under debug_http_host in the app's default shared preferences.
      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(FoundationContextHolder.context);
      sp.edit().putString("debug_http_host", debugHost).apply();

      // The native libraries must be loaded before the core components register into the factory
      // that the host is built with.
      ComponentFactory componentFactory = new ComponentFactory();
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

      // Module path derived from the executor type and URL. It is set again on the context's host
      // once loaded.
      reactHost.setModulePath(CRNURL.correctRNBusinessPath(crnInstanceInfo.jsExecutorType, crnurl.getUrl()));
      // Captured on the worker thread, because the context callback may arrive on another thread
      // while EmitRenderMessageOperation must run on the worker.
      final Handler currentHandler = CRNInstanceManagerV2.getCurrentHandler();
      reactHost.addReactInstanceEventListener(new ReactInstanceEventListener() {
        // Guards against repeated initialization callbacks for the same host.
        boolean isInstanceLoaded = false;

        @SuppressLint("VisibleForTests")
        @Override
        public void onReactContextInitialized(@NonNull ReactContext context) {

          // Only bridgeless contexts carry the instance info and host needed below.
          if (!(context instanceof BridgelessReactContext)) {
            return;
          }

          // This callback method may be invoked multi times, only first call has sense.
          if (isInstanceLoaded) {
            return;
          }

          // The flag is set before any checks, so even a failed first callback is never handled
          // twice.
          BridgelessReactContext bridgelessReactContext = (BridgelessReactContext) context;
          isInstanceLoaded = true;
          markTaskDescription(4);
          // A context without info or without a host is unusable. Its info, if present, is marked
          // Error before -4011 is reported.
          if (bridgelessReactContext == null ||
            bridgelessReactContext.getCRNInstanceInfo() == null || !bridgelessReactContext.hasReactInstance()) {
            if (bridgelessReactContext != null && bridgelessReactContext.getCRNInstanceInfo() != null) {
              bridgelessReactContext.getCRNInstanceInfo().instanceState = CRNInstanceState.Error;
            }
            finishToErrorCallbackOperation(-4011, "Fail to create online ReactInstance, illegal ReactInstance be created.");
            return;
          }
          // The host may already have marked itself Error while loading. That is reported as
          // -4012.
          if (bridgelessReactContext.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
            finishToErrorCallbackOperation(-4012, "Fail to create online ReactInstance, error ReactInstance be created.");
            return;
          }
          markTaskDescription(5);

          CRNInstanceInfo instanceInfo = bridgelessReactContext.getCRNInstanceInfo();
          // A fresh page starts with zero timeout and fatal-error counts.
          bridgelessReactContext.getCRNInstanceInfo().countTimeoutError = 0;
          bridgelessReactContext.getCRNInstanceInfo().countJSFatalError = 0;
          bridgelessReactContext.getCRNInstanceInfo().countLogFatalError = 0;
          bridgelessReactContext.getCRNInstanceInfo().countNativeFatalError = 0;
          // Dirty marks the host as serving a page, so it is never taken as a Ready warm host.
          instanceInfo.instanceState = CRNInstanceState.Dirty;

          // Correct RNModulePath to remote and correct versions
          bridgelessReactContext.getReactInstance().setModulePath(CRNURL.correctRNBusinessPath(instanceInfo.jsExecutorType, crnurl.getUrl()));
          // Load cost is measured from just before the host was built to now.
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
          // The entity now owns this host. The product name becomes the URL's module name, and the
          // creation cost is measured from when this step was queued.
          mInstanceEntity.mReactHost = bridgelessReactContext.getReactInstance();
          mInstanceEntity.mProductName = crnurl.getModuleName();
          mInstanceEntity.mAssignJSExecutorType = JSExecutorType.HERMES;
          mInstanceEntity.mCreateCommonInstanceCost = mFinishOperationTime - mEntryOperationTime;

          if (mInstanceEntity.mReactHost != null) {
            // Turns on the default cache-string flag in the JS global scope of the new host.
            mInstanceEntity.mReactHost.setGlobalVariableJNI("__crn_default_cache_string_flag",
              "true");
          }

          // Continues on the worker thread captured above.
          currentHandler.post((new EmitRenderMessageOperation(mInstanceEntity)));

          if (!Env.isProductEnv() || LogUtil.xlgEnabled()) {
            // Outside production or with xlg logging on, a toast confirms the online host is
            // ready.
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
      // Info must be attached before start, so the loading context can read it.
      reactHost.setCRNInstanceInfo(crnInstanceInfo);
      // Starts asynchronously. Steps 4 to 6 are appended from the callback, possibly after marker
      // 3 below.
      reactHost.start();

      markTaskDescription(3);
    }
  }

  /**
   * Owns the worker thread of one request. It prepares a Looper, publishes it to
   * startCRNApplication, arms a main-thread timeout, and blocks in Looper.loop while the steps
   * run. When a success or error step quits the loop, it reports o_crn_preload_finish and notifies
   * the optional listener.
   */
  public static class StartCRNApplicationOperation extends OperationRunnable {
    /**
     * Created once per operation and rearmed at most once, for the download extension.
     */
    private Runnable mCheckTimtoutRun;
    private final SimpleSettableFuture<Looper> mDataFuture;
    private final ICRNInstanceReadyNotify mInstanceNotify;
    /**
     * Set after the loop ends. A timeout firing later then does nothing.
     */
    private boolean isTaskCompleted;

    /**
     * Schedules a main-thread check that fails the request if it is neither SUCCESSED nor FAILED
     * after timeoutMillis. URLs of Online source type get no timeout.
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
              // While a package is still downloading, the first expiry rearms once for 7 more
              // seconds. For example, a normal request downloading at 9 s is checked again at 16
              // s.
              mHadRuned = true;
              runTimeoutCheckTask(looper, 7000);
              return;
            }

            // A request that already finished needs no timeout error.
            if (mInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.SUCCESSED ||
                    mInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.FAILED) {
              return;
            }
            // -404 means the download was still running at the second check. -1001 means the chain
            // stalled without a download.
            if (mInstanceEntity.isPackageDownloading) {
              mInstanceEntity.mErrorCode = -404;
            } else {
              mInstanceEntity.mErrorCode = -1001;
            }
            mInstanceEntity.mErrorMessage = "Preload time-out error.";
            mInstanceEntity.mErrorDetail = "The Preload-Task was not finished quickly enough(>10s).";
            // Forced removal releases the host, and the worker's Looper is passed in because this
            // runs on the main thread, where getCurrentHandler would give the main looper.
            UiThreadUtil.runOnUiThread(new ErrorCallbackOperation(looper, mInstanceEntity, true));
          }
        };
      }

      if (mInstanceEntity.mCRNURL.getRnSourceType() == CRNURL.SourceType.Online) {
        return;
      }
      if (null != mCheckTimtoutRun) {
        UiThreadUtil.runOnUiThread(mCheckTimtoutRun, timeoutMillis);
      }
    }

    @Override
    public void run() {
      // Looping here would block the main thread, so running on it does nothing and the future is
      // never set.
      if (UiThreadUtil.isOnUiThread()) {
        return;
      }

      long beginTime = System.currentTimeMillis();

      // A new Thread has no Looper, so one is created before handlers can post to it.
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }

      boolean isAutomation = ctrip.android.basebusiness.env.Package.isAutomationPackage();
      // Automation packages get 25 seconds, everything else 9 seconds.
      final long TIME_OUT = isAutomation ? 25000 : 9000;
      Looper currentLooper = Looper.myLooper();
      runTimeoutCheckTask(currentLooper, TIME_OUT);
      // Published after the timeout is armed. This unblocks startCRNApplication, which then posts
      // the first step to this Looper.
      mDataFuture.set(currentLooper);
      // Blocks until SuccessCallbackOperation or ErrorCallbackOperation calls quitSafely on this
      // Looper. Delayed messages still pending at that point, such as the 8 s backup check, are
      // dropped.
      Looper.loop();
      isTaskCompleted = true;
      long endTime = System.currentTimeMillis();
      // The whole chain's duration, from thread start to loop exit.
      mInstanceEntity.mAllPreloadInstanceCost = endTime - beginTime;

      HashMap<String, Object> maps = new HashMap<>();
      maps.put("preloadSuccess", mInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.SUCCESSED);
      maps.put("productName", mInstanceEntity.mProductName);
      maps.put("crnUrl", mInstanceEntity.mCRNURL.urlStr);
      // Each cost is capped at 20 seconds. For example, a 25000 ms install is reported as 20000.
      maps.put("commonPkgCost",Math.min(mInstanceEntity.mInstallCommonPkgCost, 20 * 1000));
      maps.put("bizPkgCost", Math.min(mInstanceEntity.mInstallBusinessPkgCost, 20 * 1000));
      maps.put("loadBundleCost", Math.min(mInstanceEntity.mLoadBusinessBundleCost, 20 * 1000));
      maps.put("emitRenderCost", Math.min(mInstanceEntity.mEmitRenderMessageCost, 20 * 1000));
      // Instance cost is the preparation plus the creation of the host.
      double finalInstanceCost = mInstanceEntity.mPrepareInstanceCost + mInstanceEntity.mCreateCommonInstanceCost;
      maps.put("instanceCost", Math.min(finalInstanceCost, 20 * 1000));
      maps.put("allPreloadCost", Math.min(mInstanceEntity.mAllPreloadInstanceCost, 20 * 1000));
      maps.put("from", "CRNBaseFragmentV2");
      maps.put("preloadSteps", mInstanceEntity.mAllTaskStepDesc);

      try {
        // Number of entities in the map at this moment, across all requests.
        int preloadInstanceCount = CRNInstanceManagerV2.getPreloadInstanceMap(CRNInstanceManagerV2.getInstance()).size();
        maps.put("preloadRNCount", preloadInstanceCount);
      } catch (Exception ex) {}

      CRNLogUtil.logCRNMetrics(mInstanceEntity.mReactHost, null, "o_crn_preload_finish",
          Double.valueOf(mInstanceEntity.mAllPreloadInstanceCost), maps);

      if (mCheckTimtoutRun != null) {
        // Removes the pending timeout check once the request is over.
        ThreadUtils.removeCallback(mCheckTimtoutRun);
      }

      if (mInstanceNotify != null) {
        // Called on this worker thread after the loop has ended.
        mInstanceNotify.onCRNInstanceReadyNotify(mInstanceEntity);
      }
    }

    /**
     * Private: only startCRNApplication creates it, together with the future it waits on.
     */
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



    /**
     * Base step of the preload chain; records the step description on the entity.
     */
    public static class OperationRunnable implements Runnable {
        /**
         * PatchProxy hook shared by the step methods of every subclass that does not declare its
         * own.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Shared by every step of one request. The steps write their results and costs into it in
         * turn.
         */
        protected CRNPreloadInstanceEntity mInstanceEntity;
        /**
         * Set when the step object is constructed, that is, when it is queued. So step costs
         * include queue waiting time.
         */
        protected long mEntryOperationTime;
        /**
         * Set when a step hands off. Error paths set it to 0 where the cost is not recorded.
         */
        protected long mFinishOperationTime;

        /**
         * Constructor.
         *
         * @param instanceEntity composite param.
         */
        public OperationRunnable(@NonNull CRNPreloadInstanceEntity instanceEntity) {
            this.mInstanceEntity = instanceEntity;
            this.mEntryOperationTime = System.currentTimeMillis();
            // Closes the previous step: its description with markers is appended to the history,
            // separated by "|". For example, "PrepareCommonPackage->1->2->3->5" is added when
            // PrepareBusinessPackageOperation is queued, which then becomes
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

        /**
         * Appends "->" plus a marker number to the current step's description. If it is empty, the
         * full class name is used first.
         */
        public void markTaskDescription(int desc) {
            if (PatchProxy.proxy(new Object[]{new Integer(desc)}, this, changeQuickRedirect, false, 25412, new Class[]{Integer.TYPE}).isSupported) {
                return;
            }
            if (mInstanceEntity == null) {
                return;
            }
            if (TextUtils.isEmpty(mInstanceEntity.mCurrentStepDesc)) {
                mInstanceEntity.mCurrentStepDesc = getClass().getSimpleName();
            }
            mInstanceEntity.mCurrentStepDesc += "->" + desc;
        }

        /**
         * Tells the product's step listener that this request reached the given step. It does
         * nothing without an instance key.
         */
        public void postOptStep(PreloadOperation operation) {
            if (PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 25411, new Class[]{PreloadOperation.class}).isSupported) {
                return;
            }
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
        /**
         * True for warm-host preloading. Both the error report and the hand-off to the next step
         * are then suppressed, so only the install happens.
         */
        private final boolean mFromPreloadCommon;

        /**
         * Constructor.
         * @param entity Composite param
         * @param type Load type; PRELOAD stops after rn_common is prepared.
         */
        private PrepareCommonPackageOperation(@NonNull CRNPreloadInstanceEntity entity, @NonNull LoadInstanceType type) {
            super(entity);
            mFromPreloadCommon = (type == LoadInstanceType.PRELOAD);
        }

        /**
         * Reports a rn_common failure to the request's callback path, except for warm-host
         * preloading, where the failure is silent.
         */
        private void doErrorCallbackOperation(int code, String errMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), errMsg}, this, changeQuickRedirect, false, 25454, new Class[]{Integer.TYPE, String.class}).isSupported) {
                return;
            }
            if (mFromPreloadCommon) {
                return;
            }
            mFinishOperationTime = 0;
            mInstanceEntity.mInstallCommonPkgCost = 0.0d;
            mInstanceEntity.mErrorCode = code;
            mInstanceEntity.mErrorMessage = "Prepare rn_common failed.";
            mInstanceEntity.mErrorDetail = errMsg;
            getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
        }

        /**
         * Records the common package id and install cost, then queues the business package step.
         * Preloading stops here without queuing anything.
         */
        private void finishToNextOperation() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25453, new Class[0]).isSupported) {
                return;
            }
            if (!mFromPreloadCommon) {
                mInstanceEntity.mCommonPackageId = PackageUtil.inUsePkgIdForProduct("rn_common");
                mFinishOperationTime = System.currentTimeMillis();
                // Install cost runs from when this step was queued to now, in milliseconds.
                mInstanceEntity.mInstallCommonPkgCost = ((mFinishOperationTime - mEntryOperationTime) + 0.0d);
                getCurrentHandler().post(new PrepareBusinessPackageOperation(mInstanceEntity));
            }
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25455, new Class[0]).isSupported) {
                return;
            }

            // rn_common is the package every host's common bundle comes from.
            String productName = "rn_common";
            boolean deletedCommonPkg = false;
            markTaskDescription(1);
            // work dir missing: reinstall, or drop the broken install and its download history
            if (!PackageUtil.isExistWorkDirForProduct(productName)) {
                // Rechecked under the common lock, since another chain may have installed
                // rn_common while this one waited.
                synchronized (CRNInstanceManagerV2.getSyncCommonObj()) {
                    if (isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                        finishToNextOperation();
                        return;
                    }

                    // Installs from what is already local. A ready package afterwards continues
                    // the chain.
                    PackageInstallManager.installPackageForProduct(productName);

                    if (isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                        finishToNextOperation();
                        return;
                    }

                    // Still not ready: the broken work directory is deleted and the download
                    // history reset. deletedCommonPkg then forces the install below.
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

            // Package id bundled in the apk, compared numerically with the installed one.
            String commonRemoteVersion = PackageUtil.inApkFullPkgIdForProduct(productName);

            PackageModel installedModel = PackageUtil.getInUsePackageIfo(productName);
            // install again when the package was just removed or the apk carries a newer version
            boolean needCheckUpdate = deletedCommonPkg;
            if (installedModel != null) {
                // For example, an apk id of 1050 against an installed 1040 needs an install, while
                // 1040 against 1050 does not.
                needCheckUpdate |= StringUtil.isNotEmpty(commonRemoteVersion) && StringUtil.toInt(commonRemoteVersion) > StringUtil.toInt(installedModel.packageID);
            }
            markTaskDescription(3);
            if (needCheckUpdate) {
                synchronized (CRNInstanceManagerV2.getSyncCommonObj()) {
                    mInstanceEntity.mCommonPackageId = PackageUtil.inUsePkgIdForProduct("rn_common");
                    int inUseVersion = StringUtil.toInt(mInstanceEntity.mCommonPackageId);
                    // An installed version newer than the apk's is kept. For example, in-use 1060
                    // against apk 1050 continues, while equal versions still reinstall.
                    if (isCommonPackageReady(CRNInstanceManagerV2.getInstance()) && inUseVersion > 0 && inUseVersion > StringUtil.toInt(commonRemoteVersion)) {
                        finishToNextOperation();
                        return;
                    }

                    markTaskDescription(4);
                    PackageInstallManager.installPackageForProduct(productName);

                    if (isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                        finishToNextOperation();
                    } else {
                        // Installation failed, reported as -1002.
                        doErrorCallbackOperation(-1002, "Fail to install rn_common package.");
                    }
                }
            } else {
                // The installed package is current, so it is used as is.
                markTaskDescription(5);
                finishToNextOperation();
            }
        }
    }

    /**
     * Creates a surface for the page on the request's host and pre-renders it before a container
     * shows it. It then flags the status bar, page, user and toast modules as pre-rendering and
     * stores the surface on the entity.
     */
    public static class PreRenderReactOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * False when run from preloadRenderCRN. Success and error are then not posted, so the
         * request's own chain decides the outcome.
         */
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

        /**
         * Records a pre-render failure and posts the error step, unless callbacks are off.
         */
        private void finishToErrorCallbackOperation(int code, String errMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), errMsg}, this, changeQuickRedirect, false, 25413, new Class[]{Integer.TYPE, String.class}).isSupported) {
                return;
            }
            if (!mNeedCallback) {
                return;
            }
            mFinishOperationTime = 0;
            mInstanceEntity.mErrorCode = code;
            mInstanceEntity.mErrorMessage = "React PreRendering failed.";
            mInstanceEntity.mErrorDetail = errMsg;
            getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
        }

        /**
         * Builds the launch options for the surface. The initial properties are copied first, so
         * every key set afterwards overrides them. The context config's extra init params are
         * added last and override everything. With a null URL, only the initial properties and the
         * first four keys are returned.
         */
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

            if (null == crnurl) return option;

            if (null != crnurl.getDependencyPackagesList() && !crnurl.getDependencyPackagesList().isEmpty()) {
                option.putString("dependencyPackages", crnurl.getDependencyPackagesStr(false));
            }
            // Screen width and height are only added when non-negative.
            int[] size = DeviceUtil.getScreenSize(FoundationContextHolder.context.getResources().getDisplayMetrics());
            if (null != size) {
                int viewPortWidth = size[0];
                int viewPortHeight = size[1];
                if (viewPortWidth >= 0) option.putDouble("viewPortWidth", viewPortWidth);
                if (viewPortHeight >= 0) option.putDouble("viewPortHeight", viewPortHeight);
            }
            String currentModuleName = crnurl.getProductName();
            // Work directory of the URL's product, as an absolute path.
            option.putString("webappPath", PackageUtil.getWebappWorkDirByModule(currentModuleName).getAbsolutePath());
            option.putBundle("urlQuery", ReactNativeJson.bundleFromMap(crnurl.getUrlQuery()));

            option.putString("url", crnurl.getUrl());
            option.putString("initialProperties", crnurl.initParams);

            option.putBoolean("forceSetFont", CRNConfig.forceSetFont(crnurl));

            // Pre-rendered surfaces always report that they do not reuse an instance.
            option.putBoolean("reuseInstance", false);
            option.putString("jsRuntime", mInstanceEntity.mAssignJSExecutorType.name());
            // When cache fetching is enabled for the product, both JS and the host info record it.
            // It needs a host with info.
            if (CRNConfig.enableFetchFromCache(currentModuleName)) {
                if (reactHost != null && reactHost.getCRNInstanceInfo() != null) {
                    option.putBoolean("__crn_fetch_from_cache", true);
                    reactHost.getCRNInstanceInfo().fetchFromCache = true;
                }
            }

            // Build id read from the product's install directory.
            String hybridDir = PackageUtil.getHybridModuleDirectoryPath(currentModuleName);
            String buildId = PackageUtil.getBuildIdByInstallPath(hybridDir);
            option.putString("buildId", buildId);

            if (StringUtil.isNotEmpty(CRNConfig.getUiConfig().getLoadingFailedText())) {
                option.putString("__crn_network_error", CRNConfig.getUiConfig().getLoadingFailedText());
            }

            if (null != CRNConfig.contextConfig && null != CRNConfig.contextConfig.getExtInitParams(currentModuleName)) {
                option.putAll(CRNConfig.contextConfig.getExtInitParams(currentModuleName));
            }
            // Fold embedding is flagged only when shouldSupportFold says so.
            if (shouldSupportFold(crnurl)) {
                option.putBoolean("isFoldEmbedding", true);
            }
            return option;
        }

        /**
         * The four product names that need the extra switch before fold embedding.
         */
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
            // Asks the bus for "flight/enableFold". A Boolean result is returned as is.
            Object result = Bus.callData(mContext, busModuleName + "/" + busMethodName, new Object[0]);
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

        /**
         * Decides fold embedding. It needs the fold feature on, with the URL's own disable flag
         * overriding and its enable flag forcing it. Otherwise the product must be listed in
         * FoldConfig's crnProducts, ignoring case; a listed product from matchFlightFoldAB also
         * needs the bus switch. Any exception while reading the config gives false.
         */
        private boolean shouldSupportFold(@NonNull CRNURL crnurl) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{crnurl}, this, changeQuickRedirect, false, 25416, new Class[]{CRNURL.class});
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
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
                if (configModel != null && null != (configJson = configModel.configJSON()) && null != (array = configJson.getJSONArray("crnProducts"))) {
                    for (int i = 0; i < array.length(); i++) {
                        String productStr = array.getString(i);
                        if (productStr != null && productStr.equalsIgnoreCase(productName)) {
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
            // A request without a usable host, or with an error code, cannot pre-render. -7001 is
            // reported only when callbacks are on.
            if (reactHost == null || mInstanceEntity.mErrorCode != 0 || reactHost.getCRNInstanceInfo() == null || reactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
                if (mNeedCallback) {
                    finishToErrorCallbackOperation(-7001, "Illegal ReactInstanceManager");
                }
                return;
            }
            markTaskDescription(2);
            // Online URLs and businesses that the config does not allow to pre-render are treated
            // as done without a surface.
            boolean isOnlineHTTPURL = CtripURLUtil.isOnlineHTTPURL(mInstanceEntity.mCRNURL.urlStr);
            // online pages and businesses not allowed to pre-render finish without a surface
            if (isOnlineHTTPURL || !CRNConfig.isAllowPreRenderBiz(mInstanceEntity.mCRNURL)) {
                if (mNeedCallback) {
                    getCurrentHandler().post(new SuccessCallbackOperation(mInstanceEntity));
                }
                return;
            }
            markTaskDescription(3);
            // Without a UI manager, or when asking for it throws, this returns without creating a
            // surface and without posting any callback.
            try {
                if (reactHost.getUIManager() == null) return;
            } catch (Throwable e) {
                return;
            }
            markTaskDescription(4);
            // The page-info id is passed as containerSequenceId. Whether the pre-render size is
            // fixed comes from the config.
            ReactSurfaceImpl rootView = (ReactSurfaceImpl) reactHost.createSurface(FoundationContextHolder.context,
                    mInstanceEntity.mCRNURL.getModuleName(),
                    getLaunchOptions(reactHost, mInstanceEntity.mCRNURL, mInstanceEntity.mCRNPageInfo, mInstanceEntity.mInitialArgsBundle, mInstanceEntity.isFromRestoredAct),
                    CRNConfig.allowFixedPreRender()
            );
            rootView.prerender();

            // Each module is flagged in its own try, so a missing or failing module does not stop
            // the others.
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

            // Marks the surface as the entry root view and turns statistics on.
            rootView.markEntryRootView(true);
            rootView.setAllowStatistic(true);
            markTaskDescription(5);
            // Stored so a container can attach the surface, and so releases can stop it.
            mInstanceEntity.mReactSurface = rootView;
            markTaskDescription(6);
            if (mNeedCallback) {
                getCurrentHandler().post(new SuccessCallbackOperation(mInstanceEntity));
            }
        }

    }


    /**
     * Validates the host on the worker, then finishes on the main thread. It quits the worker
     * Looper, marks SUCCESSED, releases the host if the owning activity is gone, copies the
     * chain's costs into the host info, and hands the entity to the waiting callback or stores it
     * for later collection.
     */
    public static class SuccessCallbackOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25466, new Class[0]).isSupported) {
                return;
            }
            markTaskDescription(1);
            // Read once, so the main-thread block works with the host as it was at validation.
            final ReactHostImpl reactHost = mInstanceEntity.mReactHost;

            if(reactHost != null && mInstanceEntity.mErrorCode == 0
                    && reactHost.getCRNInstanceInfo() != null
                    && reactHost.getCRNInstanceInfo().instanceState != CRNInstanceState.Error) {
                markTaskDescription(2);
                // Captured on the calling worker thread, so the main-thread block can quit the
                // worker's Looper.
                final Handler currentHandler = CRNInstanceManagerV2.getCurrentHandler();
                UiThreadUtil.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25467, new Class[0]).isSupported) {
                            return;
                        }
                        markTaskDescription(3);
                        // Quitting ends Looper.loop in StartCRNApplicationOperation, which then
                        // reports the preload metrics. The main Looper is never quit.
                        if(currentHandler.getLooper() != Looper.getMainLooper()) {
                            currentHandler.getLooper().quitSafely();
                        }
                        markTaskDescription(4);
                        // Set before any callback, so isPreloadInstanceExist and the timeout check
                        // see a finished request.
                        mInstanceEntity.mInstancePreloadStatus = CRNPreloadInstanceEntity.InstancePreloadStatus.SUCCESSED;

                        // The owning activity was destroyed while the chain ran, so the host is
                        // released and nobody is called.
                        if(mInstanceEntity.isNotWorkingForBusiness) {
                            try {
                                CRNReactHostCacheManager.releaseReactInstance(reactHost);
                            }catch (Exception e){}
                            mInstanceEntity.mAllTaskStepDesc = mInstanceEntity.mAllTaskStepDesc + "|releasedWithActivity2_" + System.currentTimeMillis();
                            return;
                        }

                        String key = mInstanceEntity.mMarkInstanceKey;

                        if (reactHost != null && reactHost.getCRNInstanceInfo() != null) {
                            // The load-report listener reads these costs when the page finishes
                            // rendering.
                            reactHost.getCRNInstanceInfo().mInstallCommonPkgCost = mInstanceEntity.mInstallCommonPkgCost;
                            reactHost.getCRNInstanceInfo().mInstallBusinessPkgCost = mInstanceEntity.mInstallBusinessPkgCost;
                            reactHost.getCRNInstanceInfo().mPrepareInstanceCost = mInstanceEntity.mPrepareInstanceCost;
                            reactHost.getCRNInstanceInfo().mCreateCommonInstanceCost = mInstanceEntity.mCreateCommonInstanceCost;
                            reactHost.getCRNInstanceInfo().mLoadBusinessBundleCost = mInstanceEntity.mLoadBusinessBundleCost;
                            reactHost.getCRNInstanceInfo().mEmitRenderMessageCost = mInstanceEntity.mEmitRenderMessageCost;
                            reactHost.getCRNInstanceInfo().mAllPreloadInstanceCost = mInstanceEntity.mAllPreloadInstanceCost;

                            // The callback stays in the map after use, and
                            // unregistCRNReactInstanceCallback removes it.
                            ICRNPreloadInstanceCallback callback = (ICRNPreloadInstanceCallback) CRNInstanceManagerV2
                                    .getCallbackMap(CRNInstanceManagerV2.getInstance()).get(key);
                            if(callback != null) {
                                markTaskDescription(5);
                                callback.onCRNInstanceReady(mInstanceEntity);
                            }else {
                                markTaskDescription(6);
                                // No one is waiting yet: the entity goes back into the map so
                                // registCRNReactInstanceCallback can take it and call back at
                                // once.
                                synchronized (CRNInstanceManagerV2.getSyncRunPreloadObj()) {
                                    CRNInstanceManagerV2.getEntityMap(CRNInstanceManagerV2.getInstance()).remove(key);
                                    CRNInstanceManagerV2.getEntityMap(CRNInstanceManagerV2.getInstance()).put(key, mInstanceEntity);
                                }
                            }
                        }else {
                            // This runs on the main thread, so getCurrentHandler below gives the
                            // main looper and the error step runs there.
                            mInstanceEntity.mErrorMessage = "UNKNOWN Error";
                            mInstanceEntity.mErrorDetail = "ReactInstance is NULL.";
                            mInstanceEntity.mErrorCode = -7099;
                            CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
                        }
                    }
                });
            }else {
                mInstanceEntity.mErrorCode = -7001;
                if(reactHost != null && reactHost.getCRNInstanceInfo() != null) {
                    if(mInstanceEntity.mErrorCode == 0) {
                        mInstanceEntity.mErrorMessage = "UNKNOWN Error";
                        mInstanceEntity.mErrorDetail = "ReactInstance has ERROR.";
                    }
                }else {
                    mInstanceEntity.mErrorMessage = "UNKNOWN Error";
                    mInstanceEntity.mErrorDetail = "ReactInstance is NULL.";
                }
                // Posted on the calling thread's looper, normally the worker running this step.
                CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
            }
        }

        private SuccessCallbackOperation(@NonNull CRNPreloadInstanceEntity instanceEntity) {
            super(instanceEntity);
        }
    }

    /**
     * Ends a failed request. It sets hasErrorFinished so queued steps return early, releases an
     * unusable host, and returns a still-Ready host to the pool. On the main thread it quits the
     * worker Looper, marks FAILED, and calls the waiting callback or stores the entity.
     */
    public static class ErrorCallbackOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        static Looper getTargetLooper(ErrorCallbackOperation operation) {
            return operation.mTargetLooper;
        }

        @SuppressLint("VisibleForTests")
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25394, new Class[0]).isSupported) {
                return;
            }
            markTaskDescription(1);
            // Later steps already queued on the worker check this flag and stop.
            mInstanceEntity.hasErrorFinished = true;
            ReactHostImpl reactHost = mInstanceEntity.mReactHost;

            // Forced removal (timeout), a missing host, info or context, or an Error state means
            // the surface is stopped and the host released and detached from the entity.
            if(mForceToRemove || reactHost == null || reactHost.getCRNInstanceInfo() == null || reactHost.getCurrentReactContext() == null
                    || reactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) { // 无效实例，释放
                try {
                    if (mInstanceEntity.mReactSurface != null) {
                        mInstanceEntity.mReactSurface.stop();
                    }
                }catch (Throwable e){
                }
                try {
                    CRNReactHostCacheManager.releaseReactInstance(reactHost);
                }catch (Exception e){
                }
                mInstanceEntity.mReactHost = null;
                reactHost = null;
            }else if(reactHost != null && reactHost.getCRNInstanceInfo() != null && reactHost.getCurrentReactContext() != null
                    && reactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
                // A host still Ready never ran a page script, so it goes back into the pool for
                // the next request.
                CRNInstanceManagerV2.markInstanceReady(CRNInstanceManagerV2.getInstance(), reactHost);
            }

            markTaskDescription(2);
            // Captured on the thread this step runs on. That is the worker for ordinary failures
            // and the main thread for the timeout path.
            final Handler currentHandler = CRNInstanceManagerV2.getCurrentHandler();
            UiThreadUtil.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25395, new Class[0]).isSupported) {
                        return;
                    }
                    markTaskDescription(3);
                    // 仅在创建独立Thread时可执行
                    if(getTargetLooper(ErrorCallbackOperation.this) != null
                            && getTargetLooper(ErrorCallbackOperation.this) != Looper.getMainLooper()) {
                        // On the timeout path this runs on the main thread, so only mTargetLooper
                        // identifies the worker Looper to quit.
                        getTargetLooper(ErrorCallbackOperation.this).quitSafely();
                    }else if(currentHandler.getLooper() != Looper.getMainLooper()){
                        currentHandler.getLooper().quitSafely();
                    }
                    markTaskDescription(4);
                    // FAILED is set before callbacks, so the timeout check and existence checks
                    // see a finished request.
                    mInstanceEntity.mInstancePreloadStatus = CRNPreloadInstanceEntity.InstancePreloadStatus.FAILED;

                    // The owning activity is gone, so any remaining host is released and nobody is
                    // called.
                    if(mInstanceEntity.isNotWorkingForBusiness) {
                        try {
                            if(mInstanceEntity.mReactHost != null) {
                                CRNReactHostCacheManager.releaseReactInstance(mInstanceEntity.mReactHost);
                            }
                        }catch (Exception e){}
                        mInstanceEntity.mAllTaskStepDesc = mInstanceEntity.mAllTaskStepDesc + "|releasedWithActivity3_" + System.currentTimeMillis();
                        return;
                    }

                    String key = mInstanceEntity.mMarkInstanceKey;
                    // The waiting callback receives the entity with its error code, message and
                    // detail.
                    ICRNPreloadInstanceCallback callback = (ICRNPreloadInstanceCallback) CRNInstanceManagerV2
                            .getCallbackMap(CRNInstanceManagerV2.getInstance()).get(key);
                    if (callback != null) {
                        markTaskDescription(5);
                        callback.onCRNInstanceReady(mInstanceEntity);
                    } else {
                        markTaskDescription(6);
                        synchronized (CRNInstanceManagerV2.getSyncRunPreloadObj()) {
                            CRNInstanceManagerV2.getEntityMap(CRNInstanceManagerV2.getInstance()).remove(key);
                            CRNInstanceManagerV2.getEntityMap(CRNInstanceManagerV2.getInstance()).put(key, mInstanceEntity);
                        }
                    }
                }
            });
        }

        /**
         * True only on the timeout path, where the host is released whatever its state.
         */
        private final boolean mForceToRemove;

        /**
         * Worker Looper passed by the timeout path. It is null for errors raised on the worker
         * itself.
         */
        private final Looper mTargetLooper;
        /**
         * Used for errors raised inside the chain, where getCurrentHandler already points at the
         * worker.
         */
        private ErrorCallbackOperation(@NonNull CRNPreloadInstanceEntity instanceEntity){
            super(instanceEntity);
            mTargetLooper = null;
            mForceToRemove = false;
        }

        /**
         * Used by the timeout check on the main thread to name the worker Looper and force
         * release.
         */
        private ErrorCallbackOperation(Looper targetLooper, @NonNull CRNPreloadInstanceEntity instanceEntity,
                                       boolean forceToRemove){
            super(instanceEntity);
            mForceToRemove = forceToRemove;
            mTargetLooper = targetLooper;
        }
    }

    /**
     * 向JS发送渲染消息，之后进入PreRenderReactOperation或SuccessCallbackOperation
     */
    public static class EmitRenderMessageOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private EmitRenderMessageOperation(@NonNull CRNPreloadInstanceEntity instanceEntity) {
            super(instanceEntity);
        }
        /**
         * Marks the host Dirty and clears the error code. It then queues pre-rendering after 5 ms
         * (existing container) or 50 ms when an initial view was requested, otherwise the success
         * step.
         */
        private void finishToNextOperation() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25389, new Class[0]).isSupported) {
                return;
            }
            mFinishOperationTime = System.currentTimeMillis();
            ReactHostImpl reactHost = mInstanceEntity.mReactHost;
            if(reactHost == null || reactHost.getCRNInstanceInfo() == null) {
                finishToErrorCallbackOperation(-6003,
                        "Fail to emit render message, ReactInstance is NULL.");
            }else {
                mInstanceEntity.mEmitRenderMessageCost = mFinishOperationTime - mEntryOperationTime;
                // Dirty keeps the host out of the pool and marks it as serving this page.
                mInstanceEntity.mReactHost.getCRNInstanceInfo().instanceState = CRNInstanceState.Dirty;
                mInstanceEntity.mErrorCode = 0;
                if(mInstanceEntity.mNeedInitialView){
                    long delay = mInstanceEntity.isContainerExist ? 5L:50L;
                    CRNInstanceManagerV2.getCurrentHandler().postDelayed(new PreRenderReactOperation(mInstanceEntity), delay);
                }else {
                    CRNInstanceManagerV2.getCurrentHandler().post(new SuccessCallbackOperation(mInstanceEntity));
                }
            }
        }

        @SuppressLint("SuspiciousIndentation")
        private void finishToErrorCallbackOperation(int errorCode,
                                                    String errorMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 25390, new Class[]{int.class, String.class}).isSupported) {
                return;
            }
            mFinishOperationTime = 0; // 不记录耗时
            mInstanceEntity.mErrorCode = errorCode;
            mInstanceEntity.mErrorMessage = "Emit React-Rendering failed.";
            mInstanceEntity.mErrorDetail = errorMsg;
            CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
        }

        /**
         * Sets globals and the module path on the host, then emits ToggleLoadModule with the
         * package ids. It retries once after 20 ms if that emit fails, and on success sends
         * PreloadInstanceEvent with the page parameters.
         */
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25392, new Class[0]).isSupported) {
                return;
            }
            // A request already failed, for example by timeout, does not touch the host.
            if(mInstanceEntity.hasErrorFinished) {
                return;
            }
            markTaskDescription(1);
            CRNURL crnurl = mInstanceEntity.mCRNURL;
            final ReactHostImpl reactHost = mInstanceEntity.mReactHost;
            // Without a usable host the render message cannot be sent, so this fails with -6001.
            if(reactHost == null || reactHost.getCRNInstanceInfo() == null
                    || reactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
                finishToErrorCallbackOperation(-6001,
                        "Fail to emit render message, illegal ReactInstance state. CRNUrl:" + crnurl.urlStr);
                return;
            }
            // Clears the context-loaded listener so a later reload of this host does not restart
            // the creation callbacks.
            reactHost.setReactContextLoadedListener(null);
            markTaskDescription(2);
            // Remembers the page shown before this one, as reported by the mobile agent.
            Map<String, String> pageMap = UBTMobileAgent.getInstance().getCurrentPage(true);
            if(pageMap != null) {
                reactHost.getCRNInstanceInfo().prePage = pageMap.get("page");
            }
            reactHost.getCRNInstanceInfo().usedTimestamp = System.currentTimeMillis();

            JSONObject jsonObject = new JSONObject();
            // __crn_bu gives JS the instance id and the business package id in use.
            jsonObject.put("instanceID", reactHost.getCRNInstanceInfo().instanceID);
            jsonObject.put("buPkgId", reactHost.getCRNInstanceInfo().inUseProductPkgId);
            reactHost.setGlobalVariableJNI("__crn_bu", jsonObject.toJSONString());

            // Logging and reload flags are only set when the config turns them on.
            if(CRNConfig.needLogCRNAPI()) {
                reactHost.setGlobalVariableJNI("__CRN_LOG_API__", "{}");
            }
            if(CRNConfig.reloadSwitch() == 1) {
                reactHost.setGlobalVariableJNI("__crn_reload_flag", "true");
            }

            // Module path derived from the executor type chosen when the script was loaded, and
            // the request URL.
            reactHost.setModulePath(CRNURL.correctRNBusinessPath(reactHost.getCRNInstanceInfo().jsExecutorType, crnurl.urlStr));

            final JSONObject propsJSON = new JSONObject();
            propsJSON.put("moduleId", 666666);
            propsJSON.put("modulePath", crnurl.urlStr);
            propsJSON.put("inUsePkgId", reactHost.getCRNInstanceInfo().inUseProductPkgId);
            propsJSON.put("inUseCommonPkgId", reactHost.getCRNInstanceInfo().inUseCommonPkgId);
            propsJSON.put("productName", reactHost.getCRNInstanceInfo().inUseProductName);
            propsJSON.put("inAppPkgId", PackageUtil.inAppFullPkgIdForProduct(reactHost.getCRNInstanceInfo().inUseProductName));
            propsJSON.put("inAppCommonPkgId", PackageUtil.inAppFullPkgIdForProduct("rn_common"));
            propsJSON.put("crnDev", Env.isTestEnv()?"1":"-1");

            markTaskDescription(3);
            // A false emit usually means the bridgeless context is not reachable yet, so one retry
            // follows on the same worker handler.
            if(!CRNInstanceManagerV2.emitEvent(CRNInstanceManagerV2.getInstance(), reactHost, "ToggleLoadModule",
                    ReactNativeJson.convertJsonToMap(propsJSON))) {
                markTaskDescription(4);
                CRNInstanceManagerV2.getCurrentHandler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25393, new Class[0]).isSupported) {
                            return;
                        }
                        if(!CRNInstanceManagerV2.emitEvent(CRNInstanceManagerV2.getInstance(), reactHost, "ToggleLoadModule",
                                ReactNativeJson.convertJsonToMap(propsJSON))) {
                            // A second failure marks the host Error and reports -6002, so
                            // ErrorCallbackOperation releases it.
                            reactHost.getCRNInstanceInfo().instanceState = CRNInstanceState.Error;
                            finishWithError(EmitRenderMessageOperation.this, -6002,
                                    "Fail to emit render message(" + mInstanceEntity.mProductName + "), emit failed.");
                        }else {
                            // 发送预加载事件
                            sendPreloadInstanceEvent(EmitRenderMessageOperation.this);
                        }
                    }
                }, 20L);
            }else {
                // 发送预加载事件
                doSendPreloadInstanceEvent();
            }
        }

        /**
         * Static bridge so the anonymous retry runnable can call the private error method.
         */
        static void finishWithError(EmitRenderMessageOperation operation, int errorCode, String errorMsg) {
            operation.finishToErrorCallbackOperation(errorCode, errorMsg);
        }

        /**
         * Static bridge so the anonymous retry runnable can call the private event sender.
         */
        static void sendPreloadInstanceEvent(EmitRenderMessageOperation operation) {
            operation.doSendPreloadInstanceEvent();
        }

        /**
         * Sends PreloadInstanceEvent with the URL, its query as JSON, and the page parameters,
         * then hands off to finishToNextOperation. The emit result is not checked.
         */
        private void doSendPreloadInstanceEvent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25391, new Class[0]).isSupported) {
                return;
            }
            markTaskDescription(5);
            try {
                if(mInstanceEntity.isFromActivity) {
                    TimingModule timingModule = mInstanceEntity.mReactHost.getCurrentReactContext().getNativeModule(TimingModule.class);
                }
            }catch (Throwable e){}
            JSONObject infoParams = new JSONObject();
            infoParams.put("crnurl", mInstanceEntity.mCRNURL.urlStr);
            infoParams.put("urlQuery", CRNURL.getQueryJSON(mInstanceEntity.mCRNURL.urlStr));
            // Parameters sent by a later runCRNApplication call win over the initial ones. Without
            // either, an empty object is sent.
            JSONObject updateParams = mInstanceEntity.mUpdateParamsJSON != null
                    ? mInstanceEntity.mUpdateParamsJSON : mInstanceEntity.mInitParamsJSON != null
                    ? mInstanceEntity.mInitParamsJSON
                    : new JSONObject();
            infoParams.put("extra", updateParams);

            CRNInstanceManagerV2.emitEvent(CRNInstanceManagerV2.getInstance(), mInstanceEntity.mReactHost,
                    "PreloadInstanceEvent", ReactNativeJson.convertJsonToMap(infoParams));
            markTaskDescription(6);
            // Reached only after ToggleLoadModule was emitted, whether on the first try or on the
            // retry.
            finishToNextOperation();
        }
    }


/// 加载了common.bundle后继续加载rn_business bundle文件
public static class LoadBusinessBundleOperation extends OperationRunnable
{
    /**
     * Marks step 5, records the failure without a cost, and posts the error step on the calling
     * thread's looper.
     */
    private void finishToErrorCallbackOperation(int errorCode, String entryOperationTag)
    {
        if(PatchProxy.proxy(new Object[]{new Integer(errorCode), entryOperationTag},this,changeQuickRedirect,false,
                25396,new Class[]{int.class, String.class}).isSupported){
            return;
        }
        markTaskDescription(5);
        /// error finished
        mFinishOperationTime = 0L;
        mInstanceEntity.mErrorCode = errorCode;
        mInstanceEntity.mErrorMessage = "Load rn_business.bundle failed.";
        mInstanceEntity.mErrorDetail = entryOperationTag;
        CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(mInstanceEntity));
    }

    private LoadBusinessBundleOperation(@NonNull CRNPreloadInstanceEntity instanceEntity)
    {
        super(instanceEntity);
        // Records when business loading was queued, and tells the product's step listener.
        instanceEntity.businessGetInstanceTime = System.currentTimeMillis();
        this.postOptStep(PreloadOperation.LoadBusinessBundleOperation);
        // Starts an asynchronous install of the hy_flight_res package when this step is queued.
        PackageInstallManager.installPackageForProductAsync("hy_flight_res",null);
    }

    /**
     * PatchProxy hook for this class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * do scheduler operation.
     */
    @Override
    public void run()
    {
        // Loads the product's business script into the host chosen earlier. On failure it retries,
        // then falls back from Hermes to non-Hermes loading. It records the executor type actually
        // used and queues EmitRenderMessageOperation.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,25397,new Class[0]).isSupported){
            return;
        }
        /// -1 检查入参
        if(mInstanceEntity.hasErrorFinished)
        {
            Log.e("CRNReactNative", "Preload operation finished with error step5");
            return;
        }
        markTaskDescription(1);

        /// 0-检查准备工作
        CRNURL mCRNURL = mInstanceEntity.mCRNURL;
        String mProductName = mInstanceEntity.mProductName;
        // Same trace id as the success trace logged later by the load-report listener.
        long traceID = getTraceIdFor(mProductName);
        RemotePackageEffectiveTraceManager.traceCRNRemotePackageLoadStart(traceID,mProductName, mInstanceEntity != null && mInstanceEntity.mCRNURL != null ? mInstanceEntity.mCRNURL.urlStr: null);

        // A missing host or an Error state means there is nothing to load into, so this fails with
        // -5001.
        ReactHostImpl mReactHost = mInstanceEntity.mReactHost;
        if(mReactHost == null || mReactHost.getCRNInstanceInfo() == null
               || mReactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error)
        {
            finishToErrorCallbackOperation(-5001,
                    "Fail to loadBundleScript(" + mProductName + "), illegal ReactInstance state.");
            return;
        }

        /// 1 检查pkg work dir
        if(!PackageUtil.isExistWorkDirForProduct(mProductName))
        {
            finishToErrorCallbackOperation(-5002,
                    "Fail to loadBundleScript, work directory(" + mProductName + ") NOT exist.");
            return;
        }
        markTaskDescription(2);
        /// 2-load business bundle
        JSExecutorType executorType = mReactHost.getCRNInstanceInfo().jsExecutorType;
        int loadBusinessError;

        String businessPkgId = mInstanceEntity.mBusinessPackageId;
        String inUsePackageId = PackageUtil.inUsePkgIdForProduct(mProductName);

        // A package id chosen earlier, such as the Hermes package id from
        // PrepareReactInstanceOperation, is kept. An empty id takes the in-use id. For example, a
        // Hermes request with 2001 chosen and 1990 in use loads 2001.
        if(TextUtils.isEmpty(businessPkgId) ||
                (executorType != JSExecutorType.HERMES && businessPkgId.equals(inUsePackageId))){
            //hermes取businessPackageId
            //其它取inUseId
            businessPkgId = inUsePackageId;
            mInstanceEntity.mBusinessPackageId = businessPkgId;
        }

        // While registered, PrepareBusinessPackageOperation treats the product as busy and will
        // not reinstall it. Unregistration below happens whether or not loading succeeded.
        CRNInstanceManagerV2.beforeLoadBusinessScript(CRNInstanceManagerV2.getInstance(), mProductName);

        mReactHost.getCRNInstanceInfo().businessURL = mCRNURL.urlStr;
        mReactHost.getCRNInstanceInfo().inUseProductName = mProductName;
        mReactHost.getCRNInstanceInfo().instanceUnionID = mCRNURL.getInstanceUnionID();
        // The package id is only set here while the host is still Ready, that is, a freshly reused
        // warm host.
        if(mReactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Ready) {
            mReactHost.getCRNInstanceInfo().inUseProductPkgId = businessPkgId;
        }

        // The cache-string flag is set at most once per host, and only when enabled for the
        // product.
        if(CRNConfig.enableUseCacheString(mProductName) && !mReactHost.crnDefaultCacheCtringFlagInit()){
            mReactHost.setCrnDefaultCacheCtringFlagInit(true);
            //初始化为true（通知底层）
            mReactHost.setGlobalVariableJNI("__crn_default_cache_string_flag","true");
        }

        boolean useHermes = executorType == JSExecutorType.HERMES;

        // One script load at a time across all hosts, including the retries below.
        synchronized (getSyncLoadBundleObj())
        {
            loadBusinessError = mReactHost.loadBusinessScript(mCRNURL.getUnbundleWorkPath() , mProductName, businessPkgId, useHermes);

            if(loadBusinessError == 0 || loadBusinessError == 1){
                //返回0或1均表示加载成功
            }else{
                //问题处理:重试->降级
                loadBusinessError = mReactHost.loadBusinessScript(mCRNURL.getUnbundleWorkPath(), mProductName, businessPkgId, useHermes);
                // Both tries failed on Hermes: a third try without Hermes follows. For example,
                // results 3, then 3, then 1 succeed and switch the executor type to MIXED.
                if(loadBusinessError != 0 && loadBusinessError != 1 && useHermes){
                    loadBusinessError = mReactHost.loadBusinessScript(mCRNURL.getUnbundleWorkPath(), mProductName, businessPkgId, false);
                    if(loadBusinessError == 0 || loadBusinessError == 1){
                        executorType = JSExecutorType.MIXED;
                    }
                }
            }
            // Fonts are only handled after a successful load. A final failure deletes the
            // product's work directory so the next request reinstalls it.
            if(loadBusinessError == 0 || loadBusinessError == 1) {
                //当loadBusinessScript成功后，处理字体
                FontUtils.handleFont(mReactHost);
            }else{
                //降级加载仍失败，清理workDir
                CRNInstanceManager.deleteBusinessWorkDirWhenFatalError("native-fatal-error-preload-bundle", mProductName, mReactHost);
            }
        }
        CRNInstanceManagerV2.afterLoadBusinessScript(CRNInstanceManagerV2.getInstance(), mProductName);
        markTaskDescription(3);
        // A result of 1 from a Hermes load is recorded as MIXED, the same as the fallback.
        if(loadBusinessError == 1 && useHermes){
            executorType = JSExecutorType.MIXED;
        }
        //加载失败时回调错误
        if(loadBusinessError != 0 && loadBusinessError != 1)
        {
            // Any result other than 0 or 1 after the retries is reported as -5003, including the
            // code and executor type.
            finishToErrorCallbackOperation(-5003,
                    "Fail to loadBundleScript (" + mProductName + "), load failed " +
                            "errorCode:"+loadBusinessError+
                            ", executorType:" + executorType);
            return;
        }

        markTaskDescription(4);
        //业务bundle加载成功的时候，记录当前jsExecutorType
        mInstanceEntity.mAssignJSExecutorType = executorType;
        // Info may be gone by now. Continuing would fail on the writes below, so this is reported
        // as -5099.
        if(mReactHost.getCRNInstanceInfo() == null){
            finishToErrorCallbackOperation(-5099,
                    "crninstanceinfo in reacthost does not exsit (" + mProductName + ")" +
                            ", executorType:" + executorType);
            return;
        }
        mReactHost.getCRNInstanceInfo().jsExecutorType = executorType;
        // The in-use id is recorded even when a different package id was loaded above.
        mReactHost.getCRNInstanceInfo().inUseProductPkgId = inUsePackageId;
        if(CRNConfig.enableFetchV3(mProductName)){
            mReactHost.getCRNInstanceInfo().isFetchV3 = true;
        }
        if(CRNConfig.enableV3FromProduct(mProductName)){
            mReactHost.getCRNInstanceInfo().setV3Enable(CRNConfig.mapParserEnable());
        }

        //成功后再设置 真正结束的时间
        mFinishOperationTime = System.currentTimeMillis();
        // Cost from queuing this step to the successful load.
        mInstanceEntity.mLoadBusinessBundleCost = mFinishOperationTime - mEntryOperationTime;

        //两个状态下均继续执行
        CRNInstanceManagerV2.getCurrentHandler().post(new EmitRenderMessageOperation(mInstanceEntity));
    }
}

    /**
     * Builds a new host that loads only the common bundle. For NORMAL it continues the request
     * with LoadBusinessBundleOperation. For PRELOAD it adds the host to the pool and calls the
     * given listener.
     */
    public static class CreateReactInstanceOperation extends OperationRunnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Decides whether errors are reported and where a loaded host goes.
         */
        private final LoadInstanceType mLoadType;

        /**
         * Static accessor for the anonymous listener.
         */
        static LoadInstanceType getLoadType(CreateReactInstanceOperation operation) {
            return operation.mLoadType;
        }

        /**
         * Static bridge so the anonymous listener can report errors through the private method.
         */
        static void reportError(CreateReactInstanceOperation operation, int errorCode, String errorDetail) {
            operation.finishToErrorCallbackOperation(errorCode, errorDetail);
        }

        /**
         * Records the failure, with the time of failure as finish time, and posts the error step.
         */
        private void finishToErrorCallbackOperation(int errorCode, String errorDetail) {
            if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorDetail}, this, changeQuickRedirect, false,
                    25378, new Class[]{int.class, String.class}).isSupported) {
                return;
            }
            mFinishOperationTime = System.currentTimeMillis();
            CRNPreloadInstanceEntity mInstanceEntity = this.mInstanceEntity;
            mInstanceEntity.mErrorCode = errorCode;
            mInstanceEntity.mErrorMessage = "Create ReactInstance failed.";
            mInstanceEntity.mErrorDetail = errorDetail;
            CRNInstanceManagerV2.getCurrentHandler().post(new ErrorCallbackOperation(this.mInstanceEntity));
        }

        @Override
        @SuppressLint("UnsafeOptInUsageError")
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25379, new Class[0]).isSupported) {
                return;
            }
            // A failed request does not build a host. Run through the queue, this passes no
            // listener.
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

        /**
         * Validates a NORMAL request, builds instance info and the host, makes sure rn_common is
         * ready, and then starts the host asynchronously. The context-loaded callback continues
         * the work.
         */
        @UnstableReactNativeAPI
        public void run(CRNReactContextLoadedListener loadedListener) {
            if (PatchProxy.proxy(new Object[]{loadedListener}, this, changeQuickRedirect, false, 25380,
                    new Class[]{CRNReactContextLoadedListener.class}).isSupported) {
                return;
            }
            markTaskDescription(1);
            LoadInstanceType mLoadType = this.mLoadType;
            LoadInstanceType type = LoadInstanceType.NORMAL;
            // Only page requests need a product with a work directory. Warm hosts are
            // product-less.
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
                // An empty package id, or one equal to the in-use id, is set to the in-use id. A
                // different id chosen earlier is kept.
                if (TextUtils.isEmpty(mBusinessPackageId) || mBusinessPackageId.equals(inUsePkgId)) {
                    mInstanceEntity.mBusinessPackageId = inUsePkgId;
                }
            }
            markTaskDescription(2);
            CRNURL crnurl = mInstanceEntity.mCRNURL;
            CtripEventCenter instance = CtripEventCenter.getInstance();
            // Stays null for PRELOAD, which never posts a next step.
            Handler handler = null;
            instance.sendMessage("RN_Instance_Load_Begin", null);
            CRNInstanceInfo info = new CRNInstanceInfo();
            info.isUnbundle = true;
            info.jsExecutorType = mInstanceEntity.mAssignJSExecutorType;
            // Loading is both the current and the original state until the context loads.
            info.originalInstanceStatus = info.instanceState = CRNInstanceState.Loading;
            info.loadReportListener = CRNInstanceManagerV2.getLoadReportListener();
            info.commonInstanceLoadStatTime = System.currentTimeMillis();
            info.errorReportListener = CRNErrorHandler.getErrorReportListener();
            info.inUseCommonPkgId = PackageUtil.inUsePkgIdForProduct("rn_common");
            info.businessURL = crnurl.urlStr;
            info.pkgDoneTime = 0L;
            info.commonInstanceReadyTime = 0L;
            info.commonInstanceLoadFinishTime = 0L;
            // Adds the __crn_common and __CRN_DEV__ entries before the host sees the info.
            CRNInstanceManagerV2.setupInstanceInfo(CRNInstanceManagerV2.getInstance(), info);
            if (this.mLoadType == type) {
                // The nested assignment also records the product name as the name in use.
                info.inUseProductPkgId = PackageUtil.inUsePkgIdForProduct(info.inUseProductName = mInstanceEntity.mProductName);
                info.crnPageInfo = CRNPageInfo.newCRNPageInfo("CRNBaseFragmentV2");
            }
            info.instanceUnionID = crnurl.getInstanceUnionID();
            CRNConfig.getContextConfig().registerBusinessTurboModule();
            // The delegate loads the common bundle file with a Hermes runtime, the app's packages
            // and turbo-module delegate, and an empty main module path.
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
            // Native libraries must be loaded before the core components register into the
            // factory.
            CRNInstanceManagerV2.prepareComponentsRegistry();
            CRNCoreComponentsRegistry.register(factory);
            // Packager access and dev support are off. Native exceptions go to the app's error
            // handler.
            ReactHostImpl reactHost = new ReactHostImpl(FoundationContextHolder.getApplication(), hostDelegate, factory, false, false,
                    CRNErrorHandler.getNativeExceptionHandler());
            reactHost.setCRNInstanceInfo(info);
            markTaskDescription(3);
            markTaskDescription(3);
            if (this.mLoadType == type) {
                // Captured on the worker thread, so the business step is posted there even if the
                // context callback arrives elsewhere.
                handler = CRNInstanceManagerV2.getCurrentHandler();
            }
            // rn_common 未就绪时加锁安装，安装后仍未就绪则结束本次创建
            if (!CRNInstanceManagerV2.isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                Object installLock;
                installLock = CRNInstanceManagerV2.getInstallLock();
                // Rechecked under the install lock, so only one chain installs rn_common at a
                // time.
                synchronized (installLock) {
                    if (!CRNInstanceManagerV2.isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                        PackageInstallManager.installPackageForProduct("rn_common");
                        if (!CRNInstanceManagerV2.isCommonPackageReady(CRNInstanceManagerV2.getInstance())) {
                            // Only page requests report -4003. Warm-host preloading returns
                            // without starting the host.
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
            // Module path derived from the executor type and the request URL.
            reactHost.setModulePath(CRNURL.correctRNBusinessPath(info.jsExecutorType, info.businessURL));
            reactHost.setCRNInstanceInfo(info);
            Handler currentHandler = handler;
            // Continues the work once the context loads. Only the ReactHostImpl overload is
            // handled, and only on its first call.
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
                    if (isInvoked) {
                        return;
                    }
                    isInvoked = true;
                    CreateReactInstanceOperation.this.markTaskDescription(6);
                    if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
                        // A host that loaded in Error: a page request reports -4004, while a warm
                        // host is destroyed and logged.
                        if (mReactHost.getCRNInstanceInfo().instanceState == CRNInstanceState.Error) {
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
                        // Ready means loaded with the common bundle only, which is what the pool
                        // and LoadBusinessBundleOperation expect.
                        crnInstanceInfo.instanceState = CRNInstanceState.Ready;
                        // The nested assignment stores the finish time on the info and measures
                        // the load from the start time set when the info was built.
                        long loadCost = (crnInstanceInfo.commonInstanceLoadFinishTime = System.currentTimeMillis())
                                - crnInstanceInfo.commonInstanceLoadStatTime;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("status", 0 + "");
                        LoadInstanceType currentLoadType = CreateReactInstanceOperation.getLoadType(CreateReactInstanceOperation.this);
                        LoadInstanceType normalType = LoadInstanceType.NORMAL;
                        // Page requests attach the URL's dependency packages to the host.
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
                        // The page request takes the host, records its creation cost, and
                        // continues on the captured worker handler. A non-forced pool refill
                        // follows, since this request built a host instead of taking one.
                        if (CreateReactInstanceOperation.getLoadType(CreateReactInstanceOperation.this) == normalType) {
                            CreateReactInstanceOperation.this.mFinishOperationTime = System.currentTimeMillis();
                            OperationRunnable runnable = CreateReactInstanceOperation.this;
                            CRNPreloadInstanceEntity mInstanceEntity = runnable.mInstanceEntity;
                            mInstanceEntity.mReactHost = mReactHost;
                            mInstanceEntity.mCreateCommonInstanceCost = runnable.mFinishOperationTime
                                    - runnable.mEntryOperationTime;
                            runnable.markTaskDescription(9);
                            currentHandler.post(new LoadBusinessBundleOperation(CreateReactInstanceOperation.this.mInstanceEntity));
                            CRNInstanceManagerV2.getInstance()
                                    .preloadCommonReadyReactInstance(CreateReactInstanceOperation.this.mInstanceEntity.mAssignJSExecutorType);
                        } else {
                            // The warm host joins the pool first, so the listener's refill check
                            // counts it.
                            CreateReactInstanceOperation.this.markTaskDescription(8);
                            CRNInstanceManagerV2.addPreloadedReactHost(CRNInstanceManagerV2.getInstance(), mReactHost);
                            CRNReactContextLoadedListener listener = loadedListener;
                            if (listener != null) {
                                listener.onReactContextLoaded(mReactHost);
                            }
                        }
                        return;
                    }
                    // No usable host came out of loading: a page request marks any info Error and
                    // reports -4003, while a warm host is destroyed.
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
            // Starts loading asynchronously. Marker 5 may be logged before the callback's markers
            // 6 to 9.
            reactHost.start();
            markTaskDescription(5);
        }
    }

    /**
     * Chooses the executor type and package id for the product, then either reuses a Ready pool
     * host or queues CreateReactInstanceOperation. It also triggers icon font install and Hermes
     * precompilation on the main thread.
     */
    public static class PrepareReactInstanceOperation extends OperationRunnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Static bridge so the anonymous runnable can read the dependency list.
         */
        static List getBuDependencies(final PrepareReactInstanceOperation operation ) {
            return operation.buDependencies();
        }

        /**
         * Returns null when the request has no URL, an empty list when it has no dependency
         * string, and otherwise the URL's dependency package names.
         */
        private List<String> buDependencies() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25459, new Class[0]);
            if (result.isSupported) {
                return (List) result.result;
            }
            final CRNURL crnURL = mInstanceEntity.mCRNURL;
            if (crnURL == null) {
                markTaskDescription(8);
                return null;
            }
            final String depStr = crnURL.getDependencyPackagesStr(true);
            final List<String> dependencyPackages = new ArrayList<>();
            return !TextUtils.isEmpty(depStr) ? mInstanceEntity.mCRNURL.getDependencyPackagesList() : dependencyPackages;
        }

        /**
         * 包安装完成之后需要做的事情
         */
        private void doSomethingAfterPkgInstalled() {
            // Installs the product's icon font and, if needed, its dependency packages on the main
            // thread. It then precompiles the product and its dependencies for Hermes 100 ms
            // later.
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
                    // Bit 8 in pkgInstallOrDownloadInfo records that dependency packages were
                    // installed.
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
                    CRNJSExecutorManager.INSTANCE().preHermesCompile(productName, "PrepareReactInstance", CRNJSExecutorManager.Source.BusinessLoad);
                    // Dependencies are precompiled after the product itself.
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
            mFinishOperationTime = 0L;
            mInstanceEntity.mErrorCode = errorCode;
            mInstanceEntity.mErrorMessage = "Prepare ReactInstance failed.";
            mInstanceEntity.mErrorDetail = errorDetail;
            // Preparation cost is zeroed on failure, like the finish time.
            mInstanceEntity.mPrepareInstanceCost = 0L;
            getCurrentHandler().post(new CRNInstanceManagerV2.ErrorCallbackOperation(mInstanceEntity));
        }

        /**
         * Stores the package id to load, records the preparation cost, and queues the business
         * script load.
         */
        private void finishToNextOperation(String businessPackageId) {
            if (PatchProxy.proxy(new Object[]{businessPackageId}, this, changeQuickRedirect, false, 25456, new Class[]{String.class}).isSupported) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            mFinishOperationTime = currentTimeMillis;
            mInstanceEntity.mBusinessPackageId = businessPackageId;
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

            // A failed request does not pick or create a host.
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

            // The product's work directory must exist by now. Otherwise this fails with -3001.
            boolean isFindPackage = PackageUtil.isExistWorkDirForProduct(productName);

            if (!isFindPackage) {
                // find no package, error
                finishToErrorCallbackOperation(-3001,
                        "Fail to prepare ReactInstance, work directory(" + productName + ") NOT exist.");
                return;
            }

            markTaskDescription(2);

            doSomethingAfterPkgInstalled();

            targetPackageID = PackageUtil.inUsePkgIdForProduct(productName);
            // The executor type the product asks for, read from the URL.
            targetExecutorType = CRNJSExecutorManager
                    .INSTANCE().getJSExecutorTypeForProduct(url);

            if (targetExecutorType == JSExecutorType.HERMES) {
                // A request already set to MIXED stays MIXED. Otherwise Hermes needs a Hermes
                // package id: without one the type becomes MIXED, with one that id is loaded. For
                // example, an empty id turns HERMES into MIXED.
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
                // Fold full-screen pages always get a new host rather than a pool host.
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

            // getReactHostForExecutorType has already removed the host from the pool. A host
            // without context or with an attached surface is not put back.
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
                // Marks that this host began Ready for this request.
                reactHost.getCRNInstanceInfo().originalInstanceStatus = CRNInstanceState.Ready;
                attachUrlToReactHost(getInstance(), url, reactHost);
                //存储Instance
                mInstanceEntity.mReactHost = reactHost;
                // Queues the business script load on this worker with the chosen package id.
                finishToNextOperation(targetPackageID);
                // The pool just lost a host, so a non-forced refill is requested.
                getInstance().preloadCommonReadyReactInstance(targetExecutorType);
                return;
            }

            // create task, CreateReactInstanceOperation
            markTaskDescription(4);
            // finish task
            mInstanceEntity.mPrepareInstanceCost = 0;
            // The creation step builds its host with this executor type.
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
        /**
         * PatchProxy hook for this class's methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 启动超时，是否使用备份包的标志符，保证线程安全
         */
        private volatile AtomicBoolean mUseBackupPkgStatus = new AtomicBoolean(false);

        /**
         * 更新完成，是否使用更新包的标志符，保证线程安全
         */
        private volatile AtomicBoolean mUseDownloadedPkgStatus = new AtomicBoolean(false);

        /**
         * Static accessors and bridges for the anonymous callbacks below, which need these private
         * members.
         */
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
            // Deletes the work directory and cached server response under the business lock, and
            // logs a deletion metric tagged error_407.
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

        /**
         * Deletes the product's work directory under the business lock. Download history and the
         * metric are only updated when something was actually deleted.
         */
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
            // The check is posted 8 seconds later on the worker Looper, so it is dropped if the
            // request ends and the Looper quits first.
            Handler handler = getCurrentHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25450, new Class[0]).isSupported) {
                            return;
                        }
                        // The download already succeeded, so the download callback finishes this
                        // step.
                        if (PrepareBusinessPackageOperation.getUseDownloadedPkgStatus(PrepareBusinessPackageOperation.this).get()) {
                            return;
                        }
                        // Set before checking, so a download callback arriving meanwhile leaves
                        // the step to this runnable.
                        PrepareBusinessPackageOperation.getUseBackupPkgStatus(PrepareBusinessPackageOperation.this).set(true);
                        PrepareBusinessPackageOperation.this.markTaskDescription(11);
                        try {
                            // An installed package at or above the minimum usable id is enough.
                            // Direct installs are then ignored so a later download does not
                            // replace it under the page.
                            if (PackageUtil.isExistWorkDirForProduct(productName)
                                    && StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)) >= minUsePkgId) {
                                PrepareBusinessPackageOperation.this.markTaskDescription(12);
                                PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
                                PrepareBusinessPackageOperation.finishNext(PrepareBusinessPackageOperation.this, false, false);
                                return;
                            }
                            PrepareBusinessPackageOperation.this.markTaskDescription(13);
                            // Otherwise it installs from the backup directory, or from the apk
                            // when the apk carries a non-"0" id, and accepts the result only if it
                            // reaches the minimum id.
                            if (PackageUtil.isExistWorkBakDirForProduct(productName)
                                    || !"0".equals(PackageUtil.inApkFullPkgIdForProduct(productName))) {
                                PrepareBusinessPackageOperation.this.markTaskDescription(14);
                                PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
                                boolean installPackageForProduct = PackageInstallManager.installPackageForProduct(productName);
                                if (PackageUtil.isExistWorkDirForProduct(productName)
                                        && StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)) >= minUsePkgId) {
                                    PrepareBusinessPackageOperation.finishNext(PrepareBusinessPackageOperation.this, false, installPackageForProduct);
                                    return;
                                }
                            }
                        } catch (Throwable e) {
                            // 失败时走下面的重置逻辑
                        }
                        // No usable package: the flag is cleared so the download callback decides
                        // the outcome, and direct installs are allowed again.
                        PrepareBusinessPackageOperation.this.markTaskDescription(15);
                        PrepareBusinessPackageOperation.getUseBackupPkgStatus(PrepareBusinessPackageOperation.this).set(false);
                        PackageInstallManager.removeIgnoreInstallWorkDirectlyForProduct(productName);
                    }
                }, 8000L);
            }
        }

        /**
         * Downloads the newest package and waits for it. An 8 s backup check may finish first with
         * an existing or backup package. Download errors are mapped to request error codes.
         */
        private void downloadAndInstallNewestPackage(String productName) {
            if (PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 25442,
                    new Class[]{String.class}).isSupported) {
                return;
            }
            // Marks the download as in progress, which extends the request timeout once and lets
            // isPreloadInstanceDownloadingPackage report it.
            mInstanceEntity.isPackageDownloading = true;
            CRNURL crnurl = mInstanceEntity.mCRNURL;
            // Minimum usable package id from the URL. -1 selects the timeout download below.
            int minUsedPkgId = crnurl.minUseablePkgId();
            final Handler currentHandler = CRNInstanceManagerV2.getCurrentHandler();
            //下载热备资源
            this.downloadAndInstallBackupOption(productName, minUsedPkgId);

            int pkgDownloadTimeout = -1;
            // An optional pkgDownloadTimeout query value. For example "pkgDownloadTimeout=3000"
            // gives 3000, and a non-numeric value leaves -1.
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
                    if (isInvoked()) {
                        return;
                    }
                    super.onPackageDownloadCallback(model, error);
                    markTaskDescription(6);
                    // Success means a model was downloaded from the server with no error.
                    final boolean downloadSuccess = model != null && model.isDownloadedFromServer && error == null;
                    if (downloadSuccess) {
                        // Tells the backup check to stand down.
                        CRNInstanceManagerV2.PrepareBusinessPackageOperation.getUseDownloadedPkgStatus(CRNInstanceManagerV2.PrepareBusinessPackageOperation.this).set(true);
                    }
                    markTaskDescription(7);
                    // -401 from the download marks a timeout.
                    boolean isTimeoutError = error != null && error.code == -401;
                    // The download callback can arrive on another thread, so the decision runs on
                    // the worker.
                    currentHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25452, new Class[0]).isSupported) {
                                return;
                            }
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
                                // Downloaded and installed at least the downloaded id, so the
                                // chain continues.
                                if (downloadSuccess && isExistWorkDirForProduct && inUsePkgIdForProduct >= model.getPkgIdAsInter()) {
                                    finishToNextOperation(true, false, hasDeletePkg, ignoreRNRes);
                                    return;
                                }
                                // An installed package below the minimum usable id counts as the
                                // wrong version.
                                isOldPkgIdForProduct = isExistWorkDirForProduct
                                        && inUsePkgIdForProduct > 0
                                        && minUsedPkgId > inUsePkgIdForProduct;

                                // 尝试安装磁盘上已下载的包
                                markTaskDescription(9);
                                isExistWorkDirForProduct = PackageUtil.isExistWorkDirForProduct(productName);
                                synchronized (CRNInstanceManagerV2.getSyncBusinessObj()) {
                                    // The directory appeared since the first check, from a
                                    // concurrent install, so it is used if it reaches the minimum
                                    // id.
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

                                    // Installs whatever has been downloaded to disk, then accepts
                                    // it only if it reaches the minimum id.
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

                            // Every branch below fails the request, so the downloading flag is
                            // cleared first.
                            mInstanceEntity.isPackageDownloading = false;
                            if (isTimeoutError) {
                                finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -404, "Fail to download&install(" + productName + ") package. Timeout Error: errorCode:" + error.code + ", errorMessage:" + error.desc, true, 0);
                                return;
                            } else if (error == null || error.code == -1) {
                                int code = (error != null) ? error.code : 0;
                                runDeletePkgWhenError(PrepareBusinessPackageOperation.this, productName);
                                finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -407, "Fail to download&install(" + productName + ") package. Unknown Error", true, code);
                                return;
                            }
                            // The wrong version, or codes -1011, -30002 and -30003, give -402.
                            if (isOldPkgIdForProduct || error.code == -1011 || error.code == -30002 || error.code == -30003) {
                                finishWithErrorAndSubCode(PrepareBusinessPackageOperation.this, -402, "Fail to download&install(" + productName + ") package. Wrong Version: errorCode:" + error.code + ", errorMessage:" + error.desc, true, error.code);
                                return;
                            }
                            // Remaining codes are grouped: the first group gives -401, the next
                            // -405, the next -406, and anything else -403. The download code is
                            // kept as the sub-code.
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

            // With a minimum id, the download targets it. Without one (-1), a download with the
            // URL's timeout is used.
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
            // Downloads the newest package while the current one stays in place, because direct
            // install into the work directory is ignored for this product.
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
                        // Only logs the result. Error code 0 is reported as -1011.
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

        /**
         * Logs which source was chosen: "local" only when the package exists, local-first is
         * enabled and the model asks for local-first; otherwise "remote".
         */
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
            // Build id requested by the URL, used for test packages when normal download and
            // install are disabled.
            final String buildid = PackageManager.getPkgBuildId(crnurl.getUrl());
            PackageDebugUtil.fetchPkgInfoDatasByBuildId(buildid, new PackageDebugUtil.FetchPackageDataCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFetchPkgInfoDatas(ArrayList<PackageDebugUtil.PackageDevModel> pkgModels, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{pkgModels, errorMsg}, this, changeQuickRedirect, false, 25447,
                            new Class[]{ArrayList.class, String.class}).isSupported) {
                        return;
                    }
                    if (pkgModels != null && pkgModels.get(0) != null) {
                        PackageDebugUtil.PackageDevModel pkgDevModel = pkgModels.get(0);
                        String currentBuildID = PackageDebugUtil.getCurrentBuildId(pkgDevModel.packageCode);
                        // The installed build already matches, so nothing is downloaded.
                        if (!"null".equalsIgnoreCase(currentBuildID) && pkgDevModel.buildId.equals(currentBuildID)) {
                            finishToNextOperation(true, false);
                        } else {
                            // Otherwise the old work directory is deleted before the test package
                            // is downloaded and installed.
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
                                    // An install error falls back to installing the packages named
                                    // by the URL. Its result decides whether the chain continues.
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
                                        if (!isExistWorkDirForProduct) {
                                            needToDeleteLastTime = PackageInstallManager.installPackageForProduct(productName);
                                            isExistWorkDirForProduct = PackageUtil.isExistWorkDirForProduct(productName);
                                        }
                                        if (isExistWorkDirForProduct) {
                                            String inUsePkgId = PackageUtil.inUsePkgIdForProduct(productName);
                                            Log.e("ReactNative", "Install test packageID:" + inUsePkgId + ", needToInstallPkgID:" + buildid);
                                            // As a last check, the in-use id must equal the
                                            // requested build id, ignoring case. Otherwise this
                                            // fails with -2003.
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
         * Continues without the delete and ignore-resource flags.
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
         * Fails with sub-code 0.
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


        @Override
        public void run() {
            // A failed request does not touch packages.
            if (mInstanceEntity.hasErrorFinished) {
                Log.e("CRNReactNative", "Preload operation finished with error step1");
                return;
            }
            markTaskDescription(1);

            CRNURL url = mInstanceEntity.mCRNURL;
            String productName = mInstanceEntity.mProductName;
            // When the URL disables package download and install, only the test-package path by
            // build id runs.
            if (PackageManager.disablePackageDownloadAndInstall(url.getUrl())) {
                installTestPackageByBuildId();
                return;
            }

            markTaskDescription(2);

            int minPackageId = url.minUseablePkgId();
            boolean isExistingProduct = PackageUtil.isExistWorkDirForProduct(productName);

            // A product already in use keeps its installed package, and the chain continues
            // without updating.
            boolean disableProductInUse = isExistingProduct && CRNInstanceManager.isProductInUse(productName);
            if (disableProductInUse) {
                markTaskDescription(12);
                finishToNextOperation(false, false);
                return;
            }

            // A reinstall is needed when the installed id is below the minimum and the product's
            // script is not loading. For example, minimum 1200 with 1100 installed needs it unless
            // busy.
            boolean needToReinstallBundle = isExistingProduct && (minPackageId > StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)))
                    && !CRNInstanceManagerV2.isProductBusy(CRNInstanceManagerV2.getInstance(), productName);
            
            markTaskDescription(3);
            // A cached server response allows an early choice: local-first mode downloads to
            // backup and continues with the current package; otherwise a server package newer than
            // the minimum is downloaded now.
            if (PackageManager.hasCachedResponsePackageModelFroProductName(productName)) {
                PackageModel model = PackageManager.packageModelFromServerResponse(productName);
                boolean isExist = PackageUtil.isExistWorkDirForProduct(productName);
                boolean enableLocalFirst = CRNConfig.enableLocalFirst();
                boolean isDebug = model != null ? model.isLocalFirst() : false;

                traceDownloadStrategy(isExist, enableLocalFirst, isDebug, productName, needToReinstallBundle);

                boolean canDownloadToBak = enableLocalFirst && isDebug && isExist && !needToReinstallBundle;
                if (canDownloadToBak) {
                    downloadBusinessToBak(productName);
                    markTaskDescription(11);
                    finishToNextOperation(false, false);
                    return;
                } else {
                    if (model != null && model.getPkgIdAsInter() > minPackageId) {
                        downloadAndInstallNewestPackage(productName);
                        return;
                    }
                }
            }

            markTaskDescription(4);
            // A local install is tried when reinstall is needed or the work directory is missing.
            boolean existingNeedReinstall = needToReinstallBundle || !PackageUtil.isExistWorkDirForProduct(productName);

            synchronized (CRNInstanceManagerV2.getSyncBusinessObj()) {
                // Rechecked under the business lock: a concurrent install may already satisfy the
                // minimum.
                if (existingNeedReinstall && PackageUtil.isExistWorkDirForProduct(productName)
                        && StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)) >= minPackageId) {
                    finishToNextOperation(false, false);
                    return;
                }
                // Installs from local files, then accepts the result only if it reaches the
                // minimum id.
                boolean isPackageInstalled = PackageInstallManager.installPackageForProduct(productName);
                if (PackageUtil.isExistWorkDirForProduct(productName)
                        && StringUtil.toInt(PackageUtil.inUsePkgIdForProduct(productName)) >= minPackageId) {
                    finishToNextOperation(false, isPackageInstalled);
                    return;
                }
            }

            markTaskDescription(5);
            // No usable local package, so it is downloaded.
            downloadAndInstallNewestPackage(productName);
        }

        private PrepareBusinessPackageOperation(@NonNull CRNPreloadInstanceEntity entity) {
            super(entity);
        }

        /**
         * Records the failure and resets the package flags, so the timeout and existence checks
         * see no download in progress.
         */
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
         * Records bit 1 for a download and bit 2 for an install; for example, both give 3. It also
         * records cost and the in-use package id, then queues the dependency step.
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
            mInstanceEntity.mInstallBusinessPkgCost = mFinishOperationTime - mEntryOperationTime;
            // The in-use id after installation is what later steps load.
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

        /**
         * Checks the URL's dependency packages. Missing ones are downloaded into the work
         * directory, and the chain waits for them. Installed ones with a cached server response
         * are updated in the background into backup. With nothing missing, the chain continues at
         * once.
         */
        @Override
        public void run() {
            markTaskDescription(1);
            List<String> buDependencies = buDependencies();
            if (buDependencies != null && buDependencies.size() > 0) {
                // Installs dependencies from local files first. Bit 8 records it.
                boolean isInstallDependency = CRNInstanceManager.installDependencyPackagesIfNeed(mInstanceEntity.mCRNURL);
                if (isInstallDependency) {
                    mInstanceEntity.pkgInstallOrDownloadInfo |= 8;
                }
                List<String> needDownloadItems = needDownloadDependencies(buDependencies);
                boolean needDownload = (needDownloadItems != null && needDownloadItems.size() > 0);
                // The arguments select installed dependencies with a cached response. For example,
                // dependencies [a, b, c] with a missing and b cached give need [a] and cache [b].
                List<String> hasDownloadProductNames = hasDownloadCacheDependencies(needDownloadItems, buDependencies);
                boolean hasDownloadProduct = (hasDownloadProductNames != null && hasDownloadProductNames.size() > 0);

                markTaskDescription(3);
                if (needDownload) {
                    if (hasDownloadProduct) {
                        markTaskDescription(6);
                        // Cached, installed dependencies are shielded from direct install so their
                        // background download does not replace them under the page.
                        addBuCommonIgnore(hasDownloadProductNames);
                        downloadBusinessCommonDependenciesToBak(hasDownloadProductNames);
                    } else {
                        markTaskDescription(7);
                    }
                    // The chain resumes only from this download's callback.
                    downloadBusinessCommonDependencies(needDownloadItems);
                } else {
                    // Nothing missing: every dependency is shielded from direct install, and the
                    // chain continues immediately.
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
         * Returns null without a URL, an empty list without a dependency string, and otherwise the
         * URL's dependency list.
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
            // Returns null for a null or empty input.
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
         * Returns the candidates that have a cached server response and are not in the ignore
         * list. It returns null when there are no candidates.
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

        /**
         * Marks each product so downloads do not install it directly into its work directory.
         */
        private void addBuCommonIgnore(List<String> ignoreList) {
            if (ignoreList != null && ignoreList.size() > 0) {
                for (String productName : ignoreList) {
                    PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
                }
            }
        }

        /**
         * Background download into backup. The result is only traced and never affects the chain.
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

        private void downloadBusinessCommonDependencies(List<String> needDownloadItems) {
            // Captured on the worker, because the download callback arrives elsewhere and the
            // chain must continue on the worker.
            final Handler currentHandler = getCurrentHandler();
            PackageManager.downloadNewestPackageForProducts(needDownloadItems, true,
                    new PackageDownloadListener() {
                        @Override
                        public void onPackagesDownloadCallback(List<PackageModel> success, List<ctrip.android.pkg.Error> errors) {
                            super.onPackagesDownloadCallback(success, errors);
                            if (errors != null && errors.size() >= 1) {
                                markTaskDescription(8);
                                ctrip.android.pkg.Error error = errors.get(errors.size() - 1);
                                // The last error's code is used. 0 becomes -1011 and is passed as
                                // the request's error code.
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
                                // Downloaded dependencies are shielded from direct install, then
                                // the chain continues with download and install marked.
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
            // Bit 4 in pkgInstallOrDownloadInfo records that dependency packages were downloaded.
            if (isPackageDownload) {
                mInstanceEntity.pkgInstallOrDownloadInfo |= 4;
            }
            finishToNextOperation();
        }

        /**
         * Queues host selection on the current thread's looper.
         */
        private void finishToNextOperation() {
            getCurrentHandler().post(new PrepareReactInstanceOperation(mInstanceEntity));
        }

        private void finishToErrorCallbackOperation(int errorCode, String errorDetail, boolean isPackageDownload) {
            finishToErrorCallbackOperation(errorCode, errorDetail, isPackageDownload, 0);
        }

        /**
         * Records the failure, clears the package flags, and posts the error step.
         */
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

    // ---- Accessors the operations use (their state lives in the manager) ----

    private static final Object mInstallLock = new Object();

    /** The handler of the thread the current load runs on (its own looper), else the main thread's. */
    static Handler getCurrentHandler() {
        // Builds a new handler on each call. From the worker thread it targets the worker Looper.
        // From a thread without a Looper, such as a download callback thread, it targets the main
        // thread.
        return Looper.myLooper() != null ? getCurrentThreadHandler() : new Handler(Looper.getMainLooper());
    }

    static boolean isCommonPackageReady(CRNInstanceManagerV2 manager) {
        // Same check as isCRNCommonPackageExist, reachable from the static operations.
        return manager.isCRNCommonPackageExist();
    }

    /** Whether a ready common instance is kept after the common package step: only when the common bundle is there. */
    boolean isEnableKeepCommonBundle() {
        return isCRNCommonPackageExist();
    }

    /**
     * Lock accessors for the static operations. Each returns the same object on every call.
     */
    static Object getSyncBusinessObj() {
        return mSyncBusinessObj;
    }

    static Object getSyncRunPreloadObj() {
        return mSyncRunPreloadObj;
    }

    static Object getSyncCommonObj() {
        return mSyncCommmonObj;
    }

    static Object getSyncLoadBundleObj() {
        return mSyncLoadBundleObj;
    }

    static Object getInstallLock() {
        return mInstallLock;
    }

    /**
     * This and getPreloadInstanceMap return the same map.
     */
    static ConcurrentHashMap<String, CRNPreloadInstanceEntity> getEntityMap(CRNInstanceManagerV2 manager) {
        return manager.mPreloadInstanceMap;
    }

    static ConcurrentHashMap<String, CRNPreloadInstanceEntity> getPreloadInstanceMap(CRNInstanceManagerV2 manager) {
        return manager.mPreloadInstanceMap;
    }

    /**
     * Read on the main thread by the success and error steps.
     */
    static HashMap<String, ICRNPreloadInstanceCallback> getCallbackMap(CRNInstanceManagerV2 manager) {
        return manager.mCallbackMap;
    }

    /**
     * Static bridge to emitDeviceEventMessage for the operations.
     */
    static boolean emitEvent(CRNInstanceManagerV2 manager, ReactHostImpl reactHost, String eventName, WritableNativeMap params) {
        return manager.emitDeviceEventMessage(reactHost, eventName, params);
    }

    /**
     * Runs prepareReactInstanceIfNeed with the delay used later for the refill.
     */
    static void runDelayedPreload(CRNInstanceManagerV2 manager, long delayTime) {
        manager.prepareReactInstanceIfNeed(delayTime);
    }

    /**
     * Counts Ready pool hosts. It also drops null entries and entries without info.
     */
    private int countReactInstanceManager(JSExecutorType type) {
        return countReadyReactInstanceManager(type);
    }

    /**
     * Static bridge so the activity-destroy callback can unregister entities.
     */
    static void unregistBusinessBundleProcessingFor(CRNInstanceManagerV2 manager, CRNPreloadInstanceEntity entity) {
        manager.unregistBusinessBundleProcessing(entity);
    }

    /**
     * Static bridge to fill extroInfo on new instance info.
     */
    static void setupInstanceInfo(CRNInstanceManagerV2 manager, CRNInstanceInfo info) {
        manager.setupCRNInstanceInfoExtroInfo(info);
    }

    /**
     * This and addPreloadedReactHost both add a Ready host to the front of the pool.
     */
    static void markInstanceReady(CRNInstanceManagerV2 manager, ReactHostImpl reactHost) {
        manager.putReadyReactInstanceManager(reactHost);
    }

    static void addPreloadedReactHost(CRNInstanceManagerV2 manager, ReactHostImpl reactHost) {
        manager.putReadyReactInstanceManager(reactHost);
    }

    /**
     * Takes a Ready host out of the pool, or returns null.
     */
    static ReactHostImpl getReactHostForExecutorType(CRNInstanceManagerV2 manager, JSExecutorType type) {
        return manager.getReadyReactInstanceManager(type);
    }

    /**
     * Static bridge to the one-time native library load.
     */
    static void loadComponentSo() {
        loadcompoentSo();
    }

    /**
     * True while the product's business script is loading.
     */
    static boolean isProductBusy(CRNInstanceManagerV2 manager, String productName) {
        return manager.isBusinessBundleLoading(productName);
    }

    /**
     * Static bridge to the per-product trace id.
     */
    static long getTraceIdFor(String productName) {
        return getTraceId(productName);
    }

    /**
     * This and getLoadReportListener return the same shared listener.
     */
    static CRNLoadReportListener getPerformanReportListener() {
        return mPerformanReportListener;
    }

    static CRNLoadReportListener getLoadReportListener() {
        return mPerformanReportListener;
    }

    /** The URL the common instance is made for: the common package's. */
    private static String getPackageName(JSExecutorType executorType) {
        // The same common-package URL for every executor type.
        return "/rn_common/main.js?CRNModuleName=rn_common&CRNType=1";
    }

    /**
     * Registers the product as loading before its script load.
     */
    static void beforeLoadBusinessScript(CRNInstanceManagerV2 manager, String productName) {
        manager.registBusinessBundleLoading(productName);
    }

    /**
     * Unregisters one loading mark after a script load, whatever the result.
     */
    static void afterLoadBusinessScript(CRNInstanceManagerV2 manager, String productName) {
        manager.unregistBusinessBundleLoading(productName);
    }

    /** The host now serves the URL's page: its dependencies are attached. */
    static void bindReactHostToURL(CRNInstanceManagerV2 manager, CRNURL crnurl, ReactHostImpl reactHost) {
        // Skips null URLs, null hosts and hosts without info.
        if (crnurl != null && reactHost != null && reactHost.getCRNInstanceInfo() != null) {
            manager.attachDependenciesList(crnurl, reactHost);
        }
    }

    /**
     * Same as bindReactHostToURL, used when a pool host is reused.
     */
    static void attachUrlToReactHost(CRNInstanceManagerV2 manager, CRNURL crnurl, ReactHostImpl reactHost) {
        bindReactHostToURL(manager, crnurl, reactHost);
    }

    /** Registers the fork's core components before a host is made (nothing to prepare more than once). */
    static void prepareComponentsRegistry() {
        // Only loads the native libraries. The component registration itself is the
        // CRNCoreComponentsRegistry.register call in the caller.
        loadcompoentSo();
    }

    static String getCommonBundlePath(CRNInstanceManagerV2 manager, JSExecutorType type) {
        // Static bridge to the common bundle path.
        return manager.getCommonBundlePath(type);
    }

    /** Publishes a preload step to the product's step listener. */
    static void updateOperationStep(CRNInstanceManagerV2 manager, String instanceKey, CRNPreloadInstanceEntity entity, PreloadOperation operation) {
        // Looks up the listener by the entity's product name, not by the instance key.
        manager.postCRNPreloadOptCallback(entity.mProductName, entity, operation);
    }
}
