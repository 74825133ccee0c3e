package com.ctrip.minotro.aphone.ui.order;

import android.app.Activity;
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
 * Picks one arrival date for the order search from a list of days, today in the middle, and returns
 * it as a Calendar under "SELECTED_CALENDAR".
 */
@EbkAddTitleBar
@EbkContentViewRes(R.layout.order_date_picker_activity)
public class OrderDatePickerActivity extends EbkBaseActivity {
    public static final String EXTRA_SELECTED_CALENDAR = "SELECTED_CALENDAR";
    /** Days listed before and after today. */
    private static final int DAYS_AROUND_TODAY = 90;

    private final List<Calendar> days = new ArrayList<>();

    /**
     * With isResult false, requestCode is ignored and no date comes back to the caller.
     */
    public static void startActivity(Activity activity, Calendar selected, boolean isResult, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OrderDatePickerActivity.class);
        intent.putExtra(EXTRA_SELECTED_CALENDAR, selected);
        // Only with isResult is the picked date delivered back to the caller.
        if (isResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        Calendar selected = (Calendar) getIntent().getSerializableExtra(EXTRA_SELECTED_CALENDAR);
        Calendar day = Calendar.getInstance();
        // Starts at the current time of day, which every listed Calendar keeps.
        day.add(Calendar.DAY_OF_MONTH, -DAYS_AROUND_TODAY);
        List<String> labels = new ArrayList<>();
        // Index 90 is today, checked unless the passed date is in the list.
        int checked = DAYS_AROUND_TODAY;
        // Inclusive bound: i runs 0..180, and today sits at 90.
        for (int i = 0; i <= DAYS_AROUND_TODAY * 2; i++) {
            // Cloned, because day keeps advancing in the loop.
            Calendar item = (Calendar) day.clone();
            days.add(item);
            labels.add(TimeUtils.formatMilliseconds(item, "yyyy-MM-dd"));
            // A selected date outside the range leaves today checked.
            if (selected != null && isSameDay(item, selected)) {
                checked = i;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        ListView listView = findViewById(R.id.order_arrival_listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        listView.setItemChecked(checked, true);
        // Scrolls the checked day into view.
        listView.setSelection(checked);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The Calendar carries the time of day the screen was opened, not midnight.
            data.putExtra(EXTRA_SELECTED_CALENDAR, days.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    static boolean isSameDay(Calendar a, Calendar b) {
        // Time of day is ignored; only year and day of year are compared.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
