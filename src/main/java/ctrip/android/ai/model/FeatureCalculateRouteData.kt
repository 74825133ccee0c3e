/*
 * Serializable record of a type string, two optional code lists (plain strings and Trigger items)
 * and a mutable list of ValuesBean entries. Each of equals, hashCode and toString first calls
 * PatchProxy.proxy with the shared changeQuickRedirect and returns the proxy's result when
 * isSupported is set. Otherwise it falls through to member-wise logic over all four properties in
 * declaration order.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.Serializable

data class FeatureCalculateRouteData(
    @JvmField
    var type: String = "",
    @JvmField
    var code: List<String>? = null,
    @JvmField
    var newCode: List<Trigger>? = null,
    @JvmField
    var values: MutableList<ValuesBean>? = null
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Lists compare by their own equals, so two records with equal elements in the same order
     * match even when the list instances differ.
     */
    override fun equals(other: Any?): Boolean {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 12977, arrayOf(Any::class.java))
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is FeatureCalculateRouteData) return false

        if (type != other.type) return false
        if (code != other.code) return false
        if (newCode != other.newCode) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12976, arrayOf())
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as Int
        }
        // A null list adds 0, so with all three lists null the result is 29791 times
        // type.hashCode(), since each of the three steps multiplies by 31.
        var result = type.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (newCode?.hashCode() ?: 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12975, arrayOf())
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as String
        }
        return "FeatureCalculateRouteData(type=$type, code=$code, newCode=$newCode, values=$values)"
    }
}
