/*
 * Serializable flag enable with an optional org.json JSONArray of keys, compared, hashed and
 * printed by both fields. As in the other models, each override defers to PatchProxy.proxy first
 * and returns its result when isSupported.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable
import org.json.JSONArray

data class TriggerInfo(var enable: Boolean,
                       var keys: JSONArray?) : Serializable {

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other) as Array<Any>, this, changeQuickRedirect,
                false, 13062, arrayOf(Any::class.java))
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is TriggerInfo) {
            return false
        }

        if (enable != other.enable) {
            return false
        }
        // Delegates to JSONArray equality; two null keys count as equal, while null against a
        // non-null array does not.
        if (keys != other.keys) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, this, changeQuickRedirect,
                false, 13061, arrayOfNulls<Class<*>>(0) as Array<Class<*>>)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        var result = enable.hashCode()
        // A null keys adds 0, so enable = true with keys = null hashes to 31 * 1231 + 0 = 38161.
        result = 31 * result + (keys?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, this, changeQuickRedirect,
                false, 13060, arrayOfNulls<Class<*>>(0) as Array<Class<*>>)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // keys is printed through JSONArray's own toString, or as null when absent.
        return "TriggerInfo(enable=$enable, keys=$keys)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
