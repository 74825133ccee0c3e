/*
 * Downloads the firewall rule configuration from a remote config service and loads it into the
 * shared FirewallUtils.ruleMap. onStartCommand starts a background thread that runs
 * fetchRuleConfig once and then passes it to ThreadUtils.schedule with a five-minute delay.
 * fetchRuleConfig posts the body built by buildRequestBody and passes each FirewallRuleConfig
 * entry of the reply to handleRuleConfig. handleRuleConfig replaces the map through updateRuleSet
 * only when the map is empty or the incoming ruleVersion is higher.
 */
package com.ctrip.infosec.firewall.v2.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.util.FirewallUtils;
import com.ctrip.infosec.firewall.v2.sdk.util.HttpUtils;
import com.ctrip.infosec.firewall.v2.sdk.util.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirewallService extends Service {

    private final static String LOG_TAG = "FirewallService";
    private static final long CONFIG_REFRESH_INTERVAL_MS = 5 * 60 * 1000L;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void clearRuleCache() throws Exception {
        FirewallUtils.ruleMap.clear();
    }

    private void fetchRuleConfig() {
        String response = null;

        try {
            // The environment name picks the endpoint: PROD, UAT and FAT each have their own host,
            // and any other value falls back to the production host.
            final String envType = FwBaseContext.getInfoProvider().getEnv();

            if ("PROD".equals(envType)) {
                response = HttpUtils.postJson("https://config.example/restapi/soa2/18088/getAppConfig.json", buildRequestBody(), true);
            } else if ("UAT".equals(envType)) {
                response = HttpUtils.postJson("https://config-uat.example/restapi/soa2/18088/getAppConfig.json", buildRequestBody(), true);
            } else if ("FAT".equals(envType)) {
                response = HttpUtils.postJson("https://config-fat.example/restapi/soa2/18088/getAppConfig.json", buildRequestBody(), true);
            } else {
                response = HttpUtils.postJson("https://config.example/restapi/soa2/18088/getAppConfig.json", buildRequestBody(), true);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "fetch rule config error. " + e);

            // Any exception from the first attempt, including one from the environment lookup,
            // gets exactly one retry against the production endpoint; if that also fails, response
            // stays null.
            try {
                response = HttpUtils.postJson("https://config.example/restapi/soa2/18088/getAppConfig.json", buildRequestBody(), true);
            } catch (Exception retryError) {
                Log.e(LOG_TAG, "retry fetch rule config error. " + retryError);
            }
        }

        if (response == null || "".equals(response)) {
            return;
        }

        JSONObject jsonObj = null;

        try {
            jsonObj = JSON.parseObject(response);

            if (jsonObj == null) {
                return;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "parse rule config error. " + e);
            return;
        }

        final JSONArray configArr = jsonObj.getJSONArray("configList");

        if (configArr != null && !configArr.isEmpty()) {
            // Each configList entry is read as a map, and only entries whose configCategory is
            // FirewallRuleConfig are applied; a failure on one entry is logged without stopping
            // the others.
            for (Map<String, Object> map : (Iterable<Map<String, Object>>) (Iterable) configArr) {
                if ("FirewallRuleConfig".equals((String) map.get("configCategory"))) {
                    try {
                        handleRuleConfig((String) map.get("configContent"));
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "update rule config error. " + e);
                    }
                }
            }
        }
    }

    /**
     * Builds the request: appId and a one-item categoryList asking only for FirewallRuleConfig,
     * plus a head object with the app, client and session identifiers from the info provider.
     */
    private String buildRequestBody() {
        JSONObject body = new JSONObject();
        body.put("appId", FwBaseContext.getInfoProvider().getAppId());

        List<String> categoryList = new ArrayList<>();
        categoryList.add("FirewallRuleConfig");
        body.put("categoryList", categoryList);

        JSONObject head = new JSONObject();

        head.put("appid", FwBaseContext.getInfoProvider().getAppId());
        head.put("cid", FwBaseContext.getInfoProvider().getClientId());
        head.put("cver", FwBaseContext.getInfoProvider().getClientVersion());
        head.put("sid", FwBaseContext.getInfoProvider().getSid());
        head.put("syscode", "32");

        body.put("head", head);

        return body.toJSONString();
    }

    /**
     * Returns the ruleVersion of the first rule in the first non-empty list. Every rule kept by
     * one updateRuleSet call carries the same config version, so any non-empty list gives it.
     * Returns 0 when every list is empty.
     */
    private int getCurrentRuleVersion() throws Exception {
        for (Map.Entry<String, List<JSONObject>> entry : FirewallUtils.ruleMap.entrySet()) {
            List<JSONObject> list = entry.getValue();

            if (list == null || list.isEmpty()) {
                continue;
            }

            return list.get(0).getInteger("ruleVersion");
        }

        return 0;
    }

    private void updateRuleSet(JSONObject config) throws Exception {
        // The old rules are dropped before the new set is read, so a config with no ruleSet leaves
        // the map empty.
        clearRuleCache();

        final JSONArray ruleSet = config.getJSONArray("ruleSet");

        if (ruleSet == null || ruleSet.isEmpty()) {
            return;
        }

        JSONArray ruleList;
        List<JSONObject> enableRuleList;

        for (JSONObject ruleObj : (Iterable<JSONObject>) (Iterable) ruleSet) {
            final String apiSignature = ruleObj.getString("apiSignature");
            ruleList = ruleObj.getJSONArray("ruleList");

            if (ruleList == null || ruleList.isEmpty()) {
                continue;
            }

            // A fresh list for each apiSignature; it is stored even if no rule survives the
            // filters, and getCurrentRuleVersion then treats that list as having no version.
            enableRuleList = new ArrayList<>();

            for (JSONObject ruleItem : (Iterable<JSONObject>) (Iterable) ruleList) {
                String status = ruleItem.getString("status");

                if (!"enable".equalsIgnoreCase(status)) {
                    continue;
                }

                String expireTime = ruleItem.getString("expireTime");
                // The yyyy-MM-dd pattern parses to midnight at the start of that day in the
                // default time zone, so a rule is dropped once that midnight has passed. A missing
                // expireTime makes parse throw, which aborts the whole update.
                long expireTs = new SimpleDateFormat("yyyy-MM-dd").parse(expireTime).getTime();

                if (System.currentTimeMillis() > expireTs) {
                    continue;
                }

                // Only ruleType 1 gets frequency and timeRange fields parsed from
                // frequencyLimited.
                if (ruleItem.getInteger("ruleType") == 1) {
                    parseFrequencyLimit(ruleItem);
                }

                // Each kept rule is enriched in place with its apiSignature and the config-wide
                // createTime, author and ruleVersion, and its expireTime is replaced by the parsed
                // epoch milliseconds.
                ruleItem.put("apiSignature", apiSignature);
                ruleItem.put("expireTime", expireTs);
                ruleItem.put("createTime", config.getString("createTime"));
                ruleItem.put("author", config.getString("author"));
                ruleItem.put("ruleVersion", config.getInteger("ruleVersion"));

                enableRuleList.add(ruleItem);
            }

            FirewallUtils.ruleMap.put(apiSignature, enableRuleList);
        }

        new StringBuilder()
                .append("update rule set success. size=")
                .append(FirewallUtils.ruleMap.size());
    }

    private void parseFrequencyLimit(JSONObject rule) throws Exception {
        // frequencyLimited holds two comma-separated integers: "10,600" gives frequency 10 and
        // timeRange 600. A value without a comma, or with non-numeric parts, throws.
        String freqLimited = rule.getString("frequencyLimited");
        rule.put("frequency", Integer.valueOf(freqLimited.split(",")[0]));
        rule.put("timeRange", Integer.valueOf(freqLimited.split(",")[1]));
    }

    private void handleRuleConfig(String data) throws Exception {
        JSONObject config = JSON.parseObject(data);

        if (FirewallUtils.ruleMap.isEmpty()) {
            updateRuleSet(config);
            return;
        }

        int latestRuleVersion = config.getInteger("ruleVersion");
        int currentRuleVersion = getCurrentRuleVersion();

        // Only a strictly newer version replaces the rules: with version 3 loaded, an incoming 3
        // is ignored and a 4 is applied.
        if (latestRuleVersion > currentRuleVersion) {
            updateRuleSet(config);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Network work runs off the main thread, where onStartCommand is called. Each start
        // command creates its own thread and schedule.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchRuleConfig();
                ThreadUtils.schedule(new Runnable() {
                    @Override
                    public void run() {
                        fetchRuleConfig();
                    }
                }, CONFIG_REFRESH_INTERVAL_MS);
            }
        }).start();

        return super.onStartCommand(intent, flags, startId);
    }
}
