/*
 * Keeps one shared MotionHelper and forwards start and stop requests to it. init must run first,
 * or the other calls do nothing.
 */
package ctrip.android.sephone.apiutils.jazz

import android.content.Context
import ctrip.android.sephone.apiutils.motion.MotionHelper
import ctrip.android.sephone.apiutils.motion.MotionModel

object MotionInfoUtils {
    var motionHelper: MotionHelper? = null

    fun init(context: Context, motionModel: MotionModel) {
        // Only the first call creates the helper. Later calls, even with a different model, are
        // ignored.
        if (motionHelper == null) {
            motionHelper = MotionHelper(context, motionModel)
        }
    }

    fun startCollect() {
        motionHelper?.startCollectMotionData()
    }

    fun stopCollect() {
        motionHelper?.stopCollectMotionData()
    }
}
