package com.android.common.widget.bingoogolapple.badgeview;

/**
 * Told when the user dismisses a view's badge.
 */
public interface BGADragDismissDelegate {
    /**
     * Called on the tap's release, after the badge has been hidden.
     */
    void onDismiss(BGABadgeable badgeable);
}
