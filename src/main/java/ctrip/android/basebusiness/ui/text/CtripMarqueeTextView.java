/*
 * Makes a TextView that reports itself as always focused, so a marquee set on it keeps scrolling
 * while other views hold focus; all three constructors simply pass their arguments to TextView.
 */
package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * TextView的滚动特效控件
 */


public class CtripMarqueeTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CtripMarqueeTextView(Context context) {
        super(context);
    }

    public CtripMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 始终视为已获得焦点，使跑马灯效果持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
