package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentContactInfo;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentInfo;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentWorkTimeInfo;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.view.ViewUtils;

import java.util.List;

/**
 * 电话提醒部门列表adapter: one row a department, its name over its phones and work times. A tap
 * opens the department in PhoneReminderDetailActivity for editing.
 */
public class PhoneReminderListAdapter extends EbkRecyclerAdapter {

    public PhoneReminderListAdapter(Context context) {
        super(context);
    }

    public class ViewHolder extends EbkBaseRecyclerViewHolder {
        final TextView mDepartmentTv;
        final TextView mDetailTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout's ids week and time hold the department name and the detail text.
            mDepartmentTv = itemView.findViewById(R.id.week);
            mDetailTv = itemView.findViewById(R.id.time);
        }
    }

    public void bindItem(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final HotelDepartmentInfo department = (HotelDepartmentInfo) getItem(position);
        // A null department returns early, so a recycled row keeps what it showed before.
        if (department == null || holder == null) {
            return;
        }
        ViewUtils.setText(holder.mDepartmentTv, department.departmentName);
        StringBuilder detail = new StringBuilder();
        if (department.contactInfos != null) {
            for (HotelDepartmentContactInfo contact : department.contactInfos) {
                if (contact != null) {
                    // One phone per line; null contacts are skipped, and a null contactNo still
                    // adds a line.
                    detail.append(contact.contactNo).append('\n');
                }
            }
        }
        if (department.workTimeInfos != null) {
            for (HotelDepartmentWorkTimeInfo workTime : department.workTimeInfos) {
                if (workTime != null) {
                    detail.append(workTime.changeWeekIntegerToString()).append(' ').append(workTime.buildTimeString()).append('\n');
                }
            }
        }
        // trim drops the last newline. A department with no phones and no times shows empty detail
        // text.
        ViewUtils.setText(holder.mDetailTv, detail.toString().trim());
        holder.itemView.setOnClickListener(v -> openDetail(department));
    }

    /**
     * Hands the department to the detail screen in the extras it reads when modifying.
     */
    private void openDetail(HotelDepartmentInfo department) {
        List<HotelDepartmentWorkTimeInfo> workTimes = department.workTimeInfos;
        List<HotelDepartmentContactInfo> contacts = department.contactInfos;
        // A null list counts as zero, so the extras carry empty arrays rather than being absent.
        int workCount = workTimes == null ? 0 : workTimes.size();
        int contactCount = contacts == null ? 0 : contacts.size();
        String[] weekList = new String[workCount];
        String[] workOnList = new String[workCount];
        String[] workOffList = new String[workCount];
        // The week, on and off arrays run in parallel: index i in each describes the same work
        // time.
        for (int i = 0; i < workCount; i++) {
            weekList[i] = workTimes.get(i).weekCode;
            workOnList[i] = workTimes.get(i).workOnTime;
            workOffList[i] = workTimes.get(i).workOffTime;
        }
        String[] telephoneList = new String[contactCount];
        int[] categoryList = new int[contactCount];
        for (int i = 0; i < contactCount; i++) {
            telephoneList[i] = contacts.get(i).contactNo;
            // A null category is sent as 0, as a null departmentID is below.
            categoryList[i] = contacts.get(i).category == null ? 0 : contacts.get(i).category;
        }
        Intent intent = new Intent(context, PhoneReminderDetailActivity.class);
        intent.putExtra("isModifyPhoneReminderDetail", true);
        intent.putExtra("departmentId", department.departmentID == null ? 0 : department.departmentID);
        intent.putExtra("department", department.departmentName);
        intent.putExtra("weekList", weekList);
        intent.putExtra("workOnList", workOnList);
        intent.putExtra("workOffList", workOffList);
        intent.putExtra("telephoneList", telephoneList);
        intent.putExtra("categoryList", categoryList);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both bind overloads route here; the cast holds only because onCreateViewHolder makes
        // every holder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reminder_main_schdule_item, parent, false);
        return new ViewHolder(view);
    }
}
