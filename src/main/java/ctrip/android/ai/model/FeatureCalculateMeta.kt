package ctrip.android.ai.model

import java.io.Serializable

/**
 * 用于计算特征后在用户覆写读写实现时主动回调的meta数据, 可以传递一些参数下去
 */
data class FeatureCalculateMeta(
    val featureKey : String,
    val specificKey : String,
    val batchKey : String,
    val actualSql : String,
    val reportSql : String,
    val value: Any?,
    val featureInfo: TaskData.FeatureInfo
):Serializable
