package ctrip.base.ui.videoeditorv2.player;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * The view the editor player draws into.
 */
public interface IEditorPlayerRender {
    void attachToPlayer(@NonNull EditorPlayerCore player);

    void setScreenScaleRatio(float ratio);

    /** Video size and its rotation in degrees. */
    void setVideoSize(int width, int height, int rotation);

    void release();

    /** The frame shown now, or null. */
    Bitmap doScreenShot();

    /** Hands the render surface to the player again (after the player was reset). */
    void updateTextureViewLayer();
}
