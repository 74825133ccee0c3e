/*
 * Serializable status block with a timestamp, an ack string, an untyped error list and a list of
 * Extension entries. Gson's SerializedName maps the capitalised JSON keys onto the lower-case
 * properties. Its equals, hashCode and toString first defer to PatchProxy.proxy when its result
 * isSupported, and otherwise use all four properties.
 */
package ctrip.android.ai.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.Serializable

/**
 * Because the annotations fix the JSON names, renaming a Kotlin property here does not change the
 * JSON key it reads or writes.
 */
data class ResponseStatus(
    @SerializedName("Timestamp")
    var timestamp: String = "",
    @SerializedName("Ack")
    var ack: String = "",
    @SerializedName("Errors")
    var errors: List<*>? = null,
    @SerializedName("Extension")
    var extension: List<Extension>? = null
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 12991, arrayOf(Any::class.java))
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is ResponseStatus) return false

        if (timestamp != other.timestamp) return false
        if (ack != other.ack) return false
        // errors is List<*>, so it matches only when both lists hold equal elements in the same
        // order, whatever their element types.
        if (errors != other.errors) return false
        if (extension != other.extension) return false

        return true
    }

    override fun hashCode(): Int {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12990, arrayOf())
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as Int
        }
        // With both lists null, the result is 961 times the sum of 31 times timestamp.hashCode()
        // and ack.hashCode().
        var result = timestamp.hashCode()
        result = 31 * result + ack.hashCode()
        result = 31 * result + (errors?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12989, arrayOf())
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as String
        }
        return "ResponseStatus(timestamp=$timestamp, ack=$ack, errors=$errors, extension=$extension)"
    }
}
