package ctrip.base.ui.videoeditorv2.model;

import android.graphics.Bitmap;

/**
 * One thumbnail of the editor's frame strip: its time (ms), its bitmap once fetched, and, for a
 * first (showType 1) or last (showType 2) frame that covers only part of a slot, that part (0..1).
 */
public class FrameItem {
    public long videoTime;
    public Bitmap bitmap;
    /**
     * 1 (the default) fills the whole slot; 0.4 covers 40% of it.
     */
    public double timeRange = 1;
    public int showType;
}
