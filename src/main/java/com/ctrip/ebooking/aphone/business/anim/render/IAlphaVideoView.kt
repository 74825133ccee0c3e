package com.ctrip.ebooking.aphone.business.anim.render

import android.view.Surface
import android.view.ViewGroup
import com.ctrip.ebooking.aphone.business.anim.model.ScaleType

/**
 * The view an alpha video is drawn in; it gives the decoder its surface once GL is ready.
 */
interface IAlphaVideoView {
    fun setOnSurfacePreparedListener(listener: ((Surface) -> Unit)?)
    fun setVideoSize(width: Int, height: Int)
    fun setScaleType(scaleType: ScaleType)
    fun addParentView(parentView: ViewGroup)
    fun removeParentView(parentView: ViewGroup)
    /** Shown while a video plays; hidden when it ends without keeping its last frame. */
    fun setShowing(show: Boolean)
    fun release()
}
