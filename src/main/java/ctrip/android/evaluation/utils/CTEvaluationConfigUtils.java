/*
 * Reads feature switches and limits from the "EvaluationMCD" mobile config category. Each public
 * getter goes through getMCDConfig, which fetches the config JSON again on every call and reads
 * the key with a typed opt getter. It returns the caller's default when the category is absent or
 * anything throws, logging an error trace in the throw case. shouldUseOldUI reads the same JSON,
 * picks the scene-id list for the current network environment and checks whether the scene is in
 * it. Every switch defaults to false and the URS concurrency limit defaults to 1.
 */
package ctrip.android.evaluation.utils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置信息fetch and utils
 */
public class CTEvaluationConfigUtils {

    private static final String TAG = "CTEvaluationConfigUtils";

    /**
     * 关闭端侧调研AI能力
     */
    public static boolean disableAIFeature() {
        // A debug trace is written only when the feature is disabled, so the enabled state leaves
        // no trace.
        boolean disable = getMCDConfigBoolean("disableAIFeature", false);
        if (disable) {
            CTEvaluationUtils.logDebugTrace("CTEvaluationConfigUtils_disableAIFeature", "true", "");
        }
        return disable;
    }

    public static boolean disableWenDaoBlocking() {
        return getMCDConfigBoolean("disableWenDaoBlocking", false);
    }

    /**
     * 关闭URS AI推理
     */
    public static boolean disableURSAI() {
        boolean disable = getMCDConfigBoolean("disableURSAI", false);
        if (disable) {
            CTEvaluationUtils.logDebugTrace("CTEvaluationConfigUtils_disableURSAI", "true", "");
        }
        return disable;
    }

    /**
     * 关闭统一队列
     */
    public static boolean disableAITaskQueue() {
        return getMCDConfigBoolean("disableAITaskQueue", false);
    }

    /**
     * 获取URS AI的最大并发数
     */
    public static int getMaxConcurrentForURSAI() {
        return getMCDConfigInt("maxConcurrentForURSAI", 1);
    }

    /**
     * 是否禁止多页面弹出调研
     */
    public static boolean forbidShowInviteOnMultiplePage() {
        return getMCDConfigBoolean("forbidMultiplePage", false);
    }

    /**
     * A global allOldUI flag wins even when sceneId is null or invalid. Otherwise the
     * per-environment list under useOldUI decides, and a missing config or list means the new UI.
     */
    public static boolean shouldUseOldUI(Long sceneId) {
        try {
            JSONObject config = getEvaluationMCDConfig();
            if (config == null) {
                return false;
            }
            if (config.optBoolean("allOldUI", false)) {
                CTEvaluationUtils.logDebugTrace("CTEvaluationConfigUtils_shouldUseOldUI", "true", "allOldUI=true, sceneId=" + sceneId);
                return true;
            }
            if (sceneId == null || sceneId <= 0) {
                return false;
            }
            JSONObject useOldUI = config.optJSONObject("useOldUI");
            if (useOldUI == null) {
                return false;
            }
            Env.eNetworkEnvType envType = Env.getNetworkEnvType();
            JSONArray sceneIds;
            // FAT reads "fat" and UAT reads "uat"; every other environment reads "prd".
            switch (envType) {
                case FAT:
                    sceneIds = useOldUI.optJSONArray("fat");
                    break;
                case UAT:
                    sceneIds = useOldUI.optJSONArray("uat");
                    break;
                default:
                    sceneIds = useOldUI.optJSONArray("prd");
            }
            return jsonSceneArrayContainSceneId(sceneIds, sceneId);
        } catch (Exception e) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("sceneId", sceneId);
            extra.put("error", e.getMessage());
            CTEvaluationUtils.logErrorTrace("CTEvaluationConfigUtils_shouldUseOldUI", extra);
            return false;
        }
    }

    /**
     * Json中是否包含对应场景ID
     */
    private static boolean jsonSceneArrayContainSceneId(JSONArray sceneIdList, Long sceneId) {
        if (sceneIdList == null || sceneIdList.length() == 0 || sceneId == null || sceneId <= 0) {
            return false;
        }
        for (int j = 0; j < sceneIdList.length(); j++) {
            // optLong returns a primitive that is boxed to Long, so equals compares values.
            // Entries that cannot be read as a long fall back to 0 and never match a positive
            // sceneId.
            if (sceneId.equals(sceneIdList.optLong(j, 0))) {
                CTEvaluationUtils.logDebugTrace("CTEvaluationConfigUtils_shouldUseOldUI", "true", "sceneIdList=" + sceneIdList + ", sceneId=" + sceneId);
                return true;
            }
        }
        return false;
    }

    /**
     * The getter also receives the default, so a missing key or a wrong-typed value falls back
     * inside the JSON lookup itself. The catch covers failures in both the fetch and the lookup.
     */
    private static <T> T getMCDConfig(String key, T defaultValue, JsonValueGetter<T> valueGetter, String errorLogTitle) {
        try {
            JSONObject config = getEvaluationMCDConfig();
            if (config == null) {
                return defaultValue;
            }
            return valueGetter.get(config, key, defaultValue);
        } catch (Exception e) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("key", key);
            extra.put("defaultValue", defaultValue);
            extra.put("error", e.getMessage());
            CTEvaluationUtils.logErrorTrace(errorLogTitle, extra);
            return defaultValue;
        }
    }

    public static boolean getMCDConfigBoolean(String key, boolean defaultValue) {
        // JSONObject::optBoolean(String, boolean) fits JsonValueGetter<Boolean> through
        // autoboxing, so the generic helper can serve both boolean and int reads.
        return getMCDConfig(key, defaultValue, JSONObject::optBoolean, "CTEvaluationConfigUtils_getMcdConfigBoolean");
    }

    public static int getMCDConfigInt(String key, int defaultValue) {
        return getMCDConfig(key, defaultValue, JSONObject::optInt, "CTEvaluationConfigUtils_getMcdConfigInt");
    }

    private static JSONObject getEvaluationMCDConfig() {
        try {
            // A null model is logged as a debug trace and returned as null, which getMCDConfig and
            // shouldUseOldUI treat as "use defaults".
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("EvaluationMCD");
            if (model == null) {
                CTEvaluationUtils.logDebugTrace("CTEvaluationConfigUtils_getEvaluationMCDConfig", "false", "config=null");
                return null;
            }
            return model.configJSON();
        } catch (Exception e) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("error", e.getMessage());
            CTEvaluationUtils.logErrorTrace("CTEvaluationConfigUtils_getEvaluationMCDConfig", extra);
            return null;
        }
    }

    public interface JsonValueGetter<T> {

        T get(JSONObject jsonObject, String key, T defaultValue);
    }
}
