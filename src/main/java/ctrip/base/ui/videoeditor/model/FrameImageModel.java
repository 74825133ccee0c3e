package ctrip.base.ui.videoeditor.model;

import android.graphics.Bitmap;

/**
 * One frame of the cover list: the thumbnail shown in the list.
 */
public class FrameImageModel {
    /**
     * Held as set; this class never copies or recycles it.
     */
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
