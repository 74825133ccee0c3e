/*
 * Holds one proximity reading: a distance plus a capture time in epoch milliseconds that defaults
 * to construction time. Equality, hashing and text are hand-written, and each of them first checks
 * PatchProxy.
 */
package ctrip.android.ai.kit.device.sensor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class ProximityData constructor(val distance: Float, val timestamp: Long = System.currentTimeMillis()) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        // When PatchProxy reports the call as supported, its result is returned and the field
        // comparison is skipped.
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 12758, arrayOf(Any::class.java))
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is ProximityData) {
            false
        } else if (java.lang.Float.compare(distance, other.distance) != 0) {
            false
        } else {
            timestamp == other.timestamp
        }
    }

    override fun hashCode(): Int {
        val redirect: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12757, arrayOfNulls<Class<*>>(0))
        // Both fields feed the hash, matching equals, which compares both.
        return if (redirect.isSupported) redirect.result as Int else 31 * distance.hashCode() + timestamp.hashCode()
    }

    override fun toString(): String {
        val redirect: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 12756, arrayOfNulls<Class<*>>(0))
        return if (redirect.isSupported) redirect.result as String else "ProximityData(distance=$distance, timestamp=$timestamp)"
    }
}
