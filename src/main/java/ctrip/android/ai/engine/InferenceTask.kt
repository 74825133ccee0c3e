/*
 * Wraps an AI task as a Runnable: run stamps start and end times into the task's timeRecord around
 * the subclass's infer(), copies the end time into processEndTime, then passes the task to
 * TraceUtil. Equality and hashing use only the wrapped task, so tasks with different timeStamps
 * can still be equal.
 */
package ctrip.android.ai.engine

import ctrip.android.ai.log.TraceUtil
import ctrip.android.ai.model.AITaskInfo

import java.util.Objects

abstract class InferenceTask(mAITask: AITaskInfo, timeStamp: Long) : Runnable {

    val mAITask: AITaskInfo

    val timeStamp: Long

    init {
        this.mAITask = mAITask
        this.timeStamp = timeStamp
    }

    abstract fun infer()

    override fun run() {
        mAITask.timeRecord.taskStartTime = System.currentTimeMillis()
        infer()
        mAITask.timeRecord.taskEndTime = System.currentTimeMillis()
        mAITask.timeRecord.processEndTime = mAITask.timeRecord.taskEndTime
        TraceUtil.traceAllProcess(mAITask)
    }


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Requires the exact same runtime class, so two different subclasses wrapping equal tasks
        // are not equal.
        if (other == null || other.javaClass != this.javaClass) return false
        return (other as InferenceTask).MAITask == mAITask
    }

    @get:JvmName("MAITask")
    val MAITask: AITaskInfo
        get() = mAITask

    override fun hashCode(): Int {
        return Objects.hash(mAITask)
    }

}
