/*
 * Describes one AI inference task: the model and feature it runs, the engine, and whether it runs
 * async. It also holds a TimeRecord of stage timestamps and a Status of stage outcomes, which
 * TFLiteStatus and ONNXStatus extend. Equality and hashing use only the model key and featureId,
 * so tasks with different taskKey, timings or status compare equal.
 */
package ctrip.android.ai.model

import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable
import java.util.HashMap

/**
 * Ai task info.
 */
data class AITaskInfo(
    val taskKey: String,
    var modelInfo: ModelInfo? = null,
    var featureId: String? = null,
    var engineType: String? = null,
    var async: Boolean = true,
    var batchKey: String? = null,
    var enableFrequent: Boolean = false,
    var timeRecord: TimeRecord = TimeRecord(),
    var status: Status = Status(),
    var sessionId: Long = 0,
    var featureVersionMap: MutableMap<String, String> = mutableMapOf()
) : Serializable {
    init {
        // Entry and exit markers with the same id bracket the constructor for Matrix method
        // tracing, so the two calls must stay paired.
        AppMethodBeat.i(11828)
        AppMethodBeat.o(11828)
    }

    /**
     * Time record
     */
    data class TimeRecord(
        var processStartTime: Long = 0,
        var taskStartTime: Long = 0,
        var downloadStartTime: Long = 0,
        var downloadEndTime: Long = 0,
        var loadModelStartTime: Long = 0,
        var loadModelEndTime: Long = 0,
        var createTensorStartTime: Long = 0,
        var createTensorEndTime: Long = 0,
        var tensorCheckEndTime: Long = 0,
        var inferStartTime: Long = 0,
        var inferEndTime: Long = 0,
        var taskEndTime: Long = 0,
        var processEndTime: Long = 0
    ) : Serializable


    /**
     * Status.
     */
    open class Status : Serializable {
        var useCache: Boolean = false
        var needDownload: Boolean = false
        var downloadOK: Boolean = false
        var loadModelOK: Boolean = false
        var inferOK: Boolean = false
        var isPreload: Boolean = false
        var createTempHandle: Boolean = false
        var tensorValidCode: Int = 0
    }

    /**
     * Tflite status
     */
    class TFLiteStatus : Status()

    /**
     * Onnxstatus.
     */
    class ONNXStatus : Status() {
        var getInputInfoOk: Int = 0
        var createTensorOk: Int = 0
        var tensorCount: Int = 0
        /**
         * Stays null until something assigns a map.
         */
        var createTensor: HashMap<String, Any>? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so comparing with null returns false.
        if (javaClass != other?.javaClass) return false
        other as AITaskInfo
        if (modelInfo?.modelKey != other.modelInfo?.modelKey) return false
        if (featureId != other.featureId) return false
        return true
    }

    override fun hashCode(): Int {
        // The nullable hashCode extension gives 0 for a null modelInfo or key, so with featureId
        // also null the result is 31*0+0 = 0. Hashing the same two fields as equals keeps equal
        // tasks on equal hashes.
        var result = modelInfo?.modelKey.hashCode()
        result = 31 * result + (featureId?.hashCode() ?: 0)
        return result
    }
}
