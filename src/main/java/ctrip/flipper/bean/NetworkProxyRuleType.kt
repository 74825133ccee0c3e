/*
 * Maps a rule-type string to its enum constant by comparing the stored type names while ignoring
 * case, with TYPE_NO_PROXY as the fallback.
 */
package ctrip.flipper.bean

import kotlin.jvm.JvmStatic

enum class NetworkProxyRuleType(val type: String) {
    TYPE_MAP_LOCAL("mapLocal"),
    TYPE_MAP_REMOTE("mapRemote"),
    TYPE_BREAK("break"),
    TYPE_NO_PROXY("NoProxy");

    companion object {

        @JvmStatic
        fun generateNetworkProxyRuleType(value: String?): NetworkProxyRuleType {
            if (value.isNullOrEmpty()) {
                return TYPE_NO_PROXY
            }
            for (blockType in values()) {
                // The match ignores case, so "MAPLOCAL" returns TYPE_MAP_LOCAL.
                if (blockType.type.equals(value, true)) {
                    return blockType
                }
            }
            // Unknown strings such as "foo" end here and also map to TYPE_NO_PROXY.
            return TYPE_NO_PROXY
        }
    }
}
