/*
 * Holds one multi-channel sensor sample: a type code, its values array and a capture time.
 * Equality and hashing use only the type and the array contents. Each method first checks
 * PatchProxy and then wraps its own work in AppMethodBeat.i/o calls with one id per method.
 */
package ctrip.android.ai.kit.device.sensor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Arrays

data class SensorData constructor(val sensorType: Int, val values: FloatArray, val timestamp: Long = System.currentTimeMillis()) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 12759, arrayOf(Any::class.java))
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Every return path below calls AppMethodBeat.o with this same id, so each enter call has
        // a matching exit call.
        AppMethodBeat.i(11312)
        if (this === other) {
            AppMethodBeat.o(11312)
            return true
        } else if (SensorData::class.java != other?.javaClass) {
            AppMethodBeat.o(11312)
            return false
        } else if (sensorType != (other as SensorData).sensorType) {
            AppMethodBeat.o(11312)
            return false
        } else if (!Arrays.equals(values, other.values)) {
            AppMethodBeat.o(11312)
            return false
        } else {
            AppMethodBeat.o(11312)
            return true
        }
    }

    override fun hashCode(): Int {
        val redirect: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12760, arrayOfNulls<Class<*>>(0))
        if (redirect.isSupported) {
            return redirect.result as Int
        }
        AppMethodBeat.i(11314)
        // Leaving out the timestamp keeps hashCode consistent with equals. For example, an empty
        // array hashes to 1, giving 31 * sensorType + 1.
        val hashCode: Int = 31 * sensorType + Arrays.hashCode(values)
        AppMethodBeat.o(11314)
        return hashCode
    }

    override fun toString(): String {
        val redirect: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12763, arrayOfNulls<Class<*>>(0))
        return if (redirect.isSupported) redirect.result as String else "SensorData(sensorType=$sensorType, values=${Arrays.toString(values)}, timestamp=$timestamp)"
    }
}
