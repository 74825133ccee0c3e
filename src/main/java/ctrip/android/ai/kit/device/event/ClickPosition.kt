/*
 * Holds one screen tap as its x and y position, the time the object was built, and an optional
 * page name and URL. Equality, hashing and the string form each ask PatchProxy first and return
 * its result when it is supported; otherwise they use all five fields.
 */
package ctrip.android.ai.kit.device.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击位置数据类
 * 记录用户点击的屏幕位置信息
 */
data class ClickPosition(
    val x: Float,                    // X坐标
    val y: Float,                    // Y坐标  
    val timestamp: Long = System.currentTimeMillis()  // 点击时间戳
    ,
    val pageName: String? = null,
    val pageUrl: String? = null
) {
    companion object {
        /**
         * Null unless set from outside; each override below passes it to PatchProxy before running
         * its own field logic.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 12670, arrayOf(Any::class.java))
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is ClickPosition) return false

        // compareTo is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode in hashCode below.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false
        // timestamp defaults to the construction time, so two taps at the same x and y built a
        // millisecond apart are not equal.
        if (timestamp != other.timestamp) return false
        if (pageName != other.pageName) return false
        if (pageUrl != other.pageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12669, arrayOf<Class<*>>())
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + timestamp.hashCode()
        // A null page name or URL adds 0 before the next multiply by 31.
        result = 31 * result + (pageName?.hashCode() ?: 0)
        result = 31 * result + (pageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12668, arrayOf<Class<*>>())
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "ClickPosition(x=$x, y=$y, timestamp=$timestamp, pageName=$pageName, pageUrl=$pageUrl)"
    }
}
