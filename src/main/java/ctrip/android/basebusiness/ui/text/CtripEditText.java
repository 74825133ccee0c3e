package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The library's text input (the phone or email field of the feedback form); callers read and set its
 * text as an EditText's.
 */
public class CtripEditText extends AppCompatEditText {

    public CtripEditText(Context context) {
        super(context);
    }

    /**
     * Used when the field is inflated from an XML layout.
     */
    public CtripEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For subclasses or callers that pass their own default style attribute; it goes to the
     * superclass unchanged.
     */
    public CtripEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
