// Stand-in for Tencent LiteAV UGC video editor: not the vendor's code; the value types of the video editor.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class TXVideoEditConstants {

    /** Result of an export. */
    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    /** A sticker shown over the video from startTime to endTime (ms). */
    public static final class TXPaster {
        public Bitmap pasterImage;
        public TXRect frame;
        public long startTime;
        public long endTime;
    }

    /** A rectangle in the video frame. */
    public static final class TXRect {
        public float x;
        public float y;
        public float width;
    }

    /** Where and how the preview is drawn. */
    public static final class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }

    /** A preview failure. */
    public static final class TXPreviewError {
        public int errorCode;
        public String errorMsg;
    }
}
