package com.ctrip.ebooking.aphone.business.anim.render

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import com.ctrip.ebooking.aphone.business.anim.model.ScaleType
import com.ctrip.ebooking.aphone.business.anim.utils.TextureCropUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws an alpha video: each decoded frame holds the picture in its right half and the picture's
 * alpha (as grey) in its left half; the two are put together into one translucent picture, placed
 * by the scale type (see [TextureCropUtil]). GL calls run on the view's GL thread.
 */
class AlphaVideoRenderer(private val requestRender: () -> Unit) {

    /** Gets the surface the decoder should draw into, once the GL texture exists. */
    var onSurfacePrepared: ((Surface) -> Unit)? = null

    private var program = 0
    private var textureId = 0
    private var positionHandle = 0
    private var textureHandle = 0
    private var stMatrixHandle = 0
    /**
     * Stays the identity until the first frame supplies the texture transform.
     */
    private val stMatrix = FloatArray(16).also { android.opengl.Matrix.setIdentityM(it, 0) }
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var vertexBuffer: FloatBuffer? = null
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var videoWidth = 0f
    private var videoHeight = 0f

    /**
     * Written on the main thread and read on the GL thread.
     */
    @Volatile
    private var scaleType = ScaleType.ScaleAspectFill

    @Volatile
    private var coordsDirty = true

    /**
     * Set from the SurfaceTexture frame callback; cleared when that frame is latched on the GL
     * thread.
     */
    @Volatile
    private var frameAvailable = false

    fun setScaleType(type: ScaleType) {
        scaleType = type
        coordsDirty = true
    }

    /** Size of the whole decoded frame (both halves). */
    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width.toFloat()
        videoHeight = height.toFloat()
        coordsDirty = true
    }

    fun onSurfaceCreated() {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition")
        textureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord")
        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix")
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Frames the decoder draws into the surface land in this external texture.
        val st = SurfaceTexture(textureId)
        st.setOnFrameAvailableListener {
            frameAvailable = true
            requestRender()
        }
        surfaceTexture = st
        // A surface made for an earlier GL context is freed before the new one is handed out.
        surface?.release()
        val newSurface = Surface(st)
        surface = newSurface
        // Runs on the GL thread, and each new GL context gives the decoder a new surface.
        onSurfacePrepared?.invoke(newSurface)
    }

    fun onSurfaceChanged(width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        coordsDirty = true
    }

    fun onDrawFrame() {
        val st = surfaceTexture ?: return
        if (frameAvailable) {
            frameAvailable = false
            // Latches the newest frame; this has to run on the thread holding the GL context.
            st.updateTexImage()
            st.getTransformMatrix(stMatrix)
        }
        // Cleared to transparent on every draw, so nothing shows before the first frame or while
        // sizes are unknown.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Until both the video size and the view size are known, only the clear is drawn.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return
        }
        if (coordsDirty || vertexBuffer == null) {
            coordsDirty = false
            // The shown picture is half the frame's width.
            val coords = TextureCropUtil.computeCropCoords(scaleType, viewWidth, viewHeight, videoWidth / 2, videoHeight)
            // 4 bytes per float, in native order. Rebuilt only when the scale type, video size or
            // view size changes.
            vertexBuffer = ByteBuffer.allocateDirect(coords.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(coords)
            }
        }
        val buffer = vertexBuffer ?: return
        GLES20.glEnable(GLES20.GL_BLEND)
        // Premultiplied blending, because the shader has already multiplied the color by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        // Each vertex is x, y, z, s, t.
        buffer.position(0)
        // A stride of 20 bytes is 5 floats per vertex.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 20, buffer)
        GLES20.glEnableVertexAttribArray(positionHandle)
        // Texture coordinates start at the fourth float.
        buffer.position(3)
        GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, 20, buffer)
        GLES20.glEnableVertexAttribArray(textureHandle)
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0)
        // Four vertices drawn as a strip make the one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionHandle)
        GLES20.glDisableVertexAttribArray(textureHandle)
    }

    /** Frees the surface and texture; on the GL thread when the GL context still exists. */
    fun release() {
        // The surface is freed first, then the texture it was made from.
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
    }

    private fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        return program
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    /**
     * In the fragment shader, a left-half grey of 0.5 under pure red gives (0.5, 0, 0, 0.5),
     * premultiplied to match the blend.
     */
    companion object {
        private const val VERTEX_SHADER = """
            uniform mat4 uSTMatrix;
            attribute vec4 aPosition;
            attribute vec4 aTextureCoord;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = aPosition;
                vTextureCoord = (uSTMatrix * aTextureCoord).xy;
            }
        """

        // The picture is the right half (s 0.5..1); its alpha sits at the same place in the left half.
        private const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                vec4 color = texture2D(sTexture, vTextureCoord);
                float alpha = texture2D(sTexture, vec2(vTextureCoord.x - 0.5, vTextureCoord.y)).r;
                gl_FragColor = vec4(color.rgb * alpha, alpha);
            }
        """
    }
}
