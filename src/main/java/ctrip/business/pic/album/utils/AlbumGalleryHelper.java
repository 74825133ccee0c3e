package ctrip.business.pic.album.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Helpers of the album's files.
 */
public class AlbumGalleryHelper {

    /**
     * The file name of a path (the part after the last separator), or "" for an empty path.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The name is the last part of the path, so "/x/y.jpg" gives "y.jpg".
        return new File(path).getName();
    }
}
