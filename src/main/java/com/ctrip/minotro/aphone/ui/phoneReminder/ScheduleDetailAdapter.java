/*
 * Shows editable work-time schedules in a RecyclerView, one row per model with its week days, its
 * on-off time range and a delete button. Both onBindViewHolder overloads funnel into bindItem.
 * bindItem reads the model at the position, fills the labels through formatWeeks and wires the
 * delete button. A delete first asks for confirmation in a dialog, and it is refused while only
 * one schedule remains, so this button cannot empty the list.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentWorkTimeInfo;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.GUIDUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;

import java.util.LinkedList;
import java.util.List;

public class ScheduleDetailAdapter extends EbkRecyclerAdapter {

    Context adapterContext;

    public ScheduleDetailAdapter(Context context) {
        super(context);
        this.adapterContext = context;
    }

    public class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.week)
        TextView mWeekTv;
        @BindView(R.id.time)
        TextView mTimeTv;
        @BindView(R.id.deleteFlag)
        ImageButton mDeleteBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Turns the digit string in weekCode into a label: the unit text comes first, then one
     * localized day name per digit, separated by "、". For "135" it appends the names at array
     * slots 0, 2 and 4, each followed by "、", and deleteCharAt then drops the trailing separator.
     */
    public String formatWeeks(HotelDepartmentWorkTimeInfo model){

        StringBuilder weekStr = new StringBuilder();

        final String[] weeks = getContext().getResources().getStringArray(R.array.room_price_weeks);

        weekStr.append(getContext().getResources().getString(com.ctrip.ebk.ui.R.string.dayOfWeekUnit_CN));

        // Splitting on the empty pattern yields one piece per character, and the check below skips
        // any empty piece.
        String[] weekCode = model.weekCode.split("");
        List<Integer> selectedWeeks = new LinkedList<>();
        try {
            Stream.of(weekCode).forEach(s -> {
                if(!StringUtils.isEmptyOrNull(s)) {
                    int week = Integer.parseInt(s) ;
                    selectedWeeks.add(week);
                    weekStr.append(weeks[week - 1]);
                    weekStr.append("、");
                }
            });
        }catch (Exception e){
            // keep whatever was formatted before a malformed week code
        }
        // When a bad digit aborts the loop inside the try, this still trims the separator after
        // the last name that was appended.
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

        String time = model.workOnTime + "-" + model.workOffTime;
        ViewUtils.setText(holder.mTimeTv, time);
        holder.mDeleteBtn.setVisibility(View.VISIBLE);

        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing to delete the last row keeps at least one schedule, and the toast tells
                // the user why nothing happened.
                if (getAdapter().getData().size() == 1) {
                    ToastUtils.show(adapterContext, R.string.toast_at_least_add_schedule_count);
                    return;
                }

                EbkDialogExchangeModel.DialogExchangeModelBuilder builder =
                        new EbkDialogExchangeModel.DialogExchangeModelBuilder(EbkDialogType.EXCUTE, GUIDUtils.guid());

                builder.setDialogContext(getContext().getString(R.string.toast_check_delect_schedule)).setSpaceable(false).setBackable(true).setHasTitle(false);

                EbkDialogCallBackContainer callBack = new EbkDialogCallBackContainer();
                // The position captured when this row was bound is the one removed on confirm.
                callBack.positiveClickCallBack = () -> removeItem(position);

                EbkDialogHelper.showDialogFragment(builder.create(), callBack);

            }

            private void removeItem(int position) {
                remove(position);
                // A full refresh rebinds every row, so each delete listener is recreated with its
                // current position after the items shift.
                notifyDataSetChanged();
            }

        });
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reminder_schdule_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Both bind overloads cast to this adapter's ViewHolder, so every holder passed in must come
     * from onCreateViewHolder here.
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

    /**
     * Gives the anonymous click listener a handle on the adapter, since inside that listener this
     * refers to the listener itself.
     */
    public ScheduleDetailAdapter getAdapter() {
        return this;
    }
}
