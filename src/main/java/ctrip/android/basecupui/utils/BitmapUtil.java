package ctrip.android.basecupui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders a view that is not on screen into a bitmap.
 */
public class BitmapUtil {

    /**
     * A rendered view.
     */
    public static class BitmapDescriptor {
        private final Bitmap bitmap;

        BitmapDescriptor(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * Measures the view at its wanted size, lays it out and draws it; null for a null view or one of no size.
     */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        // UNSPECIFIED in both directions measures the view at the size it wants, with no bound
        // from a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // A view that measures 0 in either direction gets no bitmap.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // A view that is not attached is never laid out, so it is laid out at the origin before it
        // is drawn.
        view.layout(0, 0, width, height);
        // ARGB_8888 takes 4 bytes a pixel: 200 x 100 is 80,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
