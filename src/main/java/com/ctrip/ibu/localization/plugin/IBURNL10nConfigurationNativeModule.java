/*
 * Exposes the app's localization settings to React Native JavaScript: currency, locale,
 * measurement and temperature units, and two Shark flags. buildConfigurationMap reads the current
 * values from I10nStoreManager, IBUCurrencyManager, IBULocaleManager and Shark's configuration on
 * each call. As a result, the asynchronous callback method and the blocking synchronous method
 * return the same snapshot shape. Two deprecated blocking methods write back into Shark: one
 * replaces the data sources and the other toggles batch search.
 */
package com.ctrip.ibu.localization.plugin;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.support.I10nStoreManager;
import com.ctrip.ibu.localization.shark.model.SharkDataSources;
import com.ctrip.ibu.localization.site.IBUCurrencyManager;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class IBURNL10nConfigurationNativeModule extends ReactContextBaseJavaModule {

    private ReactContext reactContext;

    public IBURNL10nConfigurationNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this name, not under the class name.
        return "IBURNL10nConfigurationPlugin";
    }

    @ReactMethod
    public void getConfigurationInfo(String __, final Callback callback) {
        AppMethodBeat.i(7476);
        callback.invoke(IBURNPluginManager.buildResult("getConfigurationInfo"), buildConfigurationMap());
        AppMethodBeat.o(7476);
    }

    private WritableNativeMap buildConfigurationMap() {
        AppMethodBeat.i(7484);

        // Any value other than METRIC or IMPERIAL, including null, falls back to metric; equals is
        // called on the literal, so a null unit does not throw.
        String uomStr = I10nStoreManager.getInstance(Shark.getContext()).getMeasurementUnit();
        String unitType;
        if ("METRIC".equals(uomStr)) {
            unitType = "metric";
        } else if ("IMPERIAL".equals(uomStr)) {
            unitType = "imperial";
        } else {
            unitType = "metric";
        }

        // Same mapping for temperature: CELSIUS and FAHRENHEIT map to lowercase tokens, and
        // anything else, null included, maps to celsius.
        String temperatureStr = I10nStoreManager.getInstance(Shark.getContext()).getTemperatureUnit();
        String temperatureType;
        if ("CELSIUS".equals(temperatureStr)) {
            temperatureType = "celsius";
        } else if ("FAHRENHEIT".equals(temperatureStr)) {
            temperatureType = "fahreheit";
        } else {
            temperatureType = "celsius";
        }

        WritableNativeMap configurationMap = new WritableNativeMap();
        configurationMap.putBoolean("isDebug", Shark.getConfiguration().isDebug());
        configurationMap.putString("currency", IBUCurrencyManager.getInstance().getCurrentCurrency().getName());
        configurationMap.putString("locale", IBULocaleManager.getInstance().getCurrentLocale().getLocale());
        configurationMap.putString("unitType", unitType);
        configurationMap.putString("temperatureType", temperatureType);
        configurationMap.putBoolean("useSyncFallBackForRNGet", Shark.getConfiguration().isUseSyncFallBackForRNGet());

        AppMethodBeat.o(7484);

        return configurationMap;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Deprecated
    public void setDataSources(ReadableArray sources) {
        AppMethodBeat.i(7468);
        // Each array element must be a string, since copying into a String[] throws
        // ArrayStoreException for any other type.
        SharkDataSources.INSTANCE.changeDataSource(sources.toArrayList().toArray(new String[sources.size()]));
        AppMethodBeat.o(7468);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Deprecated
    public void syncEnableBatchSearch(boolean enable) {
        AppMethodBeat.i(7471);
        Shark.getConfiguration().setEnableBatchSearch(enable);
        AppMethodBeat.o(7471);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap syncGetConfigurationInfo() {
        AppMethodBeat.i(7465);
        WritableNativeMap result = buildConfigurationMap();
        AppMethodBeat.o(7465);

        return result;
    }
}
