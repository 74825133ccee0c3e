// Stand-in for Tencent Cloud AVIF decoder (libqcloudavif): not the vendor's code; one decoded frame.
package com.tencent.libqcloudavif;

import android.graphics.Bitmap;

public class AvifImage {

    AvifImage() {
    }

    /** Copies the frame into the bitmap; the stand-in has no frame data, so nothing is copied. */
    public void getBitmap(Bitmap bitmap, boolean premultiplied) {
    }

    public void destroy() {
    }
}
