/*
 * Gives each SwipeLayout.SwipeListener callback an empty body, so a listener can extend this class
 * and override only the events it needs.
 */
package com.android.common.view.swipe;

import com.meituan.robust.ChangeQuickRedirect;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SimpleSwipeListener() {
    }

    public void onClose(SwipeLayout swipeLayout) {
    }

    public void onHandRelease(SwipeLayout swipeLayout, float xVelocity, float yVelocity) {
    }

    public void onOpen(SwipeLayout swipeLayout) {
    }

    public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
    }
}
