package ctrip.base.ui.ctcalendar;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.base.ui.ctcalendar.model.FestivalInfo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CtripCalendarViewBase extends CtripServiceFragment implements CtripSingleDialogFragmentCallBack, CtripHandleDialogFragmentEvent {
public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Each month is laid out as one title row followed by its week rows; index[i] holds the
     * adapter position where month i's title row starts, so index must be ascending.
     */
    public class WeeksAdapter extends BaseAdapter implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each inner list holds a month's day cells in rows of seven; cell 7 (the first cell of
         * the second row) is read throughout as the date that identifies the month.
         */
        private List<ArrayList<CalendarModel>> calendarModelLists = new ArrayList<>(); // 每个月的日历数组
        private int mTotalWeekCount;

        private int[] index;

        /**
         * Returns the festival to show under a month's last week row, or null. A month whose
         * config sets both an icon URL and tips gets no festival, so the custom icon wins.
         */
        private FestivalInfo getCurrentPositionFestival(int position) {
            // When a Robust patch is active for this method, its result is returned and the body
            // below is skipped.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30303, new Class[]{Integer.TYPE});
            if(patchProxyResult.isSupported) {
                return (FestivalInfo) patchProxyResult.result;
            }
            int currentMonthPosition = 0;
            int currentMonthNumber = 0;

            // Finds the month that contains the position. currentMonthPosition is that month's
            // slot in index and currentMonthNumber is the row offset inside it. For example, with
            // index {0, 6, 12} and position 8, the month is 1 and the row is 2.
            for (int i = 0; i < index.length; i++) {
                if (position < index[i]) {
                    currentMonthPosition = i - 1;

                    if (currentMonthPosition >= 0) {
                        currentMonthNumber = position - index[currentMonthPosition];
                    } else {
                        currentMonthNumber = position;
                    }

                    break;
                } else if (position < index[index.length - 1]) {
                    continue;
                }

                currentMonthPosition = index.length - 1;

                if (currentMonthPosition >= 0) {
                    currentMonthNumber = position - index[currentMonthPosition];
                } else {
                    currentMonthNumber = position;
                }
                break;
            }
            // Row 0 is the month's title row, which never carries a festival.
            if (currentMonthNumber == 0) {
                return null;
            }
            // 只有每个月的最后一行才显示节日
            if ((position == mTotalWeekCount - 1) // 最后一周
                    || (currentMonthPosition + 1 < index.length && position == (index[currentMonthPosition + 1] - 1)) //跨月情况，本月最后一行
                    ) {
            } else {
                return null;
            }
            // 判断是否自定义Icon
            String tmpCurrentMonthStr = getCurrentPositionMonth(position);
            if (monthConfigModelMap != null && monthConfigModelMap.size() > 0) {
                MonthConfigModel currentMonthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));
                if (currentMonthConfigModel != null
                        && !TextUtils.isEmpty(currentMonthConfigModel.monthIconUrl)
                        && !TextUtils.isEmpty(currentMonthConfigModel.monthTips)) {
                    return null;
                }
            }
            // 判断是否为节日，没有自定义tips
            int currentYear;
            int currentMonth;
            if (getFestivalList2(CtripCalendarViewBase.this) != null && !getFestivalList2(CtripCalendarViewBase.this).isEmpty()) {
                for (int i = 0; i < getFestivalList2(CtripCalendarViewBase.this).size(); i++) {
                    if (calendarModelLists.size() > 0) {
                        if(calendarModelLists.get(currentMonthPosition).size() > 7) {
                            if ((getFestivalList2(CtripCalendarViewBase.this).get(i) != null)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).month)) {
                                currentYear = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR);
                                currentMonth = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1;
                                // The festival year and month must be numeric text;
                                // Integer.parseInt throws otherwise. A match uses calendar month 1
                                // to 12, hence the +1 on Calendar.MONTH.
                                if ((currentYear == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).year)) && (currentMonth == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).month))) {
                                    return getFestivalList2(CtripCalendarViewBase.this).get(i);
                                }
                            }
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Returns the row view type. 0 is a month title, 1 is a plain week, 2 is a month's last
         * week carrying a custom icon or a festival, and 3 is a collapsed month. The checks run in
         * that priority order, so a collapsed month returns 3 before anything else is considered.
         */
        private int getTypeFromPosition(int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30301, new Class[]{Integer.TYPE});
            if(patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            int currentMonthPosition = 0;
            int currentMonthNumber = 0;
            // Computed before the month search, so it uses the same position-to-month mapping as
            // the search below.
            String tmpCurrentMonthStr = getCurrentPositionMonth(position);

            for (int i = 0; i < index.length; i++) {
                if (position < index[i]) {
                    currentMonthPosition = i - 1;

                    if (currentMonthPosition >= 0) {
                        currentMonthNumber = position - index[currentMonthPosition];
                    } else {
                        currentMonthNumber = position;
                    }

                    break;
                } else if (position < index[index.length - 1]) {
                    continue;
                }

                currentMonthPosition = index.length - 1;

                if (currentMonthPosition >= 0) {
                    currentMonthNumber = position - index[currentMonthPosition];
                } else {
                    currentMonthNumber = position;
                }
                break;
            }


            MonthConfigModel currentMonthConfigModel = null;
            if (monthConfigModelMap != null
                    && !monthConfigModelMap.isEmpty()) {
                currentMonthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));
            }

            // single type view
            if (currentMonthConfigModel != null
                    && currentMonthConfigModel.isCollapsed
                    && !TextUtils.isEmpty(currentMonthConfigModel.collapsedString)
                    && currentMonthNumber != 0) {
                return 3;
            }

            if (currentMonthNumber == 0) {
                return 0;
            }

            // 只有每个月的最后一行才可能是type 2
            if ((position == mTotalWeekCount - 1) // 最后一周
                    || (currentMonthPosition + 1 < index.length && position == (index[currentMonthPosition + 1] - 1)) //跨月情况，本月最后一行
                    ) {

            } else {
                return 1;
            }

            // 判断是否自定义Icon
            if (monthConfigModelMap != null && monthConfigModelMap.size() > 0) {
                MonthConfigModel monthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));

                // A custom icon needs both the URL and the tips; either one alone falls back to
                // the festival check.
                if (monthConfigModel != null
                        && !TextUtils.isEmpty(monthConfigModel.monthIconUrl)
                        && !TextUtils.isEmpty(monthConfigModel.monthTips)) {
                    return 2;
                }
            }
            // 判断是否为节日，没有自定义tips
            int currentYear;
            int currentMonth;
            if (getFestivalList2(CtripCalendarViewBase.this) != null && !getFestivalList2(CtripCalendarViewBase.this).isEmpty()) {
                for (int i = 0; i < getFestivalList2(CtripCalendarViewBase.this).size(); i++) {
                    if (calendarModelLists.size() > 0) {
                        if(calendarModelLists.get(currentMonthPosition).size() > 7) {
                            if ((getFestivalList2(CtripCalendarViewBase.this).get(i) != null)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).month)) {
                                currentYear = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR);
                                currentMonth = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1;
                                if ((currentYear == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).year))
                                        && (currentMonth == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).month))) {
                                    return 2;
                                }
                            }
                        }
                    }
                }
            }


            return 1;
        }

        /**
         * Appends the seven day cells of the week at this position to singleList and returns a
         * view type with the same meaning as getTypeFromPosition. For the title row, or when the
         * cells are out of range, singleList is left unchanged.
         */
        private int getArrayListFromPosition(int position, ArrayList<CalendarModel> singleList) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), singleList}, this, changeQuickRedirect, false, 30302, new Class[]{Integer.TYPE, ArrayList.class});
            if(patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
            int currentMonthPosition = 0;
            int currentMonthNumber = 0;
            for (int i = 0; i < index.length; i++) {
                if (position < index[i]) {
                    currentMonthPosition = i - 1;

                    if (currentMonthPosition >= 0) {
                        currentMonthNumber = position - index[currentMonthPosition];
                    } else {
                        currentMonthNumber = position;
                    }

                    break;
                } else if (position < index[index.length - 1]) {
                    continue;
                }

                currentMonthPosition = index.length - 1;

                if (currentMonthPosition >= 0) {
                    currentMonthNumber = position - index[currentMonthPosition];
                } else {
                    currentMonthNumber = position;
                }
                break;
            }


            String tmpCurrentMonthStr = getCurrentPositionMonth(position);
            MonthConfigModel currentMonthConfigModel = null;
            if (monthConfigModelMap != null
                    && !monthConfigModelMap.isEmpty()) {
                currentMonthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));
            }

            // single type view
            if (currentMonthConfigModel != null
                    && currentMonthConfigModel.isCollapsed
                    && !TextUtils.isEmpty(currentMonthConfigModel.collapsedString)
                    && currentMonthNumber != 0) {
                // Collapsed months return before any cells are added, so singleList stays empty
                // for them.
                return 3;
            }

            if (currentMonthNumber == 0) {
                return 0;
            }

            // 只有每个月的最后一行才可能是type 2
            boolean isMonthLastWeek = (position == mTotalWeekCount - 1) // 最后一周
                    || (currentMonthPosition + 1 < index.length && position == (index[currentMonthPosition + 1] - 1)); //跨月情况，本月最后一行

            if (isMonthLastWeek) {
                // 判断是否自定义Icon
                if (monthConfigModelMap != null && monthConfigModelMap.size() > 0) {
                    MonthConfigModel monthConfigModel = monthConfigModelMap.get(formatYearMonthStr(tmpCurrentMonthStr));

                    if (monthConfigModel != null
                            && !TextUtils.isEmpty(monthConfigModel.monthIconUrl)
                            && !TextUtils.isEmpty(monthConfigModel.monthTips)) {
                        return 2;
                    }
                }
                // 判断是否为节日，没有自定义tips
                int currentYear;
                int currentMonth;
                if (getFestivalList2(CtripCalendarViewBase.this) != null && !getFestivalList2(CtripCalendarViewBase.this).isEmpty()) {
                    for (int i = 0; i < getFestivalList2(CtripCalendarViewBase.this).size(); i++) {
                        if (calendarModelLists.size() > 0) {
                            // Bounds on currentMonthPosition guard the get() calls when index and
                            // calendarModelLists differ in length.
                            if(!(currentMonthPosition < 0) && !(currentMonthPosition >= calendarModelLists.size()) && calendarModelLists.get(currentMonthPosition).size() > 7) {
                                if ((getFestivalList2(CtripCalendarViewBase.this).get(i) != null)
                                        && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                        && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).month)) {
                                    currentYear = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR);
                                    currentMonth = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1;
                                    if ((currentYear == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).year))
                                            && (currentMonth == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).month))) {
                                        return 2;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (currentMonthNumber >= 1) {
                if (!isMonthLastWeek) {
                    // 非最后一行也查找自定义Icon和节日，但不改变type
                    boolean hasCustomIcon = false;
                    if (monthConfigModelMap != null && monthConfigModelMap.size() > 0) {
                        MonthConfigModel monthConfigModel = monthConfigModelMap.get(formatYearMonthStr(getCurrentPositionMonth(position)));
                        hasCustomIcon = monthConfigModel != null
                                && !TextUtils.isEmpty(monthConfigModel.monthIconUrl)
                                && !TextUtils.isEmpty(monthConfigModel.monthTips);
                    }
                    if (!hasCustomIcon && getFestivalList2(CtripCalendarViewBase.this) != null && !getFestivalList2(CtripCalendarViewBase.this).isEmpty()) {
                        for (int i = 0; i < getFestivalList2(CtripCalendarViewBase.this).size(); i++) {
                            if (calendarModelLists.size() > 0
                                    && !(currentMonthPosition < 0) && !(currentMonthPosition >= calendarModelLists.size())
                                    && calendarModelLists.get(currentMonthPosition).size() > 7
                                    && (getFestivalList2(CtripCalendarViewBase.this).get(i) != null)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                    && !TextUtils.isEmpty(getFestivalList2(CtripCalendarViewBase.this).get(i).month)
                                    && calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR) == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).year)
                                    && calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1 == Integer.parseInt(getFestivalList2(CtripCalendarViewBase.this).get(i).month)) {
                                break;
                            }
                        }
                    }
                }

                // Week rows start at 1, so row n maps to cells (n-1)*7 through n*7-1. For example,
                // row 2 maps to cells 7 to 13.
                if (currentMonthPosition >= 0 && currentMonthPosition < calendarModelLists.size()) {
                    ArrayList<CalendarModel> currentMonthDataList = calendarModelLists.get(currentMonthPosition);
                    int beginIndex = (currentMonthNumber - 1) * 7;
                    int endIndex = currentMonthNumber * 7 - 1;

                    // A partial last week is not added; only a full run of seven cells is copied.
                    if (beginIndex >= 0 && (endIndex < currentMonthDataList.size())) {
                        List<CalendarModel> weekTMpDataList = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            weekTMpDataList.add(currentMonthDataList.get(beginIndex + i));
                        }

                        singleList.addAll(weekTMpDataList);
                    }
                }
            }
            // After the week's cells are filled in, rows that are not the last week report type 1.
            return 1;
        }

        // 当前position所在月份的起始position
        private int getCurrentMonthPosition(int position) {
            for (int i = index.length - 1; i >= 0; i--) {
                int monthStartPosition = index[i];
                if (position >= monthStartPosition) {
                    return monthStartPosition;
                }
            }
            return 0;
        }


        /**
         * Builds a label in the form year + "年" + month + "月" from cell 7 of the month, or returns
         * "" when the month has no such cell. Callers pass the label to formatYearMonthStr to look
         * up monthConfigModelMap.
         */
        private String getCurrentPositionMonth(int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30300, new Class[]{Integer.TYPE});
            if(patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }

            int currentMonthPosition = 0;
            for (int i = 0; i < index.length; i++) {
                if (position < index[i]) {
                    currentMonthPosition = i - 1;
                    break;
                } else if (position < index[index.length - 1]) {
                    continue;
                }

                currentMonthPosition = index.length - 1;
                break;
            }

            int currentMonthNumber;
            String returnStr = "";
            if (currentMonthPosition >= 0 && currentMonthPosition < calendarModelLists.size()
                    && calendarModelLists.get(currentMonthPosition).size() > 7) {
                currentMonthNumber = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.MONTH) + 1;
                returnStr = calendarModelLists.get(currentMonthPosition).get(7).getCalendar().get(Calendar.YEAR) + "年" + currentMonthNumber + "月";
            }

            return returnStr;
        }

        /**
         * 获取当月的年月字符串，格式yyyyMM
         */
        private String getMonthStrFromData(ArrayList<CalendarModel> currentMonthData) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{currentMonthData}, this, changeQuickRedirect, false, 30292, new Class[]{ArrayList.class});
            if(patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            if (currentMonthData.size() > 7) {
                Calendar mCalendar = currentMonthData.get(7).getCalendar();

                int currentYear = mCalendar.get(Calendar.YEAR);
                int currentMonth = mCalendar.get(Calendar.MONTH) + 1;

                // The year is zero-padded to four digits and the month to two. For example, March
                // 2024 gives "202403".
                return String.format("%04d%02d", currentYear, currentMonth);
            } else {
                return "";
            }
        }

        // 下一个月份的起始position
        private int getNextMonthPosition(int position) {
            if (index.length == 1) {
                return 0;
            }
            for (int i = index.length - 2; i >= 0; i--) {
                if (position > index[i]) {
                    return index[i + 1];
                }
            }
            return 0;
        }

        private void onDateTapped(CalendarModel calendarModel) {
            if(PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30305, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) return;

            // Selection logging only applies to the single-date calendar. A logging failure is
            // swallowed so that it cannot block onDateSelected below.
            try {
                if (CtripCalendarViewBase.this instanceof CtripCalendarViewForSingle) {
                    CtripCalendarViewBase.this.onSelectedLog("exclusive");
                    CtripCalendarViewBase.this.onSelectedLog2("exclusive", calendarModel, null, null);
                }
            } catch (Exception e) {
            }
            CtripCalendarViewBase.this.onDateSelected(calendarModel);
        }

        // 长按日期，交给具体的日历实现类处理
        private void onDateTappedLong(CalendarSelectViewHelper.CalendarModel mcalendarModel) {
            if(PatchProxy.proxy(new Object[]{mcalendarModel}, this, changeQuickRedirect, false, 30306, new Class[]{CalendarSelectViewHelper.CalendarModel.class}).isSupported) return;
            // Subclasses decide what a long press does; this adapter only forwards the cell.
            CtripCalendarViewBase.this.onDateSelectedLong(mcalendarModel);
        }
    }


}
