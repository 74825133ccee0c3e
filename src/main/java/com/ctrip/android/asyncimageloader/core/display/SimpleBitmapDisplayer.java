package com.ctrip.android.asyncimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the bitmap as it is, without animation.
 */
public class SimpleBitmapDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageView imageView) {
        // Replaces whatever drawable the view held, at once and without a transition.
        imageView.setImageBitmap(bitmap);
    }
}
