/*
 * Renders one calendar month as a seven-column grid of day cells and passes taps on usable days to
 * a date-selection listener. The owner must call setOptions before setCalendar, because
 * setCalendar reads the options while it builds the model list: start and end marks, selection,
 * per-day config and whether a day can be picked. updateView then attaches a new adapter that
 * reads that list. Each cell is a DatePagerDayView bound to one DayModel, and leading empty models
 * pad the first week so day 1 sits in its weekday column.
 */
package ctrip.android.ui.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.CtripCalendarOptions;
import ctrip.android.ui.calendar.interfaces.OnDatePagerDateSelectedListener;
import ctrip.android.ui.calendar.model.DayConfig;
import ctrip.android.ui.calendar.model.DayModel;
import ctrip.android.util.CtripCalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * 月份视图
 */
public class DatePagerMonthView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mRecyclerView;
    private CtripCalendarOptions options;
    private Calendar calendar;
    /**
     * One entry per grid cell: empty placeholders first, then one model per day of the month. It
     * stays null until setCalendar runs, so updateView must not be called before setCalendar, or
     * getItemCount fails on the null list.
     */
    private ArrayList<DayModel> models;
    /**
     * Used to create every day view, so setContext can replace the context the inflater saw.
     */
    private Context context;
    private MyAdapter adapter;
    private OnDatePagerDateSelectedListener mDateSelectedListener;

    public DatePagerMonthView(Context context) {
        this(context, null);
    }

    public DatePagerMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePagerMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // When PatchProxy.proxy reports isSupported, the method returns without running its own
        // body; the same guard opens most methods in this file.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29653, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        this.context = context;
        // Inflating with attachToRoot set to true adds the layout under this view, and the
        // RecyclerView is then looked up inside it.
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.calendar_month_data_pager_item_view, this, true);
        mRecyclerView = layoutView.findViewById(R.id.mRecyclerView);
        // Seven columns, one per weekday, so each row of models is one week.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the grid does not pass its scroll events up to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1));

    }

    /**
     * Returns the instance given to setCalendar, which that method leaves set to the last day of
     * the month.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        if (PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 29654, new Class[]{Calendar.class}, void.class).isSupported) {
            return;
        }
        // The caller's Calendar is stored and changed in place below, so it ends on the month's
        // last day.
        this.calendar = calendar;
        models = new ArrayList<>();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int weekNum = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the grid starts on Sunday. For
        // example, a month that starts on a Tuesday gives 3, which means two empty cells.
        int emptyNum = weekNum - 1;
        for (int i = 0; i < emptyNum; i++) {
            DayModel dayModel = DayModel.getEmptyModel();
            models.add(dayModel);
        }


        // getActualMaximum gives 28 to 31. In the Tuesday example, a 31-day month makes 2 + 31 =
        // 33 models, which is five rows.
        int totalDay = calendar.getActualMaximum(Calendar.DATE);
        for (int i = 1; i <= totalDay; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            //这里不能直接添加，添加的时候需要复制一个Calendar
            Calendar calendarTemp = Calendar.getInstance();
            calendarTemp.setTime(calendar.getTime());
            DayModel dayModel = new DayModel();
            // Both marks compare by calendar day, and each is false when the options hold no such
            // date.
            dayModel.isStartDay = options.getSelectCalendarStart() != null && CtripCalendarUtil.calendarsIsSameDay(calendar, options.getSelectCalendarStart());
            dayModel.isEndDay = options.getSelectEndCalendar() != null && CtripCalendarUtil.calendarsIsSameDay(calendar, options.getSelectEndCalendar());
            // && binds tighter than ||, so a day is selected if it is the start day, or if it is
            // the end day in DOUBLE mode.
            dayModel.isSelect = dayModel.isStartDay || options.getDateSelectType() == CtripCalendarOptions.DateSelectType.DOUBLE && dayModel.isEndDay;
            dayModel.calendar = calendarTemp;
            boolean beforeDate = CtripCalendarUtil.dayBeforeOtherByDay(calendarTemp, options.getStartCalendar());
            boolean afterDate = CtripCalendarUtil.dayBeforeOtherByDay(options.getEndCalendar(), calendarTemp);
            // inDate is true only when neither range check against the options' start and end
            // calendars holds.
            boolean inDate = !beforeDate && !afterDate;
            Map<String, DayConfig> dayConfigList = options.getDayConfigs();
            if (dayConfigList != null && dayConfigList.size() > 0) {
                // The lookup key is the day formatted with YYYYMMDD_DATE_FORMATE_1. A missing or
                // empty map, or a missing key, leaves dayConfig null.
                dayModel.dayConfig = dayConfigList.get(CtripCalendarUtil.YYYYMMDD_DATE_FORMATE_1.format(calendarTemp.getTime()));
            }
            // isAble is assigned only when a config exists; otherwise the model keeps whatever
            // DayModel sets by default.
            if (dayModel.dayConfig != null) {
                dayModel.isAble = dayModel.dayConfig.isAble() && inDate;
            }
            models.add(dayModel);
        }
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setDateSelecedListener(OnDatePagerDateSelectedListener datePagerDateSelectedListener) {
        this.mDateSelectedListener = datePagerDateSelectedListener;

    }

    /**
     * Must be set before setCalendar, which reads these options for every day.
     */
    public void setOptions(CtripCalendarOptions options) {
        this.options = options;
    }


    public void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29655, new Class[0], void.class).isSupported) {
            return;
        }

        // A new adapter on each call makes the grid bind every cell again from the current models.
        adapter = new MyAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Binds models to DatePagerDayView cells. There is a single view type, so every holder is a
     * DayViewHolder.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29657, new Class[0], int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return models.size();
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 29661, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            return createDayViewHolder(parent, viewType);
        }


        //在这里去绑定日期
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 29660, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }
            // The cast holds because createDayViewHolder is the only place holders are made.
            onBindViewHolder((DayViewHolder) holder, position);

        }

        public void onBindViewHolder(final DayViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 29659, new Class[]{DayViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }

            final DayModel model = models.get(position);
            holder.mDayView.setDateModel(model, options);
            if (mDateSelectedListener != null) {
                // The listener is told which views show the start and end days. This happens on
                // every bind, so a recycled or rebound view is reported again.
                if (model.isStartDay) {
                    mDateSelectedListener.onSetSelectedStartDayView(holder.mDayView);
                }

                if (model.isEndDay) {
                    mDateSelectedListener.onSetSelectedEndDayView(holder.mDayView);
                }
            }


            // A new click listener is set on every bind and captures the model for this position,
            // so a recycled view always acts on its current day.
            holder.mDayView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29662, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // Empty padding cells and days that are not usable ignore taps.
                    if (model.isEmpty || !model.isAble) {
                        return;
                    } else {
                        if (mDateSelectedListener != null) {
                            // The listener hears about the tap before the tapped cell marks itself
                            // selected.
                            mDateSelectedListener.onDatePagerDateSelected(holder.mDayView);
                        }
                        holder.mDayView.setSelect(true);
                    }


                }
            });
        }


        public DayViewHolder createDayViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 29658, new Class[]{ViewGroup.class, int.class}, DayViewHolder.class);
            if (result.isSupported) {
                return (DayViewHolder) result.result;
            }

            // Day views are built with the stored context, not the parent's.
            DatePagerDayView dayModelView = new DatePagerDayView(context);
            DayViewHolder dayViewHolder = new DayViewHolder(dayModelView);
            return dayViewHolder;
        }
    }


    public class DayViewHolder extends RecyclerView.ViewHolder {
        public DatePagerDayView mDayView;

        public DayViewHolder(DatePagerDayView itemView) {
            super(itemView);
            this.mDayView = itemView;
        }

    }

    /**
     * Adds a fixed pixel margin around each grid cell.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public static ChangeQuickRedirect changeQuickRedirect;
        private int spacing;

        GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 29656, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
                return;
            }

            // Spacing goes on the left and right, and twice that on the top and bottom. With the
            // value 1 used in init, neighbouring cells end up 2 px apart across and 4 px apart
            // down.
            outRect.set(spacing, spacing * 2, spacing, spacing * 2);


        }
    }


}
