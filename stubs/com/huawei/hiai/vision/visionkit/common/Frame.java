// Stand-in for Huawei HiAI vision: not the vendor's code; the image handed to a vision engine.
package com.huawei.hiai.vision.visionkit.common;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
