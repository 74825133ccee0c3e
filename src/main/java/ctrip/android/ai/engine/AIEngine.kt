/*
 * Runs model inference for AI tasks on one background worker thread, while subclasses supply the
 * native handle creation, tensor checks and execution. runInference first checks the native
 * library, then starts the executor through init and drops repeated tasks in canSubmit. It then
 * queues a task that loads or reuses a cached model handle, builds and checks tensors, executes
 * them and reports through the callback. handleMap is shared by preloadMode and loadModel; a
 * cached handle that is busy is replaced by a temporary one that is closed after its run.
 * Synchronous callers block on a latch for up to five seconds.
 */
package ctrip.android.ai.engine

import android.text.TextUtils
import ctrip.android.ai.datacollect.AIDBManager
import ctrip.android.ai.feature.FeatureTransform
import ctrip.android.ai.log.TraceUtil
import ctrip.android.ai.model.AITaskInfo
import ctrip.android.ai.model.ModelResult
import ctrip.foundation.util.FileUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

abstract class AIEngine<HANDLE> {
    /**
     * Set up only by init; canSubmit reads it, so init must run before canSubmit does.
     */
    private lateinit var workerQueue: LinkedBlockingQueue<Runnable>
    private lateinit var pool: ExecutorService
    @Volatile
    private var initialized = false
    /**
     * Model handles keyed by modelKey; both insert paths store only non-null handles.
     */
    private val handleMap = HashMap<String, HandleWrapper<HANDLE>>()

    /**
     * Returning false makes runInference report SO_NOT_FOUND before anything is queued.
     */
    abstract fun checkSo(): Boolean

    /**
     * Receives null when the task has no model path; a null return is reported as MODEL_NOT_FOUND.
     */
    abstract fun createModelHandle(bytes: ByteArray?): HANDLE?

    abstract fun closeHandle(handle: HANDLE)

    /**
     * A false result sets tensorValidCode to -2 and reports TENSOR_EXIST_NULL_PARAM with the map's
     * text as details.
     */
    abstract fun <TENSOR> checkTensorValid(tensor: java.util.LinkedHashMap<String, Array<TENSOR>>): Boolean

    /**
     * A null return sets inferOK to false and skips onSuccess.
     */
    abstract fun <TENSOR, RESULT> executeInference(
        handle: HANDLE?,
        tensor: java.util.LinkedHashMap<String, Array<TENSOR>>,
        callback: InferenceCallback<RESULT>,
        aiTaskInfo: AITaskInfo
    ): ModelResult<RESULT>?

    private fun canSubmit(aiTask: AITaskInfo): Boolean {
        // Tasks flagged enableFrequent skip the duplicate scan.
        if (aiTask.enableFrequent) {
            return true
        }
        val time = System.currentTimeMillis()
        val iterator = workerQueue.iterator()
        while (iterator.hasNext()) {
            val runnable = iterator.next()
            // Rejects only when an equal task has waited in the queue longer than MIN_INTERVAL.
            // For example, if that task was queued at 0 ms, a repeat at 1500 ms is rejected (1500
            // > 1000) and one at 500 ms is accepted. A running task has left the queue and is not
            // checked.
            if (runnable is InferenceTask && runnable.mAITask == aiTask && time - runnable.timeStamp > MIN_INTERVAL) {
                TraceUtil.traceRejectTask(aiTask)
                return false
            }
        }
        return true
    }

    @Synchronized
    open fun init() {
        if (!initialized) {
            workerQueue = LinkedBlockingQueue(10)
            // One core and one max thread make execution strictly serial. With all 10 queue slots
            // full and the worker busy, submit throws RejectedExecutionException under the default
            // abort policy.
            pool = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, workerQueue, AIThreadFactory())
            initialized = true
        }
    }

    private fun loadFileToByte(aiTask: AITaskInfo): ByteArray? {
        // isEmpty covers a null modelInfo, a null path and an empty path, and all three give
        // createModelHandle a null argument.
        if (TextUtils.isEmpty(aiTask.modelInfo?.modelPath)) {
            return null
        }
        return FileUtil.readBinaryFromFile(aiTask.modelInfo?.modelPath)
    }

    /**
     * Warms the cache so later runs can reuse the handle. Returns true when a handle is cached, or
     * false after reporting MODEL_NOT_FOUND. modelInfo must be non-null.
     */
    fun preloadMode(callback: InferenceCallback<*>): Boolean {
        val aiTask = callback.aiTaskInfo
        if (handleMap[aiTask.modelInfo!!.modelKey] != null) {
            return true
        }
        val handle = createModelHandle(loadFileToByte(aiTask))
        if (handle == null) {
            callback.onErrorInner(AIEnum.InferenceError.MODEL_NOT_FOUND)
            return false
        }
        handleMap[aiTask.modelInfo!!.modelKey!!] = HandleWrapper(handle)
        return true
    }

    private fun <RESULT> loadModel(
        aiTask: AITaskInfo,
        callback: InferenceCallback<RESULT>
    ): HandleWrapper<HANDLE> {
        val wrapper = handleMap[aiTask.modelInfo!!.modelKey]
        // A busy cached handle cannot be shared, so this run gets a freshly created handle.
        if (wrapper == null || wrapper.inUse) {
            val handle = createModelHandle(loadFileToByte(aiTask))
            val handleWrapper = HandleWrapper(handle)
            if (handle == null) {
                callback.onErrorInner(AIEnum.InferenceError.MODEL_NOT_FOUND)
            }
            if (wrapper == null) {
                // Caches only when nothing was cached before; a failed load leaves the map
                // unchanged.
                if (handle != null) handleMap[aiTask.modelInfo!!.modelKey!!] = handleWrapper
            } else if (wrapper.inUse) {
                // 已经有一个相同的模型句柄在使用, 不要真正缓存，只是临时返回，运行结束关闭句柄
                handleWrapper.shouldClose = true
                aiTask.status.createTempHandle = true
            }

            // May hold a null handle; the caller checks for that after the error has been reported
            // here.
            return handleWrapper
        } else {
            // Flags that this run reused the cached handle without reading the model file.
            aiTask.status.useCache = true
            return wrapper
        }
    }

    fun <TENSOR, RESULT> runInference(
        aiTask: AITaskInfo,
        featureTransform: FeatureTransform<TENSOR>,
        callback: InferenceCallback<RESULT>
    ) {
        if (!checkSo()) {
            callback.onError(AIEnum.DownloadError.SO_NOT_FOUND, aiTask)
            return
        }
        init()
        if (canSubmit(aiTask)) {
            // Async tasks get a zero-count latch, so await returns at once. Sync callers wait for
            // the countDown in finally.
            val latch = if (aiTask.async) CountDownLatch(0) else CountDownLatch(1)
            val task = object : InferenceTask(aiTask, System.currentTimeMillis()) {
                override fun infer() {
                    var handleWrapper: HandleWrapper<HANDLE>? = null
                    try {
                        aiTask.timeRecord.loadModelStartTime = System.currentTimeMillis()
                        handleWrapper = loadModel(aiTask, callback)
                        // The error was already reported by loadModel; this path only records
                        // timing and the trace.
                        if (handleWrapper.handle == null) {
                            aiTask.status.loadModelOK = false
                            aiTask.timeRecord.loadModelEndTime = System.currentTimeMillis()
                            TraceUtil.traceLoadModel(aiTask)
                            return
                        }
                        // Set before inference so that a concurrent loadModel for the same key
                        // builds a temporary handle.
                        handleWrapper.inUse = true // 标记模型使用中

                        aiTask.status.loadModelOK = true
                        aiTask.timeRecord.loadModelEndTime = System.currentTimeMillis()
                        TraceUtil.traceLoadModel(aiTask)

                        aiTask.timeRecord.createTensorStartTime = System.currentTimeMillis()
                        val tensorMap: java.util.LinkedHashMap<String, Array<TENSOR>>? =
                            featureTransform.createTensor(aiTask.batchKey)
                        aiTask.timeRecord.createTensorEndTime = System.currentTimeMillis()

                        // Codes are -1 for no tensors, -2 for invalid tensors and 0 for tensors
                        // that passed both checks.
                        if (tensorMap == null || tensorMap.isEmpty()) {
                            aiTask.status.tensorValidCode = -1
                            callback.onError(AIEnum.InferenceError.SOURCE_DATA_EMPTY, aiTask)
                            return
                        }
                        if (!checkTensorValid(tensorMap)) {
                            aiTask.status.tensorValidCode = -2
                            callback.onError(
                                AIEnum.InferenceError.TENSOR_EXIST_NULL_PARAM.setDetails(tensorMap.toString()),
                                aiTask
                            )
                            return
                        }
                        callback.onEachTensorCreated(aiTask.batchKey!!, tensorMap)
                        aiTask.status.tensorValidCode = 0
                        aiTask.timeRecord.tensorCheckEndTime = System.currentTimeMillis()
                        // run here only scopes the time record; executeInference still resolves to
                        // this engine's method.
                        val result: ModelResult<RESULT>? =
                            aiTask.timeRecord.also { it.inferStartTime = System.currentTimeMillis() }
                                .run { executeInference(handleWrapper.handle, tensorMap, callback, aiTask) }
                        handleWrapper.inUse = false // 标记运行结束
                        aiTask.timeRecord.inferEndTime = System.currentTimeMillis()
                        aiTask.status.inferOK = result != null
                        TraceUtil.traceInfer(aiTask)
                        mAITask.timeRecord.taskEndTime = System.currentTimeMillis()
                        // onSuccess fires only when both the result and its originResult are
                        // non-null.
                        result?.originResult?.let {
                            callback.onSuccess(aiTask.modelInfo, aiTask.batchKey, result)
                        }
                    } catch (e: Throwable) {
                        // Any Throwable, including errors from subclass code, becomes OTHER_ERROR,
                        // and finally still releases the handle and the latch.
                        callback.onErrorInner(AIEnum.InferenceError.OTHER_ERROR.setDetails(e.message))
                    } finally {
                        // Repeats the reset for the early-return and exception paths, which skip
                        // the earlier one.
                        handleWrapper?.inUse = false // 标记运行结束
                        // 运行结束，可能在运行中构造了临时的模型句柄，关闭释放掉
                        if (handleWrapper?.shouldClose == true) {
                            handleWrapper.handle?.let { closeHandle(it) }
                        }
                        // Runs after every attempt, successful or not.
                        AIDBManager.instance.clearCache()
                        latch.countDown()
                    }
                }
            }
            pool.submit(task)
            try {
                // On timeout the task is not cancelled, so its callbacks may still fire after
                // INFER_TIMEOUT.
                if (!latch.await(5, TimeUnit.SECONDS)) {
                    callback.onErrorInner(AIEnum.InferenceError.INFER_TIMEOUT)
                }
            } catch (e: InterruptedException) {

            }
        }
    }

    /**
     * Names threads aiEngine-thread-1, aiEngine-thread-2 and so on, in creation order.
     */
    class AIThreadFactory : ThreadFactory {
        private val namePrefix: String
        private val threadCount: AtomicInteger = AtomicInteger(1)

        init {
            this.namePrefix = "aiEngine-thread-"
        }

        override fun newThread(runnable: Runnable): Thread {
            val thread = Thread(runnable)
            thread.name = namePrefix + threadCount.getAndIncrement()
            return thread
        }
    }

    /**
     * inUse marks a handle in use by a run; shouldClose marks a temporary handle that is closed
     * after its single run.
     */
    class HandleWrapper<HANDLE>(val handle: HANDLE?) {
        var inUse = false
        var shouldClose = false
    }

    companion object {
        /**
         * In milliseconds; canSubmit compares queue wait times against it.
         */
        private const val MIN_INTERVAL = 1000L
    }
}
