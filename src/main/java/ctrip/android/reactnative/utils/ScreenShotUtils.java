package ctrip.android.reactnative.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.filestorage.inner.CTFileStorageUtil;

/**
 * Turns a page's screenshot into what the page gets back: the image as base64 and the path of the
 * file it was written to (the app's media directory); for sharing it is also put in the gallery.
 */
public class ScreenShotUtils {

    /** A screenshot as handed to the page. */
    public static class ScreenShotData {
        public String bitmapBase64;
        public String imageFilePath;
    }

    /** Encodes the bitmap as JPEG: base64 of it and the file holding it; saveToMedia also adds it to the gallery. */
    public static ScreenShotData decodeBitmap2Base64Data(Bitmap bitmap, boolean saveToMedia) throws IOException {
        // A missing or recycled bitmap gives null and writes no file.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100; the file, the gallery entry and the base64 are all this same byte
        // array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();

        // The name is unique per millisecond.
        String fileName = "crn_screenshot_" + System.currentTimeMillis() + ".jpg";
        File file = new File(CTFileStorageUtil.INSTANCE.getMediaPath(), fileName);
        // A failed write throws out of here before the gallery copy and before any data is
        // returned.
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
            fileOut.write(bytes);
        }
        if (saveToMedia) {
            saveToGallery(fileName, bytes);
        }

        ScreenShotData data = new ScreenShotData();
        // NO_WRAP gives one line with no line breaks.
        data.bitmapBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        data.imageFilePath = file.getAbsolutePath();
        return data;
    }

    private static void saveToGallery(String fileName, byte[] bytes) throws IOException {
        Context context = FoundationContextHolder.getContext();
        // Without a context the gallery copy is skipped silently; the file and the data are still
        // returned.
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10 (Q); before that the media store chooses the
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A refused insert skips the gallery copy without an error.
        if (uri == null) {
            return;
        }
        try (OutputStream galleryOut = context.getContentResolver().openOutputStream(uri)) {
            if (galleryOut != null) {
                galleryOut.write(bytes);
            }
        }
    }
}
