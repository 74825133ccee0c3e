/*
 * Collects the per-batch pieces of one inference run and reports them once the last batch
 * finishes. Callers add tensor properties and feature metadata while inputs are built, then call
 * onEachTensorCreated for each tensor map and onSuccess or onErrorInner as results arrive. Two
 * atomic counters decide which of those calls triggers the aggregate hooks onTensorCreated and
 * onSuccessResult. Subclasses supply the result holder and the hooks. aiTaskInfo is lateinit and
 * is set by AIEngineManger before the engine runs, and the reporting paths depend on that order.
 */
package ctrip.android.ai.engine

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.log.TraceUtil
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.FeatureCalculateMeta
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.ModelResult
import ctrip.android.ai.model.TaskData
import ctrip.android.ai.verify.VerifyReporter

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

abstract class InferenceCallback<RESULT> {

    lateinit var aiTaskInfo: AITaskInfo
    /**
     * Created lazily by getModelResult through createHolder and kept for later calls.
     */
    private var mModelResult: ModelResult<RESULT>? = null
    /**
     * Results keyed by featureHubKey, filled by onSuccess.
     */
    private val resultMap: ConcurrentHashMap<String, ModelResult<RESULT>> =
        ConcurrentHashMap()
    /**
     * Built tensor maps keyed by batch key, filled by onEachTensorCreated.
     */
    private val tensorMap = ConcurrentHashMap<String, LinkedHashMap<String, *>>()
    /**
     * Three levels: batch key, then tensor key, then feature key to value, filled by
     * putTensorProperty.
     */
    val tensorWithPropertyKey = ConcurrentHashMap<String, LinkedHashMap<String, *>>()
    val featureMetaList: CopyOnWriteArrayList<FeatureCalculateMeta> = CopyOnWriteArrayList()

    /**
     * Each onSuccess or onEachTensorCreated decrements its counter, and every call that leaves it
     * at zero or below fires the aggregate hook. With batchTaskCount set to 3, the third onSuccess
     * fires. Left at 0, the first call drops it to -1 and fires, and every later call fires again.
     */
    var batchTaskCount = AtomicInteger(0)
    var batchTensorCount = AtomicInteger(0)


    companion object {
        // 热修复代理
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun createHolder(): ModelResult<RESULT>
    abstract fun onSuccessResult(
        modelInfo: ModelInfo?,
        resultMap: Map<String, ModelResult<RESULT>>
    )

    abstract fun onTensorCreated(
        oldKeyTensorMap: Map<String, LinkedHashMap<String, *>>,
        newKeyTensorMap: Map<String, LinkedHashMap<String, *>>
    )

    /**
     * onErrorInner returns this Boolean unchanged.
     */
    abstract fun onError(inferenceError: AIEnum.Error, aiTaskInfo: AITaskInfo): Boolean

    /**
     * Passes the live tensor and result maps, not copies, under the keys tensor and result.
     */
    private fun innerReport() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12423, arrayOf<Class<*>>()).isSupported) {
            return
        }

        AppMethodBeat.i(10963);
        val extraMap = HashMap<String, Any>()
        extraMap["tensor"] = tensorMap
        extraMap["result"] = resultMap
        TraceUtil.traceTensorWithResult(aiTaskInfo, extraMap)
        AppMethodBeat.o(10963);
    }

    /**
     *
     * @param batchKey tensor在batch模式下数组的唯一索引
     * @param tensorKey tensor的唯一标识
     * @param featureKey feature的唯一标识
     * @param realValue value的实际值
     */
    fun putTensorProperty(
        batchKey: String,
        tensorKey: String,
        featureKey: String,
        realValue: Any?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(batchKey, tensorKey, featureKey, realValue), this, changeQuickRedirect, false, 12416, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, Any::class.java)).isSupported) {
            return
        }

        AppMethodBeat.i(10956);
        // An empty batch key is stored under "default"; onEachTensorCreated does no such mapping.
        val key = if (batchKey.isNotEmpty()) batchKey else "default"
        val keybatchTensor =
            tensorWithPropertyKey.getOrPut(key) { LinkedHashMap<String, Any?>() } as LinkedHashMap<String, Any?>
        // 已有值不是 LinkedHashMap 时替换为新的
        val keyTensor = (keybatchTensor.getOrPut(tensorKey) { LinkedHashMap<String, Any?>() } as? LinkedHashMap<String, Any?>)
            ?: LinkedHashMap()
        // Writing the map back matters when the existing entry was not a LinkedHashMap and was
        // swapped for a new one.
        keybatchTensor[tensorKey] = keyTensor
        // A repeated featureKey overwrites the earlier value.
        keyTensor[featureKey] = realValue

        AppMethodBeat.o(10956);
    }

    /**
     *
     * @param batchKey batch的唯一标识
     * @param featureKey feature的唯一索引
     * @param specificKey specific的唯一标识
     * @param actualSql 实际sql
     * @param reportSql 上报的sql
     * @param realValue value的实际值
     * @param featureInfo 计算feature的入参信息
     */
    fun putFeatureMeta(
        batchKey: String,
        featureKey: String,
        specificKey: String,
        actualSql: String,
        reportSql: String,
        realValue: Any?,
        featureInfo: TaskData.FeatureInfo
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(batchKey, featureKey, specificKey, actualSql, reportSql, realValue, featureInfo), this, changeQuickRedirect, false, 12417, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Any::class.java, TaskData.FeatureInfo::class.java)).isSupported) {
            return
        }

        AppMethodBeat.i(10957);
        // Entries are appended in call order with no deduplication, and onSuccess hands a copy to
        // VerifyReporter.
        featureMetaList.add(
            FeatureCalculateMeta(
                featureKey, specificKey, batchKey, actualSql, reportSql, realValue, featureInfo
            )
        )
        AppMethodBeat.o(10957);
    }

    open fun onSuccess(
        modelInfo: ModelInfo?,
        featureHubKey: String?,
        modelResult: ModelResult<RESULT>

    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(modelInfo, featureHubKey, modelResult), this, changeQuickRedirect, false, 12422, arrayOf<Class<*>>(ModelInfo::class.java, String::class.java, ModelResult::class.java)).isSupported) {
            return
        }

        AppMethodBeat.i(10962);
        // A null key keeps the result out of the map but still counts the batch as done.
        if (featureHubKey != null) {
            resultMap[featureHubKey] = modelResult
        }
        // The subclass gets the live result map, while the trace and verify calls get copies; a
        // null taskKey is reported as an empty string.
        if (batchTaskCount.decrementAndGet() <= 0) {
            onSuccessResult(modelInfo, resultMap)
            TraceUtil.traceFeatureHub(
                tensorWithPropertyKey.toMap(),
                resultMap.toList(),
                aiTaskInfo,
                TraceUtil.FeatureHubType.RESULT
            )
            VerifyReporter.reportModelResultIfNeeded(
                featureMetaList.toList(),
                resultMap.toMap(),
                aiTaskInfo.taskKey ?: ""
            )
            innerReport()
        }
        AppMethodBeat.o(10962);
    }

    fun onErrorInner(inferenceError: AIEnum.Error): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inferenceError), this, changeQuickRedirect, false, 12424, arrayOf<Class<*>>(AIEnum.Error::class.java))
        if (result.isSupported) {
            return result.result as Boolean
        }

        AppMethodBeat.i(10964);
        // The error is traced before the subclass handler runs.
        TraceUtil.traceError(inferenceError, aiTaskInfo)
        return onError(inferenceError, aiTaskInfo).apply {
            AppMethodBeat.o(10964);
        }
    }

    fun getModelResult(): ModelResult<RESULT>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12426, arrayOf<Class<*>>())
        if (result.isSupported) {
            return result.result as ModelResult<RESULT>?
        }

        AppMethodBeat.i(10966);
        if (mModelResult == null) {
            mModelResult = createHolder()
        }
        return mModelResult.apply {
            AppMethodBeat.o(10966);
        }
    }

    fun onEachTensorCreated(
        batchKey: String,
        tensorMap: LinkedHashMap<String, *>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(batchKey, tensorMap), this, changeQuickRedirect, false, 12425, arrayOf<Class<*>>(String::class.java, LinkedHashMap::class.java)).isSupported) {
            return
        }

        AppMethodBeat.i(10965);
        // A repeated batch key replaces the earlier map but still decrements the counter.
        this.tensorMap[batchKey] = tensorMap
        // onTensorCreated receives tensorMap as the old-key map and tensorWithPropertyKey as the
        // new-key map.
        if (batchTensorCount.decrementAndGet() <= 0)
            onTensorCreated(this.tensorMap, tensorWithPropertyKey)
        AppMethodBeat.o(10965);
    }
}
