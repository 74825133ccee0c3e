/*
 * Exposes localization services to React Native JavaScript: string lookups by key, number,
 * currency and measurement formatting, date and duration formatting, holiday lists, locale,
 * currency and time-zone queries, and trace logging. Callback methods report a status map from
 * IBURNPluginManager first and any payload second, while the sync-prefixed methods return their
 * value directly to the waiting caller. Request maps flow through shared private helpers that read
 * the top level and an optional "options" sub-map, fill a builder from NumberFormatFactory, and
 * hand it to L10nNumberManager for formatting. Batch string lookups share one helper, which the
 * multi-app variant runs once per entry on new threads before waiting on a latch. The module keeps
 * only the context reference itself; current locale, currency and country come from managers
 * reached through getInstance.
 */
package com.ctrip.ibu.localization.plugin;

import android.text.TextUtils;
import android.util.Log;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.datetime.L10nDateTime;
import com.ctrip.ibu.localization.l10n.datetime.L10nDateTimeRNBridge;
import com.ctrip.ibu.localization.l10n.datetime.TimeDuration;
import com.ctrip.ibu.localization.l10n.entity.DateParseEntity;
import com.ctrip.ibu.localization.l10n.entity.DateParseType;
import com.ctrip.ibu.localization.l10n.festival.IBUFestivalManager;
import com.ctrip.ibu.localization.l10n.festival.bean.FestivalInfo;
import com.ctrip.ibu.localization.l10n.number.CurrencySymbolOrder;
import com.ctrip.ibu.localization.l10n.number.L10nNumberManager;
import com.ctrip.ibu.localization.l10n.number.factory.CurrencyBuilder;
import com.ctrip.ibu.localization.l10n.number.factory.NumberBuilder;
import com.ctrip.ibu.localization.l10n.number.factory.NumberContract;
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatFactory;
import com.ctrip.ibu.localization.l10n.number.formatter.RealCurrencyFormatter;
import com.ctrip.ibu.localization.l10n.number.formatter.old.L10nFormatHelper;
import com.ctrip.ibu.localization.shark.SharkAttributesKey;
import com.ctrip.ibu.localization.shark.SharkCommonKeys;
import com.ctrip.ibu.localization.shark.util.LocaleUtil;
import com.ctrip.ibu.localization.site.IBUCountryManager;
import com.ctrip.ibu.localization.site.IBUCurrencyManager;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.site.model.IBUCurrency;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.ctrip.ibu.localization.site.model.IBULocaleHelper;
import ctrip.foundation.util.StringUtil;
import com.facebook.fbreact.specs.NativeIBURNL10nSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Every bridge method overrides NativeIBURNL10nSpec, and almost every method brackets its body
 * with AppMethodBeat.i and AppMethodBeat.o using one number per method. Each early return calls
 * the matching o first, so a new return path added here should do the same to keep those pairs
 * balanced.
 */
public class IBURNL10nModule extends NativeIBURNL10nSpec {

    /**
     * Holds the application context given to the constructor, which also passes it on to the
     * superclass.
     */
    private ReactContext mReactContext;

    public IBURNL10nModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    /**
     * Resolves a batch of string keys into one flat map of key to value plus an "emptyCount"
     * entry. It returns null when params is null or "keys" is missing or empty, and every caller
     * treats null as the "keys is empty" failure. isModule is true only for per-entry calls from
     * getStringsWithAppidsReal, which leaves out the timing and background fields added for direct
     * calls.
     */
    private WritableNativeMap batchLocalizationStringWithKeys(final ReadableMap params, Boolean isModule) {
        AppMethodBeat.i(9016);
        if (params != null) {
            // 直接返回 common keys
            if (params.hasKey("useCommonKeys") && params.getBoolean("useCommonKeys")) {
                WritableNativeMap ret = new WritableNativeMap();
                Map<String, String> strings = SharkCommonKeys.getCommonKeys();
                for (String key : strings.keySet()) {
                    String value = strings.get(key);
                    ret.putString(key, value);
                }
                // The common-keys path returns before "keys" is examined, so it succeeds even with
                // no keys and always reports zero empties.
                ret.putInt("emptyCount", 0);
                AppMethodBeat.o(9016);
                return ret;
            }

            // Taken after the common-keys shortcut, so "native_begin" measures only the key lookup
            // path.
            long startTime = System.currentTimeMillis();
            ReadableArray keyArray = params.hasKey("keys") ? params.getArray("keys") : null;
            if (keyArray == null || keyArray.size() == 0) {
                AppMethodBeat.o(9016);
                return null;
            }

            Map<SharkAttributesKey, Object> sharkParams = new HashMap<>();
            if (params.hasKey("appId")) {
                ReadableType key = params.getType("appId");
                // A numeric appId is read with getInt and turned into text, so 6002 becomes
                // "6002"; any other type is read as a string and passed on unchanged.
                String appid = ReadableType.Number == key ? String.valueOf(params.getInt("appId")) : params.getString("appId");

                sharkParams.put(SharkAttributesKey.AppID, appid);
            }

            if (params.hasKey("locale")) {
                String locale = params.getString("locale");

                // A non-empty locale is split into a language code and a country and rebuilt
                // through buildLocaleKey, so the lookup receives the locale key form that
                // IBULocaleHelper builds. An empty locale skips this step and is stored as given.
                try {
                    if (!TextUtils.isEmpty(locale)) {
                        String[] localeArray = LocaleUtil.getLanCodeAndCountry(locale);
                        locale = IBULocaleHelper.buildLocaleKey(localeArray[0], localeArray[1]);
                    }
                } catch (Exception e) {
                    Map<String, Object> trace = new HashMap<>(1);
                    trace.put("error", e.toString());
                    Shark.getConfiguration().getLogIntercepter().logDebugData("key.shark.locale.adjust", trace);
                }

                sharkParams.put(SharkAttributesKey.Locale, locale);
            } else {
                // With no "locale" key the lookup uses the app's current locale string.
                sharkParams.put(SharkAttributesKey.Locale, IBULocaleManager.getInstance().getCurrentLocale().getLocale());
            }

            // Every lookup from this module carries the same fixed trace source tag, so the string
            // layer can attribute requests to this bridge.
            sharkParams.put(SharkAttributesKey.TraceSource, "CRN");

            // Shark.getStrings returns key to value for the requested keys, and each returned
            // entry is copied into the bridge map below.
            Map<String, String> result = Shark.getStrings(keyArray.toArrayList(), sharkParams);

            int emptyCount = 0;
            WritableNativeMap rnResult = new WritableNativeMap();
            if (params.hasKey("isRNCallBack")) {
                params.getInt("isRNCallBack");
            }

            // A key counts as empty when its value is null or "", so three keys with one missing
            // translation give "emptyCount" 1.
            for (String key : result.keySet()) {
                String value = result.get(key);
                rnResult.putString(key, value);

                if (TextUtils.isEmpty(value)) {
                    emptyCount++;
                }
            }
            // Direct calls also get the start and end times in epoch milliseconds, which the
            // caller can subtract to get lookup time.
            if (!isModule) {
                rnResult.putDouble("native_begin", startTime);
                rnResult.putDouble("native_end", System.currentTimeMillis());
                // "isInBackground" is "1" only when an app lifecycle is configured and reports not
                // foreground; with no lifecycle it is "0".
                rnResult.putString("isInBackground", Shark.getConfiguration().getAppLifecycle() != null && !Shark.getConfiguration().getAppLifecycle().isForeground() ? "1" : "0");
            }
            rnResult.putInt("emptyCount", emptyCount);
            AppMethodBeat.o(9016);
            return rnResult;
        }

        AppMethodBeat.o(9016);
        return null;
    }

    /**
     * Builds the currency map shared by getCurrentCurrency and syncGetCurrentCurrency: "code" from
     * the currency name, "symbol", and "localizedKey" from its string key.
     */
    private WritableNativeMap getCurrenctCurrency() {
        AppMethodBeat.i(9018);
        IBUCurrency currency =  IBUCurrencyManager.getInstance().getCurrentCurrency();
        WritableNativeMap resultMap = new WritableNativeMap();
        resultMap.putString("code", currency.getName());
        resultMap.putString("symbol", currency.getSymbol());
        resultMap.putString("localizedKey", currency.getSharkKey());

        AppMethodBeat.o(9018);
        return resultMap;
    }

    /**
     * Returns the request's currency code if one is found at the top level or in options, and
     * otherwise the current currency name. The current currency is read on every call even when
     * the request supplies a code.
     */
    private String getCurrencyCodeIfCurrencyCodeParamNull(ReadableMap params) {
        AppMethodBeat.i(9028);
        String currentCurrencyCode = IBUCurrencyManager.getInstance().getCurrentCurrency().getName();
        String codeParam = getCurrencyCodeWithParam(params);
        String resolvedCurrencyCode = codeParam != null ? codeParam : currentCurrencyCode;
        AppMethodBeat.o(9028);
        return resolvedCurrencyCode;
    }

    /**
     * Looks at top-level "currencyCode" first and returns it as soon as it is non-null, so a
     * top-level "EUR" beats an options "USD". Only when the top level gives null is
     * options.currencyCode tried, and the result is null when neither holds a code.
     */
    private String getCurrencyCodeWithParam(ReadableMap params) {
        AppMethodBeat.i(9027);
        String currencyCodeParam = params.getString("currencyCode");
        if (currencyCodeParam != null) {
            AppMethodBeat.o(9027);
            return currencyCodeParam;
        }

        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("currencyCode")) {
                currencyCodeParam = options.getString("currencyCode");
            }
        }

        AppMethodBeat.o(9027);
        return currencyCodeParam;
    }

    /**
     * Reads options.isShortNumber, defaulting to false; unlike getIsShortNumberParam it expects
     * params to be non-null.
     */
    private boolean getIsShortNumber(ReadableMap params) {
        AppMethodBeat.i(9032);
        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("isShortNumber")) {
                boolean result = options.getBoolean("isShortNumber");
                AppMethodBeat.o(9032);
                return result;
            }
        }
        AppMethodBeat.o(9032);
        return false;
    }

    /**
     * Same lookup as getIsShortNumber but returns false for a null params map instead of
     * dereferencing it.
     */
    private boolean getIsShortNumberParam(ReadableMap params) {
        AppMethodBeat.i(9040);
        boolean isShort = false;

        if (params != null && params.hasKey("options")) {
            ReadableMap optionParams = params.getMap("options");
            if (optionParams != null && optionParams.hasKey("isShortNumber")) {
                isShort = optionParams.getBoolean("isShortNumber");
            }
        }

        AppMethodBeat.o(9040);
        return isShort;
    }

    /**
     * Without fixNilParam the result is options.maximumFractionDigits or 2 when absent. With
     * fixNilParam it is capped by the currency's default digits from
     * getCurrencyCodeIfCurrencyCodeParamNull.
     */
    private int getMaximumFractionDigitsWithParam(ReadableMap params, boolean fixNilParam) {
        AppMethodBeat.i(9031);
        int maximumFractionDigits = 2;
        boolean hasMaximumFractionDigits = false;
        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("maximumFractionDigits")) {
                hasMaximumFractionDigits = true;
                maximumFractionDigits = options.getInt("maximumFractionDigits");
            }
        }

        // Absent, negative or too-large requests fall back to the currency default. With a default
        // of 2, a request of 4 becomes 2, -1 becomes 2, absent becomes 2, and 1 stays 1; a
        // currency whose default is 0 turns a request of 3 into 0.
        if (fixNilParam) {
            int defaultMax = RealCurrencyFormatter.getDefaultFractionDigits(getCurrencyCodeIfCurrencyCodeParamNull(params));
            if (!hasMaximumFractionDigits || maximumFractionDigits > defaultMax || maximumFractionDigits < 0) {
                maximumFractionDigits = defaultMax;
            }
        }
        AppMethodBeat.o(9031);
        return maximumFractionDigits;
    }

    /**
     * Returns options.measurementType in upper case using Locale.US, so the result does not depend
     * on the device language; it is null when params, options or the key are missing.
     */
    @Nullable
    private String getMeasurementTypeString(ReadableMap params) {
        AppMethodBeat.i(9039);
        String measurementTypeStr = null;
        if (params != null && params.hasKey("options")) {
            ReadableMap optionParams = params.getMap("options");
            if (optionParams != null && optionParams.hasKey("measurementType")) {
                measurementTypeStr = optionParams.getString("measurementType").toUpperCase(Locale.US);
            }
        }
        AppMethodBeat.o(9039);
        return measurementTypeStr;
    }

    /**
     * Without fixNilParam the result is options.minimumFractionDigits or 0 when absent.
     */
    private int getMinimumFractionDigitsWithParam(ReadableMap params, boolean fixNilParam) {
        AppMethodBeat.i(9030);
        int minimumFractionDigits = 0;
        boolean hasMinimumFractionDigits = false;
        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("minimumFractionDigits")) {
                hasMinimumFractionDigits = true;
                minimumFractionDigits = options.getInt("minimumFractionDigits");
            }
        }

        // Unlike the maximum, the minimum has no upper cap: with a currency default of 2, absent
        // or -1 become 2, but a request of 5 is kept as 5.
        if (fixNilParam) {
            int defaultMin = RealCurrencyFormatter.getDefaultFractionDigits(getCurrencyCodeIfCurrencyCodeParamNull(params));
            if (!hasMinimumFractionDigits || minimumFractionDigits < 0) {
                minimumFractionDigits = defaultMin;
            }
        }
        AppMethodBeat.o(9030);
        return minimumFractionDigits;
    }

    /**
     * Chooses the builder by precedence, each later check replacing the earlier one: plain number,
     * then short number, then measurement, then currency. For example, isShortNumber true together
     * with a currency code yields a currency builder, and the short flag is dropped.
     */
    private NumberContract getNumberContractWithParam(ReadableMap params) {
        AppMethodBeat.i(9026);
        NumberContract number = NumberFormatFactory.createNumberBuilder();
        if (getIsShortNumberParam(params)) {
            number = NumberFormatFactory.createShortNumberBuilder();
        }

        String measurementTypeStr = getMeasurementTypeString(params);
        if (measurementTypeStr != null) {
            number = NumberFormatFactory.createMeasurementBuilder().withMeasurementType(measurementTypeStr.toUpperCase(Locale.US));
        }

        String currencyCodeParam = getCurrencyCodeWithParam(params);
        if (currencyCodeParam != null) {
            number = NumberFormatFactory.createCurrencyBuilder().setCurrencyCode(currencyCodeParam);
        }
        AppMethodBeat.o(9026);
        return number;
    }

    /**
     * Looks up strings for several app entries at once, each entry being a request map like the
     * one getStrings takes. It returns a map with total "count", summed "emptyCount", the
     * per-entry "data" array, "timeCost" in milliseconds and "isInBackground", or null when no
     * entry produced strings.
     */
    private WritableMap getStringsWithAppidsReal(final ReadableArray appKeys) {
        AppMethodBeat.i(9044);
        long startTime = System.currentTimeMillis();

        final WritableArray result = new WritableNativeArray();
        WritableMap resultMap = new WritableNativeMap();
        final AtomicInteger dataCount = new AtomicInteger();
        // The latch starts at the entry count, and each task counts it down once on both of its
        // exit paths. An empty array starts at zero, so the wait below returns at once and the
        // method returns null.
        final CountDownLatch latch = new CountDownLatch(appKeys.size());
        final Queue<ReadableMap> writableMaps = new ConcurrentLinkedQueue<>();
        final AtomicInteger emptyCount = new AtomicInteger(0);

        for (int i = 0; i < appKeys.size(); i++) {
            final ReadableMap appKeyMap = appKeys.getMap(i);
            // Each entry is looked up on its own new RxJava thread, so the entries run in parallel
            // with each other and with the caller.
            Schedulers.newThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(8942);
                    ReadableNativeMap response = batchLocalizationStringWithKeys(appKeyMap, true);
                    // An entry with no keys yields null and contributes nothing to "data" or the
                    // counts, but still releases its share of the latch.
                    if (response == null) {
                        latch.countDown();
                        AppMethodBeat.o(8942);
                        return;
                    }

                    int count = response.getInt("emptyCount");
                    emptyCount.addAndGet(count);
                    // The count works on a HashMap copy with "emptyCount" removed, so dataCount
                    // gets only the number of returned keys; for two keys it adds 2.
                    HashMap strings = response.toHashMap();
                    strings.remove("emptyCount");
                    int number = strings.size();
                    dataCount.addAndGet(number);

                    WritableMap mapKV = new WritableNativeMap();
                    // The "keys" map sent back is the full response, so it still carries this
                    // entry's own "emptyCount" beside the strings.
                    mapKV.putMap("keys", response);

                    // Fallback appId used when the entry carries none or a string appId that does
                    // not parse as an integer.
                    int appId = 6002;
                    if (appKeyMap.hasKey("appId")) {
                        ReadableType key = appKeyMap.getType("appId");
                        if (ReadableType.Number == key) {
                            appId = appKeyMap.getInt("appId");
                        } else {
                            if (appKeyMap.getString("appId") != null) {
                                try {
                                    appId = Integer.parseInt(appKeyMap.getString("appId"));
                                } catch (NumberFormatException e) {
                                    Log.e("IBURNL10nModule", "invalid appId", e);
                                }
                            }
                        }
                    }
                    mapKV.putInt("appId", appId);
                    // The locale is echoed exactly as the entry sent it, not in the normalized
                    // form used for the lookup.
                    mapKV.putString("locale", appKeyMap.getString("locale"));
                    writableMaps.add(mapKV);

                    latch.countDown();
                    AppMethodBeat.o(8942);
                }
            });
        }


        try {
            // The caller is blocked until every task has counted down; if interrupted, the stack
            // trace is printed and whatever entries are already queued are returned.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (writableMaps.size() == 0) {
            AppMethodBeat.o(9044);
            return null;
        }

        // Entries appear in the order their threads finished, not in request order, so callers
        // should match them by "appId" and "locale".
        for (ReadableMap map : writableMaps) {
            result.pushMap(map);
        }

        resultMap.putInt("count", dataCount.intValue());
        resultMap.putInt("emptyCount", emptyCount.intValue());
        resultMap.putArray("data", result);
        resultMap.putDouble("timeCost", System.currentTimeMillis() - startTime);
        resultMap.putString("isInBackground", Shark.getConfiguration().getAppLifecycle() != null && !Shark.getConfiguration().getAppLifecycle().isForeground() ? "1" : "0");

        AppMethodBeat.o(9044);
        return resultMap;
    }

    /**
     * Formats one timestamp through L10nDateTime from "format", "useShort", "timestamp" and an
     * optional "timeZoneForSecondsFromUTC". The timestamp is a double from JavaScript cast to long
     * milliseconds, which drops any fraction.
     */
    private String getTimeString(ReadableMap params) {
        AppMethodBeat.i(9025);
        L10nDateTime dateTime = new L10nDateTime();
        Locale locale = new Locale("en", "US");
        // Lowercasing with a fixed en-US locale keeps pattern letters stable on devices whose
        // language has special case rules.
        dateTime.pattern = params.getString("format").toLowerCase(locale);
        dateTime.omitSuffix = params.getBoolean("useShort");
        dateTime.timeMillis = (long) params.getDouble("timestamp");
        if (params.hasKey("timeZoneForSecondsFromUTC")) {
            dateTime.utcOffsetSeconds = params.getInt("timeZoneForSecondsFromUTC");
        } else {
            dateTime.utcOffsetSeconds = 28800; //默认使用东八区
        }

        String result = dateTime.formatWithPattern();
        AppMethodBeat.o(9025);
        return result;
    }

    /**
     * Grouping separators are on unless options.usesGroupingSeparator is given, so 1234567 formats
     * with grouping by default.
     */
    private boolean getUsesGroupingSeparator(ReadableMap params) {
        AppMethodBeat.i(9034);
        boolean usesGroupingSeparator = true;
        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("usesGroupingSeparator")) {
                usesGroupingSeparator = options.getBoolean("usesGroupingSeparator");
            }
        }
        AppMethodBeat.o(9034);
        return usesGroupingSeparator;
    }

    /**
     * @param arg l10nDateTimeStringArray 方法列表参数
     * @return 转换成 android 参数后的数据列表
     * @description 处理jsbridge调用 l10nDateTimeStringArray 方法
     */
    private static List<DateParseEntity> handleDateTimeStringArray(ReadableMap arg) {
        // Every failure path returns an empty list: a null arg, a missing or empty "types" array,
        // or any exception, which is logged. Note the timestamp key here is "timeStamp", spelled
        // differently from getTimeString's "timestamp".
        AppMethodBeat.i(8963);
        ArrayList<DateParseEntity> result = new ArrayList<>();
        if (arg == null) {
            AppMethodBeat.o(8963);
            return result;
        }
        try {
            String format = arg.getString("functionName");
            long timestamp = (long) arg.getDouble("timeStamp");
            // -1 is passed on to the formatter when the request gives no UTC offset.
            int timeZoneForSecondsFromUTC = -1;
            if (arg.hasKey("timeZoneForSecondsFromUTC")) {
                timeZoneForSecondsFromUTC = arg.getInt("timeZoneForSecondsFromUTC");
            }
            if (arg.getArray("types") == null || arg.getArray("types").size() == 0) {
                AppMethodBeat.o(8963);
                return result;
            }
            ArrayList<Object> types = arg.getArray("types").toArrayList();
            List<DateParseType> typeList = new ArrayList<>();
            // Only the string "meridiem" is mapped; any other type name is skipped, and a
            // non-string element throws a ClassCastException that the catch below turns into an
            // empty list.
            for (int i = 0; i < types.size(); i++) {
                String type = (String) types.get(i);
                if ("meridiem".equals(type)) {
                    typeList.add(DateParseType.MERIDIEM);
                }
            }
            List<DateParseEntity> entities = L10nDateTimeRNBridge.formatWithPattern(format, timestamp, timeZoneForSecondsFromUTC, typeList);
            AppMethodBeat.o(8963);
            return entities;
        } catch (Exception e) {
            Log.e("IBURNL10nModule", "handleDateTimeStringArray error", e);
        }
        AppMethodBeat.o(8963);
        return result;
    }

    //格式化数字货币
    private BigDecimal handleFormattedCurrencyNumber(ReadableMap arg) {
        // A null argument yields zero instead of a formatting attempt.
        AppMethodBeat.i(8960);
        if (arg == null) {
            BigDecimal result = new BigDecimal(0);
            AppMethodBeat.o(8960);
            return result;
        }
        double number = arg.getDouble("number");
        String currencyCode = arg.getString("currency");
        // Grouping is turned off because the result is a plain decimal value, not display text.
        // Fraction digits are set only when options give them and are not capped by the currency
        // default as in the string formatters, so any other digits come from the builder's own
        // defaults.
        CurrencyBuilder currencyBuilder = NumberFormatFactory.createCurrencyBuilder()
                .setGroupingUsed(false)
                .setRoundingMode(getRoundingMode(arg))
                .setCurrencyCode(currencyCode);
        if (arg.hasKey("options")) {
            ReadableMap options = arg.getMap("options");
            if (options != null) {
                if (options.hasKey("minimumFractionDigits")) {
                    currencyBuilder.setMinimumFractionDigits(options.getInt("minimumFractionDigits"));
                }
                if (options.hasKey("maximumFractionDigits")) {
                    currencyBuilder.setMaximumFractionDigits(options.getInt("maximumFractionDigits"));
                }
            }
        }
        // formatToDecimal returns the rounded BigDecimal, which syncGetL10nInfos turns into a
        // double for JavaScript.
        BigDecimal result = L10nNumberManager.formatToDecimal(number, currencyBuilder);
        AppMethodBeat.o(8960);
        return result;
    }

    /**
     * Maps the request fields onto TimeDuration: "useShort" sets abbreviated output and
     * "ignoreZero" drops units whose value is zero. A missing key makes the ReadableMap getter
     * throw, which getLocalTimeDurationString reports as a failure.
     */
    private String timeDurationStringFromMap(ReadableMap params) {
        AppMethodBeat.i(9021);
        double seconds = params.getDouble("seconds");
        String format = params.getString("format");
        boolean useShort = params.getBoolean("useShort");
        boolean ignoreZero = params.getBoolean("ignoreZero");

        TimeDuration timeDuration = new TimeDuration();
        timeDuration.pattern = format;
        timeDuration.seconds = seconds;
        timeDuration.abbreviated = useShort;
        timeDuration.trimZeroUnits = ignoreZero;

        String result = timeDuration.format();
        AppMethodBeat.o(9021);
        return result;
    }

    /**
     * The name under which React Native registers this module for JavaScript; changing it breaks
     * every caller.
     */
    @Override
    public String getName() {
        return "IBURNL10n";
    }

    /**
     * Forwards a debug trace; the call is ignored unless both "key" and "info" are present.
     * Compare trace, which logs the same pair as event data instead.
     */
    @Override
    public void devTrace(final ReadableMap params) {
        AppMethodBeat.i(8968);
        final String traceKey = params.hasKey("key") ? params.getString("key") : null;
        final ReadableMap info = params.hasKey("info") ? params.getMap("info") : null;

        if (traceKey != null && info != null) {
            Shark.getConfiguration().getLogIntercepter().logDebugData(traceKey, info.toHashMap());
        }
        AppMethodBeat.o(8968);
    }

    /**
     * Reports whether the currency symbol comes before the amount ("isAhead" when the order is
     * START) and a formatted sample for the given currency. There is no try block, so an exception
     * here reaches the bridge instead of producing a failure callback.
     */
    @Override
    public void getCurrencyFormat(final ReadableMap options, final Callback callback) {
        AppMethodBeat.i(9004);
        String currency =  options.getString("currency");
        final boolean isAhead = L10nFormatHelper.getSymbolOrder(currency) == CurrencySymbolOrder.START;
        final WritableNativeMap ret = new WritableNativeMap();
        ret.putBoolean("isAhead", isAhead);
        ret.putString("formattedCurrency", L10nFormatHelper.formatCurrency(currency));
        // Successful callbacks pass the status map first and the payload second; failure callbacks
        // pass only the status map.
        callback.invoke(IBURNPluginManager.successResult("getCurrencyFormat"), ret);

        AppMethodBeat.o(9004);
    }

    /**
     * Any exception while reading the current currency is reported as a failure callback instead
     * of being thrown.
     */
    @Override
    public void getCurrentCurrency(final ReadableMap options, final Callback callback) {
        AppMethodBeat.i(8980);
        try {
            WritableNativeMap ret = getCurrenctCurrency();
            callback.invoke(IBURNPluginManager.successResult("getCurrentCurrency"),ret);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getCurrentCurrency", "error when get currency"));
        }

        AppMethodBeat.o(8980);
    }

    /**
     * Returns the current locale string under "locale", or a failure callback if reading it
     * throws.
     */
    @Override
    public void getCurrentLocale(final ReadableMap options, final Callback callback) {
        AppMethodBeat.i(8982);
        try {
            IBULocale locale = IBULocaleManager.getInstance().getCurrentLocale();
            WritableNativeMap ret = new WritableNativeMap();
            ret.putString("locale", locale.getLocale());
            callback.invoke(IBURNPluginManager.successResult("getCurrentLocale"),ret);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getCurrentLocale", "error when get locale"));
        }
        AppMethodBeat.o(8982);
    }

    /**
     * Always formats as currency, using the request's code or the current currency. Fraction
     * digits are clamped to that currency's defaults in both directions; with a default of 2 and
     * no options, 1234.5 gets two decimals, rounded half-even unless options say otherwise.
     */
    @Override
    public void getFormattedCurrencyString(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(8998);
        try {
            double number = params.getDouble("number");

            NumberContract numberFormat = NumberFormatFactory.createCurrencyBuilder()
                    .setCurrencyCode(getCurrencyCodeIfCurrencyCodeParamNull(params))
                    .setGroupingUsed(getUsesGroupingSeparator(params))
                    .setRoundingMode(getRoundingMode(params))
                    .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, true))
                    .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(params, true));
            String result = L10nNumberManager.format(number, numberFormat).toString();
            callback.invoke(IBURNPluginManager.successResult("getFormattedCurrencyString"),result);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getFormattedCurrencyString", "error :" + e.getMessage()));
        }
        AppMethodBeat.o(8998);
    }

    /**
     * Builds one currency builder and reuses it for every value in "data", so all values share the
     * code, rounding and digit limits. Each data key maps to its formatted string, and one failing
     * value fails the whole call.
     */
    @Override
    public void getFormattedCurrencyStrings(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(9000);
        try {
            CurrencyBuilder builder = NumberFormatFactory.createCurrencyBuilder().setCurrencyCode(getCurrencyCodeIfCurrencyCodeParamNull(params))
                    .setGroupingUsed(getUsesGroupingSeparator(params))
                    .setRoundingMode(getRoundingMode(params))
                    .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, true))
                    .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(params, true));

            WritableNativeMap ret = new WritableNativeMap();
            ReadableMapKeySetIterator iterator = params.getMap("data").keySetIterator();

            while (iterator.hasNextKey()) {
                String appid = iterator.nextKey();
                double number = params.getMap("data").getDouble(appid);
                String result = L10nNumberManager.format(number, builder).toString();

                ret.putString(appid, result);
            }
            callback.invoke(IBURNPluginManager.successResult("getFormattedCurrencyStrings"),ret);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getFormattedCurrencyStrings", "error :" + e.getMessage()));
        }
        AppMethodBeat.o(9000);
    }

    /**
     * Chooses the builder from the options, so a number, short number, measurement or currency
     * format.
     */
    @Override
    public void getFormattedNumberString(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(8990);
        try {
            double number = params.getDouble("number");

            NumberContract numberFormat = getNumberContractWithParam(params);

            // Currency defaults cap the fraction digits only when a currency code is present;
            // plain, short and measurement formats use the raw options or the 0 and 2 defaults.
            boolean fixNilParam = getCurrencyCodeWithParam(params) != null;

            numberFormat.setGroupingUsed(getUsesGroupingSeparator(params))
                    .setRoundingMode(getRoundingMode(params))
                    .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, fixNilParam))
                    .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(params, fixNilParam));

            String result = L10nNumberManager.format(number, numberFormat).toString();
            callback.invoke(IBURNPluginManager.successResult("getFormattedNumberString"),result);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getFormattedNumberString", "error :" + e.getMessage()));
        }
        AppMethodBeat.o(8990);
    }

    /**
     * Batch form of getFormattedNumberString: one builder chosen from the options is reused for
     * every value in "data", keyed as in the request.
     */
    @Override
    public void getFormattedNumberStrings(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(8994);
        try {
            NumberContract numberFormat = getNumberContractWithParam(params);

            boolean fixNilParam = getCurrencyCodeWithParam(params) != null;

            numberFormat.setGroupingUsed(getUsesGroupingSeparator(params))
                    .setRoundingMode(getRoundingMode(params))
                    .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, fixNilParam))
                    .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(params, fixNilParam));

            WritableNativeMap ret = new WritableNativeMap();
            ReadableMapKeySetIterator iterator = params.getMap("data").keySetIterator();

            while (iterator.hasNextKey()) {
                String appid = iterator.nextKey();
                double number = params.getMap("data").getDouble(appid);
                String result = L10nNumberManager.format(number, numberFormat).toString();

                ret.putString(appid, result);
            }
            callback.invoke(IBURNPluginManager.successResult("getFormattedNumberStrings"),ret);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getFormattedNumberStrings", "error :" + e.getMessage()));
        }
        AppMethodBeat.o(8994);
    }

    /**
     * Timestamps arrive in seconds and are truncated to whole seconds before being scaled to
     * milliseconds, so 86400.9 becomes 86400000 ms. The callback fires from the festival manager's
     * success or error callback, not before this method returns.
     */
    @Override
    public void getHolidayList(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(8971);
        Number fromTimestamp = params.getDouble("fromTimestamp");
        Number toTimestamp = params.getDouble("toTimestamp");

        IBUFestivalManager.getInstance().getFestivals(
                new DateTime(fromTimestamp.longValue() * 1000),
                new DateTime(toTimestamp.longValue() * 1000),
                new IBUFestivalManager.OnGetFestivalCallback() {
                    @Override
                    public void onSuccess(List<FestivalInfo> festivals) {
                        AppMethodBeat.i(8938);
                        WritableArray ret = new WritableNativeArray();

                        for (FestivalInfo festival : festivals) {
                            WritableNativeMap map = new WritableNativeMap();
                            // Missing descriptions or dates become "" so JavaScript always
                            // receives strings.
                            map.putString("holidayDesc", TextUtils.isEmpty(festival.desc) ? "" : festival.desc);
                            map.putString("date", TextUtils.isEmpty(festival.dateString) ? "" : festival.dateString);
                            ret.pushMap(map);
                        }

                        callback.invoke(IBURNPluginManager.successResult("getHolidayList"),ret);
                        AppMethodBeat.o(8938);
                    }

                    @Override
                    public void onError() {
                        AppMethodBeat.i(8940);
                        callback.invoke(IBURNPluginManager.failResult("getHolidayList", "get holiday fail"));
                        AppMethodBeat.o(8940);
                    }
                });

        AppMethodBeat.o(8971);
    }

    /**
     * Not wrapped in a try block, so a missing field throws to the bridge instead of producing a
     * failure callback.
     */
    @Override
    public void getLocalDateTimeString(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(8988);
        String result = getTimeString(params);
        callback.invoke(IBURNPluginManager.successResult("getLocalDateTimeString"),result);

        AppMethodBeat.o(8988);
    }

    /**
     * Each value under "data" is a full request map as used by getLocalDateTimeString, and the
     * result maps each key to its formatted text. Any failing entry fails the whole call.
     */
    @Override
    public void getLocalDateTimeStrings(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(8986);
        try {
            WritableNativeMap ret = new WritableNativeMap();
            if(params.hasKey("data"))
            {
                ReadableMap keysMap = params.getMap("data");
                ReadableMapKeySetIterator iterator = keysMap.keySetIterator();
                while(iterator.hasNextKey())
                {
                    String appid = iterator.nextKey();
                    String result = getTimeString(keysMap.getMap(appid));

                    ret.putString(appid, result);
                }
                callback.invoke(IBURNPluginManager.successResult("getLocalDateTimeStrings"),ret);
            }
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getLocalDateTimeStrings", "error when getLocalDateTimeStrings"));
        }

        AppMethodBeat.o(8986);
    }

    /**
     * Failures carry the exception message in the failure result.
     */
    @Override
    public void getLocalTimeDurationString(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(9012);
        try {
            String result = timeDurationStringFromMap(params);
            callback.invoke(IBURNPluginManager.successResult("getLocalTimeDurationString"),result);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getLocalTimeDurationString", "error :" + e.getMessage()));
        }
        AppMethodBeat.o(9012);
    }

    /**
     * With no "price" the callback still succeeds, but with an empty map. Only grouping is set, so
     * every other setting comes from the plain number builder's defaults.
     */
    @Override
    public void getPriceFormat(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(9006);
        WritableNativeMap ret = new WritableNativeMap();

        if (params.hasKey("price")){
            double price = params.getDouble("price");
            String result = L10nNumberManager.format(price, NumberFormatFactory.createNumberBuilder()
                    .setGroupingUsed(true)).toString();

            ret.putString("formattedPrice", result);
        }
        callback.invoke(IBURNPluginManager.successResult("getPriceFormat"),ret);

        AppMethodBeat.o(9006);
    }

    /**
     * Formats a price as a plain grouped number with no currency symbol, but still caps fraction
     * digits by the currency defaults. Those defaults come from the request's currency code or the
     * current currency, found through getCurrencyCodeIfCurrencyCodeParamNull.
     */
    @Override
    public void getPriceFormatWithOptions(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(9009);
        double price = params.getDouble("price");
        if (TextUtils.isEmpty(params.getString("currencyCode"))) {
            IBUCurrencyManager.getInstance().getCurrentCurrency().getName();
        }
        // With a currency default of 2 and no options, both limits become 2, so 9.5 formats with
        // two decimals.
        NumberBuilder builder = NumberFormatFactory.createNumberBuilder()
                .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(params, true))
                .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, true));
        String result = L10nNumberManager.format(price, builder.setGroupingUsed(true)
                .setRoundingMode(getRoundingMode(params))).toString();

        WritableNativeMap ret = new WritableNativeMap();
        ret.putString("formattedPrice", result);
        callback.invoke(IBURNPluginManager.successResult("getPriceFormatWithOptions"),ret);

        AppMethodBeat.o(9009);
    }

    /**
     * Maps options.roundingMode names to RoundingMode without regard to case, so
     * "numberformatterroundfloor" gives FLOOR. A missing options map, a missing key or an unknown
     * name leaves the default HALF_EVEN.
     */
    public RoundingMode getRoundingMode(ReadableMap params) {
        AppMethodBeat.i(9037);
        RoundingMode useRoundingMode = RoundingMode.HALF_EVEN;

        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("roundingMode")) {
                String roundingMode = options.getString("roundingMode");
                if (roundingMode.equalsIgnoreCase("NumberFormatterRoundHalfEven")) {
                    useRoundingMode = RoundingMode.HALF_EVEN;
                } else if (roundingMode.equalsIgnoreCase("NumberFormatterRoundFloor")) {
                    useRoundingMode = RoundingMode.FLOOR;
                } else if (roundingMode.equalsIgnoreCase("NumberFormatterRoundCeiling")) {
                    useRoundingMode = RoundingMode.CEILING;
                } else if (roundingMode.equalsIgnoreCase("NumberFormatterRoundDown")) {
                    useRoundingMode = RoundingMode.DOWN;
                } else if (roundingMode.equalsIgnoreCase("NumberFormatterRoundUp")) {
                    useRoundingMode = RoundingMode.UP;
                } else if (roundingMode.equalsIgnoreCase("NumberFormatterRoundHalfDown")) {
                    useRoundingMode = RoundingMode.HALF_DOWN;
                } else if (roundingMode.equalsIgnoreCase("NumberFormatterRoundHalfUp")) {
                    useRoundingMode = RoundingMode.HALF_UP;
                }
            }
        }

        AppMethodBeat.o(9037);
        return useRoundingMode;
    }

    /**
     * Formats currency with the alternate symbol setting on; short format uses the short currency
     * builder. Results and errors are reported under the "getFormattedCurrencyString" name.
     */
    @Override
    public void getSpecialCurrencyString(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(9003);
        try {
            double number = params.getDouble("number");

            boolean shortFormat = getIsShortNumber(params);

            int maximumFractionDigits = getMaximumFractionDigitsWithParam(params, true);
            CurrencyBuilder numberFormat;

            // In short format a positive options.maximumFractionDigits replaces the
            // currency-capped value. With a default of 2, a request of 3 gives 3 here but 2 in the
            // non-short path; a request of 0 keeps the capped value, which is also 0.
            if (shortFormat) {
                numberFormat = NumberFormatFactory.createShortCurrencyBuilder();
                if (params.hasKey("options")) {
                    ReadableMap options = params.getMap("options");
                    if (options != null && options.hasKey("maximumFractionDigits") && options.getInt("maximumFractionDigits") > 0) {
                        maximumFractionDigits = options.getInt("maximumFractionDigits");
                    }
                }
            } else {
                numberFormat = NumberFormatFactory.createCurrencyBuilder();
            }

            // The minimum is still clamped by currency defaults, while the maximum is the value
            // chosen above.
            numberFormat.setCurrencyCode(getCurrencyCodeIfCurrencyCodeParamNull(params))
                    .setAlternateSymbol(true)
                    .setGroupingUsed(getUsesGroupingSeparator(params))
                    .setRoundingMode(getRoundingMode(params))
                    .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, true))
                    .setMaximumFractionDigits(maximumFractionDigits);

            String result = L10nNumberManager.format(number, numberFormat).toString();
            callback.invoke(IBURNPluginManager.successResult("getFormattedCurrencyString"), result);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getFormattedCurrencyString", "error :" + e.getMessage()));
        }
        AppMethodBeat.o(9003);
    }

    /**
     * Looks up one string with optional "appId", "locale" and placeholder values, building its
     * request with the same rules as batchLocalizationStringWithKeys.
     */
    @Override
    public void getString(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(8975);
        String key = params.getString("key");

        if (StringUtil.emptyOrNull(key)) {
            callback.invoke(IBURNPluginManager.successResult("getString"), IBURNPluginManager.failResult("getString", "key is empty"));
            AppMethodBeat.o(8975);
            return;
        }

        Map<SharkAttributesKey, Object> sharkParams = new HashMap<>();
        // As in the batch helper, a numeric appId is read as int and turned into text.
        if (params.hasKey("appId")) {
            ReadableType mapkey = params.getType("appId");
            String appid = ReadableType.Number == mapkey ? String.valueOf(params.getInt("appId")) : params.getString("appId");

            sharkParams.put(SharkAttributesKey.AppID, appid);
        }
        if (params.hasKey("locale")) {
            String locale = params.getString("locale");

            try {
                if (!TextUtils.isEmpty(locale)) {
                    String[] localeArray = LocaleUtil.getLanCodeAndCountry(locale);
                    locale = IBULocaleHelper.buildLocaleKey(localeArray[0], localeArray[1]);
                }
            } catch (Exception e) {
                Map<String, Object> trace = new HashMap<>(1);
                trace.put("error", e.toString());
                Shark.getConfiguration().getLogIntercepter().logDebugData("key.shark.locale.adjust", trace);
            }

            sharkParams.put(SharkAttributesKey.Locale, locale);
        } else {
            sharkParams.put(SharkAttributesKey.Locale, IBULocaleManager.getInstance().getCurrentLocale().getLocale());
        }

        // Placeholder values are attached only when the array is present and non-empty, so an
        // empty array behaves like no array.
        ReadableArray arguments = params.getArray("holderValues");
        if (arguments != null && !arguments.toArrayList().isEmpty()) {
            sharkParams.put(SharkAttributesKey.Arguments, arguments.toArrayList());
        }
        sharkParams.put(SharkAttributesKey.TraceSource, "CRN");

        String result = Shark.getString(key, sharkParams);
        callback.invoke(IBURNPluginManager.successResult("getString"), result);
        AppMethodBeat.o(8975);
    }

    /**
     * A null result from the batch helper, meaning null params or no keys, becomes a "keys is
     * empty" failure.
     */
    @Override
    public void getStrings(final ReadableMap params, final Callback callback) {
        AppMethodBeat.i(8977);
        WritableNativeMap result = batchLocalizationStringWithKeys(params, false);
        if (result == null) {
            callback.invoke(IBURNPluginManager.failResult("getStrings", "keys is empty"));
            AppMethodBeat.o(8977);
            return;
        }

        callback.invoke(IBURNPluginManager.successResult("getStrings"),result);
        AppMethodBeat.o(8977);
    }

    /**
     * Blocks the bridge call until every entry's lookup thread has finished, then returns the
     * combined map or fails when nothing was found.
     */
    @Override
    public void getStringsWithAppids(final ReadableArray params, final Callback callback) {
        AppMethodBeat.i(8979);
        WritableMap result = getStringsWithAppidsReal(params);
        if (result == null) {
            callback.invoke(IBURNPluginManager.failResult("getStringsWithAppids", "keys is empty"));
            AppMethodBeat.o(8979);
            return;
        }
        callback.invoke(IBURNPluginManager.successResult("getStringsWithAppids"), result);
        AppMethodBeat.o(8979);
    }

    /**
     * Uses the default zone's raw offset, which excludes daylight saving, converted from
     * milliseconds to seconds; a UTC+8 zone gives 28800000 / 1000 = 28800.
     */
    @Override
    public void getTimeZoneOffset(final ReadableMap options, final Callback callback) {
        AppMethodBeat.i(8984);
        try {
            WritableNativeMap ret = new WritableNativeMap();
            ret.putInt("timeZoneOffset", TimeZone.getDefault().getRawOffset()/1000);
            callback.invoke(IBURNPluginManager.successResult("getTimeZoneOffset"),ret);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.failResult("getTimeZoneOffset", "error when get timezone"));
        }
        AppMethodBeat.o(8984);
    }

    /**
     * An empty or null "countryCode" falls back to the country that IBUCountryManager reports for
     * the app context before the flag URL is looked up.
     */
    @Override
    public String syncGetCountryFlag(final ReadableMap params) {
        AppMethodBeat.i(8957);
        String countryCode = params.getString("countryCode");
        countryCode = StringUtil.emptyOrNull(countryCode) ? IBUCountryManager.getInstance().getCountryCode(Shark.getContext()) : countryCode;
        String res = IBUCountryManager.getInstance().getFlagUrl(countryCode);
        AppMethodBeat.o(8957);
        return res;
    }

    /**
     * Returns the same map as getCurrentCurrency but directly, with no failure handling.
     */
    @Override
    public WritableMap syncGetCurrentCurrency() {
        AppMethodBeat.i(8951);
        WritableMap res = getCurrenctCurrency();
        AppMethodBeat.o(8951);
        return res;
    }

    /**
     * Returns the current locale string directly to the caller.
     */
    @Override
    public String syncGetCurrentLocale() {
        AppMethodBeat.i(8950);
        String res = IBULocaleManager.getInstance().getCurrentLocale().getLocale();
        AppMethodBeat.o(8950);
        return res;
    }

    /**
     * Synchronous form of getHolidayList: it fills the array from the festival callback and waits
     * on a latch for either outcome.
     */
    @Override
    public WritableArray syncGetHolidayList(final ReadableMap params) {
        AppMethodBeat.i(8958);
        Number fromTimestamp = params.getDouble("fromTimestamp");
        Number toTimestamp = params.getDouble("toTimestamp");

        final CountDownLatch latch = new CountDownLatch(1);
        final WritableArray ret = new WritableNativeArray();

         IBUFestivalManager.getInstance().getFestivals(
                 new DateTime(fromTimestamp.longValue() * 1000),
                 new DateTime(toTimestamp.longValue() * 1000),
                 new IBUFestivalManager.OnGetFestivalCallback() {
                     @Override
                     public void onSuccess(List<FestivalInfo> festivals) {
                         AppMethodBeat.i(8932);
                         for (FestivalInfo festival : festivals) {
                             WritableNativeMap map = new WritableNativeMap();
                             map.putString("holidayDesc", TextUtils.isEmpty(festival.desc) ? "" : festival.desc);
                             map.putString("date", TextUtils.isEmpty(festival.dateString) ? "" : festival.dateString);
                             ret.pushMap(map);
                         }
                         latch.countDown();
                         AppMethodBeat.o(8932);
                     }

                     @Override
                     public void onError() {
                         AppMethodBeat.i(8934);
                         latch.countDown();
                         AppMethodBeat.o(8934);
                     }
                 });
        try {
            // The wait lasts at most five seconds; after a timeout or an error the array is
            // returned with whatever entries were already pushed, which may be none.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(8958);
        return ret;
    }

    /**
     * Formats currency directly, using the current currency when "currencyCode" is null or empty,
     * with fraction digits clamped to currency defaults.
     */
    @Override
    public String syncGetL10nCurrencyString(final ReadableMap params) {
        AppMethodBeat.i(8954);
        double number = params.getDouble("number");
        String currentCurrencyCode = params.getString("currencyCode");
        currentCurrencyCode = TextUtils.isEmpty(currentCurrencyCode) ? IBUCurrencyManager.getInstance().getCurrentCurrency().getName() : currentCurrencyCode;
        NumberContract numberFormat = NumberFormatFactory.createCurrencyBuilder().setCurrencyCode(currentCurrencyCode);

        numberFormat.setGroupingUsed(getUsesGroupingSeparator(params))
                .setRoundingMode(getRoundingMode(params))
                .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, true))
                .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(params, true));
        String result = L10nNumberManager.format(number, numberFormat).toString();
        AppMethodBeat.o(8954);
        return result;
    }

    /**
     * Dispatches on "functionName" with its arguments in "functionParams" and returns the result
     * under "data". An unknown name returns an empty map.
     */
    @Override
    public WritableMap syncGetL10nInfos(final ReadableMap params) {
        AppMethodBeat.i(8959);
        WritableNativeMap ret = new WritableNativeMap();
        String name = params.getString("functionName");
        ReadableMap arg = params.getMap("functionParams");

        switch (name) {
            case "getFormattedCurrencyNumber":
                // The decimal is sent as a double, so 12.50 arrives in JavaScript as 12.5.
                double result = handleFormattedCurrencyNumber(arg).doubleValue();
                ret.putDouble("data", result);
                break;
            case "l10nDateTimeStringArray":
                List<DateParseEntity> resultList = handleDateTimeStringArray(arg);
                WritableArray outParam = new WritableNativeArray();
                // Each entity becomes a map with its type enum name and text, in the order the
                // bridge returned them.
                for(int index = 0; index < resultList.size(); index++) {
                    DateParseEntity entity = resultList.get(index);
                    WritableNativeMap dateItem = new WritableNativeMap();
                    dateItem.putString("type", entity.getType().name());
                    dateItem.putString("text", entity.getText());
                    outParam.pushMap(dateItem);
                }
                ret.putArray("data",outParam);
                break;
            default:
                break;
        }

        AppMethodBeat.o(8959);
        return ret;
    }

    /**
     * Formats a measurement value using the given type without upper-casing it, unlike the options
     * path, and digits come from options or the 0 and 2 defaults.
     */
    @Override
    public String syncGetL10nMeasurementString(final ReadableMap params) {
        AppMethodBeat.i(8955);
        double number = params.getDouble("number");
        String measurementTypeStr = params.getString("measurementType");
        NumberContract numberFormat = NumberFormatFactory.createMeasurementBuilder().withMeasurementType(measurementTypeStr);

        numberFormat.setGroupingUsed(getUsesGroupingSeparator(params))
                .setRoundingMode(getRoundingMode(params))
                .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, false))
                .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(params, false));
        String result =  L10nNumberManager.format(number, numberFormat).toString();
        AppMethodBeat.o(8955);
        return result;
    }

    @Override
    public String syncGetL10nNumberString(final ReadableMap params) {
        AppMethodBeat.i(8956);
        double number = params.getDouble("number");
        // Here "isShortNumber" is read from the top level of params, while the callback methods
        // read it from "options".
        boolean isShortNumber = params.getBoolean("isShortNumber");

        NumberContract numberFormat = NumberFormatFactory.createNumberBuilder();
        if (isShortNumber) {
            numberFormat = NumberFormatFactory.createShortNumberBuilder();
        }

        numberFormat.setGroupingUsed(getUsesGroupingSeparator(params))
                .setRoundingMode(getRoundingMode(params))
                .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(params, false))
                .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(params, false));
        String result =  L10nNumberManager.format(number, numberFormat).toString();
        AppMethodBeat.o(8956);
        return result;
    }

    /**
     * Unlike getStrings, the failure map itself is returned in place of the strings, so the caller
     * must tell the two apart by their content.
     */
    @Override
    public WritableMap syncGetStrings(final ReadableMap params) {
        AppMethodBeat.i(8948);
        WritableNativeMap result = batchLocalizationStringWithKeys(params, false);
        if (result == null) {
            result =  IBURNPluginManager.failResult("syncGetStrings", "keys is empty");
        }
        AppMethodBeat.o(8948);
        return result;
    }

    /**
     * Returns null when no entry produced strings, including an empty array.
     */
    @Override
    public WritableMap syncGetStringsWithAppids(final ReadableArray params) {
        AppMethodBeat.i(8949);
        WritableMap result = getStringsWithAppidsReal(params);
        AppMethodBeat.o(8949);
        return result;
    }

    @Override
    public double syncGetTimeZoneOffset() {
        AppMethodBeat.i(8952);
        // The raw offset is divided as an int before widening, so the result is whole seconds
        // stored in a double.
        double timeZoneOffset = TimeZone.getDefault().getRawOffset()/1000;
        AppMethodBeat.o(8952);
        return timeZoneOffset;
    }

    /**
     * Returns IBUCountryManager's Taiwan locale check directly.
     */
    @Override
    public boolean syncIsStrictTaiwan() {
        AppMethodBeat.i(8969);
        boolean res = IBUCountryManager.isTaiwanLocale();
        AppMethodBeat.o(8969);
        return res;
    }

    @Override
    public void syncUpdateCurrency(final ReadableMap params) {
        AppMethodBeat.i(8953);
        String currencyCode = params.getString("currencyCode");
        // The current currency is captured before the update so that updateCurrency receives both
        // the new and the previous value.
        final IBUCurrency original = IBUCurrencyManager.getInstance().getCurrentCurrency();
        // The currency is looked up by code among the known currencies; an unknown code is passed
        // on as whatever findCurrencyByName returns.
        IBUCurrency newValue = IBUCurrencyManager.getInstance().findCurrencyByName(IBUCurrencyManager.getInstance().getAllCurrencies(), currencyCode);
        IBUCurrencyManager.getInstance().updateCurrency(newValue, original);
        AppMethodBeat.o(8953);
    }

    /**
     * Logs event data; as with devTrace, nothing happens unless both "key" and "info" are present.
     */
    @Override
    public void trace(final ReadableMap params) {
        AppMethodBeat.i(8965);
        final String traceKey = params.hasKey("key") ? params.getString("key") : null;
        final ReadableMap info = params.hasKey("info") ? params.getMap("info") : null;

        if (traceKey != null && info != null) {
            Shark.getConfiguration().getLogIntercepter().logEventData(traceKey, info.toHashMap());
        }
        AppMethodBeat.o(8965);
    }
}
