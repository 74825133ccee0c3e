/*
 * Bridges React Native calls to a native date-picker screen and to the device calendar.
 * showCalendar turns the JS map into a CalendarParams object and builds a CtripCalendarModel in
 * parseCtripCalendarModel. It stores the JS callback under a time-based tag and opens the
 * calendar. The picked dates come back later as event-bus events carrying that tag, which is used
 * to find and answer the stored callback. refreshCalendarWithParas posts a rebuilt model on the
 * bus instead of opening a screen. addEvent and removeEvent gate the event helper behind
 * read/write calendar permissions. The bus subscription is made in getPluginName, so no selection
 * event reaches this object before that call.
 */
package ctrip.android.minotro.crn.plugin;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.collection.ArrayMap;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.ui.calendar.CRNIntervalCanlendarFragment;
import ctrip.android.ui.calendar.CRNSingleCanlendarFragment;
import ctrip.android.ui.calendar.CtripCalendarEventHelper;
import ctrip.android.ui.calendar.CtripCalendarManager;
import ctrip.android.ui.calendar.CtripCalendarModel;
import ctrip.android.util.CtripCalendarUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * react-native 组件
 */
public class CRNCalendarPlugin implements CRNPlugin, Serializable {
    /**
     * Message name under which the first pick of a two-date selection is broadcast through
     * CtripEventCenter; JS listeners must use the same string.
     */
    public static final String FIRST_DATEPICKED_TAG = "CalendarFirstDatePicked";

    /**
     * 初始化携程的calendar参数
     */
    private CtripCalendarModel parseCtripCalendarModel(CalendarParams params, ReadableMap map, int versionCode, String eventIdTag) {
        // Values are read from the parsed params, but each key's presence is checked on the raw
        // map, so a key the caller left out keeps the builder's own default instead of a POJO
        // default such as false or null.
        CtripCalendarModel.CalendarSelectExchangeModelBuilder builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(12292);
        Configuration configuration = params.configuration;
        ReadableMap configMap = null;
        boolean gmt08 = false;
        // configMap stays null when no configuration was parsed, and then the whole configuration
        // block further down is skipped.
        if (configuration != null) {
            configMap = map.getMap("configuration");
            if (configMap.hasKey("isGMT08")) {
                gmt08 = configuration.isGMT08;
            }
        }
        // gmt08 is false unless the configuration sets isGMT08. It is passed to every date
        // conversion below, so it must be settled before them.
        builder.setGMT08(gmt08);
        if (map.hasKey("startDate")) {
            builder.setmMinDate(transDateStrToCalendar(params.startDate, gmt08));
        }
        if (map.hasKey("endDate")) {
            builder.setmMaxDate(transDateStrToCalendar(params.endDate, gmt08));
        }
        // Without currentDate, the current epoch millis are turned into a string and parsed back;
        // that string is longer than eight characters, so transDateStrToCalendar takes its numeric
        // path.
        if (map.hasKey("currentDate")) {
            builder.setCurrentDate(transDateStrToCalendar(params.currentDate, gmt08));
        } else {
            builder.setCurrentDate(transDateStrToCalendar(System.currentTimeMillis() + "", gmt08));
        }
        // Only showCalendar passes a tag. The selection events return it as their event id, which
        // is how the stored callback is found again.
        if (eventIdTag != null) {
            builder.setId(eventIdTag);
        }
        if (map.hasKey("selectedDate")) {
            builder.setmSelectedDate(transDateStrToCalendar(params.selectedDate, gmt08));
        }
        // Needs at least two entries: the first becomes the selected date and the second the
        // return date. This runs after selectedDate, so it overrides it; a list of zero or one
        // entry is ignored.
        if (map.hasKey("selectedDates")) {
            List<String> selectedDates = params.selectedDates;
            if (selectedDates != null && selectedDates.size() >= 2) {
                builder.setmSelectedDate(transDateStrToCalendar(selectedDates.get(0), gmt08));
                builder.setmReturnSelectedDate(transDateStrToCalendar(selectedDates.get(1), gmt08));
            }
        }
        if (map.hasKey("firstSubTitlesForDates")) {
            builder.setFirstSubTitlesForDates(params.firstSubTitlesForDates);
        }
        if (map.hasKey("firstSubTitlesColorForDates")) {
            builder.setFirstSubTitlesColorForDates(params.firstSubTitlesColorForDates);
        }
        if (map.hasKey("dayConfig")) {
            builder.setDayConfig((Map) params.dayConfig);
        }
        // When the key is absent, view-only mode is turned off explicitly.
        if (map.hasKey("isOpenView")) {
            builder.setIsOpenViewCalendar(params.isOpenView);
        } else {
            builder.setIsOpenViewCalendar(false);//默认无查看模式
        }
        // The singular key wins: if both leftTip and leftTips are sent, leftTips is ignored. The
        // right-hand tips follow the same rule.
        if (map.hasKey("leftTip")) {
            builder.setLeftTips(params.leftTip);
        } else if (map.hasKey("leftTips")) {
            builder.setLeftTips(params.leftTips);
        }
        if (map.hasKey("leftLabel")) {
            builder.setLeftLabel(params.leftLabel);
        }
        if (map.hasKey("rightTip")) {
            builder.setRightTips(params.rightTip);
        } else if (map.hasKey("rightTips")) {
            builder.setRightTips(params.rightTips);
        }
        if (map.hasKey("rightLabel")) {
            builder.setRightLabel(params.rightLabel);
        }

        // Must run after the min and max dates are set, because it reads them back from the
        // builder. It adds one to the month span DateUtil reports between them.
        builder.setnTotalMonth(DateUtil.getCalenderMonthDuration(builder.mMinDate, builder.mMaxDate) + 1);

        // These defaults give a single-date fragment and theme 0 when no configuration, or no
        // selectType or colorType, is sent.
        String mSelectType = "single";
        String colorType = "";
        if (configuration != null && configMap != null) {
            if (configMap.hasKey("title")) {
                builder.setmTitleText(configuration.title);
            }
            if (configMap.hasKey("subTitle")) {
                builder.setSubTitleText(configuration.subTitle);
            }
            if (configMap.hasKey("isInland")) {
                builder.setIsInland(configuration.isInland);
            }
            if (configMap.hasKey("showFestivalFilter")) {
                builder.setShowHolidayBar(configuration.showFestivalFilter);
            }
            if (configMap.hasKey("showToday")) {
                builder.setShowToday(configuration.showToday);
            }
            if (configMap.hasKey("showHolidayInfo")) {
                builder.setShowVacationIcon(configuration.showHolidayInfo);
            }
            if (configMap.hasKey("dateColors")) {
                builder.setDateColors(configuration.dateColors);
            }
            if (configMap.hasKey("tipsMessage")) {
                builder.setTipsMessage(configuration.tipsMessage);
            }
            if (configMap.hasKey("selectType")) {
                mSelectType = configuration.selectType;
            }
            if (configMap.hasKey("colorType")) {
                colorType = configuration.colorType;
            }
            // Both same-day flags always get the same value, and both become false when the key is
            // missing.
            if (configMap.hasKey("chooseSameDay")) {
                builder.setCanChooseSameDayForInterval(configuration.chooseSameDay);
                builder.setbCanChooseSameDay(configuration.chooseSameDay);
            } else {
                builder.setCanChooseSameDayForInterval(false);
                builder.setbCanChooseSameDay(false);
            }
            // The comparison ignores case; only "orange" highlights the tips message.
            if (configMap.hasKey("tipsColorType")) {
                String tipsColorType = configuration.tipsColorType;
                builder.setCalendarTheme(-1);
                if ("orange".equalsIgnoreCase(tipsColorType)) {
                    builder.highLightTipsMessage();
                }
            }
            if (configMap.hasKey("showDaysSubTitle")) {
                builder.setIsFourLines(configuration.showDaysSubTitle);
            }
            if (configMap.hasKey("subTitleColorType")) {
                builder.mSubTitleColorType = configuration.subTitleColorType;
            }
        }
        // Runs whether or not a configuration exists. A case-insensitive "holiday" selects theme 1
        // and any other value, including an empty one, selects theme 0.
        if ("holiday".equalsIgnoreCase(colorType)) {
            builder.setCalendarTheme(1);
        } else {
            builder.setCalendarTheme(0);
        }

        // A case-insensitive "multiple" or "double" selects the interval fragment, which answers
        // with OnCalendarIntervalSelectEvent. Anything else, including a null selectType, selects
        // the single-date fragment.
        if ("multiple".equalsIgnoreCase(mSelectType) || "double".equalsIgnoreCase(mSelectType)) {
            builder.setCalendarFragment(CRNIntervalCanlendarFragment.class);
        } else {
            builder.setCalendarFragment(CRNSingleCanlendarFragment.class);
        }
        return builder.creat();
    }

    /**
     * Maps a showCalendar tag to its JS callback. An entry is removed when a selection event with
     * the same id arrives, so each callback is answered at most once.
     */
    private ArrayMap<String, Callback> calendarCallbacks = new ArrayMap<String, Callback>();

    @Override
    public String getPluginName() {
        // The three @Subscribe handlers below only receive events after this registration, so the
        // plugin manager's name lookup must come before any calendar result.
        CtripEventBus.register(this);
        return "Calendar";
    }

    @CRNPluginMethod("showCalendar")
    public void showCalendar(Activity activity, final String methodName, ReadableMap globalParams, Callback callback) {
        // The raw and parsed params are kept in fields until a selection event clears them through
        // resetGlobalParams.
        this.globalParams = globalParams;
        calendarParams = ReactNativeJson.convertToPOJO(globalParams, CalendarParams.class);
        // A null result from convertToPOJO means the map could not be converted; the caller gets a
        // failure map and no screen opens.
        if (calendarParams == null) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(methodName, "Parameters is illegal!"));
            return;
        }
        String tag = null;
        // With no callback the tag stays null: the model gets no id and nothing is stored, so the
        // later selection event finds no callback to answer.
        if (callback != null) {
            tag = "CRNCalendar_show_" + System.currentTimeMillis();
            calendarCallbacks.put(tag, callback);
        }
        CtripCalendarModel calendarModel = parseCtripCalendarModel(calendarParams, globalParams, 0, tag);
        // Returns at once; the result arrives later through the selection subscribers.
        CtripCalendarManager.goCalendar(activity, calendarModel);
    }


    /**
     * Rebuilds a model from new params but stores no callback; the callback is used only to report
     * unconvertible params.
     */
    @CRNPluginMethod("refreshCalendarWithParas")
    public void refreshCalendarWithParas(Activity activity, final String methodName, ReadableMap globalParams, Callback callback) {
        this.globalParams = globalParams;
        calendarParams = ReactNativeJson.convertToPOJO(globalParams, CalendarParams.class);
        if (calendarParams == null) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(methodName, "Parameters is illegal!"));
            return;
        }
        CtripCalendarModel calendarModel = parseCtripCalendarModel(calendarParams, globalParams, 0, null);
        if (calendarModel != null) {
            // The model is sent on the event bus rather than opened, so it only takes effect if a
            // subscriber for CtripCalendarModel is registered.
            CtripEventBus.post(calendarModel);
        }
    }

    /**
     * 单选发送消息
     */
    @Subscribe
    public void onCalendarChooseEvent(CRNSingleCanlendarFragment.OnCalendarSingleSelectEvent messageEvent) {
        // Events whose id has no stored callback are ignored, such as those from refreshed models
        // with no tag. The params are still reset below.
        Callback callback = calendarCallbacks.remove(messageEvent.mEventId);
        if (callback != null) {
            WritableNativeMap succeedParams = new WritableNativeMap();
            // A null result is reported as date 0. dateString is still built from the same null
            // calendar on the next line.
            if (messageEvent.mResultCalendar == null) {
                succeedParams.putDouble("date", 0);
            } else {
                // transCalendar moves the date to local midnight when the model says the GMT+8
                // zone is not in use; otherwise it keeps the calendar as is.
                Calendar calendar = transCalendar(messageEvent.mResultCalendar, messageEvent.ctripCalendarModel);
                succeedParams.putDouble("date", calendar.getTimeInMillis());
            }
            succeedParams.putString("dateString", CtripCalendarUtil.calendar2yyyyMMdd(messageEvent.mResultCalendar));
            CRNPluginManager.gotoCallback(callback, null, succeedParams);
        }
        resetGlobalParams();
    }

    /**
     * 双选发送消息
     */
    @Subscribe
    public void onCalendarChooseEvent(CRNIntervalCanlendarFragment.OnCalendarIntervalSelectEvent messageEvent) {
        Callback callback = calendarCallbacks.remove(messageEvent.mEventId);
        if (callback != null) {
            WritableNativeMap succeedParams = new WritableNativeMap();
            // With neither end picked, date is null. Otherwise date is always a two-entry array,
            // with 0 for a missing end: only the left end picked gives [leftMillis, 0].
            if (messageEvent.mLeftCalendar == null && messageEvent.mRightCalendar == null) {
                succeedParams.putArray("date", null);
            } else {
                WritableArray arrDateTimes = new WritableNativeArray();
                if (messageEvent.mLeftCalendar == null) {
                    arrDateTimes.pushDouble(0);
                } else {
                    Calendar leftCalendar = transCalendar(messageEvent.mLeftCalendar, messageEvent.ctripCalendarModel);
                    arrDateTimes.pushDouble(leftCalendar.getTimeInMillis());
                }
                if (messageEvent.mRightCalendar == null) {
                    arrDateTimes.pushDouble(0);
                } else {
                    Calendar rightCalendar = transCalendar(messageEvent.mRightCalendar, messageEvent.ctripCalendarModel);
                    arrDateTimes.pushDouble(rightCalendar.getTimeInMillis());
                }
                succeedParams.putArray("date", arrDateTimes);
            }

            // dateString is always a two-entry array, left then right, even when one or both
            // calendars are null.
            WritableArray arrDateStrs = new WritableNativeArray();
            arrDateStrs.pushString(CtripCalendarUtil.calendar2yyyyMMdd(messageEvent.mLeftCalendar));
            arrDateStrs.pushString(CtripCalendarUtil.calendar2yyyyMMdd(messageEvent.mRightCalendar));
            succeedParams.putArray("dateString", arrDateStrs);
            CRNPluginManager.gotoCallback(callback, null, succeedParams);
        }
        resetGlobalParams();
    }


    /**
     * 双选发送Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarFirstDateChooseEvent(CRNIntervalCanlendarFragment.OnCalendarIntervalFirstSelectEvent messageEvent) {
        // Runs on the main thread and is not tied to any stored callback. It broadcasts the first
        // pick to every CtripEventCenter listener of FIRST_DATEPICKED_TAG.
        JSONObject jsonObject = new JSONObject();
        try {
            Calendar leftCalendar = transCalendar(messageEvent.mLeftCalendar, messageEvent.ctripCalendarModel);
            jsonObject.put("date", leftCalendar.getTimeInMillis());
            jsonObject.put("dateString", CtripCalendarUtil.calendar2yyyyMMdd(messageEvent.mLeftCalendar));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CtripEventCenter.getInstance().sendMessage(FIRST_DATEPICKED_TAG, jsonObject);
    }

    /**
     * Checks read and write calendar permission, then adds an event. Only the outcome for
     * WRITE_CALENDAR decides whether the event is added or the call fails.
     */
    @CRNPluginMethod("addEvent")
    public void addEvent(final Activity activity, final String methodName, final ReadableMap param, final Callback callback) {
        final String[] PERMISSIONS_CALENDAR = {"android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"};
        // The activity listener handles answers to system permission requests, such as those made
        // from the error and rationale branches below.
        if (activity instanceof CRNBaseActivity) {
            CRNBaseActivity crnBaseActivity = (CRNBaseActivity) activity;
            crnBaseActivity.setPermissionResultListener(new CRNBaseActivity.PermissionResultListener() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    // Scans for the WRITE_CALENDAR entry: denied fails the call, granted adds the
                    // event. A READ_CALENDAR result alone decides nothing.
                    for (int i = 0; i < permissions.length; i++) {
                        if ("android.permission.WRITE_CALENDAR".equalsIgnoreCase(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(methodName, "Permissions Denied"));
                            return;
                        } else if ("android.permission.WRITE_CALENDAR".equalsIgnoreCase(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            addEventDirect(activity, methodName, param, callback);
                            break;
                        }
                    }
                }
            });
        }
        // Request code 1 is passed to the dispatcher along with both calendar permissions.
        PermissionsDispatcher.checkPermissions(activity, 1, new PermissionListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                        // The event is added only if WRITE_CALENDAR is among the granted
                        // permissions; the loop stops at the first match so the add runs once.
                        for (String permission : permissions) {
                            if ("android.permission.WRITE_CALENDAR".equalsIgnoreCase(permission)) {
                                addEventDirect(activity, methodName, param, callback);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(methodName, "Permissions Denied"));
                    }

                    @Override
                    public void onPermissionsError(int event, int[] grantResults, String msg, String... permissions) {
                        // Re-requests the permissions that were passed in; their answer comes back
                        // through the activity listener set above, not through this object.
                        if (null != permissions && permissions.length > 0) {
                            PermissionsDispatcher.requestPermissions(activity, event, permissions);
                        }
                    }

                    @Override
                    public void onShowRequestPermissionRationale(int event, boolean isForbid, String... permissions) {
                        if (null != permissions && permissions.length > 0) {
                            PermissionsDispatcher.requestPermissions(activity, event, permissions);
                        }
                    }
                },
                false, PERMISSIONS_CALENDAR);
    }

    /**
     * Same permission flow as addEvent, except a granted WRITE_CALENDAR leads to
     * removeEventDirect.
     */
    @CRNPluginMethod("removeEvent")
    public void removeEvent(final Activity activity, final String methodName, final ReadableMap param, final Callback callback) {
        final String[] PERMISSIONS_CALENDAR = {"android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"};
        if (activity instanceof CRNBaseActivity) {
            CRNBaseActivity crnBaseActivity = (CRNBaseActivity) activity;
            crnBaseActivity.setPermissionResultListener(new CRNBaseActivity.PermissionResultListener() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    // WRITE_CALENDAR decides here as in addEvent: denied fails the call, granted
                    // removes the event.
                    for (int i = 0; i < permissions.length; i++) {
                        if ("android.permission.WRITE_CALENDAR".equalsIgnoreCase(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(methodName, "Permissions Denied"));
                            return;
                        } else if ("android.permission.WRITE_CALENDAR".equalsIgnoreCase(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            removeEventDirect(activity, methodName, param, callback);
                            break;
                        }
                    }
                }
            });
        }
        // Uses request code 1 and the same permission pair as addEvent.
        PermissionsDispatcher.checkPermissions(activity, 1, new PermissionListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                        for (String permission : permissions) {
                            if ("android.permission.WRITE_CALENDAR".equalsIgnoreCase(permission)) {
                                removeEventDirect(activity, methodName, param, callback);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(methodName, "Permissions Denied"));
                    }

                    @Override
                    public void onPermissionsError(int event, int[] grantResults, String msg, String... permissions) {
                        // The re-request's answer is handled by the activity listener above.
                        if (null != permissions && permissions.length > 0) {
                            PermissionsDispatcher.requestPermissions(activity, event, permissions);
                        }
                    }

                    @Override
                    public void onShowRequestPermissionRationale(int event, boolean isForbid, String... permissions) {
                        if (null != permissions && permissions.length > 0) {
                            PermissionsDispatcher.requestPermissions(activity, event, permissions);
                        }
                    }
                },
                false, PERMISSIONS_CALENDAR);
    }

    /**
     * Runs only after WRITE_CALENDAR is granted. The callback gets a success map first and the
     * helper's JSON result, converted to a map, second.
     */
    private void addEventDirect(Activity activity, final String methodName, final ReadableMap param, final Callback callback) {
        AddCalendarEventParams eventParams = ReactNativeJson.convertToPOJO(param, AddCalendarEventParams.class);
        if (eventParams == null) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(methodName, "Parameters is illegal!"));
            return;
        }
        CtripCalendarEventHelper eventHelper = new CtripCalendarEventHelper(activity);
        JSONObject jsonObject = eventHelper.addEvent(eventParams.title, eventParams.desc, eventParams.location, eventParams.start, eventParams.end, eventParams.hasAlarm, eventParams.remindMinutes);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(methodName), ReactNativeJson.convertJsonToMap(jsonObject));
    }

    /**
     * Reuses AddCalendarEventParams but passes only title, start and end to the helper, so the
     * other fields have no effect on removal.
     */
    private void removeEventDirect(Activity activity, final String methodName, final ReadableMap param, final Callback callback) {
        AddCalendarEventParams eventParams = ReactNativeJson.convertToPOJO(param, AddCalendarEventParams.class);
        if (eventParams == null) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(methodName, "Parameters is illegal!"));
            return;
        }
        CtripCalendarEventHelper eventHelper = new CtripCalendarEventHelper(activity);
        JSONObject jsonObject = eventHelper.removeEvent(eventParams.title, eventParams.start, eventParams.end);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(methodName), ReactNativeJson.convertJsonToMap(jsonObject));
    }

    /**
     * Raw map and parsed params from the last showCalendar or refreshCalendarWithParas call; both
     * are cleared after each selection event.
     */
    private ReadableMap globalParams;
    private CalendarParams calendarParams;

    private void resetGlobalParams() {
        globalParams = null;
        calendarParams = null;
    }

    /**
     * Only a model whose isGMT08 is a non-null false is converted. The result is a new local-time
     * Calendar with the same year, month and day at 00:00:00, so an input of 23:30 becomes
     * midnight of that same day. A null model or a null isGMT08 returns the input unchanged.
     */
    public static Calendar transCalendar(Calendar originalCalendar, CtripCalendarModel ctripCalendarModel) {
        if (ctripCalendarModel != null && ctripCalendarModel.isGMT08() != null && !ctripCalendarModel.isGMT08()) { //未指定使用中国时区时按本地时区取当天零点
            Calendar calendarMid = Calendar.getInstance();
            int bYear = originalCalendar.get(Calendar.YEAR);
            int bMonth = originalCalendar.get(Calendar.MONTH);
            int bDay = originalCalendar.get(Calendar.DAY_OF_MONTH);
            calendarMid.set(bYear, bMonth, bDay, 0, 0, 0);
            return calendarMid;
        }
        return originalCalendar;
    }

    /**
     * An eight-character string goes to DateUtil.getCalendarByDateStr. Any other string is parsed
     * as epoch millis: for example, "1700000000000" has 13 characters, so it is parsed as a
     * number. A null or non-numeric string fails to parse and leaves 0, which RNUtils.getCalendar
     * still turns into a calendar.
     */
    public static Calendar transDateStrToCalendar(String dateStr, boolean isUseCHTime) {
        long timeMS = 0;
        Calendar calendar;
        if (dateStr != null && dateStr.length() == 8) {
            calendar = DateUtil.getCalendarByDateStr(dateStr);
        } else {
            try {
                timeMS = Long.parseLong(dateStr);
            } catch (Exception e1) {
            }
            calendar = RNUtils.getCalendar(timeMS, isUseCHTime);
        }
        return calendar;
    }

    /**
     * Mirrors the JS configuration object. A field is used only when its key is present in the raw
     * configuration map, so primitive defaults here never override the builder's defaults.
     */
    public static class Configuration implements java.io.Serializable {
        public String title;
        public String subTitle;
        public Boolean useCNTimeZone;
        public boolean isInland;
        public boolean showToday;
        public boolean showFestivalFilter;
        public boolean showHolidayInfo;
        public String selectType;
        public Map<String, String> dateColors;
        public String tipsMessage;
        public String colorType; //颜色类型，holiday表示使用节日主题色，其余使用默认主题色
        public String tipsColorType;
        public boolean chooseSameDay;
        public boolean showDaysSubTitle; //是否展示后面两行字提示
        public String subTitleColorType;
        public boolean isGMT08;
    }

    /**
     * Date strings here may be eight-character dates or epoch-millis numbers; both forms go
     * through transDateStrToCalendar.
     */
    public static class CalendarParams implements java.io.Serializable {
        public String startDate;
        public String endDate;
        public String currentDate;
        public String selectedDate;
        public List<String> selectedDates;
        public Map<String, String> firstSubTitlesForDates;
        public Map<String, String> firstSubTitlesColorForDates;
        /**
         * Values are CalendarDayConfig entries keyed by string, passed to the builder's dayConfig
         * setter.
         */
        public Map<String, CalendarDayConfig> dayConfig;
        public boolean isOpenView;
        public String leftTip;
        public String rightTip;
        public String leftTips;
        public String rightTips;
        public String leftLabel;
        public String rightLabel;

        public Configuration configuration;
    }

    /**
     * Settings for one day, stored as a value in CalendarParams.dayConfig.
     */
    public static class CalendarDayConfig implements java.io.Serializable {
        public String title;
        public String subTitle;
        public boolean disable;
        public String subTitleColorType;
        public boolean highligtTitle;
    }

    /**
     * Parsed from the addEvent and removeEvent maps; start and end are longs passed straight to
     * CtripCalendarEventHelper.
     */
    public static class AddCalendarEventParams {
        public String title;
        public String desc;
        public String location;
        public long start;
        public long end;
        public boolean hasAlarm;
        /**
         * Starts at 10 before the map is converted into this object.
         */
        public int remindMinutes = 10;
    }

}
