/*
 * Turns each entry of featuresMap into one model input array, and createTensor collects these
 * arrays in map order, returning null as soon as one entry fails. For a tensor with array
 * features, each constant feature is parsed from its string and each variable feature is computed
 * by running SQL through AIDBManager. Each result is added to a list, which the provider converts
 * to Array<T> at the end. A tensor with a single feature is handled only when that feature is
 * variable, and its query result becomes the whole tensor. The FeatureProvider supplied by the
 * subclass does all value conversion and SQL assembly, while the optional callback receives each
 * computed value and each error.
 */
package ctrip.android.ai.feature

import ctrip.android.ai.datacollect.AIDBManager
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.model.TaskData

/**
 * 部分转换公共代码
 * createEachTensor
 *
 */
abstract class CommonTransform<T> : FeatureTransform<T>() {

    companion object {
        /**
         * Compared against each feature's valueType; a feature matching neither constant is
         * skipped and adds no slot to the tensor.
         */
        const val CONSTANT = "constant"
        const val VARIABLE = "variable"
    }

    /**
     * Maps tensor key to feature description; it must be set before createTensor, which
     * dereferences it with !!, and its iteration order sets the order of the returned map.
     */
    var featuresMap: Map<String, TaskData.TensorData>? = null

    /**
     * When true, featureSqlForTensor takes feature SQL from the verify lookup of FeatureCenter
     * instead of the normal one.
     */
    var forVerifyExecution: Boolean = false

    /**
     * Always false here, so every arrayMetaTransform and arrayWholeTransform call in this class
     * passes false.
     */
    val isFloat16: Boolean = false

    var callback: ICalculateCallback? = null

    /**
     * Built on first access, so providerFeatureProvider runs once per instance, when a tensor is
     * first built or delegateFeatureProvider is first called.
     */
    private val featureProvider: FeatureProvider<T> by lazy {
        providerFeatureProvider()
    }

    abstract fun providerFeatureProvider(): FeatureProvider<T>

    /**
     * 转换单个 tensor
     */
    open fun createEachTensor(
        tensorMap: Map.Entry<String, TaskData.TensorData>,
        batchKey: String?
    ): Array<T>? {
        // A null value gives null straight away, without any callback.
        val tensorData: TaskData.TensorData? = tensorMap.value
        val tensorKey = tensorMap.key
        if (tensorData == null) {
            return null
        } else {
            val tensor = arrayListOf<Any?>()
            // Array features take precedence; singleFeature is looked at only when arrayFeatures
            // is null.
            if (tensorData.arrayFeatures != null) {
                tensorData.arrayFeatures!!.forEach {
                    // For example, key "click" with duration 30 gives "click_30min"; variable
                    // features use this same string to look up their SQL.
                    val featureKey = it.key + "_" + it.duration + "min"
                    if (it.valueType == CONSTANT) {
                        try {
                            // Parsing follows the provider's element type, so a constant such as
                            // "abc" with a numeric element type throws and is handled by the catch
                            // below.
                            val transformValue = featureProvider.valueTransform(it.value)
                            tensor.add(transformValue)
                            callback?.onFeatureCalculated(
                                featureKey = featureKey,
                                value = transformValue,
                                tensorKey = tensorKey,
                                batchKey = batchKey,
                                actualSql = "",
                                originalFeatureKey = it.key,
                                reportSql = "",
                            )
                        } catch (e: Exception) {
                            // After a parse failure the slot still gets the default value, and the
                            // callback still reports it as calculated before the error is sent, so
                            // each constant feature keeps one entry.
                            val transformValue = featureProvider.defaultItemValue()
                            tensor.add(transformValue)
                            callback?.onFeatureCalculated(
                                featureKey = featureKey,
                                value = transformValue,
                                tensorKey = tensorKey,
                                batchKey = batchKey,
                                actualSql = "",
                                originalFeatureKey = it.key,
                                reportSql = "",
                            )
                            callback?.onError(
                                AIEnum.InferenceError.FEATURE_CALCULATE_ERROR.setDetails(
                                    e.stackTraceToString()
                                )
                            )
                        }
                    } else if (it.valueType == VARIABLE) {
                        // A variable feature that throws fills its slot with the default value, so
                        // the tensor keeps one entry per feature.
                        val featureKey = it.key + "_" + it.duration + "min"
                        // Null when no SQL is known; the !! below then throws inside the try, and
                        // the slot gets the default value.
                        val featureInfo = featureSqlForTensor(featureKey)
                        try {
                            // The query that actually runs is built from extraReplaceSql, while
                            // reportSql, built from sql, is only passed to the callback.
                            val realSql = featureProvider.packageSQL(
                                featureInfo!!.extraReplaceSql,
                                featureInfo.extendFunction
                            )
                            val reportSql = featureProvider.packageSQL(
                                featureInfo.sql,
                                featureInfo.extendFunction
                            )
                            val calculateResult =
                                AIDBManager.instance.queryCalculateResult(realSql, it.type, false)

                            // An array result is converted to a single T so it fills exactly one
                            // slot; any other result is added unconverted.
                            if (calculateResult is Array<*>) {
                                // 一维
                                val transformValue = featureProvider.arrayMetaTransform(
                                    calculateResult as Array<Any>,
                                    isFloat16
                                )
                                tensor.add(transformValue)
                                callback?.onFeatureCalculated(
                                    featureKey = featureKey,
                                    value = transformValue,
                                    tensorKey = tensorKey,
                                    batchKey = batchKey,
                                    actualSql = realSql,
                                    originalFeatureKey = it.key,
                                    reportSql = reportSql,
                                    featureInfo = featureInfo
                                )
                            } else {
                                // 字符串或者基本类型
                                tensor.add(calculateResult)
                                callback?.onFeatureCalculated(
                                    featureKey = featureKey,
                                    value = calculateResult,
                                    tensorKey = tensorKey,
                                    batchKey = batchKey,
                                    actualSql = realSql,
                                    originalFeatureKey = it.key,
                                    reportSql = reportSql,
                                    featureInfo = featureInfo
                                )
                            }
                        } catch (e: Exception) {
                            // Unlike the constant case, onFeatureCalculated is not sent for this
                            // default value.
                            tensor.add(featureProvider.defaultItemValue())
                            callback?.onError(
                                AIEnum.InferenceError.FEATURE_CALCULATE_ERROR.setDetails(
                                    e.stackTraceToString()
                                )
                            )
                        }
                    }
                }
                // The whole list, which can mix converted T values with raw query results, is
                // converted to Array<T> in one step; an exception here is not caught in this
                // method.
                val finalResult =
                    featureProvider.arrayWholeTransform(tensor.toArray(), isFloat16)
                return finalResult
            } else if (tensorData.singleFeature != null) {
                val feature = tensorData.singleFeature
                // A constant single feature is not handled; it falls through to the "no feature
                // info" error and returns null.
                if (feature != null && feature.valueType == VARIABLE) {
                    val featureKey = feature.key + "_" + feature.duration + "min"
                    val featureInfo = featureSqlForTensor(featureKey)
                    try {
                        val realSql = featureProvider.packageSQL(featureInfo!!.extraReplaceSql, featureInfo.extendFunction)
                        val reportSql = featureProvider.packageSQL(featureInfo.sql, featureInfo.extendFunction)
                        val calculateResult =
                            AIDBManager.instance.queryCalculateResult(realSql, feature.type, false)
                        // 一维
                        var finalResult: Array<T>? = null
                        // A non-array result leaves finalResult null, so null is returned with no
                        // error reported.
                        if (calculateResult is Array<*>) {
                            finalResult =
                                featureProvider.arrayWholeTransform(
                                    calculateResult as Array<Any>,
                                    isFloat16
                                )
                            callback?.onFeatureCalculated(
                                featureKey = featureKey,
                                value = finalResult,
                                tensorKey = tensorKey,
                                batchKey = batchKey,
                                actualSql = realSql,
                                originalFeatureKey = feature.key,
                                reportSql = reportSql,
                                featureInfo = featureInfo
                            )
                        }

                        return finalResult
                    } catch (e: Exception) {
                        // Control then falls through to the "no feature info" error as well, so
                        // the caller receives two errors and null.
                        callback?.onError(
                            AIEnum.InferenceError.FEATURE_CALCULATE_ERROR.setDetails(
                                e.stackTraceToString()
                            )
                        )
                    }
                }
            }
            // Reached when there are no array features and the single feature is absent or
            // constant, or its calculation threw.
            callback?.onError(
                AIEnum.InferenceError.FEATURE_CALCULATE_ERROR.setDetails(
                    "no feature info"
                )
            )
            return null
        }
    }

    /**
     * 逐个计算 tensor, 任一 tensor 计算失败则返回 null
     */
    override fun createTensor(batchKey: String?): LinkedHashMap<String, Array<T>>? {
        val featureResult = linkedMapOf<String, Array<T>>()

        // all stops at the first null, so later tensors are not computed, and the arrays already
        // stored are discarded when null is returned.
        val isTensorSuccess = featuresMap!!.all {
            val eachResult = createEachTensor(it, batchKey)
            if (eachResult == null) {
                return@all false
            }
            featureResult[it.key] = eachResult
            return@all true
        }

        if (!isTensorSuccess) {
            return null
        } else {
            return featureResult
        }
    }

    /**
     * 返回由子类 providerFeatureProvider 懒加载生成的 FeatureProvider
     */
    fun delegateFeatureProvider(): FeatureProvider<*> {
        // Returns the same lazily built instance used internally, so a first call here triggers
        // providerFeatureProvider.
        return featureProvider;
    }

    fun featureSqlForTensor(featureName: String): TaskData.FeatureInfo? {
        return if (forVerifyExecution)
            FeatureCenter.instance.getFeatureSQLForVerify(featureName)
        else
            FeatureCenter.instance.getFeatureSQL(featureName)
    }

    interface ICalculateCallback {

        fun onError(error: AIEnum.InferenceError)

        /**
         * Constant features report empty SQL strings and leave featureInfo at its null default.
         */
        fun onFeatureCalculated(
            featureKey: String,
            value: Any?,
            tensorKey: String,
            batchKey: String? = null,
            actualSql :String,
            reportSql: String,
            featureInfo: TaskData.FeatureInfo? = null,
            originalFeatureKey:String? = null,
        )
    }
}
