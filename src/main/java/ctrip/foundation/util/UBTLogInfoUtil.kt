/*
 * Tags an alarm's user-info map with up to eight optional dimension strings; the generated
 * overloads let Java callers omit trailing dimensions.
 */
package ctrip.foundation.util

import java.util.HashMap

object UBTLogInfoUtil {
    // Adds every non-empty dimension to the given map (or to a new one) under an "_extra_" key.
    @JvmStatic
    @JvmOverloads
    fun wrapUserInfoForAlarm(userInfo: Map<String, Any>?, dim1: String = "", dim2: String = "", dim3: String = "", dim4: String = "", dimA: String = "", dimB: String = "", dimC: String = "", dimD: String = ""): Map<String, *> {
        // A null map is replaced by a new HashMap; otherwise the caller's map is written to in
        // place.
        val userInfo = (userInfo ?: HashMap<String, Any>()) as MutableMap<String, Any>
        // The default empty string means the dimension is skipped, and any existing key is left
        // unchanged.
        if (dim1.isNotEmpty()) userInfo["_extra_dim1"] = dim1
        if (dim2.isNotEmpty()) userInfo["_extra_dim2"] = dim2
        if (dim3.isNotEmpty()) userInfo["_extra_dim3"] = dim3
        if (dim4.isNotEmpty()) userInfo["_extra_dim4"] = dim4
        if (dimA.isNotEmpty()) userInfo["_extra_dimA"] = dimA
        if (dimB.isNotEmpty()) userInfo["_extra_dimB"] = dimB
        if (dimC.isNotEmpty()) userInfo["_extra_dimC"] = dimC
        if (dimD.isNotEmpty()) userInfo["_extra_dimD"] = dimD
        // This is the caller's own instance whenever one was passed.
        return userInfo
    }
}
