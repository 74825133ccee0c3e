/*
 * Samples Java and native heap usage on a Timer thread and classifies each sample against
 * thresholds from CTMonitorMemoryConfig. It keeps a bounded history of these samples. When the
 * newest reportThreshold samples all crossed a threshold, it logs a metric with recent history,
 * low-memory signals and page info, and passes the same map to listeners registered in
 * CTMonitorContext. It then clears the history and resets the flags. System low-memory and trim
 * callbacks set flags that the sampler copies into each new sample.
 */
package ctrip.business.performance;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Debug;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import ctrip.business.performance.config.CTMonitorMemoryConfig;
import ctrip.business.performance.util.FormatUtils;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.PerformanceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CTMonitorMemoryModule implements CTMonitorModule {

    private static final String TAG = "CTMonitorMemoryModule";

    /**
     * Created in start only when monitoring is enabled and otherwise stays null, which reportTrace
     * checks. It is read and written only inside the timer task.
     */
    private List<MemoryInfo> dataList;
    private final CTMonitorMemoryConfig mConfig;
    /**
     * Volatile because the system callbacks write it and the Timer thread reads it. It stays true
     * until a report resets it.
     */
    private volatile boolean onLowMemory = false;
    /**
     * Counts consecutive samples whose total usage exceeded the previous sample's total. Any
     * sample that does not rise resets it to 0.
     */
    private volatile int currentRisingCount = 0;
    /**
     * Starts at 0, so the first sample always counts as a rise.
     */
    private volatile double lastMemory = 0;

    /**
     * Holds the last level passed to onTrimMemory. It is 0 before any trim callback and again
     * after each report.
     */
    private volatile int trimMemoryStatus = 0;

    public CTMonitorMemoryModule(CTMonitorMemoryConfig config) {
        this.mConfig = config;
    }

    @Override
    public void start() {
        // When monitoring is disabled, no history, callbacks or timer are created.
        if (mConfig.isEnabled()) {
            dataList = new ArrayList<>(mConfig.getListMaxSize());
            initLowMemoryMonitor();
            // The Timer runs the task on its own background thread: first with no delay, then each
            // getCheckedTimeInterval milliseconds after the previous run.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    Map<String, String> pageInfo = UBTLogPrivateUtil.getCurrentPageInfo();
                    String pageName = "";
                    // The page name stays empty when no current page info is available.
                    if (pageInfo != null && pageInfo.size() > 0) {
                        pageName = pageInfo.get("page");
                    }
                    // Multiplying by 1f forces floating-point division; long division would give 0
                    // for any usage below the maximum. For example, 96 MB used of 256 MB gives
                    // 0.375.
                    double usedMemoryRate = DeviceUtil.getUsedJavaHeapMem() * 1f / Runtime.getRuntime().maxMemory();
                    // Only positive rates are rounded, to three decimals half-up, so 0.12345
                    // becomes 0.123.
                    if (usedMemoryRate > 0) {
                        BigDecimal rateDecimal = new BigDecimal(usedMemoryRate);
                        usedMemoryRate = rateDecimal.setScale(3, RoundingMode.HALF_UP).doubleValue();
                    }
                    long javaUsedMem = DeviceUtil.getUsedJavaHeapMem();
                    long javaMaxMem = Runtime.getRuntime().maxMemory();
                    long nativeUsedMem = Debug.getNativeHeapAllocatedSize();
                    long nativeTotoalMem = Debug.getNativeHeapSize();
                    MemoryInfo memoryInfo = new MemoryInfo();
                    memoryInfo.setPageId(pageName);
                    memoryInfo.setJavaUsedRate(usedMemoryRate);
                    memoryInfo.setJavaUsedMemory(FormatUtils.formatMemorySize(javaUsedMem));
                    memoryInfo.setJavaMaxMemory(FormatUtils.formatMemorySize(javaMaxMem));
                    memoryInfo.setNativeUsedMemory(FormatUtils.formatMemorySize(nativeUsedMem));
                    memoryInfo.setNativeTotalMemory(FormatUtils.formatMemorySize(nativeTotoalMem));
                    // The total is Java used plus native allocated. getReportType compares it, in
                    // whatever unit formatMemorySize yields, against the configured limit.
                    memoryInfo.setAllUsedMemory(FormatUtils.formatMemorySize(javaUsedMem + nativeUsedMem));
                    // Must come after the sizes and the rate are set, because getReportType reads
                    // them from this object.
                    memoryInfo.setType(getReportType(memoryInfo));
                    memoryInfo.setOnLowMemory(onLowMemory);
                    memoryInfo.setTrimMemoryStatus(trimMemoryStatus);
                    // For totals 100, 110 and 120 the count goes 1, 2, 3; a following 115 resets
                    // it to 0.
                    double usedMemory = MemoryInfo.getAllUsedMemory(memoryInfo);
                    if (usedMemory > lastMemory) {
                        currentRisingCount = currentRisingCount + 1;
                    } else {
                        currentRisingCount = 0;
                    }
                    lastMemory = usedMemory;
                    dataList.add(memoryInfo);
                    // Drops the oldest sample so the history never holds more than getListMaxSize
                    // entries.
                    if (dataList.size() > mConfig.getListMaxSize()) {
                        dataList.remove(0);
                    }
                    LogUtil.d(TAG, "memoryInfo : " + memoryInfo);
                    // Only a sample that crossed a threshold triggers the report check.
                    if (StringUtil.isNotEmpty(MemoryInfo.getType(memoryInfo))) {
                        reportTrace();
                    }
                }
            }, 0, mConfig.getCheckedTimeInterval());
        }
    }

    @Override
    public void stop() {

    }

    private void initLowMemoryMonitor() {
        FoundationContextHolder.getApplication().registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                LogUtil.d(TAG, "memoryInfo : " + "onLowMemory");
                onLowMemory = true;
            }

            @Override
            public void onTrimMemory(int level) {
                LogUtil.d(TAG, "memoryInfo : " + "onTrimMemory" + level);
                trimMemoryStatus = level;
            }
        });
    }

    /**
     * Checks run in order: All, then Java, then Native. With a total limit of 500 and a Java rate
     * limit of 0.8, a sample with total 520 and rate 0.9 is typed "All". An empty string means the
     * sample is within all limits.
     */
    private String getReportType(MemoryInfo memoryInfo) {
        if (memoryInfo == null) {
            return "";
        }
        double allUsedMemory = MemoryInfo.getAllUsedMemory(memoryInfo);
        double nativeUsedMemory = MemoryInfo.getNativeUsedMemory(memoryInfo);
        if (allUsedMemory >= mConfig.getTotalUsed()) {
            return "All";
        } else if (MemoryInfo.getJavaUsedRate(memoryInfo) >= mConfig.getJavaRate()) {
            return "Java";
        } else if (nativeUsedMemory >= mConfig.getNativeUsed()) {
            return "Native";
        }
        return "";
    }


    /**
     * 判断最新 reportThreshold 个中，是否都需要上报
     */
    private boolean mayNeedReport() {
        // Requires the size to be at least reportThreshold, which reportTrace ensures; otherwise
        // the subList start would be negative. With 10 samples and a threshold of 3, indices 7 to
        // 9 are checked.
        int listSize = dataList.size();
        List<MemoryInfo> tempList = dataList.subList(listSize - mConfig.getReportThreshold(), listSize);

        for (int i = 0; i < tempList.size(); i++) {
            MemoryInfo memoryInfo = tempList.get(i);
            if (memoryInfo == null || StringUtil.isEmpty(MemoryInfo.getType(memoryInfo))) {
                return false;
            }
        }
        return true;
    }

    private void reportTrace() {
        if (null == dataList || 0 == dataList.size()) {
            return;
        }
        // Too few samples to fill a window of reportThreshold, so no report is possible yet.
        if (dataList.size() < mConfig.getReportThreshold()) {
            return;
        }
        int listSize = dataList.size();
        if (mayNeedReport()) {
            HashMap<String, Object> tagMap = new HashMap<>();
            tagMap.put("javaMaxMemory", FormatUtils.formatMemorySize(Runtime.getRuntime().maxMemory()));
            // Sends only the newest reportSize samples. With 12 samples and a reportSize of 10,
            // indices 2 to 11 are sent; otherwise the whole history is sent.
            if (listSize > mConfig.getReportSize()) {
                Gson gson = new Gson();
                List<MemoryInfo> tempList = dataList.subList(listSize - mConfig.getReportSize(), listSize);
                tagMap.put("memoryList", gson.toJson(tempList));
            } else {
                Gson gson = new Gson();
                tagMap.put("memoryList", gson.toJson(dataList));
            }
            Gson gson = new Gson();
            // The config is serialized into the report so that the limits in force travel with the
            // samples.
            tagMap.put("configInfo", gson.toJson(mConfig));
            tagMap.put("onLowMemory", onLowMemory ? "1" : "0");
            tagMap.put("trimMemoryStatus", trimMemoryStatus);
            tagMap.put("thransactionID", PerformanceUtil.thransactionID);
            tagMap.put("pageId", CTMonitorContext.getPageId());
            // Page meta entries are added after pageId, so any meta key with the same name
            // replaces the earlier value.
            tagMap.putAll(CTMonitorContext.getPageMetaInfo());

            tagMap.put("currentRisingCount", currentRisingCount);

            // Rising is flagged once at least getRisesNums consecutive rises have been seen, for
            // example 3 rises against a limit of 3.
            boolean memoryRising = (currentRisingCount >= mConfig.getRisesNums());
            tagMap.put("memoryRising", memoryRising ? "1" : "0");

            UBTLogUtil.logMetric("o_performance_memory_report", 1, tagMap);
            // 上报Event
            reportEvent("event_mem_warning", tagMap);
            // After a report, the next one needs reportThreshold fresh over-limit samples, and the
            // flags reflect only signals seen since this report. currentRisingCount and lastMemory
            // carry over.
            dataList.clear();
            onLowMemory = false;
            trimMemoryStatus = 0;
            LogUtil.d(TAG, "memoryInfo : " + "tagMap" + tagMap);
        }
    }

    /**
     * Each listener receives the same tagMap instance that was just logged, in registration order.
     */
    private void reportEvent(String eventName, Map<String, Object> tagMap) {
        List<CTMonitorEventListener> tempList = CTMonitorContext.getEventListeners();
        if (tempList == null) {
            return;
        }
        for (CTMonitorEventListener listener : tempList) {
            listener.onEvent(eventName, tagMap);
        }
    }

    /**
     * Gson writes these fields by name as JSON keys in the memoryList tag, and toString prints
     * them for debug logging.
     */
    @ProguardKeep
    public static class MemoryInfo {
        private String pageId;
        private double javaUsedMemory;
        private double javaMaxMemory;
        private double javaUsedRate;
        private double nativeUsedMemory;
        private double nativeTotalMemory;
        private double allUsedMemory;
        private String type;
        private boolean onLowMemory;
        private int trimMemoryStatus;

        public String getPageId() {
            return pageId;
        }

        /**
         * Package-private static readers let the module use sample values without exposing public
         * getters.
         */
        static double getAllUsedMemory(MemoryInfo memoryInfo) {
            return memoryInfo.allUsedMemory;
        }

        static double getJavaUsedRate(MemoryInfo memoryInfo) {
            return memoryInfo.javaUsedRate;
        }

        static double getNativeUsedMemory(MemoryInfo memoryInfo) {
            return memoryInfo.nativeUsedMemory;
        }

        static String getType(MemoryInfo memoryInfo) {
            return memoryInfo.type;
        }

        public @Override
        String toString() {
            return "MemoryInfo{" +
                    "pageId='" + pageId + '\'' +
                    ", javaUsedMemory=" + javaUsedMemory +
                    ", javaMaxMemory=" + javaMaxMemory +
                    ", javaUsedRate=" + javaUsedRate +
                    ", nativeUsedMemory=" + nativeUsedMemory +
                    ", nativeTotalMemory=" + nativeTotalMemory +
                    ", allUsedMemory=" + allUsedMemory +
                    ", type='" + type + '\'' +
                    ", onLowMemory=" + onLowMemory +
                    ", trimMemoryStatus=" + trimMemoryStatus +
                    '}';
        }

        /**
         * A private constructor means only code in CTMonitorMemoryModule can create samples
         * directly.
         */
        private MemoryInfo() {
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setJavaUsedMemory(double javaUsedMemory) {
            this.javaUsedMemory = javaUsedMemory;
        }

        public void setJavaMaxMemory(double javaMaxMemory) {
            this.javaMaxMemory = javaMaxMemory;
        }

        public void setJavaUsedRate(double javaUsedRate) {
            this.javaUsedRate = javaUsedRate;
        }

        public void setNativeUsedMemory(double nativeUsedMemory) {
            this.nativeUsedMemory = nativeUsedMemory;
        }

        public void setNativeTotalMemory(double nativeTotalMemory) {
            this.nativeTotalMemory = nativeTotalMemory;
        }

        public void setAllUsedMemory(double allUsedMemory) {
            this.allUsedMemory = allUsedMemory;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOnLowMemory(boolean onLowMemory) {
            this.onLowMemory = onLowMemory;
        }

        public void setTrimMemoryStatus(int trimMemoryStatus) {
            this.trimMemoryStatus = trimMemoryStatus;
        }
    }
}
