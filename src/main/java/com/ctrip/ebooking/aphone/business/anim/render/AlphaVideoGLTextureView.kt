package com.ctrip.ebooking.aphone.business.anim.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import com.ctrip.ebooking.aphone.business.anim.model.ScaleType

/**
 * Alpha video on a transparent TextureView, composed with the views around it. A GL thread of
 * its own owns the EGL context and window surface made on the view's texture.
 */
class AlphaVideoGLTextureView(context: Context) : TextureView(context), IAlphaVideoView, TextureView.SurfaceTextureListener {
    /**
     * Each view has one GL thread, and it ends in release.
     */
    private val glThread = HandlerThread("AlphaVideoGLTextureView").apply { start() }
    private val glHandler = Handler(glThread.looper)
    private val renderer = AlphaVideoRenderer { requestRender() }
    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private val drawRunnable = Runnable { draw() }

    init {
        // Not opaque, so the transparent pixels left by the clear show the views behind.
        isOpaque = false
        surfaceTextureListener = this
    }

    private fun requestRender() {
        // Several requests made before a draw collapse into one.
        glHandler.removeCallbacks(drawRunnable)
        glHandler.post(drawRunnable)
    }

    private fun draw() {
        // Nothing is drawn before initGL succeeds or after releaseGL.
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            return
        }
        renderer.onDrawFrame()
        EGL14.eglSwapBuffers(eglDisplay, eglSurface)
    }

    private fun initGL(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // version receives the major number at index 0 and the minor at index 1.
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1)
        val attribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // With no matching config, GL stays uninitialised and draw does nothing.
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
            return
        }
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surfaceTexture, intArrayOf(EGL14.EGL_NONE), 0)
        // The context stays current on the GL thread for every later draw.
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        // This makes the texture and hands the decoder its surface.
        renderer.onSurfaceCreated()
        renderer.onSurfaceChanged(width, height)
    }

    private fun releaseGL() {
        renderer.release()
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context and surface are unbound before they are destroyed.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface)
            }
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext)
            }
            EGL14.eglTerminate(eglDisplay)
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The TextureView callbacks come on the main thread; all GL work is posted to the GL
        // thread.
        glHandler.post { initGL(surface, width, height) }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        glHandler.post {
            renderer.onSurfaceChanged(width, height)
            // Redrawn at once with the new viewport.
            draw()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        glHandler.post { releaseGL() }
        // Returning true lets the view release the texture after this callback.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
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
        glHandler.post {
            releaseGL()
            // quitSafely lets the tasks already posted run first, then ends the thread.
            glThread.quitSafely()
        }
    }
}
