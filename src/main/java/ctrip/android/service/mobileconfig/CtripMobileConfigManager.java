package ctrip.android.service.mobileconfig;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.foundation.BaseInfoProvider;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.ubt.CollectFoundationDataManager;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * global mobile config system , V1
 */
@ProguardKeep
public class CtripMobileConfigManager {
    /**
     * Passed to PatchProxy.proxy at the top of most methods here. When the proxy result reports
     * isSupported, the method returns that result and skips its own body. Boolean arguments are
     * boxed as Byte values of 1 or 0 for that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log tag shared by the outer class and the nested model class, which uses it when
     * configContent fails to parse.
     */
    private static final String tag = "CtripMobileConfigManager";

    /**
     * Intent action sent through LocalBroadcastManager when a high-priority request ends, whether
     * it succeeded or failed; listeners read MOBILECONFIG_RESP_SUCCESS to tell which.
     */
    public static final String MOBILECONFIG_REQ_FINISH = "MOBILECONFIG_REQ_FINISH";

    /**
     * Same broadcast for the low-priority request, chosen when mobileConfigFinishBroadcast gets
     * highPriorityConfig false.
     */
    public static final String MOBILECONFIG_LOW_REQ_FINISH = "MOBILECONFIG_LOW_REQ_FINISH";

    /**
     * Extra key on both finish broadcasts; its value is "1" after a resultCode 1 response and "0"
     * after a network error.
     */
    public static final String MOBILECONFIG_RESP_SUCCESS = "MOBILECONFIG_RESP_SUCCESS";

    /**
     * Stays null until initialConfigMap or a write path creates it, so every reader below
     * null-checks it. Besides server entries, it also holds debug overrides put in by
     * setLocalMobileConfig.
     */
    private static Map<String, CtripMobileConfigModel> configMap; //第一优先级缓存

    /**
     * Created lazily by initialLowPriorityConfigMap. It is consulted only after configMap misses,
     * so a category present in both tiers is served from the high map.
     */
    private static Map<String, CtripMobileConfigModel> lowPriorityConfigMap; //第二优先级缓存

    /**
     * Waiting async callbacks by category. getMobileConfigModelByCategoryWhenReady creates each
     * list as a CopyOnWriteArrayList. The cache methods fire every wrapper when its category is
     * stored, then drop the ones not marked retain.
     */
    private static Map<String, List<AsyncCtripMobileConfigCallBackWrapper>> asyncCtripMobileConfigCallBacks = new ConcurrentHashMap<>();

    //maxAppConfigTime
    private static final String MaxAppConfigTimeKey = "maxAppConfigTime";

    /**
     * These keys are stored in HighMCDConfigDomain or LowMCDConfigDomain together with
     * MaxAppConfigTimeKey. They hold the sync cursors the server returned last time, and each
     * request sends them back. An empty value on both makes the request ask for the full list.
     */
    private static final String LastCverKey = "lastCver";

    /**
     * Written with DeviceUtil.getAppVersion after every successful sync of a tier.
     * needClearAllLocalConfigInAppUpgrade compares it with the running version to decide whether
     * to blank the cursors and wipe that tier's stored configs.
     */
    private static final String CurrentAppVerKey = "currentAppVer";

    /**
     * Domains that hold only sync metadata (cursors and app version), one per tier; the configs
     * themselves live in the domains below.
     */
    private static final String HighPriorityDomain = "HighMCDConfigDomain";

    private static final String LowPriorityDomain = "LowMCDConfigDomain";

    /**
     * Low-priority configs, one JSON-serialized CtripMobileConfigModel per category key.
     */
    private static final String LowPriorityMCDConfigDomain = "LowPriorityMCDConfigDomain";

    /**
     * High-priority configs, one JSON-serialized CtripMobileConfigModel per category key.
     */
    private static final String BaseMobileConfigStorageSPDomain = "BaseMobileConfigStorageSP";

    /**
     * Debug overrides by category. setLocalMobileConfig stores a full serialized model here, while
     * setLocalMobileConfigForFlipper stores only the raw content; every read path checks this
     * domain first.
     */
    private static final String BaseMobileConfigStorageSPLocalDomain = "BaseMobileConfigStorageSPLocal";

    /**
     * 300000 ms. Used both as the minimum gap between looping requests of a tier and as the delay
     * before the next scheduled high fetch.
     */
    private static final long intervalTime = 5 * 60 * 1000; //5分钟

    /**
     * -1 means no high response has arrived yet, which lets isNeedSendService pass at once. It is
     * set on every high response, including ones with a failing resultCode, and is reset by
     * cleanLocalMCDConfig.
     */
    private static long lastReqTimeStamp = -1;
    /**
     * Low-tier counterpart, read by isNeedSendManuallyRequest and set when a low response arrives.
     */
    private static long lastManuallyRequestTimeStamp = -1;

    /**
     * Set just before a high request is sent and cleared on its error or response. While it is
     * true, new calls only add their callback to the queue and return.
     */
    private static boolean sendingStatus = false; //发送状态记录 同时只能有一个服务在进行请求

    /**
     * Categories already reported by logGetConfigData, so each category produces at most one usage
     * trace while this static set lives.
     */
    private static Set ubtCached = Collections.synchronizedSet(new HashSet());

    /**
     * Receives true after a successful sync or when a fetch is skipped by throttling or by not
     * running in the main process. It receives false once a request has finally failed.
     */
    public interface CtripMobileConfigCallBack {
        void mobileConfigCallback(boolean successed);
    }

    @ProguardKeep
    public static class GetMobileConfigRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The field defaults are overwritten by the constructor, which reads the app id from
         * AppInfoConfig.
         */
        String appId = "99999999";
        int platform = 2;

        boolean includingPublic;

        public String getPath() {
            return "18088/GetAppConfig.json";
        }

        public GetMobileConfigRequest() {
            appId = AppInfoConfig.getAppId();
            platform = 2;
        }

        /**
         *
         * @param includingPublic private data:false public data:true
         */
        public void setIncludingPublic(boolean includingPublic) {
            this.includingPublic = includingPublic;
        }
    }

    @ProguardKeep
    public static class GetMobileConfigRespone {
        /**
         * The response handler treats only resultCode 1 as success; any other value leaves the
         * cache as it is.
         */
        public int resultCode;
        public List<CtripMobileConfigModel> configList;
    }

    @ProguardKeep
    public static class CtripMobileConfigModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String configCategory = ""; //业务类型
        public String configContent = ""; //配置值
        public String configAbCode = ""; //ab值
        public String configAbKey = ""; //ab key
        public String configId = "";
        /**
         * Set to true by getMobileConfigListMixLocal when an entry was replaced by its debug
         * override.
         */
        public boolean fromLocal = false;

        /**
         * Left out of fastjson serialization, so the JSON strings written to storage carry only
         * the text fields. The parsed object is rebuilt by parseToJsonObject when a model is read
         * back.
         */
        @JSONField(serialize = false)
        public JSONObject jsonObjContent = null;

        /**
         * Written to storage along with the other public fields when a model is serialized.
         */
        public String abTestResult = "";

        /**
         * Returns the parsed object cached by parseToJsonObject when there is one.
         */
        @Nullable
        public JSONObject configJSON() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27329, new Class[0]);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }

            // When the cache is empty, configContent is parsed again on each call and the result
            // is not stored. Content that is not a JSON object, including an empty string, is
            // logged and the method returns null.
            if (jsonObjContent != null) {
                return jsonObjContent;
            }

            JSONObject ret = null;

            try {
                ret = new JSONObject(configContent);
            } catch (Exception e) {
                LogUtil.e(tag, "config invalid,should be JSONObject. configJSON exception configCategory:" + configCategory + ";configId:" + configId + ";error msg:" + e.getMessage());
            }
            return ret;
        }

        /**
         * Always builds a new JSONObject from configContent and ignores jsonObjContent, so each
         * caller gets its own instance. Invalid content is logged and gives null.
         */
        @Nullable
        public JSONObject contentToJsonObject() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27331, new Class[0]);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }

            try {
                return new JSONObject(configContent);
            } catch (Exception e) {
                LogUtil.e(tag, "config invalid,should be JSONObject. parseToJsonObject exception configCategory:" + configCategory + ";configId:" + configId + ";error msg:" + e.getMessage());
            }
            return null;
        }

        /**
         * Fills the cache that configJSON returns. On failure the cache is set back to null, so
         * configJSON falls back to parsing the text itself.
         */
        public void parseToJsonObject() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27330, new Class[0]).isSupported) {
                return;
            }
            try {
                jsonObjContent = new JSONObject(configContent);
            } catch (Exception e) {
                LogUtil.e(tag, "config invalid,should be JSONObject. parseToJsonObject exception configCategory:" + configCategory + ";configId:" + configId + ";error msg:" + e.getMessage());
                jsonObjContent = null;
            }
        }
    }

    /**
     * Called with the model for one category, either right away or later once a sync caches that
     * category.
     */
    public interface AsyncCtripMobileConfigCallBack {
        void getCtripMobileConfigModel(@Nullable CtripMobileConfigModel ctripMobileConfigModel);
    }

    /**
     * Pairs a caller's callback with the retain flag. The cache loops check this flag to decide
     * whether the wrapper stays registered after firing once.
     */
    public static class AsyncCtripMobileConfigCallBackWrapper implements AsyncCtripMobileConfigCallBack {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * May be null; the override below then does nothing when invoked.
         */
        private AsyncCtripMobileConfigCallBack callBack;
        private boolean retainCallback;

        public AsyncCtripMobileConfigCallBackWrapper(AsyncCtripMobileConfigCallBack callBack,
                                                     boolean retainCallback) {
            this.callBack = callBack;
            this.retainCallback = retainCallback;
        }

        /**
         * Static accessor used by the cache loops to sort wrappers into one-shot and repeating
         * ones.
         */
        static boolean isRetainCallback(AsyncCtripMobileConfigCallBackWrapper wrapper) {
            return wrapper.retainCallback;
        }

        @Override
        public void getCtripMobileConfigModel(CtripMobileConfigModel ctripMobileConfigModel) {
            if (PatchProxy.proxy(new Object[]{ctripMobileConfigModel}, this, changeQuickRedirect, false, 27328,
                    new Class[]{CtripMobileConfigModel.class}).isSupported) {
                return;
            }
            if (callBack != null) {
                callBack.getCtripMobileConfigModel(ctripMobileConfigModel);
            }
        }
    }

    /**
     * Creates the high map on first use and returns it. Write paths that then use the configMap
     * field directly rely on this call having run first.
     */
    private static Map<String, CtripMobileConfigModel> initialConfigMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27290, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }

        if (configMap == null) {
            configMap = new ConcurrentHashMap<>();
        }
        return configMap;
    }

    /**
     * Low-tier counterpart of initialConfigMap, used the same way before writes to
     * lowPriorityConfigMap.
     */
    private static Map<String, CtripMobileConfigModel> initialLowPriorityConfigMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27291, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }

        if (lowPriorityConfigMap == null) {
            lowPriorityConfigMap = new ConcurrentHashMap<>();
        }
        return lowPriorityConfigMap;
    }

    ////////////////////////////////////// configmap accept /////////////////////////////////////////

    private static void acceptMobileConfig(CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel) {
        if (PatchProxy.proxy(new Object[]{mobileConfigModel}, null, changeQuickRedirect, true, 27276,
                new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
            return;
        }

        // Every read from getMobileConfigModelByCategory ends here, including misses, which return
        // immediately.
        if (mobileConfigModel == null) {
            return;
        }

        // Reports a read only when a base info provider is set and its replayCollecting() is true.
        // The report is a three-entry map of type, category name and raw content, handed to
        // CollectFoundationDataManager.
        BaseInfoProvider baseInfoProvider = FoundationLibConfig.getBaseInfoProvider();
        if (baseInfoProvider == null || !baseInfoProvider.replayCollecting()) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(3);
        map.put("type", "mobileConfig");
        map.put("name", mobileConfigModel.configCategory);
        map.put("value", mobileConfigModel.configContent);
        CollectFoundationDataManager.INSTANCE.accept(map);
    }

    //////////////////////////////// qrscan dev model  ////////////////////////////

    /**
     *
     * @param category category
     * @param qrCodeScanJsonStr 二维码扫描得到的json数据
     */
    public static void addQRCodeScanMobileConfigModel(String category, String qrCodeScanJsonStr) {
        if (PatchProxy.proxy(new Object[]{category, qrCodeScanJsonStr}, null, changeQuickRedirect, true, 27292,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }

        // An empty category is ignored, so neither storing nor clearing happens.
        if (TextUtils.isEmpty(category)) {
            return;
        }

        // A non-empty scan string becomes a debug override in both the high map and the debug
        // domain. An empty string removes the override for that category, so scanning empty
        // content clears it.
        if (!TextUtils.isEmpty(qrCodeScanJsonStr)) {
            //保存扫码过来的调试内容，同时存入本地调试配置
            CtripMobileConfigModel mobileConfigModel = parseModelFromJson(category, qrCodeScanJsonStr);
            if (mobileConfigModel != null) {
                setLocalMobileConfig(category, mobileConfigModel);
            }

        } else {
            recoverLocalMobileConfig(category);
        }
    }

    //读取扫码保存的本地调试配置
    private static CtripMobileConfigModel getQRCodeScanMobileConfigModel(String configCategory) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configCategory}, null, changeQuickRedirect, true, 27293,
                new Class[]{String.class});
        if (result.isSupported) {
            return (CtripMobileConfigModel) result.result;
        }

        // With an empty category there is nothing to look up, so no override is returned.
        if (TextUtils.isEmpty(configCategory)) {
            return null;
        }

        CtripMobileConfigModel qrScanDevModel = null;
        try {
            // The stored text is either a full serialized model or only the raw content, depending
            // on which setter wrote it, and parseModelFromJson handles both shapes. Any exception
            // below is printed and the method returns null.
            String content = CTKVStorage.getInstance().getString(BaseMobileConfigStorageSPLocalDomain, configCategory, "");
            if (!TextUtils.isEmpty(content)) {
                qrScanDevModel = parseModelFromJson(configCategory, content);
                // A serialized model may carry an empty category. Filling in the lookup key makes
                // callers see the category they asked for.
                if (qrScanDevModel != null && TextUtils.isEmpty(qrScanDevModel.configCategory)) {
                    qrScanDevModel.configCategory = configCategory;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qrScanDevModel;
    }

    ///////////////////////////////////////////////////////////

    private static String lastResponseMaxAppConfigTime = "";

    /**
     * Both this counter and lastResponseMaxAppConfigTime, the maxAppConfigTime of the last
     * successful high response, only feed the extLogInfo of the next high request. The counter
     * goes up once for each high request actually sent.
     */
    private static long HighReqId = 0;

    /**
     * Callbacks waiting on the high request. A CopyOnWriteArrayList lets callers add entries while
     * a response thread iterates over the list and clears it under the class lock.
     */
    private static List<CtripMobileConfigCallBack> mobileConfigCallBacks = new CopyOnWriteArrayList<>();


    /**
     * 不走SOTP时重新拉取mobileconfig.
     *
     * @param includingPublic true获取公共的mobileconfig false不获取公共的
     * @param callBack        回调
     */
    static void sendGetMobileConfigsV1(boolean includingPublic, CtripMobileConfigCallBack callBack, boolean finalUseSotp) {
        // Entry point for the retry without SOTP after an error. It goes through
        // innerSendGetMobileConfigs, so with V2 enabled the retry runs the V2 flow with needLoop
        // true and no extData.
        innerSendGetMobileConfigs(includingPublic, callBack, finalUseSotp);
    }

    //sendGetMobileConfigs ,默认includingPublic false
    public static void sendGetMobileConfigs(CtripMobileConfigCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, null, changeQuickRedirect, true, 27271,
                new Class[]{CtripMobileConfigCallBack.class}).isSupported) {
            return;
        }

        // includingPublic defaults to false here, matching the comment above.
        sendGetMobileConfigs(false, callBack);
    }

    /**
     * 获取多优先级mobileconfig.
     *
     * @param includingPublic true获取公共的mobileconfig false不获取公共的
     * @param callBack        回调
     */
    public static void sendGetMobileConfigs(boolean includingPublic, CtripMobileConfigCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{new Byte(includingPublic ? (byte) 1 : (byte) 0), callBack}, null, changeQuickRedirect, true, 27272,
                new Class[]{boolean.class, CtripMobileConfigCallBack.class}).isSupported) {
            return;
        }

        // Starts with finalUseSotp true. A failed request can then be retried once with the SOTP
        // proxy disabled before callbacks are told it failed.
        innerSendGetMobileConfigs(includingPublic, callBack, true);
    }

    // 推送触发mcd配置信息更新
    public static void serverPushNotifyMobileConfig(Map<String, String> extData) {
        if (PatchProxy.proxy(new Object[]{extData}, null, changeQuickRedirect, true, 27273, new Class[]{Map.class}).isSupported) {
            return;
        }
        // needLoop false skips the five-minute throttle, though an in-flight request still blocks
        // the call. It also passes the push extData into both tiers' requests, and no callback is
        // registered.
        innerSendGetMobileConfigsV2(false, null, true, false, extData);
    }

    //////////////////////  innerSendGetMobileConfigs /////////////////////////

    private static void innerSendGetMobileConfigs(boolean includingPublic, CtripMobileConfigCallBack callBack, boolean finalUseSotp) {
        if (PatchProxy.proxy(new Object[]{new Byte(includingPublic ? (byte) 1 : (byte) 0), callBack, new Byte(finalUseSotp ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27274,
                new Class[]{boolean.class, CtripMobileConfigCallBack.class, boolean.class}).isSupported) {
            return;
        }

        // The V1 request body below builds its own GetMobileConfigRequest and replaces the whole
        // high tier on success.
        LogUtil.d(tag, "v1 start innerSendGetMobileConfigs");

        // isOpenMobileConfigsV2 returns true, so this hands off to the V2 flow with needLoop true
        // and no extData.
        if (isOpenMobileConfigsV2()) {
            innerSendGetMobileConfigsV2(includingPublic, callBack, finalUseSotp);
            return;
        }

        // The callback is queued before the in-flight check, so a call made while a request is
        // running is still notified when that request ends.
        if (callBack != null) {
            mobileConfigCallBacks.add(callBack);
        }

        if (sendingStatus) {
            return;
        }
        // When the request is throttled or not in the main process, the caller is told success at
        // once and taken back out of the queue. Any callbacks queued earlier stay for the next
        // request.
        if (!isNeedSendService(true) || !AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
            if (callBack != null) {
                callBack.mobileConfigCallback(true); //不刷新，返回成功
                if (mobileConfigCallBacks.contains(callBack)) {
                    mobileConfigCallBacks.remove(callBack);
                }
            }
            return;
        }

        //开启了，请求。
        sendingStatus = true;

        // sendingStatus was set just above, before the request is built, so calls from here on
        // only add their callback to the queue.
        GetMobileConfigRequest req = new GetMobileConfigRequest();
        req.setIncludingPublic(includingPublic);

        // 45 s timeout, bad-network handling disabled, and the SOTP proxy always turned off for
        // the V1 request.
        final CTHTTPRequest requestGetMobileConfig = CTHTTPRequest.buildHTTPRequest(req.getPath(), req, GetMobileConfigRespone.class);
        requestGetMobileConfig.timeout(45 * 1000);
        requestGetMobileConfig.setBadNetworkConfig(new BadNetworkConfig(false));
        requestGetMobileConfig.disableSOTPProxy(true);
        CTHTTPClient
                .getInstance()
                .sendRequest(requestGetMobileConfig, new CTHTTPCallback<GetMobileConfigRespone>() {
                    @Override
                    public void onError(final CTHTTPError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27317, new Class[]{CTHTTPError.class}).isSupported) {
                            return;
                        }
                        // The flag is cleared before the retry so that sendGetMobileConfigsV1 is
                        // not turned away as already in flight.
                        sendingStatus = false;
                        mobileConfigFinishBroadcast(true, false);
                        // On the first failure the request is reissued once with finalUseSotp
                        // false. After a failure with finalUseSotp false, every queued callback
                        // gets false, the queue is emptied, and a timer fetches again after five
                        // minutes.
                        if (finalUseSotp) {
                            //不走SOTP重试
                            sendGetMobileConfigsV1(includingPublic, callBack, false);
                        } else {
                            //通知失败，延时后重新拉取.
                            synchronized (CtripMobileConfigManager.class) {
                                for (CtripMobileConfigCallBack callBack : getMobileConfigCallBacks()) {
                                    if (callBack != null) {
                                        callBack.mobileConfigCallback(false);
                                    }
                                }
                                getMobileConfigCallBacks().clear();
                            }
                            ThreadUtils.runOnTimerThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27320, new Class[0]).isSupported) {
                                        return;
                                    }
                                    sendGetMobileConfigs(null);
                                }
                            }, intervalTime);
                        }
                    }

                    @Override
                    public void onResponse(final CTHTTPResponse<GetMobileConfigRespone> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27316,
                                new Class[]{CTHTTPResponse.class}).isSupported) {
                            return;
                        }
                        // The timestamp is set before the resultCode is checked, so even a failed
                        // result starts a new five-minute throttle window.
                        setLastReqTimeStamp(System.currentTimeMillis());
                        sendingStatus = false;
                        // Parsing and caching run on a background thread. Callbacks are notified
                        // only for resultCode 1; otherwise they stay queued for the next request.
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27318,
                                        new Class[0]).isSupported) {
                                    return;
                                }
                                //内部完整信息
                                GetMobileConfigRespone rs = response.responseBean;
                                if (rs != null && rs.resultCode == 1) {
                                    //创建配置成功
                                    cacheConfigs(rs.configList);

                                    // Broadcast before the callbacks run, and only after
                                    // cacheConfigs has replaced the high tier.
                                    mobileConfigFinishBroadcast(true, true);
                                    synchronized (CtripMobileConfigManager.class)
                                    {
                                        for (CtripMobileConfigManager.CtripMobileConfigCallBack callBack : getMobileConfigCallBacks())
                                        {
                                            if (callBack != null)
                                            {
                                                callBack.mobileConfigCallback(true);
                                            }
                                        }

                                        getMobileConfigCallBacks().clear();
                                    }
                                }
                            }
                        });
                        //定时再次拉取
                        ThreadUtils.runOnTimerThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27319, new Class[0]).isSupported) {
                                    return;
                                }
                                // Scheduled on every response, whatever its resultCode, so the
                                // loop keeps going five minutes after each answer.
                                sendGetMobileConfigs(null);
                            }
                        }, intervalTime);
                    }
                });


    }

    /**
     * Chooses the high or low finish action and attaches the success flag. Nothing is sent when no
     * Application is held, and any exception is caught and printed here.
     */
    private static void mobileConfigFinishBroadcast(boolean highPriorityConfig, boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(highPriorityConfig ? (byte) 1 : (byte) 0), new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27315, new Class[]{boolean.class, boolean.class}).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(highPriorityConfig ? MOBILECONFIG_REQ_FINISH : MOBILECONFIG_LOW_REQ_FINISH);
            Application application = FoundationContextHolder.getApplication();

            if (application == null) {
                return;
            }
            intent.putExtra(MOBILECONFIG_RESP_SUCCESS, result ? "1" : "0");
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendGetManuallyDownloadMobileConfigs(CtripMobileConfigCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, null, changeQuickRedirect, true, 27305,
                new Class[]{CtripMobileConfigCallBack.class}).isSupported) {
            return;
        }
        // Low-tier fetch with SOTP allowed and looping (throttled) behavior.
        sendGetManuallyDownloadMobileConfigs(callBack, true, true);
    }

    /**
     * 重试拉取优先级配置
     *
     * @param callBack
     * @param finalUseSotp
     */
    static void retrySendManuallyDownloadConfigs(CtripMobileConfigCallBack callBack, boolean finalUseSotp) {
        // Used by the low onError path with finalUseSotp false. Through the two-argument overload
        // it runs with needLoop true and extData null, so push data is not carried into the retry.
        sendGetManuallyDownloadMobileConfigs(callBack, finalUseSotp);
    }

    /**
     * 拉取第二优先级配置
     *
     * @param callBack
     * @param finalUseSotp
     * @param needLoop 是否循环
     * @param extData 其他数据，传到request extData中，默认为 null
     */
    static void sendManuallyDownloadConfigsWithExtData(CtripMobileConfigCallBack callBack, boolean finalUseSotp, boolean needLoop, Map extData) {
        // Called by the delayed task in the high request, which forwards needLoop and extData from
        // that high call.
        sendGetManuallyDownloadMobileConfigs(callBack, finalUseSotp, needLoop, extData);
    }

    /**
     * Decides whether the low-tier request may go out. It is refused while another is in flight,
     * allowed before the first response or when needLoop is false, and otherwise allowed only five
     * minutes after the last response.
     */
    private static boolean isNeedSendManuallyRequest(boolean needLoop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(needLoop ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27309,
                new Class[]{boolean.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (manuallyDownloadConfigSendingStatus) {
            return false;
        }

        if (lastManuallyRequestTimeStamp == -1) {
            return true;
        }

        if (!needLoop) {//如果是需要订阅mcd里面来触发的话就先不限制时间需要刷，否则触发因为时间间隔刷不到。
            return true;
        }

        // Math.abs also lets the request through when the clock has moved back more than five
        // minutes. Example: last response at 0 ms, a call at 240000 ms is refused, and a call at
        // 300000 ms passes because the test is >=.
        return Math.abs(System.currentTimeMillis() - lastManuallyRequestTimeStamp) >= intervalTime; //5分钟定时
    }

    //业务方使用，从远端获取对应业务配置。 手动刷新
    private static void sendGetManuallyDownloadMobileConfigs(CtripMobileConfigCallBack callBack, boolean finalUseSotp) {
        if (PatchProxy.proxy(new Object[]{callBack, new Byte(finalUseSotp ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27306,
                new Class[]{CtripMobileConfigCallBack.class, boolean.class}).isSupported) {
            return;
        }
        // needLoop true, so this request obeys the five-minute throttle.
        sendGetManuallyDownloadMobileConfigs(callBack, finalUseSotp, true);
    }

    private static void sendGetManuallyDownloadMobileConfigs(CtripMobileConfigCallBack callBack, boolean finalUseSotp, boolean needLoop) {
        if (PatchProxy.proxy(new Object[]{callBack, new Byte(finalUseSotp ? (byte) 1 : (byte) 0), new Byte(needLoop ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27307,
                new Class[]{CtripMobileConfigCallBack.class, boolean.class, boolean.class}).isSupported) {
            return;
        }
        sendGetManuallyDownloadMobileConfigs(callBack, finalUseSotp, needLoop, null);
    }

    //业务方使用，从远端获取对应业务配置。 手动刷新
    private static void sendGetManuallyDownloadMobileConfigs(CtripMobileConfigCallBack callBack, boolean finalUseSotp, boolean needLoop, Map<String, String> extData) {
        if (PatchProxy.proxy(new Object[]{callBack, new Byte(finalUseSotp ? (byte) 1 : (byte) 0), new Byte(needLoop ? (byte) 1 : (byte) 0), extData}, null, changeQuickRedirect, true, 27308,
                new Class[]{CtripMobileConfigCallBack.class, boolean.class, boolean.class, Map.class}).isSupported) {
            return;
        }
        // Same queue-then-check order as the high tier: the callback joins
        // manuallyMobileConfigCallBacks before the in-flight test.
        if (callBack != null) {
            manuallyMobileConfigCallBacks.add(callBack);
        }

        if (manuallyDownloadConfigSendingStatus) {
            return;
        }

        // When throttled or not in the main process, the caller gets true right away and is
        // removed from the queue again.
        if (!isNeedSendManuallyRequest(needLoop) || !AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
            if (callBack != null) {
                callBack.mobileConfigCallback(true); //不刷新，返回成功
                if (manuallyMobileConfigCallBacks.contains(callBack)) {
                    manuallyMobileConfigCallBacks.remove(callBack);
                }
            }
            return;
        }

        //开启了，请求。
        manuallyDownloadConfigSendingStatus = true;

        // Trace fields for this request: the tier level "2", and isFromServerPush "1" when
        // needLoop is false.
        Map<String, String> extLogInfo = new HashMap<>();
        extLogInfo.put("mcdConfig_prioritLevel", "2");
        extLogInfo.put("isFromServerPush", needLoop ? "0" : "1");

        // The low tier reuses the V2 request type with priority level "2"; includingPublic is not
        // set here.
        CtripMobileConfigManagerV2.GetMobileConfigRequest req = new CtripMobileConfigManagerV2.GetMobileConfigRequest();

        req.setPrioritLevel("2");
        // extData is attached only when it is non-empty, otherwise the request keeps its default.
        if (extData != null && !extData.isEmpty()) {
            req.extData = extData;
        }

        // When stored entries lack configId, or the app version changed since the last sync, both
        // cursors are sent empty so the server returns a full list.
        boolean localHasConfigId = localHasConfigId(false);

        //低优先级上次拉取的最大时间
        String maxAppConfigTime = CTKVStorage.getInstance().getString(LowPriorityDomain, MaxAppConfigTimeKey, "");
        String lastCver = CTKVStorage.getInstance().getString(LowPriorityDomain, LastCverKey, "");

        //升级app版本清空配置。
        boolean needClearLocalConfig = needClearAllLocalConfigInAppUpgrade(false);
        if (!localHasConfigId || needClearLocalConfig) {
            maxAppConfigTime = "";
            lastCver = "";
        }

        req.maxAppConfigTime = maxAppConfigTime;
        req.lastCver = lastCver;

        extLogInfo.put("mcdConfig_maxAppConfigTime", maxAppConfigTime);
        extLogInfo.put("mcdConfig_lastCver", lastCver);

        CTHTTPRequest requestGetMobileConfig = CTHTTPRequest.buildHTTPRequest(req.getPath(), req, CtripMobileConfigManagerV2.GetMobileConfigRespone.class);
        requestGetMobileConfig.timeout(45 * 1000);
        // Callbacks are not posted to the main thread, so onResponse does its storage work on the
        // thread that delivers it.
        requestGetMobileConfig.setCallbackToMainThread(false);
        requestGetMobileConfig.extLogInfo(extLogInfo);
        requestGetMobileConfig.setBadNetworkConfig(new BadNetworkConfig(false));
        //不使用SOTP或隐私模式时禁用SOTP代理
        if (!finalUseSotp || FoundationLibConfig.getBaseInfoProvider() == null
                || FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode()) {
            // The SOTP proxy is turned off for a retry (finalUseSotp false), when there is no base
            // info provider, or in privacy-restricted mode; otherwise the client default applies.
            requestGetMobileConfig.disableSOTPProxy(true);
        }

        CTHTTPClient
                .getInstance()
                .sendRequest(requestGetMobileConfig, new CTHTTPCallback<CtripMobileConfigManagerV2.GetMobileConfigRespone>() {
                    @Override
                    public void onError(final CTHTTPError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27327,
                                new Class[]{CTHTTPError.class}).isSupported) {
                            return;
                        }
                        // The flag is cleared before any retry so that the retry is not turned
                        // away as in flight.
                        manuallyDownloadConfigSendingStatus = false;
                        mobileConfigFinishBroadcast(false, false);
                        // A retry without SOTP happens only for a looping call that still has
                        // SOTP. A push-triggered failure, or a failed retry, notifies all queued
                        // low callbacks with false at once. This tier does not reschedule itself
                        // here.
                        if (finalUseSotp && needLoop) {
                            //不走SOTP重试
                            retrySendManuallyDownloadConfigs(callBack, false);
                        } else {
                            //通知失败
                            synchronized (CtripMobileConfigManager.class) {
                                for (CtripMobileConfigCallBack callBack : getManuallyMobileConfigCallBacks()) {
                                    if (callBack != null) {
                                        callBack.mobileConfigCallback(false);
                                    }
                                }
                                getManuallyMobileConfigCallBacks().clear();
                            }
                        }
                    }

                    @Override
                    public void onResponse(final CTHTTPResponse<CtripMobileConfigManagerV2.GetMobileConfigRespone> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27326,
                                new Class[]{CTHTTPResponse.class}).isSupported) {
                            return;
                        }
                        // Recorded before the result is checked, so any response restarts the
                        // five-minute low-tier throttle.
                        setLastManuallyRequestTimeStamp(System.currentTimeMillis());
                        //内部完整信息
                        CtripMobileConfigManagerV2.GetMobileConfigRespone rs = response.responseBean;

                        if (rs != null && rs.resultCode == 1) {
                            //升级app版本清空老配置。
                            if (needClearLocalConfig) {
                                // After an upgrade the whole low config domain is wiped before the
                                // new data is applied, while the low memory map is left for the
                                // steps below.
                                CTKVStorage.getInstance().removeAllKeysByDomain(LowPriorityMCDConfigDomain);
                            }

                            String maxAppConfigTime = rs.maxAppConfigTime;
                            String lastCver = rs.lastCver;
                            int actualSize = rs.actualSize; //客户端实际应返回的配置个数
                            // An empty lastCver marks a full list: removeLocalMobileConfig clears
                            // the tier, but only when the list is non-empty. Otherwise the
                            // response is a delta, and the categories in delCategoryList are
                            // deleted one by one before new entries are upserted.
                            if (TextUtils.isEmpty(lastCver)) {
                                //全量覆盖。
                                removeLocalMobileConfig(false, response.responseBean.configList);
                            } else {
                                removeConfigsByPriority(false, response.responseBean.delCategoryList);
                            }

                            //加入缓存
                            cacheConfigsByPriority(false, response.responseBean.configList);

                            // The version and cursors are written only after the configs are
                            // applied. Null or empty cursors are stored as "", which forces a full
                            // list next time.
                            CTKVStorage.getInstance().setString(LowPriorityDomain, CurrentAppVerKey, DeviceUtil.getAppVersion());

                            //更新为本次返回的lastCver和maxAppConfigTime
                            CTKVStorage.getInstance().setString(LowPriorityDomain, LastCverKey, TextUtils.isEmpty(lastCver) ? "" : lastCver);
                            CTKVStorage.getInstance().setString(LowPriorityDomain, MaxAppConfigTimeKey, TextUtils.isEmpty(maxAppConfigTime) ? "" : maxAppConfigTime);

                            // Cleared before the callbacks run, so a callback that starts another
                            // fetch is not turned away as in flight.
                            manuallyDownloadConfigSendingStatus = false;

                            mobileConfigFinishBroadcast(false, true);

                            synchronized (CtripMobileConfigManager.class) {
                                for (CtripMobileConfigCallBack callBack : getManuallyMobileConfigCallBacks()) {
                                    if (callBack != null) {
                                        callBack.mobileConfigCallback(true);
                                    }
                                }
                                getManuallyMobileConfigCallBacks().clear();
                            }
                            // The timestamp was set at the start of onResponse, so this measures
                            // the time spent applying the response.
                            LogUtil.e(tag, "v2 mobileconfig high manually fetch response cost:" + (System.currentTimeMillis() - getLastManuallyRequestTimeStamp()));
                            // Reads back every stored low entry. cleanLocalCverAndConfigTime
                            // compares their count with actualSize, and blanks the cursors on a
                            // mismatch so the next low request asks for everything.
                            List<MobileConfigContent.MobileConfigContentModel> loadLocalConfigs = loadLocalConfigContents(false); //获取本地有序的配置ids.
                            cleanLocalCverAndConfigTime(false, loadLocalConfigs, actualSize);
                            // The stored entries, each with AB code, category and configId, are
                            // handed on with level "2".
                            MobileConfigContent.configContentRequest("2", loadLocalConfigs);
                        } else {
                            // When resultCode is not 1 or there is no bean, only the flag is
                            // cleared: no broadcast is sent and the queued callbacks wait for a
                            // later request.
                            manuallyDownloadConfigSendingStatus = false;
                        }
                    }
                });
    }


    //innerSendGetMobileConfigsV2
    private static void innerSendGetMobileConfigsV2(boolean includingPublic,
                                                    CtripMobileConfigCallBack callBack,
                                                    boolean finalUseSotp) {
        if (PatchProxy.proxy(new Object[]{new Byte(includingPublic ? (byte) 1 : (byte) 0), callBack, new Byte(finalUseSotp ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 27294,
                new Class[]{boolean.class, CtripMobileConfigCallBack.class, boolean.class}).isSupported) {
            return;
        }
        // Looping variant with no push data, used by every non-push entry point.
        innerSendGetMobileConfigsV2(includingPublic, callBack, finalUseSotp, true, null);
    }

    /**
     * High-priority V2 fetch. It also schedules the low-tier fetch five seconds later, but only
     * when the call gets past the in-flight, throttle and main-process checks. needLoop false,
     * from a server push, skips the throttle and marks the traces as push-triggered.
     */
    private static void innerSendGetMobileConfigsV2(boolean includingPublic,
                                                    CtripMobileConfigCallBack callBack,
                                                    boolean finalUseSotp,
                                                    boolean needLoop, Map<String, String> extData) {
        if (PatchProxy.proxy(new Object[]{new Byte(includingPublic ? (byte) 1 : (byte) 0), callBack, new Byte(finalUseSotp ? (byte) 1 : (byte) 0), new Byte(needLoop ? (byte) 1 : (byte) 0), extData}, null,
                changeQuickRedirect, true, 27295,
                new Class[]{boolean.class, CtripMobileConfigCallBack.class, boolean.class, boolean.class, Map.class}).isSupported) {
            return;
        }

        // Queued before the in-flight check, so a call made during a request is notified when that
        // request ends.
        if (callBack != null) {
            mobileConfigCallBacks.add(callBack);
        }
        if (sendingStatus) {
            return;
        }

        // A skipped call reports success to its own callback only and removes it from the queue;
        // earlier queued callbacks stay.
        if (!isNeedSendService(needLoop) || !AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
            if (callBack != null) {
                callBack.mobileConfigCallback(true); //不刷新，返回成功
                if (mobileConfigCallBacks.contains(callBack)) {
                    mobileConfigCallBacks.remove(callBack);
                }
            }
            return;
        }

        //开启了，请求。
        sendingStatus = true;
        // Trace fields: tier "1", the running request counter, the maxAppConfigTime of the last
        // successful response, and whether the call came from a push.
        Map<String, String> extLogInfo = new HashMap<>();
        extLogInfo.put("mcdConfig_prioritLevel", "1");
        extLogInfo.put("mcdConfig_requestId", "" + HighReqId);
        extLogInfo.put("mcdConfig_lastRespMaxAppConfTime", lastResponseMaxAppConfigTime);
        extLogInfo.put("isFromServerPush", needLoop ? "0" : "1"); //是否从需要定时刷新（订阅）

        CtripMobileConfigManagerV2.GetMobileConfigRequest req = new CtripMobileConfigManagerV2.GetMobileConfigRequest();
        // Only the high tier sends includingPublic.
        req.includingPublic = includingPublic;
        if (extData != null && !extData.isEmpty()) {
            req.extData = extData;
        }

        // A missing configId in the first stored entry, or an app version change, sends empty
        // cursors and so asks for the full high list.
        boolean localHasConfigId = localHasConfigId(true);

        String maxAppConfigTime = CTKVStorage.getInstance().getString(HighPriorityDomain, MaxAppConfigTimeKey, "");
        String lastCver = CTKVStorage.getInstance().getString(HighPriorityDomain, LastCverKey, "");

        //升级app版本清空配置。
        boolean needClearLocalConfig = needClearAllLocalConfigInAppUpgrade(true);
        if (!localHasConfigId || needClearLocalConfig) {
            maxAppConfigTime = "";
            lastCver = "";
        }

        req.maxAppConfigTime = maxAppConfigTime;
        req.lastCver = lastCver;

        extLogInfo.put("mcdConfig_maxAppConfigTime", maxAppConfigTime);
        extLogInfo.put("mcdConfig_lastCver", lastCver);

        // 45 s timeout, callbacks kept off the main thread, trace fields attached, bad-network
        // handling disabled.
        final CTHTTPRequest requestGetMobileConfig = CTHTTPRequest.buildHTTPRequest(req.getPath(), req, CtripMobileConfigManagerV2.GetMobileConfigRespone.class);
        requestGetMobileConfig.timeout(45 * 1000);
        requestGetMobileConfig.setCallbackToMainThread(false);
        requestGetMobileConfig.extLogInfo(extLogInfo);
        requestGetMobileConfig.setBadNetworkConfig(new BadNetworkConfig(false));

        // SOTP proxy rules are the same as the low tier: off for retries, when there is no base
        // info provider, or in privacy-restricted mode.
        if (!finalUseSotp || FoundationLibConfig.getBaseInfoProvider() == null ||
                FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode()) {
            requestGetMobileConfig.disableSOTPProxy(true);
        }

        CTHTTPClient
                .getInstance()
                .sendRequest(requestGetMobileConfig, new CTHTTPCallback<CtripMobileConfigManagerV2.GetMobileConfigRespone>() {
                    @Override
                    public void onError(final CTHTTPError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27323,
                                new Class[]{CTHTTPError.class}).isSupported) {
                            return;
                        }

                        // Cleared first so that the retry through sendGetMobileConfigsV1 is not
                        // turned away as in flight.
                        sendingStatus = false;
                        mobileConfigFinishBroadcast(true, false);
                        // Only a looping call with SOTP on gets one retry without SOTP. Otherwise
                        // every queued callback gets false, the queue is emptied, and the next
                        // loop run is scheduled five minutes out.
                        if (finalUseSotp && needLoop) {
                            //不走SOTP重试
                            sendGetMobileConfigsV1(includingPublic, callBack, false);
                        } else {
                            //通知失败，延时后重新拉取.
                            synchronized (CtripMobileConfigManager.class) {
                                for (CtripMobileConfigCallBack callBack : getMobileConfigCallBacks()) {
                                    if (callBack != null) {
                                        callBack.mobileConfigCallback(false);
                                    }
                                }
                                getMobileConfigCallBacks().clear();
                            }

                            scheduleNextRequest(intervalTime);
                        }
                    }

                    @Override
                    public void onResponse(final CTHTTPResponse<CtripMobileConfigManagerV2.GetMobileConfigRespone> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27322,
                                new Class[]{CTHTTPResponse.class}).isSupported) {
                            return;
                        }
                        // Set before parsing, so a failing resultCode still counts as a request
                        // for the five-minute throttle.
                        setLastReqTimeStamp(System.currentTimeMillis());
                        long start = System.currentTimeMillis();
                        //内部完整信息
                        CtripMobileConfigManagerV2.GetMobileConfigRespone rs = response.responseBean;
                        if (rs != null && rs.resultCode == 1) {
                            //升级app版本清空老配置。
                            if (needClearLocalConfig) {
                                // After an upgrade the stored high domain is wiped before the new
                                // data is written.
                                CTKVStorage.getInstance().removeAllKeysByDomain(BaseMobileConfigStorageSPDomain);
                            }

                            String maxAppConfigTime = rs.maxAppConfigTime;
                            String lastCver = rs.lastCver;
                            // Kept only for the next request's trace fields.
                            setLastResponseMaxAppConfigTime(maxAppConfigTime);
                            int actualSize = rs.actualSize; //客户端实际应返回的配置个数
                            // An empty lastCver marks a full replacement, which
                            // removeLocalMobileConfig performs only for a non-empty list.
                            // Otherwise delCategoryList entries are removed, and the upsert below
                            // adds or overwrites the rest.
                            if (TextUtils.isEmpty(lastCver)) {
                                //全量覆盖。
                                removeLocalMobileConfig(true, response.responseBean.configList);
                            } else {
                                removeConfigsByPriority(true, response.responseBean.delCategoryList);
                            }
                            //创建配置成功
                            cacheConfigsByPriority(true, response.responseBean.configList);

                            // Recording the running version here is what lets
                            // needClearAllLocalConfigInAppUpgrade return false on later launches
                            // of the same version.
                            CTKVStorage.getInstance().setString(HighPriorityDomain, CurrentAppVerKey, DeviceUtil.getAppVersion());

                            //更新为本次返回的lastCver和maxAppConfigTime
                            CTKVStorage.getInstance().setString(HighPriorityDomain, LastCverKey, TextUtils.isEmpty(lastCver) ? "" : lastCver);
                            // The stored cursors are replaced by this response's values, with null
                            // written as "".
                            CTKVStorage.getInstance().setString(HighPriorityDomain, MaxAppConfigTimeKey, TextUtils.isEmpty(maxAppConfigTime) ? "" : maxAppConfigTime);

                            // The flag is cleared before the broadcast and callbacks run.
                            sendingStatus = false;
                            mobileConfigFinishBroadcast(true, true);
                            synchronized (CtripMobileConfigManager.class) {
                                for (CtripMobileConfigCallBack callBack : getMobileConfigCallBacks()) {
                                    if (callBack != null) {
                                        callBack.mobileConfigCallback(true);
                                    }
                                }
                                getMobileConfigCallBacks().clear();
                            }
                            // The stored high entries are counted against actualSize; a mismatch
                            // blanks the cursors so the next request is a full fetch.
                            List<MobileConfigContent.MobileConfigContentModel> loadLocalConfigs = loadLocalConfigContents(true); //获取本地有序的配置ids.
                            cleanLocalCverAndConfigTime(true, loadLocalConfigs, actualSize);
                            // The stored entries are handed on with level "1".
                            MobileConfigContent.configContentRequest("1", loadLocalConfigs);
                        } else {
                            sendingStatus = false;
                        }
                        // Runs after every response, success or not, and keeps the high-tier loop
                        // going.
                        scheduleNextRequest(intervalTime);
                        LogUtil.d(tag, "v2 mobileconfig high priority fetch response cost:" + (System.currentTimeMillis() - start));
                    }
                });

        // The low-tier fetch is queued five seconds after the high request is sent, whatever the
        // high result, and carries the same needLoop and extData.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27324,
                        new Class[0]).isSupported) {
                    return;
                }
                sendManuallyDownloadConfigsWithExtData(null, true, needLoop, extData);

            }
        }, 5000);

        // Counts requests actually sent; early returns above do not increase it.
        HighReqId++;
    }

    private static void scheduleNextRequest(long delay) {
        // Delegates to scheduleRequestLoop, which keeps at most one pending loop run.
        scheduleRequestLoop(delay);
    }

    /**
     * Package-private setter for the in-flight flag shared by every high-tier request path.
     */
    static void setSendingStatus(boolean sendingStatus) {
        CtripMobileConfigManager.sendingStatus = sendingStatus;
    }

    /**
     * Package-private setter for the high-tier throttle timestamp read by isNeedSendService.
     */
    static void setLastReqTimeStamp(long lastReqTimeStamp) {
        CtripMobileConfigManager.lastReqTimeStamp = lastReqTimeStamp;
    }

    static long getLastManuallyRequestTimeStamp() {
        return lastManuallyRequestTimeStamp;
    }

    //从KV中读取对应优先级的本地配置
    static List<MobileConfigContent.MobileConfigContentModel> loadLocalConfigContents(boolean isHighCache) {
        // Reads from storage rather than from the memory maps, so entries kept only in memory are
        // not counted.
        return loadLocalConfigContentFromKV(isHighCache);
    }

    /**
     * @Description: 从MMKV的高低优中取出configIds集合
     */
    private static List<MobileConfigContent.MobileConfigContentModel> loadLocalConfigContentFromKV(boolean isHighCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isHighCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27313,
                new Class[]{boolean.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        long start = System.currentTimeMillis();
        // Every key of the tier's domain is read and parsed. An empty domain returns null rather
        // than an empty list, and cleanLocalCverAndConfigTime counts that as size 0.
        String[] allKeys = CTKVStorage.getInstance().getMMKVAllKeys(isHighCache ? BaseMobileConfigStorageSPDomain : LowPriorityMCDConfigDomain);
        if (allKeys == null || allKeys.length < 1) {
            return null;
        }

        List<MobileConfigContent.MobileConfigContentModel> results = new ArrayList<>();
        for (String key : allKeys) {
            String jsonContent = CTKVStorage.getInstance().getString(isHighCache ? BaseMobileConfigStorageSPDomain : LowPriorityMCDConfigDomain, key, "");
            if (!TextUtils.isEmpty(jsonContent)) {
                // A stored string that fails to parse still yields a model with default fields, so
                // it counts toward the size compared with actualSize.
                CtripMobileConfigModel model = parseModelFromJson(key, jsonContent);
                if (model != null) {
                    results.add(new MobileConfigContent.MobileConfigContentModel(model.configAbCode, model.configCategory, model.configId));
                }
            }
        }
        LogUtil.d(tag, "loadLocalConfigContentFromKV cost time:" + (System.currentTimeMillis() - start));
        return results;
    }

    /**
     * @Description: 从高低优内存缓存中取出configIds集合
     */
    private static List<MobileConfigContent.MobileConfigContentModel> loadLocalConfigContentFromCache(boolean isHighCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isHighCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27314,
                new Class[]{boolean.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        // The chosen map is copied first, so the loop runs over a fixed copy while other threads
        // keep writing the live map.
        Map<String, CtripMobileConfigModel> cache = new HashMap<>(isHighCache ? configMap : lowPriorityConfigMap);
        // Returns null when the tier has no cached entries.
        if (cache.isEmpty()) {
            return null;
        }
        List<MobileConfigContent.MobileConfigContentModel> results = new ArrayList<>();
        for (Map.Entry<String, CtripMobileConfigModel> entry : cache.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                CtripMobileConfigModel value = entry.getValue();
                results.add(new MobileConfigContent.MobileConfigContentModel(value.configAbCode, value.configCategory, value.configId));
            }
        }
        return results;
    }

    //判断MMKV中是否存在configId
    private static boolean localHasConfigId(boolean isHighCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isHighCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27312,
                new Class[]{boolean.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasConfigId = false;
        // Only the first key the domain reports is checked, for the substring "configId". An empty
        // domain, or an entry without that field, gives false, and the caller then blanks both
        // cursors so the server sends a full list.
        String[] allKeys = CTKVStorage.getInstance().getMMKVAllKeys(isHighCache ? BaseMobileConfigStorageSPDomain : LowPriorityMCDConfigDomain);
        if (allKeys != null && allKeys.length >= 1) {
            String jsonContent = CTKVStorage.getInstance().getString(isHighCache ? BaseMobileConfigStorageSPDomain : LowPriorityMCDConfigDomain, allKeys[0], "");
            if (!TextUtils.isEmpty(jsonContent)) {
                if (jsonContent.contains("configId")) {
                    hasConfigId = true;
                }
            }
        }
        return hasConfigId;
    }

    //升级app版本清空老数据
    private static boolean needClearAllLocalConfigInAppUpgrade(boolean priorityDomain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(priorityDomain ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27298,
                new Class[]{boolean.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Plain string comparison. The empty default on a first run differs from any non-empty
        // version, so the first sync of a tier is also treated as an upgrade and wipes that tier's
        // stored configs on success.
        String currentAppVer = CTKVStorage.getInstance().getString(priorityDomain ? HighPriorityDomain : LowPriorityDomain, CurrentAppVerKey, "");
        boolean needClear = !currentAppVer.equals(DeviceUtil.getAppVersion());
        return needClear;
    }

    //是否需要打点数据
    private static boolean needUBTLog() {
        // Decides once, on the first check, whether this process sends usage traces, then returns
        // the cached answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27278, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (statisticsConfigUsage != null) {
            return statisticsConfigUsage;
        }

        // Roughly one process in a hundred is sampled, chosen by the wall clock at the first
        // check. Example: 12305 % 100 == 5 turns logging on, while 12306 turns it off for the rest
        // of the process.
        if (System.currentTimeMillis() % 100 == 5) {
            statisticsConfigUsage = true;
        } else {
            statisticsConfigUsage = false;
        }

        return statisticsConfigUsage;
    }

    /**
     * null until needUBTLog decides; after that it is fixed for the life of the process.
     */
    private static Boolean statisticsConfigUsage = null;

    /**
     * Same rules as isNeedSendManuallyRequest, applied to the high tier's flag and timestamp.
     */
    private static boolean isNeedSendService(boolean needLoop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(needLoop ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 27270,
                new Class[]{boolean.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (sendingStatus) {
            return false;
        }

        // Before the first high response there is no throttle.
        if (lastReqTimeStamp == -1) {
            return true;
        }

        // Push-triggered calls skip the five-minute gap so that a push is not lost to throttling.
        if (!needLoop) {//如果是需要订阅mcd里面来触发的话就先不限制时间需要刷，否则触发因为时间间隔刷不到。
            return true;
        }

        // Passes once at least 300000 ms separate now from the last response, in either direction.
        return Math.abs(System.currentTimeMillis() - lastReqTimeStamp) >= intervalTime; //5分钟定时
    }

    private static void scheduleRequestLoop(long delay) {
        if (PatchProxy.proxy(new Object[]{new Long(delay)}, null, changeQuickRedirect, true, 27296,
                new Class[]{long.class}).isSupported) {
            return;
        }
        try {
            // Removing the runnable before posting it means repeated scheduling leaves only the
            // latest pending run on the main handler. Failures are logged and not rethrown.
            ThreadUtils.getMainHandler().removeCallbacks(mobileConfigReqTaskRunnable);
            ThreadUtils.getMainHandler().postDelayed(mobileConfigReqTaskRunnable, delay);
        } catch (Exception e) {
            LogUtil.e("ServerIPConfigManager", "error when scheduleServerIPConfigRequestLoop",
                    e);
        }
    }

    /**
     * One shared instance, so removeCallbacks in scheduleRequestLoop can find and replace it.
     */
    private static Runnable mobileConfigReqTaskRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27325,
                    new Class[0]).isSupported) {
                return;
            }

            // Uses the normal entry with no callback, so the throttle and in-flight checks apply
            // to every loop run.
            sendGetMobileConfigs(null);
        }
    };

    //重试配置
    private static CTHTTPClient.RetryConfig getRetryConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27310, new Class[0]);
        if (result.isSupported) {
            return (CTHTTPClient.RetryConfig) result.result;
        }
        CTHTTPClient.RetryConfig retryConfig = new CTHTTPClient.RetryConfig();
        retryConfig.maxRetryCount = 3;
        retryConfig.increaseTimeOut = 5000L;
        return retryConfig;
    }

    static void setLastManuallyRequestTimeStamp(long lastManuallyRequestTimeStamp) {
        CtripMobileConfigManager.lastManuallyRequestTimeStamp = lastManuallyRequestTimeStamp;
    }

    /**
     * Low-tier counterpart of sendingStatus. It is set before the low request and cleared on error
     * or response, and while it is true further low calls only queue.
     */
    private static boolean manuallyDownloadConfigSendingStatus = false; //手动刷新是否在刷新

    static void setManuallyDownloadConfigSendingStatus(boolean manuallyDownloadConfigSendingStatus) {
        CtripMobileConfigManager.manuallyDownloadConfigSendingStatus = manuallyDownloadConfigSendingStatus;
    }

    static void setLastResponseMaxAppConfigTime(String lastResponseMaxAppConfigTime) {
        CtripMobileConfigManager.lastResponseMaxAppConfigTime = lastResponseMaxAppConfigTime;
    }

    /**
     * Returns the live list. Callers iterate it and clear it while holding the class lock.
     */
    static List<CtripMobileConfigCallBack> getMobileConfigCallBacks() {
        return mobileConfigCallBacks;
    }

    /**
     * Callbacks waiting on the low-priority request, kept apart from the high queue so each tier
     * notifies only its own callers.
     */
    private static List<CtripMobileConfigCallBack> manuallyMobileConfigCallBacks = new CopyOnWriteArrayList<>();

    static List<CtripMobileConfigCallBack> getManuallyMobileConfigCallBacks() {
        return manuallyMobileConfigCallBacks;
    }

    //clean 正常现象的打点
    static void cleanLocalCverAndConfigTime(boolean priorityDomain, List<MobileConfigContent.MobileConfigContentModel> loadLocalConfigs, int actualSize) {
        // Delegates to cleanCverAndConfigTime with the tier flag, the stored entries and the
        // server count.
        cleanCverAndConfigTime(priorityDomain, loadLocalConfigs, actualSize);
    }

    //返回数量与本地的不一致case打点。
    //1.两个字段存在时，客户端强制清除本地重新拉取lastCver maxAppConfigTime. value为"".
    //2.客户端完成2个字段的强制处理。
    //3.统计客户端本地存储和客户端返回的数量。
    private static void cleanCverAndConfigTime(boolean priorityDomain, List<MobileConfigContent.MobileConfigContentModel> loadLocalConfigs, int actualSize) {
        if (PatchProxy.proxy(new Object[]{new Byte(priorityDomain ? (byte) 1 : (byte) 0), loadLocalConfigs, new Integer(actualSize)}, null,
                changeQuickRedirect, true, 27297,
                new Class[]{boolean.class, List.class, int.class}).isSupported) {
            return;
        }

        // A non-positive actualSize skips the comparison entirely.
        if (actualSize <= 0) {
            //默认不处理
            return;
        }

        // Example: the server reports actualSize 120 while the tier's domain holds 118 entries, or
        // is empty and passes null. Both cursors are then blanked so the next request asks for the
        // full list, and a trace records the two sizes and the tier.
        if (loadLocalConfigs == null || loadLocalConfigs.size() != actualSize) {
            String cacheDomain = priorityDomain ? HighPriorityDomain : LowPriorityDomain;
            CTKVStorage.getInstance().setString(cacheDomain, LastCverKey, "");
            CTKVStorage.getInstance().setString(cacheDomain, MaxAppConfigTimeKey, "");

            Map<String, String> extLogInfo = new HashMap<>();
            extLogInfo.put("configActualSize", String.valueOf(actualSize));
            extLogInfo.put("localConfigSize", String.valueOf(loadLocalConfigs != null ? loadLocalConfigs.size() : 0));
            extLogInfo.put("level", priorityDomain ? "1" : "2");
            UBTLogUtil.logDevTrace("app_get_mobile_mcd_config_clean_local", extLogInfo);
        }

    }

    //是否打开了mcd 2.0
    public static boolean isOpenMobileConfigsV2() {
        // Fixed at true, so innerSendGetMobileConfigs always goes to the V2 flow.
        return true;
    }

    /**
     * Resets both throttle timestamps, wipes both tiers' stored configs and cursors, and so makes
     * the next fetch of each tier unthrottled and full. The memory maps, the debug override domain
     * and the stored app versions are left untouched.
     */
    public static void cleanLocalMCDConfig() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27311,
                new Class[0]).isSupported) {
            return;
        }

        //调试的mcd配置请求时间戳恢复
        lastReqTimeStamp = -1;
        lastManuallyRequestTimeStamp = -1;

        //清空所有的配置
        CTKVStorage.getInstance().removeAllKeysByDomain(BaseMobileConfigStorageSPDomain);

        CTKVStorage.getInstance().removeAllKeysByDomain(LowPriorityMCDConfigDomain);

        //返回缓存记录清空
        CTKVStorage.getInstance().setString(HighPriorityDomain, LastCverKey, "");
        CTKVStorage.getInstance().setString(HighPriorityDomain, MaxAppConfigTimeKey, "");
        CTKVStorage.getInstance().setString(LowPriorityDomain, LastCverKey, "");
        CTKVStorage.getInstance().setString(LowPriorityDomain, MaxAppConfigTimeKey, "");
    }

    //////////////////////  addLocalMobileConfig begin  /////////////////////////

    /**
     * @param configCategory mobile config业务类型
     * @param mobileConfigModel mobile config内容
     * @notice 添加本地调试数据，临时使用
     */
    public static void setLocalMobileConfig(String configCategory,
                                            CtripMobileConfigModel mobileConfigModel) {
        if (PatchProxy.proxy(new Object[]{configCategory, mobileConfigModel}, null, changeQuickRedirect, true, 27287,
                new Class[]{String.class, CtripMobileConfigModel.class}).isSupported) {
            return;
        }

        // The override goes into the high map, so it shadows server data in memory, and into the
        // debug domain as a full serialized model. Every read path checks that domain before
        // anything else.
        initialConfigMap();
        configMap.put(configCategory, mobileConfigModel);
        CTKVStorage.getInstance().setString(BaseMobileConfigStorageSPLocalDomain, configCategory,
                JSON.toJSONString(mobileConfigModel));
    }

    public static void recoverLocalMobileConfig(String configCategory) {
        if (PatchProxy.proxy(new Object[]{configCategory}, null, changeQuickRedirect, true, 27288,
                new Class[]{String.class}).isSupported) {
            return;
        }

        // The category is also removed from the high map, so the next read falls through to the
        // stored domains and rebuilds the memory entry from server data.
        if (configMap != null && configMap.containsKey(configCategory)) {
            configMap.remove(configCategory);
        }
        CTKVStorage.getInstance().remove(BaseMobileConfigStorageSPLocalDomain, configCategory);
    }

    public static void setLocalMobileConfigForFlipper(String configCategory,
                                                      CtripMobileConfigModel mobileConfigModel) {
        if (PatchProxy.proxy(new Object[]{configCategory, mobileConfigModel}, null, changeQuickRedirect, true, 27303,
                new Class[]{String.class, CtripMobileConfigModel.class}).isSupported) {
            return;
        }

        // Unlike setLocalMobileConfig, only configContent is stored. A later read parses it as raw
        // content under this category with empty AB fields and configId, unless the content itself
        // contains the three model field names.
        initialConfigMap();
        configMap.put(configCategory, mobileConfigModel);

        CTKVStorage.getInstance().setString(BaseMobileConfigStorageSPLocalDomain, configCategory,
                mobileConfigModel.configContent);
    }

    //清空所有本地调试配置
    public static void removeAllLocalMobileConfig() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27304,
                new Class[0]).isSupported) {
            return;
        }
        // Clears stored overrides only; overrides already put into configMap stay until that map
        // is cleared or the category is overwritten.
        CTKVStorage.getInstance().removeAllKeysByDomain(BaseMobileConfigStorageSPLocalDomain);
    }
    //////////////////////  addLocalMobileConfig end  /////////////////////////

    /**
     * 清除对应优先级的本地配置
     *
     * @param priorityDomain
     * @param configs
     */
    public static void removeLocalMobileConfig(boolean priorityDomain, List<CtripMobileConfigModel> configs) {
        if (PatchProxy.proxy(new Object[]{new Byte(priorityDomain ? (byte) 1 : (byte) 0), configs}, null, changeQuickRedirect, true, 27299,
                new Class[]{boolean.class, List.class}).isSupported) {
            return;
        }
        // A null or empty list leaves the tier in place, so a full-list response with no entries
        // does not wipe it.
        if (configs == null || configs.size() == 0) {
            return;
        }
        // The whole tier is cleared in storage and memory before cacheConfigsByPriority writes the
        // new list. For the high tier this also drops any debug overrides held in configMap.
        if (priorityDomain) {
            CTKVStorage.getInstance().removeAllKeysByDomain(BaseMobileConfigStorageSPDomain);
            initialConfigMap().clear();
        } else {
            CTKVStorage.getInstance().removeAllKeysByDomain(LowPriorityMCDConfigDomain);
            initialLowPriorityConfigMap().clear();
        }
    }

    /**
     * V1 path: replaces the whole high tier with the given list.
     */
    static void cacheConfigs(List<CtripMobileConfigModel> configModels) {
        covertAndCacheConfigs(configModels);
    }

    /**
     * V2 path: upserts entries into the chosen tier without clearing it.
     */
    static void cacheConfigsByPriority(boolean priorityDomain, List<CtripMobileConfigModel> configs) {
        covertAndCacheConfigsV2(priorityDomain, configs);
    }

    /**
     * V2 delta path: deletes the named categories from the chosen tier.
     */
    static void removeConfigsByPriority(boolean priorityDomain, List<String> delCategoryIds) {
        covertAndRemoveConfigs(priorityDomain, delCategoryIds);
    }

    //缓存进map中
    private static void covertAndCacheConfigsV2(boolean priorityDomain, List<CtripMobileConfigModel> configs) {
        if (PatchProxy.proxy(new Object[]{new Byte(priorityDomain ? (byte) 1 : (byte) 0), configs}, null, changeQuickRedirect, true, 27301,
                new Class[]{boolean.class, List.class}).isSupported) {
            return;
        }
        // A null or empty list changes nothing and fires no callbacks.
        if (configs == null || configs.size() == 0) {
            return;
        }

        // Both maps are created up front so the direct field writes below cannot hit null.
        initialConfigMap();
        initialLowPriorityConfigMap();

        for (CtripMobileConfigModel configModel : configs) {
            if (configModel != null) {
                if (priorityDomain) {
                    // Each entry is written under its category as JSON, without jsonObjContent,
                    // and put into the matching map, overwriting any earlier value for that
                    // category.
                    CTKVStorage.getInstance().setString(BaseMobileConfigStorageSPDomain, configModel.configCategory, JSON.toJSONString(configModel));
                    configMap.put(configModel.configCategory, configModel);
                } else {
                    CTKVStorage.getInstance().setString(LowPriorityMCDConfigDomain, configModel.configCategory, JSON.toJSONString(configModel));
                    lowPriorityConfigMap.put(configModel.configCategory, configModel);
                }

                // After storing, every callback waiting on this category is fired with the new
                // model, whichever tier it came from.
                List<AsyncCtripMobileConfigCallBackWrapper> callBack = asyncCtripMobileConfigCallBacks.get(configModel.configCategory);
                // One-shot wrappers are collected here and removed after the loop. Example: with
                // two waiting wrappers, one of them retained, both fire and the list keeps only
                // the retained one.
                List<AsyncCtripMobileConfigCallBackWrapper> callBackListTmp = new ArrayList<>();
                // No waiters for this category; the model is already cached, so only the callback
                // step is skipped.
                if (callBack == null) {
                    continue;
                }

                for (AsyncCtripMobileConfigCallBackWrapper callback : callBack) {
                    if (callback != null) {
                        callback.getCtripMobileConfigModel(configModel);
                        if (!AsyncCtripMobileConfigCallBackWrapper.isRetainCallback(callback)) {
                            callBackListTmp.add(callback);
                        }
                    }
                }

                callBack.removeAll(callBackListTmp);
            }
        }
    }


    /**
     * Deletes each named category from the chosen tier's domain and map. Empty names are skipped,
     * and a map that does not exist yet is left alone.
     */
    private static void covertAndRemoveConfigs(boolean priorityDomain, List<String> delCategoryIds) {
        if (PatchProxy.proxy(new Object[]{new Byte(priorityDomain ? (byte) 1 : (byte) 0), delCategoryIds}, null, changeQuickRedirect, true, 27300,
                new Class[]{boolean.class, List.class}).isSupported) {
            return;
        }
        if (delCategoryIds == null || delCategoryIds.size() == 0) {
            return;
        }

        for (String removeCategory : delCategoryIds) {
            if (!TextUtils.isEmpty(removeCategory)) {
                if (priorityDomain) {
                    CTKVStorage.getInstance().remove(BaseMobileConfigStorageSPDomain, removeCategory);
                    if (configMap != null && configMap.containsKey(removeCategory)) {
                        configMap.remove(removeCategory);
                    }
                } else {
                    CTKVStorage.getInstance().remove(LowPriorityMCDConfigDomain, removeCategory);
                    if (lowPriorityConfigMap != null && lowPriorityConfigMap.containsKey(removeCategory)) {
                        lowPriorityConfigMap.remove(removeCategory);
                    }
                }
            }
        }
    }


    /**
     * 将通讯结果转换成返回值model并缓存
     *
     * @param configModels
     */
    private static void covertAndCacheConfigs(List<CtripMobileConfigModel> configModels) {
        if (PatchProxy.proxy(new Object[]{configModels}, null, changeQuickRedirect, true, 27275,
                new Class[]{List.class}).isSupported) {
            return;
        }

        LogUtil.d(tag, "v1 start covertAndCacheConfigs");
        if (configModels == null || configModels.size() == 0) {
            return;
        }
        // The high tier is replaced outright: the map and the stored domain are cleared before the
        // list is written. An empty list returns earlier and keeps the old data.
        initialConfigMap().clear();
        CTKVStorage.getInstance().removeAllKeysByDomain(BaseMobileConfigStorageSPDomain);
        for (CtripMobileConfigModel configModel : configModels) {
            if (configModel != null) {
                CTKVStorage.getInstance().setString(BaseMobileConfigStorageSPDomain, configModel.configCategory, JSON.toJSONString(configModel));
                configMap.put(configModel.configCategory, configModel);

                List<AsyncCtripMobileConfigCallBackWrapper> callBack = asyncCtripMobileConfigCallBacks.get(configModel.configCategory);
                List<AsyncCtripMobileConfigCallBackWrapper> callBackListTmp = new ArrayList<>();
                if (callBack == null) {
                    continue;
                }

                for (AsyncCtripMobileConfigCallBackWrapper callback : callBack) {
                    if (callback != null) {
                        callback.getCtripMobileConfigModel(configModel);
                        if (!AsyncCtripMobileConfigCallBackWrapper.isRetainCallback(callback)) {
                            callBackListTmp.add(callback);
                        }
                    }
                }
                callBack.removeAll(callBackListTmp);
            }
        }
        LogUtil.d(tag, "v1 end covertAndCacheConfigs");
    }

    //调试用：本地调试配置中不在列表内的补充配置
    private static List<CtripMobileConfigModel> getAdditionalDebugModel(List<CtripMobileConfigModel> configs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configs}, null, changeQuickRedirect, true, 27284,
                new Class[]{List.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns null, not an empty list, for empty input; the caller checks for both.
        if (configs == null || configs.isEmpty()) {
            return null;
        }

        Map localValues;
        // The override keys are read from MMKV when the domain lives there, otherwise from
        // SharedPreferences, and only the key set is used below.
        if (CTKVStorage.getInstance().isMMKVContainsDomain(BaseMobileConfigStorageSPLocalDomain)) {
            localValues = CTKVStorage.getInstance().getAllStringValueFromMMKV(BaseMobileConfigStorageSPLocalDomain);
        } else {
            localValues = CTKVStorage.getInstance().getSharedPreferencesAllKV(BaseMobileConfigStorageSPLocalDomain);
        }

        List<CtripMobileConfigModel> results = new ArrayList<>();
        if (localValues != null && !localValues.isEmpty()) {
            for (int i = 0; i < configs.size(); i++) {
                CtripMobileConfigModel configModel = configs.get(i);
                if (configModel != null && !TextUtils.isEmpty(configModel.configCategory)
                        && !localValues.containsKey(configModel.configCategory)) {
                    String content = CTKVStorage.getInstance().getString(BaseMobileConfigStorageSPLocalDomain, configModel.configCategory, "");
                    if (!TextUtils.isEmpty(content)) {
                        results.add(parseModelFromJson(configModel.configCategory, content));
                    }
                }
            }
        }
        return results;
    }

    //调试用：读取本地高优先级配置
    public static List<CtripMobileConfigModel> getHighPriorityMobileConfigListForDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27302, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }

        Map allValues;
        // The stored high entries come from MMKV when the domain is there, otherwise from
        // SharedPreferences.
        if (CTKVStorage.getInstance().isMMKVContainsDomain(BaseMobileConfigStorageSPDomain)) {
            allValues = CTKVStorage.getInstance().getAllStringValueFromMMKV(BaseMobileConfigStorageSPDomain);
        } else {
            allValues = CTKVStorage.getInstance().getSharedPreferencesAllKV(BaseMobileConfigStorageSPDomain);
        }

        List<CtripMobileConfigModel> results = new ArrayList<>();
        if (allValues != null && !allValues.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) allValues.entrySet()) {
                // Each value is read again by key and parsed. Every parsed model is also put into
                // configMap, so calling this warms the high memory cache.
                String content = CTKVStorage.getInstance().getString(BaseMobileConfigStorageSPDomain, (String) entry.getKey(), "");
                if (!TextUtils.isEmpty(content)) {
                    CtripMobileConfigModel configModel = parseModelFromJson((String) entry.getKey(), content);
                    if (configModel != null) {
                        results.add(configModel);
                        initialConfigMap().put(configModel.configCategory, configModel);
                    }
                }
            }
        }
        return results;
    }

    //调试用：读取本地低优先级配置
    public static List<CtripMobileConfigModel> getLowPriorityMobileConfigListForDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27285, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }

        SystemClock.elapsedRealtime();
        Map allValues;
        // Same as the high reader for the low domain; it also fills lowPriorityConfigMap as it
        // goes.
        if (CTKVStorage.getInstance().isMMKVContainsDomain(LowPriorityMCDConfigDomain)) {
            allValues = CTKVStorage.getInstance().getAllStringValueFromMMKV(LowPriorityMCDConfigDomain);
        } else {
            allValues = CTKVStorage.getInstance().getSharedPreferencesAllKV(LowPriorityMCDConfigDomain);
        }

        List<CtripMobileConfigModel> results = new ArrayList<>();
        if (allValues != null && !allValues.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) allValues.entrySet()) {
                String content = CTKVStorage.getInstance().getString(LowPriorityMCDConfigDomain, (String) entry.getKey(), "");
                if (!TextUtils.isEmpty(content)) {
                    CtripMobileConfigModel configModel = parseModelFromJson((String) entry.getKey(), content);
                    if (configModel != null) {
                        results.add(configModel);
                        initialLowPriorityConfigMap().put(configModel.configCategory, configModel);
                    }
                }
            }
        }
        return results;
    }

    //读取本地全部配置：高优先级、低优先级及补充的调试配置
    private static List<CtripMobileConfigModel> getMobileConfigList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27283, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }

        SystemClock.elapsedRealtime();
        Map allValues;
        // Loads all stored high entries and puts each into configMap.
        if (CTKVStorage.getInstance().isMMKVContainsDomain(BaseMobileConfigStorageSPDomain)) {
            allValues = CTKVStorage.getInstance().getAllStringValueFromMMKV(BaseMobileConfigStorageSPDomain);
        } else {
            allValues = CTKVStorage.getInstance().getSharedPreferencesAllKV(BaseMobileConfigStorageSPDomain);
        }

        List<CtripMobileConfigModel> results = new ArrayList<>();
        if (allValues != null && !allValues.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) allValues.entrySet()) {
                String content = CTKVStorage.getInstance().getString(BaseMobileConfigStorageSPDomain, (String) entry.getKey(), "");
                if (!TextUtils.isEmpty(content)) {
                    CtripMobileConfigModel configModel = parseModelFromJson((String) entry.getKey(), content);
                    if (configModel != null) {
                        results.add(configModel);
                        initialConfigMap().put(configModel.configCategory, configModel);
                    }
                }
            }
        }

        // The low entries are appended after the high ones, so a category stored in both tiers
        // appears twice in the result.
        List<CtripMobileConfigModel> lowPriorityConfigs = getLowPriorityMobileConfigListForDebug();
        if (lowPriorityConfigs != null && !lowPriorityConfigs.isEmpty()) {
            results.addAll(lowPriorityConfigs);
        }

        // Extra entries taken from the debug domain, as selected by getAdditionalDebugModel, are
        // appended last.
        List<CtripMobileConfigModel> additionalDebugModels = getAdditionalDebugModel(results);
        if (additionalDebugModels != null && !additionalDebugModels.isEmpty()) {
            results.addAll(additionalDebugModels);
        }
        return results;
    }

    //读取本地全部配置，存在本地调试配置时以调试配置替换
    public static List<CtripMobileConfigModel> getMobileConfigListMixLocal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 27286, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }

        List<CtripMobileConfigModel> configs = getMobileConfigList();
        List<CtripMobileConfigModel> results = new ArrayList<>();
        for (CtripMobileConfigModel configModel : configs) {
            // A debug override for a listed category replaces that entry and is marked fromLocal.
            // The length and order of the result follow getMobileConfigList.
            String content = CTKVStorage.getInstance().getString(BaseMobileConfigStorageSPLocalDomain, configModel.configCategory, "");
            if (!TextUtils.isEmpty(content)) {
                configModel = parseModelFromJson(configModel.configCategory, content);
                configModel.fromLocal = true;
            }
            results.add(configModel);
        }
        return results;
    }

    /**
     * 获取MobileConfigModel
     * @param configCategory 业务类型
     * @return
     */
    public static CtripMobileConfigModel getMobileConfigModelByCategory(String configCategory) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configCategory}, null, changeQuickRedirect, true, 27277,
                new Class[]{String.class});
        if (result.isSupported) {
            return (CtripMobileConfigModel) result.result;
        }

        LogUtil.d(tag, "start getMobileConfigModelByCategory: " + configCategory);
        boolean fromMemory = true;

        long fetchStart = SystemClock.elapsedRealtime();

        // An empty category returns null before any timing, tracing or replay reporting.
        if (StringUtil.isEmpty(configCategory)) {
            return null;
        }

        CtripMobileConfigModel ret = null;

        //扫码保存的调试配置优先返回
        ret = getQRCodeScanMobileConfigModel(configCategory);
        // A debug override returns at once, skipping the memory maps, the load-source tracking and
        // the sampled trace; it is still reported through acceptMobileConfig.
        if (ret != null) {
            //二维码扫描内容不为空
            LogUtil.d(tag, "getQRCodeScanMobileConfigModel qr code model return : " + configCategory);
            acceptMobileConfig(ret);
            return ret;
        }

        //日常使用这里
        MCDConfigLoadFrom loadFrom = MCDConfigLoadFrom.NONE;

        //获取高优先级缓存
        if (configMap != null) {
            // The high map is checked first, so it wins when a category is cached in both tiers.
            ret = configMap.get(configCategory);
            if (ret != null) {
                loadFrom = MCDConfigLoadFrom.High_Memory;
            }
        }
        //获取第二优先级缓存
        if (ret == null && lowPriorityConfigMap != null) {
            // Reached only when the high map has no entry for the category.
            ret = lowPriorityConfigMap.get(configCategory);
            if (ret != null) {
                loadFrom = MCDConfigLoadFrom.Low_Memory;
            }
        }

        //获取本地数据
        if (ret == null) {
            //获取本地调试数据
            String retString = CTKVStorage.getInstance().getString(BaseMobileConfigStorageSPLocalDomain, configCategory, "");
            // Storage is searched in order: the debug domain, then the high domain, then the low
            // domain. loadFrom records the first one that has the category.
            if (TextUtils.isEmpty(retString)) {
                retString = CTKVStorage.getInstance().getString(BaseMobileConfigStorageSPDomain, configCategory, "");
                if (TextUtils.isEmpty(retString)) {
                    retString = CTKVStorage.getInstance().getString(LowPriorityMCDConfigDomain, configCategory, "");
                    if (!TextUtils.isEmpty(retString)) {
                        loadFrom = MCDConfigLoadFrom.Low_Local;//获取第低优先级顺序缓存
                    }
                } else {
                    loadFrom = MCDConfigLoadFrom.High_Local;//获取第高优先级顺序缓存
                }
            } else {
                loadFrom = MCDConfigLoadFrom.High_Debug_Local;
            }

            // Only high and low storage hits are copied into memory. Example: the first read of a
            // category stored only in the low domain reports Low_Local and fills the low map, and
            // the next read reports Low_Memory.
            if (!TextUtils.isEmpty(retString)) {
                //将new Model
                ret = parseModelFromJson(configCategory, retString);
                if (ret != null) {
                    if (loadFrom == MCDConfigLoadFrom.Low_Local) {
                        //获取第低优先级顺序缓存
                        initialLowPriorityConfigMap().put(configCategory, ret);
                    } else if (loadFrom == MCDConfigLoadFrom.High_Local) {
                        //获取第高优先级顺序缓存
                        initialConfigMap().put(configCategory, ret);
                    }

                }
            }
            // Set whenever both maps miss, even when storage has nothing and ret stays null with
            // loadFrom NONE.
            fromMemory = false;
        }

        long fetchEnd = SystemClock.elapsedRealtime();
        long costTime = fetchEnd - fetchStart;
        String costTimeString = String.valueOf(costTime);
        // Traced only in sampled processes, and once per category.
        logGetConfigData(configCategory, costTimeString, fromMemory, loadFrom);
        LogUtil.d(tag, "get mobileconfig by category:" + configCategory + ";loadFrom:" + loadFrom.name() + ";costTime:" + costTimeString);
        /**
         * 收集数据
         */
        acceptMobileConfig(ret);
        return ret;
    }

    /**
     * Sends one dev trace per category per process, with the cost, whether it came from memory,
     * and the load source. Only processes picked by needUBTLog send it, and exceptions are printed
     * and swallowed.
     */
    private static void logGetConfigData(String configCategory, String costTime,
                                         boolean fromMemory, MCDConfigLoadFrom configLoadFrom) {
        if (PatchProxy.proxy(new Object[]{configCategory, costTime, new Byte(fromMemory ? (byte) 1 : (byte) 0), configLoadFrom}, null,
                changeQuickRedirect, true, 27279, new Class[]{String.class, String.class,
                        boolean.class, MCDConfigLoadFrom.class}).isSupported) {
            return;
        }
        try {
            if (!needUBTLog()) {
                return;
            }

            if (!TextUtils.isEmpty(configCategory)) {
                // Adding the category before logging means a second read of it never logs again.
                if (ubtCached == null || !ubtCached.contains(configCategory)) {
                    ubtCached.add(configCategory);
                    Map<String, String> extLogInfo = new HashMap<>();
                    extLogInfo.put("category", configCategory);
                    extLogInfo.put("costTime", costTime);
                    extLogInfo.put("fromMemory", fromMemory ? "1" : "0");
                    extLogInfo.put("loadFrom", configLoadFrom.name());
                    UBTLogUtil.logDevTrace("app_get_mobile_mcd_config", extLogInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Where a read was served from, logged by name in traces. NONE remains when no map or domain
     * held the category.
     */
    @ProguardKeep
    public enum MCDConfigLoadFrom
    {
        NONE,
        High_Memory,
        High_Debug_Local,
        High_Local,
        Low_Memory,
        Low_Local;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Sends a dev trace for a fastjson failure while parsing a stored model, with the message and
     * stack when an exception is given; its own errors are printed and swallowed.
     */
    private static void logConfigDataError(String category, Exception e) {
        if (PatchProxy.proxy(new Object[]{category, e}, null, changeQuickRedirect, true, 27280,
                new Class[]{String.class, Exception.class}).isSupported) {
            return;
        }
        try {
            Map<String, String> extLogInfo = new HashMap<>();
            extLogInfo.put("category", category);
            if (e != null) {
                extLogInfo.put("errorMsg", e.getMessage());
                extLogInfo.put("errorStackTrace", ThreadUtils.getStackTraceString(e.getStackTrace()));
            }
            UBTLogUtil.logDevTrace("app_get_mobile_mcd_config_error", extLogInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //解析json数据
    @Nullable
    private static CtripMobileConfigModel parseModelFromJson(String category, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{category, content}, null, changeQuickRedirect, true, 27289,
                new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (CtripMobileConfigModel) result.result;
        }
        // Starts from an empty model, which is what the caller gets back if fastjson throws below.
        CtripMobileConfigModel ret = new CtripMobileConfigModel();
        // The text is parsed as a serialized model only when it contains all three field names as
        // substrings. Otherwise the whole string becomes configContent under the given category;
        // for example {"a":1} yields that category, content {"a":1} and empty AB code and
        // configId.
        if (!TextUtils.isEmpty(content)
                && content.contains("configContent") && content.contains(
                "configAbCode") && content.contains("configId")) {
            try {
                ret = JSON.parseObject(content, CtripMobileConfigModel.class);
            } catch (Exception e) {
                // On a parse error, ret stays the empty model from above with an empty category,
                // and the failure is traced.
                logConfigDataError(category, e);
                e.printStackTrace();
            }
        } else {
            ret.configCategory = category;
            ret.configContent = content;
        }

        //解析jsonObject数据，为接下来的错误容忍。
        ret.parseToJsonObject();
        // parseToJsonObject has just run on ret, so configJSON on the returned model gives the
        // cached object, or null when the content is not a JSON object.
        return ret;
    }

    //添加回调
    public static void getMobileConfigModelByCategoryWhenReady(String category, AsyncCtripMobileConfigCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{category, callBack}, null, changeQuickRedirect, true, 27281,
                new Class[]{String.class, AsyncCtripMobileConfigCallBack.class}).isSupported) {
            return;
        }

        // retainCallback false: the callback fires once and is then unregistered.
        getMobileConfigModelByCategoryWhenReady(category, callBack, false);
    }

    /**
     * Removes the callback from every category list, matching either a wrapper passed in directly
     * or a wrapper around it. The lists are CopyOnWriteArrayList, so the loop walks a snapshot
     * while removing. Lists left empty stay in the map.
     */
    public static void removeAsyncCtripMobileConfigCallBack(AsyncCtripMobileConfigCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, null, changeQuickRedirect, true, 27282,
                new Class[]{AsyncCtripMobileConfigCallBack.class}).isSupported) {
            return;
        }
        try {
            for (List<AsyncCtripMobileConfigCallBackWrapper> callBackList : asyncCtripMobileConfigCallBacks.values()) {
                if (callBackList == null) {
                    continue;
                }
                //列表中存的是包装类，按包装类本身或被包装的回调移除
                for (AsyncCtripMobileConfigCallBackWrapper wrapper : callBackList) {
                    if (wrapper == callBack || (wrapper != null && wrapper.callBack == callBack)) {
                        callBackList.remove(wrapper);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, "removeAsyncCtripMobileConfigCallBack exception", e);
        }
    }

    /**
     * Delivers a category's config now if known, otherwise after it is cached. A memory-map hit is
     * delivered on the caller's thread, and retainCallback keeps the wrapper so later syncs of
     * that category call it again. On a miss, a background lookup delivers the stored value or,
     * when there is none, registers the wrapper for the cache methods to fire.
     */
    @Deprecated
    public static void getMobileConfigModelByCategoryWhenReady(final String category, AsyncCtripMobileConfigCallBack callBack, final boolean retainCallback) {
        // A null callback is ignored, before any lookup or registration.
        if (callBack == null) {
            return;
        }

        // A debug override is delivered at once and nothing is registered, even when
        // retainCallback is true. Lookup errors are logged and the method carries on.
        try {
            CtripMobileConfigModel qrScanDevModel = getQRCodeScanMobileConfigModel(category);
            if (qrScanDevModel != null) {
                callBack.getCtripMobileConfigModel(qrScanDevModel);
                LogUtil.d(tag, "getQRCodeScanMobileConfigModel qr code qrScanDevModel return : " + category);
                return;
            }
        } catch (Exception e) {
            LogUtil.e(tag, "getMobileConfigModelByCategoryWhenReady getQRCodeScanMobileConfigModel exception", e);
        }

        final long fetchStart = SystemClock.elapsedRealtime();
        final AsyncCtripMobileConfigCallBackWrapper callBackWrapper = new AsyncCtripMobileConfigCallBackWrapper(callBack, retainCallback);

        // Makes sure a list exists for the category before any branch adds to it.
        List<AsyncCtripMobileConfigCallBackWrapper> callBackList =
                asyncCtripMobileConfigCallBacks.computeIfAbsent(category, key -> new CopyOnWriteArrayList<>());

        final List<AsyncCtripMobileConfigCallBackWrapper> callBackListTmp = callBackList;

        //日常使用这里
        MCDConfigLoadFrom loadFrom = MCDConfigLoadFrom.NONE;

        //获取高优先级缓存
        if (configMap != null && configMap.containsKey(category)) {
            // Without retain, a memory hit is a one-shot delivery and the wrapper is never
            // registered.
            if (retainCallback) {
                callBackListTmp.add(callBackWrapper);
            }
            callBack.getCtripMobileConfigModel(configMap.get(category));
            loadFrom = MCDConfigLoadFrom.High_Memory;
        } else if (lowPriorityConfigMap != null && lowPriorityConfigMap.containsKey(category)) {
            //获取第二优先级缓存
            if (retainCallback) {
                callBackListTmp.add(callBackWrapper);
            }
            callBack.getCtripMobileConfigModel(lowPriorityConfigMap.get(category));
            loadFrom = MCDConfigLoadFrom.Low_Memory;
        } else {
            // Both maps missed, so the lookup through storage runs on a background thread and may
            // deliver after this method has returned.
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27321,
                            new Class[0]).isSupported) {
                        return;
                    }

                    CtripMobileConfigModel mobileConfigModel = getMobileConfigModelByCategory(category);
                    // Nothing was found anywhere. The wrapper waits whatever retainCallback says,
                    // and a one-shot wrapper is dropped after its first delivery from a later
                    // sync.
                    if (mobileConfigModel == null) {
                        callBackListTmp.add(callBackWrapper);
                    } else {
                        if (retainCallback) {
                            callBackListTmp.add(callBackWrapper);
                        }
                        LogUtil.d(tag, "mobileconfig get mobileconfig when ready final cost:" + mobileConfigModel.configContent + "===" + (SystemClock.elapsedRealtime() - fetchStart));
                        callBack.getCtripMobileConfigModel(mobileConfigModel);
                    }
                }
            });
        }

        // loadFrom stays NONE for the background path, and the cost covers only the synchronous
        // part of this call.
        LogUtil.d(tag, "get mobileconfig when ready category: + " + category + ";loadFrom:" + loadFrom.name()
                + ";cost:" + (SystemClock.elapsedRealtime() - fetchStart));

    }
}
