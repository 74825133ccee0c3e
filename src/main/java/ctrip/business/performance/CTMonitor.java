package ctrip.business.performance;

import ctrip.business.performance.config.CTMonitorConfig;
import ctrip.foundation.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry of the performance monitor: init builds one module for each part the config sets (common,
 * memory, memory v3, hitch, click block, quick click, open url), starts them and keeps them by
 * type for getModule. Only the first init counts.
 */
public class CTMonitor {

    /**
     * Insertion order is kept, so modules start in the order they are added below.
     */
    private static final Map<String, CTMonitorModule> sModules = new LinkedHashMap<>();
    private static boolean sInit = false;

    public static synchronized void init(CTMonitorConfig config) {
        // A null config does not mark init as done, so a later init with a config still runs.
        if (sInit || config == null) {
            return;
        }
        sInit = true;
        // Set before any module is built or started.
        CTMonitorContext.sMonitorConfig = config;
        if (config.getCommonConfig() != null) {
            sModules.put("common", new CTMonitorCommonModule(config.getCommonConfig()));
        }
        if (config.getMemoryConfig() != null) {
            sModules.put("memory", new CTMonitorMemoryModule(config.getMemoryConfig()));
        }
        if (config.getMemoryV3Config() != null) {
            sModules.put("memoryV3", new CTMonitorMemoryModuleV3(config.getMemoryV3Config()));
        }
        if (config.getHitchConfig() != null) {
            sModules.put("hitch", new CTMonitorHitchModule(config.getHitchConfig()));
        }
        if (config.getClickBlockConfig() != null) {
            sModules.put("clickBlock", new CTMonitorClickBlockModule(config.getClickBlockConfig()));
        }
        if (config.getQuickClickConfig() != null) {
            sModules.put("quickClick", new CTMonitorQuickClickModule(config.getQuickClickConfig()));
        }
        if (config.getOpenUrlConfig() != null) {
            sModules.put("openUrl", new CTMonitorOpenUrlModule(config.getOpenUrlConfig()));
        }
        for (Map.Entry<String, CTMonitorModule> entry : sModules.entrySet()) {
            // A module whose start throws is logged and skipped; the rest still start, and it
            // stays in sModules for getModule.
            try {
                entry.getValue().start();
            } catch (Exception e) {
                LogUtil.e("CTMonitor", "start module " + entry.getKey() + " failed: " + e.getMessage());
            }
        }
    }

    /** The started module of that type, or null when the config didn't set it (or before init). */
    public static synchronized CTMonitorModule getModule(String type) {
        // type is one of the keys above: common, memory, memoryV3, hitch, clickBlock, quickClick,
        // openUrl.
        return sModules.get(type);
    }
}
