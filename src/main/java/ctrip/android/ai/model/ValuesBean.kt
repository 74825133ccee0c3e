/*
 * Serializable triple of valuePath, key and an optional mutable list of strings, with equals,
 * hashCode and toString over all three. Each override reads the companion changeQuickRedirect
 * through the class name and returns PatchProxy's result when isSupported.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class ValuesBean(
        @JvmField var  valuePath: String = "",
        @JvmField var  key: String = "",
        @JvmField var value: MutableList<String>? = null) : Serializable {
    /**
     * Class-wide and null until assigned elsewhere; every override below passes it to
     * PatchProxy.proxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(other) as Array<Any>, this, ValuesBean.changeQuickRedirect,
                false, 13072, arrayOf(Any::class.java))
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is ValuesBean) {
            return false
        }

        if (valuePath != other.valuePath) {
            return false
        }
        if (key != other.key) {
            return false
        }
        // List equality is element by element in order, so ["a","b"] and ["b","a"] differ.
        if (value != other.value) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, this, ValuesBean.changeQuickRedirect,
                false, 13071, arrayOfNulls<Class<*>>(0) as Array<Class<*>>)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        var result = valuePath.hashCode()
        result = 31 * result + key.hashCode()
        // Because value is mutable, adding to or removing from the list after storing this bean in
        // a hash-based collection changes this result; defaults give 31 * (31 * 0 + 0) + 0 = 0.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any>, this, ValuesBean.changeQuickRedirect,
                false, 13070, arrayOfNulls<Class<*>>(0) as Array<Class<*>>)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return "ValuesBean(valuePath=$valuePath, key=$key, value=$value)"
    }

}
