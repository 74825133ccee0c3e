/*
 * Keeps one shared instance that fetches a Base64 script and a key from a server endpoint, stores
 * them in a current model, and passes the decoded script plus a caller's input to the native
 * method v to build a ran/result/key map. Successful responses fill newspModel and set the
 * volatile isNew flag; the next Gen call copies that data into firstspModel. Fetches go through
 * getScript, which is started by init, by Gen or refreshKeyOrNot once the expiry window has
 * passed, by a fixed-rate scheduled task, and by a three-second retry after each error. If the
 * native library fails to load, init, Gen and refreshKeyOrNot return early.
 */
package ctrip.android.sign.spider;

import android.text.TextUtils;
import android.util.Base64;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CtripCatManager {
    /**
     * getDefaultValOr substitutes this for brand, Android ID and SDK level whenever the device
     * reports an empty or null value.
     */
    private static final String DEFAULT_VAL = "abcd123abc";
    private static final String TAG = "CtripCatManager";
    /**
     * Set only by the static block; init, Gen and refreshKeyOrNot check it first, so a failed load
     * makes them return early instead of reaching the native methods.
     */
    private static boolean isLoaded = false;
    private static CtripCatManager ctripCatManager;

    static {
        // Catching Throwable also covers UnsatisfiedLinkError, which is an Error, so a missing
        // library only leaves isLoaded false.
        try {
            System.loadLibrary("cnativesp");
            isLoaded = true;
        }catch (Throwable e){
            isLoaded=false;
        }
        // The singleton is built after the load attempt, so the constructor runs whether or not
        // the library loaded.
        ctripCatManager = new CtripCatManager();
    }

    private SpModel newspModel;//服务端新下发的
    private SpModel firstspModel;//当前处于使用的
    /**
     * Caches the value of gk() for use as every request's buildId; it is filled lazily by
     * getRequestKey.
     */
    private String requestKey;
    /**
     * Built once from fStrings paired by index with fStringval; once it is non-empty it is never
     * rebuilt, so addString calls made after the first request do not change it.
     */
    private Map<String, String> fieldMap = new HashMap<>();
    private Map<String, Integer> oprationMap = new HashMap<>();
    /**
     * Keys registered through addString, in call order; entry i is paired with entry i of
     * fStringval.
     */
    private List<String> fStrings = new ArrayList<>();
    /**
     * Device values captured in the constructor in the order cid, bid, vid, aid, sdk, brand; later
     * model swaps reassign fields and do not change the strings held here.
     */
    private List<String> fStringval;
    private boolean isInit = false;
    private volatile boolean isNew = false;//是否有了新的
    private volatile boolean isruning = false;//是否正在请求
    /**
     * Makes onResponse schedule ScheduleTask only on its first success.
     */
    boolean isSchedule = false;
    /**
     * Wall-clock millis of the last successful fetch; it is zero until then, so the expiry check
     * in Gen and refreshKeyOrNot passes right away.
     */
    long lastGetKeyTime = 0;

    /**
     * Seconds from the last successful response, multiplied by 1000 before it is compared with
     * elapsed millis; for example, 600 starts a new fetch once more than 600000 ms have passed
     * since lastGetKeyTime.
     */
    long expireTime = 0;

    /**
     * Seeds the current model with device fields so the getters return values before any response;
     * fStringval is built from those getters, so configSPModel has to run first.
     */
    private CtripCatManager() {
        firstspModel = new SpModel();
        configSPModel(firstspModel);
        fStringval = Arrays.asList(gcid(), gbid(), gvid(), gaid(), gsdk(), gbrand());
    }

    /**
     * Copies each field into the existing firstspModel instead of swapping the reference; a null
     * newspModel leaves the current model unchanged.
     */
    private void changeModel() {
        if (null != newspModel) {
            firstspModel.aid = newspModel.aid;
            firstspModel.bid = newspModel.bid;
            firstspModel.brand = newspModel.brand;
            firstspModel.sdk_level = newspModel.sdk_level;
            firstspModel.vid = newspModel.vid;
            firstspModel.cid = newspModel.cid;
            firstspModel.key = newspModel.key;
            firstspModel.script = newspModel.script;
        }
    }

    /**
     * Fills only the device fields and leaves key and script untouched; brand, Android ID and SDK
     * level fall back to DEFAULT_VAL, while vid, cid and bid are stored as returned.
     */
    private void configSPModel(SpModel spModel) {
        if (spModel == null) {
            spModel = new SpModel();
        }
        spModel.brand = getDefaultValOr(DeviceUtil.getDeviceBrand());
        spModel.aid = getDefaultValOr(DeviceUtil.getAndroidID());
        // Concatenating the int SDK version always yields digits, so the fallback can never apply
        // here.
        spModel.sdk_level = getDefaultValOr(DeviceUtil.getSDKVersionInt() + "");
        spModel.vid = UBTMobileAgent.getInstance().getVid();
        spModel.cid = ClientID.getClientID();
        spModel.bid = ctrip.android.basebusiness.env.Package.getPackageBuildID();
    }

    private String getDefaultValOr(String val) {
        return TextUtils.isEmpty(val) ? DEFAULT_VAL : val;
    }

    public static CtripCatManager getInstance() {
        return ctripCatManager;
    }

    private Map<String, Integer> getOprationMap() {
        return oprationMap;
    }

    private String getRequestKey() {
        // If gk() returns null or empty, it is called again on the next request.
        if (TextUtils.isEmpty(requestKey)) {
            requestKey = gk();
        }
        return requestKey;
    }

    /**
     * Allows one request at a time: isruning is set before sending and cleared in both callbacks,
     * so calls made while a request is in flight return at once.
     */
    private void getScript() {
        if (isruning) {
            return;
        }
        isruning = true;
        ScriptRequest request = new ScriptRequest();
        request.buildId = getRequestKey();
        request.fieldMap = getfieldMap();
        request.operationMap = getOprationMap();
        LogUtil.e(TAG, "fieldMap:" + request.fieldMap.size() + "---operationMap:" + request.operationMap.size());
        CTHTTPRequest cthttpRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(),
                request, ScriptResponse.class);
        cthttpRequest.setBadNetworkConfig(new BadNetworkConfig(false));
        CTHTTPClient.getInstance().sendRequest(cthttpRequest, new CTHTTPCallback<ScriptResponse>() {
            @Override
            public void onError(CTHTTPError cthttpError) {
                // The flag is cleared before the retry is queued so the delayed call can send
                // again; errors lead to a new attempt every 3000 ms for as long as they continue.
                isruning = false;
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        getScript();
                    }
                },1000*3);
                LogUtil.e(TAG, "getScript error", cthttpError.exception);
            }

            @Override
            public void onResponse(CTHTTPResponse<ScriptResponse> cthttpResponse) {
                ScriptResponse response = cthttpResponse.responseBean;
                // A response with success false changes nothing except isruning, so the old script
                // and key stay in use and the expiry check will start another fetch.
                if (response.success) {
                    newspModel = new SpModel();
                    // The new model also gets fresh device fields, because changeModel copies all
                    // of them over the current ones.
                    configSPModel(newspModel);
                    newspModel.script = response.scriptBase64;
                    newspModel.key = response.scriptKey;
                    LogUtil.e(TAG, "script and key updated");
                    //改变current
                    isNew = true;
                    lastGetKeyTime = System.currentTimeMillis();
                    expireTime = response.expire;
                    // The initial delay and the period both come from the first successful
                    // response's expire; later responses update expireTime but not the period of
                    // the running task.
                    if (!isSchedule) {
                        isSchedule = true;
                        scheduledThreadPoolExecutor.scheduleAtFixedRate(new ScheduleTask(), response
                                .expire, response
                                .expire, TimeUnit.SECONDS);
                    }
                }
                isruning = false;
            }
        });
    }

    private Map<String, String> getfieldMap() {
        if (fieldMap.size() == 0) {
            for (int i = 0; i < fStrings.size(); i++) {
                fieldMap.put(fStrings.get(i), fStringval.get(i));
            }
        }
        return fieldMap;
    }

    /**
     * @return {ran result key}
     */
    Map<String, String> Gen(String in, Map<String, String> context) {
        if (!isLoaded) {
            return null;
        }
        // Pending server data is adopted before the expiry check and the script read, so this call
        // already uses it.
        if (isNew) {
            changeModel();
            isNew = false;
        }
        // The fetch is asynchronous, so this call still uses the current script, and a new one
        // takes effect on a later call.
        if (System.currentTimeMillis() - lastGetKeyTime > expireTime * 1000) {
            getScript();
        }
        if (TextUtils.isEmpty(firstspModel.script)) {
            // Of the null returns, only this one logs a trace, and the trace carries the caller's
            // context.
            UBTLogUtil.logDevTrace("dev_gen_script_empty",context);
            return null;
        }
        // The script is stored as Base64 text; it is decoded without line wrapping and passed to v
        // as raw bytes with the caller's input.
        byte[] decode = Base64.decode(firstspModel.script, Base64.NO_WRAP);
        String[] compute = v(decode, in);
        if (null == compute || compute.length != 2) {
            return null;
        }
        String ran = compute[0];
        String result = compute[1];
        if (!TextUtils.isEmpty(ran) && !TextUtils.isEmpty(result)) {
            Map<String, String> objectObjectHashMap = new HashMap<>();
            objectObjectHashMap.put("ran", ran);
            objectObjectHashMap.put("result", result);
            objectObjectHashMap.put("key", firstspModel.key);
            LogUtil.e(TAG, "gen result created");
            return objectObjectHashMap;
        }
        return null;
    }

    /**
     * A value reaches requests only if it is added before getfieldMap first fills fieldMap.
     */
    public void addString(String value) {
        fStrings.add(value);
    }

    public String gaid() {
        return firstspModel.aid;
    }

    public String gbid() {
        return firstspModel.bid;
    }

    public String gbrand() {
        return firstspModel.brand;
    }

    public String gcid() {
        return firstspModel.cid;
    }

    public String getKey() {
        return firstspModel.key;
    }

    public String gsdk() {
        return firstspModel.sdk_level;
    }

    public String gvid() {
        return firstspModel.vid;
    }

    /**
     * Synchronized and guarded by isInit, so the native i() call and the first fetch happen once;
     * if the library failed to load, isInit stays false and every later call returns early.
     */
    synchronized void init() {
        if (isInit || !isLoaded) {
            return;
        }
        i();
        getScript();
        isInit = true;
    }

    /**
     * operationMap is sent by reference each time, so entries added later appear in later
     * requests.
     */
    public void putMap(String key, int value) {
        oprationMap.put(key, value);
    }


    /**
     * Replaces the executor and restarts the fixed-rate task only when the old executor is shut
     * down or terminated and an expiry is known, then fetches if the expiry window has passed.
     */
    void refreshKeyOrNot() {
        if (!isLoaded) {
            return;
        }
        if ((scheduledThreadPoolExecutor.isShutdown() || scheduledThreadPoolExecutor.isTerminated()) && expireTime > 0) {
            isSchedule = true;
            scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
            scheduledThreadPoolExecutor.scheduleAtFixedRate(new ScheduleTask(), expireTime, expireTime, TimeUnit
                    .SECONDS);
        }

        if (System.currentTimeMillis() - lastGetKeyTime > expireTime * 1000) {
            getScript();
        }
    }

    /**
     * Single-thread executor that runs ScheduleTask; refreshKeyOrNot replaces it if it has been
     * shut down.
     */
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);

    /**
     * Each run only calls getScript, so it does nothing while a fetch is in flight.
     */
    private class ScheduleTask implements Runnable {
        @Override
        public void run() {
            getScript();
        }
    }

    public native String gk();

    public native String[] v(byte[] bytes, String string);

    public native void i();

    public native void test();

    /**
     * expire is in seconds; it serves as both the schedule period and the expiry window.
     */
    public static class ScriptResponse {
        public boolean success;
        public String scriptBase64;
        public String scriptKey;
        public int expire;
    }

    public static class ScriptRequest {
        public Map<String, String> fieldMap;
        public Map<String, Integer> operationMap;
        public String buildId;

        /**
         * Supplies the path handed to buildHTTPRequest together with this object.
         */
        public String getPath() {
            return "18088/json/getEncryptScript";
        }
    }

    /**
     * Mutable holder for one set of device fields plus script and key; the manager keeps a current
     * one, read by the getters and Gen, and a pending one filled by responses.
     */
    private class SpModel {
        public String cid;
        public String bid;
        public String brand;
        public String vid;
        public String key;
        public String aid;
        public String script;
        public String sdk_level;
    }
}
