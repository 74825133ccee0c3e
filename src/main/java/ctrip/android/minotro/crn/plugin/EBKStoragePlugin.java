/*
 * CRN plugin counterpart of EBKStorageModule, with the same load, remove and save logic over
 * CTStorage. It is reached as @CRNPluginMethod handlers that return results directly and leave
 * activity, callbackId and callback unused. It registers under "EBKStorageModule", the same string
 * EBKStorageModule returns from getName, and has its own copy of SaveParams.
 */
package ctrip.android.minotro.crn.plugin;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class EBKStoragePlugin implements CRNPlugin {
    private static final String NAME= "EBKStorageModule";

    /**
     * Null or unconvertible params return "". Otherwise the value from CTStorage.get is returned
     * as is, including when nothing is stored.
     */
    @CRNPluginMethod(value = "load")
    public String load(Activity activity, String callbackId, ReadableMap params, Callback callback){
        AppMethodBeat.i(10491);
        if (null != params) {
            SaveParams saveParams = ReactNativeJson.convertToPOJO(params, SaveParams.class);
            if (null != saveParams) {
                String realValue = CTStorage.getInstance().get(saveParams.domain, saveParams.key, null,saveParams.isSecret);
                AppMethodBeat.o(10491);
                return realValue;
            }
        }
        AppMethodBeat.o(10491);
        return "";
    }

    /**
     * true means remove was called, not that an entry existed. false occurs only when params are
     * null or cannot be converted.
     */
    @CRNPluginMethod(value = "remove")
    public boolean remove(Activity activity, String callbackId, ReadableMap params, Callback callback){
        AppMethodBeat.i(10492);
        if (null == params)
        {
            AppMethodBeat.o(10492);
            return false;
        }
        SaveParams saveParams = ReactNativeJson.convertToPOJO(params, SaveParams.class);
        if (null != saveParams){
            //删除本地存储
            CTStorage.getInstance().remove(saveParams.domain, saveParams.key);
            AppMethodBeat.o(10492);
            return true;
        }
        AppMethodBeat.o(10492);
        return false;
    }

    /**
     * false covers three cases: null params, a failed conversion, and an exception thrown by set.
     * Only the exception is reported through UBTLogUtil.
     */
    @CRNPluginMethod(value = "save")
    public boolean save(Activity activity, String callbackId, ReadableMap params, Callback callback){
        AppMethodBeat.i(10490);
        if ( null == params)
        {
            AppMethodBeat.o(10490);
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
                // A key or value of any non-string JS type is left out of the metric rather than
                // read with getString.
                if (params.hasKey("key") && params.getType("key") == ReadableType.String) {
                    extendInfoMap.put("key", params.getString("key"));
                }
                // secret values are kept out of the metric
                if (!saveParams.isSecret && params.hasKey("value") && params.getType("value") == ReadableType.String) {
                    extendInfoMap.put("value", params.getString("value"));
                }
                UBTLogUtil.logMetric("o_storage_result_exception", 1, extendInfoMap);

                AppMethodBeat.o(10490);
                return false;
            }
            AppMethodBeat.o(10490);
            return true;
        }
        AppMethodBeat.o(10490);
        return false;
    }

    /**
     * Separate from EBKStorageModule.SaveParams and NativeStorageModule.SaveParams. Conversion in
     * this plugin only fills the fields declared here.
     */
    @ProguardKeep
    public static class SaveParams {
        public String domain;
        public String key;
        public String value;
        /**
         * Default expiry handed to CTStorage.set when params carry no expires.
         */
        public long expires = -1L;
        public boolean isSecret;
        public boolean memoryOnly;

    }

    @Override
    public String getPluginName() {
        return NAME;
    }
}
