/*
 * EditText that passes text set on it through EmoUtils.wrapTextEmoji unless this is switched off
 * with setEnableEmojiSpan. Each constructor calls init, which sets the line spacing to 1.2 times
 * when APPUtil.isIBUAPP() is true.
 */
package com.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.imkit.widget.emoji.EmoUtils;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

@SuppressLint("AppCompatCustomView")
public class IMEditText extends EditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every setText call, so changing it affects only later text. While the EditText
     * constructor runs, this initializer has not yet run, so text set there is not wrapped.
     */
    private boolean enableEmojiSpan = true;

    public IMEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (APPUtil.isIBUAPP()) {
            setLineSpacing(0, 1.2f);
        }
    }

    public void setEnableEmojiSpan(boolean enableEmojiSpan) {
        this.enableEmojiSpan = enableEmojiSpan;
    }

    public IMEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public IMEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        if (PatchProxy.proxy(new Object[]{charSequence, bufferType}, this, changeQuickRedirect, false, 8812, new Class[]{CharSequence.class, BufferType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.enableEmojiSpan) {
            // Wrapping uses the application context, not this view's context.
            charSequence = EmoUtils.wrapTextEmoji(BaseContextUtil.getApplicationContext(), charSequence);
        }
        super.setText(charSequence, bufferType);
    }
}
