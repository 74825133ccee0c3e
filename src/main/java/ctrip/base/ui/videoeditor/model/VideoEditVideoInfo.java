package ctrip.base.ui.videoeditor.model;

import android.graphics.Bitmap;

/**
 * The video being edited, read once by the editor: its first frame and its length in milliseconds.
 */
public class VideoEditVideoInfo {
    public Bitmap firstFrameBitmap;
    /**
     * Plain fields with no checks; they are read exactly as set.
     */
    public long videoLength;
}
