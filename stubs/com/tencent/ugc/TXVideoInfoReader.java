// Stand-in for Tencent LiteAV UGC video editor: not the vendor's code; no video decoder here, so there is no sample image.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;

public class TXVideoInfoReader {

    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    private TXVideoInfoReader() {
    }

    public static TXVideoInfoReader getInstance(Context context) {
        return INSTANCE;
    }

    public Bitmap getSampleImage(long timeMs, String videoPath) {
        return null;
    }
}
