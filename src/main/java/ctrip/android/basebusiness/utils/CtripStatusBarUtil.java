package ctrip.android.basebusiness.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colours of the app's pages: white title bars get a white bar with dark icons, blue and
 * gray (H5) title bars a bar of their colour with light icons.
 */
public class CtripStatusBarUtil {

    private static final int BLUE_TITLE_BAR_COLOR = Color.parseColor("#099FDE");
    private static final int H5_GRAY_TITLE_BAR_COLOR = Color.parseColor("#F5F5F5");

    /**
     * Whether the last page set dark status bar icons (light mode).
     */
    private static boolean statusBarTextColorIsDark = false;

    public static boolean isTransparentStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Looks up the system dimension by name, and returns 0 when the resource is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean getStatusBarTextColorIsDark() {
        return statusBarTextColorIsDark;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || !isTransparentStatusBarSupported()) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must go and the bar-background flag must be set, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * @param lightMode true: dark icons on a light bar
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        // The light status bar flag exists from Android 6 on. Before that nothing changes,
        // including the recorded icon colour.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        // Recorded only after the flag is applied.
        statusBarTextColorIsDark = lightMode;
    }

    public static void setDefaultStatusBarColor(Activity activity) {
        setStatusBarForWhiteTitleBar(activity);
    }

    public static void setStatusBarForWhiteTitleBar(Activity activity) {
        setStatusBarColor(activity, Color.WHITE);
        // Colour first, then icons. On Android 5 the icons stay light, because light mode is
        // skipped there.
        setStatusBarLightMode(activity, true);
    }

    public static void setStatusBarForBlueTitleBar(Activity activity) {
        setStatusBarColor(activity, BLUE_TITLE_BAR_COLOR);
        setStatusBarLightMode(activity, false);
    }

    public static void setStatusBarForH5GrayThemeTitleBar(Activity activity) {
        setStatusBarColor(activity, H5_GRAY_TITLE_BAR_COLOR);
        setStatusBarLightMode(activity, true);
    }

    /**
     * The page draws under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        setTransparentForWindow(activity.getWindow());
    }

    /**
     * Same as setTransparent.
     */
    public static void setTransparentForWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        setTransparentForWindow(activity.getWindow());
    }

    /**
     * The dialog's status bar becomes transparent, as for activities.
     */
    public static void setTranslucentStatusForDialog(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        setTransparentForWindow(dialog.getWindow());
    }

    private static void setTransparentForWindow(Window window) {
        if (window == null || !isTransparentStatusBarSupported()) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Added to the existing flags, so light icons survive. LAYOUT_FULLSCREEN lets content draw
        // under the bar, and LAYOUT_STABLE keeps insets steady when bars hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
