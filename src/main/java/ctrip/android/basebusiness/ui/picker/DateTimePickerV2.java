/*
 * Shows a wheel-based picker for a date, a time of day, or a day with weekday plus time, inside a
 * LinearLayout, with every calendar built in the zone chosen by getCNCalendarInstance. Setters
 * store the bounds, the current date and the display flags. show fills unset values, inflates the
 * layout for the Type and loads each wheel with a DateAdapter of labels; only after that do the
 * setters refill the wheels. In the date and date-time layouts, the wheel listeners rebuild
 * dependent lists and pull a selection outside minDate..maxDate back to the bound through
 * adjustDatePickerTime. They report the result through notifyListener, which posts getSelectDate
 * to the OnDateChangeListener. getSelectDateCalendar recovers the value by parsing the selected
 * labels, and a sentinel day shown as MaxYearText blanks the month and day wheels while it is
 * selected.
 */
package ctrip.android.basebusiness.ui.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.ui.wheel.WheelAdapter;
import ctrip.android.basebusiness.ui.wheel.WheelPickerView;
import ctrip.android.basebusinessui.R;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Every method here opens with a PatchProxy.proxy call that carries its arguments, a numeric id
 * and the argument types. When the returned result reports isSupported, that result is returned,
 * or the body is skipped for void methods, and the code below does not run. changeQuickRedirect is
 * the static handle passed to each of those calls.
 */
public class DateTimePickerV2 extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backs a wheel with a list of label strings. Wheels read items, count and positions only
     * through this adapter, so a wheel position is the list index and the list order is the order
     * on screen.
     */
    public static class DateAdapter implements WheelAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The constructor replaces this with the caller's list by reference. Later changes to that
         * list, or to the full list behind a subList view, show in the wheel.
         */
        List<String> data = new ArrayList<>();

        public DateAdapter(List<String> data) {
            this.data = data;
        }

        @Override // ctrip.android.basebusiness.ui.wheel.WheelAdapter
        public Object getItem(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 14331, new Class[]{Integer.TYPE});
            if (proxy.isSupported) {
                return proxy.result;
            }
            return getItemString(index);
        }

        public String getItemString(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 14329, new Class[]{Integer.TYPE});
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // An index outside the list, such as -1 from a failed indexOf, yields the empty string
            // instead of throwing.
            String result = "";

            try {
                result = this.data.get(index);
            } catch (IndexOutOfBoundsException e) {
            }

            return result;
        }

        @Override // ctrip.android.basebusiness.ui.wheel.WheelAdapter
        public int getItemsCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14328, new Class[0]);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            return data.size();
        }

        @Override // ctrip.android.basebusiness.ui.wheel.WheelAdapter
        public int indexOf(Object item) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 14330, new Class[]{Object.class});
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // Matching uses equals on the whole label, so callers must build the exact text with
            // its unit suffix. A label not present gives -1.
            return data.indexOf(item);
        }
    }

    /**
     * True for any instant on the sentinel day as seen in the CN zone, from its midnight inclusive
     * to the next midnight exclusive. setCurrentDate, setupDateViews and getSelectDateCalendar's
     * counterpart rely on this millisecond form of the check.
     */
    public static boolean isMaxYearCalendar(long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 14297, new Class[]{Long.TYPE});
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        Calendar cal1 = getCNCalendarInstance();
        // Calendar months are 0-based, so 8 is September. MILLISECOND is cleared so the bound is
        // exact.
        cal1.set(9999, 8, 9, 0, 0, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = getCNCalendarInstance();
        cal2.set(9999, 8, 10, 0, 0, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        return (time >= cal1.getTimeInMillis()) && (time < cal2.getTimeInMillis());
    }

    /**
     * Checks the fields in the calendar's own zone, so a calendar in another zone holding the same
     * instant may not match. A null calendar gives false.
     */
    public static boolean isMaxYearCalendar(Calendar cal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cal}, null, changeQuickRedirect, true, 14296, new Class[]{Calendar.class});
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (cal == null) {
            return false;
        }
        return ((cal.get(Calendar.YEAR) == 9999) && (cal.get(Calendar.MONTH) == 8) && (cal.get(Calendar.DAY_OF_MONTH) == 9));
    }

    /**
     * Returns a new calendar at midnight of the sentinel day with milliseconds cleared.
     * getSelectDateCalendar returns it whenever the year wheel shows MaxYearText, and its millis
     * satisfy isMaxYearCalendar(long).
     */
    public static Calendar getMaxYearCalendar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14295, new Class[0]);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        Calendar cal = getCNCalendarInstance();
        cal.set(9999, 8, 9, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Number of blank entries placed in the month and day wheels while the sentinel is selected.
     */
    private static final int DefaultWheelSize = 5;
    /**
     * Appended to the year list when data_showMaxYearText is set. The listeners,
     * getSelectDateCalendar and getSelectedData compare the selected year label to it to recognise
     * the sentinel.
     */
    private static final String MaxYearText = "长期有效";
    /**
     * The unit suffixes are static, so setDisplayChineseUnit on one picker changes them for every
     * instance. They start empty, giving plain numbers. Labels are built with the suffixes current
     * at setup time, but the listeners and getSelectDateCalendar strip the suffixes current when
     * they run. The suffixes therefore must not change between show and reading the selection.
     */
    private static String dayText = "";
    private static String monthText = "";
    /**
     * Zone id used by getCNCalendarInstance unless the config switch selects the fixed GMT+8
     * offset.
     */
    private static final String TIMEZONE_CN = "Asia/Shanghai";
    private static String yearText = "";
    /**
     * Set only in the DATE_TIME layout. Its tag holds a Calendar whose year, month and day
     * getSelectDateCalendar copies.
     */
    private WheelPickerView dateWeekWheel;
    /**
     * A wheel field stays null until a layout containing that wheel is configured. The null checks
     * in adjustDatePickerTime, getSelectDateCalendar and getSelectedData decide which parts of the
     * date come from wheels.
     */
    private WheelPickerView dayWheel;
    /**
     * Set by show. Until then the setters only store values; afterwards each setter refills the
     * wheels at once.
     */
    private boolean hasShowed;
    private WheelPickerView hourWheel;
    private WheelPickerView minuteWheel;
    private WheelPickerView monthWheel;
    private OnDateChangeListener onDateChangeListener;
    private WheelPickerView yearWheel;
    /**
     * The default layout when setType is never called.
     */
    private Type type = Type.DATE_TIME;
    /**
     * -1 marks a bound or the current date as unset. configDefault replaces each -1 with a default
     * when show runs.
     */
    private long minDate = -1;
    private long maxDate = -1;
    private long currentDate = -1;
    /**
     * Step between minute entries. With 10, getMinutes gives 00, 10, 20, 30, 40 and 50, and minute
     * wheel position p means minute p*10.
     */
    private int minuteInterval = 10;
    private boolean displayChineseUnit = true;
    /**
     * Wrap setting applied to the year wheel and to the date-week wheel right after its adapter is
     * set.
     */
    private boolean displayWrap = false;

    //日期上需要展示些什么
    private boolean data_time_showYearText = false;
    /**
     * When true, the DATE layout appends MaxYearText to the year list. setCurrentDate turns it on
     * when given a sentinel date.
     */
    private boolean data_showMaxYearText = false;
    /**
     * True while the month and day wheels hold blank entries for the sentinel. The next real-year
     * selection restores the saved labels, rebuilds both lists and clears this flag.
     */
    private boolean maxYearChanged = false;
    /**
     * Month and day labels saved when the year wheel moves onto MaxYearText. They stay empty until
     * that happens, and an empty label makes the year listener fall back to the first entries.
     */
    private String maxYearChangedBeforeMonth="";
    private String maxYearChangedBeforeDay="";

    /**
     * DATE shows year, month and day wheels. TIME shows hour and minute wheels. DATE_TIME shows
     * one wheel of dated weekday labels plus hour and minute wheels.
     */
    public enum Type {
        DATE, TIME, DATE_TIME;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Receives the selection in epoch milliseconds, as returned by getSelectDate.
     */
    public interface OnDateChangeListener {
        void onDateChange(long selectDate);
    }

    public DateTimePickerV2(Context context) {
        this(context, null);
    }

    /**
     * No child views exist yet; the layout is inflated only when show is called.
     */
    public DateTimePickerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }

    /**
     * Sets the static suffixes shared by all pickers. Call this before show, because labels
     * already in the wheels are not rebuilt here.
     */
    public void setDisplayChineseUnit(boolean displayChineseUnit) {
        if (displayChineseUnit) {
            yearText = "年";
            monthText = "月";
            dayText = "日";
            return;
        }
        yearText = "";
        monthText = "";
        dayText = "";
    }

    /**
     * Posts to the view's message queue instead of calling at once. The date is therefore read
     * after the current selection handler, including any clamping by adjustDatePickerTime, has
     * finished. Nothing is posted when no listener is set.
     */
    private void notifyListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14304, new Class[0]).isSupported && this.onDateChangeListener != null) {
            post(new Runnable() {

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14320, new Class[0]).isSupported) {
                        DateTimePickerV2.this.onDateChangeListener.onDateChange(DateTimePickerV2.this.getSelectDate());
                    }
                }
            });
        }
    }

    /**
     * After show, a type change removes the old children and inflates the new layout. Before show,
     * the value is used when show calls init.
     */
    public DateTimePickerV2 setType(Type localType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localType}, this, changeQuickRedirect, false, 14276, new Class[]{Type.class});
        if (proxy.isSupported) {
            return (DateTimePickerV2) proxy.result;
        }
        this.type = localType;
        if (this.hasShowed) {
            setupViews(true);
        }
        return this;
    }

    /**
     * The sentinel day is accepted even beyond maxDate and turns on the MaxYearText entry. Other
     * values are clamped to the bounds set at the time of this call; later setMinDate or
     * setMaxDate calls do not re-clamp, so set the bounds first. Example: with min 1000 and max
     * 2000, 500 becomes 1000, 2500 becomes 2000 and 1500 stays.
     */
    public DateTimePickerV2 setCurrentDate(long currentDateMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(currentDateMillis)}, this, changeQuickRedirect, false, 14275, new Class[]{Long.TYPE});
        if (proxy.isSupported) {
            return (DateTimePickerV2) proxy.result;
        }

        if (isMaxYearCalendar(currentDateMillis)) {
            this.data_showMaxYearText = true;
            this.currentDate = currentDateMillis;
        } else if (this.minDate != -1 && currentDateMillis < this.minDate) {
            this.currentDate = this.minDate;
        } else if (this.maxDate == -1 || currentDateMillis <= this.maxDate) {
            this.currentDate = currentDateMillis;
        } else {
            this.currentDate = this.maxDate;
        }


        if (this.hasShowed) {
            setupViews(false);
        }
        return this;
    }

    /**
     * Stores the bound as given, with no check against minDate or currentDate. After show, the
     * wheels are refilled without re-inflating.
     */
    public DateTimePickerV2 setMaxDate(long maxDateMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(maxDateMillis)}, this, changeQuickRedirect, false, 14273, new Class[]{Long.TYPE});
        if (proxy.isSupported) {
            return (DateTimePickerV2) proxy.result;
        }
        this.maxDate = maxDateMillis;
        if (this.hasShowed) {
            setupViews(false);
        }
        return this;
    }

    /**
     * Same contract as setMaxDate. A value of -1 leaves the bound unset, so configDefault supplies
     * one at show.
     */
    public DateTimePickerV2 setMinDate(long minDateMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(minDateMillis)}, this, changeQuickRedirect, false, 14274, new Class[]{Long.TYPE});
        if (proxy.isSupported) {
            return (DateTimePickerV2) proxy.result;
        }
        this.minDate = minDateMillis;
        if (this.hasShowed) {
            setupViews(false);
        }
        return this;
    }

    /**
     * In DATE_TIME, controls whether day labels outside the minimum year include the year. It only
     * takes effect when the range spans more than one year.
     */
    public DateTimePickerV2 setData_time_showYearText(boolean data_time_showYearText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(data_time_showYearText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14277, new Class[]{Boolean.TYPE});
        if (proxy.isSupported) {
            return (DateTimePickerV2) proxy.result;
        }
        this.data_time_showYearText = data_time_showYearText;
        if (this.hasShowed) {
            setupViews(false);
        }
        return this;
    }

    public DateTimePickerV2 setData_showMaxYearText(boolean data_showMaxYearText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(data_showMaxYearText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14278, new Class[]{Boolean.TYPE});
        if (proxy.isSupported) {
            return (DateTimePickerV2) proxy.result;
        }
        this.data_showMaxYearText = data_showMaxYearText;
        if (this.hasShowed) {
            setupViews(false);
        }
        return this;
    }

    /**
     * Every calendar in this class comes from here, so wheel labels, bounds and parsed selections
     * share one zone. GMT+8 is a fixed offset, while TIMEZONE_CN follows the tz database rules for
     * that region. Each call returns a new Calendar at the current time.
     */
    public static Calendar getCNCalendarInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14305, new Class[0]);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        return Calendar.getInstance(TimeZone.getTimeZone(DateTimePickerConfigSwitch.useGMT8() ? "GMT+8" : TIMEZONE_CN));
    }

    /**
     * init runs before hasShowed is set, so this call inflates the layout. Calling show again
     * removes the children and inflates once more.
     */
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14271, new Class[0]).isSupported) {
            init(this.type);
            this.hasShowed = true;
        }
    }

    public boolean isData_showMaxYearText() {
        return this.data_showMaxYearText;
    }

    public boolean isData_time_showYearText() {
        return this.data_time_showYearText;
    }

    public boolean isHasShowed() {
        return this.hasShowed;
    }

    private void init(Type pickerType) {
        if (!PatchProxy.proxy(new Object[]{pickerType}, this, changeQuickRedirect, false, 14272, new Class[]{Type.class}).isSupported) {
            this.type = pickerType;
            // Defaults must be filled first, because the setup methods turn minDate, maxDate and
            // currentDate into calendars.
            configDefault();
            setupViews(true);
        }
    }

    /**
     * Fills unset (-1) bounds. The minimum becomes the current moment moved to year 1900. The
     * maximum becomes now, and the current date becomes now if still unset.
     */
    private void configDefault() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14280, new Class[0]).isSupported) {
            if (this.minDate == -1) {
                Calendar cal = getCNCalendarInstance();
                cal.set(Calendar.YEAR, 1900);
                this.minDate = cal.getTimeInMillis();
            }
            if (this.maxDate == -1) {
                Calendar cal2 = getCNCalendarInstance();
                this.maxDate = cal2.getTimeInMillis();
            }
            if (this.currentDate == -1) {
                this.currentDate = System.currentTimeMillis();
            }
        }
    }

    /**
     * With attachChilds true, the old children are removed and the layout for the current type is
     * inflated into this view. The matching config method then looks up its wheels and fills them.
     * With false, the existing wheels are refilled from the current fields, which requires the
     * wheel fields of the current type to be set already.
     */
    private void setupViews(boolean attachChilds) {
        if (!PatchProxy.proxy(new Object[]{new Byte(attachChilds ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14279, new Class[]{Boolean.TYPE}).isSupported) {
            if (attachChilds) {
                // Removing the children first keeps a second show or a type change from stacking
                // two layouts inside this view.
                removeAllViews();
            }
            switch (this.type) {
                case DATE:
                    if (attachChilds) {
                        // inflate with this as root attaches the layout and returns this view, so
                        // the config method searches the picker itself for the wheel ids.
                        configDateView(inflate(getContext(), R.layout.common_date_time_pickerv2_date, this));
                        return;
                    } else {
                        setupDateViews();
                        return;
                    }
                case TIME:
                    if (attachChilds) {
                        configTimeView(inflate(getContext(), R.layout.common_date_time_pickerv2_time, this));
                        return;
                    } else {
                        setupTimeViews();
                        return;
                    }
                case DATE_TIME:
                    if (attachChilds) {
                        configDateTimeView(inflate(getContext(), R.layout.common_date_time_pickerv2_date_time, this));
                        return;
                    } else {
                        setupDateTimeViews();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    private void configDateView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14283, new Class[]{View.class}).isSupported) {
            // The divider inset is 1.6% of the screen width, truncated. Example: on a 1080 px wide
            // screen, 1080*0.016 = 17.28, which gives 17 px.
            int margin = (int) (((double) DeviceUtil.getScreenWidth()) * 0.016d);
            this.yearWheel = (WheelPickerView) view.findViewById(R.id.year);
            this.yearWheel.setDividerMarginLeft(margin);
            this.yearWheel.setDividerMarginRight(margin);
            this.monthWheel = (WheelPickerView) view.findViewById(R.id.month);
            this.monthWheel.setDividerMarginLeft(margin);
            this.monthWheel.setDividerMarginRight(margin);
            this.dayWheel = (WheelPickerView) view.findViewById(R.id.day);
            this.dayWheel.setDividerMarginLeft(margin);
            this.dayWheel.setDividerMarginRight(margin);
            setupDateViews();
        }
    }

    /**
     * Rebuilds the minute list and selects the entry at or below cal's minute. Example: interval
     * 10 and minute 37 give position 3, label 30. Its listener clamps through adjustDatePickerTime
     * before notifying.
     */
    private void updateMinitueWheel(Calendar cal) {
        if (!PatchProxy.proxy(new Object[]{cal}, this, changeQuickRedirect, false, 14290, new Class[]{Calendar.class}).isSupported) {
            if (cal == null) {
                return;
            }
            this.minuteWheel.setAdapter(new DateAdapter(getMinutes(this.minuteInterval)));
            int minute = cal.get(Calendar.MINUTE);
            if (this.minuteInterval <= 0) {
                this.minuteInterval = 10;
            }
            this.minuteWheel.setCurrentItem(minute / this.minuteInterval);
            this.minuteWheel.setOnItemSelectedListener(new WheelPickerView.OnItemSelectedListener() {

                @Override // ctrip.android.basebusiness.ui.wheel.WheelPickerView.OnItemSelectedListener
                public void onItemSelected(WheelPickerView picker, int position) {
                    if (!PatchProxy.proxy(new Object[]{picker, new Integer(position)}, this, changeQuickRedirect, false, 14327, new Class[]{WheelPickerView.class, Integer.TYPE}).isSupported) {
                        DateTimePickerV2.this.adjustDatePickerTime();
                        DateTimePickerV2.this.notifyListener();
                    }
                }
            });
        }
    }

    private void configTimeView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14281, new Class[]{View.class}).isSupported) {
            this.hourWheel = (WheelPickerView) view.findViewById(R.id.hour);
            this.minuteWheel = (WheelPickerView) view.findViewById(R.id.minute);
            setupTimeViews();
        }
    }

    /**
     * Used by the DATE_TIME layout. Hour 0 maps to position 23 (label 00) and hour 13 to position
     * 12 (label 13). Unlike setupTimeViews, its listener clamps through adjustDatePickerTime
     * before notifying.
     */
    private void updateHourWheel(Calendar cal) {
        if (!PatchProxy.proxy(new Object[]{cal}, this, changeQuickRedirect, false, 14289, new Class[]{Calendar.class}).isSupported) {
            if (cal != null) {
                if (this.hourWheel != null) {

                    // 设置小时数据
                    this.hourWheel.setAdapter(new DateAdapter(getHours()));
                    // 设置当前选中小时
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    // 24小时制 00 小时数据要放在最后，所以通过 adapter 的 itemsCount，来自动设置默认选中。
                    this.hourWheel.setCurrentItem((hour == 0 ? this.hourWheel.getAdapter().getItemsCount() : hour) - 1);
                    this.hourWheel.setOnItemSelectedListener(new WheelPickerView.OnItemSelectedListener() {

                        @Override // ctrip.android.basebusiness.ui.wheel.WheelPickerView.OnItemSelectedListener
                        public void onItemSelected(WheelPickerView picker, int position) {
                            if (!PatchProxy.proxy(new Object[]{picker, new Integer(position)}, this, changeQuickRedirect, false, 14326, new Class[]{WheelPickerView.class, Integer.TYPE}).isSupported) {
                                DateTimePickerV2.this.adjustDatePickerTime();
                                DateTimePickerV2.this.notifyListener();
                            }
                        }
                    });
                }
            }
        }
    }

    private void configDateTimeView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14287, new Class[]{View.class}).isSupported) {
            this.dateWeekWheel = (WheelPickerView) view.findViewById(R.id.date_week);
            this.hourWheel = (WheelPickerView) view.findViewById(R.id.hour);
            this.minuteWheel = (WheelPickerView) view.findViewById(R.id.minute);
            setupDateTimeViews();
        }
    }

    /**
     * Builds one label per calendar day from minDate's day to maxDate's day, selects currentDate's
     * day, and keeps a Calendar in the wheel's tag for getSelectDateCalendar to read year, month
     * and day. Example: a min on the 1st at 10:00 and a max on the 3rd at 08:00 give three
     * entries, for the 1st, 2nd and 3rd.
     */
    @SuppressLint({"SimpleDateFormat"})
    private void setupDateTimeViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14288, new Class[0]).isSupported) {
            List<String> dts = new ArrayList<>();
            Calendar finalDateMaxYear = getCNCalendarInstance();
            finalDateMaxYear.setTimeInMillis(this.maxDate);
            Calendar finalDateMinYear = getCNCalendarInstance();
            finalDateMinYear.setTimeInMillis(this.minDate);
            Calendar finalDateMinYearShow = getCNCalendarInstance();
            Calendar finalDateMaxYearShow = getCNCalendarInstance();
            // Both show calendars keep their bound's date with hour and minute set to 0, so the
            // loop starts and ends on day starts whatever the bounds' times are. Seconds and
            // milliseconds stay those of the moment each calendar was created.
            finalDateMinYearShow.set(finalDateMinYear.get(Calendar.YEAR), finalDateMinYear.get(Calendar.MONTH), finalDateMinYear.get(Calendar.DAY_OF_MONTH), 0, 0);
            finalDateMaxYearShow.set(finalDateMaxYear.get(Calendar.YEAR), finalDateMaxYear.get(Calendar.MONTH), finalDateMaxYear.get(Calendar.DAY_OF_MONTH), 0, 0);
            Calendar current = getCNCalendarInstance();
            current.setTimeInMillis(this.currentDate);
            // Labels follow the month, day and weekday pattern in the CN zone. The weekday text
            // comes from the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日 E");
            sdf.setTimeZone(current.getTimeZone());
            long idx = finalDateMinYearShow.getTimeInMillis();
            Calendar idxCal = getCNCalendarInstance();
            while (true) {
                if (idx > finalDateMaxYearShow.getTimeInMillis()) {
                    break;
                }
                // Once any listed day falls outside the minimum year, the format switches to
                // include the year, and it stays switched. Every later entry then uses the year
                // form. This happens only when the range
                // spans more than one year.
                idxCal.setTimeInMillis(idx);
                if (this.data_time_showYearText && finalDateMinYearShow.get(Calendar.YEAR) != finalDateMaxYearShow.get(Calendar.YEAR) && idxCal.get(Calendar.YEAR) != finalDateMinYearShow.get(Calendar.YEAR)) {
                    sdf = new SimpleDateFormat("y年M月d日 E");
                    sdf.setTimeZone(current.getTimeZone());
                }
                // The same replace of the weekday word is applied wherever a label is rebuilt for
                // lookup, so list entries and search keys stay equal.
                dts.add(sdf.format(new Date(idx)).replace("星期", "周"));
                // The step is a fixed 24 h in milliseconds. Each entry is formatted from this
                // instant in the CN zone set on the format.
                idx += 86400000;
            }
            DateAdapter dateAdapter = new DateAdapter(dts);
            this.dateWeekWheel.setAdapter(dateAdapter);
            this.dateWeekWheel.setWrapSelectorWheel(this.displayWrap);
            // The current item is found by formatting currentDate with the same format its own
            // entry used. A miss gives -1.
            SimpleDateFormat currentSdf = new SimpleDateFormat(this.data_time_showYearText && finalDateMinYearShow.get(Calendar.YEAR) != finalDateMaxYearShow.get(Calendar.YEAR) && current.get(Calendar.YEAR) != finalDateMinYearShow.get(Calendar.YEAR) ? "y年M月d日 E" : "M月d日 E");
            currentSdf.setTimeZone(current.getTimeZone());
            final int dateWeekPosition = dateAdapter.indexOf(currentSdf.format(new Date(this.currentDate)).replace("星期", "周"));
            this.dateWeekWheel.setCurrentItem(dateWeekPosition);
            // The tag becomes the chosen day's start, computed from minShow plus whole days rather
            // than parsed from the label. adjustDatePickerTime may then overwrite the tag with the
            // clamped calendar.
            this.dateWeekWheel.setOnItemSelectedListener(new WheelPickerView.OnItemSelectedListener() {

                @Override // ctrip.android.basebusiness.ui.wheel.WheelPickerView.OnItemSelectedListener
                public void onItemSelected(WheelPickerView picker, int position) {
                    if (!PatchProxy.proxy(new Object[]{picker, new Integer(position)}, this, changeQuickRedirect, false, 14324, new Class[]{WheelPickerView.class, Integer.TYPE}).isSupported) {
                        Calendar hourCal = DateTimePickerV2.getCNCalendarInstance();
                        // The long literal keeps the product from overflowing int. Example:
                        // position 25 gives 25 * 86400000 = 2,160,000,000, which is above
                        // Integer.MAX_VALUE (2,147,483,647).
                        hourCal.setTimeInMillis(finalDateMinYearShow.getTimeInMillis() + position * 86400000L);
                        DateTimePickerV2.this.dateWeekWheel.setTag(hourCal);
                        DateTimePickerV2.this.adjustDatePickerTime();
                        DateTimePickerV2.this.notifyListener();
                    }
                }
            });
            // Reapplies the same position 100 ms after it is first set above.
            this.dateWeekWheel.postDelayed(new Runnable() {

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14325, new Class[0]).isSupported) {
                        DateTimePickerV2.this.dateWeekWheel.setCurrentItem(dateWeekPosition);
                    }
                }
            }, 100);
            // The tag starts as currentDate's calendar, so getSelectDateCalendar returns the
            // current date before any scroll.
            this.dateWeekWheel.setTag(current);
            this.dateWeekWheel.setWrapSelectorWheel(false);
            // The hour and minute wheels are filled from the same current calendar, so all three
            // wheels start on currentDate.
            updateHourWheel(current);
            updateMinitueWheel(current);
        }
    }

    /**
     * These listeners only notify and do not call adjustDatePickerTime, so a TIME selection is not
     * clamped to minDate or maxDate.
     */
    private void setupTimeViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14282, new Class[0]).isSupported) {
            Calendar cal = getCNCalendarInstance();
            cal.setTimeInMillis(this.currentDate);
            this.hourWheel.setAdapter(new DateAdapter(getHours()));
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // The hour list has 24 entries, 1 to 23 and then 00, so hour h sits at h-1 and
            // midnight sits at 23.
            this.hourWheel.setCurrentItem((hour == 0 ? this.hourWheel.getAdapter().getItemsCount() : hour) - 1);
            this.hourWheel.setOnItemSelectedListener(new WheelPickerView.OnItemSelectedListener() {

                @Override // ctrip.android.basebusiness.ui.wheel.WheelPickerView.OnItemSelectedListener
                public void onItemSelected(WheelPickerView picker, int position) {
                    if (!PatchProxy.proxy(new Object[]{picker, new Integer(position)}, this, changeQuickRedirect, false, 14306, new Class[]{WheelPickerView.class, Integer.TYPE}).isSupported) {
                        DateTimePickerV2.this.notifyListener();
                    }
                }
            });
            this.minuteWheel.setAdapter(new DateAdapter(getMinutes(this.minuteInterval)));
            int minute = cal.get(Calendar.MINUTE);
            if (this.minuteInterval <= 0) {
                this.minuteInterval = 10;
            }
            // Integer division picks the entry at or below the minute. Example: minute 59 with
            // interval 10 gives position 5, label 50.
            this.minuteWheel.setCurrentItem(minute / this.minuteInterval);
            this.minuteWheel.setOnItemSelectedListener(new WheelPickerView.OnItemSelectedListener() {

                @Override // ctrip.android.basebusiness.ui.wheel.WheelPickerView.OnItemSelectedListener
                public void onItemSelected(WheelPickerView picker, int position) {
                    if (!PatchProxy.proxy(new Object[]{picker, new Integer(position)}, this, changeQuickRedirect, false, 14317, new Class[]{WheelPickerView.class, Integer.TYPE}).isSupported) {
                        DateTimePickerV2.this.notifyListener();
                    }
                }
            });
        }
    }

    /**
     * Fills the year, month and day wheels from the bounds and currentDate, and installs the three
     * listeners that keep them consistent. The year list runs from minDate's year to maxDate's
     * year, plus MaxYearText when enabled. The month and day lists come from getInitDateMonths and
     * getInitDateDays and are trimmed when currentDate equals a bound.
     */
    @SuppressLint({"SimpleDateFormat"})
    private void setupDateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14286, new Class[0]).isSupported) {
            return;
        }


        Calendar finalDateMaxYear = getCNCalendarInstance();
        finalDateMaxYear.setTimeInMillis(this.maxDate);
        Calendar finalDateMinYear = getCNCalendarInstance();
        finalDateMinYear.setTimeInMillis(this.minDate);
        Calendar finalDateCurrent = getCNCalendarInstance();
        finalDateCurrent.setTimeInMillis(this.currentDate);
        int minYear = finalDateMinYear.get(Calendar.YEAR);
        int maxYear = finalDateMaxYear.get(Calendar.YEAR);
        // Despite their names, these hold currentDate's month (1-based) and day; they trim the
        // lists when currentDate sits exactly on a bound.
        int maxMonth = finalDateCurrent.get(Calendar.MONTH) + 1;
        int maxDay = finalDateCurrent.get(Calendar.DAY_OF_MONTH);


        // Example: minYear 2020, maxYear 2022 and an empty suffix give 2020, 2021 and 2022.
        List<String> dateYears = getFormatDataList(minYear, maxYear, yearText);
        //需要展示长期有效
        if (this.data_showMaxYearText) {
            dateYears.add(MaxYearText);
        }
        List<String> dateMonths = getInitDateMonths(finalDateMinYear, finalDateMaxYear);
        List<String> dateDays = getInitDateDays(finalDateMinYear, finalDateMaxYear);


        // The listeners keep the full lists through these references and restore them when the
        // year changes.
        List<String> finalDateMonths = dateMonths;
        List<String> finalDateDays = dateDays;
        List<String> monthData = new ArrayList<>(dateMonths);
        List<String> dayData = new ArrayList<>(dateDays);
        // When currentDate equals minDate, the lists start at its month and day; when it equals
        // maxDate, they end there. Example: full months 1-12 and currentDate in May on maxDate
        // give months 1-5. Equality is in milliseconds, so a currentDate one millisecond off a
        // bound leaves the lists untrimmed. The subList results are views over the full lists, and
        // wrapping is turned off on both wheels.
        if (this.currentDate == this.minDate) {
            monthData = finalDateMonths.subList(finalDateMonths.indexOf(maxMonth + monthText), finalDateMonths.size());
            dayData = finalDateDays.subList(finalDateDays.indexOf(maxDay + dayText), finalDateDays.size());
            this.monthWheel.setWrapSelectorWheel(false);
            this.dayWheel.setWrapSelectorWheel(false);
        } else if (this.currentDate == this.maxDate) {
            monthData = finalDateMonths.subList(0, finalDateMonths.indexOf(maxMonth + monthText) + 1);
            dayData = finalDateDays.subList(0, finalDateDays.indexOf(maxDay + dayText) + 1);
            this.monthWheel.setWrapSelectorWheel(false);
            this.dayWheel.setWrapSelectorWheel(false);
        }

        DateAdapter dateYearAdapter = new DateAdapter(dateYears);
        DateAdapter dateDayAdapter = new DateAdapter(dayData);
        DateAdapter dateMonthAdapter = new DateAdapter(monthData);
        this.yearWheel.setAdapter(dateYearAdapter);
        this.yearWheel.setWrapSelectorWheel(this.displayWrap);


        // The sentinel year shows DefaultWheelSize blank entries in the month and day wheels. The
        // day and month listeners below are attached for every date.
        if (isMaxYearCalendar(this.currentDate)) {
            // On this path the month and day adapters get only blanks. The real lists are set when
            // the user picks a real year.
            this.yearWheel.setCurrentItem(dateYearAdapter.indexOf(MaxYearText));
            //设置个空
            this.dayWheel.setAdapter(new DateAdapter(getNullStringList(DefaultWheelSize)));
            this.monthWheel.setAdapter(new DateAdapter(getNullStringList(DefaultWheelSize)));
            // Marks the blank state for the year listener. The saved labels are still empty here,
            // so leaving the sentinel selects the first month and day.
            maxYearChanged = true;


        } else {
            this.yearWheel.setCurrentItem(dateYearAdapter.indexOf(finalDateCurrent.get(Calendar.YEAR) + yearText));
        }


        // Runs on every year selection. Choosing MaxYearText saves the visible month and day
        // labels, blanks both wheels, notifies and stops. Choosing a real year takes month and day
        // from the saved labels after the blank state, or else from the wheels. It then restores
        // the full month list if it was trimmed or blank, rebuilds the day list for that month's
        // length, and clamps and notifies.
        this.yearWheel.setOnItemSelectedListenerWithHapticFeedback(new WheelPickerView.OnItemSelectedListener() {

            @Override // ctrip.android.basebusiness.ui.wheel.WheelPickerView.OnItemSelectedListener
            public void onItemSelected(WheelPickerView picker, int position) {
                if (!PatchProxy.proxy(new Object[]{picker, new Integer(position)}, this, changeQuickRedirect, false, 14321, new Class[]{WheelPickerView.class, Integer.TYPE}).isSupported) {
                    if (MaxYearText.equals(dateYearAdapter.getItemString(position))) {
                        // 完成原始状态的备份
                        maxYearChangedBeforeMonth = (String) DateTimePickerV2.this.monthWheel.getAdapter().getItem(DateTimePickerV2.this.monthWheel.getCurrentItem());
                        maxYearChangedBeforeDay = (String) DateTimePickerV2.this.dayWheel.getAdapter().getItem(DateTimePickerV2.this.dayWheel.getCurrentItem());
                        //设置个空
                        DateTimePickerV2.this.dayWheel.setAdapter(new DateAdapter(getNullStringList(DefaultWheelSize)));
                        DateTimePickerV2.this.monthWheel.setAdapter(new DateAdapter(getNullStringList(DefaultWheelSize)));
                        notifyListener();
                        maxYearChanged = true;
                        return;
                    }


                    String dateMonth;

                    if (maxYearChanged) {
                        // 月和日从最大变成可用，有可能需要从可选值里面拿值，所以数组需要重新加载
                        dateMonth = maxYearChangedBeforeMonth;
                    } else {
                        dateMonth = (String) DateTimePickerV2.this.monthWheel.getAdapter().getItem(DateTimePickerV2.this.monthWheel.getCurrentItem());
                    }

                    String dateDay = maxYearChanged ? maxYearChangedBeforeDay : (String) DateTimePickerV2.this.dayWheel.getAdapter().getItem(DateTimePickerV2.this.dayWheel.getCurrentItem());

                    // A month count different from the full list means the list was trimmed at a
                    // bound. The full list is restored and the same label reselected, or the first
                    // entry when that label is missing.
                    if (finalDateMonths.size() != DateTimePickerV2.this.monthWheel.getAdapter().getItemsCount() || DateTimePickerV2.this.maxYearChanged) {
                        DateTimePickerV2.this.monthWheel.setAdapter(new DateAdapter(finalDateMonths));
                        int index = finalDateMonths.indexOf(dateMonth);
                        DateTimePickerV2.this.monthWheel.setCurrentItem(index > -1 ? index : 0);
                        // An empty saved label occurs when the picker opened on the sentinel. The
                        // month then comes from the entry just selected.
                        if ("".equalsIgnoreCase(dateMonth)) {
                            dateMonth = (String) DateTimePickerV2.this.monthWheel.getAdapter().getItem(DateTimePickerV2.this.monthWheel.getCurrentItem());
                        }
                    }


                    Calendar fd = DateTimePickerV2.getCNCalendarInstance();
                    // Day 1 is set before year and month so the current day cannot push the date
                    // into the next month. For example, a current day of 31 with February set
                    // would roll into March and report March's 31 days.
                    fd.set(Calendar.DAY_OF_MONTH, 1);
                    fd.set(Calendar.YEAR, Integer.parseInt(dateYearAdapter.getItemString(position).replace(DateTimePickerV2.yearText, "")));
                    fd.set(Calendar.MONTH, Integer.parseInt(dateMonth.replace(DateTimePickerV2.monthText, "")) - 1);
                    // The day list is rebuilt when the chosen month has a different length. Example:
                    // moving to February 2023 gives 28 days, and a saved "31" falls back to index 0.
                    int actualMaximum = fd.getActualMaximum(Calendar.DAY_OF_MONTH);
                    if (actualMaximum != DateTimePickerV2.this.dayWheel.getAdapter().getItemsCount() || DateTimePickerV2.this.maxYearChanged) {
                        List<String> datedays = getFormatDataList(1, actualMaximum, DateTimePickerV2.dayText);
                        DateTimePickerV2.this.dayWheel.setAdapter(new DateAdapter(datedays));
                        int index = datedays.indexOf(dateDay);
                        DateTimePickerV2.this.dayWheel.setCurrentItem(index > -1 ? index : 0);
                    }
                    // The blank state ends here, after both lists have been rebuilt from the saved
                    // labels.
                    if (DateTimePickerV2.this.maxYearChanged) {
                        DateTimePickerV2.this.maxYearChanged = false;
                    }
                    // Wrapping is turned on only for complete lists: every day of the month, or
                    // all twelve months.
                    if (DateTimePickerV2.this.dayWheel.getAdapter().getItemsCount() >= actualMaximum) {
                        DateTimePickerV2.this.dayWheel.setWrapSelectorWheel(true);
                    }
                    if (DateTimePickerV2.this.monthWheel.getAdapter().getItemsCount() >= 12) {
                        DateTimePickerV2.this.monthWheel.setWrapSelectorWheel(true);
                    }
                    // The clamp runs after the wheels are rebuilt, so it reads the new year, month
                    // and day.
                    DateTimePickerV2.this.adjustDatePickerTime();
                    DateTimePickerV2.this.notifyListener();
                }
            }
        }, true);
        // For a normal date, the day adapter is set only now, after the year listener is attached.
        // The sentinel path keeps its blank list.
        if (!isMaxYearCalendar(this.currentDate)) {
            this.dayWheel.setAdapter(dateDayAdapter);
            this.dayWheel.setCurrentItem(dateDayAdapter.indexOf(finalDateCurrent.get(Calendar.DAY_OF_MONTH) + dayText));
        }
            // When MaxYearText is selected, no parsing happens and only the listener is notified.
            // Otherwise an unparseable label, such as a blank entry, throws inside the try block;
            // the catch logs it and notifyListener is skipped for that selection.
            this.dayWheel.setOnItemSelectedListenerWithHapticFeedback(new WheelPickerView.OnItemSelectedListener() {

                @Override // ctrip.android.basebusiness.ui.wheel.WheelPickerView.OnItemSelectedListener
                public void onItemSelected(WheelPickerView picker, int position) {
                    if (!PatchProxy.proxy(new Object[]{picker, new Integer(position)}, this, changeQuickRedirect, false, 14322, new Class[]{WheelPickerView.class, Integer.TYPE}).isSupported) {
                        try {
                            if (!DateTimePickerV2.MaxYearText.equals(dateYearAdapter.getItemString(DateTimePickerV2.this.yearWheel.getCurrentItem()))) {
                                Calendar cal = DateTimePickerV2.getCNCalendarInstance();
                                cal.set(Calendar.DAY_OF_MONTH, 1);
                                cal.set(Calendar.YEAR, Integer.parseInt(dateYearAdapter.getItemString(DateTimePickerV2.this.yearWheel.getCurrentItem()).replace(DateTimePickerV2.yearText, "")));
                                cal.set(Calendar.MONTH, Integer.parseInt(((String) DateTimePickerV2.this.monthWheel.getAdapter().getItem(DateTimePickerV2.this.monthWheel.getCurrentItem())).replace(DateTimePickerV2.monthText, "")) - 1);
                                if (DateTimePickerV2.this.dayWheel.getAdapter().getItemsCount() >= cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                    DateTimePickerV2.this.dayWheel.setWrapSelectorWheel(true);
                                }
                                DateTimePickerV2.this.adjustDatePickerTime();
                            }
                            DateTimePickerV2.this.notifyListener();
                        } catch (Exception ex) {
                            LogUtil.e("DateTimePickerV2", "handle Integer.parseInt exception");
                        }
                    }
                }
            }, true);
        // The month adapter is set only for a normal date, and the current month is looked up by
        // its label with the current monthText suffix.
        if (!isMaxYearCalendar(this.currentDate)) {
            this.monthWheel.setAdapter(dateMonthAdapter);
            final int finalIndex = dateMonthAdapter.indexOf((finalDateCurrent.get(Calendar.MONTH) + 1) + monthText);
            this.monthWheel.setCurrentItem(finalIndex);
        }
            // The day label is read before the day list may be rebuilt, so the same day is kept
            // when the new month still has it. Example: with 31 selected and April chosen, the
            // list becomes 30 entries; 31 is missing, so position 0, day 1, is selected. A month
            // label that cannot be parsed stops the handler without notifying.
            this.monthWheel.setOnItemSelectedListenerWithHapticFeedback(new WheelPickerView.OnItemSelectedListener() {

                @Override // ctrip.android.basebusiness.ui.wheel.WheelPickerView.OnItemSelectedListener
                public void onItemSelected(WheelPickerView picker, int position) {
                    if (!PatchProxy.proxy(new Object[]{picker, new Integer(position)}, this, changeQuickRedirect, false, 14323, new Class[]{WheelPickerView.class, Integer.TYPE}).isSupported) {
                        if (!DateTimePickerV2.MaxYearText.equals(dateYearAdapter.getItemString(DateTimePickerV2.this.yearWheel.getCurrentItem()))) {
                            String temp = (String) DateTimePickerV2.this.dayWheel.getAdapter().getItem(DateTimePickerV2.this.dayWheel.getCurrentItem());
                            Calendar fd = DateTimePickerV2.getCNCalendarInstance();
                            fd.set(Calendar.DAY_OF_MONTH, 1);
                            fd.set(Calendar.YEAR, Integer.parseInt(dateYearAdapter.getItemString(DateTimePickerV2.this.yearWheel.getCurrentItem()).replace(DateTimePickerV2.yearText, "")));
                            try {
                                fd.set(Calendar.MONTH, Integer.parseInt(((String) DateTimePickerV2.this.monthWheel.getAdapter().getItem(position)).replace(DateTimePickerV2.monthText, "")) - 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            if (fd.getActualMaximum(Calendar.DAY_OF_MONTH) != DateTimePickerV2.this.dayWheel.getAdapter().getItemsCount()) {
                                List<String> dayData = getFormatDataList(1, fd.getActualMaximum(Calendar.DAY_OF_MONTH), DateTimePickerV2.dayText);
                                DateTimePickerV2.this.dayWheel.setAdapter(new DateAdapter(dayData));
                                int index = dayData.indexOf(temp);
                                DateTimePickerV2.this.dayWheel.setCurrentItem(index > -1 ? index : 0);
                            }
                            if (DateTimePickerV2.this.dayWheel.getAdapter().getItemsCount() >= fd.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                DateTimePickerV2.this.dayWheel.setWrapSelectorWheel(true);
                            }
                            if (DateTimePickerV2.this.monthWheel.getAdapter().getItemsCount() >= 12) {
                                DateTimePickerV2.this.monthWheel.setWrapSelectorWheel(true);
                            }
                            DateTimePickerV2.this.adjustDatePickerTime();
                        }
                        DateTimePickerV2.this.notifyListener();
                    }
                }
            }, true);
    }

    /**
     * Called from adjustDatePickerTime after the selection was clamped to a bound. On minDate the
     * month list runs from that month to December, with the first entry selected. On maxDate it
     * runs from January to that month, with the last entry selected. Example: a maxDate in March
     * (month 2) gives 1, 2, 3 and index 2. Any other value keeps the list and returns -1, but
     * wrapping is still switched off.
     */
    private int formatOverflowMonthWheel(long overflow, Calendar cal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(overflow), cal}, this, changeQuickRedirect, false, 14291, new Class[]{Long.TYPE, Calendar.class});
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int index = -1;
        int month = cal.get(Calendar.MONTH);
        this.monthWheel.setWrapSelectorWheel(false);
        int monthNum = month + 1;
        if (overflow == this.minDate) {
            List<String> adapterList2 = getFormatDataList(monthNum, 12, monthText);
            this.monthWheel.setAdapter(new DateAdapter(adapterList2));
            index = 0;
        } else if (overflow == this.maxDate) {
            List<String> adapterList3 = getFormatDataList(1, monthNum, monthText);
            this.monthWheel.setAdapter(new DateAdapter(adapterList3));
            index = month;
        }
        if (index >= 0) {
            this.monthWheel.setCurrentItem(index);
        }
        return index;
    }

    /**
     * Same scheme for days, bounded by the month's real length. Example: a minDate on the 20th of
     * a 30-day month gives days 20 to 30 at position 0, and a maxDate on the 5th gives 1 to 5 at
     * position 4.
     */
    private int formatOverflowDayWheel(long overflow, Calendar cal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(overflow), cal}, this, changeQuickRedirect, false, 14292, new Class[]{Long.TYPE, Calendar.class});
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int index = -1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        this.dayWheel.setWrapSelectorWheel(false);
        int dayMax = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (overflow == this.minDate) {
            List<String> adapterList2 = getFormatDataList(day, dayMax, dayText);
            this.dayWheel.setAdapter(new DateAdapter(adapterList2));
            index = 0;
        } else if (overflow == this.maxDate) {
            List<String> adapterList3 = getFormatDataList(1, day, dayText);
            this.dayWheel.setAdapter(new DateAdapter(adapterList3));
            index = day - 1;
        }
        if (index >= 0) {
            this.dayWheel.setCurrentItem(index);
        }
        return index;
    }

    /**
     * Reads the selection from the wheels. Only when it lies on or beyond a bound does it move
     * every present wheel to that bound; a selection exactly equal to a bound also counts. Each
     * position is set at once and set again by runnables posted at 100 ms and 200 ms, which reuse
     * the index computed now. Example: maxDate May 10 and a selected June 1 in the same year give
     * month list 1-5 at May and day list 1-10 at 10.
     */
    private void adjustDatePickerTime() {
        Calendar cal;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14293, new Class[0]).isSupported) {
            long source = getSelectDate();
            boolean change = false;
            // The minimum is tested first, so when the bounds overlap, a selection at or below
            // minDate goes to minDate.
            if (this.minDate != -1 && source <= this.minDate) {
                source = this.minDate;
                change = true;
            } else if (this.maxDate != -1 && source >= this.maxDate) {
                source = this.maxDate;
                change = true;
            }
            if (change) {
                cal = getCNCalendarInstance();
                cal.setTimeInMillis(source);
                if (this.yearWheel != null) {
                    if (this.yearWheel.getAdapter() != null) {
                        // The year label is rebuilt with the current yearText so indexOf can find
                        // it. A missing year yields -1.
                        final int yearPosition = this.yearWheel.getAdapter().indexOf(cal.get(Calendar.YEAR) + yearText);
                        this.yearWheel.setCurrentItem(yearPosition);
                        this.yearWheel.postDelayed(new Runnable() {

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14307, new Class[0]).isSupported) {
                                    DateTimePickerV2.this.yearWheel.setCurrentItem(yearPosition);
                                }
                            }
                        }, 100);
                        this.yearWheel.postDelayed(new Runnable() {

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14308, new Class[0]).isSupported) {
                                    DateTimePickerV2.this.yearWheel.setCurrentItem(yearPosition);
                                }
                            }
                        }, 200);
                    }
                }
                if (this.monthWheel != null) {
                    final int monthPosition = formatOverflowMonthWheel(source, cal);
                    this.monthWheel.postDelayed(new Runnable() {

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14309, new Class[0]).isSupported) {
                                DateTimePickerV2.this.monthWheel.setCurrentItem(monthPosition);
                            }
                        }
                    }, 100);
                    this.monthWheel.postDelayed(new Runnable() {

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14310, new Class[0]).isSupported) {
                                DateTimePickerV2.this.monthWheel.setCurrentItem(monthPosition);
                            }
                        }
                    }, 200);
                }
                if (this.dateWeekWheel != null) {
                    if (this.dateWeekWheel.getAdapter() != null) {
                        DateFormat sdf = new SimpleDateFormat("M月d日 E");
                        Calendar minCal = getCNCalendarInstance();
                        minCal.setTimeInMillis(this.minDate);
                        // The format choice compares with minDate's year in the CN zone. It has to
                        // produce the same label as the list entry for indexOf to find it.
                        if (this.data_time_showYearText && cal.get(Calendar.YEAR) != minCal.get(Calendar.YEAR)) {
                            sdf = new SimpleDateFormat("y年M月d日 E");
                        }
                        // The format is given the calendar's zone so the label matches the list
                        // entries, which were built in the same zone.
                        sdf.setTimeZone(cal.getTimeZone());
                        final int dateWeekPosition = this.dateWeekWheel.getAdapter().indexOf(sdf.format(new Date(source)).replace("星期", "周"));
                        this.dateWeekWheel.setCurrentItem(dateWeekPosition);
                        // The tag now holds the clamped calendar, so getSelectDateCalendar reads
                        // the bound's date even before the delayed selections run.
                        this.dateWeekWheel.setTag(cal);
                        this.dateWeekWheel.postDelayed(new Runnable() {

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14311, new Class[0]).isSupported) {
                                    DateTimePickerV2.this.dateWeekWheel.setCurrentItem(dateWeekPosition);
                                }
                            }
                        }, 100);
                        this.dateWeekWheel.postDelayed(new Runnable() {

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14312, new Class[0]).isSupported) {
                                    DateTimePickerV2.this.dateWeekWheel.setCurrentItem(dateWeekPosition);
                                }
                            }
                        }, 200);
                    }
                }
                if (this.dayWheel != null) {
                    final int dayPosition = formatOverflowDayWheel(source, cal);
                    this.dayWheel.postDelayed(new Runnable() {

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14313, new Class[0]).isSupported) {
                                DateTimePickerV2.this.dayWheel.setCurrentItem(dayPosition);
                            }
                        }
                    }, 100);
                    this.dayWheel.postDelayed(new Runnable() {

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14314, new Class[0]).isSupported) {
                                DateTimePickerV2.this.dayWheel.setCurrentItem(dayPosition);
                            }
                        }
                    }, 200);
                }
                if (this.hourWheel != null) {
                    if (this.hourWheel.getAdapter() != null) {
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        // Uses the same mapping as setupTimeViews: hour 0 goes to the last entry,
                        // 00, and any other hour h goes to position h-1.
                        final int hourPosition = (hour == 0 ? this.hourWheel.getAdapter().getItemsCount() : hour) - 1;
                        this.hourWheel.setCurrentItem(hourPosition);
                        this.hourWheel.postDelayed(new Runnable() {

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14315, new Class[0]).isSupported) {
                                    DateTimePickerV2.this.hourWheel.setCurrentItem(hourPosition);
                                }
                            }
                        }, 100);
                        this.hourWheel.postDelayed(new Runnable() {

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14316, new Class[0]).isSupported) {
                                    DateTimePickerV2.this.hourWheel.setCurrentItem(hourPosition);
                                }
                            }
                        }, 200);
                    }
                }
                if (this.minuteWheel != null) {
                    int minute = cal.get(Calendar.MINUTE);
                    if (this.minuteInterval <= 0) {
                        this.minuteInterval = 10;
                    }
                    // Example: a clamped minute of 25 with interval 10 selects position 2, label
                    // 20, so the wheel shows a time at or before the bound's minute.
                    final int minutePosition = minute / this.minuteInterval;
                    this.minuteWheel.setCurrentItem(minutePosition);
                    this.minuteWheel.postDelayed(new Runnable() {

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14318, new Class[0]).isSupported) {
                                DateTimePickerV2.this.minuteWheel.setCurrentItem(minutePosition);
                            }
                        }
                    }, 100);
                    this.minuteWheel.postDelayed(new Runnable() {

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14319, new Class[0]).isSupported) {
                                DateTimePickerV2.this.minuteWheel.setCurrentItem(minutePosition);
                            }
                        }
                    }, 200);
                }
            }
        }
    }

    /**
     * Epoch milliseconds of getSelectDateCalendar; this is the value sent to OnDateChangeListener.
     */
    public long getSelectDate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14299, new Class[0]);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return getSelectDateCalendar().getTimeInMillis();
    }

    /**
     * Starts from currentDate and overwrites fields from whichever wheels exist, so any field no
     * wheel covers keeps currentDate's value. MaxYearText short-circuits to getMaxYearCalendar. If
     * reading or parsing a label throws, the exception is printed and the calendar is returned
     * with the fields set up to that point.
     */
    public Calendar getSelectDateCalendar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14298, new Class[0]);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        Calendar cal = getCNCalendarInstance();
        try {
            cal.setTimeInMillis(this.currentDate);
            if (this.dateWeekWheel != null) {
                // The tag is the Calendar stored by setupDateTimeViews, the date-week listener or
                // adjustDatePickerTime. Only its date fields are copied.
                Calendar temp = (Calendar) this.dateWeekWheel.getTag();
                cal.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH));
            }
            if (this.yearWheel != null) {
                if (MaxYearText.equals((String) this.yearWheel.getAdapter().getItem(this.yearWheel.getCurrentItem()))) {
                    return getMaxYearCalendar();
                }
                cal.set(Calendar.YEAR, Integer.parseInt(((String) this.yearWheel.getAdapter().getItem(this.yearWheel.getCurrentItem())).replace(yearText, "")));
            }
            if (this.monthWheel != null) {
                cal.set(Calendar.MONTH, Integer.parseInt(((String) this.monthWheel.getAdapter().getItem(this.monthWheel.getCurrentItem())).replace(monthText, "")) - 1);
            }
            if (this.dayWheel != null) {
                cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(((String) this.dayWheel.getAdapter().getItem(this.dayWheel.getCurrentItem())).replace(dayText, "")));
            }
            // Without both hour and minute wheels, the result is that day's midnight with
            // milliseconds cleared; seconds keep currentDate's value.
            if (this.hourWheel == null || this.minuteWheel == null) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.MILLISECOND, 0);
            } else {
                // Position p means hour p+1, and position 23 (label 00) means 0. Minutes are
                // position times minuteInterval. Example: positions 12 and 3 with interval 10 give
                // 13:30.
                cal.set(Calendar.HOUR_OF_DAY, this.hourWheel.getCurrentItem() + 1 != 24 ? this.hourWheel.getCurrentItem() + 1 : 0);
                cal.set(Calendar.MINUTE, this.minuteWheel.getCurrentItem() * this.minuteInterval);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * Joins the visible labels with '-' in wheel order. Example: DATE with units off gives
     * 2023-5-7, and DATE_TIME gives the date-week label, the hour and the minute. A year wheel on
     * MaxYearText returns at once, with 9999-9-9 appended to whatever was built so far.
     */
    public String getSelectedData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14294, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        if (this.dateWeekWheel != null) {
            sb.append(((String) this.dateWeekWheel.getAdapter().getItem(this.dateWeekWheel.getCurrentItem())) + "-");
        }
        if (this.yearWheel != null) {
            String year = (String) this.yearWheel.getAdapter().getItem(this.yearWheel.getCurrentItem());
            if (MaxYearText.equals(year)) {
                return sb.append("9999-9-9").toString();
            } else {
                sb.append(year + "-");
            }
        }
        if (this.monthWheel != null) {
            sb.append(((String) this.monthWheel.getAdapter().getItem(this.monthWheel.getCurrentItem())) + "-");
        }
        if (this.dayWheel != null) {
            sb.append(((String) this.dayWheel.getAdapter().getItem(this.dayWheel.getCurrentItem())) + "-");
        }
        if (!(this.hourWheel == null || this.minuteWheel == null)) {
            sb.append(((String) this.hourWheel.getAdapter().getItem(this.hourWheel.getCurrentItem())) + "-" + ((String) this.minuteWheel.getAdapter().getItem(this.minuteWheel.getCurrentItem())));
        }
        String result = sb.toString();
        // Only one trailing dash is removed, the one left after the last appended label.
        return (TextUtils.isEmpty(result) || !result.endsWith("-")) ? result : result.substring(0, result.length() - 1);
    }

    /**
     * Appends textPrefix after each number from min to max inclusive. Example: (3, 5, "") gives 3,
     * 4 and 5. Returns null when max is below min, so callers that use the result need max >= min.
     */
    private List<String> getFormatDataList(int min, int max, String textPrefix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(min), new Integer(max), textPrefix}, this, changeQuickRedirect, false, 14300, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (max < min) {
            return null;
        }
        List<String> dataList = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            dataList.add(i + textPrefix);
        }
        return dataList;
    }

    /**
     * Two-digit labels from 0 up to 59 in steps of interval. Example: 15 gives 00, 15, 30 and 45,
     * and position p corresponds to minute p*interval.
     */
    private List<String> getMinutes(int interval) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(interval)}, this, changeQuickRedirect, false, 14302, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i <= 59; i += interval) {
            String minute = i < 10 ? "0" + i : i + "";
            dateList.add(minute);
        }
        return dateList;
    }

    /**
     * Returns 24 labels: 1 to 23 without padding, then 00 last. Position p therefore means hour
     * p+1, and position 23 means midnight.
     */
    private List<String> getHours() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14301, new Class[0]);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> dateList = new ArrayList<>();
        for (int i = 1; i < 24; i++) {
            dateList.add(i + "");
        }
        dateList.add("00");
        return dateList;
    }

    /**
     * Entries are a single space rather than empty strings. They are not numbers, so parsing them
     * throws, which the day listener catches.
     */
    private List<String> getNullStringList(int wheelSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(wheelSize)}, this, changeQuickRedirect, false, 14303, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < wheelSize; i++) {
            dateList.add(" ");
        }
        return dateList;
    }

    /**
     * Within one year, the list runs from minMonth to maxMonth. Twelve or more months apart gives
     * all twelve months. Otherwise the list runs from minMonth to December and continues from
     * January to maxMonth. Example: November 2022 to February 2023 gives 1*12 + (2 - 11) = 3,
     * below 12, so 11, 12, 1, 2.
     */
    private List<String> getInitDateMonths(Calendar finalDateMinYear, Calendar finalDateMaxYear) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finalDateMinYear, finalDateMaxYear}, this, changeQuickRedirect, false, 14284, new Class[]{Calendar.class, Calendar.class});
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> adapterList;
        int minYear = finalDateMinYear.get(Calendar.YEAR);
        int maxYear = finalDateMaxYear.get(Calendar.YEAR);
        int minMonth = finalDateMinYear.get(Calendar.MONTH) + 1;
        int maxMonth = finalDateMaxYear.get(Calendar.MONTH) + 1;
        if (minYear == maxYear) {
            adapterList = getFormatDataList(minMonth, maxMonth, monthText);
        } else if ((maxYear - minYear) * 12 + (maxMonth - minMonth) >= 12) {
            adapterList = getFormatDataList(1, 12, monthText);
        } else {
            adapterList = getFormatDataList(minMonth, 12, monthText);
            adapterList.addAll(getFormatDataList(1, maxMonth, monthText));
        }
        return adapterList;
    }

    /**
     * Only a range inside a single month narrows the list to minDay..maxDay; any other range gives
     * 1 to 31, which the listeners later cut to the month's real length. Example: March 5 to March
     * 20 of one year gives 5 to 20.
     */
    private List<String> getInitDateDays(Calendar finalDateMinYear, Calendar finalDateMaxYear) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finalDateMinYear, finalDateMaxYear}, this, changeQuickRedirect, false, 14285, new Class[]{Calendar.class, Calendar.class});
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        int minYear = finalDateMinYear.get(Calendar.YEAR);
        int maxYear = finalDateMaxYear.get(Calendar.YEAR);
        int minMonth = finalDateMinYear.get(Calendar.MONTH) + 1;
        int maxMonth = finalDateMaxYear.get(Calendar.MONTH) + 1;
        int minDay = finalDateMinYear.get(Calendar.DAY_OF_MONTH);
        int maxDay = finalDateMaxYear.get(Calendar.DAY_OF_MONTH);
        if (minYear != maxYear || minMonth != maxMonth) {
            return getFormatDataList(1, 31, dayText);
        }
        return getFormatDataList(minDay, maxDay, dayText);
    }
}
