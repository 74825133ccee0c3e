/*
 * Exposes the fixed string "exception" through a companion-object getter.
 */
package ctrip.android.sephone.apiutils.jazz

class ConstantDefine {
    companion object {
        private val exception = "exception"

        fun getException(): String {
            return exception
        }
    }
}
