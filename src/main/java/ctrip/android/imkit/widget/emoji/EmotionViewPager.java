/*
 * Wraps ViewPager with a scrollable flag that, when false, stops the pager from both intercepting
 * and handling touches, so a child keeps the whole gesture. Callers turn the flag off through
 * setScrollable, for example during a long press on an emotion. The pager turns it back on by
 * itself when onInterceptTouchEvent sees ACTION_UP, which also dismisses the emotion popup.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 表情ViewPager
 */
public class EmotionViewPager extends ViewPager {

    /**
     * Starts true, so the pager pages normally. Only setScrollable and an ACTION_UP change it.
     */
    private boolean scrollable = true;
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmotionViewPager(Context context) {
        super(context);
    }

    public EmotionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 19544,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17549);
        // The reset runs before the flag check, so the finger lift both ends the lock and reaches
        // super with paging re-enabled.
        if (arg0.getAction() == MotionEvent.ACTION_UP) {
            setScrollable(true);
            EmoPopupManager.instance().dismissPopWindow();
        }

        if (scrollable) {
            boolean ret = super.onInterceptTouchEvent(arg0);
            AppMethodBeat.o(17549);
            return ret;
        }

        AppMethodBeat.o(17549);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 19545,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(17550);
        // Returning false while locked drops the drag instead of moving pages.
        if (scrollable) {
            boolean ret = super.onTouchEvent(arg0);
            AppMethodBeat.o(17550);
            return ret;
        }
        AppMethodBeat.o(17550);
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
