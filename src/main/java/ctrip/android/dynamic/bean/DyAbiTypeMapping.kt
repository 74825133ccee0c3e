/*
 * Maps Android ABI names to resource alias strings and back, each lookup being a linear scan of
 * the three constants.
 */
package ctrip.android.dynamic.bean

enum class DyAbiTypeMapping(val value : String,val mapping : String) {
    ARM64_V8A("arm64-v8a","TripResA"),
    ARMEABI("armeabi","TripResB"),
    ARMEABI_V7A("armeabi-v7a","TripResC");

    companion object{
        /**
         * For example, "armeabi-v7a" yields "TripResC"; null or unknown input matches no constant
         * and yields an empty string.
         */
        fun getAbiTypeMappingStr(value: String?): String{
            for (abiType in values()){
                if (abiType.value == value){
                    return abiType.mapping
                }
            }
            return ""
        }

        fun getOriginAbiTypeStr(mapping: String?): String{
            for (abiType in values()){
                if (abiType.mapping == mapping){
                    return abiType.value
                }
            }
            return ""
        }
    }
}
