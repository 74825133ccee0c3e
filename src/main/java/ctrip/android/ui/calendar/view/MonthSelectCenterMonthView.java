/*
 * Month header with previous and next arrows around a year-month label. Arrow taps step
 * currentPosition and calendarCurrent together by one month within 0 to totalMonth - 1, then
 * notify the listener through dateChanged and redraw. Position changes pushed from outside arrive
 * in onCurentPositionChanged, which shifts calendarCurrent by the difference without notifying, so
 * an update from the pager is not sent back to it.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.minotro.crn.R;
import ctrip.android.util.CtripCalendarUtil;

import java.util.Calendar;

public class MonthSelectCenterMonthView extends MonthSelectBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mDate;
    private ImageView mPreMonth, mNextMonth;

    /**
     * Drawable ids for the arrows: the selected variants mark an arrow that can be tapped, the
     * plain ones an arrow at the edge of the range.
     */
    private final static int IMAGE_PRE_CLICK_ABLE = R.drawable.common_icon_calendar_arrow_left_selected;
    private final static int IMAGE_PRE_CLICK_UN_ABLE = R.drawable.common_icon_calendar_arrow_left;
    private final static int IMAGE_NEXT_CLICK_ABLE = R.drawable.common_icon_calendar_arrow_right_selected;
    private final static int IMAGE_NEXT_CLICK_UN_ABLE = R.drawable.common_icon_calendar_arrow_right;

    public MonthSelectCenterMonthView(Context context) {
        super(context, null);
    }

    @Override
    public int layoutId() {
        return R.layout.calendar_month_select_center_month_view;
    }

    @Override
    public void init(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 29681, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mDate = (TextView) contentView.findViewById(R.id.mDate);
        mPreMonth = (ImageView) contentView.findViewById(R.id.mPreMonth);
        mNextMonth = (ImageView) contentView.findViewById(R.id.mNextMonth);
        mPreMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                preMonth();
            }
        });
        mNextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();
            }
        });
        mDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void preMonth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // At the first month the position stays put, yet update still runs and the listener hears
        // the unchanged position.
        if (currentPosition > 0) {
            --currentPosition;
            calendarCurrent.add(Calendar.MONTH, -1);
        }
        update();
    }

    private void nextMonth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example with totalMonth 6: position 4 steps to 5 and calendarCurrent moves one month
        // ahead; at 5 nothing moves.
        if (currentPosition < totalMonth - 1) {
            ++currentPosition;
            calendarCurrent.add(Calendar.MONTH, 1);
        }
        update();
    }

    private void update() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener hears first, then the view redraws; in the horizontal calendar the listener
        // moves the day pager to the same index.
        dateChanged();
        updateView();
    }

    @Override
    public void onCurentPositionChanged(int diffPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(diffPosition)}, this, changeQuickRedirect, false, 29686, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Calendar.add rolls the year as needed, so a diff of 1 from December gives January of the
        // next year.
        calendarCurrent.add(Calendar.MONTH, diffPosition);
        updateView();
    }

    @Override
    public void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updateView();
        // With totalMonth 1, both arrows are disabled, since position 0 is both the first and the
        // last month.
        if (currentPosition <= 0) {
            mPreMonth.setClickable(false);
            mPreMonth.setImageResource(IMAGE_PRE_CLICK_UN_ABLE);
        } else {
            mPreMonth.setClickable(true);
            mPreMonth.setImageResource(IMAGE_PRE_CLICK_ABLE);
        }

        if (currentPosition >= totalMonth - 1) {
            mNextMonth.setClickable(false);
            mNextMonth.setImageResource(IMAGE_NEXT_CLICK_UN_ABLE);
        } else {
            mNextMonth.setClickable(true);
            mNextMonth.setImageResource(IMAGE_NEXT_CLICK_ABLE);
        }

        // The label is taken from calendarCurrent, not from currentPosition, so the two must be
        // moved together.
        String dateShow = CtripCalendarUtil.YYYYMM_DATE_FORMATE.format(calendarCurrent.getTime());
        mDate.setText(dateShow);
    }
}
