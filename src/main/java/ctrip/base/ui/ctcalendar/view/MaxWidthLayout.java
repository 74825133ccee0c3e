package ctrip.base.ui.ctcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * The container of the calendar's tip bubble: as wide as its text needs, but never wider than the screen less a
 * 12dp margin on each side, so a long tip wraps instead of running off screen.
 */
public class MaxWidthLayout extends LinearLayout {

    private static final float SIDE_MARGIN_DP = 12f;

    public MaxWidthLayout(Context context) {
        this(context, null);
    }

    public MaxWidthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 12dp margin in pixels, e.g. 36 px at density 3.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SIDE_MARGIN_DP,
                getResources().getDisplayMetrics());
        // E.g. a 1080 px wide screen gives 1080 - 2 * 36 = 1008 px.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - 2 * margin;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // A parent giving no limit, or one wider than the cap, is replaced by at most maxWidth;
        // narrower limits are kept.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
