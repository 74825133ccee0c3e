/*
 * Draws one row of a calendar as a custom view, either as a month heading row (type 0) or as a row
 * of seven day cells (type 1). init supplies the day models, row type and month text. onMeasure
 * and onSizeChanged split the width into seven equal cells and fix the row height, and
 * onSizeChanged also builds scaled background and work/rest bitmaps once on the owning calendar
 * view. drawSingleDay is called per cell to paint the day number or "今天", the price, an optional
 * label and the holiday or 休/班 mark, with colors chosen by status. animateDate flashes one cell's
 * background under drawDays, which has an empty body here and is the hook a subclass overrides to
 * draw the cells.
 */
package ctrip.android.ui.calendar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.android.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Cells are addressed by position 0..6, and a cell's horizontal span is position * itemWidth to
 * (position + 1) * itemWidth throughout the drawing and hit-testing code.
 */
public class CtripWeekViewBase extends View {
    /**
     * These status values are passed to drawSingleDay and filterTextColor, and filterTextColor
     * compares against the literals 1 and 2, which match STATUS_CHOOSE and STATUS_DISABLE.
     */
    protected static final int STATUS_NORMAL = 0;
    protected static final int STATUS_CHOOSE = 1;
    protected static final int STATUS_DISABLE = 2;

    /**
     * SELECT_BG becomes the color of mBgPaint and INTERVAL_SELECT_BG the color of mIntervalBgPaint
     * in setUpPaints.
     */
    public static final int SELECT_BG = 0xFF19A0F0;                     //选择日期背景色
    public static final int INTERVAL_SELECT_BG = 0xFFDDF1FD;            //选择日期之间背景色

    public static final int LABEL_RED = 0xFFFF3513;
    public static final int LABEL_BLUE = 0xFF19A0F0;
    public static final int LABEL_DEFAULT = 0xFF999999;
    public static final int LABEL_GREEN = 0xFF2EB02C;
    public static final int PRICE_TYPE_LABEL_COLOR = 0xFF999999;//价格标签颜色默认值
    public static final int PRICE_DEFAULT = 0xFFFF3513;//价格默认颜色
    /**
     * Pixels per 1 dp, from applyDimension; each base text size is multiplied by it, so on a
     * density-3 screen the day number paint gets 17 * 3 = 51 px.
     */
    protected float size;
    protected int labelMargin;//标签盒子内边距
    protected float lineSize;

    protected Paint mTravelDatePaint, mTravelDateSelectedPaint, mSmallDisTextPaint, mTravelDisablePaint, mTravelPricePaint;
    /**
     * Day models in column order, so list index equals cell position; init and setmDayNumbers
     * replace the reference rather than copying.
     */
    protected ArrayList<CalendarSelectViewHelper.CalendarModel> mDayNumbers = new ArrayList<>();
    protected Paint mDayNumPaint = new Paint();
    protected Paint mDayTextPaint = new Paint();
    private Paint mMonthDrawPaint = new Paint(); // 画有月份的行
    private Paint mLinePaint = new Paint();
    protected Paint mPricePaint = new Paint();
    protected Paint mLabelPaint = new Paint();
    protected Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mIntervalBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint noRoomTextPaint;
    /**
     * When true, the row height adds room for two lines of price-sized text and a label is drawn
     * under the price.
     */
    protected boolean mIsShowFourLines;//是否展示四行
    protected RectF mDayBgRectF = new RectF();


    public final int NO_ENABLE_DAY = 0xFFCCCCCC;

    protected boolean mIsDefaultDisable;//日历默认是否是不可用态

    public final int WORK_DAY = 0xFF333333; //假日工作日
    public final int REST_DAY = 0xFF52BCE8; //假日休息日

    public final int SELECT_COLOR = 0xFFFFFFFF; //已选择日期文字颜色

    /**
     * These are dp values; setUpPaints multiplies them by size to get pixel text sizes.
     */
    private final int TEXT_SIZE_10 = 10, TEXT_SIZE_12 = 12, TEXT_SIZE_14 = 14, TEXT_SIZE_15 = 15, TEXT_SIZE_17 = 17, TEXT_SIZE_18 = 18; // 基准字体大小
    protected CtripCalendarTheme mCalendarTheme;

    protected final float mDp2 = DeviceInfoUtil.getPixelFromDip(2);
    /**
     * 0 draws the month heading, 1 draws day cells, and any other value makes onDraw draw nothing.
     */
    private int type;// 0--paintMonth 1--paint days
    private String month;
    private Matrix normalMatrix;

    protected int itemHeight;//子view本身的高度
    protected int itemWidth;//子view的宽
    protected int mHeight;//父view固定高度或者子view的高度。

    /**
     * Target size of the scaled work/rest icons, set to 11 dp square in the constructor.
     */
    private int workRestWidth, workRestHeight;
    protected int mWidth;
    protected CtripCalendarViewBase calendarViewBase;
    /**
     * Animation state: animateCalendar is the date to flash, cellBgColor holds the animated alpha
     * over a fixed RGB, and drawAnimateBg gates whether onDraw paints it.
     */
    private Calendar animateCalendar;
    private int animateBgColor = 0x199FDE;
    private int cellBgColor = 0xffffffff;
    private boolean drawAnimateBg;


    public CtripWeekViewBase(Context context, CtripCalendarTheme theme, boolean isFourLines, boolean isDefaultDisable) {
        super(context);
        mCalendarTheme = theme;
        mIsShowFourLines = isFourLines;
        mIsDefaultDisable = isDefaultDisable;
        // Without resources the constructor stops here, leaving size and mHeight at 0 and the
        // paints unconfigured.
        if (getResources() == null)
            return;
        size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        // The cast binds to size before multiplying, so on a 2.75 density screen this gives 2 * 5
        // = 10 px rather than 13.
        labelMargin = (int) size * 5;//边距用1dp标准算,这里5dp。
        lineSize = 1;
        setUpPaints();
        if (mIsShowFourLines) {
            // Example: with size 3 the price text is 30 px, so the row is line height + 60 - 15 px
            // (5 dp) = line height + 45 px.
            mHeight = CalendarUtils.getLineHeight() + (int) Math.ceil(mPricePaint.getTextSize()) * 2 - DeviceInfoUtil.getPixelFromDip(5);
        } else {
            mHeight = CalendarUtils.getLineHeight() + DeviceInfoUtil.getPixelFromDip(4);
        }
        workRestWidth = DeviceInfoUtil.getPixelFromDip(11);
        workRestHeight = DeviceInfoUtil.getPixelFromDip(11);
    }

    private void drawXLines(Canvas canvas) {
        canvas.drawLine(0, 0, mWidth, 0, mLinePaint);
    }

    /**
     * 画出月份、多少月、多少月这些Item。
     */
    private void drawMonth(Canvas canvas) {

        float paintTextSize = mMonthDrawPaint.getTextSize();
        // ascent is negative, so the sum is usually negative; subtracting half of it pushes the
        // baseline down, e.g. ascent -40 and descent 10 give -15, so txtY = mHeight / 2 + 15 and
        // the text sits centered on the row's midline.
        float paintHeight = mMonthDrawPaint.descent() + mMonthDrawPaint.ascent();
        float pricePaintHeight = paintHeight / 2;
        int txtY = (int) (mHeight / 2 - pricePaintHeight);
        // mWidth * 7 / 14 is the horizontal middle, and with CENTER alignment the month text is
        // centered on it.
        int x = (mWidth * 7) / 14;
        canvas.drawText(month, x, txtY, mMonthDrawPaint);
    }

    private void setUpPaints() {

        // Monthly label
        mMonthDrawPaint.setAntiAlias(true);
        mMonthDrawPaint.setTextSize(size * TEXT_SIZE_15);
        mMonthDrawPaint.setStyle(Style.FILL);
        mMonthDrawPaint.setColor(getResources().getColor(R.color.crn_month_tv_color));
        mMonthDrawPaint.setTextAlign(Align.CENTER);

        // Calendar paints
        mDayNumPaint.setAntiAlias(true);
        mDayNumPaint.setTextSize(size * TEXT_SIZE_17);
        mDayNumPaint.setStyle(Style.FILL);
        mDayNumPaint.setTextAlign(Align.CENTER);

        mDayTextPaint.setAntiAlias(true);
        mDayTextPaint.setTextSize(size * TEXT_SIZE_14);
        mDayTextPaint.setStyle(Style.FILL);
        mDayTextPaint.setTextAlign(Align.CENTER);

        mLinePaint.setStyle(Style.STROKE);
        mLinePaint.setStrokeWidth(lineSize);
        mLinePaint.setColor(getResources().getColor(R.color.crn_calendar_divider));
        mLinePaint.setAntiAlias(true);

        mBgPaint.setColor(SELECT_BG);
        mIntervalBgPaint.setColor(INTERVAL_SELECT_BG);

        mPricePaint.setTextSize(size * TEXT_SIZE_10);
        mPricePaint.setAntiAlias(true);
        mPricePaint.setStyle(Style.FILL);
        mPricePaint.setTextAlign(Align.CENTER);

        mPaint.setTextSize(size * TEXT_SIZE_10);
        mPaint.setTextAlign(Align.CENTER);

        mLabelPaint.setTextSize(size * TEXT_SIZE_10);
        mLabelPaint.setAntiAlias(true);
        mLabelPaint.setStyle(Style.FILL);
        mLabelPaint.setTextAlign(Align.CENTER);
    }

    /**
     * Only stores references; nothing here triggers a redraw, so a caller that changes data on a
     * laid-out row must invalidate it separately.
     */
    public void init(int week, ArrayList<CalendarSelectViewHelper.CalendarModel> cdlist, int type, String month) {
        this.mDayNumbers = cdlist;
        this.type = type;
        this.month = month;
    }

    //动画日期
    public void animateDate(Calendar calendar){
        if (calendar == null){
            return;
        }
        animateCalendar = calendar;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,255);
        valueAnimator.setDuration(350);
        valueAnimator.setRepeatCount(3);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                drawAnimateBg = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                cellBgColor = 0xffffffff;
                drawAnimateBg = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cellBgColor = 0xffffffff;
                drawAnimateBg = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int alpha = (int) animator.getAnimatedValue();
                // The animated value becomes the alpha byte over the RGB 0x199FDE, e.g. alpha 128
                // gives 0x80199FDE.
                cellBgColor = alpha<<24 | animateBgColor;
                invalidate();
            }
        });
        valueAnimator.start();
    }

    private void drawAnimateBg(Calendar calendar, Canvas canvas) {
        if (calendar == null){
            return;
        }
        // Matching uses Calendar.equals, which compares the exact time and calendar settings, so a
        // Calendar for the same day but a different time of day does not match and nothing is
        // drawn.
        int position = -1;
        for (CalendarSelectViewHelper.CalendarModel cdm : mDayNumbers) {
            //当前点击Item
            if (cdm.getCalendar().equals(calendar)) {
                position = mDayNumbers.indexOf(cdm);
            }
        }

        // No matching cell in this row means the flashed date belongs to another row, so nothing
        // is drawn.
        if (position < 0){
            return;
        }
        Rect rect = new Rect();
        Paint paint = new Paint();
        paint.setColor(cellBgColor);
        // Covers the full height of one column, e.g. itemWidth 100 and position 3 give x from 300
        // to 400.
        rect.left = itemWidth * position;
        rect.right = position * itemWidth + itemWidth;
        rect.bottom = mHeight;
        rect.top = 0;
        canvas.drawRect(rect, paint);

    }

    /**
     * 画单个日期，价格
     */
    public void drawSingleDay(CalendarSelectViewHelper.CalendarModel cdm, int position, Canvas canvas, int x, int y, int y1, int status) {
        String price = cdm.getPrice();
        String label = cdm.getLabel();
        int mTextColorType;


        //日历不可用状态，置灰
        if (status == STATUS_DISABLE) {
            mTextColorType = mCalendarTheme.getDisableTextColor();
        }
        //未被选择日期
        else if (status == STATUS_NORMAL) {
            // 日期类型：1 班，2 休
            if (cdm.getDateType() != 2 && (!isWeekend(position) || cdm.getDateType() == 1)) {
                mTextColorType = WORK_DAY;
            } else {
                mTextColorType = mCalendarTheme.getPrimaryColor();
            }
        } else if (status == STATUS_CHOOSE) {
            mTextColorType = mCalendarTheme.getChooseTextColor();
        } else {
            throw new IllegalStateException("status not support");
        }
        float dayY;
        // Today is drawn as text at baseline y with the smaller day-text paint, other days as the
        // day number at baseline y1; dayY keeps whichever baseline was used so the price is placed
        // relative to it.
        if (cdm.isToday()) {
            //当天特殊处理
            mDayTextPaint.setColor(mTextColorType);
            dayY = y;
            canvas.drawText("今天", x, dayY, mDayTextPaint);
        } else {
            mDayNumPaint.setColor(mTextColorType);
            //非当天处理，设置常规日期颜色。
            dayY = y1;
            canvas.drawText(String.valueOf(cdm.getCalendar().get(Calendar.DAY_OF_MONTH)), x, dayY, mDayNumPaint);
        }

        if (!StringUtil.emptyOrNull(price)) {

            // The highlight color is used only when the price color differs from the theme's
            // normal bottom color and the theme is not a holiday theme; filterTextColor then
            // overrides it for chosen or disabled cells.
            if (cdm.getPriceColor() != mCalendarTheme.getBottomTipNormalColor() && !(mCalendarTheme instanceof CtripCalendarHolidayTheme))
            {
                mPricePaint.setColor(filterTextColor(mCalendarTheme.getBottomTipHightLightColor(), status));
            } else {
                mPricePaint.setColor(filterTextColor(mCalendarTheme.getBottomTipNormalColor(), status));
            }

            if (mIsShowFourLines) {
                // Price baseline sits 1.5 price text sizes below the day baseline and the label
                // one more text size plus 2 dp below that, e.g. day baseline 100 and price text 30
                // give price at 145 and label at 175 + 2 dp.
                float premier = dayY + mPricePaint.getTextSize() / 2 + mPricePaint.getTextSize();

                if (!StringUtil.emptyOrNull(label)) {//标题可能没有
                    int mLabelColor = cdm.getLabelColor();
                    mLabelPaint.setColor(filterTextColor(mLabelColor, status));
                    canvas.drawText(label, x, premier + mPricePaint.getTextSize() + DeviceUtil.getPixelFromDip(2), mLabelPaint);
                }
                canvas.drawText(price, x, premier, mPricePaint);
            } else {
                //日期文字基线 + 日历价格文字大小
                float premier = dayY + mPricePaint.getTextSize() + DeviceUtil.getPixelFromDip(4);
                canvas.drawText(price, x, premier, mPricePaint);
            }
        }

        //画假日工作日
        if (cdm.isHoliday()) {
            drawHoliday(canvas, status, position, y);
        } else {
            /**
             * 默认显示与风格无关
             */
            drawVacation(canvas, status, position, y);
        }
    }


    /**
     * 画假日标志,如果有节假日的话
     *
     * @param status    0 : 默认 1 : 选定 2 : 不可用
     */
    public void drawHoliday(Canvas canvas, int status, int position, int y) {
        // The mark is drawn above baseline y by one day-number text size plus 2 dp; an empty text
        // draws nothing, and dateType 2 switches to the highlight color before status filtering.
        CalendarModel cdm = mDayNumbers.get(position);
        String vacationContent = cdm.getColorlessText();

        if (TextUtils.isEmpty(vacationContent)) {
            return;
        }

        int color = mCalendarTheme.getTopTipNormalColor();
        if (cdm.getDateType() == 2) {
            color = mCalendarTheme.getTopTipHighLightColor();
        }

        float x = position * itemWidth + itemWidth / 2;
        //计算休工图标距离年月距离
        float y2 = y - mDayNumPaint.getTextSize() - DeviceUtil.getPixelFromDip(2);
        mPaint.setColor(filterTextColor(color, status));
        canvas.drawText(vacationContent, x, y2, mPaint);
    }

    /**
     * 画假日标志
     */
    public void drawVacation(Canvas canvas, int status, int position, int y) {
        CtripCalendarViewBase calendarViewBase = getCalendarViewBase();
        // Requires setCalendarViewBase to have been called, since the flag is read from the owning
        // view; with the flag off no marks are drawn.
        if (!calendarViewBase.mShowVacationIcon) {
            return;
        }

        String vacationContent;
        int fontColor;

        // dateType 2 draws 休 in the highlight color, 1 draws 班 in the normal color, and any other
        // type draws nothing.
        int type = mDayNumbers.get(position).getDateType();
        if (type == 2) {
            vacationContent = "休";
            fontColor = mCalendarTheme.getTopTipHighLightColor();
        } else if (type == 1) {
            vacationContent = "班";
            fontColor = mCalendarTheme.getTopTipNormalColor();
        } else {
            return;
        }
        float x = position * itemWidth + itemWidth / 2;
        float y2 = y - mDayNumPaint.getTextSize() - DeviceUtil.getPixelFromDip(2);//计算休工图标距离年月距离
        mPaint.setColor(filterTextColor(fontColor, status));
        canvas.drawText(vacationContent, x, y2, mPaint);
    }

    /**
     * Status 1 and 2 replace the given color with the theme's choose or disable text color; any
     * other status returns the color unchanged.
     */
    public int filterTextColor(int color, int status) {
        if (status == 1) {
            color = mCalendarTheme.getChooseTextColor();
        } else if (status == 2) {
            color = mCalendarTheme.getDisableTextColor();
        }
        return color;
    }

    public CalendarModel getDateFromOffset(float offset) {
        // Float division then truncation toward zero, e.g. itemWidth 100 and offset 250 give cell
        // 2; offsets between -100 and 0 also truncate to 0 and return the first cell, and anything
        // past the list returns null.
        int position = (int) (offset / itemWidth);
        if (mDayNumbers != null && position >= 0 && position < mDayNumbers.size()) {
            return mDayNumbers.get(position);
        }
        return null;
    }

    /**
     * 获取偏移处日期的View
     */
    public View getSelectDayPopView(float offset) {
        // Renders the whole row into a one-cell bitmap shifted left by the column, so only that
        // cell lands in the image, e.g. position 2 translates by -2 * itemWidth. RGB_565 has no
        // alpha, and createBitmap throws if itemWidth or mHeight is 0.
        int position = (int) (offset / itemWidth);
        Bitmap bitmap = Bitmap.createBitmap(itemWidth, mHeight, Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-position * itemWidth, 0);
        draw(canvas);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * Columns 0 and 6 count as the weekend, which drives the number color in drawSingleDay.
     */
    public boolean isWeekend(int i) {
        return i == 0 || i == 6;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass, before any width is known, takes the spec width and mHeight; later
        // passes, for widths under twice the window width, recompute the cell size and use
        // itemHeight as the height.
        if (getMeasuredWidth() == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
        } else {
            if (getMeasuredWidth() < DeviceUtil.getWindowWidth() * 2) {
                itemWidth = getMeasuredWidth() / 7;
                if (mIsShowFourLines) {
                    itemHeight = CalendarUtils.getLineHeight() + (int) Math.ceil(mPricePaint.getTextSize()) * 2 - DeviceInfoUtil.getPixelFromDip(5);
                } else {
                    itemHeight = CalendarUtils.getLineHeight() + DeviceInfoUtil.getPixelFromDip(4);
                }
                if (itemHeight == 0) {
                    return;
                }
                setMeasuredDimension(this.getMeasuredWidth(), itemHeight);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 只处理不超过屏幕宽度两倍的尺寸
        if (w < DeviceUtil.getWindowWidth() * 2) {
            mWidth = w;
            itemWidth = w / 7;
            if (mIsShowFourLines) {
                itemHeight = CalendarUtils.getLineHeight() + (int) Math.ceil(mPricePaint.getTextSize()) * 2 - DeviceInfoUtil.getPixelFromDip(5);
                mHeight = CalendarUtils.getLineHeight() + (int) Math.ceil(mPricePaint.getTextSize()) * 2 - DeviceInfoUtil.getPixelFromDip(5);
            } else {
                itemHeight = CalendarUtils.getLineHeight() + DeviceInfoUtil.getPixelFromDip(4);
                mHeight = CalendarUtils.getLineHeight() + DeviceInfoUtil.getPixelFromDip(4);
            }
            // A new height triggers a relayout at the current position and a redraw so the row
            // takes up its computed height.
            if (mHeight != oldh) {
                this.layout(getLeft(), getTop(), getLeft() + mWidth, getTop() + mHeight);
                this.invalidate();
            }
            // The scaled bitmaps live on the shared calendar view, so they are built by the first
            // row to be sized and skipped by later rows while both select and during bitmaps
            // exist; any leftover ones are recycled before being replaced.
            if (calendarViewBase.getSelectBitmap() == null || calendarViewBase.getDuringBitmap() == null) {
                if (itemWidth > 0) {
                    if (getResources() == null) return;
                    // 初始化位图
                    try {
                        if (calendarViewBase.getSelectBitmap() != null && !calendarViewBase.getSelectBitmap().isRecycled()) {
                            calendarViewBase.getSelectBitmap().recycle();
                        }
                        if (calendarViewBase.getDuringBitmap() != null && !calendarViewBase.getDuringBitmap().isRecycled()) {
                            calendarViewBase.getDuringBitmap().recycle();
                        }
                        if (calendarViewBase.getNormalBitmap() != null && !calendarViewBase.getNormalBitmap().isRecycled()) {
                            calendarViewBase.getNormalBitmap().recycle();
                        }
                        if (calendarViewBase.getSelectBackBitmap() != null && !calendarViewBase.getSelectBackBitmap().isRecycled()) {
                            calendarViewBase.getSelectBackBitmap().recycle();
                        }
                    } catch (Exception e) {
                    }
                    Bitmap bitmapBlue = BitmapFactory.decodeResource(
                            getResources(), R.drawable.common_bg_dateblue);
                    Bitmap bitmapRed = BitmapFactory.decodeResource(
                            getResources(), R.drawable.common_bg_date_active);
                    Bitmap bitmapGreen = BitmapFactory.decodeResource(
                            getResources(), R.drawable.common_bg_dategreen);
                    Bitmap restBitmap = BitmapFactory.decodeResource(
                            getResources(), R.drawable.ico_tag_rest);
                    Bitmap workBitmap = BitmapFactory.decodeResource(
                            getResources(), R.drawable.ico_tag_work);

                    int bitmapWidth = bitmapBlue.getWidth();
                    int bitmapHeight = bitmapBlue.getHeight();
                    normalMatrix = new Matrix();
                    normalMatrix.reset();
                    // Both axes are scaled by itemWidth over the source size, so each result is
                    // itemWidth square, e.g. a 60x60 source with itemWidth 120 scales by 2 to
                    // 120x120.
                    normalMatrix.postScale((float) itemWidth
                            / (float) bitmapWidth, (float) itemWidth
                            / (float) bitmapHeight);
                    calendarViewBase.setSelectBitmap(Bitmap.createBitmap(bitmapBlue, 0, 0,
                            bitmapWidth, bitmapHeight, normalMatrix, true));
                    calendarViewBase.setDuringBitmap(Bitmap.createBitmap(bitmapRed, 0, 0,
                            bitmapWidth, bitmapHeight, normalMatrix, true));
                    calendarViewBase.setSelectBackBitmap(Bitmap.createBitmap(bitmapGreen, 0, 0,
                            bitmapWidth, bitmapHeight, normalMatrix, true));

                    int workBitmapWidth = workBitmap.getWidth();
                    int workBitmapHeight = workBitmap.getHeight();
                    // The same matrix is reset and reused to scale the work and rest icons to
                    // workRestWidth by workRestHeight.
                    normalMatrix.reset();
                    normalMatrix.postScale((float) workRestWidth
                            / (float) workBitmapWidth, (float) workRestHeight
                            / (float) workBitmapHeight);
                    calendarViewBase.setWorkBitmap(Bitmap.createBitmap(workBitmap, 0, 0,
                            workBitmapWidth, workBitmapHeight, normalMatrix, true));
                    calendarViewBase.setRestBitmap(Bitmap.createBitmap(restBitmap, 0, 0,
                            workBitmapWidth, workBitmapHeight, normalMatrix, true));

                    // The decoded sources are recycled only after their scaled copies have been
                    // created from them.
                    bitmapBlue.recycle();
                    bitmapRed.recycle();
                    bitmapGreen.recycle();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Month rows get a light grey fill, a top divider and the centered month text; day rows
        // get a white fill, then the flash overlay, then drawDays, so day content paints over the
        // flash.
        switch (type) {
            case 0:// paint month
                canvas.drawARGB(255, 247, 247, 247);
                drawXLines(canvas);
                drawMonth(canvas);
                break;
            case 1:// paint days
                canvas.drawARGB(255, 255, 255, 255);

                //如果当前Item正在动画，绘制animate背景色
                if (drawAnimateBg){
                    drawAnimateBg(animateCalendar,canvas);
                }

                drawDays(canvas);
                break;
            case 2:
                break;
        }
    }

    /**
     * Empty here; day cells appear only where a subclass overrides this, typically by calling
     * drawSingleDay per position.
     */
    public void drawDays(Canvas canvas) {

    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight(){
        return itemHeight;
    }

    public CtripCalendarViewBase getCalendarViewBase() {
        return calendarViewBase;
    }

    /**
     * Must be set before the view is sized, because onSizeChanged and drawVacation dereference
     * this reference without a null check.
     */
    public void setCalendarViewBase(CtripCalendarViewBase calendarViewBase) {
        this.calendarViewBase = calendarViewBase;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live list, so edits through it change what the next draw shows.
     */
    public ArrayList<CalendarSelectViewHelper.CalendarModel> getmDayNumbers() {
        return mDayNumbers;
    }

    public void setmDayNumbers(ArrayList<CalendarSelectViewHelper.CalendarModel> list) {
        mDayNumbers = list;
    }
}
