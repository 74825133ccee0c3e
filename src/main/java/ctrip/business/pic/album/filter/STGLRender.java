package ctrip.business.pic.album.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL renderer of the filter camera: turns the camera's OES texture into an upright 2D texture of the
 * image size (preProcess), draws a 2D texture on the surface, cropped to fill it (onDrawFrame), and
 * reads a texture back as RGBA pixels (saveTextureToFrameBuffer).
 */
public class STGLRender {

    /**
     * Shared by both texture programs. draw looks up "position" and "inputTextureCoordinate" by
     * name, so these names must stay.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "  gl_Position = position;\n" +
            "  textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}\n";
    /**
     * Only this shader can sample the camera's OES texture; it needs the external image extension.
     */
    private static final String OES_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}\n";
    /**
     * Its attribute is aPosition, so draw, which binds "position", does not feed it.
     */
    private static final String POINT_VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "void main() {\n" +
            "  gl_PointSize = 8.0;\n" +
            "  gl_Position = aPosition;\n" +
            "}\n";
    private static final String POINT_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform vec4 uColor;\n" +
            "void main() {\n" +
            "  gl_FragColor = uColor;\n" +
            "}\n";

    /** Texture coordinates read the other way up when a framebuffer texture is drawn. */
    private static final float[] TEXTURE_FLIPPED = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Full-surface quad used when drawing into the image-size framebuffers.
     */
    private final FloatBuffer mCubeBuffer;
    private final FloatBuffer mTextureBuffer;
    /**
     * Unrotated until adjustTextureBuffer rewrites it.
     */
    private final FloatBuffer mCameraTextureBuffer;
    private final FloatBuffer mSaveTextureBuffer;
    /**
     * Not final: calculateVertexBuffer replaces it with a quad scaled for the display.
     */
    private FloatBuffer mVertexBuffer;

    private int mOesProgram;
    private int mProgram;
    private int mPointProgram;
    private int mWidth;
    private int mHeight;
    private int[] mFrameBuffers;
    private int[] mFrameBufferTextures;
    private int[] mSaveFrameBuffer;
    private int[] mSaveTexture;

    public STGLRender() {
        mCubeBuffer = floatBuffer(TextureRotationUtil.CUBE);
        mVertexBuffer = floatBuffer(TextureRotationUtil.CUBE);
        mTextureBuffer = floatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
        mCameraTextureBuffer = floatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
        mSaveTextureBuffer = floatBuffer(TEXTURE_FLIPPED);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // GL reads client arrays from direct buffers in native byte order. Each float takes 4
        // bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Sets up the programs and the framebuffers for an image of width x height; runs on the GL thread. */
    public void init(int width, int height) {
        // On a size change the old framebuffers are freed. The main one is rebuilt below, the save
        // one on its next use.
        if (mWidth != width || mHeight != height) {
            destroyFrameBuffers();
        }
        mWidth = width;
        mHeight = height;
        // Programs do not depend on size, so they are built once. A failed build stays 0 and is
        // retried by the next init.
        if (mOesProgram == 0) {
            mOesProgram = OpenGLUtils.loadProgram(VERTEX_SHADER, OES_FRAGMENT_SHADER);
        }
        if (mProgram == 0) {
            mProgram = OpenGLUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        if (mFrameBuffers == null) {
            mFrameBuffers = new int[1];
            mFrameBufferTextures = new int[1];
            createFrameBuffer(mFrameBuffers, mFrameBufferTextures, width, height);
        }
    }

    /** The program that draws debug points. */
    public void initDrawPoints() {
        if (mPointProgram == 0) {
            mPointProgram = OpenGLUtils.loadProgram(POINT_VERTEX_SHADER, POINT_FRAGMENT_SHADER);
        }
    }

    private static void createFrameBuffer(int[] frameBuffer, int[] texture, int width, int height) {
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GlUtil.initEffectTexture(width, height, texture, GLES20.GL_TEXTURE_2D);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Scales the quad so an image of imageWidth x imageHeight fills a surface of displayWidth x
     * displayHeight, keeping its aspect ratio and cropping what overflows.
     */
    public void calculateVertexBuffer(int displayWidth, int displayHeight, int imageWidth, int imageHeight) {
        // Any zero or negative size leaves the current quad unchanged.
        if (displayWidth <= 0 || displayHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // The larger ratio makes the image cover the surface. E.g. display 1080x1920 and image
        // 720x960 give ratio 2.0, scaleX 1.333 and scaleY 1.0, so the sides are cropped.
        float ratio = Math.max(displayWidth / (float) imageWidth, displayHeight / (float) imageHeight);
        float scaleX = imageWidth * ratio / displayWidth;
        float scaleY = imageHeight * ratio / displayHeight;
        // Cloned so the shared CUBE is never scaled.
        float[] cube = TextureRotationUtil.CUBE.clone();
        for (int i = 0; i < cube.length; i += 2) {
            cube[i] *= scaleX;
            cube[i + 1] *= scaleY;
        }
        mVertexBuffer = floatBuffer(cube);
    }

    /** Camera texture coordinates for the sensor orientation and the mirror flags. */
    public void adjustTextureBuffer(int orientation, boolean flipVertical, boolean flipHorizontal) {
        // getRotation takes flipHorizontal before flipVertical, the reverse of this method's
        // order.
        float[] coords = TextureRotationUtil.getRotation(orientation, flipHorizontal, flipVertical);
        // Overwritten in place; there are always 8 coordinates, the buffer's capacity.
        mCameraTextureBuffer.clear();
        mCameraTextureBuffer.put(coords).position(0);
    }

    /**
     * Draws the OES camera texture upright into the image-size framebuffer and returns its 2D texture;
     * with a buffer, the pixels are read into it too. The OES texture back when init has not run.
     */
    public int preProcess(int textureId, ByteBuffer buffer) {
        if (mFrameBuffers == null || mOesProgram == 0) {
            return textureId;
        }
        // The viewport must match the framebuffer, or only part of the image would be drawn.
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
        draw(mOesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId, mCubeBuffer, mCameraTextureBuffer);
        if (buffer != null) {
            // Needs room for mWidth * mHeight * 4 bytes; e.g. 720x1280 needs 3,686,400.
            buffer.position(0);
            GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        }
        // Binding 0 sends later draws back to the window surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return mFrameBufferTextures[0];
    }

    /** Draws a 2D texture on the current surface with the quad of calculateVertexBuffer. */
    public void onDrawFrame(int textureId) {
        // The viewport is left as the caller set it, normally the surface size.
        if (mProgram == 0) {
            return;
        }
        draw(mProgram, GLES20.GL_TEXTURE_2D, textureId, mVertexBuffer, mTextureBuffer);
    }

    /** Reads a 2D texture of the image size back as RGBA rows, top row first, into buffer. */
    public void saveTextureToFrameBuffer(int textureId, ByteBuffer buffer) {
        if (mProgram == 0 || mWidth <= 0 || mHeight <= 0) {
            return;
        }
        // Made on first use at the image size and freed by destroyFrameBuffers.
        if (mSaveFrameBuffer == null) {
            mSaveFrameBuffer = new int[1];
            mSaveTexture = new int[1];
            createFrameBuffer(mSaveFrameBuffer, mSaveTexture, mWidth, mHeight);
        }
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mSaveFrameBuffer[0]);
        // The flipped coordinates make glReadPixels, which reads the bottom row first, return the
        // rows top first.
        draw(mProgram, GLES20.GL_TEXTURE_2D, textureId, mCubeBuffer, mSaveTextureBuffer);
        buffer.position(0);
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private static void draw(int program, int target, int textureId, FloatBuffer vertex, FloatBuffer texture) {
        // Attributes are looked up by name on every call, so each program drawn here must use
        // VERTEX_SHADER's names.
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        vertex.position(0);
        // Two floats per vertex, tightly packed. The four vertices are drawn as a triangle strip.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertex);
        GLES20.glEnableVertexAttribArray(position);
        texture.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, texture);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        // Leaves no texture or program bound for later GL calls.
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    /** Frees the framebuffers and their textures; init makes them again. */
    public void destroyFrameBuffers() {
        // Each pair is deleted only if present, so a second call does nothing. Must run with the
        // GL context current.
        if (mFrameBuffers != null) {
            GLES20.glDeleteTextures(1, mFrameBufferTextures, 0);
            GLES20.glDeleteFramebuffers(1, mFrameBuffers, 0);
            mFrameBuffers = null;
            mFrameBufferTextures = null;
        }
        if (mSaveFrameBuffer != null) {
            GLES20.glDeleteTextures(1, mSaveTexture, 0);
            GLES20.glDeleteFramebuffers(1, mSaveFrameBuffer, 0);
            mSaveFrameBuffer = null;
            mSaveTexture = null;
        }
    }
}
