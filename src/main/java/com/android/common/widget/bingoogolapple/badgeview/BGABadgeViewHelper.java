package com.android.common.widget.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps and draws a view's badge: a red dot, a white text on a red rounded background, or a bitmap, placed at the
 * view's right edge (top, centre or bottom) and moved by the margins. A tap on the shown badge of a view with a
 * dismiss delegate hides it and tells the delegate; other touches go to the view.
 */
public class BGABadgeViewHelper {

    public enum BadgeGravity {
        RightTop,
        RightCenter,
        RightBottom
    }

    private static final int BADGE_COLOR = Color.parseColor("#FF4B4B");

    private final BGABadgeable badgeable;
    private final View view;
    private final BadgeGravity gravity;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    private boolean showBadge;
    private boolean showDrawable;
    private String badgeText;
    private Bitmap badgeBitmap;
    private int horizontalMargin;
    private int verticalMargin;
    private BGADragDismissDelegate dismissDelegate;

    public BGABadgeViewHelper(BGABadgeable badgeable, Context context, AttributeSet attrs, BadgeGravity gravity) {
        this.badgeable = badgeable;
        // The badgeable must itself be a View, or this cast throws.
        this.view = (View) badgeable;
        this.gravity = gravity == null ? BadgeGravity.RightTop : gravity;
        this.density = context.getResources().getDisplayMetrics().density;
        this.horizontalMargin = dp(4);
        this.verticalMargin = dp(4);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private int dp(float value) {
        // dp to pixels, rounded: 4 dp at density 1.5 gives 6.5, so 6 px.
        return (int) (value * density + 0.5f);
    }

    public void setBadgeHorizontalMarginDp(int marginDp) {
        horizontalMargin = dp(marginDp);
        // postInvalidate lets the margins be set from any thread.
        view.postInvalidate();
    }

    public void setBadgeVerticalMarginDp(int marginDp) {
        verticalMargin = dp(marginDp);
        view.postInvalidate();
    }

    public void setDragDismissDelegage(BGADragDismissDelegate delegate) {
        this.dismissDelegate = delegate;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void showCirclePointBadge() {
        showTextBadge(true, null);
    }

    /** shows the text (a dot for null text); hides the badge when hasContent is false */
    public void showTextBadge(boolean hasContent, String text) {
        if (!hasContent) {
            hiddenBadge();
            return;
        }
        // Text replaces a bitmap badge. The bitmap is kept but not drawn.
        showDrawable = false;
        badgeText = text;
        showBadge = true;
        view.postInvalidate();
    }

    public void showDrawable(Bitmap bitmap) {
        badgeBitmap = bitmap;
        // A null bitmap hides the badge.
        showDrawable = bitmap != null;
        showBadge = bitmap != null;
        view.postInvalidate();
    }

    public void hiddenBadge() {
        showBadge = false;
        view.postInvalidate();
    }

    private void placeBadge(float width, float height) {
        // Only the right edge takes the horizontal margin. The vertical margin counts only for
        // RightTop and RightBottom.
        float right = view.getWidth() - horizontalMargin;
        float top;
        switch (gravity) {
            case RightCenter:
                top = (view.getHeight() - height) / 2f;
                break;
            case RightBottom:
                top = view.getHeight() - verticalMargin - height;
                break;
            case RightTop:
            default:
                top = verticalMargin;
                break;
        }
        // badgeRect is also the area onTouchEvent tests, so taps are matched against the last
        // drawn badge.
        badgeRect.set(right - width, top, right, top + height);
    }

    public void drawBadge(Canvas canvas) {
        if (!showBadge) {
            return;
        }
        if (showDrawable && badgeBitmap != null) {
            placeBadge(badgeBitmap.getWidth(), badgeBitmap.getHeight());
            canvas.drawBitmap(badgeBitmap, badgeRect.left, badgeRect.top, paint);
            return;
        }
        paint.setColor(BADGE_COLOR);
        if (badgeText == null || badgeText.isEmpty()) {
            // Null or empty text draws an 8 dp dot.
            float size = dp(8);
            placeBadge(size, size);
            canvas.drawCircle(badgeRect.centerX(), badgeRect.centerY(), size / 2f, paint);
            return;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(badgeText, 0, badgeText.length(), bounds);
        float height = bounds.height() + dp(6);
        // The width is at least the height, so a single digit gives a circle and longer texts a
        // pill; the corner radius is half the height.
        float width = Math.max(height, bounds.width() + dp(8));
        placeBadge(width, height);
        canvas.drawRoundRect(badgeRect, height / 2f, height / 2f, paint);
        paint.setColor(Color.WHITE);
        // Text bounds are measured from the origin and baseline, so left and bottom are taken off
        // to centre the text in the badge.
        float textX = badgeRect.centerX() - bounds.width() / 2f - bounds.left;
        float textY = badgeRect.centerY() + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(badgeText, textX, textY, paint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch inside the shown badge counts, and only when a delegate is
        // set. Without one, taps go to the view.
        if (showBadge && dismissDelegate != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && badgeRect.contains(event.getX(), event.getY())) {
            // The badge is hidden before the delegate is told, so isShowBadge() is already false
            // inside onDismiss.
            hiddenBadge();
            dismissDelegate.onDismiss(badgeable);
            return true;
        }
        return badgeable.callSuperOnTouchEvent(event);
    }
}
