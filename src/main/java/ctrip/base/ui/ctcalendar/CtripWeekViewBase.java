/*
 * Draws one horizontal row of a calendar as a custom View: either a grey month title bar (type 0)
 * or a row of seven day cells (type 1, painted by drawDays, which is empty here). The constructor
 * copies display flags and the current date from the calendar model, sets up the paints and picks
 * the row height. Layout then divides the width into seven columns, and onSizeChanged builds
 * scaled background and work/rest bitmaps that it stores on the CtripCalendarViewBase shared by
 * the rows. init must supply the day models before any drawing. The cell helpers place text at
 * column centers and choose colors through filterTextColor from a status value (normal, chosen,
 * disabled), while custom icons load from resources or asynchronously from URLs into a small LRU
 * cache.
 */
package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class CtripWeekViewBase extends View {
    /**
     * Price colors are aliases of theme colors, so they compare equal as plain ints; getPriceColor
     * accepts only these values and replaces any other value with PRICE_DEFAULT.
     */
    public static final int PRICE_DEFAULT = CtripCalendarTheme.CALENDAR_RED;
    public static final int PRICE_NOMAL_COLOR = CtripCalendarTheme.CALENDAR_BLACK;
    public static final int PRICE_GREEN_COLOR = CtripCalendarTheme.CALENDAR_GREEN;
    public static final int PRICE_ORANGE_COLOR = CtripCalendarTheme.CALENDAR_ORANGE;
    public static final int PRICE_TYPE_LABEL_COLOR = CtripCalendarTheme.CALENDAR_GREY;
    public static final int PRICE_BLUE_COLOR = CtripCalendarTheme.CALENDAR_BLUE;
    public static final int PRICE_NEW_GREY_COLOR = CtripCalendarTheme.CALENDAR_NEW_GREY;
    public static final int PRICE_BLACK_COLOR_1 = PRICE_NOMAL_COLOR;
    public static final int PRICE_BLACK_COLOR_2 = CtripCalendarTheme.CALENDAR_BLACK_2;
    public static final int PRICE_BLACK_COLOR_3 = CtripCalendarTheme.CALENDAR_BLACK_3;
    public static final int PRICE_ORANGE_COLOR_2 = CtripCalendarTheme.CALENDAR_ORANGE_2;
    public static final int PRICE_RED_COLOR_2 = CtripCalendarTheme.CALENDAR_RED_2;
    public static final int PRICE_GREEN_COLOR_2 = CtripCalendarTheme.CALENDAR_GREEN_2;

    /**
     * Label colors reuse the same int values as the price colors, so a label color and a price
     * color with the same theme value are interchangeable.
     */
    public static final int LABEL_DEFAULT = PRICE_TYPE_LABEL_COLOR;
    public static final int LABEL_RED = PRICE_DEFAULT;
    public static final int LABEL_GREEN = PRICE_GREEN_COLOR;
    public static final int LABEL_BLUE = PRICE_BLUE_COLOR;
    public static final int LABEL_NEW_GREY_COLOR = PRICE_NEW_GREY_COLOR;
    public static final int LABEL_BLACK = PRICE_BLACK_COLOR_1;
    public static final int LABEL_BLACK_2 = PRICE_BLACK_COLOR_2;
    public static final int LABEL_BLACK_3 = PRICE_BLACK_COLOR_3;
    public static final int LABEL_ORANGE_2 = PRICE_ORANGE_COLOR_2;
    public static final int LABEL_RED_2 = PRICE_RED_COLOR_2;
    public static final int LABEL_GREEN_2 = PRICE_GREEN_COLOR_2;
    /**
     * Day-number color for a normal cell whose date type is not 2; drawSingleDay also starts from
     * it before checking the status.
     */
    public final int WORK_DAY = CtripCalendarTheme.CALENDAR_BLACK;
    private final int TEXT_SIZE_10 = 10;
    private final int TEXT_SIZE_14 = 14;
    private final int TEXT_SIZE_15 = 15;
    private final int TEXT_SIZE_17 = 17;
    private final int TEXT_SIZE_18 = 18;
    /**
     * Holds 4 dip converted to pixels; drawBgColorByType uses it as the corner radius of the day
     * background.
     */
    protected final float mDp2;
    /**
     * One model per column, indexed by column number 0 to 6; init and setmDayNumbers replace the
     * whole list.
     */
    protected ArrayList<CalendarModel> mDayNumbers = new ArrayList<CalendarModel>();
    protected boolean mIsShowFourLines;
    protected boolean mIsDefaultDisable;
    protected Paint mDayNumPaint = new Paint();
    protected Paint mDayTextPaint = new Paint();
    protected Paint mPricePaint = new Paint();
    protected Paint mLabelPaint = new Paint();
    protected Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mIntervalBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mIconPaint = new Paint();
    protected final Paint mSliderLinePaint = new Paint();
    /**
     * Pixels per dip, set in the constructor; every text size in setUpPaints multiplies it, so it
     * must be set before setUpPaints runs.
     */
    protected float size;
    /**
     * Heights of sample texts measured in setUpPaints plus a little padding; they are used to
     * stack the top line, day number, price and label vertically.
     */
    protected float dayNumHight, topTextHight, lableHight, priceHight;
    protected float lineSize;
    /**
     * Computed as (int) size * 5, so the cast happens before the multiply: a density of 2.75 gives
     * 2 * 5 = 10 pixels.
     */
    protected int labelMargin;
    protected int mWidth;
    /**
     * Column width, one seventh of the view width, set during measuring and in onSizeChanged; it
     * stays 0 until then.
     */
    protected int itemWidth;
    protected int itemHeight;
    /**
     * Row height from CalendarUtils, three-line or four-line depending on mIsShowFourLines; it
     * stays 0 if resources were unavailable in the constructor.
     */
    protected int mHeight;
    /**
     * Reused by onSizeChanged, first for the cell-sized backgrounds and then, after reset, for the
     * work/rest icons.
     */
    private Matrix normalMatrix;
    protected RectF mDayBgRectF = new RectF();
    protected CtripCalendarTheme mCalendarTheme;
    protected CtripCalendarModel mCalendarModel;
    protected CtripCalendarViewBase calendarViewBase;
    protected int themeColorType;
    protected boolean isUnChangeSelectedState;
    /**
     * 图标的大小
     */
    private final int ICON_SIZE = DeviceUtil.getPixelFromDip(10);
    /**
     * 图标与文字的间距
     */
    private final int ICON_SPCE_SIZE = DeviceUtil.getPixelFromDip(3);
    /**
     * 上边距
     */
    protected final int CELL_MAGIN_TOP = DeviceUtil.getPixelFromDip(4);
    /**
     * 文字的间距
     */
    protected final int CELL_TEXT_SPACE = DeviceUtil.getPixelFromDip(2);

    /**
     * Relative-day labels that drawVacation falls back to when a cell has no holiday or vacation
     * text.
     */
    protected final String TODAY_TEXT = "今天";
    private final String TOMORROW_TEXT = "明天";
    private final String AFTER_TOMORROW_TEXT = "后天";

    /**
     * Only showToday defaults to true; without a calendar model, tomorrow and after-tomorrow
     * labels stay off.
     */
    protected boolean showToday = true;
    private boolean showTomorrow = false;
    private boolean showAfterTomorrow = false;
    private boolean mShowVacationIcon;

    private String month;
    private Paint mMonthDrawPaint = new Paint();
    private Paint mLinePaint = new Paint();


    private Calendar mCurrentDate;
    private Calendar mTomorrowDate;
    private Calendar mAfterTomorrowDate;
    /**
     * Cell status values; drawing helpers receive them through parameters named position, row or
     * level.
     */
    protected static final int STATUS_NORMAL = 0;
    protected static final int STATUS_CHOOSE = 1;
    protected static final int STATUS_DISABLE = 2;

    /**
     * Selects the onDraw mode: 0 draws the month header, 1 draws the day row, and any other value
     * draws nothing.
     */
    private int type;
    private int workRestWidth;

    private int workRestHeight;

    protected Paint mPressCoverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Holds at most 10 scaled custom icons, keyed by their URL; LruCache counts each entry as 1
     * because sizeOf is not overridden.
     */
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<>(10);

    private Integer mPosition;


    /**
     * STYLE_CHOOSE_INTERVAL makes filterTextColor return the caller's color unchanged, whatever
     * the cell status.
     */
    public enum SpecialStyleType {
        STYLE_CHOOSE_INTERVAL;
    }

    /**
     * Copies the model's flags first because setUpPaints reads themeColorType, so the model must
     * be read before the paints are set up.
     */
    public CtripWeekViewBase(Context context, CtripCalendarTheme mCalendarTheme,
                             boolean mIsShowFourLines,
                             boolean mIsDefaultDisable, CtripCalendarModel calendarModel, CtripCalendarViewBase calendarViewBase) {
        super(context);

        this.calendarViewBase = calendarViewBase;
        this.mCalendarTheme = mCalendarTheme;
        this.mIsShowFourLines = mIsShowFourLines;
        this.mIsDefaultDisable = mIsDefaultDisable;
        this.mCalendarModel = calendarModel;
        // Without a model, the flags keep their defaults and all three dates stay null.
        if (mCalendarModel != null) {
            isUnChangeSelectedState = mCalendarModel.isUnChangeSelectedState();
            showToday = mCalendarModel.getShowToday();
            themeColorType = mCalendarModel.getThemeColorType();
            mShowVacationIcon = mCalendarModel.getShowVacationIcon();
            mCurrentDate = mCalendarModel.getCurrentDate();
            showTomorrow = mCalendarModel.isShowTomorrow();
            showAfterTomorrow = mCalendarModel.isShowAfterTomorrow();
            // Tomorrow and the day after are computed once here from the model's current date and
            // compared by calendar day in drawVacation.
            mTomorrowDate = CalendarUtils.getTomorrowDay(mCurrentDate);
            mAfterTomorrowDate = CalendarUtils.getAfterTomorrowDay(mCurrentDate);
        }
        mDp2 = DeviceUtil.getPixelFromDip(4);
        Resources resources = getResources();
        // When resources are null, paints, sizes and mHeight all stay unset, and the view measures
        // and draws with zero sizes.
        if (resources != null) {
            size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources()
                    .getDisplayMetrics());
            labelMargin = (int) size * 5;
            lineSize = 1.0f;
            setUpPaints();
            // The row height depends only on the four-line flag fixed at construction;
            // onSizeChanged recomputes it the same way.
            if (mIsShowFourLines)
                mHeight = CalendarUtils.getFourLineHeight();
            else
                mHeight = CalendarUtils.getThreeLineHeight();
            workRestWidth = DeviceUtil.getPixelFromDip(11);
            workRestHeight = DeviceUtil.getPixelFromDip(11);
            setViewLayerType();
        }
    }

    /**
     * Called at the end of the constructor; its body is empty.
     */
    private void setViewLayerType() {

    }

    // 画多天布局
    public void drawDays(Canvas canvas) {

    }

    /**
     * Stores an optional position tag that getBindPosition returns; it may be null.
     */
    public void bindPosition(Integer position) {
        mPosition = position;
    }

    public Integer getBindPosition() {
        return mPosition;
    }

    // 画节假日文字
    private void drawHoliday(Canvas canvas, int day, int dayOfWeek, float lineOneY, SpecialStyleType specialStyleType) {
        // Draws the holiday name stored as colorless text above the day number, and does nothing
        // when that text is empty. It uses the highlight color only when the date type is 2 and
        // vacation icons are enabled; otherwise it uses the normal top-tip color, and
        // filterTextColor may still override either.
        CalendarModel model = mDayNumbers.get(dayOfWeek);
        String colorlessText = model.getColorlessText();

        if (TextUtils.isEmpty(colorlessText)) return;

        int opColor = mCalendarTheme.getTopTipNormalColor();

        if (model.getDateType() == 2) {
            opColor = mCalendarTheme.getTopTipHighLightColor();
        }

        if (!mShowVacationIcon) {
            opColor = mCalendarTheme.getTopTipNormalColor();
        }

        // The column center is column * itemWidth plus half the width, using integer halving: with
        // itemWidth 101, column 3 gives 303 + 50 = 353. The y value places the text baseline above
        // the day number by its height plus a 2 dip gap.
        float x = dayOfWeek * itemWidth + itemWidth / 2;
        float y = lineOneY - dayNumHight - CELL_TEXT_SPACE;

        mPaint.setColor(filterTextColor(opColor, day, specialStyleType));
        canvas.drawText(colorlessText, x, y, mPaint);
    }

    /**
     * Sets every paint's size from size and measures the text heights the layout uses, so it must
     * run after size is known and after themeColorType is read.
     */
    private void setUpPaints() {
        /***标题上的月份*/
        mMonthDrawPaint.setAntiAlias(true);
        mMonthDrawPaint.setTextSize(size * TEXT_SIZE_15);
        mMonthDrawPaint.setStyle(Paint.Style.FILL);
        mMonthDrawPaint.setColor(getResources().getColor(R.color.month_tv_color));
        mMonthDrawPaint.setTextAlign(Paint.Align.CENTER);

        /***日期*/
        mDayNumPaint.setAntiAlias(true);
        mDayNumPaint.setTextSize(size * TEXT_SIZE_17);
        mDayNumPaint.setStyle(Paint.Style.FILL);
        mDayNumPaint.setTextAlign(Paint.Align.CENTER);
        // The height is measured on the digits "20" and 4 pixels of padding are added.
        dayNumHight = getTextHight(mDayNumPaint, "20") + 4;

        mDayTextPaint.setAntiAlias(true);
        mDayTextPaint.setTextSize(size * TEXT_SIZE_14);
        mDayTextPaint.setStyle(Paint.Style.FILL);
        mDayTextPaint.setTextAlign(Paint.Align.CENTER);

        /***标题下的间隔线*/
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(lineSize);
        mLinePaint.setColor(getResources().getColor(R.color.calendar_divider));
        mLinePaint.setAntiAlias(true);

        /***选中后的背景*/
        mBgPaint.setColor(CalendarUtils.getThemeColorByType(themeColorType));

        /***区间背景色*/
        mIntervalBgPaint.setColor(CalendarUtils.getThemeLightColorByType(themeColorType));

        /***价格*/
        mPricePaint.setTextSize(size * TEXT_SIZE_10);
        mPricePaint.setAntiAlias(true);
        mPricePaint.setStyle(Paint.Style.FILL);
        mPricePaint.setTextAlign(Paint.Align.CENTER);
        // Height of the sample text plus 2 pixels, the gap added between stacked lines.
        priceHight = getTextHight(mPricePaint, "价格") + 2;//2为文字的间距

        /***顶部文字*/
        mPaint.setTextSize(size * TEXT_SIZE_10);
        mPaint.setTextAlign(Paint.Align.CENTER);
        topTextHight = getTextHight(mPaint, "休") + 2;

        /***底部文字*/
        mLabelPaint.setTextSize(size * TEXT_SIZE_10);
        mLabelPaint.setAntiAlias(true);
        mLabelPaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        lableHight = getTextHight(mLabelPaint, "标签") + 2;

        /**图标**/
        mIconPaint.setFilterBitmap(true);

        mSliderLinePaint.setAntiAlias(true);
        mSliderLinePaint.setStyle(Paint.Style.FILL);

        // Translucent cover color for pressed cells, parsed from an ARGB hex string.
        mPressCoverPaint.setColor(Color.parseColor("#1F000000"));
    }

    /**
     * Narrows a cell background by 1 pixel on each side that touches another cell, so neighbors
     * show a thin gap. Column 0 keeps its left edge, the last column keeps its right edge, and a
     * middle cell spanning 100..200 becomes 101..199. The rect is changed in place.
     */
    public void updateDayBgSpace(int position, RectF beforeBg) {
        if (mDayNumbers == null) {
            return;
        }
        if (position == 0) {
            beforeBg.right = beforeBg.right - 1;
        } else if (position == mDayNumbers.size() - 1) {
            beforeBg.left = beforeBg.left + 1;
        } else {
            beforeBg.left = beforeBg.left + 1;
            beforeBg.right = beforeBg.right - 1;
        }
    }

    /**
     * 画日期背景色
     *
     * @param canvas
     * @param model
     * @param position
     */
    public void drawBgColorByType(Canvas canvas, CalendarModel model, int position) {
        // Background types 1 to 3 map to theme day colors; type 0 and any unknown type draw
        // nothing and return early.
        int colorId;
        switch (model.getBgColorType()) {
            case 0:
                return;
            case 1:
                colorId = CtripCalendarTheme.mDayBgColor_70FFEEED;
                break;
            case 2:
                colorId = CtripCalendarTheme.mDayBgColor_70FFF4EB;
                break;
            case 3:
                colorId = CtripCalendarTheme.mDayBgColor_70E6FAF3;
                break;
            default:
                return;
        }
        // The rectangle spans the whole cell column and the full row height before the 1 pixel
        // gaps are applied.
        mDayBgRectF.left = position * itemWidth;
        mDayBgRectF.right = position * itemWidth + itemWidth;
        mDayBgRectF.bottom = mHeight;
        mDayBgRectF.top = 0;

        updateDayBgSpace(position, mDayBgRectF);
        // mIntervalBgPaint is shared with the interval background, so its color is saved and
        // restored around this one draw.
        int cacheIntervalColor = mIntervalBgPaint.getColor();
        mIntervalBgPaint.setColor(colorId);
        canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mIntervalBgPaint);
        mIntervalBgPaint.setColor(cacheIntervalColor);
    }

    /**
     * 画一般文字
     *
     * @param canvas
     */
    public void drawFirstLineAction(Canvas canvas, int row, int dayOfWeek, float lineOneY, String text, SpecialStyleType specialStyleType) {
        // Draws the given text on the top line at the column center in the normal top-tip color,
        // which filterTextColor can replace by the chosen or disabled color.
        int topTipNormalColor = mCalendarTheme.getTopTipNormalColor();
        float x = dayOfWeek * itemWidth + itemWidth / 2;
        float y = lineOneY - dayNumHight - CELL_TEXT_SPACE;
        mPaint.setColor(filterTextColor(topTipNormalColor, row, specialStyleType));
        canvas.drawText(text, x, y, mPaint);
    }

    /**
     * 画多天布局/三线格子顶部文字
     *
     * @param model
     * @param dayOfWeek
     * @param canvas
     * @param lineOneY
     * @param status
     * @param specialStyleType
     */
    public void drawFirstLineTextWithLevel(CalendarModel model, int dayOfWeek, Canvas canvas, int
            lineOneY, int status, SpecialStyleType specialStyleType) {
        // Order of precedence for the top line: explicit first-line text, then the holiday name
        // (except date type 3), then vacation and relative-day labels.
        if (!TextUtils.isEmpty(model.getFirstLineText())) {
            drawFirstLineAction(canvas, status, dayOfWeek, lineOneY, model.getFirstLineText(), specialStyleType);
            return;
        }

        if (model.isHoliday() && model.getDateType() != 3) {
            drawHoliday(canvas, status, dayOfWeek, lineOneY, specialStyleType);
        } else {
            drawVacation(canvas, status, dayOfWeek, lineOneY, model.isToday(), specialStyleType);
        }
    }

    private void drawVacation(Canvas canvas, int level, int dayOfWeek, float lineOneY, boolean isToday, SpecialStyleType specialStyleType) {
        // Chooses the top-line text from the date type: 1 gives the normal-color work label, 2
        // gives the highlight-color rest label, and 3 gives the leave name, highlighted only when
        // its color is "red". Any other type leaves the text null.
        CalendarModel model = mDayNumbers.get(dayOfWeek);
        String text = null;
        int opColor = mCalendarTheme.getTopTipNormalColor();
        switch (model.getDateType()) {
            case 1:
                opColor = mCalendarTheme.getTopTipNormalColor();
                text = "班";
                break;
            case 2:
                opColor = mCalendarTheme.getTopTipHighLightColor();
                text = "休";
                break;
            case 3:
                opColor = model.getLeaveColor().equals("red") ? mCalendarTheme
                        .getTopTipHighLightColor() : mCalendarTheme.getTopTipNormalColor();
                text = model.getLeaveName();
                break;
            default:
                break;
        }

        // With vacation icons off, all date-type text is dropped, so only the today, tomorrow and
        // after-tomorrow labels can appear.
        if (!mShowVacationIcon) {
            text = null;
        }

        // Each relative-day check runs only while the text is still empty, so today wins over
        // tomorrow, and tomorrow wins over the day after.
        if (TextUtils.isEmpty(text) && showToday && isToday) {
            opColor = mCalendarTheme.getTopTipNormalColor();
            text = TODAY_TEXT;

        }

        if (TextUtils.isEmpty(text) && showTomorrow && CalendarUtils.calendarsIsSameDay(mTomorrowDate, model.getCalendar())) {
            opColor = mCalendarTheme.getTopTipNormalColor();
            text = TOMORROW_TEXT;
        }
        if (TextUtils.isEmpty(text) && showAfterTomorrow && CalendarUtils.calendarsIsSameDay(mAfterTomorrowDate, model.getCalendar())) {
            opColor = mCalendarTheme.getTopTipNormalColor();
            text = AFTER_TOMORROW_TEXT;
        }

        // Nothing is drawn when no rule supplied a label.
        if (text == null)
            return;

        float x = dayOfWeek * itemWidth + itemWidth / 2;
        float y = lineOneY - dayNumHight - CELL_TEXT_SPACE;

        mPaint.setColor(filterTextColor(opColor, level, specialStyleType));
        canvas.drawText(text, x, y, mPaint);
    }

    /**
     * The position argument is a cell status, not a column. Disabled cells use the theme's disable
     * color, chosen cells the choose color, and normal cells the primary color for date type 2 or
     * WORK_DAY otherwise. baseLineY serves as the horizontal center of the cell and lineTwoY as
     * the baseline of the day number.
     */
    public void drawSingleDay(CalendarModel model, int dayOfWeek, Canvas canvas, int baseLineY, int lineOneY, int lineTwoY, int position) {
        String priceString = model.getPrice();
        String labelString = model.getLabel();
        int textColor = WORK_DAY;
        if (position == STATUS_DISABLE) {
            textColor = mCalendarTheme.getDisableTextColor();
        } else if (position == STATUS_NORMAL) {
            textColor = model.getDateType() == 2 ?
                    mCalendarTheme.getPrimaryColor() : WORK_DAY;
        } else if (position == STATUS_CHOOSE) {
            textColor = mCalendarTheme.getChooseTextColor();
        }
        boolean isShowIcon = isShowIcon(model);
        Rect rect = new Rect();
        mDayNumPaint.setColor(textColor);
        String text;
        float x = baseLineY;
        float y = lineTwoY;
        int day = model.getCalendar().get(Calendar.DAY_OF_MONTH);
        // A non-empty show-day text replaces the numeric day of the month.
        if (TextUtils.isEmpty(model.getShowDayText())) {
            text = String.valueOf(day);
        } else {
            text = model.getShowDayText();
        }
        canvas.drawText(text, x, y, mDayNumPaint);
        //获取文本的宽高
        mDayNumPaint.getTextBounds(text, 0, text.length(), rect);
        //如果要显示图片，画图片
        if (isShowIcon) {
            drawIcon(canvas, baseLineY, y, position, rect, "", model.getCustomizeDayIconSelected(),
                    model.getCustomizeDayIconUnSelected(), model.getCustomizeDayIconSelectedResId(),
                    model.getCustomizeDayIconUnSelectedResId());
        }

        // A null price becomes an empty string, so drawText still gets a valid argument.
        if (priceString == null) {
            priceString = "";
        }

        int color = getPriceColor(model);
        mPricePaint.setColor(filterTextColor(color, position, null));

        float priceY;
        // In both modes the price sits one price height plus a 2 dip gap below the day baseline;
        // four-line mode also adds the label one label height plus a gap below the price, if the
        // label is non-empty.
        if (mIsShowFourLines) {
            priceY = y + priceHight + CELL_TEXT_SPACE;
            if (!StringUtil.emptyOrNull(labelString)) {
                int lableColor = model.getLabelColor();
                mLabelPaint.setColor(filterTextColor(lableColor, position, null));

                canvas.drawText(labelString, x, priceY + lableHight + CELL_TEXT_SPACE, mLabelPaint);
            }
        } else {
            priceY = y + priceHight + CELL_TEXT_SPACE;
        }
        canvas.drawText(priceString, x, priceY, mPricePaint);

        // The top line is drawn last and with no special style, so chosen and disabled cells get
        // the status colors there too.
        drawFirstLineTextWithLevel(model, dayOfWeek, canvas, lineOneY, position, null);
    }


    private void drawXLines(Canvas canvas) {
        // Draws a divider along the top edge, across the full width.
        canvas.drawLine(0, 0, mWidth, 0, mLinePaint);
    }

    /**
     * 画月份
     */
    private void drawMonth(Canvas canvas) {

        float textSize = mMonthDrawPaint.getTextSize();
        // Centers the text vertically: ascent is negative, so with ascent -40 and descent 10 the
        // baseline is mHeight / 2 + 15.
        int monthYPos = (int) ((mHeight / 2) - ((mMonthDrawPaint.descent() + mMonthDrawPaint
                .ascent()) / 2));
        // mWidth * 7 / 14 is the horizontal midpoint, where the center-aligned month text is
        // drawn.
        int monthXPos = mWidth * 7 / 14;
        canvas.drawText(month, monthXPos, monthYPos,
                mMonthDrawPaint);//日期月份的字

    }

    /**
     * On the first pass, before any measured width exists, the view takes the spec width and
     * mHeight. Later passes derive itemWidth from the previous measured width and set the height
     * to the three-line or four-line height, skipping setMeasuredDimension when that height is 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getMeasuredWidth() == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
        } else {
            itemWidth = getMeasuredWidth() / 7;
            if (mIsShowFourLines) {
                itemHeight = CalendarUtils.getFourLineHeight();
            } else {
                itemHeight = CalendarUtils.getThreeLineHeight();
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (itemHeight != 0) {
                setMeasuredDimension(width, itemHeight);
            }

        }
    }


    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Sizes are updated only when the new width is less than twice the measured width.
        if (newWidth < getMeasuredWidth() * 2) {
            mWidth = newWidth;
            itemWidth = newWidth / 7;
            if (mIsShowFourLines) {
                itemHeight = CalendarUtils.getFourLineHeight();
                mHeight = CalendarUtils.getFourLineHeight();
            } else {
                itemHeight = CalendarUtils.getThreeLineHeight();
                mHeight = CalendarUtils.getThreeLineHeight();
            }
            // A height change forces a layout at the new size and a redraw.
            if (mHeight != oldHeight) {
                layout(getLeft(), getTop(), getLeft() + mWidth, getTop() + mHeight);
                invalidate();
            }
            //加载图片资源
            if ((calendarViewBase.getSelectBitmap() == null || calendarViewBase.getDuringBitmap() == null)
                    && itemWidth > 0 && getResources() != null) {
                try {
                    if (calendarViewBase.getSelectBitmap() != null && !calendarViewBase.getSelectBitmap().isRecycled())
                        calendarViewBase.getSelectBitmap().recycle();
                    if (calendarViewBase.getDuringBitmap() != null && !calendarViewBase.getDuringBitmap().isRecycled())
                        calendarViewBase.getDuringBitmap().recycle();
                    if (calendarViewBase.getNormalBitmap() != null && !calendarViewBase.getNormalBitmap().isRecycled())
                        calendarViewBase.getNormalBitmap().recycle();
                    if (calendarViewBase.getSelectBackBitmap() != null && !calendarViewBase.getSelectBackBitmap().isRecycled())
                        calendarViewBase.getSelectBackBitmap().recycle();
                } catch (Exception e) {

                }

                Bitmap select = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_dateblue);
                Bitmap during = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_date_active);
                //时间控件使用，绿色通道
                Bitmap selectBack = BitmapFactory.decodeResource(getResources(), R.drawable.common_bg_dategreen);

                //工作日休假图标
                Bitmap rest_day = BitmapFactory.decodeResource(getResources(), R.drawable.ico_tag_rest);
                Bitmap work_day = BitmapFactory.decodeResource(getResources(), R.drawable.ico_tag_work);

                // Both scale factors divide itemWidth by the source size, so the result is an
                // itemWidth square: a 60x40 source with itemWidth 120 scales by 2 and 3.
                int bitmapWidth = select.getWidth();
                int bitmapHeight = select.getHeight();
                normalMatrix = new Matrix();
                normalMatrix.reset();
                normalMatrix.postScale(
                        (float) itemWidth / bitmapWidth, (float) itemWidth / bitmapHeight);
                try {
                    calendarViewBase.setSelectBitmap(Bitmap.createBitmap(select, 0, 0,
                            bitmapWidth, bitmapHeight, normalMatrix, true));
                    calendarViewBase.setDuringBitmap(Bitmap.createBitmap(during, 0, 0,
                            bitmapWidth, bitmapHeight, normalMatrix, true));
                    calendarViewBase.setSelectBackBitmap(Bitmap.createBitmap(selectBack, 0, 0,
                            bitmapWidth, bitmapHeight, normalMatrix, true));

                    //工作日休假图标
                    int Wbitmap = work_day.getWidth();
                    int Hbitmap = work_day.getHeight();
                    normalMatrix.reset();
                    normalMatrix.postScale(
                            (float) workRestWidth / Wbitmap, (float) workRestHeight / Hbitmap);
                    calendarViewBase.setWorkBitmap(Bitmap.createBitmap(work_day, 0, 0,
                            Wbitmap, Hbitmap, normalMatrix, true));
                    calendarViewBase.setRestBitmap(Bitmap.createBitmap(rest_day, 0, 0,
                            Wbitmap, Hbitmap, normalMatrix, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //回收资源
                select.recycle();
                during.recycle();
                selectBack.recycle();
            }
        }
    }

    /**
     * 画图标
     *
     * @param canvas
     * @param x                          x坐标
     * @param level                      文字基线的y坐标
     * @param row                        选中状态
     * @param rect                       日期文字的边界
     * @param text                       图标前的文字
     * @param customizeIconSelectUrl     定制化的图标
     */
    public void drawIcon(Canvas canvas, int x, float level,
                         int row, Rect rect, String text,
                         String customizeIconSelectUrl, String customizeIconUnSelectUrl,
                         int customizeIconSelectResId, int customizeIconUnSelectResId) {
        // Picks the icon for the cell status, then either draws a caption with the icon after it,
        // centered as a pair in the cell, or places the icon just right of the day text. level is
        // the baseline y of that text.
        Bitmap bitmap = getIconBitmapWithSelected(row, customizeIconSelectUrl, customizeIconUnSelectUrl,
                customizeIconSelectResId, customizeIconUnSelectResId);

        //画图标
        //如果有文字
        if (text != null && text.length() > 0) {

            // The gap centers the caption and icon as a pair: itemWidth 120, text 30, spacing 9
            // and icon 30 give (120 - 30 - 9 - 30) / 2 = 25.5, and a negative result is clamped to
            // 0.
            float gap = (itemWidth - rect.width() - ICON_SPCE_SIZE - ICON_SIZE) / 2f;
            gap = gap < 0 ? 0f : gap;
            float textLeft = x - itemWidth / 2f + gap;
            float textCenter = textLeft + rect.width() / 2f;
            float iconLeft = textCenter + ICON_SPCE_SIZE;
            int cacheLevel = rect.height();
            canvas.drawText(text, textCenter, level, mDayTextPaint);
            if (bitmap != null) {
                // The icon top is placed relative to the text baseline: with a text height of 50,
                // an icon size of 30 and level 100, top = 100 - 10 - 30 + 2 = 62.
                canvas.drawBitmap(bitmap, iconLeft + rect.width() / 2, ((float) level) - ((float) (cacheLevel - ICON_SIZE)) / 2F - ICON_SIZE + 2.0F, mIconPaint);
            }
        }
        //没有文字
        else {
            // Without a caption, the icon starts one spacing step right of the text's right edge,
            // since x is the text center.
            float left = x + rect.width() / 2f + ICON_SPCE_SIZE;
            int cacheLevel = rect.height();
            //转换bitmap的起点
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, ((float) level) - ((float) (cacheLevel - ICON_SIZE)) / 2F - ICON_SIZE + 2.0F, mIconPaint);
            }
        }
    }

    /**
     * Resolution order: a resource id for the current state (chosen or not chosen), then a pair of
     * custom URLs (both must be non-empty), then the theme's icon ids, with index 0 for chosen and
     * 1 for the other states. A null id array gives resource 0, which loadBitmapFromResource turns
     * into null.
     */
    private Bitmap getIconBitmapWithSelected(int currentStartPrice, String customizeIconSelectUrl, String customizeIconUnSelectUrl,
                                             int customizeIconSelectResId, int customizeIconUnSelectResId) {
        Bitmap bitmap = null;
        boolean isCustomize = false;


        if (currentStartPrice == STATUS_CHOOSE && customizeIconSelectResId != 0) {
            bitmap = loadBitmapFromResource(customizeIconSelectResId);
        } else if (currentStartPrice != STATUS_CHOOSE && customizeIconUnSelectResId != 0) {
            bitmap = loadBitmapFromResource(customizeIconUnSelectResId);
        } else {        //定制化图标url
            Integer[] ids = CalendarUtils.getIconResIdArrayByType(themeColorType);
            String[] customizeIcons = null;
            if (customizeIconSelectUrl != null && !customizeIconSelectUrl.isEmpty() && customizeIconUnSelectUrl != null && !customizeIconUnSelectUrl.isEmpty()) {
                isCustomize = true;

                customizeIcons = new String[2];
                customizeIcons[0] = customizeIconSelectUrl;
                customizeIcons[1] = customizeIconUnSelectUrl;
            }

            int resId = 0;
            if (ids != null) {
                if (currentStartPrice == STATUS_CHOOSE) {
                    resId = ids[0];
                } else {
                    resId = ids[1];
                }
            }

            if (!isCustomize) {
                bitmap = loadBitmapFromResource(resId);
            } else {
                // Looks up the URL for the current state; a hit is returned right away.
                Bitmap cachedBitmap = getCachedBitmap(currentStartPrice == STATUS_CHOOSE ? customizeIcons[0] : customizeIcons[1]);
                if (cachedBitmap != null) {
                    bitmap = cachedBitmap;
                } else {
                    // On a miss, both URLs are requested and this call returns null, so the icon
                    // is missing for that draw. Each completed load is scaled to ICON_SIZE, cached
                    // under its own URL, and followed by postInvalidate, which can be called off
                    // the UI thread, so the next draw finds it in the cache.
                    final String finalCustomizeIcons[] = customizeIcons;
                    CtripImageLoader.getInstance().loadBitmap(customizeIcons[0], new ImageLoadListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view,
                                                      Bitmap loadedBitmap) {
                            if (loadedBitmap != null) {
                                Bitmap selectBitmap = Bitmap.createScaledBitmap(loadedBitmap, ICON_SIZE, ICON_SIZE, true);
                                bitmapCache.put(finalCustomizeIcons[0], selectBitmap);
                                postInvalidate();
                            }
                        }
                    });

                    CtripImageLoader.getInstance().loadBitmap(customizeIcons[1], new ImageLoadListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view,
                                                      Bitmap loadedBitmap) {
                            if (loadedBitmap != null) {
                                Bitmap selectBitmap = Bitmap.createScaledBitmap(loadedBitmap, ICON_SIZE, ICON_SIZE, true);
                                bitmapCache.put(finalCustomizeIcons[1], selectBitmap);
                                postInvalidate();
                            }
                        }
                    });
                }
            }
        }


        return bitmap;
    }

    /**
     * Renders the cell under the offset into a standalone image by drawing the whole view onto an
     * itemWidth x mHeight RGB_565 bitmap, shifted left by whole columns: offset 250 with itemWidth
     * 100 gives column 2 and a shift of -200.
     */
    public View getSelectDayPopView(float offset) {
        int number = (int) (offset / itemWidth);

        Bitmap bp = Bitmap.createBitmap(itemWidth, mHeight, Bitmap.Config.RGB_565);
        Canvas can = new Canvas(bp);
        can.translate(-number * itemWidth, 0f);
        draw(can);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bp);
        return imageView;
    }

    /**
     * Height of the text's tight bounding box in pixels, which is used for line spacing.
     */
    private float getTextHight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Returns null for id 0 or when decoding or scaling throws; otherwise returns the resource
     * scaled to an ICON_SIZE square.
     */
    private Bitmap loadBitmapFromResource(int resId) {
        Bitmap icon = null;
        if (resId != 0) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
                icon = Bitmap.createScaledBitmap(bitmap, ICON_SIZE, ICON_SIZE, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return icon;
    }

    private Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Only info icon type 1 shows an icon next to the day number.
     */
    public boolean isShowIcon(CalendarModel calendarModel) {
        if (1 == calendarModel.getInfoIconType()) {
            return true;
        }
        return false;
    }

    /**
     * Columns 0 and 6 count as weekend, so this assumes a week that starts on Sunday.
     */
    public boolean isWeekend(int row) {
        if (row == 0 || row == 6) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Unless the interval style is given, chosen and disabled statuses override the requested
     * color with the theme's status colors; normal and unknown statuses keep it.
     */
    public int filterTextColor(int dstColor, int position, SpecialStyleType specialStyleType) {
        if (specialStyleType == SpecialStyleType.STYLE_CHOOSE_INTERVAL) {
            return dstColor;
        }
        if (position == STATUS_CHOOSE) {
            return mCalendarTheme.getChooseTextColor();
        } else if (position == STATUS_DISABLE) {
            return mCalendarTheme.getDisableTextColor();
        } else {
            return dstColor;
        }
    }

    /**
     * The column is the offset divided by itemWidth, truncated toward zero, so an offset of -10
     * still maps to column 0. Columns outside the list give null, as does an itemWidth of 0 with a
     * non-zero offset, because the float result is infinite and casts to an extreme int.
     */
    public CalendarModel getDateFromOffset(float offset) {
        int number = (int) (offset / itemWidth);
        CalendarModel model = null;
        if (mDayNumbers != null && number >= 0 && number < mDayNumbers.size()) {
            model = mDayNumbers.get(number);
        }
        return model;

    }

    /**
     * Uses the same column lookup and range check as getDateFromOffset.
     */
    public CalendarModel getDateFromOffsetOneLine(float offset) {
        int number = (int) (offset / itemWidth);
        CalendarModel model = null;
        if (mDayNumbers != null && number >= 0 && number < mDayNumbers.size()) {
            model = mDayNumbers.get(number);
        }
        return model;

    }

    /**
     * 获得日期的价格颜色
     *
     * @param data
     * @return
     */
    public int getPriceColor(CalendarModel data) {
        // Newer palette colors pass through unchanged. The grey label color and the theme's
        // bottom-tip normal color become black, black, green and orange stay as they are, and any
        // other value falls back to PRICE_DEFAULT.
        int color = data.getPriceColor();
        if (color == PRICE_NEW_GREY_COLOR || color == PRICE_BLUE_COLOR ||
                color == PRICE_BLACK_COLOR_1 || color == PRICE_BLACK_COLOR_2 || color == PRICE_BLACK_COLOR_3 ||
                color == PRICE_ORANGE_COLOR_2 || color == PRICE_RED_COLOR_2 || color == PRICE_GREEN_COLOR_2) {
            return color;
        } else if (color == PRICE_TYPE_LABEL_COLOR
                || color == mCalendarTheme.getBottomTipNormalColor()) {
            return PRICE_NOMAL_COLOR;
        } else {
            if (color == PRICE_NOMAL_COLOR
                    || color == PRICE_GREEN_COLOR
                    || color == PRICE_ORANGE_COLOR
            ) {
                return color;
            } else {
                return PRICE_DEFAULT;
            }
        }
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the day models, draw mode and month title in one call; the month string is read
     * only by drawMonth in type 0.
     */
    public void init(int position, ArrayList<CalendarModel> items, int type, String month) {
        mDayNumbers = items;
        this.type = type;
        this.month = month;
    }

    public ArrayList<CalendarModel> getmDayNumbers() {
        return mDayNumbers;
    }

    public void setmDayNumbers(ArrayList<CalendarModel> mDayNumbers) {
        this.mDayNumbers = mDayNumbers;
    }

    public CtripCalendarViewBase getCalendarViewBase() {
        return calendarViewBase;
    }

    public void setCalendarViewBase(CtripCalendarViewBase calendarViewBase) {
        this.calendarViewBase = calendarViewBase;
    }

    public int getItemHeight() {
        return itemHeight;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Type 0 paints a light grey background, the top divider and the centered month text. Type
        // 1 paints a white background only when no time-select config is present, then calls
        // drawDays.
        switch (type) {
            case 0:
                canvas.drawARGB(255, 247, 247, 247);//整个时间控件的背景
                drawXLines(canvas);//月份与背景之间的线

                drawMonth(canvas);
                break;
            case 1:
                //多日布局
                if ((calendarViewBase == null || calendarViewBase.initTimeSelectConfig == null)) {
                    canvas.drawARGB(255, 255, 255, 255);//多日布局的背景为白色
                }
                drawDays(canvas);
                break;
            default:
                break;
        }
    }

    public int getItemWidth() {
        return itemWidth;
    }
}
