/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen base of the "IBURNL10n" module, with the methods JS calls on it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeIBURNL10nSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "IBURNL10n";

    public NativeIBURNL10nSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public abstract void devTrace(ReadableMap params);

    @ReactMethod
    public abstract void getCurrencyFormat(ReadableMap options, Callback callback);

    @ReactMethod
    public abstract void getCurrentCurrency(ReadableMap options, Callback callback);

    @ReactMethod
    public abstract void getCurrentLocale(ReadableMap options, Callback callback);

    @ReactMethod
    public abstract void getFormattedCurrencyString(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getFormattedCurrencyStrings(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getFormattedNumberString(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getFormattedNumberStrings(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getHolidayList(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getLocalDateTimeString(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getLocalDateTimeStrings(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getLocalTimeDurationString(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getPriceFormat(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getPriceFormatWithOptions(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getSpecialCurrencyString(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getString(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getStrings(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void getStringsWithAppids(ReadableArray params, Callback callback);

    @ReactMethod
    public abstract void getTimeZoneOffset(ReadableMap options, Callback callback);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String syncGetCountryFlag(ReadableMap params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap syncGetCurrentCurrency();

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String syncGetCurrentLocale();

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableArray syncGetHolidayList(ReadableMap params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String syncGetL10nCurrencyString(ReadableMap params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap syncGetL10nInfos(ReadableMap params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String syncGetL10nMeasurementString(ReadableMap params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String syncGetL10nNumberString(ReadableMap params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap syncGetStrings(ReadableMap params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap syncGetStringsWithAppids(ReadableArray params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract double syncGetTimeZoneOffset();

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean syncIsStrictTaiwan();

    @ReactMethod
    public abstract void syncUpdateCurrency(ReadableMap params);

    @ReactMethod
    public abstract void trace(ReadableMap params);
}
