package com.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its height, its colour, a translucent bar with the content under it, dark icons, and padding a
 * title bar by the bar's height.
 */
public class StatusBarUtils {

    /** the status bar's height in px (the framework's status_bar_height); 0 when unknown */
    public static int getStatusBarHeight(Context context) {
        // A null context falls back to the system resources, as the other helpers here do.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which is why any id of 0 or
        // below yields a height of 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().widthPixels;
    }

    /** colours the status bar; alpha (0-255) darkens the colour by that much black */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor has effect only with the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flags change before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blend(color, alpha));
    }

    private static int blend(int color, int alpha) {
        // An alpha of 0 or below returns the colour as given, keeping its own alpha channel.
        if (alpha <= 0) {
            return color;
        }
        // Each channel is scaled toward black: alpha 51 gives a = 0.8, so red 200 becomes 160. The
        // result is always opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }

    /** a transparent status bar with the content laid out under it */
    public static void setTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The flags are OR'ed onto the current ones so earlier settings, such as dark icons,
        // survive. LAYOUT_FULLSCREEN puts the content under the bar; LAYOUT_STABLE keeps the
        // insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** dark status bar icons and text (for a light bar) */
    public static void setStatusBarFontIconDark(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // OR'ed in so the layout flags set by setTranslucent stay in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** grows the view by the status bar's height and pads its top by as much, so its content sits below the bar */
    public static void setTitleBarPadding(View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows. MATCH_PARENT and WRAP_CONTENT are negative and stay as they
        // are. Each call adds the height again, so call this once per view.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        // The bar's height is added to the current top padding, so a second call pads the view
        // twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
