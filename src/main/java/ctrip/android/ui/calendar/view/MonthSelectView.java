/*
 * Wraps a single month picker child inside a LinearLayout and chooses its kind from the options'
 * month display type. setDate copies the date range, the current and selected dates, the listener
 * and the style from the options, then calls updateView. updateView builds and adds the child on
 * the first call that finds a known style. Once a child exists, updateView only turns on subtitles
 * and refreshes the child when it is horizontal and the options carry title configs.
 * setCurrentPosition forwards to the child and does nothing until one has been built.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ui.calendar.CtripCalendarOptions;
import ctrip.android.ui.calendar.interfaces.OnMonthSelectMonthChangedListener;

import java.util.Calendar;

public class MonthSelectView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Calendar calendarCurrent;
    private Calendar calendarEnd;
    private Calendar calendarSelect;
    private Calendar calendarStart;
    private Context context;
    private OnMonthSelectMonthChangedListener dateChangedListener;
    private MonthSelectBaseView monthSelectView;
    private CtripCalendarOptions options;
    private CtripCalendarOptions.MonthDisPlayType style;
    private MonthSelectView(Context context) {
        this(context, (AttributeSet) null);
    }

    private void init(Context context) {
        this.context = context;
    }

    private void updateView() {
        // The body runs only when PatchProxy does not report the call as supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29705, new Class[0], Void.TYPE).isSupported) {
            MonthSelectBaseView monthSelectBaseView = this.monthSelectView;
            if (monthSelectBaseView != null) {
                // With a child already in place, later calls neither rebuild it nor pass it new
                // dates or the listener. Only a horizontal child is refreshed, and that path also
                // switches subtitles on for a child created with the HORIZONTAL_SCROLL style.
                if ((monthSelectBaseView instanceof MonthSelectHorizontalView) && this.options.getMonthTitleConfigs() != null && this.options.getMonthTitleConfigs().size() > 0) {
                    this.monthSelectView.setShowSubTitle(true);
                    this.monthSelectView.setSubTitle(this.options.getMonthTitleConfigs());
                    this.monthSelectView.updateView();
                    return;
                }
                return;
            }
            CtripCalendarOptions.MonthDisPlayType monthDisPlayType = this.style;
            // A style outside these three, including null, leaves monthSelectView null, so nothing
            // is added and the next updateView tries again.
            if (monthDisPlayType == CtripCalendarOptions.MonthDisPlayType.CENTER) {
                this.monthSelectView = new MonthSelectCenterMonthView(this.context);
            } else if (monthDisPlayType == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL) {
                this.monthSelectView = new MonthSelectHorizontalView(this.context);
            } else if (monthDisPlayType == CtripCalendarOptions.MonthDisPlayType.HORIZONTAL_SCROLL_SUBTITLE) {
                this.monthSelectView = new MonthSelectHorizontalView(this.context);
                if (this.options.getMonthTitleConfigs() != null && this.options.getMonthTitleConfigs().size() > 0) {
                    this.monthSelectView.setShowSubTitle(true);
                    this.monthSelectView.setSubTitle(this.options.getMonthTitleConfigs());
                }
            }
            MonthSelectBaseView monthSelectBaseView2 = this.monthSelectView;
            if (monthSelectBaseView2 != null) {
                monthSelectBaseView2.setCurrentCalendar(this.calendarStart, this.calendarEnd, this.calendarCurrent, this.calendarSelect);
                this.monthSelectView.setOnDateChangedListener(this.dateChangedListener);
                // Clearing first ensures the layout holds the picker as its only child.
                removeAllViews();
                addView(this.monthSelectView);
            }
        }
    }

    public MonthSelectView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MonthSelectView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * ctripCalendarOptions must be non-null, since its getters are called without a check, and
     * every field is set before updateView reads them.
     */
    public void setDate(CtripCalendarOptions ctripCalendarOptions, OnMonthSelectMonthChangedListener onMonthSelectMonthChangedListener) {
        if (!PatchProxy.proxy(new Object[]{ctripCalendarOptions, onMonthSelectMonthChangedListener}, this, changeQuickRedirect, false, 29703, new Class[]{CtripCalendarOptions.class, OnMonthSelectMonthChangedListener.class}, Void.TYPE).isSupported) {
            this.options = ctripCalendarOptions;
            this.style = ctripCalendarOptions.getMonthDisplayType();
            this.calendarStart = ctripCalendarOptions.getStartCalendar();
            this.calendarEnd = ctripCalendarOptions.getEndCalendar();
            this.calendarCurrent = ctripCalendarOptions.getCurrentCalendar();
            this.calendarSelect = ctripCalendarOptions.getSelectCalendarStart();
            this.dateChangedListener = onMonthSelectMonthChangedListener;
            updateView();
        }
    }

    /**
     * newPosition is passed on unchanged, and with no child yet, as before setDate or with an
     * unknown style, the call is dropped.
     */
    public void setCurrentPosition(int newPosition) {
        if (!PatchProxy.proxy(new Object[]{new Integer(newPosition)}, this, changeQuickRedirect, false, 29704, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            MonthSelectBaseView monthSelectBaseView = this.monthSelectView;
            if (monthSelectBaseView != null) {
                monthSelectBaseView.setCurrentPosition(newPosition);
            }
        }
    }
}
