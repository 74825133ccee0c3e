package com.android.common.widget.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.common.utils.StringUtils;

/**
 * A TextView that draws a badge at its top right (a count, a text, a dot or a bitmap).
 */
public class BGABadgeTextView extends AppCompatTextView implements BGABadgeable {

    private final BGABadgeViewHelper badgeViewHelper;

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        // textViewStyle is the default, so an instance with no style looks like a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgeViewHelper = new BGABadgeViewHelper(this, context, attrs, BGABadgeViewHelper.BadgeGravity.RightTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the text, so the badge lies on top of it.
        badgeViewHelper.drawBadge(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the helper first. Unless it takes a tap on the badge, it passes the
        // touch back through callSuperOnTouchEvent.
        return badgeViewHelper.onTouchEvent(event);
    }

    @Override
    public boolean callSuperOnTouchEvent(MotionEvent event) {
        // Gives the helper the TextView's own handling. Calling onTouchEvent here would loop back
        // into the helper.
        return super.onTouchEvent(event);
    }

    @Override
    public void showCirclePointBadge() {
        badgeViewHelper.showCirclePointBadge();
    }

    /** the count, "99+" above 99 */
    public void showTextBadge(int number) {
        // 100 and above show as "99+"; 99 shows as "99".
        showTextBadge(number > 99 ? "99+" : String.valueOf(number));
    }

    /** the count, or no badge when it is null or not above hideAtOrBelow */
    public void showTextBadge(Integer number, int hideAtOrBelow) {
        // With hideAtOrBelow 0, zero and negative counts hide the badge.
        if (number == null || number <= hideAtOrBelow) {
            hiddenBadge();
        } else {
            showTextBadge(number.intValue());
        }
    }

    /** the text; no badge for blank text */
    @Override
    public void showTextBadge(String text) {
        // Null or whitespace text hides the badge instead of drawing the dot.
        boolean hasContent = !StringUtils.isNullOrWhiteSpace(text);
        badgeViewHelper.showTextBadge(hasContent, text);
    }

    @Override
    public void hiddenBadge() {
        badgeViewHelper.hiddenBadge();
    }

    @Override
    public void showDrawableBadge(Bitmap bitmap) {
        badgeViewHelper.showDrawable(bitmap);
    }

    @Override
    public void setDragDismissDelegage(BGADragDismissDelegate delegate) {
        badgeViewHelper.setDragDismissDelegage(delegate);
    }

    @Override
    public boolean isShowBadge() {
        return badgeViewHelper.isShowBadge();
    }

    @Override
    public BGABadgeViewHelper getBadgeViewHelper() {
        return badgeViewHelper;
    }

    public void setBadgeHorizontalMarginDp(int marginDp) {
        badgeViewHelper.setBadgeHorizontalMarginDp(marginDp);
    }

    public void setBadgeVerticalMarginDp(int marginDp) {
        badgeViewHelper.setBadgeVerticalMarginDp(marginDp);
    }
}
