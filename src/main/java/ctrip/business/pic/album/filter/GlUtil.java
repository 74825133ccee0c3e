package ctrip.business.pic.album.filter;

import android.opengl.GLES20;

/**
 * GL texture helpers of the filter camera.
 */
public class GlUtil {

    /**
     * Makes textureId.length textures of the given target, linear filtered, clamped to the edge, each
     * with an empty RGBA store of width x height.
     */
    public static void initEffectTexture(int width, int height, int[] textureId, int type) {
        // Fills textureId with new names; an empty array makes no textures.
        GLES20.glGenTextures(textureId.length, textureId, 0);
        for (int id : textureId) {
            GLES20.glBindTexture(type, id);
            GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Null data allocates the store with undefined contents, ready to be a framebuffer's
            // colour attachment.
            GLES20.glTexImage2D(type, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        // Unbinds, so later calls cannot change the last texture set up here.
        GLES20.glBindTexture(type, 0);
    }
}
