/*
 * Keeps one process-wide record of the install channel ids and the latest wake-up ids, and saves
 * the wake-up part as JSON under a single SharedPreferences key. The constructor fills the channel
 * ids from ChannelUtil, then loads the saved wake-up fields with getData, then builds ext_value
 * with buildExtInfo. fromWakeUp replaces and saves those fields, and it also records the launch
 * time and url and sets isWakeUp. logMarketPagePerformance reports the elapsed time once and then
 * clears the flag. getWakeUpJsonData returns every field and logs a trace of the wake-up ones.
 */
package ctrip.android.market;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.ubt.CtripActionLogUtil;
import ctrip.android.util.ChannelUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MarketData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by Instance and shared for the life of the process.
     */
    private static MarketData marketData = null;
    private WakeUpInfo _wakeUpInfo;
    private final static String MARKET_DATA_FILE = "market_wakeup_data";
    private final static String MARKET_DATA_KEY = "market_wakeup_key";

    /**
     * Set by fromWakeUp; logMarketPagePerformance subtracts it from the current time.
     */
    private long startTime;
    /**
     * Set to true by fromWakeUp and cleared by the next performance log, so each wake-up is
     * reported at most once.
     */
    private boolean isWakeUp;

    public static MarketData Instance() {
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // the body; every method here starts the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23166, new Class[0]);
        if (result.isSupported) {
            return (MarketData) result.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the body for method tracing, so every exit
        // after i must also call o.
        AppMethodBeat.i(10553);
        if (marketData == null) {
            synchronized (MarketData.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (marketData == null) {
                    marketData = new MarketData();
                }
            }
        }
        AppMethodBeat.o(10553);
        return marketData;
    }

    private MarketData() {
        AppMethodBeat.i(10554);
        isWakeUp = false;
        initWakeUpData();
        AppMethodBeat.o(10554);
    }

    private void initWakeUpData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23167, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10555);
        ChannelUtil.ChannelInfo cInfo = ChannelUtil.getChannelInfo(FoundationContextHolder.getContext());
        _wakeUpInfo = new WakeUpInfo();
        _wakeUpInfo.allianceid = cInfo.alianceId;
        _wakeUpInfo.ouid = cInfo.ouId;
        _wakeUpInfo.sid = cInfo.sId;
        _wakeUpInfo.sourceid = cInfo.sourceId;
        // getData must run before buildExtInfo, because ext_value embeds the awake_guid that
        // getData loads.
        getData();
        buildExtInfo();
        AppMethodBeat.o(10555);
    }

    private void buildExtInfo()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23173, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10561);
        // If building the JSON throws, the error is swallowed and ext_value keeps its previous
        // value.
        try{
            JSONObject extInfo = new JSONObject();
            extInfo.put("guid",_wakeUpInfo.awake_guid);
            // awake_guid is "" when nothing has been saved yet.
            extInfo.put("clientId", ClientID.getClientID());
            _wakeUpInfo.ext_value = extInfo.toString();
        }catch (Exception e)
        {

        }
        AppMethodBeat.o(10561);
    }

    //读取唤醒信息
    private void getData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23172, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10560);
        // A missing key yields "", so nothing is parsed and the awake fields keep their ""
        // defaults.
        String wakeUpData = FoundationContextHolder.getContext().getSharedPreferences(MARKET_DATA_FILE, Context.MODE_PRIVATE).getString(MARKET_DATA_KEY, "");
        if (wakeUpData != null && wakeUpData.length() > 0) {
            try {
                // Malformed JSON throws here, before any field is assigned; optString then falls
                // back to "" for each absent key.
                JSONObject json = new JSONObject(wakeUpData);
                _wakeUpInfo.awake_allianceid = json.optString("awake_allianceid", "");
                _wakeUpInfo.awake_sid = json.optString("awake_sid", "");
                _wakeUpInfo.awake_ouid = json.optString("awake_ouid", "");
                _wakeUpInfo.awake_sourceid = json.optString("awake_sourceid", "");
                _wakeUpInfo.awake_time = json.optString("awake_time", "");
                _wakeUpInfo.awake_guid = json.optString("awake_guid","");
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(10560);
    }

    //保存唤醒数据
    private void saveData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23171, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10559);
        try {
            JSONObject json = new JSONObject();
            json.put("awake_allianceid", _wakeUpInfo.awake_allianceid);
            json.put("awake_sid", _wakeUpInfo.awake_sid);
            json.put("awake_ouid", _wakeUpInfo.awake_ouid);
            json.put("awake_sourceid", _wakeUpInfo.awake_sourceid);
            json.put("awake_time", _wakeUpInfo.awake_time);
            json.put("awake_guid", _wakeUpInfo.awake_guid);
            // commit writes synchronously and replaces the whole record; awake_url and ext_value
            // are not saved, and ext_value is rebuilt from the guid on the next start.
            FoundationContextHolder.getContext().getSharedPreferences(MARKET_DATA_FILE, Context.MODE_PRIVATE).edit().putString(MARKET_DATA_KEY, json.toString()).commit();
        } catch (Exception e) {
        }
        AppMethodBeat.o(10559);
    }

    //唤醒数据
    public static class WakeUpInfo {
        public String allianceid = "";
        public String sid = "";
        public String ouid = "";
        public String sourceid = "";
        public String awake_allianceid = "";
        public String awake_sid = "";
        public String awake_ouid = "";
        public String awake_sourceid = "";
        public String awake_time = "";
        public String awake_guid = "" ;
        public String awake_url = "";
        public String ext_value = "";
    }

    /**
     * Holds only the six awake fields that saveData also persists; used for the trace log and the
     * performance monitor.
     */
    private HashMap toMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23174, new Class[0]);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        AppMethodBeat.i(10562);
        HashMap map = new HashMap();
        map.put("awake_allianceid", _wakeUpInfo.awake_allianceid);
        map.put("awake_sid", _wakeUpInfo.awake_sid);
        map.put("awake_ouid", _wakeUpInfo.awake_ouid);
        map.put("awake_sourceid", _wakeUpInfo.awake_sourceid);
        map.put("awake_time", _wakeUpInfo.awake_time);
        map.put("awake_guid", _wakeUpInfo.awake_guid);
        AppMethodBeat.o(10562);
        return map;
    }

    //启动唤醒数据被设置
    public void fromWakeUp(String allianceid, String ouid, String sid,String guid, String url) {
        if (PatchProxy.proxy(new Object[]{allianceid, ouid, sid, guid, url}, this, changeQuickRedirect, false, 23170,
                new Class[]{String.class, String.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10558);

        // A wake-up replaces the saved ids only when both allianceid and sid are non-empty; for
        // example, allianceid "" with sid "5" keeps the old ids but still sets the timer and url
        // below.
        if(!StringUtil.isEmpty(allianceid)&&!StringUtil.isEmpty(sid))
        {
            _wakeUpInfo.awake_allianceid = allianceid;
            _wakeUpInfo.awake_ouid = ouid;
            _wakeUpInfo.awake_sid = sid;
            // No source id is passed in, so any earlier one is cleared.
            _wakeUpInfo.awake_sourceid = "";
            // Stored as decimal epoch milliseconds in string form.
            _wakeUpInfo.awake_time = "" + System.currentTimeMillis();
            _wakeUpInfo.awake_guid = guid;
            // ext_value is rebuilt before saving so that it matches the new guid.
            buildExtInfo();
            saveData();
        }

        // This sits outside the check, so every wake-up starts timing and sets the flag.
        startTime = System.currentTimeMillis();
        _wakeUpInfo.awake_url = url;
        isWakeUp = true;
        AppMethodBeat.o(10558);
    }

    //获取渠道参数的json
    public JSONObject getWakeUpJsonData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23169, new Class[0]);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        AppMethodBeat.i(10557);
        JSONObject data;
        try {
            data = new JSONObject();
            data.put("allianceid", _wakeUpInfo.allianceid);
            data.put("ouid", _wakeUpInfo.ouid);
            data.put("sid", _wakeUpInfo.sid);
            data.put("sourceid", _wakeUpInfo.sourceid);
            data.put("awake_allianceid", _wakeUpInfo.awake_allianceid);
            data.put("awake_sid", _wakeUpInfo.awake_sid);
            data.put("awake_ouid", _wakeUpInfo.awake_ouid);
            data.put("awake_sourceid", _wakeUpInfo.awake_sourceid);
            data.put("awake_time", _wakeUpInfo.awake_time);
            data.put("ext_value", _wakeUpInfo.ext_value);
            // The trace carries only the awake fields from toMap; an exception from this call also
            // makes the method return null.
            CtripActionLogUtil.logTrace("o_getWakeUpJsonData", toMap());
        } catch (Exception e) {
            AppMethodBeat.o(10557);
            // The caller receives null on any failure and must handle it.
            return null;
        }
        AppMethodBeat.o(10557);
        return data;
    }

    //上传落地页性能数据
    public void logMarketPagePerformance(String buType, String pageCode,Map<String,String> extendMap) {
        if (PatchProxy.proxy(new Object[]{buType, pageCode, extendMap}, this, changeQuickRedirect, false, 23168,
                new Class[]{String.class, String.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10556);
        // Only the first call after fromWakeUp reports; later calls do nothing until the next
        // wake-up.
        if (isWakeUp) {
            try {
                HashMap<String,Object> extend = new HashMap<>();
                if (extendMap!=null){
                    extend.putAll(extendMap);
                }
                extend.put("buType", buType);
                extend.put("pageCode", pageCode);
                // These entries are added after the caller's map, so the awake keys, buType and
                // pageCode override any keys of the same name in extendMap.
                extend.putAll(toMap());
                extend.put("url", _wakeUpInfo.awake_url);
                // For example, startTime 1000 and a current time of 3500 give 2500 ms, which is
                // reported as 2.5 seconds.
                long showTime = System.currentTimeMillis() - startTime;
                LogUtil.logMonitor("o_landing_page_performance", showTime / 1000.0, extend);
            } catch (Exception e) {
            }
            // Cleared even when logging threw, so a failed report is not retried.
            isWakeUp = false;
        }
        AppMethodBeat.o(10556);
    }
}
