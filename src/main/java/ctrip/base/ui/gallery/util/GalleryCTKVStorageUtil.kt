/*
 * Stores and reads boolean flags in the CTKVStorage domain named by DOMAIN_COMMON_SP, so every key
 * passed here shares that one namespace. Each call first asks PatchProxy whether it is redirected
 * through changeQuickRedirect and, if so, skips the storage access.
 */
package ctrip.base.ui.gallery.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import ctrip.foundation.storage.CTKVStorage

object GalleryCTKVStorageUtil {
    const val DOMAIN_COMMON_SP = "CommonSp"
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    @JvmOverloads
    fun setBoolean(key: String, value: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, (if (value) 1 else 0).toByte()), null, changeQuickRedirect, true, 32060, arrayOf(String::class.java, Boolean::class.javaPrimitiveType)).isSupported) return
        CTKVStorage.getInstance().setBoolean(DOMAIN_COMMON_SP, key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // The Boolean is handed to PatchProxy as a Byte, 1 for true and 0 for false; a redirected
        // call returns its result cast to Boolean instead of reading storage.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, (if (defaultValue) 1 else 0).toByte()), null, changeQuickRedirect, true, 32061, arrayOf(String::class.java, Boolean::class.javaPrimitiveType))
        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
        return CTKVStorage.getInstance().getBoolean(DOMAIN_COMMON_SP, key, defaultValue)
    }
}
