/*
 * Immutable snapshot of CPU, memory, heap, thread and descriptor figures.
 */
package ctrip.android.ai.kit.device.collector

data class Sample(
    val cpuUsage: Pair<Long, Long>,
    val totalMem: Long,
    val pss: Long,
    val javaHeap: Long,
    val threadCount: Int,
    val fdCount: Int
)
