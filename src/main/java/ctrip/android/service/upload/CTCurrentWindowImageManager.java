package ctrip.android.service.upload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Captures the current window of an Activity (for white-screen and stall reports) and keeps it as
 * a JPEG under the app's cache, named as the model says. No upload service is wired into this
 * build, so the result reports the stored file's name and a failed upload.
 */
public class CTCurrentWindowImageManager {
    private static final String TAG = "CTCurrentWindowImage";
    private static final String DIR = "window_image";

    /** A unique file name carrying the tag, e.g. "tti_20261213_193000_1a2b3c4d.jpg". */
    public static String createFileNameWithTag(String tag) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // The first 8 hex digits of a random UUID, so two names made in the same second still
        // differ.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        return (tag == null || tag.isEmpty() ? "window" : tag) + "_" + time + "_" + id + ".jpg";
    }

    public static void uploadCurrentWindowImage(Activity activity, CTUploadFileImageModel model, CTUploadFileImageCallback callback) {
        if (activity == null || model == null || activity.getWindow() == null) {
            result(callback, CTUploadFileImageCallback.ResultStatus.FAILED, null);
            return;
        }
        // The view is drawn on the UI thread; the JPEG is written on a background thread.
        ThreadUtils.runOnUiThread(() -> {
            Bitmap bitmap = capture(activity.getWindow().getDecorView());
            if (bitmap == null) {
                result(callback, CTUploadFileImageCallback.ResultStatus.FAILED, null);
                return;
            }
            if (callback != null) {
                // The callback gets the ARGB_8888 capture and may recycle it, which is why the
                // copy below checks isRecycled first.
                callback.onCaptureResult(bitmap);
            }
            // RGB_565 halves the memory of ARGB_8888 and drops alpha, which JPEG can't store
            // anyway. A failed copy gives null, and then nothing is written.
            final Bitmap copy = bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.RGB_565, false);
            final File dir = new File(activity.getCacheDir(), DIR);
            ThreadUtils.runOnBackgroundThread(() -> {
                JSONObject data = new JSONObject();
                if (copy != null && (dir.exists() || dir.mkdirs())) {
                    File file = new File(dir, model.filename);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // JPEG quality is 80 of 100.
                        copy.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        data.put("file_name", model.filename);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "store window image failed: " + e);
                    } finally {
                        // The copy is recycled on every path. The captured bitmap is left to the
                        // callback.
                        copy.recycle();
                    }
                }
                // Always FAILED; data holds file_name only when the write didn't throw.
                result(callback, CTUploadFileImageCallback.ResultStatus.FAILED, data);
            });
        });
    }

    private static Bitmap capture(View view) {
        // A view with no size yet gives null, since createBitmap rejects zero dimensions.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Throwable e) {
            LogUtil.e(TAG, "capture window failed: " + e);
            return null;
        }
    }

    private static void result(CTUploadFileImageCallback callback, CTUploadFileImageCallback.ResultStatus status, JSONObject data) {
        if (callback != null) {
            callback.onResult(status, data);
        }
    }
}
