/*
 * Detects the soft keyboard showing or hiding for one activity by listening to layout passes on
 * its decor view, and reports each result to a single KeyboardListener. On API 30+ with the
 * new-API switch on, it reads IME and navigation bar insets and notifies only when the derived
 * height changes. Otherwise it compares the visible display frame with the tallest frame seen so
 * far, and treats a drop beyond a threshold as an open keyboard. The layout listener stays
 * attached from construction until unregisterLayoutListener is called.
 */
package com.ctrip.minotro.common.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.app.trace.DebugTrace;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Fallback keyboard threshold in dp, used when no positive ratio is configured.
     */
    public static final int DEFAULT_HEIGHT_THRESHOLD_DP = 100;
    private static final String TAG = "KeyboardChangeListener";
    /**
     * Tallest visible frame height seen so far; 0 means no baseline yet.
     */
    int rootViewVisibleHeight;
    private View decorView;
    private KeyboardListener keyboardListener;
    /**
     * Last inset-derived keyboard height, kept so that repeated layouts with the same value do not
     * notify again; it starts at 0, so a first value of 0 is not reported.
     */
    private int lastImeHeight = 0;

    public KeyboardChangeListener(Activity contextObj) {
        AppMethodBeat.i(5062);
        // With a null activity, decorView stays null and no layout listener is registered, so no
        // callbacks fire.
        if (contextObj == null) {
            LogUtil.i(TAG, "contextObj is null");
            AppMethodBeat.o(5062);
            return;
        }
        decorView = contextObj.getWindow().getDecorView();
        registerLayoutListener();
        AppMethodBeat.o(5062);
    }

    private void registerLayoutListener() {
        AppMethodBeat.i(5098);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        AppMethodBeat.o(5098);
    }

    private void checkWindowInsets() {
        AppMethodBeat.i(5093);
        try {
            // Insets are read only once the view is attached; before that, this pass is skipped.
            if (decorView != null && decorView.isAttachedToWindow()) {
                WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(decorView);
                if (windowInsets != null) {
                    handleWindowInsets(windowInsets);
                }
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(5093);
    }

    /**
     * Sends the three heights behind the decision as a custom trace log; exceptions are swallowed,
     * so reporting does not affect detection.
     */
    private void reportKeyboardChanged(int heightThreshold, int rootViewVisibleHeight, int visibleHeight) {
        AppMethodBeat.i(5117);
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("heightThreshold", heightThreshold);
            data.put("rootViewVisibleHeight", rootViewVisibleHeight);
            data.put("visibleHeight", visibleHeight);
            DebugTrace.traceCustomInfoLog("gs_dev_publish_keyboard_changed", data);
        } catch (Exception e) {

        }
        AppMethodBeat.o(5117);
    }

    // Uses the configured ratio of the view height, else 100dp, else 200px.
    private int computeHeightThreshold() {
        AppMethodBeat.i(5127);
        try {
            double keyboardRatio = getKeyboardRatio();
            if (keyboardRatio > 0) {
                // For example, a ratio of 0.15 on a decor view 2,000px tall gives 300px; a product
                // that truncates to 0 falls through to the dp fallback.
                int heightThreshold = (int) (keyboardRatio * decorView.getHeight());
                if (heightThreshold > 0) {
                    AppMethodBeat.o(5127);
                    return heightThreshold;
                }
            }
        } catch (Exception e) {

        }
        try {
            Activity activity = ActivityStack.Instance().curr();
            if (activity != null) {
                // The conversion uses the current activity, so for example 100dp at density 3
                // becomes 300px; with no activity, the fixed 200px is returned.
                int heightThreshold = Math.round(HUIDisplayHelper.dp2px(activity, DEFAULT_HEIGHT_THRESHOLD_DP));
                AppMethodBeat.o(5127);
                return heightThreshold;
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(5127);
        return 200;
    }

    private double getKeyboardRatio() {
        AppMethodBeat.i(5072);
        double h = EBKAPPSwitchUtil.getKeyboardDetectRatio();
        AppMethodBeat.o(5072);
        return h;
    }

    private void handleWindowInsets(@NonNull WindowInsetsCompat insets) {
        AppMethodBeat.i(5082);
        if (keyboardListener != null) {
            // Subtracts the navigation bar inset from the IME inset; for example, 900 and 48 give
            // a keyboard height of 852.
            int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            // Only a changed height triggers a callback, and visibility comes from the IME type
            // rather than from the height.
            if (lastImeHeight != imeHeight) {
                lastImeHeight = imeHeight;
                keyboardListener.onKeyboardChanged(insets.isVisible(WindowInsetsCompat.Type.ime()), imeHeight);
            }
        }
        AppMethodBeat.o(5082);
    }

    private boolean shouldUseWindowInsets() {
        AppMethodBeat.i(5068);
        // The insets path needs both API 30 (R) and the remote switch.
        boolean shouldUse = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && EBKAPPSwitchUtil.isUseKeyboardNewApi();
        AppMethodBeat.o(5068);
        return shouldUse;
    }

    /**
     * Does nothing when the activity was null at construction, since no listener was added then.
     */
    public void unregisterLayoutListener() {
        AppMethodBeat.i(5139);
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        AppMethodBeat.o(5139);
    }

    /**
     * Only one listener is held: setting another replaces it, and null stops notifications without
     * detaching from the view tree.
     */
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(5111);
        if (shouldUseWindowInsets()) {
            checkWindowInsets();
        }else {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            LogUtil.d("onGlobalLayout visibleHeight:" + visibleHeight);
            // The first pass only stores the baseline and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                AppMethodBeat.o(5111);
                return;
            }
            // The baseline only grows, so it tracks the tallest frame observed.
            if (visibleHeight > rootViewVisibleHeight) {
                rootViewVisibleHeight = visibleHeight;
            }
            int heightThreshold = computeHeightThreshold();
            LogUtil.d("rootViewVisibleHeight:" + rootViewVisibleHeight);
            LogUtil.d("visibleHeight:" + visibleHeight);
            LogUtil.d("heightDiff:" + (rootViewVisibleHeight - visibleHeight));
            LogUtil.d("heightThreshold:" + heightThreshold);
            reportKeyboardChanged(heightThreshold, rootViewVisibleHeight, visibleHeight);
            // For example, a baseline of 2,000, a visible height of 1,200 and a threshold of 300
            // give a difference of 800, which is over 300, so the keyboard counts as shown with
            // height 800; a difference of exactly 300 counts as hidden.
            boolean isKeyboardShow = rootViewVisibleHeight - visibleHeight > heightThreshold;
            if (keyboardListener != null) {
                // Unlike the insets path, this path notifies on every layout pass even when
                // nothing changed, and reports height 0 when hidden.
                keyboardListener.onKeyboardChanged(isKeyboardShow, isKeyboardShow ? rootViewVisibleHeight - visibleHeight : 0);
            }
        }
        AppMethodBeat.o(5111);
    }

    /**
     * Receives the show state and the keyboard height in pixels.
     */
    public interface KeyboardListener {
        void onKeyboardChanged(boolean isShow, int keyboardHeight);
    }
}
