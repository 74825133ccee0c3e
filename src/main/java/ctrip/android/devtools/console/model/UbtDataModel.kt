/*
 * Holds one record with type, key, numeric value, timestamp, pvid, page and a string map; every
 * field has a default and is exposed as a plain Java field via @JvmField.
 */
package ctrip.android.devtools.console.model

import ctrip.foundation.ProguardKeep

@ProguardKeep
class UbtDataModel(
    @JvmField var ubtType: String = "",
    @JvmField var ubtKey: String = "",
    @JvmField var ubtValue: Double = 0.0,
    @JvmField var ubtTs: Long = 0,
    @JvmField var pvid: Long = 0,
    @JvmField var page:String = "",
    @JvmField var ubtData:Map<String,String> = HashMap<String,String>()
) {
    /**
     * Type names that ubtType can be compared against; nothing in this class checks that ubtType
     * is one of them.
     */
    companion object {
        const val pvType = "PageView"
        const val devTraceType = "DevTrace"
        const val exposureType = "Exposure"
        const val actionType = "Action"
        const val errorType = "Error"
        const val traceType = "Trace"
        const val metricType = "Metric"
        const val monitorType = "Monitor"
        const val hybridType = "Hybrid"
    }
}
