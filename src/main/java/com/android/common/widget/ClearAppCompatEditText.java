/*
 * An EditText that shows a tinted clear icon at its right edge while it has focus and holds text,
 * and that can shake sideways. It registers itself through the superclass as its own touch, focus
 * and text-change listener. The overridden setters only store one outside listener of each kind,
 * and its own callbacks pass events on to that listener after updating the icon. A tap in the
 * icon's area at the right edge empties the text and error instead of reaching the outside touch
 * listener. Each non-trivial method first asks PatchProxy whether a redirect handles the call and
 * returns early if so.
 */
package com.android.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.common.utils.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 带有 删除按钮 和 抖动动画 的EditText
 *
 */

public class ClearAppCompatEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a single outside watcher; addTextChangedListener replaces it instead of adding, so
     * only the most recent one receives events.
     */
    private TextWatcher textWatcher;
    private View.OnFocusChangeListener focusListener;
    private View.OnTouchListener touchListener;
    /**
     * Drawn as the right compound drawable; its visible flag also decides whether onTouch treats
     * the right edge as the clear button.
     */
    private Drawable clearIcon;
    /**
     * When false the icon stays hidden even with focus and text; a change here takes effect only
     * on the next focus or text change.
     */
    private boolean needClearIcon = true;
    // Set by beforeTextChanged so that each change is passed to the external watcher only once.
    private boolean textChangePending;

    public ClearAppCompatEditText(Context context) {
        super(context);
        AppMethodBeat.i(18744);
        initClearIcon(context);
        AppMethodBeat.o(18744);
    }


    public ClearAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(18745);
        initClearIcon(context);
        AppMethodBeat.o(18745);
    }

    public ClearAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(18746);
        initClearIcon(context);
        AppMethodBeat.o(18746);
    }

    /**
     * Runs from every constructor. The listeners must be registered through super, because the
     * overrides below would only store this object as the outside listener and never attach it.
     */
    private void initClearIcon(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5515, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18747);
        Drawable wrapDrawable = DrawableCompat.wrap(
                ContextCompat.getDrawable(context, R.mipmap.icon_clear));
        // Tints the icon with the hint text color so it matches the placeholder.
        DrawableCompat.setTint(wrapDrawable, this.getCurrentHintTextColor());
        this.clearIcon = wrapDrawable;
        // Gives square bounds 10 px smaller than the intrinsic height, e.g. a 48 px tall icon is
        // drawn at 38x38.
        this.clearIcon.setBounds(
                0,
                0,
                this.clearIcon.getIntrinsicHeight() - 10,
                this.clearIcon.getIntrinsicHeight() - 10);

        // Starts hidden; a focus or text change reveals it.
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
        AppMethodBeat.o(18747);
    }


    /**
     * Moves the view sideways: CycleInterpolator maps progress to a sine of counts full cycles, so
     * the X offset swings between -10 and +10 px. With counts 5 over the 1000 ms duration, each
     * cycle takes 200 ms.
     */
    public static Animation shakeAnimation(int counts) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(counts)}, null, changeQuickRedirect, true, 5525, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (Animation) result.result;
        }
        AppMethodBeat.i(18757);
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        AppMethodBeat.o(18757);
        return translateAnimation;
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 5516, new Class[]{CharSequence.class, TextView.BufferType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18748);
        super.setText(text, type);
        AppMethodBeat.o(18748);
    }

    /**
     * 设置文本并将光标移到末尾
     */

    public void setTextAndSelection(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5517, new Class[]{CharSequence.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18749);
        super.setText(text);
        if (text != null) {
            this.setSelection(this.getText().length());
        }
        AppMethodBeat.o(18749);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5518, new Class[]{View.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18750);
        if (hasFocus) {
            this.setClearIconVisible(needClearIcon && getText().length() > 0);
        } else {
            this.setClearIconVisible(false);
        }

        if (this.focusListener != null) {
            this.focusListener.onFocusChange(v, hasFocus);
        }
        AppMethodBeat.o(18750);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 5519, new Class[]{View.class, MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(18751);

        int x = (int) event.getX();
        if (clearIcon.isVisible() && x > this.getWidth() - this.getPaddingRight() - this.clearIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.setError(null);
                // Emptying the text fires the text callbacks, which hide the icon again while
                // focused.
                this.setText("");
            }

            handled = true;
        } else {
            handled = this.touchListener != null && this.touchListener.onTouch(v, event);
        }
        AppMethodBeat.o(18751);
        return handled;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(lengthBefore), new Integer(lengthAfter)}, this, changeQuickRedirect, false, 5520, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18752);
        if (this.isFocused()) {
            this.setClearIconVisible(needClearIcon && this.getText().length() > 0);
        }

        // The pending flag is cleared whether or not a watcher is set.
        if (this.textChangePending && this.textWatcher != null) {
            this.textWatcher.onTextChanged(s, start, lengthBefore, lengthAfter);
        }
        this.textChangePending = false;
        AppMethodBeat.o(18752);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 5521, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18753);
        this.textChangePending = true;
        if (this.textWatcher != null) {
            this.textWatcher.beforeTextChanged(s, start, count, after);
        }
        AppMethodBeat.o(18753);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 5522, new Class[]{Editable.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18754);
        if (this.textWatcher != null) {
            this.textWatcher.afterTextChanged(s);
        }
        AppMethodBeat.o(18754);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Keeps the left, top and bottom compound drawables and swaps only the right one, index 2 of
     * getCompoundDrawables.
     */
    public void setClearIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5523, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(18755);
        this.clearIcon.setVisible(visible, false);
        Drawable[] oldDrawables = this.getCompoundDrawables();
        this.setCompoundDrawables(oldDrawables[0],
                oldDrawables[1],
                visible ? clearIcon : null, oldDrawables[3]);
        AppMethodBeat.o(18755);
    }


    /**
     * Attaches a five-cycle shake to this view through setAnimation.
     */
    public void setShakeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5524, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18756);
        this.setAnimation(ClearAppCompatEditText.shakeAnimation(5));
        AppMethodBeat.o(18756);
    }

    /**
     * 是否需要清除图标，有些输入框是不需要清除图标的
     */
    public void setIsNeedClearIcon(boolean needClearIcon) {
        this.needClearIcon = needClearIcon;
    }

}
