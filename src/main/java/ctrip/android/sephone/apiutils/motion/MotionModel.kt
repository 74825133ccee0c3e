/*
 * Collects motion data in three text buffers, each paired with an integer counter. The buffers
 * stay null until reset replaces them with fresh empty builders.
 */
package ctrip.android.sephone.apiutils.motion

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MotionModel {

    var gyroData: StringBuilder? = null
    var accelerationData: StringBuilder? = null
    var steps: StringBuilder? = null

    var gyroDataCount = 0
    var accelerationDataCount = 0
    var stepsCount = 0

    fun reset() {
        // The whole reset is patch-checked once; when a patch handles it, the buffers and counters
        // keep their current values.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 26963, arrayOf()).isSupported) {
            return
        }
        gyroData = StringBuilder()
        accelerationData = StringBuilder()
        steps = StringBuilder()
        gyroDataCount = 0
        accelerationDataCount = 0
        stepsCount = 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
