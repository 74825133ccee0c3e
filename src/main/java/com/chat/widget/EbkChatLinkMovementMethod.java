/*
 * Routes touches on a TextView to clickable spans under the finger, firing a span's click only on
 * a quick tap. Instance() hands out one lazily created object, so every TextView using it shares
 * the recorded down time. Down and up events are mapped to a text offset. If a span sits there the
 * event is consumed; otherwise it goes to the stock Touch scrolling logic.
 */
package com.chat.widget;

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

public class EbkChatLinkMovementMethod extends LinkMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    static EbkChatLinkMovementMethod instance;

    public static EbkChatLinkMovementMethod Instance()

    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{},null,changeQuickRedirect,true,6956,new Class[0]);
        if(result.isSupported){return (EbkChatLinkMovementMethod) result.result;}
        AppMethodBeat.i(6898);
        if (instance == null)
            instance = new EbkChatLinkMovementMethod();
        EbkChatLinkMovementMethod ebkChatLinkMovementMethod = instance;
        AppMethodBeat.o(6898);
        return ebkChatLinkMovementMethod;
    }

    private long mLastActionDownTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{widget,buffer,event},this,changeQuickRedirect,false,6957,new Class[]{TextView.class, Spannable.class, MotionEvent.class});
        if(result.isSupported){return (Boolean) result.result;}
        AppMethodBeat.i(6914);
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view to layout coordinates: subtract padding, then add
            // scroll. Example: a tap at y=120 with 20 of top padding and 300 scrolled maps to
            // layout y=400.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links != null && links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // An up that arrives later than the long-press timeout after the last down is
                    // consumed without a click. Example: with a 500 ms timeout, a press held for
                    // 700 ms fires nothing on the span.
                    if (System.currentTimeMillis() - mLastActionDownTime > ViewConfiguration.getLongPressTimeout()) {
                        //into long click event.
                        AppMethodBeat.o(6914);
                        return true;
                    }
                    links[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    mLastActionDownTime = System.currentTimeMillis();
                }
                AppMethodBeat.o(6914);
                return true;
            }

            // With no span under the point, the event still scrolls the text via Touch, but false
            // is returned so the event is not claimed here.
            Touch.onTouchEvent(widget, buffer, event);
            AppMethodBeat.o(6914);
            return false;
        }

        // Move and any other actions go only to Touch, and its result is returned.
        boolean touch = Touch.onTouchEvent(widget, buffer, event);
        AppMethodBeat.o(6914);
        return touch;
    }
}
