/*
 * Small display helpers that read screen size, status bar height and screen height in dp, and
 * convert dp to pixels, from the given context.
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ViewUtils {
    public static Point getScreenSize(Context context) {
        Point point = new Point();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills the point with the default display's width and height in pixels.
        windowManager.getDefaultDisplay().getSize(point);

        return point;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; the result stays 0 if it is
        // not found.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getScreenDpHeight(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds up: 2340 px at density 2.75 is 850.9, giving 851.
        int dpHeight = (int) Math.ceil(context.getResources().getDisplayMetrics().heightPixels / density);
        return dpHeight;
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncates toward zero: 1 dp at density 2.75 gives 2 px.
        return (int) (dp * density);
    }
}
