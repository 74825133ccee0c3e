/*
 * React Native native module named "EBKStorageModule". Its storage methods are blocking
 * synchronous calls, so JS gets each result as a direct return value instead of through a callback
 * or promise. Each one converts the ReadableMap into the nested SaveParams, then reads, writes or
 * deletes through the CTStorage singleton by domain and key.
 */
package ctrip.android.minotro.crn.plugin;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class EBKStorageModule extends ReactContextBaseJavaModule {
    private static final String NAME = "EBKStorageModule";

    public EBKStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }



    @Override
    public String getName() {
        return NAME;
    }


    /**
     * Missing params or a failed conversion return "". Otherwise the result of CTStorage.get is
     * returned unchanged, including whatever it yields when nothing is stored.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String load(ReadableMap params){
        AppMethodBeat.i(10487);
        if (null != params) {
            SaveParams saveParams = ReactNativeJson.convertToPOJO(params, SaveParams.class);
            if (null != saveParams) {
                String realValue = CTStorage.getInstance().get(saveParams.domain, saveParams.key, null,saveParams.isSecret);
                AppMethodBeat.o(10487);
                return realValue;
            }
        }
        AppMethodBeat.o(10487);
        return "";
    }

    /**
     * Returns true once remove has been called for a converted SaveParams. It returns false only
     * for null params or a failed conversion, and it does not tell whether the key existed.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean remove(ReadableMap params){
        AppMethodBeat.i(10488);
        if (null == params)
        {
            AppMethodBeat.o(10488);
            return false;
        }
        SaveParams saveParams = ReactNativeJson.convertToPOJO(params, SaveParams.class);
        if (null != saveParams){
            //删除本地存储
            CTStorage.getInstance().remove(saveParams.domain, saveParams.key);
            AppMethodBeat.o(10488);
            return true;
        }
        AppMethodBeat.o(10488);
        return false;
    }

    /**
     * Returns true when set completes. It returns false for null params, a failed conversion, or
     * an exception from set. Only the exception is reported, as the "o_storage_result_exception"
     * metric with the message, a string key and, unless isSecret, a string value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean save(ReadableMap params){
        AppMethodBeat.i(10486);
        if ( null == params)
        {
            AppMethodBeat.o(10486);
            return false;
        }
        SaveParams saveParams = ReactNativeJson.convertToPOJO(params, SaveParams.class);
        if (null != saveParams) {
            //以下为保存本地存储的逻辑
            try {
                CTStorage.getInstance().set(saveParams.domain, saveParams.key, saveParams.value, saveParams.expires, saveParams.isSecret,saveParams.memoryOnly);
            } catch (Exception exception) {
                Map<String, String> extendInfoMap = new HashMap();
                extendInfoMap.put("message", exception.getMessage());
                if (params.hasKey("key") && params.getType("key") == ReadableType.String) {
                    extendInfoMap.put("key", params.getString("key"));
                }
                // secret values are kept out of the metric
                if (!saveParams.isSecret && params.hasKey("value") && params.getType("value") == ReadableType.String) {
                    extendInfoMap.put("value", params.getString("value"));
                }
                UBTLogUtil.logMetric("o_storage_result_exception", 1, extendInfoMap);

                AppMethodBeat.o(10486);
                return false;
            }
            AppMethodBeat.o(10486);
            return true;
        }
        AppMethodBeat.o(10486);
        return false;
    }



    /**
     * Target of ReactNativeJson.convertToPOJO in every method here. Any field the converted params
     * do not supply keeps its initial value.
     */
    @ProguardKeep
    public static class SaveParams {
        public String domain;
        public String key;
        public String value;
        /**
         * -1 is the expiry passed to CTStorage.set when params do not set one.
         */
        public long expires = -1L;
        public boolean isSecret;
        public boolean memoryOnly;

    }
}
