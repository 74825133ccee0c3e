package ctrip.android.imkit.widget.gallery;

import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Scrolls a text view's text and tells a listener of each touch (the gallery shades long
 * descriptions while they scroll).
 */
public class CustomScrollingMovementMethod extends ScrollingMovementMethod {

    /** Told of each touch on the text. */
    public interface TouchListener {

        void onTouch(TextView widget, MotionEvent event);
    }

    private TouchListener touchListener;

    public void setOnTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The listener sees every touch action, down included, before scrolling handles it. It
        // cannot change the return value.
        if (touchListener != null) {
            touchListener.onTouch(widget, event);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
