/*
 * Displays schedules read-only in a RecyclerView, one row per model showing its days and its
 * on-off time range. Both bind overloads route into bindItem, which reads the model at the
 * position and fills the two labels. These rows have no delete control.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentWorkTimeInfo;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;

import java.util.LinkedList;
import java.util.List;

public class ScheduleListAdapter extends EbkRecyclerAdapter {

    public ScheduleListAdapter(Context context) {
        super(context);
    }

    public class ViewHolder extends EbkBaseRecyclerViewHolder {

        @BindView(R.id.week)
        TextView mWeekTv;
        @BindView(R.id.time)
        TextView mTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds the unit text followed by one day name per digit of weekCode, joined by "、". For
     * example, "26" yields the names at array slots 1 and 5, and deleteCharAt removes the trailing
     * separator.
     */
    private String formatWeeks(HotelDepartmentWorkTimeInfo model){

        StringBuilder weekStr = new StringBuilder();
        final String[] weeks = getContext().getResources().getStringArray(R.array.room_price_weeks);

        weekStr.append(getContext().getResources().getString(com.ctrip.ebk.ui.R.string.dayOfWeekUnit_CN));

        // The check below skips the empty pieces that splitting on the empty pattern can produce.
        String[] weekCode = model.weekCode.split("");
        List<Integer> selectedWeeks = new LinkedList<>();

        // There is no try-catch here, so a non-digit or an out-of-range digit throws out of
        // bindItem.
        Stream.of(weekCode).forEach(s -> {
            if(!StringUtils.isEmptyOrNull(s)) {
                int week = Integer.parseInt(s);
                selectedWeeks.add(week);
                weekStr.append(weeks[week - 1]);
                weekStr.append("、");
            }
        });
        weekStr.deleteCharAt(weekStr.length() - 1);
        return weekStr.toString();
    }

    public void bindItem(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final HotelDepartmentWorkTimeInfo model = (HotelDepartmentWorkTimeInfo) getItem(position);
        if (model == null || holder == null) {
            return;
        }

        ViewUtils.setText(holder.mWeekTv, formatWeeks(model));

        // The two time strings are joined as they are with a hyphen, with no formatting or
        // validation.
        String time =  model.workOnTime + "-" + model.workOffTime;

        ViewUtils.setText(holder.mTimeTv, time);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reminder_main_schdule_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Both overloads cast to this adapter's ViewHolder, which onCreateViewHolder always supplies
     * through inflateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }
}
