/*
 * Extends the platform TextView into a checkable chat text label whose line spacing depends on
 * APPUtil.isIBUAPP() and whose text is passed through EmoUtils.wrapTextEmoji before display while
 * emoji handling is on. The checked flag is kept in mChecked; setChecked and toggle change it, and
 * a change triggers refreshDrawableState, which rebuilds the drawable state in
 * onCreateDrawableState and adds state_checked. The flag survives recreation through SavedState,
 * which onSaveInstanceState writes and onRestoreInstanceState reads back. Each method first offers
 * its call to PatchProxy and brackets its work with AppMethodBeat entry and exit calls.
 */
package com.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.widget.emoji.EmoUtils;
import ctrip.android.imlib.sdk.utils.APPUtil;

@SuppressLint("AppCompatCustomView")
public class IMTextView extends TextView implements Checkable {
    /**
     * Each method passes its arguments, this field and a method number to PatchProxy.proxy; when
     * the returned result reports isSupported, the method returns that result or simply returns,
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public IMTextView(Context context) {
        super(context);
        // AppMethodBeat.i and AppMethodBeat.o are paired around each body with the same number, so
        // any early exit inside a body must call o before returning.
        AppMethodBeat.i(6829);
        init(context, null);
        AppMethodBeat.o(6829);
    }
    
    public IMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(6834);
        init(context,attrs);
        AppMethodBeat.o(6834);
    }
    
    public IMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(6840);
        init(context,attrs);
        AppMethodBeat.o(6840);
    }
    /**
     * Runs from every constructor, after the TextView constructor has finished.
     */
    private void init(Context context, AttributeSet attrs){
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 7092, new Class[]{Context.class, AttributeSet.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6845);
        if(APPUtil.isIBUAPP()){
            //行距系数1.2
            setLineSpacing(0f,1.2f);
        }else{
            // The first argument adds fixed extra pixels and the second multiplies the line
            // height: a 20 px line becomes 24 px in the IBU branch and 22 px here.
            setLineSpacing(2f,1f);
        }
        // Zero is the platform's simple break strategy, which fills each line as far as it can
        // without rebalancing paragraphs.
        setBreakStrategy(0);
        setEmojiEnable(true);
        AppMethodBeat.o(6845);
    }

    /**
     * Read by setText on every call, so a change affects only text that is set afterwards.
     */
    private boolean emojiEnable = true;
    public void setEmojiEnable(boolean emoUtils){
        this.emojiEnable = emoUtils;
    }

    /**
     * Merged into the drawable state while the view is checked, so state-list backgrounds and text
     * colors can match state_checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public int[] onCreateDrawableState(int extraSpace) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(extraSpace)}, this, changeQuickRedirect, false, 7093, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        AppMethodBeat.i(6851);
        // One extra slot is requested so that mergeDrawableStates has room for state_checked;
        // without it the merge could run past the end of the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        AppMethodBeat.o(6851);
        return drawableState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 7100, new Class[]{Parcelable.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6902);
        // The cast assumes the state came from this class's onSaveInstanceState; any other
        // Parcelable throws ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // setChecked refreshes the drawable state only when the restored value differs from the
        // current one.
        setChecked(savedState.checked);
        requestLayout();
        AppMethodBeat.o(6902);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7099, new Class[0]);
        if (proxy.isSupported) {
            return (Parcelable) proxy.result;
        }
        AppMethodBeat.i(6897);
        // Makes the TextView state returned by super include the displayed text, so the text is
        // restored along with the checked flag.
        setFreezesText(true);
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.checked = isChecked();
        AppMethodBeat.o(6897);
        return ss;
    }

    /**
     * Wraps the TextView state and adds the checked flag, which is written after the super state
     * and must be read back in the same order.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            AppMethodBeat.i(6831);
            // The value was written as a boxed Boolean by writeValue, so readValue returns a
            // Boolean that is unboxed here.
            checked = (Boolean) in.readValue(null);
            AppMethodBeat.o(6831);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 7101, new Class[]{Parcel.class, Integer.TYPE}).isSupported) {
                return;
            }
            AppMethodBeat.i(6835);
            super.writeToParcel(out, flags);
            out.writeValue(checked);
            AppMethodBeat.o(6835);
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7102, new Class[0]);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            AppMethodBeat.i(6841);
            // The label reads CompoundButton.SavedState followed by the hex identity hash and the
            // flag, for example CompoundButton.SavedState{1a2b3c checked=true}.
            String description = "CompoundButton.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
            AppMethodBeat.o(6841);
            return description;
        }

        /**
         * Used by the platform to rebuild SavedState objects; createFromParcel goes through
         * createSavedState to the private Parcel constructor, and newArray returns a typed
         * SavedState array.
         */
        public static final Parcelable.Creator<SavedState> CREATOR;

        static {
            AppMethodBeat.i(6850);
            CREATOR = new Parcelable.Creator() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object createFromParcel(Parcel parcel) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 7105, new Class[]{Parcel.class});
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    return createSavedState(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 7104, new Class[]{Integer.TYPE});
                    if (proxy.isSupported) {
                        return (Object[]) proxy.result;
                    }
                    return newSavedStateArray(size);
                }

                public SavedState createSavedState(Parcel in) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 7103, new Class[]{Parcel.class});
                    if (proxy.isSupported) {
                        return (SavedState) proxy.result;
                    }
                    AppMethodBeat.i(6830);
                    SavedState savedState = new SavedState(in);
                    AppMethodBeat.o(6830);
                    return savedState;
                }

                public SavedState[] newSavedStateArray(int size) {
                    return new SavedState[size];
                }
            };
            AppMethodBeat.o(6850);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7097, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6875);
        // Setting the same value again does nothing, so no redundant drawable refresh happens.
        if (checked != mChecked) {
            mChecked = checked;
            refreshDrawableState();
        }
        AppMethodBeat.o(6875);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 7094, new Class[]{CharSequence.class, TextView.BufferType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6854);
        //emoji 开启
        if (emojiEnable){
            // Runs before either branch below, so the wrapped text, not the raw argument, is what
            // TextView stores.
            text = EmoUtils.wrapTextEmoji(getContext(),text);
        }

        if(APPUtil.isIBUAPP()){
            super.setText(text, type);
            // The trace exit is recorded before the early return so the entry and exit calls stay
            // paired.
            AppMethodBeat.o(6854);
            return;
        }
        super.setText(text,type);
        AppMethodBeat.o(6854);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7098, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6889);
        // Goes through setChecked, so a toggle always changes the flag and refreshes the drawable
        // state.
        setChecked(!mChecked);
        AppMethodBeat.o(6889);
    }

    /**
     * Starts false; isChecked returns it directly, and only setChecked writes it.
     */
    private boolean mChecked = false;

    /**
     * 不影响文本颜色
     */
    public void setEnabled(boolean enabled, @ColorInt int textColor) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), new Integer(textColor)}, this, changeQuickRedirect, false, 7096, new Class[]{Boolean.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6862);
        super.setEnabled(enabled);
        // The same color is applied whether the view becomes enabled or disabled.
        setTextColor(textColor);
        AppMethodBeat.o(6862);
    }

    /**
     * 影响文本颜色
     */
    public void setEnabled(boolean enabled, @ColorInt int disabledTextColor, @ColorInt int enabledTextColor) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), new Integer(disabledTextColor), new Integer(enabledTextColor)}, this, changeQuickRedirect, false, 7095, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6859);
        super.setEnabled(enabled);
        // For example, setEnabled(false, grey, black) shows grey text and setEnabled(true, grey,
        // black) shows black text.
        setTextColor(enabled ? enabledTextColor : disabledTextColor);
        AppMethodBeat.o(6859);
    }


}
