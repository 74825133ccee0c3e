/*
 * Holds one survey task's polling settings and decides whether an incoming feature key belongs to
 * that task. buildTaskConfig checks its arguments and parses the inference JSON. It strips
 * whitespace from the strings, floors the interval and delay, and defaults the timeout. It returns
 * null when the arguments are invalid, when parsing throws, or when isEmpty() rejects the result.
 * A caller then reads the event id, tag name and toast title from the accessors and filters
 * feature keys with isIPollFeatureKey. notifyRowId keeps -1 unless something outside this class
 * assigns it.
 */
package ctrip.android.evaluation.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import ctrip.android.evaluation.utils.polling.PollingConstant;
import ctrip.android.evaluation.utils.polling.PollingTaskType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * AI调研任务配置
 */
public class AITaskConfig {

    private static final String TAG = "AITaskConfig";

    // 任务类型
    public PollingTaskType taskType = PollingTaskType.PopUp;
    // 轮询ID
    public String pollingId;
    // 场景ID
    public Long sceneId;
    // 任务ID
    public String taskId;
    // AI通知标识
    public String notifyKey;
    // AI通知ID
    public Long notifyRowId = -1L;
    // 特征字段
    public List<String> featureKeys;
    // 逻辑操作符
    public String logicOperator = "and";
    // 轮询间隔
    public Long pollInterval = PollingConstant.DEFAULT_POLL_INTERVAL;
    // 轮询超时
    public Long pollTimeout = PollingConstant.DEFAULT_POLL_TIMEOUT;
    // 轮询延迟
    public Long pollDelay = PollingConstant.DEFAULT_INITIAL_DELAY;

    /**
     * 构建任务配置
     *
     * @param taskType        任务类型
     * @param pollingId       轮询ID
     * @param sceneId         场景ID
     * @param inferenceConfig 推理配置JSON字符串
     * @return 构建的任务配置对象
     */
    public static AITaskConfig buildTaskConfig(PollingTaskType taskType, String pollingId, Long sceneId, String inferenceConfig) {
        // A missing argument or a sceneId of zero or less returns null before any JSON is parsed,
        // so every caller must null-check the result.
        if (taskType == null || TextUtils.isEmpty(pollingId) || sceneId == null || sceneId <= 0 || TextUtils.isEmpty(inferenceConfig)) {
            Log.e(TAG, "buildTaskConfig fail，sceneId: " + sceneId + ", inferenceConfig: " + inferenceConfig);
            return null;
        }

        AITaskConfig config;
        try {
            config = new AITaskConfig();
            config.taskType = taskType;
            config.pollingId = pollingId;
            config.sceneId = sceneId;
            // The JSONObject constructor throws on malformed text, and the catch below turns that
            // into null. Each string read next has every whitespace run removed, full-width spaces
            // included, so " task 1 " becomes "task1". An absent key becomes an empty string,
            // which later makes isEmpty() true.
            JSONObject jsonObject = new JSONObject(inferenceConfig);
            // 任务ID
            config.taskId = jsonObject.optString("taskId", "").replaceAll("[\\s　]+", "");
            // AI通知标识
            config.notifyKey = jsonObject.optString("notifyKey", "").replaceAll("[\\s　]+", "");
            // 特征字段
            config.featureKeys = parseFeatureKeys(jsonObject.optString("featureKey", ""));
            // 逻辑操作符
            String logicOperator = jsonObject.optString("logicOperator", "and");
            // Only a case-insensitive "or" gives "or". For example "OR" gives "or", while "xor",
            // an empty value or a missing key all give "and".
            config.logicOperator = "or".equalsIgnoreCase(logicOperator) ? "or" : "and";
            // 轮询间隔设置，不小于最小间隔
            config.pollInterval = Math.max(jsonObject.optLong("interval", PollingConstant.DEFAULT_POLL_INTERVAL), PollingConstant.MIN_POLL_INTERVAL);
            // 轮询超时设置，非正数时使用默认值
            long pollTimeout = jsonObject.optLong("timeout", 0L);
            // Interval and delay are floored with Math.max, so an interval below MIN_POLL_INTERVAL
            // is raised to it and a delay below the default becomes the default. The timeout works
            // differently: a value of zero or less, or a missing key (read as 0), is replaced by
            // the default rather than clamped.
            config.pollTimeout = pollTimeout > 0 ? pollTimeout : PollingConstant.DEFAULT_POLL_TIMEOUT;
            // 初始延迟设置，不小于默认延迟
            config.pollDelay = Math.max(jsonObject.optLong("delay", PollingConstant.DEFAULT_INITIAL_DELAY), PollingConstant.DEFAULT_INITIAL_DELAY);
            // isEmpty() depends on taskType, so a PopUp config without a notifyKey is dropped here
            // while an InlineURS config without one is kept.
            if (config.isEmpty()) {
                config = null;
            }
        } catch (Exception e) {
            // Only the exception message is logged, and any parse or runtime failure yields null
            // rather than a half-filled config.
            Log.e(TAG, "buildTaskConfig error: " + e.getMessage());
            return null;
        }
        return config;
    }

    /**
     * 获取AI通知事件ID
     */
    public String getAINotifyEventId() {
        // Every PopUp task shares the event id "PopUp", the enum name, while other task types use
        // their own pollingId.
        return taskType == PollingTaskType.PopUp ? taskType.name() : pollingId;
    }

    /**
     * 获取AI通知标签名
     */
    public String getAINotifyTagName() {
        // Returns null instead of a bare "CTAI_" prefix when there is no notifyKey.
        if (TextUtils.isEmpty(notifyKey)) {
            return null;
        }
        return "CTAI_" + notifyKey;
    }

    /**
     * 获取调研任务的Toast标题
     */
    public String getToastTitle() {
        return taskType == PollingTaskType.PopUp ? "端侧触发-弹窗调研: " + sceneId : "端侧触发-内嵌URS调研: " + sceneId;
    }

    /**
     * 判断实体是否为空
     */
    public boolean isEmpty() {
        // pollingId, taskId and a positive sceneId are required for every task type; notifyKey is
        // required only when the type is not InlineURS.
        boolean result = TextUtils.isEmpty(pollingId) || TextUtils.isEmpty(taskId) || sceneId == null || sceneId <= 0;
        if (taskType == PollingTaskType.InlineURS) {
            return result;
        }
        return result || TextUtils.isEmpty(notifyKey);
    }

    /**
     * 判断featureKey是否是该实体的任务特征，支持时间后缀忽略
     */
    public boolean isIPollFeatureKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // A config with no feature keys accepts any non-empty key, so it applies no filtering at
        // all.
        if (featureKeys == null || featureKeys.isEmpty()) {
            return true;
        }
        int underlineIndex = key.lastIndexOf("_");
        int suffixIndex = findLastTimeSuffixIndex(key);
        // The time suffix counts only when its underscore is the key's last underscore. For
        // "visit_30min", both indexes are 5, so the key is compared as "visit". A key like
        // "visit_30" has no "min" ending, gets -1, and takes the substring branch.
        boolean isMatchTimeSuffix = suffixIndex >= 0 && suffixIndex == underlineIndex;
        for (String featureKey : featureKeys) {
            if (isMatchTimeSuffix) {
                // The suffixed form needs an exact but case-insensitive match of the part before
                // the suffix, so featureKey "Visit" matches "visit_30min".
                if (featureKey.equalsIgnoreCase(key.substring(0, suffixIndex))) {
                    return true;
                }
            } else {
                // Without a suffix the check is a case-sensitive substring test, so featureKey
                // "pay" matches "prepay_page" but not "PAY".
                if (key.contains(featureKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int findLastTimeSuffixIndex(String key) {
        // The pattern is compiled again on every call. matcher.start() gives the index of the
        // underscore that begins the suffix.
        Pattern pattern = Pattern.compile("_\\d+min$");
        Matcher matcher = pattern.matcher(key);
        if (matcher.find()) {
            return matcher.start();
        }
        return -1;
    }

    /**
     * 解析特征字段
     */
    private static List<String> parseFeatureKeys(String featureKeys) {
        List<String> keyList = new ArrayList<>();
        if (TextUtils.isEmpty(featureKeys)) {
            return keyList;
        }
        // Whitespace is removed before splitting and full-width semicolons are turned into ASCII
        // ones. As a result "a； b;;c" becomes [a, b, c], with empty segments skipped.
        String trim = featureKeys.replaceAll("[\\s　]+", "");
        // 处理中文分号
        trim = trim.replaceAll("；", ";");
        for (String key : trim.split(";")) {
            if (!TextUtils.isEmpty(key)) {
                keyList.add(key);
            }
        }
        return keyList;
    }

    @NonNull
    @Override
    public String toString() {
        // The list of feature keys is printed under the singular label featureKey.
        return "AITaskConfig{" +
                "taskType=" + taskType +
                ", pollingId='" + pollingId + '\'' +
                ", sceneId=" + sceneId +
                ", taskId='" + taskId + '\'' +
                ", notifyKey='" + notifyKey + '\'' +
                ", notifyRowId=" + notifyRowId +
                ", featureKey='" + featureKeys + '\'' +
                ", logicOperator='" + logicOperator + '\'' +
                ", pollInterval=" + pollInterval +
                ", pollTimeout=" + pollTimeout +
                ", pollDelay=" + pollDelay +
                '}';
    }
}
