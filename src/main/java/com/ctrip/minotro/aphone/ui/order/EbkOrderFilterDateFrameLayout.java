/*
 * Builds a date filter panel for an order list: a row of classification options (order, arrival
 * and departure date) and a grid of date-range cells, where each child of dateLayout is a row
 * ViewGroup of cells. Click handlers store the chosen view ids in selectedClassificationId and
 * selectedDateId, with -1 meaning nothing chosen, and those ids drive the selected and enabled
 * look of the views and the results of getQueryDateType and getDate. A custom range arrives by
 * local broadcast into designatedDateRange, which needs the owner to add this view as a lifecycle
 * observer so the receiver gets registered. Confirm hands the classification and range to the done
 * listener, and clear resets the panel and tells the clear listener.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.QueryDateType;
import com.android.common.model.EbkKeyValue;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.DateUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;

import java.util.Calendar;

@Deprecated
public class EbkOrderFilterDateFrameLayout
        extends FrameLayout
        implements LifecycleObserver {

    /**
     * Notified only through clearSelection(true), that is from the clear button or when confirm
     * finds no complete range; may stay null.
     */
    private OnClickClearListener clearListener;
    /**
     * While this is null onConfirmClick returns at once, skipping even the designated-date check.
     */
    private OnClickDoneListener doneListener;
    private LinearLayout classificationLayout;
    private LinearLayout dateLayout;
    /**
     * Makes registerReceiver and unregisterReceiver idempotent, so repeated calls add or remove
     * dateReceiver at most once.
     */
    private boolean receiverRegistered;

    public EbkOrderFilterDateFrameLayout(@NonNull Context context) {this(context, null);}

    public EbkOrderFilterDateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {this(context, attrs, 0);}

    /**
     * The layout must be inflated before the lookups. Date cells start disabled, and Android fires
     * no click listener on a disabled view, so no date can be picked until a classification click
     * enables the grid through resetDateRow.
     */
    public EbkOrderFilterDateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.order_filter_date, this);
        classificationLayout = findViewById(R.id.order_list_date_classification_layout);
        dateLayout = findViewById(R.id.order_list_date_layout);

        ViewUtils.setOnClickListener(findViewById(R.id.order_filter_clear), this::onClearClick);
        ViewUtils.setOnClickListener(findViewById(R.id.order_filter_confirm), this::onConfirmClick);

        Stream.range(0, dateLayout.getChildCount()).forEach(this::disableDateRowItems);
        Stream.range(0, classificationLayout.getChildCount()).forEach(this::bindClassificationClick);
        Stream.range(0, dateLayout.getChildCount()).forEach(this::bindRowClicks);
    }

    private void disableDateRowItems(Integer rowIndex) {
        ViewGroup viewGroup = (ViewGroup) dateLayout.getChildAt(rowIndex);
        Stream.range(0, viewGroup.getChildCount()).forEach(column ->viewGroup.getChildAt(column).setEnabled(false));
    }

    private void bindClassificationClick(Integer columnIndex) {
        classificationLayout.getChildAt(columnIndex).setOnClickListener(this::onClassificationClick);
    }

    private void bindRowClicks(Integer index) {
        ViewGroup viewGroup = (ViewGroup) dateLayout.getChildAt(index);
        Stream.range(0, viewGroup.getChildCount()).forEach(columnIndex -> bindChildClick(viewGroup, columnIndex));
    }

    private void bindChildClick(ViewGroup viewGroup, Integer columnIndex) {
        viewGroup.getChildAt(columnIndex).setOnClickListener(this::onDateClick);
    }

    /**
     * Tracks the tapped cell, then makes it the only selected cell across every row; updateDateRow
     * also enables all cells. Picking the designated cell only marks it, and confirm rejects it
     * until dateReceiver has stored a full range.
     */
    private void onDateClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.orderDateToday_tv) {
            trackClick(R.string.click_order_list_filter_date_today);
        } else if (v.getId() == R.id.orderDateLastThreeDay_tv) {
            trackClick(R.string.click_order_list_filter_date_last_three_days);
        } else if (v.getId() == R.id.orderDateLastWeek_tv) {
            trackClick(R.string.click_order_list_filter_date_last_week);
        } else if (v.getId() == R.id.orderDateLastMonth_tv) {
            trackClick(R.string.click_order_list_filter_date_last_month);
        } else if (v.getId() == R.id.orderDateLastThreeMonth_tv) {
            trackClick(R.string.click_order_list_filter_date_last_three_months);
        } else if (v.getId() == R.id.orderDateDesignatedDate_tv) {
            trackClick(R.string.click_order_list_filter_date_auto);
        }
        selectedDateId = v.getId();
        Stream.range(0, dateLayout.getChildCount()).forEach(this::updateDateRow);
        if (v.getId() == R.id.orderDateDesignatedDate_tv && designatedDateRange != null) {
            Calendar dateStart = designatedDateRange.first;
            if (designatedDateRange != null && todayAsEnd) {
                Calendar dateEnd = designatedDateRange.second;
            }
        }
    }

    private void updateDateRow(Integer rowIndex) {
        ViewGroup viewGroup = (ViewGroup) dateLayout.getChildAt(rowIndex);
        Stream.range(0, viewGroup.getChildCount()).forEach(index -> updateDateChildSelected(viewGroup, index));
    }

    private void updateDateChildSelected(ViewGroup parent, Integer columnIndex) {
        View child = parent.getChildAt(columnIndex);
        child.setEnabled(true);//始终可点击
        child.setSelected(child.getId() == selectedDateId);
    }

    /**
     * Re-tapping the classification already selected returns early, with no tracking and no reset.
     * After a change, the date grid is reset only when no date or the designated date is chosen,
     * so a preset such as the last week survives the change.
     */
    private void onClassificationClick(View v) {
        if (v == null || selectedClassificationId == v.getId()) {
            return;
        }
        if (v.getId() == R.id.orderDateClassificationBooking_tv) {
            trackClick(R.string.click_order_list_filter_date_booking);
        } else if (v.getId() == R.id.orderDateClassificationArrive_tv) {
            trackClick(R.string.click_order_list_filter_date_check_in);
        } else if (v.getId() == R.id.orderDateClassificationLeave_tv) {
            trackClick(R.string.click_order_list_filter_date_leave);
        }
        selectedClassificationId = v.getId();
        Stream.range(0, classificationLayout.getChildCount()).forEach(this::updateClassificationSelected);
        if (selectedDateId == -1 || selectedDateId == R.id.orderDateDesignatedDate_tv) {
            Stream.range(0, dateLayout.getChildCount()).forEach(this::resetDateRow);
        }
    }

    /**
     * Runs once per row: each call enables and clears that row, drops any designated range and
     * then reselects the first cell of the first row. With two rows, the row 0 pass clears row 0
     * and selects cell (0,0); the row 1 pass clears row 1 and selects (0,0) again, so (0,0) ends
     * up the only selection and its id is in selectedDateId.
     */
    private void resetDateRow(Integer index) {
        ViewGroup viewGroup = (ViewGroup) dateLayout.getChildAt(index);
        Stream.range(0, viewGroup.getChildCount()).forEach(rowColumn -> {
            viewGroup.getChildAt(rowColumn).setEnabled(true);
            viewGroup.getChildAt(rowColumn).setSelected(false);
        });
        designatedDateRange = null;
        ((ViewGroup) dateLayout.getChildAt(0)).getChildAt(0).setSelected(true);
        selectedDateId = ((ViewGroup) dateLayout.getChildAt(0)).getChildAt(0).getId();
    }

    private void updateClassificationSelected(Integer columnIndex) {
        TextView child = (TextView) classificationLayout.getChildAt(columnIndex);
        child.setSelected(child.getId() == selectedClassificationId);
    }

    /**
     * Every tracked click in this view passes its string resource id through here to
     * EbkAppGlobal.ubtTriggerClick.
     */
    private void trackClick(int resId) {
        EbkAppGlobal.ubtTriggerClick(resId, true);
    }

    //Local broadcast
    private Pair<Calendar, Calendar> designatedDateRange;
    /**
     * Reacts only to the picker action. Both extras are cast to Calendar, so the sender must put
     * Calendar values or nothing under those keys. The pair is (start, received end) while
     * todayAsEnd is true and (start, today) when it is false.
     */
    private BroadcastReceiver dateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"Ebk_Order_Picker_Date_Action".equals(intent.getAction())) {
                return;
            }
            Calendar dateEnd = (Calendar) intent.getSerializableExtra("Picker_Date_Select_DateEnd");
            Calendar dateStart = (Calendar) intent.getSerializableExtra("Picker_Date_Select_DateStart");
            designatedDateRange = Pair.create(dateStart, !todayAsEnd ? DateUtils.getTodayCalendar() : dateEnd);
        }
    };
    /**
     * Starts true, which keeps the end date received from the picker.
     */
    private boolean todayAsEnd = true;

    /**
     * Fires only after this view is added as an observer of a Lifecycle; LocalBroadcastManager
     * delivers only broadcasts sent inside this process.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void registerReceiver() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("Ebk_Order_Picker_Date_Action");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(dateReceiver, filter);
    }

    /**
     * Counterpart of registerReceiver; without it the manager would keep a reference to
     * dateReceiver and so to this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregisterReceiver() {
        if (!receiverRegistered) {
            return;
        }
        receiverRegistered = false;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(dateReceiver);
    }

    public void setOnClickClearListener(OnClickClearListener listener) {this.clearListener = listener;}

    public void setOnClickDoneListener(OnClickDoneListener listener) { this.doneListener = listener; }

    /**
     * Restores the panel from the keys, the display texts, of earlier confirmed values; their
     * values are not read, so a designated range is not restored. Blank text on either side clears
     * without notifying clearListener. Matching uses exact text, and if no date cell matches,
     * selectedDateId keeps its previous value and the final updateDateRow pass reselects that cell
     * while enabling every cell.
     */
    public void restoreForSelectedText(EbkKeyValue<QueryDateType> dateType, EbkKeyValue<Pair<Calendar, Calendar>> date) {
        CharSequence classificationText = dateType != null ? dateType.key : null;
        CharSequence dateText = date != null ? date.key : null;
        if (StringUtils.isNullOrWhiteSpace(classificationText) || StringUtils.isNullOrWhiteSpace(dateText)) {
            clearSelection(false);
            return;
        }
        Stream.range(0, classificationLayout.getChildCount()).forEach(columnIndex -> selectClassificationByText(classificationText, columnIndex));
        Stream.range(0, dateLayout.getChildCount()).forEach(rowIndex -> selectDateRowByText(dateText, rowIndex));
        Stream.range(0, dateLayout.getChildCount()).forEach(this::updateDateRow);
    }

    private void selectDateRowByText(CharSequence dateText, Integer rowIndex) {
        ViewGroup viewGroup = (ViewGroup) dateLayout.getChildAt(rowIndex);
        Stream.range(0, viewGroup.getChildCount()).forEach(columnIndex -> selectDateByText(viewGroup, dateText, columnIndex));
    }

    /**
     * -1 means no date chosen; otherwise it is the id of the selected date cell, which
     * onConfirmClick passes to findViewById to read the cell's text.
     */
    private int selectedDateId = -1;

    /**
     * Rows are walked top to bottom and columns left to right, so if two cells carry the same text
     * the last one wins selectedDateId, while both stay selected until updateDateRow resyncs them.
     */
    private void selectDateByText(ViewGroup viewGroup, CharSequence dateText, Integer columnIndex) {
        TextView tv = (TextView) viewGroup.getChildAt(columnIndex);
        if (StringUtils.isEquals(tv.getText().toString(), dateText.toString())) {
            selectedDateId = tv.getId();
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
    }

    private void selectClassificationByText(CharSequence classificationText, Integer index) {
        TextView tv = ((TextView) classificationLayout.getChildAt(index));
        if (StringUtils.isEquals(tv.getText().toString(), classificationText.toString())) {
            selectedClassificationId = tv.getId();
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
    }

    private void onClearClick(View v) {
        clearSelection(true);
    }

    /**
     * Checks the designated range first, then builds both key/value results: the key is the
     * selected view's text and the value is the mapped query type or date range.
     */
    private void onConfirmClick(View v) {
        if (doneListener == null) {
            return;
        }
        if (selectedDateId == R.id.orderDateDesignatedDate_tv) {
            if (designatedDateRange == null || designatedDateRange.first == null || designatedDateRange.second == null) {
                ToastUtils.show(getContext(), R.string.order_FilterDate_DesignatedDate_Empty);
                return;
            }
        } else {
            // Dropping the stored range for a preset means switching back to the designated cell
            // later needs a fresh broadcast.
            designatedDateRange = null;
        }
        // With an id of -1 (View.NO_ID) findViewById returns null, so an unset choice gives a null
        // text key.
        TextView tvChecked = findViewById(selectedDateId);
        TextView classChecked = findViewById(selectedClassificationId);
        CharSequence dateValue = tvChecked != null ? tvChecked.getText() : null;
        CharSequence dateClzValue = classChecked != null ? classChecked.getText() : null;
        EbkKeyValue<QueryDateType> dateClassification = EbkKeyValue.create(dateClzValue, getQueryDateType());
        EbkKeyValue<Pair<Calendar, Calendar>> dateForSet = EbkKeyValue.create(dateValue, getDate());
        // getDate is null whenever either id is -1, so confirming without a full choice resets the
        // panel and notifies clearListener instead of calling onDone.
        if (dateForSet.value == null) {
            clearSelection(true);//视为选择未完成
            return;
        }
        doneListener.onDone(dateClassification, dateForSet, selectedDateId == R.id.orderDateDesignatedDate_tv);
    }

    /**
     * An unset or unrecognised classification id falls back to ALL.
     */
    public QueryDateType getQueryDateType() {
        if (selectedClassificationId == -1) {
            return QueryDateType.ALL;
        } else if (selectedClassificationId == R.id.orderDateClassificationBooking_tv) {
            return QueryDateType.OrderDate;
        } else if (selectedClassificationId == R.id.orderDateClassificationArrive_tv) {
            return QueryDateType.ArrivalDate;
        } else if (selectedClassificationId == R.id.orderDateClassificationLeave_tv) {
            return QueryDateType.DepartureDate;
        } else {
            return QueryDateType.ALL;
        }
    }

    /**
     * checkSelected only decides whether clearListener hears about it. designatedDateRange is left
     * as it is, and the date cells go back to disabled until a classification is tapped.
     */
    private void clearSelection(boolean checkSelected) {
        selectedDateId = -1;
        selectedClassificationId = -1;
        Stream.range(0, classificationLayout.getChildCount()).forEach(this::deselectClassification);
        Stream.range(0, dateLayout.getChildCount()).forEach(this::disableDateRow);
        if (checkSelected) {
            if (clearListener != null) {
                clearListener.onClear();
            }
        }
    }

    private void deselectClassification(Integer index) {
        ((TextView) classificationLayout.getChildAt(index)).setSelected(false);
    }

    private void disableDateRow(Integer index) {
        ViewGroup viewGroup = (ViewGroup) dateLayout.getChildAt(index);
        Stream.range(0, viewGroup.getChildCount()).forEach(columnIndex -> {
            viewGroup.getChildAt(columnIndex).setEnabled(false);
            viewGroup.getChildAt(columnIndex).setSelected(false);
        });
    }

    /**
     * -1 means no classification chosen, which makes getDate return null and getQueryDateType
     * return ALL.
     */
    private int selectedClassificationId = -1;

    /**
     * Preset ranges pass day offsets from today to DateUtils.distanceTodayCalendar, with 0 as the
     * end, so each span counts inclusively: -2 to 0 is three offsets, -6 to 0 seven, -29 to 0
     * thirty and -89 to 0 ninety. The designated case returns the stored designatedDateRange,
     * which may be null.
     */
    public Pair<Calendar, Calendar> getDate() {
        if (selectedDateId == -1 || selectedClassificationId == -1) {
            return null;
        }
        if (selectedDateId == R.id.orderDateToday_tv) {
            return Pair.create(DateUtils.distanceTodayCalendar(0), DateUtils.distanceTodayCalendar(0));
        } else if (selectedDateId == R.id.orderDateLastThreeDay_tv) {
            return Pair.create(DateUtils.distanceTodayCalendar(-2), DateUtils.distanceTodayCalendar(0));
        } else if (selectedDateId == R.id.orderDateLastWeek_tv) {
            return Pair.create(DateUtils.distanceTodayCalendar(-6), DateUtils.distanceTodayCalendar(0));
        } else if (selectedDateId == R.id.orderDateLastMonth_tv) {
            return Pair.create(DateUtils.distanceTodayCalendar(-29), DateUtils.distanceTodayCalendar(0));
        } else if (selectedDateId == R.id.orderDateLastThreeMonth_tv) {
            return Pair.create(DateUtils.distanceTodayCalendar(-89), DateUtils.distanceTodayCalendar(0));
        } else if (selectedDateId == R.id.orderDateDesignatedDate_tv) {
            return this.designatedDateRange;
        }
        return null;
    }

    /**
     * Called after the panel has been reset, whether by the clear button or by an incomplete
     * confirm.
     */
    public interface OnClickClearListener {
        void onClear();
    }

    /**
     * designatedDate is true only when the designated cell was selected, in which case dateForSet
     * holds the broadcast range with both ends present.
     */
    public interface OnClickDoneListener {
        void onDone(EbkKeyValue<QueryDateType> dateClassification, EbkKeyValue<Pair<Calendar, Calendar>> dateForSet, boolean designatedDate);
    }
}
