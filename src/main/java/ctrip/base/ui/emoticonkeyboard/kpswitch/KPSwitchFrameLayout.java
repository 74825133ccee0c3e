package ctrip.base.ui.emoticonkeyboard.kpswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.base.ui.emoticonkeyboard.kpswitch.core.KPSwitchConfig;
import ctrip.base.ui.emoticonkeyboard.kpswitch.core.KPSwitchContainer;

/**
 * The panel area under the input, switched with the soft keyboard: when the panel is shown it
 * takes the keyboard's height (KPSwitchConfig) and the keyboard is hidden; when the keyboard is
 * shown, or comes up by itself, the panel is hidden.
 */
public class KPSwitchFrameLayout extends FrameLayout {
    private final KPSwitchContainer container = new KPSwitchContainer();
    private boolean showPanel;

    public KPSwitchFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public KPSwitchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        container.addSoftInputChangedListener(new KPSwitchContainer.OnSoftInputChangedListener() {
            @Override
            public void onKeyboardHeightChange(int height) {
                // Only while the panel is shown does a new keyboard height change its size.
                if (showPanel) {
                    requestLayout();
                }
            }

            @Override
            public void onSoftInputShowChanged(boolean showKeyboard) {
                // A keyboard coming up while the panel is shown hides the panel, so the two are
                // never shown together.
                if (showKeyboard && showPanel) {
                    hidePanel();
                }
            }
        });
    }

    public KPSwitchContainer getKPSwitchContainer() {
        return container;
    }

    public void setWindow(Window window) {
        container.attach(window);
    }

    public boolean isShowPanel() {
        return showPanel;
    }

    public boolean isShowKeyboard() {
        return container.isKeyboardShowing();
    }

    public void showKeyboard(EditText editText) {
        // The panel is hidden before the keyboard is asked for, so the panel is not shown while
        // the keyboard comes up.
        hidePanel();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Uses the token of the window's focused view, else this view's own.
        View focus = container.getWindow() != null ? container.getWindow().getCurrentFocus() : null;
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindowToken(), 0);
    }

    public void showPanel() {
        // The flag is set before the layout request, so onMeasure gives the keyboard's height.
        showPanel = true;
        setVisibility(VISIBLE);
        hideKeyboard();
        requestLayout();
    }

    public void hidePanel() {
        showPanel = false;
        setVisibility(GONE);
    }

    public void hidePanelAndKeyboard() {
        hidePanel();
        hideKeyboard();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!showPanel) {
            // A hidden panel takes no height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        // Children are measured to exactly the keyboard's height, so switching between keyboard
        // and panel keeps the input where it was.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(KPSwitchConfig.getKeyboardHeight(), MeasureSpec.EXACTLY));
    }
}
