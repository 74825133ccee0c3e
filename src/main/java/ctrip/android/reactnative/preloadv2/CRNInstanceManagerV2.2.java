package ctrip.android.reactnative.preloadv2;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.annotations.UnstableReactNativeAPI;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.ActivityIdentifyInterface;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.manager.CRNReactHostCacheManager;
import ctrip.android.reactnative.tools.CRNDebugTool;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.CRNReactContextLoadedListener;
import ctrip.crn.instance.JSExecutorType;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CRN 预加载实例管理类：管理 Common 级别与业务包级别的 ReactHost 预加载
 */
@ProguardKeep
public class CRNInstanceManagerV2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Object mSyncCommmonObj = new Object();
    private static final Object mSyncBusinessObj = new Object();
    private static final Object mSyncBundleStateObj = new Object();
    private static final Object mSyncPreloadCommonObj = new Object();
    private static final Object mSyncLoadBundleObj = new Object();
    private static final Object mSyncRunPreloadObj = new Object();

    // 预加载业务包容器，key 为实例标识
    private final ConcurrentHashMap<String,CRNPreloadInstanceEntity> mPreloadInstanceMap;
    // 预加载Instance操作回调
    private final ConcurrentHashMap<String, ICRNPreloadOptCallback> mOptCallbackMap;
    // 使用预加载Instance回调
    private final HashMap<String, ICRNPreloadInstanceCallback> mCallbackMap;
    // 预加载Instance被使用时的回调
    private final List<ICRNPreloadUsageCallback> mPreloadUsageCallback;
    // 当前已经准备好的ReactHost列表，相同状态的按时间逆序（最新的在第一位）
    private final List<ReactHostImpl> mReadyInstanceList;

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
        if(PatchProxy.proxy(new Object[]{delayTime},this,changeQuickRedirect,false,25345,new Class[]{long.class}).isSupported) return;
        //限定数量
        JSExecutorType assignJSExecutorType = JSExecutorType.MIXED;
        int readyCount = countReadyReactInstanceManager(assignJSExecutorType);
        // Caps preloaded common instances at two for this executor type; with two or more ready,
        // the call does nothing.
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
                CRNURL crnurl = new CRNURL(getPackageName(executorType));
                final CRNPreloadInstanceEntity entity = new CRNPreloadInstanceEntity();
                entity.mCRNURL = crnurl;
                entity.mAssignJSExecutorType = executorType;
                entity.mProductName = "rn_common";
                // A fresh random key per run keeps each common preload entity distinct.
                entity.mMarkInstanceKey = UUID.randomUUID().toString();
                LoadInstanceType loadInstanceType = LoadInstanceType.PRELOAD;
                // The common package step must run before the instance is created, because the
                // later steps use the same entity.
                CRNInstanceManagerV2.PrepareCommonPackageOperation preModuleOperation = new CRNInstanceManagerV2.PrepareCommonPackageOperation(entity, loadInstanceType);
                preModuleOperation.run();
                // Stop after the common package step when the common bundle is not kept, so no
                // ReactHost is built and no ready instance is queued.
                if (!CRNInstanceManagerV2.getInstance().isEnableKeepCommonBundle()) {
                    return;
                }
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
                        // Re-queues a common preload on the UI thread after delayTime once this
                        // instance loads, so the ready pool refills up to the cap of two.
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
                        // Same refill as the ReactInstanceManager callback above, for the
                        // ReactHostImpl variant.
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


    private void putReadyReactInstanceManager(@NonNull ReactHostImpl reactHost) {
        if(PatchProxy.proxy(new Object[]{reactHost},this,changeQuickRedirect,false,25353,new Class[]{ReactHostImpl.class}).isSupported) return;
        synchronized (mSyncPreloadCommonObj) {
            CRNInstanceInfo instanceInfo = reactHost.getCRNInstanceInfo();
            // Only Ready hosts with instance info are added, and a host already in the list is
            // never added twice.
            if (instanceInfo != null && instanceInfo.instanceState == CRNInstanceState.Ready && mReadyInstanceList.contains(reactHost) == false) {
                // Inserting at index 0 keeps the list newest-first, as its field comment requires.
                mReadyInstanceList.add(0, reactHost);
            }
        }
    }

    /**
     * Bundle loading marks are guarded by mSyncBundleStateObj, separate from the instance map
     * lock.
     */
    private void registBusinessBundleLoading(String bundleId) {
        if(PatchProxy.proxy(new Object[]{bundleId},this,changeQuickRedirect,false,25348,new Class[]{String.class}).isSupported) return;
        synchronized (mSyncBundleStateObj) {
            CRNInstanceManagerV2.getInstance().mCurrentBundleLoadingList.add(bundleId);
        }
    }

    private void registBusinessBundleProcessing(CRNPreloadInstanceEntity entity) {
        if(PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,25350,new Class[]{CRNPreloadInstanceEntity.class}).isSupported) return;
        if (entity == null) {
            return;
        }
        // Entity map writes share mSyncRunPreloadObj with the readers below, so a lookup never
        // sees a half-applied replace.
        synchronized (mSyncRunPreloadObj) {
            String instanceKey = entity.mMarkInstanceKey;
            if (!TextUtils.isEmpty(instanceKey)) {
                // Removing before putting replaces any entry with the same key, so the newest
                // entity always holds that key.
                mPreloadInstanceMap.remove(instanceKey);
                mPreloadInstanceMap.put(instanceKey, entity);
            }
        }
    }

    private void unregistBusinessBundleLoading(String bundleId) {
        if(PatchProxy.proxy(new Object[]{bundleId},this,changeQuickRedirect,false,25349,new Class[]{String.class}).isSupported) return;
        synchronized (mSyncBundleStateObj) {
            CRNInstanceManagerV2.getInstance().mCurrentBundleLoadingList.remove(bundleId);
        }
    }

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

    private void setupCRNInstanceInfoExtroInfo(CRNInstanceInfo crnInstanceInfo) {
        if(PatchProxy.proxy(new Object[]{crnInstanceInfo},this,changeQuickRedirect,false,25356,new Class[]{CRNInstanceInfo.class}).isSupported) return;
        if (crnInstanceInfo == null) {
            return;
        }
        // A new map is created each call, so extra info set on this instance earlier is replaced,
        // not merged.
        crnInstanceInfo.extroInfo = new ConcurrentHashMap<String, String>();
        Map<String, String> commonBundleIdInfoMap = new HashMap<String, String>();
        commonBundleIdInfoMap.put("instanceID", "" + crnInstanceInfo.instanceID);
        commonBundleIdInfoMap.put("commonPkgId", crnInstanceInfo.inUseCommonPkgId);
        commonBundleIdInfoMap.put("appID", AppInfoConfig.getAppId());
        commonBundleIdInfoMap.put("appVersion", AppInfoConfig.getAppInnerVersionCode());
        // FAT is checked first, then UAT; any other environment reports as prod.
        String env = Env.isFAT() ? "fat" : (Env.isUAT() ? "uat" : "prod");
        commonBundleIdInfoMap.put("env", env);
        // The common info goes in as one JSON string under a single key, for example
        // {"env":"prod",...}.
        crnInstanceInfo.extroInfo.put("__crn_common", JSON.toJSONString(commonBundleIdInfoMap));
        String isCRNLogOpen = CRNDebugTool.isCRNLogOpen() ? "true" : "false";
        crnInstanceInfo.extroInfo.put("__CRN_DEV__", isCRNLogOpen);
    }

    /**
     * 使所有预加载的CRNInstance失效并释放
     */
    public void invalidAllCRNInstance() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,25341,new Class[0]).isSupported) return;
        // Any error in the whole pass is swallowed, so this call never throws to its caller.
        try {
            synchronized (mSyncPreloadCommonObj) {
                for (ReactHostImpl reactHost : mReadyInstanceList) {
                    if(reactHost ==null || reactHost.getCRNInstanceInfo() ==null){
                        continue;
                    }
                    CRNInstanceInfo instanceInfo = reactHost.getCRNInstanceInfo();
                    // The host is marked Error before release, so code still holding it sees an
                    // invalid state.
                    instanceInfo.instanceState = CRNInstanceState.Error;
                    try {
                        // A failed release of one host is swallowed so the rest of the list is
                        // still released and cleared.
                        CRNReactHostCacheManager.releaseReactInstance(reactHost);
                    }catch (Exception e){
                    }
                }
                mReadyInstanceList.clear();
            }
            // The common list lock is released before this one is taken, so the two locks are
            // never held together here.
            synchronized (mSyncRunPreloadObj) {
                for (Map.Entry<String, CRNPreloadInstanceEntity> entry : mPreloadInstanceMap.entrySet()) {
                    CRNPreloadInstanceEntity entity = entry.getValue();
                    // unregistBusinessBundleProcessing takes mSyncRunPreloadObj again; Java
                    // monitors are reentrant, so the nested call works.
                    unregistBusinessBundleProcessing(entity);
                    try {
                        ReactSurfaceImpl reactSurface = entity.mReactSurface;
                        if (reactSurface != null) {
                            // Surface stop and host release sit in separate try blocks, so a
                            // failed stop still lets the host be released.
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
        // An empty key never matches an entity, so it reports false at once.
        if (TextUtils.isEmpty(instanceKey)) {
            return false;
        }
        CRNPreloadInstanceEntity preloadInstanceEntity = null;
        synchronized (mSyncRunPreloadObj) {
            if (mPreloadInstanceMap.containsKey(instanceKey)) {
                preloadInstanceEntity = mPreloadInstanceMap.get(instanceKey);
            }
        }
        if (preloadInstanceEntity != null) {
            // The product name must match too; a key held by another product counts as not
            // downloading.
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
            // Returning inside the lock is fine; the monitor is released on return.
            if (mPreloadInstanceMap.containsKey(instanceKey) == false) {
                return false;
            }
            preloadInstanceEntity = mPreloadInstanceMap.get(instanceKey);
        }
        if (preloadInstanceEntity != null) {
            if (productName.equals(preloadInstanceEntity.mProductName)) {
                // An entity counts as existing while PROCESSING, or once it has a host and error
                // code 0; finished entities with an error count as absent.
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
                // The check runs on the background thread, so an empty key or no listeners turns
                // the posted task into a no-op.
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
        if(PatchProxy.proxy(new Object[]{assignJSExecutorType},this,changeQuickRedirect,false,25342,new Class[]{JSExecutorType.class}).isSupported) return;
        // Passes false, so this preload is not forced.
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
                // Only entities for the same product that are still processing or finished without
                // error are pre-rendered.
                if (entity != null && productName.equals(entity.mProductName)
                        && (entity.mInstancePreloadStatus == CRNPreloadInstanceEntity.InstancePreloadStatus.PROCESSING
                        || (entity.mReactHost != null && entity.mErrorCode == 0))) {
                    preloadInstanceEntity = entity;
                }
            }
        }
        if (preloadInstanceEntity != null) {
            if (crnURL != null) {
                // A null URL keeps the entity's current URL; the page info is always overwritten,
                // even with null.
                preloadInstanceEntity.mCRNURL = crnURL;
            }
            preloadInstanceEntity.mCRNPageInfo = crnPageInfo;
            new PreRenderReactOperation(preloadInstanceEntity, false).run();
        }
    }

    public void registCRNPreloadOptCallback(String instanceKey, ICRNPreloadOptCallback preloadInstanceCallback) {
        if(PatchProxy.proxy(new Object[]{instanceKey,preloadInstanceCallback},this,changeQuickRedirect,false,25333,new Class[]{String.class,ICRNPreloadOptCallback.class}).isSupported) return;
        if (preloadInstanceCallback == null || StringUtil.isEmpty(instanceKey)) {
            return;
        }
        // A key already in use has its old callback unregistered first, so only the latest
        // callback stays.
        if (mOptCallbackMap.containsKey(instanceKey)) {
            unregistCRNPreloadOptCallback(instanceKey);
        }
        mOptCallbackMap.put(instanceKey, preloadInstanceCallback);
    }


    public void registCRNPreloadUsageCallback(ICRNPreloadUsageCallback usageCallback) {
        if(PatchProxy.proxy(new Object[]{usageCallback},this,changeQuickRedirect,false,25334,new Class[]{ICRNPreloadUsageCallback.class}).isSupported) return;
        if (usageCallback == null) {
            return;
        }
        // Null listeners are dropped; the same listener added twice is called twice.
        mPreloadUsageCallback.add(usageCallback);
    }


    /**
     * 注册预加载实例回调：实例已就绪时在主线程直接回调，否则等待实例就绪后回调
     */
    @UiThread
    public void registCRNReactInstanceCallback(String instanceKey, final ICRNPreloadInstanceCallback instanceCallback) {
        if(PatchProxy.proxy(new Object[]{instanceKey,instanceCallback},this,changeQuickRedirect,false,25339,new Class[]{String.class,ICRNPreloadInstanceCallback.class}).isSupported) return;
        if (TextUtils.isEmpty(instanceKey)) {
            return;
        }
        // Any earlier callback under this key is unregistered before the new one is stored, so at
        // most one waits per key.
        if (mCallbackMap.containsKey(instanceKey)) {
            unregistCRNReactInstanceCallback(instanceKey);
        }
        CRNPreloadInstanceEntity preloadInstanceEntity = null;
        synchronized (mSyncRunPreloadObj) {
            if (mPreloadInstanceMap.containsKey(instanceKey)) {
                // The entity is taken out of the map here, so a second registration for the same
                // key finds nothing and just waits.
                preloadInstanceEntity = mPreloadInstanceMap.remove(instanceKey);
            }
        }
        if (preloadInstanceEntity != null) {
            CRNPreloadInstanceEntity.InstancePreloadStatus status = preloadInstanceEntity.mInstancePreloadStatus;
            // While still processing, the callback is stored and fired later when the instance is
            // ready.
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
            // With no entity for the key yet, the callback waits until a preload under this key
            // reports.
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
        // Forwards with null as the last argument; the full overload does the page loading.
        return runCRNApplication(activity, crnURL, mUpdateParamsJSON, null);
    }
}
