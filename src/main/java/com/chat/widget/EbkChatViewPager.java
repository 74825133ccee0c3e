/*
 * Makes a ViewPager take the height of its content. onMeasure measures each current child at the
 * given width with no height limit, then fixes the pager's height to the tallest result before the
 * normal ViewPager measuring runs.
 */
package com.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EbkChatViewPager extends ViewPager {
    /**
     * Patch hook that PatchProxy checks at the start of each patchable method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkChatViewPager(Context context) {
        super(context);
    }

    public EbkChatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If a patch handles this call, measuring is left to it and the code below is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 8787, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Use the tallest child's height as the pager's exact height
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height instead of being
            // held to the pager's current bound.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        // Example: children measuring 120 and 300 px give an EXACTLY 300 spec; with no children
        // the height stays 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
