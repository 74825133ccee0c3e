/*
 * Records which instrumented methods have run and uploads their ids over HTTP. start installs a
 * Matrix AppMethodBeat enter listener that feeds each method id to INSTANCE.addData. It also
 * begins a timer that uploads after 10 seconds and then every five minutes, and forceReport adds
 * an upload on a background thread. A one-million-entry flag array remembers every id ever seen,
 * so a method is buffered only on first sight. Each upload swaps the buffer for a fresh set.
 * Unflagged ids and id 0 are also written to a dev trace.
 */
package ctrip.business.coverage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.trace.core.AppMethodBeatEnter;

import ctrip.android.basebusiness.env.Package;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CTMethodCoverageCollect {

    private static final String TAG = "CTMethodCoverageCollect";
    private static final int DEFAULT_INTERVAL = 300000;//5minute
    /**
     * One million slots: ids 0 to 999999 are tracked, and addData drops larger ones.
     */
    private static final int METHOD_COUNT = 100_0000;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final CTMethodCoverageCollect INSTANCE = new CTMethodCoverageCollect();

    /**
     * One flag per method id, set on first sight and never cleared, so a flagged id is never
     * buffered again by this object.
     */
    private volatile boolean[] methodConditions;//函数
    /**
     * Ids seen since the last upload. reportMethodInfo replaces the whole set instead of clearing
     * it, and volatile lets adding threads see the new set.
     */
    private volatile Set<Integer> buffer;//缓冲buffer
    /**
     * Set only by start; forceReport does nothing while it is false.
     */
    private boolean enable;

    /**
     * Public, so other instances can exist, but the listener installed by start always feeds
     * INSTANCE.
     */
    public CTMethodCoverageCollect() {
        methodConditions = new boolean[METHOD_COUNT];
        buffer = Collections.newSetFromMap(new ConcurrentHashMap<>(16384));
        enable = false;
    }

    private void reportMethodInfo(String src) {
        if (PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 37393, new Class[]{String.class}).isSupported) return;
        // Reads the field once, so the empty check, the swap and the loop all use the same set;
        // ids arriving after the swap go to the new set.
        Set<Integer> currentBuffer = buffer;
        if (currentBuffer.isEmpty()) return;
        buffer = Collections.newSetFromMap(new ConcurrentHashMap<>(16384));
        int bufferSize = currentBuffer.size();

        LogUtil.d(TAG, "coverage report source: " + src + " buffer length : " + bufferSize);
        JSONObject jsReqObj = new JSONObject();
        try {
            jsReqObj.put("appId", AppInfoConfig.getAppId());
            jsReqObj.put("buildId", Package.getPackageBuildID());
            JSONArray jsaFnList = new JSONArray();
            StringBuilder filterSign = new StringBuilder();
            StringBuilder errorSign = new StringBuilder();
            for (Integer item : currentBuffer) {
                // addData flags an id before buffering it, so flagged ids are sent. Any unflagged
                // id is listed in filterSign instead of being sent.
                if (methodConditions[item]) {
                    String idStr = String.valueOf(item);
                    // String.valueOf gives a leading 0 only for id 0, which is still sent but is
                    // also noted in errorSign.
                    if (idStr.startsWith("0")) {
                        errorSign.append(item).append(":").append(idStr).append(",");
                    }
                    jsaFnList.put(idStr);
                } else {
                    filterSign.append(item).append(",");
                }
            }
            jsReqObj.put("fnList", jsaFnList);
            try {
                // Digest of the array's JSON text from StringUtil.getMD5. If it throws, fnListMd5
                // is left out and the upload goes ahead.
                String md5 = StringUtil.getMD5(jsaFnList.toString().getBytes());
                jsReqObj.put("fnListMd5", md5);
            } catch (Exception e) {

            }
            int reportSize = jsaFnList.length();
            LogUtil.d(TAG, "coverage report source: " + src + " report length : " + reportSize);
            String errorStr = errorSign.toString();
            String filterStr = filterSign.toString();
            // The dev trace is written only when some id was filtered or was 0; an ordinary batch
            // logs nothing here.
            if (!errorStr.isEmpty() || !filterStr.isEmpty()) {
                Map<String, String> logData = new HashMap<>();
                logData.put("bufferSize", String.valueOf(bufferSize));
                logData.put("reportSize", String.valueOf(reportSize));
                logData.put("errorString", errorStr);
                logData.put("filterString", filterStr);
                logData.put("type", "coverage_report_size_error");
                UBTLogUtil.logDevTrace("o_method_coverage", logData);
            }
        } catch (JSONException e) {
        }


        // Sent even after a JSONException. The callbacks only log, and the uploaded ids stay
        // flagged, so a failed batch is never resent.
        CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest("28967/json/reportClientFnInfo", jsReqObj, JSONObject.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37398, new Class[]{CTHTTPError.class}).isSupported)
                    return;
                LogUtil.d(TAG, error.toString());
            }

            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 37397, new Class[]{CTHTTPResponse.class}).isSupported)
                    return;
                LogUtil.d(TAG, response.responseBean.toString());
            }
        });
    }

    /**
     * Uploads with source "interval" on the timer thread, then reschedules itself every five
     * minutes with no way to stop.
     */
    private void reportMethodInfoInterval(int delay) {
        if (PatchProxy.proxy(new Object[]{delay}, this, changeQuickRedirect, false, 37392, new Class[]{int.class}).isSupported)
            return;
        ThreadUtils.runOnTimerThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37396, new Class[0]).isSupported)
                    return;
                reportMethodInfo("interval");
                reportMethodInfoInterval(DEFAULT_INTERVAL);
            }
        }, (long) delay);
    }

    public void addData(int id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 37391, new Class[]{int.class}).isSupported)
            return;
        // A negative id is not filtered here and throws on the array access; ids at or above the
        // limit are dropped silently.
        if (id >= METHOD_COUNT) return;//桩点超过上限
        // An id already seen returns after one array read.
        if (methodConditions[id]) return;
        methodConditions[id] = true;
        buffer.add(id);
    }

    public void forceReport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37390, new Class[0]).isSupported)
            return;
        // Ignored until start has run; the upload itself happens later on a background thread.
        if (!enable) return;
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37395, new Class[0]).isSupported)
                    return;
                reportMethodInfo("force");
            }
        });
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37389, new Class[0]).isSupported)
            return;
        // Calling start again begins a second timer chain and replaces the listener.
        enable = true;
        reportMethodInfoInterval(10_000);

        //绑定回调

        AppMethodBeatEnter.sMethodEnterListener = new AppMethodBeatEnter.MethodEnterListener() {
            @Override
            public void enter(int methodID, long enterTime) {
                if (PatchProxy.proxy(new Object[]{methodID, enterTime}, this, changeQuickRedirect, false, 37394, new Class[]{int.class, long.class}).isSupported)
                    return;
                INSTANCE.addData(methodID);
            }
        };
    }

}
