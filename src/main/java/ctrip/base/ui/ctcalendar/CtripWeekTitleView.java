package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The weekday names above the calendar (Sunday to Saturday); the weekend in the theme's colour.
 */
public class CtripWeekTitleView extends View {
    private static final int TEXT_SIZE_12 = 12;
    private static final int WORK_DAY = 0xff333333;
    private static final int REST_DAY = 0xff19a0f0;
    private final String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    private final Paint mWeekDrawPaint = new Paint();
    private CtripCalendarTheme mTheme;

    public CtripWeekTitleView(Context context) {
        this(context, null);
    }

    public CtripWeekTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtripWeekTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One dp in pixels; the text size is 12 dp.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mWeekDrawPaint.setAntiAlias(true);
        mWeekDrawPaint.setTextSize(size * TEXT_SIZE_12);
        mWeekDrawPaint.setStyle(Paint.Style.FILL);
        mWeekDrawPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTheme(CtripCalendarTheme theme) {
        this.mTheme = theme;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The baseline is half of (height plus text size), which roughly centres the glyphs
        // vertically.
        int baseline = (int) ((height + mWeekDrawPaint.getTextSize()) / 2);
        for (int i = 0; i < 7; i++) {
            // Column centre is width*(2i+1)/14, e.g. width 700 puts Sunday at x 50 and Saturday at
            // x 650.
            int x = (width * (i * 2 + 1)) / 14;
            int color = WORK_DAY;
            if (i == 0 || i == 6) {
                // Indexes 0 and 6 are the weekend; they use REST_DAY when no theme is set.
                color = mTheme != null ? mTheme.getPrimaryColor() : REST_DAY;
            }
            mWeekDrawPaint.setColor(color);
            canvas.drawText(weeks[i], x, baseline, mWeekDrawPaint);
        }
    }
}
