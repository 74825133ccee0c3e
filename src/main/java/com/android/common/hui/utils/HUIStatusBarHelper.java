package com.android.common.hui.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar icon colour: dark icons for a light bar, light icons for a dark bar.
 */
public class HUIStatusBarHelper {

    /** dark icons and text (for a light status bar) */
    public static void setStatusBarLightMode(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** light icons and text (for a dark status bar) */
    public static void setStatusBarDarkMode(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
