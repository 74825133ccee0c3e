package ctrip.foundation.imm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard of the app's screens.
 */
public class CtripInputMethodManager {

    /**
     * Hides the keyboard from the activity's focused view (or its window when nothing has focus).
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Null when no view in the activity has focus.
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view is used so there is always a window token to hide the keyboard from.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 sets no extra conditions on hiding.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
