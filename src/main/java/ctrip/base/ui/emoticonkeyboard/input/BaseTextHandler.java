package ctrip.base.ui.emoticonkeyboard.input;

import android.text.Editable;
import android.view.KeyEvent;

import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardTraceManager;

/**
 * A handler of the input's text that the panel asks first about each key and text change; a
 * handler answering true has consumed it.
 */
public abstract class BaseTextHandler {
    protected EmoticonKeyboardTraceManager mTraceManager;

    public void setTraceManager(EmoticonKeyboardTraceManager traceManager) {
        mTraceManager = traceManager;
    }

    /**
     * By default a handler consumes nothing, so a subclass overrides only what it handles.
     */
    public boolean onKeyListener(Editable editable, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onTextChanged(Editable editable, int start, int before, int count) {
        return false;
    }

    /**
     * Hooks that pair up, for registering with outside events only while the view is attached.
     */
    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }
}
