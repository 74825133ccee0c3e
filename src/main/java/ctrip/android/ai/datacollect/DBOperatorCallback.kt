/*
 * Receives SourceData rows from a database operation; the list may be null.
 */
package ctrip.android.ai.datacollect

import ctrip.android.ai.model.SourceData

interface DBOperatorCallback {
    fun onResult(dataList: List<SourceData>?)
}
