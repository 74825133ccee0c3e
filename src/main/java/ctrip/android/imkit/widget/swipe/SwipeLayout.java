package ctrip.android.imkit.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipeable row of the chat list: the common SwipeLayout.
 */
public class SwipeLayout extends com.android.common.view.swipe.SwipeLayout {

    /**
     * Each constructor passes straight to the common SwipeLayout; this class adds no behaviour of
     * its own.
     */
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
