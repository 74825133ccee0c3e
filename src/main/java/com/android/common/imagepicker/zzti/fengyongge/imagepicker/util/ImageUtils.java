package com.android.common.imagepicker.zzti.fengyongge.imagepicker.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.android.common.imageloader.PhotoGalleryFactory;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.assist.FailReason;
import com.android.common.imageloader.universalimageloader.core.listener.ImageLoadingListener;
import com.android.common.universalimageloader.R;
import com.android.common.util.SaveUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saving pictures (from bitmaps, base64 text or urls) and finding their content uris. */
public class ImageUtils {

    /**
     * Folder under the app's files directory, on external storage when it is available.
     */
    private static final String SAVE_DIR = "imagepicker";

    /** Writes the bitmap as a JPEG into the app's picture folder; the file's path, or null when it fails. */
    public static String saveImageFromBitmap(Context context, Bitmap bitmap) {
        // A recycled bitmap cannot be compressed, so null is returned before any file is made.
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File dir = context.getExternalFilesDir(SAVE_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), SAVE_DIR);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress ends in null; the stream is still closed.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Loads the image at this url and saves it to the album, telling the user the outcome. */
    public static void loadImage(final Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        PhotoGalleryFactory.initImageLoader(activity.getApplicationContext());
        // The callbacks may arrive later; showSaveResult posts to the main thread, so the toast
        // works from any thread.
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showSaveResult(activity, false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Success needs a bitmap and a true result from saveBitmapToAlbum; anything else
                // shows the failure text.
                showSaveResult(activity, loadedImage != null && SaveUtils.saveBitmapToAlbum(activity, loadedImage));
            }

            // A cancelled load shows no toast.
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /** Decodes the base64 text (no "data:" prefix) to a picture and saves it to the album. */
    public static void saveImage(Activity activity, String base64) {
        if (activity == null || TextUtils.isEmpty(base64)) {
            return;
        }
        boolean saved = false;
        try {
            // Text that is not valid base64 throws IllegalArgumentException, which counts as a
            // failed save.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Bytes that are not an image decode to null, which also counts as a failed save.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            saved = bitmap != null && SaveUtils.saveBitmapToAlbum(activity, bitmap);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Exactly one toast is shown, for success or failure.
        showSaveResult(activity, saved);
    }

    private static void showSaveResult(Activity activity, boolean saved) {
        // runOnUiThread runs the toast at once on the main thread and posts it from any other
        // thread.
        activity.runOnUiThread(() -> Toast.makeText(activity,
                activity.getString(saved ? R.string.imagePicker_PictureSave_Successful : R.string.imagePicker_PictureSave_Failed),
                Toast.LENGTH_SHORT).show());
    }

    /** The path of the camera's picture when the camera wrote it, else null. */
    public static String getImagePath4Camera(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // A file the camera created but left empty counts as not written.
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    /** The media store uri of the image file, adding the file to the store when it is not there yet. */
    public static Uri getImageContentUri(Context context, String path) {
        return getContentUri(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA);
    }

    /** The media store uri of the video file, adding the file to the store when it is not there yet. */
    public static Uri getVideoContentUri(Context context, String path) {
        return getContentUri(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA);
    }

    private static Uri getContentUri(Context context, String path, Uri base, String idColumn, String dataColumn) {
        if (path == null) {
            return null;
        }
        // Matches the path exactly against the data column; the space at the end of the selection
        // does not change the SQL.
        try (Cursor cursor = context.getContentResolver().query(base, new String[]{idColumn},
                dataColumn + "=? ", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // When several rows share the path, the first one wins.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(idColumn));
                return Uri.withAppendedPath(base, String.valueOf(id));
            }
        }
        // Only a file that exists is added to the store.
        if (!new File(path).exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(dataColumn, path);
        // Inserts a row with only the path set and returns its uri, which may be null.
        return context.getContentResolver().insert(base, values);
    }
}
