/*
 * Draws one row of seven weekday labels, Sunday to Saturday, each centered in an equal-width
 * column of the view. Sunday and Saturday take the theme's primary color when a theme is set and a
 * fixed blue otherwise; other days use dark gray. Paints are set up once in the constructor with a
 * 12 dp text size, and each draw recomputes positions from the current view size.
 */
package ctrip.android.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.minotro.crn.R;

/**
 * 一周的标题
 *
 */
public class CtripWeekTitleView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 12的字体大小
    private final int TEXT_SIZE_12 = 12;
    //  画周文字
    private Paint mWeekDrawPaint = new Paint();
    // 画线画笔
    private Paint linePaint = new Paint();
    // 线宽
    protected float lineSize = 1;
    protected int mWidth;
    protected int mHeight;
    // 工作日颜色
    private final int WORK_DAY = 0xff333333;
    // 非工作日颜色
    private final int REST_DAY = 0xff19a0f0;
    // 星期几  周日-周六
    private String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    //屏幕宽度
    protected int mScreenWidth = 1080;
    //主题对象
    private CtripCalendarTheme mTheme;
    /**
     * Pixels per dp on this display, used to scale the 12 dp text size.
     */
    private float size;

    private CtripWeekTitleView(Context context) {
        this(context, null);
    }

    public CtripWeekTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtripWeekTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getContext().getResources().getDisplayMetrics());
        setUpPaints();
    }

    /**
     * Only stores the theme; the new weekend color shows on the next redraw, since nothing here
     * invalidates the view.
     */
    public void setTheme(CtripCalendarTheme theme) {
        this.mTheme = theme;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29611, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        drawWeek(canvas);
    }

    /**
     * 本类实现了文字的居中和上下居中
     *
     * @param canvas
     */
    private void drawWeek(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29612, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        mWidth = getWidth();
        mHeight = getHeight();
        // The baseline y is (height + textSize) / 2, which puts the text roughly in the vertical
        // middle: a 40 px height with 36 px text gives a baseline of 38.
        float TextHeight = mWeekDrawPaint.getTextSize();
        int fontHeight = (int)((mHeight+TextHeight)/2);
        for (int i = 0; i < 7; i++) {
            //设置Title中周文字左右间距
            int startWidth = (mWidth * (i * 2 + 1)) / 14;
            int color = WORK_DAY;
            if (i == 0 || i == 6) {
                color = mTheme != null ? mTheme.getPrimaryColor() : REST_DAY;
            }
            mWeekDrawPaint.setColor(color);
            canvas.drawText(weeks[i], startWidth, fontHeight, mWeekDrawPaint);
        }
    }

    /**
     * 画X方向标尺
     *
     * @param canvas
     */
    private void drawXLines(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29613, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        // Uses mWidth and mHeight as last set by drawWeek, and draws lineSize above the bottom
        // edge so the stroke stays inside the view.
        canvas.drawLine(0, mHeight - lineSize, mWidth,
                mHeight - lineSize, linePaint);
    }

    /**
     * 初始化画笔
     */
    private void setUpPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29614, new Class[0], void.class).isSupported) {
            return;
        }
        mWeekDrawPaint.setFakeBoldText(false);
        mWeekDrawPaint.setAntiAlias(true);
        mWeekDrawPaint.setTextSize(size * TEXT_SIZE_12);
        mWeekDrawPaint.setStyle(Paint.Style.FILL);
        mWeekDrawPaint.setTextAlign(Paint.Align.CENTER);

        // Replaces the field's initial Paint with an anti-aliased stroke paint of lineSize width.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineSize);
        linePaint.setColor(getResources().getColor(R.color.crn_week_divider));
        linePaint.setAntiAlias(true);
    }
}
