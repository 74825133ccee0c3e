package com.android.common.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers: from a resource or a drawable, and scaling.
 */
public class ImageUtils {

    public static Bitmap getBitmapByResourcesId(Context context, int resId) {
        // A null context gives null instead of throwing.
        return context == null ? null : BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** the drawable drawn into a bitmap of its intrinsic size (1 x 1 at least) */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned, not a copy, so recycling it affects the drawable
        // too.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // failing on a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** the bitmap scaled to the width, keeping its aspect ratio */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
        // Input that cannot be scaled comes back unchanged.
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
            return bitmap;
        }
        // e.g. a 400 x 300 bitmap with width 200 gives scale 0.5, so 200 x 150.
        return zoomBitmapByScale(bitmap, (float) width / bitmap.getWidth());
    }

    /** the bitmap scaled by the factor */
    public static Bitmap zoomBitmapByScale(Bitmap bitmap, float scale) {
        if (bitmap == null || scale <= 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
