/*
 * Builds one calendar cell per day of a stay, from check-in to check-out, and tracks which cells
 * the user has picked. The constructor turns the two date strings into FullRoomCalendarItems and
 * hands them to the base adapter, so a list position equals the day offset from check-in. Both
 * onBindViewHolder overloads route into bindCalendarViewHolder. Callers fill selectedIndexes with
 * positions, which set each cell's selected state and which getSelectedDates turns into date
 * strings.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.FullRoomCalendarItem;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.time.TimeUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EbkOrderFullRoomCalendarAdapter extends EbkRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Positions of selected cells, filled by callers; getSelectedDates keeps their order and
     * duplicates and skips null entries.
     */
    public final List<Integer> selectedIndexes = new ArrayList<>();

    public final int columnCount;
    public final long startTime;
    public final long endTime;

    public final int screenWidth;
    public final int itemWidth;

    private final Locale locale;
    private final Calendar calendar;
    private final DateFormatSymbols dateSymbols;

    public EbkOrderFullRoomCalendarAdapter(Context context, int columns, String checkInTime, String checkOutTime) {
        super(context);
        columnCount = columns;
        endTime = TimeUtils.toMilliseconds(checkOutTime, "yyyy-MM-dd");
        startTime = TimeUtils.toMilliseconds(checkInTime, "yyyy-MM-dd");

        screenWidth = ScreenUtils.getScreenWH(context)[0];
        // Integer division drops the remainder: a 1080-pixel screen with 7 columns gives 154-pixel
        // cells. A columns value of zero throws ArithmeticException here.
        itemWidth = screenWidth / columns;

        // Weekday names and calendar math use the app's display language rather than the device
        // default.
        locale = EbkLanguage.localeForIndex(EbkLanguage.getDisplayLanguage().index).locale;
        calendar = Calendar.getInstance(locale);
        dateSymbols = new DateFormatSymbols(locale);

        List<FullRoomCalendarItem> days = new ArrayList<>();
        // The count is inclusive of both ends. Check-in 2 days before check-out gives (2 days in
        // ms / one day in ms) + 1 = 3 items. A span that is not a whole number of days, such as
        // one crossing a daylight-saving shift, is rounded to the nearest day.
        final long dayCount = Math.round((double) (endTime - startTime) / (24L * 60 * 60 * 1000)) + 1;
        // Days are added in order 0 to dayCount - 1, so item position n is check-in plus n days. A
        // check-in equal to check-out gives dayCount 1 and a single item that cannot be closed.
        Stream.range(0L, dayCount)
                .forEach(i -> addDayItem(days, dayCount, i));

        setData(days);
    }

    /**
     * Turns a selected position into a yyyy-MM-dd string from that item's time. The Integer is
     * unboxed for getItemAt, so callers must filter out nulls first, as getSelectedDates does.
     */
    private String formatItemDate(Integer index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 11668, new Class[]{Integer.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TimeUtils.formatMilliseconds(getItemAt(index).time, "yyyy-MM-dd");
    }

    // One item per day from check-in to check-out; the check-out day cannot be closed.
    private void addDayItem(List<FullRoomCalendarItem> items, long dayCount, Long dayIndex) {
        if (PatchProxy.proxy(new Object[]{items, new Long(dayCount), dayIndex}, this, changeQuickRedirect, false, 11669, new Class[]{List.class, Long.TYPE, Long.class}, Void.TYPE).isSupported) {
            return;
        }
        // Days are stepped by calendar date from startTime, not in fixed 24-hour blocks.
        final Calendar day = Calendar.getInstance(locale);
        day.setTimeInMillis(startTime);
        day.add(Calendar.DAY_OF_MONTH, dayIndex.intValue());
        // With dayCount 3, indexes 0 and 1 get canClose true and index 2 gets false; the boxed
        // dayIndex is unboxed for the comparison, so values are compared, not references.
        items.add(new FullRoomCalendarItem(day.getTimeInMillis(), dayIndex != dayCount - 1));
    }

    /**
     * Keeps, in day order, the items with canClose set; for the list built in the constructor that
     * is every day but the last.
     */
    public List<FullRoomCalendarItem> getClosableItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11659, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return Stream.of((List<FullRoomCalendarItem>) getData())
                .filter(it -> it != null && it.canClose)
                .toList();
    }

    public FullRoomCalendarItem getItemAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11660, new Class[]{Integer.TYPE}, FullRoomCalendarItem.class);
        if (result.isSupported) {
            return (FullRoomCalendarItem) result.result;
        }
        // A null from the base adapter is replaced by an empty item, so bindCalendarViewHolder and
        // formatItemDate can read time and canClose without a null check.
        FullRoomCalendarItem model = (FullRoomCalendarItem) super.getItem(position);
        return model != null ? model : new FullRoomCalendarItem();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11665, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getItemAt(position);
    }

    public List<String> getSelectedDates() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11661, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return Stream.of(selectedIndexes)
                .filterNot(it -> it == null)
                .map(it -> formatItemDate(it))
                .toList();
    }

    public void bindCalendarViewHolder(CloseRoomCalendarViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11663, new Class[]{CloseRoomCalendarViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A super call is not dispatched virtually, so this reaches the base adapter's binding and
        // not the overrides in this class.
        super.onBindViewHolder(holder, position);
        final FullRoomCalendarItem item = getItemAt(position);
        calendar.setTimeInMillis(item.time);
        // getShortWeekdays is indexed by the Calendar.DAY_OF_WEEK values 1 to 7, so the field
        // value picks the name directly; the name is then upper-cased in the display locale.
        final String week = dateSymbols.getShortWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(locale);
        holder.weekTv.setText(week);
        holder.dateTv.setText(TimeUtils.formatMilliseconds(item.time, "MM-dd"));

        // Cells that cannot be closed are disabled. Selection is set again on every bind because
        // holders are recycled.
        holder.itemView.setEnabled(item.canClose);
        holder.itemView.setSelected(selectedIndexes.contains(position));
        // INVISIBLE keeps the label's space on middle days so all cells line up. With three items,
        // position 0 shows the check-in text, position 2 the check-out text and position 1
        // nothing; with a single item, the check-in text wins.
        holder.descTv.setVisibility((position == 0 || position == getItemCount() - 1) ? View.VISIBLE : View.INVISIBLE);
        if (position == 0) {
            holder.descTv.setText(R.string.orderDetail_DateCheckInDesc);
        } else if (position == getItemCount() - 1) {
            holder.descTv.setText(R.string.orderDetail_DateCheckOutDesc);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{_viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 11666, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds for holders from onCreateViewHolder, which returns
        // CloseRoomCalendarViewHolder instances; any other holder type throws ClassCastException.
        bindCalendarViewHolder((CloseRoomCalendarViewHolder) _viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11667, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createCalendarViewHolder(parent, viewType);
    }

    public CloseRoomCalendarViewHolder createCalendarViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11662, new Class[]{ViewGroup.class, Integer.TYPE}, CloseRoomCalendarViewHolder.class);
        if (result.isSupported) {
            return (CloseRoomCalendarViewHolder) result.result;
        }
        final View contentView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.close_room_day, parent, false);
        // This is a minimum width, so a cell can still grow past itemWidth if its content needs
        // it; columnCount cells then fill the screen width.
        contentView.setMinimumWidth(itemWidth);
        return new CloseRoomCalendarViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder baseViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 11664, new Class[]{EbkBaseRecyclerViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindCalendarViewHolder((CloseRoomCalendarViewHolder) baseViewHolder, position);
    }

    public static class CloseRoomCalendarViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.weekTv)
        TextView weekTv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.descTv)
        TextView descTv;

        public CloseRoomCalendarViewHolder(View itemView) {
            super(itemView);
        }
    }
}
