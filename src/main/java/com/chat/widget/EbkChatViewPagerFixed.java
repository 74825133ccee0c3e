/*
 * A ViewPager that absorbs exceptions thrown while it handles touches. Both touch overrides pass
 * the event to ViewPager. If that throws, they log the exception and return false instead of
 * letting it reach the caller. A false from onInterceptTouchEvent leaves the event to the
 * children, and a false from onTouchEvent marks it as not consumed.
 */
package com.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

public class EbkChatViewPagerFixed extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkChatViewPagerFixed(Context context) {
        super(context);
    }

    public EbkChatViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 8789,
                new Class[]{MotionEvent.class}, boolean.class);
        // A patched implementation, when present, supplies the boolean result directly.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.d(e);
            return false;
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 8788,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // The same log-and-return-false handling as interception applies, so a failing gesture
            // is dropped instead of crashing the view.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.d(e);
            return false;
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }
}
