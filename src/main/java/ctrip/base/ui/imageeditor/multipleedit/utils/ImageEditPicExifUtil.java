package ctrip.base.ui.imageeditor.multipleedit.utils;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import ctrip.base.ui.imageeditor.multipleedit.model.Coordinate;

/**
 * Reads the place a picture was taken from its EXIF data.
 */
public class ImageEditPicExifUtil {

    /**
     * The picture's place, or null when the path is empty, the file can't be read or it has none.
     */
    public static Coordinate getPhotoLocation(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            double[] latLong = new ExifInterface(path).getLatLong();
            if (latLong != null) {
                return new Coordinate(latLong[1], latLong[0]);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static Coordinate getCoordinate(String path) {
        return getPhotoLocation(path);
    }
}
