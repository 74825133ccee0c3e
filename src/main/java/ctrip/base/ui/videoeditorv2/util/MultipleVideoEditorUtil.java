/*
 * Static helpers for the video editor: they snapshot a View into a Bitmap with the view's rotation
 * applied, turn millisecond durations into display strings, and run a Runnable on the main thread.
 * Each method first asks PatchProxy, through the shared changeQuickRedirect field, whether a
 * replacement is registered, and returns that result if so; otherwise its own body runs. The three
 * duration formatters round to whole seconds in the same way, and formatTimeToSecond hands longer
 * durations to formatTime.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.threadUtils.ThreadUtils;

public class MultipleVideoEditorUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap createBitmapFromView(View view){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 35757, new Class[]{View.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (view == null) {
            return null;
        }
        try {
            // The bitmap takes the view's current layout size, so a view that has not been laid
            // out is 0×0; createBitmap then throws, and the catch below turns that into a null
            // return.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            if (view.getRotation() != 0.0f) {
                // View.draw above renders the content without the view's own rotation, so it is
                // applied here; e.g. a 100×50 view rotated 90 degrees yields a 50×100 bitmap.
                Matrix m = new Matrix();
                //设置方向
                m.preRotate(view.getRotation());
                //使用原始的bitmap生成旋转后的图片
                Bitmap resultBitmap = Bitmap.createBitmap(
                        bitmap,0,0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        m,true);
                //旋转后，更新一下bitmap
                if( resultBitmap != null && bitmap != resultBitmap) {
                    // The unrotated bitmap is recycled only when createBitmap returned a separate
                    // object, so the caller never gets a bitmap that was just recycled.
                    if (!bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    bitmap = resultBitmap;
                }
            }
            if (bitmap == null || bitmap.isRecycled()){
                return null;
            }
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, (Object) null, changeQuickRedirect, true, 35753, new Class[]{Long.TYPE});
        if (result.isSupported) {
            return (String) result.result;
        } else if (time > 0 && time < 2147483647L) {
            // The time is rounded to whole seconds before it is split: 3725400 ms becomes 3725 s,
            // which is 1 h 2 min 5 s or "01:02:05"; 65000 ms gives "01:05" because a zero hour
            // part is dropped.
            long totalSeconds = (long) Math.round((float) time / 1000.0F);
            long second = totalSeconds % 60L;
            long minute = totalSeconds / 60L % 60L;
            long hour = totalSeconds / 3600L;
            return hour > 0L ? transNum(hour) + ":" + transNum(minute) + ":" + transNum(second) : transNum(minute) + ":" + transNum(second);
        } else {
            // Zero, negative values and values of 2147483647 ms or more all return this fixed
            // string.
            return "00:00";
        }
    }

    public static String formatTimeToMS(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, (Object) null, changeQuickRedirect, true, 35755, new Class[]{Long.TYPE});
        if (result.isSupported) {
            return (String) result.result;
        } else if (time > 0 && time < 2147483647L) {
            // Hours are folded into the minute count and zero parts are left out: 125000 ms gives
            // "2分钟5秒" and 120000 ms gives "2分钟"; anything under 500 ms rounds to 0 s and returns
            // an empty string.
            long totalSeconds = (long) Math.round((float) time / 1000.0F);
            long second = totalSeconds % 60L;
            long minute = totalSeconds / 60L % 60L;
            long hour = totalSeconds / 3600L;
            long minuteTotal = hour * 60L + minute;
            String res_minute = minuteTotal > 0L ? minuteTotal + "分钟" : "";
            String res_second = second > 0L ? second + "秒" : "";
            return res_minute + res_second;
        } else {
            return "00:00";
        }
    }

    public static String formatTimeToSecond(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, (Object) null, changeQuickRedirect, true, 35754, new Class[]{Long.TYPE});
        if (result.isSupported) {
            return (String) result.result;
        } else if (time > 0 && time < 2147483647L) {
            // This value counts whole minutes, so any duration of 60000 ms or more goes to
            // formatTime; e.g. 90000 ms becomes "01:30".
            long totalSecondMs = time / 60000L;
            if (totalSecondMs > 0) {
                return formatTime(time);
            } else {
                // Shorter durations are rounded to whole seconds before %.1f is applied, so 12345
                // ms prints "12.0s"; String.format uses the default locale, which sets the decimal
                // separator.
                Object[] formatArgs = new Object[]{(float) Math.round((float) time / 1000.0F)};
                String formatMill = String.format("%.1f", formatArgs);
                return formatMill + "s";
            }
        } else {
            return "0s";
        }
    }
    public static void runOnMainThread(Runnable myRunnable) {
        if (PatchProxy.proxy(new Object[]{myRunnable}, (Object) null, changeQuickRedirect, true, 35758, new Class[]{Runnable.class}).isSupported) {
            return;
        }
        // On the main thread the runnable runs before this method returns; from any other thread
        // it is handed to ThreadUtils.runOnUiThread and runs later.
        if (ThreadUtils.isMainThread()) {
            myRunnable.run();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35759, new Class[0]).isSupported) {
                        return;
                    }
                    myRunnable.run();
                }
            });
        }
    }

    private static String transNum(long num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(num)}, (Object) null, changeQuickRedirect, true, 35756, new Class[]{Long.TYPE});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Pads single digits to two characters: 7 becomes "07", while 123 stays "123".
            return num < 10L ? "0" + num : "" + num;
        }
    }

}
