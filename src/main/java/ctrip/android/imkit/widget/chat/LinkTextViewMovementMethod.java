/*
 * Replaces link-tap handling so that a ClickableSpan fires only on a short tap. ACTION_DOWN over a
 * link records its time. ACTION_UP over a link calls the span's onClick only if the long-press
 * timeout has not passed; otherwise the event is consumed without a click. Touches off any link
 * are passed to Touch for scrolling but reported as unhandled. One instance is shared through
 * getInstance, so its recorded down time is shared by every TextView that uses it.
 */
package ctrip.android.imkit.widget.chat;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LinkTextViewMovementMethod extends LinkMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    static LinkTextViewMovementMethod sInstance;

    public static LinkTextViewMovementMethod getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19408,
                new Class[0]);
        if (result.isSupported) {
            return (LinkTextViewMovementMethod) result.result;
        }
        AppMethodBeat.i(17277);
        if (sInstance == null) {
            sInstance = new LinkTextViewMovementMethod();
        }
        LinkTextViewMovementMethod instance = sInstance;
        AppMethodBeat.o(17277);
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect,
                false, 19409, new Class[]{TextView.class, Spannable.class, MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17280);
        int action = event.getAction();
        // Only down and up are hit-tested against links; move, cancel and other actions go
        // straight to Touch.onTouchEvent.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll. Example: x = 50 with left padding 16 and scrollX 0 gives 34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length query at off returns the clickable spans that cover that character.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link != null && link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long elapse = System.currentTimeMillis() - mLastActionDownTime;
                    // Example: down at 1000ms and up at 1600ms with a 500ms timeout gives an
                    // elapse of 600, so there is no click and the event is still consumed.
                    if (elapse > ViewConfiguration.getLongPressTimeout()) {
                        // long click
                        AppMethodBeat.o(17280);
                        return true;
                    } else {
                        // Only the first matching span is clicked.
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    mLastActionDownTime = System.currentTimeMillis();
                }
                AppMethodBeat.o(17280);
                return true;

            }
            // Returning false here leaves off-link taps unclaimed, so the TextView's own listeners
            // can still handle them.
            Touch.onTouchEvent(widget, buffer, event);
            AppMethodBeat.o(17280);
            return false;
        }
        boolean touchEvent = Touch.onTouchEvent(widget, buffer, event);
        AppMethodBeat.o(17280);
        return touchEvent;
    }

    /**
     * Only written on a down over a link. An up with no recorded down measures from 0, so the huge
     * elapse counts as a long press.
     */
    private long mLastActionDownTime;
}
