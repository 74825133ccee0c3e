/*
 * Fetches A/B experiment results from a remote service, caches them in memory and in two key-value
 * storage domains, and answers per-experiment lookups for the app. A request is sent only from the
 * main process with a usable client ID. Each handled response is parsed into abTestMap and written
 * to storage, and a new fetch is scheduled five minutes later; failures retry after a delay that
 * grows over up to three steps. Lookups try an optional filter, then locally kept overrides, then
 * the in-memory server map, and finally storage, and a local entry wins over a server entry with
 * the same code. Most methods first ask PatchProxy whether to use a substitute result before
 * running their own body.
 */
package ctrip.android.service.abtest;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.service.ServiceLog;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@ProguardKeep
public class JavaAbTestingImpl extends CtripABTestingManager {
    /**
     * Checked at the start of most methods through PatchProxy.proxy; when the proxy reports the
     * call as supported, its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JavaAbTestingImpl abTestingManager;
    /**
     * Listeners run after each parsed response; copy-on-write lets parseResponse iterate on a
     * background thread while other threads add or remove entries.
     */
    private List<OnABResultCallback> onABResultCallbacks = new CopyOnWriteArrayList();

    /**
     * Experiment codes already traced as o_abtest_expresult, so automatic lookups trace each code
     * once per process.
     */
    private static Set ubtCached = Collections.synchronizedSet(new HashSet());
    /**
     * Per-code count of o_abtest_success traces in the IBU app when reduction is on;
     * cacheUBTLogForIBU stops logging once a code reaches 3.
     */
    private static ConcurrentHashMap<String, Integer> ibuLogCached = new ConcurrentHashMap();
    /**
     * Server results by expCode, filled by parseResponse, setAbtestResultList and storage reads;
     * also the last in-memory fallback of lookups.
     */
    private static ConcurrentHashMap<String, CtripABTestResultModel> abTestMap = new ConcurrentHashMap();
    /**
     * Optional filter set by init; a non-null model from it answers a lookup before any cache is
     * consulted.
     */
    private static ABTestFilter abTestFilter;
    /**
     * Locally kept results by expCode that override server ones; created lazily by
     * getLocalAbTestMap, so it can be null until that runs.
     */
    private static ConcurrentHashMap<String, CtripABTestResultModel> localAbTestMap;
    /**
     * Codes looked up with no result anywhere; persisted as a JSON array by addIntoSupplement.
     */
    private static Set supplementSet = Collections.synchronizedSet(new HashSet());

    /**
     * Wall-clock time of the last response handled by either send method, or -1 before the first;
     * addABTestResultCallback uses it to choose between calling a listener now and queueing it.
     */
    private static long lastReqTimeStamp = -1;
    /**
     * In-memory copy of the __lastResponseTs__ storage value; -1 means not yet loaded or never
     * saved.
     */
    private static long lastSuccessResponseTimeStamp = -1;
    /**
     * Blocks a second sendGetABTestModels while one request is in flight; cleared on error and
     * after a response is handled.
     */
    private static boolean isSended = false;
    /**
     * Consecutive failures of sendGetABTestModels, capped at 3 and reset to 0 when a response
     * carries a bean.
     */
    private int requestFailCount = 0;
    /**
     * Base retry step in milliseconds, multiplied by requestFailCount.
     */
    private int requestFailRetryIntervalTime = 5000;
    /**
     * 300,000 ms, five minutes, between a handled response and the next scheduled fetch;
     * isValidTimeInterval compares against the same value written as a literal.
     */
    private static final long intervalTime = 5 * 60 * 1000;
    /**
     * 604,800,000 ms, seven days; cachedABTestIsExpired uses the same figure written as a literal.
     */
    private static final long DefaultExpireTime = 7 * 24 * 60 * 60 * 1000;

    /**
     * Lazily creates the shared instance under a class lock, checking for null before and inside
     * the lock so only the first caller constructs it.
     */
    public static JavaAbTestingImpl getInstanceImpl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27114, new Class[0]);
        if (result.isSupported) {
            return (JavaAbTestingImpl) result.result;
        } else {
            if (abTestingManager == null) {
                synchronized (JavaAbTestingImpl.class) {
                    if (abTestingManager == null) {
                        abTestingManager = new JavaAbTestingImpl();
                    }
                }
            }

            return abTestingManager;
        }
    }

    /**
     * Fetches all experiment results and keeps refreshing: each handled response schedules another
     * call after intervalTime and each error schedules a retry, so one successful start keeps the
     * loop going. Returns early on an unusable client ID, a request already in flight, or a
     * non-main process.
     */
    @Override
    public void sendGetABTestModels() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27115, new Class[0]).isSupported) {
            // The superclass call runs before the guards below, so it runs even when no request is
            // sent.
            super.sendGetABTestModels();
            long start = SystemClock.elapsedRealtime();

            if (!isValidClientID()) {
                return;
            }

            if (this.isSended) {
                return;
            }

            // Only the main process fetches; other processes return without touching isSended.
            if (AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
                // Set before the asynchronous send so a concurrent call sees the flag and returns.
                this.isSended = true;
                // After an app version change the stored update time is dropped before the request
                // is built; the experiment entries themselves are wiped later in
                // removeLocalABInAppUpgrade, once a response arrives.
                if (needClearAllLocalABInAppUpgrade()) {
                    CTKVStorage.getInstance().remove("BaseABTesingStorageSP", "__abCachedUpdateTime__");
                }
                GetABTestRequest request = new GetABTestRequest();
                CTHTTPRequest ctRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, GetABTestResponse.class);
                ctRequest.setBadNetworkConfig(new BadNetworkConfig(false));
                // 45,000 ms timeout; the callback runs either the error path or the response path
                // below.
                CTHTTPClient.getInstance().sendRequest(ctRequest.timeout(45 * 1000), new CTHTTPCallback<GetABTestResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(CTHTTPError error) {
                        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27159, new Class[]{CTHTTPError.class}).isSupported) {
                            // Cleared first so the retry scheduled below is not rejected by the
                            // in-flight guard.
                            isSended = false;
                            requestFailCount++;
                            // Capping the count caps the wait: 5,000 ms after the first failure,
                            // 10,000 after the second, 15,000 from the third on.
                            if (requestFailCount >= 3) {
                                requestFailCount = 3;
                            }
                            // Listeners of the finish broadcast are told on failure as well as on
                            // success.
                            sendABTestFinishMsg();
                            // retry delay grows with the number of consecutive failures
                            final int retryWaitTime = requestFailRetryIntervalTime * requestFailCount;
                            ThreadUtils.runOnTimerThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27162, new Class[0]).isSupported) {
                                        sendGetABTestModels();
                                    }
                                }
                            }, retryWaitTime);
                        }
                    }

                    @Override
                    public void onResponse(final CTHTTPResponse<GetABTestResponse> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27158, new Class[]{CTHTTPResponse.class}).isSupported) {
                            // Parsing and storage writes are moved off the callback thread.
                            ThreadUtils.runOnBackgroundThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27160, new Class[0]).isSupported) {
                                        // Recorded before parsing, so the timestamp is set even if
                                        // parseResponse fails.
                                        lastReqTimeStamp = System.currentTimeMillis();
                                        // Must come before parseResponse: on an app version change
                                        // it clears the whole server storage domain, and
                                        // parseResponse then writes the new entries and saves the
                                        // current version, which stops later clears.
                                        removeLocalABInAppUpgrade();
                                        parseResponse(response.responseBean);
                                        // Cleared after parsing, so a call arriving during parsing
                                        // still returns early.
                                        isSended = false;
                                        sendABTestFinishMsg();

                                        // A response without a bean keeps the failure count, so
                                        // the wait after the next error continues from it.
                                        if (response != null && response.responseBean != null) {
                                            requestFailCount = 0;
                                        }

                                        // Schedules the next refresh five minutes later whether or
                                        // not parsing succeeded.
                                        ThreadUtils.runOnTimerThread(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            public void run() {
                                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27161, new Class[0]).isSupported) {
                                                    sendGetABTestModels();
                                                }
                                            }
                                        }, JavaAbTestingImpl.intervalTime);
                                    }
                                }
                            });
                        }
                    }
                });
                // Measures only the time to build and hand off the request, not the network round
                // trip.
                LogUtil.d("CtripABTestingManager", "ab send abtest:" + (SystemClock.elapsedRealtime() - start) + ";isSended:" + isSended + ";requestFailCount:" + requestFailCount);
            }
        }
    }

    /**
     * One-shot variant that skips the client ID, in-flight and PatchProxy checks and reports the
     * outcome through ctripABTestCallBack; either outcome hands the periodic refresh to
     * sendGetABTestModels after intervalTime. Outside the main process the callback gets false
     * right away.
     */
    @Deprecated
    @Override
    public void sendGetABTestModelsWithCallBack(final CtripABTestCallBack ctripABTestCallBack) {
        long start = SystemClock.elapsedRealtime();

        if (!AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
            if (ctripABTestCallBack != null) {
                ctripABTestCallBack.abTestCallback(false);
            }

            return;
        }

        GetABTestRequest request = new GetABTestRequest();
        CTHTTPRequest ctRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, GetABTestResponse.class);
        ctRequest.setBadNetworkConfig(new BadNetworkConfig(false));
        CTHTTPClient.getInstance().sendRequest(ctRequest.timeout(45 * 1000), new CTHTTPCallback<GetABTestResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(CTHTTPError error) {
                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27154, new Class[]{CTHTTPError.class}).isSupported) {
                    sendABTestFinishMsg();
                    if (ctripABTestCallBack != null) {
                        ctripABTestCallBack.abTestCallback(false);
                    }

                    // Errors here wait the full intervalTime rather than the growing retry delay
                    // used by sendGetABTestModels.
                    ThreadUtils.runOnTimerThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27157, new Class[0]).isSupported) {
                                sendGetABTestModels();
                            }
                        }
                    }, intervalTime);
                }
            }

            @Override
            public void onResponse(final CTHTTPResponse<GetABTestResponse> response) {
                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27153, new Class[]{CTHTTPResponse.class}).isSupported) {
                    ThreadUtils.runOnBackgroundThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27155, new Class[0]).isSupported) {
                                lastReqTimeStamp = System.currentTimeMillis();
                                removeLocalABInAppUpgrade();
                                parseResponse(response.responseBean);
                                sendABTestFinishMsg();
                                // The callback gets true once the response has been handled,
                                // whether or not parseResponse stored anything.
                                if (ctripABTestCallBack != null) {
                                    ctripABTestCallBack.abTestCallback(true);
                                }

                                ThreadUtils.runOnTimerThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27156, new Class[0]).isSupported) {
                                            sendGetABTestModels();
                                        }
                                    }
                                }, intervalTime);
                            }
                        }
                    });
                }
            }
        });
        ServiceLog.e("timeClock_ab", "ab send abtest:" + (SystemClock.elapsedRealtime() - start));
    }

    /**
     * A client ID is required for both fetching and lookups; a null or empty one, or the fixed
     * constant compared here, counts as unusable.
     */
    private boolean isValidClientID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27144, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            String clientID = AppInfoConfig.getClientId();
            return !StringUtil.emptyOrNull(clientID) && !clientID.equals("00000000000000000000");
        }
    }

    /**
     * Synchronous lookup that traces the result; returns null when the code is unknown, the client
     * ID is unusable or the cache is expired.
     */
    @Override
    public CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, Object> extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expCode, extra}, this, changeQuickRedirect, false, 27123, new Class[]{String.class, Map.class});
        return !result.isSupported ? this.getABTestResultModelByExpCodeInner(expCode, extra, (AsyncABResultCallback) null, true) : (CtripABTestResultModel) result.result;
    }

    /**
     * Same synchronous lookup, with tracing controlled by needLogABTestResult.
     */
    @Override
    public CtripABTestResultModel getABTestResultModelByExpCode(String expCode, Map<String, Object> extra, boolean needLogABTestResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expCode, extra, new Byte(needLogABTestResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27124, new Class[]{String.class, Map.class, Boolean.TYPE});
        return !result.isSupported ? this.getABTestResultModelByExpCodeInner(expCode, extra, (AsyncABResultCallback) null, needLogABTestResult) : (CtripABTestResultModel) result.result;
    }

    /**
     * Asynchronous lookup; a null callback or expCode makes the call do nothing, otherwise the
     * result is delivered on a background thread.
     */
    @Override
    public void getABTestResultModelByExpCode(String expCode, Map<String, Object> extra, AsyncABResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{expCode, extra, callback}, this, changeQuickRedirect, false, 27125, new Class[]{String.class, Map.class, AsyncABResultCallback.class}).isSupported) {
            return;
        } else if (null != callback && null != expCode) {
            this.getABTestResultModelByExpCodeInner(expCode, extra, callback, true);
        }
    }

    /**
     * Asynchronous lookup with the tracing choice passed through; null handling matches the
     * three-argument form.
     */
    @Override
    public void getABTestResultModelByExpCode(String expCode, Map<String, Object> extra, AsyncABResultCallback callback, boolean needLogABTestResult) {
        if (PatchProxy.proxy(new Object[]{expCode, extra, callback, new Byte(needLogABTestResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27127, new Class[]{String.class, Map.class, AsyncABResultCallback.class, Boolean.TYPE}).isSupported) {
            return;
        } else if (null != callback && null != expCode) {
            this.getABTestResultModelByExpCodeInner(expCode, extra, callback, needLogABTestResult);
        }
    }

    /**
     * Resolves one experiment code through a chain of sources and, when given a callback, finishes
     * the slower storage part on a background thread. Order: filter, then localAbTestMap, then
     * local storage (debug logging or non-release packages only), then abTestMap, then both
     * storage domains inside searchABResult. Example: a code absent from memory but saved in
     * storage is read, parsed, put back into abTestMap and returned unless the cache is expired.
     */
    private CtripABTestResultModel getABTestResultModelByExpCodeInner(String expCode, Map<String, Object> extra, AsyncABResultCallback callback, boolean needLogABTestResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expCode, extra, callback, new Byte(needLogABTestResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27128, new Class[]{String.class, Map.class, AsyncABResultCallback.class, Boolean.TYPE});
        if (result.isSupported) {
            return (CtripABTestResultModel) result.result;
        } else {
            long start = SystemClock.elapsedRealtime();
            CtripABTestResultModel model = null;
            if (!this.isValidClientID()) {
                return null;
            } else if (StringUtil.emptyOrNull(expCode)) {
                return null;
            } else {
                // A filter hit returns at once, skipping tracing, the supplement list and the
                // expiry check.
                if (abTestFilter != null) {
                    model = abTestFilter.extABTestfilter(expCode, extra);
                    if (model != null) {
                        this.acceptABResult(model);
                        return model;
                    }
                }

                // A local override already in memory wins without consulting the server map.
                if (localAbTestMap != null && localAbTestMap.containsKey(expCode)) {
                    model = localAbTestMap.get(expCode);
                } else {
                    // Local storage is read here only when debug logging is on or
                    // Package.isMCDReleasePackage is false; otherwise local storage is reached
                    // later through getABTestingResultFromSP.
                    if (LogUtil.xlgEnabled() || !ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) {
                        model = this.getABTestingResultFromLocalSP(expCode);
                    }

                    if (model == null) {
                        model = abTestMap.get(expCode);
                    }
                }

                // The holder lets the runnable replace the model and lets the caller or the async
                // callback read that replacement.
                final GetABTestHolder holder = new GetABTestHolder();
                holder.model = model;
                final boolean copyNeedLogABTestResult = needLogABTestResult;
                Runnable searchABResult = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27163, new Class[0]).isSupported) {
                            // Storage is read only when memory had nothing;
                            // getABTestingResultFromSP also refills the memory maps.
                            if (holder.model == null) {
                                holder.model = getABTestingResultFromSP(expCode);
                            }

                            // A code found nowhere is recorded in the supplement list and nothing
                            // is traced.
                            if (holder.model == null) {
                                addIntoSupplement(expCode);
                            } else if (copyNeedLogABTestResult) {
                                Map<String, Object> dicKV = new HashMap();
                                Map<String, Object> extraMap = extra;
                                Map.Entry entry;
                                // Extra fields are copied first, so the standard keys set below
                                // replace any extra field with the same name.
                                if (extraMap != null) {
                                    for (Iterator iteratorKV = extraMap.entrySet().iterator(); iteratorKV.hasNext(); dicKV.put((String) entry.getKey(), entry.getValue())) {
                                        entry = (Map.Entry) iteratorKV.next();
                                    }
                                }

                                dicKV.put("ExpCode", holder.model.expCode);
                                dicKV.put("ExpResult", holder.model.expResult);
                                dicKV.put("AppId", AppInfoConfig.getAppId());
                                dicKV.put("SystemCode", AppInfoConfig.getSystemCode());
                                dicKV.put("ClientVersion", AppInfoConfig.getAppInnerVersionCode());
                                dicKV.put("SourceID", AppInfoConfig.getSourceId());
                                dicKV.put("UserID", AppInfoConfig.getUserId());
                                dicKV.put("ClientCode", AppInfoConfig.getClientId());
                                // The shared ubtCached set limits o_abtest_expresult to one trace
                                // per code per process, whatever the extra fields.
                                if (!TextUtils.isEmpty(holder.model.expCode) && !ubtCached.contains(holder.model.expCode)) {
                                    ubtCached.add(holder.model.expCode);
                                    UBTLogUtil.logTrace("o_abtest_expresult", dicKV);
                                }

                                // In the IBU app each lookup also logs o_abtest_success, capped at
                                // three per code when reduceABTestSuccessForIBU is on and logged
                                // every time otherwise.
                                if (isInIBUApp()) {
                                    if (reduceABTestSuccessForIBU()) {
                                        cacheUBTLogForIBU(holder.model.expCode, dicKV);
                                    } else {
                                        UBTLogUtil.logDevTrace("o_abtest_success", dicKV);
                                    }
                                }
                            }

                            ServiceLog.e("timeClock_ab", "ab get from sp cost:" + (SystemClock.elapsedRealtime() - start));
                            // Replay collection sees the result even when tracing is off; a null
                            // model is ignored there.
                            acceptABResult(holder.model);
                        }
                    }
                };
                // Without a callback the search runs on the caller's thread, including any storage
                // reads.
                if (callback == null) {
                    searchABResult.run();
                    // Expiry is checked after the search, so an expired cache still refreshes
                    // memory but the caller gets null.
                    return this.cachedABTestIsExpired() ? null : holder.model;
                } else {
                    // With a callback the method returns null immediately, and the real result, or
                    // null when expired, arrives through onResult on a background thread.
                    ThreadUtils.runOnBackgroundThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27164, new Class[0]).isSupported) {
                                searchABResult.run();
                                ServiceLog.e("timeClock_ab", "ab get key async cost:" + (SystemClock.elapsedRealtime() - start));
                                if (cachedABTestIsExpired()) {
                                    callback.onResult(null);
                                } else {
                                    callback.onResult(holder.model);
                                }
                            }
                        }
                    });
                    ServiceLog.e("timeClock_ab", "ab get key cost:" + (SystemClock.elapsedRealtime() - start));
                    return null;
                }
            }
        }
    }

    /**
     * Mutable box for one model shared between the lookup and its runnables.
     */
    public static class GetABTestHolder {
        CtripABTestResultModel model;

        GetABTestHolder() {
        }
    }

    /**
     * True whenever the version saved by saveLastCver differs from DeviceUtil.getAppVersion, which
     * is how an app upgrade is detected; it stays true until a response is parsed without error.
     */
    private static boolean needClearAllLocalABInAppUpgrade() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27118, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return !CTKVStorage.getInstance().getString("BaseABTesingStorageSP", "lastCver", "").equals(DeviceUtil.getAppVersion());
        }
    }

    /**
     * Stores the current app version so needClearAllLocalABInAppUpgrade turns false; called only
     * at the end of a parse that did not throw.
     */
    private void saveLastCver() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27117, new Class[0]).isSupported) {
            CTKVStorage.getInstance().setString("BaseABTesingStorageSP", "lastCver", DeviceUtil.getAppVersion());
        }
    }

    /**
     * Turns the response's result string into models, stores each in abTestMap and as JSON under
     * its code in the server domain, then records the response time and app version and runs the
     * registered listeners. Any exception, including one from a missing response, is caught and
     * logged, which skips the timestamp, version and listener steps.
     */
    private void parseResponse(GetABTestResponse response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27116, new Class[]{GetABTestResponse.class}).isSupported) {
            try {
                // the service may return capitalized boolean literals
                String respString = StringUtil.replaceStr(response.result, "True", "true");
                respString = StringUtil.replaceStr(respString, "False", "false");
                List<CtripABTestResultModel> data = JSON.parseArray(respString, CtripABTestResultModel.class);
                // An empty or unparseable list leaves existing entries and __abCachedUpdateTime__
                // untouched; codes absent from a response keep their previous values, so responses
                // add or replace entries but never delete them.
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); ++i) {
                        CtripABTestResultModel resultModel = (CtripABTestResultModel) data.get(i);
                        // Entries without a code are dropped, since the code is both the map key
                        // and the storage key.
                        if (!TextUtils.isEmpty(resultModel.expCode)) {
                            abTestMap.put(resultModel.expCode, resultModel);
                            CTKVStorage.getInstance().setString("BaseABTesingStorageSP", resultModel.expCode, JSON.toJSONString(resultModel));
                        }
                    }

                    // The service's lastUpdateTime is stored only when the response carried at
                    // least one entry.
                    CTKVStorage.getInstance().setString("BaseABTesingStorageSP", "__abCachedUpdateTime__", response.lastUpdateTime);
                }

                // Saved even for an empty list, so an empty response that parses still resets the
                // expiry clock.
                this.saveLastSuccessResponseTS();
                this.saveLastCver();
                Iterator callbackIterator = this.onABResultCallbacks.iterator();

                while (callbackIterator.hasNext()) {
                    OnABResultCallback item = (OnABResultCallback) callbackIterator.next();

                    // Each listener is isolated: one that throws stops neither the rest nor the
                    // trace below.
                    try {
                        item.onResult();
                    } catch (Exception e) {
                        ServiceLog.e("abtest", e.getMessage());
                    }
                }

                Map<String, Object> dicKV = new HashMap();
                // increaseCnt is the size of this response and totalCnt the size of the whole
                // in-memory map; for example 4 new codes on top of 10 existing distinct codes give
                // 4 and 14.
                long responseCount = data != null ? (long) data.size() : 0L;
                long abTestCount = abTestMap != null ? (long) abTestMap.size() : 0L;
                dicKV.put("increaseCnt", responseCount + "");
                dicKV.put("totalCnt", abTestCount + "");
                UBTLogUtil.logDevTrace("o_abtest_req_success", dicKV);
            } catch (Exception e) {
                e.printStackTrace();
                ServiceLog.e("CtripABTestingManager", "ABTest onFinish error:" + e);
            }
        }
    }

    /**
     * Expiry applies only in the IBU app and defaults to on; the BaseABTestConfig flag
     * disableExpire set to true turns it off, and a config read failure keeps it on.
     */
    private boolean isEnableExpireCacheABTestForIBU() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27151, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!this.isIBUEnableCacheExpire()) {
            return false;
        } else {
            boolean enable = true;

            try {
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("BaseABTestConfig");
                if (configModel != null && configModel.configJSON() != null) {
                    enable = !configModel.configJSON().optBoolean("disableExpire", false);
                }
            } catch (Exception e) {
                LogUtil.e("CtripABTestingManager", "isEnableCacheABTestForIBU exception", e);
            }

            return enable;
        }
    }

    /**
     * Expiry eligibility follows isInIBUApp.
     */
    private boolean isIBUEnableCacheExpire() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27149, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.isInIBUApp();
        }
    }

    private boolean isInIBUApp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27148, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return AppInfoUtil.isInIBUApp();
        }
    }

    /**
     * Reads reduceABSuccess from BaseABTestConfig; missing config or a read failure means false,
     * so o_abtest_success is logged on every lookup.
     */
    private boolean reduceABTestSuccessForIBU() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27152, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            boolean enable = false;

            try {
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("BaseABTestConfig");
                if (configModel != null && configModel.configJSON() != null) {
                    enable = configModel.configJSON().optBoolean("reduceABSuccess", false);
                }
            } catch (Exception e) {
                LogUtil.e("CtripABTestingManager", "isEnableCacheABTestForIBU exception", e);
            }

            return enable;
        }
    }

    /**
     * Counts traces per code and logs o_abtest_success only while the count is below 3: calls one
     * to three log, leaving counts 1, 2 and 3, and the fourth returns early. An empty code logs
     * nothing; a failure while counting still logs.
     */
    private void cacheUBTLogForIBU(String expCode, Map<String, Object> dicKV) {
        if (!PatchProxy.proxy(new Object[]{expCode, dicKV}, this, changeQuickRedirect, false, 27129, new Class[]{String.class, Map.class}).isSupported) {
            if (!TextUtils.isEmpty(expCode)) {
                try {
                    if (ibuLogCached.get(expCode) == null) {
                        ibuLogCached.put(expCode, 1);
                    } else {
                        Integer count = (Integer) ibuLogCached.get(expCode);
                        if (count >= 3) {
                            return;
                        }

                        ibuLogCached.put(expCode, count.intValue() + 1);
                    }
                } catch (Exception e) {
                    LogUtil.e("CtripABTestingManager", "cacheUBTLogForIBU exception", e);
                }

                UBTLogUtil.logDevTrace("o_abtest_success", dicKV);
            }
        }
    }

    /**
     * True only in the IBU app with expiry enabled and a saved success time more than seven days
     * old. Example: a success saved 8 days ago is 691,200,000 ms old, above 604,800,000, so
     * lookups return null until a new response resets the time; with no saved time (-1) nothing
     * expires.
     */
    private boolean cachedABTestIsExpired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27150, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            long lastUpdateTime = this.getLastSuccessResponseTS();
            return !this.isIBUEnableCacheExpire() ? false : lastUpdateTime > 0L && this.isEnableExpireCacheABTestForIBU() && System.currentTimeMillis() - lastUpdateTime > 604800000L;
        }
    }

    /**
     * Returns null when the JSON cannot be parsed, after logging the message, so callers simply
     * skip that entry.
     */
    private CtripABTestResultModel parseModelFromJson(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 27132, new Class[]{String.class});
        if (!result.isSupported) {
            CtripABTestResultModel model = null;

            try {
                model = (CtripABTestResultModel) JSON.parseObject(json, CtripABTestResultModel.class);
                return model;
            } catch (Exception e) {
                ServiceLog.e("timeClock_ab", e.getMessage());
                return model;
            }
        } else {
            return (CtripABTestResultModel) result.result;
        }
    }

    /**
     * Loads the saved time from storage the first time it is needed; while nothing is saved the
     * value stays -1 and storage is read again on each call.
     */
    private long getLastSuccessResponseTS() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27120, new Class[0]);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            if (lastSuccessResponseTimeStamp == -1L) {
                lastSuccessResponseTimeStamp = (long) CTKVStorage.getInstance().getLong("BaseABTesingStorageSP", "__lastResponseTs__", -1L);
            }

            return lastSuccessResponseTimeStamp;
        }
    }

    /**
     * Updates memory and storage together so the next process start sees the same time.
     */
    private void saveLastSuccessResponseTS() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27119, new Class[0]).isSupported) {
            lastSuccessResponseTimeStamp = System.currentTimeMillis();
            CTKVStorage.getInstance().setLong("BaseABTesingStorageSP", "__lastResponseTs__", lastSuccessResponseTimeStamp);
        }
    }

    /**
     * True before the first response or when at least 300,000 ms separate now and the last
     * response; the absolute value makes a clock set backwards count too. Example: a response
     * 200,000 ms ago gives false.
     */
    private static boolean isValidTimeInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27146, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (lastReqTimeStamp == -1L) {
            return true;
        } else {
            long nowTimeStamp = System.currentTimeMillis();
            long interval = Math.abs(nowTimeStamp - lastReqTimeStamp);
            return interval >= 300000L;
        }
    }

    /**
     * Local broadcast ABTEST_REQ_FINISH, sent after both successful and failed requests; it
     * carries no outcome.
     */
    private void sendABTestFinishMsg() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27145, new Class[0]).isSupported) {
            Intent intent = new Intent("ABTEST_REQ_FINISH");
            LocalBroadcastManager.getInstance(FoundationContextHolder.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * When the base info provider is collecting replay data, reports type abTest with the
     * experiment code and version; a null model or absent provider does nothing.
     */
    private void acceptABResult(CtripABTestResultModel model) {
        if (!PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 27126, new Class[]{CtripABTestResultModel.class}).isSupported) {
            if (model != null) {
                BaseInfoProvider baseInfoProvider = FoundationLibConfig.getBaseInfoProvider();
                if (baseInfoProvider != null && baseInfoProvider.replayCollecting()) {
                    Map replayData = new HashMap(3);
                    replayData.put("type", "abTest");
                    replayData.put("code", model.expCode);
                    replayData.put("version", model.expVersion);
                    CollectFoundationDataManager.INSTANCE.accept(replayData);
                }
            }
        }
    }

    /**
     * Replaces the filter without a PatchProxy check; a null filter turns filtering off.
     */
    @Override
    public void init(ABTestFilter filter) {
        abTestFilter = filter;
    }

    /**
     * Rebuilds the list from storage on each call through getCachedABTestExpArray.
     */
    @Override
    public ArrayList<CtripABTestResultModel> getAbtestResultList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27134, new Class[0]);
        return !result.isSupported ? this.getCachedABTestExpArray() : (ArrayList) result.result;
    }

    /**
     * Puts entries into abTestMap only; nothing is written to storage, so they last only until
     * restart unless a response stores them. Null or empty lists and entries without a code are
     * ignored.
     */
    @Override
    public void setAbtestResultList(List<CtripABTestResultModel> newAbTestResultModelList) {
        if (!PatchProxy.proxy(new Object[]{newAbTestResultModelList}, this, changeQuickRedirect, false, 27136, new Class[]{List.class}).isSupported) {
            if (newAbTestResultModelList != null && newAbTestResultModelList.size() > 0) {
                for (int i = 0; i < newAbTestResultModelList.size(); ++i) {
                    CtripABTestResultModel resultModel = (CtripABTestResultModel) newAbTestResultModelList.get(i);
                    if (!TextUtils.isEmpty(resultModel.expCode)) {
                        abTestMap.put(resultModel.expCode, resultModel);
                    }
                }

            }
        }
    }

    /**
     * Reads every stored experiment from both domains, refreshes abTestMap with them and returns
     * the combined set; synchronized so concurrent callers do not interleave these full-domain
     * reads. Local entries are added after server ones, so a code in both appears once with its
     * local value, and the list order follows a HashMap and is not defined.
     */
    @Override
    public synchronized ArrayList<CtripABTestResultModel> getCachedABTestExpArray() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27122, new Class[0]);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            Map<String, CtripABTestResultModel> tempMap = new HashMap();
            Map<String, ?> allKVMap;
            // Uses MMKV when it holds the server domain, otherwise falls back to shared
            // preferences.
            if (CTKVStorage.getInstance().isMMKVContainsDomain("BaseABTesingStorageSP")) {
                allKVMap = CTKVStorage.getInstance().getAllStringValueFromMMKV("BaseABTesingStorageSP");
            } else {
                allKVMap = CTKVStorage.getInstance().getSharedPreferencesAllKV("BaseABTesingStorageSP");
            }

            if (allKVMap != null && !allKVMap.isEmpty()) {
                CtripABTestResultModel model;
                for (Map.Entry<String, ?> entry : allKVMap.entrySet()) {
                    // keys starting with "__" hold bookkeeping values, not experiments
                    if (entry.getKey() != null && !((String) entry.getKey()).startsWith("__")) {
                        // The value is read again by key through getString rather than taken from
                        // the map entry.
                        String jsonString = CTKVStorage.getInstance().getString("BaseABTesingStorageSP", (String) entry.getKey(), "");
                        if (!TextUtils.isEmpty(jsonString)) {
                            model = this.parseModelFromJson(jsonString);
                            if (model != null) {
                                abTestMap.put((String) entry.getKey(), model);
                                tempMap.put((String) entry.getKey(), model);
                            }
                        }
                    }
                }

                // The local domain is read only when the server domain had entries; with an empty
                // server domain the result is empty even if local overrides are stored.
                Map<String, String> localAllKVMap = CTKVStorage.getInstance().getAllStringValueFromMMKV("BaseABTestingLocalStorageSP");
                if (localAllKVMap != null && !localAllKVMap.isEmpty()) {
                    Iterator localIterator = localAllKVMap.entrySet().iterator();

                    Map.Entry localentry;
                    String localJsonString;
                    while (localIterator.hasNext()) {
                        localentry = (Map.Entry) localIterator.next();
                        localJsonString = CTKVStorage.getInstance().getString("BaseABTestingLocalStorageSP", (String) localentry.getKey(), "");
                        if (!TextUtils.isEmpty(localJsonString)) {
                            model = this.parseModelFromJson(localJsonString);
                            if (model != null) {
                                // Local values also overwrite the server value in abTestMap, not
                                // just in the returned list.
                                abTestMap.put((String) localentry.getKey(), model);
                                tempMap.put((String) localentry.getKey(), model);
                            }
                        }
                    }

                    return new ArrayList(tempMap.values());
                } else {
                    return new ArrayList(tempMap.values());
                }
            } else {
                return new ArrayList(tempMap.values());
            }
        }
    }

    /**
     * Takes the stored list and swaps in any in-memory local override for the same code; null
     * entries are skipped, and codes that exist only as in-memory local overrides are not added.
     */
    @Override
    public ArrayList<CtripABTestResultModel> getAbtestResultListMixLocal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27135, new Class[0]);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            ArrayList caches = this.getCachedABTestExpArray();
            ArrayList finalList = new ArrayList();
            Map<String, CtripABTestResultModel> localMap = getLocalAbTestMap();
            Iterator cacheIterator = caches.iterator();

            while (cacheIterator.hasNext()) {
                CtripABTestResultModel srcModel = (CtripABTestResultModel) cacheIterator.next();
                if (srcModel != null) {
                    if (localMap.containsKey(srcModel.expCode)) {
                        finalList.add(localMap.get(srcModel.expCode));
                    } else {
                        finalList.add(srcModel);
                    }
                }
            }

            return finalList;
        }
    }

    /**
     * Reads one locally kept result from storage and caches it in localAbTestMap; returns null
     * when nothing is stored or parsing fails.
     */
    @Override
    public CtripABTestResultModel getABTestingResultFromLocalSP(String expCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expCode}, this, changeQuickRedirect, false, 27131, new Class[]{String.class});
        if (result.isSupported) {
            return (CtripABTestResultModel) result.result;
        } else {
            CtripABTestResultModel model = null;
            String jsonString = CTKVStorage.getInstance().getString("BaseABTestingLocalStorageSP", expCode, "");
            if (!TextUtils.isEmpty(jsonString)) {
                model = this.parseModelFromJson(jsonString);
                if (getLocalAbTestMap() != null && model != null) {
                    getLocalAbTestMap().put(expCode, model);
                }
            }

            return model;
        }
    }

    /**
     * Reads both domains for one code: the server value refreshes abTestMap, then a local value,
     * when present, replaces it as the returned model and is cached in localAbTestMap. Example:
     * server JSON present and local absent returns the server model; both present returns the
     * local one.
     */
    private CtripABTestResultModel getABTestingResultFromSP(String expCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expCode}, this, changeQuickRedirect, false, 27130, new Class[]{String.class});
        if (result.isSupported) {
            return (CtripABTestResultModel) result.result;
        } else {
            CtripABTestResultModel model = null;
            if (expCode == null) {
                return null;
            } else {
                String localJson = CTKVStorage.getInstance().getString("BaseABTestingLocalStorageSP", expCode, "");
                String json = CTKVStorage.getInstance().getString("BaseABTesingStorageSP", expCode, "");
                if (!TextUtils.isEmpty(json)) {
                    model = this.parseModelFromJson(json);
                    if (model != null) {
                        abTestMap.put(expCode, model);
                    }
                }

                // a locally kept result overrides the server one
                if (!TextUtils.isEmpty(localJson)) {
                    model = this.parseModelFromJson(localJson);
                    if (getLocalAbTestMap() != null && model != null) {
                        getLocalAbTestMap().put(expCode, model);
                    }
                }

                return model;
            }
        }
    }

    /**
     * Creates the map on first use; callers outside this class get the same instance that lookups
     * fill.
     */
    public static ConcurrentHashMap<String, CtripABTestResultModel> getLocalAbTestMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27121, new Class[0]);
        if (result.isSupported) {
            return (ConcurrentHashMap) result.result;
        } else {
            if (localAbTestMap == null) {
                localAbTestMap = new ConcurrentHashMap();
            }

            return localAbTestMap;
        }
    }

    /**
     * On an app version change wipes the entire server domain, including the __ bookkeeping keys;
     * local overrides live in the other domain and survive.
     */
    @Override
    public void removeLocalABInAppUpgrade() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27140, new Class[0]).isSupported) {
            if (needClearAllLocalABInAppUpgrade()) {
                CTKVStorage.getInstance().removeAllKeysByDomain("BaseABTesingStorageSP");
            }
        }
    }

    /**
     * Adds the code and rewrites the whole set as a JSON array under __abCachedSub__, whose __
     * prefix keeps it out of getCachedABTestExpArray. Duplicates are absorbed by the set, and a
     * failure is only logged.
     */
    private void addIntoSupplement(String expCode) {
        if (!PatchProxy.proxy(new Object[]{expCode}, this, changeQuickRedirect, false, 27133, new Class[]{String.class}).isSupported) {
            try {
                supplementSet.add(expCode);
                String setInStr = JSON.toJSONString(supplementSet.toArray());
                CTKVStorage.getInstance().setString("BaseABTesingStorageSP", "__abCachedSub__", setInStr);
            } catch (Exception e) {
                LogUtil.e("error when addIntoSupplement");
            }

        }
    }

    /**
     * Clears local overrides in memory and in storage; server results are untouched.
     */
    @Override
    public void removeAllLocalABTestItem() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27141, new Class[0]).isSupported) {
            getLocalAbTestMap().clear();
            CTKVStorage.getInstance().removeAllKeysByDomain("BaseABTestingLocalStorageSP");
        }
    }

    /**
     * Keeps one result as a local override in memory and storage, which later lookups prefer to
     * the server value; an empty code is ignored.
     */
    @Override
    public void addKeepAbTestItem(CtripABTestResultModel model) {
        if (!PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 27137, new Class[]{CtripABTestResultModel.class}).isSupported) {
            if (!StringUtil.isEmpty(model.expCode)) {
                if (getLocalAbTestMap() != null) {
                    getLocalAbTestMap().put(model.expCode, model);
                }

                CTKVStorage.getInstance().setString("BaseABTestingLocalStorageSP", model.expCode, JSON.toJSONString(model));
            }

        }
    }

    /**
     * Stores each model as a local override, as addKeepAbTestItem does; a null or empty list does
     * nothing.
     */
    @Override
    public void addKeepAbTestItems(List<CtripABTestResultModel> listModel) {
        if (!PatchProxy.proxy(new Object[]{listModel}, this, changeQuickRedirect, false, 27138, new Class[]{List.class}).isSupported) {
            if (listModel != null && !listModel.isEmpty()) {
                Iterator modelIterator = listModel.iterator();

                while (modelIterator.hasNext()) {
                    CtripABTestResultModel model = (CtripABTestResultModel) modelIterator.next();
                    if (getLocalAbTestMap() != null) {
                        getLocalAbTestMap().put(model.expCode, model);
                    }

                    CTKVStorage.getInstance().setString("BaseABTestingLocalStorageSP", model.expCode, JSON.toJSONString(model));
                }

            }
        }
    }

    /**
     * Drops the local override for this code so lookups fall back to the server value.
     */
    @Override
    public void removeKeepAbTestItem(CtripABTestResultModel model) {
        if (!PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 27139, new Class[]{CtripABTestResultModel.class}).isSupported) {
            if (!StringUtil.isEmpty(model.expCode)) {
                // Storage is cleared too when no lookup has loaded the code into memory yet.
                if (getLocalAbTestMap() != null && getLocalAbTestMap().containsKey(model.expCode)) {
                    getLocalAbTestMap().remove(model.expCode);
                }
                CTKVStorage.getInstance().remove("BaseABTestingLocalStorageSP", model.expCode);

            }
        }
    }

    /**
     * Registers a listener for parsed responses; once any response has been handled it is called
     * at once on the caller's thread and not kept, so it does not hear later refreshes.
     */
    @Override
    public void addABTestResultCallback(OnABResultCallback callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 27142, new Class[]{OnABResultCallback.class}).isSupported) {
            if (callback == null) {
                return;
            }

            // a response has already arrived, notify right away
            if (lastReqTimeStamp != -1L) {
                callback.onResult();
            } else {
                this.onABResultCallbacks.add(callback);
            }
        }
    }

    /**
     * Removing a listener that was never added, or that was called at once, has no effect.
     */
    @Override
    public void removeABTestResultCallback(OnABResultCallback callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 27143, new Class[]{OnABResultCallback.class}).isSupported) {
            this.onABResultCallbacks.remove(callback);
        }
    }

    /**
     * Traces a result supplied by the caller, marked IsManual 1; unlike automatic lookups it is
     * not limited to once per code and does not consult any cache. An empty code logs nothing, and
     * standard keys replace extra fields with the same name.
     */
    @Override
    public void logCustomerABTestInfo(String expCode, String expResult, Map<String, String> extraFields) {
        if (PatchProxy.proxy(new Object[]{expCode, expResult, extraFields}, this, changeQuickRedirect, false, 27147, new Class[]{String.class, String.class, Map.class}).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(expCode)) {
            Map<String, Object> dicKV = new HashMap();
            if (extraFields != null && !extraFields.isEmpty()) {
                dicKV.putAll(extraFields);
            }

            dicKV.put("ExpCode", expCode);
            dicKV.put("ExpResult", expResult);
            dicKV.put("AppId", AppInfoConfig.getAppId());
            dicKV.put("SystemCode", AppInfoConfig.getSystemCode());
            dicKV.put("ClientVersion", AppInfoConfig.getAppInnerVersionCode());
            dicKV.put("SourceID", AppInfoConfig.getSourceId());
            dicKV.put("UserID", AppInfoConfig.getUserId());
            dicKV.put("ClientCode", AppInfoConfig.getClientId());
            dicKV.put("IsManual", "1");
            UBTLogUtil.logTrace("o_abtest_expresult", dicKV);
            // In the IBU app o_abtest_success is logged on every call here, without the
            // three-per-code cap.
            if (this.isInIBUApp()) {
                UBTLogUtil.logDevTrace("o_abtest_success", dicKV);
            }

        }
    }
}
