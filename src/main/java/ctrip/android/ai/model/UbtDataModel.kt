/*
 * Non-serializable record of one event with type, key, numeric value, ts, pvid, page and an
 * optional string map, every field defaulting to null or zero. equals, hashCode and toString cover
 * all seven fields, and each first returns the PatchProxy.proxy result when isSupported.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class UbtDataModel(var ubtType: String? = null,
                        var ubtKey: String? = null,
                        var ubtValue: Double = 0.0,
                        var ts: Long = 0,
                        var pvid: Long = 0,
                        var page: String? = null,
                        var ubtData: Map<String, String>? = null) {

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other) as Array<Any>, this, changeQuickRedirect,
                false, 13067, arrayOf(Any::class.java))
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is UbtDataModel) {
            return false
        }

        if (ubtType != other.ubtType) {
            return false
        }
        if (ubtKey != other.ubtKey) {
            return false
        }
        // compareTo gives Double.compare semantics, so NaN equals NaN while 0.0 and -0.0 differ,
        // which agrees with Double.hashCode below.
        if (ubtValue.compareTo(other.ubtValue) != 0) {
            return false
        }
        // For the Long fields, compareTo != 0 is plain inequality.
        if (ts.compareTo(other.ts) != 0) {
            return false
        }
        if (pvid.compareTo(other.pvid) != 0) {
            return false
        }
        if (page != other.page) {
            return false
        }
        // Map equality compares entries, not identity; two null maps are equal.
        if (ubtData != other.ubtData) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, this, changeQuickRedirect,
                false, 13066, arrayOfNulls<Class<*>>(0) as Array<Class<*>>)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Nullable fields contribute 0 and Long.hashCode folds the high and low 32 bits, so an
        // all-default instance stays 0 at every step and hashes to 0.
        var result = ubtType?.hashCode() ?: 0
        result = 31 * result + (ubtKey?.hashCode() ?: 0)
        result = 31 * result + ubtValue.hashCode()
        result = 31 * result + ts.hashCode()
        result = 31 * result + pvid.hashCode()
        result = 31 * result + (page?.hashCode() ?: 0)
        result = 31 * result + (ubtData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, this, changeQuickRedirect,
                false, 13065, arrayOfNulls<Class<*>>(0) as Array<Class<*>>)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // Lists all seven fields in declaration order, with nulls shown as null.
        return "UbtDataModel(ubtType=$ubtType, ubtKey=$ubtKey, ubtValue=$ubtValue, ts=$ts, pvid=$pvid, page=$page, ubtData=$ubtData)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
