/*
 * Describes an SDK's native library setup as a list of ABIs, each with its own list of raw JSON
 * objects for its .so files. Each class has a no-argument primary constructor with mutable
 * nullable properties, plus a secondary constructor that sets every field at once.
 */
package ctrip.android.dynamic.bean

import com.alibaba.fastjson.JSONObject

import ctrip.foundation.ProguardKeep

@ProguardKeep
class SoInfoConfig() {
    var sdkName: String? = null
    var config: List<AbiSoInfo>? = null

    constructor(sdkName: String?, config: List<AbiSoInfo>?) : this() {
        this.sdkName = sdkName
        this.config = config
    }

    @ProguardKeep
    class AbiSoInfo() {
        var abiName: String? = null
        var soConfigList: List<JSONObject>? = null

        constructor(abiName: String?, soConfigList: List<JSONObject>?) : this() {
            this.abiName = abiName
            this.soConfigList = soConfigList
        }
    }
}
