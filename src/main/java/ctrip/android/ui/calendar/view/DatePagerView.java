/*
 * Pages sideways through a range of months, one DatePagerMonthView per month, all built from a
 * CtripCalendarOptions object. setDate is the entry point: it reads the range and selection from
 * the options, counts the months, works out the starting page and calls updateView. The first call
 * builds the month views, the adapter and the page listener. Later calls reuse the same view list,
 * resize it and refill each month. The adapter hands out the stored month views themselves as page
 * objects, and page changes reach the month-changed listener as a page index.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ui.calendar.CtripCalendarOptions;
import ctrip.android.ui.calendar.interfaces.OnDatePagerDateSelectedListener;
import ctrip.android.ui.calendar.interfaces.OnDatePagerMonthChangedListener;
import ctrip.android.util.CtripCalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历完整数据页视图
 */
public class DatePagerView extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pages in month order: index i holds the start month plus i months.
     */
    private ArrayList<DatePagerMonthView> itemViews;
    private PagerAdapter myAdapter;
    private CtripCalendarOptions options;
    private Context context;
    private OnPageChangeListener onPageChangeListener;
    private OnDatePagerMonthChangedListener mMonthDateListener;
    private OnDatePagerDateSelectedListener mDateSelectedListener;
    private Calendar calendarStart;
    private Calendar calendarEnd;
    /**
     * The month to open on. It is taken from the options, then replaced by the selected start date
     * if there is one, then by the page's own calendar in setCurrentPosition.
     */
    private Calendar calendarCurrent;
    private Calendar calendarSelectFirst;
    private Calendar calendarSelectSecond;
    private CtripCalendarOptions.DateSelectType dateSelectType;
    private int totalMonth;
    private int currentPosition;


    public DatePagerView(Context context) {
        this(context, null);
    }

    public DatePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

    }

    private void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29664, new Class[0], void.class).isSupported) {
            return;
        }

        // A non-null adapter means the pager was already built, so the existing views are reused
        // instead of being made again.
        if (myAdapter != null) {
            // Rebuilding first grows or shrinks the view list to match a new month count, then
            // refills every view.
            while (itemViews.size() < totalMonth) {
                itemViews.add(new DatePagerMonthView(context));
            }
            while (itemViews.size() > totalMonth) {
                // Removing a surplus view also detaches it from the pager if it is still attached.
                removeView(itemViews.remove(itemViews.size() - 1));
            }
            for (int i = 0; i < itemViews.size(); i++) {
                DatePagerMonthView datePagerMonthView = itemViews.get(i);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(calendarStart.getTime());
                // Each page gets its own copy of the start date, moved forward i months. For
                // example, a start in November with i = 2 gives January of the next year, because
                // Calendar.add carries the year over.
                calendar.add(Calendar.MONTH, i);
                datePagerMonthView.setOptions(options);
                datePagerMonthView.setDateSelecedListener(mDateSelectedListener);
                // Options and listener are passed in before setCalendar, because setCalendar reads
                // the options.
                datePagerMonthView.setCalendar(calendar);
                datePagerMonthView.updateView();
            }
            // Because getItemPosition returns POSITION_NONE, this makes the pager drop and
            // re-instantiate its pages with the refilled views.
            myAdapter.notifyDataSetChanged();
        } else {
            itemViews = new ArrayList<>();

            for (int i = 0; i < totalMonth; i++) {

                DatePagerMonthView datePagerMonthView = new DatePagerMonthView(context);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(calendarStart.getTime());
                calendar.add(Calendar.MONTH, i);
                datePagerMonthView.setOptions(options);
                datePagerMonthView.setDateSelecedListener(mDateSelectedListener);
                datePagerMonthView.setCalendar(calendar);
                datePagerMonthView.updateView();
                itemViews.add(datePagerMonthView);
            }

            myAdapter = new MyAdapter();

            setAdapter(myAdapter);

            onPageChangeListener = new OnPageChangeListener();
            // The page listener is attached only on the first build, so later rebuilds do not add
            // a second one.
            setOnPageChangeListener(onPageChangeListener);

            // The starting page is applied only after the adapter exists, so setCurrentItem has
            // pages to move to.
            setCurrentPosition(currentPosition);


        }


    }

    /**
     * 设置当前的Index
     *
     * @param currentIndex
     */
    public void setCurrentPosition(int currentIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentIndex)}, this, changeQuickRedirect, false, 29665, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.currentPosition = currentIndex;
        // The index must lie between 0 and the number of pages minus 1, or the list lookup throws.
        // The page's calendar sits on its month's last day after setCalendar, not on the day first
        // given.
        calendarCurrent = itemViews.get(currentPosition).getCalendar();
        setCurrentItem(currentIndex, true);


    }


    public void setDate(CtripCalendarOptions options,
                        OnDatePagerMonthChangedListener monthDateListener,
                        OnDatePagerDateSelectedListener dateSelectedListener) {
        if (PatchProxy.proxy(new Object[]{options, monthDateListener, dateSelectedListener}, this, changeQuickRedirect, false, 29663,
                new Class[]{CtripCalendarOptions.class, OnDatePagerMonthChangedListener.class, OnDatePagerDateSelectedListener.class}, void.class).isSupported) {
            return;
        }


        this.options = options;
        this.mDateSelectedListener = dateSelectedListener;
        this.mMonthDateListener = monthDateListener;


        calendarStart = options.getStartCalendar();
        calendarEnd = options.getEndCalendar();
        if (options.getCurrentCalendar() != null) {
            // A clone is stored, so the options' current calendar is not changed through this
            // field.
            calendarCurrent = (Calendar) options.getCurrentCalendar().clone();
        }

        calendarSelectFirst = options.getSelectCalendarStart();
        calendarSelectSecond = options.getSelectEndCalendar();
        dateSelectType = options.getDateSelectType();


        //获得总共有多少个月
        totalMonth = CtripCalendarUtil.getCalendarMonthMinus(calendarStart, calendarEnd) + 1;

        // A selected start date takes priority over the options' current date when choosing the
        // opening page.
        if (calendarSelectFirst != null) {
            calendarCurrent = (Calendar) calendarSelectFirst.clone();
        }
        // The opening page is the month offset the utility gives between the current calendar and
        // the start calendar.
        currentPosition = CtripCalendarUtil.getCalendarMonthMinus(calendarCurrent, calendarStart);
        updateView();
    }


    public class MyAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29666, new Class[0], int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return itemViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity is enough because instantiateItem returns the month view itself as the page
            // object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 29668, new Class[]{ViewGroup.class, int.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // Positions outside the list return null and add nothing.
            if (position < 0 || position >= itemViews.size()) return null;
            DatePagerMonthView datePagerMonthView = itemViews.get(position);
            container.addView(datePagerMonthView);
            return itemViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 29667, new Class[]{ViewGroup.class, int.class, Object.class}, void.class).isSupported) {
                return;
            }
            if (position < 0 || position >= itemViews.size()) return;
            // The view leaves the container but stays in itemViews, so it can be added again
            // later.
            container.removeView(itemViews.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getItemPosition(Object object) {

            // Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged
            // rebuilds all of them.
            return POSITION_NONE;
        }
    }

    public class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 29669, new Class[]{int.class}, void.class).isSupported) {
                return;
            }

            if (mMonthDateListener != null) {
                // Only the page index is passed on; the receiver has to map it to a month by
                // counting from the start month.
                mMonthDateListener.onDatePagerMonthChanged(position);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


}
