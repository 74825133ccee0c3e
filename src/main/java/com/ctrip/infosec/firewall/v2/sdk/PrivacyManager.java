/*
 * Decides what an intercepted system API call should do, and reports matches. checkPrivacy looks
 * up rules for the "class:method" signature in the static FirewallUtils.ruleMap. It drops rules
 * that are expired or that don't fit the package, the direct caller taken from a stack trace,
 * privacy mode or foreground state. It applies a per-rule call-frequency window for ruleType 1 and
 * returns the first remaining rule's action, or listen by default. For a matched rule with
 * ifUploadLog set, reportLog skips events already stored through LogRepo; otherwise it fills a
 * LogBody and posts it as JSON on a new thread.
 */
package com.ctrip.infosec.firewall.v2.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.database.LogRepo;
import com.ctrip.infosec.firewall.v2.sdk.domain.LogBody;
import com.ctrip.infosec.firewall.v2.sdk.domain.TickCount;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.FirewallUtils;
import com.ctrip.infosec.firewall.v2.sdk.util.HttpUtils;

import java.util.List;
import java.util.Map;

public class PrivacyManager {

    private static final String TAG = "PrivacyManager";

    /**
     * Volatile, so the unlocked first read in getInstance never sees a reference to a partly
     * constructed object.
     */
    private static volatile PrivacyManager instance = null;


    private PrivacyManager() {
    }

    /**
     * Uses LogRepo as the record of what was already reported. A positive row count from updating
     * an existing row for these five values marks the event as seen and returns true. A null or
     * zero count inserts a row and returns false, which lets reportLog go on to upload.
     */
    private boolean isRecentlyLogged(Context context, String appVersion, String apiSignature, String apiCaller, Integer ruleVersion, String ruleId) {
        LogRepo logRepo = new LogRepo(context);
        // When nothing is stored for the current app version, the table is cleared first, so rows
        // from an earlier version are dropped on the first check after an upgrade.
        if (!logRepo.hasLogForAppVersion(appVersion)) {
            logRepo.clear();
        }
        Integer row = logRepo.updateLogtime(appVersion, apiSignature, apiCaller, ruleVersion,ruleId, System.currentTimeMillis());
        if(row != null && row > 0) return true;
        logRepo.insert(appVersion, apiSignature, apiCaller, ruleVersion, ruleId, System.currentTimeMillis());
        return false;
    }

    private String getStackTraceText() throws Exception {
        StringBuilder sb = new StringBuilder();
        // A fresh Throwable captures the current stack. Frame 0 is this method and frame 1 is
        // checkPrivacy, so skipping indexes 0 to 2 starts at the caller of whatever invoked
        // checkPrivacy.
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        if (stackElements.length > 0) {
            for (int i = 0; i < stackElements.length; i++) {
                // Keeps at most 30 frames (indexes 3 to 32), each as "class:method" on a
                // CRLF-ended line. A 10-frame stack yields 7 lines; a 50-frame stack yields 30.
                if (i < 3) {
                    continue;
                } else if (i >= 33) {
                    break;
                }
                sb.append(stackElements[i].getClassName());
                sb.append(":");
                sb.append(stackElements[i].getMethodName());
                sb.append("\r\n");
            }
        }
        return sb.toString();
    }

    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PackageManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    /**
     * A lone "*" matches anything, "*x" is a case-sensitive suffix test, "x*" is a case-sensitive
     * prefix test, and anything else is a case-insensitive equality test. For example, "com.app.*"
     * matches "com.app.Main:onCreate". A null pattern throws, and checkPrivacy catches it.
     */
    private boolean matchesPattern(String input, String pattern) throws Exception {
        if ("*".equals(pattern)) {
            return true;
        } else if (pattern.startsWith("*")) {
            return input.endsWith(pattern.substring(1));
        } else if (pattern.endsWith("*")) {
            return input.startsWith(pattern.substring(0, pattern.length() - 1));
        } else {
            return input.equalsIgnoreCase(pattern);
        }
    }

    /**
     * Counts calls per ruleId in FirewallUtils.tickCounts, where lastTime marks the start of the
     * window, not the latest call. With frequency 3 and timeRange 10, the first call stores count
     * 1 and returns false, and the second raises it to 2 and returns false. The third reaches 3
     * and returns true, with the elapsed whole seconds and count copied into logBody. Once whole
     * seconds since the window start exceed 10, the count resets to 1 and the call returns false.
     */
    private boolean checkTickFrequency(JSONObject jsonObject, LogBody logBody) throws Exception {
        String ruleId = jsonObject.getString("ruleId");
        boolean checkResult = false;
        if (FirewallUtils.tickCounts.containsKey(ruleId)) {
            Long now = System.currentTimeMillis();
            TickCount lastTickCount = FirewallUtils.tickCounts.get(ruleId);
            if (((now - lastTickCount.getLastTime()) / 1000) > jsonObject.getInteger("timeRange")) {
                FirewallUtils.tickCounts.put(ruleId, new TickCount(now, 1));
            } else if ((lastTickCount.getCount() + 1) >= jsonObject.getInteger("frequency")) {
                logBody.setTickTime((now - lastTickCount.getLastTime()) / 1000);
                logBody.setTickCount(lastTickCount.getCount() + 1);
                lastTickCount.setCount(lastTickCount.getCount() + 1);
                checkResult = true;
            } else {
                lastTickCount.setCount(lastTickCount.getCount() + 1);
            }
        } else {
            FirewallUtils.tickCounts.put(ruleId, new TickCount(System.currentTimeMillis(), 1));
        }
        return checkResult;
    }

    private static void uploadLog(LogBody logBody) {
        try {
            String url = "https://privacy-firewall.example/api/v2/upload";
            String sunbody = JSON.toJSONString(logBody);
            HttpUtils.postJson(url, sunbody, false);
        } catch (Exception e) {
            Log.e(TAG, "upload log error. " + e);
        }
    }

    private void reportLog(Context context, LogBody logBody, JSONObject jsonObject, String apiCaller, boolean isForceGround, boolean isPrivacyMode, String appVersion) throws Exception {
        // Deduplication keys on only the first stack line, the direct caller, while the full trace
        // is still sent as apiCaller.
        if (isRecentlyLogged(context, appVersion, jsonObject.getString("apiSignature"), apiCaller.split("\r\n")[0], jsonObject.getInteger("ruleVersion"),jsonObject.getString("ruleId"))) {
            return;
        }
        logBody.setRuleVersion(jsonObject
                .getInteger("ruleVersion"));
        logBody.setRuleId(jsonObject
                .getString("ruleId"));
        logBody.setRuleName(jsonObject
                .getString("ruleName"));
        logBody.setPackageName(jsonObject
                .getString("packageName"));
        logBody.setAppVersion(appVersion);
        logBody.setApiCaller(apiCaller);
        logBody.setApiSignature(jsonObject
                .getString("apiSignature"));
        logBody.setEnv(FwBaseContext.getInfoProvider().getEnv());
        logBody.setForceGround(isForceGround);
        logBody.setPrivacyMode(isPrivacyMode);
        logBody.setRuleType(jsonObject.getInteger("ruleType"));
        logBody.setTimestamp(System.currentTimeMillis());
        logBody.setCid(FwBaseContext.getInfoProvider().getCid());
        logBody.setSdkVersion("2.2.2");
        // Each report uploads on its own new thread, so the intercepted API call does not wait for
        // the network.
        Thread thread = new Thread(() -> uploadLog(logBody));
        thread.start();
    }

    public ActionType checkPrivacy(Context context, String classname, String methodname) {
        String signature = String.format("%s:%s", classname, methodname);
        List<JSONObject> ruleList = FirewallUtils.ruleMap.get(signature);
        if (ruleList == null || ruleList.isEmpty()) {
            return ActionType.listen;
        }
        try {
            String packageName = context.getPackageName();
            String appVersion = getAppVersionName(context);
            String apiCaller = getStackTraceText();
            boolean isPrivacyMode = FwBaseContext.getInfoProvider().isPrivacyMode();
            boolean isForceGround = FwBaseContext.getInfoProvider().isForceGround();

            // Rules are tried in list order, and the first one that passes every filter decides
            // the action, so their order in ruleMap sets priority.
            for (JSONObject jsonObject : ruleList) {
                if (System.currentTimeMillis() > jsonObject.getLong("expireTime")) {
                    continue;
                }
                if (!packageName.equals(jsonObject.getString("packageName"))) {
                    continue;
                }
                if (!matchesPattern(apiCaller.split("\r\n")[0], jsonObject.getString("apiCaller"))) {
                    continue;
                }
                // The mode filters are strings. "*" matches either state; otherwise the text must
                // equal "true" or "false" exactly as String.valueOf produces them.
                if (!("*".equals(jsonObject.getString("isPrivacyMode")) || String.valueOf(isPrivacyMode).equals(jsonObject.getString("isPrivacyMode")))) {
                    continue;
                }
                if (!("*".equals(jsonObject.getString("isForceGround")) || String.valueOf(isForceGround).equals(jsonObject.getString("isForceGround")))) {
                    continue;
                }
                LogBody logBody = new LogBody();
                // A ruleType 1 rule only takes effect once its frequency threshold is reached;
                // below it, the loop moves on to the next rule.
                if (jsonObject.getInteger("ruleType") == 1) {
                    if (!checkTickFrequency(jsonObject, logBody)) {
                        continue;
                    }
                }
                if (jsonObject.getBoolean("ifUploadLog")) {
                    reportLog(context, logBody, jsonObject, apiCaller, isForceGround, isPrivacyMode, appVersion);
                }
                return ActionType.getActionType(jsonObject
                        .getString("action"));
            }
        } catch (Exception e) {
            // Any exception, including a rule missing a field read above, ends the check and falls
            // back to listen, so the real API runs.
            Log.e(TAG, "check privacy error. " + e);
        }
        return ActionType.listen;
    }
}
