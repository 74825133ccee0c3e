package ctrip.base.ui.imageeditor.multipleedit.filter;

import android.graphics.Bitmap;

/**
 * Result of a filter run: the source bitmap and the filtered one, which is null when the filter could
 * not run.
 */
public interface FilterProduceCallback {
    void callback(Bitmap originalBitmap, Bitmap filterBitmap);
}
