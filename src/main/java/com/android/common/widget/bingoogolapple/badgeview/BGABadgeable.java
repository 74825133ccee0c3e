package com.android.common.widget.bingoogolapple.badgeview;

import android.graphics.Bitmap;
import android.view.MotionEvent;

/**
 * A view that draws a badge (a dot, a short text or a bitmap) through a {@link BGABadgeViewHelper}.
 */
public interface BGABadgeable {

    void showCirclePointBadge();

    /**
     * In BGABadgeTextView, null or whitespace text hides the badge.
     */
    void showTextBadge(String text);

    void hiddenBadge();

    void showDrawableBadge(Bitmap bitmap);

    /**
     * A null delegate stops taps from dismissing the badge.
     */
    void setDragDismissDelegage(BGADragDismissDelegate delegate);

    boolean isShowBadge();

    BGABadgeViewHelper getBadgeViewHelper();

    /** the view's own touch handling, for touches the badge does not take */
    boolean callSuperOnTouchEvent(MotionEvent event);
}
