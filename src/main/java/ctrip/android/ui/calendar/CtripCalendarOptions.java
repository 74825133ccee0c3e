/*
 * Holds the setup for a horizontal date picker: the month range, the month to show first, any
 * preselected dates, per-month and per-day extra data, display flags, the selection mode and the
 * single or range callbacks. Callers fill a Builder, whose build() supplies defaults and clamps
 * the dates, then passes itself to the private constructor that copies every field. After that the
 * options are read through getters only. copyOptions() and clone() give a copy whose Calendar
 * fields are separate objects, while maps and listeners stay shared. Each non-trivial method first
 * asks PatchProxy and returns its result when it reports support.
 */
package ctrip.android.ui.calendar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ui.calendar.model.DayConfig;
import ctrip.android.ui.calendar.model.MonthSubTitleModel;
import ctrip.android.util.CtripCalendarUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

/**
 *
 * 日期控件配置类
 *
 */
public class CtripCalendarOptions implements Serializable,Cloneable {

	public static final String TAG = "CtripCalendarOptions";

	/**
	 * Handed to the PatchProxy.proxy calls in this class's methods; the enums and Builder each
	 * carry their own field of the same name.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Fixed stream id, so serialized options keep matching this class without relying on a
	 * computed id.
	 */
	private static final long serialVersionUID = -7060211212354464481L;

    /**
     * Only one style exists; build() picks it when none was set.
     */
    public  enum CalendarStyle
    {
        HORIZONTAL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    // 月份显示的类型
    public enum MonthDisPlayType
    {
        // 横向单月居中 居中模式
        CENTER,

        // 横向滚动 等宽模式
        HORIZONTAL_SCROLL,

        // 横向滚动，SubTitle模式
        HORIZONTAL_SCROLL_SUBTITLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }


    /**
     * Chooses whether one date or a start/end pair is picked; isSingleSelect() and
     * isDoubleSelect() test it, and build() falls back to SINGLE.
     */
    public enum DateSelectType
    {
        // 单选模式
        SINGLE,
        // 区间模式
        DOUBLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    //总共获取12个月数据
    public static final int MONTH_TOTAL_DAFAULT = 12;

    // 起始月份
    private Calendar startCalendar;

    // 结束月份
    private Calendar endCalendar;

    //当前选择月份，适用于首次拉起，跳转到某个月份展示
    private Calendar currentCalendar;

    // 选择的结果
    private Calendar selectCalendarStart;

    /**
     * End of a preselected range; build() checks neither preselected date against the month range
     * or against the other.
     */
    private Calendar selectCalendarEnd;

    //月份的选择信息
    private Map<String, MonthSubTitleModel> monthTitleConfigs;

    /**
     * 对每个日期的扩展信息,日期标记信息
     */
    private Map<String, DayConfig> dayConfigs;

    /**
     * 是否是境内时间, default true;
     */
    private boolean isInland;

    /**
     * 是否显示节日，默认是显示的,default true;
     */
    private boolean showVacationIcon;

    /**
     * 单选模式的时候是否显示今天,default true;
     */
    private boolean isShowToday;

    /**
     * 是否四行排版
     */
    private boolean isFourLines;
    /**
     * 多选类型
     */
    private DateSelectType dateSelectType;
    /**
     * 月份的排版类型
     */
    private MonthDisPlayType monthDisplayType;

    /**
     * style
     */
    private CalendarStyle calendarStyle;

    /**
     * 单选的回调
     */
    private CtripCalendarDateSingleSelectListener dateSingleSelectListener;

    /**
     * 多选的回调
     */
    private CtripCalendarDateDoubleSelectListener dateDoubleSelectListener;

    /**
     * Collects settings through chained setters that each store the argument and return this. The
     * four flags start true, while the dates, maps, listeners and the three enums start null until
     * build() fills the ones it defaults. Calendars and maps are kept by reference, not copied.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 起始月份
        private Calendar startCalendar;

        // 结束月份
        private Calendar endCalendar;

        //当前选择月份，适用于首次拉起，跳转到某个月份展示
        private Calendar currentCalendar;

        // 选择的起始日期
        private Calendar selectCalendarStart;

        // 选择的结束日期
        private Calendar selectCalendarEnd;

        // 月份的title
        private  Map<String, MonthSubTitleModel> monthTitleConfigs;


        /**
         * 对每个日期的扩展信息,日期标记信息
         */
        private Map<String, DayConfig> dayConfigs;

		/**
		 * 是否是境内时间, default true;
		 */
		private boolean isInland = true;
		/**
		 * 是否显示节日，默认是显示的,default true;
		 */
		private boolean showVacationIcon = true;
		/**
		 * 单选模式的时候是否显示今天,default true;
		 */
		private boolean isShowToday = true;
		/**
		 * 是否四行排版
		 */
		private boolean isFourLines = true;

		/**
		 * 多选类型
		 */
		private DateSelectType dateSelectType;
		/**
		 * 月份的排版类型
		 */
		private MonthDisPlayType monthDisplayType;
		/**
		 * style
		 */
		private CalendarStyle calendarStyle;
		/**
		 * 单选的回调
		 */
		private CtripCalendarDateSingleSelectListener dateSingleSelectListener;

		/**
		 * 多选的回调
		 */
		private CtripCalendarDateDoubleSelectListener dateDoubleSelectListener;

		public Builder setStartCalendar(Calendar startCalendar)
		{
			this.startCalendar = startCalendar;
			return this;
		}


		public Builder setEndCalendar(Calendar endCalendar)
		{
			this.endCalendar = endCalendar;
			return this;
		}

		public Builder setCurrentCalendar(Calendar currentCalendar)
		{
			this.currentCalendar = currentCalendar;
			return this;
		}

		public Builder setMonthTitleConfigs(Map<String, MonthSubTitleModel> monthTitle){
			this.monthTitleConfigs = monthTitle;
			return this;
		}


		public Builder setDayConfigs(Map<String, DayConfig>  dayConfigs)
		{
			this.dayConfigs = dayConfigs;
			return this;
		}

		public Builder setInland(boolean isInland)
		{
			this.isInland = isInland;
			return this;
		}

		public Builder setShowVacationIcon(boolean showVacationIcon)
		{
			this.showVacationIcon = showVacationIcon;
			return this;
		}

		public Builder setShowToday(boolean showToday)
		{
			this.isShowToday = showToday;
			return this;
		}

        /**
         * 是否四行排版
         *
         * @param tag
         * @return
         */
        public Builder setIsFourLines(boolean tag)
        {
            this.isFourLines = tag;
            return this;
        }

		public Builder setDateSelectType(DateSelectType type)
		{
			this.dateSelectType = type;
			return this;
		}

		public Builder setCalendarStyle(CalendarStyle style)
		{
			this.calendarStyle = style;
			return this;
		}

		public Builder setMonthDisplayType(MonthDisPlayType type)
		{
			this.monthDisplayType = type;
			return this;
		}

		public Builder setDateSingleSelectListener(CtripCalendarDateSingleSelectListener listener)
		{
			this.dateSingleSelectListener = listener;
			return this;
		}

		public Builder setDateDoubleSelectListener(CtripCalendarDateDoubleSelectListener listener)
		{
			this.dateDoubleSelectListener = listener;
			return this;
		}

        public Builder setSelectCalendarStart(Calendar selectCalendarStart)
        {
            this.selectCalendarStart = selectCalendarStart;
            return this;
        }

        public Builder setSelectCalendarEnd(Calendar selectCalendarEnd)
        {
            this.selectCalendarEnd = selectCalendarEnd;
            return this;
        }

		/**
		 * Fills defaults and clamps dates in a fixed order: start first, since the end and current
		 * defaults are derived from it, then the end, then the current month. Calendars handed to
		 * the setters are changed in place. The defaults are written back into this builder, so a
		 * second build() reuses them and both results share the same Calendar objects.
		 */
		public CtripCalendarOptions build()
		{
			// When PatchProxy reports support, its result replaces the whole build; otherwise the
			// normal path below runs.
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29506, new Class[0], CtripCalendarOptions.class);
			if(proxyResult.isSupported){
				return (CtripCalendarOptions) proxyResult.result;
			}
			// Without a start, the range begins at the moment of the call.
			if (startCalendar == null)
			{
				startCalendar = Calendar.getInstance();
			}
			CtripCalendarUtil.setCalendarTimtTo0(startCalendar);

			// A missing end becomes start plus twelve months: a start on day 15 of month M gives
			// an end on day 15 of month M+12.
			if (endCalendar == null)
			{
				endCalendar = Calendar.getInstance();
				endCalendar.setTime(startCalendar.getTime());
				endCalendar.add(Calendar.MONTH, MONTH_TOTAL_DAFAULT);
			}

			// An end earlier than the start is replaced the same way, so the range is never
			// reversed; an end equal to the start is kept, because before() is strict.
			if(endCalendar.before(startCalendar)){
			    endCalendar.setTime(startCalendar.getTime());
                endCalendar.add(Calendar.MONTH, MONTH_TOTAL_DAFAULT);
            }
            CtripCalendarUtil.setCalendarTimtTo0(endCalendar);

			// A missing current month defaults to the start, so the first view opens at the
			// beginning of the range.
			if(currentCalendar == null)
			{
			    currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(startCalendar.getTime());
			}

            // A current date outside start..end is moved to the start; a value on either bound is
            // kept, because before() is strict.
            if(currentCalendar.before(startCalendar) || endCalendar.before(currentCalendar)){
                currentCalendar.setTime(startCalendar.getTime());
            }

            CtripCalendarUtil.setCalendarTimtTo0(endCalendar);

			// Selection type, month layout and style get defaults here, so options from build()
			// never hold null for these three.
			if(dateSelectType==null)
			{
			    // 默认是单选
                dateSelectType = DateSelectType.SINGLE;
			}

            if(monthDisplayType==null)
            {
                // 默认是居中模式
                monthDisplayType = MonthDisPlayType.CENTER;
            }

            if(calendarStyle ==null){
			    calendarStyle = CalendarStyle.HORIZONTAL;
            }

			return new CtripCalendarOptions(this);
		}
	}

	private CtripCalendarOptions()
	{

	}

	/**
	 * super.clone() copies every field by reference; each non-null Calendar is then cloned so the
	 * copy can be changed without touching this instance. Maps and listeners remain shared between
	 * both objects.
	 */
	public CtripCalendarOptions copyOptions() throws  CloneNotSupportedException{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29503, new Class[0], CtripCalendarOptions.class);
		if(proxyResult.isSupported){
			return (CtripCalendarOptions) proxyResult.result;
		}
		CtripCalendarOptions newObj = (CtripCalendarOptions)super.clone();
		if(startCalendar!=null)
        {
            newObj.startCalendar = (Calendar)startCalendar.clone();
        }
        if(endCalendar!=null)
        {
            newObj.endCalendar = (Calendar)endCalendar.clone();
        }
        if(currentCalendar!=null)
        {
            newObj.currentCalendar = (Calendar)currentCalendar.clone();
        }
        if(selectCalendarStart!=null)
        {
            newObj.selectCalendarStart = (Calendar)selectCalendarStart.clone();
        }
        if(selectCalendarEnd!=null)
        {
            newObj.selectCalendarEnd = (Calendar)selectCalendarEnd.clone();
        }
        return newObj;
	}

	/**
	 * Delegates to copyOptions(), so both routes return the same kind of copy unless PatchProxy
	 * answers first.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29505, new Class[0], Object.class);
		if(proxyResult.isSupported){
			return proxyResult.result;
		}
		return this.copyOptions();
	}

	/**
	 * Same as an empty Builder: a range from now to twelve months ahead, the current month at the
	 * start, single selection, centered months, horizontal style and all four flags true.
	 */
	public static CtripCalendarOptions getDefaultOptions()
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29504, new Class[0], CtripCalendarOptions.class);
		if(proxyResult.isSupported){
			return (CtripCalendarOptions) proxyResult.result;
		}
		return new Builder()
				.build();
	}

	/**
	 * Copies the builder's references as they are and re-validates nothing, so the values here are
	 * whatever build() left.
	 */
	private CtripCalendarOptions(Builder builder)
	{
		this.startCalendar = builder.startCalendar;
		this.endCalendar = builder.endCalendar;
        this.currentCalendar = builder.currentCalendar;
		this.selectCalendarStart = builder.selectCalendarStart;
		this.selectCalendarEnd = builder.selectCalendarEnd;
        this.monthTitleConfigs = builder.monthTitleConfigs;
        this.dayConfigs = builder.dayConfigs;
		this.isInland = builder.isInland;
		this.showVacationIcon = builder.showVacationIcon;
		this.isShowToday = builder.isShowToday;
		this.isFourLines = builder.isFourLines;
		this.dateSelectType = builder.dateSelectType;
		this.monthDisplayType = builder.monthDisplayType;
		this.calendarStyle = builder.calendarStyle;
		this.dateSingleSelectListener = builder.dateSingleSelectListener;
		this.dateDoubleSelectListener = builder.dateDoubleSelectListener;
	}

	/**
	 * Returns the stored Calendar itself, so changes a caller makes to it show up in these
	 * options.
	 */
	public Calendar getStartCalendar()
	{
		return startCalendar;
	}

	public Calendar getEndCalendar()
	{
		return endCalendar;
	}

	public Calendar getCurrentCalendar()
    {
        return currentCalendar;
    }

	public Map<String, DayConfig> getDayConfigs()
	{
		return dayConfigs;
	}

	public boolean isInland()
	{
		return isInland;
	}

	public boolean isShowVacationIcon()
	{
		return showVacationIcon;
	}

	public boolean isShowToday()
	{
		return isShowToday;
	}

	public boolean isFourLines()
	{
		return isFourLines;
	}

	public DateSelectType getDateSelectType()
	{
		return dateSelectType;
	}

    public MonthDisPlayType getMonthDisplayType()
    {
        return monthDisplayType;
    }

	/**
	 * For options from build(), exactly one of this and isDoubleSelect() is true, because the
	 * select type is never null there.
	 */
	public boolean isSingleSelect() {
	    return dateSelectType == DateSelectType.SINGLE;
	}

	public boolean isDoubleSelect() {
	    return dateSelectType == DateSelectType.DOUBLE;
	}

	public CalendarStyle getCalendarStyle()
	{
		return calendarStyle;
	}

	public CtripCalendarDateSingleSelectListener getDateSingleSelectListener()
	{
		return dateSingleSelectListener;
	}

	public CtripCalendarDateDoubleSelectListener getDateDoubleSelectListener()
	{
		return dateDoubleSelectListener;
	}

	public Map<String, MonthSubTitleModel> getMonthTitleConfigs() {
        return monthTitleConfigs;
    }

    public Calendar getSelectCalendarStart()
    {
        return selectCalendarStart;
    }

    public Calendar getSelectEndCalendar()
    {
        return selectCalendarEnd;
    }

}
