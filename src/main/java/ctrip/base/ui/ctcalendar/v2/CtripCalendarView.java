/*
 * Hosts a scrolling calendar as its single child view and feeds it the options, the per-day and
 * per-month config, and the shared month and day grid data. setOptions has to be called first. It
 * stores a copy of the options, rebuilds the grid data in CtripCalendarViewData when the start or
 * end month changes, creates a horizontal or vertical child on first use and pushes a full refresh
 * to it. refreshConfigs later merges day and month config into the stored options and pushes them
 * again without a month change. A remote config flag turns on nested-scroll touch handling, and in
 * CRN mode each layout request is followed by a posted manual measure and layout.
 */
package ctrip.base.ui.ctcalendar.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.ctcalendar.CtripHolidayUtil;
import ctrip.base.ui.ctcalendar.v2.model.CalendarUpdateConfig;
import ctrip.base.ui.ctcalendar.v2.model.DayConfig;
import ctrip.base.ui.ctcalendar.v2.model.DiffConfig;
import ctrip.base.ui.ctcalendar.v2.model.MonthSubTitleModel;
import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectTipsModel;
import ctrip.base.ui.ctcalendar.v2.view.scrollcalendar.CalendarScrollBaseView;
import ctrip.base.ui.ctcalendar.v2.view.scrollcalendar.horizontal.HorizontalCalendarView;
import ctrip.base.ui.ctcalendar.v2.view.scrollcalendar.vertical.VerticalCalendarView;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.Map;

import org.json.JSONObject;

public class CtripCalendarView extends FrameLayout {

    public static final String TAG = "CtripCalendarView";

    private Context context;
    private CalendarScrollBaseView calendarBaseView;
    /**
     * Holds the month list and the per-month day cells. setOptions fills it, and the same object
     * is passed to the child on every setConfigs call.
     */
    private CtripCalendarViewData ctripCalendarViewData = new CtripCalendarViewData();
    /**
     * Set only through the two-argument setOptions. It is copied into each DiffConfig and decides
     * whether requestLayout posts a manual relayout.
     */
    private boolean isCRNView;
    /**
     * Makes sure the call traces in onCallCalendarLog are sent only once per view instance.
     */
    private boolean hasCall = false;
    /**
     * Read from the "calendarnestsroll" mobile config at the end of each setOptions. It stays
     * false until then, so touch interception keeps its default behaviour.
     */
    private boolean enableNestedScroll = false;
    /**
     * Touch position recorded on ACTION_DOWN and measured against on ACTION_MOVE.
     */
    private float startX;
    private float startY;

    public CtripCalendarView(Context context) {
        this(context, null);
    }

    public CtripCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        // Holiday data is prepared up front because CtripCalendarViewData looks up a holiday name
        // and vacation type for every day it builds.
        CtripHolidayUtil.getInstance().initHolidayInfo(true);
    }

    /**
     * Private copy of the last accepted options. It is null until the first successful setOptions,
     * and updateView and refreshConfigs do nothing while it is null.
     */
    private CtripCalendarOptions mCalendarOptions;

    public void setOptions(CtripCalendarOptions options, boolean isCRNView) {
        // Stored before delegating so that the DiffConfig built in setOptions carries the new
        // flag.
        this.isCRNView = isCRNView;
        setOptions(options);
    }

    public CtripCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOptions(CtripCalendarOptions options) {
        // A null argument is ignored, and the previous options, data and child stay as they were.
        if (options == null) {
            LogUtil.e(TAG, "calendarOptions is null, will get default options");
            return;
        }
        DiffConfig calendarDiffInfo = new DiffConfig();
        calendarDiffInfo.isCRNView = isCRNView;
        calendarDiffInfo.isFromGlobalRefresh = true;
        // Grid data is rebuilt only when the start or end month differs from the stored options.
        // For example, moving the end date within the same month keeps the existing data and sends
        // isMonthChange false.
        if (mCalendarOptions != null) {
            boolean start = CtripCalendarUtil.calendarsIsSameMonth(mCalendarOptions.getStartCalendar(), options.getStartCalendar());
            boolean end = CtripCalendarUtil.calendarsIsSameMonth(mCalendarOptions.getEndCalendar(), options.getEndCalendar());
            if (!start || !end) {
                calendarDiffInfo.isMonthChange = true;
                ctripCalendarViewData.initCalendarViewData(options.getStartCalendar(), options.getEndCalendar());
            } else {
                calendarDiffInfo.isMonthChange = false;
            }
        } else {
            // On the first call the grid data is built unconditionally, and isMonthChange is left
            // unset.
            ctripCalendarViewData.initCalendarViewData(options.getStartCalendar(), options.getEndCalendar());
        }
        try {
            // Stores the result of cloneFields instead of the caller's object. If cloning throws,
            // the previous copy (or null on the first call) remains and updateView works from
            // that.
            this.mCalendarOptions = options.cloneFields();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        updateView(calendarDiffInfo);
        onCallCalendarLog(this.mCalendarOptions);

        // The nested-scroll flag is fetched again on every setOptions. A missing config keeps the
        // current value, and malformed JSON is only printed.
        CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("calendarnestsroll");
        if (null != model) {
            try {
                JSONObject adConfigJson = new JSONObject(model.configContent);
                enableNestedScroll = adConfigJson.optBoolean("open", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 页面上报
     */
    private void onCallCalendarLog(CtripCalendarOptions options) {
        // Only the first call sends the two trace events. hasCall is then set so later setOptions
        // calls skip them.
        if (!hasCall) {
            Map<String, Object> logMap = CtripCalendarUtil.getEmbedLogBase(options);
            UBTLogUtil.logTrace("o_platform_calendar_call", logMap);
            UBTLogUtil.logTrace("o_bbz_calendar_call_pv", logMap);

        }
        hasCall = true;
    }
    
    private void updateView(DiffConfig diffInfo) {
        if (mCalendarOptions == null) {
            return;
        }
        LogUtil.e(TAG, "getCalendarStyle " + mCalendarOptions.getCalendarStyle());
        // HORIZONTAL gets a HorizontalCalendarView and any other style gets a
        // VerticalCalendarView. The child is created only when none exists yet, so a later style
        // change keeps the first child type.
        switch (mCalendarOptions.getCalendarStyle()) {
            case HORIZONTAL:
                LogUtil.e(TAG, "HORIZONTAL");
                if (this.calendarBaseView == null) {
                    calendarBaseView = new HorizontalCalendarView(context);
                    addView(calendarBaseView);
                }
                // Each call hands the child the stored options, the diff flags and the shared grid
                // data.
                this.calendarBaseView.setConfigs(mCalendarOptions, diffInfo, ctripCalendarViewData);
                break;
            default:
                LogUtil.e(TAG, "VERTICAL");
                if (this.calendarBaseView == null) {
                    calendarBaseView = new VerticalCalendarView(context);
                    addView(calendarBaseView);
                }
                this.calendarBaseView.setConfigs(mCalendarOptions, diffInfo, ctripCalendarViewData);
                break;
        }
    }

    /**
     * 批量刷新
     */
    public void refreshConfigs(Map<String, DayConfig> dayConfig, Map<String, MonthSubTitleModel> monthConfig) {
        // Wraps the two maps, either of which may be null. A null map leaves that part of the
        // stored options unchanged.
        CalendarUpdateConfig updateConfig = new CalendarUpdateConfig();
        updateConfig.monthConfig = monthConfig;
        updateConfig.dayConfig = dayConfig;
        refreshConfigs(updateConfig);
    }

    /**
     * 批量刷新
     *
     * @param updateConfig 待刷新的config参数
     */
    public void refreshConfigs(CalendarUpdateConfig updateConfig) {
        // Does nothing until the first setOptions has produced both options and a child view.
        if (mCalendarOptions == null || calendarBaseView == null || updateConfig == null)
            return;

        // Null maps are skipped, so callers can update only the days or only the month titles.
        if (updateConfig.dayConfig != null) {
            mCalendarOptions.setDayConfigs(updateConfig.dayConfig);
        }

        if (updateConfig.monthConfig != null) {
            mCalendarOptions.setMonthTitleConfigs(updateConfig.monthConfig);
        }

        // The options are changed at once on the calling thread, while the child update is handed
        // to ThreadUtils.runOnUiThread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A partial refresh: not from a global refresh and no month change, so the
                // existing grid data is reused.
                DiffConfig diffInfo = new DiffConfig();
                diffInfo.isCRNView = isCRNView;
                diffInfo.isFromGlobalRefresh = false;
                diffInfo.isMonthChange = false;
                calendarBaseView.setConfigs(mCalendarOptions, diffInfo, ctripCalendarViewData);
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The view steers its parent's interception only when the remote flag is on and the
        // options ask for it. The return value is the default either way.
        if (enableNestedScroll && mCalendarOptions.shouldInterceptTouchEvent()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float currentX = ev.getX();
                    float currentY = ev.getY();

                    float absX = Math.abs(currentX - startX);
                    float absY = Math.abs(currentY - startY);

                    // Any vertical movement since ACTION_DOWN keeps the parent from intercepting,
                    // and a purely horizontal move lets it intercept again. For example, down at
                    // y=100 and a move to y=100.5 gives absY 0.5, so the parent stays blocked.
                    if (absY > 0) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    break;
                case MotionEvent.ACTION_DOWN:
                    startX = ev.getX();
                    startY = ev.getY();
                    // Blocks the parent at the start of each gesture so the first moves reach the
                    // calendar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    // Releases the parent when the gesture ends, so the next gesture starts from
                    // the default.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);

    }

    /**
     * Needs the child view, so setOptions must have run first.
     */
    public void dismissSelectTips() {
        calendarBaseView.dismissToastPopupWindow();
    }


    // Forces a measure and layout pass with the current size
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            int measuredWidth = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
            int measuredHeight = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY);

            if(measuredWidth > 0 && measuredHeight > 0) {
                measure(measuredWidth, measuredHeight);
                // Lays out at the current position and size, so the children are placed without
                // this view moving.
                layout(getLeft(), getTop(), getLeft() + getWidth(), getTop() + getHeight());
            }
        }
    };


    @Override
    public void requestLayout() {
        super.requestLayout();
        // In CRN, re-measure and lay out manually after a layout request
        if(isCRNView) {
            // Posted instead of run directly, so it happens after the current layout request
            // returns. Every request posts another run.
            post(measureAndLayout);
        }

    }

    //---------------------新版日历tips气泡start------------------------
    public void showSelectTips(ViewCalendarSelectTipsModel tipsModel) {
        // Passes this view along with the tips model, and needs the child that setOptions creates.
        calendarBaseView.showSelectTips(tipsModel, this);
    }
    //---------------------新版日历tips气泡end------------------------
}
