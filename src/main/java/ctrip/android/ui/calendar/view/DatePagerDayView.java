/*
 * Renders one day cell of the date pager: a day number or "今天", a holiday line, a price and an
 * optional fourth label line. setDateModel must be called first; it fills the texts and
 * visibility, then colors the cell from the model's selection flag. setSelect later recolors from
 * the view's own flag. updateColor chooses between the selected colors, per-day colors from
 * DayConfig and the class defaults.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.CtripCalendarOptions;
import ctrip.android.ui.calendar.model.DayModel;
import ctrip.android.util.CtripCalendarUtil;

import java.util.Calendar;

public class DatePagerDayView  extends LinearLayout {
    private Context context;
    private TextView mDayOfMonth;
    private TextView mHoliday;
    private TextView mPrice;
    private TextView mDescription;
    private DayModel model;
    private CtripCalendarOptions options ;
    /**
     * Default colors for an unselected cell whose DayConfig gives no color (0); the _SELECT colors
     * apply to a selected cell.
     */
    public static final int TEXT_HOLIDAY_COLOR_NORMAL = 0xffff3513;
    public static final int TEXT_DATE_COLOR_NORMAL = 0xff111111;
    public static final int TEXT_PRICE_COLOR_NORMAL = 0xff444444;
    public static final int TEXT_DESCRIPTION_COLOR_NORMAL = 0xffffffff;
    public static final int TEXT_TODAY_COLOR_NORMAL = 0xffff3513;
    /**
     * Day-number color for a disabled day, used whether or not the day is selected.
     */
    public static final int TEXT_UN_ABLE = 0xffCCCCCC;
    public static final int TEXT_DATE_COLOR_SELECT = 0xffffffff;
    public static final int TEXT_DESCRIPTION_COLOR_SELECT = 0x70ffffff;
    public static final int TEXT_PRICE_COLOR_SELECT = 0x70ffffff;
    public static final int TEXT_HOLIDAY_COLOR_SELECT = 0x70ffffff;

    /**
     * Set only by setSelect and kept separate from model.isSelect, which setDateModel uses for the
     * first coloring.
     */
    private boolean isSelect;
    //是否显示"今天"
    private boolean isShowToday;
    public DatePagerDayView(Context context) {
        this(context, null);
    }

    public DatePagerDayView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePagerDayView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        // Inflating with attachToRoot true adds the cell layout as children, so the lookups below
        // search this view.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.calendar_month_data_day_view, this, true);
        mHoliday = (TextView) view.findViewById(R.id.mHoliday);
        mDayOfMonth = (TextView) view.findViewById(R.id.mDayOfMonth);
        mPrice = (TextView) view.findViewById(R.id.mPrice);
        mDescription = (TextView) view.findViewById(R.id.mDescription);
    }

    private void updateColor(){
        updateColor(this.isSelect);
    }

    private void updateView(){
        // Needs model and options, so it is reached only through setDateModel. An empty model is
        // made INVISIBLE so it still takes its grid slot.
        if (model.isEmpty){
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            // Today is shown only when the options enable it and the model's date is the same day
            // as the options' current calendar.
            this.isShowToday = options.isShowToday() && CtripCalendarUtil.calendarsIsSameDay(model.calendar, options.getCurrentCalendar());
            mDayOfMonth.setText(isShowToday ? "今天" : model.calendar.get(Calendar.DAY_OF_MONTH)+"");

            if (model.dayConfig != null){
                if (TextUtils.isEmpty(model.dayConfig.getHoliday())){
                    // Empty texts use INVISIBLE rather than GONE, so the rows keep their height
                    // and cells line up.
                    mHoliday.setVisibility(INVISIBLE);
                } else {
                    mHoliday.setVisibility(VISIBLE);
                    mHoliday.setText(model.dayConfig.getHoliday());
                }

                if (TextUtils.isEmpty(model.dayConfig.getPrice())){
                    mPrice.setVisibility(INVISIBLE);
                } else {
                    mPrice.setVisibility(VISIBLE);
                    mPrice.setText(model.dayConfig.getPrice());
                }

                // The label row exists only in four-line mode; otherwise it is GONE and the cell
                // is one row shorter.
                if (this.options.isFourLines()){
                    if (TextUtils.isEmpty(model.dayConfig.getLabel())){
                        mDescription.setVisibility(INVISIBLE);
                    } else {
                        mDescription.setVisibility(VISIBLE);
                        mDescription.setText(model.dayConfig.getLabel());
                    }
                }else {
                    mDescription.setVisibility(GONE);
                }
            } else {
                 mHoliday.setVisibility(INVISIBLE);
                 mPrice.setVisibility(INVISIBLE);
                // Without a DayConfig, the label row is only shown or hidden for the mode; its
                // text is not changed here.
                mDescription.setVisibility(this.options.isFourLines()? VISIBLE : GONE);
            }
            // Colors come from the model's flag, not from the isSelect field, which is left
            // unchanged here.
            updateColor(model.isSelect);
        }
    }

    public Calendar getCalendar(){
        return model.calendar;
    }
    public boolean getSelect(){
        return isSelect;
    }
    public void setDateModel(DayModel model, CtripCalendarOptions options){
        this.model = model;
        this.options = options;
        updateView();
    }
    /**
     * Requires setDateModel to have run, because updateColor reads the model.
     */
    public void setSelect(boolean select){
        this.isSelect = select;
        updateColor();
    }

    private void updateColor(final boolean isSelect){
        // A disabled day always gets TEXT_UN_ABLE for its number; an enabled day takes the
        // selected color, then the today color, then the normal color.
        if (model.isAble){
            mDayOfMonth.setTextColor(isSelect ? TEXT_DATE_COLOR_SELECT : isShowToday ? TEXT_TODAY_COLOR_NORMAL : TEXT_DATE_COLOR_NORMAL);
        } else {
            mDayOfMonth.setTextColor(TEXT_UN_ABLE);
        }
        if (model.dayConfig != null){
            // A selected cell takes the _SELECT color. Otherwise a nonzero DayConfig color wins,
            // so a holidayColor of 0 falls back to TEXT_HOLIDAY_COLOR_NORMAL.
            mHoliday.setTextColor(isSelect ? TEXT_HOLIDAY_COLOR_SELECT : model.dayConfig.getHolidayColor() != 0 ? model.dayConfig.getHolidayColor() : TEXT_HOLIDAY_COLOR_NORMAL);
            mPrice.setTextColor(isSelect ? TEXT_PRICE_COLOR_SELECT : model.dayConfig.getPriceColor() != 0 ? model.dayConfig.getPriceColor() :  TEXT_PRICE_COLOR_NORMAL);
            mDescription.setTextColor(isSelect ? TEXT_DESCRIPTION_COLOR_SELECT : model.dayConfig.getLabelColor() != 0 ? model.dayConfig.getLabelColor() :  TEXT_DESCRIPTION_COLOR_NORMAL);
        } else {
            mHoliday.setTextColor(isSelect ? TEXT_HOLIDAY_COLOR_SELECT:TEXT_HOLIDAY_COLOR_NORMAL);
            mPrice.setTextColor(isSelect ? TEXT_PRICE_COLOR_SELECT : TEXT_PRICE_COLOR_NORMAL);
            mDescription.setTextColor(isSelect ? TEXT_DESCRIPTION_COLOR_SELECT : TEXT_DESCRIPTION_COLOR_NORMAL);
        }
        // Selected cells get the select background drawable; null clears the background.
        setBackground(isSelect ? getResources().getDrawable(R.drawable.date_detail_item_select_bg) : null);
    }
}
