/*
 * A CoordinatorLayout behavior that makes its child depend on any AppBarLayout sibling. When that
 * bar changes, it hands the change to the base Behavior, which does not move the child. The two
 * constructors allow it to be made in code or from a layout attribute.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScrollCoordinatorLayoutBehavior extends CoordinatorLayout.Behavior<View> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScrollCoordinatorLayoutBehavior() {
        super();
    }

    public ScrollCoordinatorLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        // Any AppBarLayout counts as a dependency, so CoordinatorLayout calls
        // onDependentViewChanged each time such a bar moves or changes size.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, dependency}, this, changeQuickRedirect, false, 12306, new Class[]{CoordinatorLayout.class, View.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The base Behavior returns false here, telling CoordinatorLayout that the child's size
        // and position were not changed.
        return super.onDependentViewChanged(parent, child, dependency);
    }

}
