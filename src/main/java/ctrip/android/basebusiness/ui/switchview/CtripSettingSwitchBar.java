package ctrip.android.basebusiness.ui.switchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A setting row with an on/off switch at its end (the debug settings screens and the CRN switch bar
 * component). The switch is a direct child of the row, so a listener can find the row from the
 * toggled button's parent.
 */
public class CtripSettingSwitchBar extends LinearLayout {
    private final CtripSimpleSwitch mSwitch;

    public CtripSettingSwitchBar(Context context) {
        this(context, null);
    }

    public CtripSettingSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // END gravity puts the switch at the trailing edge, so it also sits correctly in
        // right-to-left layouts.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        mSwitch = new CtripSimpleSwitch(context);
        // Added directly to this row, so a listener can reach the row through the toggled button's
        // parent.
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSwitchChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setSwitchEnable(boolean enable) {
        mSwitch.setEnabled(enable);
    }

    /**
     * Replaces any earlier listener, since the switch keeps only one.
     */
    public void setOnCheckdChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}
