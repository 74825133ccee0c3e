package ctrip.base.ui.ctcalendar;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.calendar.R;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.model.CalendarTopTabModel;
import ctrip.base.ui.ctcalendar.model.ConfirmTopInfoModel;
import ctrip.base.ui.ctcalendar.util.CalendarTextUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.base.ui.ctcalendar.view.CalendarCustomListView;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.RomUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CtripCalendarViewBase extends CtripServiceFragment implements CtripSingleDialogFragmentCallBack,
        CtripHandleDialogFragmentEvent
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mShowWithoutAnimation;
    private boolean isOpenViewCalendar = false;
    protected FrameLayout mMonthTitleLayout;
    private View bottomShadowView;
    /**
     * 底部确定按钮容器
     */
    protected FrameLayout mBottomViewContainer;
    CtripCalendarModel mCalendarModel;
    protected WeeksAdapter weeksAdapter;
    CalendarCustomListView mListView;
    protected ArrayList<ArrayList<CalendarSelectViewHelper.CalendarModel>> allDates = new ArrayList<>();
    private int monthTitleHeight = DeviceUtil.getPixelFromDip(34F);
    protected FrameLayout mCustomCoverContainer;
    protected TextView mTipTextView;
    private Map<String, MonthConfigModel> monthConfigModelMap;
    private Integer isNeedContinueScrollPosition = null;//连续滑动时，滚动停止后需要补偿定位的位置

    /**
     * 日历tab对应的CRN容器管理
     */
    private final Map<Integer,  CtripCalendarCRNContainerManager> mTabCRNContainerManagerMap = new HashMap<>();

    /**
     * 记录日历重新加载时的配置参数
     */
    private static void logReloadParams(CtripCalendarModel model) {
        // Every method starts with a PatchProxy check; when a patch handles the call, the result
        // it gives is used and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 30245, new Class[]{CtripCalendarModel.class}).isSupported) {
            return;
        }
        Map map = new HashMap();
        map.put("configuration", CalendarUtils.getConfigurationString(model));
        UBTLogUtil.logTrace("o_platform_calendar_reload", map);
    }

    /**
     * 选中日期日志
     *
     * @param startDate
     * @param endDate
     */
    private String logSelectedDateDetail(Calendar startDate, Calendar endDate) {
        Object[] objArr = {startDate, endDate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Calendar.class;
        clsArr[1] = Calendar.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 30240, clsArr);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (startDate == null) {
            return null;
        } else {
            String log = null;
            // At most 10 days are written after the start day; the log then ends even if endDate
            // has not been reached.
            int selectedDays = 0;//已记录天数，最多10条
            for (ArrayList<CalendarSelectViewHelper.CalendarModel> weekList : this.allDates) {
                for (CalendarSelectViewHelper.CalendarModel dayModule : weekList) {
                    if (dayModule != null) {
                        // Days outside the current month are skipped, since neighbouring months'
                        // days also appear in the week rows.
                        if (dayModule.isWithinCurrentMonth()) {
                            // Once the start day is found, every later day of the current month is
                            // appended until endDate or the 10-day limit.
                            if (log != null) {
                                log = log + dayModule.toLogString() + ",";
                                selectedDays++;
                                if (selectedDays < 10) {
                                    if (CtripCalendarUtil.calendarsIsSameDay(endDate, dayModule.getCalendar())) {
                                        return log;
                                    }
                                } else {
                                    return log;
                                }
                            } else if (CtripCalendarUtil.calendarsIsSameDay(startDate, dayModule.getCalendar())) {
                                log = dayModule.toLogString() + ",";
                                selectedDays++;
                                // With no end date only the start day is logged.
                                if (endDate == null) {
                                    return log;
                                }
                            }
                        }
                    }
                }
            }
            // Null when the start day, or for a range the end day within the limit, is not found
            // among allDates.
            return null;
        }
    }

    /**
     * 滚动停止后，补偿定位到连续滑动的目标位置
     */
    private void onScrollStopChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30230, new Class[0]).isSupported) {
            return;
        }
        if (this.isNeedContinueScrollPosition != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30273, new Class[0]).isSupported) {
                        return;
                    }
                    // Checked again because the two-second reset posted by smoothScrollToPosition
                    // may have cleared the target during the 50 ms delay.
                    if (CtripCalendarViewBase.this.isNeedContinueScrollPosition != null) {
                        // The fling is ended first so the jump below is not overridden by the
                        // still-running smooth scroll; the target is cleared afterwards so the
                        // correction runs once per smooth scroll.
                        CtripCalendarViewBase.this.stopScroll();
                        CtripCalendarViewBase ctripCalendarViewBase = CtripCalendarViewBase.this;
                        ctripCalendarViewBase.scrollToPositionNoAnimal(ctripCalendarViewBase.isNeedContinueScrollPosition.intValue());
                        CtripCalendarViewBase.this.isNeedContinueScrollPosition = null;
                    }
                }
            }, 50);
        }
    }

    /**
     * 选择tab日志
     */
    private void onSelectedTabLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30242, new Class[0]).isSupported) {
            return;
        }
        Map map = getLogMap();
        map.put("scroll", "v");
        UBTLogUtil.logAction("c_platform_calendar_tab", map);
    }

    /**
     * 处理tab数据 V2
     *
     * @param topTabModelList
     * @param selectedTabIndex
     */
    private void onTabV2Selected(List<CalendarTopTabModel> topTabModelList, int selectedTabIndex) {
        if (PatchProxy.proxy(new Object[]{topTabModelList, new Integer(selectedTabIndex)}, this, changeQuickRedirect, false, 30178, new Class[]{List.class, Integer.TYPE}).isSupported) {
            return;
        }
        // Tab 0 is the calendar itself and hides the cover; any other tab with a CRN url covers
        // the calendar with a white container.
        if (selectedTabIndex > 0) {
            // Assumes selectedTabIndex is smaller than the list size; a larger index throws.
            CalendarTopTabModel topTabModel = topTabModelList.get(selectedTabIndex);
            if (!TextUtils.isEmpty(topTabModel.getCrnUrl())) {
                this.mCustomCoverContainer.setVisibility(View.VISIBLE);
                this.mCustomCoverContainer.setBackgroundColor(0xffffffff);
                // One CRN manager per tab index, created on first selection and reused later, so
                // the CRN view is added only once per tab.
                if (this.mTabCRNContainerManagerMap.get(Integer.valueOf(selectedTabIndex)) == null) {
                    CtripCalendarCRNContainerManager manager = new CtripCalendarCRNContainerManager();
                    manager.addCrnView(this, topTabModel.getCrnUrl(), this.mCustomCoverContainer.getId());
                    this.mTabCRNContainerManagerMap.put(Integer.valueOf(selectedTabIndex), manager);
                }
            }
        } else {
            this.mCustomCoverContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 注册事件
     */
    private void registerEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30256, new Class[0]).isSupported) {
            return;
        }
        CtripEventCenter.getInstance().register(this, "dismiss_common_calendar_tag", new CtripEventCenter.OnInvokeResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void invokeResponseCallback(String str, JSONObject jSONObject) {
                if (PatchProxy.proxy(new Object[]{str, jSONObject}, this, changeQuickRedirect, false, 30281, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                // Any "dismiss_common_calendar_tag" event closes the hosting activity;
                // unRegisterEvent must use the same tag to stop this.
                CtripCalendarViewBase.this.finishActivity();
            }
        });
    }

    /**
     * 重置tips layout 参数，以适应不同场景下的展示
     *
     * @param isTipsWithIcon
     * @param isTipsHaveLink
     */
    private void resetTipsLayoutParams(boolean isTipsWithIcon, boolean isTipsHaveLink) {
        Object[] objArr = {new Byte(isTipsWithIcon ? (byte) 1 : 0), new Byte(isTipsHaveLink ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        Class cls = Boolean.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 30218, clsArr).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mTipTextView.getLayoutParams();
        if (isTipsWithIcon) {
            // Rule 1 is RIGHT_OF and 9 is ALIGN_PARENT_LEFT; only one of the two is kept, so the
            // text either follows the icon or starts at the parent's left edge.
            layoutParams.addRule(1, R.id.calendar_tip_icon_layout);
            layoutParams.removeRule(9);
        } else {
            layoutParams.addRule(9, -1);
            layoutParams.removeRule(1);
        }
        if (isTipsHaveLink) {
            // Rule 0 is LEFT_OF and 11 is ALIGN_PARENT_RIGHT; likewise only one is kept, so the
            // text either stops at the link or reaches the right edge.
            layoutParams.addRule(0, R.id.calendar_tips_link);
            layoutParams.removeRule(11);
        } else {
            layoutParams.addRule(11, -1);
            layoutParams.removeRule(0);
        }
        this.mTipTextView.setLayoutParams(layoutParams);
    }

    /**
     * 滚动到具体列表项
     *
     * @param position
     */
    private void scrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30227, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // mShowWithoutAnimation selects an instant jump; otherwise the smooth scroll also records
        // a correction target.
        if (!this.mShowWithoutAnimation) {
            smoothScrollToPosition(position);
        } else {
            scrollToPositionNoAnimal(position);
        }
    }

    /**
     * 不带动画滚动到具体列表项
     *
     * @param position
     */
    private void scrollToPositionNoAnimal(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30229, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        CalendarCustomListView calendarCustomListView = this.mListView;
        if (!(calendarCustomListView == null || this.weeksAdapter == null)) {
            // Same offset rule as smoothScrollToPosition, so animated and instant scrolls end at
            // the same place.
            if (this.weeksAdapter.getPositionType(position) == 0) {
                this.mListView.setSelectionFromTop(position, 0);
            } else if (this.weeksAdapter.getTmpView() != null) {
                this.mListView.setSelectionFromTop(position, this.monthTitleHeight - this.weeksAdapter.getTmpView().getItemHeight());
            }
        }
    }

    /**
     * 设置悬浮月份标题样式
     *
     * @param monthText
     */
    private void setFloatTitleView(String monthText) {
        if (PatchProxy.proxy(new Object[]{monthText}, this, changeQuickRedirect, false, 30203, new Class[]{String.class}).isSupported) {
            return;
        }
        TextView monthTitle = (TextView) this.mMonthTitleLayout.findViewById(R.id.calendar_month_title_left_tv);
        TextView descText = (TextView) this.mMonthTitleLayout.findViewById(R.id.calendar_month_title_describe_tv);
        setMonthTitleView(monthTitle, descText, this.mMonthTitleLayout.findViewById(R.id.calendar_month_title_describe_layout), this.monthConfigModelMap, monthText);
    }

    /**
     * 设置月份抬头
     *
     * @param monthTitle   月份标题
     * @param descText     描述文本
     * @param descLayout
     * @param modelMap
     * @param monthText    月份文本
     */
    private void setMonthTitleView(TextView monthTitle, TextView descText, View descLayout, Map<String, MonthConfigModel> modelMap, String monthText) {
        String descText2;
        if (PatchProxy.proxy(new Object[]{monthTitle, descText, descLayout, modelMap, monthText}, this, changeQuickRedirect, false, 30204, new Class[]{TextView.class, TextView.class, View.class, Map.class, String.class}).isSupported) {
            return;
        }
        monthTitle.setText(monthText);
        CalendarTextUtil.setTextBold(monthTitle);
        // With no month config at all the description is hidden but keeps its space (INVISIBLE),
        // so the title layout does not shift.
        if (modelMap == null || modelMap.size() <= 0) {
            descLayout.setVisibility(View.INVISIBLE);
            descLayout.setOnClickListener(null);
            return;
        }
        // Configs are looked up by the year-month key derived from the title text; the key is also
        // written into the found model so the tap handler can use it.
        final String monthKey = getYearMothStr(monthText);
        final MonthConfigModel monthConfigModel = modelMap.get(monthKey);
        int tmpType = 0;
        if (monthConfigModel != null) {
            descText2 = monthConfigModel.monthDescribe;
            tmpType = monthConfigModel.type;
            monthConfigModel.monthStr = monthKey;
        } else {
            descText2 = "";
        }
        if (StringUtil.isNotEmpty(descText2)) {
            descText.setText(descText2);
            descLayout.setVisibility(View.VISIBLE);
            descText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30291, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    CtripCalendarViewBase.this.sectionRightTap(monthConfigModel);
                }
            });
            // Type 1 is a white text on a background with a white arrow, type 2 a full-width grey
            // text with no arrow, and any other type a right-aligned blue text with a blue arrow.
            if (tmpType == 1) {
                // 8388629 is END | CENTER_VERTICAL, and 8388627 below is START | CENTER_VERTICAL.
                descText.setGravity(8388629);
                descText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                descText.setBackgroundResource(R.drawable.common_calendar_title_describe_bg);
                descText.setPadding(DeviceUtil.getPixelFromDip(20.0f), DeviceUtil.getPixelFromDip(2.0f), DeviceUtil.getPixelFromDip(8.0f), DeviceUtil.getPixelFromDip(2.0f));
                descText.setTextColor(Color.parseColor("#FFFFFF"));
                descText.setTextSize(1, 15.0f);
                Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.common_calendar_senction_arrow_white);
                rightDrawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(5.5f), DeviceUtil.getPixelFromDip(9.0f));
                descText.setCompoundDrawables(null, null, rightDrawable, null);
            } else if (tmpType == 2) {
                descText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                descText.setGravity(8388627);
                descText.setBackground(null);
                descText.setTextColor(Color.parseColor("#555555"));
                descText.setTextSize(1, 13.0f);
                descText.setPadding(0, DeviceUtil.getPixelFromDip(2.0f), 0, DeviceUtil.getPixelFromDip(2.0f));
                descText.setCompoundDrawables(null, null, null, null);
            } else {
                descText.setGravity(8388629);
                descText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                descText.setBackground(null);
                descText.setPadding(0, DeviceUtil.getPixelFromDip(2.0f), 0, DeviceUtil.getPixelFromDip(2.0f));
                descText.setTextColor(CtripCalendarTheme.CALENDAR_BLUE);
                descText.setTextSize(1, 15.0f);
                Drawable rightDrawable2 = getActivity().getResources().getDrawable(R.drawable.common_calendar_senction_arrow_blue);
                rightDrawable2.setBounds(0, 1, DeviceUtil.getPixelFromDip(9.0f), DeviceUtil.getPixelFromDip(9.0f));
                descText.setCompoundDrawables(null, null, rightDrawable2, null);
            }
        } else {
            descLayout.setVisibility(View.INVISIBLE);
            descLayout.setOnClickListener(null);
        }
    }

    /**
     * 在日历Activity中打开时，设置透明状态栏
     */
    private void setTransparentStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30183, new Class[0]).isSupported) {
            return;
        }
        // Only applies when opened as a view calendar inside the calendar activity; failures while
        // setting the status bar are ignored.
        if (this.isOpenViewCalendar && isInCalendarActivity()) {
            try {
                CtripStatusBarUtil.setTransparent(getActivity());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 带动画滑动到指定位置
     *
     * @param position
     */
    private void smoothScrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30228, new Class[]{Integer.TYPE}).isSupported || this.mListView == null || this.weeksAdapter == null) {
            return;
        }
        int itemViewType = this.weeksAdapter.getPositionType(position);
        // Distance in rows from the first visible item, taken as an absolute value so scrolling up
        // and down are timed alike.
        int selectedPosition = Math.abs(position - this.mListView.getFirstVisiblePosition());
        int smoothTime = 250;
        // EMUI 9 及以上，滑动距离越远，滑动时间越短
        try {
            if (RomUtil.isEmui()) {
                if (Build.VERSION.SDK_INT >= 28) {
                    // Example: on EMUI with SDK 28 or higher, a jump of 8 rows takes 180 ms and
                    // one of 15 rows takes 110 ms; 5 rows or fewer keep 250 ms.
                    if (selectedPosition > 5 && selectedPosition <= 10) {
                        smoothTime = 180;
                    }
                    if (selectedPosition > 10) {
                        smoothTime = 110;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Type 0 rows are aligned to the top; other rows are offset by the month title height
        // minus the adapter's item height so they sit under the floating month title. If
        // getTmpView is null no scroll happens.
        if (itemViewType == 0) {
            this.mListView.smoothScrollToPositionFromTop(position, 0, smoothTime);
        } else if (this.weeksAdapter.getTmpView() != null) {
            this.mListView.smoothScrollToPositionFromTop(position, this.monthTitleHeight - this.weeksAdapter.getTmpView().getItemHeight(), smoothTime);
        }
        // Positions 0 and 1 get no correction after scrolling stops; from position 2 on, the
        // target is kept for onScrollStopChange.
        if (position >= 2) {
            this.isNeedContinueScrollPosition = Integer.valueOf(position);
        }
        // The correction target lives for at most 2000 ms, so a scroll stop that comes later does
        // not jump back to an old position.
        this.mListView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                CtripCalendarViewBase.this.isNeedContinueScrollPosition = null;
            }
        }, 2000);
    }

    /**
     * 通过反射结束列表的惯性滑动
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private void stopScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30231, new Class[0]).isSupported) {
            return;
        }
        Field field = null;
        Method method = null;
        try {
            field = AbsListView.class.getDeclaredField("mFlingRunnable");
            field.setAccessible(true);
            Object flingRunnable = field.getType();
            // The declared type of mFlingRunnable is the fling runnable class, so its private
            // endFling is looked up on that type and later invoked on this list's own runnable
            // instance; if the field or method is absent, method stays null and nothing is
            // stopped.
            Method endFlingMethod = ((Class) flingRunnable).getDeclaredMethod("endFling", new Class[0]);
            endFlingMethod.setAccessible(true);
            method = endFlingMethod;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (method != null) {
            try {
                // Reached only when the lookup succeeded, so field is non-null here; invoke
                // failures are printed and ignored, leaving the scroll running.
                method.invoke(field.get(this.mListView), new Object[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 注销事件
     */
    private void unRegisterEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30257, new Class[0]).isSupported) {
            return;
        }
        CtripEventCenter.getInstance().unregister(this, "dismiss_common_calendar_tag");
    }

    /**
     * 添加底部确定按钮
     */
    void addBottomConfirmView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30188, new Class[0]).isSupported) {
            return;
        }
        addBottomConfirmDescribeWidgetIfNeed();
        // Without bottom confirm text no confirm view is added, though the describe widget above
        // may still be added.
        if (this.mCalendarModel != null && !StringUtil.isEmpty(this.mCalendarModel.getBottomConfirmText())) {
            ConfirmTopInfoModel confirmTopInfo = this.mCalendarModel.getConfirmTopInfo();
            // A multiple-selection count replaces any configured top info with a new model holding
            // only that count, which forces the new-style confirm view.
            if (getMultipleSelectedCount() != null) {
                confirmTopInfo = new ConfirmTopInfoModel();
                confirmTopInfo.multipleSelectedCount = getMultipleSelectedCount();
            }
            View confirmView = confirmTopInfo != null ? getNewStyleConfimView(confirmTopInfo) : getOldStyleConfirmView();
            if (confirmView != null) {
                // Existing children are removed first so repeated calls do not stack confirm
                // views.
                this.mBottomViewContainer.removeAllViews();
                this.mBottomViewContainer.addView(confirmView);
                this.mBottomViewContainer.setVisibility(View.VISIBLE);
                this.bottomShadowView.setVisibility(View.VISIBLE);
            }
        }
    }
}
