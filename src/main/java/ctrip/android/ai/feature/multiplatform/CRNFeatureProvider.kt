/*
 * Adapts a feature configuration pulled through CRN to the FeatureProvider contract: it supplies
 * the default item value, picks the tensor array class from the configured tensor type, and
 * rewrites SQL by putting configured replacements in place of placeholders.
 */
package ctrip.android.ai.feature.multiplatform

import ctrip.android.ai.feature.FeatureProvider

/**
 * Description: 适用CRN配置拉取后的数据转译。
 */
class CRNFeatureProvider<T>(val featureConfig: AIConfig.FeatureInfo) : FeatureProvider<T> {
    override fun defaultItemValue(): T {
        return featureConfig.defaultValue as T
    }

    @Suppress("UNCHECKED_CAST")
    override val tensorClass: Class<Array<T>> get() {
        // Both "multiArray" and "floatArray" map to an array of FloatArray, while "float" maps to
        // an array of boxed Float.
        return when (featureConfig.tensorType) {
            "multiArray" -> Array<FloatArray>::class.java
            "float" -> Array<Float>::class.java
            "floatArray" -> Array<FloatArray>::class.java
            else -> null
        } as Class<Array<T>>
    }

    override fun reBuildSQL(sql: String, placeHolder: List<String>): String {
        val replaceArray = featureConfig.replaceArray
        var finalSQL = sql
        replaceArray?.forEachIndexed { index, regex ->
            finalSQL = finalSQL.replace(placeHolder[index], regex)
        }
        return finalSQL
    }
}
