package ctrip.base.ui.ctcalendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.MonthDisplayHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.basebusiness.ui.text.CtripTitleView;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.confirmdescribe.CalendarConfirmDescribeWidget;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmDescribeConfig;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmUpdateInfo;
import ctrip.base.ui.ctcalendar.timepicker.CalendarTimeSelectHolderBaseView;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.base.ui.ctcalendar.view.CalendarCustomListView;
import ctrip.base.ui.ctcalendar.view.CalendarTopFestivalView;
import ctrip.base.ui.ctcalendar.view.ConfirmBtnTopView;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CtripCalendarViewBase extends CtripServiceFragment
        implements CtripSingleDialogFragmentCallBack, CtripHandleDialogFragmentEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, MonthConfigModel> monthConfigModelMap;
    public static String DISMISSTYPE_CLOSEBTN = "closebtn";
    public static String DISMISSTYPE_PHYSICS = "physics";
    CalendarCustomListView mListView;
    protected boolean mIsShowFourLines = false;
    protected int nTotalMonth = 12;
    protected ArrayList<ArrayList<CalendarSelectViewHelper.CalendarModel>> allDates = new ArrayList<>();
    protected WeeksAdapter weeksAdapter;
    String dismissType;
    boolean isConfirmButtonKeepEnabled;
    CalendarTimeSelectConfig initTimeSelectConfig;
    private boolean isFromRefresh = false;
    private CalendarToastPopupWindow singlePopupWindow;
    protected CtripTitleView mTitleView;
    private FrameLayout mTitleViewHolder;
    private ConfirmBtnTopView mConfirmBtnTopView;
    TextView comfimBtnView;
    CalendarConfirmDescribeWidget mConfirmDescribeWidget;
    CalendarTimeSelectHolderBaseView timeSelectHolderView;
    Calendar anchorDate;
    private CalendarTopFestivalView topFestivalView;
    private boolean isUnScrollToDayAfterReload;
    protected boolean cancleCommonInitScroll = false;

    void showSinglePopupWindow(Activity activity, String tipStr) {
        if (PatchProxy.proxy(new Object[]{activity, tipStr}, this, changeQuickRedirect, false, 30250, new Class[]{Activity.class, String.class}).isSupported) return;
        if (StringUtil.isEmpty(tipStr) || activity == null)
            return;

        // Only one toast is shown at a time. While one is still showing, new tips are dropped.
        if (this.singlePopupWindow == null || !this.singlePopupWindow.isShowing()) {
            TextView contentView = CalendarUtils.createToastView(activity, tipStr);
            this.singlePopupWindow = new CalendarToastPopupWindow(activity, contentView);
            // If showAtLocation throws, the error is ignored, and the timed dismiss below still
            // runs.
            try {
                this.singlePopupWindow.showAtLocation(getPopupWindowParentView(),
                        Gravity.CENTER, 0, 0);
            } catch (Exception ex) {

            }
            // The toast is dismissed after 2000 ms.
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30274, new Class[0]).isSupported)
                        return;
                    dimssSinglePopupWindow();
                }
            }, 2000);
        }
    }

    public void setTitleViewHolderGone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30175, new Class[0]).isSupported)
            return;
        if (mTitleViewHolder != null) {
            mTitleViewHolder.setVisibility(View.GONE);
            // The festival view is hidden only when the title holder exists.
            if (topFestivalView != null)
                topFestivalView.setVisibility(View.GONE);
        }
    }

    public void setTipText(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 30214, new Class[]{String.class}).isSupported)
            return;
        setTipText(s, Color.parseColor("#555555"), 0);
    }

    public void updateConfirmBtnData(CalendarConfirmUpdateInfo updateInfo) {
        if (PatchProxy.proxy(new Object[]{updateInfo}, this, changeQuickRedirect, false, 30195, new Class[]{CalendarConfirmUpdateInfo.class}).isSupported)
            return;
        if (mConfirmBtnTopView != null && updateInfo != null) {
            if (updateInfo.value3 != null)
                mConfirmBtnTopView.updateValue3(updateInfo.value3);
            if (updateInfo.describe != null)
                mConfirmBtnTopView.updateDescribe(updateInfo.describe);
        }
    }

    public void updateConfirmBtnText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 30196, new Class[]{String.class}).isSupported)
            return;
        if (comfimBtnView != null) {
            comfimBtnView.setText(text);
        }
    }

    void updateSingleMessageSelectedCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 30197, new Class[]{Integer.TYPE}).isSupported)
            return;
        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateSingleMessageSelectedCount(count);
        }
    }

    public void updateConfirmDescribeInfo(CalendarConfirmDescribeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 30255, new Class[]{CalendarConfirmDescribeConfig.class}).isSupported)
            return;
        if (mConfirmDescribeWidget != null) {
            mConfirmDescribeWidget.setConfig(config);
        }
    }

    public void updateTimeSelectData(CalendarTimeSelectConfig timeSelectConfig) {
        if (PatchProxy.proxy(new Object[]{timeSelectConfig}, this, changeQuickRedirect, false, 30190, new Class[]{CalendarTimeSelectConfig.class}).isSupported)
            return;
        if (timeSelectHolderView != null) {
            timeSelectHolderView.updateTimeSelectViewShow(timeSelectConfig);
        }
    }

    /**
     * The map is stored first, and then the adapter is refreshed with the current dates and month
     * count so it can read the new config.
     */
    public void updateMonthConfigModelMap(Map<String, MonthConfigModel> monthConfigModelMap) {
        if (PatchProxy.proxy(new Object[]{monthConfigModelMap}, this, changeQuickRedirect, false, 30216, new Class[]{Map.class}).isSupported)
            return;
        this.monthConfigModelMap = monthConfigModelMap;
        if (weeksAdapter != null) {
            weeksAdapter.updateContentData(allDates, nTotalMonth);
        }
    }

    void setDismissType(String dismissType) {
        if (PatchProxy.proxy(new Object[]{dismissType}, this, changeQuickRedirect, false, 30170, new Class[]{String.class}).isSupported)
            return;
        // Once the dismiss type is closebtn or physics, it is fixed, and later calls cannot
        // overwrite it.
        if (DISMISSTYPE_CLOSEBTN.equals(this.dismissType) || DISMISSTYPE_PHYSICS.equals(this.dismissType))
            return;
        this.dismissType = dismissType;
    }

    @SuppressLint("WrongConstant")
    void setComfimBtnClickAble(boolean isClickAble) {
        if (PatchProxy.proxy(new Object[]{new Byte(isClickAble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30201, new Class[]{Boolean.TYPE}).isSupported)
            return;
        if (comfimBtnView != null) {
            // When isConfirmButtonKeepEnabled is set, the button always stays enabled and blue
            // whatever is passed. The top view still receives the raw isClickAble value.
            boolean realClickable = isConfirmButtonKeepEnabled ? true : isClickAble;
            GradientDrawable background = new GradientDrawable();
            background.setGradientType(GradientDrawable.RECTANGLE);
            background.setCornerRadius(DeviceUtil.getPixelFromDip(4.f));
            background.setColor(realClickable ? CtripCalendarTheme.CALENDAR_BLUE : Color.parseColor("#CCCCCC"));
            comfimBtnView.setEnabled(realClickable);
            comfimBtnView.setBackground(background);
        }

        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateComfimBtnStyle(isClickAble);
        }
    }

    /**
     * The model must not be null, because its dates are read as soon as either view exists.
     */
    void updateConfirmSelectedDateShow(CtripCalendarSelectModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30173, new Class[]{CtripCalendarSelectModel.class}).isSupported)
            return;
        if (mConfirmBtnTopView != null) {
            mConfirmBtnTopView.updateKey1AndKey2Value(model.leftSelectDate, model.rightSelectDate);
        }
        if (mConfirmDescribeWidget != null) {
            mConfirmDescribeWidget.setSelectedDate(model.leftSelectDate, model.rightSelectDate);
        }
    }


    /**
     * This scrolls smoothly to the week row holding the date. The position is computed now, but
     * the scroll runs on a post so the list has finished layout.
     */
    public void scrollToDay(final Calendar date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 30224, new Class[]{Calendar.class}).isSupported) {
            return;
        }

        if (date == null) {
            return;
        }

        if (mListView == null || mListView.getAdapter() == null) {
            return;
        }

        WeeksAdapter adapter = ((WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter());
        List<ArrayList<CalendarSelectViewHelper.CalendarModel>> calendarModelArrayList = adapter.getCalendarModelLists();

        // A list with no weeks, or a first list too short to hold index 7, cannot give a reference
        // month, so the method does nothing.
        if (calendarModelArrayList.size() <= 0 || calendarModelArrayList.get(0).size() <= 8)
            return;

        int targetYear = date.get(Calendar.YEAR);
        int targetMonth = date.get(Calendar.MONTH);
        int targetSYM = targetYear * 12 + targetMonth;

        // Index 7 of the first week list is taken as the reference day for the adapter's first
        // month, which is why lists of 8 or fewer entries are rejected above. The month number is
        // year*12+month, so for example March 2024 gives 24290 and May 2024 gives 24292, a
        // distance of 2.
        int adapterSYM = calendarModelArrayList.get(0).get(7).getCalendar().get(Calendar.YEAR) * 12 + calendarModelArrayList.get(0).get(7).getCalendar().get(Calendar.MONTH);
        int distance = targetSYM - adapterSYM;
        int base = 0;
        int[] indexs = adapter.getIndex();
        // A target month outside the adapter's range leaves base at 0, so the scroll falls back to
        // the row inside the month counted from the top of the list rather than failing.
        if (distance >= 0 && distance < indexs.length) {
            base = indexs[distance];
        }
        MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(targetYear, targetMonth);
        int targetDay = date.get(Calendar.DAY_OF_MONTH);
        int rowOf = monthDisplayHelper.getRowOf(targetDay);
        // The final position is the month's starting index from getIndex plus the row of the day
        // within a MonthDisplayHelper grid. For example, base 10 and day row 2 give position 12.
        final int position = base + rowOf;
        if (position < 0) {
            return;
        }

        mListView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30269, new Class[0]).isSupported) {
                    return;
                }
                if (mListView == null) {
                    return;
                }
                setScrollToDayPosition(CtripCalendarViewBase.this, position);
                int offset = 0;
                // Rows whose type is not 0 get an offset of the month title height minus one line
                // height, so the title stays in view above the target row.
                if (WeeksAdapter.typeFromPositionOf(weeksAdapter, position) != 0) {
                    offset = getMonthTitleHeight(CtripCalendarViewBase.this) - CalendarUtils.getCurrLineHeight(mIsShowFourLines);
                }

                if (getScrollDuration(CtripCalendarViewBase.this) > 0) {
                    mListView.smoothScrollToPositionFromTop(position, offset, getScrollDuration(CtripCalendarViewBase.this));
                }
                else
                    mListView.smoothScrollToPositionFromTop(position, offset);
            }
        });
    }


    void scrollToSelectedDate(Calendar firstDate, Calendar selectedDate) {

        if (PatchProxy.proxy(new Object[]{firstDate, selectedDate}, this, changeQuickRedirect, false, 30225, new Class[]{Calendar.class, Calendar.class}).isSupported)
            return;

        // Subclasses can set this flag to skip the default initial scroll.
        if (cancleCommonInitScroll)
            return;
        // After a reload, the position is kept when the flag asks for no scroll.
        if (isFromRefresh && isUnScrollToDayAfterReload)
            return;
        // The anchor date takes priority over firstDate. If neither exists, or the chosen day is
        // before selectedDate by day, the scroll targets selectedDate.
        Calendar scrollPosDay = anchorDate != null ? anchorDate : firstDate;
        if (scrollPosDay == null || CtripCalendarUtil.dayBeforeOtherByDay(scrollPosDay, selectedDate)) {
            scrollPosDay = selectedDate;
        }
        if (scrollPosDay != null && selectedDate != null) {
            Calendar resultCalendar;
            // When both dates are in the same month, the scroll aims one week before the selected
            // date so that a row above it shows. If that week falls in the previous month, the
            // scroll uses the first day of the month instead.
            if (CtripCalendarUtil.calendarsIsSameMonth(selectedDate, scrollPosDay)) {
                resultCalendar = CalendarUtils.getPreviousWeekFirstDate(selectedDate);
                if (resultCalendar == null || !CtripCalendarUtil.calendarsIsSameMonth(resultCalendar, selectedDate)) {
                    resultCalendar = CalendarUtils.getFirstDayOfMonth(scrollPosDay);
                }
            } else {
                resultCalendar = CalendarUtils.getFirstDayOfMonth(scrollPosDay);
            }
            //时间选择器，总是以firstDay的月份来定滚轮的位置
            if (initTimeSelectConfig != null && firstDate != null) {
                resultCalendar = (Calendar) firstDate.clone();
            }
            //刷新情况下延时滚动
            if (isFromRefresh) {
                final Calendar finalResultCalendar = resultCalendar;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30270, new Class[0]).isSupported)
                            return;
                        scrollToDayInternal(finalResultCalendar, false);
                    }
                }, 300);
            } else
                scrollToDayInternal(resultCalendar, true);
        }
    }

    /**
     * This jumps to the week row of the date. When animateJustEnd is true, the jump happens while
     * the views are hidden. When it is false, the jump is delayed and visible.
     */
    void scrollToDayInternal(final Calendar date, boolean animateJustEnd) {
        if (PatchProxy.proxy(new Object[]{date, new Byte(animateJustEnd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30226, new Class[]{Calendar.class, Boolean.TYPE}).isSupported) {
            return;
        }

        if (date == null) {
            return;
        }

        if (mListView == null || mListView.getAdapter() == null) {
            return;
        }

        WeeksAdapter adapter = ((WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter());
        List<ArrayList<CalendarSelectViewHelper.CalendarModel>> calendarModelArrayList = adapter.getCalendarModelLists();

        // This uses the same guard as scrollToDay, because index 7 of the first list is read
        // below.
        if (calendarModelArrayList.size() <= 0 || calendarModelArrayList.get(0).size() <= 8)
            return;

        int targetYear = date.get(Calendar.YEAR);
        int targetMonth = date.get(Calendar.MONTH);
        int targetSYM = targetYear * 12 + targetMonth;

        // This uses the same year*12+month arithmetic as scrollToDay. Months outside the index
        // table fall back to base 0.
        int adapterSYM = calendarModelArrayList.get(0).get(7).getCalendar().get(Calendar.YEAR) * 12 + calendarModelArrayList.get(0).get(7).getCalendar().get(Calendar.MONTH);
        int distance = targetSYM - adapterSYM;
        int base = 0;
        int[] indexs = adapter.getIndex();
        if (distance >= 0 && distance < indexs.length) {
            base = indexs[distance];
        }
        MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(targetYear, targetMonth);
        int targetDay = date.get(Calendar.DAY_OF_MONTH);
        int rowOf = monthDisplayHelper.getRowOf(targetDay);

        final int position = base + rowOf;
        if (position < 0) {
            return;
        }
        // For the first scroll, the title and list are hidden until the posted jump has run, so
        // the initial top position is never shown. Both are made visible again inside the
        // runnable, so it must not be skipped while they are hidden.
        if (animateJustEnd) {
            // mTitleView is used without a null check, so it must be set whenever this path runs.
            mTitleView.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.INVISIBLE);

            mListView.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30271, new Class[0]).isSupported)
                        return;
                    dispatchScrollToPosition(CtripCalendarViewBase.this, position);
                    mListView.setVisibility(View.VISIBLE);
                    mTitleView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // For a refresh, the jump is delayed 100 ms and the views stay visible.
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30272, new Class[0]).isSupported)
                        return;
                    dispatchScrollToPosition(CtripCalendarViewBase.this, position);
                }
            }, 100);
        }
    }

}
