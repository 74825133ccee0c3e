/*
 * Link movement method that opens a ClickableSpan only on a short tap, swallowing the release of a
 * long press on a link so that it does not also count as a click. Touches that miss every link
 * fall through to plain text scrolling and are reported unhandled.
 */
package ctrip.android.minotro.chat.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class EbkChatLinkMovementMethod extends LinkMovementMethod {
    private long mLastActionDownTime;//用于判断长按事件的执行时间

    /**
     * One instance is shared by every TextView that uses Instance(), so all of them share
     * mLastActionDownTime too.
     */
    static EbkChatLinkMovementMethod instance = null;

    public static EbkChatLinkMovementMethod Instance() {
        if (instance == null) {
            instance = new EbkChatLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch to layout coordinates: a touch at x 120 with 20 px of left
            // padding and no scroll lands at 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // An empty range at the offset returns the spans that cover the touched character.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link != null && link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long curTime = System.currentTimeMillis();//记录当前时间
                    long interval = curTime - mLastActionDownTime;//计算时间间隔
                    // A release that comes later than the system long-press timeout after the
                    // press counts as a long press: the event is consumed and no click runs.
                    if (interval > ViewConfiguration.getLongPressTimeout()) {
                        return true;//如果长按执行时间大于系统长按执行时间，不执行
                        //ClickableSpan#onClick(View View)(原点击事件)事件
                    }

                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    mLastActionDownTime = System.currentTimeMillis();//记录触点起始时间
                }
                return true;
            } else {
                // Off any link, Touch handles the scrolling and false reports the event as
                // unhandled.
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
        }
        // Other actions, such as moves, go straight to Touch and return its result.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
