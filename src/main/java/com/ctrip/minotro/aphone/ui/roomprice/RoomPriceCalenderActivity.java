package com.ctrip.minotro.aphone.ui.roomprice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.entity.RoomPriceItemEntity;
import com.Hotel.MinoTro.sender.model.request.DeleteRoomPriceRequestType;
import com.Hotel.MinoTro.sender.model.response.DeleteRoomPriceResponseType;
import com.Hotel.MinoTro.sender.model.response.GetRoomPriceCalendarResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.ctrip.minotro.common.model.view.RoomPriceCalenderViewModel;

import common.android.sender.retrofit2.RetApiException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 房价日历: the prices of one room type (the list's "Extra_Data") month by month. Tapping a day starts a date range and
 * a later day ends it; the range can then be changed (RoomPriceSettingsActivity, which posts code 10 here when it has
 * saved) or its prices deleted. The months come page by page from getRoomPriceCalendar.
 */
@EbkUseRxBus
@EbkTitle(R.string.room_price)
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_room_price_change)
public class RoomPriceCalenderActivity extends EbkBaseActivity<RoomPriceCalenderViewModel> {

    /**
     * Keys of calendarItemMap: months by MONTH_FORMAT, and days inside a month by DAY_FORMAT. Both
     * are zero-padded, so sorting the strings sorts by date.
     */
    private static final String MONTH_FORMAT = "yyyy-MM";
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    @BindView(R.id.rlist_view)
    RecyclerView recyclerView;
    @BindView(R.id.checkedDate_tv)
    TextView mCheckedDateTv;
    @BindView(R.id.room_price_tips)
    TextView topTips;
    @BindView(R.id.priceStatus)
    TextView priceStatus;
    @BindView(R.id.llTips)
    View llTips;

    /**
     * months holds the sorted keys of calendarItemMap; an adapter position is an index into it.
     */
    private final MonthAdapter adapter = new MonthAdapter();
    private final List<String> months = new ArrayList<>();
    // The chosen range as start-of-day times; 0 when nothing is chosen.
    private long selectedStart;
    private long selectedEnd;

    @Override
    public void initPrepare() {
        super.initPrepare();
        setData(new RoomPriceCalenderViewModel());
        // initViews reads the room type without a null check, so the list must pass it as
        // "Extra_Data".
        getData().roomTypeEntity = (HotelRoomTypesEntity) getExtras().getSerializable("Extra_Data");
    }

    @Override
    public void initViews() {
        super.initViews();
        HotelRoomTypesEntity roomType = getData().getRoomTypeEntity();
        // The English name is used only off the Chinese locale and only when it isn't blank.
        ViewUtils.setText(topTips, getData().isChinese || StringUtils.isNullOrWhiteSpace(roomType.roomEnName)
                ? roomType.roomName : roomType.roomEnName);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Nothing is chosen yet, so this clears the date text and hides the operation buttons.
        refreshSelection();
        loadServiceFlow(false);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        findViewById(R.id.cleanup).setOnClickListener(v -> clearSelection());
        findViewById(R.id.modifyPrice_btn).setOnClickListener(v -> openPriceSettings());
        findViewById(R.id.delPrice_btn).setOnClickListener(v -> confirmDeletePrice());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The next page is asked for when the last month comes into view.
                LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
                // Only downward scrolls count. Layout passes report dy 0 and never load a page.
                if (dy > 0 && lm != null && lm.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadServiceFlow(true);
                }
            }
        });
    }

    @Override
    public void loadService(boolean isNextPage) {
        // A first page starts from an empty calendar; the base class then counts the page (1, or the next one).
        if (!isNextPage) {
            getData().clean();
        }
        super.loadService(isNextPage);
        final int pageIndex = getData().pageIdx;
        EbkSender.INSTANCE.getRoomPriceCalendar(getActivity(), getData().createRequest(pageIndex),
                new EbkSenderCallback<GetRoomPriceCalendarResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull GetRoomPriceCalendarResponseType response) {
                        // A page without calendar items is the last one.
                        getData().hasNextPage = response.roomPriceCalendar != null
                                && !response.roomPriceCalendar.getCalendarItems().isEmpty();
                        // refreshCalendar rebuilds the month list from the whole map, so a later
                        // page adds its months to those already shown.
                        getData().addCalendarItems(response);
                        refreshCalendar();
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException e) {
                        // The same page is asked for again next time.
                        if (isNextPage) {
                            getData().pageIdx--;
                        }
                        return super.onFail(context, e);
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        getData().setLoadingStatus(false);
                        return super.onComplete(context);
                    }
                });
    }

    /**
     * The settings screen posts this after a price change was sent; the calendar is loaded again from the first page.
     */
    @EbkSubscribe(code = 10, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
    public void onRoomPriceChanged(Boolean changed) {
        // A range kept over the reload could point at prices that changed, so it is dropped first.
        clearSelection();
        loadService(false);
    }

    private void refreshCalendar() {
        months.clear();
        months.addAll(getData().calendarItemMap.keySet());
        // Map key order isn't relied on; the rows follow the sorted month strings.
        Collections.sort(months);
        // A null showPrice counts as false.
        boolean showPrice = getData().showPrice != null && getData().showPrice;
        Integer type = getData().displayPriceType;
        // Without a price type the label is blank and its color is left as it was.
        ViewUtils.setText(priceStatus, type == null ? "" : getString(type == RoomPriceCalenderViewModel.PRICE_FG
                ? R.string.roomPrice_Base : R.string.roomPrice_Sale));
        if (type != null) {
            priceStatus.setTextColor(getData().getDisplayPriceTypeColor(type));
        }
        ViewUtils.setVisibility(llTips, showPrice);
        TextView currencyTv = findViewById(R.id.roomPriceCurrency_tv);
        ViewUtils.setText(currencyTv, StringUtils.changeNull(getData().commRoomPriceCalendar.currency));
        adapter.notifyDataSetChanged();
    }

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Null when the day's month is not loaded or the month has no item for the day. This is how a
     * day without a price is told apart.
     */
    private RoomPriceItemEntity getItem(long day) {
        Map<String, RoomPriceItemEntity> days = getData().calendarItemMap.get(TimeUtils.formatMilliseconds(day, MONTH_FORMAT));
        return days == null ? null : days.get(TimeUtils.formatMilliseconds(day, DAY_FORMAT));
    }

    /**
     * A day with a price starts a range; a later day ends it, and an earlier day or a tap after a full range starts
     * again.
     */
    private void onDayClick(long day) {
        // Example: tapping day 5 gives 5..5, then day 9 gives 5..9, then day 12 starts again at
        // 12..12. Tapping 3 after 5..5 starts 3..3. A second tap on the start day keeps the single
        // day. Days inside a range need no price of their own.
        if (selectedStart == 0 || selectedEnd != selectedStart || day < selectedStart) {
            selectedStart = day;
            selectedEnd = day;
        } else {
            selectedEnd = day;
        }
        refreshSelection();
        // Every day view checks the range when it is built, so all months are rebound to move the
        // highlight.
        adapter.notifyDataSetChanged();
    }

    private void clearSelection() {
        selectedStart = 0;
        selectedEnd = 0;
        refreshSelection();
        adapter.notifyDataSetChanged();
    }

    private void refreshSelection() {
        boolean selected = selectedStart != 0;
        ViewUtils.setText(mCheckedDateTv, !selected ? "" : selectedStart == selectedEnd
                ? TimeUtils.formatMilliseconds(selectedStart, DAY_FORMAT)
                : TimeUtils.formatMilliseconds(selectedStart, DAY_FORMAT) + " - " + TimeUtils.formatMilliseconds(selectedEnd, DAY_FORMAT));
        // The buttons only show with a range, which is why the handlers below still return early
        // on 0.
        ViewUtils.setVisibility(findViewById(R.id.roomPriceOperation_layout), selected);
    }

    /** The days of the chosen range, start of day each. */
    private List<Calendar> getSelectedDays() {
        List<Calendar> days = new ArrayList<>();
        if (selectedStart == 0) {
            return days;
        }
        Calendar day = calendarOf(selectedStart);
        // Inclusive of the end, so a single-day range gives one day.
        while (day.getTimeInMillis() <= selectedEnd) {
            // Cloned because day is moved on in place. Adding to DAY_OF_MONTH rolls over month and
            // year ends.
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Opens the settings of the chosen range: its dates, weekdays and breakfasts, the price type and the room.
     */
    private void openPriceSettings() {
        if (selectedStart == 0) {
            return;
        }
        int priceType = getData().commRoomPriceCalendar.priceType;
        ArrayList<Integer> weeks = new ArrayList<>();
        Integer breakfast = null;
        int minBreakfast = Integer.MAX_VALUE;
        boolean sameBreakfast = true;
        for (Calendar day : getSelectedDays()) {
            // DAY_OF_WEEK numbers, 1 for Sunday to 7 for Saturday, each kept once in the order
            // met. A range of seven days or more gives all seven.
            int week = day.get(Calendar.DAY_OF_WEEK);
            if (!weeks.contains(week)) {
                weeks.add(week);
            }
            // getItem can return null here for a day inside the range without a price of its own.
            int dayBreakfast = RoomPriceCalenderViewModel.getBreakfast(priceType, getItem(day.getTimeInMillis()));
            if (breakfast == null) {
                breakfast = dayBreakfast;
            } else if (breakfast != dayBreakfast) {
                sameBreakfast = false;
            }
            // Example: breakfasts 2, 2, 1 give breakfast 2, sameBreakfast false and minBreakfast
            // 1.
            minBreakfast = Math.min(minBreakfast, dayBreakfast);
        }
        Intent intent = new Intent(this, RoomPriceSettingsActivity.class);
        intent.putExtra("Extra_Start_Time", selectedStart);
        intent.putExtra("Extra_End_Time", selectedEnd);
        intent.putExtra("Extra_Price_Type", priceType);
        // The 0 fallbacks only apply to an empty day list; a chosen range has at least one day.
        intent.putExtra("Extra_Breakfast", breakfast == null ? 0 : breakfast);
        intent.putExtra("Extra_Breakfast_minBreakfastNum", minBreakfast == Integer.MAX_VALUE ? 0 : minBreakfast);
        intent.putExtra("Extra_Breakfast_isSameBreakfast", sameBreakfast);
        intent.putExtra("Extra_Max_Person", getData().commRoomPriceCalendar.maxPersonCount);
        // The room type and the common calendar travel as JSON strings.
        intent.putExtra("Extra_HotelRoomTypesEntity", JSONUtils.toJson(getData().getRoomTypeEntity()));
        intent.putExtra("Extra_HotlRoomTypesEntity_Comm", JSONUtils.toJson(getData().commRoomPriceCalendar));
        intent.putIntegerArrayListExtra("Usable_Weeks", weeks);
        // No result is read back here. The settings screen reports through the bus event handled
        // by onRoomPriceChanged.
        EbkActivityFactory.openActivity(this, intent);
    }

    private void confirmDeletePrice() {
        if (selectedStart == 0) {
            return;
        }
        EbkAlertDialog.show(this, new EbkAlertDialogModel.Builder()
                .setDialogContent(getString(R.string.room_price_del) + "\n" + mCheckedDateTv.getText())
                .setPositiveText(getString(R.string.ok))
                .setPositiveClickListener(v -> deletePrice())
                .setNegativeText(getString(R.string.cancel))
                .create());
    }

    private void deletePrice() {
        DeleteRoomPriceRequestType request = getData().getDeleteRoomPriceRequest();
        // The bounds are the start-of-day times kept by the selection.
        request.startDate = selectedStart;
        request.endDate = selectedEnd;
        EbkSender.INSTANCE.deleteRoomPrice(getActivity(), request, new EbkSenderCallback<DeleteRoomPriceResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull DeleteRoomPriceResponseType response) {
                // After a delete the shown prices are out of date, so the range is cleared and the
                // first page is loaded again.
                clearSelection();
                loadService(false);
                return false;
            }
        });
    }

    private static class MonthViewHolder extends RecyclerView.ViewHolder {
        final TextView monthTv;
        final ViewGroup rowContent;

        MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            monthTv = itemView.findViewById(R.id.moth_tv);
            rowContent = itemView.findViewById(R.id.rowContent_layout);
        }
    }

    /**
     * One row per loaded month (room_price_month): its title and its weeks (room_price_month_week), each of seven days
     * (room_price_month_day) with the day, the price of the shown type and the breakfasts.
     */
    private class MonthAdapter extends RecyclerView.Adapter<MonthViewHolder> {

        @NonNull
        @Override
        public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached here; RecyclerView adds the row itself.
            return new MonthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.room_price_month, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
            String month = months.get(position);
            ViewUtils.setText(holder.monthTv, month);
            // A recycled row still holds the weeks of its previous month, so they are removed and
            // built again on every bind.
            holder.rowContent.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            // Starts at the first of the month, at the time the date string parses to.
            Calendar day = calendarOf(TimeUtils.convertLongTime4TimeStr(month + "-01", DAY_FORMAT));
            int monthOfYear = day.get(Calendar.MONTH);
            LinearLayout week = null;
            // Blank cells before the first day line it up under its weekday (Sunday first).
            int leading = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            // Example: a month whose first day is a Wednesday (4) gets three blanks; one starting
            // on Sunday gets none.
            for (int i = 0; i < leading; i++) {
                week = addWeekIfNeeded(inflater, holder.rowContent, week);
                View blank = inflater.inflate(R.layout.room_price_month_day, week, false);
                blank.setVisibility(View.INVISIBLE);
                week.addView(blank);
            }
            // Stops at the first day of the next month, so months of 28 to 31 days all fit.
            while (day.get(Calendar.MONTH) == monthOfYear) {
                week = addWeekIfNeeded(inflater, holder.rowContent, week);
                week.addView(createDayView(inflater, week, day.getTimeInMillis()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The last week is filled up so its days keep the width of the others.
            while (week != null && week.getChildCount() < 7) {
                View blank = inflater.inflate(R.layout.room_price_month_day, week, false);
                blank.setVisibility(View.INVISIBLE);
                week.addView(blank);
            }
        }

        private LinearLayout addWeekIfNeeded(LayoutInflater inflater, ViewGroup parent, LinearLayout week) {
            // A new row starts every seven cells and is added to the month at once; a month spans
            // four to six rows.
            if (week != null && week.getChildCount() < 7) {
                return week;
            }
            LinearLayout newWeek = (LinearLayout) inflater.inflate(R.layout.room_price_month_week, parent, false);
            // Set in code so the cells line up side by side whatever the week layout says.
            newWeek.setOrientation(LinearLayout.HORIZONTAL);
            parent.addView(newWeek);
            return newWeek;
        }

        private View createDayView(LayoutInflater inflater, LinearLayout week, long day) {
            View view = inflater.inflate(R.layout.room_price_month_day, week, false);
            // Width 0 with weight 1 gives each day an equal share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            view.setLayoutParams(lp);
            TextView dayTv = view.findViewById(R.id.day_tv);
            TextView priceTv = view.findViewById(R.id.price_tv);
            TextView countTv = view.findViewById(R.id.count_tv);
            View diningLayout = view.findViewById(R.id.dining_layout);

            Calendar calendar = calendarOf(day);
            ViewUtils.setText(dayTv, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            RoomPriceItemEntity item = getItem(day);
            Integer type = getData().displayPriceType;
            boolean showPrice = getData().showPrice != null && getData().showPrice;
            BigDecimal price = type == null ? null : RoomPriceCalenderViewModel.getPrice(type, true, item);
            ViewUtils.setText(priceTv, price == null ? "" : SettlementFactoryKt.formatDecimal(price));
            // A known price stays hidden while showPrice is false.
            ViewUtils.setVisibility(priceTv, showPrice && price != null);
            if (type != null) {
                priceTv.setTextColor(getData().getDisplayPriceTypeColor(type));
            }
            int breakfast = type == null ? 0 : RoomPriceCalenderViewModel.getBreakfast(type, item);
            ViewUtils.setText(countTv, String.valueOf(breakfast));
            // Breakfasts show only for a day with an item and at least one breakfast.
            ViewUtils.setVisibility(diningLayout, item != null && breakfast > 0);

            // Both ends are inclusive. The comparison holds because day and the bounds are built
            // the same way, at the start of a day.
            boolean selected = selectedStart != 0 && day >= selectedStart && day <= selectedEnd;
            // 0 is fully transparent, so days outside the range show the row behind them.
            view.setBackgroundColor(selected ? ContextCompat.getColor(view.getContext(), R.color.blue) : 0);
            dayTv.setTextColor(ContextCompat.getColor(view.getContext(), selected ? R.color.white : R.color.black));
            // Only days with a price can be chosen.
            view.setEnabled(item != null);
            // Days without a price get no listener, so tapping them does nothing.
            view.setOnClickListener(item == null ? null : v -> onDayClick(day));
            return view;
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
