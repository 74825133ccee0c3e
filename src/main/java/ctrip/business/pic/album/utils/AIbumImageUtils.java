package ctrip.business.pic.album.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.android.common.photo.utils.ImagePickerUtil;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.business.pic.album.model.CoordinateInfo;

/**
 * Pictures of the album: thumbnails, the compressed copy handed back, file names, and where a
 * picture was taken.
 */
public class AIbumImageUtils {
    /**
     * Longest side of a thumbnail, as handed to ImagePickerUtil.createThumbnail.
     */
    private static final int THUMBNAIL_MAX_SIZE = 100;
    /**
     * The quality steps down by 10 from 90 and stops at 30, so there are at most seven writes: 90,
     * 80, 70, 60, 50, 40, 30.
     */
    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 30;

    public static String createThumbnail(String imagePath, String thumbnailPath) {
        return ImagePickerUtil.createThumbnail(imagePath, thumbnailPath, THUMBNAIL_MAX_SIZE);
    }

    /**
     * Writes a JPEG copy of the picture, upright, to outPath; when maxFileSize is above 0 the
     * quality is lowered until the copy fits. The copy's path, or the original's when the copy
     * can't be made.
     */
    public static String compressImageIfFailReturnOriginImage(String originImagePath, String outPath, long maxFileSize) {
        // Without both paths there is nothing to write, so the caller gets the original back.
        if (TextUtils.isEmpty(originImagePath) || TextUtils.isEmpty(outPath)) {
            return originImagePath;
        }
        try {
            // The whole picture is decoded at full size. An OutOfMemoryError from a large file is
            // caught below as a Throwable and gives back the original.
            Bitmap bitmap = BitmapFactory.decodeFile(originImagePath);
            if (bitmap == null) {
                return originImagePath;
            }
            int degree = ImagePickerUtil.getOrientationInDegree(originImagePath);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // createBitmap can hand back the same bitmap, so the source is recycled only when
                // a new one was made.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            File outFile = new File(outPath);
            // Missing parent folders are created so that opening the output stream does not fail.
            if (outFile.getParentFile() != null && !outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            int quality = START_QUALITY;
            while (true) {
                // Each pass opens a new stream, which truncates the file, so the length checked is
                // that of this quality alone.
                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                }
                // maxFileSize is compared with File.length(), so it is in bytes. At 0 or below,
                // the first write at quality 90 is kept. At the lowest quality the file is kept
                // even when it is still too large.
                if (maxFileSize <= 0 || outFile.length() <= maxFileSize || quality <= MIN_QUALITY) {
                    break;
                }
                quality -= 10;
            }
            bitmap.recycle();
            // An empty or absent output counts as a failure, and the original path is returned
            // instead.
            return outFile.exists() && outFile.length() > 0 ? outPath : originImagePath;
        } catch (Throwable e) {
            return originImagePath;
        }
    }

    public static String getOriginalFileNameFromPath(String path) {
        return AlbumGalleryHelper.getFileName(path);
    }

    /**
     * Where the picture was taken, from its EXIF data; null when it has none.
     */
    public static CoordinateInfo getCoordinateFromExif(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            double[] latLong = new ExifInterface(path).getLatLong();
            if (latLong != null) {
                // getLatLong returns latitude first, then longitude.
                return new CoordinateInfo(latLong[0], latLong[1]);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Where the device was last located (the app's cached location), for a photo just taken; null
     * when there is none.
     */
    public static CoordinateInfo getCurrentLocationCoordinateInfo() {
        CTCoordinate2D coordinate = CTLocationUtil.getCachedCoordinate();
        if (coordinate == null) {
            return null;
        }
        return new CoordinateInfo(coordinate.latitude, coordinate.longitude);
    }
}
