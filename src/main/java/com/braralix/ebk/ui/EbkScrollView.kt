/*
 * Adds elastic overscroll to a ScrollView. Once a drag reaches the top or bottom, the first child
 * is laid out again, offset by half the finger travel. On release it is laid back at its saved
 * bounds while an animation slides it home. onFinishInflate picks the child, onLayout saves its
 * bounds, dispatchTouchEvent moves it, and resetPosition clears the shared pull flags.
 */
package com.braralix.ebk.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ScrollView

/**
 * 支持上下拉回弹效果的 ScrollView：
 * 拖动到顶部或底部后继续拖动时，子 View 按阻尼跟随移动，松手后动画回到原位置
 */
class EbkScrollView :ScrollView {
    /**
     * The child moves half as far as the finger.
     */
    private val dampingFactor = 0.5f
    private val animDuration = 300

    private var touchStartY = 0f
    private val originalRect = Rect()
    private var canPullDown = false
    private var canPullUp = false
    private var isPulled = false
    private var scrollChild: View? = null

    constructor(context: Context):super(context)
    constructor(context: Context,attrs: AttributeSet):super(context, attrs)

    private fun resetPosition(){
        if (!isPulled) return

        // The animation values are offsets from the final position: with a saved top of 0 and a
        // pulled top of 60, the child is drawn 60px lower and slides back to 0.
        val animation = TranslateAnimation(
            0f,
            0f,
            scrollChild!!.top.toFloat(),
            originalRect.top.toFloat()
        )
        animation.duration = animDuration.toLong()
        scrollChild!!.startAnimation(animation)
        // The real bounds snap back at once; the animation only shifts the drawing.
        scrollChild!!.layout(
            originalRect.left,
            originalRect.top,
            originalRect.right,
            originalRect.bottom
        )
        canPullDown = false
        canPullUp = false
        isPulled = false
    }

    /**
     * 判断是否到顶部
     */
    private fun isAtTop() = scrollY == 0 || scrollChild!!.height < height + scrollY

    /**
     * 判断是否到底部
     */
    private fun isAtBottom() = scrollChild!!.height <= height + scrollY

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // scrollChild is only set in onFinishInflate, so until then every event goes straight to
        // ScrollView.
        if (scrollChild == null) return super.dispatchTouchEvent(ev)
        // A touch at or past either edge releases any pull and is consumed without reaching
        // ScrollView.
        if (ev.y >= height || ev.y <= 0) {
            if (isPulled) resetPosition()
            return true
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                canPullDown = isAtTop()
                canPullUp = isAtBottom()
                touchStartY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // If the view was mid-scroll at ACTION_DOWN, keep rechecking and move the start
                // point so the pull begins where the edge is hit.
                if (!canPullDown && !canPullUp) {
                    touchStartY = ev.y
                    canPullDown = isAtTop()
                    canPullUp = isAtBottom()
                }
                val curTouchY = ev.y
                val dragDistance = (curTouchY - touchStartY).toInt()
                // When both flags are true the content fits, so either direction pulls; a 40px
                // drag down gives an offset of 20, and -35 gives -17 because toInt truncates.
                if (canPullDown && dragDistance > 0 || canPullUp && dragDistance < 0 || canPullUp && canPullDown) {
                    val offset = (dragDistance * dampingFactor).toInt()
                    scrollChild!!.layout(
                        originalRect.left,
                        originalRect.top + offset,
                        originalRect.right,
                        originalRect.bottom + offset
                    )
                    isPulled = true
                }
            }

            MotionEvent.ACTION_UP ->{
                resetPosition()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0){
            scrollChild = getChildAt(0)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Nothing to do
        if(scrollChild == null) return
        // Save the original location
        originalRect.set(scrollChild!!.left, scrollChild!!.top, scrollChild!!.right, scrollChild!!.bottom)

    }
}
