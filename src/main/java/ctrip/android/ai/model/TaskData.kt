/*
 * Holds one decision task as a tree of plain serializable data: its identity (key, version,
 * taskId, type), matrix units whose tensors hold either one feature item or a list of them, an
 * optional model with separate entries for Android, iOS and Harmony, and a map of feature
 * configurations, each with an SQL template, durations and extension function names. Every nested
 * class also implements Serializable, so the whole object graph can be serialized as one. Every
 * field has a default, so an empty task can be built without arguments.
 */
package ctrip.android.ai.model

import java.io.Serializable

// TaskData 决策任务数据类
data class TaskData(
    // 资源Key
    var key: String = "",
    // 资源Version
    var version: String = "",
    // 任务ID
    var taskId: String = "",
    // 任务类型, "featureReport" 表示特征上报任务
    var type: String = "",
    // 矩阵配置
    var matrix: List<MatrixBean> = emptyList(),
    // 模型信息, 可为空
    var model: ModelBean? = null,
    // 特征配置
    var features: Map<String, FeatureInfo> = emptyMap()
) : Serializable {

    /**
     * 是否为特征上报任务
     */
    fun isReportTask(): Boolean {
        // The check is an exact, case-sensitive string comparison, so "FeatureReport", a padded
        // value or the default empty type all return false.
        return type == "featureReport"
    }

    // ==================== 内部数据类 ====================

    /**
     * 矩阵单元
     */
    data class MatrixBean(
        var tensor: Map<String, TensorData> = emptyMap(),
        var key: String = ""
    ) : Serializable

    /**
     * 模型配置
     */
    data class ModelBean(
        var key: String = "",
        var version: String = "",
        var android: PlatformBean? = null,
        var ios: PlatformBean? = null,
        var harmony: PlatformBean? = null
    ) : Serializable

    /**
     * 平台模型信息
     */
    data class PlatformBean(
        // 模型地址
        var url: String = "",
        // 模型名称
        var name: String = "",
        // 引擎类型
        var engineType: String = ""
    ) : Serializable

    /**
     * Tensor数据项
     */
    data class TensorData(
        var singleFeature: FeatureItem? = null,
        var arrayFeatures: List<FeatureItem>? = null
    ) : Serializable

    /**
     * 特征项
     */
    data class FeatureItem(
        var key: String = "",
        var type: String = "",
        var duration: Long = 0,
        var valueType: String = "",
        var value: String = ""
    ) : Serializable

    /**
     * 特征配置信息
     */
    data class FeatureInfo(
        var featureId: String = "",
        var id: String = "",
        var configType: String = "",
        var version: String = "",
        // 特征SQL模板
        var sql: String = "",
        // 时间段列表
        var durations: List<Int>? = null,
        // 扩展函数
        var extendFunction: List<String>? = null,
        // 额外SQL补充替换配置
        var extraReplaceSql: String = ""
    ) : Serializable
}
