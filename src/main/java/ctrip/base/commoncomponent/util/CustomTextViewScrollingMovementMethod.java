/*
 * Extends the platform scrolling movement method with an optional hook that sees every touch event
 * on the TextView before normal scroll handling runs.
 */
package ctrip.base.commoncomponent.util;

import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomTextViewScrollingMovementMethod extends ScrollingMovementMethod {

    public interface TouchListener {
        public void onTouch(TextView view, MotionEvent ev);
    }

    private TouchListener touchListener;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        // The listener only observes: super still decides scrolling and the return value, and a
        // null listener skips the hook.
        if (touchListener != null) {
            touchListener.onTouch(widget, event);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public void setOnTouchListener(TouchListener listener) {
        touchListener = listener;
    }
}
