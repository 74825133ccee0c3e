/*
 * Serializable mutable record of a nullable tableName with maxCount and realCount, both starting
 * at 0.
 */
package ctrip.android.ai.model

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class TableInfo : Serializable {
    var tableName: String? = null
    var maxCount: Long = 0
    var realCount: Long = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
