/*
 * Keeps one shared table of holiday and make-up workday dates for the calendar. The table is
 * filled from a mobile config category named "Holiday" and cached on disk for seven days.
 * Construction first reloads the cached list when the file is fresh, then asks the config manager
 * for the category; its callback parses the content, replaces the in-memory list and rewrites the
 * cache file. Lookups lazily turn the list into two string-keyed maps: one from a yyyyMMdd date to
 * a day type, and one from year-plus-day to a holiday name. While the list is empty, lookups fall
 * back to DateUtil.
 */
package ctrip.android.ui.calendar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.util.SerializeUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日历节日休假日工具类
 */
public class CtripHolidayUtil {
    /**
     * Hot-patch redirect read by each PatchProxy.proxy call below; when a patch reports the call
     * as supported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CtripHolidayUtil holidayUtil;
    /**
     * Cells parsed from config or loaded from the cache file, one per year; the config callback
     * refills it, and checkExpire replaces it when it is empty.
     */
    private ArrayList<HolidayCell> mHolidayList = new ArrayList<HolidayCell>();
    /**
     * Date key to day type, 1 for a make-up workday and 2 for a day off; it is built from
     * mHolidayList on the first checkVacation that finds it empty, so a later list replacement
     * does not refresh it.
     */
    private Map<String, Integer> mHolidayMap = new HashMap<String, Integer>();

    /**
     * Year plus HolidayDay to holiday name, built like mHolidayMap on the first getHolidayName
     * that finds it empty.
     */
    private Map<String, String> mHolidayNameMap = new HashMap<String, String>();
    /**
     * Cache path under the app's files directory; it is evaluated per instance, so the foundation
     * context must be set before the first getInstance.
     */
    private final String HOLIDAY_LOCAL = FoundationContextHolder.getContext()
            .getFilesDir() + "/" + "holiday_local.serl";
    /**
     * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000; the trailing L makes the
     * last multiply long.
     */
    private static final long EXPIRE_TIME = 7 * 24 * 3600 * 1000L;

    /**
     * Loads a fresh cache first so lookups have data at once, then requests the config, whose
     * reply arrives later and overwrites the list.
     */
    private CtripHolidayUtil() {
        checkExpire();
        saveHolidayInfo();
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static CtripHolidayUtil getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29602, new Class[0],
                CtripHolidayUtil.class);
        if (result.isSupported) {
            return (CtripHolidayUtil) result.result;
        }
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (holidayUtil == null) {
            synchronized (CtripHolidayUtil.class) {
                if (holidayUtil == null) {
                    holidayUtil = new CtripHolidayUtil();
                }
            }
        }
        return holidayUtil;
    }

    /**
     * 保存节日信息
     */
    private void saveHolidayInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29606, new Class[0], void.class).isSupported) {
            return;
        }
        // On a fresh cache this reloads the file only if the list is still empty, so repeating it
        // after the constructor's call changes nothing then.
        checkExpire();
        // The callback runs when the config is ready, possibly after lookups have already used the
        // cached list.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("Holiday", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel) {
                if (PatchProxy.proxy(new Object[]{ctripMobileConfigModel}, this, changeQuickRedirect, false, 29610,
                        new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}, void.class).isSupported) {
                    return;
                }
                JSONObject wholeHoilidayData;
                try {
                    wholeHoilidayData = new JSONObject(
                            ctripMobileConfigModel.configContent);
                    // The "Holiday" value is itself a JSON array stored as a string, hence the
                    // second parse.
                    String holidayData = wholeHoilidayData.getString("Holiday");
                    JSONArray holidayArray = new JSONArray(holidayData);
                    List<Map<String, Object>> mapList = JSON.parseObject(holidayArray.toString(), new TypeReference<List<Map<String, Object>>>() {
                    });
                    // A null or empty result leaves the current list and the cache file untouched.
                    if (mapList != null && !mapList.isEmpty()) {
                        // Clearing happens before the loop, so an exception part way through
                        // leaves only the cells added so far and skips the file write.
                        mHolidayList.clear();
                        for (int i = 0; i < mapList.size(); i++) {
                            Map<String, Object> mHolidayData = mapList.get(i);
                            List<HolidayInfo> holidayInfoList =
                                    JSON.parseArray(mHolidayData.get("HolidayList").toString(),
                                            HolidayInfo.class);
                            HolidayCell holidayCell = new HolidayCell();
                            holidayCell.Year = (String) mHolidayData.get("Year");
                            // The cast relies on the list from JSON.parseArray being an ArrayList;
                            // any other list type throws and is caught below.
                            holidayCell.HolidayList = (ArrayList<HolidayInfo>) holidayInfoList;
                            mHolidayList.add(holidayCell);
                        }
                        // Writing the file resets its modification time, which restarts the
                        // seven-day window checked in checkExpire.
                        SerializeUtil.serialize(mHolidayList, HOLIDAY_LOCAL);
                    }
                } catch (Exception e) {
                    LogUtil.d("error when parse mobileconfig holiday data");
                }
            }
        });
    }

    /**
     * 判断是否过期
     *
     * @return
     */
    public boolean checkExpire() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29605, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True means expired: there is no cache file, or it was last written more than EXPIRE_TIME
        // ago.
        File file = new File(HOLIDAY_LOCAL);
        if (!file.exists()) {
            return true;
        }
        long lastModifyTime = file.lastModified();
        long now = System.currentTimeMillis();
        // Example: a file written eight days ago gives a difference of 691,200,000 ms, above
        // 604,800,000, so it is treated as stale and not loaded.
        if (now - lastModifyTime > EXPIRE_TIME) {
            return true;
        } else {
            // A fresh file is read only when memory holds nothing, so a list already set by the
            // config callback is not overwritten by the older cache.
            if (mHolidayList == null || mHolidayList.size() == 0) {
                mHolidayList = (ArrayList<HolidayCell>) SerializeUtil
                        .deSerialize(HOLIDAY_LOCAL);
                // A failed read leaves an empty list rather than null, which keeps the size checks
                // in the lookups from hitting null.
                if (null == mHolidayList) {
                    mHolidayList = new ArrayList<HolidayCell>();
                }
            }
        }
        return false;
    }

    /**
     * 获取当前日期的假期信息
     *
     * @param calendar 当前日期
     * @return 1为补班日，2为假期，-1为非假节日。
     */
    public int checkVacation(Calendar calendar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 29604,
                new Class[]{Calendar.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (calendar == null)
            return -1;

        // Without holiday data the answer comes from DateUtil, given a copy moved one month
        // forward; the caller's calendar is not changed.
        if (mHolidayList == null || mHolidayList.size() <= 0) {
            Calendar sCalendar = (Calendar) calendar.clone();
            sCalendar.add(Calendar.MONTH, 1);
            return DateUtil.checkVacation(sCalendar);
        }

        // Calendar months are zero-based, hence the +1 below; October 2, 2014 becomes
        // getdateString(2014, 10, 2) = "20141002", the padded form initHolidayMap stores.
        Calendar tempCal = (Calendar) calendar.clone();
        int nDay = tempCal.get(Calendar.DAY_OF_MONTH);
        // 根据日期获取一个日期的字符串,格式为20141002/2014年10月2日
        String dDateString = getdateString(tempCal.get(Calendar.YEAR),
                tempCal.get(Calendar.MONTH) + 1, nDay);
        // Keys under eight characters, such as those from years below 1000, return -1.
        if (dDateString == null || dDateString.length() < 8)
            return -1;

        // The map is built on first use; both branches then return the stored 1 or 2, or -1 for a
        // date not listed.
        if (mHolidayMap == null || mHolidayMap.size() == 0) {
            initHolidayMap();
            if (mHolidayMap.containsKey(dDateString)) {
                return mHolidayMap.get(dDateString);
            } else {
                return -1;
            }
        } else {
            if (mHolidayMap.containsKey(dDateString)) {
                return mHolidayMap.get(dDateString);
            } else {
                return -1;
            }
        }

    }

    /**
     * 获得日期的节日名称
     */
    public String getHolidayName(String date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 29603,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String holiday = "";
        // Keys are Year + HolidayDay, matching initHolidayNameMap; anything under eight characters
        // returns the empty string.
        if (date == null || date.length() < 8) {
            return holiday;
        }

        if (mHolidayList != null && mHolidayList.size() > 0) {
            if (mHolidayNameMap == null || mHolidayNameMap.size() == 0) {
                initHolidayNameMap();
                if (mHolidayNameMap.containsKey(date)) {
                    holiday = mHolidayNameMap.get(date);
                }
            } else {
                if (mHolidayNameMap.containsKey(date)) {
                    holiday = mHolidayNameMap.get(date);
                } else {
                    holiday = "";
                }
            }
        } else {
            // With no holiday list, the name comes from DateUtil instead of the map.
            holiday = DateUtil.getHolidayString(date);
        }

        return holiday;
    }

    /*
     * 根据日期获取一个日期的字符串,格式为20141002/2014年10月2日
     */
    public static String getdateString(int nYear, int nMonth, int nDay) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nYear, nMonth, nDay}, null, changeQuickRedirect, true,
                29609, new Class[]{int.class, int.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String dateStr = "";

        // Pads month and day to two digits each, and exactly one of the four branches matches;
        // (2014, 3, 15) takes the month-below-10, day-at-least-10 branch and gives "20140315".
        if (nMonth >= 10 && nDay >= 10) {
            dateStr = "" + nYear + nMonth + nDay;
        }

        if (nMonth < 10 && nDay < 10) {
            dateStr = "" + nYear + "0" + nMonth + "0" + nDay;
        }

        if (nMonth < 10 && nDay >= 10) {
            dateStr = "" + nYear + "0" + nMonth + nDay;
        }

        if (nMonth >= 10 && nDay < 10) {
            dateStr = "" + nYear + nMonth + "0" + nDay;
        }
        return dateStr;
    }

    /**
     * 初始化节假日Map<20141001,2>数据 值:2是休假 1是补班
     */
    public void initHolidayMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29607, new Class[0], void.class).isSupported) {
            return;
        }
        // Within one entry, workday dates go in first with value 1, then HolidayCount consecutive
        // days from StartDay go in with value 2, so a date listed both ways in that entry ends up
        // 2.
        for (int i = 0; i < mHolidayList.size(); i++) {
            HolidayCell holidayCell = mHolidayList.get(i);
            if (holidayCell != null) {
                // An empty Year ends the whole build, so cells after it get no entries.
                if (StringUtil.emptyOrNull(holidayCell.Year))
                    return;

                int year = Integer.parseInt(holidayCell.Year);

                List<HolidayInfo> HList = holidayCell.HolidayList;
                for (int j = 0; j < HList.size(); j++) {
                    HolidayInfo hInfo = HList.get(j);

                    // 开始时间
                    if (StringUtil.emptyOrNull(hInfo.StartDay.substring(0, 2)))
                        return;
                    if (StringUtil.emptyOrNull(hInfo.StartDay.substring(2, 4)))
                        return;

                    // StartDay is read as MMdd: "1001" gives month 10, day 1.
                    int nMonth = Integer.parseInt(hInfo.StartDay.substring(0, 2));
                    int nDay = Integer.parseInt(hInfo.StartDay.substring(2, 4));

                    // 工作日
                    String[] workDays = hInfo.WorkDay.split(",");
                    if (!StringUtil.emptyOrNull(workDays)) {
                        for (int i1 = 0; i1 < workDays.length; i1++) {
                            mHolidayMap.put(year + workDays[i1], 1);
                        }
                    }

                    // 假期时间
                    for (int i1 = 0; i1 < hInfo.HolidayCount; i1++) {
                        if (nMonth >= 10 && nDay >= 10) {
                            mHolidayMap.put("" + year + nMonth + nDay, 2);
                        }

                        if (nMonth < 10 && nDay < 10) {
                            mHolidayMap.put("" + year + "0" + nMonth + "0" + nDay, 2);
                        }

                        if (nMonth < 10 && nDay >= 10) {
                            mHolidayMap.put("" + year + "0" + nMonth + nDay, 2);
                        }

                        if (nMonth >= 10 && nDay < 10) {
                            mHolidayMap.put("" + year + nMonth + "0" + nDay, 2);
                        }

                        // Also stores an unpadded form of the same date, such as "2014101" beside
                        // the padded "20141001" for October 1.
                        mHolidayMap.put("" + year + nMonth + nDay, 2);

                        // Example: StartDay "0930", count 3, year 2014 stores 20140930, 20141001
                        // and 20141002, since day 30 in a 30-day month rolls to October 1.
                        if (nMonth == 1 || nMonth == 3 || nMonth == 5
                                || nMonth == 7 || nMonth == 8 || nMonth == 10) {
                            if (nDay == 31) {
                                nDay = 1;
                                nMonth++;
                            } else {
                                nDay++;
                            }
                            continue;
                        }

                        if (nMonth == 4 || nMonth == 6 || nMonth == 9
                                || nMonth == 11) {
                            if (nDay == 30) {
                                nDay = 1;
                                nMonth++;
                            } else {
                                nDay++;
                            }
                            continue;
                        }

                        if (nMonth == 2 && isLeapYear(year)) {
                            if (nDay == 29) {
                                nDay = 1;
                                nMonth++;
                            } else {
                                nDay++;
                            }

                            continue;
                        }

                        if (nMonth == 2 && !isLeapYear(year)) {
                            if (nDay == 28) {
                                nDay = 1;
                                nMonth++;
                            } else {
                                nDay++;
                            }

                            continue;
                        }

                        // December 31 rolls into January 1 of the next year, so a holiday spanning
                        // New Year gets keys in both years.
                        if (nMonth == 12) {
                            if (nDay == 31) {
                                nDay = 1;
                                nMonth = 1;
                                year++;
                            } else {
                                nDay++;
                            }

                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化节日Map<20141001,端午节>数据
     */
    public void initHolidayNameMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29608, new Class[0], void.class).isSupported) {
            return;
        }
        // Null cells, lists and entries are skipped; when a key repeats, the name from the last
        // entry seen wins.
        if (mHolidayList == null) {
            return;
        }
        for (int i = 0; i < mHolidayList.size(); i++) {
            HolidayCell holidayCell = mHolidayList.get(i);
            if (holidayCell == null) {
                continue;
            }
            List<HolidayInfo> HList = holidayCell.HolidayList;
            if (HList == null) {
                continue;
            }
            for (int j = 0; j < HList.size(); j++) {
                HolidayInfo hInfo = HList.get(j);
                if (hInfo != null) {
                    // HolidayDay is appended to Year as given, so it has to be MMdd for keys such
                    // as "20141001" to match the yyyyMMdd argument of getHolidayName.
                    mHolidayNameMap.put(holidayCell.Year
                            + hInfo.HolidayDay, hInfo.HolidayName);
                }
            }
        }
    }

    /**
     * 是否是闰年
     */
    public boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is leap because it divides by 400, 1900 is not because it divides
        // by 100 but not 400, and 2024 is.
        if ((year % 400) == 0)
            return true;
        else if ((year % 4) == 0) {
            if ((year % 100) == 0)
                return false;
            else
                return true;
        } else
            return false;
    }

    /**************
     * 节假日、假期日期信息
     *************/
    public static class HolidayCell implements Serializable {
        /**
         * A fixed serial ID keeps cache files readable after compatible changes to this class.
         */
        private static final long serialVersionUID = 1L;
        public String Year;
        public ArrayList<HolidayInfo> HolidayList;

    }

    /**
     * One holiday as fastjson parses it from the config, with field names matching the JSON keys;
     * StartDay, HolidayCount and WorkDay feed the day-type map, and HolidayDay and HolidayName
     * feed the name map.
     */
    public static class HolidayInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String HolidayName;// 节日名称
        public String HolidayDay;// 节日时间
        public int HolidayCount; // 节日天数
        public String StartDay;// 开始日期
        public String EndDay;// 结束日期
        public String WorkDay;// 补班日期
        public String NoWorkDay;// 放假日期
    }
}
