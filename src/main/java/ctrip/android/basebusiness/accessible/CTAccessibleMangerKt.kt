/*
 * Provides the regex blacklist test used by getTextZoomWithUrl.
 */
@file:JvmName("CTAccessibleMangerKt")

package ctrip.android.basebusiness.accessible

import ctrip.foundation.util.LogUtil

internal fun String.containsAnyRegex(regexList: List<Regex>): Boolean {
    if (regexList.isNotEmpty()) {
        regexList.forEach {
            // matches needs a full-string match, and the loop returns on the first hit.
            if (it.matches(this)) {
                LogUtil.d(CTAccessibleManger.TAG, "getTextZoomWithUrl: url is in hybridRegexBlackList: $it")
                return true
            }
        }
    }
    return false
}
