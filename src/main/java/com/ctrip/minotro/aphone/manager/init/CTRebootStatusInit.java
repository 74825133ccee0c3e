/*
 * Works out at app start how the previous run ended and logs a report about it. doCheck compares
 * the app version, SDK level and elapsedRealtime snapshot kept in key-value storage with the
 * current ones to pick a last-exit code. It adds background timing, the last page, run-state flags
 * and, on Android R and later, the OS exit record read through reflection, then logs the result as
 * "o_app_launch". When the last run seems to have ended in the foreground, logErrorExit classifies
 * that exit, and an "o_user_foreground_abnormal" metric plus malfunction data may be sent,
 * sometimes after a five-second delay so a crash id can arrive first. Only after every stored
 * value has been read does doCheck save this run's boot snapshot and birth time, start status
 * tracking, register a page listener and maybe upload the OS trace.
 */
package com.ctrip.minotro.aphone.manager.init;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.crn.sender.EbkCRNCommonConfig;
import com.ctrip.ubt.mobile.UBTBusinessManager;

import ctrip.android.crash.CtripCrashManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.service.upload.CTApmUploadManager;
import ctrip.android.service.upload.CTUploadFileImageModel;
import ctrip.android.tools.usecrash.LastPageChecker;
import ctrip.business.malfunctioncenter.CTMalfunctionCenter;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.pageflow.CTUserPageFlow;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.AppStatusUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state; everything carried from one launch to the next lives in the
 * "app_last_status" key-value domain and in the "app_status" and "UBTPageInfo" domains.
 */
public class CTRebootStatusInit {
    private static final String TAG = "LastStatusTask";
    private static final String DOMAIN = "app_last_status";
    private static final String KEY_SYS_VERSION = "sys_version";
    private static final String KEY_APP_VERSION = "app_version";
    /**
     * Stores SystemClock.elapsedRealtime() at the last launch, not a wall-clock time, so a smaller
     * value at the next launch means the counter restarted.
     */
    private static final String KEY_SYS_REBOOT_TIME = "sys_boot_time";
    /**
     * Stores the previous process's APP_BIRTH_TIME, which serves as the lower bound when filtering
     * OS exit records and crash ids that belong to that run.
     */
    private static final String KEY_BIRTH_TIME = "birth_time";

    /**
     * Holder idiom: the JVM creates sInstance once, on first access through getInstance, under its
     * class-initialization locking.
     */
    public static class SingletonInnerCTRebootStatusInitCenter {
        private static final CTRebootStatusInit sInstance = new CTRebootStatusInit();

        private SingletonInnerCTRebootStatusInitCenter() {
        }
    }

    public static CTRebootStatusInit getInstance() {
        return SingletonInnerCTRebootStatusInitCenter.sInstance;
    }

    /**
     * Any exception from doCheck stops at this point. Steps after the throw are then skipped for
     * this launch, including saving the new reboot and birth times.
     */
    public void init() {
        try {
            doCheck();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Plain copy of the platform exit-record fields that addOsExitInfo reads through reflection;
     * orgExitInfo keeps the platform object so its toString can be reported. toString leaves out
     * description and orgExitInfo.
     */
    public static class ApplicationExitInfo {
        public int reason;
        public int status;
        public String description;
        public int subReason;
        public int importance;
        public Object orgExitInfo;

        private ApplicationExitInfo() {
        }

        @Override
        public String toString() {
            return "ApplicationExitInfo{" +
                    "reason=" + reason +
                    ", status=" + status +
                    ", subReason=" + subReason +
                    ", importance=" + importance +
                    '}';
        }
    }

    /**
     * The stored values read here and inside addOsExitInfo must come before the setLong calls near
     * the end, because those calls overwrite them with this run's values.
     */
    private void doCheck() {
        String lastExitStr = AppStatusUtils.getLastStatus();
        String lastVersion = CTKVStorage.getInstance().getString(DOMAIN, KEY_APP_VERSION, "");

        // Each check below replaces errData with its own current/last pair. Because later checks
        // run only while hasCheck is still true, at most one of the version, SDK, reboot and
        // user-crash branches fires.
        Map<String, String> errData = null;
        // Stays "0" on first use, so the report still carries a type.
        String lastRebootType = "0";

        // An empty stored status is treated as first use. Any non-empty status other than "0"
        // skips the checks and is reported unchanged.
        if (StringUtil.isNotEmpty(lastExitStr)) {
            boolean hasCheck = "0".equals(lastExitStr);
            if (hasCheck) {
                // lastVersion defaults to "", so a missing stored version always counts as
                // different and the exit code is rewritten to "2".
                if (!lastVersion.equals(EbkCRNCommonConfig.INNER_VERSION)) {
                    CTKVStorage.getInstance().setString(DOMAIN, KEY_APP_VERSION, EbkCRNCommonConfig.INNER_VERSION);

                    errData = new HashMap<>();
                    errData.put("current", EbkCRNCommonConfig.INNER_VERSION);
                    errData.put("last", lastVersion);

                    lastExitStr = "2";
                    hasCheck = false;
                }
            }

            if (hasCheck) {
                // The -1 default means a missing stored SDK level always differs from
                // Build.VERSION.SDK_INT, which gives code "1" with last = "-1".
                int lastSysVersion = CTKVStorage.getInstance().getInt(DOMAIN, KEY_SYS_VERSION, -1);
                int currentSysVersion = Build.VERSION.SDK_INT;

                if (currentSysVersion != lastSysVersion) {
                    CTKVStorage.getInstance().setInt(DOMAIN, KEY_SYS_VERSION, currentSysVersion);

                    errData = new HashMap<>();
                    errData.put("current", "" + currentSysVersion);
                    errData.put("last", "" + lastSysVersion);

                    lastExitStr = "1";
                    hasCheck = false;
                }
            }

            if (hasCheck) {
                // elapsedRealtime is never negative, so with the -1 default this check cannot fire
                // when nothing was stored. Example: stored 3600000, now 120000, so 120000 <
                // 3600000 and the code becomes "3".
                long lastReboot = CTKVStorage.getInstance().getLong(DOMAIN, KEY_SYS_REBOOT_TIME, -1);
                long currentReboot = SystemClock.elapsedRealtime();

                if (currentReboot < lastReboot ){
                    errData = new HashMap<>();
                    errData.put("current", "" + currentReboot);
                    errData.put("last", "" + lastReboot);

                    lastExitStr = "3";
                    hasCheck = false;
                }
            }

            // The 30-second window runs from now, at this launch, back to the last recorded
            // low-memory time. For example, a low-memory time 10000 ms ago gives "9", and one
            // 60000 ms ago gives "13".
            if (hasCheck && LastPageChecker.hasUserCrash) {
                long lastOom = AppStatusUtils.getLastLowMemoryTime();
                if (System.currentTimeMillis() - lastOom  < 30 * 1000) {
                    LogUtil.d(TAG, "user crash memory oom");
                    lastExitStr = "9";
                } else {
                    lastExitStr = "13";
                }

                hasCheck = false;
            }

            // The crash local id is read and then removed, so it is attached to one launch only.
            // errData is replaced here, which drops any current/last pair set above.
            if (AppStatusUtils.isCrash(lastExitStr)) {
                String lastCrashId = CTKVStorage.getInstance().getString("app_status", "crashLocalId", "");

                CTKVStorage.getInstance().remove("app_status", "crashLocalId");
                errData = new HashMap<>();

                errData.put("crashLocalId", lastCrashId);
            }

            LogUtil.d(TAG, "last app exit: " + lastExitStr + " unchecked: " + hasCheck);
            // This is the final value of the last-exit code; it drives lastExitDesc, run_exitType
            // and logErrorExit below.
            lastRebootType = lastExitStr;
        } else {
            // first use
            CTKVStorage.getInstance().setString(DOMAIN, KEY_APP_VERSION, EbkCRNCommonConfig.INNER_VERSION);
            CTKVStorage.getInstance().setInt(DOMAIN, KEY_SYS_VERSION, Build.VERSION.SDK_INT);

            LogUtil.d(TAG, "first use");
        }


        // The report gets the check details (if any) plus the background, page, version and
        // OS-exit fields added below.
        Map<String, String> reportData = new HashMap<>();
        if (errData!=null) {
            reportData.putAll(errData);
        }

        // The report maps each value as follows: a positive value is "true", -1 is "false", and
        // anything else is "Unknown".
        long lastTime = AppStatusUtils.getEnterBackgroundTime();
        long lastTimeNew = AppStatusUtils.getEnterBackgroundTimeNew();
        if (lastTimeNew > 0) {
            reportData.put("run_exitWithHomeMenuNew", "true");
        } else if (lastTimeNew == -1) {
            reportData.put("run_exitWithHomeMenuNew", "false");
        } else {
            reportData.put("run_exitWithHomeMenuNew", "Unknown");
        }

        if (lastTime > 0) {
            // Example: birth time 1000000 and last background time 940000 give "60000".
            reportData.put("enter_background_timeInterval",
                    String.valueOf(EbkApplicationImpl.getInstance().APP_BIRTH_TIME - lastTime));
            reportData.put("run_exitWithHomeMenu", "true");
        } else  {
            // With no background time, the last page exit time from LastPageChecker is used
            // instead; when that is 0, "-1" is reported.
            if (LastPageChecker.exitTime == 0) {
                reportData.put("enter_background_timeInterval", "-1");
            } else {
                reportData.put("enter_background_timeInterval",
                        String.valueOf(EbkApplicationImpl.getInstance().APP_BIRTH_TIME - LastPageChecker.exitTime));
            }

            if (lastTime == -1) {
                reportData.put("run_exitWithHomeMenu", "false");
            } else  {
                reportData.put("run_exitWithHomeMenu", "Unknown");
            }
        }

        reportData.put("lastRebootType", lastRebootType);

        // This is the page id that setEffectPageId saved during the previous run.
        String lastPageId = CTKVStorage.getInstance().getString("UBTPageInfo", "lastPageName", "");
        reportData.put("lastPageId", lastPageId);
        reportData.put("lastExitDesc", AppStatusUtils.getLastStatusDesc(lastRebootType));
        reportData.put("run_hasUserCrash", LastPageChecker.hasUserCrash ? "true" : "false");

        // An empty or unparseable stored version leaves 0 here, so it falls into the branch
        // without monitor data below.
        float lastVersionNum = 0;
        try {
            if (StringUtil.isNotEmpty(lastVersion)) {
                lastVersionNum = Float.parseFloat(lastVersion);
            }
        } catch (Exception e) {
            // ignore
        }

        // Versions below this threshold get only monitorData=false and the raw last version;
        // run-state flags and alive times are added only at or above it.
        if (lastVersionNum < 851.004) {
            reportData.put("monitorData", "false");
            reportData.put("lastAppVersion", lastVersion);
        } else {
            reportData.put("monitorData", "true");
            addLastRunState(reportData);
            long lastForeground = AppStatusUtils.getForegroundAliveTime();
            if (lastForeground != 0) {
                reportData.put("run_foregroundAliveTime", String.valueOf(lastForeground));
            } else {
                // Used only when no foreground alive time was recorded. The value is
                // LastPageChecker.exitTime minus the previous birth time, kept only if positive;
                // for example 500000 - 440000 gives "60000".
                long lastBirthTime = CTKVStorage.getInstance().getLong(DOMAIN, KEY_BIRTH_TIME, 0);
                if (lastBirthTime > 0) {
                    long alive = LastPageChecker.exitTime - lastBirthTime;
                    if (alive > 0) {
                        reportData.put("run_foregroundAliveTime", String.valueOf(alive));
                    }
                }
            }

            // A crash code maps to "Crash", code "6" maps to "User", and every other code maps to
            // "Default".
            reportData.put("run_exitType", AppStatusUtils.isCrash(lastRebootType) ? "Crash" :
                    ("6".equals(lastRebootType) ? "User" : "Default"));
        }

        // Besides returning the matched record, addOsExitInfo may write android_osExitInfo,
        // background_exitType, background_aliveTime and background_event into reportData. It
        // returns null below Android R or when no usable record is found.
        ApplicationExitInfo exitInfo = addOsExitInfo(reportData);
        List<String> lastPageFlow = null;
        try {
            // If this call throws, lastPageFlow stays null, and isNotEmpty then skips the
            // foreground-abnormal path.
            lastPageFlow = CTUserPageFlow.INSTANCE().getLastLaunchPageFlow();
        } catch (Exception e) {
            // ignore
        }

        boolean flowGoToBackground = CTUserPageFlow.INSTANCE().isLastFlowLastPageGotoBackground();
        reportData.put("flowGoToBackground", String.valueOf(flowGoToBackground));

        // Set only in the synchronous crash and anr branches. It names the uploaded trace file,
        // and an empty value gives a random name.
        String abnormalId = "";
        // The foreground-abnormal path runs only when no background time was stored (-1), the last
        // page flow is non-empty, and that flow's last page did not go to background.
        if (lastTime == -1) {
            if (isNotEmpty(lastPageFlow) && !flowGoToBackground) {
                Map<String, String> abnormalData = new HashMap<>();
                abnormalData.put("pageId", lastPageId);
                boolean isMalfunctionError = logErrorExit(exitInfo, lastRebootType, abnormalData);

                // On the launch page itself, exits classified as user_kill or default are not
                // counted, even if logErrorExit returned true.
                if ("sdk_app_launch".equals(lastPageId)) {
                    String abnormalType = abnormalData.get("errType");
                    if (abnormalType != null) {
                        if ("user_kill".equals(abnormalType)) {
                            isMalfunctionError = false;
                        } else if ("default".equals(abnormalType)) {
                            isMalfunctionError = false;
                        }
                    }
                }

                // Lower importance values are more important, so records whose importance is 300
                // or above are not reported; a missing OS record is always let through.
                if (exitInfo == null || exitInfo.importance < FOREGROUND_IMPORTANCE_COMM_FEED) {
                    if (isMalfunctionError) {
                        try {
                            int size = lastPageFlow.size();
                            // Keeps only the last 20 pages. For example, 35 entries become
                            // subList(15, 35).
                            if (size > 20) {
                                lastPageFlow = lastPageFlow.subList(size - 20, size);
                            }
                            abnormalData.put("pageflow", lastPageFlow.toString());
                            abnormalData.put("run_exitWithHomeMenu",
                                    reportData.get("run_exitWithHomeMenu"));
                            abnormalData.put("run_exitWithHomeMenuNew",
                                    reportData.get("run_exitWithHomeMenuNew"));
                        } catch (Exception e) {
                            // ignore
                        }


                        boolean doSend = true;
                        String abnormalType = abnormalData.get("errType");
                        // For a crash without a stored abnormal id, the send moves to a background
                        // task 5000 ms later. That task fills abnormalId from the crash manager
                        // and then sends by itself, so doSend is cleared to avoid sending twice.
                        if ("crash".equals(abnormalType)) {
                            abnormalId = CTKVStorage.getInstance().getString("app_status", "crashAbnormalId", "");
                            if (StringUtil.isEmpty(abnormalId)) {
                                // wait crash report by time
                                doSend = false;
                                // Read now, before the birth time is overwritten at the end of
                                // doCheck, so the delayed task still sees the previous run's birth
                                // time.
                                long lastBirthTime = CTKVStorage.getInstance().getLong(DOMAIN, KEY_BIRTH_TIME, 0);
                                ThreadUtils.runOnBackgroundThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (lastBirthTime > 0) {
                                            try {
                                                Map<Long, String> dataMap = CtripCrashManager.getCrashAbnormalIds();
                                                // Any id whose key is later than the previous birth
                                                // time is taken; if several match, the one the map
                                                // yields last wins.
                                                for (Long key : dataMap.keySet()) {
                                                    if (key > lastBirthTime) {
                                                        abnormalData.put("abnormalId", dataMap.get(key));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // ignore
                                            }
                                        }

                                        LogUtil.obj(TAG, "o_user_foreground_abnormal", abnormalData);
                                        UBTLogUtil.logMetric("o_user_foreground_abnormal", 1.0, abnormalData);
                                        sendMalfunctionCenter(abnormalData);
                                    }
                                }, 5 * 1000);
                            } else {
                                abnormalData.put("abnormalId", abnormalId);
                            }

                        } else if ("anr".equals(abnormalType)) {
                            // An anr id is attached only when one is stored; without one the data
                            // is still sent.
                            abnormalId = CTKVStorage.getInstance().getString("app_status", "anrAbnormalId", "");
                            if (StringUtil.isNotEmpty(abnormalId)) {
                                abnormalData.put("abnormalId", abnormalId);
                            }
                        }


                        if (doSend) {
                            LogUtil.obj(TAG, "o_user_foreground_abnormal", abnormalData);
                            UBTLogUtil.logMetric("o_user_foreground_abnormal", 1.0, abnormalData);
                            sendMalfunctionCenter(abnormalData);
                        }
                    }
                }
            }
        }



        LogUtil.obj(TAG, "o_app_launch", reportData);

        // These two writes set the baseline for the next launch's reboot check and birth-time
        // filtering, so they must stay after every read above.
        CTKVStorage.getInstance().setLong(DOMAIN, KEY_SYS_REBOOT_TIME, SystemClock.elapsedRealtime());
        CTKVStorage.getInstance().setLong(DOMAIN, KEY_BIRTH_TIME, EbkApplicationImpl.getInstance().APP_BIRTH_TIME);

        AppStatusUtils.start();
        // Page tracking starts only after lastPageId has been read, so the saved page still
        // belongs to the previous run.
        initPageListener();

        uploadTraceIfNeed(abnormalId);
    }

    /**
     * Sends only when isMalfunction accepts the errType. The short AbnormalExit record is always
     * collected, while the full data goes to the malfunction center only when that center is
     * enabled.
     */
    private void sendMalfunctionCenter(Map<String, String> abnormalData) {
        if (isMalfunction(abnormalData)) {
            Map<String, String> extendMap = new HashMap<>();
            extendMap.put("foreground", "1");
            extendMap.put("abnormalId", abnormalData.get("abnormalId"));
            extendMap.put("pageId", abnormalData.get("pageId"));
            extendMap.put("errorType", abnormalData.get("errType"));

            CTAbnormalUtils.collect("AbnormalExit", 1.0, extendMap);
            if (CTMalfunctionCenter.INSTANCE.isEnable()) {
                CTMalfunctionCenter.INSTANCE.collect(
                        "o_user_foreground_abnormal",
                        1.0,
                        "AbnormalExit",
                        Collections.<String, String>emptyMap(),
                        abnormalData);
            }
        }
    }

    /**
     * Importance cut-off for foreground-abnormal reporting, compared in doCheck.
     */
    private static final int FOREGROUND_IMPORTANCE_COMM_FEED = 300;

    /**
     * The platform call is made through reflection with pid 0 and a limit of 10 records. The first
     * record in list order whose process name matches the current process is used.
     */
    private static ApplicationExitInfo addOsExitInfo(Map<String, String> reportData) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }

        Context context = FoundationContextHolder.context;
        if (context == null) {
            return null;
        }

        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ApplicationExitInfo exitInfo = null;
        try {
            Method method = ActivityManager.class
                    .getMethod("getHistoricalProcessExitReasons", String.class, int.class, int.class);
            List<?> infoList = (List<?>) method.invoke(am, packageName, 0, 10);
            if (infoList != null && infoList.size() != 0) {
                // The getters are looked up on the platform class, not on the runtime class of
                // each list element.
                Class<?> exitClazz = Class.forName("android.app.ApplicationExitInfo");

                String processName = AppInfoUtil.getCurrentProcessName();
                LogUtil.d(TAG, "current process name " + processName);

                int size = infoList.size();
                Object foundInfo = null;
                String inProcessName = null;
                for (int i = 0; i < size; i++) {
                    Object object = infoList.get(i);
                    if (object == null) {
                        continue;
                    }

                    inProcessName = (String) invokeMethod(object, "getProcessName", exitClazz);
                    LogUtil.d(TAG, "history " + i + " process name " + inProcessName);
                    if (inProcessName.equals(processName)) {
                        foundInfo = object;
                        break;
                    }
                }

                JSONObject extra;
                if (foundInfo != null) {
                    Long timeStamp = (Long) invokeMethod(foundInfo, "getTimestamp", exitClazz);
                    if (timeStamp == null) {
                        return null;
                    }

                    long lastBirthTime = CTKVStorage.getInstance().getLong(DOMAIN, KEY_BIRTH_TIME, 0);
                    // A record older than the previous run's birth time comes from an earlier run
                    // and is ignored. This read happens before doCheck overwrites the stored birth
                    // time.
                    if (timeStamp.longValue() < lastBirthTime) {
                        LogUtil.d(TAG, "lastBirthTime " + lastBirthTime + " timeStamp " + timeStamp);
                        return null;
                    }

                    exitInfo = new ApplicationExitInfo();
                    exitInfo.orgExitInfo = foundInfo;
                    extra = new JSONObject();
                    extra.put("timeStamp", String.valueOf(timeStamp));
                    Integer reason = (Integer) invokeMethod(foundInfo, "getReason", exitClazz);
                    if (reason == null) {
                        // A missing reason becomes 0, which falls through to the "Default" exit
                        // type below.
                        reason = 0;
                    }
                    exitInfo.reason = reason.intValue();
                    extra.put("reason", reason.toString());

                    Integer status = (Integer) invokeMethod(foundInfo, "getStatus", exitClazz);
                    if (status != null) {
                        extra.put("status", status.toString());
                        exitInfo.status = status.intValue();
                    } else {
                        exitInfo.status = 0;
                    }

                    Integer importance = (Integer) invokeMethod(foundInfo, "getImportance", exitClazz);// high 100, low 1000
                    if (importance != null) {
                        extra.put("importance", importance.toString());
                        exitInfo.importance = importance.intValue();
                    } else {
                        exitInfo.importance = 0;
                    }

                    String description = (String) invokeMethod(foundInfo, "getDescription", exitClazz);
                    if (description == null) {
                        exitInfo.description = "";
                    } else {
                        exitInfo.description = description;
                    }

                    Long pss = (Long) invokeMethod(foundInfo, "getPss", exitClazz);
                    if (pss != null) {
                        extra.put("pss", AppStatusUtils.convertKBToMB(pss));
                    }

                    // Set only when the process exited after entering background. For example,
                    // background at 1000 and exit at 6000 give "5000".
                    long backgroundTime = AppStatusUtils.getEnterBackgroundTime();
                    if (backgroundTime > 0) {
                        if (timeStamp > backgroundTime) {
                            reportData.put("background_aliveTime",
                                    String.valueOf(timeStamp - backgroundTime));
                        }
                    }

                    String oriRaw = foundInfo.toString();

                    // the sub reason is only available from the raw toString() output
                    extra.put("rawString", oriRaw);
                    // The tag is 10 characters long, so pos + 10 is where the value starts, and
                    // the value ends at the next space. For example, "... subreason=5
                    // importance=..." yields "5". With no following space, the sub reason stays
                    // empty.
                    String tag = "subreason=";
                    int pos = oriRaw.indexOf(tag);
                    String subReason = "";
                    if (pos != -1) {
                        int endPos = oriRaw.indexOf(" ", pos);
                        if (endPos != -1) {
                            subReason = oriRaw.substring(pos + 10, endPos);
                            extra.put("subReason", subReason);
                        }
                    }

                    // A sub reason that is empty or not numeric leaves 0 in exitInfo.subReason.
                    int subReasonInt = 0;
                    if (StringUtil.isNotEmpty(subReason)) {
                        try {
                            subReasonInt = Integer.parseInt(subReason);
                        } catch (Exception e) {
                            // ignore
                        }
                    }

                    exitInfo.subReason = subReasonInt;
                    reportData.put("android_osExitInfo", extra.toString());

                    // Only low-memory, reason 9, and REASON_OTHER with sub reason "5" or "6"
                    // change the type; every other reason stays "Default".
                    String exitType = "Default";
                    switch (reason.intValue()) {
                        case REASON_LOW_MEMORY:
                            exitType = "memory";
                            break;
                        case 9: // REASON_EXCESSIVE_RESOURCE_USAGE
                            exitType = "cpu";
                            break;
                        case REASON_OTHER:
                            if (subReason.equals("5") || subReason.equals("6")) {
                                exitType = "memory";
                            }
                    }

                    reportData.put("background_exitType", exitType);

                    String eventInfo = AppStatusUtils.getBackgroundEventInfo();
                    if (StringUtil.isNotEmpty(eventInfo)) {
                        JSONObject eventObj = new JSONObject(eventInfo);
                        long time = eventObj.optLong("time", 0);
                        // eventAliveTime is the exit timestamp minus the event's "time", which
                        // defaults to 0 when that field is missing.
                        eventObj.put("eventAliveTime", String.valueOf(timeStamp - time));
                        reportData.put("background_event", eventObj.toString());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure returns null for the whole record. Keys already written to reportData
            // before the failure are kept.
            LogUtil.e(TAG, e);
            return null;
        }

        return exitInfo;
    }

    /**
     * Calls a public no-argument method that is looked up on clazz. Lookup and invocation errors
     * are passed to the caller, where they end up in addOsExitInfo's catch.
     */
    private static Object invokeMethod(Object object, String methodName, Class<?> clazz) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        Method method = clazz.getMethod(methodName);
        Object result = method.invoke(object);
        return result;
    }

    /**
     * Reason codes compared in addOsExitInfo and logErrorExit against the integer read from the
     * platform exit record.
     */
    private static final int REASON_SIGNALED = 2;
    private static final int REASON_LOW_MEMORY = 3;
    private static final int REASON_CRASH = 4;
    private static final int REASON_CRASH_NATIVE = 5;
    private static final int REASON_ANR = 6;
    private static final int REASON_USER_REQUESTED = 10;
    private static final int REASON_OTHER = 13;

    /**
     * Saves the current page first, then keeps the saved page up to date on every page-view
     * change.
     */
    private static void initPageListener() {
        setEffectPageId(UBTLogPrivateUtil.getUBTLatestPageID());

        UBTBusinessManager.getInstance().addPageViewChangeListener((newPageId, map) -> {
            setEffectPageId(newPageId);
        });
    }

    /**
     * Only meaningful page ids are persisted. The background marker instead records the time the
     * app went to background and leaves the saved page alone.
     */
    private static void setEffectPageId(String newPageId) {
        if (effectPageId(newPageId)) {
            LogUtil.d(TAG, "save page id: " + newPageId);
            CTKVStorage.getInstance().setString("UBTPageInfo", "lastPageName", newPageId);
        } else if ("sdk_enter_background".equals(newPageId)) {
            LogUtil.d(TAG, "ubt enter background");
            AppStatusUtils.setEnterBackgroundTime(System.currentTimeMillis());
        }
    }

    /**
     * Upload limit on the zipped trace size, 2 MiB.
     */
    private static final long TOMBSTONE_UPLOAD_SWITCH_DEFAULT = 2 * 1024 * 1024;

    /**
     * The trace stream is copied into a single "system_trace.txt" entry of cacheDir/trace.zip, and
     * the archive is uploaded only if it is under the limit. Both streams are closed and the zip
     * file is deleted whether or not the upload step ran.
     */
    private static void uploadTrace(InputStream inputStream, String abnormalId) {
        File zipFile = new File(FoundationContextHolder.context.getCacheDir(), "trace.zip");

        byte[] buffer = new byte[4096];
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            ZipEntry zipEntry = new ZipEntry("system_trace.txt");
            zipOutputStream.putNextEntry(zipEntry);
            int count;
            while (-1 != (count = inputStream.read(buffer))) {
                zipOutputStream.write(buffer, 0, count);
            }

            zipOutputStream.closeEntry();
            // finish writes the rest of the archive, so length() measures the complete zip file.
            zipOutputStream.finish();
            long size = zipFile.length();
            if (size < TOMBSTONE_UPLOAD_SWITCH_DEFAULT) {
                CTUploadFileImageModel image = new CTUploadFileImageModel();
                String fileName;
                // Example: abnormal id "abc" gives "trace_abc.zip", and an empty id gives a random
                // UUID name.
                if (TextUtils.isEmpty(abnormalId)) {
                    fileName = UUID.randomUUID().toString();
                } else {
                    fileName = abnormalId;
                }
                image.filename = "trace_" + fileName + ".zip";
                image.channel = "bbz_baseframework";
                CTApmUploadManager.uploadFile(zipFile.getAbsolutePath(), "application/zip", image, null);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        } finally {
            // Closes the entry again for paths that failed before the normal closeEntry; errors
            // here are ignored.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.closeEntry();
                } catch (Exception e) {
                    // ignore
                }
            }
            close(zipOutputStream);
            close(inputStream);
            if (zipFile.exists()) {
                zipFile.delete();
            }
        }
    }

    /**
     * Closes quietly: null is skipped and IOException is swallowed.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Runs only when the remote "SystemTraceConfig" has enable=true. The work happens on a
     * background thread and only on Android R and later.
     */
    private static void uploadTraceIfNeed(String abnormalId) {
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager
                .getMobileConfigModelByCategory("SystemTraceConfig");
        if (configModel != null) {
            JSONObject config = configModel.configJSON();
            if (config != null) {
                boolean enable = config.optBoolean("enable", false);
                if (enable) {
                    ThreadUtils.runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                return;
                            }

                            try {
                                Context context = FoundationContextHolder.context;
                                String packageName = context.getPackageName();
                                ActivityManager manager = (ActivityManager)( context).getSystemService(Context.ACTIVITY_SERVICE);
                                // Uses the same lookup as addOsExitInfo (pid 0, up to 10 records,
                                // first match on process name) but calls the typed API directly
                                // and does not compare timestamps with the previous birth time.
                                List<android.app.ApplicationExitInfo> exitInfoList = manager.getHistoricalProcessExitReasons(
                                        packageName,
                                        0,
                                        10);
                                String processName = AppInfoUtil.getCurrentProcessName();
                                android.app.ApplicationExitInfo foundInfo = null;
                                for (int i = 0, size = exitInfoList.size();i < size; i++) {
                                    android.app.ApplicationExitInfo info = exitInfoList.get(i);
                                    if (info == null) {
                                        continue;
                                    }

                                    if (info.getProcessName().equals(processName)) {
                                        foundInfo = info;
                                        break;
                                    }
                                }

                                if (foundInfo == null) {
                                    return;
                                }

                                // The platform may return no trace for a record, and in that case
                                // nothing is uploaded.
                                java.io.InputStream trace = foundInfo.getTraceInputStream();
                                if (trace != null) {
                                    LogUtil.d(TAG, "start upload trace");
                                    uploadTrace(trace, abnormalId);
                                }
                            } catch (Exception e) {
                                LogUtil.e(TAG, e);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * A missing errType, user_kill or app_ver_change is not treated as a malfunction; any other
     * errType, including "default", is.
     */
    private static boolean isMalfunction(Map<String, String> pageErrData) {
        if (pageErrData == null) {
            return false;
        }

        String errType = pageErrData.get("errType");
        if (errType != null) {
            if (errType.equals("user_kill")) {
                return false;
            } else if (errType.equals("app_ver_change")) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty ids, the background marker and "undefine" are rejected, so they never replace the
     * saved last page.
     */
    private static boolean effectPageId(String pageId) {
        if (StringUtil.isEmpty(pageId) ||
                "sdk_enter_background".equals(pageId) ||
                "undefine".equals(pageId)) {
            return false;
        }

        return true;
    }

    // errData中返回的，表示是否算做异常的错误
    private static boolean logErrorExit(ApplicationExitInfo exitInfo,
                                        String exitStatusStr,
                                        Map<String, String> errData) {
        // Relaunch gap, computed as this birth time minus the last page exit time; for example
        // 100000 - 92000 = 8000. It is later compared with the configured seconds times 1000.
        long exitTime = EbkApplicationImpl.getInstance().APP_BIRTH_TIME - LastPageChecker.exitTime;
        errData.put("upgradeInstall", EbkApplicationImpl.getInstance().firstInstall ? "1" : "0");
        errData.put("intervalTime", String.valueOf(exitTime));

        // A version change is settled before the OS record is checked. It returns true, but
        // isMalfunction later excludes app_ver_change.
        if ("2".equals(exitStatusStr)) {
            errData.put("errType", "app_ver_change");
            return true;
        }

        String errType = null;
        // An OS exit record, when present, takes priority over the stored exit code.
        if (exitInfo != null) {
            int reason = exitInfo.reason;

            errData.put("errMsg", exitInfo.description);
            switch (reason) {
                case REASON_USER_REQUESTED:
                    errType = "user_kill";
                    break;
                case REASON_SIGNALED:
                    int status = exitInfo.status;
                    // For this status the method returns false without setting errType. Statuses
                    // outside the listed set leave errType null, and it becomes "default" below.
                    if (status == 9) {
                        return false;
                    } else if ((status >= 4 && status <= 8) ||
                            status == 11 || status == 16 || status == 31) {
                        errData.put("errMsg", "signal" + status);
                        errType = "crash";
                    }
                    break;
                case REASON_LOW_MEMORY:
                    errType = "memory_err";
                    break;
                case REASON_ANR:
                    errType = "anr";
                    break;
                case REASON_CRASH:
                case REASON_CRASH_NATIVE:
                    errType = "crash";
                    break;
                case REASON_OTHER:
                    int subReason = exitInfo.subReason;
                    if (subReason == 5 || subReason == 6) { // memory related sub reasons
                        errType = "memory_err";
                        errData.put("errMsg", "subReason" + subReason);
                    }

                    // On these manufacturers the vendor sub reasons override the memory result
                    // above, so 2040 or 2002 gives user_kill even after a memory match.
                    String manufacturer = Build.MANUFACTURER;
                    if (manufacturer.equalsIgnoreCase("oppo")
                            || manufacturer.equalsIgnoreCase("realme")
                            || manufacturer.equalsIgnoreCase("oneplus")) {

                        // vendor specific sub reasons
                        if (subReason == 2040 || subReason == 2002) {
                            errType = "user_kill";
                        } else if (subReason == 2392) {
                            errType = "memory_err";
                        }

                    }
                    break;
            }

            if (errType == null) {
                errType = "default";
            }

            errData.put("dev_reason", String.valueOf(reason));
            errData.put("errType", errType);
            // Adds the raw platform record text, or "null" when the original object is missing.
            errData.put("detail", exitInfo.orgExitInfo == null ? "null" : exitInfo.orgExitInfo.toString());
            return true;
        } else {
            // Without an OS record, the stored exit code picks the type: "4", "8" and "9" mean
            // crash, "12" means anr, and anything else means default.
            switch (exitStatusStr) {
                case "4":
                case "8":
                case "9":
                    errType = "crash";
                    break;

                case "12":
                    errType = "anr";
                    break;

                default:
                    errType = "default";
                    break;
            }

            // A default exit counts only if the app relaunched within the configured seconds (15
            // unless "ForegroundAbnormalConfig" overrides it). For example, a limit of 15 gives
            // 15000, so an exitTime of 20000 returns false.
            if ("default".equals(errType)) {
                CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager
                        .getMobileConfigModelByCategory("ForegroundAbnormalConfig");

                long intervalTime = 15;
                if (model != null) {
                    JSONObject data = model.configJSON();
                    if (data != null) {
                        intervalTime = data.optLong("intervalTime", 15);
                    }
                }

                if (exitTime > intervalTime * 1000) { // relaunch interval exceeds the configured seconds
                    return false;
                }
            }

            errData.put("errType", errType);
            return true;
        }
    }

    /**
     * Each flag falls back to false when the stored run state is empty, is not valid JSON, or
     * lacks the key. eventList is added only when it is non-empty.
     */
    private static void addLastRunState(Map<String, String> reportData) {
        String runStateStr = AppStatusUtils.getLastRunState();
        boolean hasMemoryWarning = false;
        boolean hasBlock = false;
        boolean hasANR = false;

        if (StringUtil.isNotEmpty(runStateStr)) {
            try {
                JSONObject runStateData = new JSONObject(runStateStr);
                hasMemoryWarning = runStateData.optBoolean("hasMemoryWarning", false);
                hasBlock = runStateData.optBoolean("hasBlock", false);
                hasANR = runStateData.optBoolean("hasANR", false);
                JSONArray array = runStateData.optJSONArray("eventList");
                if (array != null && array.length() > 0) {
                    reportData.put("run_eventList", array.toString());
                }
            } catch (Exception e) {
                // ignore
            }
        }

        reportData.put("run_hasMemoryWarning", String.valueOf(hasMemoryWarning));
        reportData.put("run_hasBlock", String.valueOf(hasBlock));
        reportData.put("run_hasANR", String.valueOf(hasANR));
    }

    /**
     * A null collection counts as empty, so this returns false for it.
     */
    public static boolean isNotEmpty(@Nullable Collection collection){
        return collection != null && !collection.isEmpty();
    }
}
