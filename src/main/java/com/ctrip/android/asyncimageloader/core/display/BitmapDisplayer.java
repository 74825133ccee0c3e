package com.ctrip.android.asyncimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a loaded bitmap into its view (on the main thread).
 */
public interface BitmapDisplayer {
    /**
     * Touches the view, so it must run on the main thread.
     */
    void display(Bitmap bitmap, ImageView imageView);
}
