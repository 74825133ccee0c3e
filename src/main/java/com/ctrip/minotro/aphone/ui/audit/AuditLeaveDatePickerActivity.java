package com.ctrip.minotro.aphone.ui.audit;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks the real leave date of an audited order: the days after the arrival date
 * ("EXTRA_ARRIVE_CALENDAR", today when absent), with the given "SELECTED_LEAVE_CALENDAR" checked.
 * The chosen day comes back under "SELECTED_LEAVE_CALENDAR".
 */
@EbkAddTitleBar
@EbkContentViewRes(R.layout.audit_leave_date_picker_activity)
public class AuditLeaveDatePickerActivity extends EbkBaseActivity {
    public static final String EXTRA_ARRIVE_CALENDAR = "EXTRA_ARRIVE_CALENDAR";
    public static final String EXTRA_SELECTED_LEAVE_CALENDAR = "SELECTED_LEAVE_CALENDAR";
    /** Nights that can be chosen after the arrival date. */
    private static final int MAX_NIGHTS = 60;

    private final List<Calendar> days = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.audit_error_leave_date);
        Calendar arrive = (Calendar) getIntent().getSerializableExtra(EXTRA_ARRIVE_CALENDAR);
        Calendar selected = (Calendar) getIntent().getSerializableExtra(EXTRA_SELECTED_LEAVE_CALENDAR);
        // Cloned so that adding days never changes the caller's arrival Calendar; without an
        // arrival the first day offered is tomorrow.
        Calendar day = arrive != null ? (Calendar) arrive.clone() : Calendar.getInstance();
        List<String> labels = new ArrayList<>();
        int checked = -1;
        // Offers arrival + 1 through arrival + 60 days, one list row per day.
        for (int i = 0; i < MAX_NIGHTS; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            // Each entry gets its own copy; storing day itself would make every entry move with
            // the next add.
            Calendar item = (Calendar) day.clone();
            days.add(item);
            labels.add(TimeUtils.formatMilliseconds(item, "yyyy-MM-dd"));
            // Matched by year and day of year, so the time of day in either Calendar is ignored. A
            // selected day outside the 60 offered leaves no row checked.
            if (selected != null && item.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                    && item.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR)) {
                checked = i;
            }
        }
        ListView listView = findViewById(R.id.order_arrival_listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
            listView.setSelection(checked);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // days is filled in the same order as labels, so the clicked position maps straight to
            // the day shown.
            data.putExtra(EXTRA_SELECTED_LEAVE_CALENDAR, days.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
