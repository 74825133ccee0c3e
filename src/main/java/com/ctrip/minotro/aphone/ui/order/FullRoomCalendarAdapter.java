/*
 * Builds one FullRoomCalendarItem per day of an inclusive yyyy-MM-dd range and shows them as
 * equal-width day cells. Each cell shows a short uppercase weekday, the month-day, and a check-in
 * or check-out label on the first and last cell. The constructor computes every item once and
 * hands the list to setData, and binding reads items back through getItemAt. Every day but the
 * last is closable. The public selectedPositions list is only read here: it sets each cell's
 * selected state and is turned into date strings by getSelectedDates.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.app.AlarmManager;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.FullRoomCalendarItem;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.time.TimeUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.language.EbkLanguage;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FullRoomCalendarAdapter extends EbkRecyclerAdapter
{
  public final int screenWidth;
  public final int itemWidth;
  public final int columnCount;
  public final List<Integer> selectedPositions = new ArrayList<>();
  public final long startTime;
  public final long endTime;
  private final Locale locale;

  private final DateFormatSymbols symbols;
  private final Calendar calendar;

  public FullRoomCalendarAdapter(Context context, int columnCount, String from, String to)
  {
    super(context);
    this.columnCount = columnCount;
    endTime = TimeUtils.toMilliseconds(to, "yyyy-MM-dd");
    startTime = TimeUtils.toMilliseconds(from, "yyyy-MM-dd");
    screenWidth = ScreenUtils.getScreenWH(context)[0];
    // Integer division drops the remainder; for example, 1080 px over 7 columns gives 154 px per
    // cell. A columnCount of 0 throws ArithmeticException.
    itemWidth = screenWidth / columnCount;
    locale = EbkLanguage.localeForIndex(EbkLanguage.getDisplayLanguage().index).locale;
    // One Calendar is shared by every bind, so each bind sets its time before reading from it.
    calendar = Calendar.getInstance(locale);
    symbols = new DateFormatSymbols(locale);

    List<FullRoomCalendarItem> closableItems = new ArrayList<>();
    // Inclusive count of days: from 2024-style dates one day apart gives (1 day) / INTERVAL_DAY +
    // 1 = 2 cells. A DST shift makes the span not a whole number of days, so it is rounded to the
    // nearest day.
    long dayCount = Math.round((double) (endTime - startTime) / AlarmManager.INTERVAL_DAY) + 1;
    Stream.range(0, dayCount).forEach(
        day -> {
          // Calendar.add moves by calendar days and keeps local time of day across DST changes,
          // which adding fixed milliseconds would not.
          Calendar dayCalendar = Calendar.getInstance(locale);
          dayCalendar.setTimeInMillis(startTime);
          dayCalendar.add(Calendar.DAY_OF_MONTH, (int) (long) day);
          // The last day is the check-out day and cannot be closed; a three-day range gives
          // closable, closable, not closable.
          closableItems.add(
              new FullRoomCalendarItem(dayCalendar.getTimeInMillis(), day != dayCount - 1)
          );
        }
    );

    setData(closableItems);
  }

  public List<FullRoomCalendarItem> getClosableItems()
  {
    // Drops null items and items that cannot be closed.
    return Stream.of((List<FullRoomCalendarItem>) getData()).filter(v -> v != null && v.canClose).toList();
  }

  @Override
  public Object getItem(int pos)
  {
    return getItemAt(pos);
  }

  public FullRoomCalendarItem getItemAt(int pos)
  {
    FullRoomCalendarItem item = (FullRoomCalendarItem) super.getItem(pos);
    // A null from super.getItem becomes a fresh default item, so binding and getSelectedDates
    // never dereference null.
    return item == null ? new FullRoomCalendarItem() : item;
  }

  public List<String> getSelectedDates()
  {
    // Skips null positions and formats each remaining item's time as yyyy-MM-dd, in the order the
    // positions were added.
    return Stream.of(selectedPositions)
        .filterNot(position -> position == null)
        .map(position -> TimeUtils.formatMilliseconds(getItemAt(position).time, "yyyy-MM-dd"))
        .toList();
  }

  @Override
  public CloseRoomCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.close_room_day, parent, false);
    view.setMinimumWidth(itemWidth);
    return new CloseRoomCalendarViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // Both base bind overloads cast the holder and delegate to the typed overload below.
    onBindViewHolder((CloseRoomCalendarViewHolder) holder, position);
  }

  @Override
  public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position)
  {
    onBindViewHolder((CloseRoomCalendarViewHolder) holder, position);
  }

  public void onBindViewHolder(CloseRoomCalendarViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);

    FullRoomCalendarItem item = getItemAt(position);
    calendar.setTimeInMillis(item.time);

    // The short-weekdays array is indexed by Calendar.DAY_OF_WEEK values, 1 for Sunday through 7.
    String weekDay = symbols.getShortWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(locale);

    holder.weekTv.setText(weekDay);
    holder.dateTv.setText(TimeUtils.formatMilliseconds(item.time, "MM-dd"));

    // Selection is tracked by position, so it stays with the cell's position rather than with the
    // item.
    holder.itemView.setEnabled(item.canClose);
    holder.itemView.setSelected(selectedPositions.contains(position));


    // show checkin or checkout label
    boolean isInCheck = position == 0;
    boolean isOutCheck = position == getItemCount() - 1;
    // INVISIBLE, unlike GONE, keeps the label's space, so every cell lays out at the same height.
    holder.descTv.setVisibility(isInCheck || isOutCheck ? View.VISIBLE : View.INVISIBLE);
    // With a one-day range, position 0 is also the last position, and this branch order makes it
    // show the check-in label.
    if (position == 0)
    {
      holder.descTv.setText(R.string.orderDetail_DateCheckInDesc);
    } else if (position == getItemCount() - 1)
    {
      holder.descTv.setText(R.string.orderDetail_DateCheckOutDesc);
    }
  }

  /**
   * The three views are filled in from R.id.weekTv, dateTv and descTv by the matching view
   * binding.
   */
  public static class CloseRoomCalendarViewHolder extends EbkBaseRecyclerViewHolder
  {
    @BindView(R.id.weekTv)
    TextView weekTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.descTv)
    TextView descTv;

    public CloseRoomCalendarViewHolder(View view)
    {
      super(view);
    }
  }
}
