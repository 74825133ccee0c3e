package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the chat settings (pin to top, block messages).
 */
public class ImkitSwitch extends SwitchCompat {

    public ImkitSwitch(Context context) {
        super(context);
    }

    public ImkitSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three constructors only pass through to SwitchCompat; nothing is added here.
     */
    public ImkitSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
