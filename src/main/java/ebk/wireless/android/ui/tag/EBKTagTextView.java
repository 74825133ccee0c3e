/*
 * A plain AppCompatTextView subclass that adds no behaviour: its three constructors pass straight
 * to the superclass, giving layouts and styles a separate class name to use.
 */
package ebk.wireless.android.ui.tag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EBKTagTextView extends AppCompatTextView {
    public EBKTagTextView(Context context) {
        super(context);
    }

    public EBKTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBKTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
