/*
 * Serializable holder for isLogin, a timestamp ts and an optional customData map, plus logKey and
 * logOrigin defaulting to "ai_custom_data" and "custom", whose setters store nothing when
 * PatchProxy reports the call as supported.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class SourceData(logKey: String = "ai_custom_data",
                 logOrigin: String = "custom",
                 var isLogin: Boolean,
                 var ts: Long,
                 var customData: Map<String, Any>?) : Serializable {
    /**
     * The initializer writes the backing field directly, so constructor values skip the PatchProxy
     * check.
     */
    var logKey: String = logKey
        set(logKey) {
            if (PatchProxy.proxy(arrayOf(logKey) as Array<Any>, this, changeQuickRedirect, false, 12992, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = logKey
        }

    var logOrigin: String = logOrigin
        set(logOrigin) {
            if (PatchProxy.proxy(arrayOf(logOrigin) as Array<Any>, this, changeQuickRedirect, false, 12993, arrayOf(String::class.java)).isSupported) {
                return
            }
            field = logOrigin
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
