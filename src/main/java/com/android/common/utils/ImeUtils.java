package com.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard (input method).
 */
public class ImeUtils {

    private static InputMethodManager imm(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** hides the keyboard from the activity's focused view */
    public static void hideIme(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Without a focused view the decor view lends its window token, which is all hiding needs.
        hideIme(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideIme(View view) {
        InputMethodManager imm = view == null ? null : imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** hides the keyboard and takes the focus off the input */
    public static void hideImeThen(Activity activity) {
        hideIme(activity);
        if (activity != null && activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
        }
    }

    public static void showIme(View view) {
        if (view == null) {
            return;
        }
        // Focus first, since the input method attaches to the focused view; SHOW_IMPLICIT lets the
        // system decline.
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** whether the keyboard covers a noticeable part (over a seventh) of the activity's window */
    public static boolean isImeShow(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        // Hidden height over a seventh of the root: on a 2100 px window, a visible bottom under
        // 1800 px counts as shown.
        return height > 0 && height - visible.bottom > height / 7;
    }
}
