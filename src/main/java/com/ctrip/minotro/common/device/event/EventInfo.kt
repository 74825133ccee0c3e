/*
 * Immutable device id and tool type pair, compared by value as a Kotlin data class.
 */
package com.ctrip.minotro.common.device.event

import com.meituan.robust.ChangeQuickRedirect

data class EventInfo(
        /**设备id**/

        val deviceId: Int,
        /** 工具类型 */
        val toolType: Int
)
{
        companion object
        {
                // JvmField exposes this as a plain static field on EventInfo; null until something
                // assigns it.
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
        }
}
