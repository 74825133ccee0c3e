/*
 * Exposes the app's localization services to React Native JavaScript: holiday lists, date/time and
 * duration text, number, currency and measurement formatting, translated strings through Shark,
 * and the current locale, currency and time zone. Asynchronous methods reply through a Callback
 * whose first argument is a status map built by IBURNPluginManager and whose second argument, when
 * present, is the payload. Methods marked isBlockingSynchronousMethod return their value straight
 * to JavaScript. The formatting methods share private readers of an optional "options" map for
 * grouping, rounding mode, fraction digits and currency code; each falls back to a default, and
 * fraction digits can be clamped to what the currency allows. String lookups go through
 * buildStringsMap, which fetchStringsWithAppids runs on one new thread per request and joins with
 * a latch before merging the results.
 */
package com.ctrip.ibu.localization.plugin;

import android.text.TextUtils;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.datetime.L10nDateTime;
import com.ctrip.ibu.localization.l10n.datetime.TimeDuration;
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
import com.ctrip.ibu.localization.site.IBUCountryManager;
import com.ctrip.ibu.localization.site.IBUCurrencyManager;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.site.model.IBUCurrency;
import com.ctrip.ibu.localization.site.model.IBULocale;
import ctrip.foundation.util.StringUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class IBURNL10nNativeModule extends ReactContextBaseJavaModule {

    private ReactContext reactContext;

    /**
     * JavaScript finds this module by this name, so renaming it breaks every JavaScript caller.
     */
    @Override
    public String getName() {
        return "IBURNL10nPlugin";
    }

    public IBURNL10nNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Reads a time window in seconds and asks the festival manager for holidays in it. On success
     * the callback gets the status map plus an array of {holidayDesc, date} maps; on failure it
     * gets only a failed status map.
     */
    @ReactMethod
    public void getHolidayList(ReadableMap params, final Callback callback) {
        // JavaScript numbers arrive as doubles; longValue drops any fraction of a second, and the
        // value is multiplied by 1000 because DateTime takes milliseconds, so 1700000000.7 becomes
        // 1700000000000 ms.
        Number timeFrom = params.getDouble("fromTimestamp");
        Number endFrom = params.getDouble("toTimestamp");

        IBUFestivalManager.getInstance().getFestivalList(new DateTime(timeFrom.longValue() * 1000), new DateTime(endFrom.longValue() * 1000), new IBUFestivalManager.OnGetFestivalCallback() {
            @Override
            public void onSuccess(List<FestivalInfo> festivalInfoList) {
                WritableArray arr = new WritableNativeArray();
                for (FestivalInfo info : festivalInfoList) {
                    WritableMap item = new WritableNativeMap();
                    // Null or empty fields become "" so JavaScript always receives a string for
                    // both keys.
                    item.putString("holidayDesc", TextUtils.isEmpty(info.desc) ? "" : info.desc);
                    item.putString("date", TextUtils.isEmpty(info.dateString) ? "" : info.dateString);
                    arr.pushMap(item);
                }

                // A React Native Callback may be invoked only once, so the success and failure
                // branches each make exactly one call.
                callback.invoke(IBURNPluginManager.buildSuccessMap("getHolidayList"), arr);
            }


            @Override
            public void onFailure() {
                callback.invoke(IBURNPluginManager.buildFailedMap("getHolidayList", "get holiday fail"));
            }
        });
    }

    /**
     * There is no try block here, so a missing "format", "useShort" or "timestamp" key throws out
     * of the bridge call instead of reaching the callback.
     */
    @ReactMethod
    public void getLocalDateTimeString(ReadableMap params, final Callback callback) {
        String ret = formatLocalDateTime(params);

        callback.invoke(IBURNPluginManager.buildSuccessMap("getLocalDateTimeString"),ret);
    }

    /**
     * Batch form of getLocalDateTimeString: "data" maps caller keys to parameter maps, and the
     * result maps the same keys to formatted strings, e.g. {dep: {...}, arr: {...}} becomes {dep:
     * "...", arr: "..."}.
     */
    @ReactMethod
    public void getLocalDateTimeStrings(ReadableMap params, final Callback callback) {
        try {
            WritableMap result = new WritableNativeMap();
            if (params.hasKey("data")) {
                ReadableMap data = params.getMap("data");
                ReadableMapKeySetIterator iterator = data.keySetIterator();
                while (iterator.hasNextKey()) {
                    String key = iterator.nextKey();
                    result.putString(key, formatLocalDateTime(data.getMap(key)));
                }
                callback.invoke(IBURNPluginManager.buildSuccessMap("getLocalDateTimeStrings"), result);
            }
        } catch (Exception e) {
            // One failing entry fails the whole batch; strings already added to result are not
            // sent.
            callback.invoke(IBURNPluginManager.buildFailedMap("getLocalDateTimeStrings", "error when getLocalDateTimeStrings"));
        }
    }
    /**
     * Copies the JavaScript parameters onto an L10nDateTime and lets it render the text; "format",
     * "useShort" and "timestamp" must be present.
     */
    private String formatLocalDateTime(ReadableMap params) {
        L10nDateTime l10nDateTime = new L10nDateTime();
        // Lower-casing with a fixed English locale keeps the result the same on every device,
        // because locale-sensitive case mapping changes letters such as "I" in some languages.
        l10nDateTime.format = params.getString("format").toLowerCase(new Locale("en", "US"));
        l10nDateTime.useShort = params.getBoolean("useShort");
        // The cast truncates toward zero, so 1500.9 becomes 1500.
        l10nDateTime.timestamp = (long) params.getDouble("timestamp");
        if (params.hasKey("timeZoneForSecondsFromUTC")) {
            // The offset is in seconds east of UTC, for example -18000 for five hours behind UTC.
            l10nDateTime.timeZoneOffset = params.getInt("timeZoneForSecondsFromUTC");
        } else {
            // default offset: UTC+8 in seconds
            l10nDateTime.timeZoneOffset = 28800;
        }
        return l10nDateTime.toLocalString();
    }


    /**
     * Unlike the date/time call, failures here reach JavaScript, and the failed status map carries
     * the exception message after "error :".
     */
    @ReactMethod
    public void getLocalTimeDurationString(ReadableMap params, final Callback callback) {
        try {
            String ret = formatTimeDuration(params);
            callback.invoke(IBURNPluginManager.buildSuccessMap("getLocalTimeDurationString"), ret);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getLocalTimeDurationString", "error :" + e.getMessage()));
        }

    }

    /**
     * All four keys are required. seconds stays a double, so fractional durations go to
     * TimeDuration unchanged.
     */
    private String formatTimeDuration(ReadableMap params) {
        double seconds = params.getDouble("seconds");
        String format = params.getString("format");
        boolean useShort = params.getBoolean("useShort");
        boolean ignoreZero = params.getBoolean("ignoreZero");

        TimeDuration duration = new TimeDuration();
        duration.format = format;
        duration.seconds = seconds;
        duration.useShort = useShort;
        duration.ignoreZero = ignoreZero;
        String ret = duration.toLocalString();
        return ret;
    }


    /**
     * Formats one amount as currency. The code comes from "currencyCode", then
     * options.currencyCode, then the app's current currency. Fraction digits are always limited by
     * that currency (forceOption true): with a 2-digit currency, options.maximumFractionDigits 4
     * becomes 2, while 0 stays 0.
     */
    @ReactMethod
    public void getFormattedCurrencyString(ReadableMap params, final Callback callback) {
        try {
            double number = params.getDouble("number");
            String formatNumber = L10nNumberManager.format(number, NumberFormatFactory.currency().currencyCode(getCurrencyCode(params)).groupingSeparator(usesGroupingSeparator(params)).roundingMode(getRoundingMode(params)).minimumFractionDigits(getMinimumFractionDigits(params, true)).maximumFractionDigits(getMaximumFractionDigits(params, true))).toString();

            callback.invoke(IBURNPluginManager.buildSuccessMap("getFormattedCurrencyString"), formatNumber);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getFormattedCurrencyString", "error :" + e.getMessage()));
        }
    }

    /**
     * The builder is built once from the top-level params and reused for every entry, so all
     * values in "data" share one currency, rounding mode and digit settings.
     */
    @ReactMethod
    public void getFormattedCurrencyStrings(ReadableMap params, final Callback callback) {
        try {
            CurrencyBuilder builder = NumberFormatFactory.currency().currencyCode(getCurrencyCode(params)).groupingSeparator(usesGroupingSeparator(params)).roundingMode(getRoundingMode(params)).minimumFractionDigits(getMinimumFractionDigits(params, true)).maximumFractionDigits(getMaximumFractionDigits(params, true));
            WritableNativeMap result = new WritableNativeMap();

            ReadableMap data = params.getMap("data");
            ReadableMapKeySetIterator iterator = data.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                // Each entry must be numeric; a non-numeric value throws and fails the whole batch
                // through the catch below.
                String formatNumber = L10nNumberManager.format(params.getMap("data").getDouble(key), builder).toString();
                result.putString(key, formatNumber);
            }
            callback.invoke(IBURNPluginManager.buildSuccessMap("getFormattedCurrencyStrings"), result);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getFormattedCurrencyStrings", "error :" + e.getMessage()));
        }
    }


    /**
     * Formats a plain, short, measurement or currency number, chosen by buildNumberContract from
     * the options.
     */
    @ReactMethod
    public void getFormattedNumberString(ReadableMap params, final Callback callback) {
        try {
            double number = params.getDouble("number");

            NumberContract ibuNumber = buildNumberContract(params);

            // Fraction digits are tied to a currency's digits only when a currency code was
            // supplied. Without one, at most 2 and at least 0 fraction digits apply unless the
            // options say otherwise.
            boolean codeExist = getOptionCurrencyCode(params) != null;
            ibuNumber.groupingSeparator(usesGroupingSeparator(params)).roundingMode(getRoundingMode(params)).minimumFractionDigits(getMinimumFractionDigits(params, codeExist)).maximumFractionDigits(getMaximumFractionDigits(params, codeExist));

            String formatNumber = L10nNumberManager.format(number, ibuNumber).toString();

            callback.invoke(IBURNPluginManager.buildSuccessMap("getFormattedNumberString"), formatNumber);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getFormattedNumberString", "error :" + e.getMessage()));
        }

    }


    /**
     * Batch counterpart of getFormattedNumberString: one contract is configured from the top-level
     * params and applied to every value under "data", with results keyed the same way.
     */
    @ReactMethod
    public void getFormattedNumberStrings(ReadableMap params, final Callback callback) {
        try {
            NumberContract builder = buildNumberContract(params);
            boolean codeExist = getOptionCurrencyCode(params) != null;
            builder.groupingSeparator(usesGroupingSeparator(params)).roundingMode(getRoundingMode(params)).minimumFractionDigits(getMinimumFractionDigits(params, codeExist)).maximumFractionDigits(getMaximumFractionDigits(params, codeExist));

            WritableNativeMap result = new WritableNativeMap();
            ReadableMap data = params.getMap("data");
            ReadableMapKeySetIterator iterator = data.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                String formatNumber = L10nNumberManager.format(params.getMap("data").getDouble(key), builder).toString();
                result.putString(key, formatNumber);
            }
            callback.invoke(IBURNPluginManager.buildSuccessMap("getFormattedNumberStrings"), result);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getFormattedNumberStrings", "error :" + e.getMessage()));
        }
    }

    /**
     * Later checks replace earlier ones, so precedence is currency, then measurement, then short
     * number, then plain number. For example, options {isShortNumber: true, currencyCode: "USD"}
     * yields a currency builder and the short flag has no effect.
     */
    private NumberContract buildNumberContract(ReadableMap params) {
        NumberContract builder = NumberFormatFactory.number();

        if (isShortNumber(params)) {
            builder = NumberFormatFactory.shortNumber();
        }
        String measurementType = getMeasurementType(params);
        if (measurementType != null) {
            builder = NumberFormatFactory.measurement().measurementType(measurementType.toUpperCase(Locale.US));
        }
        String currencyCode = getOptionCurrencyCode(params);
        if (currencyCode != null) {
            builder = NumberFormatFactory.currency().currencyCode(currencyCode);
        }
        return builder;
    }

    /**
     * "currency" is required. isAhead is true when the helper places the symbol before the amount,
     * so JavaScript can lay out symbol and digits itself.
     */
    @ReactMethod
    public void getCurrencyFormat(ReadableMap params, final Callback callback) {
        String currency = params.getString("currency");

        boolean isAhead = (L10nFormatHelper.getSymbolOrder(currency) == CurrencySymbolOrder.START);
        WritableMap priceMap = new WritableNativeMap();
        priceMap.putBoolean("isAhead", isAhead);
        priceMap.putString("formattedCurrency", L10nFormatHelper.formatCurrency(currency));
        callback.invoke(IBURNPluginManager.buildSuccessMap("getCurrencyFormat"), priceMap);
    }


    /**
     * getRawOffset excludes daylight saving time, so a zone at UTC+1 that is currently on summer
     * time still reports 3600 seconds, not 7200.
     */
    @ReactMethod
    public void getTimeZoneOffset(ReadableMap params, final Callback callback) {
        try {
            WritableNativeMap result = new WritableNativeMap();

            int secondsFromGMT = TimeZone.getDefault().getRawOffset() / 1000;
            result.putInt("timeZoneOffset", secondsFromGMT);

            callback.invoke(IBURNPluginManager.buildSuccessMap("getTimeZoneOffset"), result);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getTimeZoneOffset", "error when get timezone"));
        }
    }

    /**
     * Replies with {locale: ...} for the locale currently selected in the app.
     */
    @ReactMethod
    public void getCurrentLocale(ReadableMap params, final Callback callback) {
        try {
            IBULocale ibuLocale = IBULocaleManager.getInstance().getCurrentLocale();
            WritableMap ibuLocaleMap = new WritableNativeMap();
            ibuLocaleMap.putString("locale", ibuLocale.getLocale());

            callback.invoke(IBURNPluginManager.buildSuccessMap("getCurrentLocale"), ibuLocaleMap);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getCurrentLocale", "error when get locale"));
        }
    }

    /**
     * Same payload as syncGetCurrentCurrency; any exception while reading the current currency
     * becomes a failed status map.
     */
    @ReactMethod
    public void getCurrentCurrency(ReadableMap params, final Callback callback) {
        try {
            callback.invoke(IBURNPluginManager.buildSuccessMap("getCurrentCurrency"), getCurrentCurrencyMap());
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getCurrentCurrency", "error when get currency"));
        }
    }

    /**
     * Formats a bare number with grouping and the number builder's default digits. A missing
     * "price" still reports success, with an empty map.
     */
    @ReactMethod
    public void getPriceFormat(ReadableMap params, final Callback callback) {
        WritableMap result = new WritableNativeMap();
        if (params.hasKey("price")) {
            double price = params.getDouble("price");
            String formatPrice = L10nNumberManager.format(price, NumberFormatFactory.number().groupingSeparator(true)).toString();
            result.putString("formattedPrice", formatPrice);
        }

        callback.invoke(IBURNPluginManager.buildSuccessMap("getPriceFormat"), result);
    }

    /**
     * "price" and "currencyCode" are read directly. Fraction digits are limited by the currency
     * that getCurrencyCode resolves from the same params, and grouping is always on.
     */
    @ReactMethod
    public void getPriceFormatWithOptions(ReadableMap params, final Callback callback) {
        double price = params.getDouble("price");

        String currencyCode = params.getString("currencyCode");
        String activeCurrency = TextUtils.isEmpty(currencyCode) ? IBUCurrencyManager.getInstance().getCurrentCurrency().getName() : currencyCode;
        NumberBuilder priceBuilder = NumberFormatFactory.number().maximumFractionDigits(getMaximumFractionDigits(params, true)).minimumFractionDigits(getMinimumFractionDigits(params, true));
        WritableMap result = new WritableNativeMap();
        String formatPrice = L10nNumberManager.format(price, priceBuilder.groupingSeparator(true).roundingMode(getRoundingMode(params))).toString();
        result.putString("formattedPrice", formatPrice);

        callback.invoke(IBURNPluginManager.buildSuccessMap("getPriceFormatWithOptions"), result);
    }


    /**
     * Translated strings for a list of keys. The payload also carries timing and emptyCount
     * entries, because disTiming is false.
     */
    @ReactMethod
    public void getStrings(ReadableMap params, final Callback callback) {
        final WritableNativeMap resultMap = buildStringsMap(params, false);
        if (resultMap == null) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getStrings", "keys is empty"));
            return;
        }

        callback.invoke(IBURNPluginManager.buildSuccessMap("getStrings"), resultMap);
    }

    /**
     * Takes an array of request maps, each with its own keys, appId and locale. It blocks the
     * calling thread until every request's lookup thread has finished.
     */
    @ReactMethod
    public void getStringsWithAppids(ReadableArray params, final Callback callback) {
        WritableMap result = fetchStringsWithAppids(params);
        if (result == null) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getStringsWithAppids", "keys is empty"));
            return;
        }
        callback.invoke(IBURNPluginManager.buildSuccessMap("getStringsWithAppids"), result);

    }

    /**
     * Looks up one translated string through Shark, attaching app id, locale, placeholder
     * arguments and a trace source as metadata.
     */
    @ReactMethod
    public void getString(ReadableMap params, final Callback callback) {
        String key = params.getString("key");

        if (StringUtil.emptyOrNull(key)) {
            callback.invoke(IBURNPluginManager.buildSuccessMap("getString"), IBURNPluginManager.buildFailedMap("getString", "key is empty"));
            return;
        }

        Map metaData = new HashMap<>();
        if (params.hasKey("appId")) {
            ReadableType appIdType = params.getType("appId");
            // A numeric appId is read as an int and turned into text, so 6002 and "6002" produce
            // the same metadata.
            String appId = (ReadableType.Number == appIdType) ? String.valueOf(params.getInt("appId")) : params.getString("appId");
            metaData.put(SharkAttributesKey.AppID, appId);
        }

        if (params.hasKey("locale")) {
            metaData.put(SharkAttributesKey.Locale, params.getString("locale"));
        } else {
            // Without an explicit locale, the app's current locale is sent, so Shark never
            // receives a request with no locale.
            metaData.put(SharkAttributesKey.Locale, IBULocaleManager.getInstance().getCurrentLocale().getLocale());
        }

        ReadableArray array = params.getArray("holderValues");
        // Placeholder values are attached only when the array has entries, so an empty array sends
        // no Arguments attribute.
        if (null != array && !array.toArrayList().isEmpty()) {
            metaData.put(SharkAttributesKey.Arguments, array.toArrayList());
        }
        metaData.put(SharkAttributesKey.TraceSource, "CRN");

        String value = Shark.getString(key, metaData);

        callback.invoke(IBURNPluginManager.buildSuccessMap("getString"), value);
    }

    /**
     * Currency formatting with useSpecialFormat set. options.isShortNumber switches to the short
     * currency builder.
     */
    @ReactMethod
    public void getSpecialCurrencyString(ReadableMap params, final Callback callback) {
        try {
            double number = params.getDouble("number");

            CurrencyBuilder shareNumberBuilder;

            // The maximum starts from the currency-limited value. In short mode only, a positive
            // options.maximumFractionDigits replaces it unclamped: for a currency with 0 digits
            // and an option of 1, short mode uses 1 and normal mode uses 0.
            boolean isShortNumber = isShortNumberOption(params);
            int maximumFractionDigits = getMaximumFractionDigits(params, true);
            if (isShortNumber) {
                shareNumberBuilder = NumberFormatFactory.shortCurrency();
                if (params.hasKey("options")) {
                    ReadableMap options = params.getMap("options");
                    if (options != null && options.hasKey("maximumFractionDigits") && options.getInt("maximumFractionDigits") > 0) {
                        maximumFractionDigits = options.getInt("maximumFractionDigits");
                    }
                }
            } else {
                shareNumberBuilder = NumberFormatFactory.currency();
            }

            CurrencyBuilder currencyBuilder = shareNumberBuilder.currencyCode(getCurrencyCode(params)).useSpecialFormat(true).groupingSeparator(usesGroupingSeparator(params)).roundingMode(getRoundingMode(params)).minimumFractionDigits(getMinimumFractionDigits(params, true)).maximumFractionDigits(maximumFractionDigits);

            String formatNumber = L10nNumberManager.format(number, currencyBuilder).toString();
            callback.invoke(IBURNPluginManager.buildSuccessMap("getFormattedCurrencyString"), formatNumber);
        } catch (Exception e) {
            callback.invoke(IBURNPluginManager.buildFailedMap("getFormattedCurrencyString", "error :" + e.getMessage()));
        }
    }


    /**
     * Synchronous call: needs both "key" and "info" and passes info as a HashMap to the info
     * store's updateInfo under that key. Otherwise it does nothing. It returns "" because a
     * blocking bridge method must hand back a value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String updateSharkInfo(ReadableMap params) {
        String caller = params.hasKey("key") ? params.getString("key") : null;
        ReadableMap readableMap = params.hasKey("info") ? params.getMap("info") : null;
        if (caller != null && readableMap != null) {
            Shark.getConfiguration().getInfoStore().updateInfo(caller, readableMap.toHashMap());
        }

        return "";
    }

    /**
     * Same contract as updateSharkInfo, but it calls the info store's setInfo.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String setSharkInfo(ReadableMap params) {
        String caller = params.hasKey("key") ? params.getString("key") : null;
        ReadableMap readableMap = params.hasKey("info") ? params.getMap("info") : null;
        if (caller != null && readableMap != null) {
            Shark.getConfiguration().getInfoStore().setInfo(caller, readableMap.toHashMap());
        }
        return "";
    }

    /**
     * Synchronous form of getTimeZoneOffset, with the same raw offset that leaves out daylight
     * saving, returned as a bare number of seconds.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public Integer getTimeZoneOffsetSeconds() {
        Integer offset = new Integer(TimeZone.getDefault().getRawOffset() / 1000);
        return offset;
    }


    /**
     * Returns the failed status map in place of null, so the JavaScript side always receives a
     * map.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap syncGetStrings(ReadableMap params) {
        WritableMap writableMap = buildStringsMap(params, false);
        if (writableMap == null) {
            writableMap = IBURNPluginManager.buildFailedMap("syncGetStrings", "keys is empty");
        }
        return writableMap;
    }

    /**
     * Unlike syncGetStrings, this can return null to JavaScript when no request in the array
     * contained keys.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap syncGetStringsWithAppids(ReadableArray params) {
        WritableMap result = fetchStringsWithAppids(params);
        return result;
    }

    /**
     * "isShortNumber" is read at the top level here, not from options, and must be present.
     * codeExist is fixed at false, so no currency limit applies and the default maximum of 2
     * fraction digits holds.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String syncGetL10nNumberString(ReadableMap params) {
        double number = params.getDouble("number");
        boolean isShortNumber = params.getBoolean("isShortNumber");
        NumberContract ibuNumber = NumberFormatFactory.number();
        if (isShortNumber) {
            ibuNumber = NumberFormatFactory.shortNumber();
        }
        boolean codeExist = false;
        ibuNumber.groupingSeparator(usesGroupingSeparator(params)).roundingMode(getRoundingMode(params)).minimumFractionDigits(getMinimumFractionDigits(params, codeExist)).maximumFractionDigits(getMaximumFractionDigits(params, codeExist));
        String formatNumber = L10nNumberManager.format(number, ibuNumber).toString();

        return formatNumber;
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public String syncGetL10nMeasurementString(ReadableMap params) {
        double number = params.getDouble("number");
        // The type is passed as given; buildNumberContract upper-cases it, this path does not.
        String measurementType = params.getString("measurementType");

        NumberContract ibuNumber = NumberFormatFactory.measurement().measurementType(measurementType);
        ibuNumber.groupingSeparator(usesGroupingSeparator(params)).roundingMode(getRoundingMode(params)).minimumFractionDigits(getMinimumFractionDigits(params, false)).maximumFractionDigits(getMaximumFractionDigits(params, false));
        String formatNumber = L10nNumberManager.format(number, ibuNumber).toString();

        return formatNumber;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String syncGetL10nCurrencyString(ReadableMap params) {
        double number = params.getDouble("number");

        String currencyCode = params.getString("currencyCode");
        // An empty or null currencyCode falls back to the app's current currency for the
        // formatter.
        String activeCurrency = TextUtils.isEmpty(currencyCode) ? IBUCurrencyManager.getInstance().getCurrentCurrency().getName() : currencyCode;

        NumberContract ibuNumber = NumberFormatFactory.currency().currencyCode(activeCurrency);
        // The digit helpers resolve the currency again through getCurrencyCode, using the same
        // top-level "currencyCode" key.
        ibuNumber.groupingSeparator(usesGroupingSeparator(params)).roundingMode(getRoundingMode(params)).minimumFractionDigits(getMinimumFractionDigits(params, true)).maximumFractionDigits(getMaximumFractionDigits(params, true));
        String formatNumber = L10nNumberManager.format(number, ibuNumber).toString();

        return formatNumber;
    }

    /**
     * Synchronous holiday lookup. It waits up to 5 seconds for the festival callback and then
     * returns the array as it stands, which is empty on failure or timeout.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray syncGetHolidayList(ReadableMap params) {
        Number timeFrom = params.getDouble("fromTimestamp");
        Number endFrom = params.getDouble("toTimestamp");

        // Count of 1 because exactly one of onSuccess or onFailure is expected to release the
        // waiting bridge thread.
        CountDownLatch latch = new CountDownLatch(1);

        final WritableArray arr = new WritableNativeArray();

        IBUFestivalManager.getInstance().getFestivalList(new DateTime(timeFrom.longValue() * 1000), new DateTime(endFrom.longValue() * 1000), new IBUFestivalManager.OnGetFestivalCallback() {
            @Override
            public void onSuccess(List<FestivalInfo> festivalInfoList) {
                for (FestivalInfo info : festivalInfoList) {
                    WritableMap item = new WritableNativeMap();
                    item.putString("holidayDesc", TextUtils.isEmpty(info.desc) ? "" : info.desc);
                    item.putString("date", TextUtils.isEmpty(info.dateString) ? "" : info.dateString);
                    arr.pushMap(item);
                }
                latch.countDown();
            }


            @Override
            public void onFailure() {
                latch.countDown();
            }
        });
        try {
            // The boolean result is ignored, so a timeout and a completed lookup both fall through
            // to the same return.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * Finds the currency whose code matches "currencyCode" in the manager's list and switches from
     * the current one to it. It returns "" as the synchronous reply.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String switchCurrency(ReadableMap params) {
        String newName = params.getString("currencyCode");
        IBUCurrency oldCurrency = IBUCurrencyManager.getInstance().getCurrentCurrency();
        IBUCurrency newCurrency = IBUCurrencyManager.getInstance().findCurrency(IBUCurrencyManager.getInstance().getCurrencyList(), newName);
        IBUCurrencyManager.getInstance().changeCurrency(newCurrency, oldCurrency);
        return "";

    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean syncIsStrictTaiwan() {
        boolean result = IBUCountryManager.isStrictTaiwan();
        return result;
    }


    /**
     * An empty or null countryCode falls back to the country derived from Shark's current locale
     * before the flag lookup.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String syncGetCountryFlag(ReadableMap params) {
        String countryCode = params.getString("countryCode");
        String code = StringUtil.emptyOrNull(countryCode) ? IBUCountryManager.getInstance().getCountryCode(Shark.getLocale()) : countryCode;

        String specialFlag = IBUCountryManager.getInstance().getCountryFlag(code);
        return specialFlag;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap syncGetCurrentCurrency() {
        WritableMap priceMap = getCurrentCurrencyMap();
        return priceMap;

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String syncGetCurrentLocale() {
        IBULocale ibuLocale = IBULocaleManager.getInstance().getCurrentLocale();
        return ibuLocale.getLocale();
    }

    /**
     * Shared lookup for the string methods. Returns null when "keys" is missing or empty;
     * otherwise returns each key's translation, plus emptyCount (how many values were null or
     * empty) and, when disTiming is false, native_begin/native_end in epoch milliseconds. These
     * extra names share one map with the translation keys.
     */
    private WritableNativeMap buildStringsMap(ReadableMap params, Boolean disTiming) {
        long startTime = System.currentTimeMillis();

        ReadableArray array = params.hasKey("keys") ? params.getArray("keys") : null;
        if (array == null
                || array.size() == 0) {
            return null;
        }

        Map metaData = new HashMap<>();
        if (params.hasKey("appId")) {
            ReadableType appIdType = params.getType("appId");
            // The appId may arrive as a number or a string; both are stored as a string so Shark
            // sees one type.
            String appId = (ReadableType.Number == appIdType) ? String.valueOf(params.getInt("appId")) : params.getString("appId");
            metaData.put(SharkAttributesKey.AppID, appId);
        }

        if (params.hasKey("locale")) {
            metaData.put(SharkAttributesKey.Locale, params.getString("locale"));
        } else {
            metaData.put(SharkAttributesKey.Locale, IBULocaleManager.getInstance().getCurrentLocale().getLocale());
        }

        metaData.put(SharkAttributesKey.TraceSource, "CRN");

        final Map<String, String> resultMap = Shark.getStrings(array.toArrayList(), metaData);
        WritableNativeMap item = new WritableNativeMap();

        int RNCallBack = 0;
        if (params.hasKey("isRNCallBack")) {
            RNCallBack = params.getInt("isRNCallBack");
        }
        int emptyCount = 0;
        // For example, three keys with one untranslated value give three entries plus emptyCount
        // 1.
        for (String key : resultMap.keySet()) {
            String value = resultMap.get(key);
            item.putString(key, value);
            if (TextUtils.isEmpty(value)) {
                emptyCount += 1;
            }
        }
        // Timing is skipped in the per-app batch path, so its count of entries only covers
        // translations.
        if (!disTiming) {
            item.putDouble("native_begin", startTime);
            item.putDouble("native_end", System.currentTimeMillis());
        }
        item.putInt("emptyCount", emptyCount);
        return item;
    }


    /**
     * Runs buildStringsMap for each request on its own new thread and waits until all are done.
     * The latch is sized to the request count, and every completion path counts down once. Threads
     * write only to the concurrent queue and atomic counters. With two requests of 3 and 2 keys
     * and one empty value, count is 5 and emptyCount is 1. An empty array or all-empty requests
     * yields null.
     */
    private WritableMap fetchStringsWithAppids(ReadableArray params) {
        long startTime = System.currentTimeMillis();
        final WritableArray appIdsArr = new WritableNativeArray();
        final WritableMap result = new WritableNativeMap();
        final AtomicInteger resultCount = new AtomicInteger();
        final CountDownLatch latch = new CountDownLatch(params.size());
        final ConcurrentLinkedQueue<WritableMap> resultQueue = new ConcurrentLinkedQueue();
        final AtomicInteger resultEmpty = new AtomicInteger(0);
        for (int i = 0; i < params.size(); i++) {
            final ReadableMap item = params.getMap(i);

            Schedulers.newThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    WritableNativeMap content = buildStringsMap(item, true);
                    if (content == null) {
                        latch.countDown();
                        return;
                    }

                    // emptyCount is removed before sizing, so count reflects only translation
                    // entries.
                    int emptyCount = content.getInt("emptyCount");
                    resultEmpty.addAndGet(emptyCount);
                    HashMap<String, Object> countMap = content.toHashMap();
                    countMap.remove("emptyCount");
                    resultCount.addAndGet(countMap.size());

                    // Each entry in "data" holds the translations under "keys" together with the
                    // app id and locale of its request.
                    WritableMap appIdItem = new WritableNativeMap();
                    appIdItem.putMap("keys", content);

                    // app id reported when the request carries none
                    int appId = 6002;
                    if (item.hasKey("appId")) {
                        ReadableType appIdType = item.getType("appId");
                        if (ReadableType.Number == appIdType) {
                            appId = item.getInt("appId");
                        } else {
                            if (item.getString("appId") != null) {
                                // A non-numeric string appId keeps the default app id.
                                try {
                                    appId = Integer.parseInt(item.getString("appId"));
                                } catch (NumberFormatException e) {
                                    // keep the default app id
                                }
                            }

                        }
                    }
                    appIdItem.putInt("appId", appId);
                    appIdItem.putString("locale", item.getString("locale"));
                    resultQueue.add(appIdItem);
                    latch.countDown();
                }
            });
        }
        try {
            // No timeout: the caller waits for every lookup thread. Interruption is only logged,
            // and whatever has reached the queue is used.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (resultQueue.size() == 0) {
            return null;
        }
        // Entries appear in the order the threads finished, not in the order of the request array.
        for (WritableMap ppItem : resultQueue) {
            appIdsArr.pushMap(ppItem);
        }

        result.putInt("count", resultCount.intValue());
        result.putInt("emptyCount", resultEmpty.intValue());

        result.putArray("data", appIdsArr);
        result.putDouble("timeCost", System.currentTimeMillis() - startTime);
        return result;
    }

    /**
     * Falls back to the app's current currency name when neither "currencyCode" nor
     * options.currencyCode gives one.
     */
    private String getCurrencyCode(ReadableMap params) {
        String defaultCurrency = IBUCurrencyManager.getInstance().getCurrentCurrency().getName();
        String optionCurrency = getOptionCurrencyCode(params);
        return optionCurrency != null ? optionCurrency : defaultCurrency;
    }

    /**
     * A top-level "currencyCode" wins over options.currencyCode. Returns null when neither is
     * present, which the number methods read as "not a currency".
     */
    private String getOptionCurrencyCode(ReadableMap params) {
        String optionCurrency = params.getString("currencyCode");
        if (optionCurrency != null) {
            return optionCurrency;
        }

        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("currencyCode")) {
                optionCurrency = options.getString("currencyCode");
            }
        }
        return optionCurrency;
    }

    /**
     * Same rule as isShortNumber below, without the null check on params; false unless
     * options.isShortNumber is present.
     */
    private boolean isShortNumberOption(ReadableMap params) {
        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("isShortNumber")) {
                return options.getBoolean("isShortNumber");
            }
        }
        return false;
    }

    private boolean isShortNumber(ReadableMap params) {
        boolean result = false;
        if (params != null) {
            if (params.hasKey("options")) {
                ReadableMap options = params.getMap("options");
                if (options != null && options.hasKey("isShortNumber")) {
                    result = options.getBoolean("isShortNumber");
                }
            }
        }
        return result;
    }

    /**
     * Default 2. With forceOption, the currency's digit count replaces the value when the option
     * is absent, larger than the currency allows, or negative. For a 2-digit currency: absent → 2,
     * 4 → 2, -1 → 2, 1 → 1.
     */
    private int getMaximumFractionDigits(ReadableMap params, boolean forceOption) {
        boolean hasOption = false;
        int maximumFractionDigits = 2;

        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("maximumFractionDigits")) {
                maximumFractionDigits = options.getInt("maximumFractionDigits");
                hasOption = true;
            }
        }
        if (forceOption) {
            String activeCurrency = getCurrencyCode(params);
            int digits = RealCurrencyFormatter.getFractionDigits(activeCurrency);
            if (!hasOption || maximumFractionDigits > digits || maximumFractionDigits < 0) {
                maximumFractionDigits = digits;
            }
        }
        return maximumFractionDigits;
    }

    /**
     * Default 0. With forceOption, the currency's digit count is used only when the option is
     * absent or negative: absent → currency digits, -1 → currency digits, 1 → 1.
     */
    private int getMinimumFractionDigits(ReadableMap params, boolean forceOption) {
        boolean hasOption = false;
        int minimumFractionDigits = 0;

        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("minimumFractionDigits")) {
                minimumFractionDigits = options.getInt("minimumFractionDigits");
                hasOption = true;
            }
        }
        if (forceOption) {
            String activeCurrency = getCurrencyCode(params);
            int digits = RealCurrencyFormatter.getFractionDigits(activeCurrency);
            if (!hasOption || minimumFractionDigits < 0) {
                minimumFractionDigits = digits;
            }
        }
        return minimumFractionDigits;
    }

    /**
     * Grouping defaults to on unless options.usesGroupingSeparator says otherwise.
     */
    private boolean usesGroupingSeparator(ReadableMap params) {
        boolean usesGroupingSeparator = true;
        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("usesGroupingSeparator")) {
                usesGroupingSeparator = options.getBoolean("usesGroupingSeparator");
            }
        }
        return usesGroupingSeparator;
    }

    /**
     * Maps option names case-insensitively onto java.math.RoundingMode, so
     * "numberformatterroundup" gives UP. A missing or unrecognized name keeps HALF_EVEN, which
     * rounds 2.345 to 2.34 at two digits.
     */
    public RoundingMode getRoundingMode(ReadableMap params) {
        RoundingMode roundingMode = RoundingMode.HALF_EVEN;
        if (params.hasKey("options")) {
            ReadableMap options = params.getMap("options");
            if (options != null && options.hasKey("roundingMode")) {
                String roundingModeString = options.getString("roundingMode");
                if (roundingModeString.equalsIgnoreCase("NumberFormatterRoundHalfEven")) {
                    roundingMode = RoundingMode.HALF_EVEN;
                } else if (roundingModeString.equalsIgnoreCase("NumberFormatterRoundFloor")) {
                    roundingMode = RoundingMode.FLOOR;
                } else if (roundingModeString.equalsIgnoreCase("NumberFormatterRoundCeiling")) {
                    roundingMode = RoundingMode.CEILING;
                } else if (roundingModeString.equalsIgnoreCase("NumberFormatterRoundDown")) {
                    roundingMode = RoundingMode.DOWN;
                } else if (roundingModeString.equalsIgnoreCase("NumberFormatterRoundUp")) {
                    roundingMode = RoundingMode.UP;
                } else if (roundingModeString.equalsIgnoreCase("NumberFormatterRoundHalfDown")) {
                    roundingMode = RoundingMode.HALF_DOWN;
                } else if (roundingModeString.equalsIgnoreCase("NumberFormatterRoundHalfUp")) {
                    roundingMode = RoundingMode.HALF_UP;
                }
            }
        }
        return roundingMode;
    }

    /**
     * Payload shared by the async and sync current-currency calls: code, symbol and the currency's
     * Shark key under localizedKey.
     */
    private WritableNativeMap getCurrentCurrencyMap() {
        IBUCurrency ibuCurrency = IBUCurrencyManager.getInstance().getCurrentCurrency();
        WritableNativeMap ibuCurrencyMap = new WritableNativeMap();
        ibuCurrencyMap.putString("code", ibuCurrency.getName());
        ibuCurrencyMap.putString("symbol", ibuCurrency.getSymbol());
        ibuCurrencyMap.putString("localizedKey", ibuCurrency.getSharkKey());
        return ibuCurrencyMap;
    }

    /**
     * Returns options.measurementType upper-cased with a fixed locale, or null when params,
     * options or the key is missing.
     */
    @Nullable
    private String getMeasurementType(ReadableMap params) {
        String measurementType = null;
        if (params != null) {
            if (params.hasKey("options")) {
                ReadableMap options = params.getMap("options");
                if (options != null && options.hasKey("measurementType")) {
                    measurementType = options.getString("measurementType").toUpperCase(Locale.US);
                }
            }
        }
        return measurementType;
    }
}
