/*
 * Stores and reads three user display preferences as strings: temperature unit, time format and
 * measurement unit. Each getter and setter first checks whether Shark's configuration supplies a
 * storage handler and, if so, delegates the read or write to it. Otherwise it falls back to
 * private SharedPreferences named by STORE_NAME, using the same keys. When nothing is stored, the
 * default comes from a Shark string lookup under APP_ID, checked against a small set of accepted
 * values and replaced by a fixed fallback otherwise. One shared instance is created lazily and
 * reused.
 */
package com.ctrip.ibu.localization.l10n.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ctrip.ibu.localization.Shark;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;

public class I10nStoreManager {

    private static I10nStoreManager instance;

    private Context context;

    private I10nStoreManager(Context context) {
        this.context = context;
    }

    /**
     * The Context from the first call is kept for the instance's lifetime; contexts passed on
     * later calls are ignored.
     */
    public static I10nStoreManager getInstance(Context context) {
        AppMethodBeat.i(13784);
        if (instance == null) {
            instance = new I10nStoreManager(context);
        }
        AppMethodBeat.o(13784);
        return instance;
    }

    private SharedPreferences getPreferences() {
        AppMethodBeat.i(13804);
        // Opened on every call instead of being cached, always through the Context kept by the
        // singleton.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                STORE_NAME,
                Context.MODE_PRIVATE
        );
        AppMethodBeat.o(13804);
        return sharedPreferences;
    }

    private String getDefaultTemperatureUnit() {
        AppMethodBeat.i(13809);
        String telemetricUnit = Shark.getStringWithAppid(APP_ID, KEY_UNIT_TEMPERATURE);
        // An empty result, or one equal to the key itself, is treated as no configured value and
        // falls through to CELSIUS.
        if (!TextUtils.isEmpty(telemetricUnit) && !TextUtils.equals(KEY_UNIT_TEMPERATURE, telemetricUnit)) {
            // 兼容拼写错误的取值
            if (telemetricUnit.equalsIgnoreCase("Fahreheit")) {
                // The match ignores case, so "FAHREHEIT" also maps to the correctly spelled value.
                AppMethodBeat.o(13809);
                return "FAHRENHEIT";
            } else if (telemetricUnit.equalsIgnoreCase(CELSIUS_UNIT) ||
                    telemetricUnit.equalsIgnoreCase("FAHRENHEIT")) {
                // Known names come back uppercased, e.g. "fahrenheit" becomes "FAHRENHEIT"; any
                // other non-empty text falls through to CELSIUS.
                String t = telemetricUnit.toUpperCase(Locale.ENGLISH);
                AppMethodBeat.o(13809);
                return t;
            }
        }

        AppMethodBeat.o(13809);
        return CELSIUS_UNIT;
    }

    private String getDefaultTimeFormat() {
        AppMethodBeat.i(13812);
        String timeFormat = Shark.getStringWithAppid(APP_ID, KEY_TIME_FORMAT);
        // Only "12" or "24" pass, returned unchanged; anything else, including an empty value or
        // the key echoed back, yields "24".
        if (!TextUtils.isEmpty(timeFormat) && !TextUtils.equals(KEY_TIME_FORMAT, timeFormat)
                && (timeFormat.equalsIgnoreCase("12") || timeFormat.equalsIgnoreCase(HOUR_24))) {
            AppMethodBeat.o(13812);
            return timeFormat;
        }

        AppMethodBeat.o(13812);
        return HOUR_24;
    }

    private String getDefaultMeasurementUnit() {
        AppMethodBeat.i(13806);
        String telemetricUnit = Shark.getStringWithAppid(APP_ID, KEY_UNIT_MEASUREMENT);
        // Accepts METRIC or IMPERIAL in any case and uppercases it, so "imperial" becomes
        // "IMPERIAL"; anything else yields METRIC.
        if (!TextUtils.isEmpty(telemetricUnit) && !TextUtils.equals(KEY_UNIT_MEASUREMENT, telemetricUnit)
                && (telemetricUnit.equalsIgnoreCase(METRIC_UNIT) || telemetricUnit.equalsIgnoreCase("IMPERIAL"))) {
            String t = telemetricUnit.toUpperCase(Locale.ENGLISH);
            AppMethodBeat.o(13806);
            return t;
        }

        AppMethodBeat.o(13806);
        return METRIC_UNIT;
    }

    public String getTemperatureUnit() {
        AppMethodBeat.i(13801);
        // When a handler is present it takes over the read entirely and the local preferences are
        // not consulted. The default argument is computed before either read, so the Shark lookup
        // runs even when a stored value exists.
        if (Shark.getConfiguration().getStorageHandler() != null) {
            String t = Shark.getConfiguration().getStorageHandler().readTemperatureUnit(STORE_NAME, TEMPERATURE_PREFERENCE_KEY,
                    getDefaultTemperatureUnit());
            AppMethodBeat.o(13801);
            return t;
        }

        // Returns the stored string exactly as a setter wrote it, without the checks the default
        // goes through.
        String t = getPreferences().getString(TEMPERATURE_PREFERENCE_KEY, getDefaultTemperatureUnit());
        AppMethodBeat.o(13801);
        return t;
    }

    public String getTimeFormat() {
        AppMethodBeat.i(13795);
        if (Shark.getConfiguration().getStorageHandler() != null) {
            String t = Shark.getConfiguration().getStorageHandler().readTimeFormat(STORE_NAME, TIME_FORMAT_PREFERENCE_KEY,
                    getDefaultTimeFormat());
            AppMethodBeat.o(13795);
            return t;
        }

        String t = getPreferences().getString(TIME_FORMAT_PREFERENCE_KEY, getDefaultTimeFormat());
        AppMethodBeat.o(13795);
        return t;
    }

    public String getMeasurementUnit() {
        AppMethodBeat.i(13789);
        if (Shark.getConfiguration().getStorageHandler() != null) {
            String t = Shark.getConfiguration().getStorageHandler().readMeasurementUnit(STORE_NAME, UNIT_PREFERENCE_KEY, getDefaultMeasurementUnit());
            AppMethodBeat.o(13789);
            return t;
        }

        String t = getPreferences().getString(UNIT_PREFERENCE_KEY, getDefaultMeasurementUnit());
        AppMethodBeat.o(13789);
        return t;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        AppMethodBeat.i(13798);
        if (Shark.getConfiguration().getStorageHandler() != null) {
            // The value is passed on without any check; the handler receives the same store name
            // and key that the SharedPreferences path uses.
            Shark.getConfiguration().getStorageHandler().writeTemperatureUnit(STORE_NAME, TEMPERATURE_PREFERENCE_KEY, temperatureUnit);
            AppMethodBeat.o(13798);
            return;
        }

        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following getTemperatureUnit on this path already sees the new value.
        getPreferences().edit().putString(TEMPERATURE_PREFERENCE_KEY, temperatureUnit).apply();
        AppMethodBeat.o(13798);
    }

    public void setTimeFormat(String timeFormat) {
        AppMethodBeat.i(13791);
        if (Shark.getConfiguration().getStorageHandler() != null) {
            Shark.getConfiguration().getStorageHandler().writeTimeFormat(STORE_NAME, TIME_FORMAT_PREFERENCE_KEY, timeFormat);
            AppMethodBeat.o(13791);
            return;
        }

        getPreferences().edit().putString(TIME_FORMAT_PREFERENCE_KEY, timeFormat).apply();
        AppMethodBeat.o(13791);
    }

    public void setMeasurementUnit(String measurementUnit) {
        AppMethodBeat.i(13787);
        if (Shark.getConfiguration().getStorageHandler() != null) {
            Shark.getConfiguration().getStorageHandler().writeMeasurementUnit(STORE_NAME, UNIT_PREFERENCE_KEY, measurementUnit);
            AppMethodBeat.o(13787);
            return;
        }

        getPreferences().edit().putString(UNIT_PREFERENCE_KEY, measurementUnit).apply();
        AppMethodBeat.o(13787);
    }

    /**
     * These are compile-time constants, so declaring them after the methods that use them does not
     * change their values.
     */
    private static final String STORE_NAME = "ctrip.store.main";
    private static final String UNIT_PREFERENCE_KEY = "unit_preference";
    private static final String TEMPERATURE_PREFERENCE_KEY = "temperature_preference";
    private static final String TIME_FORMAT_PREFERENCE_KEY = "timeFormat_preference";
    private static final String METRIC_UNIT = "METRIC";
    private static final String CELSIUS_UNIT = "CELSIUS";
    private static final String HOUR_24 = "24";
    private static final String APP_ID = "6002";
    private static final String KEY_UNIT_MEASUREMENT = "key.l10n.unit.measurement";
    private static final String KEY_UNIT_TEMPERATURE = "key.l10n.unit.temperature";
    private static final String KEY_TIME_FORMAT = "key.l10n.time.format";
}
