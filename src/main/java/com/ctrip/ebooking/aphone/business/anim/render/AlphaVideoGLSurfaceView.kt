package com.ctrip.ebooking.aphone.business.anim.render

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.view.Surface
import android.view.ViewGroup
import com.ctrip.ebooking.aphone.business.anim.model.ScaleType
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Alpha video on a translucent GLSurfaceView placed over the window.
 */
class AlphaVideoGLSurfaceView(context: Context) : GLSurfaceView(context), IAlphaVideoView {
    private val renderer = AlphaVideoRenderer { requestRender() }

    init {
        setEGLContextClientVersion(2)
        // RGBA at 8 bits each plus a 16-bit depth buffer; the alpha channel is what lets the
        // picture be translucent.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        // The surface goes above the window, so the translucent picture covers the other views
        // instead of lying behind the window.
        setZOrderOnTop(true)
        setRenderer(object : Renderer {
            override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
                renderer.onSurfaceCreated()
            }

            override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
                renderer.onSurfaceChanged(width, height)
            }

            override fun onDrawFrame(gl: GL10?) {
                renderer.onDrawFrame()
            }
        })
        // A frame is drawn only when the renderer asks, that is after a new frame or a size or
        // scale change.
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    override fun setOnSurfacePreparedListener(listener: ((Surface) -> Unit)?) {
        renderer.onSurfacePrepared = listener
    }

    override fun setVideoSize(width: Int, height: Int) {
        renderer.setVideoSize(width, height)
        requestRender()
    }

    override fun setScaleType(scaleType: ScaleType) {
        renderer.setScaleType(scaleType)
        requestRender()
    }

    override fun addParentView(parentView: ViewGroup) {
        // A view that already has a parent is not added again, not even to a different container.
        if (parent == null) {
            parentView.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun removeParentView(parentView: ViewGroup) {
        parentView.removeView(this)
    }

    override fun setShowing(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }

    override fun release() {
        // This runs on the GL thread, where the renderer's surface texture lives.
        queueEvent { renderer.release() }
    }
}
