/*
 * Collects coverage ids from the bytex coverage library and uploads them in batches over HTTP.
 * init registers the singleton as the CoverageHandler plugin. Its addData calls store ids in a
 * concurrent set that drops duplicates, and reportClassInfo drains that set into one JSON request.
 * Uploads run on a self-rescheduling timer started by init(true) or startReport: first after the
 * given delay, then every five minutes. forceReport sends at once. Uploads before the first timed
 * run finishes carry isDelta false, and later ones carry true.
 */
package ctrip.business.coverage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.bytex.coverage_lib.CoverageHandler;
import com.ss.android.ugc.bytex.coverage_lib.CoveragePlugin;

import ctrip.android.basebusiness.env.Package;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CTCoverageCollect implements CoveragePlugin {
    private static final String TAG = "CTCoverageCollect";
    /**
     * 300000 ms is five minutes, the gap between timed uploads after the first.
     */
    private static final int DEFAULT_INTERVAL = 300000;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CTCoverageCollect getInstance() {
        return CTCoverageCollect.SingletonHolder.getSingleton();
    }

    /**
     * Ids seen since the last upload. The set is backed by a ConcurrentHashMap, so code on any
     * thread can add while the timer thread drains it.
     */
    private Set<Integer> set;
    /**
     * False until the first timed run finishes, then true for good; no path sets it back.
     */
    private boolean isDelta = false;

    /**
     * Registers the singleton with CoverageHandler; with true, the first upload is scheduled 10
     * seconds later. Passing true here and also calling startReport starts two independent timer
     * chains.
     */
    public static void init(boolean reportClassInfoInterval) {
        if (PatchProxy.proxy(new Object[]{new Byte(reportClassInfoInterval ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 37384, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        CoverageHandler.init(getInstance());
        if (reportClassInfoInterval) {
            getInstance().reportClassInfoInterval(10000);
        }

    }

    private CTCoverageCollect() {
        // 10000 is only the map's initial capacity; the set itself has no size limit.
        this.set = Collections.newSetFromMap(new ConcurrentHashMap(10000));
    }

    private void reportClassInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37382, new Class[0]).isSupported) {
            return;
        }
        // An empty set sends nothing, so a period with no new ids makes no request.
        if (this.set.isEmpty()) {
            return;
        }
        // Copies the ids, then clears the set, so the next upload holds only ids added after the
        // clear.
        List<Integer> coverageIdList = new ArrayList(this.set);
        this.set.clear();
        LogUtil.d("CTCoverageCollect", "coverage report length : " + coverageIdList.size());
        JSONObject jsReqObj = new JSONObject();

        // A JSONException is swallowed, and the request is still sent with whatever fields were
        // set before it.
        try {
            jsReqObj.put("osType", 2);
            jsReqObj.put("appID", AppInfoConfig.getAppId());
            jsReqObj.put("appVersion", AppInfoConfig.getAppVersionName());
            jsReqObj.put("buildID", Package.getPackageBuildID());
            jsReqObj.put("isDelta", this.isDelta);
            JSONArray jsaUsageList = new JSONArray();
            JSONObject jsUsageObj = new JSONObject();
            jsUsageObj.put("type", 1);
            JSONArray jsaIdList = new JSONArray();
            Iterator<Integer> iterator = coverageIdList.iterator();

            while (iterator.hasNext()) {
                int item = (Integer) iterator.next();
                jsaIdList.put(item);
            }

            jsUsageObj.put("idList", jsaIdList);
            jsaUsageList.put(jsUsageObj);
            jsReqObj.put("usageList", jsaUsageList);
        } catch (JSONException e) {
        }

        // Both callbacks only log, so the ids of a failed upload are not put back into the set.
        CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest("25894/json/reportCodeUsage", jsReqObj, JSONObject.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37388, new Class[]{CTHTTPError.class}).isSupported) return;
                LogUtil.d("CTCoverageCollect", error.toString());
            }

            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 37387, new Class[]{CTHTTPResponse.class}).isSupported) return;
                LogUtil.d("CTCoverageCollect", response.responseBean.toString());
            }
        });
    }

    /**
     * Each run uploads, then schedules the next run five minutes later, so one call starts an
     * endless chain on the timer thread.
     */
    private void reportClassInfoInterval(int delay) {
        if (PatchProxy.proxy(new Object[]{new Integer(delay)}, this, changeQuickRedirect, false, 37381, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        ThreadUtils.runOnTimerThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37386, new Class[0]).isSupported) return;
                reportClassInfo();
                reportClassInfoInterval(DEFAULT_INTERVAL);
                if (!isDelta) isDelta = true;
            }
        }, (long) delay);
    }

    @Override
    public void addData(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 37385, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // The set ignores repeats, so an id appears at most once per upload.
        this.set.add(id);
    }

    public void forceReport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37383, new Class[0]).isSupported) {
            return;
        }
        reportClassInfo();
    }

    /**
     * Starts the timed chain with an immediate first run.
     */
    public void startReport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37380, new Class[0]).isSupported) {
            return;
        }
        reportClassInfoInterval(0);
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization runs that only once.
     */
    public static class SingletonHolder {
        private static final CTCoverageCollect INSTANCE = new CTCoverageCollect();

        private SingletonHolder() {
        }

        static CTCoverageCollect getSingleton() {
            return INSTANCE;
        }
    }
}
