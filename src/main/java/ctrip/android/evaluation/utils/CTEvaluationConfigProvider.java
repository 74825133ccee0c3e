/*
 * Lets the host app supply its locale and optionally remap log trace keys.
 */
package ctrip.android.evaluation.utils;

/**
 * 配置信息
 */
public interface CTEvaluationConfigProvider {

    default String getLogTraceKey(String logTraceKey) {
        return logTraceKey;
    }

    /**
     * 获取App locale
     */
    String getAppLocale();
}
