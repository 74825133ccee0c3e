package ctrip.base.ui.ctcalendar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.calendar.R;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.base.ui.ctcalendar.model.FestivalInfo;
import ctrip.base.ui.ctcalendar.model.WorkDayConfigModel;
import ctrip.base.ui.ctcalendar.view.CalendarCustomListView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CtripCalendarViewBase extends CtripServiceFragment implements CtripSingleDialogFragmentCallBack, CtripHandleDialogFragmentEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    Calendar currentSlidPressDate;
    CalendarCustomListView mListView;
    protected View currenTouchView;

    public class WeeksAdapter extends BaseAdapter implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<ArrayList<CalendarModel>> calendarModelLists = new ArrayList();
        private int mTotalWeekCount;
        private int[] index;

        private CtripWeekViewBase mTmpView;
        private GestureDetector mGestureDetector;

        public CtripWeekViewBase getTmpView() {
            return mTmpView;
        }

        public void setLeaveDayNameMap(Map<Calendar, WorkDayConfigModel> map) {
            if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 30298, new Class[]{Map.class}).isSupported) {
                return;
            }
            if (map != null) {
                for (ArrayList<CalendarModel> arrayList : calendarModelLists) {
                    for (CalendarModel model : arrayList) {
                        if (map.containsKey(model.getCalendar())) {
                            WorkDayConfigModel workDayConfigModel = map.get(model.getCalendar());
                            if (workDayConfigModel != null) {
                                model.setLeaveName(workDayConfigModel.name);
                                model.setLeaveColor(workDayConfigModel.color);
                                // 3 marks a leave / work-day entry
                                model.setDateType(3);
                            }
                        }
                    }
                }
            }
        }

        public void clearLeaveDayNameMap() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30299, new Class[0]).isSupported) {
                return;
            }
            if (calendarModelLists != null) {
                for (ArrayList<CalendarModel> arrayList : calendarModelLists) {
                    for (CalendarModel model : arrayList) {
                        if (model.getDateType() == 3)
                            model.setDateType(-1);
                    }
                }
            }
        }

        public List<ArrayList<CalendarModel>> getCalendarModelLists() {
            return calendarModelLists;
        }

        public void updateContentData(ArrayList<ArrayList<CalendarModel>> contentData, int size) {
            if (PatchProxy.proxy(new Object[]{contentData, size}, this, changeQuickRedirect, false, 30294,
                    new Class[]{ArrayList.class, int.class}).isSupported) {
                return;
            }
            setContentData(contentData, size);
        }

        private void setContentData(ArrayList<ArrayList<CalendarModel>> contentData, int size) {
            if (PatchProxy.proxy(new Object[]{contentData, size}, this, changeQuickRedirect, false, 30293,
                    new Class[]{ArrayList.class, int.class}).isSupported) {
                return;
            }
            // A non-negative size no larger than the data keeps only the first size months; a
            // negative or oversized size keeps the full list. subList is a view backed by
            // contentData, so later changes to contentData show through here.
            if (contentData != null && size >= 0 && contentData.size() >= size) {
                this.calendarModelLists = contentData.subList(0, size);
            } else {
                this.calendarModelLists = contentData;
            }

            // Builds the row layout: index[i] is the first adapter row of month i, and
            // mTotalWeekCount is the total row count that getCount reports.
            mTotalWeekCount = 0;
            // A null contentData reaches this line and throws, because the else branch above
            // assigns it unchanged.
            index = new int[calendarModelLists.size()];
            for (int i = 0; i < calendarModelLists.size(); i++) {
                index[i] = mTotalWeekCount;
                String month = getMonthStrFromData(calendarModelLists.get(i));
                MonthConfigModel monthConfigModel = null;
                if (getMonthConfigModelMap(CtripCalendarViewBase.this) != null && !getMonthConfigModelMap(CtripCalendarViewBase.this).isEmpty()) {
                    monthConfigModel = (MonthConfigModel) getMonthConfigModelMap(CtripCalendarViewBase.this).get(month);
                }
                if (monthConfigModel == null || !monthConfigModel.isCollapsed) {
                    // One title row plus size/7 week rows. With 35 cells that is 35/7 + 1 = 6
                    // rows; with 42 cells it is 7. Integer division drops any partial week, so a
                    // list whose size is not a multiple of 7 gets no row for its remainder.
                    mTotalWeekCount = mTotalWeekCount + (calendarModelLists.get(i).size() / 7 + 1);
                    boolean hasMonthIcon = false;
                    if (getMonthConfigModelMap(CtripCalendarViewBase.this) != null && getMonthConfigModelMap(CtripCalendarViewBase.this).size() > 0) {
                        // This lookup uses the formatted key, while the collapse check above looks
                        // up the raw month string. Both must resolve to the same entry for a month
                        // to be treated the same in both places.
                        String monthStr = formatYearMonthStr(month);
                        MonthConfigModel model = (MonthConfigModel) getMonthConfigModelMap(CtripCalendarViewBase.this).get(monthStr);
                        // An icon row is counted only when both the icon URL and the tips text are
                        // non-empty. getView applies the same test when it decides how to draw the
                        // festival row.
                        if (model != null && !TextUtils.isEmpty(model.monthIconUrl) && !TextUtils.isEmpty(model.monthTips)) {
                            hasMonthIcon = true;
                        }
                    }
                    boolean hasFestival = false;
                    // The month-icon row and the festival row share one slot. When an icon row is
                    // present, festivals are not checked, so at most one extra row is added per
                    // month.
                    if (!hasMonthIcon && CtripCalendarViewBase.getFestivalListOf(CtripCalendarViewBase.this) != null && !getFestivalListOf(CtripCalendarViewBase.this).isEmpty()) {
                        for (int j = 0; j < getFestivalListOf(CtripCalendarViewBase.this).size(); j++) {
                            // Cell 7 is the first cell of the second week, so it always falls
                            // inside the month being shown, unlike cell 0, which may belong to the
                            // month before. Months with 7 or fewer cells therefore never match a
                            // festival. Integer.parseInt throws if a festival's year or month
                            // string is not numeric.
                            if (calendarModelLists.size() > 0 && calendarModelLists.get(i).size() > 7
                                    && getFestivalListOf(CtripCalendarViewBase.this).get(j) != null
                                    && !TextUtils.isEmpty(((FestivalInfo) getFestivalListOf(CtripCalendarViewBase.this).get(j)).year)
                                    && !TextUtils.isEmpty(((FestivalInfo) getFestivalListOf(CtripCalendarViewBase.this).get(j)).month)
                                    && calendarModelLists.get(i).get(7).getCalendar().get(Calendar.YEAR)
                                    == Integer.parseInt(((FestivalInfo) getFestivalListOf(CtripCalendarViewBase.this).get(j)).year)
                                    && calendarModelLists.get(i).get(7).getCalendar().get(Calendar.MONTH) + 1
                                    == Integer.parseInt(((FestivalInfo) getFestivalListOf(CtripCalendarViewBase.this).get(j)).month)) {
                                hasFestival = true;
                                break;
                            }
                        }
                    }
                    if (hasFestival) {
                        mTotalWeekCount = mTotalWeekCount + 1;
                    }
                    if (hasMonthIcon) {
                        mTotalWeekCount = mTotalWeekCount + 1;
                    }
                } else {
                    // A collapsed month takes only its title row, plus one placeholder row when
                    // collapsedString is non-empty. These counts must match what
                    // getTypeFromPosition returns for the same positions.
                    mTotalWeekCount = mTotalWeekCount + 1;
                    if (!TextUtils.isEmpty(monthConfigModel.collapsedString)) {
                        mTotalWeekCount = mTotalWeekCount + 1;
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return mTotalWeekCount;
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 30295,
                    new Class[]{int.class});
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 30297,
                    new Class[]{int.class});
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return getTypeFromPosition(position);
        }

        @Override
        public int getViewTypeCount() {
            // Row types 0 to 3 are used: title, week, festival or icon, and collapsed placeholder.
            // Every value getItemViewType returns must stay below this count, or ListView view
            // recycling fails.
            return 4;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this,
                    changeQuickRedirect, false, 30296, new Class[]{int.class, View.class, ViewGroup.class});
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            int type;
            ArrayList<CalendarModel> week = new ArrayList<CalendarModel>();
            // Fills week with the cells of the row at this position and returns that row's type.
            type = getArrayListFromPosition(position, week);
            String month = getCurrentPositionMonth(position);
            LogUtil.d("zhiji_calendar", "type = " + type + "  month = " + month + "  position = " + position);
            String monthStr = formatYearMonthStr(month);
            MonthConfigModel monthConfigModel = null;
            if (getMonthConfigModelMap(CtripCalendarViewBase.this) != null && !getMonthConfigModelMap(CtripCalendarViewBase.this).isEmpty()) {
                monthConfigModel = (MonthConfigModel) getMonthConfigModelMap(CtripCalendarViewBase.this).get(monthStr);
            }
            boolean isCollapse = false;
            if (monthConfigModel != null) {
                isCollapse = monthConfigModel.isCollapsed;
            }

            // 3: collapsed month placeholder, 0: month title, 2: festival row, otherwise: week row
            if (type == 3) {
                MonthEmptyHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_empty_layout, parent, false);
                    holder = new MonthEmptyHolder();
                    holder.monthEmptyTv = convertView.findViewById(R.id.calendar_month_empty_tv);
                    holder.monthEmptyTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    convertView.setTag(holder);
                } else {
                    holder = (MonthEmptyHolder) convertView.getTag();
                }
                // This relies on a type-3 row only being produced for a month whose config exists.
                // If monthConfigModel were null here, this line would throw.
                holder.monthEmptyTv.setText(monthConfigModel.collapsedString);
                return convertView;
            } else if (type == 0) {
                MonthTitleHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_title_layout, parent, false);
                    holder = new MonthTitleHolder();
                    holder.monthTitleLeftTv = convertView.findViewById(R.id.calendar_month_title_left_tv);
                    holder.monthTitleDescribeTv = convertView.findViewById(R.id.calendar_month_title_describe_tv);
                    holder.describeLayout = convertView.findViewById(R.id.calendar_month_title_describe_layout);
                    holder.monthTitleContentLL = convertView.findViewById(R.id.calendar_month_title_content_ll);
                    convertView.setTag(holder);
                } else {
                    holder = (MonthTitleHolder) convertView.getTag();
                }

                dispatchSetMonthTitleView(CtripCalendarViewBase.this, holder.monthTitleLeftTv, holder.monthTitleDescribeTv, holder.describeLayout, getMonthConfigModelMap(CtripCalendarViewBase.this), month);
                return convertView;
            } else if (type == 2) {
                MonthFestivalHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_festival_layout, parent, false);
                    holder = new MonthFestivalHolder();
                    holder.monthFestivalTitle = convertView.findViewById(R.id.calendar_month_festival_title);
                    holder.monthFestivalSubtitleLL = convertView.findViewById(R.id.calendar_month_festival_subTitle_ll);
                    convertView.setTag(holder);
                } else {
                    holder = (MonthFestivalHolder) convertView.getTag();
                }
                // A recycled festival row still holds the subtitle views from its last use, so
                // they are cleared before new ones are added.
                holder.monthFestivalSubtitleLL.removeAllViews();
                if (getMonthConfigModelMap(CtripCalendarViewBase.this) != null && !getMonthConfigModelMap(CtripCalendarViewBase.this).isEmpty()) {
                    String monthStr2 = formatYearMonthStr(month);
                    MonthConfigModel model = (MonthConfigModel) getMonthConfigModelMap(CtripCalendarViewBase.this).get(monthStr2);
                    // This must be the same test used when rows are counted; otherwise this row
                    // would show the icon while the count assumed a festival, or the reverse.
                    if (model != null && !TextUtils.isEmpty(model.monthIconUrl) && !TextUtils.isEmpty(model.monthTips)) {
                        holder.monthFestivalTitle.setVisibility(View.GONE);
                        LinearLayout subItem = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_festival_subtitle_layout, parent, false);
                        subItem.setPadding(
                                0,
                                0,
                                DeviceUtil.getPixelFromDip(20),
                                DeviceUtil.getPixelFromDip(6));
                        TextView textView = subItem.findViewById(R.id.calendar_month_festival_subtitle);
                        ImageView icon = subItem.findViewById(R.id.calendar_month_festival_subtitle_icon);

                        textView.setText(model.monthTips);
                        textView.setTextColor(Color.parseColor("#111111"));
                        // Month tips may wrap over several lines, unlike festival subtitles, which
                        // are limited to one line below.
                        textView.setMaxLines(99);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
                        params.width = DeviceUtil.getPixelFromDip(12);
                        params.height = DeviceUtil.getPixelFromDip(12);
                        params.gravity = Gravity.TOP;
                        params.topMargin = DeviceUtil.getPixelFromDip(3);
                        // The icon's layout params are changed in place and set here. Festival
                        // subtitles inflate a fresh item and reset width and height to
                        // WRAP_CONTENT themselves.
                        icon.setLayoutParams(params);

                        CtripImageLoader.getInstance().displayImage(model.monthIconUrl, icon, new DrawableLoadListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLoadingStarted(String s, ImageView imageView) {
                            }

                            @Override
                            public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                                if (PatchProxy.proxy(new Object[]{s, imageView, throwable}, this, changeQuickRedirect, false, 30307,
                                        new Class[]{String.class, ImageView.class, Throwable.class}).isSupported) {
                                    return;
                                }

                                // When the icon fails to load, the default oval drawable is shown
                                // instead.
                                imageView.setImageDrawable(CtripCalendarViewBase.this.getResources().getDrawable(R.drawable.common_calendar_festival_subtitle_oval));
                            }

                            @Override
                            public void onLoadingComplete(String s, ImageView imageView, Drawable drawable) {
                            }
                        });
                        holder.monthFestivalSubtitleLL.addView(subItem);
                        return convertView;
                    }
                }

                // festivalInfo.subTitle is iterated without a null check, so a festival without a
                // subtitle list throws.
                FestivalInfo festivalInfo = getCurrentPositionFestival(position);
                if (festivalInfo != null) {
                    holder.monthFestivalTitle.setVisibility(View.VISIBLE);
                    holder.monthFestivalTitle.setText(festivalInfo.title);
                    for (int i = 0; i < festivalInfo.subTitle.size(); i++) {
                        LinearLayout subItem = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_month_festival_subtitle_layout, parent, false);
                        subItem.setPadding(0, DeviceUtil.getPixelFromDip(5), DeviceUtil.getPixelFromDip(0), DeviceUtil
                                .getPixelFromDip(10));
                        TextView textView = subItem.findViewById(R.id.calendar_month_festival_subtitle);
                        textView.setTextColor(Color.parseColor("#555555"));
                        textView.setText(festivalInfo.subTitle.get(i));
                        textView.setMaxLines(1);
                        ImageView icon = subItem.findViewById(R.id.calendar_month_festival_subtitle_icon);
                        icon.setImageDrawable(CtripCalendarViewBase.this.getResources().getDrawable(R.drawable.common_calendar_festival_subtitle_oval));
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
                        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        icon.setLayoutParams(params);
                        holder.monthFestivalSubtitleLL.addView(subItem);
                    }
                }
                return convertView;
            } else {
                WeekViewHolder holder = null;
                if (convertView == null) {
                    // A new week view is created only when no recycled view is offered. The view
                    // is wrapped in a FrameLayout so it can have 5dp margins on the left, right
                    // and bottom.
                    CtripWeekViewBase weekView = CtripCalendarViewBase.this.getCtripWeekView();
                    FrameLayout item = new FrameLayout(parent.getContext());
                    convertView = item;

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = DeviceUtil.getPixelFromDip(5);
                    params.rightMargin = DeviceUtil.getPixelFromDip(5);
                    params.bottomMargin = DeviceUtil.getPixelFromDip(5);

                    // weekView is added before the null check below; a null view here throws,
                    // because addView does not accept a null child.
                    item.addView(weekView, params);

                    if (weekView != null) {
                        weekView.setCalendarViewBase(CtripCalendarViewBase.this);
                    }
                    holder = new WeekViewHolder();
                    holder.weekView = weekView;
                    convertView.setTag(holder);
                } else {
                    holder = (WeekViewHolder) convertView.getTag();
                }
                CtripWeekViewBase weekViewBase = holder.weekView;
                // Bound values are applied again on every call, because the holder's week view may
                // have last shown a different row.
                CtripCalendarViewBase.this.setValue(weekViewBase);

                if (weekViewBase != null) {
                    weekViewBase.init(position, week, type, month);
                    weekViewBase.setOnTouchListener(this);
                    weekViewBase.setClickable(true);
                    weekViewBase.bindPosition(position);
                }
                // Keeps the first week view ever bound, for callers of getTmpView.
                if (mTmpView == null) {
                    mTmpView = weekViewBase;
                }
                return convertView;
            }

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 30304,
                    new Class[]{View.class, MotionEvent.class});
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // Records the touched row on every event, even when the gesture detector does not
            // report a tap.
            currenTouchView = v;
            // On ACTION_DOWN a week row of type 1 stores the pressed date and redraws, so the
            // press shows before the tap is resolved. This happens only when the list has an
            // OnListViewTouchListener.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mListView != null && mListView.getOnListViewTouchListener() != null) {
                    CtripWeekViewBase wvb = findWeekViewFromItemView(v);
                    if (wvb != null && wvb.getType() == 1) {
                        CalendarModel model = wvb.getDateFromOffset(event.getX());
                        if (model != null && model.getCalendar() != null) {
                            currentSlidPressDate = model.getCalendar();
                            wvb.invalidate();
                        }
                    }
                }
            }

            // mGestureDetector is never assigned in this class, so it must be set before any touch
            // reaches this method or this call throws. CalendarGestureListener reports only single
            // taps as true.
            boolean result = mGestureDetector.onTouchEvent(event);

            if (mListView != null && mListView.isEnabled() && result) {
                CtripWeekViewBase wvb = findWeekViewFromItemView(v);
                if (wvb != null && wvb.getType() == 1) {
                    CalendarModel model = wvb.getDateFromOffset(event.getX());
                    setSelectDayView((CtripCalendarViewBase.this), wvb.getSelectDayPopView(event.getX()));
                    int itemWidth = wvb.getItemWidth();
                    // Converts the touch x into a day column. For example, an item width of 100
                    // and x = 250 give column 2, whose left edge is 200. getItemWidth must be
                    // non-zero, or the division fails.
                    int position = (int) (event.getX() / itemWidth);
                    int left = position * itemWidth;
                    int[] location = new int[2];
                    wvb.getLocationOnScreen(location);
                    // The x of the on-screen location is replaced with the column's left edge
                    // inside the row; y stays the row's screen y. The popup view reads this pair
                    // from its tag.
                    location[0] = left;
                    (getSelectDayViewOf(CtripCalendarViewBase.this)).setTag(location);
                    // Only dates inside the row's own month trigger the tap. The select-day popup
                    // above is updated even for days from a neighbouring month.
                    if (model != null && model.isWithinCurrentMonth()) {
                        onDateTapped(model);
                    }
                }
                // Returning true consumes the tap, so the list does not also handle it as a click.
                return true;
            } else {
                return false;
            }
        }

        public class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
            public static ChangeQuickRedirect changeQuickRedirect;

            CalendarGestureListener() {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector report a completed tap. Scrolls, flings
                // and long presses return false and are left to the list.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        }


        public class MonthTitleHolder {
            TextView monthTitleLeftTv;
            TextView monthTitleDescribeTv;
            View describeLayout;
            LinearLayout monthTitleContentLL;

            MonthTitleHolder() {
            }
        }

        public class MonthFestivalHolder {
            TextView monthFestivalTitle;
            LinearLayout monthFestivalSubtitleLL;

            MonthFestivalHolder() {
            }
        }

        public class MonthEmptyHolder {
            TextView monthEmptyTv;

            MonthEmptyHolder() {
            }
        }

        public class WeekViewHolder {
            CtripWeekViewBase weekView;

            WeekViewHolder() {
            }
        }

        public View getSelectDayView() {
            return getSelectDayViewOf(CtripCalendarViewBase.this);
        }

        public int[] getIndex() {
            return index;
        }

        public void setIndex(int[] index) {
            this.index = index;
        }
    }
}
