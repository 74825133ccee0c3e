/*
 * Static helpers for the video recorder: a 500 ms repeat-tap guard, a numeric timestamp string,
 * quiet file deletion, an external-storage mount check, a camera permission probe, and
 * preview-size selection against the screen. Apart from the constructor and the typed compare
 * overload, each method first offers the call to the Robust PatchProxy and returns the proxy's
 * result when it reports the call as handled. getPropPreviewSize reads the screen size and hands
 * it to getCloselyPreSize, and CameraSizeComparator orders camera sizes by width. The only shared
 * state is lastClickTime, which the synchronized isDoubleClick guards.
 */
package ctrip.base.ui.videoeditor.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class VideoRecordUtil {
    public static final String TAG = "VideoRecordUtil";
    private static final int SPACE_TIME = 500;
    /**
     * Time of the previous isDoubleClick call in epoch milliseconds; it starts at 0, so the first
     * call returns false.
     */
    private static long lastClickTime;
    /**
     * Passed to PatchProxy.proxy by each static method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoRecordUtil() {
    }

    // True when called again within 500 ms of the previous call
    public static synchronized boolean isDoubleClick() {
        boolean doubleClick = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34619, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long now = System.currentTimeMillis();
        // The bound is inclusive, so a call exactly 500 ms after the previous one still counts as
        // a double click.
        if (now - lastClickTime <= 500L) {
            doubleClick = true;
        }

        // Updated on every call, including ones that return true, so taps arriving 400 ms apart
        // keep returning true after the first.
        lastClickTime = now;
        return doubleClick;
    }

    public static String getTimeStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34620, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        Calendar calendar = Calendar.getInstance();
        // The numeric fields are Calendar.YEAR (1), MONTH (2, zero-based), DAY_OF_MONTH (5),
        // MINUTE (12), HOUR (10, the 0–11 half-day hour) and SECOND (13).
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        int minute = calendar.get(12);
        int hour = calendar.get(10);
        int second = calendar.get(13);
        StringBuilder builder = new StringBuilder();
        // Parts are joined without padding or separators, so the length varies; for example month
        // index 0, day 5, hour 9, minute 7 and second 3 append "15973" after the year.
        builder.append(year);
        builder.append(month + 1);
        builder.append(day);
        builder.append(hour);
        builder.append(minute);
        builder.append(second);
        return builder.toString();
    }

    public static void deleteFile(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 34621, new Class[]{String.class}).isSupported) {
            return;
        }

        File file = new File(path);
        // A missing path is ignored, and the delete result is not returned to the caller.
        if (file.exists()) {
            StringBuilder message;
            if (file.delete()) {
                message = new StringBuilder();
                message.append("delete -> ");
                message.append(path);
            } else {
                message = new StringBuilder();
                message.append("delete fail -> ");
                message.append(path);
            }
        }

    }

    public static boolean isSDCardMounted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34622, new Class[0]);
        // Compares against the literal value of Environment.MEDIA_MOUNTED, so read-only, removed
        // or unmounted storage yields false.
        return result.isSupported ? (Boolean) result.result : "mounted".equals(Environment.getExternalStorageState());
    }

    // On Vivo devices the camera exposes a hidden "mHasPermission" flag; elsewhere permission is assumed
    public static boolean isHasCameraPermission(Camera camera) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{camera}, null, changeQuickRedirect, true, 34623, new Class[]{Camera.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasPermission;
        // On other devices the camera is not dereferenced, so a null camera does not matter there.
        if (!VideoEditDeviceUtil.isVivo()) {
            hasPermission = true;
        } else {
            try {
                Field permissionField = camera.getClass().getDeclaredField("mHasPermission");
                permissionField.setAccessible(true);
                hasPermission = (Boolean) permissionField.get(camera);
            } catch (Exception e) {
                hasPermission = true;
            }
        }

        return hasPermission;
    }

    /**
     * Picks the preview size for the current screen through getCloselyPreSize; an empty size list
     * gives null.
     */
    public static Camera.Size getPropPreviewSize(Context context, List<Camera.Size> sizes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sizes}, null, changeQuickRedirect, true, 34624, new Class[]{Context.class, List.class});
        return result.isSupported ? (Camera.Size) result.result : getCloselyPreSize(VideoEditDeviceUtil.getScreenWidth(context), VideoEditDeviceUtil.getScreenHeight(context), sizes);
    }

    // Preview sizes are landscape, so width is matched against the screen height
    private static Camera.Size getCloselyPreSize(int screenWidth, int screenHeight, List<Camera.Size> sizes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{screenWidth, screenHeight, sizes}, null, changeQuickRedirect, true, 34625,
                new Class[]{int.class, int.class, List.class});
        if (result.isSupported) {
            return (Camera.Size) result.result;
        }

        // An exact match with width and height swapped against the portrait screen wins outright,
        // taking the first such size in list order.
        for (Camera.Size size : sizes) {
            if (size.width == screenHeight && size.height == screenWidth) {
                return size;
            }
        }

        // Otherwise the size whose width/height ratio is nearest the screen's long/short ratio is
        // chosen; a 1080×2340 screen gives 2.167, so 1920×1080 (1.778, gap 0.389) loses to
        // 2160×1080 (2.0, gap 0.167), and strict < keeps the earlier size on ties.
        float targetRatio = (float) screenHeight / screenWidth;
        float minDiff = Float.MAX_VALUE;
        Camera.Size closest = null;
        for (Camera.Size size : sizes) {
            float diff = Math.abs(targetRatio - (float) size.width / size.height);
            if (diff < minDiff) {
                minDiff = diff;
                closest = size;
            }
        }

        // Null when sizes is empty.
        return closest;
    }

    /**
     * Raw Comparator that sorts Camera.Size values by ascending width; heights are ignored, so
     * sizes of equal width compare as equal.
     */
    public static class CameraSizeComparator implements Comparator {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(Object first, Object second) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 34626, new Class[]{Object.class, Object.class});
            // Elements that are not Camera.Size throw ClassCastException at the cast.
            return result.isSupported ? (Integer) result.result : compare((Camera.Size) first, (Camera.Size) second);
        }

        public int compare(Camera.Size first, Camera.Size second) {
            int firstWidth = first.width;
            int secondWidth = second.width;
            return firstWidth == secondWidth ? 0 : (firstWidth > secondWidth ? 1 : -1);
        }
    }
}
