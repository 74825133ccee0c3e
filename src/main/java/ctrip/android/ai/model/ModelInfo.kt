/*
 * Serializable holder for an optional model key, path and version, plus a fileName assigned only
 * after construction.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class ModelInfo(
    var modelKey: String? = null, var modelPath: String? = null, var modelVersion: String? = null
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var fileName: String? = null

}
