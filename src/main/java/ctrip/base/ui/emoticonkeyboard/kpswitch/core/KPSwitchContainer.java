package ctrip.base.ui.emoticonkeyboard.kpswitch.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a window for the soft keyboard: after each layout of the window's decor view, the part
 * of the screen below the visible frame is the keyboard when it is taller than 100 dp. Listeners
 * hear when the keyboard comes or goes and when its height changes (the height is also saved in
 * KPSwitchConfig).
 */
public class KPSwitchContainer {

    public interface OnSoftInputChangedListener {
        void onKeyboardHeightChange(int height);

        void onSoftInputShowChanged(boolean showKeyboard);
    }

    private final List<OnSoftInputChangedListener> listeners = new ArrayList<>();
    private final Rect visibleFrame = new Rect();
    private Window window;
    private View decorView;
    private boolean keyboardShowing;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public void attach(Window window) {
        detach();
        this.window = window;
        if (window == null) {
            return;
        }
        decorView = window.getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public void detach() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            decorView = null;
        }
        window = null;
    }

    public Window getWindow() {
        return window;
    }

    public void addSoftInputChangedListener(OnSoftInputChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSoftInputChangedListener(OnSoftInputChangedListener listener) {
        listeners.remove(listener);
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    void checkKeyboard() {
        if (decorView == null) {
            return;
        }
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = decorView.getRootView().getHeight();
        int height = screenHeight - visibleFrame.bottom;
        float density = decorView.getResources().getDisplayMetrics().density;
        boolean showing = height > 100 * density;
        if (showing && height != keyboardHeight) {
            keyboardHeight = height;
            KPSwitchConfig.saveKeyboardHeight(height);
            for (OnSoftInputChangedListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHeightChange(height);
            }
        }
        if (showing != keyboardShowing) {
            keyboardShowing = showing;
            for (OnSoftInputChangedListener listener : new ArrayList<>(listeners)) {
                listener.onSoftInputShowChanged(showing);
            }
        }
    }
}
