package ctrip.android.ui.view.text;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * The shared UI's text view: a plain TextView under the name the calendar layouts use.
 */
public class CtripTextView extends TextView {

    /**
     * Adds nothing to TextView; the constructors pass straight through so layouts can inflate it.
     */
    public CtripTextView(Context context) {
        super(context);
    }

    public CtripTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
