/*
 * Chooses the verification transform for a task from the declared type of its first feature item.
 * create walks matrices and tensors in order. createTransformByFeatureItem then maps that item's
 * type to a scalar or array float transform with forVerifyExecution set. Each return, and the
 * empty-task exception, calls AppMethodBeat.o first.
 */
package ctrip.android.ai.verify

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.model.TaskData
import java.util.Locale

object TestTransformCreator {

    private fun createTransformByFeatureItem(
        item: TaskData.FeatureItem,
        replacement: List<String>
    ): CommonTransform<*> {
        AppMethodBeat.i(12278)
        // Matching ignores case under Locale.ROOT, so "MultiArray" selects the array transform.
        // "string" shares the scalar float transform, and any other type throws.
        when (item.type.lowercase(Locale.ROOT)) {
            "float", "string" -> {
                return TestFloatTransform(replacement).apply {
                    forVerifyExecution = true
                }.run {
                    AppMethodBeat.o(12278)
                    this
                }

            }

            "array", "multiarray" -> {
                return TestFloatArrayTransform(replacement).apply {
                    forVerifyExecution = true
                }.run {
                    AppMethodBeat.o(12278)
                    this
                }
            }

            else -> throw RuntimeException("Unsupported featureType: ${item.type}")
        }
    }

    fun create(taskBean: TaskData, replacement: List<String>): CommonTransform<*> {
        AppMethodBeat.i(12276)
        taskBean.matrix.forEach { matrix ->
            matrix.tensor.forEach { tensor ->
                tensor.value.let {
                    val singleFeature = it.singleFeature
                    val arrayFeatures = it.arrayFeatures
                    // The return statements inside these inline forEach lambdas leave create
                    // itself. singleFeature takes priority; otherwise only the first arrayFeatures
                    // item decides. A tensor with neither, or with an empty list, is skipped. E.g.
                    // an empty first tensor followed by items typed "array" then "float" yields
                    // TestFloatArrayTransform.
                    if (singleFeature != null) {
                        return createTransformByFeatureItem(singleFeature, replacement).run {
                            AppMethodBeat.o(12276)
                            this
                        }
                    } else if (arrayFeatures != null) {
                        arrayFeatures.forEach { item ->
                            return createTransformByFeatureItem(item, replacement).run {
                                AppMethodBeat.o(12276)
                                this
                            }
                        }
                    }
                }
            }
        }
        throw RuntimeException("task ${taskBean.key}'s modelParamsArr is empty!").run {
            AppMethodBeat.o(12276)
            this
        }
    }
}
