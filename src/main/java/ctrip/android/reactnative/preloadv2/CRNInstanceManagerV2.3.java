package ctrip.android.reactnative.preloadv2;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.ActivityIdentifyInterface;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.pkg.PackageManager;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNInitializer;
import ctrip.android.reactnative.manager.CRNReactHostCacheManager;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.crn.instance.CRNLoadLibrariesEntry;
import ctrip.crn.instance.JSExecutorType;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;

@ProguardKeep
public class CRNInstanceManagerV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private volatile long mLastCreateReadyInstance = 0L;

    private final HashMap<String, ICRNPreloadInstanceCallback> mCallbackMap;

    private final ConcurrentHashMap<String, ICRNPreloadOptCallback> mOptCallbackMap;

    private final ConcurrentHashMap<String, CRNPreloadInstanceEntity> mPreloadInstanceMap;

    private final List<ReactHostImpl> mReadyInstanceList;

    private final List<String> mCurrentBundleLoadingList;

    private final List<ICRNPreloadUsageCallback> mPreloadUsageCallback;

    public void settleHermesDebuggerConfig(CRNURL crnURL, boolean isOpenHermesDebugger) {
        if (PatchProxy.proxy(new Object[]{crnURL, new Byte(isOpenHermesDebugger ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                25363, new Class[]{CRNURL.class, boolean.class}).isSupported) {
            return;
        }
        // Nothing is done unless the debug libraries are loaded.
        if (!CRNLoadLibrariesEntry.isDebugLibsLoaded()) {
            return;
        }

        // When the debugger is off, or the URL is missing or empty, the stored debug address is
        // cleared so an earlier host is not reused.
        if (!isOpenHermesDebugger || crnURL == null || TextUtils.isEmpty(crnURL.urlStr)) {
            CRNLoadLibrariesEntry.setCurrentLoadIPAddress("");
            return;
        }

        if (crnURL.urlStr.startsWith("http")) {//只管在线url
            Uri uriCurrent = Uri.parse(crnURL.urlStr);
            // Only a host containing a dot is accepted as the debug address; otherwise an error is
            // logged and the previous address is kept.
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
        // Delegates with isFromRealActivity set to false, since this caller supplies no Activity.
        return startCRNApplication(activityIdentifyCode, crnurl, jsonObject, notify, crnPreloadInfo, false);
    }

    public void unregistCRNPreloadOptCallback(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 25338, new Class[]{String.class}).isSupported) {
            return;
        }
        mOptCallbackMap.remove(tag);
    }

    public void unregistCRNPreloadUsageCallback(ICRNPreloadUsageCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 25336,
                new Class[]{ICRNPreloadUsageCallback.class}).isSupported) {
            return;
        }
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
        // Callbacks are keyed by activity identify code; an empty code is ignored. mCallbackMap is
        // a plain HashMap, so it is accessed from the UI thread.
        mCallbackMap.remove(activityIdentify);
    }

    public enum LoadInstanceType {
        NORMAL, ONLINE, PRELOAD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    private CRNInstanceManagerV2() {
        // Initialization runs before any maps are created and before the lifecycle callback is
        // registered, which cleans up preloads when their activity is destroyed.
        CRNInitializer.doInitializeOnce();
        mCallbackMap = new HashMap<>();
        mOptCallbackMap = new ConcurrentHashMap<>();
        mPreloadInstanceMap = new ConcurrentHashMap<>();
        mReadyInstanceList = new CopyOnWriteArrayList<>();
        mCurrentBundleLoadingList = new ArrayList<>();
        mPreloadUsageCallback = new CopyOnWriteArrayList<>();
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
                if (activity instanceof ActivityIdentifyInterface) {
                    String activityIdentifyCode = ((ActivityIdentifyInterface) activity).getActivityIdentifyCode();
                    if (TextUtils.isEmpty(activityIdentifyCode)) {
                        return;
                    }

                    // Iteration runs under the shared preload lock so this teardown does not
                    // interleave with preload steps that hold the same lock.
                    synchronized (CRNInstanceManagerV2.getSyncRunPreloadObj()) {
                        try {
                            //全部遍历
                            Set<Map.Entry<String, CRNPreloadInstanceEntity>> entrySet = CRNInstanceManagerV2.getPreloadInstanceMap(CRNInstanceManagerV2.this).entrySet();
                            Iterator<Map.Entry<String, CRNPreloadInstanceEntity>> iterator = entrySet.iterator();

                            while (iterator.hasNext()) {
                                Map.Entry<String, CRNPreloadInstanceEntity> entry = iterator.next();
                                CRNPreloadInstanceEntity preloadInstanceEntity = entry.getValue();
                                // An entity is released when it belongs to the destroyed activity.
                                // Entities for the two flight-list products are also released when
                                // assigned the MIXED executor, whatever their owner. Note that &&
                                // binds tighter than ||, so the MIXED check applies only to the
                                // product-name pair.
                                if (preloadInstanceEntity != null
                                        && (activityIdentifyCode.equals(preloadInstanceEntity.mActivityIdentifyCode)
                                        || ("rn_flight_list_dom_zelda".equals(preloadInstanceEntity.mProductName) || "rn_flight_list".equals(preloadInstanceEntity.mProductName))
                                        && (preloadInstanceEntity.mAssignJSExecutorType == JSExecutorType.MIXED))) {
                                    // An entity still PROCESSING cannot be torn down mid-load. It
                                    // is only flagged as not working for business, and it is left
                                    // in the map.
                                    if (preloadInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.PROCESSING) {
                                        preloadInstanceEntity.isNotWorkingForBusiness = true;
                                    } else {
                                        preloadInstanceEntity.mAllTaskStepDesc += "|releasedWithActivity1_" + System.currentTimeMillis();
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
        // The default delay is 200 ms, which is also the threshold a configured delay must exceed
        // to override it.
        preloadCommonReadyReactInstance(jsExecutorType, force, 200);
    }

    @ProguardKeep
    @UiThread
    public String runCRNApplication(@NonNull ActivityIdentifyInterface activity, @NonNull CRNURL crnurl, @Nullable JSONObject mUpdateParamsJSON, CRNPreloadInfo crnPreloadInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, crnurl, mUpdateParamsJSON, crnPreloadInfo}, this,
                changeQuickRedirect, false, 25330,
                new Class[]{ActivityIdentifyInterface.class, CRNURL.class, JSONObject.class, CRNPreloadInfo.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An empty URL or one containing "../" returns an empty key without starting anything.
        if (TextUtils.isEmpty(crnurl.urlStr) || crnurl.urlStr.contains("../")) {
            return "";
        }
        boolean isFromRealActivity = activity instanceof Activity;
        String activityIdentifyCode = activity.getActivityIdentifyCode();
        if (TextUtils.isEmpty(activityIdentifyCode)) {
            return "";
        }

        // The URL is round-tripped through an Intent so that the module and product names are read
        // from the same normalized CRNURL form that activities receive.
        Intent intent = new Intent();
        RNUtils.fillIntentWithCRNURL(intent, crnurl);
        CRNURL rnurlFromIntent = RNUtils.getCRNURLFromIntent(intent);

        String identifyModuleName;
        // Online http URLs are keyed by module name; packaged bundles are keyed by product name.
        // An empty name aborts with an empty key.
        if (CtripURLUtil.isOnlineHTTPURL(rnurlFromIntent.urlStr)) {
            identifyModuleName = rnurlFromIntent.getModuleName();
        } else {
            identifyModuleName = rnurlFromIntent.getProductName();
        }

        if (TextUtils.isEmpty(identifyModuleName)) {
            return "";
        }

        PackageManager.preloadBusinessLoadMap.put(identifyModuleName, "");

        CRNPreloadInstanceEntity preloadInstanceEntity = getPreloadInstanceEntity(activityIdentifyCode, identifyModuleName);
        if (preloadInstanceEntity != null) {
            // Reuse a finished preload only if it succeeded, has a host and reported no error. New
            // params are delivered to it as a PreloadInstanceEvent, and the existing key is
            // returned.
            if (preloadInstanceEntity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.SUCCESSED && preloadInstanceEntity.mReactHost != null && preloadInstanceEntity.mErrorCode == 0) {
                //传递PreloadInstanceEvent事件
                if (mUpdateParamsJSON != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("crnurl", preloadInstanceEntity.mCRNURL.urlStr);
                    // The environment is reported as FAT, UAT, BAOLEI or PRD, checked in that
                    // order.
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


        Map<String, Object> mapData = new HashMap<>();
        mapData.put("productName", identifyModuleName);
        mapData.put("type", "create");
        UBTLogUtil.logMetric("o_crn_preload_info", 0, mapData);

        return startCRNApplication(activityIdentifyCode, rnurlFromIntent, mUpdateParamsJSON, null, crnPreloadInfo, isFromRealActivity);
    }

    @UiThread
    public String startCRNApplication(@NonNull final String activityIdentifyCode, @NonNull CRNURL crnurl,
                                      @Nullable JSONObject jsonObject, ICRNInstanceReadyNotify notify, final CRNPreloadInfo crnPreloadInfo, boolean isFromRealActivity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activityIdentifyCode, crnurl, jsonObject, notify, crnPreloadInfo,
                        new Byte(isFromRealActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25332,
                new Class[]{String.class, CRNURL.class, JSONObject.class, ICRNInstanceReadyNotify.class, CRNPreloadInfo.class, boolean.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // URLs containing "../" are refused here as well as in runCRNApplication, since this
        // overload can be called directly.
        if (crnurl.urlStr.contains("../")) {
            return "";
        }

        CRNPreloadInstanceEntity preloadInstanceEntity = new CRNPreloadInstanceEntity();
        String markInstanceKey;

        //进行玄关CRNURL化
        Intent intent = new Intent();
        RNUtils.fillIntentWithCRNURL(intent, crnurl);
        CRNURL rnurlFromIntent = RNUtils.getCRNURLFromIntent(intent);

        try {
            // Each start gets a fresh random key. Callers use this key to match the started
            // instance, and an empty string always means nothing was started.
            markInstanceKey = UUID.randomUUID().toString();

            preloadInstanceEntity.isFromActivity = isFromRealActivity;
            // A container identify code containing "_crn_base_reload_" marks an already existing
            // container.
            preloadInstanceEntity.isContainerExist = activityIdentifyCode.contains("_crn_base_reload_");
            preloadInstanceEntity.mCRNPageInfo = crnPreloadInfo != null ? crnPreloadInfo.mCRNPageInfoId : "";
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
            final SimpleSettableFuture<Looper> simpleSettableFuture = new SimpleSettableFuture<>();
            if (isOnlineUrl) {
                identifyModuleName = rnurlFromIntent.getModuleName();
                preloadInstanceEntity.mProductName = identifyModuleName;
            } else {//产品包优先
                identifyModuleName = rnurlFromIntent.getProductName();
                preloadInstanceEntity.mProductName = identifyModuleName;
            }

            // The worker thread hands back its Looper through the future. getOrThrow blocks the
            // calling UI thread until the thread publishes it or fails. A null Looper aborts with
            // an empty key.
            new Thread(new StartCRNApplicationOperation(preloadInstanceEntity, simpleSettableFuture, notify)).start();
            Looper looper = simpleSettableFuture.getOrThrow();
            if (looper == null) {
                return "";
            }

            Handler handler = new Handler(looper);
            //异步加载后续逻辑

            if (isOnlineUrl) {
                // Follow-up work is posted to the worker's Looper, so the loading steps run off
                // the UI thread and in posting order.
                handler.post(new OnlineReactInstanceOperation(preloadInstanceEntity));
            } else { //产品包优先
                //创建完后，进行插件、业务js拉包
                handler.post(new PrepareCommonPackageOperation(preloadInstanceEntity, LoadInstanceType.NORMAL));
            }
        } catch (Exception e) {
            // Any failure after registration unregisters the entity again, so it does not stay
            // counted as processing.
            CRNInstanceManagerV2.getInstance().unregistBusinessBundleProcessing(preloadInstanceEntity);
            return "";
        }
        return markInstanceKey;
    }

    @ProguardKeep
    @UiThread
    public void preloadCommonReadyReactInstance(@Nullable JSExecutorType jsExecutorType, boolean force, long delayTime) {
        if (PatchProxy.proxy(new Object[]{jsExecutorType, new Byte(force ? (byte) 1 : (byte) 0), new Long(delayTime)}, this, changeQuickRedirect, false,
                25344, new Class[]{JSExecutorType.class, boolean.class, long.class}).isSupported) {
            return;
        }
        //获取开关
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("HomeRNPreLoad");
        org.json.JSONObject preLoadControlData = null;
        if (configModel != null && configModel.configContent != null) {
            try {
                preLoadControlData = new org.json.JSONObject(configModel.configContent);
            } catch (JSONException e) {

            }
        }
        boolean allowPreLoad = true;
        long loadDelayTime = 0;
        if (preLoadControlData != null && preLoadControlData.has("allowPreLoad")) {
            allowPreLoad = preLoadControlData.optBoolean("allowPreLoad");
        }
        if (preLoadControlData != null && preLoadControlData.has("loadDelayTime")) {
            loadDelayTime = preLoadControlData.optLong("loadDelayTime");
        }

        // A configured loadDelayTime replaces the caller's delay only when it exceeds 200 ms. For
        // example, 150 keeps the passed 200, while 800 makes the first run happen at 800 ms and
        // the second at 1600 ms.
        delayTime = loadDelayTime > 200 ? loadDelayTime : delayTime;
        if (!allowPreLoad) {
            return;
        }

        //对创建频率做控制
        if (!force && System.currentTimeMillis() - mLastCreateReadyInstance < 500) {
            return;
        }
        mLastCreateReadyInstance = System.currentTimeMillis();

        final long delayTimeTmp = delayTime;
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CRNInstanceManagerV2.runDelayedPreload(CRNInstanceManagerV2.this, delayTimeTmp);
            }
        }, delayTime);
        // A second preload pass is scheduled at twice the delay only when forced or when no MIXED
        // ready instance exists yet. This gives an empty pool a second chance to fill.
        if (force || countReadyReactInstanceManager(JSExecutorType.MIXED) == 0) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CRNInstanceManagerV2.runDelayedPreload(CRNInstanceManagerV2.this, delayTimeTmp);
                }
            }, delayTime * 2);
        }
    }

    public static class CRNReactInstanceManagerHolder {
        /**
         * The single instance is created when the holder class is first loaded, so construction,
         * including the lifecycle registration, runs at most once.
         */
        private static final CRNInstanceManagerV2 mReactHost = new CRNInstanceManagerV2();

        private CRNReactInstanceManagerHolder() {
        }

        static CRNInstanceManagerV2 getInstance() {
            return mReactHost;
        }
    }

}
