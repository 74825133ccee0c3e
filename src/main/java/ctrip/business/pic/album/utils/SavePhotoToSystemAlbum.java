package ctrip.business.pic.album.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ctrip.business.pic.album.model.CoordinateInfo;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Puts a photo taken in the app into the system album, and marks it with where it was taken.
 */
public class SavePhotoToSystemAlbum {

    /**
     * Writes the device's last known place into the photo's EXIF data; nothing happens without a
     * place or a file.
     */
    public static void saveCurrentLocationToExif(String imagePath) {
        // The photo must exist, because ExifInterface reads the file before it rewrites it.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            return;
        }
        CoordinateInfo coordinate = AIbumImageUtils.getCurrentLocationCoordinateInfo();
        if (coordinate == null) {
            return;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            exifInterface.setLatLong(coordinate.latitude, coordinate.longitude);
            // saveAttributes rewrites the file in place. A failure is ignored, and the photo keeps
            // whatever it had before.
            exifInterface.saveAttributes();
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the photo into the system album on a background thread: from Android Q through the
     * media store under the relative folder dirPath, before Q into the folder dirPath, which is
     * then scanned.
     */
    public static void insertToSystemAlbumBackgroundThread(final String imagePath, final String dirPath, final String fileName) {
        // This returns at once and the caller gets no result; a failure is only printed on the
        // background thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                insertToSystemAlbum(imagePath, dirPath, fileName);
            }
        });
    }

    private static void insertToSystemAlbum(String imagePath, String dirPath, String fileName) {
        // Without a source file or a name there is nothing to copy. dirPath is not checked here.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists() || TextUtils.isEmpty(fileName)) {
            return;
        }
        Context context = FoundationContextHolder.getContext();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                // The type is always declared as JPEG, whatever the file actually holds.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // From Android Q, RELATIVE_PATH is relative to the shared storage root rather than
                // a full file path.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, dirPath);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // When the media store refuses the entry, there is nothing to write to, and
                // nothing is copied.
                if (uri == null) {
                    return;
                }
                try (InputStream in = new FileInputStream(imagePath); OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                }
            } else {
                // Before Android Q, dirPath is used as a folder on disk and is created when it is
                // missing.
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File target = new File(dir, fileName);
                // An existing file with the same name is overwritten.
                try (InputStream in = new FileInputStream(imagePath); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                // The broadcast asks the media scanner to index the new file so that it appears in
                // the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream. Only the bytes read are written, because
        // the last chunk can be short.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
