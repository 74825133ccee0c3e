/*
 * Lets a floating view be dragged by touch inside its parent and, on release, animates it to the
 * nearer left or right edge within margins. The host forwards intercept and touch events; once
 * movement passes 10 pixels on either axis the helper claims the gesture and moves the view by raw
 * deltas. Attach and detach calls manage two listeners on the parent: an insets listener that
 * widens the bottom and right margins by the navigation bar, and a layout listener that
 * repositions the view when the parent's size changes. Saved state links snapping, resizing and
 * size-change handling: the parent size, the vertical center as a fraction of the parent height,
 * and the chosen side.
 */
package ctrip.base.ui.videofloating

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import ctrip.foundation.util.DeviceUtil
import kotlin.math.abs

class FloatingViewDragHelper(
    private val targetView: View,
    private val screenMarginLimitPx: Float,
) {
    private var lastX = 0f
    private var lastY = 0f
    private var isDragging = false
    private var initialX = 0f
    private var initialY = 0f
    /**
     * The top limit adds the status bar height so snapped positions stay below it; when the
     * context is null only the plain margin applies.
     */
    private val screenMarginLimitTopPx = screenMarginLimitPx + (targetView.context?.let {
        DeviceUtil.getStatusBarHeight(it)
    } ?: 0)
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var viewTreeObserver: ViewTreeObserver? = null
    /**
     * Starts equal to the base margin; the insets listener replaces it with the navigation bar
     * size plus the margin.
     */
    private var screenMarginLimitBottom = screenMarginLimitPx
    private var screenMarginLimitRight = screenMarginLimitPx
    /**
     * Records the side from the last snap or save, so a size change can put the view back on the
     * same edge.
     */
    private var isSnappedToLeft = true
    /**
     * Zero means nothing has been saved yet, so the layout listener skips adjustment until a
     * baseline exists.
     */
    private var lastParentWidth = 0
    private var lastParentHeight = 0
    /**
     * View center over parent height, e.g. a center at 600 in a 1200-pixel parent gives 0.5.
     */
    private var lastYPercent = 0f

    /**
     * Returns true only once a drag is detected, so children still get taps and small movements.
     */
    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!targetView.isAttachedToWindow) {
            return false
        }

        when (ev.action) {
            // Returning false on down lets the child receive the gesture start; the recorded
            // points become the threshold origin.
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.rawX
                lastY = ev.rawY
                initialX = targetView.x
                initialY = targetView.y
                isDragging = false
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) {
                    val dx = ev.rawX - lastX
                    val dy = ev.rawY - lastY
                    // lastX and lastY are not updated here, so the threshold is measured from the
                    // down point, e.g. a 12-pixel move starts the drag.
                    if (abs(dx) > 10 || abs(dy) > 10) {
                        isDragging = true
                        return true
                    }
                    return false
                }
                return true
            }

            // A release during a drag is consumed; otherwise control falls through to return
            // false.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    return true
                }
            }
        }
        return false
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (!targetView.isAttachedToWindow) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                initialX = targetView.x
                initialY = targetView.y
                isDragging = false
                // Stops ancestors such as scrolling containers from taking over the gesture while
                // the view is touched.
                targetView.parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY

                if (!isDragging) {

                    if (abs(dx) > 10 || abs(dy) > 10) {
                        isDragging = true
                    }
                }

                if (isDragging) {
                    // Before a drag starts, lastX stays at the down point, so the first move jumps
                    // by the whole accumulated delta; afterwards lastX is refreshed and each delta
                    // is incremental.
                    val newX = targetView.x + dx
                    val newY = targetView.y + dy
                    updatePositionUnrestricted(newX, newY)
                    lastX = event.rawX
                    lastY = event.rawY
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Gives interception back to ancestors whether or not a drag happened.
                targetView.parent?.requestDisallowInterceptTouchEvent(false)
                if (isDragging) {
                    snapToEdge()
                    isDragging = false
                    return true
                }
                // A tap without a drag returns false so it is not reported as handled.
                return false
            }
        }
        return false
    }

    /**
     * No clamping here; the view may move off screen until release snaps it back.
     */
    private fun updatePositionUnrestricted(newX: Float, newY: Float) {
        if (!targetView.isAttachedToWindow) {
            return
        }
        targetView.x = newX
        targetView.y = newY
    }

    private fun snapToEdge() {
        val parent = targetView.parent as? android.view.ViewGroup ?: return
        val parentWidth = parent.width
        val parentHeight = parent.height
        val viewWidth = targetView.width
        val viewHeight = targetView.height
        val currentX = targetView.x
        val currentY = targetView.y

        // Distances are clamped at zero so a view pushed past an edge counts as touching it.
        val distanceToLeft = maxOf(0f, currentX)
        val distanceToRight = maxOf(0f, parentWidth - currentX - viewWidth)

        // Ties go left. Example: parent 1080, view 200, x 500 gives left 500 and right 380, so the
        // view snaps right to 1080 - 200 - right margin.
        val targetX = if (minOf(distanceToLeft, distanceToRight) == distanceToLeft) {
            isSnappedToLeft = true
            screenMarginLimitPx
        } else {
            isSnappedToLeft = false
            // If the view plus the right margin does not fit, it falls back to the left margin.
            if (parentWidth > viewWidth + screenMarginLimitRight) {
                parentWidth - viewWidth - screenMarginLimitRight
            } else {
                screenMarginLimitPx
            }
        }

        val minY = screenMarginLimitTopPx

        // If the view plus the top and bottom limits does not fit, maxY collapses to minY. That
        // makes the vertical range a single point.
        val maxY = if (parentHeight > viewHeight + screenMarginLimitBottom + minY) {
            parentHeight - viewHeight - screenMarginLimitBottom
        } else {
            minY
        }

        // Example: with minY 100 and maxY 1500, a release at y 40 becomes 100 and one at 800
        // stays.
        val targetY = currentY.coerceIn(minY, maxY)

        if (!targetView.isAttachedToWindow) {
            return
        }
        targetView.animate()
            .x(targetX)
            .y(targetY)
            .setDuration(200)
            .withEndAction {
                if (!targetView.isAttachedToWindow) {
                    return@withEndAction
                }
                // Saving after the animation ends makes the stored fraction and side describe the
                // resting place.
                saveCurrentPosition()
            }
            .start()
    }

    /**
     * The host must call this when the view attaches so the margins and size tracking start.
     */
    fun onViewAttachedToWindow() {
        setOnApplyWindowInsetsListener()
        setupOrientationChangeListener()
    }

    /**
     * Only the layout listener is removed here.
     */
    fun onViewDetachedFromWindow() {
        removeOrientationChangeListener()
    }

    private fun setOnApplyWindowInsetsListener() {
        val parent = targetView.parent as? android.view.ViewGroup ?: return
        // Sets the parent's single insets listener; the insets are returned unconsumed so children
        // still receive them.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(parent) { _, insets ->
            val navigationBars = try {
                insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
            } catch (e: Exception) {
                null
            } ?: return@setOnApplyWindowInsetsListener insets


            val navigationBarHeight = navigationBars.bottom
            val navigationBarRight = navigationBars.right

            val newScreenMarginLimitBottom = navigationBarHeight + screenMarginLimitPx
            val newScreenMarginLimitRight = navigationBarRight + screenMarginLimitPx

            var needUpdate = false
            // Re-clamping happens only when a margin actually changed, avoiding an animation on
            // every insets dispatch.
            if (screenMarginLimitBottom != newScreenMarginLimitBottom) {
                screenMarginLimitBottom = newScreenMarginLimitBottom
                needUpdate = true
            }
            if (screenMarginLimitRight != newScreenMarginLimitRight) {
                screenMarginLimitRight = newScreenMarginLimitRight
                needUpdate = true
            }

            if (needUpdate) {
                updatePositionOnMarginChange()
            }

            insets
        }

        if (targetView.isAttachedToWindow) {
            // Requests a dispatch so the listener runs for the current insets right away.
            androidx.core.view.ViewCompat.requestApplyInsets(parent)
        }
    }

    private fun setupOrientationChangeListener() {
        val parent = targetView.parent as? android.view.ViewGroup ?: return

        // Saving first gives the first layout pass a baseline to compare against.
        saveCurrentPosition()

        // Clears any earlier registration so repeated attaches do not stack listeners.
        removeOrientationChangeListener()

        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {

            val currentParent = targetView.parent as? android.view.ViewGroup ?: return@OnGlobalLayoutListener


            if (!targetView.isAttachedToWindow) {
                return@OnGlobalLayoutListener
            }

            val currentParentWidth = currentParent.width
            val currentParentHeight = currentParent.height

            // Layout passes where the parent has no size are ignored, leaving the saved state
            // intact.
            if (currentParentWidth == 0 || currentParentHeight == 0) {
                return@OnGlobalLayoutListener
            }

            if (lastParentWidth > 0 && lastParentHeight > 0) {
                val widthChanged = currentParentWidth != lastParentWidth
                val heightChanged = currentParentHeight != lastParentHeight

                if (widthChanged || heightChanged) {
                    adjustPositionOnOrientationChange(currentParentWidth, currentParentHeight)
                }
            }

            // Saves on every pass so the next comparison uses the latest size.
            saveCurrentPosition()
        }

        // The observer is kept so removal uses the same instance it was added to.
        viewTreeObserver = parent.viewTreeObserver
        if (viewTreeObserver != null && viewTreeObserver!!.isAlive) {
            viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    private fun removeOrientationChangeListener() {
        onGlobalLayoutListener?.let { listener ->
            viewTreeObserver?.let { observer ->
                if (observer.isAlive) {
                    try {
                        val oldObserver = observer
                        oldObserver.removeOnGlobalLayoutListener(listener)
                    } catch (e: Exception) {
                        //ignored
                    }
                }
            }
        }
        onGlobalLayoutListener = null
        viewTreeObserver = null
    }

    private fun saveCurrentPosition() {
        val parent = targetView.parent as? android.view.ViewGroup ?: return
        val parentWidth = parent.width
        val parentHeight = parent.height
        val viewWidth = targetView.width
        val viewHeight = targetView.height

        // Unmeasured sizes would give a wrong fraction, so the previous state is kept.
        if (parentWidth <= 0 || parentHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return
        }

        lastParentWidth = parentWidth
        lastParentHeight = parentHeight

        val currentY = targetView.y
        val currentCenterY = currentY + viewHeight / 2f
        if (lastParentHeight > 0) {
            lastYPercent = currentCenterY / lastParentHeight
        } else {
            lastYPercent = 0f
        }

        val currentX = targetView.x
        val distanceToLeft = maxOf(0f, currentX)
        val distanceToRight = maxOf(0f, parentWidth - currentX - viewWidth)
        // Uses the same tie rule as the snap, so a centered view counts as left.
        isSnappedToLeft = minOf(
            distanceToLeft,
            distanceToRight
        ) == distanceToLeft
    }

    /**
     * Restores the saved side and relative vertical center in the new parent size. Example:
     * fraction 0.5, new height 1080, view height 200 gives center 540 and y 440, then clamped.
     */
    private fun adjustPositionOnOrientationChange(
        newParentWidth: Int,
        newParentHeight: Int,
    ) {
        val viewWidth = targetView.width
        val viewHeight = targetView.height

        // Reposts until the view has a size, as long as it stays attached.
        if (viewWidth == 0 || viewHeight == 0) {
            // Not measured yet; retry on the next message loop pass
            if (targetView.isAttachedToWindow) {
                targetView.post {
                    if (targetView.isAttachedToWindow) {
                        adjustPositionOnOrientationChange(newParentWidth, newParentHeight)
                    }
                }
            }
            return
        }

        val targetX = if (isSnappedToLeft) {
            screenMarginLimitPx
        } else {

            if (newParentWidth > viewWidth + screenMarginLimitRight) {
                newParentWidth - viewWidth - screenMarginLimitRight
            } else {
                screenMarginLimitPx
            }
        }

        val currentCenterY = newParentHeight * lastYPercent
        val targetY = currentCenterY - viewHeight / 2f


        val minY = screenMarginLimitTopPx

        val maxY = if (newParentHeight > viewHeight + screenMarginLimitBottom + minY) {
            newParentHeight - viewHeight - screenMarginLimitBottom
        } else {
            minY
        }

        val finalY = targetY.coerceIn(minY, maxY)

        if (targetView.isAttachedToWindow) {
            targetView.animate()
                .x(targetX)
                .y(finalY)
                .setDuration(200)
                .withEndAction {
                    if (!targetView.isAttachedToWindow) {
                        return@withEndAction
                    }

                    saveCurrentPosition()
                }
                .start()
        }
    }

    /**
     * Keeps the current side and only pushes the view inside the new margins; it animates only
     * when the position must change.
     */
    private fun updatePositionOnMarginChange() {
        val parent = targetView.parent as? android.view.ViewGroup ?: return
        val parentWidth = parent.width
        val parentHeight = parent.height
        val viewWidth = targetView.width
        val viewHeight = targetView.height

        if (parentWidth == 0 || parentHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return
        }

        val currentX = targetView.x
        val currentY = targetView.y

        val minX = screenMarginLimitPx
        // Unlike the snap, this fit check also counts the left margin, so the range collapses to
        // minX when both margins and the view exceed the width.
        val maxX = if (parentWidth > viewWidth + screenMarginLimitRight + minX) {
            parentWidth - viewWidth - screenMarginLimitRight
        } else {
            minX
        }

        val minY = screenMarginLimitTopPx

        val maxY = if (parentHeight > viewHeight + screenMarginLimitBottom + minY) {
            parentHeight - viewHeight - screenMarginLimitBottom
        } else {
            minY
        }

        val clampedX = currentX.coerceIn(minX, maxX)
        val clampedY = currentY.coerceIn(minY, maxY)

        if (clampedX != currentX || clampedY != currentY) {
            if (!targetView.isAttachedToWindow) {
                return
            }
            targetView.animate()
                .x(clampedX)
                .y(clampedY)
                .setDuration(200)
                .start()
        }
    }
}
