/*
 * Adapts another CommonTransform of any element type into a CommonTransform<Any> that builds
 * untyped feature arrays for each tensor. createEachTensor reads the tensor's definition. For
 * array features, a constant is converted through the wrapped provider's valueTransform, and a
 * variable is resolved by packaging a SQL lookup key and querying AIDBManager. Each value is
 * reported to the callback. For a single variable feature, the query result is returned only when
 * it is itself an array. The provider from providerFeatureProvider forwards default values and SQL
 * rebuilding to the wrapped provider, and takes every other member from the FeatureProvider
 * interface defaults.
 */
package ctrip.android.ai.feature

import ctrip.android.ai.datacollect.AIDBManager
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.model.TaskData

/**
 * The wrapped transform's element type is hidden by the star projection, so every value taken from
 * its provider is cast to Any.
 */
class RawCommonTransform(private val wrapped: CommonTransform<*>) : CommonTransform<Any>() {

    init {
        // 沿用被包装转换器的校验执行标记
        forVerifyExecution = wrapped.forVerifyExecution
    }

    override fun batchEnable(): Boolean {
        // Batching is decided by the wrapped transform, not by this class.
        return wrapped.batchEnable()
    }

    override fun createEachTensor(
        tensorMap: Map.Entry<String, TaskData.TensorData>,
        batchKey: String?
    ): Array<Any>? {
        // This provider is fetched on each call and is used for constant conversion, fallback
        // defaults and SQL packaging.
        val copyProvider = wrapped.delegateFeatureProvider()

        // 1. 安全获取 value
        val tensorData = tensorMap.value ?: run {
            // A missing value returns null without calling onError, unlike the fall-through at the
            // end of the method.
            return null
        }
        val key = tensorMap.key

        // 2. 初始化存储批次特征的容器
        // 最终输出到 Array<Any>
        val fullBatchFeatures = ArrayList<Any>()

        // 3. 分支处理：特征是数组还是单个
        if (tensorData.arrayFeatures != null) {
            // Each definition whose valueType is constant or variable adds exactly one element,
            // either its value or the default. Any other valueType adds nothing. For example,
            // constant, failing variable and "other" yield two elements.
            tensorData.arrayFeatures!!.forEach { featureDef ->

                // 构建特征键：key_durationmin
                val hashKey = "${featureDef.key}_${featureDef.duration}min"

                if (featureDef.valueType == "constant") {
                    // 常量：直接转换配置值
                    try {
                        // A null result from valueTransform fails the cast to Any and is handled
                        // by the catch below.
                        val featureValue = copyProvider.valueTransform(featureDef.value) as Any

                        // 1. 存入结果列表
                        fullBatchFeatures.add(featureValue)

                        // 2. 通知回调
                        callback?.onFeatureCalculated(
                            hashKey,
                            featureValue,
                            key,
                            batchKey,
                            "",
                            "",
                            null,
                            featureDef.key
                        )
                    } catch (e: Exception) {
                        // 转换失败时使用默认值
                        val featureValue = copyProvider.defaultItemValue() as Any
                        // Like the variable branch, a failed constant still fills its slot with
                        // the default value, keeping the position aligned with its definition.
                        fullBatchFeatures.add(featureValue)

                        // 执行回调
                        callback?.onFeatureCalculated(
                            hashKey,
                            featureValue,
                            key,
                            batchKey,
                            "",
                            "",
                            null,
                            featureDef.key
                        )

                        // The constant failure reports onFeatureCalculated with the default value
                        // before onError, while the variable failure below reports only onError.
                        callback?.onError(AIEnum.InferenceError.FEATURE_CALCULATE_ERROR.setDetails(e.stackTraceToString()))
                    }
                } else if (featureDef.valueType == "variable") {
                    // 变量：通过 SQL 查询计算结果
                    val sql = featureSqlForTensor(hashKey)

                    // If featureSqlForTensor finds no SQL for hashKey, the !! throws inside this
                    // try, and the slot gets the default value.
                    try {
                        // Only the key packaged from extraReplaceSql is queried; realisticSQL is
                        // built just to pass to the callback.
                        val realisticKey =
                            copyProvider.packageSQL(sql!!.extraReplaceSql, sql.extendFunction)
                        val realisticSQL =
                            copyProvider.packageSQL(sql.sql, sql.extendFunction)

                        // A null query result fails the cast to Any and falls back to the default
                        // value in the catch.
                        val featureValue = AIDBManager.instance
                            .queryCalculateResult(realisticKey, featureDef.type, true) as Any

                        // 1. 存入结果列表
                        fullBatchFeatures.add(featureValue)

                        // 2. 通知回调
                        callback?.onFeatureCalculated(
                            hashKey,
                            featureValue,
                            key,
                            batchKey,
                            realisticKey,
                            realisticSQL,
                            sql,
                            featureDef.key
                        )
                    } catch (e: Exception) {

                        // A failed variable query fills its slot with the default value, keeping
                        // the position aligned with its definition.
                        fullBatchFeatures.add(copyProvider.defaultItemValue() as Any)
                        // The error details carry the full stack trace as text.
                        callback?.onError(AIEnum.InferenceError.FEATURE_CALCULATE_ERROR.setDetails(e.stackTraceToString()))
                    }

                }

            }

            // 4. 返回数组特征
            return fullBatchFeatures.toTypedArray()
        } else if (tensorData.singleFeature != null) {
            // 基础特征
            val singleFeature = tensorData.singleFeature
            // A single feature of any other valueType, such as constant, falls through to the "no
            // feature info" error.
            if (singleFeature?.valueType == "variable") {

                // 构建特征键：key_durationmin
                val hashKey = "${singleFeature.key}_${singleFeature.duration}min"
                val sql = featureSqlForTensor(hashKey)

                try {
                    val realisticKey =
                        copyProvider.packageSQL(sql!!.extraReplaceSql, sql.extendFunction)
                    val realisticSQL =
                        copyProvider.packageSQL(sql.sql, sql.extendFunction)
                    val queryResult = AIDBManager.instance
                        .queryCalculateResult(realisticKey, singleFeature.type, true)
                    var arrayResult: Array<Any>? = null
                    // A result that is not an array returns null with neither callback invoked.
                    if (queryResult is Array<*>) {
                        // This cast is unchecked, so the element types are not verified here.
                        arrayResult = queryResult as Array<Any>
                        // 通知回调
                        callback?.onFeatureCalculated(
                            hashKey,
                            queryResult,
                            key,
                            batchKey,
                            realisticKey,
                            realisticSQL,
                            sql,
                            singleFeature.key
                        )
                    }

                    return arrayResult
                } catch (e: Exception) {

                    // Execution continues past this block to the generic error below, so a failed
                    // query reports two errors.
                    callback?.onError(AIEnum.InferenceError.FEATURE_CALCULATE_ERROR.setDetails(e.stackTraceToString()))
                }
            }


        }


        // Reached when there are no feature definitions, when a single feature is not variable, or
        // after a failed single query.
        callback?.onError(AIEnum.InferenceError.FEATURE_CALCULATE_ERROR.setDetails("no feature info"))

        return null
    }

    override fun providerFeatureProvider(): FeatureProvider<Any> {
        // The wrapped provider is captured once, when this adapter provider is built.
        val provider = wrapped.delegateFeatureProvider()
        return object : FeatureProvider<Any> {

            override fun defaultItemValue(): Any {
                // The default comes from the wrapped provider, cast to Any.
                return provider.defaultItemValue() as Any
            }


            override fun reBuildSQL(sql: String, placeHolder: List<String>): String {
                // SQL rebuilding stays with the wrapped provider.
                return provider.reBuildSQL(sql, placeHolder)
            }

            override fun valueTransform(originValue: String): Any {
                // This uses the interface's default conversion, not the wrapped provider's
                // valueTransform.
                return super.valueTransform(originValue)
            }

            override fun packageSQL(
                originSql: String,
                extraFunction: List<String>?
            ): String {
                // Packaging likewise uses the interface default, not the wrapped provider's
                // packageSQL.
                return super.packageSQL(originSql, extraFunction)
            }

            // The inner class type comes from the interface default.
            override val innerClassType: Class<*>
                get() = super.innerClassType

            override fun arrayWholeTransform(arrayList: Array<Any>, isFinish: Boolean): Array<Any> {
                // Whole-array transformation uses the interface default.
                return super.arrayWholeTransform(arrayList, isFinish)
            }

            override fun arrayMetaTransform(
                arrayList: Array<Any>,
                isFinish: Boolean
            ): Any {
                // Per-array meta transformation uses the interface default.
                return super.arrayMetaTransform(arrayList, isFinish)
            }

            // The tensor class is fixed as Array<Any>, matching the arrays that createEachTensor
            // returns.
            override val tensorClass: Class<Array<Any>>
                get() = Array<Any>::class.java
        }
    }
}
