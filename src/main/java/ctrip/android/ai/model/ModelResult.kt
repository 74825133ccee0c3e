/*
 * Abstract carrier of a raw result in originResult, whose subclasses must report its runtime Class
 * through getType.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect

abstract class ModelResult<RESULT> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun getType(): Class<RESULT>
    var originResult: RESULT? = null

}
