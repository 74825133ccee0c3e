/*
 * A TextView that always claims to have focus, so marquee scrolling can run without real input
 * focus.
 */
package ctrip.android.view.slideviewlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 支持获取焦点的TextView
 */
public class MarqueeTextView extends TextView {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextView checks focus when deciding whether to run an ellipsize marquee, so answering true
     * keeps the text scrolling.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
