/*
 * Provides helpers over a list of SensorData samples. One collects each sample's values array, and
 * the other checks whether every channel stays within a tolerance across all samples. Both first
 * check PatchProxy through the shared file-level changeQuickRedirect.
 */
@file:JvmName("SensorDataKt")

package ctrip.android.ai.kit.device.sensor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun List<SensorData>.toSensorArray(): List<FloatArray> {
    val redirect: PatchProxyResult = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 12764, arrayOf(MutableList::class.java))
    if (redirect.isSupported) {
        return redirect.result as List<FloatArray>
    }
    AppMethodBeat.i(11317)
    // The list holds the samples' own arrays, not copies, so writing into one changes that sample.
    val emulator: List<FloatArray> = if (this.isEmpty()) emptyList() else this.map {
        it.values
    }
    AppMethodBeat.o(11317)
    return emulator
}

/**
 * Treats the samples as coming from an emulator when every value channel
 * varies by no more than [delta] across all samples.
 */
fun List<SensorData>.isEmulator(delta:Float): Boolean {
    val redirect: PatchProxyResult = PatchProxy.proxy(arrayOf(this, delta), null, changeQuickRedirect, true,
        12765, arrayOf(MutableList::class.java, Float::class.java))
    if (redirect.isSupported) {
        return redirect.result as Boolean
    }
    AppMethodBeat.i(11319)

    // Fewer than two samples give false, since no spread can be measured.
    if (this.isEmpty() || this.size <= 1) {
        AppMethodBeat.o(11319)
        return false;
    }

    // The first sample sets the channel count. If its array is empty, the loops never run and the
    // result is true.
    val dataSize = this.first().values.size

    val closeEnoughList = BooleanArray(dataSize)
    for (i in 0 until dataSize) {
        closeEnoughList[i] = false
    }

    for (i in 0 until dataSize) {
        val valueList = mutableListOf<Float>()
        this.forEach {
            // A sample shorter than the first is left out of every channel.
            if (it.values.size < dataSize){
                return@forEach
            }

            valueList.add(it.values[i])
        }
        val maxValue = valueList.maxOrNull() ?: 0f
        val minValue = valueList.minOrNull() ?: 0f
        // For example, with delta 0.05 and values 9.80, 9.83 and 9.79, the spread is 0.04, so the
        // channel counts as close. One channel beyond delta makes the whole result false.
        if (maxValue - minValue <= delta) {
            closeEnoughList[i] = true
        }
    }

    var isEmulator = true
    for (i in 0 until dataSize) {
        if (!closeEnoughList[i]) {
            isEmulator = false
            break
        }
    }
    AppMethodBeat.o(11319)
    return isEmulator
}
