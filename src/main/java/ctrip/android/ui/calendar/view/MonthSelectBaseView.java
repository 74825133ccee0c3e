/*
 * Base for month headers. During construction it inflates the layout given by layoutId into
 * itself, then hands the inflated view to init(View) for subclasses to bind. setCurrentCalendar
 * fixes the range, the month count and the current month, then calls updateView and
 * scrollToCurrent, which subclasses override. setCurrentPosition moves by index and passes the
 * signed difference to onCurentPositionChanged, while dateChanged reports the current position and
 * month to the listener.
 */
package ctrip.android.ui.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ui.calendar.interfaces.OnMonthSelectMonthChangedListener;
import ctrip.android.ui.calendar.model.MonthSubTitleModel;
import ctrip.android.util.CtripCalendarUtil;

import java.util.Calendar;
import java.util.Map;

/**
 * 日历顶部月份相关view
 */
public class MonthSelectBaseView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;

    /**
     * calendarCurrent is the month shown; subclasses move it in step with currentPosition.
     */
    protected Calendar calendarStart, calendarEnd, calendarCurrent;

    protected boolean showSubTitle;//是否显示副标题

    protected Map<String, MonthSubTitleModel> monthTitleConfigs;//副标题

    protected int totalMonth;//可显示月份总数
    /**
     * Index of the current month, counted from calendarStart.
     */
    protected int currentPosition = 0;

    protected OnMonthSelectMonthChangedListener dateChangedListener;

    public MonthSelectBaseView(Context context) {
        this(context, null);
    }

    public MonthSelectBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthSelectBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the constructor, before subclass field initializers, so overrides of
        // layoutId and init(View) must not rely on subclass fields being set.
        init(context);
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29677, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        int layoutId = layoutId();
        // Passing this as root attaches the layout to this view, and inflate then returns this
        // view itself.
        View contentView = LayoutInflater.from(context).inflate(layoutId, this);
        if (contentView != null) {
            init(contentView);
        }
    }

    public int layoutId() {
        return 0;
    }

    public void init(View contentView) {
    }

    public void setCurrentCalendar(Calendar calendarStart,
                                   Calendar calendarEnd,
                                   Calendar calendarFirstSelect,
                                   Calendar calendarSecondSelect) {
        if (PatchProxy.proxy(new Object[]{calendarStart, calendarEnd, calendarFirstSelect, calendarSecondSelect}, this, changeQuickRedirect, false, 29678, new Class[]{Calendar.class, Calendar.class, Calendar.class, Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        this.calendarStart = calendarStart;
        this.calendarEnd = calendarEnd;
        // Both selections are copied, so later month stepping on calendarCurrent never changes the
        // caller's Calendar objects; when the second selection is present, it wins over the first.
        if (calendarFirstSelect != null) {
            calendarCurrent = (Calendar) calendarFirstSelect.clone();
        }
        totalMonth = CtripCalendarUtil.getCalendarMonthMinus(calendarStart, calendarEnd) + 1;
        if (calendarSecondSelect != null) {
            calendarCurrent = (Calendar) calendarSecondSelect.clone();
        }
        // If neither selection is given, calendarCurrent keeps its earlier value.
        currentPosition = CtripCalendarUtil.getCalendarMonthMinus(calendarCurrent, this.calendarStart);
        // The views refresh with the new range and month before the subclass scrolls to it.
        updateView();
        scrollToCurrent();
    }

    public void scrollToCurrent() {

    }

    public void onCurentPositionChanged(int diffPosition) {

    }

    public void setCurrentPosition(int newPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(newPosition)}, this, changeQuickRedirect, false, 29679, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: moving from 2 to 5 passes 3; moving back from 5 to 1 passes -4.
        int diffPosition = newPosition - currentPosition;
        currentPosition = newPosition;
        onCurentPositionChanged(diffPosition);
    }

    public void updateView() {

    }

    public void dateChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no listener, the change stays local to this view.
        if (dateChangedListener != null) {
            dateChangedListener.onMonthSelectChanged(currentPosition, calendarCurrent);
        }
    }

    public void setOnDateChangedListener(OnMonthSelectMonthChangedListener listener) {
        this.dateChangedListener = listener;
    }

    public void setShowSubTitle(boolean showSubTitle) {
        this.showSubTitle = showSubTitle;
    }

    public void setSubTitle(Map<String, MonthSubTitleModel> monthTitleConfigs) {
        this.monthTitleConfigs = monthTitleConfigs;
    }
}
