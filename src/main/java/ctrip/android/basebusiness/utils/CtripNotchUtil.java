package ctrip.android.basebusiness.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Tells whether the screen has a notch (display cutout) and how far it reaches into the top edge.
 * The answer comes once the window is attached, through the listener.
 */
public class CtripNotchUtil {

    public interface NotchScreenCheckListener {
        void onNotchScreenCheckResult(NotchScreenCheckResult result);

        void onNotchScreenNotExist();

        void onNotchScreenCheckException(NotchScreenCheckException exception);
    }

    public static class NotchScreenCheckResult {
        private final int safeInsetTop;

        public NotchScreenCheckResult(int safeInsetTop) {
            this.safeInsetTop = safeInsetTop;
        }

        public int getSafeInsetTop() {
            return safeInsetTop;
        }
    }

    public static class NotchScreenCheckException extends Exception {
        public NotchScreenCheckException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Before Android 9 the listener is called at once on the caller's thread. Otherwise it is
     * called later on the main thread. In both cases exactly one callback runs.
     */
    public static void checkNotchScreen(Activity activity, final NotchScreenCheckListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        // Display cutouts are reported from Android 9 on; older systems have none to report.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            listener.onNotchScreenNotExist();
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        // Root insets are only known once the window is attached, and a post to the decor view
        // runs after that.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    WindowInsets insets = decorView.getRootWindowInsets();
                    // Missing insets are reported as no notch.
                    DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                    if (cutout == null) {
                        listener.onNotchScreenNotExist();
                    } else {
                        // In pixels. It can be 0 when the cutout is on another edge.
                        listener.onNotchScreenCheckResult(new NotchScreenCheckResult(cutout.getSafeInsetTop()));
                    }
                } catch (Exception e) {
                    listener.onNotchScreenCheckException(new NotchScreenCheckException(e));
                }
            }
        });
    }
}
