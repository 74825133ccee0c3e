/*
 * Text view that sets its text colour from the color_2C6FB7 resource only when built with
 * attributes, as in layout inflation; the one- and three-argument constructors keep the default
 * colour.
 */
package ebk.wireless.android.ui.tag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ebk.wireless.android.ebkui.R;

public class EBKTextButton extends AppCompatTextView {
    public EBKTextButton(Context context) {
        super(context);
    }

    public EBKTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has applied the attributes, so it overrides any textColor set in the
        // layout.
        setTextColor(getResources().getColor(R.color.color_2C6FB7));
    }

    public EBKTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
