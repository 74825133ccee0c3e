/*
 * Serializable pair of a PerformType and an optional payload. Its written-out equals, hashCode and
 * toString follow data-class rules, and each first yields to PatchProxy when changeQuickRedirect
 * takes the call.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.Serializable

/**
 * Because the field is typed T?, Java serialization of an instance only succeeds when the runtime
 * object in data is itself serializable.
 */
data class DebugPerformEntity<T>(
    val type: PerformType,
    val data: T?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 9456, arrayOf(Any::class.java)).run {
            if (isSupported) {
                return result as Boolean
            }
        }
        if (this === other) return true
        if (other !is DebugPerformEntity<*>) return false
        if (type != other.type) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9455, arrayOf()).run {
            if (isSupported) {
                return result as Int
            }
        }
        var result = type.hashCode()
        // Two entries with the same type and data hash equally, and a null data counts as 0. For
        // example, with a type hash of 7 and null data the result is 31 * 7 = 217.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9454, arrayOf()).run {
            if (isSupported) {
                return result as String
            }
        }
        return "DebugPerformEntity(type=$type, data=$data)"
    }
    init {
        AppMethodBeat.i(833)
        AppMethodBeat.o(833)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
