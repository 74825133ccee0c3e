/*
 * A ViewPager whose single override, setOffscreenPageLimit, passes the limit on to the superclass.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setOffscreenPageLimit(int limit) {
        // A loaded Robust patch that supports this call replaces it; otherwise the limit reaches
        // ViewPager unchanged.
        if (PatchProxy.proxy(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, 12878, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setOffscreenPageLimit(limit);
    }

}
