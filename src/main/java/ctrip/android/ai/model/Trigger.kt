/*
 * Serializable pair of codeKey and needEmitMsg that equals, hashes and prints by those two fields.
 * Each override first hands its arguments to PatchProxy.proxy with the shared changeQuickRedirect
 * and returns the proxied result when isSupported; only otherwise does the field-based body run.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class Trigger (
        @JvmField var  codeKey: String = "",
        @JvmField var  needEmitMsg: Boolean = false // 是否需要发送，默认false
) : Serializable {

    /**
     * True on identity, otherwise only for another Trigger with the same codeKey and needEmitMsg,
     * which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other) as Array<Any>, this, changeQuickRedirect,
                false, 13057, arrayOf(Any::class.java))
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is Trigger) {
            return false
        }

        if (codeKey != other.codeKey) {
            return false
        }
        if (needEmitMsg != other.needEmitMsg) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, this, changeQuickRedirect,
                false, 13056, arrayOfNulls<Class<*>>(0) as Array<Class<*>>)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Combines the two fields with the 31 multiplier: defaults give 31 * "".hashCode() +
        // false.hashCode() = 31 * 0 + 1237 = 1237.
        var result = codeKey.hashCode()
        result = 31 * result + needEmitMsg.hashCode()
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, this, changeQuickRedirect,
                false, 13055, arrayOfNulls<Class<*>>(0) as Array<Class<*>>)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "Trigger(codeKey=$codeKey, needEmitMsg=$needEmitMsg)"
    }

    /**
     * Null unless assigned elsewhere, it is read by all three overrides below.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
