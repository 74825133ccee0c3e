/*
 * Base frame for scrollable calendar views. The constructor reads cell and divider heights, then
 * inflates the layout named by the subclass through layoutId and hands it to initView. setConfigs
 * stores options, falling back to defaults, plus view data, then calls the updateView hook. The
 * class also owns a single tip popup: showSelectTips replaces any current bubble and places a new
 * one either above the selected end cell or relative to an anchor view. Detaching from the window
 * dismisses the bubble.
 */
package ctrip.base.ui.ctcalendar.v2.view.scrollcalendar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.CalendarToastPopupWindow;
import ctrip.base.ui.ctcalendar.CalendarUtils;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarOptions;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarViewData;
import ctrip.base.ui.ctcalendar.v2.model.DiffConfig;
import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectTipsModel;
import ctrip.base.ui.ctcalendar.v2.view.DatePagerDayView;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Map;

public class CalendarScrollBaseView extends FrameLayout {

    public static final String TAG = "CalendarBaseView";
    public static ChangeQuickRedirect changeQuickRedirect;

    private int itemHight_four = 0;
    private int itemHight_three = 0;
    private int weekDividerHeight = 0;

    protected Context context;

    public CtripCalendarOptions calendarOptions;

    public DatePagerDayView selectStartView;
    public DatePagerDayView currentSelectEndView;

    public CtripCalendarViewData calendarViewData;

    public CalendarScrollBaseView(Context context) {
        this(context, null);
    }

    public CalendarScrollBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarScrollBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30748,
                new Class[]{Context.class}).isSupported) {
            return;
        }
        itemHight_four = getResources().getDimensionPixelOffset(R.dimen.calendar_cell_four_line_hight);
        itemHight_three = getResources().getDimensionPixelOffset(R.dimen.calendar_cell_three_line_hight);
        weekDividerHeight = getResources().getDimensionPixelOffset(R.dimen.calendar_h_week_divider_height);

        this.context = context;
        // layoutId and initView run from the superclass constructor, so subclass overrides execute
        // before the subclass's own field initializers and must not rely on them.
        int layoutId = layoutId();
        // The base default of 0 skips inflation and initView.
        if (layoutId == 0) return;

        // With this as root the layout is attached and the frame itself is returned, so initView
        // receives the container, not the layout's top view.
        View view = LayoutInflater.from(context).inflate(layoutId, this);
        if (view == null) return;

        initView(view);
    }

    public int layoutId() {
        return 0;
    }

    public void initView(View view) {
    }

    public int getItemHight(boolean fourLine) {
        return fourLine ? itemHight_four : itemHight_three;
    }

    public int getWeekDividerHeight() {
        return weekDividerHeight;
    }

    public void setConfigs(CtripCalendarOptions ctripCalendarOptions, DiffConfig model, CtripCalendarViewData data) {
        if (PatchProxy.proxy(new Object[]{ctripCalendarOptions, model, data}, this, changeQuickRedirect, false, 30749,
                new Class[]{CtripCalendarOptions.class, DiffConfig.class, CtripCalendarViewData.class}).isSupported) {
            return;
        }
        // After this call calendarOptions is never null; data is stored as given, and updateView
        // runs only once both are set.
        calendarOptions = ctripCalendarOptions == null ? CtripCalendarOptions.getDefaultOptions() : ctripCalendarOptions;
        calendarViewData = data;
        updateView(model);
    }

    public void updateView(DiffConfig model) {
    }

    public void refresh() {
    }

    private CalendarToastPopupWindow mToastPopupWindow;

    /**
     * 显示tip气泡
     */
    public void showSelectTips(ViewCalendarSelectTipsModel tipsModel, View anchorView) {
        if (PatchProxy.proxy(new Object[]{tipsModel, anchorView}, this, changeQuickRedirect, false, 30750,
                new Class[]{ViewCalendarSelectTipsModel.class, View.class}).isSupported) {
            return;
        }
        // Dismissal comes first, so a call that returns early below, for example with empty tips,
        // still clears the old bubble.
        dismissToastPopupWindow();
        if (calendarOptions == null) return;
        if (null == tipsModel || TextUtils.isEmpty(tipsModel.tips)) return;
        // With an end cell present, the bubble shows only if that cell's date matches the selected
        // end date. A mismatch shows nothing, and the start-date branch is not tried.
        if (null != currentSelectEndView) {
            if (CtripCalendarUtil.calendarsIsSameDay(currentSelectEndView.getCalendar(), calendarOptions.getSelectEndCalendar())) {
                LinearLayout tooltipView = CalendarUtils.createTriangleToastView(getContext(), tipsModel.tips);
                mToastPopupWindow = new CalendarToastPopupWindow(getContext(), tooltipView);
                // Centers the bubble over the cell: a 300 px popup over a 100 px cell gives x =
                // -100. y moves it from below the cell to above it: a 120 px cell with a 60 px
                // popup gives y = -180.
                final int x = -((mToastPopupWindow.mWindowWidth - currentSelectEndView.getWidth()) / 2);
                final int y = -currentSelectEndView.getHeight() - mToastPopupWindow.mWindowHeight;
                try {
                    mToastPopupWindow.showAsDropDown(currentSelectEndView, x, y);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (calendarOptions.getSelectCalendarStart() != null) {
            // This branch runs when no end cell exists but a start date is set; anchorView is
            // dereferenced here, so it must be non-null.
            TextView tooltipView = CalendarUtils.createToastView(getContext(), tipsModel.tips);
            mToastPopupWindow = new CalendarToastPopupWindow(getContext(), tooltipView);
            // 获取anchorView在屏幕上的绝对坐标
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // An anchor at screen y 800 with height 100 and a 50 px popup gives y = 800 + 100 -
            // 100 = 800.
            int y = location[1] + anchorView.getHeight() - (mToastPopupWindow.mWindowHeight * 2);
            // The activity lookup, cast and show all sit inside the try, so a failure in any of
            // them is printed and the bubble is skipped.
            try {
                // 显示在上方
                mToastPopupWindow.showAtLocation(((Activity) CtripCalendarUtil.scanForActivity(getContext())).getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissToastPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30751, new Class[0]).isSupported) {
            return;
        }
        if (mToastPopupWindow != null && mToastPopupWindow.isShowing()) {
            mToastPopupWindow.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30752, new Class[0]).isSupported) {
            return;
        }
        // Dismissing here keeps the bubble from staying on screen after its view leaves the
        // window.
        super.onDetachedFromWindow();
        dismissToastPopupWindow();
    }

    public void onSelectedTabLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30753, new Class[0]).isSupported) {
            return;
        }
        UBTLogUtil.logAction("c_platform_calendar_tab", getLogMap());
    }

    /**
     * The base payload is built from the current calendarOptions; subclasses may override it.
     */
    public Map<String, Object> getLogMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30754, new Class[0]);
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }
        return CtripCalendarUtil.getEmbedLogBase(calendarOptions);
    }
}
