/*
 * Pairs a device id with a tool type as a value whose equality and hash depend on both integers.
 * hashCode and toString ask PatchProxy first, while equals compares the two fields directly.
 */
package ctrip.android.ai.kit.device.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 事件的设备信息数据类
 */
data class EventInfo(
    val deviceId: Int,               // 设备ID
    val toolType: Int                // 工具类型
) {
    companion object {
        /**
         * Null by default; when PatchProxy marks a call as supported, hashCode and toString return
         * its result instead of the field-based value.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventInfo) return false

        if (deviceId != other.deviceId) return false
        return toolType == other.toolType
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12674, arrayOf<Class<*>>())
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Int.hashCode is the value itself, so EventInfo(1, 2) hashes to 31 * 1 + 2 = 33.
        var result = deviceId.hashCode()
        result = 31 * result + toolType.hashCode()
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12673, arrayOf<Class<*>>())
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "EventInfo(deviceId=$deviceId, toolType=$toolType)"
    }
}
