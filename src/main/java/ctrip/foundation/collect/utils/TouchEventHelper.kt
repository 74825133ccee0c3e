package ctrip.foundation.collect.utils

import android.graphics.PointF
import android.view.MotionEvent

/**
 * The latest touches of the window (their raw position and time), so an event reported a little
 * later can be matched with the touch that made it (NativeCollectModule hit-tests a CRN page with it).
 */
object TouchEventHelper {
    private const val MAX_TOUCHES = 10
    /**
     * Oldest first. At most MAX_TOUCHES (10) are kept, and the eleventh down drops the first.
     */
    private val touches = ArrayList<Pair<Long, PointF>>()

    /** Keeps a touch's down position. */
    @Synchronized
    fun onTouchEvent(event: MotionEvent?) {
        // Only downs are kept, so one gesture takes one slot.
        if (event == null || event.actionMasked != MotionEvent.ACTION_DOWN) {
            return
        }
        if (touches.size >= MAX_TOUCHES) {
            touches.removeAt(0)
        }
        touches.add(Pair(System.currentTimeMillis(), PointF(event.rawX, event.rawY)))
    }

    /** The last touch made at or before the time, null when none is kept. */
    @Synchronized
    fun getLastTouch(time: Long): PointF? {
        // Searches from the newest: with touches at 100, 200 and 300 ms, a time of 250 gives the
        // one at 200.
        return touches.lastOrNull { it.first <= time }?.second
    }
}
