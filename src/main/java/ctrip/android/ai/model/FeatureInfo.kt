/*
 * Serializable response model carrying a ResponseStatus, a channel code, an update flag, a mutable
 * list of FeatureCalculateRouteData entries and a version hash. Its equals, hashCode and toString
 * consult PatchProxy.proxy first and return that result when isSupported is set. Otherwise they
 * work over all five properties in declaration order, so equality cascades into ResponseStatus and
 * into each FeatureCalculateRouteData element.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.Serializable

data class FeatureInfo(
    var responseStatus: ResponseStatus? = null,
    var channelCode: String = "",
    var isIsNeedUpdate: Boolean = false,
    var featureCalculateRouteData: MutableList<FeatureCalculateRouteData>? = null,
    var versionHash: String = ""
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 12984, arrayOf(Any::class.java))
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is FeatureInfo) return false

        if (responseStatus != other.responseStatus) return false
        if (channelCode != other.channelCode) return false
        if (isIsNeedUpdate != other.isIsNeedUpdate) return false
        if (featureCalculateRouteData != other.featureCalculateRouteData)
            return false
        if (versionHash != other.versionHash) return false

        return true
    }

    override fun hashCode(): Int {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12983, arrayOf())
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as Int
        }
        // Starts at 0 when responseStatus is null, so a null status and a status whose hash is 0
        // mix in identically.
        var result = responseStatus?.hashCode() ?: 0
        result = 31 * result + channelCode.hashCode()
        // Boolean hashes follow Java, 1231 for true and 1237 for false, and two more
        // multiplications by 31 follow. Flipping the flag alone therefore shifts the final result
        // by 6 times 961, which is 5766, modulo Int wraparound.
        result = 31 * result + isIsNeedUpdate.hashCode()
        result = 31 * result + (featureCalculateRouteData?.hashCode() ?: 0)
        result = 31 * result + versionHash.hashCode()
        return result
    }

    override fun toString(): String {
        var patchProxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12982, arrayOf())
        if (patchProxyResult!!.isSupported) {
            return patchProxyResult.result as String
        }
        return "FeatureInfo(responseStatus=$responseStatus, channelCode=$channelCode, isIsNeedUpdate=$isIsNeedUpdate, featureCalculateRouteData=$featureCalculateRouteData, versionHash=$versionHash)"
    }
}
