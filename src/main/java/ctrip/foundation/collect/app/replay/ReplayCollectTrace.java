/*
 * Records a session-replay trace of user behaviour, network calls, custom values and
 * config/storage reads, and reports it through UBTLogUtil under one trace name. All state is
 * static, so one collection session exists per process: start() opens it and sends a start trace,
 * the trace* methods fill the shared sOneTrace and ubtReplayInitBean, and interrupt() or end()
 * flush them as one trace. ubtTrace() stamps each outgoing bean with the session's unionBatchId
 * and a running sequence. It then splits oversized beans into numbered packages, and
 * sendWithPrivateCheck() routes each package to the private or the normal channel.
 * getCustomLogValue() and getNetworkId() read recorded values back from key-value storage for
 * replay.
 */
package ctrip.foundation.collect.app.replay;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.Tick;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.collect.UbtCollectEvent;
import ctrip.foundation.collect.UbtCollectUtils;
import ctrip.foundation.collect.app.replay.bean.ReplayBehaviorBean;
import ctrip.foundation.collect.app.replay.bean.ReplayGDPRBean;
import ctrip.foundation.collect.app.replay.bean.ReplayNetworkBean;
import ctrip.foundation.collect.app.replay.bean.ReplayOneTraceBean;
import ctrip.foundation.collect.app.replay.bean.ReplayTraceBean;
import ctrip.foundation.collect.app.replay.bean.UbtReplayInitBean;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ReplayCollectTrace {
    /**
     * Read by every PatchProxy.proxy call below; when a loaded patch reports isSupported, the
     * method returns the proxy result and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String COLLECT_TRACE_NAME = "trip_app_replay_log";
    /**
     * Numbers behaviour events within a session; traceEvent() takes the next value when the caller
     * passes a negative sequence, and reset() sets it back to 0.
     */
    private static final AtomicInteger behaviorSequence;
    /**
     * Numbers each bean that ubtTrace() sends in a session, starting at 0 after reset(); all
     * chunks of one bean are built from the bean after it got its number.
     */
    private static final AtomicInteger traceSequence;
    /**
     * Accumulates behaviours, network records, custom values and GDPR entries between flushes;
     * clearBySend() empties it after each send instead of replacing the object.
     */
    private static ReplayOneTraceBean sOneTrace = new ReplayOneTraceBean();
    /**
     * AppBackground监听
     */
    private static final FoundationContextHolder.OnAppEnterBackgroundListener onAppEnterBackgroundListener;
    /**
     * 当前采集回话的unionBatchId
     */
    private static String currentUnionBatchId;
    /**
     * Gate for nearly every trace* method and for ubtTrace(); only reset() changes it, to true in
     * start() and to false in endInner().
     */
    private static final AtomicBoolean collecting;
    /**
     * Set by start() and copied onto every bean sent afterwards in the same session, including
     * interrupt flushes.
     */
    private static boolean longStoragePeriod;
    private static Map<String, Object> sExtraInfo;
    /**
     * Must be set to true through setEnable() before start() does anything; it does not stop a
     * session that is already running.
     */
    private static boolean sEnable = false;

    /*******更新配置项************/
    private static UbtReplayInitBean ubtReplayInitBean = new UbtReplayInitBean();
    // 抽样命中标识
    private static final Set<String> pkgIds = Collections.synchronizedSet(new HashSet<>());

    static {
        // Each AppMethodBeat.i call in this class is paired with AppMethodBeat.o carrying the same
        // number on every return path, including early returns.
        AppMethodBeat.i(35057);
        behaviorSequence = new AtomicInteger(0);
        traceSequence = new AtomicInteger(0);
        onAppEnterBackgroundListener = new FoundationContextHolder.OnAppEnterBackgroundListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAppEnterBackground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39733, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(34956);
                // Posts the flush to a background thread, so the app-background callback returns
                // without waiting for the trace to be built and logged.
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39734, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(34952);
                        interrupt();
                        AppMethodBeat.o(34952);
                    }
                });
                AppMethodBeat.o(34956);
            }
        };
        collecting = new AtomicBoolean(false);
        AppMethodBeat.o(35057);
    }

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    /**
     * Only stored and returned by the two accessors below; nothing else in this class reads it.
     */
    private static boolean isReplay = false;

    public static void setIsReplay(boolean isReplay) {
        ReplayCollectTrace.isReplay = isReplay;
    }

    public static boolean getIsReplay() {
        return isReplay;
    }

    /**
     * 增加一个命中抽样环节
     *
     * @param pkgId
     */
    public static void addPkgId(String pkgId) {
        if (PatchProxy.proxy(new Object[]{pkgId}, null, changeQuickRedirect, true, 39703, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34966);
        // Sampling hits reported outside a session are dropped, so pkgIds only holds ids from the
        // current batch; clearBySend() empties it after each send.
        if (!collecting()) {
            AppMethodBeat.o(34966);
            return;
        }
        pkgIds.add(pkgId);
        AppMethodBeat.o(34966);
    }

    /**
     * 采样时机
     *
     * @param token
     * @param url
     */
    public static void start(String token, String url) {
        if (PatchProxy.proxy(new Object[]{token, url}, null, changeQuickRedirect, true, 39704, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34967);
        // The shorter start overloads fill in defaults down to the five-argument one:
        // longStoragePeriod false, then extraInfo null, then pageVisitId null.
        start(token, url, false);
        AppMethodBeat.o(34967);
    }

    public static void start(String token, String url, boolean longStoragePeriod) {
        if (PatchProxy.proxy(new Object[]{token, url, new Byte(longStoragePeriod ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39705, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34969);
        start(token, url, longStoragePeriod, null);
        AppMethodBeat.o(34969);
    }

    public static void start(String token, String url, boolean longStoragePeriod, Map<String, Object> extraInfo) {
        if (PatchProxy.proxy(new Object[]{token, url, new Byte(longStoragePeriod ? (byte) 1 : (byte) 0), extraInfo}, null, changeQuickRedirect, true, 39706, new Class[]{String.class, String.class, Boolean.TYPE, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34970);
        start(token, url, longStoragePeriod, extraInfo, null);
        AppMethodBeat.o(34970);
    }

    public static void start(String token, String url, boolean longStoragePeriod, Map<String, Object> extraInfo, String pageVisitId) {
        if (PatchProxy.proxy(new Object[]{token, url, new Byte(longStoragePeriod ? (byte) 1 : (byte) 0), extraInfo, pageVisitId}, null, changeQuickRedirect, true, 39707, new Class[]{String.class, String.class, Boolean.TYPE, Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34973);
        // A disabled switch only logs and returns, so no session state is touched and collecting()
        // keeps its previous value.
        if (!sEnable) {
            UbtCollectUtils.log("replay start fail by sEnable is false");
            AppMethodBeat.o(34973);
            return;
        }
        // reset(true) must run before ubtTrace() at the end of this method; it sets collecting and
        // a fresh unionBatchId, and without it ubtTrace() would drop the start bean. A start
        // during a running session discards that session's unsent data.
        reset(true);
        // 监听app切换到后台的时机
        FoundationContextHolder.addOnAppEnterBackgroundListener(onAppEnterBackgroundListener);

        // These fields stay on sOneTrace across interrupt flushes, because clearBySend() calls
        // clearAfterSend() rather than creating a new bean.
        sOneTrace.setUrl(url);
        sOneTrace.setDensity(ReplayTraceBean.DENSITY);
        sOneTrace.setToken(token);
        sOneTrace.setPageVisitId(pageVisitId);
        sOneTrace.setStartTime(System.currentTimeMillis());
        ReplayCollectTrace.longStoragePeriod = longStoragePeriod;
        sExtraInfo = extraInfo;
        // The start bean carries the same token, pageVisitId, storage flag and extra info as the
        // session, so the server can tie later batches to it.
        ReplayTraceBean replayTraceBean = ReplayTraceBean.obtainStart();
        replayTraceBean.pageVisitId = pageVisitId;
        replayTraceBean.token = token;
        replayTraceBean.longStoragePeriod = ReplayCollectTrace.longStoragePeriod;
        replayTraceBean.extraInfo = extraInfo;
        ubtTrace(replayTraceBean);
        AppMethodBeat.o(34973);
    }

    public static void end() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39708, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34974);
        end(null);
        AppMethodBeat.o(34974);
    }

    public static void end(final String currentPageInfo) {
        if (PatchProxy.proxy(new Object[]{currentPageInfo}, null, changeQuickRedirect, true, 39709, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34975);
        // From the main thread the final flush is posted to a background thread and end() returns
        // before it runs. On any other thread, endInner() runs at once.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39735, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(34958);
                    endInner(currentPageInfo);
                    AppMethodBeat.o(34958);
                }
            });
        } else {
            endInner(currentPageInfo);
        }
        AppMethodBeat.o(34975);
    }

    public static void endInner(String currentPageInfo) {
        if (PatchProxy.proxy(new Object[]{currentPageInfo}, null, changeQuickRedirect, true, 39710, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34977);
        // A second end(), or an end() without a start, does nothing, so the background listener
        // removal and reset happen once per session.
        if (!collecting()) {
            AppMethodBeat.o(34977);
            return;
        }
        // The final trace is sent before reset(false), because ubtTrace() drops beans once
        // collecting is false.
        sendOneTrace("end");
        FoundationContextHolder.removeOnAppEnterBackgroundListener(onAppEnterBackgroundListener);
        reset(false);
        AppMethodBeat.o(34977);
    }

    public static void interrupt() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34978);
        // Unlike endInner(), this sends a "batch" trace but keeps collecting, the listener and
        // unionBatchId. Later data goes into the next batch of the same session.
        if (collecting()) {
            sendOneTrace("batch");
        }
        AppMethodBeat.o(34978);
    }

    private static void sendOneTrace(String type) {
        if (PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 39712, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34979);
        // Tick.start and Tick.end bracket the whole flush, including chunking and logging.
        Tick.start("sendOneTrace");
        // pkgIds and ubtReplayInitBean are attached just before encoding, because clearBySend()
        // replaces or empties both right after this send.
        sOneTrace.setPkgIds(pkgIds); // 抽样命中标识
        sOneTrace.setInit(ubtReplayInitBean);
        ReplayTraceBean replayTraceBean = ReplayTraceBean.obtainOneTrace(sOneTrace, type);
        replayTraceBean.longStoragePeriod = longStoragePeriod;
        replayTraceBean.extraInfo = sExtraInfo;
        ubtTrace(replayTraceBean);
        // Clearing after ubtTrace() means each batch carries only data collected since the
        // previous flush.
        clearBySend();
        UbtCollectUtils.log("sendOneTrace>" + replayTraceBean);
        Tick.end();
        AppMethodBeat.o(34979);
    }

    private static void clearBySend() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35054);
        // A new init bean rather than a cleared one, so the bean just handed to sOneTrace.setInit
        // is not emptied by later trace* calls.
        ubtReplayInitBean = new UbtReplayInitBean();
        pkgIds.clear();
        sOneTrace.clearAfterSend();
        AppMethodBeat.o(35054);
    }

    private static void reset(boolean start) {
        if (PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39731, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35053);
        // Both counters restart at 0 for a new session and again at end, so sequences are only
        // unique within one unionBatchId.
        behaviorSequence.set(0);
        traceSequence.set(0);
        collecting.set(start);
        if (start) {
            // A new batch id is made only on start; on end the old id stays in place until the
            // next start replaces it.
            currentUnionBatchId = UUID.randomUUID().toString();
        }
        clearBySend();
        AppMethodBeat.o(35053);
    }

    public static boolean collecting() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39713, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(34980);
        // Read without locking; the AtomicBoolean makes a change made by start or end on another
        // thread visible here.
        boolean isCollecting = collecting.get();
        AppMethodBeat.o(34980);
        return isCollecting;
    }

    private static String mockBigString(int length) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(length)}, null, changeQuickRedirect, true, 39714, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(34981);
        long i = 0;
        StringBuilder sb = new StringBuilder();
        while (true) {
            long j = i;
            i++;
            sb.append(j).append("__");
            if (sb.length() > length) {
                Log.e("resonlei", "mockBigString>" + sb.substring(sb.length() - 10));
                String sbRet = sb.toString();
                AppMethodBeat.o(34981);
                return sbRet;
            }
        }
    }

    private static void ubtTraceChunk(ReplayTraceBean replayTraceBean) {
        if (PatchProxy.proxy(new Object[]{replayTraceBean}, null, changeQuickRedirect, true, 39729, new Class[]{ReplayTraceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35048);
        if (replayTraceBean == null) {
            AppMethodBeat.o(35048);
            return;
        }
        String value = replayTraceBean.value;
        String gdpr_value = replayTraceBean.gdpr_value;
        int valueSize = 0;
        // Chunk counts round up: a 30000-char value gives ceil(30000/14000) = 3 value chunks, and
        // a 600-char gdpr_value gives ceil(600/500) = 2. A null or empty string gives 0.
        int valueChunkSize = value != null ? (int) Math.ceil(((double) value.length()) / 14000.0) : 0;
        int gdprChunkSize = gdpr_value != null ? (int) Math.ceil(((double) gdpr_value.length()) / 500.0) : 0;
        // The package count is the larger of the two counts. In the example above 3 packages are
        // sent, and the third has a value slice but a null gdpr_value.
        if (valueChunkSize > gdprChunkSize) {
            valueSize = valueChunkSize;
        } else {
            valueSize = gdprChunkSize;
        }
        for (int i = 0; i < valueSize; i++) {
            String currentValue = null;
            String currentGdprValue = null;

            if (i < valueChunkSize) {
                // The last chunk runs to the string end. The 30000-char value splits into
                // [0,14000), [14000,28000) and [28000,30000).
                currentValue = value.substring(i * 14000, (i + 1 == valueChunkSize) ? value.length() : (i + 1) * 14000);
            }
            if (i < gdprChunkSize) {
                currentGdprValue = gdpr_value.substring(i * 500, (i + 1 == gdprChunkSize) ? gdpr_value.length() : (i + 1) * 500);
            }
            // Each package is sent from its own dup() result, with its slice, the shared
            // packageSize and a 1-based packageNum, so the receiver can join packages
            // 1..packageSize back in order.
            ReplayTraceBean dup = replayTraceBean.dup();
            dup.value = currentValue;
            dup.gdpr_value = currentGdprValue;
            dup.packageSize = valueSize;
            dup.packageNum = i + 1;
            sendWithPrivateCheck(dup);
        }
        AppMethodBeat.o(35048);
    }

    private static void ubtTrace(ReplayTraceBean replayTraceBean) {
        if (PatchProxy.proxy(new Object[]{replayTraceBean}, null, changeQuickRedirect, true, 39728, new Class[]{ReplayTraceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35046);
        // Outside a session every bean is dropped silently, including ones built by
        // sendOneTrace().
        if (!collecting()) {
            AppMethodBeat.o(35046);
        } else if (replayTraceBean == null || !replayTraceBean.isValid()) {
            AppMethodBeat.o(35046);
        } else {
            // The batch id and sequence are set before the size check, so every package built from
            // this bean is built after they are in place.
            replayTraceBean.unionBatchId = currentUnionBatchId;
            replayTraceBean.sequence = traceSequence.getAndIncrement();
            // isOutOfSize() decides whether the bean goes through ubtTraceChunk() or is sent
            // whole.
            if (replayTraceBean.isOutOfSize()) {
                ubtTraceChunk(replayTraceBean);
            } else {
                // A bean that fits is marked as package 1 of 1, matching the fields
                // ubtTraceChunk() sets.
                replayTraceBean.packageSize = 1;
                replayTraceBean.packageNum = 1;
                sendWithPrivateCheck(replayTraceBean);
            }
            AppMethodBeat.o(35046);
        }
    }

    private static void sendWithPrivateCheck(ReplayTraceBean traceBean) {
        if (PatchProxy.proxy(new Object[]{traceBean}, null, changeQuickRedirect, true, 39730, new Class[]{ReplayTraceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35050);
        // A null bean is ignored, so nothing is logged for it.
        if (traceBean == null) {
            AppMethodBeat.o(35050);
        } else if (!TextUtils.isEmpty(traceBean.gdpr_value)) {
            UBTLogUtil.logPrivateDevTrace(COLLECT_TRACE_NAME, traceBean.encodeToMap());
            AppMethodBeat.o(35050);
        } else {
            UBTLogUtil.logDevTrace(COLLECT_TRACE_NAME, traceBean.encodeToMap());
            AppMethodBeat.o(35050);
        }
    }

    /********************************* 获取链路命中 *********************************/

    public static void traceABTest(String code, String version) {
        if (PatchProxy.proxy(new Object[]{code, version}, null, changeQuickRedirect, true, 39726, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35042);
        if (!collecting()) {
            AppMethodBeat.o(35042);
            return;
        }
        // ReplayConfig can block single experiment codes; a blocked code is logged and not
        // recorded.
        if (ReplayConfig.disableABTest(code)) {
            UbtCollectUtils.log("traceABTest>code>" + code + "被禁用");
            AppMethodBeat.o(35042);
            return;
        }
        UbtCollectUtils.log("收到foundation abTest数据> code:" + code + " version:" + version);
        // Null code or version is skipped silently; recorded items go into the init bean sent with
        // the next flush.
        if (code != null && version != null && ubtReplayInitBean != null) {
            UbtReplayInitBean.ABItem abItem = new UbtReplayInitBean.ABItem();
            abItem.setCode(code);
            abItem.setVersion(version);
            ubtReplayInitBean.addABTestItem(abItem);
        }
        AppMethodBeat.o(35042);
    }

    public static void traceMobileConfig(String name, String value) {
        if (PatchProxy.proxy(new Object[]{name, value}, null, changeQuickRedirect, true, 39727, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35045);
        if (!collecting()) {
            AppMethodBeat.o(35045);
            return;
        }
        // Same filtering as traceABTest, keyed by config name.
        if (ReplayConfig.disableMobileConfig(name)) {
            UbtCollectUtils.log("traceMobileConfig>name>" + name + "被禁用");
            AppMethodBeat.o(35045);
            return;
        }
        UbtCollectUtils.log("收到foundation mobileConfig数据> name:" + name + " value:" + value);
        if (name != null && value != null && ubtReplayInitBean != null) {
            UbtReplayInitBean.MobileConfigItem mobileConfigItem = new UbtReplayInitBean.MobileConfigItem();
            mobileConfigItem.setName(name);
            mobileConfigItem.setValue(value);
            ubtReplayInitBean.addMobileConfigItem(mobileConfigItem);
        }
        AppMethodBeat.o(35045);
    }

    public static void traceStorage(String domain, String key, Object v) {
        if (PatchProxy.proxy(new Object[]{domain, key, v}, null, changeQuickRedirect, true, 39725, new Class[]{String.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35038);
        if (!collecting()) {
            AppMethodBeat.o(35038);
            return;
        }
        // Storage reads are filtered by domain and key together, though the log line names only
        // the domain.
        if (ReplayConfig.disableKV(domain, key)) {
            UbtCollectUtils.log("traceStorage>domain>" + domain + "被禁用");
            AppMethodBeat.o(35038);
            return;
        }
        UbtCollectUtils.log("收到foundation mmkv数据> domain:" + domain + " key:" + key + " value:" + v);
        // The value may be null; only a null domain or key skips the item.
        if (domain != null && key != null && ubtReplayInitBean != null) {
            ubtReplayInitBean.addStorageItem(new UbtReplayInitBean.StorageItem(domain, key, v));
        }
        AppMethodBeat.o(35038);
    }

    public static void traceCustom(String key, String v) {
        if (PatchProxy.proxy(new Object[]{key, v}, null, changeQuickRedirect, true, 39722, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35031);
        traceCustom(key, v, false);
        AppMethodBeat.o(35031);
    }

    public static void traceCustom(String key, String v, boolean gdpr) {
        if (PatchProxy.proxy(new Object[]{key, v, new Byte(gdpr ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39723, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35033);
        // With gdpr set, the real value goes into sOneTrace's GDPR list, while the custom entry
        // below carries an empty string.
        if (gdpr) {
            ReplayGDPRBean replayGDPRBean = new ReplayGDPRBean(key, v);
            sOneTrace.addGDPR(replayGDPRBean);
            // 私域数据单独存放，普通日志中置空
            v = "";
        }
        // Only the bean's value string is kept in sOneTrace, so the custom entry's content is
        // whatever obtainCustom() puts in value for this key and v.
        ReplayTraceBean replayTraceBean = ReplayTraceBean.obtainCustom(key, v);
        sOneTrace.addCustom(replayTraceBean.value);
        AppMethodBeat.o(35033);
    }

    /**
     * Lazily loaded from CTKVStorage and consumed in place as values are handed out; both maps map
     * a key to a queue of recorded values.
     */
    private static Map<String, List<String>> customLog;
    private static Map<String, List<String>> networkLog;

    public static String getCustomLogValue(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 39724, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(35036);
        // The stored JSON is reparsed only when the map is null or has no keys. A map whose lists
        // have all been drained stays loaded and returns null from here on.
        if (customLog == null || customLog.isEmpty()) {
            String value = CTKVStorage.getInstance().getString("replay_log_data", "replay_log_third_party", null);
            if (value == null || value.isEmpty()) {
                AppMethodBeat.o(35036);
                return null;
            }
            // The JSON is expected to be an object whose values are string arrays; the raw cast
            // does not check element types.
            customLog = (Map) JSON.parse(value);
        }
        // Unknown keys and used-up lists both give null.
        List<String> data = customLog.get(key);
        if (data == null || data.isEmpty()) {
            AppMethodBeat.o(35036);
            return null;
        }
        // Removing the head makes repeated calls return the recorded values in order. If the list
        // holds "a","b", the first call returns "a", the second "b", the third null.
        String r = data.remove(0);
        AppMethodBeat.o(35036);
        return r;
    }

    public static String getNetworkId(String serviceCode, String serviceName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceCode, serviceName}, null, changeQuickRedirect, true, 39721, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(35028);
        // Same lazy loading and draining as getCustomLogValue, but from the "replay_log_network"
        // key and with "" instead of null when nothing is available.
        if (networkLog == null || networkLog.isEmpty()) {
            String value = CTKVStorage.getInstance().getString("replay_log_data", "replay_log_network", null);
            if (value == null || value.isEmpty()) {
                AppMethodBeat.o(35028);
                return "";
            }
            networkLog = (Map) JSON.parse(value);
        }
        // The lookup key joins the two names with a dash: serviceCode "A" and serviceName "B" look
        // up "A-B".
        List<String> data = networkLog.get(String.format("%s-%s", serviceCode, serviceName));
        if (data == null || data.isEmpty()) {
            AppMethodBeat.o(35028);
            return "";
        }
        // Each call for the same service takes the next recorded id, so calls must come in the
        // recorded order to get matching ids.
        String r = data.remove(0);
        AppMethodBeat.o(35028);
        return r;
    }

    public static void traceEvent(UbtCollectEvent ubtCollectEvent) {
        if (PatchProxy.proxy(new Object[]{ubtCollectEvent}, null, changeQuickRedirect, true, 39718, new Class[]{UbtCollectEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34988);
        // A sequence of -1 asks the overload below to take the next behaviorSequence value.
        traceEvent(ubtCollectEvent, -1);
        AppMethodBeat.o(34988);
    }

    public static void traceEvent(UbtCollectEvent ubtCollectEvent, int sequence) {
        if (PatchProxy.proxy(new Object[]{ubtCollectEvent, new Integer(sequence)}, null, changeQuickRedirect, true, 39715, new Class[]{UbtCollectEvent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34983);
        // Null events and events outside a session are dropped before a sequence number is used.
        if (ubtCollectEvent == null) {
            AppMethodBeat.o(34983);
            return;
        }
        if (!collecting()) {
            AppMethodBeat.o(34983);
            return;
        }
        int sequence_ = sequence;
        // A sequence of 0 or more from the caller is kept as is and does not move
        // behaviorSequence; getAndIncreaseSequence() lets callers reserve a number in advance.
        if (sequence_ < 0) {
            sequence_ = behaviorSequence.getAndIncrement();
        }
        // 私域处理
        if (ubtCollectEvent.isPrivate()) {
            // The private text is stored as JSON with keyType and value, under the event's test
            // id, in sOneTrace's GDPR list.
            JSONObject object = new JSONObject();
            object.put("keyType", ubtCollectEvent.getIdType().getValue());
            object.put("value", ubtCollectEvent.getText());
            ReplayGDPRBean replayGDPRBean = new ReplayGDPRBean(ubtCollectEvent.getTestID(), object.toString());
            sOneTrace.addGDPR(replayGDPRBean);
        }
        // The event is still appended as a behaviour after the private branch, with the sequence
        // chosen above.
        appendBehavior(ReplayTraceBean.obtainEvent(ubtCollectEvent, sequence_));
        AppMethodBeat.o(34983);
    }

    /**
     * 拼装轨迹到正式轨迹
     *
     * @param replayTraceBean
     */
    private static void appendBehavior(ReplayTraceBean replayTraceBean) {
        if (PatchProxy.proxy(new Object[]{replayTraceBean}, null, changeQuickRedirect, true, 39716, new Class[]{ReplayTraceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34985);
        if (sOneTrace == null) {
            AppMethodBeat.o(34985);
            return;
        }
        // Only key, event type, value and sequence are copied from the trace bean into the stored
        // behaviour.
        ReplayBehaviorBean replayBehaviorBean = new ReplayBehaviorBean();
        replayBehaviorBean.setKey(replayTraceBean.key);
        replayBehaviorBean.setEventType(replayTraceBean.eventType);
        replayBehaviorBean.setValue(replayTraceBean.value);
        replayBehaviorBean.setSequence(replayTraceBean.sequence);
        sOneTrace.addBehavior(replayBehaviorBean);
        UbtCollectUtils.log("append>" + replayTraceBean);
        // 行为序列号判断
        judgeBehaviorSeq(replayBehaviorBean.getSequence());
        AppMethodBeat.o(34985);
    }

    private static void judgeBehaviorSeq(int traceSequence) {
        if (PatchProxy.proxy(new Object[]{new Integer(traceSequence)}, null, changeQuickRedirect, true, 39717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34987);
        // 行为序列号超过上限时主动终止采集
        if (traceSequence > ReplayConfig.getMaxBehaviorSeq()) {
            UbtCollectUtils.log("主动终止>currentSeq>" + traceSequence);
            // end() is called from inside appendBehavior, after the behaviour that passed the
            // limit has been stored, so that behaviour is in the final trace. On the main thread
            // the flush runs later on a background thread.
            ReplayCollectTrace.end();
        }
        AppMethodBeat.o(34987);
    }

    public static void traceNetwork(String serviceCode, String serviceName, String networkId, int sequence, boolean status, boolean cache) {
        if (PatchProxy.proxy(new Object[]{serviceCode, serviceName, networkId, new Integer(sequence), new Byte(status ? (byte) 1 : (byte) 0), new Byte(cache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39719, new Class[]{String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35020);
        // Outside a session no network record is kept.
        if (!collecting()) {
            AppMethodBeat.o(35020);
            return;
        }
        ReplayNetworkBean replayNetworkBean = new ReplayNetworkBean();
        if (cache) {
            // Under the cache flag, an empty id or the literal string "null" drops the record,
            // because the id is needed for the duplicate check below.
            if (TextUtils.isEmpty(networkId) || "null".equals(networkId)) {
                AppMethodBeat.o(35020);
                return;
            }
            replayNetworkBean.setNetworkId(networkId);
            // When status is false, a cached record whose id sOneTrace already has is logged and
            // skipped.
            if (!status && sOneTrace.hasNetwork(replayNetworkBean)) {
                UbtCollectUtils.log("收到foundation network数据 重复id>" + replayNetworkBean);
                AppMethodBeat.o(35020);
                return;
            }
        }
        replayNetworkBean.setServiceName(serviceName);
        replayNetworkBean.setServiceCode(serviceCode);
        replayNetworkBean.setSequence(sequence);
        replayNetworkBean.setStatus(cache);
        replayNetworkBean.setFromCache(status ? "1" : "");
        // Network records collect in sOneTrace and go out with the next batch or end trace.
        sOneTrace.addNetwork(replayNetworkBean);
        UbtCollectUtils.log("收到foundation network数据>" + replayNetworkBean);
        AppMethodBeat.o(35020);
    }

    /**
     * Hands out the same counter traceEvent() uses for automatic numbering, so reserved and
     * automatic numbers do not collide within a session.
     */
    public static int getAndIncreaseSequence() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39702, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(34965);
        int andIncrement = behaviorSequence.getAndIncrement();
        AppMethodBeat.o(34965);
        return andIncrement;
    }

    public static void traceNetwork(String serviceCode, String serviceName, String networkId, int sequence, boolean status) {
        if (PatchProxy.proxy(new Object[]{serviceCode, serviceName, networkId, new Integer(sequence), new Byte(status ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39720, new Class[]{String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35022);
        traceNetwork(serviceCode, serviceName, networkId, sequence, false, status);
        AppMethodBeat.o(35022);
    }
}
