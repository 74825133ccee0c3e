/*
 * Connects a React Native component named CRNCalendarView to the native CtripCalendarView. The
 * `crnParamData` prop arrives as a JSON string. It is parsed with fastjson into typed
 * `CalendarParams` and also converted into a `ReadableMap`, which is used only to check which keys
 * the caller actually sent. Both are folded into a `CtripCalendarOptions.Builder` and applied to
 * the view. The `refreshSomeConfigs` and `channelData` commands reach the typed methods through
 * the delegate and the View-typed overrides, which cast and forward. Selection, height, month and
 * scroll callbacks set on the builder turn native events into direct events, keyed by the view's
 * surface id and view id.
 */
package ctrip.business.crnviews.calendar;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.viewmanagers.CRNCalendarViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNCalendarViewManagerInterface;

import ctrip.base.ui.ctcalendar.RNConvertUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarOptions.Builder;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarOptions.CalendarStyle;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarOptions.DateSelectType;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarOptions.MonthDisPlayType;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarV2ThemeUtil;
import ctrip.base.ui.ctcalendar.v2.CtripCalendarView;
import ctrip.base.ui.ctcalendar.v2.callback.CtripCalendarOnMonthSelectedListener;
import ctrip.base.ui.ctcalendar.v2.callback.CtripCalendarPagerHightChangeListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarDoubleSelectedListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarScrollListener;
import ctrip.base.ui.ctcalendar.v2.callback.OnViewCalendarSingleSelectedListener;
import ctrip.base.ui.ctcalendar.v2.model.CalendarUpdateConfig;
import ctrip.base.ui.ctcalendar.v2.model.DayConfig;
import ctrip.base.ui.ctcalendar.v2.model.MonthSubTitleModel;
import ctrip.base.ui.ctcalendar.v2.model.OnCalendarScrolledModel;
import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectedModel;
import ctrip.business.crnviews.calendar.events.OnCalendarActioEvent;
import ctrip.business.crnviews.calendar.events.OnDidSelectedDateEvent;
import ctrip.business.crnviews.calendar.events.OnGetCurrentViewHeightEvent;
import ctrip.business.plugin.crn.calendar.CRNSingleCanlendarFragment;
import ctrip.business.plugin.crn.calendar.NativeCalendarModule.CalendarDayConfig;
import ctrip.business.plugin.crn.calendar.NativeCalendarModule.CalendarParams;
import ctrip.business.plugin.crn.calendar.NativeCalendarModule.Configuration;
import ctrip.business.plugin.task.CalendarPluginTask;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.UBTLogUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;

/**
 *
 * CtripCalendarView的ReactNative适配类
 *
 *
 */
@ReactModule(name = CRNCtripCalendarManager.NAME)
@ProguardKeep
public class CRNCtripCalendarManager extends SimpleViewManager implements CRNCalendarViewManagerInterface {

    /**
     * React Native 适配类的唯一标识
     */
    public static final String NAME = "CRNCalendarView";

    /**
     * 以Json的数据结构传递部分日历配置信息，并刷新日历
     */
    private static final int REFRESH_SOME_CONFIGS = 1;

    /**
     * 通过通道命令向日历传递数据
     */
    private static final int CHANNEL_DATA = 2;

    /**
     * 日历滚动的动作名
     */
    private static final String ACTION_NAME_ONSCROLLED = "onScrolled";

    /**
     * 双选时首个日期被选中的动作名
     */
    private static final String ACTION_NAME_SELECTED_FIRSTDATE = "onDidSelectedFirstDate";

    /**
     * 日历选中月的动作名
     */
    private static final String ACTION_NAME_SELECTED_MONTH = "didSelectedMonth";

    /**
     * Built once per manager in the constructor and returned by `getDelegate`; props and commands
     * for every view of this manager go through it.
     */
    private final ViewManagerDelegate<CtripCalendarView> mDelegate;

    /**
     * 标准构造函数
     */
    public CRNCtripCalendarManager() {
        // Passing `this` lets the delegate call back into the View-typed interface overrides
        // further down, which cast and forward to the typed methods.
        mDelegate = new CRNCalendarViewManagerDelegate<>(this);
    }

    @Nullable
    @Override
    public ViewManagerDelegate<CtripCalendarView> getDelegate() {
        return mDelegate;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * This is the real factory; `createViewInstance` delegates here, so every view this manager
     * creates is a CtripCalendarView, which the casts below rely on.
     */
    @NonNull
    public CtripCalendarView createCalendarViewInstance(@NonNull ThemedReactContext reactContext) {
        return new CtripCalendarView(reactContext);
    }

    /**
     * 获取命令绑定列表
     *
     * @return HashMap
     */
    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Builds a new map on each call: "refreshSomeConfigs" maps to 1 and "channelData" maps to
        // 2.
        Map<String, Integer> map = new HashMap<>();
        map.put("refreshSomeConfigs", REFRESH_SOME_CONFIGS);
        map.put("channelData", CHANNEL_DATA);
        return map;
    }

    /**
     * 注册事件
     *
     * @return HashMap
     */
    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Each native event name maps to the JS handler prop given in registrationName. For
        // example, topDidSelectedDate is delivered to onDidSelectedDate and topActionCallback to
        // onActionCallback.
        return MapBuilder.of(
                "topDidSelectedDate",
                MapBuilder.of("registrationName", "onDidSelectedDate"),
                "topGetCurrentViewHeight",
                MapBuilder.of("registrationName", "onGetCurrentViewHeight"),
                "topActionCallback",
                MapBuilder.of("registrationName", "onActionCallback")
        );
    }

    /**
     * 调用命令回调
     *
     * @param view       日历视图
     * @param commandId  命令名称
     * @param commandArg 命令携带参数
     */
    public void receiveCommand(@NonNull CtripCalendarView view, String commandId, @Nullable ReadableArray commandArg) {

        // Adds no handling of its own; choosing what to run for the command is left entirely to
        // the delegate built in the constructor.
        mDelegate.receiveCommand(view, commandId, commandArg);
    }

    /**
     * 表达执行行为,刷新部分日历配置
     *
     * @param view        日历视图
     * @param paramString json格式的数据
     */
    public void refreshSomeConfigs(CtripCalendarView view, String paramString) {
        // A null or empty payload returns before logging, so only non-empty strings are recorded
        // as metrics.
        if (TextUtils.isEmpty(paramString)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("configuration", paramString);
        // The metric stores the raw JSON string with a value of 0.0, and it is written before
        // parsing, so payloads that parse to nothing are still logged.
        UBTLogUtil.logMetric("o_platform_calendar_crn_view_someconfig", (float) 0.0, map);
        // 解析JSON串,然后更新Options实体类
        CRNCalendarUpdateConfig config = JSON.parseObject(paramString, CRNCalendarUpdateConfig.class);
        // A null parse result leaves the view's current configuration untouched; only day and
        // month configs are carried forward to `refreshConfigs`.
        if (config == null) {
            return;
        }

        // 重新加载月/每天数据，并刷新日历
        view.refreshConfigs(transToNativeCalendarUpdateConfig(config));
    }

    /**
     * 表达执行行为,初始化日历信息
     *
     * @param view        日历视图
     * @param paramString paramString
     */
    @ReactProp(name = "crnParamData")
    public void setCrnParamData(CtripCalendarView view, @Nullable String paramString) {
        HashMap<String, Object> map = new HashMap<>();
        // A null prop is logged as an empty string, so the trace is written even when nothing is
        // applied afterwards.
        map.put("configuration", paramString == null ? "" : paramString);
        UBTLogUtil.logTrace("o_platform_calendar_crn_view", map);

        // A null prop value returns here, so any options the view already has stay in place.
        if (paramString == null) return;

        // The same string is parsed twice: once into typed fields for the values, and once, below,
        // into a map that tells an absent key from a key set to a default such as false.
        CalendarParams calendarParams = JSON.parseObject(paramString, CalendarParams.class);
        if (calendarParams == null) {
            return;
        }
        // 设置对应的属性
        try {
            // When the top-level params contain `topTabNames`, the builder comes back null and no
            // options are set on the view.
            Builder optionsBuilder = parseCtripCalendarBuilder(calendarParams, RNConvertUtil.convertJsonToMap(paramString), view);
            if (optionsBuilder != null)
                view.setOptions(optionsBuilder.build(),true);
        } catch (JSONException e) {
            // A `JSONException` from converting the string into a map is rethrown unchecked, so it
            // propagates out of the prop setter instead of being swallowed.
            throw new RuntimeException(e);
        }

    }

    /**
     * The crnSomeConfigs prop is accepted but has no effect; partial updates reach the view only
     * through the refreshSomeConfigs command.
     */
    public void setCrnSomeConfigs(CtripCalendarView view, @Nullable String paramString) {
    }

    /**
     * 将通道数据交给日历执行对应命令
     *
     * @param view        日历视图
     * @param paramString 通道数据
     */
    public void channelData(CtripCalendarView view, String paramString) {
        // Empty payloads are dropped; otherwise the whole string goes to `doChannelCommand`, which
        // interprets it for this view.
        if (TextUtils.isEmpty(paramString)) return;
        CRNCalendarViewChannelCommand.doChannelCommand(view, paramString);
    }

    @Override
    public View createViewInstance(ThemedReactContext context) {
        return this.createCalendarViewInstance(context);
    }

    /**
     * Despite its name, `commandId` carries the channel payload string, which is passed on
     * unchanged.
     */
    @Override
    public void channelData(View view, String commandId) {
        this.channelData((CtripCalendarView)view, commandId);
    }

    /**
     * This cast and the ones in the following overrides hold because `createViewInstance` only
     * ever produces CtripCalendarView.
     */
    @Override
    public void receiveCommand(@NonNull View view, String commandName, @Nullable ReadableArray args) {
        this.receiveCommand((CtripCalendarView)view, commandName, args);
    }

    @Override
    public void refreshSomeConfigs(View view, String commandId) {
        this.refreshSomeConfigs((CtripCalendarView)view, commandId);
    }

    /**
     * Both overloads declare the same `crnParamData` prop name; this one casts and forwards to the
     * typed setter above.
     */
    @Override
    @ReactProp(name = "crnParamData")
    public void setCrnParamData(View view, @Nullable String paramString) {
        this.setCrnParamData((CtripCalendarView)view, paramString);
    }

    @Override
    public void setCrnSomeConfigs(View view, @Nullable String paramString) {
        this.setCrnSomeConfigs((CtripCalendarView)view, paramString);
    }

    /**
     * 重新刷新部配置数据的刷新类
     */
    @ProguardKeep
    public static class CRNCalendarUpdateConfig implements Serializable {

        /**
         * Keys are copied unchanged into the native day config map by `transDayConfig`; entries
         * with null values are skipped there.
         */
        public Map<String, CalendarDayConfig> dayConfig;
        /**
         * Month title models are passed straight through as the native month config, with no
         * conversion.
         */
        public Map<String, MonthSubTitleModel> hMonthConfig;
    }

    /**
     * 将解析的CalendarParams参数塞入Options实体并返回Builder
     *
     * @param params 解析后的日历参数
     * @return Builder，设置了顶部筛选条时返回null
     */
    private Builder parseCtripCalendarBuilder(CalendarParams params, ReadableMap readableMap, CtripCalendarView view) {
        // options实体初始化
        Builder optionsBuilder = new Builder();
        // May be null when the JSON has no configuration object; every configuration-driven
        // setting below is then skipped.
        Configuration configuration = params.configuration;

        Map<String, CalendarDayConfig> hDayConfig = params.dayConfig;
        Map<String, MonthSubTitleModel> hMonthConfig = null;
        // 设置标题配置
        if (configuration != null) {
            // Month title configuration is read from inside configuration, unlike day
            // configuration, which sits at the top level of the params.
            hMonthConfig = configuration.hMonthConfig;
        }
        // 设置了顶部筛选条时不创建日历配置
        if (params.topTabNames != null) {
            // The check comes after the day and month configs are read, but returning null here
            // discards them; no listeners are registered either.
            return null;
        }
        ReadableMap paramConfig = null;
        // `paramConfig` is the raw configuration map. It is used only for `hasKey` checks, so
        // typed defaults are applied only for keys the caller sent.
        if (readableMap.hasKey("configuration")) {
            paramConfig = readableMap.getMap("configuration");
        }

        // 将MonthConfig和DayConfig添加到Calendar中
        boolean isGMT08 = paramConfig != null && configuration != null && paramConfig.hasKey("isGMT08") && configuration.isGMT08;
        // `isGMT08` is true only when the raw JSON contains configuration.isGMT08 and the parsed
        // value is true. For example, {"configuration":{"isGMT08":true}} gives true, and omitting
        // the key gives false. The flag also controls date parsing below and timestamps in the
        // callbacks.
        optionsBuilder.setGMT08(isGMT08);
        if (hDayConfig != null) {
            // Day configs are converted into native `DayConfig` objects; the month configs below
            // need no conversion.
            optionsBuilder.setDayConfigs(transDayConfig(hDayConfig));
        }
        if (hMonthConfig != null) {
            optionsBuilder.setMonthTitleConfigs(hMonthConfig);
        }

        // 将params中的时间赋值到options实体中

        // 设置日历开始日期
        if (readableMap.hasKey("startDate")) {
            // This applies only when the key is present; a key present with a null value still
            // passes `params.startDate` to the converter.
            optionsBuilder.setStartCalendar(CalendarPluginTask.transDateStrToCalendar(params.startDate, isGMT08));
        }

        if (readableMap.hasKey("endDate")) {
            optionsBuilder.setEndCalendar(CalendarPluginTask.transDateStrToCalendar(params.endDate, isGMT08));
        }

        // 设置当前日期
        if (readableMap.hasKey("currentDate")) {
            // Like the start and end dates, the current date is parsed with the same `isGMT08`
            // flag chosen above.
            optionsBuilder.setCurrentCalendar(CalendarPluginTask.transDateStrToCalendar(params.currentDate, isGMT08));
        }
        // 设置选择日期
        if (readableMap.hasKey("selectedDate")) {
            optionsBuilder.setSelectCalendarStart(CalendarPluginTask.transDateStrToCalendar(params.selectedDate, isGMT08));
        }

        // Runs after `selectedDate`, so `selectedDates` wins. For example, selectedDate "A" with
        // selectedDates ["B"] gives start B and end null. Two or more entries use only the first
        // two; an empty list changes nothing.
        if (readableMap.hasKey("selectedDates") && params.selectedDates != null && params.selectedDates.size() > 0) {
            if (params.selectedDates.size() == 1) {
                String date = params.selectedDates.get(0);
                optionsBuilder.setSelectCalendarStart(CalendarPluginTask.transDateStrToCalendar(date, isGMT08));
                optionsBuilder.setSelectCalendarEnd(null);
            }
            if (params.selectedDates.size() >= 2) {
                optionsBuilder.setSelectCalendarStart(CalendarPluginTask.transDateStrToCalendar(params.selectedDates.get(0), isGMT08));
                optionsBuilder.setSelectCalendarEnd(CalendarPluginTask.transDateStrToCalendar(params.selectedDates.get(1), isGMT08));
            }
        }

        // 将配置中的字段赋值到options实体中
        if (configuration != null && paramConfig != null) {
            // Each typed value is copied only when its key appears in the raw configuration, so
            // the builder keeps its own default for anything omitted.
            if (paramConfig.hasKey("businessCode")) {
                optionsBuilder.setBiztype(configuration.businessCode);
            }

            if (paramConfig.hasKey("showToday")) {
                optionsBuilder.setShowToday(configuration.showToday);
            }

            // Both presence and a non-null value are required; a key sent as null leaves the
            // builder's default.
            if (paramConfig.hasKey("showHolidayInfo") && configuration.showHolidayInfo != null) {
                optionsBuilder.setShowVacationIcon(configuration.showHolidayInfo);
            }

            if (paramConfig.hasKey("showDaysSubTitle")) {
                optionsBuilder.setIsFourLines(configuration.showDaysSubTitle);
            }

            if (paramConfig.hasKey("themeColorType")) {
                // "orange" maps to theme 1 and "royalBlue" to theme 2, case-insensitively; any
                // other value sets nothing.
                if ("orange".equalsIgnoreCase(configuration.themeColorType)) {
                    optionsBuilder.setThemeColorType(1);
                }
                if ("royalBlue".equalsIgnoreCase(configuration.themeColorType)) {
                    optionsBuilder.setThemeColorType(2);
                }
            }

            if (paramConfig.hasKey("reverse")) {
                optionsBuilder.setReverse(configuration.reverse);
            }
            if (paramConfig.hasKey("calendarType")) {
                // "default" gives the vertical style. Any other value gives the horizontal style,
                // with a display type of horizontalScroll, horizontalScrollSubTitle, or CENTER for
                // horizontalDefault. Other horizontal values leave the display type unset.
                if ("default".equalsIgnoreCase(configuration.calendarType)) {
                    optionsBuilder.setCalendarStyle(CalendarStyle.VERTICAL);
                } else {
                    optionsBuilder.setCalendarStyle(CalendarStyle.HORIZONTAL);
                    if ("horizontalScroll".equalsIgnoreCase(configuration.calendarType)) {
                        optionsBuilder.setMonthDisplayType(MonthDisPlayType.HORIZONTAL_SCROLL);
                    } else if ("horizontalScrollSubTitle".equalsIgnoreCase(configuration.calendarType)) {
                        optionsBuilder.setMonthDisplayType(MonthDisPlayType.HORIZONTAL_SCROLL_SUBTITLE);
                    } else if ("horizontalDefault".equalsIgnoreCase(configuration.calendarType)) {
                        optionsBuilder.setMonthDisplayType(MonthDisPlayType.CENTER);
                    }
                }
            }

            // Defaults to "single" when the key is absent. A key sent as null also ends up SINGLE,
            // because only "double" (any case) selects DOUBLE.
            String selectType = "single";
            if (paramConfig.hasKey("selectType")) {
                selectType = configuration.selectType;
            }
            if ("double".equalsIgnoreCase(selectType)) {
                optionsBuilder.setDateSelectType(DateSelectType.DOUBLE);
            } else {
                optionsBuilder.setDateSelectType(DateSelectType.SINGLE);
            }

            if (paramConfig.hasKey("isUnScrollToDayAfterReload")) {
                optionsBuilder.setIsUnScrollToDayAfterReload(configuration.isUnScrollToDayAfterReload);
            }

            // Always set while the configuration block runs: it is true only when the key is
            // present with a non-null value, and false otherwise.
            if (paramConfig.hasKey("chooseSameDay") && configuration.chooseSameDay != null) {
                optionsBuilder.setCanChooseSameDay(configuration.chooseSameDay);
            } else {
                optionsBuilder.setCanChooseSameDay(false);
            }

            if (paramConfig.hasKey("leftSelectedLabel")) {
                optionsBuilder.setLeftSelectedLabel(configuration.leftSelectedLabel);
            }
            if (paramConfig.hasKey("rightSelectedLabel")) {
                optionsBuilder.setRightSelectedLabel(configuration.rightSelectedLabel);
            }
            if (paramConfig.hasKey("someSelectedLabel")) {
                optionsBuilder.setSomeSelectedLabelbel(configuration.someSelectedLabel);
            }
            if (paramConfig.hasKey("isUnChangeSelectedState")) {
                optionsBuilder.setIsUnChangeSelectedState(configuration.isUnChangeSelectedState);
            }

            if (paramConfig.hasKey("toastMessage")) {
                optionsBuilder.setToastMessage(configuration.toastMessage);
            }
            // 是否拦截触摸事件
            if (paramConfig.hasKey("shouldInterceptTouchEvent")) {
                // Copied like the other flags; what intercepting touches means is decided by the
                // calendar view.
                optionsBuilder.setShouldInterceptTouchEvent(configuration.shouldInterceptTouchEvent);
            }
        }

        // 双选回调接口
        boolean finalIsGMT0 = isGMT08;
        // The listeners are registered whatever the configuration. Each one reads the context and
        // id from the captured view when it fires, and converts dates with `finalIsGMT0` as fixed
        // at build time.
        optionsBuilder.setViewCalendarDoubleSelectedListener(new OnViewCalendarDoubleSelectedListener() {
            @Override
            public void onLeftDateSelected(ViewCalendarSelectedModel leftData) {
                // In double mode, the first chosen date is reported as an action callback of type
                // onDidSelectedFirstDate, carrying the same payload as a single selection.
                super.onLeftDateSelected(leftData);
                // 左侧日历点击事件
                ReactContext reactContext = (ReactContext) view.getContext();
                // The surface id and the view id together route the event to this component
                // instance on the JS side.
                int surfaceId = UIManagerHelper.getSurfaceId(reactContext);

                OnCalendarActioEvent onCalenderActionEvent = new OnCalendarActioEvent(
                        surfaceId,
                        view.getId(),
                        getActionCallbackMap(ACTION_NAME_SELECTED_FIRSTDATE,
                                getCallBackSingleSelectedDate(leftData, finalIsGMT0))
                );
                EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.getId());
                // If no dispatcher is found for the view's tag, `requireNonNull` throws a
                // NullPointerException instead of dropping the event.
                Objects.requireNonNull(dispatcher).dispatchEvent(
                        onCalenderActionEvent
                );

            }

            @Override
            public void onRightDateSelected(List<ViewCalendarSelectedModel> list) {
                super.onRightDateSelected(list);
                // 右侧日历点击事件
                ReactContext reactContext = (ReactContext) view.getContext();
                int surfaceId = UIManagerHelper.getSurfaceId(reactContext);

                // The completed range uses the same event class as single selection. The payload
                // holds arrays of dates instead of a single date, built by
                // `getCallBackDoubleSelectedDate`.
                OnDidSelectedDateEvent onDidSelectedDateEvent = new OnDidSelectedDateEvent(
                        surfaceId
                        , view.getId(),
                        getCallBackDoubleSelectedDate(list, finalIsGMT0));

                EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.getId());
                Objects.requireNonNull(dispatcher).dispatchEvent(onDidSelectedDateEvent);
            }
        });

        // 单选回调接口
        optionsBuilder.setViewCalendarSingleSelectedListener(new OnViewCalendarSingleSelectedListener() {
            @Override
            public void onDateSingleSelected(ViewCalendarSelectedModel singleData) {
                super.onDateSingleSelected(singleData);

                ReactContext reactContext = (ReactContext) view.getContext();
                int surfaceId = UIManagerHelper.getSurfaceId(reactContext);

                // A single selection sends one timestamp, a yyyyMMdd string and a holiday name,
                // using the GMT+8 flag captured when the options were built.
                OnDidSelectedDateEvent onDidSelectedDateEvent = new OnDidSelectedDateEvent(
                        surfaceId
                        , view.getId(),
                        getCallBackSingleSelectedDate(singleData, finalIsGMT0));

                EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.getId());
                Objects.requireNonNull(dispatcher).dispatchEvent(onDidSelectedDateEvent);

            }

            // Cancelling a single selection only runs the superclass behaviour; no event goes to
            // JS.
            @Override
            public void onDateSingleCancleSelected(ViewCalendarSelectedModel singleData) {
                super.onDateSingleCancleSelected(singleData);
            }

        });
        //设置返回当前的高度接口
        optionsBuilder.setCalendarPagerHightChangeListener(new CtripCalendarPagerHightChangeListener() {
            @Override
            public void onPagerHightChange(int currentViewHight) {

                ReactContext reactContext = (ReactContext) view.getContext();
                int surfaceId = UIManagerHelper.getSurfaceId(reactContext);

                // Forwards the height value reported by the pager unchanged.
                OnGetCurrentViewHeightEvent event = new OnGetCurrentViewHeightEvent(
                        surfaceId
                        , view.getId(),
                        currentViewHight);

                EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.getId());
                Objects.requireNonNull(dispatcher).dispatchEvent(event);

            }

        });
        // 设置当前选中月份接口
        optionsBuilder.setCalendarOnMonthSelectedListener(new CtripCalendarOnMonthSelectedListener() {
            @Override
            public void onMonthSelectedListener(Calendar currentSelectedMonth) {

                ReactContext reactContext = (ReactContext) view.getContext();
                int surfaceId = UIManagerHelper.getSurfaceId(reactContext);

                WritableMap map = Arguments.createMap();
                // The selected month is sent as the string from `calendar2yyyyMM`, wrapped as a
                // didSelectedMonth action.
                map.putString("month", CtripCalendarUtil.calendar2yyyyMM(currentSelectedMonth));

                OnCalendarActioEvent onCalenderActionEvent = new OnCalendarActioEvent(
                        surfaceId
                        , view.getId(),
                        getActionCallbackMap(ACTION_NAME_SELECTED_MONTH, map)
                );
                EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.getId());
                Objects.requireNonNull(dispatcher).dispatchEvent(onCalenderActionEvent);

            }

        });
        // CTCalendarView view滑动监听
        optionsBuilder.setViewCalendarScrollListener(new OnViewCalendarScrollListener() {
            @Override
            public void onScrolled(OnCalendarScrolledModel onCalendarScrolledModel) {
                super.onScrolled(onCalendarScrolledModel);
                // The scroll model is serialised to a JSON string, reparsed, and then converted
                // into a React Native map. Any exception leaves the map null, and the event is
                // then not sent.
                WritableNativeMap map = null;
                try {
                    String jsonVal = JSON.toJSONString(onCalendarScrolledModel);
                    map = ReactNativeJson.convertJsonToMap(JSON.parseObject(jsonVal));
                } catch (Exception ignored) {
                }

                if (map != null) {
                    ReactContext reactContext = (ReactContext) view.getContext();
                    int surfaceId = UIManagerHelper.getSurfaceId(reactContext);

                    OnCalendarActioEvent onCalenderActionEvent = new OnCalendarActioEvent(
                            surfaceId
                            , view.getId(),
                            getActionCallbackMap(ACTION_NAME_ONSCROLLED, map)
                    );
                    EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.getId());
                    Objects.requireNonNull(dispatcher).dispatchEvent(onCalenderActionEvent);
                }

            }
        });
        // Returned unbuilt; the caller builds it and passes the result to `setOptions`.
        return optionsBuilder;
    }

    /**
     * 将Java的Date转换到时间戳
     *
     * @param calendar calendar
     * @return calendar2Timestamp
     */
    private static long calendar2Timestamp(Calendar calendar, boolean isGMT08) {
        // A null calendar produces 0, which reaches JS as the date value.
        if (calendar == null) return 0L;
        // Without the GMT+8 flag, the result is the same year, month and day rebuilt at 00:00:00
        // in the device's default time zone. That way a date shows the same day locally whatever
        // time of day the source carried.
        if (!isGMT08) {
            Calendar cal = Calendar.getInstance();
            cal.set(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    0, 0, 0);
            return cal.getTimeInMillis();
        }
        // With the GMT+8 flag, the calendar's own instant is returned unchanged.
        return calendar.getTimeInMillis();
    }

    /**
     * 返回单选日期的回调参数
     *
     * @param singleData 单选选中日期的实体
     * @return Object
     */
    @Nullable
    private WritableMap getCallBackSingleSelectedDate(ViewCalendarSelectedModel singleData, boolean isGMT08) {
        WritableMap map = Arguments.createMap();
        if (singleData != null) {
            // The long timestamp is sent as a double, which is how JS receives numbers.
            map.putDouble("date", calendar2Timestamp(singleData.calendar, isGMT08));
            map.putString("dateString", CtripCalendarUtil.calendar2yyyyMMdd(singleData.calendar));
            // A null holiday name becomes an empty string, so JS always receives a string for this
            // key.
            String holidayName = singleData.holidayName == null ? "" : singleData.holidayName;
            map.putString("holidayName", holidayName);
        }
        return map;
    }

    /**
     * 返回双选日期的回调参数
     *
     * @param doubleData 双向选中日期的实体
     * @return Object
     */
    @Nullable
    private WritableMap getCallBackDoubleSelectedDate(List<ViewCalendarSelectedModel> doubleData, boolean isGMT08) {
        WritableMap map = Arguments.createMap();
        // With fewer than two entries the map stays empty; only the first two entries are
        // reported, in list order.
        if (doubleData != null && doubleData.size() >= 2) {
            WritableNativeArray dateArray = new WritableNativeArray();
            dateArray.pushDouble(calendar2Timestamp(doubleData.get(0).calendar, isGMT08));
            dateArray.pushDouble(calendar2Timestamp(doubleData.get(1).calendar, isGMT08));
            map.putArray("date", dateArray);

            WritableNativeArray dateStringArray = new WritableNativeArray();
            dateStringArray.pushString(CtripCalendarUtil.calendar2yyyyMMdd(doubleData.get(0).calendar));
            dateStringArray.pushString(CtripCalendarUtil.calendar2yyyyMMdd(doubleData.get(1).calendar));
            map.putArray("dateString", dateStringArray);

            WritableNativeArray holidayNameArray = new WritableNativeArray();
            holidayNameArray.pushString(doubleData.get(0).holidayName == null ? "" : doubleData.get(0).holidayName);
            holidayNameArray.pushString(doubleData.get(1).holidayName == null ? "" : doubleData.get(1).holidayName);
            map.putArray("holidayName", holidayNameArray);
        }
        return map;
    }

    /**
     * 回调Map的包装
     *
     * @param actionName actionName
     * @param paramMap   paramMap
     * @return Object
     */
    @Nullable
    private WritableMap getActionCallbackMap(String actionName, WritableMap paramMap) {
        // Wraps a payload as {type: actionName, param: paramMap}; scroll, first-date and month
        // events all use this shape.
        WritableMap map = Arguments.createMap();
        map.putString("type", actionName);
        map.putMap("param", paramMap);
        return map;
    }

    /**
     * 根据Map中的配置将天数据转换成常规数据
     *
     * @param hDayConfig hDayConfig
     * @return Map
     */
    @Nullable
    private Map<String, DayConfig> transDayConfig(Map<String, CalendarDayConfig> hDayConfig) {
        // Null input returns null. Empty input returns an empty map, which callers pass on as a
        // config with no days.
        if (hDayConfig == null) {
            return null;
        }
        Map<String, DayConfig> dayConfigMap = new HashMap<>();
        if (!hDayConfig.isEmpty()) {
            Set<String> keys = hDayConfig.keySet();
            for (String index : keys) {
                CalendarDayConfig dayConfig = hDayConfig.get(index);
                // Null entries are skipped, so their keys are missing from the result rather than
                // mapped to defaults.
                if (dayConfig == null) {
                    continue;
                }
                DayConfig config = new DayConfig();
                // The boolean icon flag is stored as 1 or 0.
                config.setInfoIconType(dayConfig.infoIconType ? 1 : 0);
                config.setDisable(dayConfig.disable);
                config.setPrice(dayConfig.title == null ? "" : dayConfig.title);
                config.setLabel(dayConfig.subTitle == null ? "" : dayConfig.subTitle);
                // With no title colour type, a highlighted title uses `RED_COLOR` and any other
                // title uses the fixed int -15658735. Otherwise the colour comes from
                // `getPriceColor` for that type.
                if (TextUtils.isEmpty(dayConfig.titleColorType)) {
                    config.setPriceColor(dayConfig.highligtTitle ? CtripCalendarV2ThemeUtil.RED_COLOR : -15658735);
                } else {
                    config.setPriceColor(CRNSingleCanlendarFragment.getPriceColor(dayConfig.titleColorType));
                }
                config.setAllowSelectDisable(dayConfig.allowSelectDisable);
                // The subtitle colour always comes from `getSubTitleColor`, even when the subtitle
                // colour type is empty.
                config.setLabelColor(CRNSingleCanlendarFragment.getSubTitleColor(dayConfig.subTitleColorType));
                config.setDayDefaultColorType(dayConfig.dayDefaultColorType);
                config.setBgColorType(dayConfig.bgColorType);
                dayConfigMap.put(index, config);
            }
        }
        return dayConfigMap;
    }

    /**
     * 将CRNCalendarUpdateConfig处理成CalendarUpdateConfig的结构类型
     *
     * @param paramConfig CRNCalendarUpdateConfig
     * @return CalendarUpdateConfig
     */
    @Nullable
    private CalendarUpdateConfig transToNativeCalendarUpdateConfig(CRNCalendarUpdateConfig paramConfig) {
        // Only the day and month parts are filled; `dayConfig` may end up null when the update
        // carries no day configs.
        if (paramConfig != null) {
            CalendarUpdateConfig calendarUpdateConfig = new CalendarUpdateConfig();
            calendarUpdateConfig.dayConfig = transDayConfig(paramConfig.dayConfig);
            calendarUpdateConfig.monthConfig = paramConfig.hMonthConfig;
            return calendarUpdateConfig;
        }
        return null;
    }

}
