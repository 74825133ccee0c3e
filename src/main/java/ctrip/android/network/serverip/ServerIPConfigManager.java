/*
 * Fetches the server IP list configuration over HTTP and caches it per business category in a
 * shared static map. It also persists the list to key-value storage and pushes derived sets
 * (priority IPs, temporary IPs, IP-to-IDC map) into IPListManager before notifying the registered
 * callbacks. Only one request is in flight at a time, guarded by the static isSended flag. Each
 * response or error reschedules the next fetch through one main-thread runnable, so after a
 * launch, push or manual trigger the loop keeps itself going. On errors the retry delay grows with
 * the failure count, repeated failures switch the V4 request between its regular path and
 * ALIYUNREQURL, and a ServerIpDataProvider must be registered before the first fetch because
 * building the request needs location data.
 */
package ctrip.android.network.serverip;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.comm.CookieManager;
import ctrip.business.ipstrategyv2.IPListManager;
import ctrip.business.ipstrategyv2.IPPoolManager;
import ctrip.business.ipstrategyv2.TimeZoneIPManager;
import ctrip.business.sotp.SOTPExecutor;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Singleton whose only instance comes from getInstance, which also creates cachedServerIPMap, so
 * every instance method can rely on the map being non-null.
 */
@ProguardKeep
public class ServerIPConfigManager {
    /**
     * Consulted by every PatchProxy.proxy call in this class to decide whether a patched
     * implementation replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String ALIYUNREQURL = "https://devwireless.example/api/json/getServerIP"; //切aliyun的接口

    /**
     * Applied through CTHTTPRequest.timeout to every fetch, in milliseconds.
     */
    private static final int mTimeOut = 10000;// 10秒
    private static ServerIPConfigManager serverIPConfigManager;
    /**
     * Storage domain under which both the IP list JSON and the oversea flag are kept.
     */
    private static final String ServerIPConfigSPDomain = "BaseNetworkServerIPStorageSP";
    private final String kServerIPConfigCacheKey = "kServerIPConfigCacheKey";
    private final String kServerIPConfigOverseaKey = "kServerIPConfigOverseaKey";
    private final String kServerIPConfigClientCountryCode = "kClientCountryCode";
    /**
     * Category name (buName) to IP list. The "common" entry feeds the priority, temporary and IDC
     * sets and the blocking check. It is written on the background parsing thread and read by
     * serverIPArrayWithCategory callers, hence a concurrent map.
     */
    private static ConcurrentHashMap<String, List<SeverIPDetailModel>> cachedServerIPMap;
    /**
     * Updated from each response's overseaFlag or, on restore, from storage; stored next to the
     * JSON so both are restored together.
     */
    private static int isOversea = 0;
    private static boolean isForbidLocalIp = false;
    /**
     * Static in-flight guard: true from request construction until onError or onResponse runs;
     * fetches started meanwhile return without sending.
     */
    private static boolean isSended = false;
    private String clientCountryCode = "";
    private static final long intervalTime = 300;// 游时间间隔5分钟（300s）
    /**
     * Overwritten with the current time on every non-null response.
     */
    private static String lastReqTimeStamp = "";  //最后一次请求时间戳（空表示之前未请求过），第一次启动时默认为长时间没请求
    private static final String tag = "ServerIPConfigManager";
    /**
     * Listeners are invoked on the background parsing thread, not the main thread; the same
     * listener added twice is called twice.
     */
    private List<ServerIPConfigCallBack> serverIPConfigCallBacks = Collections.synchronizedList(new ArrayList());
    /**
     * Only feeds the monitor log; nothing in this class sets it back to false.
     */
    private boolean isFrom1MinsCheck = false; //指定是否由 1mins check 触发的请求
    /**
     * Rises once per request actually handed to the HTTP client, after sendRequest returns;
     * dropped fetches leave it unchanged.
     */
    private long serverIPrequestCounts = 0; //请求次数
    /**
     * Capped at 3 and reset to 0 on success, so consecutive failures give retry delays of 5 s, 10
     * s, 15 s, 15 s, and so on.
     */
    private int requestFailCount = 0;  //请求失败次数
    /**
     * Per-path failure counters; each reaching 2 flips requestFailUsingV4AliYun, and both reset on
     * success.
     */
    private int aliYunRequestFailCount = 0;
    private int ctripRequestFailCount = 0;
    /**
     * Base retry delay in milliseconds, multiplied by requestFailCount.
     */
    private int requestFailRetryIntervalTime = 5 * 1000; //默认5s
    /**
     * Only takes effect while the V4 config is on; not reset on success, so the path last chosen
     * stays in use.
     */
    private boolean requestFailUsingV4AliYun = false; //请求失败时候，指定是否使用aliYun
    /**
     * Refreshed by getUsingV4Config before each request; read by needUseAliYun.
     */
    private boolean serverIpALiYunCheck = false;
    private boolean latestSotpFailUsingAliYun = false; //只用于日志监控

    /**
     * Supplies the location fields for each request; it must be set and return non-null data, or
     * building GetServerIPConfigRequest throws.
     */
    public interface ServerIpDataProvider {
        ServerIpLocationDataModel getServerIpLocationData();
    }

    public void addServerIPConfigCallback(final ServerIPConfigCallBack callBack) {
        // When the patch hook reports the call as supported, the patched code has already run and
        // this body is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 23262, new Class[]{ServerIPConfigCallBack.class}).isSupported) {
            return;
        }
        serverIPConfigCallBacks.add(callBack);
    }

    public void removeServerIPConfigCallback(final ServerIPConfigCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 23263, new Class[]{ServerIPConfigCallBack.class}).isSupported) {
            return;
        }
        // List.remove drops only the first equal entry, so a callback added twice must be removed
        // twice.
        serverIPConfigCallBacks.remove(callBack);
    }

    /**
     * The map passed to listeners is cachedServerIPMap itself, so later fetches change what a kept
     * reference sees.
     */
    public interface ServerIPConfigCallBack {
        void onSeveripConfigSuccess(int overseaFlag, Map<String, List<SeverIPDetailModel>> ipRequestMap, List<ServerIPDefaultModel> defaultIpList,
                                    boolean isForbidLocalIp, Map<String, String> ext);
    }

    private ServerIPConfigManager() {

    }


    /**
     * Double-checked creation; the cache map is created in the same locked block so it exists as
     * soon as the instance does.
     */
    public static ServerIPConfigManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23254, new Class[0]);
        if (result.isSupported) {
            return (ServerIPConfigManager) result.result;
        }
        if (serverIPConfigManager == null) {
            synchronized (ServerIPConfigManager.class) {
                if (serverIPConfigManager == null) {
                    serverIPConfigManager = new ServerIPConfigManager();
                    cachedServerIPMap = new ConcurrentHashMap<>();
                }
            }
        }
        return serverIPConfigManager;
    }

    public void requestServerIpInAppLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23258, new Class[0]).isSupported) {
            return;
        }
        // Constructing the request inside this call throws when no provider is set, which also
        // prevents the one-minute check from being posted.
        fetchSeverIPConfigFromServer("launch");
        ThreadUtils.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23276, new Class[0]).isSupported) {
                    return;
                }
                // The counter only rises after a request is sent, so 0 after one minute means
                // every fetch so far returned early, and one more attempt is made.
                if (serverIPrequestCounts < 1) {
                    // Set before fetching so that this and every later monitor log entry reports
                    // the one-minute trigger.
                    isFrom1MinsCheck = true;
                    fetchSeverIPConfigFromServer("1MinsCheck");
                }
            }
        }, 60 * 1000);
    }

    public void requestServerIpFromServerPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23259, new Class[0]).isSupported) {
            return;
        }
        // Catches the RuntimeException that request construction throws when no location provider
        // is available.
        try {
            fetchSeverIPConfigFromServer("serverPush");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //请求接口，获取数据
    public void fetchSeverIPConfigFromServer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23260, new Class[0]).isSupported) {
            return;
        }
        // Tagged "unknown" in the request's log parameters.
        fetchSeverIPConfigFromServer("unknown");
    }
    /**
     * 获取iplist请求的loop间隔时间（分钟）
     */
    private int getConfigRequestLoopIntervalTime() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23255, new Class[0]);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // Kept in minutes until the return, which converts to milliseconds: the default 5 gives
        // 300000 ms, and a configured 10 gives 600000 ms. A missing key or any config read
        // exception keeps 5.
        int intervalTime = 5; //默认5mins
        try {
            CtripMobileConfigManager.CtripMobileConfigModel mConfigNetwork =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("CommunicationConfig");
            if (mConfigNetwork != null) {  // 当远程配置信息为空时，使用默认 稍后失败超时时间
                JSONObject config = mConfigNetwork.configJSON();
                if (config != null) {
                    intervalTime = config.optInt("serverIPRequestIntervalTime", 5); //默认5mins
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, "getConfigRequestLoopIntervalTime exception.", e);
        }
        return intervalTime * 60 * 1000;
    }

    /**
     * 判断是否使用新的服务到ip列表 http 接口服务
     */
    private boolean getUsingV4Config() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23256, new Class[0]);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        boolean result = true; //默认开启远程server配置 iplist功能
        try {
            CtripMobileConfigManager.CtripMobileConfigModel mConfigNetwork =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("CommunicationConfig");
            if (mConfigNetwork != null) {  // 当远程配置信息为空时，使用默认 稍后失败超时时间
                JSONObject config = mConfigNetwork.configJSON();
                if (config != null) {
                    result = config.optBoolean("serverIPV4Enable", true); //默认true，开启远程server配置iplist
                    // Side effect: refreshes the flag needUseAliYun reads, so the error handler of
                    // this request sees the config fetched just before it was sent.
                    serverIpALiYunCheck = config.optBoolean("getServerIpALiYunCheck", false);
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, "getUsingV4Config exception.", e);
        }
        return result;
    }

    /**
     * Trigger name is logged with the request. The response is parsed and applied on a background
     * thread, and both the success and error paths schedule the next run, which keeps the loop
     * alive.
     */
    private void fetchSeverIPConfigFromServer(final String requestFrom) {
        if (PatchProxy.proxy(new Object[]{requestFrom}, this, changeQuickRedirect, false, 23261, new Class[]{String.class}).isSupported) {
            return;
        }
        LogUtil.d(tag, "serverIP request, isSended:" +isSended+
                ";serverIPRequestCounts:" + serverIPrequestCounts + ";isFrom1MinsCheck:" + isFrom1MinsCheck);
        // Drops the call while another request is in flight or when running outside the main
        // process; no next run is scheduled from here.
        if (isSended || !AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
            return;
        }
        // Test environments never fetch, so no loop is started either.
        if (Env.isTestEnv()) {
            return;
        }
        // This flag is set only after the request object is built, because building it can throw
        // if no location provider is set.
        final GetServerIPConfigRequest request = new GetServerIPConfigRequest();
        isSended = true;
        // The flags must be set before getPath is called below: V4 on gives the regular V4 path or
        // ALIYUNREQURL depending on past failures, and V4 off always gives the V3 path.
        if (getUsingV4Config()) {
            request.usingV4 = true;
            request.usingV4AliYun = requestFailUsingV4AliYun;  //是否使用aliYun做请求，依赖于请求失败次数统计，更新值.
        } else {
            request.usingV4 = false;
            request.usingV4AliYun = false;
        }
        final Map<String, String> requestParam = new HashMap<>();
        requestParam.put("serverIPRequestFrom", requestFrom);
        // Logged value is the count before this request is added, e.g. "0" for the first request
        // sent.
        requestParam.put("serverIPRequestCounts", String.valueOf(serverIPrequestCounts));
        // getPath reads the usingV4 flags just assigned; the result is parsed into
        // GetServerIPConfigResponse.
        final CTHTTPRequest cthttpRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, GetServerIPConfigResponse.class)
                .disableSOTPProxy(true);
        cthttpRequest.extLogInfo(requestParam);
        cthttpRequest.setBadNetworkConfig(new BadNetworkConfig(true));

        //超时10s
        CTHTTPClient.getInstance().sendRequest(cthttpRequest.timeout(mTimeOut),
                new CTHTTPCallback<GetServerIPConfigResponse>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(final CTHTTPError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23278, new Class[]{CTHTTPError.class}).isSupported) {
                            return;
                        }
                        // Cleared first so the scheduled retry is not dropped by the in-flight
                        // guard.
                        isSended = false;
                        // Error code -121 is not counted as a failure: the loop resumes at the
                        // normal interval without touching the counters or the chosen path.
                        if (error != null && error.exception != null && error.exception.errorCode == -121) {
                            scheduleServerIPConfigRequestLoop(getConfigRequestLoopIntervalTime());
                            return;
                        }
                        requestFailCount++;
                        if (requestFailUsingV4AliYun) {
                            aliYunRequestFailCount++;
                        } else {
                            ctripRequestFailCount++;
                        }
                        // Caps the multiplier so the retry delay never exceeds 3 × 5 s = 15 s.
                        if (requestFailCount >= 3) {
                            requestFailCount = 3;
                        }
                        // Path switching trace with needUseAliYun true: failure 1 gives regular=1
                        // and a 5 s delay; failure 2 gives regular=2, a switch and a 10 s delay;
                        // failure 3 gives ali=1 and 15 s; failure 4 gives ali=2, a switch back and
                        // 15 s. When needUseAliYun is false the regular count keeps rising without
                        // switching.
                        if (ctripRequestFailCount >= 2 && needUseAliYun()) {
                            requestFailUsingV4AliYun = true;
                            ctripRequestFailCount = 0;
                        } else if (aliYunRequestFailCount >= 2) {
                            requestFailUsingV4AliYun = false;
                            aliYunRequestFailCount = 0;
                        }

                        int currentRequestLoopIntervalTime = requestFailCount * requestFailRetryIntervalTime;
                        //接口请求失败，连续重试计算时间(首次失败：5s 次之失败：5*2=10s 第三次失败：5*3=15s)
                        scheduleServerIPConfigRequestLoop(currentRequestLoopIntervalTime);
                    }

                    @Override
                    public void onResponse(final CTHTTPResponse<GetServerIPConfigResponse> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23277, new Class[]{CTHTTPResponse.class}).isSupported) {
                            return;
                        }
                        // Cleared on the callback before parsing is handed off, so a scheduled or
                        // pushed fetch may already be sent while this response is processed.
                        isSended = false;
                        //数据解析放在子线程
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23279, new Class[0]).isSupported) {
                                    return;
                                }
                                // A null response only reschedules at the normal interval; no
                                // state or listener is touched.
                                if (response != null) {
                                    lastReqTimeStamp = DateUtil.getCurrentTime();
                                    isOversea = response.responseBean.overseaFlag;
                                    isForbidLocalIp = response.responseBean.isForbidLocalIp;
                                    String clientLocalDT = response.responseBean.localDateTime;
                                    String clientUtcDT = response.responseBean.utcDateTime;
                                    String hitIdc = response.responseBean.hitIdc;
                                    // With isForbidLocalIp the map is cleared first, so it holds
                                    // only this response's categories; otherwise categories absent
                                    // from this response keep their older lists.
                                    initCacheMaps(response.responseBean.buIPInfoList, isForbidLocalIp);
                                    saveClientCountryCodeFromServerIP(response.responseBean.clientCountryCode);

                                    //有本地强制指定是否启用服务列表，是次方法才有效，同时服务器没有返回（为空）情况下，强制打开黑名单列表，且拦截非携程IP主站的域名请求
                                    if (isForbidLocalIp && (cachedServerIPMap == null
                                            || cachedServerIPMap.isEmpty() || cachedServerIPMap.get("common") == null
                                            || cachedServerIPMap.get("common").isEmpty())
                                            ) {
                                        CtripHTTPClientV2.getInstance().setBlockAllRequest(true);  //主http网络库,非携程主站请求不可发送
                                        CtripHTTPClientV2.getInstance().addRequestUrlToBlockWhiteList(ALIYUNREQURL);
                                        SOTPExecutor.getInstance().setBlockAllRequest(true); //soap,非携程主站请求不可发送
                                        response.responseBean.defaultIpList = new ArrayList<ServerIPDefaultModel>();
                                    } else {
                                        CtripHTTPClientV2.getInstance().setBlockAllRequest(false);  //主http网络库,非携程主站请求可发送
                                        SOTPExecutor.getInstance().setBlockAllRequest(false); //soap,非携程主 站请求可发送
                                    }
                                    // Runs after the map update and the possible emptying of
                                    // defaultIpList, so all three derived sets reflect this
                                    // response.
                                    formatPriorityConfigIP();
                                    formatTemporaryConfigIP(response.responseBean.defaultIpList);
                                    formatServerIPIDCMapInfo();
                                    Map<String, String> extParam = new HashMap<>();
                                    extParam.put("localDateTime", clientLocalDT);
                                    extParam.put("utcDateTime", clientUtcDT);
                                    // Reports the path this request actually used, which may
                                    // differ from requestFailUsingV4AliYun if it changed after
                                    // sending.
                                    extParam.put("isV4AliRequest", request.usingV4AliYun ? "1" : "0");
                                    for (ServerIPConfigCallBack serverIPConfigCallBack : serverIPConfigCallBacks) {
                                        serverIPConfigCallBack.onSeveripConfigSuccess(response.responseBean.overseaFlag,
                                                cachedServerIPMap,
                                                response.responseBean.defaultIpList,
                                                isForbidLocalIp, extParam
                                        );
                                    }
                                    //如果是国内用户，则不需要清除之前的idc列表数据，否则则全量覆盖
                                    if (!StringUtil.equals(response.responseBean.clientRegionCode, "CN")) {
                                        TimeZoneIPManager.INSTANCE().setCurrentIDCList(response.responseBean.clientIdcCodeList);
                                    }
                                    // Persists this response's raw list, not the merged map, so a
                                    // later restore rebuilds only these categories.
                                    String dataJson = JSON.toJSONString(response.responseBean.buIPInfoList);
                                    storeServerIPConfigData(dataJson, isOversea);
                                    // 设置source ip 给cookie里
                                    CookieManager.getInstance().setClientSourceIP(response.responseBean.clientIp);
                                    // Computed before the counters reset so the logged interval
                                    // matches the one scheduled below.
                                    int currentRequestLoopIntervalTime = getConfigRequestLoopIntervalTime();
                                    Map map = new HashMap<>();
                                    map.put("data", dataJson);
                                    // Null when the map is empty, otherwise the non-empty IPs of
                                    // "common".
                                    map.put("iplist", formatServerIpConfigIP());
                                    map.put("requestFailCount", "" + requestFailCount);
                                    map.put("currentRequestLoopIntervalTime", "" + currentRequestLoopIntervalTime);
                                    map.put("isForbidLocalIp", isForbidLocalIp ? "1" : "0");
                                    map.put("requestUseAliYun", requestFailUsingV4AliYun ? "1" : "0");
                                    map.put("requestUrl", cthttpRequest.getUrl());
                                    map.put("serverIPrequestCounts", "" + serverIPrequestCounts);
                                    map.put("isFrom1MinsCheck", isFrom1MinsCheck ? "1" : "0");
                                    map.put("isOversea", String.valueOf(isOversea));
                                    map.put("clientIp", response.responseBean.clientIp);
                                    map.put("serverIPRequestFrom", requestFrom);
                                    map.put("hitIdc", hitIdc);
                                    map.put("checkSotpFailUsingAliYun", latestSotpFailUsingAliYun ? "1" : "0");
                                    map.putAll(extParam);
                                    UBTLogPrivateUtil.logMonitor("o_server_iplist", 0, map);

                                    // A success clears all failure counts, so the next failure
                                    // starts again at a 5 s delay.
                                    requestFailCount = 0;
                                    ctripRequestFailCount = 0;
                                    aliYunRequestFailCount = 0;
                                    scheduleServerIPConfigRequestLoop(currentRequestLoopIntervalTime);
                                } else {
                                    scheduleServerIPConfigRequestLoop(getConfigRequestLoopIntervalTime());
                                }
                            }
                        });
                    }
                });
        // Counted right after sendRequest returns, whatever the later outcome.
        serverIPrequestCounts++;
    }

    /**
     * 格式化config json 中Ip与idc的对应关系
     */
    private void formatServerIPIDCMapInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23272, new Class[0]).isSupported) {
            return;
        }

        try {
            // Rebuilt from scratch each time and always handed to IPListManager, so IPs missing
            // from the latest "common" list lose their IDC mapping; an empty cache pushes an empty
            // map.
            Map<String, String> configInfoIPIdcMap = new HashMap<>();
            if (cachedServerIPMap == null || cachedServerIPMap.isEmpty()) {
                IPListManager.getInstance().setConfigIpIdcMapInfo(configInfoIPIdcMap);
                return;
            }
            List<SeverIPDetailModel> commonIpList = cachedServerIPMap.get("common");
            if (commonIpList != null) {
                for (int i = 0; i < commonIpList.size(); i++) {
                    SeverIPDetailModel ipModel = commonIpList.get(i);
                    if (ipModel != null) {
                        if (!TextUtils.isEmpty(ipModel.ip)) {
                            configInfoIPIdcMap.put(ipModel.ip, ipModel.idcCode);
                        }
                        // The first "common" entry sets the recommended IDC even when its ip is
                        // empty; a null first entry sets nothing. A repeated ip keeps the last
                        // idcCode.
                        if (i == 0) {
                            IPListManager.getInstance().setRecommendIdc(ipModel.idcCode);
                        }
                    }
                }
            }
            IPListManager.getInstance().setConfigIpIdcMapInfo(configInfoIPIdcMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 格式化config json 中Ip，筛选
     */
    private Set<String> formatServerIpConfigIP() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23270, new Class[0]);
        if (patchResult.isSupported) {
            return (Set<String>) patchResult.result;
        }

        // Result only feeds the monitor log: null for an empty cache, and an empty set when
        // "common" is missing.
        Set<String> temporaryConfigIP = new HashSet<>();
        try {
            if (cachedServerIPMap == null || cachedServerIPMap.isEmpty()) return null;
            List<SeverIPDetailModel> commonIpList = cachedServerIPMap.get("common");
            if (commonIpList != null) {
                for (SeverIPDetailModel ipModel : commonIpList) {
                    if (ipModel != null && !TextUtils.isEmpty(ipModel.ip)) {
                        temporaryConfigIP.add(ipModel.ip);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temporaryConfigIP;
    }

    /**
     * 设置支持临时更改域名格列表
     */
    private void formatTemporaryConfigIP(List<ServerIPDefaultModel> defaultIpList) {
        if (PatchProxy.proxy(new Object[]{defaultIpList}, this, changeQuickRedirect, false, 23271, new Class[]{List.class}).isSupported) {
            return;
        }
        try {
            // Union of "common" entries and default-list entries with temporary == 1. It always
            // replaces the previous set, even when empty; e.g. common {A temporary, B not} plus
            // default {C temporary} gives {A, C}.
            Set<String> temporaryConfigIP = new HashSet<>();
            if (cachedServerIPMap != null && !cachedServerIPMap.isEmpty()) {
                List<SeverIPDetailModel> commonIpList = cachedServerIPMap.get("common");
                if (commonIpList != null) {
                    for (SeverIPDetailModel ipModel : commonIpList) {
                        if (ipModel != null && !TextUtils.isEmpty(ipModel.ip) && ipModel.temporary == 1) {
                            temporaryConfigIP.add(ipModel.ip);
                        }
                    }
                }
            }
            if (defaultIpList != null && defaultIpList.size() > 0) {
                for (ServerIPDefaultModel model : defaultIpList) {
                    if (model != null && !TextUtils.isEmpty(model.ip) && model.temporary == 1) {
                        temporaryConfigIP.add(model.ip);
                    }
                }
            }
            IPListManager.getInstance().updateTemporaryIpSet(temporaryConfigIP);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化config priority json 中Ip，筛选
     */
    private void formatPriorityConfigIP() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23274, new Class[0]).isSupported) {
            return;
        }
        try {
            // Only "common" entries with priority == 1 are included; an empty cache pushes an
            // empty set so old priority IPs are dropped.
            Set<String> priorityConfigIP = new HashSet<>();
            if (cachedServerIPMap == null || cachedServerIPMap.isEmpty()) {
                IPListManager.getInstance().updatePriorityIpSet(priorityConfigIP);
                return;
            }
            List<SeverIPDetailModel> commonIpList = cachedServerIPMap.get("common");
            if (commonIpList != null) {
                for (SeverIPDetailModel ipModel : commonIpList) {
                    if (ipModel != null && !TextUtils.isEmpty(ipModel.ip) && ipModel.priority == 1) { // priority = 1; 为优选ip;
                        priorityConfigIP.add(ipModel.ip);
                    }
                }
            }
            IPListManager.getInstance().updatePriorityIpSet(priorityConfigIP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleServerIPConfigRequestLoop(int delayTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(delayTime)}, this, changeQuickRedirect, false, 23257, new Class[]{int.class}).isSupported) {
            return;
        }
        try {
            // Removing first keeps at most one pending run: a new schedule replaces any earlier
            // one instead of adding a second loop.
            ThreadUtils.getMainHandler().removeCallbacks(delayTaskRunnable);
            ThreadUtils.getMainHandler().postDelayed(delayTaskRunnable, delayTime);
        } catch (Exception e) {
            LogUtil.e(tag, "error when scheduleServerIPConfigRequestLoop", e);
        }
    }

    /**
     * A single shared instance, which lets removeCallbacks find and cancel the pending run.
     */
    private Runnable delayTaskRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23275, new Class[0]).isSupported) {
                return;
            }
            // Passes through the same guards, so a run that meets an in-flight request returns;
            // that request's callback then schedules the next run.
            fetchSeverIPConfigFromServer("scheduleLoop");
        }

    };

    private boolean isValidTimeInterval() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23269, new Class[0]);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (StringUtil.emptyOrNull(lastReqTimeStamp)) {
            return true;
        }
        String curTimeStr = DateUtil.getCurrentTime();
        long result = DateUtil.compareDateStringByLevel(curTimeStr, lastReqTimeStamp, 5);
        return Math.abs(result / 1000) >= intervalTime;// 大于5分钟
    }

    /**
     * 从缓存恢复serverIP配置数据
     */
    private ConcurrentHashMap<String, List<SeverIPDetailModel>> restoreServerIPConfigData() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23268, new Class[0]);
        if (patchResult.isSupported) {
            return (ConcurrentHashMap<String, List<SeverIPDetailModel>>) patchResult.result;
        }
        // The in-memory map wins; storage is read only when it is empty.
        if (cachedServerIPMap != null && cachedServerIPMap.size() > 0) {
            return cachedServerIPMap;
        }

        String jsonStr = CTKVStorage.getInstance().getString(ServerIPConfigSPDomain, kServerIPConfigCacheKey, "");
        // Restores the oversea flag even when no JSON is stored.
        isOversea = (int) CTKVStorage.getInstance().getLong(ServerIPConfigSPDomain, kServerIPConfigOverseaKey, 0);
        // Nothing stored yields null; the map stays empty.
        if (TextUtils.isEmpty(jsonStr)) return null;
        ArrayList<SeverIPItemModel> modelList = (ArrayList<SeverIPItemModel>) JSON.parseArray(jsonStr, SeverIPItemModel.class);
        // Passes false so restored entries merge into the map rather than clearing it.
        initCacheMaps(modelList, false);
        return cachedServerIPMap;
    }

    private void storeServerIPConfigData(String serverIPJson, int isOversea) {
        if (PatchProxy.proxy(new Object[]{serverIPJson, new Integer(isOversea)}, this, changeQuickRedirect, false, 23267, new Class[]{String.class, int.class}).isSupported) {
            return;
        }
        // Overwrites the stored JSON and oversea flag together, keeping the pair consistent with
        // the same response.
        CTKVStorage.getInstance().remove(ServerIPConfigSPDomain, kServerIPConfigCacheKey);
        CTKVStorage.getInstance().setString(ServerIPConfigSPDomain, kServerIPConfigCacheKey, serverIPJson);
        CTKVStorage.getInstance().setLong(ServerIPConfigSPDomain, kServerIPConfigOverseaKey, isOversea);
    }

    public ArrayList<SeverIPDetailModel> serverIPArrayWithCategory(String category) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 23264, new Class[]{String.class});
        if (patchResult.isSupported) {
            return (ArrayList<SeverIPDetailModel>) patchResult.result;
        }
        // Lazily fills the cache from storage when nothing has been fetched yet in this run.
        restoreServerIPConfigData();
        // Null means no data at all, while an empty list means data exists but not for this
        // category.
        if (cachedServerIPMap == null || cachedServerIPMap.size() <= 0) {
            return null;
        }
        // Returns a new list, so callers can modify it without changing the cache; the detail
        // models inside are shared.
        ArrayList<SeverIPDetailModel> resultReturnList = new ArrayList<>();
        List<SeverIPDetailModel> serverIPDetailDefaultModelList = cachedServerIPMap.get(category);
        if (serverIPDetailDefaultModelList != null && serverIPDetailDefaultModelList.size() > 0) {
            resultReturnList.addAll(serverIPDetailDefaultModelList);
        }
        return resultReturnList;
    }

    private void initCacheMaps(List<SeverIPItemModel> modelList, boolean bForbidLocalIp) {
        if (PatchProxy.proxy(new Object[]{modelList, new Byte(bForbidLocalIp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23266, new Class[]{List.class, boolean.class}).isSupported) {
            return;
        }
        // Forbidden local IPs replace the whole cache; otherwise entries merge by category name.
        if (bForbidLocalIp) {
            cachedServerIPMap.clear();
        }
        // A null list leaves the map as it is, already cleared if forbidden.
        if (modelList == null) {
            return;
        }
        for (int i = 0; i < modelList.size(); i++) {
            SeverIPItemModel model = modelList.get(i);
            if (model == null) {
                continue;
            }
            String buName = model.buName;
            if (!TextUtils.isEmpty(buName) && model.valideIPList != null) {
                // An entry is skipped when its name is empty, and a repeated name overwrites the
                // earlier one. A null list is skipped, because a ConcurrentHashMap does not
                // accept null values.
                cachedServerIPMap.put(buName, model.valideIPList);
            }
        }
    }
    /**
     * 保存IP地址解析的国家数据
     */
    private void saveClientCountryCodeFromServerIP(String clientCountryCode) {
        if (PatchProxy.proxy(new Object[]{clientCountryCode}, this, changeQuickRedirect, false, 23265, new Class[]{String.class}).isSupported) {
            return;
        }
        // Null or empty becomes ""; otherwise upper-cased with Locale.US so the result does not
        // depend on the device locale, e.g. "cn" becomes "CN".
        this.clientCountryCode = TextUtils.isEmpty(clientCountryCode) ? "" : clientCountryCode.toUpperCase(Locale.US);
    }


    public String getClientCountryCodeFromServerIP() {
        // "" until a response has been parsed in this process; the value is not persisted.
        return clientCountryCode;
    }

    public static void setServerIpDataProvider(ServerIpDataProvider provider) {
        // Must be called before any fetch, because the request constructor reads this provider.
        serverIpDataProvider = provider;
    }

    private static ServerIpDataProvider serverIpDataProvider;

    //region 通过GetServerIPConfig 接口,获取数据
    @ProguardKeep //keep类里面的所有方法以及属性
    public class GetServerIPConfigRequest {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Filled once at construction from AppInfoConfig and the location provider.
         */
        public String appID;                               //应用的appID
        public String cityName;//地区信息，城市全称
        public String provinceName;//地区信息，省份全称
        public String countryName;//地区信息，国家全称
        public boolean isOversea;//是否海外
        public boolean usingV4 = false; //通过配置，是否使用信IP方式
        public boolean usingV4AliYun = false;

        public GetServerIPConfigRequest() {
            // Throws a RuntimeException when the provider is missing or returns null location
            // data.
            initRequestParams();
        }

        private void initRequestParams() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23280, new Class[0]).isSupported) {
                return;
            }
            appID = AppInfoConfig.getAppId();
            if (serverIpDataProvider == null || serverIpDataProvider.getServerIpLocationData() == null) {
                throw new RuntimeException("ServerIP not init! or locationData is null!");
            }
            ServerIpLocationDataModel locationData = serverIpDataProvider.getServerIpLocationData();
            cityName = locationData.cityName;
            provinceName = locationData.provinceName;
            countryName = locationData.countryName;
            isOversea = locationData.isOversea;
            // Reset here, so the caller sets the path flags after construction.
            usingV4 = false;
            usingV4AliYun = false;
        }

        public String getPath() {
            // Three outcomes: V4 with the flag set gives ALIYUNREQURL, V4 alone gives the V4
            // relative path, and otherwise the V3 relative path.
            if (usingV4) {
                return usingV4AliYun ? ALIYUNREQURL : "/23196/json/getServerIP";
            }
            return "/18088/getServerIPV3.json";
        }

    }

    @ProguardKeep
    public static class GetServerIPConfigResponse {
        /**
         * Becomes the category map through initCacheMaps and is the list persisted as JSON.
         */
        public List<SeverIPItemModel> buIPInfoList; //BU
        public int overseaFlag; //intl 外网用户 ：1 内网用户：0
        public boolean isForbidLocalIp;//是否强制禁止本地ip,为true时，不使用本地ip，ip直接用defaultIpList里面的IP(包括请求失败的重试策略选择也是)
        public List<ServerIPDefaultModel> defaultIpList; //兜底IP列表
        public String clientIp; //client ip
        public String localDateTime; //本地日期时间
        public String utcDateTime; // utc时区日期时间
        /**
         * Any value other than "CN" makes clientIdcCodeList replace the current IDC list.
         */
        public String clientRegionCode; // 国内的都返回CN
        public List<String> clientIdcCodeList; //聚合服务器返回idc列表
        public String clientCountryCode;
        public String hitIdc;  //命中IDC
    }

    @ProguardKeep
    public static class SeverIPItemModel {
        public String buName; //平台申明的 buName
        public String buCNName; //平台申明的 buCNName
        public List<SeverIPDetailModel> valideIPList; //同一个buName下的ip列表
    }

    @ProguardKeep
    public static class SeverIPDetailModel {
        public String ip;
        public String idcCode;
        public String ipType;
        public String ipName;
        public int priority; //priority = 1; //被列为优选的ip
        public int temporary; //暂用IP
        public double score;
    }

    @ProguardKeep
    public static class ServerIPDefaultModel {
        public String ip;  //默认ip
        public boolean oversea; //海外
        public int temporary; //暂用
    }

    //endregion

    /**
     * 地区信息
     */
    @ProguardKeep
    public static class ServerIpLocationDataModel {
        public String cityName;//地区信息，城市全称
        public String provinceName;//地区信息，省份全称
        public String countryName;//地区信息，国家全称
        public boolean isOversea;//是否海外
    }


    /**
     * 是否使用aliYun做请求接口使用
     */
    private boolean needUseAliYun() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23273, new Class[0]);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // With the check off, switching is always allowed and the logged flag keeps its last
        // value. With it on, switching needs at least 5 SOTP failures from IPPoolManager, e.g. 4
        // gives false and 5 gives true, and the answer is kept for the monitor log.
        if (serverIpALiYunCheck) {
            long sotpRequestFailCount = IPPoolManager.INSTANCE().getSotpRequestFailCount();
            latestSotpFailUsingAliYun = sotpRequestFailCount >= 5;
            return latestSotpFailUsingAliYun;
        } else {
            return true;
        }
    }
}
