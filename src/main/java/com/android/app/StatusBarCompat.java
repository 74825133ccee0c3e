package com.android.app;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour for activities.
 */
public class StatusBarCompat {

    /** colours the status bar with the colour resource */
    public static void setStatusBarPrimaryColor(Activity activity, int colorRes) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be off and system bar backgrounds drawn, or setStatusBarColor
        // shows nothing.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a resource id, not a colour value.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
