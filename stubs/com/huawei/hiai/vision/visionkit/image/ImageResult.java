// Stand-in for Huawei HiAI vision: not the vendor's code; the result of an image engine: a code and an image.
package com.huawei.hiai.vision.visionkit.image;

import android.graphics.Bitmap;

public class ImageResult {

    private final Bitmap bitmap;
    private final int resultCode;

    public ImageResult(Bitmap bitmap, int resultCode) {
        this.bitmap = bitmap;
        this.resultCode = resultCode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResultCode() {
        return resultCode;
    }
}
