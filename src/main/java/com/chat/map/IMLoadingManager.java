package com.chat.map;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.WeakHashMap;

/**
 * The loading indicator of a chat page: one dialog per activity, shown and hidden on request.
 */
public class IMLoadingManager {

    private static final IMLoadingManager instance = new IMLoadingManager();
    /**
     * Weak keys: the entry of a destroyed activity whose dialog was never hidden can still be
     * collected.
     */
    private final WeakHashMap<Activity, Dialog> dialogs = new WeakHashMap<>();

    public static IMLoadingManager instance() {
        return instance;
    }

    /** Shows (or hides) the loading indicator over the activity. */
    public synchronized void refreshLoadingDialog(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        Dialog dialog = dialogs.get(activity);
        if (show) {
            // No dialog is created or shown for an activity that is finishing.
            if (activity.isFinishing()) {
                return;
            }
            // One dialog per activity, reused by later show calls.
            if (dialog == null) {
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(new ProgressBar(activity));
                // Back cannot close it; only a hide call does.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialogs.put(activity, dialog);
            }
            // Repeated show calls do not stack dialogs.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog != null) {
            // A finishing activity's dialog is not dismissed. The entry is dropped either way, so
            // the next show builds a new dialog.
            if (dialog.isShowing() && !activity.isFinishing()) {
                dialog.dismiss();
            }
            dialogs.remove(activity);
        }
    }
}
