package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import ctrip.foundation.FoundationContextHolder;

import java.util.Collection;

/**
 * Small helpers of the business layer: toasts from any thread, base64 images, empty lists.
 */
public class CommonUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The toast shown by showSingleToast; a new one replaces it.
     */
    private static Toast singleToast;

    public static void showToast(final String message) {
        show(message, Toast.LENGTH_SHORT, false);
    }

    /**
     * Replaces the toast showing now instead of queueing after it.
     */
    public static void showSingleToast(final String message) {
        show(message, Toast.LENGTH_SHORT, true);
    }

    /**
     * A longer toast, for texts with more to read.
     */
    public static void showMoreToast(final String message) {
        show(message, Toast.LENGTH_LONG, false);
    }

    private static void show(final String message, final int duration, final boolean single) {
        final Context context = FoundationContextHolder.getContext();
        // Shows nothing for an empty message or when there is no context.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Runnable task = () -> {
            // Runs only on the main thread, so singleToast is only touched there.
            if (single && singleToast != null) {
                singleToast.cancel();
            }
            // Uses the application context, so the toast holds no activity.
            Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
            if (single) {
                singleToast = toast;
            }
            toast.show();
        };
        // Shows at once on the main thread; otherwise the toast is posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * Decodes a base64 image, plain or as a data URL ("data:image/png;base64,..."); null when it is
     * not one.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        // The prefix is cut only for a "data:" string that has a comma.
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Invalid base64 throws and returns null. Bytes that are not an image also give null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
