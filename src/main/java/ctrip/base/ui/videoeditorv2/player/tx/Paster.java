package ctrip.base.ui.videoeditorv2.player.tx;

import android.graphics.Bitmap;

/**
 * A sticker laid over the video from startTime to endTime (ms): its image, and its left, top and
 * width in the video's frame.
 */
public class Paster {
    public Bitmap pasterBitmap;
    public long startTime;
    public long endTime;
    public float x;
    public float y;
    public float width;
}
