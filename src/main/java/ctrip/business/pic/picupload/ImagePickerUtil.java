package ctrip.business.pic.picupload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers of the picture pages: scaled-down copies of a picture and rotation by its EXIF tag.
 */
public class ImagePickerUtil {
    /** The longer side a scaled copy gets when the caller gives no size. */
    private static final int DEFAULT_MAX_SIDE = 1920;

    /**
     * Writes a JPEG copy of srcPath to destPath whose longer side is at most maxSide pixels (0: the default
     * size), turned upright by the EXIF tag when redressRotate; returns destPath, or null when the picture
     * can't be read or written.
     */
    public static String compressImageByScaleSize(String srcPath, String destPath, int maxSide, boolean redressRotate) {
        if (srcPath == null || destPath == null) {
            return null;
        }
        // A maxSide of 0 or less means DEFAULT_MAX_SIDE.
        int limit = maxSide > 0 ? maxSide : DEFAULT_MAX_SIDE;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, with no pixels decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // The size stays 0 or less when the file is missing or not a picture.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Picks the largest power-of-two sample that keeps the longer side at least limit. For
        // 5000 px and 1920: 5000/2 = 2500 ≥ 1920, so sample 2; 5000/4 = 1250 stops the loop.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= limit) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The sampled bitmap is scaled to exactly limit here. Pictures already within limit are
        // never enlarged.
        if (longer > limit) {
            float scale = (float) limit / longer;
            // Math.max(1, …) keeps a very thin picture from getting a side of 0 px.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap; the source is recycled only when a
            // new one was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // Rotation comes after scaling. Quarter turns swap width and height but keep the longer
        // side within limit.
        if (redressRotate) {
            bitmap = redressRotate(bitmap, srcPath);
        }
        File dest = new File(destPath);
        // The parent folder is created when missing; mkdirs' result is not checked, and a failed
        // open returns null.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            // JPEG at quality 90, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return destPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is recycled on every path, so nothing here hands it out.
            bitmap.recycle();
        }
    }

    /**
     * The bitmap turned by the rotation the EXIF tag of imagePath gives (the same bitmap when there is none).
     */
    public static Bitmap redressRotate(Bitmap bitmap, String imagePath) {
        if (bitmap == null || imagePath == null) {
            return bitmap;
        }
        // 0 means no EXIF rotation, and the bitmap comes back untouched.
        int degree = com.android.common.photo.utils.ImagePickerUtil.getOrientationInDegree(imagePath);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The input is recycled only when a new bitmap was made; the caller must use the returned
        // one.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
